package com.zomato.library.editiontsp.misc.interfaces

import com.zomato.library.editiontsp.misc.models.EditionActionItemData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.library.editiontsp.misc.models.EditionAPIData
import com.zomato.library.editiontsp.misc.models.FormValidationData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * What an edition list page (a full page or a bottom sheet) reads from its view model: the page's
 * rows, buttons and footer, the overlay state, and what follows a submit. The page sets
 * [requestParams] or [preloadedData] first, then loads with [getPageDetails] or
 * [setPreloadedDataToPage].
 */
interface EditionListViewModelContract {

    /** The result of checking the form rows on submit when some row is invalid. */
    val validationFormLD: MutableLiveData<FormValidationData>

    var closeButtonData: ButtonData?

    /** A response handed over by the opener; when set it is shown instead of fetching the page. */
    var preloadedData: EditionBaseResponse?

    /** Where and how the filled form is posted. */
    var submitAPIData: EditionAPIData?

    var submitButtonData: ButtonData?

    /** The submit call named by the page response. */
    val submitPayloadLD: LiveData<out EditionAPIData?>

    /** The body sent with the page request. */
    var requestParams: String?

    /** Fetches the page. */
    fun getPageDetails()

    /** Shows [preloadedData] as the page. */
    fun setPreloadedDataToPage()

    val closeButtonLD: LiveData<out ButtonData?>

    /** The rows of the page. */
    val pageListLD: LiveData<out List<UniversalRvData>?>

    /** Checks the form rows of [list] and posts them when they are all valid. */
    fun postPageDetails(list: List<UniversalRvData>)

    /** Checks and posts the rows the page shows now ([pageListLD]). */
    fun postSubmit() = postPageDetails(pageListLD.value.orEmpty())

    val submitFooterLD: LiveData<out TextData?>

    /** The message to show once the form is posted. */
    val showToastLD: LiveData<out String?>

    val submitButtonLD: LiveData<out ButtonData?>

    /** The action to run once the form is posted. */
    val nextActionLD: LiveData<out EditionActionItemData?>

    /** The loading and error overlay of the page. */
    val overlayLD: LiveData<NitroOverlayData>
}
