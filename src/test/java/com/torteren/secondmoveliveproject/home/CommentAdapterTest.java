/*
 * Drives CommentAdapter directly, without a fragment. Gson parses three comment rows from ROWS
 * into the adapter's public dataList. A listener records each callback as a string, and a
 * RecyclerView built in code shows the rows in a plain FragmentActivity. The h1000dp qualifier
 * gives a tall screen, so all three rows are laid out and findViewHolderForAdapterPosition finds
 * each one. The row and icon helpers, together with HomeViews.texts, read what each row shows.
 */
package com.torteren.secondmoveliveproject.home;

import static com.torteren.secondmoveliveproject.home.HomeViews.await;
import static com.torteren.secondmoveliveproject.home.HomeViews.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.Harness;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.dongtai.CommentReplyActivity;
import com.torteren.secondmoveliveproject.adapter.CommentAdapter;
import com.torteren.secondmoveliveproject.bean.DynamicPingLunBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class CommentAdapterTest {
    /**
     * Gson's lenient reading accepts the unquoted keys and single quotes. Row 11 has userId 1, num
     * 3, dzstate 1 and hfcount 2, and lists two replies. Row 12 has no num and hfcount 5, but
     * lists one reply. Row 13 has num 1 and an empty reply list.
     */
    private static final String ROWS = "[{id:11,userId:1,num:3,dzstate:1,createtime:'t1',neirong:'好照片',hfcount:2,"
            + "hfList:[{hfnick:'李娜'},{hfnick:'王芳'}]},{id:12,userId:2,neirong:'不错',hfcount:5,hfList:[{hfnick:'张伟'}]},"
            + "{id:13,userId:3,num:1,neirong:'一般',hfList:[]}]";

    // delete only on one's own comment, replies by count, like icon, taps forwarded
    @Test
    public void rowsMaskingAndCallbacks() {
        Harness.startServer();
        // The sign-in comes before the adapter is built, so the adapter can tell the signed-in
        // user's own comment apart.
        Harness.signIn("13800000001");
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommentAdapter adapter = new CommentAdapter(a);
        adapter.dataList.addAll(Arrays.asList(new Gson().fromJson(ROWS, DynamicPingLunBean.DataBean[].class)));
        List<String> taps = new ArrayList<>();
        adapter.listener = new CommentAdapter.OnCommentActionListener() {
            public void onLikeClick(int p) { taps.add("like " + p); }
            public void onAvatarClick(int p) { taps.add("avatar " + p); }
            public void onContentClick(int p) { taps.add("content " + p); }
            public void onDeleteClick(int p) { taps.add("delete " + p); }
        };
        RecyclerView rv = new RecyclerView(a);
        // The list gets the id R.id.rv, so HomeViews.texts can find it from the list itself:
        // findViewById on a view matches the view's own id.
        rv.setId(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(a));
        rv.setAdapter(adapter);
        a.setContentView(rv);
        await(rv, R.id.rv, R.id.comm_count, "好照片", "不错", "一般");
        // Only row 11 shows the delete label, which matches the one comment of the signed-in user.
        assertEquals(Arrays.asList("删除", null, null), texts(rv, R.id.rv, R.id.tv_del));
        // Row 11 shows its hfcount of 2 as a count. Row 12 shows the "more" label instead, while
        // row 13, with no replies, shows nothing.
        assertEquals(Arrays.asList("共2条回复", "查看更多", null), texts(rv, R.id.rv, R.id.commt_size));
        // Row 12 has no num, so it shows "0".
        assertEquals(Arrays.asList("3", "0", "1"), texts(rv, R.id.rv, R.id.tv_pinglunDZNum));
        // Row 11's nested reply list shows each reply nickname with a full-width colon after it.
        assertEquals(Arrays.asList("李娜：", "王芳："), texts(row(rv, 0), R.id.discuss_recyc, R.id.tv_nicheng_HF));
        // The like icon comes from dzstate: row 11 has dzstate 1 and gets the liked drawable, and
        // row 12 has none and gets the not-liked drawable.
        assertEquals(R.drawable.ic_circle_like, icon(rv, 0));
        assertEquals(R.drawable.ic_circle_no_like, icon(rv, 1));
        row(rv, 1).findViewById(R.id.ll_pinglunDZ).performClick();
        row(rv, 2).findViewById(R.id.heard_image).performClick();
        row(rv, 0).findViewById(R.id.comm_count).performClick();
        row(rv, 0).findViewById(R.id.tv_del).performClick();
        // The listener receives adapter positions, in the order the taps were made.
        assertEquals(Arrays.asList("like 1", "avatar 2", "content 0", "delete 0"), taps);
        // The reply-count label does not go through the listener. It starts CommentReplyActivity
        // itself, passing the id, num, dzstate and createtime of row 11 as strings.
        row(rv, 0).findViewById(R.id.commt_size).performClick();
        Intent reply = shadowOf(a).getNextStartedActivity();
        assertEquals(CommentReplyActivity.class.getName(), reply.getComponent().getClassName());
        assertEquals(Arrays.asList("11", "3", "1", "t1"), Arrays.asList(reply.getStringExtra("commentid"),
                reply.getStringExtra("pinglunDZNum"), reply.getStringExtra("dzstate"), reply.getStringExtra("time")));
    }

    private static View row(RecyclerView rv, int i) {
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static int icon(RecyclerView rv, int i) {
        // The shadow of the drawable reports the resource id it was loaded from, so the test can
        // compare it with drawable constants.
        return shadowOf(((ImageView) row(rv, i).findViewById(R.id.iv_pinglDZ)).getDrawable()).getCreatedFromResId();
    }
}
