/*
 * The intimacy page (page 0) of the followers-and-fans screen. Plain page.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.torteren.secondmoveliveproject.R

class IntimacyFragment : Fragment() {

    /**
     * Passing false for attachToRoot leaves adding the view to the fragment's host; container only
     * lends layout params and may be null, and the page keeps no state.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_intimacy, container, false)
    }
}
