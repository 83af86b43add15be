package com.torteren.secondmoveliveproject.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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
    // J32: sign-in screen first; after sign-in the titled tabs, first the recommended circles
    @Test
    public void launcherSignsInThenShowsTabs() {
        Harness.startServer();
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(first.isFinishing());
        assertEquals(QuickLoginActivity.class.getName(),
                shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        Intent next = Harness.signIn("13800000001");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        PagerAdapter tabs = ((ViewPager) main.findViewById(R.id.vp_main_tabs)).getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getCount(); i++) {
            titles.add(tabs.getPageTitle(i).toString());
        }
        assertEquals(Arrays.asList("推荐圈子", "加入的圈子", "加入的圈子二", "我创建的", "我加入的", "动态", "短视频", "商品", "粉丝"), titles);
        HomeViews.await(Harness.root(main), R.id.rv_recommend, R.id.tv_title, "美食探店", "旅行日记", "音乐分享");
    }
}
