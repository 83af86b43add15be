/*
 * Tests the short-video tab of MainActivity. open signs in, launches the main activity and moves
 * the pager to position 6, which StartTest titles as the short-video tab. It then waits until a
 * VideoView appears in that tab's view. The main, page and tab fields that open sets are read by
 * tap, assertChatWithHer and the tests, so open must run first. ShadowMediaPlayer's media info
 * provider decides which video source can finish preparing.
 */
package com.torteren.secondmoveliveproject.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.torteren.secondmoveliveproject.Harness;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;
import com.torteren.secondmoveliveproject.activity.MainActivity;
import com.torteren.secondmoveliveproject.fragment.FragmentTabAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import xyz.doikki.videoplayer.player.VideoView;

@RunWith(RobolectricTestRunner.class)
public class ShortVideoFragmentTest {
    private MainActivity main;
    private View page;
    private Fragment tab;

    @Before
    public void setUp() {
        Harness.startServer();
    }

    // a man's tab plays user 2's wall video only; chat and call open her chat
    @Test
    public void firstWallVideoPlaysAndOpensChatAndCall() {
        DataSource first = DataSource.toDataSource("http://127.0.0.1/video/2.mp4");
        // Every source reports a 10000 ms duration. Only the first wall video's URL gets a
        // preparation delay of 0; every other source gets -1, so only that video is expected to
        // reach playing.
        ShadowMediaPlayer.setMediaInfoProvider(s -> new ShadowMediaPlayer.MediaInfo(10000, s.equals(first) ? 0 : -1));
        open("13800000001");
        VideoView player = Harness.findAll(page, VideoView.class).get(0);
        Harness.idleUntil("the video playing", player::isPlaying);
        // The online indicator is shown on the playing video's page.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_online).getVisibility());
        tap(R.id.ll_hi);
        assertChatWithHer();
        tap(R.id.ll_video);
        // The call screen starts later than the click, so the test waits with peek, which leaves
        // the intent in place. assertChatWithHer then takes it with getNextStartedActivity.
        Harness.idleUntil("the call", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertChatWithHer();
    }

    // chat and call refused between two women
    @Test
    public void chatAndCallRefusedBetweenTheSameSex() {
        open("13800000002");
        for (int button : new int[]{R.id.ll_hi, R.id.ll_video}) {
            // The toast is reset before each button, so each button's own toast is the one
            // checked.
            ShadowToast.reset();
            tap(button);
            // This gives the refusal toast time to appear before it is read.
            Harness.idleFor(300);
            assertEquals("同性之间,禁止交流", ShadowToast.getTextOfLatestToast());
            // A refused button starts no activity.
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }

    // leaving the page releases its player, and coming back plays a new one
    @Test
    public void playerIsReleasedWithItsView() {
        open("13800000001");
        VideoView player = Harness.findAll(page, VideoView.class).get(0);
        Harness.idleUntil("the video playing", player::isPlaying);
        // Detaching destroys the tab's view. The player taken from that view must then be back in
        // STATE_IDLE.
        main.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        assertEquals(VideoView.STATE_IDLE, player.getCurrentPlayState());
        main.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        // page still points at the old view, so after attach the new player is looked for under
        // tab.requireView().
        Harness.idleUntil("a new player", () -> Harness.findAll(tab.requireView(), VideoView.class).stream().anyMatch(VideoView::isPlaying));
    }

    private void open(String phone) {
        main = Harness.launch(Harness.signIn(phone));
        ViewPager pager = main.findViewById(R.id.vp_main_tabs);
        // The pager jumps to position 6 without scrolling, so no in-between page is selected on
        // the way.
        pager.setCurrentItem(6, false);
        // The adapter's item 6 is taken as the tab fragment, and the detach and attach steps act
        // on it.
        tab = ((FragmentTabAdapter) pager.getAdapter()).getItem(6);
        page = tab.requireView();
        // The tab loads its wall video after a request, so this waits until a VideoView exists in
        // the page.
        Harness.idleUntil("the wall video", () -> !Harness.findAll(page, VideoView.class).isEmpty());
    }

    private void tap(int id) {
        // The system clock moves on by one second before each click, so taps in one test are never
        // close together in time.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        page.findViewById(id).performClick();
    }

    private void assertChatWithHer() {
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // Both chat and call must open the chat with the same user code and nickname.
        assertEquals("100002", chat.getStringExtra("userCode"));
        assertEquals("李娜", chat.getStringExtra("nick"));
    }
}
