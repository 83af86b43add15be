/*
 * Stand-in for the app's backend (part of the replacement server in stubs/server): the "mine"
 * area. File uploads (kept in memory, answered by name), car / education / real-name submissions,
 * and invites: the invited-users list with incomes, account and email binding, record export.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

final class MineRoutes {
    private MineRoutes() {
    }

    static void register(StubServer s, State st) {
        s.on(BaseNetWorkAllApi.APP_UPLOAD, r -> upload(st, r));
        s.on(BaseNetWorkAllApi.APP_carAuth, r -> submitAuth(st, r.caller(null), "CAR", r,
                "carBrand", "image", "image2"));
        s.on(BaseNetWorkAllApi.APP_eduAuth, r -> submitAuth(st, r.caller(null), "EDU", r,
                "school", "education", "image", "image2"));
        s.on(BaseNetWorkAllApi.APP_realNameAuth, r -> submitAuth(st, r.caller(null), "REAL", r,
                "realName", "idNum"));
        s.on(BaseNetWorkAllApi.APP_INVITE_LIST, r -> inviteList(st, r.caller("userId"), r.num("gender", 1),
                r.str("keyword", ""), r.num("page", 1)));
        s.on(BaseNetWorkAllApi.INVITE_BIND_AUTH, r -> bindAccount(st, r.caller("userId"), r.need("account"),
                r.need("realName")));
        s.on(BaseNetWorkAllApi.INVITE_BIND_EMAIL, r -> bindEmail(r.caller("userId"), r.need("email")));
        s.on(BaseNetWorkAllApi.INVITE_RECORD, r -> exportRecord(st, r.caller("userId"), r.need("startDate"),
                r.need("endDate")));
    }

    // ---- uploads and certification ----

    /** Keeps the "files" part and answers [{"name": ..}], the name later submissions refer to. */
    static JsonElement upload(State st, Req r) {
        Object[] part = r.files.get("files");
        if (part == null || ((byte[]) part[1]).length == 0) throw Req.fail("请选择文件");
        String original = (String) part[0];
        String ext = original.contains(".") ? original.substring(original.lastIndexOf('.')) : "";
        String name = "upload/" + (st.files.size() + 1) + ext;
        st.files.put(name, (byte[]) part[1]);
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("size", ((byte[]) part[1]).length);
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    /**
     * Stores a certification request for review. Every listed field must be filled, and an image
     * field must name a file uploaded before (a device path means the upload did not finish).
     */
    static Object submitAuth(State st, JsonObject u, String kind, Req r, String... fields) {
        JsonObject rec = new JsonObject();
        rec.addProperty("userId", UserRoutes.id(u));
        rec.addProperty("kind", kind);
        for (String f : fields) {
            String v = r.need(f);
            if (f.startsWith("image") && !st.files.containsKey(v)) throw Req.fail("图片未上传成功，请重新上传");
            rec.addProperty(f, v);
        }
        if (UserRoutes.authStatus(u, kind) == 2) throw Req.fail("已认证，无需重复提交");
        rec.addProperty("createTime", State.now());
        st.add("authRequests", rec);
        UserRoutes.setAuthStatus(u, kind, 1);
        return StubServer.ok("提交成功，等待审核", null);
    }

    // ---- invites ----

    static String money(double v) {
        return new BigDecimal(String.valueOf(v)).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    static JsonElement inviteList(State st, JsonObject u, int gender, String keyword, int page) {
        int uid = UserRoutes.id(u);
        List<JsonObject> mine = st.where("invites", i -> State.num(i, "userId") == uid);
        String today = State.today(0);
        double todayIncome = 0, total = 0;
        for (JsonObject i : mine) {
            total += State.dec(i, "income");
            if (today.equals(State.day(State.str(i, "createTime")))) todayIncome += State.dec(i, "income");
        }
        List<JsonObject> rows = st.where("invites", i -> {
            if (State.num(i, "userId") != uid) return false;
            JsonObject who = st.user(State.num(i, "inviteeId"));
            return who != null && State.num(who, "sex") == gender
                    && (keyword.isEmpty() || State.str(who, "nick", "").contains(keyword)
                    || keyword.equals(State.str(who, "usercode")));
        });
        rows.sort((a, b) -> State.str(b, "createTime", "").compareTo(State.str(a, "createTime", "")));
        JsonArray list = new JsonArray();
        for (JsonObject i : State.page(rows, page, st.settingInt("pageSize", 10), false)) {
            JsonObject row = UserRoutes.card(st.user(State.num(i, "inviteeId")));
            row.addProperty("createTime", State.str(i, "createTime", ""));
            row.addProperty("income", money(State.dec(i, "income")));
            list.add(row);
        }
        String url = st.setting("inviteUrl", "http://127.0.0.1:8080/invite") + "?code=" + State.str(u, "usercode", "");
        JsonObject d = new JsonObject();
        d.addProperty("ruleTxt", st.setting("inviteRule", ""));
        d.addProperty("bindAuth", State.num(u, "inviteBindAuth"));
        d.addProperty("fromsAuth", State.num(u, "inviteFromsAuth"));
        d.addProperty("email", State.str(u, "email"));
        d.addProperty("todayIncome", money(todayIncome));
        d.addProperty("totalIncome", money(total));
        d.addProperty("inviteUrlNv", url + "&sex=2");
        d.addProperty("inviteUrlNan", url + "&sex=1");
        d.add("list", list);
        return d;
    }

    static Object bindAccount(State st, JsonObject u, String account, String realName) {
        if (State.num(u, "inviteBindAuth") != 1) throw Req.fail("暂无权限");
        JsonObject acc = new JsonObject();
        acc.addProperty("account", account);
        acc.addProperty("realName", realName);
        u.add("payAccount", acc);
        return StubServer.ok("绑定成功", null);
    }

    static Object bindEmail(JsonObject u, String email) {
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw Req.fail("邮箱格式错误");
        u.addProperty("email", email);
        return StubServer.ok("绑定成功", null);
    }

    /** Collects the invites between the two dates (inclusive) and records them as sent to the bound email. */
    static Object exportRecord(State st, JsonObject u, String start, String end) {
        if (!start.matches("\\d{4}-\\d{2}-\\d{2}") || !end.matches("\\d{4}-\\d{2}-\\d{2}")) {
            throw Req.fail("日期格式错误");
        }
        if (start.compareTo(end) > 0) throw Req.fail("开始时间不能晚于结束时间");
        String email = State.str(u, "email");
        if (email == null || email.isEmpty()) throw Req.fail("请先绑定邮箱");
        int uid = UserRoutes.id(u);
        List<JsonObject> rows = st.where("invites", i -> {
            String d = State.day(State.str(i, "createTime"));
            return State.num(i, "userId") == uid && d.compareTo(start) >= 0 && d.compareTo(end) <= 0;
        });
        JsonObject rec = new JsonObject();
        rec.addProperty("userId", uid);
        rec.addProperty("email", email);
        rec.addProperty("startDate", start);
        rec.addProperty("endDate", end);
        rec.addProperty("count", rows.size());
        rec.addProperty("createTime", State.now());
        st.add("inviteExports", rec);
        return StubServer.ok("已导出" + rows.size() + "条记录到" + email, null);
    }
}
