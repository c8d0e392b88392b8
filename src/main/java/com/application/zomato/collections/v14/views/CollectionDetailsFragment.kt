/*
 * Builds its view in code: a RecyclerView of snippet rows under a NitroOverlay that fills the same
 * frame. In onCreate it constructs its own CollectionDetailsViewModel directly from the serialized
 * bundle argument. It observes rows, overlay state and scroll requests with the view lifecycle,
 * and starts the fetch each time its view is created. Scrolling reports an alpha to
 * toolbarAlphaListener, which the host activity sets.
 */
package com.application.zomato.collections.v14.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.brandreferral.view.ObserverDispatcher
import com.application.zomato.collections.v14.models.CollectionBundleDataClass
import com.application.zomato.collections.v14.viewmodel.CollectionDetailsViewModel
import com.library.zomato.ordering.utils.SnippetRendererProvider
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/** The restaurants of a collection; the page's scroll moves the host's toolbar from clear to solid. */
class CollectionDetailsFragment : Fragment() {

    companion object {
        const val KEY_BUNDLE = "TRIGGER_COLLECTION_DATA_BUNDLE_CLASS"

        @JvmStatic
        fun newInstance(bundle: CollectionBundleDataClass?): CollectionDetailsFragment =
            CollectionDetailsFragment().apply { arguments = Bundle().apply { putSerializable(KEY_BUNDLE, bundle) } }

        /** Scrolls the list to the row the view model asks for (an Int position; anything else is ignored). */
        @JvmStatic
        fun handleScrollToPositionRequests(fragment: CollectionDetailsFragment, value: Any?) {
            val position = value as? Int ?: return
            // Positions outside the adapter are dropped, e.g. 10 when there are 4 rows, or -1.
            if (position >= 0 && position < fragment.adapter.itemCount) {
                fragment.recyclerView?.smoothScrollToPosition(position)
            }
        }
    }

    lateinit var collectionDetailsViewModel: CollectionDetailsViewModel
    /**
     * Created with the fragment, so it outlives each view; onDestroyView drops only the views.
     */
    val adapter = UniversalAdapter(SnippetRendererProvider.getRenderers(null))
    var recyclerView: RecyclerView? = null
    var overlay: NitroOverlay<NitroOverlayData>? = null

    /** Hears how far the list has scrolled, as an alpha from 0 (top) to 1. */
    var toolbarAlphaListener: ((Float) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        collectionDetailsViewModel = CollectionDetailsViewModel(arguments?.getSerializable(KEY_BUNDLE) as? CollectionBundleDataClass)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = FrameLayout(context)
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@CollectionDetailsFragment.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Alpha reaches 1 after scrolling a third of the list's height. With a 1500 px
                    // list the range is 500, so an offset of 250 gives 0.5 and any offset past 500
                    // gives 1.
                    val offset = recyclerView.computeVerticalScrollOffset().toFloat()
                    // coerceAtLeast(1) keeps a list that is not yet laid out (height 0) from
                    // dividing by zero.
                    val range = (recyclerView.height / 3).coerceAtLeast(1)
                    toolbarAlphaListener?.invoke((offset / range).coerceIn(0f, 1f))
                }
            })
        }
        root.addView(list, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        val nitroOverlay = NitroOverlay<NitroOverlayData>(context)
        root.addView(nitroOverlay, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        recyclerView = list
        overlay = nitroOverlay
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Retry goes through the same fetchData, which sets the pre-call overlay again before the
        // request.
        overlay?.setOverlayClickInterface(object : BaseNitroOverlay.OverlayRetryListener {
            override fun onOverlayRetry(nitroOverlayData: NitroOverlayData?) {
                collectionDetailsViewModel.fetchData()
            }
        })
        collectionDetailsViewModel.itemsLD.observe(viewLifecycleOwner) { adapter.setItems(it) }
        collectionDetailsViewModel.overlayLD.observe(viewLifecycleOwner) { overlay?.setItem(it) }
        collectionDetailsViewModel.scrollToPositionLD.observe(viewLifecycleOwner, ObserverDispatcher(this, 1))
        // Called on every view creation, so returning from the back stack reloads the page.
        collectionDetailsViewModel.fetchData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no views between onDestroyView and the next onCreateView;
        // the scroll handler reaches recyclerView only through a safe call.
        recyclerView = null
        overlay = null
    }
}
