package com.telnono.arch.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.util.concurrent.ExecutionException;

public class GlideCache {
    /**
     * Downloads url into Glide's disk cache. get() blocks the calling thread until the request
     * ends and rethrows failures as ExecutionException.
     */
    public GlideCache(Context context, String url) throws ExecutionException, InterruptedException {
        Glide.with(context)
                .asFile()
                .load(url)
                .downloadOnly(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL)
                .get();
    }
}
