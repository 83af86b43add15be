/*
 * Shows a paged, pull-to-refresh list of fans, each row with a follow button, inside a fragment.
 * initView sets up the RecyclerView, the refresh and load-more listeners and the adapter, then
 * shows the loading indicator and fetches the first page. loadFans posts the current pageNo and,
 * on success, either replaces fansList (page 1) or appends to it, then switches between the list
 * and the StateLayout empty view. fansList is shared by the adapter, the network callbacks and the
 * row click handlers, so every change is followed by notifyDataSetChanged. Follow taps post to a
 * separate endpoint and flip the row's isGuanzhu flag only when the server answers with code 0.
 */
package com.torteren.secondmoveliveproject.activity.mine.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity;
import com.torteren.secondmoveliveproject.base.BaseFragment;
import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.FansDataBean;
import com.torteren.secondmoveliveproject.utils.ImageLoader2;
import com.torteren.secondmoveliveproject.utils.StateLayout;
import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.torteren.secondmoveliveproject.utils.VipIconUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.tencent.RxRetrofitHttp.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFansFragmentCSSJ extends BaseFragment {
    /**
     * The binding class assigns these fields directly, so they must stay non-private and are only
     * usable between binding and unbind.
     */
    @BindView(R.id.recy_fansView)
    RecyclerView recy_fansView;

    @BindView(R.id.smartrefreshlayout_fans)
    SmartRefreshLayout smartrefreshlayout_fans;
    @BindView(R.id.state_layout)
    StateLayout stateLayout;
    /**
     * Backing list for the adapter. The adapter reads it by position, loadFans clears or appends
     * to it, and the follow callbacks change its entries in place.
     */
    List<FansDataBean.DataBean> fansList = new ArrayList<>();

    BaseRecyclerAdapter baseRVAdapter;
    /**
     * One-based page index sent as pageno. It is reset to 1 on pull-to-refresh and raised by one
     * per load-more, so a refresh followed by two load-mores sends pageno 1, 2 and then 3. A failed
     * load-more steps it back.
     */
    private int pageNo = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_fans_cssj;
    }

    @Override
    public void initView() {
        recy_fansView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Both callbacks are empty, so this fragment takes no action when StateLayout reports a
        // retry or login tap.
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
                // Resetting to 1 before loadFans makes the response replace fansList instead of
                // appending to it.
                pageNo = 1;
                smartrefreshlayout_fans.resetNoMoreData();
                loadFans();
            }
        });
        smartrefreshlayout_fans.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request so loadFans asks for the next page, and because pageNo
                // is now above 1 the response is appended.
                pageNo = pageNo + 1;
                loadFans();
                // Show the empty state when there are no fans, otherwise the list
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
        });
        // Each bind reads fansList at the bound position, so after notifyDataSetChanged every row
        // is redrawn from the current entry and its flags.
        baseRVAdapter = new BaseRecyclerAdapter(getActivity(), fansList) {
            @Override
            public void onBind(final BaseViewHolder holder, final int position) {
                SimpleDraweeView headImage = holder.getView(R.id.head_image_fujin);
                ImageLoader2.loadImage(getActivity(), "" + fansList.get(position).getUsericon(), headImage);
                holder.getTextView(R.id.tv_name_fj).setText("" + fansList.get(position).getUsernick());
                // A missing signature is replaced by a fixed placeholder text.
                if (fansList.get(position).getQianming() == null) {
                    holder.getTextView(R.id.tv_qianming).setText("这个人很懒，什么也没留下");
                } else {
                    holder.getTextView(R.id.tv_qianming).setText("" + fansList.get(position).getQianming());
                }
                ImageView sexView = holder.getImageView(R.id.iv_Sex);
                // usersex 1 picks the male icon, 2 the female icon, and any other value, such as
                // 0, the default icon.
                if (fansList.get(position).getUsersex() == 1) {
                    sexView.setImageResource(R.drawable.man_icon);
                } else if (fansList.get(position).getUsersex() == 2) {
                    sexView.setImageResource(R.drawable.girl_icon);
                } else {
                    sexView.setImageResource(R.drawable.sex_icon_moren);
                }
                final TextView guanzhuView = holder.getTextView(R.id.tv_isGuanZhu);
                // The button's label, main_text9 or white text colour and background all follow
                // isGuanzhu, so flipping the flag and rebinding is enough to change its look.
                if (fansList.get(position).isGuanzhu()) {
                    //已关注状态
                    guanzhuView.setText("已关注");
                    guanzhuView.setTextColor(getResources().getColor(R.color.main_text9));
                    guanzhuView.setBackground(getResources().getDrawable(R.drawable.yiguanzhu_bg_bt));
                } else {
                    //未关注状态
                    guanzhuView.setText("+关注");
                    guanzhuView.setTextColor(getResources().getColor(R.color.white));
                    guanzhuView.setBackground(getResources().getDrawable(R.drawable.personal_guangzhu_bg));
                }
                fansList.get(position).getIsVip();
                holder.getTextView(R.id.tv_name_fj);
                ImageView iv = holder.getImageView(R.id.ivVip);
                VipIconUtils.setVipIcon(fansList.get(position).getIsVip(), iv);

                // The listener keeps the position of this bind, so each tap acts on the entry at
                // that index of fansList.
                guanzhuView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The current flag picks the action: a followed row sends leixing 2, any
                        // other row sends leixing 1. Both branches post the row's userid to the
                        // same endpoint, and their replies flip this entry even after a refresh.
                        final FansDataBean.DataBean fan = fansList.get(position);
                        if (fansList.get(position).isGuanzhu()) {
                            //已关注状态
                            //请求
                            HttpParams params = new HttpParams();
                            params.put("userid", "" + fansList.get(position).getUserid());
                            params.put("leixing", "2");//1 关注  2取消
                            // hideLoading is called in both onSuccess and onError, so the
                            // indicator is cleared whatever the outcome.
                            showLoading();
                            PostRequest request = EasyHttp.post(BaseNetWorkAllApi.APP_appguanzhuandfensi)
                                    .params(params)
                                    .accessToken(true)
                                    .timeStamp(true);
                            request.execute(new SimpleCallBack<String>() {
                                @Override
                                public void onSuccess(String response) {
                                    hideLoading();
                                    try {
                                        JSONObject object = new JSONObject(response);
                                        // Only code 0 changes local state. Any other code leaves
                                        // the row as it was, and a body without a readable code
                                        // ends in the caught JSONException.
                                        if (object.getInt("code") == 0) {
                                            //关注or取消关注成功状态
                                            if (fan.isGuanzhu()) {
                                                //之前是已经关注的，现在是取消状态
                                                fan.setGuanzhu(false);
                                            } else {
                                                //之前是未关注取消的，现在是关注状态
                                                fan.setGuanzhu(true);
                                            }
                                            // Rebinding every row redraws the button from the new
                                            // flag.
                                            baseRVAdapter.notifyDataSetChanged();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(ApiException e) {
                                    hideLoading();
                                }
                            });
                        } else {
                            //未关注状态
                            //请求
                            HttpParams params = new HttpParams();
                            params.put("userid", "" + fansList.get(position).getUserid());
                            params.put("leixing", "1");//1 关注  2取消
                            showLoading();
                            PostRequest request = EasyHttp.post(BaseNetWorkAllApi.APP_appguanzhuandfensi)
                                    .params(params)
                                    .accessToken(true)
                                    .timeStamp(true);
                            request.execute(new SimpleCallBack<String>() {
                                @Override
                                public void onSuccess(String response) {
                                    hideLoading();
                                    try {
                                        JSONObject object = new JSONObject(response);
                                        // Same handling as the unfollow branch: code 0 inverts
                                        // isGuanzhu and rebinds the list.
                                        if (object.getInt("code") == 0) {
                                            //关注or取消关注成功状态
                                            if (fan.isGuanzhu()) {
                                                //之前是已经关注的，现在是取消状态
                                                fan.setGuanzhu(false);
                                            } else {
                                                //之前是未关注取消的，现在是关注状态
                                                fan.setGuanzhu(true);
                                            }
                                            baseRVAdapter.notifyDataSetChanged();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(ApiException e) {
                                    hideLoading();
                                }
                            });
                        }
                    }
                });

                // A row whose userid equals userDataBean.userId opens PersonalDetailsActivity in
                // self mode with no userid extra. Any other row opens it in other mode with the
                // userid passed as a String extra.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (fansList.get(position).getUserid() == userDataBean.userId) {
                            startActivity(new Intent(getActivity(), PersonalDetailsActivity.class).putExtra("isSelfOrOther", "self"));
                        } else {
                            startActivity(new Intent(getActivity(), PersonalDetailsActivity.class).putExtra("userid", "" + fansList.get(position).getUserid()).putExtra("isSelfOrOther", "other"));
                        }
                    }
                });
            }


            @Override
            public int getLayoutId(int viewType) {
                return R.layout.recy_fans_item_cssj;
            }
        };
        recy_fansView.setAdapter(baseRVAdapter);
        // showLoading is only called here and in the follow taps. Refresh and load-more do not
        // call it, though every loadFans response still calls hideLoading.
        showLoading();
        loadFans();
    }

    /**
     * Posts pageno with access token and timestamp, merges the returned page into fansList on code
     * 0, and otherwise shows the server's msg.
     */
    private void loadFans() {
        HttpParams params = new HttpParams();
        params.put("pageno", "" + pageNo);
        PostRequest request = EasyHttp.post(BaseNetWorkAllApi.APP_fensilsit)
                .params(params)
                .accessToken(true)
                .timeStamp(true);
        request.execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                hideLoading();
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getInt("code") == 0) {
                        // The body is parsed twice: as a JSONObject to read code, then with Gson
                        // into FansDataBean to get the rows.
                        FansDataBean fansDataBean = new Gson().fromJson(response, FansDataBean.class);
                        List<FansDataBean.DataBean> temp = fansDataBean.getData();
                        // Page 1 replaces the list and ends the refresh. Later pages append and end
                        // the load-more, marked as no more data when the page is empty; for example
                        // pageNo 3 with 0 items leaves fansList unchanged and stops the load-more.
                        if (pageNo == 1) {
                            fansList.clear();
                            fansList.addAll(temp);
                            smartrefreshlayout_fans.finishRefresh();
                        } else {
                            if (temp.size() == 0) {
                                smartrefreshlayout_fans.finishLoadMoreWithNoMoreData();
                            }
                            fansList.addAll(temp);
                            smartrefreshlayout_fans.finishLoadMore();
                        }
                        baseRVAdapter.notifyDataSetChanged();
                        // An empty list hides the refresh layout and shows the empty view. Any
                        // rows hide the StateLayout and show the list again, which also undoes an
                        // earlier empty state.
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


                    } else {
                        // A non-zero code leaves fansList and visibility unchanged, steps a
                        // load-more's page back and ends refresh and load-more.
                        if (pageNo > 1) pageNo--;
                        smartrefreshlayout_fans.finishRefresh();
                        smartrefreshlayout_fans.finishLoadMore();
                        ToastUtils.showToast(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                // A failed request keeps fansList as it was, steps a load-more's page back, ends
                // refresh and load-more, and asks StateLayout for its error view.
                hideLoading();
                if (pageNo > 1) pageNo--;
                smartrefreshlayout_fans.finishRefresh();
                smartrefreshlayout_fans.finishLoadMore();
                if (stateLayout != null) {
                    stateLayout.showErrorView();
                }
            }
        });
    }

}
