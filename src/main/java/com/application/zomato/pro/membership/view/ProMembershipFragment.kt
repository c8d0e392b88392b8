/*
 * Shows the user's Pro membership. onCreate builds a ProMembershipViewModel from the params
 * argument, and onCreateView builds the list, the bottom button and a full-size overlay in code.
 * onViewCreated wires the overlay's retry to fetchData, observes the view model's two LiveData and
 * starts the first fetch. The two static handleMembershipState overloads turn each state into
 * changes to the overlay, the list and the button. onDestroyView drops adapter and bottomButton,
 * while overlay is a lateinit that each onCreateView sets again.
 */
package com.application.zomato.pro.membership.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.camera.camera2.internal.ObserverDispatcher as CameraObserverDispatcher
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.brandreferral.view.ObserverDispatcher
import com.application.zomato.pro.membership.domain.MembershipData
import com.application.zomato.pro.membership.domain.MembershipState
import com.application.zomato.pro.membership.domain.ProMembershipViewModel
import com.library.zomato.ordering.searchv14.source.curators.SearchItemCurator
import com.library.zomato.ordering.utils.SnippetRendererProvider
import com.library.zomato.ordering.utils.UiKitProviderHolder
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/** The user's Pro membership: its rows, the button under them, and the loading/error overlay. */
class ProMembershipFragment : Fragment() {

    companion object {
        const val KEY_PARAMS = "params"

        @JvmStatic
        fun newInstance(params: HashMap<String, String>?): ProMembershipFragment =
            ProMembershipFragment().apply { arguments = Bundle().apply { putSerializable(KEY_PARAMS, params) } }

        /** Shows the loader, the error or the loaded page. */
        @JvmStatic
        fun handleMembershipState(fragment: ProMembershipFragment, state: MembershipState) {
            when (state) {
                is MembershipState.Loading -> fragment.overlay.setItem(NitroOverlayData().apply { setOverlayType(2); setProgressBarType(1) })
                is MembershipState.Failed -> fragment.overlay.setItem(NitroOverlayData().apply { setOverlayType(1); setNoContentViewType(1) })
                is MembershipState.Loaded -> handleMembershipState(state.data, fragment)
            }
        }

        /** Shows the membership's rows and button; no data shows the error. */
        @JvmStatic
        fun handleMembershipState(data: MembershipData?, fragment: ProMembershipFragment) {
            if (data == null) {
                fragment.overlay.setItem(NitroOverlayData().apply { setOverlayType(1); setNoContentViewType(1) })
                return
            }
            // The safe calls skip the list and the button once the view is gone, because both are
            // nulled in onDestroyView.
            fragment.adapter?.setItems(SearchItemCurator.curateSnippets(data.results))
            fragment.bottomButton?.setButtonData(data.bottomButton)
            // The listener is built from this load's data, and a later load replaces it with a new
            // one.
            fragment.bottomButton?.setOnClickListener {
                UiKitProviderHolder.provider?.handleClickAction(fragment.activity, data.bottomButton?.clickAction)
            }
            // The overlay is cleared last, after the rows and the button are already in place.
            fragment.overlay.setItem(NitroOverlayData().apply { setOverlayType(0) })
        }
    }

    var viewModel: ProMembershipViewModel? = null
    lateinit var overlay: NitroOverlay<NitroOverlayData>
    var adapter: UniversalAdapter? = null
    var bottomButton: ZButton? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        viewModel = ProMembershipViewModel(arguments?.getSerializable(KEY_PARAMS) as? HashMap<String, String>)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = FrameLayout(context)
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val listAdapter = UniversalAdapter(SnippetRendererProvider.getRenderers(null))
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = listAdapter
        }
        // A height of zero with weight 1 lets the list fill whatever space the button leaves below
        // it.
        content.addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        val spacing = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        val button = ZButton(context)
        content.addView(button, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            setMargins(spacing, spacing, spacing, spacing)
        })
        root.addView(content, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        // The overlay is added after the content, so it draws over both the list and the button.
        overlay = NitroOverlay(context)
        root.addView(overlay, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        adapter = listAdapter
        bottomButton = button
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        overlay.setOverlayClickInterface(object : BaseNitroOverlay.OverlayRetryListener {
            override fun onOverlayRetry(nitroOverlayData: NitroOverlayData?) {
                // A retry reruns the same fetch with the same params.
                viewModel?.fetchData()
            }
        })
        val vm = viewModel ?: return
        // Both observers are tied to the view's lifecycle, so they stop with the view and are
        // added again in each onViewCreated.
        vm.stateLD.observe(viewLifecycleOwner, CameraObserverDispatcher(this, 14))
        vm.pageStateLD.observe(viewLifecycleOwner, ObserverDispatcher(this, 21))
        // Every new view starts a fresh fetch, even when the view model already holds a state from
        // an earlier view.
        vm.fetchData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only these two are cleared here; the next onCreateView reassigns overlay.
        adapter = null
        bottomButton = null
    }
}
