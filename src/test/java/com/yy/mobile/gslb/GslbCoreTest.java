/*
 * Checks that the app's activity tracking switches GslbDns's background mode: it is off while an
 * activity is shown, on after pause and stop, and off again after start.
 */
package com.yy.mobile.gslb;

import android.app.Activity;

import com.yy.mobile.http.dns.GslbDns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GslbCoreTest {

    @Test
    public void leavingAndReturningToTheAppTurnsGslbBackgroundModeOnAndOff() {
        GslbDns dns = GslbDns.inst();
        // Set to true first, so the assert that follows shows that showing an activity clears it.
        dns.setBackgroundModel(true);
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        assertFalse(dns.isBackgroundModel());
        screen.pause().stop();
        assertTrue(dns.isBackgroundModel());
        // Start alone is enough to clear the mode; no resume is needed.
        screen.start();
        assertFalse(dns.isBackgroundModel());
    }
}
