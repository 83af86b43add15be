/*
 * Tests for the profile edit screen. They cover loading the signed-in user's profile, choosing a
 * city and area or a job category and job from popup pickers, and checking that the choice reaches
 * both the screen and the server's user info. A final test covers the expired-token path. open()
 * must run before text(), popup() or pick(), since all three read the activity held in a.
 */
package com.torteren.secondmoveliveproject.profile;

import static com.torteren.secondmoveliveproject.profile.FollowersAndFansActivityTest.texts;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.torteren.secondmoveliveproject.Harness;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.DbManager;
import com.torteren.secondmoveliveproject.activity.login.QuickLoginActivity;
import com.torteren.secondmoveliveproject.activity.mine.EditDataActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class EditDataActivityTest {
    private EditDataActivity a;

    @Before
    public void setUp() {
        Harness.startServer();
        Harness.signIn("13800000001");
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The address field showing the seeded 北京朝阳区 is the sign the profile reply arrived; 300 ms
     * more lets the screen finish settling.
     */
    private void open() {
        a = Robolectric.buildActivity(EditDataActivity.class).setup().get();
        Harness.idleUntil("profile", () -> text(R.id.tv_address).equals("北京朝阳区"));
        Harness.idleFor(300);
    }

    /**
     * Idling after the click lets the popup show, and the latest popup window the application
     * recorded is taken as the one just opened.
     */
    private View popup(int opener) {
        a.findViewById(opener).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * Names are clicked in order (city then area, or category then job). Confirm triggers a save
     * whose progress dialog closing marks the reload. key "address" is checked against tv_address
     * and any other key against tv_work, and also against the same key in the server's user info.
     */
    private void pick(View popup, String key, String expect, String... names) {
        for (String n : names) {
            Harness.findAll(popup, TextView.class).stream().filter(t -> t.getText().toString().equals(n)).findFirst().get().performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        popup.findViewById(R.id.tv_edit_data_picker_confirm).performClick();
        Harness.idleUntil("reloaded", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(expect, text(key.equals("address") ? R.id.tv_address : R.id.tv_work));
        assertEquals(expect, Harness.ask(BaseNetWorkAllApi.APP_getUserInfo).getAsJsonObject("data").get(key).getAsString());
    }

    @Test
    public void loadsProfileAndSubmitsCityAndJob() {
        open();
        // The seeded profile, including the recorded voice note shown as 12s.
        assertEquals(Arrays.asList("张伟", "程序员", "重新录制", "12s"), Arrays.asList(text(R.id.tv_edit_data_nick),
                text(R.id.tv_work), text(R.id.tvRecordVoice), text(R.id.tvTimeLength)));
        View cities = popup(R.id.tv_address);
        // The city list is followed by the areas of the current city, Beijing.
        assertEquals(Arrays.asList("北京", "广州", "上海", "深圳", "香港", "朝阳区", "海淀区", "东城区"),
                texts(cities, R.id.tv_sf_or_City));
        pick(cities, "address", "上海徐汇区", "上海", "徐汇区");
        // The job is stored under the key "zhiyename".
        pick(popup(R.id.tv_work), "zhiyename", "会计", "金融", "会计");
    }

    @Test
    public void cityWithoutAreasSendsTheCityAlone() {
        open();
        // 香港 has no areas, so a single pick is confirmed and the stored address is the city name
        // alone.
        pick(popup(R.id.tv_address), "address", "香港", "香港");
    }

    @Test
    public void code1001ClearsUserAndOpensSignIn() {
        // Storing a token of "expired" before launch makes the profile request fail with code
        // 1001.
        SharedPreferencesUtils.saveString(RuntimeEnvironment.getApplication(), "token", "expired");
        a = Robolectric.buildActivity(EditDataActivity.class).setup().get();
        // On 1001 the screen finishes, opens QuickLoginActivity and shows the expiry toast. It
        // also clears the token both in the USER_DATA_BEAN database user and in Harness.
        Harness.idleUntil("1001", a::isFinishing);
        assertEquals(QuickLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertNull(DbManager.getInstance(a, "USER_DATA_BEAN").signedInUser().token);
        assertTrue(Harness.token() == null || Harness.token().isEmpty());
    }
}
