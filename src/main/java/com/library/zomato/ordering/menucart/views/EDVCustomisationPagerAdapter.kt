/*
 * Supplies a fixed number of pages. Each page is a new EDVCustomisationFragment that gets its page
 * index under the "position" argument key, and the state pager adapter can rebuild it from saved
 * state.
 */
package com.library.zomato.ordering.menucart.views

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class EDVCustomisationPagerAdapter(fm: FragmentManager, @JvmField val count: Int) : FragmentStatePagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        val fragment = EDVCustomisationFragment()
        val bundle = Bundle()
        bundle.putInt("position", position)
        fragment.arguments = bundle
        return fragment
    }

    override fun getCount(): Int = count
}
