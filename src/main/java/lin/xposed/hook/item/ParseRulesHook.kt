/*
 * With the switch on, the rule parser is skipped and a fresh empty ArrayList is returned, so the
 * parser input is left unread.
 */
package lin.xposed.hook.item

import de.robv.android.xposed.XC_MethodHook
import lin.xposed.hook.loader.base.BaseSwitchFunctionHookItem

/** The drop-sticker rules parse to an empty list, so no rule makes stickers drop. */
class ParseRulesHook(private val item: BaseSwitchFunctionHookItem, @Suppress("UNUSED_PARAMETER") id: Int) :
    XC_MethodHook() {
    override fun beforeHookedMethod(param: MethodHookParam) {
        if (item.isEnabled) param.result = ArrayList<Any>()
    }
}
