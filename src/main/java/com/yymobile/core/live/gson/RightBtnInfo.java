package com.yymobile.core.live.gson;

/**
 * A button at the right of a web page's title bar.
 */
public class RightBtnInfo {
    /**
     * Public fields with no constructor; unset values stay null and false.
     */
    public String identifier;
    public boolean selected;
}
