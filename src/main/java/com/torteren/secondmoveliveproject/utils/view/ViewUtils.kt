/*
 * View helpers: removeFromParent takes a view out of the layout that holds it, so it can be added
 * to another one; a null view or one without a parent is left alone.
 */
package com.torteren.secondmoveliveproject.utils.view

import android.view.View
import android.view.ViewGroup

object ViewUtils {
    fun removeFromParent(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }
}
