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
    final EditDataActivity activity;

    UserInfoCallback(EditDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(ApiException e) {
        // On failure the loading indicator is cleared and the error shown; no activity state
        // changes.
        this.activity.hideLoading();
        ToastUtils.showToast(e.getMessage());
    }

    @Override
    public final void onSuccess(String response) {
        // The indicator is hidden before parsing, so it is cleared even when the body is not valid
        // JSON.
        this.activity.hideLoading();
        (new StringBuilder("=====个人信息=onSuccess==")).append(this.activity.userDataBean.token);
        (new StringBuilder()).append(response).append("==");
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(response);
            // getInt throws JSONException when "code" is missing or not numeric; that lands in the
            // catch at the end, and no branch runs.
            int code = jsonObject.getInt("code");
            if (code == 0) {
                // The raw response text is saved through UserManager before Gson parsing, so it is
                // stored even if later mapping fails.
                UserManager.saveUserInfo(this.activity, response);
                Gson gson = new Gson();
                // The parsed bean is kept on the activity in minePersonalBean, and every later
                // read in this method goes through that field.
                this.activity.minePersonalBean = gson.fromJson(response, MinePersonalBean.class);
                // The DAO comes from the DbManager instance opened with the name "USER_DATA_BEAN";
                // the 1001 branch uses the same name for its deleteAll.
                UserDataBeanDao userDataBeanDao = DbManager.getInstance(this.activity, "USER_DATA_BEAN").userDataBeanDao;
                this.activity.userDataBean.states = 1;
                // Appending "" stores these values as text; a getter that returns a null object
                // becomes the string "null".
                this.activity.userDataBean.charmvalue = this.activity.minePersonalBean.getData().getCharmvalue() + "";
                this.activity.userDataBean.code = this.activity.minePersonalBean.getData().getCode();
                this.activity.userDataBean.createtime = this.activity.minePersonalBean.getData().getCreatetime();
                this.activity.userDataBean.diamonds = this.activity.minePersonalBean.getData().getDiamonds() + "";
                this.activity.userDataBean.dongtai = this.activity.minePersonalBean.getData().getDongtai() + "";
                this.activity.userDataBean.dongtaiall = this.activity.minePersonalBean.getData().getDongtaiall() + "";
                this.activity.userDataBean.endonlinetime = this.activity.minePersonalBean.getData().getEndonlinetime() + "";
                this.activity.userDataBean.fansnumall = this.activity.minePersonalBean.getData().getFansnumall() + "";
                this.activity.userDataBean.giftfunction = this.activity.minePersonalBean.getData().getGiftfunction() + "";
                this.activity.userDataBean.guanzhu = this.activity.minePersonalBean.getData().getGuanzhu() + "";
                this.activity.userDataBean.invitationcode = this.activity.minePersonalBean.getData().getInvitationcode() + "";
                this.activity.userDataBean.jinbi = this.activity.minePersonalBean.getData().getJinbi() + "";
                this.activity.userDataBean.loginname = this.activity.minePersonalBean.getData().getLoginname() + "";
                this.activity.userDataBean.messagealert = this.activity.minePersonalBean.getData().getMessagealert() + "";
                this.activity.userDataBean.mi = this.activity.minePersonalBean.getData().getMi() + "";
                this.activity.userDataBean.nearfunction = this.activity.minePersonalBean.getData().getNearfunction() + "";
                this.activity.userDataBean.onlinestatus = this.activity.minePersonalBean.getData().getOnlinestatus() + "";
                this.activity.userDataBean.status = this.activity.minePersonalBean.getData().getStatus();
                this.activity.userDataBean.pic = this.activity.minePersonalBean.getData().getPic() + "";
                this.activity.userDataBean.sex = this.activity.minePersonalBean.getData().getSex() + "";
                this.activity.userDataBean.shipinstate = this.activity.minePersonalBean.getData().getShipinstate() + "";
                this.activity.userDataBean.shipinzb = this.activity.minePersonalBean.getData().getShipinzb() + "";
                // This assignment replaces the states value of 1 set a few lines above with the
                // server's value.
                this.activity.userDataBean.states = this.activity.minePersonalBean.getData().getStates();
                this.activity.userDataBean.teenagers = this.activity.minePersonalBean.getData().getTeenagers() + "";
                this.activity.userDataBean.usercode = this.activity.minePersonalBean.getData().getUsercode() + "";
                this.activity.userDataBean.yinpinzb = this.activity.minePersonalBean.getData().getYinpinzb() + "";
                this.activity.userDataBean.address = this.activity.minePersonalBean.getData().getAddress();
                this.activity.userDataBean.xingxiang = this.activity.minePersonalBean.getData().getXingxiang();
                this.activity.userDataBean.birthday = this.activity.minePersonalBean.getData().getBirthday();
                this.activity.userDataBean.mysign = this.activity.minePersonalBean.getData().getMysign();
                this.activity.userDataBean.nick = this.activity.minePersonalBean.getData().getNick();
                this.activity.userDataBean.userId = this.activity.minePersonalBean.getData().getId();
                this.activity.userDataBean.tengxuncode = this.activity.minePersonalBean.getData().getTengxuncode();
                this.activity.userDataBean.fansnum = this.activity.minePersonalBean.getData().getFansnum();
                this.activity.userDataBean.lat = this.activity.minePersonalBean.getData().getLat();
                this.activity.userDataBean.lon = this.activity.minePersonalBean.getData().getLon();
                this.activity.userDataBean.biaoqianname = this.activity.minePersonalBean.getData().getBiaoqianname();
                this.activity.userDataBean.nianshouru = this.activity.minePersonalBean.getData().getNianshouru();
                this.activity.userDataBean.shengao = this.activity.minePersonalBean.getData().getShengao();
                this.activity.userDataBean.zhiyename = this.activity.minePersonalBean.getData().getZhiyename();
                this.activity.userDataBean.tizhong = this.activity.minePersonalBean.getData().getTizhong();
                this.activity.userDataBean.isguizu = this.activity.minePersonalBean.getData().getIsguizu();
                this.activity.userDataBean.medal = this.activity.minePersonalBean.getData().getMedal();
                this.activity.userDataBean.guizutime = this.activity.minePersonalBean.getData().getGuizutime();
                this.activity.userDataBean.nobleid = this.activity.minePersonalBean.getData().getNobleid();
                this.activity.userDataBean.headWear = this.activity.minePersonalBean.getData().getHeadWear();
                this.activity.userDataBean.roomcollectnum = this.activity.minePersonalBean.getData().getRoomcollectnum();
                this.activity.userDataBean.iswanshan = this.activity.minePersonalBean.getData().getIswanshan();
                this.activity.userDataBean.issendimg = this.activity.minePersonalBean.getData().getIssendimg();
                this.activity.userDataBean.minimgmoney = this.activity.minePersonalBean.getData().getMinimgmoney();
                this.activity.userDataBean.isVip = this.activity.minePersonalBean.getData().getVipMap().getIsVip();
                // Four values also go into SharedPreferences under fixed keys: isSendFile and
                // isSendFileExplain from issendimg and minimgmoney, Shimingrenzheng from the
                // status just copied into userDataBean, and UserSex from sex.
                SharedPreferencesUtils.saveInt(this.activity, "isSendFile", this.activity.minePersonalBean.getData().getIssendimg());
                SharedPreferencesUtils.saveString(this.activity, "isSendFileExplain", this.activity.minePersonalBean.getData().getMinimgmoney());
                SharedPreferencesUtils.saveInt(this.activity, "Shimingrenzheng", this.activity.userDataBean.status);
                SharedPreferencesUtils.saveInt(this.activity, "UserSex", this.activity.minePersonalBean.getData().getSex());
                // Called only after every field and preference above has been set, so it receives
                // the fully populated userDataBean.
                userDataBeanDao.insertOrReplace(this.activity.userDataBean);
                V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();
                // The avatar URL is set on the IM profile, and passed to TencentIMHelper, only
                // when it is non-empty; an empty nickname is likewise left unset.
                if (!TextUtils.isEmpty(this.activity.minePersonalBean.getData().getPic())) {
                    v2TIMUserFullInfo.setFaceUrl(this.activity.minePersonalBean.getData().getPic());
                    TencentIMHelper.getInstance().setAvatar(this.activity.minePersonalBean.getData().getPic());
                }
                if (!TextUtils.isEmpty(this.activity.minePersonalBean.getData().getNick()))
                    v2TIMUserFullInfo.setNickname(this.activity.minePersonalBean.getData().getNick());
                // The try covers only the level, so an exception while reading or converting the
                // VIP value skips the level and leaves the rest of onSuccess running.
                try {
                    v2TIMUserFullInfo.setLevel(Integer.valueOf(this.activity.minePersonalBean.getData().getVipMap().getIsVip()));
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
                this.activity.refreshProfile();
                // Only entries whose authNameEn is "VOICE" change the UI. Status 2 shows
                // rlVoiceSign and hides the tip; status 1 hides the row, shows the tip and makes
                // tvRecordVoice unclickable; any other status hides the row and shows the tip.
                // Each branch also sets its own tvRecordVoice text.
                List<MinePersonalBean.DataBean.UserAuthDtoListBean> userAuthDtoListBeans = this.activity.minePersonalBean.getData().getUserAuthDtoList();
                for (int j = 0; j < userAuthDtoListBeans.size(); j++) {
                    if (userAuthDtoListBeans.get(j).getAuthNameEn().equals("VOICE")) {
                        int status = userAuthDtoListBeans.get(j).getStatus();
                        if (status == 2) {
                            this.activity.tvRecordVoice.setText("重新录制");
                            this.activity.tvSignTip.setVisibility(View.GONE);
                            this.activity.rlVoiceSign.setVisibility(View.VISIBLE);
                            continue;
                        }
                        if (status == 1) {
                            this.activity.tvRecordVoice.setText("审核中");
                            this.activity.tvSignTip.setVisibility(View.VISIBLE);
                            this.activity.rlVoiceSign.setVisibility(View.GONE);
                            this.activity.tvRecordVoice.setClickable(false);
                            continue;
                        }
                        this.activity.rlVoiceSign.setVisibility(View.GONE);
                        this.activity.tvSignTip.setVisibility(View.VISIBLE);
                        this.activity.tvRecordVoice.setText("去录制");
                        continue;
                    }
                }
                // With no signature object, rlVoiceSign is hidden and the method returns, even if
                // a VOICE status of 2 just made it visible.
                if (this.activity.minePersonalBean.getData().getSignatureDto() == null) {
                    this.activity.rlVoiceSign.setVisibility(View.GONE);
                    return;
                }
                // A non-empty voice URL hides tvVoiceSignTip, keeps the URL in the activity's
                // voiceUrl and shows the length with an "s" suffix; for example, 12 seconds shows
                // as "12s".
                if (!TextUtils.isEmpty(this.activity.minePersonalBean.getData().getSignatureDto().getVoiceUrl())) {
                    this.activity.tvVoiceSignTip.setVisibility(View.GONE);
                    this.activity.voiceUrl = this.activity.minePersonalBean.getData().getSignatureDto().getVoiceUrl();
                    this.activity.tvTimeLength.setText(this.activity.minePersonalBean.getData().getSignatureDto().getSeconds() + "s");
                }
                return;
            }
            // 1001: login expired, clear local data and go back to login
            if (code == 1001) {
                // All user rows are deleted and all shared preferences removed before every
                // activity is finished, so the login screen starts with no stored user.
                UserDataBeanDao userDataBeanDao = DbManager.getInstance(this.activity, "USER_DATA_BEAN").userDataBeanDao;
                userDataBeanDao.deleteAll();
                SharedPreferencesUtils.SharedPreRemove(this.activity);
                AppManager.finishAllActivities();
                this.activity.startActivity(new Intent(this.activity, QuickLoginActivity.class));
            }
            // Reached for every code other than 0, including 1001 after the login screen is
            // started; a missing "msg" field throws JSONException instead of showing a toast.
            ToastUtils.showToast(jsonObject.getString("msg"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
