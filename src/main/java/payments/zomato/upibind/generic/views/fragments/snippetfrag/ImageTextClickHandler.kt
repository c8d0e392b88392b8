/*
 * Forwards taps on several image-text snippet kinds to the fragment's callback through
 * handleAction, and drops any whose data or action is null. It also serves as the item source for
 * a span-configured grid layout manager, which reads items straight from the fragment's adapter.
 */
package payments.zomato.upibind.generic.views.fragments.snippetfrag

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.organisms.snippets.imagetext.type26.ImageTextSnippetDataType26
import com.zomato.ui.lib.organisms.snippets.imagetext.type26.ImageTextSnippetType26View
import com.zomato.ui.lib.organisms.snippets.imagetext.type3.ImageTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type11.V3ImageTextSnippetDataType11
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type11.V3ImageTextSnippetView

class ImageTextClickHandler(val fragment: UpiSnippetFragment):
    V3ImageTextSnippetView.Interaction,
    ImageTextSnippetType26View.Interaction,
    com.zomato.ui.lib.organisms.snippets.imagetext.type3.ImageTextSnippetType3Interaction,
    SpanLayoutConfigGridLayoutManager.SpanItemSource,
    com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextSnippetType43Interaction {

    override fun onSnippetClicked(data: V3ImageTextSnippetDataType11?) {
        data?.clickAction?.let { fragment.callback?.handleAction(it) }
    }

    override fun getItemAtPosition(position: Int): Any? {
        // fragment.adapter must be set before the layout manager asks for items, because a null
        // adapter raises a NullPointerException here instead of returning null.
        return fragment.adapter!!.getItemAt(position)
    }

    override fun onImageTextType26ItemClicked(data: ImageTextSnippetDataType26?) {
        data?.clickAction?.let { fragment.callback?.handleAction(it) }
    }

    override fun onImageTextType3Click(data: ImageTextSnippetDataType3?) {
        data?.clickAction?.let { fragment.callback?.handleAction(it) }
    }

    override fun onImageTextType43Click(actionItemData: ActionItemData?) {
        // Type 43 hands over the ActionItemData itself rather than snippet data that holds a
        // clickAction.
        actionItemData?.let { fragment.callback?.handleAction(it) }
    }
}
