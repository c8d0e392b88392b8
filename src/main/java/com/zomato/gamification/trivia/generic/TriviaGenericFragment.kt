package com.zomato.gamification.trivia.generic

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.LayoutAnimationController
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.gamification.trivia.lobby.TriviaBottomContainer
import com.zomato.gamification.trivia.models.TriviaToolbarData
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The screen every trivia page (lobby, result...) is built on: a list of the page's snippets, a
 * container at the bottom and a loading/error overlay over the page. The page's view model
 * ([getGenericViewModel]) feeds the toolbar (passed to the host's [ToolbarInteraction]), the bottom
 * container and the overlay; a retry on the error overlay fetches the page again.
 */
abstract class TriviaGenericFragment : BaseFragment() {

    /** The host that draws the trivia toolbar above the page. */
    interface ToolbarInteraction {
        fun setToolbarData(data: TriviaToolbarData?)
    }

    var toolbarInteraction: ToolbarInteraction? = null

    var adapter: UniversalAdapter? = null

    var questionsRv: RecyclerView? = null

    var bottomContainerView: FrameLayout? = null

    var nitroOverlay: NitroOverlay<NitroOverlayData>? = null

    /** The page's view model; built by each page with its own repository. */
    abstract fun getGenericViewModel(): TriviaGenericViewModel

    /** The renderers of the snippets the page's curator produces. */
    protected open fun getViewRenderers(): List<*> = emptyList<Any>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment wins over the activity when both draw a toolbar.
        toolbarInteraction = (parentFragment as? ToolbarInteraction) ?: (context as? ToolbarInteraction)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val context = inflater.context
        val root = FrameLayout(context)
        val rv = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // Items fade in each time a new list is scheduled (see onItemsReceived).
            layoutAnimation = LayoutAnimationController(AlphaAnimation(0f, 1f).apply { duration = LIST_FADE_DURATION })
        }
        val listAdapter = UniversalAdapter(getViewRenderers())
        rv.adapter = listAdapter
        adapter = listAdapter
        questionsRv = rv
        root.addView(rv, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

        // Hidden until the page sends a bottom container.
        val bottom = FrameLayout(context).apply { visibility = View.GONE }
        bottomContainerView = bottom
        root.addView(
            bottom,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
        )

        val overlay = NitroOverlay<NitroOverlayData>(context, OVERLAY_SIZE_TYPE_FULL)
        nitroOverlay = overlay
        root.addView(overlay, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = getGenericViewModel()
        nitroOverlay?.setOverlayClickInterface { viewModel.fetchData() }
        viewModel.getToolbarLD().observe(viewLifecycleOwner) {
            // A null toolbar value is still passed on, so the host can clear its toolbar.
            toolbarInteraction?.setToolbarData(it as? TriviaToolbarData)
        }
        viewModel.getFooterLD().observe(viewLifecycleOwner) {
            setupBottomContainer(it as? TriviaBottomContainer)
        }
        viewModel.getOverlayLD().observe(viewLifecycleOwner) {
            nitroOverlay?.setItem(it)
        }
        viewModel.fetchData()
    }

    /**
     * Shows the page's bottom container; null hides it. Pages whose container holds a button
     * (e.g. the lobby's loader button) bind it here.
     */
    open fun setupBottomContainer(container: TriviaBottomContainer?) {
        bottomContainerView?.visibility = if (container != null) View.VISIBLE else View.GONE
    }

    /** Replaces the page's list and plays the fade-in of its rows. */
    fun onItemsReceived(items: List<UniversalRvData>?) {
        adapter?.setData(items)
        // Runs after setData so the newly set items animate in.
        questionsRv?.scheduleLayoutAnimation()
    }

    override fun onDetach() {
        toolbarInteraction = null
        super.onDetach()
    }

    companion object {
        private const val LIST_FADE_DURATION = 300L

        /** The overlay covers the whole page. */
        private const val OVERLAY_SIZE_TYPE_FULL = 5
    }
}
