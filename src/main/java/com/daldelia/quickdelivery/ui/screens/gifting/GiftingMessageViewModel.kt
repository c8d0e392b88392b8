package com.daldelia.quickdelivery.ui.screens.gifting

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.calvizo.calvizoCommonsKit.base.constants.ScreenType
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.base.viewmodel.interfaces.ViewModelContract
import com.calvizo.calvizoCommonsKit.models.LocationAndAddress
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models.LoadingErrorOverlayDataType
import com.calvizo.commonWidgetizedUiKit.base.models.page.response.CwBasePageResponse
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The gifting message sheet's form: a message field ("edit_message") and a sender name field
 * ("sender_name"), each 2 to 30 characters, followed by the page-level footers (the Done button).
 * The page is built here, not fetched. What the user types comes back through [message] and
 * [senderName], which the sheet watches through [messageLd] and [senderNameLd].
 */
class GiftingMessageViewModel : BaseViewModel(), ViewModelContract<CwBasePageResponse> {

    /** The message typed so far; null until the user types one. */
    var message: String? = null
        set(value) {
            field = value
            messageLd.value = value.orEmpty()
        }

    /** The sender name typed so far; null until the user types one. */
    var senderName: String? = null
        set(value) {
            field = value
            senderNameLd.value = value.orEmpty()
        }

    /** The message field's text, empty once cleared. */
    val messageLd = MutableLiveData<String>()

    /** The sender name field's text, empty once cleared. */
    val senderNameLd = MutableLiveData<String>()

    /**
     * The rows shown below the form (the Done button). Set by the sheet as the inputs change; shown
     * on the next [onPageRenderComplete].
     */
    var pageLevelFooters: List<UniversalRvData>? = listOf(
        GiftingTransformationHelper.createDoneButtonSnippet(
            text = "Done",
            backgroundColor = GiftingTransformationHelper.greyColor,
        )
    )

    /** How many footer rows the list shows now, at its end. */
    private var shownFooterCount = 0

    override val loadingErrorOverlayDataType = MutableLiveData<LoadingErrorOverlayDataType?>()
    override val contextProviderEvent = MutableLiveData<((FragmentActivity) -> Unit)?>()
    override val universalListUpdateEvent = MutableLiveData<((UniversalAdapter) -> Unit)?>()
    override val isDataTransformationOrErrorComplete = MutableLiveData<Boolean>()
    override val isPageRenderComplete = MutableLiveData<Boolean>()

    override fun getScreenType(): ScreenType? = null

    override fun getShimmerId(): Int? = null

    override fun getOverlaySizeType(): Int? = null

    /** Shows the two form fields; the footers follow once the list has laid them out. */
    override fun fetchInitialData() {
        val fields = listOf<UniversalRvData>(
            GiftingTransformationHelper.createTextField(
                title = "Message",
                maxLength = MAX_LENGTH,
                hint = "Write a message for your loved one",
                id = MESSAGE_FIELD_ID,
                description = "2 to 30 characters",
            ),
            GiftingTransformationHelper.createTextField(
                title = "From",
                maxLength = MAX_LENGTH,
                hint = "Your name",
                id = SENDER_NAME_FIELD_ID,
                description = "2 to 30 characters",
            ),
        )
        shownFooterCount = 0
        universalListUpdateEvent.value = { adapter -> adapter.setItems(fields) }
        loadingErrorOverlayDataType.value = LoadingErrorOverlayDataType.getContentData(getScreenType())
        isDataTransformationOrErrorComplete.value = true
    }

    /**
     * The list has laid the page out, or the footers changed: the footer rows at the end of the
     * list are replaced by [pageLevelFooters]. The form fields above them are left as they are, so
     * what the user typed stays. The swap is posted: the fields report their text while the list
     * binds them, and the list takes no changes until that layout is done.
     */
    override fun onPageRenderComplete() {
        val footers = pageLevelFooters.orEmpty()
        universalListUpdateEvent.postValue { adapter ->
            val count = shownFooterCount.coerceAtMost(adapter.itemCount)
            if (count > 0) {
                adapter.removeItems(adapter.itemCount - count, count)
            }
            adapter.addItems(footers)
            shownFooterCount = footers.size
        }
        isPageRenderComplete.value = true
    }

    /** The form does not depend on the address, the login or the ETA: nothing to reload. */
    override fun onAddressChange(locationAndAddress: LocationAndAddress) {}

    override fun onUserAccessTokenRefresh() {}

    override fun onUserLogout() {}

    override fun onExpressEtaUpdated() {}

    companion object {
        const val MESSAGE_FIELD_ID = "edit_message"
        const val SENDER_NAME_FIELD_ID = "sender_name"
        const val MAX_LENGTH = 30
    }
}
