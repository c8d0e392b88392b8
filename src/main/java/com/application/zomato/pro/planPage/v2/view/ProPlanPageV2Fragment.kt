/*
 * Shows the Pro plans page. onCreate makes a PlanPageViewModel from the init model's params, and
 * onCreateView builds the list, a bottom box holding the buy button, and an overlay in code.
 * onViewCreated observes the view model, wires the retry and starts the fetch. The view model
 * moves the overlay from loading to either cleared or error and publishes the page. Each page
 * fills the adapter and shows the bottom box only when the page has a button. Click actions go
 * through actionHandler, which sends a picked plan to a GoldPlanCommunicator host when the page
 * was started for a result.
 */
package com.application.zomato.pro.planPage.v2.view

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.g
import androidx.camera.camera2.internal.e
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.bookmarks.views.snippets.viewholders.ActionClickListener
import com.application.zomato.pro.homepage.view.ProHomePageInitModel
import com.application.zomato.user.genericlisting.data.GenericListingResponse
import com.library.zomato.ordering.data.pro.ProOrderBuyProResult
import com.library.zomato.ordering.menucart.gold.GoldPlanCommunicator
import com.library.zomato.ordering.menucart.gold.data.GoldPlanResult
import com.library.zomato.ordering.menucart.gold.views.GoldPlanBottomSheetFragment
import com.library.zomato.ordering.searchv14.source.curators.SearchItemCurator
import com.library.zomato.ordering.utils.SnippetRendererProvider
import com.library.zomato.ordering.utils.UiKitProviderHolder
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import kotlinx.coroutines.launch
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * The Pro (Gold) plans page, opened with a [ProHomePageInitModel]: the plan rows and the buy button
 * in [bottomContainer]; the rows reach under the button's top edge. Started for a result, the page
 * returns OK once the buy action is resolved.
 */
class ProPlanPageV2Fragment : Fragment() {

    /** Taps of the page's buttons. */
    interface ActionHandler {
        fun onButtonClicked(buttonData: ButtonData?)
        fun handleClickAction(actionItemData: ActionItemData?)
    }

    interface Service {
        @GET("gold/plan_page")
        suspend fun getPlanPage(@QueryMap params: Map<String, String>): GenericListingResponse
    }

    /**
     * Built directly in onCreate rather than through a provider, so it lives and dies with this
     * fragment instance.
     */
    class PlanPageViewModel(private val params: Map<String, String>) : ViewModel() {
        val pageLD = MutableLiveData<GenericListingResponse?>()
        val overlayLD = MutableLiveData<NitroOverlayData>()

        fun fetchData() {
            // The loading overlay is set before the launch, so it is showing before the call
            // starts; a retry sets it again.
            overlayLD.value = NitroOverlayData().apply { setOverlayType(2); setProgressBarType(1) }
            viewModelScope.launch {
                try {
                    // A new service is created on every fetch. pageLD is set before the overlay is
                    // cleared, so the rows are already in the adapter when the overlay goes.
                    pageLD.value = RetrofitHelper.createService(Service::class.java).getPlanPage(params)
                    overlayLD.value = NitroOverlayData().apply { setOverlayType(0) }
                } catch (e: Exception) {
                    // On failure pageLD keeps its earlier value, so a failed retry after a
                    // successful load leaves the old rows under the error overlay.
                    overlayLD.value = NitroOverlayData().apply { setOverlayType(1); setNoContentViewType(1) }
                }
            }
        }
    }

    companion object {
        const val KEY_INIT_MODEL = "init_model"

        @JvmStatic
        fun newInstance(initModel: ProHomePageInitModel?): ProPlanPageV2Fragment =
            ProPlanPageV2Fragment().apply { arguments = Bundle().apply { putSerializable(KEY_INIT_MODEL, initModel) } }
    }

    @Suppress("DEPRECATION")
    val initModel: ProHomePageInitModel?
        get() = arguments?.getSerializable(KEY_INIT_MODEL) as? ProHomePageInitModel

    var viewModel: PlanPageViewModel? = null
    /**
     * Created with the fragment rather than with the view, so it outlives onDestroyView, and the
     * next view's list reattaches it with its rows still in it.
     */
    val adapter = UniversalAdapter(SnippetRendererProvider.getRenderers(null))
    var contentContainer: View? = null
    var bottomContainer: View? = null
    private var bottomButton: ZButton? = null
    private var overlay: NitroOverlay<NitroOverlayData>? = null

    /**
     * The default handler ignores button taps and routes click actions. Because the field is a
     * nullable var, it can be replaced.
     */
    var actionHandler: ActionHandler? = object : ActionHandler {
        override fun onButtonClicked(buttonData: ButtonData?) {}

        override fun handleClickAction(actionItemData: ActionItemData?) {
            val activity = activity ?: return
            if (actionItemData == null) return
            // A plan picked in the gold plan sheet goes back to the sheet's host (menu or cart).
            val plan = actionItemData.actionData as? ProOrderBuyProResult
            // All three conditions must hold: the action carries a ProOrderBuyProResult, the page
            // was started for a result, and the host activity implements GoldPlanCommunicator.
            // Otherwise the action is handled by the generic path below.
            if (plan != null && initModel?.startedForResult == true && activity is GoldPlanCommunicator) {
                // A missing id or cost becomes 0, and the Float cost widens to a Double; for
                // example, a planCost of 299.5f is passed on as 299.5.
                activity.onGoldPlanResult(GoldPlanResult(plan.planId ?: 0, (plan.planCost ?: 0f).toDouble(), plan.popupId, plan.source))
                return
            }
            UiKitProviderHolder.provider?.handleClickAction(activity, actionItemData)
            // The result is set after the action has been handled; the activity is not finished
            // here.
            if (initModel?.startedForResult == true) activity.setResult(Activity.RESULT_OK)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing model or missing params gives an empty query map.
        viewModel = PlanPageViewModel(initModel?.params ?: emptyMap())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val spacing = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        val root = FrameLayout(context)
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ProPlanPageV2Fragment.adapter
        }
        root.addView(list, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        val bottom = FrameLayout(context).apply {
            // The box stays hidden until a loaded page brings a button.
            visibility = View.GONE
            setPadding(spacing, spacing, spacing, spacing)
        }
        val button = ZButton(context)
        bottom.addView(button, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        // Bottom gravity makes the box overlap the lower edge of the list rather than push the
        // list up.
        root.addView(bottom, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM))
        val nitroOverlay = NitroOverlay<NitroOverlayData>(context)
        root.addView(nitroOverlay, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        // The buy box lies over the list's end (the loaded page's bottom margin pulls the list under it): the list's padding lets its last plans scroll up above the box.
        list.clipToPadding = false
        // Runs on every layout of root. The padding equals the overlap between the list's bottom
        // and the box's top, and is zero while the box is hidden. For example, a list bottom of
        // 1800 and a box top of 1620 give a padding of 180. A box that sits below the list's end
        // gives a negative overlap, which is clamped to 0.
        root.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            val hidden = if (bottom.visibility == View.VISIBLE) maxOf(0, list.bottom - bottom.top) else 0
            // Setting padding asks for another layout, so the change is posted rather than made
            // inside the callback. The inequality check stops the repeats once the padding
            // matches.
            if (list.paddingBottom != hidden) list.post { list.setPadding(0, 0, 0, hidden) }
        }
        contentContainer = list
        bottomContainer = bottom
        bottomButton = button
        overlay = nitroOverlay
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        overlay?.setOverlayClickInterface(object : BaseNitroOverlay.OverlayRetryListener {
            override fun onOverlayRetry(nitroOverlayData: NitroOverlayData?) {
                viewModel?.fetchData()
            }
        })
        val vm = viewModel ?: return
        // The overlay lies over the list, so it hides the rows until the success overlay clears
        // it.
        vm.overlayLD.observe(viewLifecycleOwner) { overlay?.setItem(it) }
        vm.pageLD.observe(viewLifecycleOwner) { page ->
            adapter.setItems(SearchItemCurator.curateSnippets(page?.results))
            val buttonData = page?.bottomButton
            bottomContainer?.visibility = if (buttonData != null) View.VISIBLE else View.GONE
            if (buttonData != null) {
                bottomButton?.setButtonData(buttonData)
                // The listener is built from this load's button data, and a later load replaces
                // it.
                bottomButton?.setOnClickListener(ActionClickListener(this, 6, buttonData))
                bottomContainer?.post(g(this, 12))
            }
            // Held by the gold plan sheet (small design): its container takes the loaded page's height.
            (parentFragment as? GoldPlanBottomSheetFragment)?.let { sheet -> view?.let { it.post(e(sheet, 26, it)) } }
        }
        // Runs for every new view. When the fragment returns from the back stack, pageLD first
        // redelivers the previous page and then this fetch loads the page again.
        vm.fetchData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is kept; only the references to views are dropped.
        contentContainer = null
        bottomContainer = null
        bottomButton = null
        overlay = null
    }
}
