/*
 * Sends a new place from the settings-style form built by AddPlaceActivity. On a submit tap it
 * finds the name and address items among the adapter's rows by id. A blank name gets an error
 * message on its field, that row is redrawn and nothing is sent. Otherwise both values are trimmed
 * and posted through PlacesService with the default query params. A 2xx reply shows a thanks toast
 * and finishes the activity. Any other reply or failure shows a generic toast, and the form stays
 * as typed for a retry.
 */
package com.application.zomato.activities.addplace

import android.widget.Toast
import com.application.zomato.R
import com.application.zomato.activities.addedplaces.PlacesService
import com.application.zomato.settings.generic.data.EditTextItem
import com.application.zomato.settings.generic.data.NitroListItemData
import com.application.zomato.settings.generic.fragments.ListFragment
import com.application.zomato.settings.generic.interfaces.EditTextListener
import com.application.zomato.settings.generic.interfaces.ListEventListener
import com.application.zomato.settings.generic.interfaces.ListItemClickListener
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.commons.network.utils.NetworkUtils
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The add-a-place form: the name and address fields and the submit button (ids in [AddPlaceActivity]).
 * A blank name is marked on its field and nothing is sent; a sent place is thanked for and the page closes.
 */
class AddPlaceFragment : ListFragment(), ListItemClickListener, EditTextListener {

    override fun getClickListener(): ListEventListener = this

    /** The typed text is kept in the field's item by the adapter; a typed name clears its mark. */
    override fun onTextChanged(item: EditTextItem?, text: String?) {
        // Only clears the mark; a blank edit leaves it in place until the next submit checks
        // again.
        if (item != null && item.showErrorMessage && !text.isNullOrBlank()) item.showErrorMessage = false
    }

    override fun onItemClick(item: NitroListItemData?) {
        // Taps on rows other than submit, or a null item, do nothing.
        if (item?.id != AddPlaceActivity.ID_SUBMIT) return
        val fields = adapter.menuTracker.filterIsInstance<EditTextItem>()
        // Without a name field there is nothing to check, so the tap is ignored.
        val name = fields.firstOrNull { it.id == AddPlaceActivity.ID_NAME } ?: return
        // A missing address field becomes an empty string, and a blank address is still sent.
        val address = fields.firstOrNull { it.id == AddPlaceActivity.ID_ADDRESS }?.enteredText.orEmpty()
        // Text made only of spaces counts as blank, so "  " marks the field.
        if (name.enteredText.isBlank()) {
            name.showErrorMessage = true
            name.errorMessageText = ResourceHelper.getString(R.string.name_cant_blank)
            // Redraws only the name row so the message shows without rebuilding the list.
            adapter.notifyItemChanged(adapter.menuTracker.indexOf(name))
            return
        }
        // Both values are trimmed, so " Cafe " is sent as "Cafe".
        RetrofitHelper.createService(PlacesService::class.java, "Zomato")
            .addPlace(name.enteredText.trim(), address.trim(), NetworkUtils.getDefaultQueryParams())
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    // A non-2xx reply is handled as a failure, so the page stays open.
                    if (!response.isSuccessful) return onFailure(call, IllegalStateException("HTTP ${response.code()}"))
                    // If the fragment has left its activity by now, neither the toast nor the
                    // finish happens.
                    val activity = activity ?: return
                    Toast.makeText(activity, ResourceHelper.getString(R.string.add_place_sent), Toast.LENGTH_SHORT).show()
                    activity.finish()
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    val context = hostContext ?: return
                    Toast.makeText(context, ResourceHelper.getString(R.string.something_went_wrong_generic), Toast.LENGTH_SHORT).show()
                }
            })
    }
}
