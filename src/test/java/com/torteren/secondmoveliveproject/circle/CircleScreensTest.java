package com.torteren.secondmoveliveproject.circle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.torteren.secondmoveliveproject.Harness;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.circle.*;
import com.torteren.secondmoveliveproject.bean.circle.CircleBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CircleScreensTest {
    @Before
    public void signIn() {
        Harness.startServer();
        Harness.signIn("13800000001");
    }

    // a member's page hides the owner rows and quits the circle.
    @Test
    public void memberQuitsCircle() {
        Activity a = open(CircleDetailSettingActivity.class, bean(1, 2));
        assertEquals(View.GONE, a.findViewById(R.id.ll_manager).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_statistics).getVisibility());
        a.findViewById(R.id.iv_more).performClick();
        TextView action = ShadowDialog.getLatestDialog().findViewById(R.id.tv_val1);
        assertEquals("退出该圈子", action.getText().toString());
        action.performClick();
        Harness.idleUntil("quit", a::isFinishing);
        assertNull(stored(1, 2));
    }

    // role 2 shows the ten statistics tiles; invite and sub-screens open.
    @Test
    public void ownerSeesTenStatisticsTiles() {
        Activity a = open(CircleDetailSettingActivity.class, bean(2, 1));
        RecyclerView rv = a.findViewById(R.id.rv_statistics);
        Harness.idleUntil("statistics", () -> rv.getAdapter().getItemCount() == 10);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_statistics).getVisibility());
        List<String> t = texts(rv);
        assertEquals(20, t.size());
        assertEquals("3", t.get(t.indexOf("全部付费用户") - 1));
        assertEquals("61.6", t.get(t.indexOf("累计总收入") - 1));
        a.findViewById(R.id.tv_share).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("张伟邀请你加入圈子", ((TextView) d.findViewById(R.id.tv_invite_title)).getText().toString());
        assertEquals("分享每一张好照片", ((TextView) d.findViewById(R.id.tv_invite_content)).getText().toString());
        a.findViewById(R.id.ll_sign_in).performClick();
        assertEquals(CircleSignInSettingActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    // dissolving with a blank code sends nothing; the right code dissolves.
    @Test
    public void dissolveNeedsCode() {
        Activity a = open(CircleDetailSettingActivity.class, bean(2, 1));
        a.findViewById(R.id.iv_more).performClick();
        TextView action = ShadowDialog.getLatestDialog().findViewById(R.id.tv_val1);
        assertEquals("解散该圈子", action.getText().toString());
        action.performClick();
        Dialog code = ShadowDialog.getLatestDialog();
        ((EditText) code.findViewById(R.id.et_verify_code)).setText("  ");
        code.findViewById(R.id.btn_confirm).performClick();
        Harness.idleFor(500);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertTrue(code.isShowing());
        assertNotNull(stored(2, 1));
        ((EditText) code.findViewById(R.id.et_verify_code)).setText("1234");
        code.findViewById(R.id.btn_confirm).performClick();
        Harness.idleUntil("dissolve", a::isFinishing);
        assertNull(stored(2, 1));
    }

    // a switch is saved on the server and its icon follows.
    @Test
    public void manageSwitchSaved() {
        Activity a = open(CircleManageActivity.class, bean(2, 1));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_online).getVisibility());
        assertTrue(shows(a, R.id.iv_share_dynamic, R.drawable.mine_switch_open));
        a.findViewById(R.id.iv_share_dynamic).performClick();
        Harness.idleUntil("saved", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, stored(2, 1).get("isShare").getAsInt());
        assertTrue(shows(a, R.id.iv_share_dynamic, R.drawable.mine_switch_close));
    }

    // without a circle the switches do nothing.
    @Test
    public void manageWithoutCircleIgnoresSwitches() {
        Activity a = Robolectric.buildActivity(CircleManageActivity.class).setup().get();
        for (int id : new int[]{R.id.iv_share_dynamic, R.id.iv_show, R.id.iv_online, R.id.iv_sign_in}) a.findViewById(id).performClick();
        assertFalse(a.isFinishing());
    }

    // a failed update reverts the toggled flag (1/2 share and explicit, 1/0 online and sign look).
    @Test
    public void failedUpdateRevertsToggledFlag() {
        CircleBean b = bean(2, 1);
        b.isShare = 2;
        b.isOnlineLook = 0;
        Activity a = open(CircleManageActivity.class, b);
        String base = System.getProperty("api.base");
        System.setProperty("api.base", "http://127.0.0.1:1/");
        for (int id : new int[]{R.id.iv_share_dynamic, R.id.iv_online}) {
            int toasts = ShadowToast.shownToastCount();
            a.findViewById(id).performClick();
            Harness.idleUntil("refused", () -> ShadowToast.shownToastCount() > toasts);
        }
        assertTrue(shows(a, R.id.iv_share_dynamic, R.drawable.mine_switch_close));
        assertTrue(shows(a, R.id.iv_online, R.drawable.mine_switch_close));
        System.setProperty("api.base", base);
        a.findViewById(R.id.iv_sign_in).performClick();
        Harness.idleUntil("saved", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject c = stored(2, 1);
        assertEquals(2, c.get("isShare").getAsInt());
        assertEquals(0, c.get("isOnlineLook").getAsInt());
        assertEquals(0, c.get("isSignLook").getAsInt());
        assertEquals(1, c.get("isExplicit").getAsInt());
    }

    // guard prices are saved and the screen closes.
    @Test
    public void guardPriceSaved() {
        Activity a = open(CircleGuardModifyActivity.class, bean(2, 1));
        assertEquals("30", text(a, R.id.et_price_month));
        ((EditText) a.findViewById(R.id.et_price_month)).setText("50");
        a.findViewById(R.id.tv_save).performClick();
        Harness.idleUntil("guard", a::isFinishing);
        assertEquals("50", stored(2, 1).get("vipMonth").getAsString());
    }

    // a free circle becomes paid at the typed price.
    @Test
    public void joinModelBecomesPaid() {
        Activity a = open(CircleJoinModelActivity.class, bean(2, 1));
        a.findViewById(R.id.tv_pay).performClick();
        ((EditText) a.findViewById(R.id.et_price)).setText(" 9.9 ");
        a.findViewById(R.id.tv_save).performClick();
        Harness.idleUntil("join model", a::isFinishing);
        JsonObject c = stored(2, 1);
        assertEquals(2, c.get("isMoney").getAsInt());
        assertEquals("9.9", c.get("moneyNum").getAsString());
        assertEquals(1, c.get("cycleNum").getAsInt());
    }

    // sign-in posts come in pages of ten, with the owner's summary page above.
    @Test
    public void signInListPagesAndSummary() {
        Activity a = open(CircleSignInListActivity.class, bean(2, 1));
        RecyclerView rv = a.findViewById(R.id.rv_circle_sign_in);
        Harness.idleUntil("summary", () -> lay(a) && a.findViewById(R.id.tv_sign_in_manager_all) != null);
        assertEquals("今日签到3人", text(a, R.id.tv_sign_in_manager_today));
        assertEquals("累计签到11次", text(a, R.id.tv_sign_in_manager_all));
        Harness.idleUntil("page 1", () -> rv.getAdapter().getItemCount() == 10);
        rv.scrollToPosition(9);
        lay(a);
        View srl = a.findViewById(R.id.refresh_layout);
        drag(srl, srl.getHeight() - 5, 5);
        Harness.idleUntil("page 2", () -> rv.getAdapter().getItemCount() == 11);
    }

    // a member gets the member summary page instead.
    @Test
    public void memberSummaryPage() {
        Activity a = open(CircleSignInListActivity.class, bean(1, 2));
        Harness.idleUntil("summary", () -> lay(a) && a.findViewById(R.id.tv_sign_in_member_days) != null);
        assertEquals("已签到1天", text(a, R.id.tv_sign_in_member_days));
        assertEquals("今日未签到", text(a, R.id.tv_sign_in_member_state));
        assertNull(a.findViewById(R.id.tv_sign_in_manager_all));
    }

    // like, unlike and delete a post.
    @Test
    public void likeUnlikeAndDeletePost() {
        Activity a = open(CircleSignInListActivity.class, bean(2, 1));
        RecyclerView rv = a.findViewById(R.id.rv_circle_sign_in);
        Harness.idleUntil("page 1", () -> rv.getAdapter().getItemCount() == 10 && lay(a));
        assertEquals("1", likes(a, rv));
        row(rv).findViewById(R.id.iv_like).performClick();
        Harness.idleUntil("liked", () -> "2".equals(likes(a, rv)));
        assertEquals(1, posts().get(0).getAsJsonObject().get("action").getAsInt());
        row(rv).findViewById(R.id.iv_like).performClick();
        Harness.idleUntil("unliked", () -> "1".equals(likes(a, rv)));
        int first = posts().get(0).getAsJsonObject().get("id").getAsInt();
        row(rv).findViewById(R.id.iv_more).performClick();
        Dialog more = ShadowDialog.getLatestDialog();
        TextView delete = Harness.findAll(more.findViewById(R.id.ll_menu), TextView.class).get(0);
        assertEquals("删除", delete.getText().toString());
        delete.performClick();
        Harness.idleUntil("deleted", () -> posts().size() == 10);
        assertNotEquals(first, posts().get(0).getAsJsonObject().get("id").getAsInt());
    }

    private static <T extends Activity> T open(Class<T> c, CircleBean b) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c).putExtra("data", b);
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** The circle as the server lists it (type 1 joined, 2 created), or null. */
    private static JsonObject stored(int type, int id) {
        JsonArray a = Harness.ask(BaseNetWorkAllApi.APP_CIRCLE_LIST, "type", "" + type, "pageSize", "50").getAsJsonArray("data");
        for (JsonElement e : a) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    private static CircleBean bean(int type, int id) {
        return new Gson().fromJson(stored(type, id), CircleBean.class);
    }

    private static JsonArray posts() {
        return Harness.ask(BaseNetWorkAllApi.APP_CIRCLE_DYNAMIC_LIST, "groupId", "1", "trendsLabel", "签到", "pageSize", "50").getAsJsonArray("data");
    }

    private static View row(RecyclerView rv) {
        return rv.findViewHolderForAdapterPosition(0).itemView;
    }

    private static String likes(Activity a, RecyclerView rv) {
        lay(a);
        return ((TextView) row(rv).findViewById(R.id.tv_like_count)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean shows(Activity a, int view, int res) {
        return ((ImageView) a.findViewById(view)).getDrawable().getConstantState() == a.getDrawable(res).getConstantState();
    }

    private static boolean lay(Activity a) {
        View v = Harness.root(a);
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
        return true;
    }

    private static List<String> texts(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        root.layout(0, 0, 480, root.getMeasuredHeight());
        List<String> out = new ArrayList<>();
        for (TextView t : Harness.findAll(root, TextView.class)) out.add(t.getText().toString());
        return out;
    }

    private static void drag(View v, float from, float to) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 5; i++) {
            int act = i == 0 ? MotionEvent.ACTION_DOWN : i == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, act, 100, from + (to - from) * Math.min(i, 4) / 4, 0));
        }
    }
}
