/*
 * Hosts a polled legacy status page. onCreate finds the views, builds a LegacyEditionPoller from
 * the intent's endpoint and request map through its factory, wires both buttons, and starts
 * polling with this activity as lifecycle owner. Each page the poller maps out is bound by
 * bindPage, which also stores the button actions on the view model. The buttons read those actions
 * when tapped, so they run the latest page's actions. Loading and error states reach the screen
 * only through the overlay, and the last bound page stays behind it.
 */
package com.zomato.edition.poller.legacy

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import com.application.zomato.R
import com.library.zomato.ordering.feed.model.action.FeedActionHelper
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.library.editiontsp.misc.EditionTSPUtils
import com.zomato.library.editiontsp.misc.helpers.EditionBaseActivity
import com.zomato.library.editiontsp.misc.views.EditionToolbar
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type45.ZV2ImageTextSnippetType45

/**
 * A status page that polls its server page until it is final: the status header, title, subtitle,
 * image or animation, a description button, a card and a bottom button, all as the last polled page
 * says. The intent names the page ("key_poller_endpoint") and what is posted to it
 * ("key_request_map").
 */
open class EditionLegacyPollerActivity : EditionBaseActivity() {

    lateinit var viewModel: LegacyEditionPoller

    var overlay: NitroOverlay<NitroOverlayData>? = null
    var titleView: ZTextView? = null
    var subtitleView: ZTextView? = null
    var descriptionButton: ZButton? = null
    var bottomButton: ZButton? = null
    var snippetView: ZV2ImageTextSnippetType45? = null
    var lottieView: LottieAnimationView? = null
    var statusImageView: ImageView? = null

    /**
     * Throws if called before onCreate sets viewModel, because the field is lateinit.
     */
    fun getPollerViewModel(): LegacyEditionPoller = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edition_legacy_poller)
        toolbar = findViewById(R.id.toolbar_edition_legacy_poller)
        overlay = findViewById(R.id.overlay_edition_legacy_poller)
        titleView = findViewById(R.id.tv_edition_legacy_poller_title)
        subtitleView = findViewById(R.id.tv_edition_legacy_poller_subtitle)
        descriptionButton = findViewById(R.id.btn_edition_legacy_poller_description)
        bottomButton = findViewById(R.id.btn_edition_legacy_poller_bottom)
        snippetView = findViewById(R.id.snippet_edition_legacy_poller)
        lottieView = findViewById(R.id.lottie_edition_legacy_poller)
        statusImageView = findViewById(R.id.iv_edition_legacy_poller_status)

        toolbar?.setInteraction(object : EditionToolbar.Interaction {
            override fun onBack() = finish()
        })
        toolbar?.setBackIcon()

        val endpoint = intent.getStringExtra("key_poller_endpoint").orEmpty()
        @Suppress("UNCHECKED_CAST")
        val requestMap = intent.getSerializableExtra("key_request_map") as? HashMap<String, Any> ?: HashMap()
        viewModel = ViewModelProvider(this, LegacyEditionPoller.Factory(endpoint, requestMap))
            .get(LegacyEditionPoller::class.java)

        descriptionButton?.setOnClickListener { runAction(viewModel.buttonClickAction) }
        bottomButton?.setOnClickListener { runAction(viewModel.bottomButtonClickAction) }

        viewModel.overlayData.observe(this) { EditionTSPUtils.showOverlayFullSize(overlay, it) }
        // Error and loading results map to null and are skipped, so the previous page stays on
        // screen.
        viewModel.pollData.observe(this) { data -> data?.let { bindPage(it) } }
        viewModel.startPolling(this)
    }

    private fun runAction(action: ActionItemData?) {
        // Null actions, and taps or next actions that arrive while the screen is closing, are
        // dropped; if the phone verification listener is null, every other action is dropped too.
        if (action == null || isFinishing || isDestroyed) return
        FeedActionHelper.phoneVerificationListener?.handleClickAction(this, action, true)
    }

    /** Shows [data]; its next action, if any, runs once the page is bound. */
    open fun bindPage(data: EditionLegacyPollerData) {
        toolbar?.setToolbarTitle(ZTextData.create(25, data.statusHeader))
        ViewUtils2.applyZTextDataDefaults(titleView, ZTextData.create(13, data.statusTitle))
        ViewUtils2.applyZTextDataDefaults(subtitleView, ZTextData.create(13, data.statusSubTitle))
        viewModel.buttonClickAction = data.buttonDescription?.clickAction
        descriptionButton?.setButtonData(data.buttonDescription, R.dimen.dimen_0)

        val snippetData = data.snippetType45Data
        if (snippetData != null) {
            snippetView?.visibility = View.VISIBLE
            // This changes the polled data object itself: its corner radius is set to this
            // dimension resource before the snippet view reads it.
            snippetData.cornerRadius = R.dimen.sushi_spacing_base
            snippetView?.setData(snippetData)
        } else {
            snippetView?.visibility = View.GONE
        }

        // A page without an animation url keeps whatever animation was loaded before; only the
        // visibility follows this page.
        data.loaderAnimation?.animationData?.url?.let { lottieView?.setAnimationFromUrl(it) }
        // Only an explicit true shows the animation; false or a missing flag hides it.
        lottieView?.visibility = if (data.showLottie == true) View.VISIBLE else View.GONE

        val statusImage = data.statusImage
        if (statusImage != null) {
            statusImageView?.visibility = View.VISIBLE
            ViewUtils2.loadImage(statusImageView, statusImage)
        } else {
            statusImageView?.visibility = View.GONE
        }

        viewModel.bottomButtonClickAction = data.buttonBottom?.clickAction
        bottomButton?.setButtonData(data.buttonBottom, R.dimen.dimen_0)

        // Runs after the views are set, for every bound page that carries one, so a later poll
        // that returns the same next action runs it again.
        data.nextActionItem?.let { runAction(it) }
    }
}
