/*
 * Stand-in for Tencent's MMKV (com.tencent:mmkv), which runs only on its native library: a small
 * key-value store with the members this app calls, kept in one properties file per store under the
 * app's files dir (mmkv/<id>), written through on every change.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class MMKV {
    private static final String DEFAULT_ID = "mmkv.default";
    private static File sRootDir;

    private final String mmapID;

    private MMKV(String mmapID) {
        this.mmapID = mmapID;
    }

    /**
     * Points every store at this app's files dir; returns that dir.
     */
    public static String initialize(Context context) {
        sRootDir = new File(context.getFilesDir(), "mmkv");
        sRootDir.mkdirs();
        return sRootDir.getAbsolutePath();
    }

    /**
     * A handle on the default store; it reads the files of the dir set by the latest initialize.
     */
    public static MMKV defaultMMKV() {
        if (sRootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(DEFAULT_ID);
    }

    public boolean putString(String key, String value) {
        return encode(key, value);
    }

    public String getString(String key, String defValue) {
        String value = load().getProperty(key);
        return value == null ? defValue : value;
    }

    public boolean encode(String key, String value) {
        Properties properties = load();
        if (value == null) {
            properties.remove(key);
        } else {
            properties.setProperty(key, value);
        }
        return save(properties);
    }

    public String decodeString(String key) {
        return getString(key, null);
    }

    /**
     * Stores the parcel bytes of value (null removes the key).
     */
    public boolean encode(String key, Parcelable value) {
        if (value == null) {
            return encode(key, (String) null);
        }
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            return encode(key, Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP));
        } finally {
            parcel.recycle();
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        String value = decodeString(key);
        if (value == null) {
            return null;
        }
        byte[] bytes = Base64.decode(value, Base64.NO_WRAP);
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) tClass.getField("CREATOR").get(null);
            return creator.createFromParcel(parcel);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(tClass + " has no CREATOR", e);
        } finally {
            parcel.recycle();
        }
    }

    public void clearAll() {
        save(new Properties());
    }

    private File file() {
        return new File(sRootDir, mmapID);
    }

    private synchronized Properties load() {
        Properties properties = new Properties();
        File file = file();
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                properties.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read " + file, e);
            }
        }
        return properties;
    }

    private synchronized boolean save(Properties properties) {
        try (OutputStream out = new FileOutputStream(file())) {
            properties.store(out, null);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
