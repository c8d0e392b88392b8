/*
 * Opens a URL through ActivityRouter with the fragment's context. A null context or a null string
 * makes the call do nothing.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.zdatakit.utils.ActivityRouter

internal class OpenUrlLambda(val menuFragment: MenuFragment) : (String?) -> Unit {

    override fun invoke(str: String?) {
        val context = menuFragment.context
        if (context != null && str != null) {
            ActivityRouter.openUrl(context, str, null)
        }
    }
}
