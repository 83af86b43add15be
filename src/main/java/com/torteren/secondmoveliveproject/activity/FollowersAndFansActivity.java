/*
 * Hosts three pages — intimacy, people followed, and fans — in a ViewPager, with three title texts
 * acting as tabs. The intent extra "isFollowerOrFans" picks the first page. Title clicks, the
 * start-up choice and swipes (through PageChangeListener) all apply the same rule: highlight one
 * title with white_12dp_bg, clear the other two, and show the matching page.
 */
package com.torteren.secondmoveliveproject.activity;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.mine.IntimacyFragment;
import com.torteren.secondmoveliveproject.activity.mine.fragment.MyFansFragment;
import com.torteren.secondmoveliveproject.fragment.FragmentTabAdapter;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.fragment.homeTwo.AttentionFragment;

import java.util.ArrayList;
import java.util.List;

public class FollowersAndFansActivity extends BaseActivity {

    @BindView(R.id.tv_title_left_pinmi)
    TextView tv_title_left_pinmi;
    @BindView(R.id.tv_title_left)
    TextView tv_title_left;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    private FragmentTabAdapter fragmentAdapter;
    /**
     * The order of the fragments fixes the page indexes used below: 0 is IntimacyFragment, 1 is
     * AttentionFragment, 2 is MyFansFragment.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private String followType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_followers_and_fans;
    }

    @Override
    public void initData() {
        // This is null when the extra is absent. initView handles that case by leaving the pager
        // on page 0 with the titles as the layout defines them.
        followType = getIntent().getStringExtra("isFollowerOrFans");
    }

    @Override
    public void initView() {
        // The listener keeps the title highlight in step when the user swipes between pages
        // instead of tapping a title.
        mViewPager.addOnPageChangeListener(new PageChangeListener());
        fragments.add(new IntimacyFragment());
        fragments.add(new AttentionFragment());
        fragments.add(new MyFansFragment());
        fragmentAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments, new ArrayList<>());
        mViewPager.setAdapter(fragmentAdapter);
        //预加载缓冲数字设置为3
        mViewPager.setOffscreenPageLimit(3);
        //判断显示那一个界面  0是亲密度  1是关注人  2是粉丝
        if (followType==null)return;
        // The match is exact and case-sensitive. "Follower" opens page 1 and "Fans" opens page 2.
        // Any other non-null value opens page 0 and highlights the intimacy title.
        if (followType.equals("Follower")){
            tv_title_left.setBackground(getDrawable(R.drawable.white_12dp_bg));
            tv_title_right.setBackground(null);
            tv_title_left_pinmi.setBackground(null);
            mViewPager.setCurrentItem(1);
        }else if (followType.equals("Fans")){
            tv_title_right.setBackground(getDrawable(R.drawable.white_12dp_bg));
            tv_title_left.setBackground(null);
            tv_title_left_pinmi.setBackground(null);
            mViewPager.setCurrentItem(2);
        }else {
            tv_title_left_pinmi.setBackground(getDrawable(R.drawable.white_12dp_bg));
            tv_title_left.setBackground(null);
            tv_title_right.setBackground(null);
            mViewPager.setCurrentItem(0);
        }
    }


    /**
     * Each title handler highlights its own title, clears the other two and moves the pager. The
     * same highlight is applied again in onPageSelected, so the two always agree.
     */
    @OnClick(R.id.tv_title_left_pinmi)//亲密度
    public void tv_title_left_pinmi(){
        tv_title_left_pinmi.setBackground(getDrawable(R.drawable.white_12dp_bg));
        tv_title_left.setBackground(null);
        tv_title_right.setBackground(null);
        mViewPager.setCurrentItem(0);

    }
    @OnClick(R.id.tv_title_left)//关注
    public void tv_title_left(){
        tv_title_left.setBackground(getDrawable(R.drawable.white_12dp_bg));
        tv_title_right.setBackground(null);
        tv_title_left_pinmi.setBackground(null);
        mViewPager.setCurrentItem(1);

    }
    @OnClick(R.id.tv_title_right)//粉丝
    public void tv_title_right(){
        tv_title_right.setBackground(getDrawable(R.drawable.white_12dp_bg));
        tv_title_left.setBackground(null);
        tv_title_left_pinmi.setBackground(null);
        mViewPager.setCurrentItem(2);
    }
    /**
     * Only onPageSelected does any work; scroll progress and scroll state are ignored.
     */
    public final class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Each case repeats the matching title handler's highlighting for pages 0 to 2. Any
            // other index changes nothing, though the adapter only has three pages.
            switch (position) {
                case 0:
                    mViewPager.setCurrentItem(0);
                    tv_title_left_pinmi.setBackground(getDrawable(R.drawable.white_12dp_bg));
                    tv_title_left.setBackground(null);
                    tv_title_right.setBackground(null);
                    break;
                case 1:
                    mViewPager.setCurrentItem(1);
                    tv_title_left.setBackground(getDrawable(R.drawable.white_12dp_bg));
                    tv_title_right.setBackground(null);
                    tv_title_left_pinmi.setBackground(null);
                    break;
                case 2:
                    mViewPager.setCurrentItem(2);
                    tv_title_right.setBackground(getDrawable(R.drawable.white_12dp_bg));
                    tv_title_left.setBackground(null);
                    tv_title_left_pinmi.setBackground(null);
                    break;
            }
        }
    }

    /**
     * Closes the screen from the back button in the title bar.
     */
    @OnClick(R.id.rl_back)
    public void rl_back() {
        finish();
    }
}
