/*
 * Stand-in for the app's backend (part of the replacement server in stubs/server): circles.
 * Recommended batches, joined and created lists, settings and guard prices, quit and dissolve,
 * statistics summed from the circle's payments, the sign-in summary, and the circle's posts with
 * like, unlike, delete, top and essence.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class CircleRoutes {
    private CircleRoutes() {
    }

    static void register(StubServer s, State st) {
        s.on(BaseNetWorkAllApi.APP_CIRCLE_RECOMMEND, r -> {
            st.recommendCursor = 0;
            return recommend(st, r.caller("userId"));
        });
        // The screen sends "换一批" with nothing; without a known user every circle counts as open.
        s.on(BaseNetWorkAllApi.APP_GET_CIRCLE_LIST_RECOMMEND_REFRESH, r -> recommend(st, r.callerOrNull("userId")));
        s.on(BaseNetWorkAllApi.APP_CIRCLE_LIST, r -> circleList(st, r.caller("userId"), r.num("type", 1),
                r.num("page", 1), r.num("pageSize", 10)));
        s.on(BaseNetWorkAllApi.APP_CIRCLE_UPDATE, r -> update(st, r.caller("userId"), r));
        s.on(BaseNetWorkAllApi.APP_CIRCLE_GUARD_MODIFY, r -> guard(st, r.caller("userId"), r));
        s.on(BaseNetWorkAllApi.APP_CIRCLE_QUIT, r -> quit(st, r.caller("userId"), r.need("groupId"), r.str("code")));
        s.on(BaseNetWorkAllApi.CIRCLE_STATISTICS, r -> statistics(st, r.caller("userId"), r.need("groupId")));
        s.on(BaseNetWorkAllApi.APP_CIRCLE_SIGN_IN_INFO, r -> signInInfo(st, r.caller("userId"), r.need("groupId")));
        s.on(BaseNetWorkAllApi.APP_CIRCLE_DYNAMIC_LIST, r -> posts(st, r.caller("userId"), r.need("groupId"),
                r.str("trendsLabel", ""), r.num("page", 1), r.num("pageSize", 10)));
        s.on(BaseNetWorkAllApi.APP_CIRCLE_DYNAMIC_LIKE, r -> like(st, r.caller("userId"), r.need("trendsId"), true));
        s.on(BaseNetWorkAllApi.APP_CIRCLE_DYNAMIC_UNLIKE, r -> like(st, r.caller("userId"), r.need("trendsId"), false));
        s.on(BaseNetWorkAllApi.APP_CIRCLE_DYNAMIC_DELETE, r -> deletePost(st, r.caller("userId"), r.need("trendsId")));
        s.on(BaseNetWorkAllApi.APP_CIRCLE_DYNAMIC_TOP, r -> mark(st, r.caller("userId"), r.need("trendsId"),
                "isTop", r.needNum("isTop")));
        s.on(BaseNetWorkAllApi.APP_CIRCLE_DYNAMIC_ESSENCE, r -> mark(st, r.caller("userId"), r.need("trendsId"),
                "isEssence", r.needNum("isEssence")));
    }

    // ---- membership ----

    static JsonObject circle(State st, String id) {
        JsonObject c = st.find("circles", "id", id);
        if (c == null) throw Req.fail("圈子不存在");
        return c;
    }

    static JsonObject membership(State st, JsonObject c, int uid) {
        int cid = State.num(c, "id");
        return st.first("circleMembers", m -> State.num(m, "groupId") == cid && State.num(m, "userId") == uid);
    }

    static boolean isMember(State st, JsonObject c, int uid) {
        return State.num(c, "userId") == uid || membership(st, c, uid) != null;
    }

    /** 2 = owner, else the member's stored role (1 member, 3/4 helpers; 4 may manage), 0 = outsider. */
    static int role(State st, JsonObject c, int uid) {
        if (State.num(c, "userId") == uid) return 2;
        JsonObject m = membership(st, c, uid);
        return m == null ? 0 : Math.max(1, State.num(m, "role"));
    }

    static void needManager(State st, JsonObject c, int uid) {
        int role = role(st, c, uid);
        if (role != 2 && role != 4) throw Req.fail("没有权限");
    }

    /** The CircleBean shape as the user sees it. */
    static JsonObject view(State st, JsonObject c, int uid) {
        JsonObject v = c.deepCopy();
        int cid = State.num(c, "id");
        JsonObject owner = st.user(State.num(c, "userId"));
        v.addProperty("userNick", State.str(owner, "nick", ""));
        v.addProperty("userNum", 1 + st.where("circleMembers", m -> State.num(m, "groupId") == cid).size());
        v.addProperty("role", role(st, c, uid));
        v.addProperty("isJoin", isMember(st, c, uid) ? 2 : 1);
        JsonObject m = membership(st, c, uid);
        v.addProperty("joinTime", m != null ? State.str(m, "createTime", "") : State.str(c, "createTime", ""));
        return v;
    }

    static JsonArray views(State st, List<JsonObject> circles, int uid) {
        JsonArray a = new JsonArray();
        for (JsonObject c : circles) a.add(view(st, c, uid));
        return a;
    }

    // ---- lists ----

    /** Circles the user neither owns nor joined, most members first, a batch at a time; each call moves on. */
    static JsonElement recommend(State st, JsonObject u) {
        int uid = u == null ? 0 : UserRoutes.id(u);
        List<JsonObject> open = st.where("circles", c -> !isMember(st, c, uid));
        open.sort((a, b) -> State.num(view(st, b, uid), "userNum") - State.num(view(st, a, uid), "userNum"));
        int size = st.settingInt("recommendBatch", 4);
        List<JsonObject> batch = new ArrayList<>();
        if (!open.isEmpty()) {
            int start = st.recommendCursor % open.size();
            for (int i = 0; i < Math.min(size, open.size()); i++) batch.add(open.get((start + i) % open.size()));
            st.recommendCursor = start + size;
        }
        return views(st, batch, uid);
    }

    /** type 1: circles the user joined as a member; type 2: circles the user created. */
    static JsonElement circleList(State st, JsonObject u, int type, int page, int pageSize) {
        int uid = UserRoutes.id(u);
        List<JsonObject> list;
        if (type == 2) {
            list = st.where("circles", c -> State.num(c, "userId") == uid);
        } else if (type == 1) {
            list = st.where("circles", c -> State.num(c, "userId") != uid && membership(st, c, uid) != null);
        } else {
            throw Req.fail("type只能是1或2");
        }
        list.sort((a, b) -> State.num(b, "id") - State.num(a, "id"));
        return views(st, State.page(list, page, pageSize, false), uid);
    }

    // ---- settings ----

    static Object update(State st, JsonObject u, Req r) {
        int uid = UserRoutes.id(u);
        JsonObject c = circle(st, r.need("id"));
        needManager(st, c, uid);
        for (String flag : new String[]{"isShare", "isExplicit", "isOnlineLook", "isSignLook", "cycleNum"}) {
            if (r.str(flag) != null) c.addProperty(flag, r.num(flag, 0));
        }
        if (r.str("isMoney") != null) {
            int isMoney = r.num("isMoney", 1);
            if (isMoney != 1 && isMoney != 2) throw Req.fail("isMoney只能是1或2");
            if (isMoney == 1 && State.num(c, "isMoney") == 2) throw Req.fail("当前为付费圈不可修改圈子类型");
            if (isMoney == 2) {
                double price = price(r.str("moneyNum", ""));
                if (price <= 0) throw Req.fail("请输入正确的价格");
                c.addProperty("moneyNum", r.str("moneyNum").trim());
            }
            c.addProperty("isMoney", isMoney);
        }
        return StubServer.ok("修改成功", view(st, c, uid));
    }

    /** A price field: "" is 0; anything that is not a number is refused. */
    static double price(String s) {
        if (s == null || s.trim().isEmpty()) return 0;
        try {
            double d = Double.parseDouble(s.trim());
            if (d < 0) throw Req.fail("价格不能为负数");
            return d;
        } catch (NumberFormatException e) {
            throw Req.fail("价格格式错误: " + s);
        }
    }

    static Object guard(State st, JsonObject u, Req r) {
        int uid = UserRoutes.id(u);
        JsonObject c = circle(st, r.need("groupId"));
        needManager(st, c, uid);
        int state = r.needNum("guardState");
        if (state != 1 && state != 2) throw Req.fail("guardState只能是1或2");
        String month = r.str("vipMonth", "").trim(), year = r.str("vipYear", "").trim(), ever = r.str("vipEternity", "").trim();
        double sum = price(month) + price(year) + price(ever);
        if (state == 1 && sum <= 0) throw Req.fail("请至少设置一个守护价格");
        c.addProperty("guardState", state);
        c.addProperty("vipMonth", month);
        c.addProperty("vipYear", year);
        c.addProperty("vipEternity", ever);
        return StubServer.ok("修改成功", view(st, c, uid));
    }

    /** Without a code the user leaves; with one the owner dissolves the circle (members and posts go too). */
    static Object quit(State st, JsonObject u, String groupId, String code) {
        int uid = UserRoutes.id(u);
        JsonObject c = circle(st, groupId);
        int cid = State.num(c, "id");
        if (code == null || code.isEmpty()) {
            if (State.num(c, "userId") == uid) throw Req.fail("圈主不能退出圈子，请解散圈子");
            if (!st.remove("circleMembers", m -> State.num(m, "groupId") == cid && State.num(m, "userId") == uid)) {
                throw Req.fail("你不是该圈子成员");
            }
            return StubServer.ok("已退出圈子", null);
        }
        if (State.num(c, "userId") != uid) throw Req.fail("只有圈主可以解散圈子");
        if (!code.equals(st.setting("verifyCode", "1234"))) throw Req.fail("验证码错误");
        st.remove("circleMembers", m -> State.num(m, "groupId") == cid);
        st.remove("posts", p -> State.num(p, "groupId") == cid);
        st.remove("circles", o -> State.num(o, "id") == cid);
        return StubServer.ok("圈子已解散", null);
    }

    // ---- figures ----

    static JsonElement statistics(State st, JsonObject u, String groupId) {
        JsonObject c = circle(st, groupId);
        int cid = State.num(c, "id");
        if (State.num(c, "userId") != UserRoutes.id(u)) throw Req.fail("只有圈主可以查看统计");
        String[][] kinds = {{"allGuardMoney", "guard"}, {"allTrendsMoney", "trends"}, {"allWechatMoney", "wechat"},
                {"allVipMoney", "vip"}, {"allDiaMoney", "dia"}, {"allJoinOtherMoney", "joinOther"}};
        double all = 0, yesterday = 0, week = 0;
        double[] byKind = new double[kinds.length];
        Set<String> payers = new HashSet<>();
        String day1 = State.today(1), day7 = State.today(7);
        for (JsonObject p : st.where("payments", p -> State.num(p, "groupId") == cid)) {
            double m = State.dec(p, "money");
            String type = State.str(p, "type", "join");
            String day = State.day(State.str(p, "createTime"));
            all += m;
            if (day.equals(day1)) yesterday += m;
            if (day.compareTo(day7) >= 0 && day.compareTo(day1) <= 0) week += m;
            for (int i = 0; i < kinds.length; i++) if (kinds[i][1].equals(type)) byKind[i] += m;
            // Payers are the users who paid into this circle; commissions come from elsewhere.
            if (type.equals("join") || type.equals("guard") || type.equals("trends") || type.equals("wechat")) {
                payers.add(State.str(p, "userId"));
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("allPayUser", String.valueOf(payers.size()));
        d.addProperty("allMoney", MineRoutes.money(all));
        for (int i = 0; i < kinds.length; i++) d.addProperty(kinds[i][0], MineRoutes.money(byKind[i]));
        d.addProperty("yesterdayMoney", MineRoutes.money(yesterday));
        d.addProperty("sevenDayMoney", MineRoutes.money(week));
        return d;
    }

    /** The sign-in summary of a circle for the user, counted from the circle's sign-in posts. */
    static JsonElement signInInfo(State st, JsonObject u, String groupId) {
        JsonObject c = circle(st, groupId);
        int cid = State.num(c, "id");
        int uid = UserRoutes.id(u);
        String label = st.setting("signInLabel", "签到");
        String today = State.today(0);
        List<JsonObject> signs = st.where("posts", p -> State.num(p, "groupId") == cid
                && label.equals(State.str(p, "trendsLabel")));
        Set<String> myDays = new HashSet<>();
        Set<String> todayUsers = new HashSet<>();
        for (JsonObject p : signs) {
            String day = State.day(State.str(p, "createTime"));
            if (State.num(p, "userId") == uid) myDays.add(day);
            if (day.equals(today)) todayUsers.add(State.str(p, "userId"));
        }
        JsonObject d = new JsonObject();
        d.addProperty("groupId", cid);
        d.addProperty("signInDays", myDays.size());
        d.addProperty("isSignIn", myDays.contains(today) ? 1 : 0);
        d.addProperty("todaySignNum", todayUsers.size());
        d.addProperty("allSignNum", signs.size());
        d.addProperty("memberNum", State.num(view(st, c, uid), "userNum"));
        d.addProperty("role", role(st, c, uid));
        return d;
    }

    // ---- posts ----

    static JsonObject post(State st, String id) {
        JsonObject p = st.find("posts", "id", id);
        if (p == null) throw Req.fail("帖子不存在");
        return p;
    }

    static JsonObject postView(State st, JsonObject p, int uid) {
        JsonObject v = State.copy(p, "lauds");
        JsonObject author = st.user(State.num(p, "userId"));
        v.addProperty("nick", State.str(author, "nick", ""));
        v.addProperty("pic", State.str(author, "pic", ""));
        v.addProperty("action", State.contains(State.ints(p, "lauds"), uid) ? 1 : 0);
        v.addProperty("laudCount", State.ints(p, "lauds").size());
        if (!v.has("isTop")) v.addProperty("isTop", 1);
        if (!v.has("isEssence")) v.addProperty("isEssence", 1);
        return v;
    }

    /** Posts of a circle with the label ("" = all), top ones first, then newest. */
    static JsonElement posts(State st, JsonObject u, String groupId, String label, int page, int pageSize) {
        int cid = State.num(circle(st, groupId), "id");
        int uid = UserRoutes.id(u);
        List<JsonObject> list = st.where("posts", p -> State.num(p, "groupId") == cid
                && (label.isEmpty() || label.equals(State.str(p, "trendsLabel"))));
        list.sort((a, b) -> State.num(a, "isTop") != State.num(b, "isTop")
                ? (State.num(a, "isTop") == 2 ? -1 : 1)
                : State.str(b, "createTime", "").compareTo(State.str(a, "createTime", "")));
        JsonArray out = new JsonArray();
        for (JsonObject p : State.page(list, page, pageSize, false)) out.add(postView(st, p, uid));
        return out;
    }

    static Object like(State st, JsonObject u, String postId, boolean like) {
        JsonObject p = post(st, postId);
        int uid = UserRoutes.id(u);
        JsonArray lauds = State.ints(p, "lauds");
        if (like) {
            if (State.contains(lauds, uid)) throw Req.fail("已点赞");
            lauds.add(uid);
            return StubServer.ok("点赞成功", new JsonPrimitive(1));
        }
        if (!State.contains(lauds, uid)) throw Req.fail("还没有点赞");
        State.removeValue(lauds, uid);
        return StubServer.ok("已取消点赞", new JsonPrimitive(0));
    }

    /** The author may delete a post, and so may the circle's owner or managers. */
    static Object deletePost(State st, JsonObject u, String postId) {
        JsonObject p = post(st, postId);
        int uid = UserRoutes.id(u);
        if (State.num(p, "userId") != uid) needManager(st, circle(st, State.str(p, "groupId")), uid);
        st.remove("posts", o -> o == p);
        return StubServer.ok("删除成功", null);
    }

    /** Sets isTop or isEssence (2 = on, 1 = off); owner or managers only. */
    static Object mark(State st, JsonObject u, String postId, String key, int value) {
        JsonObject p = post(st, postId);
        if (value != 1 && value != 2) throw Req.fail(key + "只能是1或2");
        needManager(st, circle(st, State.str(p, "groupId")), UserRoutes.id(u));
        p.addProperty(key, value);
        return StubServer.ok("操作成功", postView(st, p, UserRoutes.id(u)));
    }
}
