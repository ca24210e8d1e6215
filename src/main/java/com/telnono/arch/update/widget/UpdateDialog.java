/*
 * Builds the prompt from an UpdateEntity. For the 升级 button it passes itself to
 * UpdateManager.download as the DownloadCallback, so progress, success and error arrive here on
 * the main thread. The background button passes no listener and closes at once, so that download
 * reports only through XUpdate.
 */
package com.telnono.arch.update.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;

import com.telnono.arch.R;
import com.telnono.arch.databinding.XupdateDialogUpdateBinding;
import com.telnono.arch.update.UpdateManager;
import com.telnono.arch.update.entity.UpdateEntity;
import com.telnono.arch.update.proxy.IUpdateHttpService;

import java.io.File;

/**
 * The update prompter: version, size and notes of the new version; 升级 downloads it here with
 * progress, 后台更新 downloads it after closing. A forced update cannot be closed.
 */
public class UpdateDialog extends Dialog implements IUpdateHttpService.DownloadCallback {
    private final XupdateDialogUpdateBinding mBinding;

    public UpdateDialog(Context context, UpdateEntity entity, UpdateManager manager, boolean supportBackgroundUpdate) {
        super(context, R.style.dialog);
        mBinding = XupdateDialogUpdateBinding.inflate(LayoutInflater.from(context));
        setContentView(mBinding.getRoot());
        boolean force = entity.isForce();
        // A forced update also blocks the back key, on top of hiding the close and ignore controls
        // below.
        setCancelable(!force);
        mBinding.tvTitle.setText("是否升级到" + entity.getVersionName() + "版本？");
        mBinding.tvUpdateInfo.setText("新版本大小：" + Formatter.formatShortFileSize(context, entity.getSize())
                + "\n\n" + entity.getUpdateContent());
        // The bar stays hidden until a download starts from this dialog.
        mBinding.npbProgress.setVisibility(View.GONE);
        mBinding.btnBackgroundUpdate.setVisibility(supportBackgroundUpdate ? View.VISIBLE : View.GONE);
        mBinding.tvIgnore.setVisibility(force ? View.GONE : View.VISIBLE);
        mBinding.llClose.setVisibility(force ? View.GONE : View.VISIBLE);
        mBinding.ivClose.setOnClickListener(v -> dismiss());
        mBinding.tvIgnore.setOnClickListener(v -> dismiss());
        mBinding.btnUpdate.setOnClickListener(v -> {
            // Swapping the button for the bar before the download starts hides the button, so it
            // cannot start a second download while one runs.
            showProgress(true);
            manager.download(entity, this);
        });
        mBinding.btnBackgroundUpdate.setOnClickListener(v -> {
            manager.download(entity, null);
            dismiss();
        });
    }

    private void showProgress(boolean downloading) {
        mBinding.npbProgress.setProgress(0);
        mBinding.npbProgress.setVisibility(downloading ? View.VISIBLE : View.GONE);
        mBinding.btnUpdate.setVisibility(downloading ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onProgress(float progress, long total) {
        // progress is taken as a fraction, so 0.426 becomes 43; setProgress clamps anything
        // outside 0–100.
        mBinding.npbProgress.setProgress(Math.round(progress * 100));
    }

    @Override
    public void onSuccess(File file) {
        // UpdateManager calls this before it starts the install, so the dialog closes first.
        dismiss();
    }

    @Override
    public void onError(Throwable throwable) {
        // Brings the button back with the bar reset to 0, so the user can retry.
        showProgress(false);
    }
}
