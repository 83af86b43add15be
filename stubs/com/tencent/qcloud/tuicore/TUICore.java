/*
 * Stand-in for TUICore of Tencent's chat UI kit (com.tencent.qcloud.tuicore, not served in the
 * registry). The kit's chat screens are not part of this app, so startActivity opens nothing: it
 * keeps the last requested screen name and its parameters, readable through the getters.
 */
package com.tencent.qcloud.tuicore;

import android.os.Bundle;

public final class TUICore {

    private static String lastActivityName;
    private static Bundle lastParam;

    private TUICore() {
    }

    public static synchronized void startActivity(String activityName, Bundle param) {
        lastActivityName = activityName;
        lastParam = param == null ? null : new Bundle(param);
    }

    public static synchronized String getLastActivityName() {
        return lastActivityName;
    }

    public static synchronized Bundle getLastParam() {
        return lastParam;
    }
}
