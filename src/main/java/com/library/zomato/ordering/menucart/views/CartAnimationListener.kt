package com.library.zomato.ordering.menucart.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Ends the slide-in of the menu's cart: once the cart is up, the extra params that came with the
 * request to show it ([extras], string keys and values) go to the cart page.
 */
class CartAnimationListener(val activity: MenuCartActivity, val extras: HashMap<*, *>?) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        val params = extras ?: return
        val cartFragment = activity.supportFragmentManager.findFragmentByTag(activity.getCartFragmentTag()) as? BaseCartFragment
        val map = LinkedHashMap<String, String>()
        params.forEach { (key, value) -> if (key is String && value is String) map[key] = value }
        cartFragment?.updateExtraParams(map)
    }
}
