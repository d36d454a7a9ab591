/*
 * Looks names up through HookEnv.classLoader, so HookEnv.init must have run first.
 */
package lin.xposed.hook.util

import lin.xposed.hook.HookEnv

object ClassNameResolver {
    /** The class of that name in the host's class loader. */
    fun resolve(name: String): Class<*> = HookEnv.classLoader.loadClass(name)
}
