/*
 * Keeps one instance of each item for the process; loadHooks installs only those whose switch
 * reads on at that moment, so loadSwitches must run first, and an item switched on later hooks
 * nothing until the next start.
 */
package lin.xposed.hook.loader

import de.robv.android.xposed.XposedBridge
import lin.xposed.hook.item.text.DefaultFont
import lin.xposed.hook.item.text.DisableBigSticker
import lin.xposed.hook.item.text.DisableDropSticker
import lin.xposed.hook.item.text.DisableInteractivePop
import lin.xposed.hook.item.text.DisableTroopFlame
import lin.xposed.hook.item.text.HideQQShow
import lin.xposed.hook.item.text.RemoveSelectedMedia

object HookItemLoader {
    val items = listOf(
        DefaultFont(), DisableBigSticker(), DisableDropSticker(), DisableInteractivePop(),
        DisableTroopFlame(), HideQQShow(), RemoveSelectedMedia()
    )

    /** Loads each item whose switch is on; one that throws is logged and the rest still load. */
    fun loadHooks(loader: ClassLoader) {
        for (item in items.filter { it.isEnabled }) {
            try {
                item.loadHook(loader)
            } catch (e: Throwable) {
                // Catching Throwable also catches Errors such as NoClassDefFoundError, which
                // Exception would let through.
                XposedBridge.log(e)
            }
        }
    }
}
