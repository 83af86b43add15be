/*
 * Tests for the tag picker screen. Tags appear as tv_biaoqian text views, and a chosen tag shows
 * white text. tv_xuanzhong counts the chosen tags, and the title-right button saves them and
 * finishes with their names as the result. The account starts with 温柔, 阳光 and 旅行 chosen.
 */
package com.torteren.secondmoveliveproject.profile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.torteren.secondmoveliveproject.Harness;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.EditlAbelActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditlAbelActivityTest {
    private EditlAbelActivity a;

    @Before
    public void setUp() {
        Harness.startServer();
        Harness.signIn("13800000001");
        a = Robolectric.buildActivity(EditlAbelActivity.class).setup().get();
        // The tag list loads asynchronously, so setUp waits until 游戏 is on screen.
        Harness.idleUntil("tags", () -> tag("游戏") != null);
    }

    /**
     * Searches the whole view tree, so tags from every grid are found; an unknown name gives null
     * and tap would then throw.
     */
    private TextView tag(String name) {
        return Harness.findAll(Harness.root(a), TextView.class).stream()
                .filter(t -> t.getId() == R.id.tv_biaoqian && t.getText().toString().equals(name)).findFirst().orElse(null);
    }

    private void tap(String... names) {
        for (String n : names) {
            tag(n).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Selection is read only from the text colour, white meaning chosen.
     */
    private boolean chosen(String name) {
        return tag(name).getCurrentTextColor() == a.getResources().getColor(R.color.white);
    }

    private String count() {
        return ((TextView) a.findViewById(R.id.tv_xuanzhong)).getText().toString();
    }

    /**
     * The server stores the chosen tag names comma-joined under "biaoqianname".
     */
    private String stored() {
        return Harness.ask(BaseNetWorkAllApi.APP_getUserInfo).getAsJsonObject("data").get("biaoqianname").getAsString();
    }

    private void save() {
        a.findViewById(R.id.tilt_right_tv).performClick();
        Harness.idleUntil("saved", a::isFinishing);
    }

    @Test
    public void togglesSavesIdsAndReturnsNames() {
        assertTrue(chosen("温柔") && chosen("阳光") && chosen("旅行") && !chosen("摄影"));
        // Dropping 温柔 and adding 摄影 keeps the count at 3.
        tap("温柔", "摄影");
        assertEquals("3", count());
        assertTrue(!chosen("温柔") && chosen("摄影"));
        save();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The result intent carries the names with a trailing comma, while the server copy has
        // none.
        assertEquals("阳光,旅行,摄影,", shadowOf(a).getResultIntent().getStringExtra("Result"));
        assertEquals("阳光,旅行,摄影", stored());
    }

    @Test
    public void limitOf15IsSharedByBothGrids() {
        // 3 seeded plus these 12 reach 15, so the 13th tap on 游戏 is refused with a toast and
        // leaves it unchosen.
        tap("幽默", "靠谱", "大方", "安静", "直爽", "浪漫", "摄影", "健身", "读书", "音乐", "美食", "电影", "游戏");
        assertEquals("15", count());
        assertFalse(chosen("游戏"));
        assertEquals("最多选择15个", ShadowToast.getTextOfLatestToast());
        // Freeing 温柔 drops the count to 14, so 游戏 is then accepted.
        tap("温柔", "游戏");
        assertTrue(!chosen("温柔") && chosen("游戏"));
        save();
        assertEquals(15, stored().split(",").length);
    }

    @Test
    public void savingNothingSendsNothing() {
        // Deselecting all three seeded tags brings the count to 0.
        tap("温柔", "阳光", "旅行");
        assertEquals("0", count());
        a.findViewById(R.id.tilt_right_tv).performClick();
        // The screen does not finish, so the test idles a fixed 500 ms instead of waiting for it.
        Harness.idleFor(500);
        // This toast uses a custom view, so its text is read from the first TextView inside it.
        // The server keeps the old tags.
        assertEquals("请选择标签", Harness.findAll(ShadowToast.getLatestToast().getView(), TextView.class).get(0).getText());
        assertEquals("温柔,阳光,旅行", stored());
    }
}
