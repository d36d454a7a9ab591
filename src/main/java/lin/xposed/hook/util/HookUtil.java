/*
 * installHook places no hook; it loads name through loader, or throws ClassNotFoundException.
 */
package lin.xposed.hook.util;

/** Loads a host class before an item hooks it. */
public final class HookUtil {
    private HookUtil() {
    }

    public static Class<?> installHook(ClassLoader loader, String name) throws ClassNotFoundException {
        return loader.loadClass(name);
    }
}
