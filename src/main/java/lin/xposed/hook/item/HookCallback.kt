/*
 * Hands the host's message objects to DisableBigSticker while its switch is on; code decides
 * whether arguments are read before the hooked method or the object itself after it.
 */
package lin.xposed.hook.item

import de.robv.android.xposed.XC_MethodHook
import lin.xposed.hook.item.text.DisableBigSticker

/** Hands the host's message records and element lists to DisableBigSticker; code says which hook it is. */
class HookCallback(private val item: DisableBigSticker, private val loader: ClassLoader, private val code: Int) :
    XC_MethodHook() {
    override fun beforeHookedMethod(param: MethodHookParam) {
        if (!item.isEnabled) return
        // Only these codes read arguments: nulls are passed over, ArrayLists go to
        // modifyFaceElements, and anything else is searched for records.
        if (code == DisableBigSticker.HOOK_AIO_MSG_ITEM_PROCESS || code == DisableBigSticker.HOOK_MESSAGE_PROCESSOR) {
            for (arg in param.args) {
                when (arg) {
                    null -> {}
                    is ArrayList<*> -> item.modifyFaceElements(arg, loader)
                    else -> item.findAndModifyMsgRecordInObject(arg, loader)
                }
            }
        }
    }

    override fun afterHookedMethod(param: MethodHookParam) {
        if (!item.isEnabled) return
        // The record codes pass thisObject even when it is null; HOOK_AIO_MSG_ITEM skips a null
        // one.
        when (code) {
            DisableBigSticker.HOOK_AIO_MSG_ITEM -> param.thisObject?.let { item.findAndModifyMsgRecordInObject(it, loader) }
            DisableBigSticker.HOOK_MSG_RECORD, DisableBigSticker.HOOK_MSG_RECORD_CONSTRUCTOR ->
                item.modifyMsgRecord(param.thisObject, loader)
        }
    }
}
