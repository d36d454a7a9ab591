package androidx.window.area

object ArrayUtils {
    fun <T> asList(vararg items: T): List<T> = items.asList()
}
