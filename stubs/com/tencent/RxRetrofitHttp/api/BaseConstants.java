/*
 * Stand-in for BaseConstants of the maker's network module (com.tencent.RxRetrofitHttp, not
 * published): the FileProvider authority that the photo picker's camera capture writes through.
 * The manifest declares androidx.core.content.FileProvider under this authority.
 */
package com.tencent.RxRetrofitHttp.api;

public final class BaseConstants {

    public static final String APP_FileProvider = "com.torteren.secondmoveliveproject.fileprovider";

    private BaseConstants() {
    }
}
