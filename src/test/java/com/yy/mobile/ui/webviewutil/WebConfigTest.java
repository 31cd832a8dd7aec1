/*
 * Checks that WebConfig refreshes its redirect data from Publess, and that it matches urls against
 * a black-name list that may hold empty slots.
 */
package com.yy.mobile.ui.webviewutil;

import com.example.configcenter.Publess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WebConfigTest {

    @Test
    public void startUpAndEachRequestRefreshTheWebRedirectData() {
        WebRedirectData atStart = Publess.of(WebRedirectData.class).getData();
        assertNotNull(atStart);
        WebConfig.getInstance().getWebRedirectInfoList();
        // The Publess stub's update builds a new data object, so a refresh shows up as a different
        // instance.
        assertNotSame(atStart, Publess.of(WebRedirectData.class).getData());
    }

    @Test
    public void sparseBlackNameListSkipsEmptyEntriesAndFindsHostsByPosition() {
        WebConfig config = WebConfig.getInstance();
        config.setBlackNameListItem(0, "evil");
        config.setBlackNameListItem(1, "");
        config.setBlackNameListItem(2, "bad");
        assertTrue(config.urlHostInBlackNameList("bad://x"));
        assertTrue(config.urlHostInBlackNameList("evil://x"));
        // Entry 1 is empty; the false here shows that the empty entry matches nothing.
        assertFalse(config.urlHostInBlackNameList("https://x"));
    }
}
