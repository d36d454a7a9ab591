package lin.xposed.hook.item.text

import de.robv.android.xposed.XposedBridge

import kotlin.jvm.internal.HookUtil

import lin.xposed.hook.MethodHook
import lin.xposed.hook.loader.base.BaseSwitchFunctionHookItem

import u5b50u8a00u82b1u8a00u53f6u82b1u98d8u5b50u98d8u98d8.StringDecoder

import u98d8u5b50u5b50u843du5b50u82b1u8a00u98d8u82b1.VersionUtil

import u98d8u82b1u53f6u8a00u5b50u53f6u8a00u843du53f6.MethodFinder
import u98d8u82b1u53f6u8a00u5b50u53f6u8a00u843du53f6.ClassNameResolver

class HideQQShow : BaseSwitchFunctionHookItem() {
    override fun loadHook(classLoader: ClassLoader) {
        HookUtil.installHook(classLoader,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )

        if (VersionUtil.getVersionCode() >= 12500) {
            try {
                // Look the target method up by class, name, parameter types and return type
                val finder = MethodFinder.from(
                    ClassNameResolver.resolve(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                )
                finder.name(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                val paramTypes = arrayOf<Class<*>>(
                    Long::class.javaPrimitiveType!!,
                    Int::class.javaPrimitiveType!!,
                    Long::class.javaPrimitiveType!!
                )
                finder.params(paramTypes)
                finder.returnType(Boolean::class.javaPrimitiveType)
                XposedBridge.hookMethod(
                    finder.find(),
                    MethodHook(15)
                )
            } catch (ignore: Exception) {
            }
        }
    }

    override fun getTips(): String {
        val bs = byteArrayOf()
        return StringDecoder.decoder.decrypt(bs, byteArrayOf())
    }
}
