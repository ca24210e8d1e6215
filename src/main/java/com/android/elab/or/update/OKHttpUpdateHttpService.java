/*
 * Gives the update library GET, POST and file download over one OkHttp client. GET puts the
 * parameters in the query and POST in a JSON or form body, as chosen at construction. Both go
 * through enqueue, which reports the body text or an error to the library's callback. Download
 * streams the body to a file, reporting progress per chunk. Every callback runs on OkHttp's
 * background threads, not the main thread.
 */
package com.android.elab.or.update;

import com.google.gson.Gson;
import com.telnono.arch.update.proxy.IUpdateHttpService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The update library's network side on OkHttp. A POST carries the parameters as JSON when
 * isPostJson, else as a form.
 */
public class OKHttpUpdateHttpService implements IUpdateHttpService {
    private final boolean mIsPostJson;
    /**
     * One client for all requests, with 15-second connect and read timeouts.
     */
    private final OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    public OKHttpUpdateHttpService(boolean isPostJson) {
        mIsPostJson = isPostJson;
    }

    @Override
    public void asyncGet(String url, Map<String, Object> params, Callback callback) {
        // HttpUrl.get throws IllegalArgumentException for a malformed url, before any callback is
        // reached.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Values go through String.valueOf, so a null value is sent as the text "null" and 5
            // as "5".
            builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        enqueue(new Request.Builder().url(builder.build()).build(), callback);
    }

    @Override
    public void asyncPost(String url, Map<String, Object> params, Callback callback) {
        RequestBody body;
        if (mIsPostJson) {
            // Gson writes the whole map as one JSON object, so nested values keep their structure,
            // unlike the form branch, which flattens each value to text.
            body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), new Gson().toJson(params));
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                form.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
            body = form.build();
        }
        enqueue(new Request.Builder().url(url).post(body).build(), callback);
    }

    private void enqueue(Request request, Callback callback) {
        mClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Closing the body in try-with-resources releases the connection on both branches.
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful()) {
                        callback.onSuccess(body.string());
                    } else {
                        // A non-2xx status is reported as an IOException naming the code and url,
                        // so the library sees one error path.
                        callback.onError(new IOException("HTTP " + response.code() + " " + request.url()));
                    }
                }
            }
        });
    }

    @Override
    public void download(String url, String path, String fileName, DownloadCallback callback) {
        mClient.newCall(new Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Any existing file under the same name is overwritten.
                File file = new File(path, fileName);
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + url);
                    }
                    file.getParentFile().mkdirs();
                    // contentLength is -1 when the server sends no length; progress is then
                    // reported as 0.
                    long total = body.contentLength();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        // The loop ends when read returns -1 at end of stream.
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            // After 4096 of 8192 bytes this reports 0.5 with total 8192.
                            callback.onProgress(total > 0 ? done / (float) total : 0, total);
                        }
                    }
                    // Called only after both streams have closed, so the file is complete on disk
                    // when the library sees it.
                    callback.onSuccess(file);
                } catch (IOException e) {
                    callback.onError(e);
                }
            }
        });
    }
}
