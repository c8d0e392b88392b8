package com.zomato.library.editiontsp.misc.helpers

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.library.zomato.ordering.feed.model.action.FeedActionHelper
import com.zomato.edition.poller.EditionInteractionCallbacks
import com.zomato.library.editiontsp.misc.EditionTSPUtils
import com.zomato.library.editiontsp.misc.models.EditionActionItemData
import com.zomato.library.editiontsp.misc.models.EditionCardDisplayModel
import com.zomato.library.editiontsp.misc.models.EditionFeedSnippetType1Data
import com.zomato.library.editiontsp.misc.models.EditionImageTextSnippetType3Data
import com.zomato.library.editiontsp.misc.models.EditionTransactionModel
import com.zomato.library.editiontsp.misc.models.ZEditionCardSnippetType1Data
import com.zomato.library.editiontsp.misc.views.EditionBannerView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.radiobutton.ZRadioButton2Data
import com.zomato.ui.atomiclib.data.radiobutton.ZRadioButtonData
import com.zomato.ui.atomiclib.data.textbutton.ZTextButton1Data
import com.zomato.ui.lib.data.cell.CellState
import com.zomato.ui.lib.data.cell.ZCellData
import com.zomato.ui.lib.molecules.TextImageTagData
import com.zomato.ui.lib.organisms.snippets.accordion.type5.AccordionSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.type40.ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.type47.ImageTextSnippetDataType47
import com.zomato.ui.lib.organisms.snippets.imagetext.type6.ImageTextSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type25.ZV2ImageTextSnippetDataType25
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.ZV2ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.V2ImageTextSnippetDataType59
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type60.V2ImageTextSnippetType60Data
import com.zomato.ui.lib.utils.rv.data.ZMultiButtonSnippetType1Data

/**
 * The shared handling of snippet taps on the edition pages: each tap runs the action its snippet
 * carries on [activity], through the app's edition action handler
 * (FeedActionHelper.phoneVerificationListener); edition actions go through EditionTSPUtils. A
 * finishing or destroyed activity runs nothing. [interaction] hears back from the page's screen.
 */
class EditionInteractionHelper(val activity: Activity?, val interaction: EditionInteractionCallbacks?) {

    private fun liveActivity(): Activity? = activity?.takeIf { !it.isFinishing && !it.isDestroyed }

    /** Runs [action] on the page's activity; a null action does nothing. */
    fun handleActionItem(action: ActionItemData?) {
        val activity = liveActivity() ?: return
        if (action == null) return
        FeedActionHelper.phoneVerificationListener?.handleAction(activity, action, true)
    }

    private fun handleEditionAction(action: EditionActionItemData?) {
        val activity = liveActivity() as? FragmentActivity ?: return
        EditionTSPUtils.handleEditionAction(activity, action)
    }

    fun onEditionFeedSnippetType1Clicked(data: EditionFeedSnippetType1Data) = handleActionItem(data.buttonData?.clickAction)

    fun onZRadioButton2Clicked(data: ZRadioButton2Data) = handleActionItem(data.clickAction)

    fun onEditionCardDisplayModelClicked(model: EditionCardDisplayModel) = handleActionItem(model.buttonData?.clickAction)

    fun onZEditionCardSnippetType1Clicked(data: ZEditionCardSnippetType1Data) = handleActionItem(data.clickAction)

    fun onZTextButton1Clicked(data: ZTextButton1Data) = handleActionItem(data.textButton1Data.buttonData?.clickAction)

    /** Runs the action of the tapped button, the one at [itemClickPosition]. */
    fun onZMultiButtonSnippetType1Clicked(data: ZMultiButtonSnippetType1Data?, itemClickPosition: Int) =
        handleActionItem(data?.buttonData?.getOrNull(itemClickPosition)?.clickAction)

    fun handleAccordionSnippetType5Tap(data: AccordionSnippetDataType5?) = handleActionItem(data?.clickAction)

    fun onEditionImageTextSnippetType3Clicked(data: EditionImageTextSnippetType3Data) = handleActionItem(data.buttonData?.clickAction)

    /** The brand card's only tappable part is its image tag. */
    fun onZV2ImageTextSnippetType25Clicked(data: ZV2ImageTextSnippetDataType25?) = handleActionItem(data?.imageTag?.clickAction)

    /** A tap on a transaction's title runs the action of the title's suffix icon (its tooltip). */
    fun onTransactionTextClicked(transactionTextView: ZTextView?, transactionModel: EditionTransactionModel?) =
        handleActionItem(transactionModel?.titleData?.suffixIcon?.clickAction)

    fun onTransactionClicked(transactionModel: EditionTransactionModel?) = handleEditionAction(transactionModel?.clickAction)

    /** A tap on a transaction's title prefix icon runs that icon's action. */
    fun onTransactionViewTapped(transactionTextView: ZTextView?, transactionModel: EditionTransactionModel?) =
        handleActionItem(transactionModel?.titleData?.prefixIcon?.clickAction)

    /** A cell's state is kept by the cell itself; the edition pages take no action on a change. */
    fun onCellStateChanged(cellData: ZCellData?, oldState: CellState, position: Int) {
    }

    fun onImageTextType6Click(data: ImageTextSnippetDataType6) = handleActionItem(data.clickAction)

    fun onTimelineContainerButtonClicked(data: ButtonData?) = handleActionItem(data?.clickAction)

    fun onType40ItemClicked(data: ImageTextSnippetDataType40) = handleActionItem(data.clickAction)

    fun onV2ImageTextSnippetDataType59RightIcon1Clicked(data: V2ImageTextSnippetDataType59) = handleActionItem(data.rightIcon1?.clickAction)

    fun onV2ImageTextSnippetDataType59RightIcon2Clicked(data: V2ImageTextSnippetDataType59) = handleActionItem(data.rightIcon2?.clickAction)

    fun onV2ImageTextSnippetType30Clicked(data: ZV2ImageTextSnippetDataType30) = handleActionItem(data.clickAction)

    fun onV2ImageTextSnippetType60Clicked(data: V2ImageTextSnippetType60Data) = handleActionItem(data.clickAction)

    fun onZRadioButtonChecked(data: ZRadioButtonData?, position: Int) = handleActionItem(data?.clickAction)

    fun onBannerActionClicked(editionBannerView: EditionBannerView?, actionItemData: ActionItemData?, position: Int?) =
        handleActionItem(actionItemData)

    fun onImageTextSnippetType47Clicked(data: ImageTextSnippetDataType47) = handleActionItem(data.clickAction)

    fun onZRadioButton2Selected(data: ZRadioButton2Data) = handleActionItem(data.clickAction)

    /** An edition action, when given, is run in place of the plain action. */
    fun onActionItemClicked(actionItem: ActionItemData?, baseInteractiveData: EditionActionItemData?) {
        if (baseInteractiveData != null) handleEditionAction(baseInteractiveData) else handleActionItem(actionItem)
    }

    fun onEditionActionItemClicked(actionItem: ActionItemData?, baseInteractiveData: EditionActionItemData?) =
        onActionItemClicked(actionItem, baseInteractiveData)

    fun onTextImageTagClicked(data: TextImageTagData?) = handleActionItem(data?.clickAction)
}
