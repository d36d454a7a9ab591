/*
 * Copies the host's class loader, data folder and version code from the load parameters in init;
 * before that, classLoader and dataDir throw when read, and the version reads 0.
 */
package lin.xposed.hook

import de.robv.android.xposed.callbacks.XC_LoadPackage

/** The host app's environment for the items. */
object HookEnv {
    lateinit var classLoader: ClassLoader
        private set
    lateinit var dataDir: String
        private set
    private var hostVersionCode = 0

    fun getVersionCode() = hostVersionCode

    fun init(param: XC_LoadPackage.LoadPackageParam) {
        classLoader = param.classLoader
        dataDir = param.appInfo.dataDir
        hostVersionCode = param.appInfo.versionCode
    }
}
