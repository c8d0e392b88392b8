package com.library.zomato.ordering.menucart.viewmodels

import com.library.zomato.ordering.data.social.SocialButtonData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData

class MenuItemSocialHelper {
    var menuItem: MenuItemData? = null

    /** The dish row this helper serves (the same as [menuItem]). */
    val menuItemData: MenuItemData?
        get() = menuItem

    /** A tap on the description opens the dish's details when the dish has a details page. */
    fun isDescriptionClickable(): Boolean = menuItem?.hasDetailPage == true
    /**
     * Returns null when no item is set, the list is missing, no button has the type, or its data
     * is not SocialButtonData.
     */
    fun getLikeButtonData(): SocialButtonData? {
        val item = menuItem ?: return null
        val socialButtonsList = item.socialButtonsList ?: return null
        val button = socialButtonsList.find { it.type == "like" }
        return button?.data as? SocialButtonData
    }

    fun getShareButtonData(): SocialButtonData? {
        val item = menuItem ?: return null
        val socialButtonsList = item.socialButtonsList ?: return null
        val button = socialButtonsList.find { it.type == "share" }
        return button?.data as? SocialButtonData
    }

    fun isMembershipItem(): Boolean = menuItem?.itemType == "membership"

}
