package u98d8u82b1u53f6u8a00u5b50u53f6u8a00u843du53f6

import lin.xposed.hook.HookEnv

object ClassNameResolver {
    /** The class of that name in the host's class loader. */
    fun resolve(name: String): Class<*> = HookEnv.classLoader.loadClass(name)
}
