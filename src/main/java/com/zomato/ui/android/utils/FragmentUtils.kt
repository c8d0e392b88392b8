package com.zomato.ui.android.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * Adds, replaces and looks up fragments in a container. Transactions commit allowing state loss,
 * so a call made after onSaveInstanceState does not crash.
 */
object FragmentUtils {

    /** Adds [fragment] to [containerId] under [tag]; does nothing if a fragment with that tag is there. */
    @JvmStatic
    fun addFragment(fragment: Fragment, containerId: Int, fragmentManager: FragmentManager, tag: String?) {
        if (tag != null && fragmentManager.findFragmentByTag(tag)?.isAdded == true) return
        fragmentManager.beginTransaction().add(containerId, fragment, tag).commitAllowingStateLoss()
    }

    @JvmStatic
    fun replaceFragment(fragment: Fragment, containerId: Int, fragmentManager: FragmentManager, tag: String?) {
        fragmentManager.beginTransaction().replace(containerId, fragment, tag).commitAllowingStateLoss()
    }

    /** Adds [fragment] to [containerId] and puts the transaction on the back stack under [tag]. */
    @JvmStatic
    fun attachFragment(fragment: Fragment, containerId: Int, fragmentManager: FragmentManager, tag: String?) {
        fragmentManager.beginTransaction().add(containerId, fragment, tag).addToBackStack(tag)
            .commitAllowingStateLoss()
    }

    /** The fragment added last to the activity, or null. */
    @JvmStatic
    fun getCurrentFragment(activity: FragmentActivity?): Fragment? =
        activity?.supportFragmentManager?.fragments?.lastOrNull { it.isAdded }
}

fun Fragment.addFragment(containerId: Int, fragmentManager: FragmentManager, tag: String?) =
    FragmentUtils.addFragment(this, containerId, fragmentManager, tag)

fun Fragment.replaceFragment(containerId: Int, fragmentManager: FragmentManager, tag: String?) =
    FragmentUtils.replaceFragment(this, containerId, fragmentManager, tag)
