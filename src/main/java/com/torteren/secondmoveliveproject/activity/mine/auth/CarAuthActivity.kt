/*
 * Runs a vehicle verification form where the user enters a brand or model and supplies two photos,
 * a driving licence front and a handheld licence shot. Each photo slot opens the Matisse picker
 * under its own request code, and onActivityResult previews the chosen file and uploads it at
 * once. The matching path field is emptied while the upload runs, and CarUploadCallBack fills it
 * with the name the server returns, so submit only sends uploaded photos. onSubmitClick posts the
 * brand and both stored values, and CarAuthSubmitCallBack finishes with RESULT_OK on success.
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
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import kotlinx.android.synthetic.main.activity_car_auth.*
import org.json.JSONException
import org.json.JSONObject
import java.io.File

class CarAuthActivity : BaseActivity() {
    private var selectedPaths: MutableList<String> = mutableListOf()
    /**
     * Holds the local file path right after picking, is emptied once its upload starts, and holds
     * the server file name once the upload answers with code 0.
     */
    private var frontImagePath:String? = null
    private var backImagePath:String? = null
    /**
     * The two request codes must differ, because they route the picker result in onActivityResult
     * and tell CarUploadCallBack which path field to overwrite.
     */
    private var frontRequestCode = 0
    private val backRequestCode = 1

    override fun initView() {
        rl_back.setOnClickListener { onBackClick(it) }
        tv_title.text = "车辆认证"
        ll_sqjr.setOnClickListener { onSubmitClick(it)}
        ivCertificate1.setOnClickListener {onPickFrontClick(it)}
        ivCertificate2.setOnClickListener {onPickBackClick(it)}
    }


    private fun onBackClick(view: View) {
        finish()
    }
    private fun onSubmitClick(view: View) {
        // Checks run in order and stop at the first failure with a toast; TextUtils.isEmpty only
        // rejects zero length, so a brand made of spaces passes.
        if(TextUtils.isEmpty(etGraduatedSchool.text.toString())){
            ToastUtils.show("品牌/型号不能为空")
            return
        }
        if(TextUtils.isEmpty(frontImagePath)){
            ToastUtils.show("请上传行驶证正面照片")
            return
        }
        if(TextUtils.isEmpty(backImagePath)){
            ToastUtils.show("请上传手持行驶证照片")
            return
        }
        val params = HttpParams()
        params.put("carBrand",etGraduatedSchool.text.toString())
        params.put("image",frontImagePath)
        params.put("image2",backImagePath)

        EasyHttp.post(BaseNetWorkAllApi.APP_carAuth)
            .params(params)
            .execute(CarAuthSubmitCallBack(this))
    }

    // Opens the image picker; the chosen path arrives in onActivityResult
    private fun onPickFrontClick(view: View) {
        // Launches the picker under frontRequestCode, so its selection lands in the first branch
        // of onActivityResult.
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
     * Sends one multipart part named files to APP_UPLOAD; requestCode travels into
     * CarUploadCallBack so the reply updates the right slot.
     */
    private fun uploadImage(path:String,requestCode: Int){
        var progressCallBack:UIProgressResponseCallBack? = CarUploadProgressCallBack()
        var file = File(path)
        val params = HttpParams()
        params.put("files", file, file.name, progressCallBack)
        EasyHttp.post(BaseNetWorkAllApi.APP_UPLOAD)
            .params(params)
            .execute(CarUploadCallBack(requestCode,this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked, so the only early exit is a null data Intent.
        if(data == null)return

        if(requestCode == frontRequestCode){
            selectedPaths = data.getStringArrayListExtra("extra_result_selection_path")
            // Leaves the last entry in frontImagePath: for ["/a.jpg", "/b.jpg"] it ends as
            // "/b.jpg", and an empty list keeps the previous value.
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
        return R.layout.activity_car_auth
    }

    override fun initData() {
    }

    /**
     * Holds the activity so a successful submit can set RESULT_OK and finish it; a failure or any
     * other code shows the message and keeps the form open.
     */
    class CarAuthSubmitCallBack(private val activity: CarAuthActivity) : SimpleCallBack<String>(){
        override fun onError(e: ApiException) {
            ToastUtils.show(e.message)
        }
        override fun onSuccess(s: String) {
            try {
                val jsonObject = JSONObject(s)
                // optInt yields 0 when code is absent, so a reply without code counts as success.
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
     * Writes the server-side name of an uploaded photo back into the activity field selected by
     * requestCode.
     */
    class CarUploadCallBack(private val requestCode: Int,private val activity: CarAuthActivity) : SimpleCallBack<String>(){
        override fun onError(e: ApiException) {
            ToastUtils.show(e.message)
        }
        override fun onSuccess(s: String) {
            try {
                val jsonObject = JSONObject(s)
                val code = jsonObject.optInt("code")

                if(code==0){
                    // For {"code":0,"data":[{"name":"n1"}]} the slot becomes "n1"; a missing or
                    // empty data array leaves it empty.
                    val data = jsonObject.optJSONArray("data")
                    if(data!=null && data.length()>0){
                        if(requestCode == activity.frontRequestCode){
                            // optString returns an empty string when name is missing, and submit
                            // then rejects this slot as not uploaded.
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
    class CarUploadProgressCallBack : UIProgressResponseCallBack() {
        // Upload progress is not shown
        override fun onUIResponseProgress(bytesRead: Long, contentLength: Long, done: Boolean) {
        }
    }
}
