/*
 * Routes taps, views and stepper changes from cart snippets to the fragment's view model. Most
 * handlers pass the snippet's click action to processActionData with a null second argument. The
 * view model is read through fragment.viewModel on every call, so handlers that use it do nothing
 * while it is null. Delivery instruction handlers keep a serialized parameter map in cartRepo's
 * deliveryInstructionV2Data, either replacing it or merging into it. The stepper handlers change
 * the snippet's own count before telling the view model.
 */
package com.library.zomato.ordering.menucart.views

import androidx.fragment.app.FragmentActivity
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.instructions.tracker.InstructionsTracker
import com.library.zomato.ordering.utils.ZUtilKT
import com.zomato.commons.helpers.ListUtils
import com.zomato.crystal.data.ZomatoCrystalUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ActionSource
import com.zomato.ui.atomiclib.data.interfaces.RefreshPageProvider
import com.zomato.ui.atomiclib.data.radiobutton.type3.ZRadioButton3Data
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.lib.data.action.RefreshPagesData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type14.V2ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.V2ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type29.V2ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetDataType69
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type72.V2ImageTextSnippetDataType72
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.DeliveryInstructionsV2Data
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.LocationAudioData
import com.zomato.ui.lib.organisms.snippets.textsnippet.type15.TextSnippetType15Data

/**
 * The fragment is kept to reach its view model at call time. The activity and the fixed source key
 * are only handed to the base class.
 */
class CartSnippetInteractionProvider(
    private val fragment: BaseCartFragment,
    fragmentManager: FragmentActivity
) : SnippetInteractionProvider(fragmentManager, "key_interaction_source_cart") {
    /**
     * Only metadata that is an OrderItem opens the add-item flow, always with 0 as the second
     * argument. Any other metadata is ignored.
     */
    override fun handleV2ImageTextSnippetType69Interaction(type: V2ImageTextSnippetDataType69?) {
        val data = type?.metadata as? OrderItem
        if (data != null) {
            (type?.metadata as? OrderItem)?.let { fragment.viewModel?.openAddNewMenuItem(data, 0) }
        }
    }

    override fun onAccordion8BottomButtonClicked(data: ActionItemData?) {
        fragment.viewModel?.processActionData(data, null)
    }

    /**
     * The expanded flag is stored as is, including null, in cartRepo.genericDialogEvent. No action
     * is processed.
     */
    override fun onAccordion8ExpandCollapseButtonClicked(isExpanded: Boolean?) {
        fragment.viewModel?.cartRepo?.genericDialogEvent = isExpanded
    }

    override fun onAccordion8RightButtonClicked(data: ActionItemData?) {
        fragment.viewModel?.processActionData(data, null)
    }

    override fun onAccordion8TitleButtonClicked(data: ActionItemData?) {
        fragment.viewModel?.processActionData(data, null)
    }

    override fun onAudioPillCancelled(data: ActionItemData?) {
        fragment.viewModel?.processActionData(data, null)
    }

    /**
     * The audio pill's own clickAction is processed, not the whole audio data.
     */
    override fun onAudioPillClick(data: LocationAudioData?) {
        fragment.viewModel?.processActionData(data?.clickAction, null)
    }

    override fun onCheckboxInstructionPillClicked(
        data: DeliveryInstructionsV2Data?,
        postBodyData: ImageTextCheckBox3Data?,
        instructionParams: String?,
        sourceType: ActionSource?
    ) {
        // The receiver inside run is the view model, so cartRepo and processActionData below refer
        // to it.
        fragment.viewModel?.run {
            // For refresh actions, the instruction params are merged into the refresh page's post body
            var args: MutableMap<String, Any>? = null
            // A base map is built only for the "refresh_pages" action type. It comes from the
            // first element of the action data list, and only when that element is
            // RefreshPagesData whose refreshPageData is a RefreshPageProvider with a non-null post
            // body.
            if (postBodyData?.checkBoxData?.clickActionData?.actionType
                == "refresh_pages") {
                val actionData =
                    (postBodyData?.checkBoxData?.clickActionData?.actionData as?
                            List<*>)
                        ?.let { ListUtils.getItemAt(0, it) }
                        as?
                            RefreshPagesData
                val refreshPostBody = (actionData
                    ?.refreshPageData
                        as?
                            RefreshPageProvider)?.postBody
                if (refreshPostBody != null) {
                    args = ZUtilKT.parseMap(refreshPostBody)
                }
            }
            // When a base map exists, the instruction params overwrite matching keys. For example,
            // a post body yielding keys a and b plus params yielding b gives a map with a from the
            // post body and b from the params.
            val paramMap = ZUtilKT.parseMap(instructionParams)
            args?.putAll(paramMap)
            // This replaces the previously stored instructions rather than merging with them.
            // Without a refresh post body, only the parsed instruction params are stored.
            cartRepo.setDeliveryInstructionV2Data(ZomatoCrystalUtils.adapterGson.toJson(args ?: paramMap))
            // The source type is recorded in cartRepo before the click action is processed on the
            // next line.
            cartRepo.isCouponApplied = sourceType
            processActionData(postBodyData?.checkBoxData?.clickActionData, null)
        }
    }

    override fun onCheckboxStateChanged(data: ActionItemData?) {
        fragment.viewModel?.processActionData(data, null)
    }

    override fun onFooterType3Clicked(data: ActionItemData?) {
        fragment.viewModel?.processActionData(data, null)
    }

    /**
     * These two handlers call dedicated view model methods with the whole snippet, not
     * processActionData.
     */
    override fun onImageTextType15V2ActionClick(data: V2ImageTextSnippetDataType15?) {
        fragment.viewModel?.onImageTextType15V2ActionClick(data)
    }

    override fun onImageTextType15V2BottomActionClick(data: V2ImageTextSnippetDataType15?) {
        fragment.viewModel?.processActionData(data?.bottomButton?.clickAction, null)
    }

    override fun onImageTextType15V2RightActionClick(data: V2ImageTextSnippetDataType15?) {
        fragment.viewModel?.onImageTextType15V2RightActionClick(data)
    }

    /**
     * Merges into the stored instructions: keys in the new data win, and stored keys absent from
     * it are kept. For example, stored {a, b} plus new {b} keeps the old a and takes the new b.
     */
    override fun onInstructionParamsUpdated(data: String?) {
        fragment.viewModel?.run {
            val newParams = ZUtilKT.parseMap(data)
            val oldParamMap = ZUtilKT.parseMap(cartRepo.deliveryInstructionV2Data)
            oldParamMap.putAll(newParams)
            cartRepo.setDeliveryInstructionV2Data(ZomatoCrystalUtils.adapterGson.toJson(oldParamMap))
        }
    }

    /**
     * Builds the limit-reached action with the "item" scope for the snippet's OrderItem. A null
     * from the view model is still passed on.
     */
    override fun onMaxQuantityAdded(data: V2ImageTextSnippetDataType69?) {
        val action =
            fragment.viewModel?.getQuantityReachedAction(data?.metadata as? OrderItem, "item")
        fragment.viewModel?.processActionData(action, null)
    }

    override fun onRadioButtonSnippet3ButtonClicked(data: ZRadioButton3Data?) {
        fragment.viewModel?.processActionData(data?.button?.clickAction, null)
    }

    /**
     * The base class handles the selection first, then the radio button's click action runs.
     */
    override fun onRadioButtonSnippet3SelectedChanged(data: ZRadioButton3Data?) {
        super.onRadioButtonSnippet3SelectedChanged(data)
        fragment.viewModel?.processActionData(data?.clickAction, null)
    }

    override fun onRightIconClicked(data: DeliveryInstructionsV2Data?) {
        fragment.viewModel?.processActionData(data?.rightIcon?.clickAction, null)
    }

    override fun onSnippetHeaderClicked(data: ActionItemData?) {
        fragment.viewModel?.processActionData(data, null)
    }

    override fun onTextSnippetType15Clicked(data: TextSnippetType15Data?) {
        fragment.viewModel?.processActionData(data?.clickAction, null)
    }

    override fun onTextSnippetType15RightButtonClicked(data: TextSnippetType15Data?) {
        fragment.viewModel?.processActionData(data?.rightButtonData?.clickAction, null)
    }

    override fun onTextSnippetType15TitleButtonClicked(data: ActionItemData?) {
        fragment.viewModel?.processActionData(data, null)
    }

    override fun onV2ImageTextSnippetType14Clicked(data: V2ImageTextSnippetDataType14?) {
        fragment.viewModel?.processActionData(data?.clickAction, null)
    }

    override fun onV2ImageTextSnippetType37RightButtonClicked(data: ActionItemData?) {
        fragment.viewModel?.processActionData(data, null)
    }

    /**
     * Only OrderItem metadata is reported as a viewed recommended item.
     */
    override fun onV2ImageTextSnippetType69ItemViewed(data: V2ImageTextSnippetDataType69?) {
        val orderItem = data?.metadata as? OrderItem ?: return
        fragment.viewModel?.notifyRecommendedItemPosition(orderItem)
    }

    override fun onV2ImageTextSnippetType69StepperDecrease(data: V2ImageTextSnippetDataType69?) {
        val orderItem = data?.metadata as? OrderItem
        if (orderItem != null) {
            // A null count is treated as 1 and so becomes 0; a count of 3 becomes 2. The snippet
            // data changes before the view model is told.
            data?.stepperData?.count = (data?.stepperData?.count ?: 1) - 1
            fragment.viewModel?.onCartItemChanged(orderItem, null)
        }
    }

    override fun onV2ImageTextSnippetType69StepperIncrease(data: V2ImageTextSnippetDataType69?) {
        // The cart-wide quantity check comes first. When it fails, the "global" limit action is
        // shown with no item, and the count is left unchanged.
        if (fragment.viewModel?.cartRepo?.isInvalidCartQuantity == true) {
            fragment.viewModel?.run {
                processActionData(
                    fragment.viewModel?.getQuantityReachedAction(
                        null,
                        "global"
                    ),
                    null
                )
            }
        } else if (data?.metadata is OrderItem) {
            val orderItem = data?.metadata as? OrderItem
            if (orderItem != null) {
                val stepperData = data?.stepperData
                // A null count is treated as 0 and so becomes 1; a count of 2 becomes 3. Then the
                // item is added with true as the second argument.
                stepperData?.count = (data?.stepperData?.count ?: 0) + 1
                fragment.viewModel?.addItem(orderItem, true)
            }
        }
    }

    override fun onV2ImageTextSnippetType79LeftButtonClicked(data: V2ImageTextSnippetType79Data?) {
        fragment.viewModel?.processActionData(data?.buttonLeft?.clickAction, null)
    }

    override fun onV2Type29ItemClicked(data: V2ImageTextSnippetDataType29?) {
        fragment.viewModel?.processActionData(data?.clickAction, null)
    }

    override fun onV2Type72BottomButtonClicked(data: V2ImageTextSnippetDataType72?) {
        fragment.viewModel?.processActionData(data?.bottomButton?.clickAction, null)
    }

    override fun onV2Type72CheckBoxOrSnippetClicked(data: V2ImageTextSnippetDataType72?) {
        fragment.viewModel?.processActionData(data?.clickAction, null)
    }

    /**
     * Audio tracking goes straight to InstructionsTracker without the view model. Deletion passes
     * no voice note length.
     */
    override fun trackAudioDeleted(trackingData: TrackingData?) {
        InstructionsTracker.track(trackingData, null)
    }

    override fun trackAudioSaved(trackingData: TrackingData?, voiceNoteLength: Double?) {
        InstructionsTracker.track(trackingData, voiceNoteLength)
    }

}
