/*
 * Forwards top-image action clicks and text field edits from the bottom sheet's snippets to the
 * sheet's interaction, tracking edits first.
 */
package payments.zomato.upibind.generic.bottomsheet

import com.library.zomato.ordering.utils.AppUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.textfield.type3.TextFieldSnippetType3Data
import com.zomato.ui.lib.organisms.snippets.textfield.type3.TextFieldSnippetType3Interaction
import com.zomato.ui.lib.organisms.snippets.transactionTopImageViewData.TransactionTopImageViewListener

class UpiBottomSheetTextFieldListener(val bottomSheet: UpiGenericBottomSheet) :
    TransactionTopImageViewListener,
    TextFieldSnippetType3Interaction {

    override fun onTopImageActionClicked(actionItemData: ActionItemData?) {
        actionItemData?.let { bottomSheet.interaction?.onActionClicked(it, null) }
    }

    /**
     * The edit is tracked against its snippet data, with the text under var1 and an empty string
     * for null. With null data, tracking is skipped, but onInputChanged still receives the text.
     */
    override fun onTextFieldUpdated(text: String?, data: TextFieldSnippetType3Data?) {
        data?.let { item ->
            AppUtils.crashLogger?.getTrackingProvider()?.let {
                it.trackClick(
                    item,
                    mapOf("var1" to (text ?: ""))
                )
            }
        }
        bottomSheet.interaction?.onInputChanged(text)
    }

    override fun onButtonClicked() {
        //no-op
    }
}
