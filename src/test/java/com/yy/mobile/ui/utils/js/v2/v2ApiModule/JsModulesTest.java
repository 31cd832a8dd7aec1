/*
 * Calls JS modules by method name with JSON text, as a web page would. MobileAct and DeviceModule
 * answer directly with strings. The ui module is reached through JsModuleFinder inside a real
 * WebViewActivity, and it answers the page by evaluating script in that activity's WebView.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.yy.mobile.js.JsBinders;
import com.yy.mobile.js.JsModuleFinder;
import com.yy.mobile.ui.webviewutil.WebViewActivity;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.DeviceModule;
import com.yy.mobile.util.javascript.apiModule.IApiModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JsModulesTest {
    /**
     * The answer a failed call is expected to give.
     */
    private static final String FAILED = "{\"code\":-1}";

    @Test
    public void mobileActQueriesAndDeviceModuleAnswerUnboundMethods() {
        MobileAct act = MobileAct.sharedInstance();
        assertEquals(FAILED, act.invoke("query", "{\"moduleId\":1}", null));
        assertEquals(FAILED, act.invoke("query", "{\"moduleId\":2}", null));
        // moduleId 3 is expected to answer with an empty string rather than the failure code.
        assertEquals("", act.invoke("query", "{\"moduleId\":3}", null));
        // A method that MobileAct does not bind answers with the shared not-found value from
        // JsBinders.
        assertEquals(JsBinders.INSTANCE.getNOT_FOUND_METHOD(), act.invoke("getMicQueue", "{}", null));
        assertEquals(FAILED, DeviceModule.sharedInstance().invoke("getDeviceInfo", "{}", null));
    }

    @Test
    public void uiMethodsBoundAtStartUpAnswerThePage() {
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra(WebViewActivity.EXTRA_URL, "about:blank")).setup().get();
        // Assumes the WebView is the first child of the content view.
        WebView view = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        IApiModule.IJSCallback cb = new IApiModule.IJSCallback() {
            public IH5WebView getH5WebView() {
                return () -> view;
            }

            public String getKey() {
                // The name of the page function that the answer is sent to, as in onShared(...)
                // below.
                return "onShared";
            }
        };
        JsModuleFinder ui = new JsModuleFinder("ui");
        // invoke itself returns null; the answer reaches the page only as the script the WebView
        // last evaluated.
        assertNull(ui.invoke("showShareViewV2", "{}", cb, null));
        assertEquals("onShared(\"{\\\"shareResult\\\":\\\"1\\\"}\")", shadowOf(view).getLastEvaluatedJavascript());
        assertNull(ui.invoke("dismissWebView", "{}", null, null));
        assertFalse(page.isFinishing());
        // Without a callback, dismissWebView leaves the activity open; with one, it finishes the
        // activity.
        assertNull(ui.invoke("dismissWebView", "{}", cb, null));
        assertTrue(page.isFinishing());
    }
}
