/*
 * Runs an education verification form where the user enters a school and an education level and
 * supplies two photos, a graduation certificate and a handheld certificate shot. Picking either
 * photo opens Matisse under its own request code, and onActivityResult previews the chosen file
 * and uploads it immediately. The field is emptied while the upload runs, and EduUploadCallBack
 * fills frontImagePath or backImagePath with the server's file name, so submit only sends uploads.
 * onSubmitClick posts all four values to APP_eduAuth, and EduAuthSubmitCallBack finishes with
 * RESULT_OK when the server answers code 0.
 */
package com.torteren.secondmoveliveproject.activity.mine.auth

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.text.TextUtils
import android.view.View
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseActivity
import com.torteren.secondmoveliveproject.utils.ImageLoader2
import com.torteren.secondmoveliveproject.utils.PickerImageEngine
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseConstants
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.tencent.RxRetrofitHttp.body.UIProgressResponseCallBack
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.tencent.RxRetrofitHttp.model.HttpParams
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import kotlinx.android.synthetic.main.activity_edu_auth.*
import org.json.JSONException
import org.json.JSONObject
import java.io.File

class EduAuthActivity : BaseActivity() {
    private var selectedPaths: MutableList<String> = mutableListOf()
    /**
     * Starts null, holds the local path after picking, is emptied once its upload starts and
     * becomes the server name after a code 0 upload reply; submit needs it non-empty.
     */
    private var frontImagePath:String? = null
    private var backImagePath:String? = null
    /**
     * Distinct codes route picker results and tell EduUploadCallBack which field to overwrite.
     */
    private var frontRequestCode = 0
    private val backRequestCode = 1

    override fun initView() {
        rl_back.setOnClickListener { onBackClick(it) }
        tv_title.text = "学历认证"
        ll_sqjr.setOnClickListener { onSubmitClick(it)}
        ivCertificate1.setOnClickListener {onPickFrontClick(it)}
        ivCertificate2.setOnClickListener {onPickBackClick(it)}
    }


    private fun onBackClick(view: View) {
        finish()
    }
    private fun onSubmitClick(view: View) {
        // Four checks run in a fixed order: school, education, then each photo. The first empty
        // one shows a short toast and aborts, and whitespace-only text is not treated as empty.
        if(TextUtils.isEmpty(etGraduatedSchool.text.toString())){
            ToastUtil.toastShortMessage("毕业院校不能为空")
            return
        }
        if(TextUtils.isEmpty(etEducation.text.toString())){
            ToastUtil.toastShortMessage("学历不能为空")
            return
        }
        if(TextUtils.isEmpty(frontImagePath)){
            ToastUtil.toastShortMessage("请上传毕业证书照片")
            return
        }
        if(TextUtils.isEmpty(backImagePath)){
            ToastUtil.toastShortMessage("请上传手持毕业证书照片")
            return
        }
        val params = HttpParams()
        params.put("school",etGraduatedSchool.text.toString())
        params.put("education",etEducation.text.toString())
        params.put("image",frontImagePath)
        params.put("image2",backImagePath)

        EasyHttp.post(BaseNetWorkAllApi.APP_eduAuth)
            .params(params)
            .execute(EduAuthSubmitCallBack(this))
    }

    // Opens the image picker; the chosen path arrives in onActivityResult
    private fun onPickFrontClick(view: View) {
        // frontRequestCode here is what sends the selection to the first branch of
        // onActivityResult and later into frontImagePath.
        Matisse.from(this)
            .choose(MimeType.ofImage())
            .countable(true)
            .capture(true)
            .asd()
            .captureStrategy(CaptureStrategy(BaseConstants.APP_FileProvider,"test"))
            .maxSelectable(1)
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .thumbnailScale(0.85f)
            .imageEngine(PickerImageEngine())
            .showSingleMediaType(true)
            .originalEnable(true)
            .maxOriginalSize(10)
            .autoHideToolbarOnSingleTap(true)
            .forResult(frontRequestCode)
    }
    private fun onPickBackClick(view: View) {
        Matisse.from(this)
            .choose(MimeType.ofImage())
            .countable(true)
            .capture(true)
            .asd()
            .captureStrategy(CaptureStrategy(BaseConstants.APP_FileProvider,"test"))
            .maxSelectable(1)
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .thumbnailScale(0.85f)
            .imageEngine(PickerImageEngine())
            .showSingleMediaType(true)
            .originalEnable(true)
            .maxOriginalSize(10)
            .autoHideToolbarOnSingleTap(true)
            .forResult(backRequestCode)
    }

    /**
     * Posts the file as a multipart part named files to APP_UPLOAD with a progress listener that
     * does nothing; the requestCode passed in selects the slot the reply updates.
     */
    private fun uploadImage(path:String,requestCode: Int){
        var progressCallBack:UIProgressResponseCallBack? = EduUploadProgressCallBack()
        var file = File(path)
        val params = HttpParams()
        params.put("files", file, file.name, progressCallBack)
        EasyHttp.post(BaseNetWorkAllApi.APP_UPLOAD)
            .params(params)
            .execute(EduUploadCallBack(requestCode,this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A missing Intent ends handling; the result code itself is never compared with RESULT_OK.
        if(data == null)return

        if(requestCode == frontRequestCode){
            selectedPaths = data.getStringArrayListExtra("extra_result_selection_path")
            // Each pass overwrites the field, so only the last selected path survives; for
            // example, ["/x.jpg"] gives "/x.jpg".
            for (path in selectedPaths) {
                frontImagePath = path
            }
            ImageLoader2.loadImage(this,frontImagePath,ivCertificate1)

            uploadImage(frontImagePath!!,frontRequestCode)
            frontImagePath = null
        }else if(requestCode == backRequestCode){
            selectedPaths = data.getStringArrayListExtra("extra_result_selection_path")
            for (path in selectedPaths) {
                backImagePath = path
            }
            ImageLoader2.loadImage(this,backImagePath,ivCertificate2)

            uploadImage(backImagePath!!,backRequestCode)
            backImagePath = null
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_edu_auth
    }

    override fun initData() {
    }

    /**
     * On code 0 the activity reports RESULT_OK to its caller and closes; otherwise the error or
     * the server's msg is toasted and the form stays.
     */
    class EduAuthSubmitCallBack(private val activity: EduAuthActivity) : SimpleCallBack<String>(){
        override fun onError(e: ApiException) {
            ToastUtils.show(e.message)
        }
        override fun onSuccess(s: String) {
            try {
                val jsonObject = JSONObject(s)
                // A reply with no code field reads as 0 here and is treated as success.
                val code = jsonObject.optInt("code")

                if(code==0){
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }else{
                    ToastUtils.show(jsonObject.optString("msg"))
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
    /**
     * Handles the upload reply for one slot, chosen by comparing requestCode with the activity's
     * two codes.
     */
    class EduUploadCallBack(private val requestCode: Int,private val activity: EduAuthActivity) : SimpleCallBack<String>(){
        override fun onError(e: ApiException) {
            ToastUtils.show(e.message)
        }
        override fun onSuccess(s: String) {
            try {
                val jsonObject = JSONObject(s)
                val code = jsonObject.optInt("code")

                if(code==0){
                    // Only the first array element is used: with data [{"name":"a"},{"name":"b"}]
                    // the slot becomes "a", and a null or empty array leaves the field untouched.
                    val data = jsonObject.optJSONArray("data")
                    if(data!=null && data.length()>0){
                        if(requestCode == activity.frontRequestCode){
                            // A missing name gives an empty string, which makes submit ask for
                            // this photo again.
                            activity.frontImagePath = data.optJSONObject(0).optString("name")
                        }else if(requestCode == activity.backRequestCode){
                            activity.backImagePath = data.optJSONObject(0).optString("name")
                        }
                    }
                }else{
                    ToastUtils.show(jsonObject.optString("msg"))
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
    class EduUploadProgressCallBack : UIProgressResponseCallBack() {
        // Upload progress is not shown
        override fun onUIResponseProgress(bytesRead: Long, contentLength: Long, done: Boolean) {
        }
    }
}
