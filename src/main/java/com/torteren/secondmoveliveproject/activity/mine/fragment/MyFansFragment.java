/*
 * Loads the fans list page by page and shows it in a pull-to-refresh list with empty and error
 * states. Each request POSTs the current pageNo. On success the reply is parsed into FansDataBean
 * entries, which replace or extend fansList. fansList is shared: FansAdapter renders it, and the
 * click listeners and FollowCallBack read or change its entries by row position. initView must run
 * first, because it builds the adapter that the response handler and the empty check both use.
 */
package com.torteren.secondmoveliveproject.activity.mine.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseFragment;
import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter;
import com.torteren.secondmoveliveproject.bean.FansDataBean;
import com.torteren.secondmoveliveproject.utils.StateLayout;
import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFansFragment extends BaseFragment {

    @BindView(R.id.smartrefreshlayout_fans)
    SmartRefreshLayout smartrefreshlayout_fans;

    @BindView(R.id.recy_fansView)
    RecyclerView recy_fansView;

    @BindView(R.id.state_layout)
    StateLayout stateLayout;


    /**
     * Shared backing list that the adapter holds by reference. The response handler only clears
     * and refills it in place, so every component that indexes it by position sees the same
     * entries.
     */
    List<FansDataBean.DataBean> fansList = new ArrayList<>();
    BaseRecyclerAdapter baseRVAdapter;

    /**
     * One-based page cursor sent as "pageno". Refresh resets it to 1 and load-more increments it;
     * a failed load-more steps it back. The success handler reads it to decide between replacing
     * and appending.
     */
    private int pageNo = 1;

    @Override
    public void initView() {
        recy_fansView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        stateLayout.setRefreshListener(new StateLayout.RefreshListener() {
            @Override
            public void refreshClick() {

            }

            @Override
            public void loginClick() {

            }
        });

        smartrefreshlayout_fans.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before the request, so the reply counts as page 1 and replaces the list
                // instead of being appended to it.
                pageNo = 1;
                smartrefreshlayout_fans.resetNoMoreData();
                loadFans();
            }
        });
        smartrefreshlayout_fans.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request so the reply is appended. For example, after
                // pages 1 and 2 have loaded, this asks for page 3.
                pageNo++;
                loadFans();
                updateEmptyView();
            }
        });

        // The adapter gets this fragment so its rows and listeners can reach fansList, resources
        // and toggleFollow.
        baseRVAdapter = new FansAdapter(this, getActivity(), fansList);
        recy_fansView.setAdapter(baseRVAdapter);

        // The first load runs with pageNo still 1, so its reply fills the empty list.
        showLoading();
        loadFans();
    }

    private void loadFans() {

        HttpParams params = new HttpParams();
        // The page number is sent as a decimal string, for example "2".
        params.put("pageno", "" + pageNo);
        EasyHttp.post(BaseNetWorkAllApi.APP_fensilsit)

                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {

                        // The loading indicator is hidden on both outcomes. On failure the page
                        // steps back, refresh and load-more end, and the state layout switches to
                        // its error view if it is bound.
                        hideLoading();
                        if (pageNo > 1) pageNo--;
                        smartrefreshlayout_fans.finishRefresh();
                        smartrefreshlayout_fans.finishLoadMore();
                        if (stateLayout != null) {
                            stateLayout.showErrorView();
                        }


                    }

                    @Override
                    public void onSuccess(String s) {

                        // The body is parsed twice: once as a JSONObject to check code, then by
                        // Gson into FansDataBean.
                        hideLoading();

                        try {
                            JSONObject object = new JSONObject(s);
                            // Only code 0 touches the list. Any other code steps the page back,
                            // ends refresh and load-more, and shows the reply's msg as a toast.
                            if (object.getInt("code") == 0) {

                                FansDataBean fansDataBean = new Gson().fromJson(s, FansDataBean.class);
                                List<FansDataBean.DataBean> data = fansDataBean.getData();
                                // Page 1 replaces the contents. A later page is appended, and if
                                // it is empty the refresh layout is told there is no more data.
                                if (pageNo == 1) {
                                    fansList.clear();
                                    fansList.addAll(data);
                                    smartrefreshlayout_fans.finishRefresh();
                                } else {
                                    if (data.size() == 0) {
                                        smartrefreshlayout_fans.finishLoadMoreWithNoMoreData();
                                    }
                                    fansList.addAll(data);
                                    smartrefreshlayout_fans.finishLoadMore();
                                }
                                // The whole list is rebound on both paths, then the empty check
                                // decides whether the list or the empty view is visible.
                                baseRVAdapter.notifyDataSetChanged();

                                updateEmptyView();
                            } else {
                                if (pageNo > 1) pageNo--;
                                smartrefreshlayout_fans.finishRefresh();
                                smartrefreshlayout_fans.finishLoadMore();
                                ToastUtils.showToast(object.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // A body without a readable code, or one that is not JSON, is only
                            // logged, and the list keeps its current entries.
                            e.printStackTrace();
                        }

                    }
                });
    }

    // Shows the empty state when the list has no items, otherwise the list.
    private void updateEmptyView() {
        // The count comes from the adapter, which is backed by fansList.
        if (baseRVAdapter.getItemCount() == 0) {
            smartrefreshlayout_fans.setVisibility(View.GONE);
            if (stateLayout != null) {
                stateLayout.setVisibility(View.VISIBLE);
                stateLayout.showEmptyView();
            }

        } else {
            if (stateLayout != null) {
                stateLayout.setVisibility(View.GONE);
            }
            if (smartrefreshlayout_fans != null) {
                smartrefreshlayout_fans.setVisibility(View.VISIBLE);
            }
        }
    }

    // type "1" follows the user at the given position, "2" unfollows.
    void toggleFollow(int position, String type) {
        // position indexes fansList, so it must still point to the clicked entry. The userid is
        // sent as a string.
        HttpParams params = new HttpParams();
        params.put("userid", "" + fansList.get(position).getUserid());
        params.put("leixing", type);
        // Shown here and hidden by FollowCallBack on success or error. That callback flips the
        // follow flag of the entry that was at this position when the request was sent.
        showLoading();
        EasyHttp.post(BaseNetWorkAllApi.APP_appguanzhuandfensi)
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .execute(new FollowCallBack(this, position));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_fans;
    }
}
