/*
 * Exception carrying a numeric step code from the constants below. Its message is the code, a
 * colon and the text; for example, 2004 with "no new version" gives "2004: no new version".
 */
package com.telnono.arch.update.entity;

/**
 * A failed update step; the code tells which step failed.
 */
public class UpdateError extends Exception {
    public static final int CHECK_NET_REQUEST = 2000;
    public static final int CHECK_NO_WIFI = 2001;
    public static final int CHECK_NO_NEW_VERSION = 2004;
    public static final int CHECK_PARSE = 2006;
    public static final int DOWNLOAD_FAILED = 4000;

    private final int code;

    public UpdateError(int code, String message) {
        super(code + ": " + message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
