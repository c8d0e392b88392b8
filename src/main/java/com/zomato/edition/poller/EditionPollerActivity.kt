/*
 * Hosts a polled edition page. onCreate finds the views, builds the view model through a factory
 * around an EditionPollerRepo for the intent's endpoint, and observes its live data; only then
 * does it start polling. The list comes through pollStatus, the footer and button through
 * pollState, a page's next action through pollResponseLD, and loading or errors through the
 * overlay. The submit button reads the view model's clickAction when it is tapped, so it runs
 * whatever the latest bottom section set.
 */
package com.zomato.edition.poller

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.feed.model.action.FeedActionHelper
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.library.editiontsp.misc.EditionTSPUtils
import com.zomato.library.editiontsp.misc.helpers.EditionBaseActivity
import com.zomato.library.editiontsp.misc.helpers.EditionRendererHelper
import com.zomato.library.editiontsp.misc.models.EditionActionItemData
import com.zomato.library.editiontsp.misc.models.EditionBottomSectionData
import com.zomato.library.editiontsp.misc.views.EditionToolbar
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/**
 * An edition page that polls its server page until it is final (the KYC status page, say): the
 * page's list, a footer line and a submit button, as the last polled page says. The intent names
 * the page ("key_poller_endpoint") and what is posted to it ("key_request_map").
 */
open class EditionPollerActivity : EditionBaseActivity() {

    /**
     * Set in onCreate; reading it, or pollerViewModel, before then throws, because the field is
     * lateinit.
     */
    lateinit var viewModel: EditionPollerViewModel

    /** [viewModel], under the name some handlers read it by. */
    val pollerViewModel: EditionPollerViewModel
        get() = viewModel

    var recyclerView: RecyclerView? = null
    var loaderView: ProgressBar? = null
    var nitroOverlay: NitroOverlay<NitroOverlayData>? = null
    var titleView: ZTextView? = null
    var submitButton: ZButton? = null

    /**
     * Built on first access, which is onCreate attaching it to the list, with the renderers that
     * EditionRendererHelper supplies.
     */
    val adapter: UniversalAdapter by lazy { UniversalAdapter(EditionRendererHelper().getRenderers()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edition_poller)
        toolbar = findViewById(R.id.toolbar_edition)
        recyclerView = findViewById(R.id.rv_edition_poller)
        loaderView = findViewById(R.id.loader_edition_poller)
        nitroOverlay = findViewById(R.id.overlay_edition_poller)
        titleView = findViewById(R.id.tv_edition_poller_footer)
        submitButton = findViewById(R.id.btn_edition_poller_submit)

        toolbar?.setInteraction(object : EditionToolbar.Interaction {
            override fun onBack() = finish()
        })
        toolbar?.setBackIcon()
        recyclerView?.layoutManager = LinearLayoutManager(this)
        recyclerView?.adapter = adapter

        // A missing endpoint becomes an empty string, and a missing or non-map request extra
        // becomes an empty map, so setup carries on either way.
        val endpoint = intent.getStringExtra("key_poller_endpoint").orEmpty()
        @Suppress("UNCHECKED_CAST")
        val requestMap = intent.getSerializableExtra("key_request_map") as? HashMap<String, Any> ?: HashMap()
        // The factory receives only the repo, which holds this activity as lifecycle owner and the
        // endpoint; the request map is handed to the view model separately, just before polling
        // starts.
        viewModel = ViewModelProvider(
            this,
            EditionPollerViewModel.Companion.ViewModelFactory(EditionPollerRepo(this, endpoint))
        ).get(EditionPollerViewModel::class.java)

        submitButton?.setOnClickListener { onSubmitClicked() }

        // The overlay shows the loading and the error itself; the page's own loader would spin behind its Retry.
        viewModel.overlayData.observe(this) { loaderView?.visibility = View.GONE; nitroOverlay?.setItem(it) }
        // Only list values are shown; any other value leaves both the adapter and the loader as
        // they were.
        viewModel.pollStatus.observe(this) { items ->
            (items as? List<*>)?.let {
                loaderView?.visibility = View.GONE
                adapter.setItems(it)
            }
        }
        viewModel.pollState.observe(this) { (it as? EditionBottomSectionData)?.let { section -> bindBottomSection(section) } }
        // A page with a next action has it run at once through the phone verification listener, if
        // one is set; a page without one does nothing here.
        viewModel.pollResponseLD.observe(this) { pollable ->
            (pollable as? EditionPollable)?.nextActionItem?.let {
                FeedActionHelper.phoneVerificationListener?.handleAction(this, it, true)
            }
        }

        viewModel.requestBody = requestMap
        viewModel.startPolling()
    }

    /** The footer line over its background and the submit button; the button then runs the section's action. */
    open fun bindBottomSection(section: EditionBottomSectionData) {
        // A section that arrives after the screen has begun to close is dropped.
        if (isFinishing || isDestroyed) return
        submitButton?.setButtonData(section.buttonData, R.dimen.dimen_0)
        ViewUtils2.applyZTextDataDefaults(titleView, ZTextData.create(23, section.titleBgModel?.title))
        titleView?.setBackgroundColor(
            ViewUtils2.getColorFromData(this, section.titleBgModel?.bgColor)
                ?: ContextCompat.getColor(this, R.color.color_transparent)
        )
        // When the button has an edition action item, that wins over its plain click action; if
        // both are null, taps on submit do nothing.
        viewModel.clickAction = section.buttonData?.editionActionItemData ?: section.buttonData?.clickAction
    }

    private fun onSubmitClicked() {
        val action = viewModel.clickAction ?: return
        // Edition action items go to EditionTSPUtils; any other action goes to the phone
        // verification listener and is dropped if that listener is null.
        if (action is EditionActionItemData) {
            EditionTSPUtils.handleActionItem(this, action)
        } else {
            FeedActionHelper.phoneVerificationListener?.handleClickAction(this, action, true)
        }
    }
}
