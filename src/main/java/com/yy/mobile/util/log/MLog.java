/*
 * Every public method funnels into log. log drops messages below LOG_LEVEL, formats only when
 * arguments are given, appends the stack trace of a throwable, and writes through Log.println.
 */
package com.yy.mobile.util.log;

import android.util.Log;

/**
 * The app's log: a message with arguments is formatted with String.format.
 */
public class MLog {
    /**
     * Set to VERBOSE, so nothing is filtered and both isLogLevelAbove checks return false.
     */
    private static final int LOG_LEVEL = Log.VERBOSE;

    public static boolean isLogLevelAboveVerbose() {
        return LOG_LEVEL > Log.VERBOSE;
    }

    public static boolean isLogLevelAboveDebug() {
        return LOG_LEVEL > Log.DEBUG;
    }

    public static void verbose(String tag, String format, Object... args) {
        log(Log.VERBOSE, tag, format, args, null);
    }

    public static void debug(String tag, String format, Object... args) {
        log(Log.DEBUG, tag, format, args, null);
    }

    public static void info(String tag, String format, Object... args) {
        log(Log.INFO, tag, format, args, null);
    }

    public static void warn(String tag, String format, Object... args) {
        log(Log.WARN, tag, format, args, null);
    }

    public static void error(String tag, String format, Object... args) {
        log(Log.ERROR, tag, format, args, null);
    }

    public static void error(String tag, Throwable t) {
        // The message is empty, so the output is a newline followed by the stack trace.
        log(Log.ERROR, tag, "", null, t);
    }

    public static void error(String tag, String msg, Throwable t) {
        log(Log.ERROR, tag, msg, null, t);
    }

    private static void log(int priority, String tag, String format, Object[] args, Throwable t) {
        if (priority < LOG_LEVEL) {
            return;
        }
        // Without arguments the text is used as is, so a '%' in a plain message is never parsed as
        // a format.
        String msg = args == null || args.length == 0 ? format : String.format(format, args);
        if (t != null) {
            msg = msg + '\n' + Log.getStackTraceString(t);
        }
        Log.println(priority, tag, msg);
    }
}
