/*
 * Installs Xposed hooks on classes and methods in the host app's class loader, choosing the path
 * by host version. At or above DisableBigSticker.WE_CODE_BIG_STICKER it hooks every constructor of
 * one class. Below that, non-legacy hosts hook two methods of another class, and legacy hosts use
 * hookFontMethods. hookFontMethods is also the fallback whenever the first class of a path is not
 * found. Each hook site passes its own integer (0–3) to FontHook or ConstructorHook, and lookup
 * failures are swallowed so only that hook is skipped.
 */
package lin.xposed.hook.item.text

import android.widget.TextView
import de.robv.android.xposed.XposedBridge
import lin.xposed.hook.loader.base.BaseSwitchFunctionHookItem
import lin.xposed.hook.item.ConstructorHook
import lin.xposed.hook.util.StringDecryptor
import lin.xposed.hook.util.VersionInfo
import lin.xposed.hook.item.FontHook

class DefaultFont : BaseSwitchFunctionHookItem() {
    /**
     * First hooks one method that takes a TextView, with mode 0. Then it scans each listed class
     * for a method with exactly two parameters whose type names match, and hooks it with mode 1.
     */
    private fun hookFontMethods(loader: ClassLoader) {
        try {
            val cls = loader.loadClass(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()))
            val method = cls.getDeclaredMethod(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()), TextView::class.java)
            XposedBridge.hookMethod(method, FontHook(this, 0))
        } catch (_: Exception) {
        }
        // Runs in its own try, so a failure in the single-method lookup above does not skip this
        // scan.
        try {
            for (clsName in listOf<String>()) {
                // A class missing from this host is skipped, and the scan goes on with the next
                // name.
                try {
                    val cls = loader.loadClass(clsName)
                    for (method in cls.declaredMethods) {
                        val paramTypes = method.parameterTypes
                        if (paramTypes.size == 2) {
                            if (paramTypes[0].name == StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()) && paramTypes[1].name == StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())) {
                                XposedBridge.hookMethod(method, FontHook(this, 1))
                                break // only the first matching method per class is hooked
                            }
                        }
                    }
                } catch (_: ClassNotFoundException) {
                }
            }
        } catch (_: Exception) {
        }
    }

    override fun getTips(): String {
        // Decrypts on every call; nothing is cached.
        return StringDecryptor.decrypt(byteArrayOf(), byteArrayOf())
    }

    override fun loadHook(loader: ClassLoader) {
        try {
            val version = VersionInfo.version
            val legacy = VersionInfo.isLegacy
            // The version check comes first, so at or above the threshold the legacy flag is never
            // consulted.
            if (version >= DisableBigSticker.WE_CODE_BIG_STICKER) {
                try {
                    val cls =
                        loader.loadClass(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()))
                    XposedBridge.hookAllConstructors(cls, ConstructorHook(this, 1, cls))
                } catch (_: ClassNotFoundException) {
                    hookFontMethods(loader)
                }
                return
            } else if (!legacy) try {
                val cls = loader.loadClass(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()))
                // Each method is looked up in its own try, so one missing method still lets the
                // other be hooked.
                try {
                    val doCreateStaticFont = cls.getDeclaredMethod(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()))
                    XposedBridge.hookMethod(doCreateStaticFont, FontHook(this, 2))
                } catch (_: NoSuchMethodException) {
                }
                try {
                    val doCreateDefaultTypeface = cls.getDeclaredMethod(StringDecryptor.decrypt(byteArrayOf(), byteArrayOf()))
                    XposedBridge.hookMethod(doCreateDefaultTypeface, FontHook(this, 3))
                } catch (_: NoSuchMethodException) {
                }
            } catch (_: ClassNotFoundException) {
                hookFontMethods(loader)
            }
            else {
                // Legacy hosts below the threshold always take the fallback.
                hookFontMethods(loader)
            }
        } catch (_: Exception) {
        }
    }
}
