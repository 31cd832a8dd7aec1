/*
 * Checks YYCommandManager.request against a local HTTP server that answers with whatever body the
 * test sets. It also checks the data JS module's loadYYCommand and closeYYCommand entries, which
 * return the cached command info and empty the clipboard. Before each test a server starts on a
 * free port and the command URL is pointed at it. fetch sets the body, subscribes, and waits until
 * a callback stores a result.
 */
package com.yy.mobile.ui.home.command;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.yy.mobile.TestUtil;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.js.JsModuleFinder;
import com.yy.mobile.util.ClipboardUtil;
import com.yymobile.core.UriProvider;

import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class YYCommandManagerTest {
    private final JsModuleFinder data = new JsModuleFinder("data");
    private HttpServer server;
    /**
     * Volatile because the server's handler thread reads answer and writes query, while the test
     * thread writes answer and reads query.
     */
    private volatile String answer;
    private volatile String query;

    @Before
    public void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            query = ex.getRequestURI().getQuery();
            byte[] body = answer.getBytes();
            // An empty body is answered with status 500, which the failure test uses to make the
            // request itself fail.
            ex.sendResponseHeaders(body.length == 0 ? 500 : 200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        // The static command URL is replaced before every test, port included, because port 0 lets
        // the system pick a port that can differ each time.
        UriProvider.YY_COMMAND_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/command";
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private Object fetch(String body) {
        answer = body;
        Object[] out = new Object[1];
        // A completion with no value stores the marker "nothing", and an error stores the
        // Throwable itself.
        YYCommandManager.INSTANCE.request("yy123").subscribe(v -> out[0] = v, e -> out[0] = e, () -> out[0] = "nothing");
        TestUtil.waitFor(() -> out[0] != null);
        return out[0];
    }

    @Test
    public void requestCachesTheCommandInfoThatLoadYYCommandAnswers() {
        // Before any successful fetch, the module reports code -1.
        assertEquals("{\"code\":-1}", data.invoke("loadYYCommand", null, null, null));
        YYCommandInfo info = new YYCommandInfo("page", "x");
        assertEquals(info, fetch("{\"code\":0,\"data\":{\"h5\":\"page\",\"jsonData\":\"x\"}}"));
        assertTrue(query.contains("command=yy123"));
        assertEquals(info, YYCommandManager.INSTANCE.getYYCommandInfo());
        // Once the info is cached, the module returns it as the data object's JSON.
        assertEquals("{\"h5\":\"page\",\"jsonData\":\"x\"}", data.invoke("loadYYCommand", null, null, null));
    }

    @Test
    public void nonZeroCodeGivesNothingAndMissingDataOrAFailedRequestIsAnError() {
        YYCommandInfo cached = YYCommandManager.INSTANCE.getYYCommandInfo();
        // A non-zero code completes with no value, code 0 without data fails with a JSONException,
        // and the empty body's 500 fails with RequestError. None of the three replaces the cached
        // info.
        assertEquals("nothing", fetch("{\"code\":1,\"data\":{\"h5\":\"a\",\"jsonData\":\"b\"}}"));
        assertTrue(fetch("{\"code\":0}") instanceof JSONException);
        assertTrue(fetch("") instanceof RequestError);
        assertSame(cached, YYCommandManager.INSTANCE.getYYCommandInfo());
    }

    @Test
    public void closeYYCommandEmptiesTheClipboardAfterTwoSeconds() {
        Context context = RuntimeEnvironment.getApplication();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipboardUtil.setText(context, "yy123");
        assertEquals("{\"code\":0}", data.invoke("closeYYCommand", null, null, null));
        // At 1900 ms the clip is still there and by 2100 ms it is gone, so the clear is scheduled
        // between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertTrue(clipboard.hasPrimaryClip());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(clipboard.hasPrimaryClip());
    }
}
