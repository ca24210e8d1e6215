package com.android.elab.or.utils;

import java.io.File;
import java.util.Locale;

public class FileUtils {

    /**
     * Size of the file in bytes (0 when absent).
     */
    public static int getPictureSize(String path) {
        return (int) new File(path).length();
    }

    /**
     * A byte count as text, e.g. 1536 -> "1.50KB".
     */
    public static String toFileSize(long size) {
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024.0);
        }
        return String.format(Locale.US, "%.2fMB", size / (1024.0 * 1024.0));
    }
}
