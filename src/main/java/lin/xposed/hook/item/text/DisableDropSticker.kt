/*
 * Locates, in the host app, a method that parses animation config rules from an XmlPullParser and
 * hooks it with ParseRulesHook when this switchable item loads. The helper class name is chosen by
 * host version and legacy flag. The parse method is then found by signature first, with lookup by
 * name as a fallback. Any exception while loading skips the hook without reporting.
 */
package lin.xposed.hook.item.text

import de.robv.android.xposed.XposedBridge

import java.lang.reflect.Method
import java.util.ArrayList

import lin.xposed.hook.item.ParseRulesHook
import lin.xposed.hook.loader.base.BaseSwitchFunctionHookItem

import org.xmlpull.v1.XmlPullParser

import lin.xposed.hook.util.decrypt

import lin.xposed.hook.util.VersionInfo

class DisableDropSticker : BaseSwitchFunctionHookItem() {

    override fun getTips(): String = byteArrayOf().decrypt(byteArrayOf())

    override fun loadHook(loader: ClassLoader) {
        try {
            val method = findDoParseRulesMethod(
                loader.loadClass(getAnimationConfigHelperClassName(loader))
            ) ?: return

            // Reached only when both the class loaded and a matching method was found, since a
            // null lookup returns early above.
            XposedBridge.hookMethod(method, ParseRulesHook(this, 5))
        } catch (_: Exception) {
            return
        }
    }

    private fun findDoParseRulesMethod(clazz: Class<*>): Method? {
        try {
            // Matches on shape rather than name: the method must return ArrayList and take exactly
            // one XmlPullParser. If several methods match, the JVM does not fix the order of
            // declaredMethods, so which one wins is not fixed.
            clazz.declaredMethods
                .firstOrNull { method ->
                    method.returnType == ArrayList::class.java &&
                        method.parameterTypes.size == 1 &&
                        method.parameterTypes[0] == XmlPullParser::class.java
                }
                ?.let { return it }
        } catch (_: Exception) {
        }

        // Reached only when the signature scan found nothing or threw. The result is null when no
        // name resolves.
        return try {
            clazz.getDeclaredMethod(
                byteArrayOf().decrypt(byteArrayOf()),
                XmlPullParser::class.java,
            )
        } catch (_: NoSuchMethodException) {
            // Try the alternative method names used by other app versions
            for (name in listOf<String>()) {
                try {
                    return clazz.getDeclaredMethod(name, XmlPullParser::class.java)
                } catch (_: NoSuchMethodException) {
                }
            }
            null
        }
    }

    private fun getAnimationConfigHelperClassName(loader: ClassLoader): String {
        val version = VersionInfo.version
        val legacy = VersionInfo.isLegacy

        // Thresholds are checked in this order, so the first one the version meets decides the
        // name. The legacy flag matters only below both thresholds.
        if (version >= 6458) {
            return byteArrayOf().decrypt(
                byteArrayOf(),
            )
        }

        if (version >= DisableBigSticker.WE_CODE_BIG_STICKER) {
            return byteArrayOf().decrypt(
                byteArrayOf(),
            )
        }

        if (legacy) {
            return byteArrayOf().decrypt(
                byteArrayOf(),
            )
        }

        // Name used for non-legacy versions below both thresholds.
        return byteArrayOf().decrypt(byteArrayOf())
    }
}
