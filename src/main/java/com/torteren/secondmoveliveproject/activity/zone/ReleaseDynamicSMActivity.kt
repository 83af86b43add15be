/*
 * The release page of the zone, opened from the zone setting screen with the IM target id under
 * "im_target_id" and the chosen mode under "model" (1 text-image, 2 video). Plain page: it shows
 * that id.
 */
package com.torteren.secondmoveliveproject.activity.zone

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.torteren.secondmoveliveproject.R

class ReleaseDynamicSMActivity : AppCompatActivity() {

    private var targetId: String? = null
    private var model = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_release_dynamic_sm)
        targetId = intent.getStringExtra("im_target_id")
        model = intent.getIntExtra("model", 1)
        findViewById<TextView>(R.id.tv_release_dynamic_sm_target).text = targetId
    }
}
