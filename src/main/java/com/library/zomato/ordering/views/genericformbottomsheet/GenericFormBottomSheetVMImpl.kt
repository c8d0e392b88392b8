package com.library.zomato.ordering.views.genericformbottomsheet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.data.GenericFormBottomSheetData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.radiobutton.ZRadioButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Keeps the sheet's data ([initData], the init model it was opened with) and the state the sheet
 * observes. The bottom button may be pressed once a radio row is picked, or at once when the form
 * has no radio rows.
 */
class GenericFormBottomSheetVMImpl(private val initData: GenericFormBottomSheetData?) : ViewModel(), GenericFormBottomSheetVM {

    private val header = MutableLiveData<GenericFormBottomSheetData.Header>()
    private val bottomButtonEnabled = MutableLiveData<Boolean>()
    private val items = MutableLiveData<List<UniversalRvData>>()
    private val overlay = MutableLiveData<NitroOverlayData>()
    private val action = MutableLiveData<ActionItemData>()
    private val radioSelection = MutableLiveData<Pair<ZRadioButtonData, Any?>>()

    override val headerLD: LiveData<GenericFormBottomSheetData.Header> = header
    override val bottomButtonEnabledLD: LiveData<Boolean> = bottomButtonEnabled
    override val itemsLD: LiveData<List<UniversalRvData>> = items
    override val overlayLD: LiveData<NitroOverlayData> = overlay
    override val actionLD: LiveData<ActionItemData> = action
    override val radioSelectionLD: LiveData<Pair<ZRadioButtonData, Any?>> = radioSelection

    /** The data last shown, for a retry. */
    var parentData: GenericFormBottomSheetData? = initData
        private set

    override fun loadBottomSheetContent(data: GenericFormBottomSheetData) {
        parentData = data
        data.header?.let { header.value = it }
        // Nothing to load remotely: the overlay is taken down and the list (rows added by the
        // form's owner, none by default) is shown.
        overlay.value = NitroOverlayData().apply { overlayType = NitroOverlayData.OVERLAY_TYPE_NONE }
        val rows = items.value ?: emptyList()
        items.value = rows
        bottomButtonEnabled.value = rows.none { it is ZRadioButtonData } || rows.any { (it as? ZRadioButtonData)?.isSelected == true }
    }

    override fun performAction(action: ActionItemData) {
        this.action.value = action
    }

    override fun onRadioButtonSelected(item: ZRadioButtonData) {
        radioSelection.value = Pair(item, null)
        bottomButtonEnabled.value = true
    }

    class Factory(private val data: GenericFormBottomSheetData?) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = GenericFormBottomSheetVMImpl(data) as T
    }

    companion object {
        /** The error overlay's retry: loads the sheet's data again. */
        @JvmStatic
        fun handleRetryClick(vm: GenericFormBottomSheetVMImpl) {
            vm.parentData?.let { vm.loadBottomSheetContent(it) }
        }
    }
}
