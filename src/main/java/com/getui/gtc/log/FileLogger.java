/*
 * Appends timestamped lines to a per-day log file in a "lib" directory on external storage, but
 * only while the static enabled flag is true. Every level method joins its arguments and passes
 * the result to logMessage, which checks the flag before calling writeLog. writeLog is
 * synchronized, so concurrent writers finish one line before the next starts. Every failure, from
 * unmounted storage to an I/O error, is swallowed silently.
 */
package com.getui.gtc.log;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * gtc 文件日志类，写入 SDCard
 */
public final class FileLogger {

    public static boolean enabled = false;
    /**
     * Prefix of the log file name, read on each write.
     */
    public static String tag = "";

    public static void setEnabled(boolean en) {
        enabled = en;
    }

    public static synchronized void writeLog(String msg) {
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            String datePrefix = df.format(new Date());

            // Nothing is written unless external storage is mounted.
            boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
            if (!sdCardExist) return;

            String sdCardDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/lib";

            File dir = new File(sdCardDir);
            if (!dir.exists()) dir.mkdir();

            try {
                // The name is tag, a dot, the current day and ".log", so each day starts a new
                // file.
                File file = new File(sdCardDir, tag +"."+ datePrefix + ".log");
                if (!file.exists() && !file.createNewFile()) return;

                // Opens in append mode so earlier lines of the same day are kept.
                FileOutputStream stream = new FileOutputStream(file, true); // append

                try {
                    df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                    String log = df.format(new Date()) + "|" + msg;

                    // Each entry is "yyyy-MM-dd HH:mm:ss|message" ended by CRLF, encoded with the
                    // platform default charset.
                    stream.write((log + "\r\n").getBytes());
                } finally {
                    stream.close();
                }
            } catch (Exception e) {

            }

        } catch (Throwable e) {

        }
    }

    public static void logVerbose(String ... msg) {
        logMessage(joinMessages(msg));
    }

    public static void logInfo(String ...msg) {
        logMessage(joinMessages(msg));
    }

    public static void logWarn(String ... msg) {
        logMessage(joinMessages(msg));
    }

    /**
     * Joining again is harmless: joinMessages of a single string returns it unchanged, or "" when
     * it is empty.
     */
    public static void logMessage(String ... msg) {
        if (enabled) {
            writeLog(joinMessages(msg));
        }
    }

    /**
     * Concatenates with no separator and skips null and empty parts; for example ("a", null, "",
     * "b") gives "ab", and no arguments give "".
     */
    public static String joinMessages(String ... msgs) {
        StringBuilder builder = new StringBuilder();
        for (String msg : msgs) {
            if (!TextUtils.isEmpty(msg)) {
                builder.append(msg);
            }
        }
        return builder.toString();
    }
}
