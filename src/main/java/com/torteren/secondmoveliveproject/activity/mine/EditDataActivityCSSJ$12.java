/*
 * Handles the response to the request for the user's personal profile. On code 0 it saves the raw
 * JSON and parses it into the activity's personalBean. It then copies nearly every field into
 * userDataBean, writes that through the DAO, and stores a few flags in shared preferences. It also
 * pushes the avatar, nickname and level to the Tencent IM profile, redraws the form, and sets up
 * the voice-audit and voice-signature views. On code 1001 it wipes the stored user, closes every
 * activity and opens the login screen, and that path and any other code end by showing the
 * server's msg as a toast.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.DbManager;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBean;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBeanDao;
import com.torteren.secondmoveliveproject.TXKit.TencentIMHelper;
import com.torteren.secondmoveliveproject.activity.login.QuickLoginActivity;
import com.torteren.secondmoveliveproject.base.AppManager;
import com.torteren.secondmoveliveproject.bean.MinePersonalBean;
import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.torteren.secondmoveliveproject.utils.user.UserManager;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class EditDataActivityCSSJ$12 extends SimpleCallBack {

    final EditDataActivityCSSJ this$0;

    EditDataActivityCSSJ$12(EditDataActivityCSSJ activity) {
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

                // The result of the IM update is handled by EditDataActivityCSSJ$12$1.
                // showUserInfo runs right away and does not wait for that result.
                V2TIMManager.getInstance().setSelfInfo(info, new EditDataActivityCSSJ$12$1(this));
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

}
