/*
 * Stand-in for the app's backend (part of the replacement server in stubs/server): users. Sign-in,
 * the signed-in user's profile, another user's page data, online status, gifts and labels, auth
 * badges, tags, fans and follows, and the edit-profile city and job lists with their saves.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class UserRoutes {
    private UserRoutes() {
    }

    static void register(StubServer s, State st) {
        s.on(BaseNetWorkAllApi.APP_getBiaoqian, r -> tags(st, r.user()));
        s.on(BaseNetWorkAllApi.APP_upBiaoqian, r -> saveTags(st, r.user(), r.need("biaoqian")));
        s.on(BaseNetWorkAllApi.APP_fensilsit, r -> fans(st, r.user(), r.num("pageno", 1)));
        s.on(BaseNetWorkAllApi.APP_appguanzhuandfensi, r -> follow(st, r.user(), r.need("userid"), r.need("leixing")));
        s.on(BaseNetWorkAllApi.APP_getTgiftQiang, r -> giftsAndLabels(st, target(st, r, "userid")));
        s.on(BaseNetWorkAllApi.APP_USERAUTHSTATUS, r -> authBadges(st, target(st, r, "userId")));
        s.on(BaseNetWorkAllApi.getUserOnLine, r -> online(st, r.need("ids")));
        s.on(BaseNetWorkAllApi.APP_login, r -> signIn(st, r.need("phone")));
        s.on(BaseNetWorkAllApi.APP_getUserInfo, r -> profile(st, r.user()));
        s.on(BaseNetWorkAllApi.APP_upUserInfo, r -> updateProfile(st, r.user(), r));
        s.on(BaseNetWorkAllApi.APP_getCityList, r -> cities(st));
        s.on(BaseNetWorkAllApi.APP_getWorkList, r -> industries(st));
        s.on(BaseNetWorkAllApi.APP_getOtherUserInfo, r -> otherUser(st, r.caller(null), target(st, r, "userid")));
    }

    /** The user a page is about: the named id, or the caller when none is named. */
    static JsonObject target(State st, Req r, String key) {
        String id = r.str(key);
        if (id == null || id.isEmpty()) return r.caller(null);
        JsonObject u = st.user(id);
        if (u == null) throw Req.fail("用户不存在");
        return u;
    }

    static int id(JsonObject o) {
        return State.num(o, "id");
    }

    // ---- sign-in and profile ----

    /** Signs a registered phone number in: a new token for its user, and the user's profile. */
    static JsonElement signIn(State st, String phone) {
        JsonObject u = st.find("users", "phone", phone);
        if (u == null) throw Req.fail("该手机号未注册");
        u.addProperty("onlinestatus", 1);
        JsonObject out = new JsonObject();
        out.addProperty("token", st.newToken(id(u)));
        out.addProperty("userId", id(u));
        out.add("user", profile(st, u));
        return out;
    }

    /** The MinePersonalBean.data shape: the stored user plus the figures worked out from state. */
    static JsonObject profile(State st, JsonObject u) {
        int uid = id(u);
        JsonObject p = State.copy(u, "phone", "authStatus", "biaoqian", "cityId", "areaId", "jobId", "email",
                "payAccount", "inviteBindAuth", "inviteFromsAuth", "invitedBy", "income");
        p.addProperty("loginname", State.str(u, "phone", ""));
        p.addProperty("fansnum", st.where("follows", f -> State.num(f, "followId") == uid).size());
        p.addProperty("fansnumall", State.num(p, "fansnum"));
        p.addProperty("guanzhu", st.where("follows", f -> State.num(f, "userId") == uid).size());
        p.addProperty("dongtai", st.where("articles", a -> State.num(a, "userId") == uid).size());
        p.addProperty("dongtaiall", State.num(p, "dongtai"));
        p.addProperty("biaoqianname", String.join(",", tagNames(st, u)));
        p.addProperty("address", address(st, u));
        p.addProperty("zhiyename", job(st, u));
        p.addProperty("status", authStatus(u, "REAL"));
        JsonObject vip = new JsonObject();
        vip.addProperty("isVip", State.str(u, "isVip", "0"));
        p.add("vipMap", vip);
        p.remove("isVip");
        JsonArray auths = new JsonArray();
        for (JsonObject t : st.all("authTypes")) {
            JsonObject a = new JsonObject();
            a.addProperty("authNameEn", State.str(t, "authNameEn"));
            a.addProperty("authName", State.str(t, "authName"));
            a.addProperty("status", authStatus(u, State.str(t, "authNameEn")));
            auths.add(a);
        }
        p.add("userAuthDtoList", auths);
        if (!p.has("signatureDto")) p.add("signatureDto", JsonNull.INSTANCE);
        if (!p.has("minimgmoney")) p.addProperty("minimgmoney", "0");
        return p;
    }

    /** 0 = not applied, 1 = under review, 2 = passed, 3 = refused. */
    static int authStatus(JsonObject u, String kind) {
        JsonObject a = u.has("authStatus") ? u.getAsJsonObject("authStatus") : null;
        return a == null ? 0 : State.num(a, kind);
    }

    static void setAuthStatus(JsonObject u, String kind, int status) {
        if (!u.has("authStatus")) u.add("authStatus", new JsonObject());
        u.getAsJsonObject("authStatus").addProperty(kind, status);
    }

    /** A short form of a user for list rows. */
    static JsonObject card(JsonObject u) {
        JsonObject c = new JsonObject();
        c.addProperty("userId", id(u));
        c.addProperty("nick", State.str(u, "nick", ""));
        c.addProperty("pic", State.str(u, "pic", ""));
        c.addProperty("sex", State.num(u, "sex"));
        c.addProperty("age", State.num(u, "age"));
        c.addProperty("usercode", State.str(u, "usercode", ""));
        c.addProperty("onlinestatus", State.num(u, "onlinestatus") == 1 ? 1 : 2);
        return c;
    }

    /** The GetOtherUserDataBean.data shape for PersonalDetailsActivity, seen by the caller. */
    static JsonObject otherUser(State st, JsonObject caller, JsonObject u) {
        JsonObject d = card(u);
        d.addProperty("id", id(u));
        d.addProperty("xingxiang", State.str(u, "xingxiang", ""));
        d.addProperty("definition", State.str(u, "definition", ""));
        d.addProperty("mysign", State.str(u, "mysign", ""));
        d.addProperty("isVip", State.str(u, "isVip", "0"));
        int callerId = caller == null ? 0 : id(caller);
        d.addProperty("isFollow", st.first("follows", f -> State.num(f, "userId") == callerId
                && State.num(f, "followId") == id(u)) != null ? 1 : 0);
        // The user's own circle: the first one they created.
        JsonObject circle = st.first("circles", c -> State.num(c, "userId") == id(u));
        if (circle != null) {
            d.addProperty("minGroupId", State.str(circle, "id"));
            d.addProperty("minGroupName", State.str(circle, "minGroupName", ""));
            d.addProperty("groupHeads", State.str(circle, "groupHeads", ""));
            d.addProperty("trendsNum", st.where("posts", p -> State.num(p, "groupId") == id(circle)).size());
            d.addProperty("isJoin", caller != null && CircleRoutes.isMember(st, circle, callerId) ? 2 : 1);
        } else {
            d.addProperty("minGroupId", "");
            d.addProperty("isJoin", 1);
        }
        return d;
    }

    // ---- personal page ----

    static JsonElement giftsAndLabels(State st, JsonObject u) {
        int uid = id(u);
        Map<String, JsonObject> gifts = new LinkedHashMap<>();
        for (JsonObject g : st.where("giftLogs", g -> State.num(g, "toUserId") == uid)) {
            String giftId = State.str(g, "giftId");
            JsonObject row = gifts.get(giftId);
            if (row == null) {
                JsonObject type = st.find("giftTypes", "id", giftId);
                row = new JsonObject();
                row.addProperty("giftId", giftId);
                row.addProperty("name", State.str(type, "name", ""));
                row.addProperty("picture", State.str(type, "picture", ""));
                row.addProperty("giftnum", 0);
                gifts.put(giftId, row);
            }
            row.addProperty("giftnum", State.num(row, "giftnum") + Math.max(1, State.num(g, "num")));
        }
        JsonObject d = new JsonObject();
        d.add("giftList", State.array(new ArrayList<>(gifts.values())));
        d.addProperty("biaoqian", String.join(",", tagNames(st, u)));
        d.addProperty("age", State.num(u, "age"));
        d.addProperty("xueli", State.str(u, "xueli", ""));
        d.addProperty("address", address(st, u));
        d.addProperty("nianshouru", State.str(u, "nianshouru", ""));
        if (u.has("xingzuo")) d.addProperty("xingzuo", State.str(u, "xingzuo"));
        d.addProperty("shengao", State.str(u, "shengao", ""));
        d.addProperty("zhiye", job(st, u));
        d.addProperty("accountNumber", State.str(u, "usercode", ""));
        return d;
    }

    static JsonElement authBadges(State st, JsonObject u) {
        JsonArray out = new JsonArray();
        for (JsonObject t : st.all("authTypes")) {
            JsonObject a = new JsonObject();
            a.addProperty("authNameEn", State.str(t, "authNameEn"));
            a.addProperty("authName", State.str(t, "authName"));
            a.addProperty("logo", State.str(t, "logo", ""));
            a.addProperty("blackLogo", State.str(t, "blackLogo", ""));
            a.addProperty("status", authStatus(u, State.str(t, "authNameEn")));
            out.add(a);
        }
        return out;
    }

    /** ids is one id or a comma-separated list; unknown ids are left out. */
    static JsonElement online(State st, String ids) {
        JsonArray out = new JsonArray();
        for (String id : ids.split(",")) {
            JsonObject u = st.user(id.trim());
            if (u == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("userId", id(u));
            o.addProperty("onlinestatus", State.num(u, "onlinestatus") == 1 ? 1 : 2);
            o.addProperty("region", State.str(u, "region", ""));
            out.add(o);
        }
        if (out.size() == 0) throw Req.fail("用户不存在");
        return out;
    }

    // ---- tags ----

    static List<String> tagNames(State st, JsonObject u) {
        List<String> names = new ArrayList<>();
        for (JsonElement id : State.ints(u, "biaoqian")) {
            JsonObject t = st.find("tags", "id", id.getAsString());
            if (t != null) names.add(State.str(t, "name"));
        }
        return names;
    }

    static JsonElement tags(State st, JsonObject u) {
        JsonArray chosen = State.ints(u, "biaoqian");
        JsonObject d = new JsonObject();
        d.add("gexing", new JsonArray());
        d.add("xingqu", new JsonArray());
        for (JsonObject t : st.all("tags")) {
            JsonObject row = new JsonObject();
            row.addProperty("id", State.num(t, "id"));
            row.addProperty("name", State.str(t, "name"));
            row.addProperty("isselect", State.contains(chosen, State.str(t, "id")) ? 1 : 2);
            String kind = "xingqu".equals(State.str(t, "kind")) ? "xingqu" : "gexing";
            d.getAsJsonArray(kind).add(row);
        }
        return d;
    }

    static Object saveTags(State st, JsonObject u, String ids) {
        JsonArray chosen = new JsonArray();
        for (String id : ids.split(",")) {
            id = id.trim();
            if (id.isEmpty()) continue;
            if (st.find("tags", "id", id) == null) throw Req.fail("标签不存在: " + id);
            if (!State.contains(chosen, id)) chosen.add(Integer.parseInt(id));
        }
        if (chosen.size() == 0) throw Req.fail("请选择标签");
        if (chosen.size() > st.settingInt("maxTags", 15)) throw Req.fail("最多选择" + st.settingInt("maxTags", 15) + "个");
        u.add("biaoqian", chosen);
        return StubServer.ok("保存成功", null);
    }

    // ---- fans and follows ----

    static boolean follows(State st, int from, int to) {
        return st.first("follows", f -> State.num(f, "userId") == from && State.num(f, "followId") == to) != null;
    }

    /** The caller's fans, newest first, one page of pageSize; guanzhu tells whether the caller follows back. */
    static JsonElement fans(State st, JsonObject me, int page) {
        int uid = id(me);
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> fans = st.where("follows", f -> State.num(f, "followId") == uid);
        fans.sort((a, b) -> State.str(b, "createTime", "").compareTo(State.str(a, "createTime", "")));
        for (JsonObject f : State.page(fans, page, st.settingInt("pageSize", 10), false)) {
            JsonObject u = st.user(State.num(f, "userId"));
            if (u == null) continue;
            JsonObject row = new JsonObject();
            row.addProperty("userid", id(u));
            row.addProperty("usericon", State.str(u, "pic", ""));
            row.addProperty("usernick", State.str(u, "nick", ""));
            row.addProperty("qianming", State.str(u, "mysign"));
            row.addProperty("usersex", State.num(u, "sex"));
            row.addProperty("isVip", State.num(u, "isVip"));
            row.addProperty("guanzhu", follows(st, uid, id(u)));
            row.addProperty("createTime", State.str(f, "createTime", ""));
            rows.add(row);
        }
        return State.array(rows);
    }

    /** leixing 1 follows the user, 2 unfollows. */
    static Object follow(State st, JsonObject me, String userId, String leixing) {
        int uid = id(me);
        JsonObject other = st.user(userId);
        if (other == null) throw Req.fail("用户不存在");
        int oid = id(other);
        if (oid == uid) throw Req.fail("不能关注自己");
        if ("1".equals(leixing)) {
            if (follows(st, uid, oid)) throw Req.fail("已关注");
            JsonObject f = new JsonObject();
            f.addProperty("userId", uid);
            f.addProperty("followId", oid);
            f.addProperty("createTime", State.now());
            st.add("follows", f);
            return StubServer.ok("关注成功", null);
        }
        if ("2".equals(leixing)) {
            if (!st.remove("follows", f -> State.num(f, "userId") == uid && State.num(f, "followId") == oid)) {
                throw Req.fail("未关注");
            }
            return StubServer.ok("已取消关注", null);
        }
        throw Req.fail("leixing只能是1或2");
    }

    // ---- edit profile: cities and jobs ----

    static String address(State st, JsonObject u) {
        JsonObject city = st.find("cities", "id", State.str(u, "cityId"));
        if (city == null) return State.str(u, "address", "");
        String area = "";
        for (JsonElement a : State.ints(city, "areaList")) {
            if (a.getAsJsonObject().get("id").getAsString().equals(State.str(u, "areaId"))) {
                area = State.str(a.getAsJsonObject(), "name");
            }
        }
        return State.str(city, "city") + area;
    }

    static String job(State st, JsonObject u) {
        for (JsonObject ind : st.all("industries")) {
            for (JsonElement j : State.ints(ind, "zhiyeList")) {
                if (j.getAsJsonObject().get("id").getAsString().equals(State.str(u, "jobId"))) {
                    return State.str(j.getAsJsonObject(), "name");
                }
            }
        }
        return State.str(u, "zhiye", "");
    }

    /** Cities grouped by initial: {list: [{initial, citiesList: [{id, city, areaList: [{id, name}]}]}]}. */
    static JsonElement cities(State st) {
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        List<JsonObject> all = st.all("cities");
        all.sort((a, b) -> State.str(a, "initial", "").compareTo(State.str(b, "initial", "")));
        for (JsonObject c : all) {
            groups.computeIfAbsent(State.str(c, "initial", "#"), k -> new JsonArray()).add(c.deepCopy());
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("initial", g.getKey());
            o.add("citiesList", g.getValue());
            list.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("list", list);
        return d;
    }

    static JsonElement industries(State st) {
        JsonArray out = new JsonArray();
        for (JsonObject i : st.all("industries")) out.add(i.deepCopy());
        return out;
    }

    /**
     * Saves the edit-profile fields that come: "address" is the city name followed by the area
     * name (or the city alone when it has no areas), "zhiyename" a job name; both must name an
     * entry of the lists the server gave. The other fields are stored as text.
     */
    static Object updateProfile(State st, JsonObject u, Req r) {
        boolean any = false;
        if (r.str("address") != null) {
            saveCity(st, u, r.need("address"));
            any = true;
        }
        if (r.str("zhiyename") != null) {
            saveJob(st, u, r.need("zhiyename"));
            any = true;
        }
        for (String key : new String[]{"nick", "mysign", "birthday", "shengao", "tizhong", "nianshouru", "xueli"}) {
            if (r.str(key) != null) {
                u.addProperty(key, r.need(key));
                any = true;
            }
        }
        if (!any) throw Req.fail("没有要修改的资料");
        return StubServer.ok("修改成功", profile(st, u));
    }

    static void saveCity(State st, JsonObject u, String text) {
        for (JsonObject c : st.all("cities")) {
            String city = State.str(c, "city", "");
            JsonArray areas = State.ints(c, "areaList");
            if (areas.size() == 0 && text.equals(city)) {
                u.addProperty("cityId", State.num(c, "id"));
                u.remove("areaId");
                return;
            }
            for (JsonElement e : areas) {
                if (text.equals(city + State.str(e.getAsJsonObject(), "name"))) {
                    u.addProperty("cityId", State.num(c, "id"));
                    u.addProperty("areaId", State.num(e.getAsJsonObject(), "id"));
                    return;
                }
            }
        }
        throw Req.fail("城市不存在: " + text);
    }

    static void saveJob(State st, JsonObject u, String name) {
        for (JsonObject ind : st.all("industries")) {
            for (JsonElement e : State.ints(ind, "zhiyeList")) {
                if (name.equals(State.str(e.getAsJsonObject(), "name"))) {
                    u.addProperty("jobId", State.num(e.getAsJsonObject(), "id"));
                    return;
                }
            }
        }
        throw Req.fail("职业不存在: " + name);
    }
}
