/*
 * Drives three group admin screens under Robolectric, each started either with a GroupInfoBean
 * under "data" or with an IM target extra. The join-check test runs against the server that
 * Harness starts. It waits for the list and loads a second page, then agrees to and rejects
 * applications through row buttons, waiting after each tap until the adapter shrinks. Finally it
 * asks the server for the group's members. The other two tests follow a click to the next started
 * activity and check its extras.
 */
package com.torteren.secondmoveliveproject.group;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.torteren.secondmoveliveproject.Harness;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.mine.InviteTest;
import com.torteren.secondmoveliveproject.activity.group.GroupCheckJoinActivity;
import com.torteren.secondmoveliveproject.activity.group.GroupManageActivity;
import com.torteren.secondmoveliveproject.activity.group.GroupNoticeActivity;
import com.torteren.secondmoveliveproject.activity.zone.ReleaseDynamicSMActivity;
import com.torteren.secondmoveliveproject.activity.zone.ZbSMZoneSettingActivity;
import com.torteren.secondmoveliveproject.bean.group.GroupInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GroupAdminScreensTest {

    /**
     * The bean goes in as a Serializable extra; its id 1 matches the societyId later asked of the
     * server.
     */
    private static Intent withGroup() {
        GroupInfoBean g = new GroupInfoBean();
        g.setId(1);
        g.setMinGroupName("摄影爱好者交流群");
        return new Intent().putExtra("data", g);
    }

    /**
     * Waits until position 0 has a view holder, since the list fills after an asynchronous reply.
     * Each agree or reject removes the top row, so position 0 then holds the next application.
     */
    private static View row(RecyclerView rv) {
        Harness.idleUntil("row", () -> rv.findViewHolderForAdapterPosition(0) != null);
        return rv.findViewHolderForAdapterPosition(0).itemView;
    }

    /**
     * Taps a button in the top row and waits until the adapter holds left items, so the next tap
     * acts on the reloaded list.
     */
    private static void tapRow(RecyclerView rv, int id, int left) {
        row(rv).findViewById(id).performClick();
        Harness.idleUntil("reload", () -> rv.getAdapter().getItemCount() == left);
    }

    @Test // the owner lists applications, agrees to one after a load-more and rejects the other
    public void checkJoinListAgreeReject() {
        Harness.startServer();
        Harness.signIn("13800000001");
        GroupCheckJoinActivity a = Robolectric.buildActivity(GroupCheckJoinActivity.class, withGroup()).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_user);
        // The load-more must leave two rows; otherwise the later waits for 1 and 0 rows would
        // never be met.
        Harness.idleUntil("list", () -> rv.getAdapter().getItemCount() == 2);
        InviteTest.loadMore(a.findViewById(R.id.sr_view));
        assertEquals("刘强", ((TextView) row(rv).findViewById(R.id.tv_nick)).getText().toString());
        tapRow(rv, R.id.tv_agree, 1);
        tapRow(rv, R.id.tv_reject, 0);
        // After agree and reject, the member list holds the agreed applicant and not the rejected
        // one.
        String members = Harness.ask(BaseNetWorkAllApi.GROUP_PREVIEW_DETAIL, "societyId", "1").getAsJsonObject("data").get("allGroupUser").toString();
        assertTrue(members.contains("刘强"));
        assertFalse(members.contains("陈静"));
    }

    @Test // the notice row opens the group's notice
    public void manageOpensNotice() {
        GroupManageActivity a = Robolectric.buildActivity(GroupManageActivity.class, withGroup()).setup().get();
        a.findViewById(R.id.ll_notice).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GroupNoticeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("摄影爱好者交流群", ((GroupInfoBean) next.getSerializableExtra("data")).getMinGroupName());
    }

    @Test // pick the video mode, then release opens the release screen with the IM target
    public void zoneSettingPicksModeAndReleases() {
        ZbSMZoneSettingActivity a = Robolectric.buildActivity(ZbSMZoneSettingActivity.class,
                new Intent().putExtra("im_target_id", "im_2")).setup().get();
        // Choosing video gives its title the selected colour and takes that colour from the photo
        // title. Release then passes model 2 and the IM target on and finishes the screen.
        a.findViewById(R.id.video_model).performClick();
        int selected = a.getResources().getColor(R.color.zone_model_select);
        assertEquals(selected, ((TextView) a.findViewById(R.id.video_title)).getCurrentTextColor());
        assertNotEquals(selected, ((TextView) a.findViewById(R.id.photo_title)).getCurrentTextColor());
        a.findViewById(R.id.release_button).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ReleaseDynamicSMActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("im_2", next.getStringExtra("im_target_id"));
        assertEquals(2, next.getIntExtra("model", 0));
        assertTrue(a.isFinishing());
    }
}
