/*
 * The app's link to the Tencent IM service. That service is not reachable here, so the
 * helper keeps its state in memory: the avatar the profile screens hand it, and the user infos
 * loaded after the IM profile was updated, which come from that local avatar.
 */
package com.torteren.secondmoveliveproject.TXKit;

public final class TencentIMHelper {

    private static final TencentIMHelper INSTANCE = new TencentIMHelper();

    private String avatar;
    private String loadedAvatar;

    private TencentIMHelper() {
    }

    public static TencentIMHelper getInstance() {
        return INSTANCE;
    }

    public void setAvatar(String url) {
        avatar = url;
    }

    /** Reloads the signed-in user's IM infos (here: the avatar set last). */
    public void getUserInfos() {
        loadedAvatar = avatar;
    }

    /** The avatar of the user infos loaded last; null before the first load. */
    public String getAvatar() {
        return loadedAvatar;
    }
}
