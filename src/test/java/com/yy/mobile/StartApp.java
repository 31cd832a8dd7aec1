/*
 * Lets the app be run outside a test runner: main runs the Host test through JUnitCore, prints
 * each failure's trace and exits with the result. openSettingsScreen, also used by AppStartTest,
 * calls the app's own setting action from a plain host activity, catches the intent that action
 * starts and builds EnvSettingActivity from it. Host then walks the screen's view tree and prints
 * one line for each view that has an id in the app's resource range.
 */
package com.yy.mobile;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.yy.mobile.ui.setting.EnvSettingActivity;
import com.yy.mobile.union.Union2YYSettingActionImpl;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric, its host here: the Application from the manifest and its
 * start-up, then the settings screen opened through Union2YYSettingActionImpl and the router.
 * Prints the screen's views: id, type, text and checked state.
 */
public class StartApp {

    public static void main(String[] args) {
        // Set before JUnitCore starts, so Robolectric reads it when it builds its environment for
        // Host.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(Host.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        // Exit status 1 on any failure, so a calling script can tell a failed run.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Opens the settings screen as a user would, from another screen. */
    public static ActivityController<EnvSettingActivity> openSettingsScreen() {
        Activity host = Robolectric.setupActivity(Activity.class);
        Union2YYSettingActionImpl.INSTANCE.gotoSettingActivity(host);
        // Skips started intents that name no component, such as those resolved only by action or
        // data, until one names a class. If the queue runs out, getNextStartedActivity returns
        // null and the loop fails with a NullPointerException.
        Intent intent;
        do {
            intent = shadowOf(host).getNextStartedActivity();
        } while (intent.getComponent() == null);
        // Clears whatever is still queued, so later getNextStartedActivity calls on this host
        // start empty.
        shadowOf(host).clearNextStartedActivities();
        // setup() takes the screen through its start-up lifecycle until it is visible, so its
        // views are filled in before the caller reads them.
        return Robolectric.buildActivity(EnvSettingActivity.class, intent).setup();
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Host {
        @Test
        public void printSettingsScreen() {
            EnvSettingActivity screen = openSettingsScreen().get();
            System.out.println("== " + screen.getClass().getName());
            print(screen.getWindow().getDecorView());
        }

        private static void print(View view) {
            // Prints only ids whose top byte is 0x7f, the app package's resource range (for
            // example, 0x7f0a0123 >>> 24 gives 0x7f). Views with no id and framework ids are left
            // out, but their children are still visited below.
            if (view.getId() != View.NO_ID && view.getId() > 0 && (view.getId() >>> 24) == 0x7f) {
                StringBuilder line = new StringBuilder(view.getResources().getResourceEntryName(view.getId()))
                        .append(" (").append(view.getClass().getSimpleName()).append(")");
                if (view instanceof TextView) {
                    line.append(" text=\"").append(((TextView) view).getText()).append('"');
                }
                if (view instanceof CompoundButton) {
                    line.append(" checked=").append(((CompoundButton) view).isChecked());
                }
                System.out.println(line);
            }
            // Depth-first recursion, so parents print before their children, in layout order.
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    print(group.getChildAt(i));
                }
            }
        }
    }
}
