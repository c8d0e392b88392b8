/*
 * Shows a list of location videos and acts on what the view model reports from it. onViewCreated
 * builds the repository and the view model, with this fragment as its listener, then starts the
 * page. The overlay is refreshed in two ways: through a property-changed callback and through
 * onPageLoaded. The other listener methods turn view-model events into navigation: a share
 * chooser, the full-screen player, an editorial review, the restaurant menu or a deeplink.
 * onDestroyView unregisters the callback and drops every reference.
 */
package com.application.zomato.newRestaurant.editorialReview.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.Observable
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.newRestaurant.editorialReview.model.data.EditorialReview
import com.application.zomato.newRestaurant.editorialReview.model.repository.EditorialReviewRepository
import com.application.zomato.newRestaurant.editorialReview.viewModel.LocationVideosViewModel
import com.application.zomato.newRestaurant.view.ResMenuCartActivity
import com.library.zomato.ordering.fullScreenVideoType1.view.FullScreenVideoPlayer0Activity
import com.library.zomato.ordering.menucart.models.ResMenuInitModel
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.zdatakit.utils.ActivityRouter

/**
 * The paged list of location videos. The page's launch extras make the repository; the list and
 * the whole-screen overlay (loader, error with retry) follow [LocationVideosViewModel].
 */
class LocationVideosFragment : Fragment(), LocationVideosViewModel.VideosListener {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is null outside the view's life,
     * and every callback that reaches it through ?. then does nothing.
     */
    private var viewModel: LocationVideosViewModel? = null

    private var recyclerView: RecyclerView? = null

    private var overlay: NitroOverlay<NitroOverlayData>? = null

    /** Shows the view model's screen overlay whenever it changes. */
    private val overlayCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // Any property change, not only the overlay's, re-sets the overlay from the view
            // model's current overlayData.
            viewModel?.let { overlay?.setItem(it.overlayData) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_video_recycler_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.recycler_view)
        overlay = view.findViewById(R.id.overlay)
        // Fragment arguments win; the hosting activity's intent extras are used only when no
        // arguments were set, and the repository gets null if both are missing.
        val repository = EditorialReviewRepository(arguments ?: activity?.intent?.extras)
        val vm = LocationVideosViewModel(repository, this)
        viewModel = vm
        // Registered before the first setItem and before onPageShown, so overlay changes raised by
        // the first load reach the screen.
        vm.addOnPropertyChangedCallback(overlayCallback)
        // Retry taps that carry null data are ignored.
        overlay?.setOverlayClickInterface { data -> if (data != null) vm.onRetryClicked(data) }
        // Shows the current overlay state at once, since the callback only fires on later changes.
        overlay?.setItem(vm.overlayData)
        recyclerView?.let { vm.setupRecyclerView(it) }
        // Called last, once the callback, retry handler and recycler view are wired, so the first
        // load can report into all of them.
        vm.onPageShown()
    }

    override fun onDestroyView() {
        // Unregistered first, so property changes raised from here on no longer reach the overlay.
        viewModel?.removeOnPropertyChangedCallback(overlayCallback)
        viewModel?.onDestroy()
        // Dropping these lets the view model and views be collected while the fragment outlives
        // its view.
        viewModel = null
        recyclerView = null
        overlay = null
        super.onDestroyView()
    }

    override fun onShareRequested(url: String) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, url)
        }
        // A plain-text send wrapped in a chooser, so the user picks the app; the chooser title is
        // the share string resource.
        startActivity(Intent.createChooser(intent, ResourceHelper.getString(R.string.toast_share_longpress)))
    }

    override fun onVideoPlayed(position: Int, playbackInfo: PlaybackInfo, data: BaseVideoData) {
        // Context is null once detached, and the tap is then dropped.
        val context = context ?: return
        // Source 1 is the videos list, as in the view model's tracking.
        startActivity(FullScreenVideoPlayer0Activity.createIntent(context, data, playbackInfo, 1, 0, position))
    }

    override fun openEditorialReview(reviewData: EditorialReview, restaurantId: Int) {
        val activity = activity ?: return
        startActivity(EditorialReviewActivity.createIntent(activity, reviewData, restaurantId))
    }

    override fun isNetworkUnavailable(): Boolean = !NetworkUtils.isNetworkAvailable(context)

    override fun onBackPressed() {
        activity?.onBackPressed()
    }

    override fun onPageLoaded() {
        // The first page replaces whatever the screen overlay showed while it loaded.
        viewModel?.let { overlay?.setItem(it.overlayData) }
    }

    override fun openRestaurant(resId: Int) {
        val context = context ?: return
        // The restaurant id goes both into the init bundle under "res_id" and into the intent
        // itself, opening the menu in the dining flow.
        val initBundle = Bundle().apply { putInt("res_id", resId) }
        startActivity(ResMenuCartActivity.createIntent(context, initBundle, resId, ResMenuInitModel.Flow.DINING, null))
    }

    override fun openVideoAtPosition(currentPosition: Int) {
        recyclerView?.smoothScrollToPosition(currentPosition)
    }

    override fun onFooterAction(action: String?) {
        val context = context ?: return
        // Null or empty actions are ignored; any other text is handed to the router as a deeplink.
        if (!action.isNullOrEmpty()) ActivityRouter.handleDeeplink(context, action, null)
    }
}
