/*
 * Installs an Xposed hook that makes one app method do nothing: it looks for the first declared
 * method whose first parameter is a delegate class and forces it to return null before its body
 * runs. loadHook loads both classes by decoded names, and only when VersionInfo.version is at
 * least 5282. Any exception there hands control to tryAlternativeClassNames, which tries candidate
 * class names in order.
 */
package lin.xposed.hook.item.text

import de.robv.android.xposed.XC_MethodHook
import de.robv.android.xposed.XposedBridge
import lin.xposed.hook.loader.base.BaseSwitchFunctionHookItem
import lin.xposed.hook.item.MethodHook
import lin.xposed.hook.util.VersionInfo
import lin.xposed.hook.util.StringDecoder

class DisableInteractivePop : BaseSwitchFunctionHookItem() {
    override fun getTips(): String = StringDecoder.decrypt(byteArrayOf(), byteArrayOf())

    override fun loadHook(loader: ClassLoader) {
        try {

            // Versions below 5282 return without hooking and without trying the alternatives; for
            // example, version 5281 installs nothing.
            val systemAdapterClz = if (VersionInfo.version >= 5282) {
                loader.loadClass(StringDecoder.decrypt(byteArrayOf(), byteArrayOf()))
            } else {
                return
            }

            val predictiveBackDelegateClz =
                loader.loadClass(StringDecoder.decrypt(byteArrayOf(), byteArrayOf()))

            // Hook the first method whose first parameter is the delegate class and skip it
            systemAdapterClz
                .declaredMethods
                .find { method ->
                    method.parameterTypes.let { methodParams ->
                        methodParams.isNotEmpty() && methodParams[0] == predictiveBackDelegateClz
                    }
                }
                ?.let { method ->
                    XposedBridge.hookMethod(method, object : MethodHook() {
                        override fun before(param: XC_MethodHook.MethodHookParam) {
                            // Setting the result in the before callback makes Xposed skip the
                            // original method and give null to its caller.
                            param.result = null
                        }

                    })
                }
        } catch (_: Exception) {
            // Any failure above lands here, such as a class that cannot be loaded.
            tryAlternativeClassNames(loader)
        }
    }

    private fun tryAlternativeClassNames(loader: ClassLoader) {
        val possibleClassNames = listOf<String>()

        // Candidates are tried in list order, and an exception on one is swallowed so the next one
        // is tried.
        for (className in possibleClassNames) {
            try {
                val predictiveBackClz = loader.loadClass(className)

                val predictiveBackDelegateClz =
                    loader.loadClass(StringDecoder.decrypt(byteArrayOf(), byteArrayOf()))

                predictiveBackClz
                    .declaredMethods
                    .find { method ->
                        method.parameterTypes.let { methodParams ->
                            methodParams.isNotEmpty() && methodParams[0] == predictiveBackDelegateClz
                        }
                    }
                    ?.let { method ->
                        XposedBridge.hookMethod(method, object : MethodHook() {
                            override fun before(param: XC_MethodHook.MethodHookParam) {
                                param.result = null
                            }
                        })
                        // Stops after the first hook is installed, so at most one method is
                        // hooked; a candidate with no matching method falls through to the next.
                        return
                    }
            } catch (_: Exception) {
            }
        }
    }
}
