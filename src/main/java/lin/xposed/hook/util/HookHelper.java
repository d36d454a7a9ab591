/*
 * Only loads name through loader via HookUtil.installHook, throwing ClassNotFoundException when
 * the class is absent.
 */
package lin.xposed.hook.util;

/** HookUtil under the name that DisableTroopFlame calls. */
public final class HookHelper {
    private HookHelper() {
    }

    public static Class<?> prepare(ClassLoader loader, String name) throws ClassNotFoundException {
        return HookUtil.installHook(loader, name);
    }
}
