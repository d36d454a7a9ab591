/*
 * Checks that User.toString gives JSON with keys in alphabetical order and no entries for unset
 * fields.
 */
package top.talbelor.qstory.entity

import org.junit.Assert.assertEquals
import org.junit.Test

class UserTest {
    @Test
    fun toStringIsJsonOfTheGettersWithoutNullFields() {
        val user = User().apply {
            uin = "10001"
            nickname = "lin"
            identity = 2
        }
        assertEquals("""{"identity":2,"nickname":"lin","uin":"10001"}""", user.toString())
    }
}
