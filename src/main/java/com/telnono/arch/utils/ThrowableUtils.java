package com.telnono.arch.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class ThrowableUtils {

    private ThrowableUtils() {
    }

    /**
     * The stack trace with all its causes, as printStackTrace writes it.
     */
    public static String getFullStackTrace(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
