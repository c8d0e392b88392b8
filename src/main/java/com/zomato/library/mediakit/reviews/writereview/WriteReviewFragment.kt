package com.zomato.library.mediakit.reviews.writereview

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.zomato.library.mediakit.databinding.FragmentWriteReviewBinding
import com.zomato.library.mediakit.databinding.WriteReviewBinding
import com.library.zomato.ordering.feed.model.action.FeedActionHelper
import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData
import com.zomato.library.mediakit.reviews.api.model.ReviewToastSectionItemData
import com.zomato.library.mediakit.reviews.writereview.view.ReviewToastSnippetView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.library.mediakit.reviews.writereview.view.ReviewInputInteraction
import com.zomato.library.mediakit.reviews.writereview.view.ReviewTagSelectionView
import com.zomato.library.mediakit.reviews.writereview.view.ReviewTextInputView
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import android.content.Context
import com.zomato.android.zmediakit.photos.photos.model.SelectMediaSource
import com.zomato.android.zmediakit.photos.photos.view.SelectMediaActivity
import com.zomato.library.mediakit.photos.photos.view.ZGalleryPhotoRow
import com.zomato.chatsdk.activities.fragments.ObserverDispatcher
import com.zomato.android.zcommons.nocontentview.NoContentView
import java.io.Serializable

/**
 * One section of the write-review screen (one experience type): the tag questions of the page
 * ([WriteReviewObserver] kind 0 builds them into [WriteReviewBinding.tagsContainer]), the comment
 * field and an overlay that a touch outside it hides. The host activity keeps one per section tag and
 * marks a page [isStale] when it must be rebuilt on its next visit.
 */
class WriteReviewFragment : Fragment(), ReviewInputInteraction, WriteReviewInteraction {

    var binding: WriteReviewBinding? = null
    var viewModel: WriteReviewViewModel? = null

    /** Posts work (such as closing the screen) out of click callbacks; null once the view is gone. */
    var handler: Handler? = null

    /** Set by the host when this page must be rebuilt instead of shown again. */
    var isStale: Boolean = false

    /** Reused by the host to read the overlay's on-screen rect on each touch. */
    val visibleRect: Rect = Rect()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val vm = ViewModelProvider(this)[WriteReviewViewModel::class.java]
        vm.init(arguments)
        viewModel = vm
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_write_review, container, false)
        binding = FragmentWriteReviewBinding(null, view)
        handler = Handler(Looper.getMainLooper())
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vm = viewModel ?: return
        vm.interaction = this
        // The host's header shows the title its dining / delivery choice sets.
        vm.titleListener = object : WriteReviewViewModel.TitleListener { override fun onTitleChanged(title: String) { (activity as? WriteReviewActivity)?.updateHeader(title) } }
        binding?.etComment?.setText(vm.sessionData?.draft?.reviewText.orEmpty())
        vm.reviewTagSelections.observe(viewLifecycleOwner, WriteReviewObserver(this, 0))
        vm.mediaLimitExceeded.observe(viewLifecycleOwner, WriteReviewObserver(this, 1))
        // The host's dining / delivery choices switch to these sections' experiences; without sections they don't show.
        vm.userRatingSections.observe(viewLifecycleOwner) { (requireActivity() as WriteReviewActivity).apply { sections = it.toMutableList() }
            .radioGroup?.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE }
        vm.selectedMedia.observe(viewLifecycleOwner, ObserverDispatcher(this, 22))
        // A tap on the photos or on the row's call to action opens the media picker; its result comes
        // back to the host (request 6969).
        val picker = object : ZGalleryPhotoRow.Listener, ZGalleryPhotoRow.Interaction {
            override fun onPhotoRowClicked() = onCTAClicked()

            override fun onCTAClicked() {
                val intent = Intent(requireActivity(), SelectMediaActivity::class.java)
                intent.putExtra("source", SelectMediaSource.WRITE_REVIEW)
                intent.putExtra("selected_media_photo_list", vm.selectedMedia.value ?: ArrayList<Serializable>())
                requireActivity().startActivityForResult(intent, 6969)
            }
        }
        binding?.galleryPhotoRow?.listener = picker
        binding?.galleryPhotoRow?.interaction = picker
        view.findViewById<View>(R.id.submit_button)?.setOnClickListener(com.zomato.chatsdk.chatuikit.rv.viewholders.ClickDispatcher(this, 15))
        // A failed load shows the no-network view over the page; its Retry (ClickDispatcher 16) hides it and loads again.
        vm.loadFailed.observe(viewLifecycleOwner) { failed ->
            val overlay = binding?.overlayView ?: return@observe
            if (failed != true) return@observe
            vm.isNoNetworkVisible = true
            overlay.removeAllViews()
            overlay.addView(NoContentView(overlay.context).apply { setErrorState(context); setOnRefreshClickListener(com.zomato.chatsdk.chatuikit.rv.viewholders.ClickDispatcher(vm, 16)) })
            overlay.visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        handler?.removeCallbacksAndMessages(null)
        handler = null
        viewModel?.interaction = null
        binding = null
        super.onDestroyView()
    }

    /** The experience type this page reviews. */
    fun currentExperienceType(): String? = viewModel?.experienceType

    /** Whether the page started from a draft the user saved earlier (it has text or picked tags). */
    fun isDraftSaved(): Boolean {
        val draft = viewModel?.sessionData?.draft ?: return false
        return !draft.reviewText.isNullOrBlank() || draft.reviewTags?.values?.any { it.isNotEmpty() } == true
    }

    fun hideOverlay() {
        binding?.overlayView?.visibility = View.GONE
    }

    /** The picked tags of every tag question on the page, per tag type. */
    fun getRevTagResultMap(): HashMap<String, ArrayList<ReviewTagItemData>> {
        val result = HashMap<String, ArrayList<ReviewTagItemData>>()
        val container = binding?.tagsContainer ?: return result
        for (i in 0 until container.childCount) {
            val data = (container.getChildAt(i) as? ReviewTagSelectionView)?.data ?: continue
            result[data.type] = ArrayList(data.selectedTags.orEmpty())
        }
        return result
    }

    /** The tag questions were (re)built; the comment field shows below them. */
    fun onReviewTagsRendered() {
        binding?.etComment?.visibility = View.VISIBLE
    }

    /**
     * Back: with unsaved changes the user is asked whether to discard them first; otherwise the
     * screen closes.
     */
    fun handleBackPress() {
        val vm = viewModel
        val ctx = context
        if (vm != null && ctx != null && vm.hasUnsavedChanges(binding?.etComment?.text, currentExperienceType())) {
            vm.onDiscardDialogShown()
            AlertDialog.Builder(ctx)
                .setTitle(R.string.discard)
                .setPositiveButton(R.string.yes) { dialog, _ ->
                    dialog.dismiss()
                    closeWriteReviewScreen(null)
                }
                .setNegativeButton(R.string.no) { dialog, _ -> dialog.dismiss() }
                .show()
        } else {
            closeWriteReviewScreen(null)
        }
    }

    /** The texts and buttons of the popup asking whether to discard this page's changes. */
    fun getPopupData(context: Context): AlertData = AlertData().apply {
        title = TextData(context.getString(R.string.discard))
        positiveAction = ButtonData().apply { text = context.getString(R.string.discard) }
        negativeAction = ButtonData().apply { text = context.getString(R.string.cancel) }
    }

    /** Closes the screen, handing [result] (when given) back to whoever opened it. */
    fun closeWriteReviewScreen(result: Intent?) {
        val act = activity ?: return
        if (act.isFinishing) return
        if (result != null) act.setResult(Activity.RESULT_OK, result)
        act.finish()
    }

    override fun onTagClicked(
        field: String?, value: String?, fieldPosition: String?, tagType: String?, tagPosition: Int, isSelected: Boolean
    ) {
        binding?.etComment?.clearFocus()
    }

    override fun onTagSelectionViewFocused(view: ReviewTagSelectionView) {
        binding?.etComment?.clearFocus()
    }

    override fun onTagRemoved(tagId: Int, field: String?, tagType: String?, value: String?) {
    }

    override fun onTextInputViewFocused(view: ReviewTextInputView) {
    }

    override fun onSelectionChanged() {
        viewModel?.updateSelectedTags(getRevTagResultMap())
    }

    /** Runs the page's click [action] (for example a toast's or a snippet's). */
    fun handleClickAction(action: ActionItemData?) {
        val act = activity ?: return
        if (action == null || act.isFinishing) return
        FeedActionHelper.actionHandler?.handleAction(act, action, true)
    }

    /** Shows [data] on the page's toast [view] for its duration. */
    fun showReviewToast(view: ReviewToastSnippetView, data: ReviewToastSectionItemData) = showToast(view, data)

    /** Shows [data] on the photos' toast [view] for its duration. */
    fun showToastSnippet(view: ReviewToastSnippetView, data: ReviewToastSectionItemData) = showToast(view, data)

    private fun showToast(view: ReviewToastSnippetView, data: ReviewToastSectionItemData) {
        view.setData(data)
        view.visibility = View.VISIBLE
        view.removeCallbacks(view.tag as? Runnable)
        val hide = Runnable { view.visibility = View.GONE }
        view.tag = hide
        view.postDelayed(hide, data.duration ?: TOAST_DURATION_MS)
    }

    override fun showMessage(message: String) {
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }

    override fun onReviewSubmitted() {
        closeWriteReviewScreen(Intent())
    }

    override fun onRetry() {
        hideOverlay()
    }

    companion object {
        /** How long a toast of the page shows when it gives no duration, in ms. */
        const val TOAST_DURATION_MS: Long = 3000L

        /** The share of the screen width the page's popups take. */
        const val popupWidthRatio: Double = 0.8

        const val PRIMARY_EXPERIENCE_TYPE: String = "dining"
        const val SECONDARY_EXPERIENCE_TYPE: String = "delivery"

        /** Request code of a screen opened from this page that, on RESULT_OK, closes this one too. */
        const val FINISH_REQUEST_CODE: Int = 1001
    }
}
