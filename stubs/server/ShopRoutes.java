/*
 * Stand-in for the app's backend (part of the replacement server in stubs/server): the shop.
 * Delivery addresses (one path lists them, or saves one when the form fields come) with region
 * names looked up in the region tree (the app's assets/city.json), and goods of a category page by page.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;

import java.util.List;

final class ShopRoutes {
    private ShopRoutes() {
    }

    static void register(StubServer s, State st) {
        s.on(BaseNetWorkAllApi.APP_ADD_ADDRESS, r -> r.str("receiver") != null || r.str("id") != null
                ? saveAddress(st, r) : addresses(st, r.caller("userId")));
        s.on(BaseNetWorkAllApi.APP_GOODSLIST, r -> goods(st, r.need("gcId"), r.num("currentPage", 0)));
    }

    // ---- addresses ----

    static JsonElement addresses(State st, JsonObject u) {
        int uid = UserRoutes.id(u);
        List<JsonObject> mine = st.where("addresses", a -> State.num(a, "userId") == uid);
        // The default address first, then the newest.
        mine.sort((a, b) -> State.num(a, "status") != State.num(b, "status")
                ? (State.num(a, "status") == 1 ? -1 : 1) : State.num(b, "id") - State.num(a, "id"));
        JsonArray out = new JsonArray();
        for (JsonObject a : mine) out.add(view(st, a));
        return out;
    }

    static JsonObject view(State st, JsonObject a) {
        JsonObject v = State.copy(a, "userId");
        JsonObject p = region(st, null, State.str(a, "provinceId"));
        JsonObject c = region(st, p, State.str(a, "cityId"));
        JsonObject t = region(st, c, State.str(a, "townId"));
        v.add("province", named(p));
        v.add("city", named(c));
        v.add("town", named(t));
        return v;
    }

    private static JsonObject named(JsonObject region) {
        JsonObject o = new JsonObject();
        o.addProperty("name", region == null ? "" : State.str(region, "text", ""));
        return o;
    }

    /** The child of parent (a province when parent is null) whose value is the given code. */
    static JsonObject region(State st, JsonObject parent, String value) {
        if (value == null) return null;
        Iterable<JsonElement> kids = parent == null ? st.list("regions") : State.ints(parent, "list");
        for (JsonElement e : kids) {
            if (value.equals(State.str(e.getAsJsonObject(), "value"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** Adds an address, or changes the caller's address "id"; status 1 makes it the only default. */
    static Object saveAddress(State st, Req r) {
        JsonObject u = r.caller("userId");
        int uid = UserRoutes.id(u);
        String receiver = r.need("receiver");
        String mobile = r.need("mobile");
        String address = r.need("address");
        if (!mobile.matches("1\\d{10}")) throw Req.fail("手机号格式错误");
        JsonObject p = region(st, null, r.need("provinceId"));
        JsonObject c = region(st, p, r.need("cityId"));
        JsonObject t = region(st, c, r.need("townId"));
        if (p == null || c == null || t == null) throw Req.fail("所在地区不存在");
        int status = "1".equals(r.str("status")) ? 1 : 2;
        JsonObject a;
        if (r.str("id") != null && !r.str("id").isEmpty()) {
            a = st.find("addresses", "id", r.str("id"));
            if (a == null || State.num(a, "userId") != uid) throw Req.fail("地址不存在");
        } else {
            a = new JsonObject();
            a.addProperty("userId", uid);
            st.add("addresses", a);
        }
        a.addProperty("receiver", receiver);
        a.addProperty("mobile", mobile);
        a.addProperty("address", address);
        a.addProperty("provinceId", State.str(p, "value"));
        a.addProperty("cityId", State.str(c, "value"));
        a.addProperty("townId", State.str(t, "value"));
        a.addProperty("status", status);
        if (status == 1) {
            for (JsonObject o : st.where("addresses", o -> State.num(o, "userId") == uid && o != a)) {
                o.addProperty("status", 2);
            }
        }
        return StubServer.ok("保存成功", view(st, a));
    }

    // ---- goods ----

    /** Goods of category gcId; currentPage counts from 0. An unknown category is refused. */
    static JsonElement goods(State st, String gcId, int page) {
        if (st.find("goodsCategories", "id", gcId) == null) throw Req.fail("商品分类不存在");
        List<JsonObject> all = st.where("goods", g -> gcId.equals(State.str(g, "gcId")));
        JsonArray out = new JsonArray();
        for (JsonObject g : State.page(all, page, st.settingInt("goodsPageSize", 10), true)) out.add(g.deepCopy());
        return out;
    }
}
