/*
 * The framework calls this for every starting app, but only the host package is touched: HookEnv
 * is filled, the switches are read and the switched-on hook items are loaded.
 */
package lin.xposed.hook

import de.robv.android.xposed.IXposedHookLoadPackage
import de.robv.android.xposed.callbacks.XC_LoadPackage
import lin.xposed.hook.loader.HookItemLoader
import lin.xposed.hook.loader.base.BaseSwitchFunctionHookItem

/** The module's entry, named in assets/xposed_init. */
class HookInit : IXposedHookLoadPackage {
    override fun handleLoadPackage(lpparam: XC_LoadPackage.LoadPackageParam) {
        if (lpparam.packageName != HOST_PACKAGE) return
        // Must come first, because loadSwitches finds its file through HookEnv.dataDir.
        HookEnv.init(lpparam)
        BaseSwitchFunctionHookItem.loadSwitches()
        HookItemLoader.loadHooks(lpparam.classLoader)
    }

    companion object {
        const val HOST_PACKAGE = "com.tencent.mobileqq"
    }
}
