/*
 * Stand-in for V2TIMUserFullInfo of the Tencent IM SDK (com.tencent.imsdk.v2, not served in the
 * registry): the IM profile fields the app sets (avatar URL, nickname, level). A field never set
 * stays null, so setSelfInfo leaves it unchanged.
 */
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {

    private String faceUrl;
    private String nickName;
    private Integer level;

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setNickname(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /** The level, or 0 when never set. */
    public int getLevel() {
        return level == null ? 0 : level;
    }

    boolean hasLevel() {
        return level != null;
    }
}
