package com.library.zomato.ordering.views.genericbottomsheet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.instructions.tracker.InstructionsTracker
import com.library.zomato.ordering.searchv14.source.curators.SearchItemCurator
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData

/**
 * The state of a [GenericBottomSheet]: its snippets turned into list rows, its bottom buttons and
 * texts, its snack bar and its list padding, all read from the sheet data it was opened with.
 */
class GenericBottomSheetVMImpl(val sheetData: GenericBottomSheetData?) : ViewModel() {

    class Factory(private val sheetData: GenericBottomSheetData?) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = GenericBottomSheetVMImpl(sheetData) as T
    }

    private val _pageContent = MutableLiveData<List<UniversalRvData>>()
    val pageContent: LiveData<List<UniversalRvData>> = _pageContent

    private val _bottomButtonLD = MutableLiveData<ButtonData?>()
    val bottomButtonLD: LiveData<ButtonData?> = _bottomButtonLD

    private val _bottomButton2LD = MutableLiveData<ButtonData?>()
    val bottomButton2LD: LiveData<ButtonData?> = _bottomButton2LD

    private val _bottomTextLD = MutableLiveData<ZTextData>()
    val bottomTextLD: LiveData<ZTextData> = _bottomTextLD

    private val _snackBarLD = MutableLiveData<GenericBottomSheetData.SnackBarData?>()
    val snackBarLD: LiveData<GenericBottomSheetData.SnackBarData?> = _snackBarLD

    private val _configLD = MutableLiveData<GenericBottomSheetData.BottomSheetConfigData?>()
    val configLD: LiveData<GenericBottomSheetData.BottomSheetConfigData?> = _configLD

    /** True once a first bottom button with text has been set. */
    val bottomButtonExists: Boolean
        get() = !_bottomButtonLD.value?.text.isNullOrBlank()

    /** True once a second bottom button with text has been set. */
    val bottomButton2Exists: Boolean
        @JvmName("bottomButton2ExistsValue") get() = !_bottomButton2LD.value?.text.isNullOrBlank()

    /** The Java-style getter some callers use for [bottomButton2Exists]. */
    fun getBottomButton2Exists(): Boolean = bottomButton2Exists

    /** Turns the sheet's snippets into rows and publishes them with the snack bar and padding. */
    fun loadBottomSheetContent() {
        _configLD.value = sheetData?.bottomSheetConfig
        _snackBarLD.value = sheetData?.snackBarData
        _pageContent.value = SearchItemCurator.curateSnippets(sheetData?.items)
    }

    /** The retry overlay loads the content again. */
    fun onActionClicked() {
        loadBottomSheetContent()
    }

    /** Tracks a tap on an audio input snippet shown in the sheet. */
    fun trackAudioViewClickEvent(id: String?) {
        InstructionsTracker.trackAudioViewClick(SharedPrefsHelper.getInt("uid", 0).toString(), null, id)
    }

    /**
     * The overlay for a request state: a loader while loading, nothing on success and a
     * no-content view with retry on error.
     */
    fun getOverlayContent(status: Resource.Status): NitroOverlayData? {
        val data = NitroOverlayData()
        when (status) {
            Resource.Status.LOADING -> {
                data.overlayType = NitroOverlayData.OVERLAY_TYPE_PROGRESS
            }
            Resource.Status.ERROR -> {
                data.overlayType = NitroOverlayData.OVERLAY_TYPE_NO_CONTENT
            }
            else -> return null
        }
        return data
    }
}
