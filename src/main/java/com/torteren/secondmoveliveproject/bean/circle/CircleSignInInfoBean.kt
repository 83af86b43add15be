/*
 * A circle's sign-in summary for the viewing user, handed to the summary pages as the Serializable
 * "data" argument. isSignIn is 1 when the user signed in today.
 */
package com.torteren.secondmoveliveproject.bean.circle

import java.io.Serializable

class CircleSignInInfoBean : Serializable {
    var signInDays: Int = 0
    var isSignIn: Int = 0
    var todaySignNum: Int = 0
    var allSignNum: Int = 0
}
