/*
 * Tests InviteActivity for a signed-in user. setUp builds the activity and waits until the invite
 * list has rows. The tests cover the totals and the gender switch, search with load-more, the rule
 * and share dialogs, account binding, and email binding before export. tap returns the decor view
 * of the latest dialog, so a chain of taps walks into nested dialogs. The static helpers,
 * including pages and loadMore, are meant for other tests too; AuthTest imports tap and toast.
 */
package com.torteren.secondmoveliveproject.mine;

import static android.os.Looper.getMainLooper;
import static com.torteren.secondmoveliveproject.Harness.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.Harness;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.mine.InviteActivity;
import com.torteren.secondmoveliveproject.adapter.invite.InviteAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class InviteTest {
    private InviteActivity a;

    @Before
    public void setUp() {
        Harness.startServer();
        Harness.signIn("13800000001");
        a = Robolectric.buildActivity(InviteActivity.class).setup().get();
        // The list loads after a request, so the tests start only once rows are shown.
        idleUntil("list", () -> rows() > 0);
    }

    private int rows() {
        return ((RecyclerView) a.findViewById(R.id.rv_user)).getAdapter().getItemCount();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    // Clicks after the 500 ms double-click guard has passed; returns the latest dialog's content.
    static View tap(View v) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        v.performClick();
        // The idle after the click runs work the click has posted, so a dialog shown that way
        // exists before getLatestDialog is read.
        shadowOf(getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        // When the tap opens no new dialog, this returns whatever dialog was shown last, or null
        // if none was ever shown.
        return d == null ? null : d.getWindow().getDecorView();
    }

    static void toast(String t) {
        // Polls until the latest toast has exactly this text.
        idleUntil(t, () -> t.equals(ShadowToast.getTextOfLatestToast()));
    }

    // Starts a backend whose pages hold n rows (the seed's pageSize) and signs user 1 in there; returns its base URL.
    public static String pages(int n) throws Exception {
        Path seed = Files.createTempFile("seed", ".json");
        // Copies the seed with its page size replaced. The replace only matches the exact spacing
        // written here; with any other spacing the copy keeps the old size.
        Files.writeString(seed, Files.readString(Paths.get("stubs/server/seed.json")).replace("\"pageSize\": 10", "\"pageSize\": " + n));
        // Port 0 lets the stub server take a free port, which start reports back.
        String base = "http://127.0.0.1:" + StubServer.start(0, seed.toString()).port() + "/";
        // Later requests go to the new backend. The sign-in is repeated there, so the session
        // exists on that backend.
        System.setProperty("api.base", base);
        Harness.signIn("13800000001");
        return base;
    }

    // Pulls the list up past the trigger and waits until the load-more ends.
    public static void loadMore(View s) {
        // Together with the next lines, this builds an upward drag at x 50: down at y 400, moves
        // to 380 and then 100, and up at 100. The four events are 1 ms apart.
        float[] ys = {400, 380, 100, 100};
        int[] acts = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) s.dispatchTouchEvent(MotionEvent.obtain(0, i, acts[i], 50, ys[i], 0));
        awaitLoadMore(s);
    }

    public static void awaitLoadMore(View s) {
        // Finds the footer TextView that shows the loading text. get() throws if no such text is
        // on screen, so the drag must already have started a load-more.
        TextView state = Harness.findAll(s, TextView.class).stream()
                .filter(t -> "正在加载...".contentEquals(t.getText())).findFirst().get();
        idleUntil("load-more", () -> {
            // Each poll moves the main looper on by 100 ms, so the footer's timed work can run.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            return state.getVisibility() == View.GONE;
        });
    }

    @Test
    public void listsByGenderAndTotals() {
        assertEquals("10", text(a.getWindow().getDecorView(), R.id.tv_now_coin_count));
        assertEquals("40", text(a.getWindow().getDecorView(), R.id.tv_coin_count));
        // The list starts with the men. The rl_right switch shows the women, and there are three
        // of them.
        assertEquals(2, rows());
        tap(a.findViewById(R.id.rl_right));
        idleUntil("women", () -> rows() == 3);
    }

    // A search trims its word, and load-more keeps it (pages of 2).
    @Test
    public void searchesAndLoadMoreKeepsTheWord() throws Exception {
        // setUp's activity talks to the old backend, so a new activity is built after pages
        // switches to pages of 2.
        pages(2);
        a = Robolectric.buildActivity(InviteActivity.class).setup().get();
        idleUntil("men", () -> rows() == 2);
        tap(a.findViewById(R.id.rl_right));
        // The newest woman of the seed heads the women's page, so this wait ends on that answer alone.
        InviteAdapter adapter = (InviteAdapter) ((RecyclerView) a.findViewById(R.id.rv_user)).getAdapter();
        idleUntil("women", () -> rows() == 2 && "李娜".equals(adapter.getList().get(0).getNick()));
        ((TextView) a.findViewById(R.id.et_search)).setText(" 王芳 ");
        tap(a.findViewById(R.id.tv_search));
        idleUntil("search", () -> rows() == 1);
        loadMore(a.findViewById(R.id.sr_view));
        // A load-more that kept the word still yields the one matching row. One that dropped the
        // word would add the next page of unfiltered rows.
        assertEquals(1, rows());
    }

    @Test
    public void ruleAndShareDialogs() {
        assertTrue(text(tap(a.findViewById(R.id.iv_rule)), R.id.tv_content).contains("导出收益记录需先绑定邮箱"));
        View invite = tap(a.findViewById(R.id.iv_btn));
        tap(invite.findViewById(R.id.rl_right));
        // Inside the invite dialog, ll_code opens the share dialog that holds the link.
        View share = tap(invite.findViewById(R.id.ll_code));
        assertTrue(text(share, R.id.tv_url).endsWith("code=100001&sex=1"));
        tap(share.findViewById(R.id.tv_copy));
        assertEquals("链接已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager cm = a.getSystemService(ClipboardManager.class);
        // The clipboard must hold exactly the link shown in the share dialog.
        assertEquals(text(share, R.id.tv_url), cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void bindAccount() {
        View d = tap(a.findViewById(R.id.rl_binding));
        ((TextView) d.findViewById(R.id.et_account)).setText("6222000011112222");
        ((TextView) d.findViewById(R.id.et_real_name)).setText("张伟");
        tap(d.findViewById(R.id.tv_confirm));
        toast("绑定成功");
        // After the binding succeeds, the latest dialog, the binding one, is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    // Export needs a bound email, then both dates; a blank date sends nothing; dates read year-MM-dd.
    @Test
    public void bindEmailThenExportWithBothDates() {
        View d = tap(a.findViewById(R.id.tv_record));
        ((TextView) d.findViewById(R.id.et_email)).setText("zw@example.com");
        tap(d.findViewById(R.id.tv_confirm));
        toast("绑定成功");
        Harness.idleFor(500);
        // With an email bound, the same button now opens the export dialog instead of the email
        // dialog.
        View ex = tap(a.findViewById(R.id.tv_record));
        tap(ex.findViewById(R.id.tv_confirm));
        Harness.idleFor(300);
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
        View pick = tap(ex.findViewById(R.id.ll_start_time));
        ((DatePicker) pick.findViewById(R.id.date_picker)).updateDate(2024, 2, 5);
        tap(pick.findViewById(R.id.tv_confirm));
        assertEquals("2024-03-05", text(ex, R.id.tv_start_time));
        tap(ex.findViewById(R.id.tv_confirm));
        Harness.idleFor(300);
        assertEquals("请选择结束时间", ShadowToast.getTextOfLatestToast());
        // The end date is confirmed with the picker's first value, which is enough for the export
        // to proceed.
        tap(tap(ex.findViewById(R.id.ll_end_time)).findViewById(R.id.tv_confirm));
        tap(ex.findViewById(R.id.tv_confirm));
        // The toast reports the exported record count and the email that was bound earlier.
        toast("已导出5条记录到zw@example.com");
    }
}
