/*
 * Builds the events screen in code: a title, a RecyclerView of event rows and a retry footer in a
 * vertical layout, with a NitroOverlay over all of it. An EventsRepository for the optional
 * "ctl_id" extra feeds its resourceLiveData into the EventsViewModel, which fills the
 * EventsAdapter. The view model calls back through the Listener methods here to set the title,
 * show or hide the overlay and show the footer. More pages are requested on reaching the end of
 * the list, from a footer tap and from the overlay's retry.
 */
package com.application.zomato.search.events

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.camera2.internal.ObserverDispatcher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.search.events.viewModel.EventsAdapter
import com.application.zomato.search.events.viewModel.EventsRepository
import com.application.zomato.search.events.viewModel.EventsViewModel
import com.library.zomato.ordering.utils.AtomicUiProviders
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZTextView

/** The events around the user, or of the collection under "ctl_id", loaded as the list scrolls. */
class EventListActivity : AppCompatActivity(), EventsViewModel.Listener {

    private lateinit var viewModel: EventsViewModel
    private var titleView: ZTextView? = null
    private var overlay: NitroOverlay<NitroOverlayData>? = null
    private var footerView: ZTextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val spacing = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        // Taps on events and collections open their deeplink through the navigation provider; null
        // or empty links are ignored.
        val adapter = EventsAdapter { link ->
            if (!link.isNullOrEmpty()) AtomicUiProviders.navigationProvider?.openDeeplink(this, link)
        }
        val repository = EventsRepository(intent?.getStringExtra("ctl_id"))
        viewModel = EventsViewModel(repository, adapter)
        viewModel.listener = this

        val root = FrameLayout(this)
        val content = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val title = ZTextView(this).apply { setPadding(spacing, spacing, spacing, spacing) }
        content.addView(title)
        val list = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@EventListActivity)
            this.adapter = adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Loads more only while the footer state is 0, so state 1, which shows the
                    // retry footer, stops the scroll trigger until a footer tap resets it.
                    if (!recyclerView.canScrollVertically(1) && viewModel.footerState == 0) viewModel.loadMore()
                }
            })
        }
        // A height of 0 with weight 1 lets the list fill the space left between the title and the
        // footer.
        content.addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        val footer = ZTextView(this).apply {
            visibility = View.GONE
            setPadding(spacing, spacing, spacing, spacing)
            text = ResourceHelper.getString(R.string.something_went_wrong_generic)
            setOnClickListener {
                // Resets the footer state to 0, which the scroll listener requires, before loading
                // again.
                viewModel.setFooterState(0)
                viewModel.loadMore()
            }
        }
        content.addView(footer)
        root.addView(content, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        val nitroOverlay = NitroOverlay<NitroOverlayData>(this)
        nitroOverlay.setOverlayClickInterface(object : BaseNitroOverlay.OverlayRetryListener {
            override fun onOverlayRetry(nitroOverlayData: NitroOverlayData?) {
                viewModel.loadMore()
            }
        })
        root.addView(nitroOverlay, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        setContentView(root)
        titleView = title
        overlay = nitroOverlay
        footerView = footer

        // Observed with the activity as owner, so values posted before the activity starts reach
        // the view model only as the latest one, once it starts.
        repository.resourceLiveData.observe(this, ObserverDispatcher(viewModel, 16))
        // Runs after the observer is registered, so this first load's states go through it.
        viewModel.loadMore()
    }

    override fun onDataLoaded() {
        overlay?.visibility = View.GONE
    }

    override fun setTitle(title: String) {
        titleView?.text = title
    }

    override fun showOverlay(overlayData: NitroOverlayData) {
        // Overlay type 0 hides the overlay; any other type shows it with the given data.
        overlay?.visibility = if (overlayData.overlayType == 0) View.GONE else View.VISIBLE
        overlay?.setItem(overlayData)
    }

    override fun onFooterStateChanged(state: Int) {
        // Only footer state 1 shows the footer.
        footerView?.visibility = if (state == 1) View.VISIBLE else View.GONE
    }
}
