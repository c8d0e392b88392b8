/*
 * Routes user events from edition screen snippets to actions, serving as the
 * EditionInteractionListener for those screens. Most overrides pass their arguments unchanged to
 * an EditionInteractionHelper built from the same activity and callbacks, and several have empty
 * bodies and do nothing. The type-59 snippet click and right-button handlers run their action
 * directly: they check that the activity is still alive, send the click action to
 * FeedActionHelper.phoneVerificationListener, and then tell the interaction callbacks when the
 * action is an add-to-calendar action. The handler and its helper share one activity reference and
 * one callback object.
 */
package com.zomato.edition.poller

import android.app.Activity
import android.view.View
import android.widget.SeekBar
import com.google.android.material.textfield.TextInputEditText
import com.library.zomato.ordering.feed.model.action.FeedActionHelper
import com.zomato.library.editiontsp.dashboard.models.EditionSwitchData
import com.zomato.library.editiontsp.misc.helpers.EditionInteractionHelper
import com.zomato.library.editiontsp.misc.helpers.EditionInteractionListener
import com.zomato.library.editiontsp.misc.models.EditionActionItemData
import com.zomato.library.editiontsp.misc.models.EditionButtonData
import com.zomato.library.editiontsp.misc.models.EditionCardDisplayModel
import com.zomato.library.editiontsp.misc.models.EditionFeedSnippetType1Data
import com.zomato.library.editiontsp.misc.models.EditionImageTextSnippetType3Data
import com.zomato.library.editiontsp.misc.models.EditionTransactionModel
import com.zomato.library.editiontsp.misc.models.ZEditionCardSnippetType1Data
import com.zomato.library.editiontsp.misc.views.EditionBannerView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionHandler
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.checkbox.ZCheckBox3Data
import com.zomato.ui.atomiclib.data.radiobutton.ZRadioButton2Data
import com.zomato.ui.atomiclib.data.radiobutton.ZRadioButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.textbutton.ZTextButton1Data
import com.zomato.ui.lib.data.action.AddToCalendarData
import com.zomato.ui.lib.data.cell.CellState
import com.zomato.ui.lib.data.cell.ZCellData
import com.zomato.ui.lib.data.slider.ZSliderSnippetType1Data
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.molecules.TextImageTagData
import com.zomato.ui.lib.organisms.snippets.accordion.type5.AccordionSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type40.ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.type47.ImageTextSnippetDataType47
import com.zomato.ui.lib.organisms.snippets.imagetext.type6.ImageTextSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type25.ZV2ImageTextSnippetDataType25
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.ZV2ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.V2ImageTextSnippetDataType59
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type60.V2ImageTextSnippetType60Data
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.organisms.snippets.timeline.type1.TimelineDataType1
import com.zomato.ui.lib.utils.rv.data.ZMultiButtonSnippetType1Data

/**
 * The activity may be null. The helper receives it as is, and the type-59 handlers drop their
 * action whenever it is null.
 */
class EditionInteractionHandler(val activity: Activity?, val interaction: EditionInteractionCallbacks) : EditionInteractionListener {

    /**
     * Created once with the same activity and callbacks, so forwarded events and the handler's own
     * type-59 logic report to the same EditionInteractionCallbacks.
     */
    val helper = EditionInteractionHelper(activity, interaction)

    /**
     * Only the button's clickAction is used. The position is ignored, so every button goes through
     * the generic handleActionItem path.
     */
    override fun onEditionButtonClicked(data: EditionButtonData, position: Int) {
        helper.handleActionItem(data.clickAction)
    }

    override fun onEditionSwitchToggled(data: EditionSwitchData, position: Int) {
    }

    /**
     * A null action is passed on as is, and the helper decides what to do with it.
     */
    override fun onImageTextType43Click(data: ActionItemData?) {
        helper.handleActionItem(data)
    }

    override fun onSnippetClicked(data: ImageTextSnippetDataType12) {
        helper.handleActionItem(data.clickAction)
    }

    /**
     * Despite the method name, isLeftIcon, data and position are all ignored, so left and right
     * icons run the same clickAction path.
     */
    override fun onTimelineType1RightIconClicked(
        clickAction: ActionItemData?,
        data: TimelineDataType1?,
        isLeftIcon: Boolean,
        position: String?
    ) {
        helper.handleActionItem(clickAction)
    }

    /**
     * Handled here instead of in the helper, so that an add-to-calendar action can also notify the
     * interaction callbacks after it runs.
     */
    override fun onV2ImageTextSnippetDataType59Clicked(data: V2ImageTextSnippetDataType59?) {
        // A finishing or destroyed activity counts as absent, so no action is started against a
        // screen that is going away. `or` on Booleans evaluates both sides.
        val activity = this.activity?.let { if (it.isFinishing or it.isDestroyed) null else it }
        if (activity != null && data != null) {
            // When the snippet has no clickAction, nothing happens, not even the calendar
            // callback.
            data.clickAction?.let {
                // If phoneVerificationListener is null, the action is skipped without notice, but
                // the calendar check below still runs and can still fire the callback.
                FeedActionHelper.phoneVerificationListener?.handleAction(activity, it, true)
                val addToCalendarData = data.clickAction?.actionData as? AddToCalendarData
                // The callback fires only when the action's actionData is AddToCalendarData with a
                // non-null successAPIData. An action whose actionData is any other type is
                // handled, but the callback is not called.
                if (addToCalendarData?.successAPIData != null) {
                    interaction.onAddToCalendarClicked()
                }
            }
        }
    }

    /**
     * Same flow as the snippet click, but the action comes from buttonData. A snippet with no
     * buttonData or no button action does nothing.
     */
    override fun onV2ImageTextSnippetDataType59RightButtonClicked(data: V2ImageTextSnippetDataType59?) {
        val activity = this.activity?.let { if (it.isFinishing or it.isDestroyed) null else it }
        if (activity != null && data != null) {
            data.buttonData?.clickAction?.let {
                FeedActionHelper.phoneVerificationListener?.handleAction(activity, it, true)
                // The safe cast gives null for non-calendar action data, which skips the callback.
                val addToCalendarData = data.buttonData?.clickAction?.actionData as? AddToCalendarData
                if (addToCalendarData?.successAPIData != null) {
                    interaction.onAddToCalendarClicked()
                }
            }
        }
    }

    override fun onV2ImageTextSnippetType30ButtonClicked(clickAction: ActionItemData?) {
        helper.handleActionItem(clickAction)
    }

    override fun onEditionFeedSnippetType1Clicked(data: EditionFeedSnippetType1Data) {
        helper.onEditionFeedSnippetType1Clicked(data)
    }

    override fun onZRadioButton2Clicked(data: ZRadioButton2Data) {
        helper.onZRadioButton2Clicked(data)
    }

    override fun onInputTextChanged(view: TextInputEditText, data: ZRadioButton2Data?) {
    }

    override fun onTextChanged(text: String) {
    }

    override fun onEditionCardDisplayModelClicked(model: EditionCardDisplayModel) {
        helper.onEditionCardDisplayModelClicked(model)
    }

    override fun onIconActionClicked(iconPosition: Int?, iconId: String?, actionData: ActionItemData?) {
    }

    override fun onSelectionChanged(position: Int, id: String?, isChecked: Boolean) {
    }

    override fun onCheckBoxChanged(position: Int, id: String?, isChecked: Boolean, data: ZCheckBox3Data?) {
    }

    override fun onSliderProgressChanged(
        seekBar: SeekBar?,
        position: Int,
        isUserInitiated: Boolean,
        data: ZSliderSnippetType1Data?
    ) {
    }

    override fun onZEditionCardSnippetType1Clicked(data: ZEditionCardSnippetType1Data) {
        helper.onZEditionCardSnippetType1Clicked(data)
    }

    override fun onZTextButton1Clicked(data: ZTextButton1Data) {
        helper.onZTextButton1Clicked(data)
    }

    /**
     * itemClickPosition is passed along so the helper can tell which of the buttons was tapped.
     */
    override fun onZMultiButtonSnippetType1Clicked(
        data: ZMultiButtonSnippetType1Data?,
        itemClickPosition: Int
    ) {
        helper.onZMultiButtonSnippetType1Clicked(data, itemClickPosition)
    }

    override fun handleAccordionSnippetType5Tap(data: AccordionSnippetDataType5?) {
        helper.handleAccordionSnippetType5Tap(data)
    }

    override fun onEditionImageTextSnippetType3Clicked(data: EditionImageTextSnippetType3Data) {
        helper.onEditionImageTextSnippetType3Clicked(data)
    }

    override fun onZV2ImageTextSnippetType25Clicked(data: ZV2ImageTextSnippetDataType25?) {
        helper.onZV2ImageTextSnippetType25Clicked(data)
    }

    /**
     * A transaction text click and a transaction view tap go to two separate helper methods, even
     * though they take the same arguments.
     */
    override fun onTransactionTextClicked(transactionTextView: ZTextView?, transactionModel: EditionTransactionModel?) {
        helper.onTransactionTextClicked(transactionTextView, transactionModel)
    }

    override fun onTransactionClicked(transactionModel: EditionTransactionModel?) {
        helper.onTransactionClicked(transactionModel)
    }

    /**
     * oldState is passed through so the helper can compare it with the cell's new state in
     * cellData.
     */
    override fun onCellStateChanged(cellData: ZCellData?, oldState: CellState, position: Int) {
        helper.onCellStateChanged(cellData, oldState, position)
    }

    override fun onImageTextType6Click(data: ImageTextSnippetDataType6) {
        helper.onImageTextType6Click(data)
    }

    override fun onSuffixButtonClicked(data: TextData?) {
    }

    override fun onTabLayoutScrolled(position: Int) {
    }

    override fun onTabSnippetItemClicked(snippetData: BaseTabSnippet?, data: BaseTabSnippetItem?, position: Int?) {
    }

    override fun onTabSnippetItemUnSelected(snippetData: BaseTabSnippet?, data: BaseTabSnippetItem?) {
    }

    override fun onTextClicked(textView: View, data: ZTextViewItemRendererData) {
    }

    override fun onTimelineContainerButtonClicked(data: ButtonData?) {
        helper.onTimelineContainerButtonClicked(data)
    }

    override fun onType40ItemClicked(data: ImageTextSnippetDataType40) {
        helper.onType40ItemClicked(data)
    }

    /**
     * Unlike the click and right-button events of the same snippet type, the right-icon taps are
     * left fully to the helper.
     */
    override fun onV2ImageTextSnippetDataType59RightIcon1Clicked(data: V2ImageTextSnippetDataType59) {
        helper.onV2ImageTextSnippetDataType59RightIcon1Clicked(data)
    }

    override fun onV2ImageTextSnippetDataType59RightIcon2Clicked(data: V2ImageTextSnippetDataType59) {
        helper.onV2ImageTextSnippetDataType59RightIcon2Clicked(data)
    }

    override fun onV2ImageTextSnippetType30Clicked(data: ZV2ImageTextSnippetDataType30) {
        helper.onV2ImageTextSnippetType30Clicked(data)
    }

    override fun onV2ImageTextSnippetType60Clicked(data: V2ImageTextSnippetType60Data) {
        helper.onV2ImageTextSnippetType60Clicked(data)
    }

    override fun onV2ImageTextSnippetType60RightButtonClicked(
        buttonData: ButtonData?,
        actionHandler: ActionHandler?
    ) {
    }

    override fun onZRadioButtonChecked(data: ZRadioButtonData?, position: Int) {
        helper.onZRadioButtonChecked(data, position)
    }

    override fun onEditionSwitchChanged(data: EditionSwitchData?, position: Int) {
    }

    /**
     * The banner view itself is forwarded together with its action, so the helper can act on that
     * view.
     */
    override fun onBannerActionClicked(
        editionBannerView: EditionBannerView?,
        actionItemData: ActionItemData?,
        position: Int?
    ) {
        helper.onBannerActionClicked(editionBannerView, actionItemData, position)
    }

    override fun onImageTextSnippetType47Clicked(data: ImageTextSnippetDataType47) {
        helper.onImageTextSnippetType47Clicked(data)
    }

    override fun onZRadioButton2Selected(data: ZRadioButton2Data) {
        helper.onZRadioButton2Selected(data)
    }

    override fun onTransactionViewTapped(transactionTextView: ZTextView?, transactionModel: EditionTransactionModel?) {
        helper.onTransactionViewTapped(transactionTextView, transactionModel)
    }

    /**
     * The generic and edition-specific action item events go to separate helper methods that take
     * the same arguments.
     */
    override fun onActionItemClicked(actionItem: ActionItemData?, baseInteractiveData: EditionActionItemData?) {
        helper.onActionItemClicked(actionItem, baseInteractiveData)
    }

    override fun onEditionActionItemClicked(actionItem: ActionItemData?, baseInteractiveData: EditionActionItemData?) {
        helper.onEditionActionItemClicked(actionItem, baseInteractiveData)
    }

    override fun onTextImageTagClicked(data: TextImageTagData?) {
        helper.onTextImageTagClicked(data)
    }

}
