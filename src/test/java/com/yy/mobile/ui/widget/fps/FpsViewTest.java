/*
 * Runs FpsView's performance test under Robolectric. startTest begins sampling, the main looper is
 * advanced so that a row is due, and a sampling thread appends that row to a perTest file in the
 * app's external files folder. The test then has the view show its result dialog and checks the
 * averages against that row.
 */
package com.yy.mobile.ui.widget.fps;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.yy.mobile.TestUtil;
import com.yy.mobile.plugin.pluginunionmain.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The FPS view's performance test: rows sampled on its own thread, then the result dialog. */
@RunWith(RobolectricTestRunner.class)
public class FpsViewTest {

    @Test
    public void performanceTestSamplesEachRowIntoTheAppsOwnFolderAndShowsTheAverages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FpsView.instance = null; // a view of this test's app, not one that an earlier test made
        FpsView view = FpsView.instance(app, app.getPackageName());
        view.startTest();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // one row, a second later
        File[] files = app.getExternalFilesDir(null).listFiles((dir, name) -> name.startsWith("perTest"));
        assertEquals(1, files.length);
        // The row is written on another thread, so the test polls until the file holds a header
        // line and one row.
        TestUtil.waitFor(() -> new String(readAll(files[0])).split("\n").length == 2);
        String[] row = new String(readAll(files[0])).split("\n")[1].split("`");
        assertTrue(Float.parseFloat(row[2]) > 0); // memory in MB, sampled for the row

        view.showTheResult();
        // Runs what showTheResult queued on the main looper, so the dialog exists before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        List<View> shown = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(WindowManager.class))).getViews();
        String result = ((TextView) shown.get(shown.size() - 1).findViewById(R.id.message_content)).getText().toString();
        assertTrue(result, result.startsWith("版本号：7.4.0\n构建号：1\n"));
        // With one sampled row the average memory is that row's value, and it must appear with the
        // same text as in the file.
        assertTrue(result, result.contains("平均内存：" + row[2] + "M\n"));
        // Removing the view and clearing the singleton keeps this view out of later tests.
        view.removeFormStage();
        FpsView.instance = null;
    }

    private static byte[] readAll(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
