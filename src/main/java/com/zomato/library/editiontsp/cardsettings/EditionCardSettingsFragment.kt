/*
 * Card settings form screen. The view model's page drives the list, toolbar and submit button. A
 * single overlay LiveData carries loading, the page error with retry, or nothing. The view model
 * sends the form values last stored with setHashmapForm, so these must be set before
 * triggerOTPRequest. The OTP answer comes back either as verificationLD, which openVerification
 * turns into a phone verification launched from the host activity, or as toastLD, a refusal shown
 * as a toast.
 */
package com.zomato.library.editiontsp.cardsettings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.feed.model.action.FeedActionHelper
import com.library.zomato.ordering.watch.fullScreenVideoPlayer2.MultiScreenClickDispatcher
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.gamification.trivia.quiz.ObserverDispatcher
import com.zomato.library.editiontsp.EditionApiService
import com.zomato.library.editiontsp.misc.error.EditionErrorCodes
import com.zomato.library.editiontsp.misc.helpers.EditionAdapterHelper
import com.zomato.library.editiontsp.misc.helpers.EditionRendererHelper
import com.zomato.library.editiontsp.misc.interfaces.EditionInteractionListener
import com.zomato.library.editiontsp.misc.models.EditionOnboardingVerificationModel
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/**
 * The card settings form. Saving reads the form (a wrong field is shown on its row), then asks
 * for the OTP the change needs and opens that phone verification (request code 9779, answered to
 * the host).
 */
class EditionCardSettingsFragment : BaseFragment() {

    companion object {
        /**
         * This is public so the host activity checks verification results against the same code
         * the launch uses.
         */
        const val REQUEST_ACTION_OTP_VERIFICATION: Int = 9779

        fun newInstance(): EditionCardSettingsFragment = EditionCardSettingsFragment().apply { arguments = Bundle() }
    }

    /** Gives the renderers' helper this page's list. */
    private val adapterProvider = object : EditionAdapterHelper.EditionAdapterProvider {
        // This reads the lazy adapter on each call, so the helper and getFormAdapter share the one
        // list adapter.
        override fun getAdapter(): UniversalAdapter = adapter
    }

    private val adapter: UniversalAdapter by lazy {
        UniversalAdapter(EditionRendererHelper(EditionAdapterHelper(activity, adapterProvider)).getRenderers())
    }

    val viewModel: EditionCardSettingsViewModel by lazy {
        ViewModelProvider(
            this,
            EditionCardSettingsViewModel.Companion.Factory(RetrofitHelper.createService(EditionApiService::class.java))
        )[EditionCardSettingsViewModel::class.java]
    }

    var interactionListener: EditionInteractionListener? = null

    /** The form's list, where a wrong field is shown. */
    var bottomSheetPresenterView: RecyclerView? = null
    var submitButton: ZButton? = null
    var overlay: NitroOverlay<NitroOverlayData>? = null

    /** The form's adapter, whose items are read on save. */
    fun getFormAdapter(): UniversalAdapter = adapter


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the listener leaves this null, and toolbar updates are
        // then dropped.
        interactionListener = context as? EditionInteractionListener
    }

    override fun onDetach() {
        super.onDetach()
        interactionListener = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_edition_generic, container, false)
        overlay = view.findViewById(R.id.overlay_edition_generic)
        submitButton = view.findViewById(R.id.btn_edition_generic)
        bottomSheetPresenterView = view.findViewById(R.id.rv_edition_generic)
        bottomSheetPresenterView?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@EditionCardSettingsFragment.adapter
        }
        submitButton?.setOnClickListener(MultiScreenClickDispatcher(this, 24))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null item list, as on loading or error, leaves the current rows in place.
        viewModel.itemsLD.observe(viewLifecycleOwner) { items -> items?.let { adapter.setItems(it, false) } }
        viewModel.toolbarLD.observe(viewLifecycleOwner) { model -> model?.let { interactionListener?.setToolbarData(it) } }
        viewModel.submitButtonLD.observe(viewLifecycleOwner) { submitButton?.setButtonData(it, R.dimen.dimen_0) }
        viewModel.overlayLD.observe(viewLifecycleOwner, ObserverDispatcher(this, 2))
        viewModel.toastLD.observe(viewLifecycleOwner) { message ->
            val activity = activity ?: return@observe
            // toastLD emits null for loading and success states, so only a real refusal message
            // reaches a toast.
            if (!message.isNullOrEmpty() && !activity.isFinishing && !activity.isDestroyed) {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
            }
        }
        // verificationLD emits null unless the OTP request succeeded, and openVerification returns
        // early on null.
        viewModel.verificationLD.observe(viewLifecycleOwner) { openVerification(it) }
        // The page is fetched on every view creation, so a recreated view loads it again.
        viewModel.fetchPage()
    }

    /** Opens the phone verification [model] names; without its OTP reference the error shows. */
    private fun openVerification(model: EditionOnboardingVerificationModel?) {
        model ?: return
        // An answer that arrives after the fragment has left its activity is ignored.
        if (!isAdded) return
        val activity = activity ?: return
        // Launching another screen needs a live activity.
        if (activity.isFinishing || activity.isDestroyed) return
        val orn = model.otpReferenceNumber
        // The verification cannot open without an OTP reference, so a generic error toast is shown
        // instead.
        if (orn == null) {
            Toast.makeText(activity, EditionErrorCodes.getErrorMessage(EditionErrorCodes.CUSTARD), Toast.LENGTH_SHORT).show()
            return
        }
        // The launch passes the activity and the code its onActivityResult checks. A missing
        // request ID becomes 0, and a missing or non-numeric country ID also becomes 0. If no
        // listener is registered, nothing opens.
        FeedActionHelper.phoneVerificationListener?.openPhoneVerification(
            activity,
            REQUEST_ACTION_OTP_VERIFICATION,
            "",
            model.requestID ?: 0,
            model.countryID?.toIntOrNull() ?: 0,
            model.countryISDCode ?: "",
            5,
            orn,
            model.titleData?.text,
            model.pageTitle?.text,
            null
        )
    }
}
