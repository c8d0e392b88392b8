package com.library.zomato.ordering.zStories

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.application.zomato.R
import com.library.zomato.ordering.crystalrevolution.util.resolveActionItemIfPresent
import com.library.zomato.ordering.home.repo.HomeApiDataFetcher
import com.library.zomato.ordering.menucart.views.ResultObserver
import com.library.zomato.ordering.zStories.data.ZStoriesTopContainer
import com.library.zomato.ordering.zStories.data.ZStoryCollectionData
import com.library.zomato.ordering.zStories.data.ZStoryType2Data
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.baseClasses.BaseAppActivity
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.utils.dpToPx

/**
 * The full-screen stories viewer. It is opened with a [ZStoriesPiggybackWrapper] (the stories to
 * show and where to start); ZStoriesViewModel loads their collections and ResultObserver (case 21)
 * fills [stories] and the pager, one ZStoriesParentFragment per collection. When a collection
 * ends the pager moves to the next one, and after the last the screen closes.
 */
class ZStoriesActivity : BaseAppActivity(), StoryListener {

    /** What the next stories response is for: the first page, or more pages after or before it. */
    enum class State {
        INITIAL,
        LOAD_MORE,
        LOAD_PREVIOUS
    }

    companion object {
        const val KEY_STORIES_DATA = "stories_data"

        @JvmStatic
        fun createIntent(context: Context, data: ZStoriesPiggybackWrapper): Intent =
            Intent(context, ZStoriesActivity::class.java).putExtra(KEY_STORIES_DATA, data)

        @JvmStatic
        fun start(context: Context?, data: ZStoriesPiggybackWrapper) {
            context ?: return
            val intent = createIntent(context, data)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /** Same as [start]. */
        @JvmStatic
        fun launch(context: Context?, data: ZStoriesPiggybackWrapper) = start(context, data)
    }

    var piggybackWrapper: ZStoriesPiggybackWrapper? = null
    var viewModel: ZStoriesViewModel? = null
    var state: State = State.INITIAL
    val stories: ArrayList<ZStoryCollectionData> = ArrayList()
    var storiesAdapter: ZStoriesAdapter? = null
    var hasMore: Boolean = false
    var hasPrevious: Boolean = false
    var topContainer: ZStoriesTopContainer? = null

    var storiesPager: ViewPager2? = null
    var pagerContainer: FrameLayout? = null
    var placeholderView: View? = null
    var loadingView: View? = null
    var errorView: View? = null
    var errorText: TextView? = null
    var errorDetails: TextView? = null
    var retryButton: ZButton? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = FrameLayout(this).apply { setBackgroundColor(Color.BLACK) }
        setContentView(root)
        buildViews(root)

        val wrapper = intent?.getSerializableExtra(KEY_STORIES_DATA) as? ZStoriesPiggybackWrapper
        piggybackWrapper = wrapper
        val storyList = wrapper?.restoredStoryList
        if (storyList.isNullOrEmpty()) {
            finish()
            return
        }
        val vm = ViewModelProvider(this, ZStoriesViewModel.Factory(storyList, HomeApiDataFetcher()))
            .get(ZStoriesViewModel::class.java)
        viewModel = vm
        vm.storiesLD.observe(this, ResultObserver(this, 21))
        retryButton?.setOnClickListener { loadStories() }
        // After a recreation the view model still holds the stories and hands them to the new
        // observer, so they are fetched only once.
        if (vm.storiesLD.value == null) loadStories()
    }

    private fun buildViews(root: FrameLayout) {
        val spacing = dpToPx(16)
        val container = FrameLayout(this).apply { visibility = View.GONE }
        pagerContainer = container
        val pager = ViewPager2(this).apply { visibility = View.GONE }
        storiesPager = pager
        container.addView(pager, FrameLayout.LayoutParams(MATCH, MATCH))
        root.addView(container, FrameLayout.LayoutParams(MATCH, MATCH))

        placeholderView = View(this).apply { setBackgroundColor(Color.BLACK) }
        root.addView(placeholderView, FrameLayout.LayoutParams(MATCH, MATCH))

        loadingView = ProgressBar(this).apply { visibility = View.GONE }
        root.addView(loadingView, FrameLayout.LayoutParams(WRAP, WRAP, Gravity.CENTER))

        val error = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            visibility = View.GONE
            setPadding(spacing, spacing, spacing, spacing)
        }
        errorText = TextView(this).apply {
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
        }
        errorDetails = TextView(this).apply {
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
        }
        retryButton = ZButton(this).apply { text = ResourceHelper.getString(R.string.retry_generic) }
        error.addView(errorText, LinearLayout.LayoutParams(MATCH, WRAP))
        error.addView(errorDetails, LinearLayout.LayoutParams(MATCH, WRAP))
        error.addView(retryButton, LinearLayout.LayoutParams(WRAP, WRAP).apply { topMargin = spacing })
        errorView = error
        root.addView(error, FrameLayout.LayoutParams(MATCH, WRAP, Gravity.CENTER))
    }

    /** Loads the stories again from the start (the first load, or a retry after an error). */
    fun loadStories() {
        state = State.INITIAL
        viewModel?.loadStories()
    }

    /** Keeps the strip above the stories; a tap on the top container runs its click action. */
    fun bindTopContainer(data: ZStoriesTopContainer?) {
        topContainer = data
        val start = piggybackWrapper?.startPosition ?: 0
        if (start in 0 until stories.size && storiesPager?.currentItem != start) {
            storiesPager?.setCurrentItem(start, false)
        }
    }

    fun onTopContainerClicked() {
        resolveActionItemIfPresent(topContainer?.clickAction, this, null, null)
    }

    /** Moves to the next collection; after the last one the screen closes. */
    override fun showNextStory() {
        val pager = storiesPager ?: return finish()
        if (pager.currentItem + 1 < (storiesAdapter?.itemCount ?: 0)) {
            pager.currentItem = pager.currentItem + 1
        } else {
            finish()
        }
    }

    /** Moves to the previous collection; on the first one nothing happens. */
    override fun showPreviousStory() {
        val pager = storiesPager ?: return
        if (pager.currentItem > 0) pager.currentItem = pager.currentItem - 1
    }

    override fun getCurrentIndex(): Int = storiesPager?.currentItem ?: 0

    override fun setSwipeEnabled(enabled: Boolean) {
        storiesPager?.isUserInputEnabled = enabled
    }

    override fun onBottomContainerClicked(storyPageData: Any?) {
        resolveActionItemIfPresent((storyPageData as? ZStoryType2Data)?.bottomContainer?.clickAction, this, null, null)
    }
}

private const val MATCH = android.view.ViewGroup.LayoutParams.MATCH_PARENT
private const val WRAP = android.view.ViewGroup.LayoutParams.WRAP_CONTENT
