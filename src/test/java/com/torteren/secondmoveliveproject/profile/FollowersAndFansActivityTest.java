/*
 * Tests for the followers/fans screen, a three-page ViewPager with one title per page. The
 * "isFollowerOrFans" extra picks the starting page. Follow buttons flip between +关注 and 已关注, and
 * the server's isFollow is checked after each flip. texts() is shared with other test classes in
 * this package.
 */
package com.torteren.secondmoveliveproject.profile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.torteren.secondmoveliveproject.Harness;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.FollowersAndFansActivity;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity;
import com.torteren.secondmoveliveproject.mine.InviteTest;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class FollowersAndFansActivityTest {
    private FollowersAndFansActivity a;

    @Before
    public void setUp() {
        Harness.startServer();
        Harness.signIn("13800000001");
    }

    /**
     * Collects, in tree order, the text of every TextView with the given id that is shown with all
     * its ancestors visible. With View.NO_ID it gathers the unlabelled texts of a state layout.
     */
    static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        for (TextView t : Harness.findAll(root, TextView.class)) if (t.getId() == id && t.isShown()) out.add(t.getText().toString());
        return out;
    }

    private void start(String extra) {
        a = Robolectric.buildActivity(FollowersAndFansActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FollowersAndFansActivity.class).putExtra("isFollowerOrFans", extra)).setup().get();
        // Only the fans page loads rows at start, so only then is there something to wait for.
        if (extra.equals("Fans")) Harness.idleUntil("fans", () -> !buttons().isEmpty());
    }

    private List<String> buttons() {
        return texts(Harness.root(a), R.id.tv_isGuanZhu);
    }

    /**
     * The current page must match, and exactly the title of that page has a background; with page
     * 2, only tv_title_right does.
     */
    private void assertPage(int page) {
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page, ((ViewPager) a.findViewById(R.id.mViewPager)).getCurrentItem());
        int[] titles = {R.id.tv_title_left_pinmi, R.id.tv_title_left, R.id.tv_title_right};
        for (int i = 0; i < 3; i++) assertEquals(i == page, a.findViewById(titles[i]).getBackground() != null);
    }

    /**
     * getChildAt indexes laid-out children, which match adapter positions only while the list is
     * unscrolled.
     */
    private void click(int row) {
        ((RecyclerView) a.findViewById(R.id.recy_fansView)).getChildAt(row).findViewById(R.id.tv_isGuanZhu).performClick();
    }

    /**
     * Waits for the button text to flip, then confirms the server's isFollow for that user changed
     * as well.
     */
    private void follow(int row, String expect, String userId, int isFollow) {
        click(row);
        Harness.idleUntil(expect, () -> buttons().get(row).equals(expect));
        assertEquals(isFollow, Harness.ask(BaseNetWorkAllApi.APP_getOtherUserInfo, "userid", userId)
                .getAsJsonObject("data").get("isFollow").getAsInt());
    }

    @Test
    public void fansPageFollowsUnfollowsAndOpensProfile() {
        start("Fans");
        assertPage(2);
        assertEquals(Arrays.asList("赵磊", "陈静", "刘强", "王芳", "李娜"), texts(Harness.root(a), R.id.tv_name_fj));
        assertEquals(Arrays.asList("+关注", "+关注", "+关注", "已关注", "已关注"), buttons());
        // Row 0 is user 6, not yet followed, so isFollow becomes 1; row 3 is user 3, already
        // followed, so it becomes 0.
        follow(0, "已关注", "6", 1);
        follow(3, "+关注", "3", 0);
        ((SmartRefreshLayout) a.findViewById(R.id.smartrefreshlayout_fans)).autoRefresh();
        Harness.idleFor(500);
        assertEquals(Arrays.asList("已关注", "+关注", "+关注", "+关注", "已关注"), buttons());
        ((RecyclerView) a.findViewById(R.id.recy_fansView)).getChildAt(1).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(Arrays.asList(PersonalDetailsActivity.class.getName(), "5", "other"), Arrays.asList(
                open.getComponent().getClassName(), open.getStringExtra("userid"), open.getStringExtra("isSelfOrOther")));
    }

    // A failed load-more or refresh ends, and the failed page is asked for again (pages of 2).
    @Test
    public void failedRequestsEndAndRetryThePage() throws Exception {
        // base keeps the working server URL so it can be restored after a request is forced to
        // fail.
        String base = InviteTest.pages(2);
        start("Fans");
        SmartRefreshLayout s = a.findViewById(R.id.smartrefreshlayout_fans);
        // The first load-more fails. The second one, with the working URL restored, fetches page 2
        // again, giving four names and not two.
        System.setProperty("api.base", "http://127.0.0.1:1/");
        InviteTest.loadMore(s);
        System.setProperty("api.base", base);
        InviteTest.loadMore(s);
        assertEquals(Arrays.asList("赵磊", "陈静", "刘强", "王芳"), texts(Harness.root(a), R.id.tv_name_fj));
        System.setProperty("api.base", "http://127.0.0.1:1/");
        s.autoRefresh();
        Harness.idleFor(500);
        // autoRefresh returns true only if the layout is not already refreshing, so it shows the
        // failed refresh has ended.
        assertTrue(s.autoRefresh());
    }

    @Test
    public void extraTitleTapsAndSwipesPickThePage() {
        // "Follower" starts on page 1, and a value that is neither "Follower" nor "Fans" starts on
        // page 0.
        start("Follower");
        assertPage(1);
        a.findViewById(R.id.tv_title_left_pinmi).performClick();
        assertPage(0);
        a.findViewById(R.id.tv_title_right).performClick();
        assertPage(2);
        ((ViewPager) a.findViewById(R.id.mViewPager)).setCurrentItem(1);
        assertPage(1);
        start("other");
        assertPage(0);
    }

    @Test
    public void refusedFollowLeavesTheRow() {
        start("Fans");
        // The follow of user 6 is set on the server beforehand, so the screen's own follow request
        // is refused and row 0 keeps +关注.
        Harness.ask(BaseNetWorkAllApi.APP_appguanzhuandfensi, "userid", "6", "leixing", "1");
        click(0);
        Harness.idleUntil("refused", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("+关注", buttons().get(0));
    }
}
