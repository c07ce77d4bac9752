package com.kn.rhino;

import android.content.Context;

import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

public class Js {
    /**
     * Each call builds a fresh scope, so nothing one script defines carries into the next call.
     */
    public static Object runFunction(Context context, String script, String functionName, Object[] args) {
        org.mozilla.javascript.Context cx;
        // enter() is called before the try, so exit() runs only after enter() has succeeded.
        cx = org.mozilla.javascript.Context.enter();
        // 执行 cx.setOptimizationLevel(-1) 以解释模式运行，避免编译成java字节码
        cx.setOptimizationLevel(-1);

        Scriptable scope;
        try {
            // Initialize the standard objects (Object, Function, etc.)
            // This must be done before scripts can be executed. Returns
            // a scope object that we use in later calls.
            scope = cx.initStandardObjects();
            // 注入 context 和 classloader
            ScriptableObject.putProperty(scope, "javaContext",
                    org.mozilla.javascript.Context.javaToJS(context, scope));
            // context must not be null because getClassLoader would throw. Scripts can reach both
            // objects as javaContext and javaLoader.
            ScriptableObject.putProperty(scope, "javaLoader",
                    org.mozilla.javascript.Context.javaToJS(context.getClassLoader(), scope));

            // If the script defines nothing named functionName, scope.get returns
            // Scriptable.NOT_FOUND and the cast below throws ClassCastException, as it does for
            // any non-function value.
            Function fct;
            // Now evaluate the script.
            cx.evaluateString(scope, script, "kntest", 1, null);

            // Once evaluated, the script is expected to have defined a function
            // named functionName. Extract this function from the scope:
            fct = (Function) scope.get(functionName, scope);

            // Call the function with params; the scope serves as both the
            // 'this' value and the parent scope for the new invocation.
            Object result = fct.call(cx, scope, scope, args);
            return result;
        } finally {
            // Every call to Context.enter() MUST be paired with a call
            // to Context.exit() to release resources associated with
            // the context. This is most easily ensured using a finally
            // block to cover all code that occurs after Context.enter()
            org.mozilla.javascript.Context.exit();
        }
    }

    public static Object runJs(Context context, String script) {
        org.mozilla.javascript.Context cx;
        cx = org.mozilla.javascript.Context.enter();
        // 执行 cx.setOptimizationLevel(-1) 以解释模式运行，避免编译成java字节码
        cx.setOptimizationLevel(-1);

        ScriptableObject scope;
        try {
            // Initialize the standard objects (Object, Function, etc.)
            // This must be done before scripts can be executed. Returns
            // a scope object that we use in later calls.
            scope = cx.initStandardObjects();

            ScriptableObject.putProperty(scope, "javaContext",
                    org.mozilla.javascript.Context.javaToJS(context, scope));
            ScriptableObject.putProperty(scope, "javaLoader",
                    org.mozilla.javascript.Context.javaToJS(context.getClassLoader(), scope));

            // Now evaluate the script.
            Object result = cx.evaluateString(scope, script, "kntest", 1, null);
            // This is the script's completion value and is still a Rhino value, such as Undefined.
            return result;
        } finally {
            // Every call to Context.enter() MUST be paired with a call
            // to Context.exit() to release resources associated with
            // the context. This is most easily ensured using a finally
            // block to cover all code that occurs after Context.enter()
            org.mozilla.javascript.Context.exit();
        }
    }
}
