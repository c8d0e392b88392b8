/*
 * Routes observer callbacks from many unrelated screens and view models through a single androidx
 * Observer. Each instance is built with a target object and a fixed case index. onChanged casts
 * the target and the emitted value to the types that case expects, then calls a private handler.
 * The handlers turn a loading, success or error Resource, a state object or a nullable payload
 * into view visibility, adapter updates, overlays, toasts, navigation or tracking calls on that
 * target. Nothing is kept between callbacks except what lives on the target, so the case index
 * must match the target's type: a wrong target throws ClassCastException at the cast.
 */
@file:Suppress("UNCHECKED_CAST")

package com.application.zomato.brandreferral.view

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.application.zomato.app.AppRouter
import com.application.zomato.app.uikit.resolveActionItem
import com.application.zomato.bookmarks.views.snippets.viewholders.ActionClickListener
import com.application.zomato.collections.v14.views.CollectionDetailsFragment
import com.application.zomato.feedingindia.cartPage.data.model.CitizenShipCheckbox
import com.application.zomato.feedingindia.cartPage.view.FeedingIndiaCartFragment
import com.application.zomato.feedingindia.cartPage.view.ZDonationOptionsData
import com.application.zomato.gold.newgold.history.GenericTabResponse
import com.application.zomato.gold.newgold.history.GoldHistoryFragment
import com.application.zomato.language.LanguageBottomSheet
import com.application.zomato.language.LanguageBottomSheetData
import com.application.zomato.language.sideProfile.ChooseLanguageActivity
import com.application.zomato.language.sideProfile.GenericFormActivity
import com.application.zomato.legendsCalendar.repo.LegendsCalendarHeaderData
import com.application.zomato.legendsCalendar.view.LegendsCalendarFragment
import com.application.zomato.location.search.ConsumerLocationSearchViewModel
import com.application.zomato.location.share.SaveSharedAddressActivity
import com.application.zomato.login.v2.EmailLoginFragment
import com.application.zomato.login.v2.EmailFormAction
import com.application.zomato.login.v2.EmailOtpFragment
import com.application.zomato.login.v2.EmailVerificationFragment
import com.application.zomato.login.v2.EmailVerificationState
import com.application.zomato.login.v2.LoginActivityV2
import com.application.zomato.login.v2.LoginFragment
import com.application.zomato.login.v2.LoginFragmentAction
import com.application.zomato.loginConsent.LoginConsentActivity
import com.application.zomato.newRestaurant.view.RestaurantFragment
import com.application.zomato.newRestaurant.view.TabbedRestaurantActivity
import com.application.zomato.newRestaurant.viewmodel.RestaurantActionHandler
import com.application.zomato.notification.NotificationPrefsFragment
import com.application.zomato.notification.NotificationPrefsViewModel
import com.application.zomato.phoneverification.viewmodel.PhoneVerificationViewModel
import com.application.zomato.pro.membership.data.ProMembershipPageState
import com.application.zomato.pro.membership.view.ProMembershipFragment
import com.application.zomato.qrScanner.view.QrCaptureActivity
import com.application.zomato.red.screens.faq.GoldFaqFragment
import com.application.zomato.red.screens.refundMembership.model.RefundMembershipBottomContainerData
import com.application.zomato.red.screens.refundMembership.view.ProMembershipRefundFragment
import com.application.zomato.red.screens.refundMembership.view.ProMembershipRefundSuccessFragment
import com.application.zomato.reviewv2.views.ReviewDisplayFragment
import com.application.zomato.tabbed.home.HomeAeroBarClickListener
import com.application.zomato.tabbed.home.InstantCartManagerImpl
import com.application.zomato.tabbed.showcase.ShowcaseActivity
import com.application.zomato.tracking.TrackingUtils
import com.application.zomato.trBookingFlowV2.BottomContainerData
import com.application.zomato.trBookingFlowV2.view.TrBookingFragment
import com.application.zomato.user.contactPermissions.view.ContactPermissionsFragment
import com.library.zomato.commonskit.phoneverification.model.OtpResponse
import com.library.zomato.commonskit.phoneverification.model.SendOtpResponse
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.ErrorEventTable
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.location.search.ui.LocationSearchViewModel
import com.library.zomato.ordering.searchv14.source.curators.SearchResultCurator
import com.library.zomato.ordering.uikit.OrderingUiKit
import com.library.zomato.ordering.utils.DineEventType
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.zdatakit.utils.ActivityUtils
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.android.zcommons.nocontentview.NoContentViewStyle
import com.zomato.commons.events.AppEvent
import com.zomato.commons.events.AppEventBus
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.android.aerobar.AeroBarData
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.getIconText
import com.zomato.ui.atomiclib.utils.getPlaceholderColor
import com.zomato.ui.atomiclib.utils.rv.adapter.BaseRvAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.setTextDataWithOptions
import com.zomato.ui.lib.data.action.ToastActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.utils.rv.data.HorizontalSnapRvData
import com.zomato.ui.lib.utils.updateSnippetItem
import com.zomato.zimageloader.ZImageLoader
import com.library.zomato.ordering.init.OrderActionHandler

/**
 * Shared observer: [caseIndex] selects which screen's handling runs, [target] is the screen or view model it acts on.
 */
class ObserverDispatcher(val target: Any, val caseIndex: Int) : Observer<Any?> {

    /**
     * Dispatch depends only on caseIndex. Indices 0 through 28 are listed explicitly, and any
     * other value, including negatives and 29 or more, falls to the contact-permission handler.
     * Cases 5, 14, 15, 18, 21 and 26 cast the value to a non-null type, so they require a non-null
     * emission. The other cases cast to nullable types and pass null on to handlers that check for
     * it. Generic casts such as Resource<GenericTabResponse> are unchecked, which the file-level
     * suppression covers.
     */
    override fun onChanged(value: Any?) {
        when (caseIndex) {
            0 -> handleToast(target as BrandReferralActivity, value as String?)
            1 -> CollectionDetailsFragment.handleScrollToPositionRequests(target as CollectionDetailsFragment, value)
            2 -> onCustomClickActions(target as FeedingIndiaCartFragment, value)
            3 -> Unit
            4 -> processResponse(target as GoldHistoryFragment, value as Resource<GenericTabResponse>?)
            // The Boolean is the loading flag: true shows the progress view and false shows the
            // content.
            5 -> triggerLanguageSelector(target as LanguageBottomSheet, value as Boolean)
            6 -> (target as ChooseLanguageActivity).onResponseObjectFromReceiver(value as String?, true, 0, null)
            7 -> handleNavigation(target as GenericFormActivity, value)
            8 -> updateToolbar(target as LegendsCalendarFragment, value as LegendsCalendarHeaderData?)
            9 -> handlePastLocationResponse(target as ConsumerLocationSearchViewModel, value as List<Nothing>?)
            10 -> updateAddressText(target as SaveSharedAddressActivity, value as String?)
            11 -> EmailLoginFragment.handleDataChange(target as EmailLoginFragment, value as EmailFormAction?)
            12 -> handleState(target as EmailVerificationFragment, value as EmailVerificationState?)
            13 -> handleExperienceSelection(target as LoginActivityV2, value as Boolean?)
            14 -> LoginFragment.handleViewEvent(target as LoginFragment, value as LoginFragmentAction)
            15 -> (target as LoginConsentActivity).adapter.setItems(value as List<UniversalRvData>)
            16 -> handleFloatingState(target as RestaurantFragment, value as RestaurantActionHandler.Event?)
            // This case ignores the emitted value and appends 1 to pendingEvents; if pendingEvents
            // is null, the ?. call skips the add.
            17 -> (target as TabbedRestaurantActivity).pendingEvents?.add(1)
            18 -> handleUserInputState(target as NotificationPrefsViewModel, value as Resource<String>)
            19 -> Toast.makeText((target as NotificationPrefsFragment).context, value as String?, Toast.LENGTH_SHORT).show()
            20 -> handle(target as PhoneVerificationViewModel, value as Resource<OtpResponse>?)
            21 -> handleProMembershipData(target as ProMembershipFragment, value as ProMembershipPageState)
            22 -> onButtonClick(target as QrCaptureActivity, value as ActionItemData?)
            23 -> processAction(target as GoldFaqFragment, value as ButtonData?)
            24 -> processContainerData(target as ProMembershipRefundFragment, value as RefundMembershipBottomContainerData?)
            25 -> handleOverlayState(target as ProMembershipRefundSuccessFragment, value as Resource<List<UniversalRvData>>?)
            26 -> handleStateChange(target as ReviewDisplayFragment, value as Pair<Boolean, Boolean>)
            27 -> updateShowcaseAeroBar(target as ShowcaseActivity, value as AeroBarData?)
            28 -> updateBottomContainer(target as TrBookingFragment, value as BottomContainerData?)
            else -> handleContactPermissionAction(target as ContactPermissionsFragment, value as Pair<*, *>?)
        }
    }

    /**
     * The toast is shown only while the activity is neither finishing nor destroyed.
     * TextUtils.isEmpty treats null and empty alike, so both suppress it.
     */
    private fun handleToast(activity: BrandReferralActivity, message: String?) {
        if (!activity.isFinishing && !activity.isDestroyed && !TextUtils.isEmpty(message)) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Returns early unless the fragment is attached and its activity is alive. A
     * ZDonationOptionsData value is the newly chosen option, and every other donation option in
     * the adapter is deselected. A CitizenShipCheckbox value toggles the cart button container
     * instead. A value of any other type does nothing.
     */
    private fun onCustomClickActions(fragment: FeedingIndiaCartFragment, value: Any?) {
        if (!fragment.isAdded) return
        val activity = fragment.activity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        if (value is ZDonationOptionsData) {
            val adapter = fragment.getAdapter()
            // Deselect every other donation option
            val positions = ArrayList<Int>()
            // Matching positions are collected in a first pass and updated in a second, so no
            // updateItem call happens while adapter.items is being iterated.
            adapter.items.forEachIndexed { index, item ->
                if (item is ZDonationOptionsData) {
                    positions.add(index)
                }
            }
            for (position in positions) {
                val item = adapter.getItem(position)
                // Options are matched by postKey, so any option sharing the chosen key keeps its
                // state. Example: options at positions 2, 3 and 4, with the value's postKey equal
                // to the one at 3, leave 3 untouched while 2 and 4 are set unselected and rebound.
                if (item is ZDonationOptionsData && item.postKey != value.postKey) {
                    item.isSelected = false
                    adapter.updateItem(position, item)
                }
            }
        }
        if (value is CitizenShipCheckbox) {
            // Only false hides the cart button container; every other value shows it.
            if (value.isSelected == false) {
                fragment.cartButtonContainer.visibility = View.GONE
            } else {
                fragment.cartButtonContainer.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Drives the history list and its full-screen overlay from a paged Resource. While the adapter
     * is empty, loading and errors appear on the overlay. Once it holds items, they go through the
     * adapter's load-more footer state instead, so earlier pages stay visible. A null resource is
     * ignored, and statuses other than the three handled do nothing.
     */
    private fun processResponse(fragment: GoldHistoryFragment, resource: Resource<GenericTabResponse>?) {
        if (resource == null) return
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                // The overlay type is written both to the view and to its bound data, and the data
                // is then re-bound, so both hold the same type.
                fragment.overlay.setOverlayType(0)
                val overlay = fragment.overlay
                val overlayData = overlay.data
                overlayData?.overlayType = 0
                overlay.setItem(overlayData)
                // Success always marks load-more as FINISHED, whether or not the page brought
                // results.
                fragment.adapter.updateLoadMoreState(UniversalAdapter.LoadMoreRequestState.FINISHED)
                val result = resource.data?.result
                if (result != null) {
                    // Raw results are turned into adapter items by the curator and added to the
                    // existing items rather than replacing them.
                    val curatedItems = SearchResultCurator.curateSnippetList(result)
                    BaseRvAdapter.addItems(fragment.adapter, curatedItems)
                }
                val response = resource.data
                if (response != null) {
                    // Page-success tracking runs only when the response body is present, whether
                    // or not it contained results.
                    OrderingUiKit.tracker.trackPageEvent(response, "page_success")
                }
            }
            Resource.Status.LOADING -> {
                // Example: on the first request getItemCount() is 0, so the overlay switches to
                // type 3. On a later page the count is positive, so only the footer moves to
                // STARTED.
                if (fragment.adapter.getItemCount() > 0) {
                    fragment.adapter.updateLoadMoreState(UniversalAdapter.LoadMoreRequestState.STARTED)
                } else {
                    fragment.overlay.setOverlayType(3)
                    val overlay = fragment.overlay
                    val overlayData = overlay.data
                    overlayData?.overlayType = 3
                    overlay.setItem(overlayData)
                }
            }
            Resource.Status.ERROR -> {
                // An error with items already shown leaves them in place and puts only the footer
                // into its ERROR state.
                if (fragment.adapter.getItemCount() > 0) {
                    fragment.adapter.updateLoadMoreState(UniversalAdapter.LoadMoreRequestState.ERROR)
                } else {
                    val overlay = fragment.overlay
                    val overlayData = overlay.data
                    // If the overlay has no bound data, no error content is built and setItem
                    // receives null.
                    if (overlayData != null) {
                        overlayData.overlayType = 1
                        val message = resource.message
                        val noContentViewData = NoContentViewData()
                        // The error content depends on the network and the message. With no
                        // network it gets type 0. With a network and a null or empty message it
                        // gets type 1. With a network and a message it gets type -1, the
                        // CUSTOM_MESSAGE style and the message as title.
                        if (NetworkUtils.isNetworkAvailable()) {
                            if (TextUtils.isEmpty(message)) {
                                noContentViewData.type = 1
                            } else {
                                noContentViewData.type = -1
                                noContentViewData.style = NoContentViewStyle.CUSTOM_MESSAGE
                                // The message cannot be null here, because isEmpty already sent
                                // null to the branch above.
                                noContentViewData.title = message ?: ""
                            }
                        } else {
                            noContentViewData.type = 0
                        }
                        overlayData.noContentViewData = noContentViewData
                    }
                    overlay.setItem(overlayData)
                }
            }
            else -> Unit
        }
    }

    /**
     * While loading, the header, list and action button become INVISIBLE, keeping their layout
     * space, and only the progress view shows. When loading ends, progress becomes GONE and the
     * rest visible again. Each view is optional and skipped through ?. when absent.
     */
    private fun triggerLanguageSelector(bottomSheet: LanguageBottomSheet, isLoading: Boolean) {
        if (isLoading) {
            bottomSheet.headerView?.visibility = View.INVISIBLE
            bottomSheet.languageListView?.visibility = View.INVISIBLE
            bottomSheet.progressView?.visibility = View.VISIBLE
            bottomSheet.actionButton?.visibility = View.INVISIBLE
        } else {
            bottomSheet.progressView?.visibility = View.GONE
            bottomSheet.headerView?.visibility = View.VISIBLE
            bottomSheet.languageListView?.visibility = View.VISIBLE
            bottomSheet.actionButton?.visibility = View.VISIBLE
        }
    }

    /**
     * Any non-null value triggers submission. A value that is not an Intent stores null under the
     * result key, and the form is still submitted.
     */
    private fun handleNavigation(activity: GenericFormActivity, value: Any?) {
        if (value != null) {
            val intent = value as? Intent
            // The result is written into formValues before submitForm is called, so the submission
            // includes it.
            activity.getViewModel().formValues[GenericFormActivity.RESULT_KEY] =
                intent?.getStringExtra(GenericFormActivity.RESULT_EXTRA)
            activity.getViewModel().submitForm()
        }
    }

    /**
     * Applies header data to the calendar screen in independent parts: background media, toolbar
     * colour, left icon and title. Null data hides the background image and the title but leaves
     * the toolbar colour and icon as they were.
     */
    private fun updateToolbar(fragment: LegendsCalendarFragment, data: LegendsCalendarHeaderData?) {
        val bgMedia = data?.bgMedia
        if (bgMedia != null) {
            // Only media of type image, compared case-insensitively, keeps the background and its
            // overlay visible; any other type hides both.
            if (bgMedia.type.equals("image", ignoreCase = true)) {
                fragment.bgImageView?.visibility = View.VISIBLE
                fragment.bgOverlayView?.visibility = View.VISIBLE
                val imageData = bgMedia.mediaData as? ImageData
                // An image with a null or empty URL leaves both views visible but loads nothing
                // into them.
                if (imageData != null && !imageData.url.isNullOrEmpty()) {
                    // Height follows the device width divided by the aspect ratio, with 1.48 when
                    // none is given. Example: a 1080 px wide device with ratio 2.0 gives 540 px.
                    // With no ratio, 1080 / 1.48 ≈ 729.7, which truncates to 729.
                    val height = (ViewUtils.getDeviceWidth() / (imageData.aspectRatio ?: 1.48f)).toInt()
                    fragment.bgImageView?.layoutParams?.height = height
                    // Alpha starts at 0 and animates to 1 over 1000 ms right after the load is
                    // requested, so the image fades in.
                    fragment.bgImageView?.alpha = 0f
                    fragment.bgImageView?.visibility = View.VISIBLE
                    ZImageLoader.loadImage(
                        fragment.bgImageView,
                        imageData.url,
                        getPlaceholderColor(imageData.placeHolderColor, fragment.bgImageView)
                    )
                    fragment.bgImageView?.animate()?.alpha(1f)?.setDuration(1000L)?.start()
                }
            } else {
                fragment.bgImageView?.visibility = View.GONE
                fragment.bgOverlayView?.visibility = View.GONE
            }
        } else {
            // With no media at all, only the image view is hidden; the overlay view keeps its
            // current visibility.
            fragment.bgImageView?.visibility = View.GONE
        }

        val bgColorData = data?.navigationHeaderData?.bgColorData
        if (bgColorData != null) {
            val context = fragment.context
            // Uses the black colour resource when there is no context or when the colour data
            // resolves to null.
            fragment.toolbarColor = (if (context != null) getColorFromData(context, bgColorData) else null)
                ?: ResourceUtils.getColor(R.color.black)
        }

        val leftIconData = data?.navigationHeaderData?.leftIconData
        if (leftIconData != null) {
            // The icon glyph comes from the icon data's code through getIconText.
            fragment.leftIconView?.text = getIconText(leftIconData._code)
        }

        val titleData = data?.navigationHeaderData?.titleData
        // A title present shows the view with the header text styling; an absent title hides it.
        if (titleData != null) {
            fragment.titleView.setTextDataWithOptions(
                ZTextData.create(35, titleData, null, null, null, null, null, 0, R.color.sushi_black)
            )
            fragment.titleView?.visibility = View.VISIBLE
        } else {
            fragment.titleView?.visibility = View.GONE
        }
    }

    /**
     * A null list is ignored. Recent locations are rebuilt from the list under the recent_location
     * type. Results are refreshed only while the search query is empty, so results for a query
     * already typed are left as they are.
     */
    private fun handlePastLocationResponse(viewModel: ConsumerLocationSearchViewModel, locations: List<Nothing>?) {
        if (locations != null) {
            viewModel.recentLocationsData =
                ConsumerLocationSearchViewModel.buildRecentLocations("recent_location", locations, false)
            if (TextUtils.isEmpty(viewModel.searchQuery)) {
                ConsumerLocationSearchViewModel.refreshResults(viewModel)
            }
        }
    }

    /**
     * The binding and its address view are both optional; if either is null, the text is dropped.
     */
    private fun updateAddressText(activity: SaveSharedAddressActivity, text: String?) {
        activity.binding?.addressText?.text = text
    }

    /**
     * NavigateToOtp pushes the OTP screen through the parent fragment manager, and Completed
     * routes to home when an activity exists. Any other state, including null, does nothing.
     */
    private fun handleState(fragment: EmailVerificationFragment, state: EmailVerificationState?) {
        if (state is EmailVerificationState.NavigateToOtp) {
            // The fragment must be attached and its activity alive, because parentFragmentManager
            // throws for a fragment that is not associated with a manager.
            if (!fragment.isAdded) return
            val activity = fragment.activity ?: return
            if (activity.isFinishing || activity.isDestroyed) return
            val transaction = fragment.parentFragmentManager.beginTransaction()
            // Adding the transaction to the back stack lets back return to the verification
            // screen. The four animations are enter, exit, pop-enter and pop-exit, in that order.
            transaction.addToBackStack("EmailOtpFragment")
            transaction.setCustomAnimations(
                R.anim.slide_in_right_act_anim,
                R.anim.slide_out_left,
                R.anim.slide_in_left,
                R.anim.slide_out_right_act_anim
            )
            // The OTP fragment replaces whatever occupies the container and receives the login
            // page metadata plus a fixed source tag.
            transaction.replace(
                R.id.fragment_container_view,
                EmailOtpFragment.newInstance(state.loginPageMetaData, "email_verification_source"),
                null
            )
            transaction.commit()
        } else if (state is EmailVerificationState.Completed) {
            val activity = fragment.activity
            if (activity != null) {
                AppRouter.navigateToHome(activity)
            }
        }
    }

    /**
     * Only an explicit true opens the sheet, and only while the activity is still valid; false and
     * null do nothing. The language list is the LiveData value held at that moment and is not
     * refreshed afterwards.
     */
    private fun handleExperienceSelection(activity: LoginActivityV2, showLanguageSheet: Boolean?) {
        if (showLanguageSheet == true && !ActivityUtils.isActivityInvalid(activity)) {
            val title = ResourceUtils.getString(R.string.change_language)
            val languages = activity.viewModel.loginHelper.languageList.value
            val sheetData = LanguageBottomSheetData(title, languages)
            val sheet = LanguageBottomSheet.newInstance(sheetData, true, 0L)
            sheet.show(activity.supportFragmentManager, "LanguageBottomSheet")
        }
    }

    /**
     * LoginRequired opens login with a fixed source when a context exists. RefreshSnippets passes
     * the event's id, state, payload and extras to updateSnippetItem for every adapter item. Other
     * events and null are ignored.
     */
    private fun handleFloatingState(fragment: RestaurantFragment, event: RestaurantActionHandler.Event?) {
        if (event == RestaurantActionHandler.Event.LoginRequired) {
            val context = fragment.context
            if (context != null) {
                LoginActivityV2.start(context, "RestaurantPage")
            }
        } else if (event is RestaurantActionHandler.Event.RefreshSnippets) {
            // Each top-level item is updated at up to three levels. Children of a horizontal list
            // are updated with their inner index. Gallery entries of a carousel are updated with
            // the carousel item as parent. Then the item itself is updated with inner position 0.
            // Example: a horizontal list at position 4 with 3 children gives calls for (4,0),
            // (4,1) and (4,2), then (4,0) for the list itself.
            fragment.adapter?.items?.forEachIndexed { position, item ->
                val horizontalData = item as? HorizontalRvData ?: item as? HorizontalSnapRvData
                horizontalData?.horizontalListItems?.forEachIndexed { innerPosition, innerItem ->
                    fragment.adapter.updateSnippetItem(
                        innerItem, event.id, event.state, position, innerPosition, true, null, event.payload, event.extras
                    )
                }
                (item as? ZCarouselGalleryRvData)?.data?.forEachIndexed { innerPosition, galleryItem ->
                    val snippetData = galleryItem.data
                    // Gallery entries without data are skipped, and data that is not
                    // UniversalRvData is passed on as null.
                    if (snippetData != null) {
                        fragment.adapter.updateSnippetItem(
                            snippetData as? UniversalRvData, event.id, event.state, position, innerPosition, false,
                            item, event.payload, event.extras
                        )
                    }
                }
                fragment.adapter.updateSnippetItem(
                    item, event.id, event.state, position, 0, false, null, event.payload, event.extras
                )
            }
        }
    }

    /**
     * Maps the save request's Resource onto the view model's toast, loading and save-enabled
     * values. Statuses other than the three handled leave them unchanged.
     */
    private fun handleUserInputState(viewModel: NotificationPrefsViewModel, resource: Resource<String>) {
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                // An empty or null server message is replaced by the generic saved text.
                viewModel.toastMessage.value = if (TextUtils.isEmpty(resource.data)) {
                    ResourceUtils.getString(R.string.details_saved_successfully)
                } else {
                    resource.data
                }
                // isLoading uses postValue, which applies the change later on the main thread,
                // while the other fields use setValue and change immediately.
                viewModel.isLoading.postValue(false)
                viewModel.getSaveEnabled().value = false
                // Each preference pair is rewritten so that its second element equals its first.
                // Example: (true, false) becomes (true, true). Only existing keys are overwritten,
                // which is not a structural change to the HashMap, so iterating its entries
                // continues.
                for (entry in viewModel.preferenceStates.entries) {
                    (viewModel.preferenceStates as HashMap)[entry.key] = Pair(entry.value.first, entry.value.first)
                }
            }
            Resource.Status.LOADING -> viewModel.isLoading.value = true
            // On error, an empty message falls back to the generic error text. That text is logged
            // as an error event and shown as a toast, and saving is enabled again.
            Resource.Status.ERROR -> {
                val message = if (TextUtils.isEmpty(resource.message)) {
                    ResourceUtils.getString(R.string.something_went_wrong_generic)
                } else {
                    resource.message
                }
                val builder = ErrorEventTable.Builder()
                builder.eventName = "UpdateNotificationPreferencesFailed"
                builder.message = message
                JumboTracker.track(builder.build())
                viewModel.toastMessage.value = message
                viewModel.isLoading.postValue(false)
                viewModel.getSaveEnabled().value = true
            }
            else -> Unit
        }
    }

    /**
     * Turns the OTP request Resource into LiveData updates and one analytics event. A null
     * resource is ignored. Every SUCCESS and ERROR path sets isLoading to false and tracks one
     * otp_request_status_phone_verification event, while LOADING only sets it to true.
     */
    private fun handle(viewModel: PhoneVerificationViewModel, resource: Resource<OtpResponse>?) {
        if (resource == null) return
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                val response = resource.data
                if (response != null) {
                    if (response.isSuccess) {
                        // The retry count is 0 unless the response is a SendOtpResponse with a
                        // non-null count.
                        var retryCount = 0
                        if (response is SendOtpResponse) {
                            val count = response.retryCount
                            if (count != null) {
                                retryCount = count
                            }
                        }
                        // The emitted triple holds the phone number, the retry count and the
                        // message id, in that order, and is published before loading is cleared.
                        viewModel.otpSentEvent.value = Triple(viewModel.phoneNumber, retryCount, response.messageUuid)
                        viewModel.isLoading.value = false
                    } else {
                        // A response reporting failure shows its own message, or the generic OTP
                        // error string when it has none.
                        viewModel.errorMessage.value =
                            response.message ?: ResourceUtils.getString(R.string.error_not_generated_otp)
                        viewModel.isLoading.value = false
                    }
                    // The success flag is sent as the text true or false, together with the
                    // country id, the phone number and the current error message or an empty
                    // string.
                    TrackingUtils.trackEvent(
                        "otp_request_status_phone_verification", viewModel.countryId, viewModel.phoneNumber,
                        viewModel.errorMessage.value ?: "", response.isSuccess.toString(), "", ""
                    )
                } else {
                    // SUCCESS without a body is handled like an error but also resets
                    // isOtpRequestActive, which the ERROR branch leaves alone.
                    viewModel.isOtpRequestActive.value = false
                    viewModel.isLoading.value = false
                    viewModel.errorMessage.value =
                        resource.message ?: ResourceUtils.getString(R.string.error_not_generated_otp)
                    TrackingUtils.trackEvent(
                        "otp_request_status_phone_verification", viewModel.countryId, viewModel.phoneNumber,
                        viewModel.errorMessage.value ?: "", "", "", ""
                    )
                }
            }
            Resource.Status.ERROR -> {
                viewModel.errorMessage.value =
                    resource.message ?: ResourceUtils.getString(R.string.error_not_generated_otp)
                viewModel.isLoading.value = false
                TrackingUtils.trackEvent(
                    "otp_request_status_phone_verification", viewModel.countryId, viewModel.phoneNumber,
                    viewModel.errorMessage.value ?: "", "", "", ""
                )
            }
            Resource.Status.LOADING -> viewModel.isLoading.value = true
            else -> Unit
        }
    }

    /**
     * Each part of the page state is applied only when its own flag is set, so one state can
     * update the overlay, the whole list and single items independently. An empty item list clears
     * the adapter instead of setting an empty list. The adapter is optional and skipped when null.
     */
    private fun handleProMembershipData(fragment: ProMembershipFragment, state: ProMembershipPageState) {
        if (state.shouldUpdateOverlay) {
            fragment.overlay.setItem(state.overlayData)
        }
        if (state.shouldUpdateItems) {
            if (state.items.isEmpty()) {
                fragment.adapter?.clearItems()
            } else {
                fragment.adapter?.setItems(state.items)
            }
        }
        if (state.shouldUpdateChangedItems) {
            // Each changed pair is a position and its new item, applied in list order.
            for (pair in state.changedItems) {
                fragment.adapter?.updateItem(pair.first, pair.second)
            }
        }
    }

    /**
     * A null action is ignored. After the action is resolved, a toast action restarts the scanner
     * and any other action posts the order-created dine event. In both cases progress is hidden
     * afterwards.
     */
    private fun onButtonClick(activity: QrCaptureActivity, actionItemData: ActionItemData?) {
        if (actionItemData != null) {
            resolveActionItem(activity, actionItemData, null)
            if (actionItemData.actionData !is ToastActionData) {
                AppEventBus.post(AppEvent(DineEventType, "dine_event_master_order_created"))
            } else {
                activity.restartScanner()
            }
            activity.hideProgress()
        }
    }

    /**
     * A null button is ignored, and a missing interaction drops the click.
     */
    private fun processAction(fragment: GoldFaqFragment, buttonData: ButtonData?) {
        if (buttonData != null) {
            fragment.interaction?.onButtonClicked(buttonData)
        }
    }

    /**
     * The disclaimer text is set on every call. Only the button at index 0 is used; when none is
     * returned, the action button keeps its previous data and listener.
     */
    private fun processContainerData(fragment: ProMembershipRefundFragment, data: RefundMembershipBottomContainerData?) {
        fragment.disclaimerText.setTextData(
            ZTextData.create(21, data?.disclaimer, null, null, null, null, null, 0, R.color.sushi_grey_700)
        )
        val buttonData = ListUtils.getItemAt(0, data?.buttons)
        if (buttonData != null) {
            fragment.actionButton?.setButtonData(buttonData, R.dimen.dimen_0)
            fragment.actionButton?.setOnClickListener(ActionClickListener(buttonData, 8, fragment))
        }
    }

    /**
     * Shows the success items with the overlay container hidden, and uses the overlay for loading
     * and errors. A null resource is ignored.
     */
    private fun handleOverlayState(
        fragment: ProMembershipRefundSuccessFragment,
        resource: Resource<List<UniversalRvData>>?
    ) {
        if (resource == null) return
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                // SUCCESS requires non-null data here.
                val items = resource.data!!
                fragment.overlayContainer?.visibility = View.GONE
                fragment.overlay?.setOverlayType(0)
                fragment.adapter?.setItems(items)
            }
            Resource.Status.LOADING -> {
                fragment.overlayContainer?.visibility = View.VISIBLE
                fragment.overlay?.setOverlayType(2)
            }
            // The container is made visible before the error content is built, so the error is
            // seen. The content uses the same choice of types 0, 1 and -1 by network and message
            // as in processResponse.
            Resource.Status.ERROR -> {
                val message = resource.message
                fragment.overlayContainer?.visibility = View.VISIBLE
                val overlayData = fragment.overlay?.data
                if (overlayData != null) {
                    overlayData.overlayType = 1
                    val noContentViewData = NoContentViewData()
                    if (NetworkUtils.isNetworkAvailable()) {
                        if (TextUtils.isEmpty(message)) {
                            noContentViewData.type = 1
                        } else {
                            noContentViewData.type = -1
                            noContentViewData.style = NoContentViewStyle.CUSTOM_MESSAGE
                            noContentViewData.title = message ?: ResourceUtils.getString(R.string.nothing_here_yet)
                        }
                    } else {
                        noContentViewData.type = 0
                    }
                    overlayData.noContentViewData = noContentViewData
                }
                fragment.overlay?.setItem(overlayData)
            }
            else -> Unit
        }
    }

    /**
     * The first flag drives the loading view and the second the empty view, independently, so both
     * show when both are true.
     */
    private fun handleStateChange(fragment: ReviewDisplayFragment, state: Pair<Boolean, Boolean>) {
        val showLoading = state.first
        val showEmpty = state.second
        fragment.loadingView?.visibility = if (showLoading) View.VISIBLE else View.GONE
        fragment.emptyView?.visibility = if (showEmpty) View.VISIBLE else View.GONE
    }

    /**
     * Only the nullness of data matters; its fields are never read. With non-null data and a
     * helper present, a cart-style bar is shown: a menu deeplink on the bar, a cart deeplink and
     * subtitle on the compound button, then return. Otherwise it falls through to a simpler
     * menu-only bar with a right action, shown through the same helper. When the helper is null,
     * neither bar is shown.
     */
    private fun updateShowcaseAeroBar(activity: ShowcaseActivity, data: AeroBarData?) {
        if (data != null) {
            val cartSubtitle = InstantCartManagerImpl.getCartSubtitle()
            val aeroBarData = AeroBarData(9)
            aeroBarData.titleTextData = TextData(
                InstantCartManagerImpl.title, ColorData("black", "500"), TextSizeData("semibold", "300")
            )
            aeroBarData.subtitleTextData = TextData(
                ResourceUtils.getString(R.string.view_full_menu), ColorData("red", "500"),
                TextSizeData("medium", "100"), null, IconData("e875")
            )
            aeroBarData.compoundBtnActionSubtitleData = TextData(cartSubtitle, ColorData("white", "500"))
            aeroBarData.compoundBtnActionTitleData = TextData(
                ResourceUtils.getString(R.string.view_cart), ColorData("white", "500"), null, null, IconData("e875")
            )
            aeroBarData.showLeftIconAction = false
            aeroBarData.showRightIconAction = false
            aeroBarData.imageUrl = InstantCartManagerImpl.imageUrl
            // The cart-style bar uses a fixed id, while the fallback bar uses the restaurant id as
            // text.
            aeroBarData.id = "SAVED_INSTANT_CART"
            aeroBarData.persistantState = false
            aeroBarData.deeplink = OrderSDK.getMenuDeeplink(
                false, InstantCartManagerImpl.resId, SavedCartIdentifier.INSTANT_CART, "showcase", null
            )
            // The compound button opens the cart and the bar body opens the menu, both tagged with
            // the showcase source.
            aeroBarData.compoundDeeplink = OrderSDK.getCartDeeplink(InstantCartManagerImpl.resId, "showcase")
            aeroBarData.aeroBarClickListener = activity.aeroBarClickListener
            val aeroBarHelper = activity.aeroBarHelper
            if (aeroBarHelper != null) {
                aeroBarHelper.showAeroBar(aeroBarData)
                return
            }
        }
        // Reached when data is null or the helper is null. This bar has no compound button and
        // shows the full-menu text as a right action.
        val aeroBarData = AeroBarData(9)
        aeroBarData.titleTextData = TextData(
            InstantCartManagerImpl.title, ColorData("black", "500"), TextSizeData("extrabold", "500")
        )
        aeroBarData.imageUrl = InstantCartManagerImpl.imageUrl
        aeroBarData.id = InstantCartManagerImpl.resId.toString()
        aeroBarData.showLeftIconAction = false
        aeroBarData.showRightIconAction = false
        aeroBarData.rightActionTextData = TextData(
            ResourceUtils.getString(R.string.view_full_menu), ColorData("red", "500"),
            TextSizeData("bold", "300"), null, IconData("e875")
        )
        aeroBarData.rightActionTackbackText = ResourceUtils.getString(R.string.view_full_menu)
        aeroBarData.aeroBarClickListener = HomeAeroBarClickListener()
        aeroBarData.persistantState = false
        aeroBarData.deeplink = OrderSDK.getMenuDeeplink(
            false, InstantCartManagerImpl.resId, SavedCartIdentifier.INSTANT_CART, "showcase", null
        )
        aeroBarData.aeroBarClickListener = activity.aeroBarClickListener
        activity.aeroBarHelper?.showAeroBar(aeroBarData)
    }

    /**
     * Null data hides the bottom container; non-null data is handed to the fragment to bind.
     */
    private fun updateBottomContainer(fragment: TrBookingFragment, data: BottomContainerData?) {
        if (data != null) {
            fragment.setBottomContainerData(data)
        } else {
            fragment.binding.bottomContainer.visibility = View.GONE
        }
    }

    /**
     * The pair carries the action as its first element and an optional callback as its second. The
     * action is resolved only when it is present, the fragment is attached and its activity is
     * neither finishing nor destroyed. If OrderActionHandler.instance is null, the ?. call does
     * nothing.
     */
    private fun handleContactPermissionAction(fragment: ContactPermissionsFragment, pair: Pair<*, *>?) {
        if (pair == null) return
        val actionItemData = pair.first as ActionItemData? ?: return
        if (!fragment.isAdded) return
        val activity = fragment.activity ?: return
        if (!activity.isFinishing && !activity.isDestroyed) {
            OrderActionHandler.instance?.resolveAction(activity, actionItemData, pair.second as ActionItemCallback?)
        }
    }

}
