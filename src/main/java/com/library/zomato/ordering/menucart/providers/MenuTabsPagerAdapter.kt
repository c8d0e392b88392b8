package com.library.zomato.ordering.menucart.providers

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.library.zomato.ordering.data.ZMenuTab
import com.library.zomato.ordering.menucart.views.MenuTabFragment

/**
 * The pages of the menu's tabs: one [MenuTabFragment] per tab of [menuTabs], titled with the tab's
 * name. [disableStickyHeader] turns off the pinned section header of every page.
 */
class MenuTabsPagerAdapter(
    val context: Context?,
    fragmentManager: FragmentManager,
    private val menuTabs: List<ZMenuTab>,
    private val disableStickyHeader: Boolean
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = menuTabs.size

    override fun getItem(position: Int): Fragment =
        MenuTabFragment.newInstance(
            MenuTabFragment.InitModel(menuTabs[position].id.orEmpty(), disableStickyHeader)
        )

    override fun getPageTitle(position: Int): CharSequence? = menuTabs.getOrNull(position)?.name
}
