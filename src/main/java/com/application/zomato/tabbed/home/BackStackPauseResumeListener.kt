/*
 * Pauses the fragment shown in the home pager while any fragment sits on the back stack, and
 * resumes it once the stack is empty again.
 */
package com.application.zomato.tabbed.home

import androidx.fragment.app.FragmentManager

class BackStackPauseResumeListener(val activity: HomeActivity) : FragmentManager.OnBackStackChangedListener {

    override fun onBackStackChanged() {
        if (activity.supportFragmentManager.backStackEntryCount > 0) {
            activity.pagerAdapter?.getItem(activity.binding.viewPager.currentItem)?.onPause()
        } else {
            activity.pagerAdapter?.getItem(activity.binding.viewPager.currentItem)?.onResume()
        }
    }
}
