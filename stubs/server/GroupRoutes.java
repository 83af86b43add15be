/*
 * Stand-in for the app's backend (part of the replacement server in stubs/server): groups. Info
 * by shortId with the caller's isJoin, the preview (members with online status, sign-ins,
 * jackpot), free join by application, paid join (an unpaid order whose data the payment
 * stand-ins take; no money moves), quit, and the owner's list of applications with agree/reject.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;

import java.util.List;

final class GroupRoutes {
    private GroupRoutes() {
    }

    static void register(StubServer s, State st) {
        s.on(BaseNetWorkAllApi.APP_GROUP_INFO, r -> info(st, r.caller("userId"), r.need("shortId")));
        s.on(BaseNetWorkAllApi.GROUP_PREVIEW_DETAIL, r -> preview(st, r.caller("userId"), r.need("societyId"),
                r.num("page", 1), r.num("pageSize", 10)));
        s.on(BaseNetWorkAllApi.APPLY_GROUP_FREE_JOIN, r -> freeJoin(st, r.caller("userId"), r.need("shortId"),
                r.str("content", "")));
        s.on(BaseNetWorkAllApi.APPLY_GROUP_PAY_JOIN, r -> payJoin(st, r.caller("userId"), r.need("shortId"),
                r.needNum("type")));
        s.on(BaseNetWorkAllApi.APP_GROUP_QUIT, r -> quit(st, r.caller("userId"), r.need("societyId")));
        s.on(BaseNetWorkAllApi.APP_GROUP_APPLY_LIST, r -> applies(st, r.caller("userId"), r.need("societyId"),
                r.num("page", 1), r.num("pageSize", 20)));
        s.on(BaseNetWorkAllApi.APPLY_AGREE_JOIN_GROUP, r -> decide(st, r.caller("userId"), r.need("applyId"), true));
        s.on(BaseNetWorkAllApi.APPLY_REJECT_JOIN_GROUP, r -> decide(st, r.caller("userId"), r.need("applyId"), false));
    }

    /** By shortId first, then by id (the circle screens pass the circle id, which their group shares). */
    static JsonObject group(State st, String key) {
        JsonObject g = st.find("groups", "shortId", key);
        if (g == null) g = st.find("groups", "id", key);
        if (g == null) throw Req.fail("店铺不存在");
        return g;
    }

    static boolean isMember(State st, JsonObject g, int uid) {
        int gid = State.num(g, "id");
        return State.num(g, "userId") == uid || st.first("groupMembers",
                m -> State.num(m, "societyId") == gid && State.num(m, "userId") == uid) != null;
    }

    /** The price the user pays: nanMoney for men, nvMoney for women; 0 when the group is free. */
    static double priceFor(JsonObject g, JsonObject u) {
        if (State.num(g, "isMoney") == 1) return 0;
        int sex = State.num(u, "sex");
        if (sex == 1) return State.dec(g, "nanMoney");
        if (sex == 2) return State.dec(g, "nvMoney");
        return 0;
    }

    static JsonElement info(State st, JsonObject u, String key) {
        JsonObject g = group(st, key);
        JsonObject v = State.copy(g, "jackpot", "visitNum", "userId");
        v.addProperty("ownerId", State.num(g, "userId"));
        v.addProperty("isJoin", isMember(st, g, UserRoutes.id(u)) ? 2 : 1);
        return v;
    }

    /** Members (owner first), the group's sign-ins newest first (one page), and the jackpot figures. */
    static JsonElement preview(State st, JsonObject u, String societyId, int page, int pageSize) {
        JsonObject g = group(st, societyId);
        int gid = State.num(g, "id");
        g.addProperty("visitNum", State.num(g, "visitNum") + 1);
        JsonArray users = new JsonArray();
        int online = 0;
        JsonObject owner = st.user(State.num(g, "userId"));
        if (owner != null) users.add(UserRoutes.card(owner));
        for (JsonObject m : st.where("groupMembers", m -> State.num(m, "societyId") == gid)) {
            JsonObject mu = st.user(State.num(m, "userId"));
            if (mu != null && State.num(mu, "id") != State.num(g, "userId")) users.add(UserRoutes.card(mu));
        }
        for (JsonElement e : users) if (State.num(e.getAsJsonObject(), "onlinestatus") == 1) online++;
        List<JsonObject> signs = st.where("groupSignIns", s -> State.num(s, "societyId") == gid);
        signs.sort((a, b) -> State.str(b, "createTime", "").compareTo(State.str(a, "createTime", "")));
        String today = State.today(0);
        int todaySigns = 0;
        for (JsonObject s : signs) if (today.equals(State.day(State.str(s, "createTime")))) todaySigns++;
        JsonArray signList = new JsonArray();
        for (JsonObject s : State.page(signs, page, pageSize, false)) {
            JsonObject row = UserRoutes.card(st.user(State.num(s, "userId")));
            row.addProperty("createTime", State.str(s, "createTime", ""));
            signList.add(row);
        }
        JsonObject d = new JsonObject();
        d.add("allGroupUser", users);
        d.add("signInList", signList);
        if (g.has("jackpot")) {
            JsonObject j = g.getAsJsonObject("jackpot").deepCopy();
            j.addProperty("visitNum", State.num(g, "visitNum"));
            j.addProperty("signinNum", todaySigns);
            j.addProperty("onlineNum", online);
            d.add("rongMinGroupJackpot", j);
        } else {
            d.add("rongMinGroupJackpot", JsonNull.INSTANCE);
        }
        return d;
    }

    static void needOutsider(State st, JsonObject g, int uid) {
        if (isMember(st, g, uid)) throw Req.fail("你已是店铺成员");
        int gid = State.num(g, "id");
        if (st.first("groupApplies", a -> State.num(a, "societyId") == gid && State.num(a, "userId") == uid
                && State.num(a, "status") == 0) != null) {
            throw Req.fail("已申请加入，请等待审核");
        }
    }

    /** A free group takes an application that the owner agrees to or rejects. */
    static Object freeJoin(State st, JsonObject u, String shortId, String content) {
        JsonObject g = group(st, shortId);
        int uid = UserRoutes.id(u);
        needOutsider(st, g, uid);
        if (priceFor(g, u) > 0) throw Req.fail("该店铺需付费加入");
        JsonObject a = new JsonObject();
        a.addProperty("societyId", State.num(g, "id"));
        a.addProperty("userId", uid);
        a.addProperty("content", content.isEmpty() ? "申请加入" + State.str(g, "minGroupName", "") : content);
        a.addProperty("status", 0);
        a.addProperty("createTime", State.now());
        st.add("groupApplies", a);
        return StubServer.ok("已申请加入", null);
    }

    /** type 1 answers an Alipay order string, type 2 the WeChat pay fields; the order stays unpaid. */
    static Object payJoin(State st, JsonObject u, String shortId, int type) {
        JsonObject g = group(st, shortId);
        int uid = UserRoutes.id(u);
        needOutsider(st, g, uid);
        double price = priceFor(g, u);
        if (price <= 0) throw Req.fail("该店铺免费加入，无需支付");
        if (type != 1 && type != 2) throw Req.fail("type只能是1或2");
        JsonObject order = new JsonObject();
        order.addProperty("societyId", State.num(g, "id"));
        order.addProperty("userId", uid);
        order.addProperty("amount", MineRoutes.money(price));
        order.addProperty("payType", type);
        order.addProperty("status", "unpaid");
        order.addProperty("createTime", State.now());
        st.add("groupOrders", order);
        String orderNo = "G" + System.currentTimeMillis() + State.num(order, "id");
        order.addProperty("orderNo", orderNo);
        if (type == 1) {
            String s = "out_trade_no=" + orderNo + "&total_amount=" + MineRoutes.money(price)
                    + "&subject=" + State.str(g, "minGroupName", "") + "&method=alipay.trade.app.pay";
            // Alipay's app payment expects an order string whose sign is an RSA signature made
            // with the merchant's private key, with the order fields inside biz_content alongside
            // app_id, charset, sign_type, timestamp and version. This stub puts the fields at the
            // top level and signs with a hex String.hashCode, so Alipay would not accept the
            // string.
            return StubServer.ok("下单成功", new JsonPrimitive(s + "&sign=" + Integer.toHexString(s.hashCode())));
        }
        JsonObject w = new JsonObject();
        w.addProperty("partnerid", st.setting("wxPartnerId", "1900000109"));
        w.addProperty("prepayid", orderNo);
        w.addProperty("package", "Sign=WXPay");
        w.addProperty("noncestr", Integer.toHexString((orderNo + uid).hashCode()));
        w.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // WeChat Pay's app sign is an MD5 or HMAC-SHA256 digest over the sorted key=value fields,
        // appid included, made with the merchant key. This stub sends no appid and signs with an
        // upper-cased hex String.hashCode of this object's JSON, so WeChat would not accept it.
        w.addProperty("sign", Integer.toHexString(w.toString().hashCode()).toUpperCase());
        return StubServer.ok("下单成功", w);
    }

    static Object quit(State st, JsonObject u, String societyId) {
        JsonObject g = group(st, societyId);
        int gid = State.num(g, "id");
        int uid = UserRoutes.id(u);
        if (State.num(g, "userId") == uid) throw Req.fail("店主不能退出店铺");
        if (!st.remove("groupMembers", m -> State.num(m, "societyId") == gid && State.num(m, "userId") == uid)) {
            throw Req.fail("你不是店铺成员");
        }
        return StubServer.ok("已退出店铺", null);
    }

    /** The owner's pending applications, oldest first. */
    static JsonElement applies(State st, JsonObject u, String societyId, int page, int pageSize) {
        JsonObject g = group(st, societyId);
        int gid = State.num(g, "id");
        if (State.num(g, "userId") != UserRoutes.id(u)) throw Req.fail("只有店主可以审核");
        List<JsonObject> list = st.where("groupApplies", a -> State.num(a, "societyId") == gid && State.num(a, "status") == 0);
        JsonArray out = new JsonArray();
        for (JsonObject a : State.page(list, page, pageSize, false)) {
            JsonObject row = UserRoutes.card(st.user(State.num(a, "userId")));
            row.addProperty("id", State.num(a, "id"));
            row.addProperty("content", State.str(a, "content", ""));
            row.addProperty("createTime", State.str(a, "createTime", ""));
            out.add(row);
        }
        return out;
    }

    static Object decide(State st, JsonObject u, String applyId, boolean agree) {
        JsonObject a = st.find("groupApplies", "id", applyId);
        if (a == null || State.num(a, "status") != 0) throw Req.fail("申请不存在或已处理");
        JsonObject g = group(st, State.str(a, "societyId"));
        if (State.num(g, "userId") != UserRoutes.id(u)) throw Req.fail("只有店主可以审核");
        a.addProperty("status", agree ? 1 : 2);
        if (agree && !isMember(st, g, State.num(a, "userId"))) {
            JsonObject m = new JsonObject();
            m.addProperty("societyId", State.num(g, "id"));
            m.addProperty("userId", State.num(a, "userId"));
            m.addProperty("createTime", State.now());
            st.add("groupMembers", m);
        }
        return StubServer.ok(agree ? "已同意" : "已拒绝", null);
    }
}
