/*
 * Stand-in for HttpParams of the maker's network module (com.tencent.RxRetrofitHttp, not
 * published): the fields of one request. Text fields go out as form fields (or the query of a GET);
 * a file field makes the request body multipart, one part named by its key.
 */
package com.tencent.RxRetrofitHttp.model;

import com.tencent.RxRetrofitHttp.body.UIProgressResponseCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HttpParams {

    /** Text fields in the order they were put; a second put of a key replaces its value. */
    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();
    /** File parts by key; one key may carry several files. */
    public final LinkedHashMap<String, List<FileWrapper>> fileParamsMap = new LinkedHashMap<>();

    public HttpParams() {
    }

    /** A null key or value is left out, since a form field cannot carry null. */
    public void put(String key, String value) {
        if (key != null && value != null) {
            urlParamsMap.put(key, value);
        }
    }

    /** Adds a file part under key, sent with fileName; progress, when given, hears of the upload. */
    public void put(String key, File file, String fileName, UIProgressResponseCallBack progress) {
        if (key == null || file == null) {
            return;
        }
        List<FileWrapper> files = fileParamsMap.get(key);
        if (files == null) {
            files = new ArrayList<>();
            fileParamsMap.put(key, files);
        }
        files.add(new FileWrapper(file, fileName != null ? fileName : file.getName(), progress));
    }

    /** Copies every field of other into this one. */
    public void put(HttpParams other) {
        if (other == null) {
            return;
        }
        urlParamsMap.putAll(other.urlParamsMap);
        for (Map.Entry<String, List<FileWrapper>> entry : other.fileParamsMap.entrySet()) {
            for (FileWrapper wrapper : entry.getValue()) {
                put(entry.getKey(), wrapper.file, wrapper.fileName, wrapper.progress);
            }
        }
    }

    /** One file part: the file, the name it is sent under and its optional progress listener. */
    public static final class FileWrapper {
        public final File file;
        public final String fileName;
        public final UIProgressResponseCallBack progress;

        FileWrapper(File file, String fileName, UIProgressResponseCallBack progress) {
            this.file = file;
            this.fileName = fileName;
            this.progress = progress;
        }
    }
}
