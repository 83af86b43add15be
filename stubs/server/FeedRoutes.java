/*
 * Stand-in for the app's backend (part of the replacement server in stubs/server): feeds. A
 * user's articles (or everyone's) page by page with laud and unlaud, and the short-video wall with
 * the video call, which is refused between users of the same sex.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;

import java.util.List;

final class FeedRoutes {
    private FeedRoutes() {
    }

    static void register(StubServer s, State st) {
        s.on(BaseNetWorkAllApi.APP_DYNAMIC_LIST, r -> articles(st, r.caller("userId"), r.str("otherId", ""),
                r.num("page", 1), r.num("pageSize", 20)));
        s.on(BaseNetWorkAllApi.APP_DYNAMIC_LAUD, r -> laud(st, r.caller("userId"), r.need("trendsId"), true));
        s.on(BaseNetWorkAllApi.APP_DYNAMIC_UNLAUD, r -> laud(st, r.caller("userId"), r.need("trendsId"), false));
        s.on(BaseNetWorkAllApi.APP_VIDEO_WALL, r -> wall(st, r.caller("userId"), r.str("otherId", ""),
                r.num("page", 1)));
        s.on(BaseNetWorkAllApi.APP_VIDEO_CALL, r -> call(st, r.caller("userId"), r.need("toUserId")));
    }

    static JsonObject articleView(State st, JsonObject a, int uid) {
        JsonObject v = State.copy(a, "lauds");
        JsonObject author = st.user(State.num(a, "userId"));
        v.addProperty("nick", State.str(author, "nick", ""));
        v.addProperty("pic", State.str(author, "pic", ""));
        v.addProperty("action", State.contains(State.ints(a, "lauds"), uid) ? 1 : 0);
        v.addProperty("laudCount", State.ints(a, "lauds").size());
        return v;
    }

    /** otherId "" lists everybody's articles, else that user's; newest first. */
    static JsonElement articles(State st, JsonObject u, String otherId, int page, int pageSize) {
        if (!otherId.isEmpty() && st.user(otherId) == null) throw Req.fail("用户不存在");
        List<JsonObject> list = st.where("articles", a -> otherId.isEmpty() || otherId.equals(State.str(a, "userId")));
        list.sort((a, b) -> State.str(b, "createTime", "").compareTo(State.str(a, "createTime", "")));
        JsonArray out = new JsonArray();
        for (JsonObject a : State.page(list, page, pageSize, false)) out.add(articleView(st, a, UserRoutes.id(u)));
        return out;
    }

    static Object laud(State st, JsonObject u, String id, boolean on) {
        JsonObject a = st.find("articles", "id", id);
        if (a == null) throw Req.fail("动态不存在");
        int uid = UserRoutes.id(u);
        JsonArray lauds = State.ints(a, "lauds");
        if (on) {
            if (State.contains(lauds, uid)) throw Req.fail("已点赞");
            lauds.add(uid);
        } else {
            if (!State.contains(lauds, uid)) throw Req.fail("还没有点赞");
            State.removeValue(lauds, uid);
        }
        return StubServer.ok(on ? "点赞成功" : "已取消点赞", articleView(st, a, uid));
    }

    /** Other users' videos (or one user's), newest first, one page of 10. */
    static JsonElement wall(State st, JsonObject u, String otherId, int page) {
        int uid = UserRoutes.id(u);
        List<JsonObject> list = st.where("videos", v -> otherId.isEmpty()
                ? State.num(v, "userId") != uid : otherId.equals(State.str(v, "userId")));
        list.sort((a, b) -> State.str(b, "createTime", "").compareTo(State.str(a, "createTime", "")));
        JsonArray out = new JsonArray();
        for (JsonObject v : State.page(list, page, st.settingInt("pageSize", 10), false)) {
            JsonObject owner = st.user(State.num(v, "userId"));
            if (owner == null) continue;
            JsonObject row = UserRoutes.card(owner);
            row.addProperty("id", State.num(owner, "id"));
            row.addProperty("videoId", State.num(v, "id"));
            row.addProperty("video", State.str(v, "video", ""));
            out.add(row);
        }
        return out;
    }

    /** Rings another user: refused for an unknown user, oneself, or the same sex. */
    static Object call(State st, JsonObject u, String toUserId) {
        JsonObject to = st.user(toUserId);
        if (to == null) throw Req.fail("用户不存在");
        if (State.num(to, "id") == UserRoutes.id(u)) throw Req.fail("不能呼叫自己");
        if (State.num(to, "sex") == State.num(u, "sex")) throw Req.fail("同性之间,禁止交流");
        JsonObject c = new JsonObject();
        c.addProperty("fromUserId", UserRoutes.id(u));
        c.addProperty("toUserId", State.num(to, "id"));
        c.addProperty("state", "calling");
        c.addProperty("createTime", State.now());
        st.add("calls", c);
        JsonObject d = UserRoutes.card(to);
        d.addProperty("id", State.num(to, "id"));
        d.addProperty("callId", State.num(c, "id"));
        d.addProperty("state", "calling");
        return StubServer.ok("呼叫中", d);
    }
}
