/*
 * The owner's page of a circle's sign-in summary: how many members signed in today and how many
 * sign-ins there are in all. The first summary comes as the "data" argument; later ones through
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

class SignInManagerFragment : Fragment() {

    private var signInInfo: CircleSignInInfoBean? = null
    private var tvToday: TextView? = null
    private var tvAll: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_sign_in_manager, container, false)
        tvToday = view.findViewById(R.id.tv_sign_in_manager_today)
        tvAll = view.findViewById(R.id.tv_sign_in_manager_all)
        (signInInfo ?: arguments?.getSerializable("data") as CircleSignInInfoBean?)?.let { updateSignInInfo(it) }
        return view
    }

    fun updateSignInInfo(info: CircleSignInInfoBean) {
        signInInfo = info
        tvToday?.text = "今日签到${info.todaySignNum}人"
        tvAll?.text = "累计签到${info.allSignNum}次"
    }
}
