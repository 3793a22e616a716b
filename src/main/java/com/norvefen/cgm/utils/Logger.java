/*
 * Static logging facade over XLog: each call prefixes the tag with the process and thread ids,
 * masks bearer tokens and sensitive JSON string values through sanitize, and hands the result to
 * XLog. init sets up the file output, which writes date-named files in the cache LOG directory,
 * rolls them over by size, removes them after three days, and opens each new file with a device
 * and app header. The array overloads log a summary from LogMask.stats instead of the array
 * itself.
 */
package com.norvefen.cgm.utils;

import android.content.Context;
import android.os.Build;

import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;
import com.elvishew.xlog.flattener.ClassicFlattener;
import com.elvishew.xlog.printer.Printer;
import com.elvishew.xlog.printer.file.FilePrinter;
import com.elvishew.xlog.printer.file.backup.FileSizeBackupStrategy2;
import com.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy;
import com.elvishew.xlog.printer.file.naming.DateFileNameGenerator;
import com.elvishew.xlog.printer.file.writer.SimpleWriter;
import com.norvefen.base.util.LogMask;
import com.norvefen.cgm.R;

import java.io.File;
import java.util.regex.Pattern;

public class Logger {

    /**
     * Group 1 keeps the word bearer and its whitespace, and the token must be at least eight
     * characters from the listed set; for example "Bearer abcdefgh123" becomes "Bearer ***".
     */
    public static final Pattern bearerPattern = Pattern.compile(
        "(?i)(bearer\\s+)[A-Za-z0-9._\\-+/=]{8,}");

    /**
     * Matches a listed key in double quotes, a colon and a quoted string value; group 1 keeps
     * everything up to the value's opening quote, so "pwd": "x1" becomes "pwd": "***". Numeric and
     * other unquoted values are not matched.
     */
    public static final Pattern sensitiveJsonPattern = Pattern.compile(
        "(?i)(\"(?:access_?token|refresh_?token|id_?token|password|passwd|pwd|"
            + "device_?secret|secret|sign"
            + "|cert_?no|cert_?name|tel|mobile|phone"
            + ")\"\\s*:\\s*\")[^\"]+\"");

    /**
     * Lowercase pre-check for sensitiveJsonPattern; every key in that pattern contains one of
     * these words, as refresh_token contains token, so the check never skips a message the pattern
     * would change.
     */
    public static final String[] sensitiveKeywords = {
        "token", "password", "passwd", "pwd", "secret", "sign",
        "cert", "tel", "mobile", "phone"
    };

    /**
     * Case-sensitive; sanitize lowercases the text before calling it.
     */
    public static boolean containsAny(String s, String[] keywords) {
        for (String keyword : keywords) {
            if (s.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a prefix such as "[1234-2] " from the process id and the current thread id.
     */
    public static String threadTag() {
        return "[" + android.os.Process.myPid() + "-" + Thread.currentThread().getId() + "] ";
    }

    public static String sanitize(String s) {
        // Null, empty and over-8192-character strings are returned unchanged, without masking.
        if (s == null || s.isEmpty() || s.length() > 8192) {
            return s;
        }
        try {
            String out = s;
            // Searching for earer catches both Bearer and bearer without lowercasing the message
            // first.
            if (out.indexOf("earer") >= 0) {
                out = bearerPattern.matcher(out).replaceAll("$1***");
            }
            if (out.indexOf('"') >= 0) {
                String lower = out.toLowerCase();
                if (containsAny(lower, sensitiveKeywords)) {
                    out = sensitiveJsonPattern.matcher(out)
                        .replaceAll("$1***\"");
                }
            }
            return out;
        } catch (Throwable t) {
            return "[sanitize failed]";
        }
    }

    public static void d(String tag, String msg) {
        // Tag and message are passed as format arguments, so a percent sign inside them is not
        // read as a format directive.
        XLog.d("%s %s", threadTag() + tag, sanitize(msg));
    }

    public static void e(String tag, String msg) {
        XLog.e("%s %s", threadTag() + tag, sanitize(msg));
    }

    public static void i(String tag, String msg) {
        XLog.i("%s %s", threadTag() + tag, sanitize(msg));
    }

    /**
     * Level INFO drops d and v calls; only i, w and e reach the file printer.
     */
    public static void init(Context context) {
        // 初始化XLog
        LogConfiguration config = new LogConfiguration.Builder()
                .logLevel(LogLevel.INFO)
                .tag(context.getString(R.string.global_tag))
                .build();

        File dirFile = new File(context.getCacheDir() + File.separator + "LOG");
        // Files roll over at 2 * 1024 * 1024 = 2,097,152 bytes, and files not modified for 3 * 24
        // * 60 * 60 * 1000 = 259,200,000 ms, three days, are cleaned; that product still fits in
        // an int.
        XLog.init(config
                , new Printer[]{
                        // 写入文件
                        new FilePrinter.Builder(dirFile.getPath())
                                .fileNameGenerator(new DateFileNameGenerator())
                                .flattener(new ClassicFlattener())
                                .backupStrategy(new FileSizeBackupStrategy2(2 * 1024 * 1024, 0))
                                .cleanStrategy(new FileLastModifiedCleanStrategy(3 * 24 * 60 * 60 * 1000))
                                .writer(new SimpleWriter() {
                                    @Override
                                    public void onNewFileCreated(File file) {
                                        super.onNewFileCreated(file);
                                        // Written at the start of every newly created log file, so
                                        // each file carries the device and app details on its own.
                                        String header = "\n>>>>>>>>>>>>>>>> File Header >>>>>>>>>>>>>>>>\n"
                                                + "Device Manufacturer: " + Build.MANUFACTURER + "\n"
                                                + "Device Model       : " + Build.MODEL + "\n"
                                                + "Android Version    : " + Build.VERSION.RELEASE + "\n"
                                                + "Android SDK        : " + Build.VERSION.SDK_INT + "\n"
                                                + "App VersionName    : 3.8.22.0\n"
                                                + "App VersionCode    : 382200\n"
                                                + "<<<<<<<<<<<<<<<< File Header <<<<<<<<<<<<<<<<\n\n";
                                        appendLog(header);
                                    }
                                })
                                .build()
                });
    }

    public static void logArrays(String tag, String msg, int[] arrays) {
        // Logs the LogMask.stats summary of the array rather than its elements.
        i(tag, msg + " " + LogMask.stats(arrays));
    }

    public static void v(String tag, String msg) {
        XLog.v("%s %s", threadTag() + tag, sanitize(msg));
    }

    public static void w(String tag, String msg) {
        XLog.w("%s %s", threadTag() + tag, sanitize(msg));
    }

    public static void e(String tag, String msg, Throwable throwable) {
        XLog.e(String.format("%s %s", threadTag() + tag, sanitize(msg)), throwable);
    }

    public static void logArrays(String logTag, String msg, float[] glucose) {
        i(logTag, msg + " " + LogMask.stats(glucose));
    }

    public static void w(String tag, String msg, Throwable throwable) {
        XLog.w(String.format("%s %s", threadTag() + tag, sanitize(msg)), throwable);
    }
}
