package com.library.zomato.ordering.views.genericbottomsheet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.dine.commons.DineTipRvUpdate
import com.library.zomato.ordering.instructions.tracker.InstructionsTracker
import com.library.zomato.ordering.searchv14.source.curators.SearchItemCurator
import com.library.zomato.ordering.utils.ActionExecutor
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.action.ApiCallActionListener
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import okhttp3.Request

/**
 * The state of a [GenericBottomSheet]: its snippets turned into list rows, its bottom buttons and
 * texts, its snack bar and its list padding, all read from the sheet data it was opened with;
 * the overlay shown while an api call action of the sheet runs, and changes to the tip rows.
 *
 * The streams the sheet's first-commit observers read (list, snack bar, texts, overlay, tip rows)
 * only ever carry non-null values, as those observers take non-null payloads.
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

    private val _bottomText1LD = MutableLiveData<ZTextData>()
    val bottomText1LD: LiveData<ZTextData> = _bottomText1LD

    private val _snackBarLD = MutableLiveData<GenericBottomSheetData.SnackBarData>()
    val snackBarLD: LiveData<GenericBottomSheetData.SnackBarData> = _snackBarLD

    /** The overlay over the sheet: a loader while an api call action runs, nothing after it. */
    private val _overlayLD = MutableLiveData<NitroOverlayData>()
    val overlayLD: LiveData<NitroOverlayData> = _overlayLD

    /** One change to the tip rows of the sheet's list, applied by position. */
    private val _tipUpdateLD = MutableLiveData<DineTipRvUpdate>()
    val tipUpdateLD: LiveData<DineTipRvUpdate> = _tipUpdateLD

    /**
     * The overlay to show once an api call action succeeded: a loader that stays while the
     * action the answer brings runs, or none when the answer brings no action.
     */
    private var successOverlay: NitroOverlayData? = null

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

    /**
     * Turns the sheet's snippets into rows and publishes them with the snack bar, padding and
     * bottom buttons.
     */
    fun loadBottomSheetContent() {
        _configLD.value = sheetData?.bottomSheetConfig
        sheetData?.snackBarData?.let { _snackBarLD.value = it }
        _bottomButtonLD.value = sheetData?.bottomButton
        _bottomButton2LD.value = sheetData?.bottomButton2
        _pageContent.value = SearchItemCurator.curateSnippets(sheetData?.items)
    }

    /** Shows [text] under the list (above the buttons). */
    fun setBottomText(text: ZTextData) {
        _bottomTextLD.value = text
    }

    /** Shows [text] at the very bottom of the sheet. */
    fun setBottomText1(text: ZTextData) {
        _bottomText1LD.value = text
    }

    /** Applies [update] to the tip rows of the list. */
    fun updateTipRow(update: DineTipRvUpdate) {
        _tipUpdateLD.value = update
    }

    /**
     * Posts the api call of [data] with a loader over the sheet. On success [resultHandler] gets
     * whether the answer (or the action itself) brings an action to run next, which goes to
     * [nextActionHandler]; on failure the loader goes, [failureHandler] runs and the failure
     * action, if any, goes to [nextActionHandler].
     */
    fun executeApiCallAction(
        data: ApiCallActionData,
        resultHandler: (Boolean) -> Unit,
        failureHandler: () -> Unit,
        nextActionHandler: (ActionItemData) -> Unit
    ) {
        ActionExecutor.executeApiCallAction(data, object : ApiCallActionListener {
            override fun onStarted() {
                getOverlayContent(Resource.Status.LOADING)?.let { _overlayLD.value = it }
            }

            override fun onSuccess(response: ApiCallActionResponse?) {
                val next = response?.action ?: data.successAction
                successOverlay = NitroOverlayData().apply {
                    overlayType = if (next != null) NitroOverlayData.OVERLAY_TYPE_PROGRESS else NitroOverlayData.OVERLAY_TYPE_NONE
                }
                resultHandler(next != null)
                next?.let(nextActionHandler)
            }

            override fun onFailure(response: ApiCallActionResponse?, request: Request?) {
                _overlayLD.value = NitroOverlayData().apply { overlayType = NitroOverlayData.OVERLAY_TYPE_NONE }
                failureHandler()
                (response?.action ?: data.failureAction)?.let(nextActionHandler)
            }
        })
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
     * The overlay for a request state: a loader while loading, the success overlay (when an api
     * call action has succeeded) on success and a no-content view with retry on error.
     */
    fun getOverlayContent(status: Resource.Status): NitroOverlayData? {
        val data = NitroOverlayData()
        when (status) {
            Resource.Status.SUCCESS -> return successOverlay
            Resource.Status.LOADING -> {
                data.overlayType = NitroOverlayData.OVERLAY_TYPE_PROGRESS
            }
            Resource.Status.ERROR -> {
                data.overlayType = NitroOverlayData.OVERLAY_TYPE_NO_CONTENT
            }
        }
        return data
    }
}
