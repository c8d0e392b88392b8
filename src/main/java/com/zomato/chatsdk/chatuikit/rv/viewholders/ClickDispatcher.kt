/*
 * A single click listener that holds a target object and an integer action code, and on each click
 * casts the target to the type that code expects and runs that type's click behaviour. Most codes
 * forward the target's bound data to its interaction callback, while others dismiss a sheet or
 * dialog, move a pager, clear a search bar or expand a menu. Code 15 runs a longer pipeline: it
 * compares the edited review with its draft, builds a review, loads the user from a response cache
 * or the network, queues the upload and records a tracking event.
 */
package com.zomato.chatsdk.chatuikit.rv.viewholders

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import com.application.zomato.R
import com.application.zomato.app.AppUtils
import com.application.zomato.app.CacheEntry
import com.application.zomato.app.ResponseCache
import com.application.zomato.data.User
import com.application.zomato.db.UploadQueueItem
import com.application.zomato.newRestaurant.tracking.ReviewPageTrackerImpl
import com.google.android.play.core.assetpacks.h1
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.ordering.feed.model.action.FeedActionHelper
import com.library.zomato.ordering.restaurant.data.UploadObject
import com.library.zomato.ordering.utils.ListUtils
import com.library.zomato.ordering.utils.ProviderHolder
import com.zomato.android.zmediakit.photos.photos.model.Photo
import com.zomato.chatsdk.chatuikit.snippets.ChatSDKNoContentView
import com.zomato.chatsdk.chatuikit.snippets.ImageChatBubble
import com.zomato.chatsdk.chatuikit.snippets.MessageInputSnippet
import com.zomato.chatsdk.chatuikit.snippets.ZiaImageChatBubble
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.events.EventBus
import com.zomato.commons.helpers.CollectionUtils
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.crystal.data.CoroutineResultUtils
import com.zomato.crystal.data.ZomatoCrystalUtils
import com.zomato.crystal.view.RiderRatingBottomSheet
import com.zomato.edition.form.basic.views.EditionBasicFormFragment
import com.zomato.edition.onboarding.views.EditionOnboardingFragment
import com.zomato.library.editiontsp.dashboard.viewholders.EditionDashboardCardInfoBoxLoader
import com.zomato.library.editiontsp.misc.viewholders.EditionFeedSnippetType1VH
import com.zomato.library.editiontsp.misc.views.EditionCardSnippetType2View
import com.zomato.library.editiontsp.redeem.EditionRedeemFragment
import com.zomato.library.mediakit.ReviewTextHelper
import com.zomato.library.mediakit.model.SelectedPhoto
import com.zomato.library.mediakit.photos.photo.PhotosActivity
import com.zomato.library.mediakit.photos.photos.snippets.viewholders.PhotoViewHolder
import com.zomato.library.mediakit.reviews.views.ReviewTextSnippetForList
import com.zomato.library.mediakit.reviews.writereview.WriteReviewFragment
import com.zomato.library.mediakit.reviews.writereview.WriteReviewViewModel
import com.zomato.library.mediakit.reviews.writereview.view.WriteReviewInputView
import com.zomato.notifications.permission.NotificationPermissionFragment
import com.zomato.restaurantkit.newRestaurant.view.RestaurantTabsFragment
import com.zomato.ui.android.dialogs.ZBlurDialogFragment
import com.zomato.ui.android.fab.MenuFab
import com.zomato.ui.android.footer.viewmodel.FooterViewModel
import com.zomato.ui.android.tour.SpotlightView
import com.zomato.ui.android.tour.models.NextTouch
import com.zomato.ui.atomiclib.data.interfaces.ClickableItem
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.VSearchBar
import com.zomato.ui.atomiclib.molecules.ZStepperV3
import com.zomato.ui.atomiclib.snippets.radiobutton.type2.RadioButtonType2Snippet
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.data.dates.DateInfoData
import com.zomato.ui.lib.data.dates.DatePickerType1View
import com.zomato.ui.lib.molecules.ZTipPillView
import com.zomato.zdatakit.interfaces.ReviewTextClickListener
import com.zomato.zdatakit.restaurantModals.Review
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails
import java.io.IOException
import java.util.ArrayList
import java.util.Calendar

/**
 * The target and the code must be paired by whoever creates the listener, because every branch
 * casts with a plain "as" and throws if the target has a different type. Only code 23 uses a
 * nullable cast.
 */
class ClickDispatcher(val target: Any?, val actionType: Int) : View.OnClickListener {

  /**
   * Any code from 0 to 28 picks its own branch. Every other value, including negatives, falls to
   * the tip pill branch at the end.
   */
  override fun onClick(v: View?) {
    when (actionType) {
      0 -> {
        val holder = target as FooterChoicesVH
        // With no bound item the click does nothing, so the callback never receives null.
        holder.itemData?.let { item ->
          holder.interaction?.onFooterChoicesClicked(item)
        }
      }
      1 -> {
        (target as ChatSDKNoContentView).buttonAction?.onButtonClicked()
      }

      2 -> {
        val holder = target as ImageChatBubble
        holder.data?.let { item ->
          holder.interaction?.onImageClicked(item)
        }
      }

      3 -> {
        val snippet = target as MessageInputSnippet
        snippet.buttonClickListener?.let { listener ->
          val message = snippet.inputEditText?.text.toString()
          listener.onSendClicked(message, snippet.mediaListData)
        }
      }
      4 -> {
        val holder = target as ZiaImageChatBubble
        // The flag is set and the bubble is rebound before the interaction hears of the download,
        // so the view shows the download state before any listener code runs.
        holder.bubble?.let { data ->
          data.shouldDownload = true
          holder.bindData(data)
        }
        holder.bubble?.let { data ->
          holder.interaction?.onDownloadClicked(data)
        }
      }
      5 -> {
        val sheet = target as RiderRatingBottomSheet
        // Posts the rider rating event with 0 as its payload before the sheet closes.
        EventBus.instance.post(CommonsEvent(CoroutineResultUtils.RIDER_RATING_EVENT, 0))
        sheet.dismiss()
      }
      6 -> {
        val fragment = target as EditionBasicFormFragment
        // Hides the keyboard from the focused view first, so it does not stay open over whatever
        // the submit shows next.
        KeyboardHelper.hideKeyboard(fragment.activity, fragment.focusView)
        fragment.submitForm()
      }
      7 -> {
        val fragment = target as EditionOnboardingFragment
        fragment.getPageData().ctaButton?.clickAction?.let {
          val activity = fragment.activity
          // Tracking and the action both run only while the fragment is attached and its activity
          // is neither null, finishing nor destroyed; if either check fails the click is dropped.
          if (fragment.isAdded && !(activity == null || activity.isFinishing || activity.isDestroyed)) {
            kotlin.jvm.internal.t.h?.getTracker()?.let { tracker ->
              tracker.trackClick(fragment.getPageData().ctaButton)
            }
            FeedActionHelper.editionActionHandler?.handleClickAction(activity, it, true)
          }
        }
      }
      8 -> {
        val loader = target as EditionDashboardCardInfoBoxLoader
        loader.interaction?.onErrorButtonClicked(loader.errorModel?.button)
      }
      9 -> {
        val viewHolder = target as EditionFeedSnippetType1VH
        viewHolder.interaction?.onSnippetClicked(viewHolder.snippetData)
      }
      10 -> {
        val cardView = target as EditionCardSnippetType2View
        cardView.interaction?.onCardClicked(cardView.cardData)
      }
      11 -> {
        val fragment = target as EditionRedeemFragment
        // Uses the redeem parameters taken from the fragment's init data, so the request depends
        // on how the fragment was opened.
        fragment.viewModel.redeem(fragment.initData.redeemParams)
      }
      12 -> {
        val activity = target as PhotosActivity
        // Skips the back press while the activity is already finishing, so back is not dispatched
        // a second time.
        if (!activity.isFinishing) {
          activity.onBackPressed()
        }
      }
      13 -> {
        val viewHolder = target as PhotoViewHolder
        viewHolder.photo?.let { photo ->
          viewHolder.interaction?.onPhotoClicked(photo, viewHolder.getPhotoPosition())
        }
      }
      14 -> {
        val viewHolder = target as ReviewTextSnippetForList
        val listener = viewHolder.clickListener
        listener?.let {
          // A listener of the review-text type receives the original review. Any other listener
          // gets the plain view click.
          if (it is ReviewTextClickListener) {
            it.onReviewTextClicked(viewHolder.originalReview)
          } else {
            it.onClick(v)
          }
        }
      }
      15 -> {
        val fragment = target as WriteReviewFragment
        val etReviewText = fragment.binding?.etReviewText
        val editableText = etReviewText?.editableText
        val tagMap = etReviewText?.tagMap
        // Nothing happens unless the review field has both editable text and a tag map; both feed
        // the change check and the later text and tag extraction.
        if (editableText != null && tagMap != null) {
          fragment.viewModel?.let { presenter ->
            val revTagResultMap = fragment.getRevTagResultMap()
            presenter.updateReviewData(editableText, tagMap, revTagResultMap)
            // hasChanges is called only after updateReviewData has stored the current text and
            // tags, so it compares against fresh data.
            val result = presenter.dataSource?.hasChanges(editableText.toString(),
                true, revTagResultMap)
            // An explicit false blocks submission with a message. Without a dataSource the result
            // is null and nothing is submitted.
            if (result == false) {
              //No Difference in review found before submit
              presenter.interaction?.showMessage(ResourceHelper.getString(R.string.no_diff_in_review))
            } else if (presenter.dataSource != null) {
              // The bundle exists only to carry values to the upload object below. Because this
              // branch requires a dataSource, the let always yields a bundle and the later
              // bundle!! holds.
              val bundle = presenter.dataSource?.let { dataSource ->
                val selectedPhotos = presenter.getSelectedPhotos()
                val bundle = Bundle()
                // The field's editable text must be a SpannableStringBuilder; any other Editable
                // makes this cast throw.
                val builder = editableText as SpannableStringBuilder
                val reviewText = ReviewTextHelper.getReviewText(builder, tagMap)
                val reviewTagMap = ReviewTextHelper.getReviewTagMap(builder, tagMap)
                val review = Review()
                review.reviewText = reviewText
                review.reviewTagMap = reviewTagMap
                review.rating = dataSource.rating
                // The draft must be non-null on this path, or each draft!! access throws.
                review.reviewId = dataSource.draft!!.getRevId()
                review.reviewUUId = dataSource.draft!!.getReviewUniqueKey()
                review.reviewTimeFriendly = dataSource.draft!!.getFirendlyTime()
                review.timestamp = Calendar.getInstance().timeInMillis
                review.reviewTags = revTagResultMap
                review.experience = dataSource.experience
                review.ratingId = ""
                // Photo thumbnails on the review come from each selected photo's imageUri; an
                // empty or null selection leaves review.photos unset.
                if (selectedPhotos != null && !CollectionUtils.isEmpty(selectedPhotos)) {
                  val photoDetailses: MutableList<ZPhotoDetails> = ArrayList(selectedPhotos.size)
                  for (photo in selectedPhotos) {
                    val zPhotoDetails = ZPhotoDetails()
                    zPhotoDetails.thumbUrl = photo.imageUri
                    photoDetailses.add(zPhotoDetails)
                  }
                  review.photos = photoDetailses
                }

                // A missing uid reads as 0, and the same uid fills both the path segment and
                // browser_id of the user-details URL.
                val uid = SharedPrefsHelper.getInt("uid",
                        0)
                val url = (ZomatoCrystalUtils.getApiBaseUrl()
                  + "userdetails.json/" + uid + "?type=info&browser_id=" + uid
                  + NetworkUtils.getRequestParams())
                // Read the user from the response cache; fetch and cache it when it is missing or unreadable
                val cacheEntry: CacheEntry? = ResponseCache.cacheDatabase?.getEntry(url)
                // Stays null when every fetch and cache step fails, and the review is then sent
                // with no user.
                var user: Any? = null
                // A cache miss downloads and parses the user, then stores the serialized result
                // under this URL.
                if (cacheEntry == null) {
                  try {
                    val stream = ResponseCache.downloadStream(url)
                    stream.toString()
                    if (stream != null) {
                      val curr = System.currentTimeMillis()
                      user = ResponseCache.parseStreamAndClose(stream, "UserData")
                      try {
                        val `object` = NetworkUtils.serialize(user)
                        val cacheEntry1 = CacheEntry(url,
                            "UserData", 86400, curr, -1L, `object`)
                        ResponseCache.cacheDatabase!!.insert(cacheEntry1)
                        // A null parse result is inserted and then removed, so no cache entry is
                        // left for a user that did not parse.
                        if (user == null) {
                          ResponseCache.cacheDatabase!!.deleteEntry(url)
                        }
                      } catch (e: Exception) {
                        h1.a0(e)
                      } catch (e: OutOfMemoryError) {
                        h1.a0(e)
                      }
                    }
                  } catch (e: Exception) {
                    user = null
                    h1.a0(e)
                  }
                } else {
                  // A cache hit decodes the stored bytes back into a user object.
                  try {
                    user = ResponseCache.readSerialized("UserData", cacheEntry.data)
                    try {
                      // timeLive is multiplied by 1000 and added to the timestamp, so it counts in
                      // seconds. With timeLive 60 and timestamp 1000, the entry is deleted only
                      // while now is before 61000 and the decoded user is null.
                      if (cacheEntry.timeLive != -1L
                          && System.currentTimeMillis() < cacheEntry.timeLive * 1000L + cacheEntry.timestamp
                          && user == null) {
                        ResponseCache.cacheDatabase!!.deleteEntry(url)
                      }
                    } catch (e: Exception) {
                      h1.a0(e)
                    }
                  } catch (e: IOException) {
                    // If the cached bytes cannot be read, the user is downloaded again and a new
                    // entry is inserted.
                    try {
                      h1.a0(e)
                      val stream = ResponseCache.downloadStream(url)
                      val curr = System.currentTimeMillis()
                      user = ResponseCache.parseStreamAndClose(stream, "UserData")
                      try {
                        val `object` = NetworkUtils.serialize(user)
                        val cacheEntry1 = CacheEntry(url,
                            "UserData", 86400, curr, -1L, `object`)
                        ResponseCache.cacheDatabase!!.insert(cacheEntry1)
                      } catch (cacheError: IOException) {
                        h1.a0(cacheError)
                        user = null
                      } catch (cacheError: OutOfMemoryError) {
                        h1.a0(cacheError)
                        user = null
                      } catch (cacheError: Exception) {
                        h1.a0(cacheError)
                      }
                    } catch (fetchError: Exception) {
                      user = null
                      h1.a0(fetchError)
                    }
                  } catch (e: Exception) {
                    h1.a0(e)
                    user = null
                  }
                }

                // The cast succeeds only if the cache parse produced a User or null.
                review.user = user as User?
                bundle.putSerializable("user_review", review)
                bundle.putInt("res_id", dataSource.resId)
                bundle.putString("res_name", dataSource.resName)
                bundle.putString("res_location", dataSource.resLocation)
                bundle.putString("res_image", dataSource.resImage)
                // A review id of 0 marks a new review and any other id marks an edit.
                bundle.putBoolean("edit_review", !(review.reviewId == 0))
                bundle.putSerializable("selected_photos", selectedPhotos)
                bundle
              }
              JumboTracker.track("publish_review", "write_review", "navigation_bar", "", "button_tap")
              val uploadObject = UploadObject()
              // Edits get request code 101 and new reviews 100. With reviewId 0, edit_review is
              // false and the code is 100.
              uploadObject.requestCode = if (bundle!!.getBoolean("edit_review")) 101 else 100
              val review = bundle.getSerializable("user_review") as Review?
              uploadObject.setImageUri(bundle.getString("res_image"))
              uploadObject.review = review!!.reviewText
              uploadObject.setExperience(review.experience)
              uploadObject.setRatingId(review.ratingId)
              uploadObject.rating = review.rating
              uploadObject.tagReviewMap = review.reviewTagMap
              uploadObject.reviewUUID = review.reviewUUId
              uploadObject.revId = review.reviewId
              uploadObject.resName = bundle.getString("res_name")
              uploadObject.resId = bundle.getInt("res_id")
              // Stored in seconds, so 5432 ms becomes 5.
              uploadObject.timeStamp = System.currentTimeMillis() / 1000
              uploadObject.shareFb = bundle.getInt("fb_share", 0)
              val photoList = bundle.getSerializable("selected_photos") as ArrayList<Photo>?
              if (photoList != null) {
                // Each bundled photo is turned into a SelectedPhoto with type "TYPE_DEVICE" and
                // only its imageUri filled.
                val zomatoPhotoList = ArrayList<SelectedPhoto>(photoList.size)
                for (photo in photoList) {
                  zomatoPhotoList.add(SelectedPhoto(photo.imageUri, "TYPE_DEVICE", null, null))
                }
                uploadObject.selectedPhotos = zomatoPhotoList
              }
              if (bundle.containsKey("trigger_identifier")) {
                uploadObject.setJumboTrigger(bundle.getString("trigger_identifier"))
              }
              uploadObject.reviewTags = review.reviewTags

              // The queue item takes the stored uid, defaulting to 0, and the current time in
              // seconds.
              val userReview = UploadQueueItem(0,
                  SharedPrefsHelper.getInt("uid", 0),
                  System.currentTimeMillis() / 1000, 1,
                  ByteArray(2))
              // An IOException from submitting is logged and swallowed, so onReviewSubmitted still
              // runs after a failed submit.
              try {
                AppUtils.submitUpload(uploadObject, userReview)
              } catch (e: IOException) {
                h1.a0(e)
              }
              presenter.interaction?.onReviewSubmitted()
            }
            // This tracking runs after every outcome of the change check, including the case where
            // no change was found and nothing was submitted.
            ReviewPageTrackerImpl.instance?.let { tracker ->
              val isEdit = if (presenter.dataSource != null && presenter.dataSource!!.ratingType == 0)
                presenter.dataSource!!.isEditFlow else false
              val resId = if (presenter.dataSource != null) presenter.dataSource!!.resId else 0
              val ratingType = presenter.dataSource?.ratingType.toString()
              val source = presenter.source ?: ""
              // True when the draft has a non-zero revId. Without a dataSource this is null and is
              // sent as the string "null", as the rating type is.
              val isReReview = presenter.dataSource?.let { dataSource ->
                (dataSource.draft?.revId ?: 0) != 0
              }
              tracker.trackEvent(
                  "review_write_submit",
                  "res_page_write_a_review",
                  resId.toString(),
                  ratingType, source, isReReview.toString(), isEdit.toString())
            }
          }
        }
      }
      16 -> {
        val viewModel = target as WriteReviewViewModel
        // Without a network the click does nothing and the no-network state stays as it is.
        if (NetworkUtils.isNetworkAvailable()) {
          viewModel.isNoNetworkVisible = false
          viewModel.notifyPropertyChanged(171)
          // A rating of exactly 0.0 counts as empty, and the two property notifications let bound
          // views refresh before the retry and refetch.
          viewModel.isRatingEmpty = viewModel.rating == 0.0
          viewModel.notifyPropertyChanged(36)
          viewModel.interaction?.onRetry()
          viewModel.dataSource?.fetchData(viewModel.rating,
              viewModel.source)
        }
      }
      17 -> {
        val viewHolder = target as WriteReviewInputView
        // Focuses the review input so the user can start typing right after the click.
        viewHolder.binding.reviewEditText.setFocus(true)
      }
      18 -> {
        val fragment = target as NotificationPermissionFragment
        // The close callback runs before the dismiss, while the fragment is still shown.
        // Dismissing with state loss allowed still works after the host has saved its state.
        fragment.actionListener?.onCloseClicked()
        fragment.dismissAllowingStateLoss()
      }
      19 -> {
        val fragment = target as RestaurantTabsFragment
        // Goes back one page, for example from page 3 to page 2.
        fragment.viewPager.currentItem = fragment.viewPager.currentItem - 1
      }
      20 -> {
       val fragment = target as ZBlurDialogFragment
       fragment.dismiss()
      }
      21 -> {
        val fabVH = target as MenuFab.FabViewHolder
        // After expanding, the same button collapses again, because its listener is swapped for
        // the collapse listener below.
        fabVH.isExpanded = true
        fabVH.fabButton.isClickable = true
        // tooltip config
        fabVH.tooltipView?.visibility?.let {
          // The tooltip is shown only if its view was visible before the click, and the view is
          // then hidden in every case.
          if (it == View.VISIBLE) {
            fabVH.showTooltip(fabVH.buttonData?.tooltipConfig)
          }
        }
        fabVH.tooltipView?.visibility = View.GONE
        fabVH.fabButton.setOnClickListener(fabVH.collapseClickListener)

        // list config data
        fabVH.buttonData?.fabListConfigData?.let { listConfigData ->
          val title = listConfigData.title?.text
          val subtitle = listConfigData.subtitle1Data?.text

          // The header is hidden when both title and subtitle are empty or null, and also when
          // there is no list config at all.
          if (title.isNullOrEmpty() && subtitle.isNullOrEmpty()) {
            fabVH.listHeader.visibility = View.GONE
          } else {
            fabVH.listHeader.visibility = View.VISIBLE
            ViewUtils2.setTextViewData(fabVH.titleView,
                ZTextData.create(57, listConfigData.title, textColorRes = R.color.sushi_black)
            )
            ViewUtils2.setTextViewData(fabVH.subtitleView,
                ZTextData.create(14, listConfigData.subtitle1Data, textColorRes = R.color.sushi_grey_800)
            )
            // If no alignment is given, the subtitle falls back to left and the title to center.
            fabVH.subtitleView?.gravity = ViewUtils2.getGravityFromAlignment(
                listConfigData.subtitle1Data?.alignment ?: TextData.ALIGNMENT.left.name
            )
            fabVH.titleView?.gravity = ViewUtils2.getGravityFromAlignment(
                listConfigData.title?.alignment ?: TextData.ALIGNMENT.center.name
            )
          }
        } ?: let {
          fabVH.listHeader.visibility = View.GONE
        }

        // Tapping the overlay collapses the menu, the same as tapping the button.
        fabVH.overlayView.setOnClickListener(fabVH.collapseClickListener)
        fabVH.fabLabel.text = ResourceHelper.getString(R.string.drawer_close)
        // Label, state and list animation are updated last, after the header and listeners are set
        // up.
        fabVH.updateState(false)
        fabVH.animateList(true, null)
      }
      22 -> {
        val viewModel = target as FooterViewModel
        viewModel.interaction?.onFooterClicked(viewModel.footerData?.action)
      }
      23 -> {
        val zTextViewWithType1TitleRightIcon = target as ClickableItem?
        zTextViewWithType1TitleRightIcon?.onClick(v)
      }
      24 -> {
        val spotlightView = target as SpotlightView
        spotlightView.isButtonClicked = true
        spotlightView.onButtonClicked(spotlightView.tourData)
        spotlightView.dismiss(false, NextTouch.BUTTON)
      }
      25 -> {
        val vSearchBar = target as VSearchBar
        // The current text is saved as the last query before both fields are cleared, so it can
        // still be read after the clear.
        vSearchBar.lastQuery = vSearchBar.text
        vSearchBar.searchEditText.setText("")
        vSearchBar.searchTextView.setText("")
        vSearchBar.interaction?.onClearClicked()
      }
      26 -> {
        val zStepper: ZStepperV3 = target as ZStepperV3
        zStepper.interaction?.onStepperClicked()
      }
      27 -> {
        // Checking the radio button here is the whole action; nothing else is notified from this
        // branch.
        val rb = (target as RadioButtonType2Snippet).radioButton
        rb.isChecked = true
      }
      28 -> {
        val viewHolder = target as DatePickerType1View
        (viewHolder.data)?.let { pickerData ->
          pickerData.dateInfoData?.let { dateInfoList ->
            ListUtils.getItemAt<DateInfoData>(1, dateInfoList)?.let { dateInfo ->
              dateInfo.dateButton?.let { dateButton ->
                ProviderHolder.atomicProvider?.getTracker()?.trackClick(dateButton)
                // The item at position 1 is read again from the current data and passed to the
                // callback, after the date button is tracked. A list too short for position 1
                // yields nothing and skips the callback.
                viewHolder.interaction?.onDateSelected(viewHolder.data?.dateInfoData?.let {
                  ListUtils.getItemAt<DateInfoData>(1, it)
                })
              }
            }
          }
        }

      }
      else -> {
        // Catches every code not listed above. The tap callback runs only when the pill has data.
        val zTipPillView = target as ZTipPillView
        zTipPillView.pillData?.let { zTipPillView.tipToggleClickListener?.onTipPillTap(it) }
      }
    }
  }
}
