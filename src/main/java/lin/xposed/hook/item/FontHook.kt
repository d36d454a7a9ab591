/*
 * With the switch on, id picks how the host's font step is replaced before it runs.
 */
package lin.xposed.hook.item

import android.graphics.Typeface
import android.widget.TextView
import de.robv.android.xposed.XC_MethodHook
import lin.xposed.hook.loader.base.BaseSwitchFunctionHookItem

/** Keeps the host's text in the default face; id says which host method it is on. */
class FontHook(private val item: BaseSwitchFunctionHookItem, private val id: Int) : XC_MethodHook() {
    override fun beforeHookedMethod(param: MethodHookParam) {
        if (!item.isEnabled) return
        when (id) {
            // Id 0 gives the TextView argument the default face, then skips the method.
            0 -> {
                (param.args[0] as TextView).typeface = Typeface.DEFAULT
                param.result = null
            }
            // Id 1 only skips; any id outside 0 to 3 lets the method run.
            1 -> param.result = null
            2, 3 -> param.result = Typeface.DEFAULT // doCreateStaticFont, doCreateDefaultTypeface
        }
    }
}
