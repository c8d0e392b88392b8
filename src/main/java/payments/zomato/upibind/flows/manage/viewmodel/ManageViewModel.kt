package payments.zomato.upibind.flows.manage.viewmodel

import androidx.lifecycle.LiveData
import payments.npci.CredentialListener
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import payments.zomato.upibind.flows.manage.data.ManageHeaderData
import payments.zomato.upibind.flows.manage.data.MandateGenericResponse
import payments.zomato.upibind.flows.manage.fragments.manage_upi_account.data.response.ManageUpiResponse
import payments.zomato.upibind.flows.manage.fragments.manage_upi_account.views.ManagePageType
import payments.zomato.upibind.generic.bottomsheet.data.UpiGenericBottomSheetData
import payments.zomato.upibind.generic.views.fragments.snippetfrag.UpiSnippetData

/**
 * What the UPI manage screens (manage page, autopay pages, blocked UPI IDs, snippet lists) read from and ask
 * of their shared view model. It also hears the end of the UPI PIN / credential captures started from
 * these screens.
 */
interface ManageViewModel : CredentialListener {

    /** True when a page starts loading; false when loading it failed (the screen then shows its error state). */
    val pageLoadingLD: LiveData<Boolean>

    /** The last autopay / blocked-UPI style page loaded. */
    val mandateResponse: LiveData<MandateGenericResponse>

    /** The last main manage page loaded. */
    val manageUpiResponseLD: LiveData<ManageUpiResponse>

    /** The rows of a snippet list page, a first page or one more page (see [requestType]). */
    val snippetDataLD: LiveData<UpiSnippetData>

    /** Click actions the screen has to run (open a page, a deeplink, a QR sheet...). */
    val actionLD: LiveData<ActionItemData>

    /** Generic bottom sheets the screen has to show. */
    val bottomSheetLD: LiveData<UpiGenericBottomSheetData>

    /** Alerts the screen has to show in a popup. */
    val alertLD: LiveData<AlertData?>

    /** Whether the footer's loader button shows its loader. */
    val buttonLoaderLD: LiveData<Boolean>

    /** Short messages the screen shows as a toast (a blank one shows none); each also stops the open sheet's button loader. */
    val toastLD: LiveData<String>

    /** Set when an account change (removal) went through: the screen loads its pages again. */
    val refreshLD: LiveData<Boolean>

    /** Whether the screen's full-screen loader shows (while an account change runs). */
    val loaderLD: LiveData<Boolean?>

    /** Set once UPI is deregistered: the screen closes and UPI home loads again (showing the alert, when given). */
    val pageClosedLD: LiveData<AlertData?>

    /** Headers and footers of the pages loaded so far, by the page's cache key. */
    val fetchPageCache: HashMap<String, Pair<ManageHeaderData?, MandateGenericResponse.FooterData?>>

    /** How the last snippet page was asked for: a first load or one more page. */
    val requestType: RequestType?

    /** Whether the snippet list has more pages to load. */
    val hasMoreData: Boolean

    /** The postback params of the next snippet page. */
    val loadMorePostbackParams: String?

    /** Loads the page of [pageType] for the page link [deeplink] (its query carries the page's parameters). */
    fun loadPage(pageType: ManagePageType, deeplink: String?)

    /** Loads the current page again. */
    fun reloadPage()

    /** Clears the cached pages and loads the current page again. */
    fun refreshAll()

    /** Loads a snippet page with [postbackParams]; LOAD_MORE appends to the shown list. */
    fun fetchSnippetData(postbackParams: String?, requestType: RequestType)

    /** Runs [clickAction] (nothing for null). */
    fun handleClickAction(clickAction: ActionItemData?)

    /** Keeps [clickAction] to run once the page that is being refreshed has loaded. */
    fun handleRefreshClickAction(clickAction: ActionItemData?)

    /** Asks for the QR code to share, for [amount] when given; the QR sheet is then shown. */
    fun refreshQrData(amount: String?)

    /** A one-time event (refresh, alert) has been handled by the screen. */
    fun onEventReceived()

    /** The screen has shown a loaded page: runs the action kept by [handleRefreshClickAction]. */
    fun onPageLoaded()
}
