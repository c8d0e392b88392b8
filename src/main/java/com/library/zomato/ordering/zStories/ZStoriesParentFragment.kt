/*
 * Shows one story collection of the stories viewer, one story at a time, in a single child page
 * fragment kept under CHILD_TAG. newInstance packs the collection, its pager position and the
 * progress colours into the arguments. onViewCreated hands the collection to
 * handleStoriesResource, which picks a start index and calls showStory; showStory builds the child
 * page for that story's type and replaces the previous page. Child pages call showNextStory and
 * showPreviousStory, and past either end those calls, like swipe and pause requests, go on to the
 * activity when it is a StoryListener. Focus and timer calls go the other way, from the host down
 * to the current child.
 */
package com.library.zomato.ordering.zStories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.application.zomato.R
import com.library.zomato.ordering.crystalrevolution.util.resolveActionItemIfPresent
import com.library.zomato.ordering.zStories.data.ZStoriesResponseData
import com.library.zomato.ordering.zStories.data.ZStoryCollectionData
import com.library.zomato.ordering.zStories.data.ZStoryItemData
import com.library.zomato.ordering.zStories.data.ZStoryType2Data
import com.library.zomato.ordering.zStories.data.ZStoryType3Data
import com.library.zomato.ordering.zStories.data.ZStoryType4Data
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.ColorData

/**
 * One story collection of the stories viewer. It shows the collection's stories one at a time (a
 * page fragment per story type, which draws the progress of the whole collection); a tap past the
 * last story or before the first one goes to the host's [StoryListener], which moves to the
 * neighbouring collection.
 */
class ZStoriesParentFragment : Fragment(), StoryListener, StoryPageListener {

    companion object {
        private const val KEY_COLLECTION = "collection"
        private const val KEY_POSITION = "page_position"
        private const val KEY_PROGRESS_BG_COLOR = "progress_bg_color"
        private const val KEY_PROGRESS_COLOR = "progress_color"
        private const val KEY_SHOW_ANIMATION_SETTINGS = "show_animation_settings"
        /**
         * The single child page is always added and looked up under this tag, so restore, focus
         * and timer calls reach whichever page is showing.
         */
        private const val CHILD_TAG = "story_page"

        @JvmStatic
        fun newInstance(
            collection: ZStoryCollectionData,
            position: Int,
            progressBgColor: ColorData?,
            progressColor: ColorData?,
            shouldShowAnimationSettings: Boolean?
        ): ZStoriesParentFragment = ZStoriesParentFragment().apply {
            arguments = Bundle().apply {
                putSerializable(KEY_COLLECTION, collection)
                putInt(KEY_POSITION, position)
                putSerializable(KEY_PROGRESS_BG_COLOR, progressBgColor)
                putSerializable(KEY_PROGRESS_COLOR, progressColor)
                // A null flag is stored as false, so showStory always reads a definite Boolean.
                putBoolean(KEY_SHOW_ANIMATION_SETTINGS, shouldShowAnimationSettings == true)
            }
        }
    }

    var collection: ZStoryCollectionData? = null
    /**
     * Stays -1 until onViewCreated reads the arguments. It is compared with the activity pager's
     * current item to decide whether a new page starts its timer.
     */
    var pagePosition: Int = -1
    /**
     * Index into collection.stories of the story on screen; showStory sets it before its isAdded
     * check.
     */
    var storyIndex: Int = 0
    /**
     * Last focus reported by the host, kept so a page built later still starts its timer.
     */
    var isFocused: Boolean = false
    private var container: FrameLayout? = null

    /**
     * Null when the activity is not a StoryListener; moves past either end and swipe or pause
     * requests are then dropped.
     */
    private val hostListener: StoryListener?
        get() = activity as? StoryListener

    /**
     * The container gets R.id.fragment_container so that showStory's child transaction places
     * pages inside it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.fragment_container }.also { this.container = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pagePosition = arguments?.getInt(KEY_POSITION) ?: -1
        val data = arguments?.getSerializable(KEY_COLLECTION) as? ZStoryCollectionData
        // On first creation the page is built from the arguments. After a restore the child
        // manager brings back the page itself, so only the collection and the index in that page's
        // "position" argument are read back, or 0 if no page was saved.
        if (savedInstanceState == null) {
            handleStoriesResource(if (data != null) Resource.success(data) else Resource.error())
        } else {
            collection = data
            storyIndex = childFragmentManager.findFragmentByTag(CHILD_TAG)?.arguments?.getInt("position") ?: 0
        }
    }

    /**
     * Shows the collection a resource carries (the collection itself, or the first of a stories
     * response); an error or an empty collection closes the viewer.
     */
    fun handleStoriesResource(resource: Resource<*>?) {
        // LOADING, any other status or a null resource leaves the screen as it is.
        when (resource?.status) {
            Resource.Status.SUCCESS -> {
                val data = resource.data
                val newCollection = (data as? ZStoryCollectionData)
                    ?: (data as? ZStoriesResponseData)?.storyCollections?.firstOrNull()
                // A missing collection, null stories or an empty list all close the viewer, which
                // is also what lets the !! below hold.
                if (newCollection?.stories.isNullOrEmpty()) {
                    onCloseClicked()
                    return
                }
                collection = newCollection
                // An activeIndex outside the list falls back to the first story: with 3 stories, 5
                // or -1 gives 0.
                val start = newCollection?.activeIndex ?: 0
                showStory(if (start in newCollection!!.stories!!.indices) start else 0)
            }
            Resource.Status.ERROR -> onCloseClicked()
            else -> Unit
        }
    }

    private fun showStory(index: Int) {
        // Returns without touching storyIndex when there are no stories or the index is out of
        // range.
        val stories = collection?.stories ?: return
        val story: ZStoryItemData = stories.getOrNull(index) ?: return
        storyIndex = index
        // Before the fragment is added, only the index is recorded and no page is built.
        if (!isAdded) return
        val args = arguments
        // Every page gets the data of all stories plus the active index, which is how it draws
        // progress for the whole collection.
        val piggyback = ZStoryTypePiggybackData(
            parentStoryId = collection?.id ?: "",
            stories = stories.map { it.storyPageData },
            disableAutoDismiss = collection?.disableAutoDismiss == true,
            progressBgColor = args?.getSerializable(KEY_PROGRESS_BG_COLOR) as? ColorData,
            progressColor = args?.getSerializable(KEY_PROGRESS_COLOR) as? ColorData,
            activeIndex = index,
            collection = collection,
            shouldShowAnimationSettings = args?.getBoolean(KEY_SHOW_ANIMATION_SETTINGS),
            topContainer = collection?.topContainer
        )
        // Type 3 and type 4 pages get their data through a field, not the bundle. Any other type
        // gets ZStoryFragmentType2, which receives only the bundle below.
        val page: Fragment = when (story.type) {
            ZStoryItemData.TYPE_3 -> ZStoryFragmentType3().apply { storyData = story.storyPageData as? ZStoryType3Data }
            ZStoryItemData.TYPE_4 -> ZStoryFragmentType4().apply { storyData = story.storyPageData as? ZStoryType4Data }
            else -> ZStoryFragmentType2()
        }
        page.arguments = Bundle().apply {
            // Read back by onViewCreated after a restore to recover storyIndex.
            putInt("position", index)
            putSerializable("zstory_type_2_data", piggyback)
            // Only the collection in view runs its timer.
            putBoolean("should_start_timer", isFocused || pagePosition == (activity as? ZStoriesActivity)?.storiesPager?.currentItem)
        }
        // replace drops the previous story's page. commitAllowingStateLoss does not throw after
        // state is saved, but a change committed then can be lost on restore.
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, page, CHILD_TAG)
            .commitAllowingStateLoss()
    }

    override fun showNextStory() {
        val size = collection?.stories?.size ?: 0
        // Example: with 3 stories at index 2, 3 is not below 3, so the host moves to the next
        // collection.
        if (storyIndex + 1 < size) showStory(storyIndex + 1) else hostListener?.showNextStory()
    }

    override fun showPreviousStory() {
        // At index 0 the host moves to the previous collection.
        if (storyIndex > 0) showStory(storyIndex - 1) else hostListener?.showPreviousStory()
    }

    override fun getCurrentIndex(): Int = storyIndex

    override fun setSwipeEnabled(enabled: Boolean) {
        hostListener?.setSwipeEnabled(enabled)
    }

    override fun setStoryPaused(paused: Boolean) {
        hostListener?.setStoryPaused(paused)
    }

    override fun onBottomContainerClicked(storyPageData: Any?) {
        // Only a ZStoryType2Data page's bottom container action is run; any other data does
        // nothing.
        resolveActionItemIfPresent((storyPageData as? ZStoryType2Data)?.bottomContainer?.clickAction, activity, null, null)
    }

    override fun onStoryFocusChanged(isFocused: Boolean) {
        // Stored first so that a page created after this call sees the same focus.
        this.isFocused = isFocused
        (childFragmentManager.findFragmentByTag(CHILD_TAG) as? StoryPageListener)?.onStoryFocusChanged(isFocused)
    }

    override fun stopStoryTimer() {
        (childFragmentManager.findFragmentByTag(CHILD_TAG) as? StoryPageListener)?.stopStoryTimer()
    }

    override fun onDismiss() {
        onCloseClicked()
    }

    /** Closes the stories viewer. */
    fun onCloseClicked() {
        // Skipped when the activity is gone, finishing or destroyed, so repeated close calls from
        // errors and dismisses finish it only once.
        activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.finish()
    }
}
