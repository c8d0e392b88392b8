/*
 * Builds a full-screen list with an overlay on top in code. It fills the list from a
 * BeenHereListFetcher created in onCreate for the user id in the arguments, and asks for the next
 * page whenever the list can no longer scroll down. The fetcher lives as long as the fragment,
 * while its observers are tied to the view's lifecycle. Tapping a row opens that restaurant's menu
 * screen in the dining flow. binding is set only in onCreateView, so showLoadedState must not run
 * before it.
 */
package com.application.zomato.user.profile.beenhere

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.user.cover.view.ObserverCallbackRouter
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.android.overlay.NitroOverlay
import com.application.zomato.newRestaurant.view.ResMenuCartActivity
import com.library.zomato.ordering.menucart.models.ResMenuInitModel

/** The restaurants a user (id under [KEY_USER_ID]) has been to, paged as the list scrolls. */
class BeenHereFragment : Fragment() {

    companion object {
        const val KEY_USER_ID = "USERID"

        @JvmStatic
        fun newInstance(userId: Int): BeenHereFragment =
            BeenHereFragment().apply { arguments = Bundle().apply { putInt(KEY_USER_ID, userId) } }
    }

    /** The page's views. */
    class Binding(val root: FrameLayout, val recyclerView: RecyclerView, val overlay: NitroOverlay<NitroOverlayData>)

    lateinit var binding: Binding
    var adapter: BeenHereAdapter? = null
    var listFetcher: BeenHereListFetcher? = null

    /** The same fetcher, as the empty state's refresh reaches it. */
    val positionalListFetcher: BeenHereListFetcher?
        get() = listFetcher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument, or no arguments at all, gives user id 0.
        listFetcher = BeenHereListFetcher(arguments?.getInt(KEY_USER_ID) ?: 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = FrameLayout(context)
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        root.addView(list, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        val overlay = NitroOverlay<NitroOverlayData>(context)
        // Added after the list, so the overlay draws over it.
        root.addView(overlay, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        binding = Binding(root, list, overlay)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val beenHereAdapter = BeenHereAdapter { restaurant ->
            val context = context ?: return@BeenHereAdapter
            val bundle = Bundle().apply {
                putInt("res_id", restaurant.id)
                putString("trigger_page", "been_here")
            }
            // The same bundle goes both into createIntent and into the "Init" extra.
            startActivity(ResMenuCartActivity.createIntent(context, bundle, restaurant.id, ResMenuInitModel.Flow.DINING, null).putExtra("Init", bundle))
        }
        adapter = beenHereAdapter
        binding.recyclerView.adapter = beenHereAdapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is false once the bottom is reached. Repeated calls there
                // are absorbed by fetchData, which returns while a load runs or after a short
                // page.
                if (!recyclerView.canScrollVertically(1)) listFetcher?.fetchData()
            }
        })
        val fetcher = listFetcher ?: return
        // The fetcher delivers a copy of its rows, and the adapter copies that again into its own
        // list.
        fetcher.restaurantsLiveData.observe(viewLifecycleOwner) { beenHereAdapter.setRestaurants(it) }
        fetcher.loadState.observe(viewLifecycleOwner, ObserverCallbackRouter(this, 2))
        // Runs on every view creation; the fetcher asks for the page after the rows it already
        // holds, since its start offset is the number of rows loaded so far.
        fetcher.fetchData()
    }

    /** The list has rows: the overlay goes away. */
    fun showLoadedState() {
        binding.overlay.setItem(NitroOverlayData().apply { setOverlayType(0) })
    }
}
