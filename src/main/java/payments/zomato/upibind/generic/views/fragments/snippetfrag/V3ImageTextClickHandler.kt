/*
 * Forwards taps from type 27, type 2 and type 3 V3 image-text snippets to the fragment's callback
 * through handleAction, and drops any with null data or a null clickAction. Each listener reads
 * clickAction from the object it receives: the button, the snippet data or the list item.
 */
package payments.zomato.upibind.generic.views.fragments.snippetfrag

import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type27.SnippetActionListener
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type27.V3ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type2.V3ImageTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type2.V3ImageTextSnippetType2View
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type3.V3ImageTextSnippetType3View

class V3ImageTextClickHandler(val fragment: UpiSnippetFragment): SnippetActionListener,
    V3ImageTextSnippetType3View.Interaction , V3ImageTextSnippetType2View.Interaction{
    override fun onButtonClicked(button: ButtonData?) {
        button?.clickAction?.let { fragment.callback?.handleAction(it) }
    }

    /**
     * Views of type 27 snippets are not passed on, so only taps reach the callback.
     */
    override fun onSnippetViewed(data: V3ImageTextSnippetDataType27?) {
    }

    override fun onSnippetClicked(data: V3ImageTextSnippetDataType27?) {
        data?.clickAction?.let { fragment.callback?.handleAction(it) }
    }

    override fun onItemClicked(item: V3ImageTextSnippetDataType2?) {
        item?.clickAction?.let { fragment.callback?.handleAction(it) }
    }
}
