/*
 * Plain data holder filled by IUpdateParser and read by UpdateManager and UpdateDialog to decide
 * whether, how and where to download.
 */
package com.telnono.arch.update.entity;

/**
 * What a version check found: whether there is an update, whether it is forced, and where and how
 * the new package is downloaded.
 */
public class UpdateEntity {
    /**
     * Checked first by onParsed; false ends the check with CHECK_NO_NEW_VERSION.
     */
    private boolean hasUpdate;
    /**
     * True makes UpdateDialog non-cancelable and hides its close and ignore controls.
     */
    private boolean isForce;
    private int versionCode;
    private String versionName;
    private String updateContent;
    /**
     * Its last path segment becomes the saved file name.
     */
    private String downloadUrl;
    /**
     * Null or empty skips verification of the downloaded file.
     */
    private String md5;
    /**
     * A byte count, shown through Formatter.formatShortFileSize.
     */
    private long size;
    /**
     * Directory passed to the HTTP service as the download target path.
     */
    private String apkCacheDir;

    public boolean isHasUpdate() {
        return hasUpdate;
    }

    public void setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    public boolean isForce() {
        return isForce;
    }

    public void setForce(boolean force) {
        isForce = force;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getApkCacheDir() {
        return apkCacheDir;
    }

    public void setApkCacheDir(String apkCacheDir) {
        this.apkCacheDir = apkCacheDir;
    }
}
