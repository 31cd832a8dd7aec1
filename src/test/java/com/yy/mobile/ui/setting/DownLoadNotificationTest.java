/*
 * Posts download events on RxBus and reads back the notification with id 1000 to check that
 * progress, file info and results all update one notification in place. Each post idles the main
 * looper so the subscriber has run before the read. The test first waits for the same start-up
 * signs that LazyRunTest waits for.
 */
package com.yy.mobile.ui.setting;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;

import com.yy.mobile.RxBus;
import com.yy.mobile.TestUtil;
import com.yy.mobile.plugin.main.events.IDownLoadClient_onDownLoadProgress_EventArgs;
import com.yy.mobile.plugin.main.events.IDownLoadClient_onDownLoadResult_EventArgs;
import com.yy.mobile.plugin.main.events.IDownLoadClient_setNotificationInfo_EventArgs;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yymobile.core.download.DownLoadFileInfo;
import com.yymobile.core.download.DownLoadResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPendingIntent;

import java.io.File;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownLoadNotificationTest {

    /**
     * Returns the notification with id 1000 once the main looper has run its queued tasks, or null
     * when none is posted.
     */
    private static Notification post(ShadowNotificationManager notes, Object event) {
        RxBus.getDefault().post(event);
        shadowOf(Looper.getMainLooper()).idle();
        return notes.getNotification(1000);
    }

    @Test
    public void downloadEventsUpdateOneNotificationUntilTheDownloadSucceeds() {
        Application app = RuntimeEnvironment.getApplication();
        File imCache = new File(app.getCacheDir(), "yymobile/im/voice");
        TestUtil.waitFor(() -> imCache.exists() && !ShadowLog.getLogsForTag("LazyRun").isEmpty()); // LazyRun set it up
        ShadowNotificationManager notes = shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE));

        // Progress 50 of 200 creates the notification and sets both progress extras.
        Notification shown = post(notes, new IDownLoadClient_onDownLoadProgress_EventArgs(200, 50));
        assertEquals(200, shown.extras.getInt(Notification.EXTRA_PROGRESS_MAX));
        assertEquals(50, shown.extras.getInt(Notification.EXTRA_PROGRESS));
        ShadowPendingIntent tap = shadowOf(shown.contentIntent);
        // The tap intent is immutable and aimed at this app's package.
        assertTrue(tap.isImmutable());
        assertEquals(app.getPackageName(), tap.getSavedIntent().getPackage());
        // With an empty name and 1 as the second argument, the title is the download_start string
        // and the text is "a game". Progress stays at 50, still in a single notification.
        shown = post(notes, new IDownLoadClient_setNotificationInfo_EventArgs(new DownLoadFileInfo("", "a game"), 1));
        assertEquals(app.getString(R.string.download_start), shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("a game", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(50, shown.extras.getInt(Notification.EXTRA_PROGRESS));
        assertEquals(1, notes.size());

        // assertSame shows that a null info and a failed result leave the posted notification
        // untouched.
        assertSame(shown, post(notes, new IDownLoadClient_setNotificationInfo_EventArgs(null, 0)));
        assertSame(shown, post(notes, new IDownLoadClient_onDownLoadResult_EventArgs(DownLoadResult.DownloadFailed)));
        // With name yy.apk and 0, the name becomes the title, and the ticker is a fixed prefix,
        // two spaces and the name.
        shown = post(notes, new IDownLoadClient_setNotificationInfo_EventArgs(new DownLoadFileInfo("yy.apk", "the app"), 0));
        assertEquals("yy.apk", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("开始下载  yy.apk", shown.tickerText.toString());
        // A successful result removes the notification.
        assertNull(post(notes, new IDownLoadClient_onDownLoadResult_EventArgs(DownLoadResult.DownloadSuccess)));
    }
}
