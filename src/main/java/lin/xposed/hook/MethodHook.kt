/*
 * Answers false before the hooked method runs, so its body is skipped; no switch is checked.
 */
package lin.xposed.hook

import de.robv.android.xposed.XC_MethodHook

/** The host's QQ show check answers false, so the QQ show is hidden. */
class MethodHook(@Suppress("UNUSED_PARAMETER") id: Int) : XC_MethodHook() {
    override fun beforeHookedMethod(param: MethodHookParam) {
        param.result = false
    }
}
