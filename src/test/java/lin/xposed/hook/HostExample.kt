/*
 * Runs the module end to end twice on one data folder, with every switch off and then every switch
 * on. Each time it prints each item's switch and tips, together with what a new host object's font
 * and three host methods return.
 */
package lin.xposed.hook

import android.content.pm.ApplicationInfo
import android.util.Xml
import com.tencent.mobileqq.QQClassLoader
import com.tencent.mobileqq.QQHost
import de.robv.android.xposed.IXposedHookLoadPackage
import de.robv.android.xposed.XposedBridge
import de.robv.android.xposed.callbacks.XC_LoadPackage
import java.io.File
import java.io.StringReader
import java.nio.file.Files
import lin.xposed.hook.loader.HookItemLoader
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start: does the Xposed framework's part for the QQ stand-in, twice, and prints what the
 * host's members hand back. Run with `mvn -q test -Dtest=HostExample`; it asserts nothing.
 */
@RunWith(RobolectricTestRunner::class)
class HostExample {
    private val loader = QQClassLoader()
    private val dataDir = Files.createTempDirectory("qq").toString()

    @Test
    fun start() {
        start("every switch off")
        // These writes land in the shared dataDir, which the second start reads back.
        HookItemLoader.items.forEach { it.isEnabled = true }
        start("every switch on, after a restart")
    }

    private fun start(title: String) {
        XposedBridge.unhookAll()
        // Loads the entry named in the assets file, so a wrong name there fails here.
        val entry = Class.forName(File("src/main/assets/xposed_init").readText().trim())
            .getDeclaredConstructor().newInstance() as IXposedHookLoadPackage
        entry.handleLoadPackage(XC_LoadPackage.LoadPackageParam().apply {
            packageName = "com.tencent.mobileqq"
            classLoader = loader
            appInfo = ApplicationInfo().apply { dataDir = this@HostExample.dataDir; versionCode = 9000 }
        })
        // The stub loader answers any name its parent cannot find with QQHost.
        val host = loader.loadClass("QQ's host class")
        println("== QQ started with $title")
        HookItemLoader.items.forEach { println("${it.javaClass.simpleName}: on=${it.isEnabled} tips='${it.getTips()}'") }
        // Built through the bridge, so constructor hooks run and font shows whether the face was
        // replaced.
        val created = XposedBridge.invokeHooked(host.getConstructor(), null) as QQHost
        println("new host object's font is Typeface.DEFAULT: ${created.font == android.graphics.Typeface.DEFAULT}")
        println("selected media shown: ${XposedBridge.invokeHooked(host.getMethod("isShowSelected"), created)}")
        val parser = Xml.newPullParser().apply { setInput(StringReader("<rules><rule>rain</rule><rule>snow</rule></rules>")) }
        println("drop-sticker rules: ${XposedBridge.invokeHooked(host.getMethod("parseRules", org.xmlpull.v1.XmlPullParser::class.java), created, parser)}")
        // The object is passed as its own delegate, since onBackStarted takes a host argument.
        println("interactive pop: ${XposedBridge.invokeHooked(host.getMethod("onBackStarted", host), created, created)}")
    }
}
