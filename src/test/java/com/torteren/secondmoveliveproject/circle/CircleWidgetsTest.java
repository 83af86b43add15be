/*
 * Exercises the circle screen's comment adapter, tab adapter and dialogs under Robolectric, all
 * built on one plain AppCompatActivity host. Each adapter is bound to a bare RecyclerView and read
 * back as row texts by a helper that forces a measure and layout. Views are then clicked, and the
 * test checks the listener calls, the started intents and the toasts. The helpers list, texts and
 * tab share one pattern: attach the adapter, lay out so child views exist, then read children by
 * index. Only the comment test starts the server and signs in before building its adapter.
 */
package com.torteren.secondmoveliveproject.circle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.Harness;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity;
import com.torteren.secondmoveliveproject.activity.circle.CircleSignInActivity;
import com.torteren.secondmoveliveproject.adapter.circle.CircleCommentAdapter;
import com.torteren.secondmoveliveproject.adapter.circle.CircleTabAdapter;
import com.torteren.secondmoveliveproject.bean.circle.*;
import com.torteren.secondmoveliveproject.dialog.circle.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CircleWidgetsTest {
    /**
     * JUnit makes a new test instance for each method, so each test gets its own host and its own
     * queue of started activities.
     */
    private final AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    // others' comments are masked unless role is 2; likes, replies and avatar taps as the code says.
    @Test
    public void commentRowsMaskedAndCallbacks() {
        // The server and sign-in come before the adapter is built; the avatar tap on the user-1
        // row below then leads to the details screen marked "self".
        Harness.startServer();
        Harness.signIn("13800000001");
        CircleCommentAdapter ad = new CircleCommentAdapter(host, "1");
        // The rows are one comment from user 1, then two from user 2, the last of them a reply.
        // Under the default role only the user-1 row shows its nick and content; the others show
        // the masked pair.
        ad.setList(new ArrayList<>(Arrays.asList(comment(1, "张伟", null, "我的"),
                comment(2, "李娜", null, "秘密"), comment(2, "李娜", "张伟", "回复内容"))));
        List<Object> got = new ArrayList<>();
        ad.setListener(new CircleCommentAdapter.CircleCommentListener() {
            public void onLikeClick(int position, CircleCommentBean bean) { got.add(position); }
            public void onReplyClick(CircleCommentBean bean) { got.add(bean.content); }
        });
        RecyclerView rv = list(ad);
        // Each row yields two texts, nick then content, because time views are dropped, so three
        // rows give six entries.
        assertEquals(Arrays.asList("张伟", "我的", "匿名用户", "[私密评论]", "匿名用户", "[私密评论]"), texts(rv));
        // Masked rows hide the image in row 1 and the like icon in row 2.
        assertEquals(View.GONE, rv.getChildAt(1).findViewById(R.id.iv_image).getVisibility());
        assertEquals(View.GONE, rv.getChildAt(2).findViewById(R.id.iv_like).getVisibility());
        // Of these three taps only the like on row 1 and the row tap on row 0 reach the listener;
        // the tap on masked row 2 adds nothing. got therefore holds position 1, then row 0's
        // content.
        rv.getChildAt(1).findViewById(R.id.iv_like).performClick();
        rv.getChildAt(2).performClick();
        rv.getChildAt(0).performClick();
        assertEquals(Arrays.asList(1, "我的"), got);
        // A masked row's avatar starts nothing, while the user-1 row's avatar opens
        // PersonalDetailsActivity.
        rv.getChildAt(1).findViewById(R.id.iv_avatar).performClick();
        assertNull(shadowOf(host).getNextStartedActivity());
        rv.getChildAt(0).findViewById(R.id.iv_avatar).performClick();
        Intent i = shadowOf(host).getNextStartedActivity();
        assertEquals(PersonalDetailsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("self", i.getStringExtra("isSelfOrOther"));
        // With role 2 the masking is lifted. notifyDataSetChanged plus the layout in texts rebinds
        // the rows, so real nicks show and the reply row's content is prefixed with the replied-to
        // nick.
        ad.setRole(2);
        ad.notifyDataSetChanged();
        assertEquals(Arrays.asList("张伟", "我的", "李娜", "秘密", "李娜", "回复张伟：回复内容"), texts(rv));
    }

    // the first tab is highlighted; a tap moves it, except on "签到", and every tap is reported.
    @Test
    public void tabHighlightAndTaps() {
        CircleTabAdapter ad = new CircleTabAdapter();
        ad.setList(new ArrayList<>(Arrays.asList("全部", "签到", "精华")));
        List<String> got = new ArrayList<>();
        ad.setListener(got::add);
        RecyclerView rv = list(ad);
        assertEquals(Arrays.asList("全部", "签到", "精华"), texts(rv));
        // A tab counts as selected when it has a background; unselected tabs have none.
        assertNotNull(tab(rv, 0).getBackground());
        assertNull(tab(rv, 2).getBackground());
        rv.getChildAt(2).performClick();
        // texts is called only for its measure and layout, which rebinds the rows so that the
        // backgrounds match the new selection.
        texts(rv);
        assertNull(tab(rv, 0).getBackground());
        assertNotNull(tab(rv, 2).getBackground());
        // The second tab is reported but keeps no highlight, which stays on the third, so got
        // records both taps in order.
        rv.getChildAt(1).performClick();
        texts(rv);
        assertNull(tab(rv, 1).getBackground());
        assertNotNull(tab(rv, 2).getBackground());
        assertEquals(Arrays.asList("精华", "签到"), got);
    }

    // the circle list, sign-in, pay period, more and success dialogs.
    @Test
    public void circleDialogs() {
        CircleBean a = new CircleBean(), b = new CircleBean();
        a.minGroupName = "读书会";
        b.minGroupName = "健身打卡";
        b.userNum = 3;
        // Each bean shows its name, then its userNum with a suffix; a keeps the default 0 and
        // reads as "0人".
        CircleListDialog list = new CircleListDialog(host, new ArrayList<>(Arrays.asList(a, b)));
        CircleBean[] picked = {null};
        list.setOnItemClickListener((position, bean) -> picked[0] = bean);
        list.dialog.show();
        RecyclerView rv = list.dialog.findViewById(R.id.rv_circle);
        assertEquals(Arrays.asList("读书会", "0人", "健身打卡", "3人"), texts(rv));
        // Tapping row 1 hands the listener that row's own bean, as assertSame checks.
        rv.getChildAt(1).performClick();
        assertSame(b, picked[0]);

        // An empty info bean is enough; confirm starts the sign-in screen carrying it under
        // "signInData" and dismisses the dialog.
        CircleSignInInfoBean info = new CircleSignInInfoBean();
        CircleSignInDialog sign = new CircleSignInDialog(host, info);
        sign.dialog.show();
        sign.dialog.findViewById(R.id.tvConfirm).performClick();
        Intent i = shadowOf(host).getNextStartedActivity();
        assertEquals(CircleSignInActivity.class.getName(), i.getComponent().getClassName());
        assertNotNull(i.getSerializableExtra("signInData"));
        assertFalse(sign.dialog.isShowing());

        PayModelDialog pay = new PayModelDialog(host);
        List<Integer> codes = new ArrayList<>();
        pay.setListener(codes::add);
        // The dialog is shown again before each tap because every choice dismisses it; the three
        // rows report codes 1, 2 and 3 in the order tapped.
        for (int id : new int[]{R.id.ll_month, R.id.ll_year, R.id.ll_forever}) {
            pay.dialog.show();
            pay.dialog.findViewById(id).performClick();
            assertFalse(pay.dialog.isShowing());
        }
        assertEquals(Arrays.asList(1, 2, 3), codes);

        SetMoreDialog more = new SetMoreDialog(host);
        more.dialog.show();
        more.getBinding().tvCancel.performClick();
        assertFalse(more.dialog.isShowing());

        // The number passed in appears unchanged in the diamond text.
        SignInSuccessDialog ok = new SignInSuccessDialog(host, "88");
        assertEquals("88", ok.binding.tvDiamondNumber.getText().toString());
    }

    // the pay dialog's confirm checks run in order, and "0" marks the text-image option both ways.
    @Test
    public void payConfirmChecksInOrderAndTextImageMarker() {
        // Each confirm is answered with the toast of the first rule not yet met, and the listener
        // stays silent until every rule passes.
        CircleDynamicRequest r = new CircleDynamicRequest();
        CircleDynamicPayDialog pay = new CircleDynamicPayDialog(host, r);
        CircleDynamicRequest[] got = {null};
        pay.setListener(q -> got[0] = q);
        Dialog d = pay.dialog;
        d.show();
        confirm(d, "未开启付费");
        // Opening pay moves the failure on to the missing price.
        d.findViewById(R.id.iv_open_pay).performClick();
        confirm(d, "未设置付费金额");
        ((EditText) d.findViewById(R.id.et_price)).setText("5");
        confirm(d, "付费内容未填写完整，请选择付费内容");
        // With the image option chosen, a count of 0 fails the rule that the preview count must be
        // above 0.
        d.findViewById(R.id.ll_image).performClick();
        ((EditText) d.findViewById(R.id.et_total)).setText("0");
        confirm(d, "请设置大于0预览数量");
        assertNull(got[0]);
        // Switching to the text-image option lifts the count rule, so the same 0 now passes. The
        // request then stores "0" as the count, which marks that option.
        d.findViewById(R.id.tv_text_image).performClick();
        d.findViewById(R.id.tv_confirm).performClick();
        assertSame(r, got[0]);
        assertEquals("0", r.isMoneyimageNum());
        assertEquals(1, r.isMoney());
        assertEquals("5", r.getMoneyNum());
        assertEquals(1, r.isMoneyimage());
        assertFalse(d.isShowing());
        // In the other direction, a new dialog built on the filled request reads "0" back as the
        // text-image option: it highlights that option and leaves the count box empty instead of
        // showing 0.
        Dialog again = new CircleDynamicPayDialog(host, r).dialog;
        assertSame(host.getDrawable(R.drawable.circle_shape_release_pay_select_bg).getConstantState(),
                again.findViewById(R.id.tv_text_image).getBackground().getConstantState());
        assertEquals("", ((EditText) again.findViewById(R.id.et_total)).getText().toString());
        // The toast record is cleared so the next check proves that confirming the restored values
        // raises no toast at all.
        ShadowToast.reset();
        again.findViewById(R.id.tv_confirm).performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    // a typed count chooses the count option; cancel keeps the chosen option.
    @Test
    public void payTypedCountAndCancelKeepChoice() {
        CircleDynamicRequest r = new CircleDynamicRequest();
        Dialog d = new CircleDynamicPayDialog(host, r).dialog;
        // No option is tapped here, so the typed count of 3 alone selects the count option and
        // confirm stores "3".
        d.findViewById(R.id.iv_open_pay).performClick();
        ((EditText) d.findViewById(R.id.et_price)).setText("5");
        ((EditText) d.findViewById(R.id.et_total)).setText("3");
        d.findViewById(R.id.tv_confirm).performClick();
        assertEquals("3", r.isMoneyimageNum());
        r = new CircleDynamicRequest();
        d = new CircleDynamicPayDialog(host, r).dialog;
        // Cancel after choosing text-image still leaves isMoneyimage at 1 in the request.
        d.findViewById(R.id.tv_text_image).performClick();
        d.findViewById(R.id.tv_cancel).performClick();
        assertEquals(1, r.isMoneyimage());
    }

    /**
     * Taps confirm and checks the newest toast; the expected text differs at every step, so each
     * check sees a new toast.
     */
    private static void confirm(Dialog d, String toast) {
        d.findViewById(R.id.tv_confirm).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds one comment bean; its time is fixed and ignored by texts.
     */
    private static CircleCommentBean comment(int userId, String nick, String replyNick, String content) {
        CircleCommentBean c = new CircleCommentBean();
        c.userId = userId;
        c.nick = nick;
        c.replyNick = replyNick;
        c.content = content;
        c.createTime = "2024-05-01";
        return c;
    }

    /**
     * Binds the adapter to a fresh vertical list; no child views exist until texts lays it out.
     */
    private RecyclerView list(RecyclerView.Adapter<?> ad) {
        RecyclerView rv = new RecyclerView(host);
        rv.setLayoutManager(new LinearLayoutManager(host));
        rv.setAdapter(ad);
        return rv;
    }

    /**
     * A child index equals the adapter position here, because texts lays out every row and nothing
     * scrolls.
     */
    private static View tab(RecyclerView rv, int i) {
        return rv.getChildAt(i).findViewById(R.id.tv_tab);
    }

    /** Lays the list out and gives the texts of its rows, time rows left out. */
    private static List<String> texts(RecyclerView rv) {
        // The width is exactly 480 and the height unspecified, so the list grows to fit and
        // creates a child for every row.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 480, rv.getMeasuredHeight());
        List<String> out = new ArrayList<>();
        for (TextView t : Harness.findAll(rv, TextView.class)) {
            if (t.getId() != R.id.tv_time) out.add(t.getText().toString());
        }
        return out;
    }
}
