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

    /** The confirm step of the city picker (CityConfirmListener): submits the address. */
    static void submitAddress(EditDataActivityCSSJ activity) {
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

        final EditDataActivityCSSJ activity;

        CityColumnAdapter(EditDataActivityCSSJ activity, Context context, List list) {
            super(context, list);
            this.activity = activity;
        }

        @Override
        public final void onBind(BaseViewHolder holder, int position) {
            TextView textView = holder.getTextView(R.id.tv_sf_or_City);
            if(position == 0) {
                holder.getView(R.id.view_line).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.view_line).setVisibility(View.GONE);
            }
            if(this.activity.selectedCity == position) {
                textView.setTextColor(this.activity.getResources().getColor(R.color.black));
            } else {
                textView.setTextColor(this.activity.getResources().getColor(R.color.main_text9));
            }

            textView.setText("" + ((CityJsonBean.DataBean.ListBean.CitiesListBean)this.activity.cityList.get(position)).getCity());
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

            final  CityColumnAdapter adapter;

            final int position;

            CityRowClickListener(CityColumnAdapter adapter, int position) {
                this.adapter = adapter;
                this.position = position;
            }

            @Override
            public final void onClick(View view) {
                this.adapter.activity.selectedCity = this.position;
                this.adapter.activity.selectedArea = 0;
                this.adapter.activity.areaList.clear();
                // The areas are copied into the existing areaList object rather than replacing it, so
                // every holder of that list sees the new items.
                this.adapter.activity.areaList.addAll(((CityJsonBean.DataBean.ListBean.CitiesListBean)this.adapter.activity.cityList.get(this.adapter.activity.selectedCity)).getAreaList());
                this.adapter.notifyDataSetChanged();
                this.adapter.activity.cityAdapter.notifyDataSetChanged();
                this.adapter.activity.areaAdapter.notifyDataSetChanged();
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

        final EditDataActivityCSSJ activity;

        AreaColumnAdapter(EditDataActivityCSSJ activity, Context context, List list) {
            super(context, list);
            this.activity = activity;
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
            if(this.activity.selectedArea == position) {
                textView.setTextColor(this.activity.getResources().getColor(R.color.black));
            } else {
                textView.setTextColor(this.activity.getResources().getColor(R.color.main_text9));
            }

            textView.setText("" + ((CityJsonBean.DataBean.ListBean.CitiesListBean.AreaListBean)this.activity.areaList.get(position)).getName());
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

            final  AreaColumnAdapter adapter;

            final int position;

            AreaRowClickListener(AreaColumnAdapter adapter, int position) {
                this.adapter = adapter;
                this.position = position;
            }

            @Override
            public final void onClick(View view) {
                this.adapter.activity.selectedArea = this.position;
                this.adapter.notifyDataSetChanged();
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

        final EditDataActivityCSSJ activity;

        ProfileReplyCallback(EditDataActivityCSSJ activity) {
            this.activity = activity;
        }

        @Override
        public final void onError(ApiException exception) {
            // The loading indicator is cleared on failure too, so the screen is not left blocked, and
            // the error is shown; no retry follows.
            this.activity.hideLoading();
            ToastUtils.showToast(exception.getMessage());
        }

        @Override
        public final void onSuccess(Object result) {
            String response = (String) result;
            // The indicator is hidden before parsing, so a JSON error below still leaves the screen
            // usable.
            this.activity.hideLoading();
            StringBuilder logBuilder = new StringBuilder();
            logBuilder.append("=====个人信息=onSuccess==");
            logBuilder.append(this.activity.userDataBean.token);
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
                    UserManager.saveUserInfo(this.activity, response);
                    Gson gson = new Gson();
                    // personalBean is replaced on the activity, so its later reads, such as in
                    // showUserInfo, see this response.
                    this.activity.personalBean = gson.fromJson(response, MinePersonalBean.class);
                    UserDataBeanDao userDataBeanDao = DbManager.getInstance(this.activity, "USER_DATA_BEAN").userDataBeanDao;
                    this.activity.userDataBean.states = 1;
                    // Many values become strings by being appended to an empty string. If a getter
                    // returns a null object, the result is the four-character text null and no
                    // exception is thrown.
                    this.activity.userDataBean.charmvalue = ("" + this.activity.personalBean.getData().getCharmvalue());
                    this.activity.userDataBean.code = this.activity.personalBean.getData().getCode();
                    this.activity.userDataBean.createtime = this.activity.personalBean.getData().getCreatetime();
                    this.activity.userDataBean.diamonds = ("" + this.activity.personalBean.getData().getDiamonds());
                    this.activity.userDataBean.dongtai = ("" + this.activity.personalBean.getData().getDongtai());
                    this.activity.userDataBean.dongtaiall = ("" + this.activity.personalBean.getData().getDongtaiall());
                    this.activity.userDataBean.endonlinetime = ("" + this.activity.personalBean.getData().getEndonlinetime());
                    this.activity.userDataBean.fansnumall = ("" + this.activity.personalBean.getData().getFansnumall());
                    this.activity.userDataBean.giftfunction = ("" + this.activity.personalBean.getData().getGiftfunction());
                    this.activity.userDataBean.guanzhu = ("" + this.activity.personalBean.getData().getGuanzhu());
                    this.activity.userDataBean.invitationcode = ("" + this.activity.personalBean.getData().getInvitationcode());
                    this.activity.userDataBean.jinbi = ("" + this.activity.personalBean.getData().getJinbi());
                    this.activity.userDataBean.loginname = ("" + this.activity.personalBean.getData().getLoginname());
                    this.activity.userDataBean.messagealert = ("" + this.activity.personalBean.getData().getMessagealert());
                    this.activity.userDataBean.mi = ("" + this.activity.personalBean.getData().getMi());
                    this.activity.userDataBean.nearfunction = ("" + this.activity.personalBean.getData().getNearfunction());
                    this.activity.userDataBean.onlinestatus = ("" + this.activity.personalBean.getData().getOnlinestatus());
                    this.activity.userDataBean.status = this.activity.personalBean.getData().getStatus();
                    this.activity.userDataBean.pic = ("" + this.activity.personalBean.getData().getPic());
                    this.activity.userDataBean.sex = ("" + this.activity.personalBean.getData().getSex());

                    this.activity.userDataBean.shipinstate = ("" + this.activity.personalBean.getData().getShipinstate());
                    this.activity.userDataBean.shipinzb = ("" + this.activity.personalBean.getData().getShipinzb());
                    this.activity.userDataBean.states = this.activity.personalBean.getData().getStates();
                    this.activity.userDataBean.teenagers = ("" + this.activity.personalBean.getData().getTeenagers());
                    this.activity.userDataBean.usercode = ("" + this.activity.personalBean.getData().getUsercode());
                    this.activity.userDataBean.yinpinzb = ("" + this.activity.personalBean.getData().getYinpinzb());
                    // From here on, values are copied directly with the getter's own type, unlike the
                    // string-converted ones above.
                    this.activity.userDataBean.address = this.activity.personalBean.getData().getAddress();
                    this.activity.userDataBean.xingxiang = this.activity.personalBean.getData().getXingxiang();
                    this.activity.userDataBean.birthday = this.activity.personalBean.getData().getBirthday();
                    this.activity.userDataBean.mysign = this.activity.personalBean.getData().getMysign();
                    this.activity.userDataBean.nick = this.activity.personalBean.getData().getNick();
                    this.activity.userDataBean.userId = this.activity.personalBean.getData().getId();
                    this.activity.userDataBean.tengxuncode = this.activity.personalBean.getData().getTengxuncode();
                    this.activity.userDataBean.fansnum = this.activity.personalBean.getData().getFansnum();
                    this.activity.userDataBean.lat = this.activity.personalBean.getData().getLat();
                    this.activity.userDataBean.lon = this.activity.personalBean.getData().getLon();
                    this.activity.userDataBean.biaoqianname = this.activity.personalBean.getData().getBiaoqianname();
                    this.activity.userDataBean.nianshouru = this.activity.personalBean.getData().getNianshouru();
                    this.activity.userDataBean.shengao = this.activity.personalBean.getData().getShengao();
                    this.activity.userDataBean.zhiyename = this.activity.personalBean.getData().getZhiyename();
                    this.activity.userDataBean.tizhong = this.activity.personalBean.getData().getTizhong();
                    this.activity.userDataBean.isguizu = this.activity.personalBean.getData().getIsguizu();
                    this.activity.userDataBean.medal = this.activity.personalBean.getData().getMedal();
                    this.activity.userDataBean.guizutime = this.activity.personalBean.getData().getGuizutime();
                    this.activity.userDataBean.nobleid = this.activity.personalBean.getData().getNobleid();
                    this.activity.userDataBean.headWear = this.activity.personalBean.getData().getHeadWear();
                    this.activity.userDataBean.roomcollectnum = this.activity.personalBean.getData().getRoomcollectnum();
                    this.activity.userDataBean.iswanshan = this.activity.personalBean.getData().getIswanshan();
                    this.activity.userDataBean.issendimg = this.activity.personalBean.getData().getIssendimg();
                    this.activity.userDataBean.minimgmoney = this.activity.personalBean.getData().getMinimgmoney();
                    this.activity.userDataBean.isVip = this.activity.personalBean.getData().getVipMap().getIsVip();
                    // Four values are also kept in shared preferences under fixed keys, apart from the
                    // DAO record: the image-sending flag, its minimum-price text, the status copied
                    // above, and sex.
                    SharedPreferencesUtils.saveInt(this.activity, "isSendFile", this.activity.personalBean.getData().getIssendimg());
                    SharedPreferencesUtils.saveString(this.activity, "isSendFileExplain", this.activity.personalBean.getData().getMinimgmoney());
                    SharedPreferencesUtils.saveInt(this.activity, "Shimingrenzheng", this.activity.userDataBean.status);
                    SharedPreferencesUtils.saveInt(this.activity, "UserSex", this.activity.personalBean.getData().getSex());

                    // insertOrReplace receives the bean only after every field has been copied, so what it stores
                    // reflects this whole response.
                    userDataBeanDao.insertOrReplace(this.activity.userDataBean);
                    // Avatar and nickname go onto the IM info only when they are not empty, so blank
                    // server values are never sent to the IM profile.
                    V2TIMUserFullInfo info = new V2TIMUserFullInfo();
                    if (!TextUtils.isEmpty(this.activity.personalBean.getData().getPic())) {
                        info.setFaceUrl(this.activity.personalBean.getData().getPic());
                        TencentIMHelper.getInstance().setAvatar(this.activity.personalBean.getData().getPic());
                    }

                    if (!TextUtils.isEmpty(this.activity.personalBean.getData().getNick())) {
                        info.setNickname(this.activity.personalBean.getData().getNick());
                    }

                    // The VIP flag becomes the IM level. Any exception while reading or converting it
                    // is only printed, and the rest of the profile is still sent.
                    try {
                        info.setLevel(Integer.valueOf(this.activity.personalBean.getData().getVipMap().getIsVip()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The result of the IM update is handled by ImProfileCallback.
                    // showUserInfo runs right away and does not wait for that result.
                    V2TIMManager.getInstance().setSelfInfo(info, new ImProfileCallback(this));
                    this.activity.showUserInfo();
                    //查看录音审核的情况
                    List<MinePersonalBean.DataBean.UserAuthDtoListBean> userAuthDtoList=this.activity.personalBean.getData().getUserAuthDtoList();
                    // Each entry whose authNameEn is VOICE is applied in turn, so if there are
                    // several, the last one decides. Status 2 offers re-recording and shows the
                    // signature row. Status 1 marks it under review in red and makes the button
                    // unclickable. Any other value offers a first recording and hides the row.
                    for (int i=0;i<userAuthDtoList.size();i++){
                        if (userAuthDtoList.get(i).getAuthNameEn().equals("VOICE")){
                            int auditStatus=userAuthDtoList.get(i).getStatus();
                            if (auditStatus==2){
                                this.activity.tvRecordVoice.setText("重新录制");
                                this.activity.tvSignTip.setVisibility(View.GONE);
                                this.activity.rlVoiceSign.setVisibility(View.VISIBLE);
                            }else if (auditStatus==1){
                                this.activity.tvRecordVoice.setText("审核中");
                                this.activity.tvRecordVoice.setTextColor(this.activity.getColor(R.color.red));
                                this.activity.tvSignTip.setVisibility(View.VISIBLE);
                                this.activity.rlVoiceSign.setVisibility(View.GONE);
                                this.activity.tvRecordVoice.setClickable(false);
                            }else {
                                this.activity.rlVoiceSign.setVisibility(View.GONE);
                                this.activity.tvSignTip.setVisibility(View.VISIBLE);
                                this.activity.tvRecordVoice.setText("去录制");
                            }
                        }
                    }
                    //签名录音
                    if (this.activity.personalBean.getData().getSignatureDto()==null){
                        // With no signature object, the row is hidden and the method returns before
                        // reaching the msg toast.
                        this.activity.rlVoiceSign.setVisibility(View.GONE);
                        return;
                    }
                    // An empty voice URL leaves the hint and the duration as they were. Otherwise the
                    // hint is hidden, the URL is kept in voiceUrl, and the length is shown with an s
                    // suffix, so 12 seconds appears as 12s.
                    if (TextUtils.isEmpty(this.activity.personalBean.getData().getSignatureDto().getVoiceUrl())){

                    }else {
                        this.activity.tvVoiceSignTip.setVisibility(View.GONE);
                        this.activity.voiceUrl=this.activity.personalBean.getData().getSignatureDto().getVoiceUrl();
                        this.activity.tvTimeLength.setText(this.activity.personalBean.getData().getSignatureDto().getSeconds()+"s");

                    }
                    // Returning here keeps the success path from reaching the msg toast below.
                    return;
                }else if (code == 1001){//重新登录
                    // Forced re-login: the stored user rows and all shared preferences are wiped
                    // before every activity is finished, and then the login screen opens.
                    UserDataBeanDao mUserDataBeanDao = DbManager.getInstance(this.activity, "USER_DATA_BEAN").userDataBeanDao;
                    mUserDataBeanDao.deleteAll();
                    SharedPreferencesUtils.SharedPreRemove(this.activity);
                    AppManager.finishAllActivities();
                    Intent loginIntent = new Intent(this.activity, QuickLoginActivity.class);
                    this.activity.startActivity(loginIntent);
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

            final ProfileReplyCallback callback;

            ImProfileCallback(ProfileReplyCallback callback) {
                this.callback = callback;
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

        final EditDataActivityCSSJ activity;

        final PopupWindow window;

        CityPopupDismissListener(EditDataActivityCSSJ activity, PopupWindow window) {
            this.activity = activity;
            this.window = window;
        }

        @Override
        public final void onClick(View view) {
            this.window.dismiss();
        }
    }

    /*
     * Confirm handler for the city and area popup. It closes the popup, then writes the chosen city
     * into the activity's tv_address, adding the chosen area when the city has areas. After that it
     * sets addressType to 4 and calls submitAddress. If the city list is empty, it only shows a toast
     * asking the user to pick a city.
     */
    static final class CityConfirmListener implements View.OnClickListener {

        final EditDataActivityCSSJ activity;

        final PopupWindow window;

        CityConfirmListener(EditDataActivityCSSJ activity, PopupWindow window) {
            this.activity = activity;
            this.window = window;
        }

        @Override
        public final void onClick(View view) {
            this.window.dismiss();
            if(this.activity.cityList.size() <= 0) {
                ToastUtils.show("请选择城市");
            } else if(this.activity.selectedCity >= 0) {
                this.activity.addressType = 4;
                // With areas, the city and area are joined with no separator, so city A with area B
                // shows AB. A negative selectedCity skips every update, including addressType.
                if(this.activity.areaList.size() > 0) {
                    this.activity.tv_address.setText(((CityJsonBean.DataBean.ListBean.CitiesListBean)this.activity.cityList.get(this.activity.selectedCity)).getCity() + ((CityJsonBean.DataBean.ListBean.CitiesListBean.AreaListBean)this.activity.areaList.get(this.activity.selectedArea)).getName());
                } else {
                    this.activity.tv_address.setText("" + ((CityJsonBean.DataBean.ListBean.CitiesListBean)this.activity.cityList.get(this.activity.selectedCity)).getCity());
                }
                EditDataActivityCSSJ.submitAddress(this.activity);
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

        final EditDataActivityCSSJ activity;

        WorkListReplyCallback(EditDataActivityCSSJ activity) {
            this.activity = activity;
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
                    this.activity.workList.clear();
                    this.activity.workList = workBean.getData();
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

        final EditDataActivityCSSJ activity;

        IndustryColumnAdapter(EditDataActivityCSSJ activity, Context context, List list) {
            super(context, list);
            this.activity = activity;
        }

        @Override
        public final void onBind(BaseViewHolder holder, int position) {
            TextView textView = holder.getTextView(R.id.tv_sf_or_City);
            textView.setText("" + ((EditDataWorkBean.DataBean)this.activity.workList.get(position)).getName());
            if(position == 0) {
                holder.getView(R.id.view_line).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.view_line).setVisibility(View.GONE);
            }
            // Both colors are set explicitly, so a recycled row that was highlighted before is reset.
            if(this.activity.selectedWork == position) {
                textView.setTextColor(this.activity.getResources().getColor(R.color.black));
            } else {
                textView.setTextColor(this.activity.getResources().getColor(R.color.main_text9));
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

            final  IndustryColumnAdapter adapter;

            final int position;

            IndustryRowClickListener(IndustryColumnAdapter adapter, int position) {
                this.adapter = adapter;
                this.position = position;
            }

            @Override
            public final void onClick(View view) {
                // zhiyeList is cleared before it is refilled, so it never mixes items from two categories.
                this.adapter.activity.zhiyeList.clear();
                this.adapter.activity.selectedZhiye = 0;
                this.adapter.activity.selectedWork = this.position;
                this.adapter.activity.zhiyeList.addAll(((EditDataWorkBean.DataBean)this.adapter.activity.workList.get(this.adapter.activity.selectedWork)).getZhiyeList());
                this.adapter.notifyDataSetChanged();
                this.adapter.activity.zhiyeAdapter.notifyDataSetChanged();
            }
        }
    }

    /*
     * Adapter for the occupation column. It shows names from the activity's zhiyeList, which the
     * category click handler refills and resets to index 0. The row equal to selectedZhiye is drawn in
     * black and the rest in a grey text color. Each row gets a listener that updates selectedZhiye.
     */
    static final class JobColumnAdapter extends BaseRecyclerAdapter {

        final EditDataActivityCSSJ activity;

        JobColumnAdapter(EditDataActivityCSSJ activity, Context context, List list) {
            super(context, list);
            this.activity = activity;
        }

        @Override
        public final void onBind(BaseViewHolder holder, int position) {
            TextView textView = holder.getTextView(R.id.tv_sf_or_City);
            if(position == 0) {
                holder.getView(R.id.view_line).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.view_line).setVisibility(View.GONE);
            }
            if(this.activity.selectedZhiye == position) {
                textView.setTextColor(this.activity.getResources().getColor(R.color.black));
            } else {
                textView.setTextColor(this.activity.getResources().getColor(R.color.main_text9));
            }

            textView.setText("" + ((EditDataWorkBean.DataBean.ZhiyeListBean)this.activity.zhiyeList.get(position)).getName());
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

            final  JobColumnAdapter adapter;

            final int position;

            JobRowClickListener(JobColumnAdapter adapter, int position) {
                this.adapter = adapter;
                this.position = position;
            }

            @Override
            public final void onClick(View view) {
                this.adapter.activity.selectedZhiye = this.position;
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    /*
     * Click listener that only dismisses the occupation popup given at construction; it changes no
     * selection field or displayed text on the activity.
     */
    static final class WorkPopupDismissListener implements View.OnClickListener {

        final EditDataActivityCSSJ activity;

        final PopupWindow zhiyeWindow;

        WorkPopupDismissListener(EditDataActivityCSSJ activity, PopupWindow window) {
            this.activity = activity;
            this.zhiyeWindow = window;
        }

        @Override
        public final void onClick(View view) {
            this.zhiyeWindow.dismiss();
        }
    }
}
