/*
 * A builder over cls: each of name, params and returnType narrows the search only once it is set,
 * so a bare finder matches any declared method.
 */
package lin.xposed.hook.util

import java.lang.reflect.Method

/** Finds the method that a class declares and that matches every part that was set. */
class MethodFinder private constructor(private val cls: Class<*>) {
    private var name: String? = null
    private var params: Array<Class<*>>? = null
    private var returnType: Class<*>? = null

    fun name(name: String) = apply { this.name = name }

    fun params(params: Array<Class<*>>) = apply { this.params = params }

    fun returnType(returnType: Class<*>?) = apply { this.returnType = returnType }

    fun find(): Method {
        // The local copy lets the var be smart-cast to non-null below.
        val params = params
        // Only cls's own methods are searched; the first match in declaredMethods order wins, and
        // no match throws NoSuchMethodException.
        return cls.declaredMethods.firstOrNull {
            (name == null || it.name == name) &&
                (params == null || it.parameterTypes.contentEquals(params)) &&
                (returnType == null || it.returnType == returnType)
        } ?: throw NoSuchMethodException("${cls.name}.$name")
    }

    companion object {
        fun from(cls: Class<*>) = MethodFinder(cls)
    }
}
