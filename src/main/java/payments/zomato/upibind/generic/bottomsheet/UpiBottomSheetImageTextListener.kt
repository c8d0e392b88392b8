/*
 * Routes clicks from image-text snippets and action items in the bottom sheet to the sheet's
 * interaction. For an UpdateInternationalActionItem, it first copies the start and end date texts
 * from the sheet's date picker item into the action's extra map. It then shows the loader on the
 * sheet's button item before forwarding, so the request carries the dates and the button shows
 * progress.
 */
package payments.zomato.upibind.generic.bottomsheet

import com.zomato.commons.helpers.ListUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.atomiclib.utils.rv.ActionItemClickListener
import com.zomato.ui.lib.data.dates.DatePickerType1Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type27.V3ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type27.V3ImageTextSnippetType27Listener
import payments.zomato.upibind.flows.manage.data.UpdateInternationalActionItem

class UpiBottomSheetImageTextListener(val bottomSheet: UpiGenericBottomSheet) :
    V3ImageTextSnippetType27Listener, ActionItemClickListener {

    override fun onRightButtonClick(data: V3ImageTextSnippetDataType27) {
        data.rightButton?.clickAction?.let {
            bottomSheet.interaction?.onActionClicked(it, null)
        }
    }

    override fun onImageTextSelected(data: V3ImageTextSnippetDataType27) {
      //no op
    }

    override fun onActionItemClicked(actionItemData: ActionItemData?, isSelected: Boolean) {
        actionItemData ?: return
        val actionData = actionItemData.actionData
        if (actionData is UpdateInternationalActionItem) {
            actionData.apply {
                // A fresh map on each click drops values from earlier clicks. A missing first or
                // second date stores an empty string.
                extraMap = LinkedHashMap()
                bottomSheet.adapter?.items?.first {
                    it is DatePickerType1Data
                }?.let {
                    extraMap!!["start_date"] = ListUtils.getItemAt(0, (it as DatePickerType1Data).dateInfoData)?.dateButton?.text ?: ""
                    extraMap!!["end_date"] = ListUtils.getItemAt(1, it.dateInfoData)?.dateButton?.text
                        ?: ""
                }
            }
        }
        // This loader step runs for every non-null action, not only for international updates.
        bottomSheet.adapter?.items?.first { it is ZButtonItemRendererData }?.let {
            (it as? ZButtonItemRendererData)?.shouldShowLoader = true
            bottomSheet.adapter?.updateItem(it)
        }
        bottomSheet.interaction?.onActionClicked(actionItemData, null)
    }
}
