/*
 * Drives the card upgrade screen. onCreateView finds the top section, card, footer, submit button,
 * overlay and list, and wires the button to the view model. onViewCreated subscribes to the view
 * model's streams and then starts the page load. From there the fragment renders what the view
 * model posts: the card and its scale-in, the rows, the toolbar (forwarded to the host) and
 * toasts. Tapping submit only calls onSubmitClicked. The dialog comes from showConfirmation, whose
 * positive button calls upgradeCard.
 */
package com.zomato.library.editiontsp.upgrade

import com.google.android.material.bottomsheet.BottomSheetBehavior
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.viewmodels.UiActionRunnable
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zmediakit.photos.photos.view.LiveDataObserver
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.edition.confirmaddress.EditionCallbackDispatcher
import com.zomato.gamification.trivia.quiz.ObserverDispatcher
import com.zomato.library.editiontsp.EditionApiService
import com.zomato.library.editiontsp.misc.helpers.EditionAdapterHelper
import com.zomato.library.editiontsp.misc.helpers.EditionRendererHelper
import com.zomato.library.editiontsp.misc.interfaces.EditionInteractionListener
import com.zomato.library.editiontsp.misc.models.EditionCardSnippetType1Data
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.chatsdk.activities.fragments.ObserverDispatcher as ConfirmationObserver
import com.zomato.chatsdk.viewmodels.ObserverDispatcher as OverlayObserver

/**
 * The card upgrade page: the card the upgrade gives on top (it scales in once shown), the page's
 * rows, and the submit button with its footer. Submitting asks for confirmation first; the
 * upgrade's answer opens a phone verification (request code 1941, answered to the host) or runs
 * the actions that follow.
 */
class EditionCardUpgradeFragment : BaseFragment() {

    companion object {
        /**
         * Arguments start as an empty Bundle; no shown code here reads from them.
         */
        fun newInstance(): EditionCardUpgradeFragment = EditionCardUpgradeFragment().apply { arguments = Bundle() }
    }

    /** The card's views in the top section. */
    class CardViews(root: View) {
        /**
         * Each lookup may give null when the layout lacks that id, and bind then skips that view
         * through the safe calls.
         */
        val ivCardImage: ZRoundedImageView? = root.findViewById(R.id.iv_upgrade_card)
        val tvCardTitle: ZTextView? = root.findViewById(R.id.tv_upgrade_card_title)
        val tvCardSubTitle: ZTextView? = root.findViewById(R.id.tv_upgrade_card_subtitle)

        /**
         * Null data passes null on to every view instead of skipping the bind.
         */
        fun bind(data: EditionCardSnippetType1Data?) {
            ivCardImage?.setImageData(data?.cardImage)
            tvCardTitle?.setTextData(data?.topSection?.titleData)
            tvCardSubTitle?.setTextData(data?.topSection?.subtitleData)
        }
    }

    /** Gives the renderers' helper this page's list. */
    private val adapterProvider = object : EditionAdapterHelper.EditionAdapterProvider {
        // Resolves the lazy adapter when the helper asks, not at construction.
        override fun getAdapter(): UniversalAdapter = adapter
    }

    val adapter: UniversalAdapter by lazy {
        UniversalAdapter(EditionRendererHelper(EditionAdapterHelper(activity, adapterProvider)).getRenderers())
    }

    /**
     * Scoped to this fragment, so it survives configuration changes. The factory is used only when
     * none exists yet.
     */
    val viewModel: EditionCardUpgradeViewModel by lazy {
        ViewModelProvider(
            this,
            EditionCardUpgradeViewModel.Companion.Factory(RetrofitHelper.createService(EditionApiService::class.java))
        )[EditionCardUpgradeViewModel::class.java]
    }

    var interactionListener: EditionInteractionListener? = null
    var recyclerView: RecyclerView? = null
    var topSection: View? = null
    /**
     * Null when the layout has no top section, in which case card binding is skipped.
     */
    var cardView: CardViews? = null
    var footer: View? = null
    var submitButton: ZButton? = null
    var submitFooterText: ZTextView? = null
    var overlay: NitroOverlay<NitroOverlayData>? = null

    /** The view the card animation scales (the top section); its pivot anchors the scaling. */
    val animatedView: View?
        get() = topSection

    /** The behaviour of the details sheet under the card, when the page lays one out (null otherwise). */
    var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    /** The submit button, under the name the card animation reads it by. */
    val actionButton: ZButton?
        get() = submitButton


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Null when the host does not implement EditionInteractionListener, and toolbar updates
        // are then dropped.
        interactionListener = context as? EditionInteractionListener
    }

    override fun onDetach() {
        super.onDetach()
        interactionListener = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_edition_card_upgrade, container, false)
        topSection = view.findViewById(R.id.ll_upgrade_top_section)
        // CardViews searches only inside the top section, so the card's ids must live under
        // ll_upgrade_top_section.
        cardView = topSection?.let { CardViews(it) }
        footer = view.findViewById(R.id.ll_upgrade_footer)
        submitButton = view.findViewById(R.id.btn_upgrade_submit)
        submitFooterText = view.findViewById(R.id.tv_upgrade_submit_footer)
        overlay = view.findViewById(R.id.overlay_upgrade)
        recyclerView = view.findViewById(R.id.rv_upgrade)
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@EditionCardUpgradeFragment.adapter
        }
        // The listener reads the lazy view model on click, and onViewCreated has already created
        // it by then.
        submitButton?.setOnClickListener { viewModel.onSubmitClicked() }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every observer follows viewLifecycleOwner, so each is dropped with the view and added
        // again on recreation.
        viewModel.pageLD.observe(viewLifecycleOwner, EditionCallbackDispatcher(this, 17))
        viewModel.itemsLD.observe(viewLifecycleOwner, ObserverDispatcher(this, 8))
        viewModel.overlayLD.observe(viewLifecycleOwner, OverlayObserver(this, 20))
        viewModel.confirmationLD.observe(viewLifecycleOwner, ConfirmationObserver(this, 21))
        viewModel.postResponseLD.observe(viewLifecycleOwner, LiveDataObserver(this, 24))
        // Null models are skipped, so the toolbar keeps its last binding.
        viewModel.toolbarLD.observe(viewLifecycleOwner) { model -> model?.let { interactionListener?.setToolbarData(it) } }
        viewModel.topSectionLD.observe(viewLifecycleOwner) { data ->
            data ?: return@observe
            // Binding comes before the post below, so the card already shows its new content when
            // the scale-in runs.
            cardView?.bind(data)
            // The card scales in once it is laid out.
            topSection?.post(UiActionRunnable(this, 13))
        }
        viewModel.toastLD.observe(viewLifecycleOwner) { message ->
            val activity = activity ?: return@observe
            // Skips null or empty messages. It also skips any toast while the activity is
            // finishing or destroyed.
            if (!message.isNullOrEmpty() && !activity.isFinishing && !activity.isDestroyed) {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
            }
        }
        // Runs on every view creation, so a recreated view loads the page again.
        viewModel.fetchPage()
    }

    /** Asks to confirm the upgrade; [confirmationDialogCTA] confirms it and requests the upgrade. */
    fun showConfirmation(confirmationDialogCTA: String) {
        // These guards stop the dialog from being built for a detached fragment or a finishing or
        // destroyed activity. In those cases no upgrade is requested.
        if (!isAdded) return
        val activity = activity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        // The same text serves as both the message and the positive label. Only the positive
        // button calls upgradeCard, after dismissing; cancel just dismisses.
        AlertDialog.Builder(activity)
            .setMessage(confirmationDialogCTA)
            .setPositiveButton(confirmationDialogCTA) { dialog, _ ->
                dialog.dismiss()
                viewModel.upgradeCard()
            }
            .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
