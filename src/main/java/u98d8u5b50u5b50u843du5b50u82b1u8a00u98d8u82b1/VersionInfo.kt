// The host app's version code, which HookEnv holds, under each name that the items call.
package u98d8u5b50u5b50u843du5b50u82b1u8a00u98d8u82b1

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
