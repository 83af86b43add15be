/*
 * Stand-in for PostRequest of the maker's network module (com.tencent.RxRetrofitHttp, not
 * published): a POST whose body is
 * - the JSON given to upJson (the text fields then travel in the query string), else
 * - multipart/form-data when HttpParams holds a file (text fields as parts, each file a part named
 *   by its key, its progress listener told on the main thread), else
 * - application/x-www-form-urlencoded text fields.
 */
package com.tencent.RxRetrofitHttp.request;

import android.os.SystemClock;

import com.tencent.RxRetrofitHttp.body.UIProgressResponseCallBack;
import com.tencent.RxRetrofitHttp.model.HttpParams;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.BufferedSink;

public class PostRequest extends BaseRequest<PostRequest> {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private String json;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest upJson(String json) {
        this.json = json;
        return this;
    }

    @Override
    protected Request build(HttpUrl httpUrl, Request.Builder builder) {
        Map<String, String> fields = fields();
        RequestBody body;
        if (json != null) {
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            for (Map.Entry<String, String> field : fields.entrySet()) {
                urlBuilder.addQueryParameter(field.getKey(), field.getValue());
            }
            httpUrl = urlBuilder.build();
            body = RequestBody.create(json, JSON);
        } else if (!params.fileParamsMap.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> field : fields.entrySet()) {
                multipart.addFormDataPart(field.getKey(), field.getValue());
            }
            for (Map.Entry<String, List<HttpParams.FileWrapper>> entry : params.fileParamsMap.entrySet()) {
                for (HttpParams.FileWrapper file : entry.getValue()) {
                    multipart.addFormDataPart(entry.getKey(), file.fileName,
                            new FileBody(file.file, file.fileName, file.progress));
                }
            }
            body = multipart.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> field : fields.entrySet()) {
                form.add(field.getKey(), field.getValue());
            }
            body = form.build();
        }
        return builder.url(httpUrl).post(body).build();
    }

    /** A file part that counts the bytes written and reports them, at most every 100 ms and at the end. */
    private static final class FileBody extends RequestBody {
        private final File file;
        private final MediaType type;
        private final UIProgressResponseCallBack progress;

        FileBody(File file, String fileName, UIProgressResponseCallBack progress) {
            this.file = file;
            String guessed = URLConnection.guessContentTypeFromName(fileName);
            this.type = MediaType.parse(guessed != null ? guessed : "application/octet-stream");
            this.progress = progress;
        }

        @Override
        public MediaType contentType() {
            return type;
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            long written = 0;
            long lastReport = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = new FileInputStream(file)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    sink.write(buffer, 0, n);
                    written += n;
                    long now = SystemClock.uptimeMillis();
                    if (progress != null && written < total && now - lastReport >= 100) {
                        lastReport = now;
                        report(written, total, false);
                    }
                }
            }
            if (progress != null) {
                report(written, total, true);
            }
        }

        private void report(final long written, final long total, final boolean done) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    progress.onUIResponseProgress(written, total, done);
                }
            });
        }
    }
}
