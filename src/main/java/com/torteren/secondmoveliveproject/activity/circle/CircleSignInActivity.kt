/*
 * The sign-in page, opened from the sign-in prompt with the circle's sign-in summary under
 * "signInData". Plain page: it shows how many days the user has signed in.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.bean.circle.CircleSignInInfoBean

class CircleSignInActivity : AppCompatActivity() {

    private var signInInfo: CircleSignInInfoBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_circle_sign_in)
        signInInfo = intent.getSerializableExtra("signInData") as CircleSignInInfoBean?
        signInInfo?.let { findViewById<TextView>(R.id.tv_circle_sign_in_days).text = "已签到${it.signInDays}天" }
    }
}
