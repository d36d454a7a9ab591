/*
 * Starts the module as the framework would, with a loader that answers every unknown host class
 * name with QQHost, and runs host members through XposedBridge.invokeHooked so any hooks apply.
 * Each start clears old hooks first; hookAndCall instead adds one callback by hand to test it
 * alone.
 */
package lin.xposed.hook

import android.content.pm.ApplicationInfo
import android.graphics.Typeface
import android.util.Xml
import android.widget.TextView
import com.tencent.mobileqq.QQClassLoader
import com.tencent.mobileqq.QQHost
import de.robv.android.xposed.XC_MethodHook
import de.robv.android.xposed.XposedBridge
import de.robv.android.xposed.callbacks.XC_LoadPackage
import java.io.StringReader
import java.nio.file.Files
import lin.xposed.hook.item.FontHook
import lin.xposed.hook.item.TroopFlameHook
import lin.xposed.hook.item.text.DefaultFont
import lin.xposed.hook.item.text.DisableDropSticker
import lin.xposed.hook.item.text.DisableInteractivePop
import lin.xposed.hook.item.text.DisableTroopFlame
import lin.xposed.hook.item.text.RemoveSelectedMedia
import lin.xposed.hook.loader.base.BaseSwitchFunctionHookItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.xmlpull.v1.XmlPullParser

@RunWith(RobolectricTestRunner::class)
class HookInitTest {
    private val loader = QQClassLoader()
    private val host = QQHost()

    /** Starts QQ through the entry in dataDir, with the given items switched on before the start. */
    private fun start(vararg on: BaseSwitchFunctionHookItem, dataDir: String = Files.createTempDirectory("qq").toString()) {
        XposedBridge.unhookAll()
        val param = XC_LoadPackage.LoadPackageParam().apply {
            packageName = "com.tencent.mobileqq"
            classLoader = loader
            // Without a dataDir argument, each start gets a new folder with no switch file, so
            // every item starts off.
            appInfo = ApplicationInfo().also { it.dataDir = dataDir; it.versionCode = 9000 }
        }
        HookInit().handleLoadPackage(param)
        // Done only after the first start, since isEnabled saves through HookEnv.dataDir, which
        // that start sets.
        on.forEach { it.isEnabled = true }
        if (on.isNotEmpty()) {
            XposedBridge.unhookAll() // a restart, so that the switches just set are read back
            HookInit().handleLoadPackage(param)
        }
    }

    private fun call(name: String, vararg args: Any?) =
        XposedBridge.invokeHooked(QQHost::class.java.declaredMethods.first { it.name == name }, host, *args)

    @Test
    fun switchesAreReadFromTheirFileAtEachStart() {
        val dataDir = Files.createTempDirectory("qq").toString()
        start(dataDir = dataDir)
        assertEquals(true, call("isShowSelected"))
        RemoveSelectedMedia().isEnabled = true
        // Still true: the first start found the switch off and installed nothing for this item.
        assertEquals(true, call("isShowSelected"))
        start(dataDir = dataDir)
        // Same folder, so the restart reads the saved switch and installs the hook.
        assertEquals(false, call("isShowSelected"))
        // A new folder has no file, so the item is off again.
        start()
        assertEquals(true, call("isShowSelected"))
        start(dataDir = dataDir)
        assertEquals(false, call("isShowSelected"))
    }

    @Test
    fun disableDropStickerLeavesNoRules() {
        start(DisableDropSticker())
        // Unhooked, this input gives one rule; the hook skips parsing and returns an empty list.
        val parser = Xml.newPullParser().apply { setInput(StringReader("<rules><rule>rain</rule></rules>")) }
        assertEquals(emptyList<Any>(), call("parseRules", parser))
    }

    @Test
    fun disableInteractivePopSkipsTheDelegatesMethod() {
        start(DisableInteractivePop())
        // The unhooked method returns a string, so null shows its body was skipped.
        assertNull(call("onBackStarted", host))
    }

    @Test
    fun defaultFontGivesNewHostObjectsTheDefaultFace() {
        start(DefaultFont())
        // With no this, the bridge builds the object, and the constructor hooks find it in
        // thisObject.
        val created = XposedBridge.invokeHooked(QQHost::class.java.getConstructor(), null) as QQHost
        assertSame(Typeface.DEFAULT, created.font)
    }

    @Test
    fun switchingAnItemOffStopsItsCallbacksAtOnce() {
        val item = RemoveSelectedMedia()
        start(item)
        assertEquals(false, call("isShowSelected"))
        // No restart: the hook stays installed, so the change must come from its callback reading
        // the switch at each call.
        item.isEnabled = false
        assertEquals(true, call("isShowSelected"))
    }

    /**
     * Gives FontHook a void font setter for id 0 and a Typeface factory for id 3.
     */
    @Suppress("unused")
    class Label {
        fun applyFont(view: TextView) {
            view.typeface = Typeface.MONOSPACE
        }

        fun doCreateDefaultTypeface(): Typeface = Typeface.MONOSPACE
    }

    /**
     * Adds callback alongside any hooks that start installed, and runs the first declared method
     * of that name.
     */
    private fun hookAndCall(name: String, callback: XC_MethodHook, thisObject: Any, vararg args: Any?): Any? {
        val method = thisObject.javaClass.declaredMethods.first { it.name == name }
        XposedBridge.hookMethod(method, callback)
        return XposedBridge.invokeHooked(method, thisObject, *args)
    }

    @Test
    fun callbacksOfItemsWhoseHostNamesStayHidden() {
        val troopFlame = DisableTroopFlame()
        val font = DefaultFont()
        start(troopFlame, font)
        // The boolean method gets false; the String one below gets null.
        assertEquals(false, hookAndCall("isShowSelected", TroopFlameHook(troopFlame, 1), host))
        assertNull(hookAndCall("onBackStarted", TroopFlameHook(troopFlame, 0), host, host))
        // Cleared so that MethodHook, which checks no switch, is the only callback on
        // isShowSelected.
        XposedBridge.unhookAll()
        assertEquals(false, hookAndCall("isShowSelected", MethodHook(15), host))
        val view = TextView(RuntimeEnvironment.getApplication())
        // applyFont would set MONOSPACE; id 0 sets DEFAULT and skips the body.
        hookAndCall("applyFont", FontHook(font, 0), Label(), view)
        assertSame(Typeface.DEFAULT, view.typeface)
        assertSame(Typeface.DEFAULT, hookAndCall("doCreateDefaultTypeface", FontHook(font, 3), Label()))
    }
}
