/*
 * With the switch on, the hooked check is skipped and answers false; with it off, the host's own
 * answer stands.
 */
package lin.xposed.hook.item

import de.robv.android.xposed.XC_MethodHook
import lin.xposed.hook.loader.base.BaseSwitchFunctionHookItem

/** The host's check answers false, so the selected media are not shown. */
class SelectedMediaHook(private val item: BaseSwitchFunctionHookItem, @Suppress("UNUSED_PARAMETER") id: Int) :
    XC_MethodHook() {
    override fun beforeHookedMethod(param: MethodHookParam) {
        if (item.isEnabled) param.result = false
    }
}
