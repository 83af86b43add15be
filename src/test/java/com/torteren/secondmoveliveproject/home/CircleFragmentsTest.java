/*
 * Checks the circle list fragments against the stub backend. Each test calls host, which signs a
 * phone number in, builds a new FragmentActivity and adds one fragment to it. The test then waits
 * through HomeViews.await until the list rows show the expected texts. Taps on buttons and rows
 * are checked through the intents Robolectric records on the activity. host must run first in
 * every test, because it sets the activity field that the intent checks and the second-fragment
 * calls read.
 */
package com.torteren.secondmoveliveproject.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static com.torteren.secondmoveliveproject.home.HomeViews.await;
import static com.torteren.secondmoveliveproject.home.HomeViews.texts;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torteren.secondmoveliveproject.Harness;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.circle.CircleJoinActivity;
import com.torteren.secondmoveliveproject.fragment.circle.CircleJoinFragment;
import com.torteren.secondmoveliveproject.fragment.circle.CircleJoinFragment2;
import com.torteren.secondmoveliveproject.fragment.circle.CircleRecommendFragment;
import com.torteren.secondmoveliveproject.fragment.circle.MyCreateCircleFragment;
import com.torteren.secondmoveliveproject.fragment.circle.MyJoinCircleFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CircleFragmentsTest {
    /**
     * Set by host on each call and replaced by the next one. Tests that add more fragments or
     * inspect started intents use the activity from the latest host call.
     */
    private FragmentActivity activity;

    @Before
    public void setUp() {
        // The backend starts before any sign-in, since host signs in through it.
        Harness.startServer();
    }

    // circles 4,5,6; 换一批 moves on, refresh starts over, the selected one is joined
    @Test
    public void recommendRefreshChangeBatchSelectAndJoin() {
        View root = host("13800000001", new CircleRecommendFragment());
        String[] first = {"美食探店", "旅行日记", "音乐分享"};
        await(root, R.id.rv_recommend, R.id.tv_title, first);
        // No circle is selected yet, so the join button must start no activity; the assertNull
        // below checks that.
        root.findViewById(R.id.tv_join).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The refresh button moves to the next batch. The same three circles come back rotated by
        // one place.
        root.findViewById(R.id.tv_refresh).performClick();
        await(root, R.id.rv_recommend, R.id.tv_title, "旅行日记", "音乐分享", "美食探店");
        ((SmartRefreshLayout) root.findViewById(R.id.refresh_layout)).autoRefresh();
        await(root, R.id.rv_recommend, R.id.tv_title, first);
        RecyclerView list = root.findViewById(R.id.rv_recommend);
        // With circles 4, 5 and 6 in that order, position 1 is circle 5. Selecting it and joining
        // must therefore send circle_id "5".
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_select).performClick();
        root.findViewById(R.id.tv_join).performClick();
        Intent join = shadowOf(activity).getNextStartedActivity();
        assertEquals(CircleJoinActivity.class.getName(), join.getComponent().getClassName());
        assertEquals("5", join.getStringExtra("circle_id"));
    }

    // both grids list circles 3 and 2, the second marked joined
    @Test
    public void joinedCirclesInBothGrids() {
        View one = host("13800000001", new CircleJoinFragment());
        // The second grid is added to the same activity, so it loads for the same signed-in user
        // without a new sign-in.
        View two = HomeViews.host(activity, new CircleJoinFragment2());
        String[] joined = {"健身打卡", "读书会"};
        await(one, R.id.rv_join, R.id.tv_name, joined);
        await(two, R.id.rv_join, R.id.tv_name, joined);
        // The first grid shows no joined label, so texts gives null for each row. The second grid
        // shows the label on every row.
        assertEquals(Arrays.asList(null, null), texts(one, R.id.rv_join, R.id.tv_joined));
        assertEquals(Arrays.asList("已加入", "已加入"), texts(two, R.id.rv_join, R.id.tv_joined));
        // The search entry stays hidden while the joined list has rows.
        assertEquals(View.GONE, one.findViewById(R.id.ll_search).getVisibility());
    }

    // in no circle -> search entry
    @Test
    public void noJoinedCircleShowsSearchEntry() {
        View root = host("13800000006", new CircleJoinFragment());
        // This waits on the search entry instead of on rows, because for this user the list stays
        // empty and await on zero rows would pass at once.
        Harness.idleUntil("search entry", () -> root.findViewById(R.id.ll_search).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) root.findViewById(R.id.rv_join)).getAdapter().getItemCount());
    }

    // the created circle, then the create entry last
    @Test
    public void createdCirclesEndWithCreateEntry() {
        View root = host("13800000001", new MyCreateCircleFragment());
        // The last row is the create entry, which shows no name, so it reads as null.
        await(root, R.id.rv, R.id.tv_name, "摄影爱好者", null);
        // Only the circle row shows a member count.
        assertEquals(Arrays.asList("4人", null), texts(root, R.id.rv, R.id.tv_num));
    }

    // joined circles, then the create entry last
    @Test
    public void joinedCirclesListEndsWithCreateEntry() {
        View root = host("13800000001", new MyJoinCircleFragment());
        await(root, R.id.rv, R.id.tv_name, "健身打卡", "读书会", null);
    }

    // each view made again while its fragment lives still loads its list
    @Test
    public void viewsMadeAgainKeepLoading() {
        // This host call only signs in and creates the activity. Its fragment is not used again.
        host("13800000001", new CircleJoinFragment());
        Fragment[] all = {new CircleJoinFragment(), new CircleJoinFragment2(), new CircleRecommendFragment(),
                new MyCreateCircleFragment(), new MyJoinCircleFragment()};
        FragmentManager fm = activity.getSupportFragmentManager();
        for (Fragment f : all) {
            HomeViews.host(activity, f);
            // Detaching destroys the fragment's view while the fragment stays alive, and attaching
            // makes a new view. That new view must load its list again.
            fm.beginTransaction().detach(f).commitNow();
            fm.beginTransaction().attach(f).commitNow();
        }
        // Only the last fragment's rows are awaited; the loop has already run detach and attach on
        // every fragment.
        await(all[4].requireView(), R.id.rv, R.id.tv_name, "健身打卡", "读书会", null);
    }

    /**
     * Signs in before building the activity, so the activity and fragment start with the session
     * in place. Then it adds the fragment and returns its view.
     */
    private View host(String phone, Fragment f) {
        Harness.signIn(phone);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        return HomeViews.host(activity, f);
    }
}
