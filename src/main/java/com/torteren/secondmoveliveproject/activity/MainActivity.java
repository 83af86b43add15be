/*
 * The launcher. With nobody signed in (no stored token or profile) it opens QuickLoginActivity
 * and closes. Otherwise it shows, one page each in a titled ViewPager, the fragments no other
 * screen hosts: circles (recommended, joined twice, created, joined), articles, the short-video
 * wall, goods and fans. ArticleFragment lists the signed-in user's posts ("userId");
 * CommodityListFragment shows goods category "1" ("param1") as tab 0 ("param2").
 */
package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.login.QuickLoginActivity;
import com.torteren.secondmoveliveproject.activity.mine.fragment.MyFansFragmentCSSJ;
import com.torteren.secondmoveliveproject.activity.shop.CommodityListFragment;
import com.torteren.secondmoveliveproject.fragment.ArticleFragment;
import com.torteren.secondmoveliveproject.fragment.FragmentTabAdapter;
import com.torteren.secondmoveliveproject.fragment.circle.CircleJoinFragment;
import com.torteren.secondmoveliveproject.fragment.circle.CircleJoinFragment2;
import com.torteren.secondmoveliveproject.fragment.circle.CircleRecommendFragment;
import com.torteren.secondmoveliveproject.fragment.circle.MyCreateCircleFragment;
import com.torteren.secondmoveliveproject.fragment.circle.MyJoinCircleFragment;
import com.torteren.secondmoveliveproject.fragment.shortvideo.ShortVideoFragment;
import com.torteren.secondmoveliveproject.utils.user.UserManager;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (TextUtils.isEmpty(SharedPreferencesUtils.getString(this, "token")) || UserManager.getUserInfo(this) == null) {
            startActivity(new Intent(this, QuickLoginActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main_tabs);

        Bundle articleArgs = new Bundle();
        articleArgs.putString("userId", String.valueOf(UserManager.getUserInfo(this).getData().getId()));
        ArticleFragment articleFragment = new ArticleFragment();
        articleFragment.setArguments(articleArgs);
        Bundle goodsArgs = new Bundle();
        goodsArgs.putString("param1", "1");
        goodsArgs.putInt("param2", 0);
        CommodityListFragment commodityListFragment = new CommodityListFragment();
        commodityListFragment.setArguments(goodsArgs);

        List<Fragment> fragments = Arrays.asList(new CircleRecommendFragment(), new CircleJoinFragment(),
                new CircleJoinFragment2(), new MyCreateCircleFragment(), new MyJoinCircleFragment(),
                articleFragment, new ShortVideoFragment(), commodityListFragment, new MyFansFragmentCSSJ());
        ArrayList<String> titles = new ArrayList<>(Arrays.asList("推荐圈子", "加入的圈子", "加入的圈子二",
                "我创建的", "我加入的", "动态", "短视频", "商品", "粉丝"));
        ViewPager viewPager = findViewById(R.id.vp_main_tabs);
        // Every page stays alive: the circle fragments register with EventBus once per view built.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fragments, titles));
    }
}
