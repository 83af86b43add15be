/*
 * Shows the server's personality and hobby tags in two five-column grids, lets the user toggle
 * them under one shared limit of 15, and posts the chosen ids back. initView builds both adapters
 * over the gexingList and xingquList fields and starts the load request. LoadTagCallBack then
 * refills those same lists and counts the tags already chosen into selectedCount. Each tap flips a
 * tag's isselect value, updates selectedCount and the counter view, and redraws its grid. The save
 * click joins the chosen ids into one comma-separated string and hands the result to
 * SaveTagCallBack, which returns selectedNames to the caller.
 */
package com.torteren.secondmoveliveproject.activity;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.EditAbelAihaoBean.DataBean.GexingBean;
import com.torteren.secondmoveliveproject.bean.EditAbelAihaoBean.DataBean.XingquBean;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class EditlAbelActivity extends BaseActivity {
    @BindView(R.id.tilt_right_tv)//保存
    TextView tilt_right_tv;
    @BindView(R.id.recl_viewMS)//个人魅力
    RecyclerView recl_viewMS;
    @BindView(R.id.recl_viewAH)//爱好
    RecyclerView recl_viewAH;
    @BindView(R.id.tv_xuanzhong)//已选中数量
    TextView tv_xuanzhong;

    /**
     * These are the same list objects handed to the adapters, and LoadTagCallBack refills them in
     * place. getIsselect()==1 marks a tag as chosen; every other value counts as not chosen.
     */
    List<GexingBean> gexingList = new ArrayList<>();
    List<XingquBean> xingquList = new ArrayList<>();
    private int lastGexingIndex = -1;
    private int lastXingquIndex = -1;
    BaseRecyclerAdapter gexingAdapter;
    BaseRecyclerAdapter xingquAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_editl_abel;
    }

    @Override
    public void initData() {
        initTitle("标签","",true);
        tilt_right_tv.setText("保存");
        tilt_right_tv.setVisibility(View.VISIBLE);
    }
    /**
     * selectedCount is shared by both grids, so the limit of 15 covers personality and hobby tags
     * together. selectedNames is rebuilt on every save and read by SaveTagCallBack for the result
     * intent.
     */
    int selectedCount = 0;
    String selectedNames = "";

    @Override
    public void initView() {
        recl_viewMS.setLayoutManager(new GridLayoutManager(EditlAbelActivity.this,5));
        recl_viewAH.setLayoutManager(new GridLayoutManager(EditlAbelActivity.this,5));

        // The adapter is built over gexingList before any data arrives, so it starts empty until
        // LoadTagCallBack fills the list and calls notifyDataSetChanged.
        gexingAdapter = new BaseRecyclerAdapter(this, gexingList) {
            @Override
            public void onBind(BaseViewHolder holder, int position) {
                TextView tv_biaoqian = holder.getView(R.id.tv_biaoqian);
                tv_biaoqian.setText(gexingList.get(position).getName());
                // The colours come only from the bean's isselect value, so a recycled row always
                // shows the state of the tag it currently holds.
                if (gexingList.get(position).getIsselect()==1){
                    tv_biaoqian.setBackground(getResources().getDrawable(R.drawable.biaoqian_bg_gexing_yanse));
                    tv_biaoqian.setTextColor(getResources().getColor(R.color.white));
                }else {
                    tv_biaoqian.setBackground(getResources().getDrawable(R.drawable.biaoqian_bg_gexing));
                    tv_biaoqian.setTextColor(getResources().getColor(R.color.black));
                }
                tv_biaoqian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //已选中的标签在达到上限时仍可取消
                        if (selectedCount < 15 || gexingList.get(position).getIsselect() == 1) {
                            if (gexingList.get(position).getIsselect() == 1) {
                                // Clearing a tag writes 2 rather than 0. Binding and saving only
                                // test for 1, so any value other than 1 counts as unselected.
                                gexingList.get(position).setIsselect(2);
                                selectedCount--;
                            }else {
                                selectedCount++;
                                gexingList.get(position).setIsselect(1);
                            }
                            tv_xuanzhong.setText(selectedCount+"");
                            // Redrawing every row repaints the tapped tag in its new colours. The
                            // counter view shows the total across both grids.
                            notifyDataSetChanged();
                        }else {
                            ToastUtil.toastLongMessage("最多选择15个");
                        }
                    }
                });
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.layout_gexing_item_abel;
            }
        };
        recl_viewMS.setAdapter(gexingAdapter);

        // Works like the personality adapter but uses xingquList and its own item layout. It
        // changes the same selectedCount, so picking hobbies uses up the shared 15 as well.
        xingquAdapter = new BaseRecyclerAdapter(this, xingquList) {
            @Override
            public void onBind(BaseViewHolder holder, int position) {
                TextView tv_biaoqian = holder.getView(R.id.tv_biaoqian);
                tv_biaoqian.setText(xingquList.get(position).getName());
                if (xingquList.get(position).getIsselect()==1){
                    tv_biaoqian.setBackground(getResources().getDrawable(R.drawable.biaoqian_bg_gexing_yanse));
                    tv_biaoqian.setTextColor(getResources().getColor(R.color.white));
                }else {
                    tv_biaoqian.setBackground(getResources().getDrawable(R.drawable.biaoqian_bg_gexing));
                    tv_biaoqian.setTextColor(getResources().getColor(R.color.black));
                }
                tv_biaoqian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //已选中的标签在达到上限时仍可取消
                        if (selectedCount < 15 || xingquList.get(position).getIsselect() == 1) {
                            if (xingquList.get(position).getIsselect() == 1) {
                                xingquList.get(position).setIsselect(2);
                                selectedCount--;
                            }else {
                                selectedCount++;
                                xingquList.get(position).setIsselect(1);
                            }
                            tv_xuanzhong.setText(selectedCount+"");
                            notifyDataSetChanged();
                        }else {
                            ToastUtil.toastLongMessage("最多选择15个");
                        }
                    }
                });
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.layout_aihao_item_abel;
            }
        };
        recl_viewAH.setAdapter(xingquAdapter);
        // The loading indicator is hidden by LoadTagCallBack in both its success and error paths.
        showLoading();
        EasyHttp.post(BaseNetWorkAllApi.APP_getBiaoqian)
                .accessToken(true)
                .timeStamp(true)
                .execute(new LoadTagCallBack(this));

    }
    @OnClick(R.id.tilt_right_tv)//保存
    public void tilt_right_tv(){
        // Both loops append "id," for each chosen tag, personality tags first and then hobbies, so
        // the ids go out in that order. Names are collected the same way.
        String gexingAbelId = "";
        selectedNames = "";
        //添加个性魅力选中的数据
        for (int i = 0; i < gexingList.size(); i++) {
            if (gexingList.get(i).getIsselect()==1){
                gexingAbelId = gexingAbelId + gexingList.get(i).getId()+",";
                selectedNames += gexingList.get(i).getName()+",";
            }
        }
        //添加兴趣爱好选中的数据
        for (int i = 0; i < xingquList.size(); i++) {
            if (xingquList.get(i).getIsselect()==1){
                gexingAbelId = gexingAbelId + xingquList.get(i).getId()+",";
                selectedNames += xingquList.get(i).getName()+",";
            }
        }
        // An empty string means nothing is chosen in either grid, so no request is sent.
        if (gexingAbelId.length()==0){
            ToastUtils.showShort("请选择标签");
            return;
        }
        // Removes the trailing comma: ids 4 and 9 give "4,9," and then "4,9". selectedNames keeps
        // its trailing comma.
        String AbelIdAll = gexingAbelId.substring(0, gexingAbelId.length() - 1);
        showLoading();
        Log.e("==AbelIdAll=",AbelIdAll+"==");
        // The joined ids go out as the single parameter "biaoqian".
        EasyHttp.post(BaseNetWorkAllApi.APP_upBiaoqian)
                .params("biaoqian",AbelIdAll)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SaveTagCallBack(this));
    }
}
