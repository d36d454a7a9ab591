/*
 * Checks that find picks by name, parameters and return type together among look-alike overloads,
 * and throws when none fits.
 */
package lin.xposed.hook.util

import org.junit.Assert.assertEquals
import org.junit.Test

class MethodFinderTest {
    @Suppress("unused", "UNUSED_PARAMETER")
    class LookAlikes {
        /**
         * Three decoys each miss the target show(Long, Int, Long): Boolean in one part only: the
         * return type, the parameters or the name.
         */
        fun show(count: Int, id: Int, time: Long) = 0
        fun show(uin: Long, id: Int) = true
        fun hide(uin: Long, id: Int, time: Long) = true
        fun show(uin: Long, id: Int, time: Long) = true
    }

    private val params = arrayOf<Class<*>>(Long::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, Long::class.javaPrimitiveType!!)

    @Test
    fun findsTheMethodMatchingNameParametersAndReturnType() {
        val method = MethodFinder.from(LookAlikes::class.java).name("show").params(params)
            .returnType(Boolean::class.javaPrimitiveType).find()
        assertEquals(LookAlikes::class.java.getMethod("show", *params), method)
    }

    @Test(expected = NoSuchMethodException::class)
    fun noMatchThrowsNoSuchMethodException() {
        // The Int-returning show takes (Int, Int, Long), so no method has these parameters
        // together with an Int return.
        MethodFinder.from(LookAlikes::class.java).name("show").params(params).returnType(Int::class.javaPrimitiveType).find()
    }
}
