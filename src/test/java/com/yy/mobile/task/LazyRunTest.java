/*
 * Runs LazyRun the way the start-up does and checks its effects: a start statistic event, the
 * crash version fields, the drawable-recycle switch, a live-plugin stage request and the floating
 * debug views. Each test first sets the CommonPref switches LazyRun reads, then runs it on a
 * background thread and joins it. It then advances the main looper's fake clock so that work
 * LazyRun posts with a delay gets to run. A degrade interceptor registered once in a static block
 * feeds unrouted navigations into the shared lost list, and only the report-bug test sets that
 * list non-null. Tests that find a view attached detach it with removeFormStage before they end.
 */
package com.yy.mobile.task;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.yy.mobile.TestUtil;
import com.yy.mobile.android.arouter.facade.Postcard;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.memoryrecycle.drawablerecycle.DrawableRecycler;
import com.yy.mobile.router.service.GlobalDegradeService;
import com.yy.mobile.ui.widget.fps.FpsView;
import com.yy.mobile.ui.widget.reportbug.ReportBugView;
import com.yy.mobile.util.pref.CommonPref;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.crash.CrashCoreImpl;
import com.yymobile.core.crash.ICrashCore;
import com.yymobile.core.mobilelive.ILivePluginCore;
import com.yymobile.core.mobilelive.LivePluginCoreImpl;
import com.yymobile.core.statistic.HiidoStatisticCoreImpl;
import com.yymobile.core.statistic.IHiidoStatisticCore;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowLegacyPath;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** LazyRun as the start-up runs it, and the floating views it adds. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the first FpsView's file lives only in that test's folder
public class LazyRunTest {
    private static List<Postcard> lost; // navigations with no route, kept while a test wants them

    static {
        // Registered at class load rather than per test, so the same interceptor stays in place
        // for every test; it only records and returns false in every case.
        GlobalDegradeService.addDegradeInterceptor((context, postcard) -> {
            // A null list means no test is listening, so the postcard is dropped.
            if (lost != null) {
                lost.add(postcard);
            }
            return false;
        });
    }

    private final Application app = RuntimeEnvironment.getApplication();

    /** Runs LazyRun off the main thread, as the start-up does, once the start-up's own run is done. */
    private void lazyRun(String... switches) throws InterruptedException {
        // The two signs that the start-up's run is done are the voice cache folder and any log
        // entry under the LazyRun tag, and both must hold before this run starts.
        File imCache = new File(app.getCacheDir(), LazyRun.IM_VOICE_CACHE_DIR);
        TestUtil.waitFor(() -> imCache.exists() && !ShadowLog.getLogsForTag("LazyRun").isEmpty());
        // Switches go in before the thread starts so that LazyRun sees them when it reads
        // CommonPref.
        for (String name : switches) {
            CommonPref.instance().putBoolean(name, true);
        }
        // join blocks until run returns, so assertions after lazyRun see everything LazyRun did
        // directly; work it posts to the main looper still needs idle.
        Thread thread = new Thread(new LazyRun(app));
        thread.start();
        thread.join();
    }

    /**
     * Advances the paused main looper's clock, running each task whose delay falls within the
     * given seconds.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Down time, event time and meta state are all 0, and x and y reach the view as given, so
     * moves are measured against the ACTION_DOWN point.
     */
    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void lazyRunSetsUpTheStartWithTheDebugSwitchesOn() throws Exception {
        // The uid is stored as the string "42" in the default preferences file and comes back as
        // the number 42 on the start event.
        app.getSharedPreferences(app.getPackageName() + "_preferences", 0).edit().putString("PREF_DEFAULT_UID", "42").commit();
        CrashCoreImpl crash = (CrashCoreImpl) CoreFactory.getCore(ICrashCore.class);
        // Cleared so that the wait below only passes once LazyRun writes the version again.
        crash.versionName = null;
        LivePluginCoreImpl live = (LivePluginCoreImpl) CoreFactory.getCore(ILivePluginCore.class);
        // The live core is shared, so the check is a delta: exactly one more stage request than
        // before this run.
        int asked = live.addToStageCount;
        // Turned off here so that the assertion after the run proves LazyRun turned it on from
        // PREF_AUTO_RECYCLE_DRAWABLE_SWITCH.
        DrawableRecycler.updateSwitch(false);

        lazyRun("PRE_SETTING_JUMP_TO_REPORT_BUG", "PRE_SETTING_JUMP_TO_CHANNELVIEW", "PREF_AUTO_RECYCLE_DRAWABLE_SWITCH");

        assertTrue(DrawableRecycler.isSwitchOn());
        assertEquals(asked + 1, live.addToStageCount);
        List<HiidoStatisticCoreImpl.Event> events = ((HiidoStatisticCoreImpl) CoreFactory.getCore(IHiidoStatisticCore.class)).events;
        // The start event is expected to be the newest one recorded.
        HiidoStatisticCoreImpl.Event start = events.get(events.size() - 1);
        assertEquals(42, start.uid);
        // Joining eventId, label and the key1 property checks all three fields in one assertion.
        assertEquals("52002/0001/START", start.eventId + "/" + start.label + "/" + start.properties.get("key1"));
        // The version fields are filled later than the run itself, so this polls instead of
        // asserting at once.
        TestUtil.waitFor(() -> "7.4.0".equals(crash.versionName));
        assertEquals("1", crash.versionCode);
        // The report-bug view is only attached once its delay passes on the main looper, and two
        // seconds of fake time cover that delay.
        idle(2);
        ReportBugView view = ReportBugView.instance(app, "");
        assertNotNull(view.getParent());
        // Detached so the view is not left on the window after the test.
        view.removeFormStage();
    }

    @Test
    public void switchesOffOrAReleaseBuildAddNothing() throws Exception {
        LivePluginCoreImpl live = (LivePluginCoreImpl) CoreFactory.getCore(ILivePluginCore.class);
        int asked = live.addToStageCount;
        // The first run is a debug build with every switch off. The second has the switches on but
        // debuggable set to false. Neither run may attach a view or make a stage request.
        lazyRun();
        BasicConfig.getInstance().setDebuggable(false);
        lazyRun("PRE_SETTING_JUMP_TO_FPS", "PRE_SETTING_JUMP_TO_REPORT_BUG", "PRE_SETTING_JUMP_TO_CHANNELVIEW");
        idle(2);
        assertNull(FpsView.instance(app, "").getParent());
        assertNull(ReportBugView.instance(app, "").getParent());
        // An unchanged count across both runs means neither run asked the live core to add to
        // stage.
        assertEquals(asked, live.addToStageCount);
    }

    @Test
    public void fpsViewSamplesShowsDrawsMovesAndStops() throws Exception {
        lazyRun("PRE_SETTING_JUMP_TO_FPS");
        idle(2);
        FpsView view = FpsView.instance(app, "");
        assertNotNull(view.getParent());
        // FpsView appends its samples to this file in the external storage root.
        File file = new File(Environment.getExternalStorageDirectory(), "fpsInfo.txt");
        idle(2); // a second later it samples, on its own thread
        TestUtil.waitFor(() -> file.length() > 0);
        // Each sample line starts with four digits and a dash, then the cpu percentage with one
        // decimal, then a memory value whose first digit is not 0; (?s) lets the trailing .* span
        // any later lines.
        assertTrue(new String(Files.readAllBytes(file.toPath())).matches("(?s)\\d{4}-.*, cpu,\\d+\\.\\d% ,mem,[1-9][\\d.]*\n.*"));
        idle(2);
        // The first child shows the latest sample as two lines, cpu first and then memory with an
        // m suffix.
        assertTrue(((TextView) view.getChildAt(0)).getText().toString().matches("cpu:\\d+\\.\\d%\nmem:[1-9][\\d.]*m"));
        Canvas canvas = new Canvas();
        view.draw(canvas);
        ShadowLegacyCanvas drawn = Shadow.extract(canvas);
        assertEquals(4, drawn.getPathPaintHistoryCount()); // cpu and memory: a fill and a line each
        // Path 3 is the last of the four drawn paths; more than two points means it is not a
        // single straight segment.
        assertTrue(((ShadowLegacyPath) Shadow.extract(drawn.getDrawnPath(3))).getPoints().size() > 2);

        // A drag from (10,10) to (60,80): the asserted x and y equal the finger's travel, 60 - 10
        // = 50 and 80 - 10 = 70.
        touch(view, MotionEvent.ACTION_DOWN, 10, 10);
        touch(view, MotionEvent.ACTION_MOVE, 60, 80);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) view.getLayoutParams();
        assertEquals(50, params.x);
        assertEquals(70, params.y);

        long length = file.length();
        // Sampling runs on its own thread, so after the fake clock moves, the real sleep gives
        // that thread time to append.
        idle(2);
        Thread.sleep(300);
        assertTrue(file.length() > length);
        // After removal the file must stop growing: three more fake seconds and a real pause leave
        // its length unchanged.
        view.removeFormStage();
        assertNull(view.getParent());
        long stopped = file.length();
        idle(3);
        Thread.sleep(300);
        assertEquals(stopped, file.length());
    }

    @Test
    public void reportBugTapAsksForFeedbackUnlessItIsOnTopAndDragMovesIt() throws Exception {
        lazyRun("PRE_SETTING_JUMP_TO_REPORT_BUG");
        idle(2);
        ReportBugView view = ReportBugView.instance(app, "");
        // The logo is the view's first child, and it is the view that receives the touches.
        View logo = ((ViewGroup) view).getChildAt(0);
        // A plain Activity is set up so that it is the one on top during the first tap and the
        // drag.
        Robolectric.buildActivity(Activity.class).setup();
        // From here on the interceptor records unrouted navigations.
        lost = new ArrayList<>();
        // A short down and up counts as a tap, and this tap should produce the only Postcard
        // recorded.
        touch(logo, MotionEvent.ACTION_DOWN, 10, 10);
        touch(logo, MotionEvent.ACTION_UP, 12, 13);
        // Dragging from (10,10) to (100,200) moves the window to (90,190) and must not count as a
        // tap.
        touch(logo, MotionEvent.ACTION_DOWN, 10, 10);
        touch(logo, MotionEvent.ACTION_MOVE, 100, 200);
        touch(logo, MotionEvent.ACTION_UP, 100, 200);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) view.getLayoutParams();
        assertEquals(90, params.x);
        assertEquals(190, params.y);
        // With an activity of class SuggestActivity on top, a tap must add no Postcard, so the
        // count stays at 1.
        Robolectric.buildActivity(Activity.class, new Intent().setClassName(app, "com.yy.mobile.suggest.SuggestActivity")).setup();
        touch(logo, MotionEvent.ACTION_DOWN, 10, 10);
        touch(logo, MotionEvent.ACTION_UP, 10, 10);

        assertEquals(1, lost.size());
        Postcard feedback = lost.get(0);
        // Cleared at once so that navigations in later tests are not recorded.
        lost = null;
        assertEquals("/PersonalCenter/Feedback", feedback.getPath());
        assertTrue(feedback.getExtras().getBoolean("bug_report_entry"));
        // The flags must be exactly FLAG_ACTIVITY_NEW_TASK, with no other flag set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, feedback.getFlags());
        // The navigation went to the interceptor, and nothing reached startActivity on the
        // application.
        assertNull(shadowOf(app).getNextStartedActivity());
        view.removeFormStage();
    }
}
