package com.brirelor.shortvideo.ClassFile;

import java.util.Locale;

public class Utils {

    /**
     * The download dialog's progress line, such as "1.5Mb/10.00Mb". An unknown total (-1) reads
     * as "-0.00Mb".
     */
    public static String getProgressDisplayLine(long currentBytes, long totalBytes) {
        return String.format(Locale.ENGLISH, "%.1fMb/%.2fMb", toMb(currentBytes), toMb(totalBytes));
    }

    private static double toMb(long bytes) {
        return bytes / (1024.0 * 1024.0);
    }
}
