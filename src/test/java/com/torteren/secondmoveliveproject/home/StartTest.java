/*
 * Walks start-up in one test. MainActivity without a session finishes and starts
 * QuickLoginActivity. Harness.signIn then returns the intent for MainActivity, and Harness.launch
 * builds it. The test checks the nine tab titles and waits for the first tab's rows. It then jumps
 * to the articles page, steps to the last tab and back to the first, and reads the first row text
 * of each page, to show that every page still has its rows.
 */
package com.torteren.secondmoveliveproject.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torteren.secondmoveliveproject.Harness;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.MainActivity;
import com.torteren.secondmoveliveproject.activity.login.QuickLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    // sign-in screen first; after sign-in the titled tabs, first the recommended circles
    @Test
    public void launcherSignsInThenShowsTabs() {
        Harness.startServer();
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no session yet, MainActivity finishes during setup and sends the user to the
        // sign-in screen.
        assertTrue(first.isFinishing());
        assertEquals(QuickLoginActivity.class.getName(),
                shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        // signIn returns the intent the sign-in flow starts next, and that intent must target
        // MainActivity.
        Intent next = Harness.signIn("13800000001");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Harness.launch(next);
        PagerAdapter tabs = ((ViewPager) main.findViewById(R.id.vp_main_tabs)).getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getCount(); i++) {
            titles.add(tabs.getPageTitle(i).toString());
        }
        assertEquals(Arrays.asList("推荐圈子", "加入的圈子", "加入的圈子二", "我创建的", "我加入的", "动态", "短视频", "商品", "粉丝"), titles);
        HomeViews.await(Harness.root(main), R.id.rv_recommend, R.id.tv_title, "美食探店", "旅行日记", "音乐分享");
        // Straight to the articles page, then page by page to the last tab and back to the first:
        // each page keeps its rows.
        ViewPager pager = main.findViewById(R.id.vp_main_tabs);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) tabs;
        // The pager jumps straight to the articles page. Its view must exist and load rows without
        // the pages before it being shown.
        pager.setCurrentItem(5, false);
        HomeViews.await(pages.getItem(5).requireView(), R.id.recycler_view, R.id.tv_content, "今天去了趟长城", "新买的相机到了", "周末爬山");
        // The loop steps one page at a time up to the last tab, with settle letting each page's
        // work finish.
        for (int i = 6; i < tabs.getCount(); i++) {
            pager.setCurrentItem(i, false);
            Harness.settle();
        }
        // The loop starts at count minus 2 because the last page is already current, then steps
        // back down to the first page.
        for (int i = tabs.getCount() - 2; i >= 0; i--) {
            pager.setCurrentItem(i, false);
            Harness.settle();
        }
        // Holds the list id and text id to read for each tab, in tab order. The entry for index 6,
        // the short-video tab, is null because it has no list to read.
        int[][] rows = {{R.id.rv_recommend, R.id.tv_title}, {R.id.rv_join, R.id.tv_name}, {R.id.rv_join, R.id.tv_name},
                {R.id.rv, R.id.tv_name}, {R.id.rv, R.id.tv_name}, {R.id.recycler_view, R.id.tv_content}, null,
                {R.id.recyclerView, R.id.tv_goods_name}, {R.id.recy_fansView, R.id.tv_name_fj}};
        List<String> firstRows = new ArrayList<>();
        for (int i = 0; i < rows.length; i++) {
            // Only the first row of each page is read. requireView throws if a page's view no
            // longer exists after the walk.
            firstRows.add(rows[i] == null ? null : HomeViews.texts(pages.getItem(i).requireView(), rows[i][0], rows[i][1]).get(0));
        }
        assertEquals(Arrays.asList("美食探店", "健身打卡", "健身打卡", "摄影爱好者", "健身打卡", "今天去了趟长城", null, "T恤", "赵磊"), firstRows);
    }
}
