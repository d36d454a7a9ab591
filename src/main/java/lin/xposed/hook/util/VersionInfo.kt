// The host app's version code, which HookEnv holds, under each name that the items call.
package lin.xposed.hook.util

import lin.xposed.hook.HookEnv
import lin.xposed.hook.item.text.DisableBigSticker

object VersionInfo {
    val version get() = HookEnv.getVersionCode()

    /** A host older than the first version that the items support. */
    val isLegacy get() = version < DisableBigSticker.WE_CODE_TEXT_ORIGINAL_COPY
}

object SystemVersion {
    fun version() = VersionInfo.version
}

object SdkInfo {
    fun sdkInt() = VersionInfo.version

    fun flagEnabled() = !VersionInfo.isLegacy
}

object Version {
    fun code() = VersionInfo.version
}

object VersionUtil {
    fun getVersionCode() = VersionInfo.version
}

object HostInfo {
    fun versionCode() = VersionInfo.version
}
