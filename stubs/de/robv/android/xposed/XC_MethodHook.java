// Stand-in for the Xposed framework's XC_MethodHook: the host program that loads this module is not
// rebuilt here; this holds only what the module calls, and XposedBridge runs the callbacks.
package de.robv.android.xposed;

import java.lang.reflect.Member;

public abstract class XC_MethodHook {
    protected void beforeHookedMethod(MethodHookParam param) throws Throwable {
    }

    protected void afterHookedMethod(MethodHookParam param) throws Throwable {
    }

    /**
     * Unlike the framework's param, this stub keeps no throwable for callbacks to read or set.
     */
    public static class MethodHookParam {
        public Member method;
        public Object thisObject;
        public Object[] args;
        private Object result;
        boolean returnEarly;

        public Object getResult() {
            return result;
        }

        /** Sets what the hooked member hands back; set before it runs, the original is skipped. */
        public void setResult(Object result) {
            this.result = result;
            returnEarly = true;
        }
    }
}
