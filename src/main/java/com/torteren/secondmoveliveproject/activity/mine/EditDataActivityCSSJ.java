/*
 * The edit-profile screen under its second name. It is EditDataActivity driven by the nested
 * helper classes below, which use renamed fields: selectedCity for the city index,
 * addressType for the edit type, personalBean and showUserInfo for the profile, and
 * workAdapter/zhiyeList/selectedWork/selectedZhiye for the industry and job picker. Those helpers
 * have no job confirm, so that one is written here.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.DbManager;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBean;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBeanDao;
import com.torteren.secondmoveliveproject.TXKit.TencentIMHelper;
import com.torteren.secondmoveliveproject.activity.login.QuickLoginActivity;
import com.torteren.secondmoveliveproject.base.AppManager;
import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.CityJsonBean;
import com.torteren.secondmoveliveproject.bean.EditDataWorkBean;
import com.torteren.secondmoveliveproject.bean.MinePersonalBean;
import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.torteren.secondmoveliveproject.utils.user.UserManager;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EditDataActivityCSSJ extends EditDataActivity {

    int selectedCity;
    int addressType;
    MinePersonalBean personalBean;
    List zhiyeList = new ArrayList();
    int selectedWork;
    int selectedZhiye;
    BaseRecyclerAdapter workAdapter;
    BaseRecyclerAdapter zhiyeAdapter;

    /** The confirm step of the city picker ($14): submits the address. */
    static void access$21200(EditDataActivityCSSJ activity) {
        activity.editType = activity.addressType;
        activity.submitSelection();
    }

    void showUserInfo() {
        minePersonalBean = personalBean;
        refreshProfile();
    }

    @Override
    SimpleCallBack userInfoCallback() {
        return new ProfileReplyCallback(this);
    }

    @Override
    SimpleCallBack workListCallback() {
        return new WorkListReplyCallback(this);
    }

    @Override
    void showCityPopup() {
        cityAdapter = new CityColumnAdapter(this, this, cityList);
        areaAdapter = new AreaColumnAdapter(this, this, areaList);
        PopupWindow window = showPicker(cityAdapter, areaAdapter);
        setPickerButtons(window, new CityPopupDismissListener(this, window), new CityConfirmListener(this, window));
    }

    @Override
    void showWorkPopup() {
        if (zhiyeList.isEmpty() && workList.size() > selectedWork) {
            zhiyeList.addAll(((EditDataWorkBean.DataBean) workList.get(selectedWork)).getZhiyeList());
        }
        workAdapter = new IndustryColumnAdapter(this, this, workList);
        zhiyeAdapter = new JobColumnAdapter(this, this, zhiyeList);
        final PopupWindow window = showPicker(workAdapter, zhiyeAdapter);
        setPickerButtons(window, new WorkPopupDismissListener(this, window), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
                if (workList.size() > 0) {
                    if (selectedZhiye >= 0) {
                        editType = 8;
                        tv_work.setText(((EditDataWorkBean.DataBean.ZhiyeListBean) zhiyeList.get(selectedZhiye)).getName() + "");
                        submitSelection();
                    }
                } else {
                    ToastUtils.show("请选择职业");
                }
            }
        });
    }

    /*
     * Adapter for the city column of the address picker. Each row shows the name at its position in
     * the activity's cityList, and gets a click listener that carries that position. A row is drawn in
     * black when it matches selectedCity and in a grey text color otherwise. Clicking changes
     * selectedCity and calls notifyDataSetChanged, which reruns this binding to move the highlight.
     */
    static final class CityColumnAdapter extends BaseRecyclerAdapter {

        final EditDataActivityCSSJ this$0;

        CityColumnAdapter(EditDataActivityCSSJ activity, Context context, List list) {
            super(context, list);
            this.this$0 = activity;
        }

        @Override
        public final void onBind(BaseViewHolder holder, int position) {
            TextView textView = holder.getTextView(R.id.tv_sf_or_City);
            if(position == 0) {
                holder.getView(R.id.view_line).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.view_line).setVisibility(View.GONE);
            }
            if(this.this$0.selectedCity == position) {
                textView.setTextColor(this.this$0.getResources().getColor(R.color.black));
            } else {
                textView.setTextColor(this.this$0.getResources().getColor(R.color.main_text9));
            }

            StringBuilder builder = new StringBuilder();
            builder.append("");
            builder.append(((CityJsonBean.DataBean.ListBean.CitiesListBean)this.this$0.cityList.get(position)).getCity());
            textView.setText(builder.toString());
            // A new listener is made on every bind, so the position it holds always matches the row
            // now shown, even after a view is recycled.
            textView.setOnClickListener(new CityRowClickListener(this, position));
        }

        @Override
        public final int getLayoutId(int viewType) {
            return R.layout.recy_left_item_layout;
        }

        /*
         * Click handler for one city row: it makes that row the selected city, resets the area choice to
         * the first entry, refills areaList with that city's areas, and redraws all three lists so the
         * highlights follow.
         */
        static final class CityRowClickListener implements View.OnClickListener {

            final  CityColumnAdapter this$1;

            final int val$position;

            CityRowClickListener(CityColumnAdapter adapter, int position) {
                this.this$1 = adapter;
                this.val$position = position;
            }

            @Override
            public final void onClick(View view) {
                this.this$1.this$0.selectedCity = this.val$position;
                this.this$1.this$0.selectedArea = 0;
                this.this$1.this$0.areaList.clear();
                // The areas are copied into the existing areaList object rather than replacing it, so
                // every holder of that list sees the new items.
                this.this$1.this$0.areaList.addAll(((CityJsonBean.DataBean.ListBean.CitiesListBean)this.this$1.this$0.cityList.get(this.this$1.this$0.selectedCity)).getAreaList());
                this.this$1.notifyDataSetChanged();
                this.this$1.this$0.cityAdapter.notifyDataSetChanged();
                this.this$1.this$0.areaAdapter.notifyDataSetChanged();
            }
        }
    }

    /*
     * Adapter for the area column of the address picker. It reads names from the activity's areaList,
     * which the city click handler refills each time a city is chosen. The row equal to selectedArea
     * is drawn in black and the others in a grey text color. Each row gets a listener, bound to its
     * position, that updates selectedArea.
     */
    static final class AreaColumnAdapter extends BaseRecyclerAdapter {

        final EditDataActivityCSSJ this$0;

        AreaColumnAdapter(EditDataActivityCSSJ activity, Context context, List list) {
            super(context, list);
            this.this$0 = activity;
        }

        @Override
        public final void onBind(BaseViewHolder holder, int position) {
            TextView textView = holder.getTextView(R.id.tv_sf_or_City);
            if(position == 0) {
                holder.getView(R.id.view_line).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.view_line).setVisibility(View.GONE);
            }
            // Both colors are set on purpose, because views are recycled and a row that was
            // highlighted before has to go back to grey.
            if(this.this$0.selectedArea == position) {
                textView.setTextColor(this.this$0.getResources().getColor(R.color.black));
            } else {
                textView.setTextColor(this.this$0.getResources().getColor(R.color.main_text9));
            }

            StringBuilder builder = new StringBuilder();
            builder.append("");
            builder.append(((CityJsonBean.DataBean.ListBean.CitiesListBean.AreaListBean)this.this$0.areaList.get(position)).getName());
            textView.setText(builder.toString());
            textView.setOnClickListener(new AreaRowClickListener(this, position));
        }

        @Override
        public final int getLayoutId(int viewType) {
            return R.layout.recy_left_item_layout;
        }

        /*
         * Click handler for an area row: it stores the row's position as the activity's selectedArea and
         * redraws the area list so that only this row shows in black.
         */
        static final class AreaRowClickListener implements View.OnClickListener {

            final  AreaColumnAdapter this$1;

            final int val$position;

            AreaRowClickListener(AreaColumnAdapter adapter, int position) {
                this.this$1 = adapter;
                this.val$position = position;
            }

            @Override
            public final void onClick(View view) {
                this.this$1.this$0.selectedArea = this.val$position;
                this.this$1.notifyDataSetChanged();
            }
        }
    }

    /*
     * Handles the response to the request for the user's personal profile. On code 0 it saves the raw
     * JSON and parses it into the activity's personalBean. It then copies nearly every field into
     * userDataBean, writes that through the DAO, and stores a few flags in shared preferences. It also
     * pushes the avatar, nickname and level to the Tencent IM profile, redraws the form, and sets up
     * the voice-audit and voice-signature views. On code 1001 it wipes the stored user, closes every
     * activity and opens the login screen, and that path and any other code end by showing the
     * server's msg as a toast.
     */
    static final class ProfileReplyCallback extends SimpleCallBack {

        final EditDataActivityCSSJ this$0;

        ProfileReplyCallback(EditDataActivityCSSJ activity) {
            this.this$0 = activity;
        }

        @Override
        public final void onError(ApiException exception) {
            // The loading indicator is cleared on failure too, so the screen is not left blocked, and
            // the error is shown; no retry follows.
            this.this$0.hideLoading();
            ToastUtils.showToast(exception.getMessage());
        }

        @Override
        public final void onSuccess(Object result) {
            String response = (String) result;
            // The indicator is hidden before parsing, so a JSON error below still leaves the screen
            // usable.
            this.this$0.hideLoading();
            StringBuilder logBuilder = new StringBuilder();
            logBuilder.append("=====个人信息=onSuccess==");
            logBuilder.append(this.this$0.userDataBean.token);
            logBuilder.append(response);
            logBuilder.append("==");

            try {
                JSONObject jsonObject = new JSONObject(response);
                // getInt throws JSONException when code is missing or not a number. The code then
                // jumps straight to the catch and shows no toast.
                int code = jsonObject.getInt("code");
                if(code == 0) {
                    // The raw response text is stored as it came, alongside the parsed copy built
                    // next.
                    UserManager.saveUserInfo(this.this$0, response);
                    Gson gson = new Gson();
                    // personalBean is replaced on the activity, so its later reads, such as in
                    // showUserInfo, see this response.
                    this.this$0.personalBean = gson.fromJson(response, MinePersonalBean.class);
                    UserDataBeanDao userDataBeanDao = DbManager.getInstance(this.this$0, "USER_DATA_BEAN").userDataBeanDao;
                    this.this$0.userDataBean.states = 1;
                    UserDataBean charmvalueBean = this.this$0.userDataBean;
                    // Many values become strings by being appended to an empty string. If a getter
                    // returns a null object, the result is the four-character text null and no
                    // exception is thrown.
                    StringBuilder charmvalueBuilder = new StringBuilder();
                    charmvalueBuilder.append("");
                    charmvalueBuilder.append(this.this$0.personalBean.getData().getCharmvalue());
                    charmvalueBean.charmvalue = charmvalueBuilder.toString();
                    this.this$0.userDataBean.code = this.this$0.personalBean.getData().getCode();
                    this.this$0.userDataBean.createtime = this.this$0.personalBean.getData().getCreatetime();
                    UserDataBean diamondsBean = this.this$0.userDataBean;
                    StringBuilder diamondsBuilder = new StringBuilder();
                    diamondsBuilder.append("");
                    diamondsBuilder.append(this.this$0.personalBean.getData().getDiamonds());
                    diamondsBean.diamonds = diamondsBuilder.toString();
                    this.this$0.userDataBean.dongtai = ("" + this.this$0.personalBean.getData().getDongtai());
                    this.this$0.userDataBean.dongtaiall = ("" + this.this$0.personalBean.getData().getDongtaiall());
                    this.this$0.userDataBean.endonlinetime = ("" + this.this$0.personalBean.getData().getEndonlinetime());
                    this.this$0.userDataBean.fansnumall = ("" + this.this$0.personalBean.getData().getFansnumall());
                    this.this$0.userDataBean.giftfunction = ("" + this.this$0.personalBean.getData().getGiftfunction());
                    this.this$0.userDataBean.guanzhu = ("" + this.this$0.personalBean.getData().getGuanzhu());
                    this.this$0.userDataBean.invitationcode = ("" + this.this$0.personalBean.getData().getInvitationcode());
                    this.this$0.userDataBean.jinbi = ("" + this.this$0.personalBean.getData().getJinbi());
                    this.this$0.userDataBean.loginname = ("" + this.this$0.personalBean.getData().getLoginname());
                    this.this$0.userDataBean.messagealert = ("" + this.this$0.personalBean.getData().getMessagealert());
                    this.this$0.userDataBean.mi = ("" + this.this$0.personalBean.getData().getMi());
                    this.this$0.userDataBean.nearfunction = ("" + this.this$0.personalBean.getData().getNearfunction());
                    this.this$0.userDataBean.onlinestatus = ("" + this.this$0.personalBean.getData().getOnlinestatus());
                    this.this$0.userDataBean.status = this.this$0.personalBean.getData().getStatus();
                    this.this$0.userDataBean.pic = ("" + this.this$0.personalBean.getData().getPic());
                    this.this$0.userDataBean.sex = ("" + this.this$0.personalBean.getData().getSex());

                    UserDataBean shipinstateBean;
                    StringBuilder shipinstateBuilder;
                    shipinstateBean = this.this$0.userDataBean;
                    shipinstateBuilder = new StringBuilder();
                    shipinstateBuilder.append("");
                    shipinstateBuilder.append(this.this$0.personalBean.getData().getShipinstate());
                    shipinstateBean.shipinstate = shipinstateBuilder.toString();
                    this.this$0.userDataBean.shipinzb = ("" + this.this$0.personalBean.getData().getShipinzb());
                    this.this$0.userDataBean.states = this.this$0.personalBean.getData().getStates();
                    this.this$0.userDataBean.teenagers = ("" + this.this$0.personalBean.getData().getTeenagers());
                    this.this$0.userDataBean.usercode = ("" + this.this$0.personalBean.getData().getUsercode());
                    this.this$0.userDataBean.yinpinzb = ("" + this.this$0.personalBean.getData().getYinpinzb());
                    // From here on, values are copied directly with the getter's own type, unlike the
                    // string-converted ones above.
                    this.this$0.userDataBean.address = this.this$0.personalBean.getData().getAddress();
                    this.this$0.userDataBean.xingxiang = this.this$0.personalBean.getData().getXingxiang();
                    this.this$0.userDataBean.birthday = this.this$0.personalBean.getData().getBirthday();
                    this.this$0.userDataBean.mysign = this.this$0.personalBean.getData().getMysign();
                    this.this$0.userDataBean.nick = this.this$0.personalBean.getData().getNick();
                    this.this$0.userDataBean.userId = this.this$0.personalBean.getData().getId();
                    this.this$0.userDataBean.tengxuncode = this.this$0.personalBean.getData().getTengxuncode();
                    this.this$0.userDataBean.fansnum = this.this$0.personalBean.getData().getFansnum();
                    this.this$0.userDataBean.lat = this.this$0.personalBean.getData().getLat();
                    this.this$0.userDataBean.lon = this.this$0.personalBean.getData().getLon();
                    this.this$0.userDataBean.biaoqianname = this.this$0.personalBean.getData().getBiaoqianname();
                    this.this$0.userDataBean.nianshouru = this.this$0.personalBean.getData().getNianshouru();
                    this.this$0.userDataBean.shengao = this.this$0.personalBean.getData().getShengao();
                    this.this$0.userDataBean.zhiyename = this.this$0.personalBean.getData().getZhiyename();
                    this.this$0.userDataBean.tizhong = this.this$0.personalBean.getData().getTizhong();
                    this.this$0.userDataBean.isguizu = this.this$0.personalBean.getData().getIsguizu();
                    this.this$0.userDataBean.medal = this.this$0.personalBean.getData().getMedal();
                    this.this$0.userDataBean.guizutime = this.this$0.personalBean.getData().getGuizutime();
                    this.this$0.userDataBean.nobleid = this.this$0.personalBean.getData().getNobleid();
                    this.this$0.userDataBean.headWear = this.this$0.personalBean.getData().getHeadWear();
                    this.this$0.userDataBean.roomcollectnum = this.this$0.personalBean.getData().getRoomcollectnum();
                    this.this$0.userDataBean.iswanshan = this.this$0.personalBean.getData().getIswanshan();
                    this.this$0.userDataBean.issendimg = this.this$0.personalBean.getData().getIssendimg();
                    this.this$0.userDataBean.minimgmoney = this.this$0.personalBean.getData().getMinimgmoney();
                    this.this$0.userDataBean.isVip = this.this$0.personalBean.getData().getVipMap().getIsVip();
                    // Four values are also kept in shared preferences under fixed keys, apart from the
                    // DAO record: the image-sending flag, its minimum-price text, the status copied
                    // above, and sex.
                    SharedPreferencesUtils.saveInt(this.this$0, "isSendFile", this.this$0.personalBean.getData().getIssendimg());
                    SharedPreferencesUtils.saveString(this.this$0, "isSendFileExplain", this.this$0.personalBean.getData().getMinimgmoney());
                    SharedPreferencesUtils.saveInt(this.this$0, "Shimingrenzheng", this.this$0.userDataBean.status);
                    SharedPreferencesUtils.saveInt(this.this$0, "UserSex", this.this$0.personalBean.getData().getSex());

                    // dq receives the bean only after every field has been copied, so what it stores
                    // reflects this whole response.
                    userDataBeanDao.insertOrReplace(this.this$0.userDataBean);
                    // Avatar and nickname go onto the IM info only when they are not empty, so blank
                    // server values are never sent to the IM profile.
                    V2TIMUserFullInfo info = new V2TIMUserFullInfo();
                    if (!TextUtils.isEmpty(this.this$0.personalBean.getData().getPic())) {
                        info.setFaceUrl(this.this$0.personalBean.getData().getPic());
                        TencentIMHelper.getInstance().setAvatar(this.this$0.personalBean.getData().getPic());
                    }

                    if (!TextUtils.isEmpty(this.this$0.personalBean.getData().getNick())) {
                        info.setNickname(this.this$0.personalBean.getData().getNick());
                    }

                    // The VIP flag becomes the IM level. Any exception while reading or converting it
                    // is only printed, and the rest of the profile is still sent.
                    try {
                        info.setLevel(Integer.valueOf(this.this$0.personalBean.getData().getVipMap().getIsVip()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The result of the IM update is handled by ImProfileCallback.
                    // showUserInfo runs right away and does not wait for that result.
                    V2TIMManager.getInstance().setSelfInfo(info, new ImProfileCallback(this));
                    this.this$0.showUserInfo();
                    //查看录音审核的情况
                    List<MinePersonalBean.DataBean.UserAuthDtoListBean> userAuthDtoList=this.this$0.personalBean.getData().getUserAuthDtoList();
                    // Each entry whose authNameEn is VOICE is applied in turn, so if there are
                    // several, the last one decides. Status 2 offers re-recording and shows the
                    // signature row. Status 1 marks it under review in red and makes the button
                    // unclickable. Any other value offers a first recording and hides the row.
                    for (int i=0;i<userAuthDtoList.size();i++){
                        if (userAuthDtoList.get(i).getAuthNameEn().equals("VOICE")){
                            int auditStatus=userAuthDtoList.get(i).getStatus();
                            if (auditStatus==2){
                                this.this$0.tvRecordVoice.setText("重新录制");
                                this.this$0.tvSignTip.setVisibility(View.GONE);
                                this.this$0.rlVoiceSign.setVisibility(View.VISIBLE);
                            }else if (auditStatus==1){
                                this.this$0.tvRecordVoice.setText("审核中");
                                this.this$0.tvRecordVoice.setTextColor(this.this$0.getColor(R.color.red));
                                this.this$0.tvSignTip.setVisibility(View.VISIBLE);
                                this.this$0.rlVoiceSign.setVisibility(View.GONE);
                                this.this$0.tvRecordVoice.setClickable(false);
                            }else {
                                this.this$0.rlVoiceSign.setVisibility(View.GONE);
                                this.this$0.tvSignTip.setVisibility(View.VISIBLE);
                                this.this$0.tvRecordVoice.setText("去录制");
                            }
                        }
                    }
                    //签名录音
                    if (this.this$0.personalBean.getData().getSignatureDto()==null){
                        // With no signature object, the row is hidden and the method returns before
                        // reaching the msg toast.
                        this.this$0.rlVoiceSign.setVisibility(View.GONE);
                        return;
                    }
                    // An empty voice URL leaves the hint and the duration as they were. Otherwise the
                    // hint is hidden, the URL is kept in voiceUrl, and the length is shown with an s
                    // suffix, so 12 seconds appears as 12s.
                    if (TextUtils.isEmpty(this.this$0.personalBean.getData().getSignatureDto().getVoiceUrl())){

                    }else {
                        this.this$0.tvVoiceSignTip.setVisibility(View.GONE);
                        this.this$0.voiceUrl=this.this$0.personalBean.getData().getSignatureDto().getVoiceUrl();
                        this.this$0.tvTimeLength.setText(this.this$0.personalBean.getData().getSignatureDto().getSeconds()+"s");

                    }
                    // Returning here keeps the success path from reaching the msg toast below.
                    return;
                }else if (code == 1001){//重新登录
                    // Forced re-login: the stored user rows and all shared preferences are wiped
                    // before every activity is finished, and then the login screen opens.
                    UserDataBeanDao mUserDataBeanDao = DbManager.getInstance(this.this$0, "USER_DATA_BEAN").userDataBeanDao;
                    mUserDataBeanDao.deleteAll();
                    SharedPreferencesUtils.SharedPreRemove(this.this$0);
                    AppManager.finishAllActivities();
                    Intent loginIntent = new Intent(this.this$0, QuickLoginActivity.class);
                    this.this$0.startActivity(loginIntent);
                }

                // Reached for 1001 and for any other nonzero code. getString throws if msg is absent,
                // and the catch only prints that.
                ToastUtils.show(jsonObject.getString("msg"));

            } catch (JSONException e) {
                // A parse failure is only printed; the user sees no message.
                e.printStackTrace();
            }

        }

        /*
         * Result of the IM profile update sent by ProfileReplyCallback. An error is ignored; on success
         * TencentIMHelper reloads the user infos.
         */
        static final class ImProfileCallback implements V2TIMCallback {

            final ProfileReplyCallback this$1;

            ImProfileCallback(ProfileReplyCallback callback) {
                this.this$1 = callback;
            }

            @Override
            public final void onError(int code, String desc) {
            }

            @Override
            public final void onSuccess() {
                TencentIMHelper.getInstance().getUserInfos();
            }
        }
    }

    /*
     * Click listener that only dismisses the popup given at construction, leaving the activity's
     * fields and address text as they are.
     */
    static final class CityPopupDismissListener implements View.OnClickListener {

        final EditDataActivityCSSJ this$0;

        final PopupWindow val$window;

        CityPopupDismissListener(EditDataActivityCSSJ activity, PopupWindow window) {
            this.this$0 = activity;
            this.val$window = window;
        }

        @Override
        public final void onClick(View view) {
            this.val$window.dismiss();
        }
    }

    /*
     * Confirm handler for the city and area popup. It closes the popup, then writes the chosen city
     * into the activity's tv_address, adding the chosen area when the city has areas. After that it
     * sets addressType to 4 and calls access$21200. If the city list is empty, it only shows a toast
     * asking the user to pick a city.
     */
    static final class CityConfirmListener implements View.OnClickListener {

        final EditDataActivityCSSJ this$0;

        final PopupWindow val$window;

        CityConfirmListener(EditDataActivityCSSJ activity, PopupWindow window) {
            this.this$0 = activity;
            this.val$window = window;
        }

        @Override
        public final void onClick(View view) {
            this.val$window.dismiss();
            if(this.this$0.cityList.size() <= 0) {
                ToastUtils.show("请选择城市");
            } else if(this.this$0.selectedCity >= 0) {
                this.this$0.addressType = 4;
                // With areas, the city and area are joined with no separator, so city A with area B
                // shows AB. A negative selectedCity skips every update, including addressType.
                if(this.this$0.areaList.size() > 0) {
                    TextView addressView = this.this$0.tv_address;
                    StringBuilder builder = new StringBuilder();
                    builder.append(((CityJsonBean.DataBean.ListBean.CitiesListBean)this.this$0.cityList.get(this.this$0.selectedCity)).getCity());
                    builder.append(((CityJsonBean.DataBean.ListBean.CitiesListBean.AreaListBean)this.this$0.areaList.get(this.this$0.selectedArea)).getName());
                    addressView.setText(builder.toString());
                } else {
                    TextView addressView = this.this$0.tv_address;
                    StringBuilder builder = new StringBuilder();
                    builder.append("");
                    builder.append(((CityJsonBean.DataBean.ListBean.CitiesListBean)this.this$0.cityList.get(this.this$0.selectedCity)).getCity());
                    addressView.setText(builder.toString());
                }
                EditDataActivityCSSJ.access$21200(this.this$0);
            }
        }
    }

    /*
     * Handles the response that supplies occupation categories for the edit screen. On code 0 the body
     * is parsed with Gson, and workList is replaced by the parsed data list. Any other code shows the
     * server's msg as a toast. A network error or bad JSON gives the user no message.
     */
    // =============================== 编辑资料 接口 json解析类 ================================
    static final class WorkListReplyCallback extends SimpleCallBack {

        final EditDataActivityCSSJ this$0;

        WorkListReplyCallback(EditDataActivityCSSJ activity) {
            this.this$0 = activity;
        }

        @Override
        public final void onError(ApiException exception) {
        }

        @Override
        public final void onSuccess(Object result) {
            String response = (String) result;
            try {
                JSONObject jsonObject = new JSONObject(response);
                int code = jsonObject.getInt("code");
                if(code == 0) {
                    Gson gson = new Gson();
                    EditDataWorkBean workBean = gson.fromJson(response, EditDataWorkBean.class);
                    // The old list is cleared and then the field is pointed at a new list object.
                    // Anything still holding the old object sees it empty.
                    this.this$0.workList.clear();
                    this.this$0.workList = workBean.getData();
                } else {
                    ToastUtils.show(jsonObject.getString("msg"));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /*
     * Adapter for the occupation category column. Each row shows a name from the activity's workList
     * and gets a listener that carries its position. A row is drawn in black when it equals
     * selectedWork and in grey otherwise. The click handler changes the selection and calls
     * notifyDataSetChanged, which reruns this binding to show the new highlight.
     */
    static final class IndustryColumnAdapter extends BaseRecyclerAdapter {

        final EditDataActivityCSSJ this$0;

        IndustryColumnAdapter(EditDataActivityCSSJ activity, Context context, List list) {
            super(context, list);
            this.this$0 = activity;
        }

        @Override
        public final void onBind(BaseViewHolder holder, int position) {
            TextView textView = holder.getTextView(R.id.tv_sf_or_City);
            StringBuilder builder = new StringBuilder();
            builder.append("");
            builder.append(((EditDataWorkBean.DataBean)this.this$0.workList.get(position)).getName());
            textView.setText(builder.toString());
            if(position == 0) {
                holder.getView(R.id.view_line).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.view_line).setVisibility(View.GONE);
            }
            // Both colors are set explicitly, so a recycled row that was highlighted before is reset.
            if(this.this$0.selectedWork == position) {
                textView.setTextColor(this.this$0.getResources().getColor(R.color.black));
            } else {
                textView.setTextColor(this.this$0.getResources().getColor(R.color.main_text9));
            }
            textView.setOnClickListener(new IndustryRowClickListener(this, position));
        }

        @Override
        public final int getLayoutId(int viewType) {
            return R.layout.recy_left_item_layout;
        }

        /*
         * Click handler for an occupation category row: it records the row as selectedWork, resets
         * selectedZhiye to the first entry, refills the shared zhiyeList with that category's items, and
         * redraws the lists.
         */
        static final class IndustryRowClickListener implements View.OnClickListener {

            final  IndustryColumnAdapter this$1;

            final int val$position;

            IndustryRowClickListener(IndustryColumnAdapter adapter, int position) {
                this.this$1 = adapter;
                this.val$position = position;
            }

            @Override
            public final void onClick(View view) {
                // zhiyeList is cleared before it is refilled, so it never mixes items from two categories.
                this.this$1.this$0.zhiyeList.clear();
                this.this$1.this$0.selectedZhiye = 0;
                this.this$1.this$0.selectedWork = this.val$position;
                this.this$1.this$0.zhiyeList.addAll(((EditDataWorkBean.DataBean)this.this$1.this$0.workList.get(this.this$1.this$0.selectedWork)).getZhiyeList());
                this.this$1.notifyDataSetChanged();
                this.this$1.this$0.zhiyeAdapter.notifyDataSetChanged();
            }
        }
    }

    /*
     * Adapter for the occupation column. It shows names from the activity's zhiyeList, which the
     * category click handler refills and resets to index 0. The row equal to selectedZhiye is drawn in
     * black and the rest in a grey text color. Each row gets a listener that updates selectedZhiye.
     */
    static final class JobColumnAdapter extends BaseRecyclerAdapter {

        final EditDataActivityCSSJ this$0;

        JobColumnAdapter(EditDataActivityCSSJ activity, Context context, List list) {
            super(context, list);
            this.this$0 = activity;
        }

        @Override
        public final void onBind(BaseViewHolder holder, int position) {
            TextView textView = holder.getTextView(R.id.tv_sf_or_City);
            if(position == 0) {
                holder.getView(R.id.view_line).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.view_line).setVisibility(View.GONE);
            }
            if(this.this$0.selectedZhiye == position) {
                textView.setTextColor(this.this$0.getResources().getColor(R.color.black));
            } else {
                textView.setTextColor(this.this$0.getResources().getColor(R.color.main_text9));
            }

            StringBuilder builder = new StringBuilder();
            builder.append("");
            builder.append(((EditDataWorkBean.DataBean.ZhiyeListBean)this.this$0.zhiyeList.get(position)).getName());
            textView.setText(builder.toString());
            // A new listener is made on every bind, so the position it holds always matches the row
            // now shown, even after views are recycled.
            textView.setOnClickListener(new JobRowClickListener(this, position));
        }

        @Override
        public final int getLayoutId(int viewType) {
            return R.layout.recy_left_item_layout;
        }

        /*
         * Click handler for an occupation row: it stores the row's position as the activity's
         * selectedZhiye and redraws that list so the new row appears in black.
         */
        static final class JobRowClickListener implements View.OnClickListener {

            final  JobColumnAdapter this$1;

            final int val$position;

            JobRowClickListener(JobColumnAdapter adapter, int position) {
                this.this$1 = adapter;
                this.val$position = position;
            }

            @Override
            public final void onClick(View view) {
                this.this$1.this$0.selectedZhiye = this.val$position;
                this.this$1.notifyDataSetChanged();
            }
        }
    }

    /*
     * Click listener that only dismisses the occupation popup given at construction; it changes no
     * selection field or displayed text on the activity.
     */
    static final class WorkPopupDismissListener implements View.OnClickListener {

        final EditDataActivityCSSJ this$0;

        final PopupWindow val$zhiyeWindow;

        WorkPopupDismissListener(EditDataActivityCSSJ activity, PopupWindow window) {
            this.this$0 = activity;
            this.val$zhiyeWindow = window;
        }

        @Override
        public final void onClick(View view) {
            this.val$zhiyeWindow.dismiss();
        }
    }
}
