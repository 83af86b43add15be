/*
 * Stand-in for BaseNetWorkAllApi of the maker's network module (com.tencent.RxRetrofitHttp, not
 * published): the server paths the app calls, relative to EasyHttp.getBaseUrl(). The stub server
 * in stubs/server answers each of them. Paths the view models send are appended at the end.
 */
package com.tencent.RxRetrofitHttp.api;

public final class BaseNetWorkAllApi {

    private BaseNetWorkAllApi() {
    }

    // Tags (labels) of the signed-in user
    public static final String APP_getBiaoqian = "api/app/getBiaoqian";
    public static final String APP_upBiaoqian = "api/app/upBiaoqian";

    // Fans and follows
    public static final String APP_fensilsit = "api/app/fensilsit";
    public static final String APP_appguanzhuandfensi = "api/app/appguanzhuandfensi";

    // Certification and file upload
    public static final String APP_realNameAuth = "api/app/realNameAuth";
    public static final String APP_carAuth = "api/app/carAuth";
    public static final String APP_eduAuth = "api/app/eduAuth";
    public static final String APP_UPLOAD = "api/app/upload";

    // Personal page
    public static final String APP_getTgiftQiang = "api/app/getTgiftQiang";
    public static final String APP_USERAUTHSTATUS = "api/app/userAuthStatus";
    public static final String getUserOnLine = "api/app/getUserOnLine";

    // Delivery addresses (list and save share one path) and goods
    public static final String APP_ADD_ADDRESS = "api/shop/address";
    public static final String APP_GOODSLIST = "api/shop/goodsList";

    // Circles
    public static final String APP_GET_CIRCLE_LIST_RECOMMEND_REFRESH = "api/circle/recommendRefresh";
    public static final String APP_CIRCLE_GUARD_MODIFY = "api/circle/guardModify";
    public static final String CIRCLE_STATISTICS = "api/circle/statistics";

    // Groups
    public static final String GROUP_PREVIEW_DETAIL = "api/group/previewDetail";
    public static final String APPLY_GROUP_FREE_JOIN = "api/group/applyFreeJoin";
    public static final String APPLY_GROUP_PAY_JOIN = "api/group/applyPayJoin";
    public static final String APPLY_REJECT_JOIN_GROUP = "api/group/rejectJoin";
    public static final String APPLY_AGREE_JOIN_GROUP = "api/group/agreeJoin";

    // Invites
    public static final String INVITE_RECORD = "api/invite/record";

    // Paths sent by the view models (appended by their owner)
    public static final String APP_CIRCLE_UPDATE = "api/circle/update";
    public static final String APP_CIRCLE_QUIT = "api/circle/quit";
    public static final String APP_CIRCLE_DYNAMIC_LIST = "api/circle/dynamicList";
    public static final String APP_CIRCLE_DYNAMIC_LIKE = "api/circle/likeDynamic";
    public static final String APP_CIRCLE_DYNAMIC_UNLIKE = "api/circle/cancelLikeDynamic";
    public static final String APP_CIRCLE_DYNAMIC_DELETE = "api/circle/deleteDynamic";
    public static final String APP_CIRCLE_DYNAMIC_TOP = "api/circle/setTop";
    public static final String APP_CIRCLE_DYNAMIC_ESSENCE = "api/circle/setEssence";
    public static final String APP_CIRCLE_RECOMMEND = "api/circle/recommend";
    public static final String APP_CIRCLE_LIST = "api/circle/list";
    public static final String APP_CIRCLE_SIGN_IN_INFO = "api/circle/signInInfo";
    public static final String APP_GROUP_INFO = "api/group/info";
    public static final String APP_GROUP_QUIT = "api/group/quit";
    public static final String APP_GROUP_APPLY_LIST = "api/group/applyList";
    public static final String APP_DYNAMIC_LIST = "api/dynamic/list";
    public static final String APP_DYNAMIC_LAUD = "api/dynamic/laud";
    public static final String APP_DYNAMIC_UNLAUD = "api/dynamic/unlaud";
    public static final String APP_VIDEO_WALL = "api/video/wall";
    public static final String APP_VIDEO_CALL = "api/video/call";
    public static final String APP_INVITE_LIST = "api/invite/list";
    public static final String INVITE_BIND_AUTH = "api/invite/bindAuth";
    public static final String INVITE_BIND_EMAIL = "api/invite/bindEmail";

    // Paths sent by the screens (sign-in, edit profile, personal page)
    public static final String APP_login = "api/user/login";
    public static final String APP_getUserInfo = "api/user/info";
    public static final String APP_upUserInfo = "api/user/update";
    public static final String APP_getCityList = "api/user/cityList";
    public static final String APP_getWorkList = "api/user/workList";
    public static final String APP_getOtherUserInfo = "api/user/otherInfo";
}
