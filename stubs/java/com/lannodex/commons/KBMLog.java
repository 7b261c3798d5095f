package com.lannodex.commons;

import android.util.Log;

/**
 * Stand-in for the support-chat SDK's log record (SDK core not served): writes the line to the
 * Android log and returns it, so LannoDex can pass it on to its logger listeners.
 */
public class KBMLog {
    private final char level;
    private final String tag;
    private final String category;
    private final String message;
    private final Throwable throwable;

    private KBMLog(char level, String tag, String category, String message, Throwable throwable) {
        this.level = level;
        this.tag = tag;
        this.category = category;
        this.message = message;
        this.throwable = throwable;
    }

    public static KBMLog i(String tag, String category, String message) {
        Log.i(tag, message);
        return new KBMLog('I', tag, category, message, null);
    }

    public static KBMLog e(String tag, String category, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
        return new KBMLog('E', tag, category, message, throwable);
    }

    @Override
    public String toString() {
        return level + "/" + tag + (category != null ? " [" + category + "]" : "") + ": " + message
                + (throwable != null ? " (" + throwable + ")" : "");
    }

    public interface AlLoggerListener {
        void onLogged(KBMLog log);
    }
}
