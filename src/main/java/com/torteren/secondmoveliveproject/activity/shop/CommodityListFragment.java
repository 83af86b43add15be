/*
 * Fragment that pages through the goods of one category. initView reads the category id from the
 * arguments, sets up a staggered grid with spacing, registers a load-more listener on the refresh
 * layout and requests the first page. Each load-more raises currentPage and posts the next
 * request. On code 0 the page's goods are added to the list, and a non-zero code shows the
 * empty-state container. View bindings are created in onCreateView and released in onDestroyView.
 */
package com.torteren.secondmoveliveproject.activity.shop;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseFragment;
import com.torteren.secondmoveliveproject.bean.GoodsinfoBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommodityListFragment extends BaseFragment {

    private int tabIndex;
    private String gcId;
    /**
     * Kept from onCreateView so onDestroyView can release the bound views.
     */
    Unbinder unbinder;


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.no_data)
    TextView noData;
    @BindView(R.id.no_data_container)
    FrameLayout noDataContainer;
    @BindView(R.id.btn_reload)
    TextView btnReload;
    @BindView(R.id.load_failure)
    LinearLayout loadFailure;


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ArrayList<GoodsinfoBean> list;
    private GoodsAdapter adapter;
    @Override
    public final int getLayoutId() {
        return R.layout.view_refresh_default;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the view returned by the base class to this fragment's annotated fields.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public final void initView() {
        // Without arguments, gcId stays null and tabIndex stays 0.
        if (getArguments() != null) {
            gcId = getArguments().getString("param1");//商品分类id
            tabIndex = getArguments().getInt("param2");
        }
        list = new ArrayList<>();

        adapter = new GoodsAdapter(list);
        recyclerView.addItemDecoration(new SpacingDecoration());
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);

        refreshLayout.apR();
        // Each load-more raises currentPage before requesting, so pages go 0, 1, 2 and so on; the
        // first request below uses 0.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                currentPage++;
                loadGoods(currentPage);
            }
        });

        // currentPage is already 0 here: the field is declared further down but is initialised
        // when the fragment is constructed.
        loadGoods(currentPage);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the bindings once the view is destroyed keeps the fragment from holding views
        // it no longer shows.
        unbinder.unbind();
    }

    /**
     * Page counter shared by the first load and the load-more listener; a failed page steps it
     * back.
     */
    int currentPage = 0;

    void loadGoods(int cur) {
        Map map = new HashMap<>();
        map.put("gcId", gcId);
        // The page number is sent as a string, like every value in this map.
        map.put("currentPage",String.valueOf(cur));
        EasyHttp.post(BaseNetWorkAllApi.APP_GOODSLIST)
                .params(map)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String  s) {
                        // A reply after onDestroyView, which unbinds the views, is dropped.
                        if (refreshLayout == null) {
                            return;
                        }
                        // These two calls come before parsing, so they run even when the body is
                        // not valid JSON.
                        refreshLayout.finishRefresh(1000);
                        refreshLayout.finishLoadMore(1000,true,false);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.optInt("code");
                            // Code 0 appends the page's goods; any other code shows the
                            // empty-state container.
                            if (code != 0){
                                noDataContainer.setVisibility(View.VISIBLE);
                            }else {
                                list.addAll(new Gson().fromJson(jsonObject.optString("data"), new TypeToken<List<GoodsinfoBean>>(){}.getType()));
                                adapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The failed page is asked again by the next load-more.
                        currentPage = cur - 1;
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore(1000,true,false);
                        }
                    }
                });
    }

    /**
     * Adds the same gap to the left and bottom of every item; as an inner class it reads resources
     * from the enclosing fragment.
     */
    final class SpacingDecoration
            extends RecyclerView.ItemDecoration {


        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // super clears outRect first, so top and right stay 0; the gap is the dp_10 dimension
            // converted to whole pixels.
            outRect.bottom = outRect.left = getResources().getDimensionPixelSize(R.dimen.dp_10);

        }
    }


}
