/*
 * Tests the group join screen against a server that Harness starts fresh for each case. Each case
 * signs in a seeded user, opens the screen for a group shortId and waits until the id row is
 * filled or the screen finishes. It then checks what is shown, or taps join, pay or quit and waits
 * for the resulting toast. Results are checked on both sides: the screen's state and a fresh query
 * to the server. Teardown waits for running HTTP calls before stopping the server, and only the
 * WeChat case subscribes to the pay event.
 */
package com.torteren.secondmoveliveproject.group;

import static org.junit.Assert.*;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.qcloud.tuicore.TUICore;
import com.torteren.secondmoveliveproject.Harness;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.group.GroupJoinActivity;
import com.torteren.secondmoveliveproject.bean.WxPayEvent;
import com.torteren.secondmoveliveproject.utils.user.UserManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class GroupJoinActivityTest {
    /**
     * zeroPointZeroAndBlankAreFree replaces this field, so tearDown stops whichever server is
     * current.
     */
    private StubServer server;
    private WxPayEvent wx;

    /**
     * Receives the WxPayEvent that arrives after the WeChat pay tap; this test is registered only
     * inside wechatPaidJoinStaysUnpaid.
     */
    @Subscribe
    public void onWxPay(WxPayEvent e) {
        wx = e;
    }

    @Before
    public void setUp() {
        server = Harness.startServer();
    }

    @After
    public void tearDown() {
        // Lets every reply still on its way land in this case, so that none reaches the next case's screen.
        Harness.idleUntil("replies", () -> EasyHttp.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        server.stop();
    }

    private GroupJoinActivity open(String phone, String shortId, boolean fromCircle) {
        Harness.signIn(phone);
        Intent i = new Intent().putExtra("circle_id", shortId).putExtra("circle_from", fromCircle);
        GroupJoinActivity a = Robolectric.buildActivity(GroupJoinActivity.class, i).setup().get();
        // A member is sent straight on and the screen finishes, so the wait accepts finishing as
        // well as a filled id row.
        Harness.idleUntil("group info", () -> a.isFinishing() || text(a, R.id.tv_circle_id).length() > 0);
        return a;
    }

    private static String text(GroupJoinActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String price(GroupJoinActivity a) {
        // null means the price row is hidden, which these cases treat as a free join.
        return a.findViewById(R.id.tv_price).getVisibility() == View.VISIBLE ? text(a, R.id.tv_price) : null;
    }

    /**
     * Waits for this exact text, because the toast appears only after the server replies.
     */
    private static void tapAndWaitToast(GroupJoinActivity a, int id, String toast) {
        a.findViewById(id).performClick();
        Harness.idleUntil(toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * In these cases the server returns 1 after a quit and after an unpaid join.
     */
    private static int isJoin(String shortId) {
        return Harness.ask(BaseNetWorkAllApi.APP_GROUP_INFO, "shortId", shortId).getAsJsonObject("data").get("isJoin").getAsInt();
    }

    private static int count(GroupJoinActivity a, int id) {
        RecyclerView.Adapter<?> ad = ((RecyclerView) a.findViewById(id)).getAdapter();
        return ad.getItemCount();
    }

    @Test // an outsider sees the group, its online members, sign-ins and prize pool
    public void showsGroupInfoAndPreview() {
        GroupJoinActivity a = open("13800000006", "80001", false);
        // The preview lists fill from a later reply than the info row, so they get their own wait.
        Harness.idleUntil("preview", () -> count(a, R.id.rv_sign) > 0);
        assertEquals("摄影爱好者交流群", text(a, R.id.tv_title));
        assertEquals("ID: 80001", text(a, R.id.tv_circle_id));
        assertNull(price(a));
        assertEquals(2, count(a, R.id.rv_user));
        assertEquals(4, count(a, R.id.rv_sign));
        assertEquals("发布图文帖子", text(a, R.id.tv_model));
        assertEquals("40", text(a, R.id.tv_prize_pool));
        ProgressBar pb = a.findViewById(R.id.pb_diamond);
        assertEquals(100, pb.getMax());
        assertEquals(30, pb.getProgress());
    }

    @Test // free join files an application and closes the screen
    public void freeJoinApplies() {
        GroupJoinActivity a = open("13800000006", "80001", false);
        tapAndWaitToast(a, R.id.tv_save, "已申请加入店铺");
        assertTrue(a.isFinishing());
        assertEquals("已申请加入，请等待审核", Harness.ask(BaseNetWorkAllApi.APPLY_GROUP_FREE_JOIN, "shortId", "80001").get("msg").getAsString());
    }

    @Test // paid join by WeChat: the stand-in answers unpaid, the user stays outside
    public void wechatPaidJoinStaysUnpaid() {
        GroupJoinActivity a = open("13800000001", "80002", false);
        assertEquals("9.9", price(a));
        a.findViewById(R.id.ll_wchat).performClick();
        EventBus.getDefault().register(this);
        a.findViewById(R.id.tv_save).performClick();
        // Registration comes after choosing WeChat and before the tap. Once the event arrives, 300
        // ms more shows that no toast and no finish follow, and unregistering keeps later cases
        // unsubscribed.
        Harness.idleUntil("WeChat answer", () -> wx != null);
        Harness.idleFor(300);
        EventBus.getDefault().unregister(this);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertEquals(1, isJoin("80002"));
    }

    @Test // a member opened from the circle quits the group
    public void memberQuits() {
        GroupJoinActivity a = open("13800000002", "80001", true);
        assertEquals(View.GONE, a.findViewById(R.id.ll_pay).getVisibility());
        tapAndWaitToast(a, R.id.ll_quit, "已退出店铺");
        assertTrue(a.isFinishing());
        assertEquals(1, isJoin("80001"));
    }

    @Test // a member is sent to the group chat and the group's shortId is kept
    public void memberSentToGroupChat() {
        GroupJoinActivity a = open("13800000002", "80001", false);
        // open returns once the screen finishes. By then the chat was opened through TUICore with
        // the group's id and name, and the shortId was saved on the stored user.
        assertTrue(a.isFinishing());
        assertEquals("GroupChatActivity", TUICore.getLastActivityName());
        Bundle p = TUICore.getLastParam();
        assertEquals("1", p.getString("chatId"));
        assertEquals("摄影爱好者交流群", p.getString("chatName"));
        assertEquals("80001", UserManager.getUserInfo(a).getData().getSocietyShortId());
    }

    @Test // Rule: the price asked follows the user's sex; "0" for that sex is free
    public void priceFollowsSex() {
        // Each user is asked the price set for their sex: one sees 9.9, the other has no price row
        // and joins straight away.
        assertEquals("9.9", price(open("13800000005", "80003", false)));
        tapAndWaitToast(open("13800000003", "80002", false), R.id.tv_save, "已申请加入店铺");
    }

    @Test // Rule: "0.0" and a blank price are free as well
    public void zeroPointZeroAndBlankAreFree() throws Exception {
        // The server restarts on the same port the app already uses, with a seed whose two price
        // fields are "0.0" and blank; both users then see no price and join free.
        int port = server.port();
        server.stop();
        Path seed = Files.createTempFile("seed", ".json");
        // The replace must match the seed text exactly; if it matches nothing, the seed is
        // unchanged and the prices stay paid.
        Files.write(seed, new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), "UTF-8")
                .replace("\"nanMoney\": \"19.9\", \"nvMoney\": \"9.9\"", "\"nanMoney\": \"0.0\", \"nvMoney\": \"\"").getBytes("UTF-8"));
        server = StubServer.start(port, seed.toString());
        for (String phone : new String[]{"13800000001", "13800000005"}) {
            GroupJoinActivity a = open(phone, "80003", false);
            assertNull(price(a));
            tapAndWaitToast(a, R.id.tv_save, "已申请加入店铺");
        }
    }

    @Test // Rule: a paid reload from the circle shows each online member once
    public void paidReloadKeepsMembersOnce() {
        GroupJoinActivity a = open("13800000002", "80001", true);
        Harness.idleUntil("preview", () -> count(a, R.id.rv_user) == 2);
        // A successful pay event makes the screen reload; a second later the list still holds 2
        // members, not the old rows plus the new.
        EventBus.getDefault().post(new WxPayEvent(true));
        Harness.idleFor(1000);
        assertEquals(2, count(a, R.id.rv_user));
    }

    @Test // Rule: a paid join with no pay row selected sends nothing
    public void paidJoinNeedsPayRow() {
        GroupJoinActivity a = open("13800000001", "80002", false);
        // WeChat was not chosen here, so clearing the Alipay row leaves no pay row selected.
        a.findViewById(R.id.iv_zfb).setSelected(false);
        tapAndWaitToast(a, R.id.tv_save, "请选择支付方式");
        // The extra 500 ms shows that no later toast replaces the warning and the screen stays
        // open.
        Harness.idleFor(500);
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test // Rule: Alipay's unpaid answer shows the failure and leaves the group unjoined
    public void alipayUnpaidLeavesGroupUnjoined() {
        GroupJoinActivity a = open("13800000001", "80002", false);
        tapAndWaitToast(a, R.id.tv_save, "支付失败");
        assertFalse(a.isFinishing());
        assertEquals(1, isJoin("80002"));
    }
}
