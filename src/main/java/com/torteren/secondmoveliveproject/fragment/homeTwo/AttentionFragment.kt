/*
 * The follows page (page 1) of the followers-and-fans screen. Plain page.
 */
package com.torteren.secondmoveliveproject.fragment.homeTwo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.torteren.secondmoveliveproject.R

/**
 * Inflates fragment_attention with nothing bound or loaded in code; container only supplies layout
 * parameters, and attachToRoot stays false because the fragment manager adds the returned view
 * itself.
 */
class AttentionFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_attention, container, false)
    }
}
