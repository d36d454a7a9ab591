/*
 * Both getters read HookEnv anew at each access rather than caching; before HookEnv.init, version
 * is 0.
 */
package lin.xposed.hook.util

import lin.xposed.hook.HookEnv
import lin.xposed.hook.item.text.DisableBigSticker

/** The host app's version code, which HookEnv holds. */
object VersionInfo {
    val version get() = HookEnv.getVersionCode()

    /** A host older than the first version that the items support. */
    val isLegacy get() = version < DisableBigSticker.WE_CODE_TEXT_ORIGINAL_COPY
}
