/*
 * Subclasses supply only before; beforeHookedMethod hands each call straight to it.
 */
package lin.xposed.hook.item

import de.robv.android.xposed.XC_MethodHook

abstract class MethodHook : XC_MethodHook() {
    abstract fun before(param: MethodHookParam)

    override fun beforeHookedMethod(param: MethodHookParam) = before(param)
}
