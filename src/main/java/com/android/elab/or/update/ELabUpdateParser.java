/*
 * Turns an update-check JSON response into an UpdateEntity synchronously. Gson maps the text to
 * UpdateResultBean. Only when its status code equals LiveDataEvent.SUCCESS are the update flags
 * and download details copied over. Otherwise a freshly constructed entity is returned with
 * nothing set by this method.
 */
package com.android.elab.or.update;

import com.android.elab.or.bean.UpdateBean;
import com.android.elab.or.bean.UpdateResultBean;
import com.android.elab.or.vm.LiveDataEvent;
import com.google.gson.Gson;
import com.telnono.arch.update.entity.UpdateEntity;
import com.telnono.arch.update.listener.IUpdateParseCallback;
import com.telnono.arch.update.proxy.IUpdateParser;
import com.telnono.arch.utils.Utils;

public class ELabUpdateParser implements IUpdateParser {

    @Override
    public boolean isAsyncParser() {
        // Returning false reports this parser as synchronous; the callback-based overload below
        // has an empty body.
        return false;
    }

    @Override
    public void parseJson(String json, IUpdateParseCallback callback) throws Exception {
    }

    @Override
    public UpdateEntity parseJson(String json) throws Exception {
        UpdateEntity updateEntity = new UpdateEntity();
        UpdateResultBean updateResultBean = new Gson().fromJson(json, UpdateResultBean.class);
        if(updateResultBean.getStatusCode().equals(LiveDataEvent.SUCCESS)){
            UpdateBean updateBean = updateResultBean.getData();
            // A status of 0 means no update, 1 an optional update and 2 a forced one. Any other
            // value leaves both flags unset by this switch, though the download fields are still
            // copied.
            switch (updateBean.getStatus()){
                case 0:
                    updateEntity.setHasUpdate(false);
                    break;
                case 1:
                    updateEntity.setHasUpdate(true);
                    updateEntity.setForce(false);
                    break;
                case 2:
                    updateEntity.setHasUpdate(true);
                    updateEntity.setForce(true);
                    break;
            }
            updateEntity.setDownloadUrl(updateBean.getDownloadUrl());
            updateEntity.setMd5(updateBean.getFileMd5());
            updateEntity.setSize(updateBean.getFileSize());
            updateEntity.setVersionCode(updateBean.getCode());
            updateEntity.setVersionName(updateBean.getName());
            // The downloaded package is to be cached under the application's cache directory,
            // given as an absolute path.
            updateEntity.setApkCacheDir(Utils.getApp().getCacheDir().getAbsolutePath());
            updateEntity.setUpdateContent(updateBean.getContent());
        }
        return updateEntity;
    }
}
