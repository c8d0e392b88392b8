/*
 * Shows the card issued page from the server and runs the next action that comes back when the
 * page is posted. The view model is built with a repository over a Retrofit service. onCreateView
 * finds the views and attaches the list. onViewCreated wires the submit button and the observers,
 * then starts the load. Page data arrives through the view model's LiveData: overlay, list,
 * toolbar and bottom section. A post answer that carries a next action is run against the host
 * activity, but only while the fragment is attached and that activity is alive.
 */
package com.zomato.edition.cardsuccess

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.crystal.data.RetrofitHelper
import com.zomato.edition.EditionKit
import com.zomato.library.editiontsp.EditionApiService
import com.zomato.library.editiontsp.misc.EditionTSPUtils
import com.zomato.library.editiontsp.misc.helpers.EditionAdapterHelper
import com.zomato.library.editiontsp.misc.helpers.EditionRendererHelper
import com.zomato.library.editiontsp.misc.interfaces.EditionInteractionListener
import com.zomato.library.editiontsp.misc.models.EditionActionItemData
import com.zomato.library.editiontsp.misc.models.EditionBottomSectionData
import com.zomato.library.editiontsp.misc.models.ZEditionToolbarModel
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

/**
 * The page shown once the edition card is issued: the server's list, a footer line and a button that
 * posts the page; the answer's next action then runs. The toolbar of the page goes to the host.
 */
class EditionCardSuccessFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance(): EditionCardSuccessFragment = EditionCardSuccessFragment()
    }

    /**
     * This lazy runs once per fragment instance, and each run builds a new factory, repository and
     * service. The provider only calls the factory when no view model is stored for this fragment,
     * so after a recreation the existing view model is reused.
     */
    val vm: EditionCardSuccessViewModel by lazy {
        ViewModelProvider(
            this,
            EditionCardSuccessViewModel.Companion.RepositoryViewModelFactory(
                EditionCardSuccessRepository(RetrofitHelper.createRetrofitService(EditionApiService::class.java))
            )
        )[EditionCardSuccessViewModel::class.java]
    }

    val adapter: UniversalAdapter by lazy {
        // Created on first read, which happens in onCreateView; the renderers are taken from the
        // helper once, at that point.
        UniversalAdapter(EditionRendererHelper(EditionAdapterHelper(activity, CardSuccessAdapterProvider(this))).getRenderers())
    }

    /**
     * These four views are set in onCreateView and always used with ?., so a layout without one of
     * the ids just skips the steps for that view.
     */
    var recyclerView: RecyclerView? = null
    var overlay: NitroOverlay<NitroOverlayData>? = null
    var titleView: ZTextView? = null
    var submitButton: ZButton? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_edition_generic, container, false)
        recyclerView = view.findViewById(R.id.rv_edition_generic)
        overlay = view.findViewById(R.id.overlay_edition_generic)
        titleView = view.findViewById(R.id.tv_edition_footer_generic)
        submitButton = view.findViewById(R.id.btn_edition_generic)
        recyclerView?.layoutManager =
            SpanLayoutConfigGridLayoutManager(activity, spanItemSource = CardSuccessSpanItemProvider(this))
        recyclerView?.adapter = adapter
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter's items are read when the button is clicked, so the post carries whatever
        // rows the list holds at that moment.
        submitButton?.setOnClickListener { vm.postPageDetails(adapter.items) }
        vm.overlayLD.observe(viewLifecycleOwner) { EditionTSPUtils.showOverlayFullSize(overlay, it) }
        vm.pageListLD.observe(viewLifecycleOwner) { adapter.submitList(it) }
        // A null toolbar model is ignored, and the model reaches the host only if the host
        // implements EditionInteractionListener.
        vm.toolbarLD.observe(viewLifecycleOwner) { model ->
            model?.let { (activity as? EditionInteractionListener)?.setToolbarData(ZEditionToolbarModel.from(it)) }
        }
        vm.bottomSectionLD.observe(viewLifecycleOwner) { it?.let { section -> bindBottomSection(section) } }
        // Loading and error results, answers of another type and answers with no next action all
        // return here without doing anything.
        vm.postResponseLD.observe(viewLifecycleOwner) { resource ->
            val next = (resource?.data as? EditionCardSuccessResponseModel)?.nextActionItem ?: return@observe
            // Once the fragment is detached the activity may be gone, so the host is taken only
            // while the fragment is added.
            val host = if (isAdded) activity else null
            if (host != null && !host.isFinishing && !host.isDestroyed) {
                // Edition action items go to EditionTSPUtils; any other kind goes to the
                // EditionKit communicator, and nothing happens when no communicator is set.
                if (next is EditionActionItemData) EditionTSPUtils.handleActionItem(host, next)
                else EditionKit.communicator?.handleClickAction(host, next, true)
            }
        }
        // The page is requested again each time the view is created, even though the view model
        // survives.
        vm.getPageDetails()
    }

    /** The footer line over its background and the submit button; only while the page is attached. */
    fun bindBottomSection(section: EditionBottomSectionData) {
        val host = if (isAdded) activity else null
        if (host == null || host.isFinishing || host.isDestroyed) return
        submitButton?.setButtonData(section.buttonData, R.dimen.dimen_0)
        ViewUtils2.applyZTextDataDefaults(titleView, ZTextData.create(23, section.titleBgModel?.title))
        // When getColorFromData returns null (no colour or an unreadable one), the strip falls
        // back to transparent.
        titleView?.setBackgroundColor(
            ViewUtils2.getColorFromData(host, section.titleBgModel?.bgColor)
                ?: ContextCompat.getColor(host, R.color.color_transparent)
        )
    }
}
