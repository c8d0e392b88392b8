/*
 * Declares the callback contract that snippet renderers on the edition pages call when the user
 * taps or changes a snippet. Each of its 48 members is abstract with no default body, so an
 * implementing page must override every one, even for snippet kinds it never shows. The same-named
 * interface in the interfaces package differs here, since all of its members have bodies. Calls
 * flow from renderer to page, and the interface holds no state and sets no call order. Which of
 * the two same-named interfaces a file gets depends only on its import.
 */
package com.zomato.library.editiontsp.misc.helpers

import android.view.View
import android.widget.SeekBar
import com.google.android.material.textfield.TextInputEditText
import com.zomato.library.editiontsp.dashboard.models.EditionSwitchData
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
 * The taps and changes of the snippets on the edition pages (poller, forms, lists): one callback a
 * snippet kind. A page hands one implementation to its renderers and routes each call to its own
 * handling, most of them to the click action the snippet carries.
 */
interface EditionInteractionListener {
    fun onEditionButtonClicked(data: EditionButtonData, position: Int)
    fun onEditionSwitchToggled(data: EditionSwitchData, position: Int)
    fun onImageTextType43Click(data: ActionItemData?)
    fun onSnippetClicked(data: ImageTextSnippetDataType12)
    /**
     * isLeftIcon says which icon was tapped, even though the method name says right; position is a
     * String here, not an adapter index as in most other callbacks.
     */
    fun onTimelineType1RightIconClicked(clickAction: ActionItemData?, data: TimelineDataType1?, isLeftIcon: Boolean, position: String?)
    fun onV2ImageTextSnippetDataType59Clicked(data: V2ImageTextSnippetDataType59?)
    /**
     * Kept apart from the whole-snippet tap above so that a page can run a different action for
     * the right button; both accept a null snippet.
     */
    fun onV2ImageTextSnippetDataType59RightButtonClicked(data: V2ImageTextSnippetDataType59?)
    fun onV2ImageTextSnippetType30ButtonClicked(clickAction: ActionItemData?)
    fun onEditionFeedSnippetType1Clicked(data: EditionFeedSnippetType1Data)
    fun onZRadioButton2Clicked(data: ZRadioButton2Data)
    /**
     * Hands over the edit field itself, so the listener reads the current text from the view; data
     * is null when the field is not tied to a radio option.
     */
    fun onInputTextChanged(view: TextInputEditText, data: ZRadioButton2Data?)
    fun onTextChanged(text: String)
    fun onEditionCardDisplayModelClicked(model: EditionCardDisplayModel)
    fun onIconActionClicked(iconPosition: Int?, iconId: String?, actionData: ActionItemData?)
    fun onSelectionChanged(position: Int, id: String?, isChecked: Boolean)
    /**
     * Like onSelectionChanged, but it also passes the checkbox data, so a listener can read more
     * than the id.
     */
    fun onCheckBoxChanged(position: Int, id: String?, isChecked: Boolean, data: ZCheckBox3Data?)
    /**
     * isUserInitiated separates drags by the user from progress set in code, which lets a listener
     * skip progress it set itself.
     */
    fun onSliderProgressChanged(seekBar: SeekBar?, position: Int, isUserInitiated: Boolean, data: ZSliderSnippetType1Data?)
    fun onZEditionCardSnippetType1Clicked(data: ZEditionCardSnippetType1Data)
    fun onZTextButton1Clicked(data: ZTextButton1Data)
    fun onZMultiButtonSnippetType1Clicked(data: ZMultiButtonSnippetType1Data?, itemClickPosition: Int)
    fun handleAccordionSnippetType5Tap(data: AccordionSnippetDataType5?)
    fun onEditionImageTextSnippetType3Clicked(data: EditionImageTextSnippetType3Data)
    fun onZV2ImageTextSnippetType25Clicked(data: ZV2ImageTextSnippetDataType25?)
    /**
     * Receives the tapped text view together with its model; onTransactionViewTapped has the same
     * parameters, while onTransactionClicked gets only the model.
     */
    fun onTransactionTextClicked(transactionTextView: ZTextView?, transactionModel: EditionTransactionModel?)
    fun onTransactionClicked(transactionModel: EditionTransactionModel?)
    /**
     * Gives the state the cell had before the change; the new state is read from cellData.
     */
    fun onCellStateChanged(cellData: ZCellData?, oldState: CellState, position: Int)
    fun onImageTextType6Click(data: ImageTextSnippetDataType6)
    fun onSuffixButtonClicked(data: TextData?)
    fun onTabLayoutScrolled(position: Int)
    /**
     * position is nullable here, unlike in onTabLayoutScrolled; onTabSnippetItemUnSelected reports
     * the tab that lost selection and carries no position.
     */
    fun onTabSnippetItemClicked(snippetData: BaseTabSnippet?, data: BaseTabSnippetItem?, position: Int?)
    fun onTabSnippetItemUnSelected(snippetData: BaseTabSnippet?, data: BaseTabSnippetItem?)
    fun onTextClicked(textView: View, data: ZTextViewItemRendererData)
    fun onTimelineContainerButtonClicked(data: ButtonData?)
    fun onType40ItemClicked(data: ImageTextSnippetDataType40)
    fun onV2ImageTextSnippetDataType59RightIcon1Clicked(data: V2ImageTextSnippetDataType59)
    fun onV2ImageTextSnippetDataType59RightIcon2Clicked(data: V2ImageTextSnippetDataType59)
    fun onV2ImageTextSnippetType30Clicked(data: ZV2ImageTextSnippetDataType30)
    fun onV2ImageTextSnippetType60Clicked(data: V2ImageTextSnippetType60Data)
    /**
     * The renderer passes its own ActionHandler along with the button, so the listener can
     * dispatch the button's action through it; either may be null.
     */
    fun onV2ImageTextSnippetType60RightButtonClicked(buttonData: ButtonData?, actionHandler: ActionHandler?)
    fun onZRadioButtonChecked(data: ZRadioButtonData?, position: Int)
    fun onEditionSwitchChanged(data: EditionSwitchData?, position: Int)
    fun onBannerActionClicked(editionBannerView: EditionBannerView?, actionItemData: ActionItemData?, position: Int?)
    fun onImageTextSnippetType47Clicked(data: ImageTextSnippetDataType47)
    fun onZRadioButton2Selected(data: ZRadioButton2Data)
    fun onTransactionViewTapped(transactionTextView: ZTextView?, transactionModel: EditionTransactionModel?)
    /**
     * Has the same parameters as onEditionActionItemClicked below: the plain action plus the
     * edition wrapper it came from, both nullable.
     */
    fun onActionItemClicked(actionItem: ActionItemData?, baseInteractiveData: EditionActionItemData?)
    fun onEditionActionItemClicked(actionItem: ActionItemData?, baseInteractiveData: EditionActionItemData?)
    fun onTextImageTagClicked(data: TextImageTagData?)
}
