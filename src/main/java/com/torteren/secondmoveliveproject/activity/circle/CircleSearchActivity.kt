/*
 * Circle search, opened from the joined-circles pages without extras. Plain page.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.torteren.secondmoveliveproject.R

class CircleSearchActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_circle_search)
    }
}
