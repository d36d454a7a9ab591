/*
 * All items share one Properties table keyed by the subclass's full name, so all instances of one
 * class share a switch; every write saves the whole table.
 */
package lin.xposed.hook.loader.base

import java.io.File
import java.util.Properties
import lin.xposed.hook.HookEnv

/** A hook item behind a switch; the switches are kept in one file in the host's data folder. */
abstract class BaseSwitchFunctionHookItem {
    abstract fun loadHook(loader: ClassLoader)

    abstract fun getTips(): String

    /**
     * An absent value, or anything but "true", reads as off; a write saves at once, so it needs
     * HookEnv.dataDir to be set.
     */
    var isEnabled: Boolean
        get() = switches.getProperty(javaClass.name) == "true"
        set(value) {
            switches.setProperty(javaClass.name, value.toString())
            settingsFile().outputStream().use { switches.store(it, null) }
        }

    companion object {
        private val switches = Properties()

        private fun settingsFile() = File(HookEnv.dataDir, "switches.properties")

        /** Reads the switches from the host's data folder; no file or no entry means off. */
        fun loadSwitches() {
            // Cleared first, so a missing file leaves every switch off rather than keeping old
            // values.
            switches.clear()
            settingsFile().takeIf { it.exists() }?.inputStream()?.use { switches.load(it) }
        }
    }
}
