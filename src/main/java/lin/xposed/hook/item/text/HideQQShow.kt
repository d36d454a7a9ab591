/*
 * Installs hooks into the host app loaded by the given class loader: one unconditional hook
 * through HookUtil, then, on newer host versions, a hook on a method found by its exact signature.
 * Errors in the second step are swallowed, so the first hook stays in place either way.
 */
package lin.xposed.hook.item.text

import de.robv.android.xposed.XposedBridge

import lin.xposed.hook.util.HookUtil

import lin.xposed.hook.MethodHook
import lin.xposed.hook.loader.base.BaseSwitchFunctionHookItem

import lin.xposed.hook.util.StringDecoder

import lin.xposed.hook.util.VersionInfo

import lin.xposed.hook.util.MethodFinder
import lin.xposed.hook.util.ClassNameResolver

class HideQQShow : BaseSwitchFunctionHookItem() {
    override fun loadHook(classLoader: ClassLoader) {
        HookUtil.installHook(classLoader,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )

        // A version of 12499 skips the signature lookup entirely, while 12500 or higher attempts
        // it.
        if (VersionInfo.version >= 12500) {
            try {
                // Look the target method up by class, name, parameter types and return type
                val finder = MethodFinder.from(
                    ClassNameResolver.resolve(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                )
                finder.name(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                // Primitive classes are required because reflection treats long and java.lang.Long
                // as different parameter types.
                val paramTypes = arrayOf<Class<*>>(
                    Long::class.javaPrimitiveType!!,
                    Int::class.javaPrimitiveType!!,
                    Long::class.javaPrimitiveType!!
                )
                finder.params(paramTypes)
                finder.returnType(Boolean::class.javaPrimitiveType)
                // Any exception from resolving the class or method, or from hooking it, is caught
                // and ignored.
                XposedBridge.hookMethod(
                    finder.find(),
                    MethodHook(15)
                )
            } catch (ignore: Exception) {
            }
        }
    }

    /**
     * Uses StringDecoder.decoder.decrypt, unlike the decode calls in loadHook.
     */
    override fun getTips(): String {
        return StringDecoder.decoder.decrypt(byteArrayOf(), byteArrayOf())
    }
}
