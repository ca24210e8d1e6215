// Stands in for Tencent's IM SDK (com.tencent.imsdk): in-process replacement, see TIMServer.
package com.tencent.imsdk;

import java.util.ArrayList;

public class TIMImageElem extends TIMElem {
    private String path = "";
    private final ArrayList<TIMImage> images = new ArrayList<>();

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /** Empty until the message is sent; the "upload" then gives the image the URL file://path. */
    public ArrayList<TIMImage> getImageList() {
        return images;
    }

    void upload() {
        if (!images.isEmpty() || path == null || path.isEmpty()) return;
        images.add(new TIMImage("file://" + path));
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Image;
    }
}
