/*
 * Routes taps on several snippet kinds to the fragment's callback through handleAction. Each
 * method takes the ActionItemData from the part that was tapped, such as the whole snippet, a
 * right button or a bottom button, and forwards it. A tap is dropped when the data, its action or
 * fragment.callback is null, so the views can be bound before the callback is set.
 */
package payments.zomato.upibind.generic.views.fragments.snippetfrag

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.ActionItemClickListener
import com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextSnippetType32Listener
import com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type1.V3ImageTextSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type1.V3ImageTextSnippetType1Interaction
import com.zomato.ui.lib.organisms.snippets.textbutton.type4.TextButtonType4Interaction

class ButtonClickHandler(val fragment: UpiSnippetFragment):ActionItemClickListener,
    V3ImageTextSnippetType1Interaction , TextButtonType4Interaction,
    ImageTextSnippetType32Listener {
    override fun onSnippetClicked(data: V3ImageTextSnippetType1Data?) {
        data?.clickAction?.let { fragment.callback?.handleAction(it) }
    }

    override fun onBottomContainerRightButtonClicked(data: V3ImageTextSnippetType1Data?) {
        // Reads the right button inside the bottom container, not the top-level rightButton that
        // onRightButtonClicked uses.
        data?.bottomContainer?.rightButton?.clickAction?.let { fragment.callback?.handleAction(it) }
    }

    override fun onRightButtonClicked(data: V3ImageTextSnippetType1Data?) {
        data?.rightButton?.clickAction?.let { fragment.callback?.handleAction(it) }
    }

    override fun onTextButtonType4ButtonClicked(data: ActionItemData?) {
        // Type 4 text buttons hand over the action itself, so it is forwarded as it is after the
        // null check. All three type 4 methods behave the same.
        data?.let { fragment.callback?.handleAction(it) }
    }

    override fun onTextButtonType4Clicked(data: ActionItemData?) {
        data?.let { fragment.callback?.handleAction(it) }
    }

    override fun onTextButtonType4SecondaryButtonClicked(data: ActionItemData?) {
        data?.let { fragment.callback?.handleAction(it) }
    }

    override fun onActionItemClicked(actionItemData: ActionItemData?, isLongPress: Boolean) {
        // Unlike the other methods, this forwards actionItemData with no null check, so
        // handleAction may receive null. A long press is handled the same as a tap.
        fragment.callback?.handleAction(actionItemData)
    }

    override fun onSnippetType32BottomButtonClicked(data: ImageTextSnippetDataType32?) {
        data?.bottomButton?.clickAction?.let { fragment.callback?.handleAction(it) }
    }

    override fun onSnippetType32BottomRightButtonClicked(data: ImageTextSnippetDataType32?) {
        data?.bottomRightButton?.clickAction?.let { fragment.callback?.handleAction(it) }
    }

    override fun onSnippetType32Clicked(data: ImageTextSnippetDataType32?) {
        data?.clickAction?.let { fragment.callback?.handleAction(it) }
    }
}
