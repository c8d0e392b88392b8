/*
 * loadBottomSheetContent fills the sheet's LiveData. It does so straight from sheetData when no
 * API is named; otherwise it first fetches, and the response body, parsed as
 * UpiGenericBottomSheetData, replaces sheetData for display. A failure or a null body falls back
 * to sheetData. The button flags follow whatever data was last shown. trackDismissEvent always
 * reports the type of the opening data.
 */
package payments.zomato.upibind.generic.bottomsheet.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zomato.commons.network.GsonFactory
import com.zomato.crystal.data.CrystalUtils
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import payments.zomato.upibind.generic.bottomsheet.data.UpiGenericBottomSheetData
import payments.zomato.upibind.sushi.helpers.UpiGenericFetcher

/**
 * The view model of the UPI generic bottom sheet opened with [sheetData]: shows its header, colours, buttons,
 * texts and rows, loading the rows from the sheet's API first when it names one.
 */
class UpiGenericBottomSheetVMImpl(private val sheetData: UpiGenericBottomSheetData?) : ViewModel(), UpiGenericBottomSheetVM {

    override val pageContent = MutableLiveData<List<UniversalRvData>>()
    override val buttonLD = MutableLiveData<ActionItemData?>()
    override val iconSnackLD = MutableLiveData<Boolean>()
    override val headerLD = MutableLiveData<UpiGenericBottomSheetData.Header?>()
    override val bgColor = MutableLiveData<ColorData?>()
    override val overlayLiveData = MutableLiveData<Boolean?>()
    override val bottomButtonLD = MutableLiveData<ButtonData>()
    override val bottomButton2LD = MutableLiveData<ButtonData>()
    override val snackBarDataLD = MutableLiveData<ZTextData?>()
    override val bottomTextLD = MutableLiveData<ZTextData?>()
    override val topRightIconLD = MutableLiveData<IconData?>()
    override val buttonOrientationLD = MutableLiveData<Int?>()
    override val snackBarLD = MutableLiveData<UpiGenericBottomSheetData.SnackBarData?>()

    /**
     * Starts from the opening data, and show overwrites it, so it can change once loaded content
     * arrives.
     */
    override var bottomButtonExists: Boolean = sheetData?.bottomButton != null
        private set
    override val bottomSheetData: UpiGenericBottomSheetData?
        get() = sheetData

    override var bottomButton2Exists: Boolean = sheetData?.bottomButton2 != null
        private set

    override fun loadBottomSheetContent() {
        // With no opening data nothing is set, and every LiveData stays without a value.
        val data = sheetData ?: return
        val apiData = data.apiData
        if (apiData == null) {
            show(data)
            return
        }
        // The header of the sheet shows while its content loads.
        headerLD.value = data.header
        // Set with setValue here, on the calling thread. The callbacks below use postValue, which
        // can be called from any thread.
        overlayLiveData.value = true
        UpiGenericFetcher.fetchData(
            apiCallData = apiData,
            contextApi = data.type.orEmpty(),
            requester = this,
            apiRequestExtraData = null,
            failureCallback = {
                overlayLiveData.postValue(false)
                // Without loaded content the sheet shows what it was opened with.
                show(data, post = true)
            },
            successCallback = { response, _, _ ->
                overlayLiveData.postValue(false)
                val loaded = response.body()?.let {
                    // The loaded sheet replaces every shown field, header included. An absent
                    // field in it is not filled from the opening data.
                    GsonFactory.getGson("upi_network").fromJson(it, UpiGenericBottomSheetData::class.java)
                }
                show(loaded ?: data, post = true)
            }
        )
    }

    private fun show(data: UpiGenericBottomSheetData, post: Boolean = false) {
        // Uses setValue on the direct path and postValue from the fetch callbacks. setValue must
        // run on the main thread.
        fun <T> MutableLiveData<T>.set(value: T) = if (post) postValue(value) else setValue(value)
        bottomButtonExists = data.bottomButton != null
        bottomButton2Exists = data.bottomButton2 != null
        headerLD.set(data.header)
        bgColor.set(data.bgColor)
        // A missing button, like missing bottom text, leaves its LiveData untouched, so observers
        // get nothing for it. The snackbar text, by contrast, is set to null explicitly.
        data.bottomButton?.let { bottomButtonLD.set(it) }
        data.bottomButton2?.let { bottomButton2LD.set(it) }
        snackBarDataLD.set(data.snackBarData?.title?.let { ZTextData.create(type = 13, textData = it) })
        data.bottomText?.let { bottomTextLD.set(ZTextData.create(type = 13, textData = it)) }
        topRightIconLD.set(data.topRightIcon)
        // Maps "VERTICAL" and "HORIZONTAL" to LinearLayout constants. Any other value, or none,
        // gives null.
        buttonOrientationLD.set(when (data.orientation) { "VERTICAL" -> LinearLayout.VERTICAL; "HORIZONTAL" -> LinearLayout.HORIZONTAL; else -> null })
        snackBarLD.set(data.snackBarData)
        // Always true once content is shown.
        iconSnackLD.set(true)
        // Snippets whose data is not UniversalRvData are dropped. No items gives an empty list, so
        // observers still receive a value.
        pageContent.set(data.items?.mapNotNull { it.snippetData as? UniversalRvData }.orEmpty())
    }

    override fun trackDismissEvent() {
        // Reports the opening data's type, or an empty string when it has none, even if loaded
        // content was shown.
        CrystalUtils.trackEvent("UpiGenericBottomSheetDismissed", sheetData?.type.orEmpty())
    }

    /** Makes the view model of a sheet opened with [sheetData]. */
    class Factory(private val sheetData: UpiGenericBottomSheetData?) : ViewModelProvider.Factory {
        /**
         * modelClass is ignored, and this implementation is returned for any requested class.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = UpiGenericBottomSheetVMImpl(sheetData) as T
    }
}
