/*
 * Fetches the user's added places once the host activity exists, using the "Zomato" service with
 * the default query params. Each place becomes a name and locality pair, with null fields as empty
 * strings. The rows are appended after the list's existing rows, which start with the header. An
 * empty answer adds one explanatory line. A failed request or a bad reply shows a toast and leaves
 * the header alone.
 */
package com.application.zomato.activities.addedplaces

import android.os.Bundle
import android.widget.Toast
import com.application.zomato.R
import com.application.zomato.settings.generic.data.NitroListItemData
import com.application.zomato.settings.generic.data.NitroSimpleTextData
import com.application.zomato.settings.generic.fragments.ListFragment
import com.application.zomato.settings.generic.interfaces.ListEventListener
import com.application.zomato.settings.generic.interfaces.ListItemClickListener
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.commons.network.utils.NetworkUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The page header, then one row a place the user added (name and locality), loaded from the server;
 * a line says so when there are none, a toast when the load fails.
 */
class AddedPlacesFragment : ListFragment(), ListItemClickListener {

    /**
     * The fragment answers its own item clicks, and onItemClick ignores them.
     */
    override fun getClickListener(): ListEventListener = this

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        RetrofitHelper.createService(PlacesService::class.java, "Zomato")
            .getAddedPlaces(NetworkUtils.getDefaultQueryParams())
            .enqueue(object : Callback<AddedPlacesResponse> {
                override fun onResponse(call: Call<AddedPlacesResponse>, response: Response<AddedPlacesResponse>) {
                    val places = response.body()?.places
                    // A non-2xx reply or a body without places goes through the same onFailure
                    // path. For example, two places give the header plus two rows, and zero places
                    // give the header plus the empty line.
                    if (!response.isSuccessful || places == null) onFailure(call, IllegalStateException("HTTP ${response.code()}")) else showPlaces(places.map { it.name.orEmpty() to it.localityVerbose.orEmpty() })
                }

                override fun onFailure(call: Call<AddedPlacesResponse>, t: Throwable) {
                    // With no host context the fragment is detached, so the failure is dropped
                    // without a toast.
                    val context = hostContext ?: return
                    Toast.makeText(context, ResourceHelper.getString(R.string.something_went_wrong_generic), Toast.LENGTH_SHORT).show()
                }
            })
    }

    private fun showPlaces(places: List<Pair<String, String>>) {
        if (hostContext == null) return
        // Starts from a copy of the current rows, so the header stays first and the places follow
        // it.
        val shown = ArrayList(rows)
        // Each row uses id 0 and cannot be clicked, because the places are shown only.
        places.forEach { (name, locality) -> shown.add(NitroListItemData(name, locality, 0).apply { itemClickable = false }) }
        if (places.isEmpty()) shown.add(NitroSimpleTextData(ResourceHelper.getString(R.string.added_places_empty), 0))
        adapter.setData(shown)
    }

    /** The places are shown only. */
    override fun onItemClick(item: NitroListItemData?) {}
}
