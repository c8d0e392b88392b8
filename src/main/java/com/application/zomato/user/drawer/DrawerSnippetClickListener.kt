/*
 * Sends taps on type-12 image-text snippets to the hosting activity's action handler, using the
 * snippet's own click action.
 */
package com.application.zomato.user.drawer

import com.application.zomato.app.uikit.handleActionItemClick
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetType12

class DrawerSnippetClickListener(val drawerFragment: DrawerFragment) : ImageTextSnippetType12.InteractionListener {

    override fun onSnippetClicked(data: ImageTextSnippetDataType12) {
        // Nothing happens if the snippet has no click action or the fragment is not attached to an
        // activity.
        data.clickAction?.let { clickAction ->
            drawerFragment.activity?.let { activity ->
                activity.handleActionItemClick(clickAction, null)
            }
        }
    }

}
