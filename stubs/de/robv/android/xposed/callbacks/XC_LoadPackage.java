// Stand-in for the Xposed framework's load parameters: what it hands the module for a starting app.
package de.robv.android.xposed.callbacks;

import android.content.pm.ApplicationInfo;

public final class XC_LoadPackage {
    /**
     * Has no processName or isFirstApplication, unlike the framework's class.
     */
    public static final class LoadPackageParam {
        public String packageName;
        public ClassLoader classLoader;
        public ApplicationInfo appInfo;
    }
}
