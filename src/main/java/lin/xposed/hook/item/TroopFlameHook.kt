/*
 * With the switch on, the hooked method is skipped; a primitive boolean return type gets false,
 * and any other, boxed Boolean and void included, gets null.
 */
package lin.xposed.hook.item

import de.robv.android.xposed.XC_MethodHook
import java.lang.reflect.Method
import lin.xposed.hook.loader.base.BaseSwitchFunctionHookItem

/** Skips the host's troop flame method: false where it returns boolean, else null. */
class TroopFlameHook(private val item: BaseSwitchFunctionHookItem, @Suppress("UNUSED_PARAMETER") id: Int) :
    XC_MethodHook() {
    override fun beforeHookedMethod(param: MethodHookParam) {
        if (!item.isEnabled) return
        param.result = if ((param.method as Method).returnType == Boolean::class.javaPrimitiveType) false else null
    }
}
