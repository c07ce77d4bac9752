/*
 * Runs small scripts through Js under Robolectric. runFunction evaluates a script and calls one of
 * its functions by name, with the app Context reachable from the script as javaContext. runJs
 * returns the value left by the script's last statement.
 */
package com.kn.rhino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mozilla.javascript.Undefined;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void runFunctionCallsTheNamedFunctionWithArgs() {
        Object result = Js.runFunction(context, "function add(a, b) { return a + b; }", "add", new Object[]{2, 3});
        // The cast to Number accepts whichever numeric type comes back, so 2 + 3 is compared as
        // 5.0.
        assertEquals(5.0, ((Number) result).doubleValue(), 0);
    }

    @Test
    public void runFunctionScriptReachesJavaContext() {
        Object result = Js.runFunction(context, "function pkg() { return '' + javaContext.getPackageName(); }", "pkg", new Object[0]);
        assertEquals(context.getPackageName(), result);
    }

    @Test(expected = ClassCastException.class)
    public void runFunctionWithUndefinedNameThrowsClassCast() {
        Js.runFunction(context, "function add(a, b) { return a + b; }", "missing", new Object[0]);
    }

    @Test
    public void runJsGivesCompletionValueInAFreshScopeEachCall() {
        assertEquals("ab", Js.runJs(context, "var x = 'a'; x + 'b'"));
        assertEquals("undefined", Js.runJs(context, "typeof x"));
        // A var statement leaves no completion value, so Undefined.instance comes back instead of
        // a string.
        assertSame(Undefined.instance, Js.runJs(context, "var y = 1;"));
    }
}
