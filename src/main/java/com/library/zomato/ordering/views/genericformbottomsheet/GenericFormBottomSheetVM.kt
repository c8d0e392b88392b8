package com.library.zomato.ordering.views.genericformbottomsheet

import androidx.lifecycle.LiveData
import com.library.zomato.ordering.data.GenericFormBottomSheetData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.radiobutton.ZRadioButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * What [GenericFormBottomSheet] observes: the header, the form rows, whether the bottom button
 * may be pressed, the overlay (loading / error), actions to run and the radio row picked last.
 */
interface GenericFormBottomSheetVM {
    val headerLD: LiveData<GenericFormBottomSheetData.Header>
    val bottomButtonEnabledLD: LiveData<Boolean>
    val itemsLD: LiveData<List<UniversalRvData>>
    val overlayLD: LiveData<NitroOverlayData>
    val actionLD: LiveData<ActionItemData>
    val radioSelectionLD: LiveData<Pair<ZRadioButtonData, Any?>>

    /** Shows [data] in the sheet (header first, then the form). */
    fun loadBottomSheetContent(data: GenericFormBottomSheetData)

    /** Hands [action] to the sheet, which runs it. */
    fun performAction(action: ActionItemData)

    /** Marks [item] as the picked radio row. */
    fun onRadioButtonSelected(item: ZRadioButtonData)
}
