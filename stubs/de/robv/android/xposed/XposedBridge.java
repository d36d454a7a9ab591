// Stand-in for the Xposed framework's XposedBridge. The framework hooks the host app's members in
// place; here they are remembered, and invokeHooked runs a member as the host app would.
package de.robv.android.xposed;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class XposedBridge {
    private static final Map<Member, List<XC_MethodHook>> HOOKS = new HashMap<>();

    private XposedBridge() {
    }

    public static void hookMethod(Member method, XC_MethodHook callback) {
        HOOKS.computeIfAbsent(method, m -> new ArrayList<>()).add(callback);
    }

    public static void hookAllConstructors(Class<?> cls, XC_MethodHook callback) {
        for (Constructor<?> constructor : cls.getDeclaredConstructors()) {
            hookMethod(constructor, callback);
        }
    }

    public static void log(Throwable t) {
        System.err.print("XposedBridge: ");
        t.printStackTrace();
    }

    /** The host's part: runs member with its hooks in place and hands back its result. */
    public static Object invokeHooked(Member member, Object thisObject, Object... args) throws Throwable {
        List<XC_MethodHook> callbacks = HOOKS.getOrDefault(member, List.of());
        XC_MethodHook.MethodHookParam param = new XC_MethodHook.MethodHookParam();
        param.method = member;
        param.thisObject = thisObject;
        param.args = args;
        for (XC_MethodHook callback : callbacks) {
            // Unlike the framework, every before-callback here runs even after one sets a result,
            // and a throwing callback ends the call rather than being logged.
            callback.beforeHookedMethod(param);
        }
        if (!param.returnEarly) {
            ((AccessibleObject) member).setAccessible(true);
            try {
                if (member instanceof Constructor) {
                    param.thisObject = ((Constructor<?>) member).newInstance(param.args);
                    param.setResult(param.thisObject);
                } else {
                    param.setResult(((Method) member).invoke(param.thisObject, param.args));
                }
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }
        // The framework runs after-callbacks in reverse order; this stub runs them in the order
        // they were added.
        for (XC_MethodHook callback : callbacks) {
            callback.afterHookedMethod(param);
        }
        return param.getResult();
    }

    /** Forgets every hook, as a restart of the host process does. */
    public static void unhookAll() {
        HOOKS.clear();
    }
}
