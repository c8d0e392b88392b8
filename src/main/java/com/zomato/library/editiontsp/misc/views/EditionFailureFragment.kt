/*
 * Shows a failure page whose title, subtitle, image and button come from EditionFailureViewModel.
 * onCreateView looks up the layout's views. onViewCreated subscribes to the view model's overlay
 * and result streams, then asks it for the page named by the "key_param" argument. The retry
 * button repeats that same request, so both paths go through postFailurePage. Host callbacks are
 * picked up on attach and dropped on detach.
 */
package com.zomato.library.editiontsp.misc.views

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.library.editiontsp.EditionApiService
import com.zomato.library.editiontsp.misc.interfaces.EditionInteractionListener
import com.zomato.library.editiontsp.misc.interfaces.FailureListener
import com.zomato.library.editiontsp.misc.repositories.EditionRepository
import com.zomato.library.editiontsp.misc.viewmodels.EditionFailureViewModel
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView

class EditionFailureFragment : BaseFragment() {

    companion object

    var listener: FailureListener? = null

    var overlay: NitroOverlay<NitroOverlayData>? = null
    private var titleText: ZTextView? = null
    private var subtitleText: ZTextView? = null
    var imageView: ImageView? = null
    private var retryButton: ZButton? = null

    /** The host's toolbar, when the host draws one (an [EditionInteractionListener]). */
    var toolbarInteraction: EditionInteractionListener? = null

    /** The page's title, subtitle and button views. */
    val titleView: ZTextView? get() = titleText
    val subtitleView: ZTextView? get() = subtitleText
    val submitButton: ZButton? get() = retryButton

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The as? casts leave each field null when the host activity does not implement that
        // interface, so any caller must null-check them.
        listener = context as? FailureListener
        toolbarInteraction = context as? EditionInteractionListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.fragment_edition_failure, container, false)
        overlay = view.findViewById(R.id.overlay_edition_failure)
        titleText = view.findViewById(R.id.tv_edition_failure_title)
        subtitleText = view.findViewById(R.id.tv_edition_failure_subtitle)
        imageView = view.findViewById(R.id.iv_edition_failure)
        retryButton = view.findViewById(R.id.btn_edition_failure)
        // The key is read from the arguments at click time; with no arguments or no key,
        // postFailurePage receives null.
        retryButton?.setOnClickListener {
            val key = arguments?.getString("key_param")
            viewModel.postFailurePage(key)
        }
        return view
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment keeps no reference to the activity once it is detached.
        listener = null
        toolbarInteraction = null
    }

    /**
     * Scoped to this fragment through ViewModelProvider, so the factory and its repository are
     * used only when no view model exists yet for this fragment. The first access is in
     * onViewCreated.
     */
    val viewModel: EditionFailureViewModel by lazy {
        ViewModelProvider(this, EditionFailureViewModel.Companion.Factory(EditionRepository(
            RetrofitHelper.createService(EditionApiService::class.java)))).get(EditionFailureViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers follow viewLifecycleOwner, so they stop when the view is destroyed while
        // the view model lives on.
        viewModel.overlayLiveData.observe(viewLifecycleOwner, Observer {
            overlay?.setData(it)
        })
        viewModel.resultLiveData.observe(viewLifecycleOwner, Observer {
            // Each field is read with ?., so a null result hands null to every view's setter.
            titleText?.setData(it?.titleData)
            subtitleText?.setData(it?.subtitleData)
            imageView?.setImageURI(it?.image)
            retryButton?.setData(it?.retryButton)
        })
        val key: String? = arguments?.getString("key_param")
        viewModel.postFailurePage(key)
    }
}
