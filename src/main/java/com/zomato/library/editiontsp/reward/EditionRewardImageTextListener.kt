/*
 * Serves two roles for the reward list: it forwards type-6 image-text clicks to the phone
 * verification listener with the fragment's activity, and it gives the grid layout manager items
 * by position from the fragment's adapter.
 */
package com.zomato.library.editiontsp.reward

import com.library.zomato.ordering.feed.model.action.FeedActionHelper
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.organisms.snippets.imagetext.type6.ImageTextSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.imagetext.type6.ImageTextType6Interaction

class EditionRewardImageTextListener(val fragment: EditionRewardFragment): ImageTextType6Interaction,
    SpanLayoutConfigGridLayoutManager.SpanItemSource {

    override fun getItemAtPosition(position: Int): Any? {
        // The position goes straight to the adapter, so span lookups see the list's current items.
        return fragment.adapter.getItem(position)
    }

    override fun onImageTextType6Click(type: ImageTextSnippetDataType6?) {
        fragment.activity?.let { context ->
            type?.clickAction?.let { clickAction ->
                FeedActionHelper.phoneVerificationListener?.handleClickAction(context, clickAction, true)
            }
        }
    }
}
