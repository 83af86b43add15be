/*
 * Serves a fixed list of fragments to a pager, one page per index, with each page's title taken
 * from titles at the same position. When titles is empty, the superclass title is used instead;
 * otherwise titles needs at least as many entries as list.
 */
package com.torteren.secondmoveliveproject.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class FragmentTabAdapter(
    fm: FragmentManager,
    private val list: List<Fragment>,
    private val titles: ArrayList<String>
) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return list[position]
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        if (titles.isEmpty()) {
            return super.getPageTitle(position)
        } else {
            return titles[position]
        }
    }

}
