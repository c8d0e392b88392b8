package com.daldelia.quickdelivery.ui.screens.gifting

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.calvizo.calvizoCommonsKit.base.constants.ScreenType
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.base.viewmodel.interfaces.ViewModelContract
import com.calvizo.calvizoCommonsKit.models.LocationAndAddress
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models.LoadingErrorOverlayDataType
import com.calvizo.commonWidgetizedUiKit.base.models.page.response.CwBasePageResponse
import com.daldelia.quickdelivery.ui.screens.gifting.models.ContactData
import com.daldelia.quickdelivery.ui.screens.gifting.models.GiftingData
import com.daldelia.quickdelivery.ui.screens.gifting.models.MessagaData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The gifting page: where the gift goes ("address" row), the recipient's phone number
 * ("recipient_number" field), the gift message ("gift_message" row, written in the gifting message
 * sheet) and the Proceed button at the end. The page is built here from the [GiftingData] it opens
 * with. Proceeding needs a recipient number of 10 digits and a delivery address; every change of
 * the details is posted on [giftingDetailsLd].
 */
class GiftingViewModel : BaseViewModel(), ViewModelContract<CwBasePageResponse> {

    var contactData: ContactData? = null
        private set

    var messageData: MessagaData? = null
        private set

    var locationAndAddress: LocationAndAddress? = null
        private set

    /** Posted whenever the recipient, the message or the address changes. */
    val giftingDetailsLd = MutableLiveData<GiftingData>()

    /** The Proceed button row, grey until proceeding is allowed. */
    private var proceedButton: UniversalRvData = proceedButtonOf(false)

    override val loadingErrorOverlayDataType = MutableLiveData<LoadingErrorOverlayDataType?>()
    override val contextProviderEvent = MutableLiveData<((FragmentActivity) -> Unit)?>()
    override val universalListUpdateEvent = MutableLiveData<((UniversalAdapter) -> Unit)?>()
    override val isDataTransformationOrErrorComplete = MutableLiveData<Boolean>()
    override val isPageRenderComplete = MutableLiveData<Boolean>()

    override fun getScreenType(): ScreenType? = null

    override fun getShimmerId(): Int? = null

    override fun getOverlaySizeType(): Int? = null

    /** The details the page opens with (from the cart); null opens it empty. */
    fun setGiftingData(data: GiftingData?) {
        contactData = data?.contactData
        messageData = data?.messageData
        locationAndAddress = data?.locationAndAddress
    }

    fun getGiftingData(): GiftingData = GiftingData(contactData, messageData, locationAndAddress)

    /** A phone number of 10 digits and an address to deliver to. */
    fun isProceedEnabled(): Boolean {
        val number = contactData?.phoneNumber?.filter { it.isDigit() }.orEmpty()
        return number.length == PHONE_NUMBER_LENGTH && locationAndAddress?.address != null
    }

    /** Makes the Proceed button match [isProceedEnabled] (green or grey). */
    fun updateProceedButtonData() {
        val updated = proceedButtonOf(isProceedEnabled())
        val old = proceedButton
        proceedButton = updated
        universalListUpdateEvent.value = { adapter ->
            val index = adapter.items.indexOfFirst { it === old }
            if (index >= 0) adapter.updateItem(index, updated)
        }
    }

    fun onContactChanged(phoneNumber: String?) {
        contactData = ContactData(phoneNumber)
        if (!isProceedEnabled()) updateProceedButtonData()
        giftingDetailsLd.value = getGiftingData()
    }

    fun onMessageChanged(message: MessagaData) {
        messageData = message
        fetchInitialData()
        giftingDetailsLd.value = getGiftingData()
    }

    override fun fetchInitialData() {
        val address = locationAndAddress?.address
        val rows = listOf<UniversalRvData>(
            GiftingTransformationHelper.createCrystalSnippet(
                title = "Delivering to",
                subtitle = address?.address ?: "Select the recipient's address",
                footerText = address?.landmark,
                imageUrl = null,
                actionUrl = ACTION_CHANGE_ADDRESS,
                identificationId = ADDRESS_ID,
                buttonText = if (address != null) "Change" else "Select",
            ),
            GiftingTransformationHelper.createTextField(
                title = "Recipient's phone number",
                maxLength = PHONE_NUMBER_LENGTH,
                hint = contactData?.phoneNumber ?: "10 digit mobile number",
                id = RECIPIENT_NUMBER_ID,
                description = "We will share the delivery updates with them",
            ),
            GiftingTransformationHelper.createCrystalSnippet(
                title = "Gift message",
                subtitle = messageData?.message ?: "Add a message for your loved one",
                footerText = messageData?.senderName?.let { "From $it" },
                imageUrl = null,
                actionUrl = ACTION_EDIT_MESSAGE,
                identificationId = MESSAGE_ID,
                buttonText = if (messageData != null) "Edit" else "Add",
            ),
        )
        proceedButton = proceedButtonOf(isProceedEnabled())
        val page = rows + proceedButton
        universalListUpdateEvent.value = { adapter -> adapter.setItems(page) }
        loadingErrorOverlayDataType.value = LoadingErrorOverlayDataType.getContentData(getScreenType())
        isDataTransformationOrErrorComplete.value = true
    }

    override fun onPageRenderComplete() {
        isPageRenderComplete.value = true
    }

    /** The address picked on the app's location page (the address row's button) becomes the gift's address. */
    override fun onAddressChange(locationAndAddress: LocationAndAddress) {
        this.locationAndAddress = locationAndAddress
        fetchInitialData()
        giftingDetailsLd.value = getGiftingData()
    }

    override fun onUserAccessTokenRefresh() {}

    override fun onUserLogout() {}

    override fun onExpressEtaUpdated() {}

    private fun proceedButtonOf(enabled: Boolean): UniversalRvData =
        GiftingTransformationHelper.createDoneButtonSnippet(
            text = "Proceed",
            backgroundColor = if (enabled) GiftingTransformationHelper.greenColor else GiftingTransformationHelper.greyColor,
        )

    companion object {
        const val ADDRESS_ID = "address"
        const val RECIPIENT_NUMBER_ID = "recipient_number"
        const val MESSAGE_ID = "gift_message"
        const val ACTION_CHANGE_ADDRESS = "change_address"
        const val ACTION_EDIT_MESSAGE = "edit_message"
        const val PHONE_NUMBER_LENGTH = 10
    }
}
