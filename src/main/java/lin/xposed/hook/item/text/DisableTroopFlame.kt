/*
 * Hooks one method with a TroopFlameHook after HookHelper.prepare, picking the target by
 * VersionInfo.version and by which reflective lookup succeeds. Every lookup failure is swallowed,
 * so the item may end with no hook at all.
 */
package lin.xposed.hook.item.text

import de.robv.android.xposed.XposedBridge
import lin.xposed.hook.util.HookHelper
import lin.xposed.hook.loader.base.BaseSwitchFunctionHookItem
import lin.xposed.hook.util.Decoder
import lin.xposed.hook.item.TroopFlameHook
import lin.xposed.hook.util.VersionInfo

class DisableTroopFlame : BaseSwitchFunctionHookItem() {
    override fun getTips(): String {
        return Decoder.DEFAULT.decrypt(byteArrayOf(), byteArrayOf())
    }

    override fun loadHook(loader: ClassLoader) {
        HookHelper.prepare(loader, Decoder.decode(byteArrayOf(), byteArrayOf()))
        try {
            // At or above 6792 only the one-argument target is tried, passing 0 to the hook.
            if (VersionInfo.version >= 6792) {
                XposedBridge.hookMethod(
                    loader.loadClass(Decoder.decode(byteArrayOf(), byteArrayOf()))
                        .getMethod(Decoder.decode(byteArrayOf(), byteArrayOf()), Any::class.java),
                    TroopFlameHook(this, 0)
                )
                return
            }
        } catch (e: Exception) {
            // Returning here means newer versions never fall back to the older targets below.
            return
        }
        try {
            XposedBridge.hookMethod(
                loader.loadClass(Decoder.decode(byteArrayOf(), byteArrayOf()))
                    .getMethod(Decoder.decode(byteArrayOf(), byteArrayOf())),
                TroopFlameHook(this, 1)
            )
        } catch (e: Exception) {
            // If the public no-argument method is missing, a declared one-argument method is tried
            // instead, passing 2.
            try {
                XposedBridge.hookMethod(
                    loader.loadClass(Decoder.decode(byteArrayOf(), byteArrayOf()))
                        .getDeclaredMethod(Decoder.decode(byteArrayOf(), byteArrayOf()), Any::class.java),
                    TroopFlameHook(this, 2)
                )
            } catch (e: Exception) {
            }
        }
    }
}
