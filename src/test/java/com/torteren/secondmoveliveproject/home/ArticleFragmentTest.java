/*
 * Tests the posts list fragment for a userId argument, hosted in a bare FragmentActivity through
 * HomeViews.host against the server that Harness starts before each case. HomeViews.await waits
 * until the list shows the given texts in order. Lauds are tapped on one row and checked both in
 * the list and through a server query. Further cases cover the empty state, and a fragment made
 * visible before it has a view that is later detached and attached again.
 */
package com.torteren.secondmoveliveproject.home;

import static com.torteren.secondmoveliveproject.home.HomeViews.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.torteren.secondmoveliveproject.Harness;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.bean.DynamicBean;
import com.torteren.secondmoveliveproject.event.ArticleRefreshEvent;
import com.torteren.secondmoveliveproject.fragment.ArticleFragment;
import com.torteren.secondmoveliveproject.viewmodel.ArticleVM;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ArticleFragmentTest {
    @Before
    public void setUp() {
        Harness.startServer();
    }

    // user 1's posts; laud/unlaud stored by the server; a refresh event replaces a row
    @Test
    public void dynamicsLaudUnlaudAndRefreshEvent() {
        // Signed in as user 1 and viewing user 1's posts; the laud counts start at 2, 1 and 0.
        View root = show("13800000001", "1");
        await(root, R.id.recycler_view, R.id.tv_content, "今天去了趟长城", "新买的相机到了", "周末爬山");
        await(root, R.id.recycler_view, R.id.tv_laud_count, "2", "1", "0");
        // The first laud on row 1 raises its count to 2 and the server stores action 1; the second
        // tap takes it back to 1.
        laud(root, 1);
        await(root, R.id.recycler_view, R.id.tv_laud_count, "2", "2", "0");
        JsonObject stored = Harness.ask(BaseNetWorkAllApi.APP_DYNAMIC_LIST, "otherId", "1")
                .getAsJsonArray("data").get(1).getAsJsonObject();
        assertEquals(1, stored.get("action").getAsInt());
        assertEquals(2, stored.get("laudCount").getAsInt());
        laud(root, 1);
        await(root, R.id.recycler_view, R.id.tv_laud_count, "2", "1", "0");
        DynamicBean changed = new DynamicBean();
        changed.setId(3);
        changed.setContent("周末爬山（已编辑）");
        // The event carries id 3 and new content; the row with that id takes the new text while
        // the other rows keep theirs.
        EventBus.getDefault().post(new ArticleRefreshEvent(-1, changed));
        await(root, R.id.recycler_view, R.id.tv_content, "今天去了趟长城", "新买的相机到了", "周末爬山（已编辑）");
    }

    // no posts -> empty state
    @Test
    public void noDynamicsShowsEmptyState() {
        // This user has no posts, so the empty view shows and the refresh layout is hidden.
        View root = show("13800000006", "6");
        Harness.idleUntil("empty state", () -> root.findViewById(R.id.empty_state).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, root.findViewById(R.id.refresh_layout).getVisibility());
    }

    // in a pager: shown before its view exists, then its view destroyed and made again
    @Test
    public void earlyHintIsSkippedAndListObserverGoesWithTheView() {
        Harness.signIn("13800000001");
        ArticleFragment f = new ArticleFragment();
        // The hint is set before the fragment has a view; hosting must still work afterwards.
        f.setUserVisibleHint(true);
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeViews.host(a, f);
        a.getSupportFragmentManager().beginTransaction().detach(f).commitNow();
        // Detaching destroys the view, and the observer tied to it must go too, leaving the
        // ViewModel's list data with no observers.
        assertFalse(new ViewModelProvider(f).get(ArticleVM.class).getArticleListData().hasObservers());
        a.getSupportFragmentManager().beginTransaction().attach(f).commitNow();
        RecyclerView list = f.requireView().findViewById(R.id.recycler_view);
        // After reattaching, the new view fills again; with no userId argument the list holds 7
        // rows.
        Harness.idleUntil("rows", () -> list.getAdapter().getItemCount() == 7);
    }

    private View show(String phone, String userId) {
        Harness.signIn(phone);
        ArticleFragment f = new ArticleFragment();
        Bundle args = new Bundle();
        args.putString("userId", userId);
        f.setArguments(args);
        return HomeViews.host(Robolectric.buildActivity(FragmentActivity.class).setup().get(), f);
    }

    /**
     * row is an adapter position, and its view holder must already be bound, which the await
     * before each call ensures.
     */
    private static void laud(View root, int row) {
        RecyclerView list = root.findViewById(R.id.recycler_view);
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.ll_laud).performClick();
    }
}
