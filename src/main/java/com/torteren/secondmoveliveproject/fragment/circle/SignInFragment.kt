/*
 * The member's page of a circle's sign-in summary: the days the user has signed in and whether
 * they have signed in today. The first summary comes as the "data" argument; later ones through
 * updateSignInInfo, which also works before the view exists (the summary is then shown when it is
 * created).
 */
package com.torteren.secondmoveliveproject.fragment.circle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.bean.circle.CircleSignInInfoBean

class SignInFragment : Fragment() {

    private var signInInfo: CircleSignInInfoBean? = null
    private var tvDays: TextView? = null
    private var tvState: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_sign_in_member, container, false)
        tvDays = view.findViewById(R.id.tv_sign_in_member_days)
        tvState = view.findViewById(R.id.tv_sign_in_member_state)
        (signInInfo ?: arguments?.getSerializable("data") as CircleSignInInfoBean?)?.let { updateSignInInfo(it) }
        return view
    }

    fun updateSignInInfo(info: CircleSignInInfoBean) {
        signInInfo = info
        tvDays?.text = "已签到${info.signInDays}天"
        tvState?.text = if (info.isSignIn == 1) "今日已签到" else "今日未签到"
    }
}
