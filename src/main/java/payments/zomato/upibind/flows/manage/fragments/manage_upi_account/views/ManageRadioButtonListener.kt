/*
 * Handles a bank-account choice in a RadioButton4 list. When the chosen option carries a
 * UpiChangeBankAccountItem, the parent's bank title, image and image size are updated. The account
 * object from the item's postback params is also written into the post body of the primary
 * button's ApiCallOnTap action, so a later tap on that button sends it. The handler then marks the
 * matching radio item as default-selected in the mandate response's bottom-sheet data and
 * dismisses the parent's bottom sheet; onClick does nothing.
 */
package payments.zomato.upibind.flows.manage.fragments.manage_upi_account.views

import com.application.zomato.R
import com.zomato.ui.atomiclib.data.radiobutton.type4.RadioButton4Data
import com.zomato.ui.atomiclib.data.radiobutton.type4.RadioButton4View
import com.zomato.ui.atomiclib.data.radiobutton.type4.ZRadioButton4Data
import com.zomato.ui.atomiclib.utils.dpToPxSystemInt
import com.zomato.ui.atomiclib.utils.loadImage
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import org.json.JSONObject
import payments.zomato.upibind.flows.reclaim.UpiChangeBankAccountItem
import payments.zomato.upibind.generic.bottomsheet.data.UpiGenericBottomSheetData
import payments.zomato.upibind.network.ApiCallOnTap

class ManageRadioButtonListener(val parentFragment: ManageParentFragment) :
    RadioButton4View.RadioButton4Interaction {
    override fun onSelected(data: ZRadioButton4Data) {
        data?.apply {
            val item =
                clickAction?.actionData as? UpiChangeBankAccountItem
            if (item != null) {
                parentFragment.bankTitleTextView?.setTextData(item.title)
                parentFragment.bankImageView?.loadImage(item.left_image)
                // Image size comes from the item's dp values when present, so a width of 32
                // becomes 32 dp in pixels. Missing values fall back to the size_40 width and
                // size_28 height dimensions.
                parentFragment.bankImageView?.layoutParams?.let { layoutParams ->
                    layoutParams.width = item.left_image?.width?.dpToPxSystemInt()
                        ?: parentFragment.resources.getDimensionPixelOffset(R.dimen.size_40)
                    layoutParams.height = item.left_image?.height?.dpToPxSystemInt()
                        ?: parentFragment.resources.getDimensionPixelOffset(R.dimen.size_28)
                }

                val clickedPrimaryButton = parentFragment.buttonWithLoader?.button?.currentData
                val onClickActionData =
                    clickedPrimaryButton?.clickAction?.actionData as? ApiCallOnTap
                val postbackParams = item.postback_params
                // Both the button's API action and the item's postback params are needed;
                // otherwise the post body is left as it was.
                if (onClickActionData != null && postbackParams != null) {
                    // Copies the selected account into the button's request body.
                    val postbackJson = JSONObject(postbackParams)
                    // A missing post body starts as an empty JSON object. Existing keys are kept
                    // and only account is set, so {"mode":1} becomes {"mode":1,"account":{...}}.
                    // The postback params must parse as JSON with an account object, or JSONObject
                    // throws.
                    val postBodyJson =
                        JSONObject(onClickActionData.post_body ?: "{}")
                    postBodyJson.put("account", postbackJson.getJSONObject("account"))
                    onClickActionData.post_body = postBodyJson.toString()
                }
            }

            // Marks the chosen account as selected in the bottom sheet's list.
            ((parentFragment.sharedViewModel.mandateResponse.value?.footerData?.bottomSnippet?.rightButton?.clickAction?.actionData as UpiGenericBottomSheetData).items?.get(
                0
            )?.snippetData as? SnippetItemListResponse<*>)?.itemList?.forEach { radioData ->
                (radioData as? RadioButton4Data)?.apply {
                    // Only RadioButton4Data items in the sheet's first item list are touched, and
                    // each one is selected exactly when its id equals the chosen id, so all the
                    // others are cleared.
                    isDefaultSelected = (radioData.id == data.id)
                }
            }
            parentFragment.apply {
                bottomSheetFragment?.dismiss()
            }
        }

    }

    override fun onClick() {}
}
