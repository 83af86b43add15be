/*
 * Shows the user's saved addresses in a list. Each time the screen resumes it posts the user id,
 * parses the "data" array into AddressinfoBean objects, hands them to the adapter and toggles the
 * empty-state view. Edit opens AddAddressActivity in update mode with the tapped bean, delete
 * removes the row from the shown list, and the bottom card opens the same screen in add mode.
 * Because the list reloads in onResume, changes saved there appear on return.
 */
package com.torteren.secondmoveliveproject.activity.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.bean.AddressinfoBean;
import com.torteren.secondmoveliveproject.utils.SpaceItemDecoration;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.request.PostRequest;
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import www.linwg.org.lib.LCardView;

/**
 * 地址列表界面
 */

public class AddressListActivity extends BaseActivity {

    @BindView(R.id.recy_address)
    RecyclerView recyAddress;
    @BindView(R.id.text_add)
    TextView textAdd;
    @BindView(R.id.ll_bootom)
    LCardView llBootom;
    @BindView(R.id.no_data)
    TextView noData;
    @BindView(R.id.no_data_container)
    FrameLayout noDataContainer;
    /**
     * Each successful load replaces mList, and the adapter callbacks index into whichever list is
     * current, which matches the one last passed to refresh.
     */
    private AddressAdapter adapter;
    private List<AddressinfoBean> mList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading happens here rather than in initData, so the list is fetched on first show and
        // again after returning from the add or edit screen.
        PostRequest postRequest = EasyHttp.post(BaseNetWorkAllApi.APP_ADD_ADDRESS);
        postRequest.params("userId", userDataBean.userId+"");
        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                dissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code");
                    if (code == 0){
                        String data = jsonObject.optString("data");
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<AddressinfoBean>>(){}.getType();
                        // The field is reassigned rather than filled, so positions coming from the
                        // adapter refer to this freshly parsed list.
                        mList = gson.fromJson(data, type);
                        adapter.refresh(mList);
                        // The empty-state container shows only when the server returned no
                        // addresses.
                        if (mList.size() > 0){
                            noDataContainer.setVisibility(View.GONE);
                        }else {
                            noDataContainer.setVisibility(View.VISIBLE);
                        }
                    }else {
                        // A non-zero code leaves the previous list on screen.
                        ToastUtil.toastShortMessage("地址列表获取失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                dissLoading();
                httpErrorHandler(e);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_list;
    }

    @Override
    public void initView() {
       // Starts empty so the adapter has a list before the first response arrives.
       mList = new ArrayList<>();
        adapter = new AddressAdapter(mList);
        recyAddress.setLayoutManager(new LinearLayoutManager(this));
        recyAddress.setAdapter(adapter);
        recyAddress.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelOffset(R.dimen.dp_15)));
        // Adapter callbacks pass row positions, which index mList.
        adapter.onViewClick = new AddressAdapter.OnViewClick() {
            @Override
            public void onEdit(int position) {
                AddressinfoBean addressinfoBean = mList.get(position);
                AddAddressActivity.launch("update",addressinfoBean);
            }

            @Override
            public void onCheck(int position) {

            }

            @Override
            public void onDelete(int position) {
                //删除当前数据并刷新
                mList.remove(position);
                // Only the local list changes here; the next onResume reload replaces it with the
                // server's list.
                adapter.refresh(mList);
            }
        };
    }

    @Override
    public void initData() {
    }



    @OnClick({R.id.ll_bootom})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_bootom:
                // AddAddressActivity enters edit mode only for "update", so "ADD" with an empty
                // bean gives a blank form.
                AddAddressActivity.launch("ADD",new AddressinfoBean());
                break;
        }
    }
}
