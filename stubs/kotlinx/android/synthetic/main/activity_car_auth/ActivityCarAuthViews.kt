/*
 * Stand-in for the view properties the Kotlin Android Extensions compiler plugin (no longer part
 * of Kotlin) made from layout activity_car_auth: each property finds its view by id in the
 * activity, so `import kotlinx.android.synthetic.main.activity_car_auth.*` keeps working.
 */
package kotlinx.android.synthetic.main.activity_car_auth

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.torteren.secondmoveliveproject.R

val Activity.rl_back: View
    get() = findViewById<View>(R.id.rl_back)!!

val Activity.tv_title: TextView
    get() = findViewById<TextView>(R.id.tv_title)!!

val Activity.ll_sqjr: View
    get() = findViewById<View>(R.id.ll_sqjr)!!

val Activity.ivCertificate1: SimpleDraweeView
    get() = findViewById<SimpleDraweeView>(R.id.ivCertificate1)!!

val Activity.ivCertificate2: SimpleDraweeView
    get() = findViewById<SimpleDraweeView>(R.id.ivCertificate2)!!

val Activity.etGraduatedSchool: EditText
    get() = findViewById<EditText>(R.id.etGraduatedSchool)!!
