/*
 * Stand-in for GetRequest of the maker's network module (com.tencent.RxRetrofitHttp, not
 * published): a GET whose fields (and timeStamp) travel in the query string.
 */
package com.tencent.RxRetrofitHttp.request;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request build(HttpUrl httpUrl, Request.Builder builder) {
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        for (Map.Entry<String, String> field : fields().entrySet()) {
            urlBuilder.addQueryParameter(field.getKey(), field.getValue());
        }
        return builder.url(urlBuilder.build()).get().build();
    }
}
