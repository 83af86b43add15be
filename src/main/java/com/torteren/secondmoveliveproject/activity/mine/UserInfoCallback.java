/*
 * Handles the reply to the user-profile request. It hides the activity's loading indicator, then
 * branches on the JSON "code" field. On 0 it parses the body into MinePersonalBean and copies its
 * fields into the activity's userDataBean. It also mirrors some values into SharedPreferences,
 * hands the record to the user DAO, pushes the avatar, nickname and level to the IM SDK, and
 * updates the voice-signature views. On 1001 it wipes local user data and opens
 * QuickLoginActivity. Every non-zero code ends with the server's msg shown as a toast, and a failed
 * request with its error.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.DbManager;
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
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class UserInfoCallback extends SimpleCallBack<String> {
    final EditDataActivity this$0;

    UserInfoCallback(EditDataActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public final void onError(ApiException e) {
        // On failure the loading indicator is cleared and the error shown; no activity state
        // changes.
        this.this$0.hideLoading();
        ToastUtils.showToast(e.getMessage());
    }

    @Override
    public final void onSuccess(String response) {
        // The indicator is hidden before parsing, so it is cleared even when the body is not valid
        // JSON.
        this.this$0.hideLoading();
        (new StringBuilder("=====个人信息=onSuccess==")).append(this.this$0.userDataBean.token);
        (new StringBuilder()).append(response).append("==");
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(response);
            // getInt throws JSONException when "code" is missing or not numeric; that lands in the
            // catch at the end, and no branch runs.
            int i = jsonObject.getInt("code");
            if (i == 0) {
                // The raw response text is saved through UserManager before Gson parsing, so it is
                // stored even if later mapping fails.
                UserManager.saveUserInfo(this.this$0, response);
                Gson gson = new Gson();
                // The parsed bean is kept on the activity in minePersonalBean, and every later
                // read in this method goes through that field.
                this.this$0.minePersonalBean = gson.fromJson(response, MinePersonalBean.class);
                // The DAO comes from the DbManager instance opened with the name "USER_DATA_BEAN";
                // the 1001 branch uses the same name for its deleteAll.
                UserDataBeanDao userDataBeanDao = DbManager.getInstance(this.this$0, "USER_DATA_BEAN").userDataBeanDao;
                this.this$0.userDataBean.states = 1;
                // Appending "" stores these values as text; a getter that returns a null object
                // becomes the string "null".
                this.this$0.userDataBean.charmvalue = this.this$0.minePersonalBean.getData().getCharmvalue() + "";
                this.this$0.userDataBean.code = this.this$0.minePersonalBean.getData().getCode();
                this.this$0.userDataBean.createtime = this.this$0.minePersonalBean.getData().getCreatetime();
                this.this$0.userDataBean.diamonds = this.this$0.minePersonalBean.getData().getDiamonds() + "";
                this.this$0.userDataBean.dongtai = this.this$0.minePersonalBean.getData().getDongtai() + "";
                this.this$0.userDataBean.dongtaiall = this.this$0.minePersonalBean.getData().getDongtaiall() + "";
                this.this$0.userDataBean.endonlinetime = this.this$0.minePersonalBean.getData().getEndonlinetime() + "";
                this.this$0.userDataBean.fansnumall = this.this$0.minePersonalBean.getData().getFansnumall() + "";
                this.this$0.userDataBean.giftfunction = this.this$0.minePersonalBean.getData().getGiftfunction() + "";
                this.this$0.userDataBean.guanzhu = this.this$0.minePersonalBean.getData().getGuanzhu() + "";
                this.this$0.userDataBean.invitationcode = this.this$0.minePersonalBean.getData().getInvitationcode() + "";
                this.this$0.userDataBean.jinbi = this.this$0.minePersonalBean.getData().getJinbi() + "";
                this.this$0.userDataBean.loginname = this.this$0.minePersonalBean.getData().getLoginname() + "";
                this.this$0.userDataBean.messagealert = this.this$0.minePersonalBean.getData().getMessagealert() + "";
                this.this$0.userDataBean.mi = this.this$0.minePersonalBean.getData().getMi() + "";
                this.this$0.userDataBean.nearfunction = this.this$0.minePersonalBean.getData().getNearfunction() + "";
                this.this$0.userDataBean.onlinestatus = this.this$0.minePersonalBean.getData().getOnlinestatus() + "";
                this.this$0.userDataBean.status = this.this$0.minePersonalBean.getData().getStatus();
                this.this$0.userDataBean.pic = this.this$0.minePersonalBean.getData().getPic() + "";
                this.this$0.userDataBean.sex = this.this$0.minePersonalBean.getData().getSex() + "";
                this.this$0.userDataBean.shipinstate = this.this$0.minePersonalBean.getData().getShipinstate() + "";
                this.this$0.userDataBean.shipinzb = this.this$0.minePersonalBean.getData().getShipinzb() + "";
                // This assignment replaces the states value of 1 set a few lines above with the
                // server's value.
                this.this$0.userDataBean.states = this.this$0.minePersonalBean.getData().getStates();
                this.this$0.userDataBean.teenagers = this.this$0.minePersonalBean.getData().getTeenagers() + "";
                this.this$0.userDataBean.usercode = this.this$0.minePersonalBean.getData().getUsercode() + "";
                this.this$0.userDataBean.yinpinzb = this.this$0.minePersonalBean.getData().getYinpinzb() + "";
                this.this$0.userDataBean.address = this.this$0.minePersonalBean.getData().getAddress();
                this.this$0.userDataBean.xingxiang = this.this$0.minePersonalBean.getData().getXingxiang();
                this.this$0.userDataBean.birthday = this.this$0.minePersonalBean.getData().getBirthday();
                this.this$0.userDataBean.mysign = this.this$0.minePersonalBean.getData().getMysign();
                this.this$0.userDataBean.nick = this.this$0.minePersonalBean.getData().getNick();
                this.this$0.userDataBean.userId = this.this$0.minePersonalBean.getData().getId();
                this.this$0.userDataBean.tengxuncode = this.this$0.minePersonalBean.getData().getTengxuncode();
                this.this$0.userDataBean.fansnum = this.this$0.minePersonalBean.getData().getFansnum();
                this.this$0.userDataBean.lat = this.this$0.minePersonalBean.getData().getLat();
                this.this$0.userDataBean.lon = this.this$0.minePersonalBean.getData().getLon();
                this.this$0.userDataBean.biaoqianname = this.this$0.minePersonalBean.getData().getBiaoqianname();
                this.this$0.userDataBean.nianshouru = this.this$0.minePersonalBean.getData().getNianshouru();
                this.this$0.userDataBean.shengao = this.this$0.minePersonalBean.getData().getShengao();
                this.this$0.userDataBean.zhiyename = this.this$0.minePersonalBean.getData().getZhiyename();
                this.this$0.userDataBean.tizhong = this.this$0.minePersonalBean.getData().getTizhong();
                this.this$0.userDataBean.isguizu = this.this$0.minePersonalBean.getData().getIsguizu();
                this.this$0.userDataBean.medal = this.this$0.minePersonalBean.getData().getMedal();
                this.this$0.userDataBean.guizutime = this.this$0.minePersonalBean.getData().getGuizutime();
                this.this$0.userDataBean.nobleid = this.this$0.minePersonalBean.getData().getNobleid();
                this.this$0.userDataBean.headWear = this.this$0.minePersonalBean.getData().getHeadWear();
                this.this$0.userDataBean.roomcollectnum = this.this$0.minePersonalBean.getData().getRoomcollectnum();
                this.this$0.userDataBean.iswanshan = this.this$0.minePersonalBean.getData().getIswanshan();
                this.this$0.userDataBean.issendimg = this.this$0.minePersonalBean.getData().getIssendimg();
                this.this$0.userDataBean.minimgmoney = this.this$0.minePersonalBean.getData().getMinimgmoney();
                this.this$0.userDataBean.isVip = this.this$0.minePersonalBean.getData().getVipMap().getIsVip();
                // Four values also go into SharedPreferences under fixed keys: isSendFile and
                // isSendFileExplain from issendimg and minimgmoney, Shimingrenzheng from the
                // status just copied into userDataBean, and UserSex from sex.
                SharedPreferencesUtils.saveInt(this.this$0, "isSendFile", this.this$0.minePersonalBean.getData().getIssendimg());
                SharedPreferencesUtils.saveString(this.this$0, "isSendFileExplain", this.this$0.minePersonalBean.getData().getMinimgmoney());
                SharedPreferencesUtils.saveInt(this.this$0, "Shimingrenzheng", this.this$0.userDataBean.status);
                SharedPreferencesUtils.saveInt(this.this$0, "UserSex", this.this$0.minePersonalBean.getData().getSex());
                // Called only after every field and preference above has been set, so it receives
                // the fully populated userDataBean.
                userDataBeanDao.insertOrReplace(this.this$0.userDataBean);
                V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();
                // The avatar URL is set on the IM profile, and passed to TencentIMHelper, only
                // when it is non-empty; an empty nickname is likewise left unset.
                if (!TextUtils.isEmpty(this.this$0.minePersonalBean.getData().getPic())) {
                    v2TIMUserFullInfo.setFaceUrl(this.this$0.minePersonalBean.getData().getPic());
                    TencentIMHelper.getInstance().setAvatar(this.this$0.minePersonalBean.getData().getPic());
                }
                if (!TextUtils.isEmpty(this.this$0.minePersonalBean.getData().getNick()))
                    v2TIMUserFullInfo.setNickname(this.this$0.minePersonalBean.getData().getNick());
                // The try covers only the level, so an exception while reading or converting the
                // VIP value skips the level and leaves the rest of onSuccess running.
                try {
                    v2TIMUserFullInfo.setLevel(Integer.valueOf(this.this$0.minePersonalBean.getData().getVipMap().getIsVip()));
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                // setSelfInfo reports back through a callback. Errors are ignored, and on success
                // TencentIMHelper reloads user infos. The code below runs without waiting for
                // either outcome.
                V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, new V2TIMCallback() {
                    @Override
                    public final void onError(int code, String desc) {

                    }

                    @Override
                    public final void onSuccess() {
                        TencentIMHelper.getInstance().getUserInfos();
                    }
                });
                // refreshProfile runs before the voice section below, which may then change
                // tvRecordVoice, tvSignTip and rlVoiceSign again.
                this.this$0.refreshProfile();
                // Only entries whose authNameEn is "VOICE" change the UI. Status 2 shows
                // rlVoiceSign and hides the tip; status 1 hides the row, shows the tip and makes
                // tvRecordVoice unclickable; any other status hides the row and shows the tip.
                // Each branch also sets its own tvRecordVoice text.
                List<MinePersonalBean.DataBean.UserAuthDtoListBean> userAuthDtoListBeans = this.this$0.minePersonalBean.getData().getUserAuthDtoList();
                for (int j = 0; j < userAuthDtoListBeans.size(); j++) {
                    if (userAuthDtoListBeans.get(j).getAuthNameEn().equals("VOICE")) {
                        int status = userAuthDtoListBeans.get(j).getStatus();
                        if (status == 2) {
                            this.this$0.tvRecordVoice.setText("重新录制");
                            this.this$0.tvSignTip.setVisibility(View.GONE);
                            this.this$0.rlVoiceSign.setVisibility(View.VISIBLE);
                            continue;
                        }
                        if (status == 1) {
                            this.this$0.tvRecordVoice.setText("审核中");
                            this.this$0.tvSignTip.setVisibility(View.VISIBLE);
                            this.this$0.rlVoiceSign.setVisibility(View.GONE);
                            this.this$0.tvRecordVoice.setClickable(false);
                            continue;
                        }
                        this.this$0.rlVoiceSign.setVisibility(View.GONE);
                        this.this$0.tvSignTip.setVisibility(View.VISIBLE);
                        this.this$0.tvRecordVoice.setText("去录制");
                        continue;
                    }
                }
                // With no signature object, rlVoiceSign is hidden and the method returns, even if
                // a VOICE status of 2 just made it visible.
                if (this.this$0.minePersonalBean.getData().getSignatureDto() == null) {
                    this.this$0.rlVoiceSign.setVisibility(View.GONE);
                    return;
                }
                // A non-empty voice URL hides tvVoiceSignTip, keeps the URL in the activity's
                // voiceUrl and shows the length with an "s" suffix; for example, 12 seconds shows
                // as "12s".
                if (!TextUtils.isEmpty(this.this$0.minePersonalBean.getData().getSignatureDto().getVoiceUrl())) {
                    this.this$0.tvVoiceSignTip.setVisibility(View.GONE);
                    this.this$0.voiceUrl = this.this$0.minePersonalBean.getData().getSignatureDto().getVoiceUrl();
                    this.this$0.tvTimeLength.setText(this.this$0.minePersonalBean.getData().getSignatureDto().getSeconds() + "s");
                }
                return;
            }
            // 1001: login expired, clear local data and go back to login
            if (i == 1001) {
                // All user rows are deleted and all shared preferences removed before every
                // activity is finished, so the login screen starts with no stored user.
                UserDataBeanDao userDataBeanDao = DbManager.getInstance(this.this$0, "USER_DATA_BEAN").userDataBeanDao;
                userDataBeanDao.deleteAll();
                SharedPreferencesUtils.SharedPreRemove(this.this$0);
                AppManager.finishAllActivities();
                this.this$0.startActivity(new Intent(this.this$0, QuickLoginActivity.class));
            }
            // Reached for every code other than 0, including 1001 after the login screen is
            // started; a missing "msg" field throws JSONException instead of showing a toast.
            ToastUtils.showToast(jsonObject.getString("msg"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
