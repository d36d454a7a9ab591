package kotlin.jvm.internal;

/** Loads a host class before an item hooks it. Stateless: it is loaded outside Robolectric's sandbox. */
public final class HookUtil {
    private HookUtil() {
    }

    public static Class<?> installHook(ClassLoader loader, String name) throws ClassNotFoundException {
        return loader.loadClass(name);
    }
}
