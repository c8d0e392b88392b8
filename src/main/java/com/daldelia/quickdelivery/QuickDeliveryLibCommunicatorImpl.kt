package com.daldelia.quickdelivery

import androidx.lifecycle.MutableLiveData
import android.content.Context
import com.calvizo.calvizoCommonsKit.utils.address.constants.AddressSelectionType

/**
 * What the library asks of the host from its own screens (address selection, login) and what
 * the host tells the library (logout).
 */
object QuickDeliveryLibCommunicatorImpl {

    /**
     * What the host tells the library's open screens; each event makes the listings redraw their
     * rows (for example the cart quantities after a logout emptied the cart).
     */
    @JvmStatic
    val events: MutableLiveData<Any?> = MutableLiveData()

    /**
     * Opens the host's address selection; without a type the host's default flow opens.
     */
    @JvmStatic
    @JvmOverloads
    fun openAddressSelection(activityContext: Context, addrType: AddressSelectionType? = null) {
        val callbacks = QuickDeliveryLib.getCallbacks()
        if (addrType != null) {
            callbacks.openAddressSelection(activityContext, addrType)
        } else {
            callbacks.openDefaultAddressSelection(activityContext)
        }
    }

    @JvmStatic
    fun openLogin() {
        QuickDeliveryLib.getCallbacks().openLogin()
    }

    /**
     * The user logged out of the host: the cart belonged to that user, so it is emptied.
     */
    @JvmStatic
    fun onLogout() {
        QuickDeliveryLib.getCartManager().clearCart()
        events.postValue(Unit)
    }
}
