/*
 * Tests PersonalDataFragment as shown inside PersonalDetailsActivity for another user. They check
 * the info lines, gift counts, verification badges, account copy and the circle card. The viewer's
 * account decides whether the circle card opens the detail screen or the join screen. view() signs
 * in and opens the page, and must run before shown() or assertCircleOpens().
 */
package com.torteren.secondmoveliveproject.profile;

import static com.torteren.secondmoveliveproject.profile.FollowersAndFansActivityTest.texts;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.torteren.secondmoveliveproject.Harness;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity;
import com.torteren.secondmoveliveproject.activity.circle.CircleDetailActivity;
import com.torteren.secondmoveliveproject.activity.circle.CircleJoinActivity;
import com.torteren.secondmoveliveproject.bean.GetOtherUserDataBean;
import com.torteren.secondmoveliveproject.fragment.homeTwo.PersonalDataFragment;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class PersonalDataFragmentTest {
    private PersonalDetailsActivity a;

    @Before
    public void setUp() {
        Harness.startServer();
    }

    private List<String> shown(int id) {
        return texts(Harness.root(a), id);
    }

    private void view(String phone, String userId) {
        Harness.signIn(phone);
        a = Robolectric.buildActivity(PersonalDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PersonalDetailsActivity.class).putExtra("isSelfOrOther", "other").putExtra("userid", userId)).setup().get();
        // Info lines and badges fill separately, so the wait needs more than one info line and all
        // four badges.
        Harness.idleUntil("page", () -> shown(R.id.tv_info).size() > 1 && shown(R.id.tvAuthName).size() == 4);
    }

    /**
     * The circle card must launch the given screen with circle_id set.
     */
    private void assertCircleOpens(Class<?> screen, String id) {
        a.findViewById(R.id.cl_circle).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(Arrays.asList(screen.getName(), id), Arrays.asList(open.getComponent().getClassName(), open.getStringExtra("circle_id")));
    }

    @Test
    public void showsLabelsGiftsBadgesAccountAndCircle() {
        view("13800000002", "1");
        assertEquals(Arrays.asList("ID:100001", "男·28岁", "学历  本科", "现居  北京朝阳区", "年收入  20-30万", "星座  双鱼座",
                "身高  180cm", "职业  程序员", "属性：靠谱"), shown(R.id.tv_info));
        assertEquals(Arrays.asList("x5", "x1"), shown(R.id.tv_giftNum));
        assertEquals(Arrays.asList("实名认证", "车辆认证", "学历认证", "语音认证"), shown(R.id.tvAuthName));
        a.findViewById(R.id.tvCopyAccount).performClick();
        assertEquals("100001", a.getSystemService(ClipboardManager.class).getText().toString());
        assertEquals("账号已复制", ShadowToast.getTextOfLatestToast());
        // The post count is read back from the server instead of being fixed in the test.
        int posts = Harness.ask(BaseNetWorkAllApi.APP_getOtherUserInfo, "userid", "1").getAsJsonObject("data").get("trendsNum").getAsInt();
        assertEquals(Arrays.asList("摄影爱好者", posts + "条帖子"), Arrays.asList(shown(R.id.tv_circle_nick).get(0), shown(R.id.tv_circle_dynamic).get(0)));
        // This viewer sees circle 1 and gets its detail screen.
        assertCircleOpens(CircleDetailActivity.class, "1");
    }

    // a copy tap before the profile reply, and the reply after the page is left, are dropped
    @Test
    public void copyBeforeReplyAndReplyAfterLeavingAreDropped() {
        // The fragment is added by hand with an empty DataBean, and copy is tapped before any
        // reply arrives. Removing it then lets the pending reply land after the page is gone; the
        // test passes when nothing throws.
        Harness.signIn("13800000002");
        a = Robolectric.buildActivity(PersonalDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PersonalDetailsActivity.class).putExtra("isSelfOrOther", "other").putExtra("userid", "1")).setup().get();
        PersonalDataFragment f = new PersonalDataFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", new GetOtherUserDataBean.DataBean());
        f.setArguments(args);
        a.getSupportFragmentManager().beginTransaction().add(R.id.fl_personal_details, f).commitNow();
        f.requireView().findViewById(R.id.tvCopyAccount).performClick();
        a.getSupportFragmentManager().beginTransaction().remove(f).commitNow();
        Harness.idleFor(500);
    }

    @Test
    public void womanWithoutGiftsOrDetailsAndCircleNotJoined() {
        // User 3 shows only ID and gender/age, the gift area shows 暂无数据, and this viewer's circle
        // card opens the join screen.
        view("13800000004", "3");
        assertEquals(Arrays.asList("ID:100003", "女·30岁"), shown(R.id.tv_info));
        assertEquals(Arrays.asList("暂无数据"), texts(a.findViewById(R.id.state_layout), View.NO_ID));
        assertCircleOpens(CircleJoinActivity.class, "3");
    }
}
