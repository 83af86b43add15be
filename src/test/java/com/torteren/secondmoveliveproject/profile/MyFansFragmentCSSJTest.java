/*
 * Tests MyFansFragmentCSSJ hosted alone in a bare FragmentActivity. Each test signs in itself
 * because the accounts differ; one account has five fans and another has none. The tests check
 * unfollowing, opening a fan's profile, failed requests ending, and the empty and error states.
 */
package com.torteren.secondmoveliveproject.profile;

import static com.torteren.secondmoveliveproject.profile.FollowersAndFansActivityTest.texts;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.torteren.secondmoveliveproject.Harness;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.mine.fragment.MyFansFragmentCSSJ;
import com.torteren.secondmoveliveproject.mine.InviteTest;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MyFansFragmentCSSJTest {
    private FragmentActivity a;

    @Before
    public void setUp() {
        Harness.startServer();
    }

    /**
     * Each call builds a new host and replaces a; commitNow makes the fragment's view exist before
     * the root is returned.
     */
    private View host() {
        a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyFansFragmentCSSJ()).commitNow();
        return Harness.root(a);
    }

    @Test
    public void listsFansUnfollowsAndOpensProfile() {
        Harness.signIn("13800000001");
        View root = host();
        Harness.idleUntil("fans", () -> texts(root, R.id.tv_name_fj).size() == 5);
        RecyclerView list = a.findViewById(R.id.recy_fansView);
        // Row 4 is user 2, already followed, so a tap unfollows and the server's isFollow becomes
        // 0.
        list.getChildAt(4).findViewById(R.id.tv_isGuanZhu).performClick();
        Harness.idleUntil("unfollowed", () -> texts(root, R.id.tv_isGuanZhu).get(4).equals("+关注"));
        assertEquals(0, Harness.ask(BaseNetWorkAllApi.APP_getOtherUserInfo, "userid", "2").getAsJsonObject("data").get("isFollow").getAsInt());
        // A row tap opens that fan's profile in "other" mode.
        list.getChildAt(4).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(Arrays.asList("2", "other"), Arrays.asList(open.getStringExtra("userid"), open.getStringExtra("isSelfOrOther")));
    }

    // A failed load-more or refresh ends its spinner.
    @Test
    public void failedRequestsEnd() throws Exception {
        Harness.signIn("13800000001");
        View root = host();
        Harness.idleUntil("fans", () -> texts(root, R.id.tv_name_fj).size() == 5);
        SmartRefreshLayout s = a.findViewById(R.id.smartrefreshlayout_fans);
        // After switching to a failing URL, both load-more and refresh fail. autoRefresh returning
        // true shows the refresh is no longer running.
        System.setProperty("api.base", "http://127.0.0.1:1/");
        InviteTest.loadMore(s);
        s.autoRefresh();
        Harness.idleFor(500);
        assertTrue(s.autoRefresh());
    }

    @Test
    public void noFansShowsEmptyViewAndFailureShowsErrorView() {
        // This account has no fans, so the list is hidden and the state layout's only unlabelled
        // text is 暂无数据.
        Harness.signIn("13800000005");
        host();
        Harness.idleUntil("empty", () -> a.findViewById(R.id.smartrefreshlayout_fans).getVisibility() == View.GONE);
        assertEquals(Arrays.asList("暂无数据"), texts(a.findViewById(R.id.state_layout), View.NO_ID));
        // A second host built with the failing URL must show the retry text 加载失败，点击重试.
        System.setProperty("api.base", "http://127.0.0.1:1/");
        host();
        Harness.idleUntil("error", () -> texts(a.findViewById(R.id.state_layout), View.NO_ID).contains("加载失败，点击重试"));
    }
}
