/*
 * Stand-in for V2TIMManager of the Tencent IM SDK (com.tencent.imsdk.v2, not served in the
 * registry). The IM service cannot be reached from here, so the signed-in user's IM profile is
 * kept in this process: setSelfInfo copies the fields that were set into it and reports success.
 */
package com.tencent.imsdk.v2;

public final class V2TIMManager {

    private static final V2TIMManager INSTANCE = new V2TIMManager();

    private final V2TIMUserFullInfo selfInfo = new V2TIMUserFullInfo();

    private V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    /** Copies the set fields of info into the local profile, then calls callback.onSuccess(). */
    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        synchronized (selfInfo) {
            if (info.getFaceUrl() != null) {
                selfInfo.setFaceUrl(info.getFaceUrl());
            }
            if (info.getNickName() != null) {
                selfInfo.setNickname(info.getNickName());
            }
            if (info.hasLevel()) {
                selfInfo.setLevel(info.getLevel());
            }
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** The locally kept profile of the signed-in user. */
    public V2TIMUserFullInfo getSelfInfo() {
        return selfInfo;
    }
}
