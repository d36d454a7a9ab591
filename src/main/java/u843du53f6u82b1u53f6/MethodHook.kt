package u843du53f6u82b1u53f6

import de.robv.android.xposed.XC_MethodHook

abstract class MethodHook : XC_MethodHook() {
    abstract fun before(param: MethodHookParam)

    override fun beforeHookedMethod(param: MethodHookParam) = before(param)
}
