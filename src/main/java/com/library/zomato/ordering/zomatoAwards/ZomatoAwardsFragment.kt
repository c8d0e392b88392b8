package com.library.zomato.ordering.zomatoAwards

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.views.ObserverDispatcher
import com.library.zomato.ordering.utils.SnippetRendererProvider
import com.library.zomato.ordering.zomatoAwards.data.ZomatoAwardsApiData
import com.library.zomato.ordering.zomatoAwards.repo.ZomatoAwardsRepoImpl
import com.library.zomato.ordering.zomatoAwards.viewModel.ZomatoAwardsViewModel
import com.library.zomato.ordering.zomatoAwards.viewModel.ZomatoAwardsViewModelImpl
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.lib.organisms.snippets.accordion.AccordionInteraction
import com.zomato.ui.lib.organisms.snippets.accordion.AccordionSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetType37View
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.atomiclib.utils.rv.ActionItemClickListener
import com.library.zomato.ordering.init.OrderActionHandler
import com.zomato.ui.lib.organisms.snippets.accordion.AccordionSnippetType6ViewHolder
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import java.io.Serializable

/**
 * The awards page: the award rows (categories with their nominees) in a list, an overlay for
 * loading and errors, and a loader while a vote is sent. A vote's answer reloads the page
 * (ObserverDispatcher case 15). Opened with an [InitModel] under "init_model".
 */
class ZomatoAwardsFragment : Fragment(), AccordionInteraction, ImageTextSnippetType37View.ImageTextSnippetInteraction,
    ActionItemClickListener {

    /** What the host hears from the page. */
    interface FragmentCallback

    /** [type] is where the page was opened from; [deeplinkQueryParams] go with the awards call. */
    class InitModel(
        val type: Companion.EntryPoint = Companion.EntryPoint.TYPE_DEFAULT,
        val deeplinkQueryParams: HashMap<String, String>? = null
    ) : Serializable

    companion object {
        const val KEY_INIT_MODEL = "init_model"

        enum class EntryPoint {
            TYPE_DEFAULT,
            TYPE_DEEPLINK,
            TYPE_HOME_TAB
        }

        /** The call a loader or overlay stands for: the page, a category's nominees, or a vote. */
        enum class RequestType {
            AWARDS,
            CATEGORY,
            VOTE
        }

        @JvmStatic
        fun newInstance(initModel: InitModel?): ZomatoAwardsFragment = ZomatoAwardsFragment().apply {
            arguments = Bundle().apply { putSerializable(KEY_INIT_MODEL, initModel) }
        }
    }

    var initModel: InitModel? = null
    var viewModel: ZomatoAwardsViewModel? = null
    var adapter: UniversalAdapter? = null
    var recyclerView: RecyclerView? = null
    var overlay: NitroOverlay<NitroOverlayData>? = null
    var progressBar: ProgressBar? = null

    /** Rows held back until the page reloads (dropped when a vote reloads it, CallbackDispatcher case 23). */
    var pendingData: Any? = null

    /** The position of the title row reading [year], or null when the list has none. */
    fun findYearPosition(year: String?): Int? {
        if (year == null) return null
        return adapter?.renderedItems?.indexOfFirst { (it as? TitleRvData)?.titleData?.text == year }?.takeIf { it >= 0 }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initModel = arguments?.getSerializable(KEY_INIT_MODEL) as? InitModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = FrameLayout(context)
        recyclerView = RecyclerView(context)
        root.addView(recyclerView, FrameLayout.LayoutParams(MATCH, MATCH))
        overlay = NitroOverlay<NitroOverlayData>(context).apply { visibility = View.GONE }
        root.addView(overlay, FrameLayout.LayoutParams(MATCH, MATCH))
        progressBar = ProgressBar(context).apply { visibility = View.GONE }
        root.addView(progressBar, FrameLayout.LayoutParams(WRAP, WRAP, Gravity.CENTER))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vm: ZomatoAwardsViewModel = ViewModelProvider(
            this,
            ZomatoAwardsViewModelImpl.ZomatoAwardsViewModelFactory(ZomatoAwardsRepoImpl(), initModel)
        ).get(ZomatoAwardsViewModelImpl::class.java)
        viewModel = vm
        (parentFragment as? FragmentCallback ?: activity as? FragmentCallback)?.let { vm.setFragmentCallback(it) }

        adapter = UniversalAdapter(SnippetRendererProvider.getRenderers(this, extraRenderers = listOf(AccordionRenderer(this)) + awardsRenderers(this),
            deeperRenderers = awardsRenderers(this)))
        recyclerView?.layoutManager = LinearLayoutManager(view.context)
        recyclerView?.adapter = adapter
        recyclerView?.addItemDecoration(ZomatoAwardsItemDecoration(initModel))

        val owner = viewLifecycleOwner
        vm.getAwardsApiDataLD().observe(owner, Observer { items: ArrayList<UniversalRvData>? ->
            adapter?.setItems(items ?: emptyList())
            // The rows come only with a loaded page (the view model posts no overlay for it): the shimmer goes.
            showOverlay(null)
        })
        // Observed so the mediator follows the repo's category id (the nominees are put under it).
        vm.getCategoryIdLD().observe(owner, Observer { })
        vm.getAwardsCategoryApiDataLD().observe(owner, Observer { data: ZomatoAwardsApiData? ->
            // The nominees came (the view model posts them only when there are some): a failed fetch's Retry overlay goes.
            showOverlay(null)
            showCategoryNominees(vm, data)
        })
        vm.getAwardsOverlayLD().observe(owner, Observer { showOverlay(it) })
        vm.getCategoriesOverlayLD().observe(owner, Observer { showOverlay(it) })
        vm.getPageLoadingLD().observe(owner, Observer { showOverlay(if (it == true) progressOverlay() else null) })
        vm.getLoadingLD().observe(owner, Observer { progressBar?.visibility = if (it == true) View.VISIBLE else View.GONE })
        vm.getVoteLoadingLD().observe(owner, Observer { progressBar?.visibility = if (it == true) View.VISIBLE else View.GONE })
        vm.getVoteApiLD().observe(owner, ObserverDispatcher(this, 15))

        vm.setRequestType(RequestType.AWARDS)
        vm.loadAwards()
    }

    /** The nominees of the category the page asked for go under its row (which opens), else replace the rows shown. */
    private fun showCategoryNominees(vm: ZomatoAwardsViewModel, data: ZomatoAwardsApiData?) {
        val results = data?.response?.results ?: return
        val categoryId = vm.getCategoryIdLD().value
        val rows = vm.buildSnippetRvData(categoryId, results)
        if (rows.isEmpty()) return
        val position = adapter?.renderedItems?.indexOfFirst { (it as? AccordionSnippetType6Data)?.id?.toString() == categoryId } ?: -1
        if (position < 0) {
            adapter?.setItems(rows)
            return
        }
        (adapter?.renderedItems?.get(position) as? AccordionSnippetType6Data)?.isExpanded = true
        adapter?.notifyItemChanged(position)
        adapter?.addItems(position + 1, rows)
    }

    /** A category was tapped: its nominees are fetched through the category's action. */
    override fun onAccordionSnippetClicked(data: AccordionSnippetType6Data) {
        val vm = viewModel ?: return
        vm.setRequestType(RequestType.CATEGORY)
        // Kept for the retry of a failed fetch.
        vm.setVoteApiHelperData(Pair(data.clickAction, data.id?.toString()))
        vm.submitVote(data.clickAction, data.id?.toString())
    }

    override fun onSnippetType37Clicked(clickAction: ActionItemData?, data: ImageTextSnippetDataType37?) {
        onActionItemClicked(clickAction, false)
    }

    override fun onSnippetType37TimerEnd(clickAction: ActionItemData?) = Unit

    /** A nominee's vote toggle: the vote (or its withdrawal) for the restaurant [data] names, in the open category, is sent. */
    override fun onSnippetType37ToggleButtonClicked(data: ToggleButtonData?, callback: (Boolean) -> Unit) {
        val vm = viewModel ?: return
        val toggle = data ?: return
        toggle.isSelected = !toggle.isSelected
        callback(toggle.isSelected)
        vm.setRequestType(RequestType.VOTE)
        vm.submitVoteDetails(toggle.id, vm.getCategoryIdLD().value, if (toggle.isSelected) "1" else "0")
    }

    override fun onActionItemClicked(actionData: ActionItemData?, shouldWaitForApiResponse: Boolean) {
        val activity = activity ?: return
        actionData?.let { OrderActionHandler.instance?.handleClickAction(activity, it, null) }
    }

    private fun progressOverlay(): NitroOverlayData = NitroOverlayData().apply {
        overlayType = NitroOverlayData.OVERLAY_TYPE_PROGRESS
    }

    private fun showOverlay(data: NitroOverlayData?) {
        val overlay = overlay ?: return
        if (data == null || data.overlayType == NitroOverlayData.OVERLAY_TYPE_NONE) {
            overlay.visibility = View.GONE
            return
        }
        overlay.setItem(data)
        overlay.visibility = View.VISIBLE
    }
}

/** Draws the award categories (type 6 accordions) in the page's list. */
private class AccordionRenderer(private val interaction: AccordionInteraction?) :
    UniversalViewRenderer<AccordionSnippetType6Data, AccordionSnippetType6ViewHolder>(AccordionSnippetType6Data::class.java) {
    override fun createViewHolder(parent: ViewGroup) = AccordionSnippetType6ViewHolder.create(parent, interaction)

    override fun bindView(item: AccordionSnippetType6Data, holder: AccordionSnippetType6ViewHolder?) {
        super.bindView(item, holder)
        holder?.bind(item)
    }
}

private const val MATCH = ViewGroup.LayoutParams.MATCH_PARENT
private const val WRAP = ViewGroup.LayoutParams.WRAP_CONTENT
