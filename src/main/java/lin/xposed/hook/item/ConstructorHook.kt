/*
 * Once an object of cls is built and the switch is on, each Typeface field that cls itself
 * declares is set to Typeface.DEFAULT; inherited fields stay as they are.
 */
package lin.xposed.hook.item

import android.graphics.Typeface
import de.robv.android.xposed.XC_MethodHook
import lin.xposed.hook.loader.base.BaseSwitchFunctionHookItem

/** After the host builds an object of cls, each Typeface field that cls declares holds the default face. */
class ConstructorHook(
    private val item: BaseSwitchFunctionHookItem,
    @Suppress("UNUSED_PARAMETER") id: Int,
    private val cls: Class<*>
) : XC_MethodHook() {
    override fun afterHookedMethod(param: MethodHookParam) {
        if (!item.isEnabled) return
        for (field in cls.declaredFields.filter { it.type == Typeface::class.java }) {
            // Needed for private fields, which set would otherwise refuse.
            field.isAccessible = true
            field.set(param.thisObject, Typeface.DEFAULT)
        }
    }
}
