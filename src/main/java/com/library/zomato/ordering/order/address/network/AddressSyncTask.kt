package com.library.zomato.ordering.order.address.network

import android.os.AsyncTask
import com.library.zomato.ordering.location.useraddress.UserAddressRepository

/**
 * Asks the server for the user's saved addresses again off the main thread after a local change
 * (an address deleted), so the server's cached list for the user is refreshed.
 */
@Suppress("DEPRECATION")
class AddressSyncTask : AsyncTask<Void, Void, Boolean>() {

    @Deprecated("AsyncTask")
    override fun doInBackground(vararg params: Void?): Boolean = try {
        UserAddressRepository(true).api.getAddressesViaGateway(emptyMap()).execute().isSuccessful
    } catch (e: Exception) {
        false
    }
}
