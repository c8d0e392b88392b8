/*
 * A Retrofit callback that first checks whether the activity is finishing or destroyed before
 * touching the UI. It then either opens a plain-text share chooser or falls back to a toast.
 */
package com.library.zomato.ordering.order.address.ui

import android.content.Intent
import android.widget.Toast
import com.application.zomato.R
import com.library.zomato.ordering.location.useraddress.AddressShareResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The answer to sharing the saved address [addressId]: its message is handed to the share sheet
 * of [activity]; a failure shows a toast.
 */
class AddressActionCallback(
    private val activity: UserAddressesActivity,
    private val addressId: Int,
) : Callback<AddressShareResponse> {

    override fun onResponse(call: Call<AddressShareResponse>, response: Response<AddressShareResponse>) {
        // The answer can arrive after the screen has closed, and starting an activity or showing a
        // toast would then act on a dead activity.
        if (activity.isFinishing || activity.isDestroyed) return
        val message = response.body()?.sharingMsg
        // An HTTP success with a null or empty sharing message also counts as an error; the
        // server's message, if there is one, becomes the toast text.
        if (!response.isSuccessful || message.isNullOrEmpty()) {
            showError(response.body()?.message)
            return
        }
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, message)
        activity.startActivity(Intent.createChooser(intent, null))
    }

    /**
     * A network or parsing failure has no body, so the toast shows the generic retry string.
     */
    override fun onFailure(call: Call<AddressShareResponse>, t: Throwable) {
        if (activity.isFinishing || activity.isDestroyed) return
        showError(null)
    }

    private fun showError(message: String?) {
        Toast.makeText(activity, message ?: activity.getString(R.string.error_try_again), Toast.LENGTH_SHORT).show()
    }
}
