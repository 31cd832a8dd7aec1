/*
 * Tests the router against a local HTTP server that answers as the redirect service. serve()
 * starts the server on a free loopback port and points UriProvider.REDIRECT_ROUTE_URL at it.
 * redirect runs the Entrance/Redirect service uri, and Recorder, routed at /Test/Record, records
 * which bizUrl was run. The other tests check where lost uris go (the web screen or an app route)
 * and what GlobalDegradeService.onLost answers for intercepted, unknown and unrouted uris. stop()
 * shuts the server down after each test.
 */
package com.yy.mobile.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.sun.net.httpserver.HttpServer;
import com.yy.mobile.TestUtil;
import com.yy.mobile.android.arouter.facade.annotation.Route;
import com.yy.mobile.android.arouter.facade.service.BusinessService;
import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.router.service.GlobalDegradeService;
import com.yy.mobile.ui.setting.EnvSettingActivity;
import com.yy.mobile.ui.webviewutil.WebViewActivity;
import com.yymobile.core.UriProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RoutingTest {
    /**
     * Static because the router creates Recorder itself and a static nested class can reach only
     * static state; copy-on-write, so adds made on any thread are seen by waitFor's reads.
     */
    static final List<String> runs = new CopyOnWriteArrayList<>();
    /**
     * Filled by the server handler, one entry per request, after each answer is sent.
     */
    final List<String> queries = new CopyOnWriteArrayList<>();
    HttpServer server;

    /** A business service that records the n of each uri it runs. */
    @Route(path = "/Test/Record")
    public static class Recorder implements BusinessService {
        public void init(Context context) {
        }

        public void run(Uri uri, Context context, Bundle bundle) {
            // n is the value the server copied into the bizUrl, so runs shows which redirects
            // reached this service and in what order.
            runs.add(uri.getQueryParameter("n"));
        }
    }

    /** The redirect server: answers the query's code c and a bizUrl for /Test/Record with its n. */
    Activity serve() throws Exception {
        runs.clear();
        // Port 0 lets the system pick a free port; the second 0 asks for the default backlog.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/r", ex -> {
            // Prefixing "?" lets Uri parse the raw query. For example, c=200&n=1&os=android...
            // gives c 200 and n 1.
            Uri q = Uri.parse("?" + ex.getRequestURI().getRawQuery());
            byte[] body = ("{\"code\":" + q.getQueryParameter("c") + ",\"impendingHandler\":{\"bizUrl\":"
                    + "\"yymobile://t/Test/Record?n=" + q.getQueryParameter("n") + "\"}}").getBytes();
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
            // Added only after the reply is closed, so queries.size() counts requests that have
            // been answered.
            queries.add(q.getQuery());
        });
        server.start();
        // Overwrites the static field, so any later use of the URL in this JVM goes to this
        // server's port.
        UriProvider.REDIRECT_ROUTE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/r";
        return Robolectric.setupActivity(Activity.class);
    }

    static void redirect(String query, Context context) {
        // Calls the service route directly, without an ARouter lookup; the context is passed on as
        // given, including null.
        ServiceLoaderManager.run(Uri.parse("yymobile://x/Entrance/Redirect?" + query), context, null);
    }

    @After
    public void stop() {
        // Null when a test never called serve(), as in the last two tests.
        if (server != null) server.stop(0);
    }

    @Test
    public void entranceRedirectRunsTheBizUrlOfA200Answer() throws Exception {
        Activity act = serve();
        // The query sent to the server has os, uid and version appended after c and n, as the
        // startsWith check shows; uid is 0 in this run.
        redirect("c=200&n=1", act);
        TestUtil.waitFor(() -> !runs.isEmpty());
        assertEquals("[1]", runs.toString());
        assertTrue(queries.get(0), queries.get(0).startsWith("c=200&n=1&os=android&uid=0&version="));
        // a yymobile uri that the router lacks goes through the degrade service to the service route
        ARouter.getInstance().build(Uri.parse("yymobile://Entrance/Redirect?c=200&n=2")).navigation(act);
        // Waits for a second run rather than any run, because runs already holds 1.
        TestUtil.waitFor(() -> runs.size() == 2);
        assertEquals("[1, 2]", runs.toString());
    }

    @Test
    public void entranceRedirectIgnoresOtherCodeFinishingActivityAndNoContext() throws Exception {
        Activity act = serve();
        // A finished activity used as the context: its redirect is still sent and answered, but
        // its bizUrl must not run.
        Activity gone = Robolectric.setupActivity(Activity.class);
        gone.finish();
        redirect("c=500&n=1", act);
        redirect("c=200&n=2", gone);
        // With no context the request still goes out, as the count of three queries shows.
        redirect("c=200&n=3", null);
        // Waits for all three answers before the fourth redirect, so only 4 may then appear in
        // runs.
        TestUtil.waitFor(() -> queries.size() == 3);
        redirect("c=200&n=4", act);
        TestUtil.waitFor(() -> !runs.isEmpty());
        assertEquals("[4]", runs.toString());
    }

    @Test
    public void lostUriOpensTheWebScreenOrTheAppRoute() {
        Activity act = Robolectric.setupActivity(Activity.class);
        // withString's b=2 ends up appended to the url's query, as the EXTRA_URL check shows.
        ARouter.getInstance().build(Uri.parse("https://127.0.0.1/page?a=1")).withString("b", "2").navigation(act);
        // An https uri with no route opens WebViewActivity with the full url.
        Intent web = shadowOf(act).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://127.0.0.1/page?a=1&b=2", web.getStringExtra(WebViewActivity.EXTRA_URL));

        // A yymobile uri whose host and path name an app route opens that route's screen, here
        // EnvSettingActivity, with the extras kept.
        ARouter.getInstance().build(Uri.parse("yymobile://PersonalCenter/Setting")).withString("b", "2").navigation(act);
        Intent setting = shadowOf(act).getNextStartedActivity();
        assertEquals(EnvSettingActivity.class.getName(), setting.getComponent().getClassName());
        assertEquals("2", setting.getStringExtra("b"));
    }

    @Test
    public void degradeTakesInterceptedUrisAndAnswersFalseWithoutAKnownSchemeOrRoute() {
        Activity act = Robolectric.setupActivity(Activity.class);
        // Added through a static method, so it is not tied to the degrade instance created next;
        // it claims any postcard whose path is /blocked.
        GlobalDegradeService.addDegradeInterceptor((context, postcard) -> "/blocked".equals(postcard.getPath()));
        GlobalDegradeService degrade = new GlobalDegradeService();
        ARouter router = ARouter.getInstance();
        // The interceptor takes the https uri with path /blocked, so onLost answers true.
        assertTrue(degrade.onLost(act, router.build(Uri.parse("https://127.0.0.1/blocked"))));
        // The ftp scheme and the bare path without a scheme both answer false.
        assertFalse(degrade.onLost(act, router.build(Uri.parse("ftp://127.0.0.1/x"))));
        assertFalse(degrade.onLost(act, router.build(Uri.parse("/x"))));
        // A yymobile uri that matches no route is not taken either.
        assertFalse(degrade.onLost(act, router.build(Uri.parse("yymobile://No/Route"))));
        // A postcard built from a path string alone also answers false.
        assertFalse(degrade.onLost(act, router.build("/PersonalCenter/Feedback")));
        // No case started an activity, including the one that answered true.
        assertNull(shadowOf(act).getNextStartedActivity());
    }
}
