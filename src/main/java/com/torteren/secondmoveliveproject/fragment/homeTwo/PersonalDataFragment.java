/*
 * Shows another user's profile details inside the PersonalDetailsActivity host. onAttach copies
 * pageType, userid and sex from the host, so the fragment can only be attached to that activity.
 * initData reads the serialized "data" argument to fill the photo strip and the circle card, and
 * it also starts the online-status request. initView wires the gift grid and the auth-badge grid.
 * It then fires two independent POSTs whose callbacks fill those grids and the label list. The
 * requests finish in any order. Only giftData is shared with the copy-account click handler.
 */
package com.torteren.secondmoveliveproject.fragment.homeTwo;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity;
import com.torteren.secondmoveliveproject.activity.circle.CircleDetailActivity;
import com.torteren.secondmoveliveproject.activity.circle.CircleJoinActivity;
import com.torteren.secondmoveliveproject.adapter.InfoAdapter;
import com.torteren.secondmoveliveproject.adapter.TagAdapter;
import com.torteren.secondmoveliveproject.base.BaseFragment;
import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.GetOtherUserDataBean;
import com.torteren.secondmoveliveproject.bean.PersonalDataGiftBean;
import com.torteren.secondmoveliveproject.bean.UserAuth;
import com.torteren.secondmoveliveproject.utils.ImageLoader;
import com.torteren.secondmoveliveproject.utils.ImageLoader2;
import com.torteren.secondmoveliveproject.utils.StateLayout;
import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.torteren.secondmoveliveproject.utils.user.UserManager;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.tencent.RxRetrofitHttp.request.GetRequest;
import com.tencent.qcloud.tuikit.timcommon.UserOnlineBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalDataFragment extends BaseFragment {

    @BindView(R.id.recy_info)
    RecyclerView recy_info;
    @BindView(R.id.recyc_liwu_view)
    RecyclerView recyc_liwu_view;

    private TagAdapter photoAdapter;


    @BindView(R.id.tv_ziliaoOne)
    TextView tv_ziliaoOne;
    @BindView(R.id.tv_ziliaoTwo)
    TextView tv_ziliaoTwo;
    @BindView(R.id.tv_ziliaothree)
    TextView tv_ziliaothree;
    @BindView(R.id.tv_xingzuo)
    TextView tv_xingzuo;
    @BindView(R.id.tv_shengao)
    TextView tv_shengao;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.tvIncome)
    TextView tvIncome;
    @BindView(R.id.tvEducation)
    TextView tvEducation;
    @BindView(R.id.tv_zhiye)
    TextView tv_zhiye;
    @BindView(R.id.state_layout)
    StateLayout stateLayout;

    @BindView(R.id.recyclerviewAuth)
    RecyclerView recyclerviewAuth;


    @BindView(R.id.tvCopyAccount)
    TextView tvCopyAccount;

    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;

    @BindView(R.id.cl_circle)
    ConstraintLayout clCircle;
    @BindView(R.id.tv_circle_nick)
    TextView tvCircleNick;
    @BindView(R.id.tv_circle_dynamic)
    TextView tvCircleDynamic;
    @BindView(R.id.iv_circle_cover)
    ImageFilterView ivCircleCover;

    /**
     * This is the backing list for baseRVAdapter. The adapter reads it by position, so it is
     * cleared and refilled in place rather than replaced.
     */
    List<PersonalDataGiftBean.DataBean.GiftListBean> giftListBeans = new ArrayList<>();
    BaseRecyclerAdapter baseRVAdapter;
    /**
     * Set in onAttach from the host activity. "self" selects the logged-in user's id for both
     * requests, and a null value sends no user id at all.
     */
    private String pageType;
    /**
     * Also set in onAttach. It is the target user id for the gift, auth and online-status requests
     * whenever pageType is not "self".
     */
    private String userId;
    /**
     * Copied from the host. A value of 1 picks the first sex prefix for the age label, and any
     * other value, such as 0 or 2, picks the other.
     */
    public int sex;
    public GetOtherUserDataBean.DataBean data;
    /**
     * Written only by the userOnLine callbacks. Status 2 or a failed request gives false, and any
     * other status gives true.
     */
    boolean isOnline;
  @Override
  public final void initData() {
    userOnLine();
    data = (GetOtherUserDataBean.DataBean) getArguments().getSerializable("data");
    if (!TextUtils.isEmpty(data.getXingxiang())) {
      // xingxiang is a comma-separated list, so "a.jpg,b.jpg" becomes two photo items shown in a
      // horizontal strip.
      String[] split = data.getXingxiang().split(",");
      photoAdapter = new TagAdapter(requireActivity(),new ArrayList<>(Arrays.asList(split)));
      // isVip is true unless the logged-in user's isVip string is exactly "0". A null value
      // therefore also counts as VIP.
      photoAdapter.isVip=!TextUtils.equals(UserManager.getUserInfo(requireActivity()).getData().getVipMap().getIsVip(),"0");
      rvPhoto.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false));
      rvPhoto.setAdapter(photoAdapter);
    }
    // With no minGroupId the circle card is hidden. Otherwise it shows the group name, the cover
    // and the post count; a trendsNum of 5, for example, is formatted into the label as "5".
    if(TextUtils.isEmpty(data.minGroupId)){
      clCircle.setVisibility(View.GONE);
    }else{
      clCircle.setVisibility(View.VISIBLE);
      tvCircleDynamic.setText(String.format("%s条帖子",data.trendsNum));
      tvCircleNick.setText(data.minGroupName);
      ImageLoader.loadImage(data.groupHeads,ivCircleCover);
    }

  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The cast throws ClassCastException if the fragment is attached to any other activity.
    PersonalDetailsActivity act = (PersonalDetailsActivity) context;
    this.pageType = act.pageType;
    this.userId = act.userid;
    this.sex=act.sex;
  }



    /**
     * This is the backing list for authAdapter. It is refilled from the auth-status response.
     */
    List<UserAuth.DataBean> authList = new ArrayList<>();
    BaseRecyclerAdapter authAdapter;



    /**
     * Holds the latest gift/profile response. It stays null until that request succeeds, and the
     * copy-account click reads it.
     */
    PersonalDataGiftBean giftData;

  @Override
  public final void initView() {
    // Four columns, so six gifts lay out as two rows (4 + 2).
    recyc_liwu_view.setLayoutManager(new GridLayoutManager(getActivity(), 4));
    baseRVAdapter = new BaseRecyclerAdapter(getActivity(), giftListBeans) {
      @Override
      public int getLayoutId(int viewType) {
        return R.layout.recy_liwu_item;
      }

      @Override
      public void onBind(BaseViewHolder holder, int position) {
        ImageView iv = holder.getImageView(R.id.iv_giftView);
        TextView tv_giftNum =  holder.getTextView(R.id.tv_giftNum);
        // The empty-string prefix turns a null picture into the text "null" instead of passing
        // null to the loader.
        ImageLoader2.loadPicture(getActivity(), "" + giftListBeans.get(position).getPicture(), iv);
        tv_giftNum.setText("x" + giftListBeans.get(position).getGiftnum());
      }
    };
    recyc_liwu_view.setAdapter(baseRVAdapter);

        recyclerviewAuth.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        authAdapter = new BaseRecyclerAdapter(getActivity(),authList){

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_user_auth_layout;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                holder.getTextView(R.id.tvAuthName).setText(authList.get(position).getAuthName());
                // Status 2 shows the coloured logo. Every other status shows blackLogo.
                if (2 == authList.get(position).getStatus()) {
                    ImageLoader2.loadIcon(getActivity(), authList.get(position).getLogo(), holder.getImageView(R.id.ivIcon));
                } else {
                    ImageLoader2.loadIcon(getActivity(), authList.get(position).getBlackLogo(), holder.getImageView(R.id.ivIcon));
                }
            }
        };
        recyclerviewAuth.setAdapter(authAdapter);


    // "self" shows the logged-in user's own data, otherwise the viewed user's
    HttpParams params = new HttpParams();
    if (null != pageType) {
      if (pageType.equals("self")) {
        params.put("userid", userDataBean.userId + "");
      } else {
        params.put("userid", userId + "");
      }
    }
    // This response drives the label list, the detail TextViews, the age text and the gift grid in
    // one pass.
    EasyHttp.post(BaseNetWorkAllApi.APP_getTgiftQiang)
        .params(params)
        .accessToken(true)
        .timeStamp(true)
        .execute(new SimpleCallBack<String>() {
          @Override
          public void onError(ApiException e) {
            hideLoading();
            if (stateLayout != null) {
              stateLayout.showErrorView();
            }
          }

          @Override
          public void onSuccess(String t) {
            hideLoading();
            // Drops the result when the fragment is detached or the host is closing, so no views
            // are touched after the activity finishes.
            if (getActivity() == null || getActivity().isFinishing()) {
              return;
            }
            try {
              List<String> biaoqianList = new ArrayList<String>();
              JSONObject jsonObject = new JSONObject(t);
              // A non-zero code shows the server's msg as a toast and leaves every view unchanged.
              // Malformed JSON is only logged.
              if (jsonObject.getInt("code") == 0) {
                Gson gson = new Gson();
                giftData = gson.fromJson(t, PersonalDataGiftBean.class);
                List<PersonalDataGiftBean.DataBean.GiftListBean> giftList = giftData.getData().getGiftList();
                String biaoqian = giftData.getData().getBiaoqian();
                // The list is cleared before refilling, so a repeated success replaces the gifts
                // rather than appending to them.
                giftListBeans.clear();
                // The usercode comes from the host activity's data, not from this response.
                biaoqianList.add("ID:" + ((PersonalDetailsActivity) getActivity()).data.getUsercode());
                if (sex == 1) {
                  biaoqianList.add("男·" + giftData.getData().getAge() + "岁");
                } else {
                  biaoqianList.add("女·" + giftData.getData().getAge() + "岁");
                }
                if (giftData.getData().getXueli() != null && !giftData.getData().getXueli().equals("")) {
                  tvEducation.setText("学历: " + giftData.getData().getXueli());
                  biaoqianList.add("学历  " + giftData.getData().getXueli());
                }
                if (giftData.getData().getAddress() != null && !giftData.getData().getAddress().equals("")) {
                  tvAddress.setText("现居: " + giftData.getData().getAddress());
                  biaoqianList.add("现居  " + giftData.getData().getAddress());
                }
                if (giftData.getData().getNianshouru() != null && !giftData.getData().getNianshouru().equals("")) {
                  tvIncome.setText("年收入: " + giftData.getData().getNianshouru());
                  biaoqianList.add("年收入  " + giftData.getData().getNianshouru());
                }
                if (giftData.getData().getAddress() != null && !giftData.getData().getAddress().equals("")) {
                  tvAddress.setText("现居: " + giftData.getData().getAddress());
                }
                if(giftData.getData().getXingzuo()!=null ){
                  tv_xingzuo.setText("星座："+giftData.getData().getXingzuo());
                  biaoqianList.add("星座  "+giftData.getData().getXingzuo());
                }
                if (giftData.getData().getShengao() != null && !giftData.getData().getShengao().equals("")) {
                  tv_shengao.setText("身高：" + giftData.getData().getShengao());
                  biaoqianList.add("身高  " + giftData.getData().getShengao());
                }
                if (giftData.getData().getZhiye()!=null&&!giftData.getData().getZhiye().equals("")){
                  tv_zhiye.setText("职业："+giftData.getData().getZhiye());
                  biaoqianList.add("职业  "+giftData.getData().getZhiye());
                }

                if (((PersonalDetailsActivity) getActivity()).data != null && !TextUtils.isEmpty(((PersonalDetailsActivity) getActivity()).data.definition)) {
                  biaoqianList.add("属性：" + ((PersonalDetailsActivity) getActivity()).data.definition);
                }
                if (giftData.getData().getAccountNumber()!=null && !giftData.getData().getAccountNumber().equals("")){
                  tvAccount.setText("账号："+giftData.getData().getAccountNumber());
                }

                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()){
                  @Override
                  public boolean canScrollVertically() {
                    // 直接禁止垂直滑动
                    return false;
                  }
                };
                recy_info.setLayoutManager(layoutManager);
                // A new InfoAdapter is built on each success, so the label list always reflects
                // only the latest response.
                InfoAdapter infoAdapter = new InfoAdapter(biaoqianList);
                recy_info.setAdapter(infoAdapter);

                tv_ziliaoOne.setText(giftData.getData().getAge() + "");

                giftListBeans.addAll(giftList);
                baseRVAdapter.notifyDataSetChanged();
                // An empty gift list shows stateLayout's empty view. Any gifts hide the whole
                // stateLayout, which also hides an earlier error view.
                if (baseRVAdapter.getItemCount() == 0) {
                  if (stateLayout != null) {
                    stateLayout.setVisibility(View.VISIBLE);
                    stateLayout.showEmptyView();
                  }
                } else {
                  if (stateLayout != null) {
                    stateLayout.setVisibility(View.GONE);
                  }
                }
              } else {
                ToastUtils.showToast(jsonObject.getString("msg"));
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }
        });

    // Same user selection as the gift request, but this endpoint takes the key "userId" instead of
    // "userid" and sends no token or timestamp.
    HttpParams params1 = new HttpParams();
    if (null != pageType) {
      if (pageType.equals("self")) {
        params1.put("userId", userDataBean.userId + "");
      } else {
        params1.put("userId", userId + "");
      }
    }

    EasyHttp.post(BaseNetWorkAllApi.APP_USERAUTHSTATUS)
            .params(params1)
            .execute(new SimpleCallBack<String>() {
                // A failure leaves authList as it was, so the badge grid stays empty or keeps its
                // earlier contents.
                @Override
                public void onError(ApiException e) {

                }

                @Override
                public void onSuccess(String t) {
                    try {
                        JSONObject jsonObject = new JSONObject(t);
                        if (jsonObject.optInt("code") == 0) {
                            Gson gson = new Gson();
                            UserAuth userAuth = gson.fromJson(t, UserAuth.class);
                            authList.clear();
                            // The server's list fully replaces the current badges, and their order
                            // is the order shown in the grid.
                            authList.addAll(userAuth.getData());
                            authAdapter.notifyDataSetChanged();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                }
            });

        tvCopyAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the account number from the last successful gift/profile response into
                // the clipboard; before one arrives the tap does nothing.
                if (giftData == null) {
                    return;
                }
                clipboard.setText(giftData.getData().getAccountNumber());
                ToastUtils.showToast("账号已复制");
            }
        });

    clCircle.setOnClickListener(v -> {
      // An isJoin of 1 opens CircleJoinActivity through the host activity with request code 10, so
      // the result is delivered to the activity rather than to this fragment. Any other value
      // opens CircleDetailActivity. Both screens receive minGroupId as "circle_id".
      if(data.isJoin==1){
        requireActivity().startActivityForResult(new Intent(requireActivity(),CircleJoinActivity.class).putExtra("circle_id",data.minGroupId),10);
      }else{
        startActivity(new Intent(requireActivity(),CircleDetailActivity.class).putExtra("circle_id",data.minGroupId));
      }
    });
  }

  @Override
  public final int getLayoutId() {
    return R.layout.fragment_personal_data;
  }



  /**
   * The default value stays in place until userOnLine gets a non-empty success or an error. An
   * error sets it to "".
   */
  String address="未知";
  /**
   * Sends a GET with ids set to userId and reads only the first returned entry. For example, an
   * entry with onlinestatus 2 sets isOnline to false and copies its region into address. Any other
   * status sets isOnline to true. An empty or missing data list changes neither field.
   */
  private void userOnLine() {
    GetRequest getRequest = EasyHttp.get(BaseNetWorkAllApi.getUserOnLine)
            .accessToken(true)
            .timeStamp(true)
            .params("ids", userId.toString());
    getRequest.execute(new SimpleCallBack<String>() {
      @Override
      public void onSuccess(String t) {
        try {
          JSONObject jsonObject = new JSONObject(t);
          if (jsonObject.getInt("code") == 0) {
            Gson gson = new Gson();
            UserOnlineBean userOnlineBean = gson.fromJson(t, UserOnlineBean.class);

            if ((null != userOnlineBean.getData()) && (userOnlineBean.getData().size() > 0)) {
              if (userOnlineBean.getData().get(0).getOnlinestatus() == 2) {
                isOnline = false;
              } else {
                isOnline = true;
              }
              address=""+userOnlineBean.getData().get(0).getRegion();
            }
          }

        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onError(ApiException e) {
        isOnline = false;
        address="";
      }
    });

  }

}
