/*
 * Dispatches LiveData emissions to one of many screens: each instance pairs a target object with
 * an integer case, and onChanged casts both the target and the emitted value to the types that
 * case expects. It then updates views, adapters, tracking or navigation for that screen. The case
 * is fixed at construction, so one class can observe unrelated streams, but a target and case that
 * do not match throw a ClassCastException on the first emission. Any case number not listed,
 * negative ones included, falls to the last branch, which treats the target as the V3 cart view
 * model. Several branches register further observers or post runnables that route back through
 * other case-numbered dispatchers in the same way.
 */
package com.application.zomato.brandreferral.view

import android.app.Activity
import android.content.Context
import android.graphics.PorterDuff
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.application.zomato.bookmarks.views.actionsheets.ObserverRouter
import com.application.zomato.brandreferral.repo.BrandReferralBottomContainerButtonData
import com.application.zomato.brandreferral.repo.BrandReferralResponse
import com.application.zomato.feedingindia.cartPage.domain.LiveDataDispatchObserver
import com.application.zomato.feedingindia.cartPage.view.ClickActionDispatcher
import com.application.zomato.genericHeaderFragmentComponents.HomeListGenericHeaderFragment
import com.application.zomato.gold.newgold.cart.views.ClickDispatchListener
import com.application.zomato.gold.newgold.history.GoldHistoryActivity
import com.application.zomato.gold.newgold.history.GoldHistoryFragment
import com.application.zomato.language.sideProfile.ChooseLanguageActivity
import com.application.zomato.language.sideProfile.GenericFormActivity
import com.application.zomato.location.search.ConsumerLocationSearchViewModel
import com.application.zomato.login.v2.EmailLoginFragment
import com.application.zomato.login.v2.EmailSignupFragment
import com.application.zomato.login.v2.EmailSignupUiAction
import com.application.zomato.login.v2.EmailVerificationFragment
import com.application.zomato.login.v2.LoginAction
import com.application.zomato.login.v2.LoginActivityEvent
import com.application.zomato.login.v2.LoginFragment
import com.application.zomato.login.v2.LoginActivityViewModel
import com.application.zomato.login.v2.MultiLinkedAccountDialogListener
import com.application.zomato.login.v2.MultiLinkedAccountFragment
import com.application.zomato.loginConsent.LoginConsentActivity
import com.application.zomato.newRestaurant.obp.ObpBaseFragment
import com.application.zomato.newRestaurant.obp.ObpClickListener
import com.application.zomato.newRestaurant.uiHelpers.HeaderItem
import com.application.zomato.newRestaurant.uiHelpers.ItemRangeUpdate
import com.application.zomato.newRestaurant.uiHelpers.ItemUpdate
import com.application.zomato.newRestaurant.uiHelpers.ItemsUpdate
import com.application.zomato.newRestaurant.uiHelpers.KnowMoreItem
import com.application.zomato.newRestaurant.uiHelpers.RestaurantKnowMoreDisplayDataType
import com.application.zomato.newRestaurant.view.RestaurantKnowMoreFragment
import com.application.zomato.newRestaurant.view.TabbedRestaurantActivity
import com.application.zomato.notification.NotificationPrefsFragment
import com.application.zomato.pro.membership.domain.MembershipData
import com.application.zomato.pro.membership.view.ProMembershipFragment
import com.application.zomato.red.screens.cancelmembership.data.CancelMembershipRespone
import com.application.zomato.red.screens.refundMembership.view.ProMembershipRefundFragment
import com.application.zomato.tabbed.data.HomeData
import com.application.zomato.tabbed.fragment.TabsFragment
import com.application.zomato.trBookingFlowV2.PageUIConfig
import com.application.zomato.trBookingFlowV2.view.TrBookingFragment
import com.application.zomato.user.EditProfileActivity
import com.application.zomato.user.contactPermissions.view.ContactPermissionsFragment
import com.application.zomato.user.cover.view.CoverPhotoFragment
import com.application.zomato.user.drawer.DrawerClickHandlerImpl
import com.application.zomato.user.drawer.DrawerDataCurator
import com.application.zomato.user.drawer.DrawerFragment
import com.application.zomato.user.drawer.data.DrawerImageSection
import com.application.zomato.user.drawer.data.DrawerListSection
import com.application.zomato.user.drawer.data.DrawerTextTagSection
import com.application.zomato.user.drawer.data.DrawerTitleSection
import com.application.zomato.user.drawer.data.DynamicDrawerData
import com.application.zomato.user.profile.views.profile2fa.view.Otp2FAFragment
import com.application.zomato.user.profile.views.profile2fa.view.Profile2FAActivity
import com.application.zomato.zomatoPay.ZomatoPayTrackingHelper
import com.application.zomato.zomatoPayV2.cartPage.domain.ZomatoPayV2CartViewModelImpl
import com.application.zomato.zomatoPayV3.ZomatoPayV3CartViewModelImpl
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.location.search.ui.LocationSearchViewModel
import com.library.zomato.ordering.newpromos.repo.PaymentTrackingData
import com.library.zomato.ordering.searchv14.viewmodels.ResSeperatorData
import com.library.zomato.ordering.utils.LifecycleScopeUtils
import com.library.zomato.ordering.utils.ListUtils
import com.library.zomato.ordering.views.actionBar.ActionItemsBarData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.events.EventBus
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.crystal.data.CanonicalKeyProvider
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.text.ZTextRvData
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.listing.TextListingData
import com.zomato.ui.lib.data.listing.TextTagItemData
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

/**
 * Observer shared by several screens; [caseId] selects which screen handles the change on [target].
 */
class ObserverDispatcher2(
    @JvmField val target: Any,
    @JvmField val caseId: Int,
) : Observer<Any?> {
    /**
     * Runs on each emission of the observed LiveData. The branch is chosen only by caseId, never
     * by the runtime type of the value, so each branch assumes its own value type and casts
     * without checking.
     */
    override fun onChanged(it: Any?) {
        when (caseId) {
            // Brand referral page response. Content and action are handled independently, so one
            // response can both render content and trigger an action.
            0 -> {
                val brandReferralActivity = target as BrandReferralActivity
                val response = it as BrandReferralResponse?
                if (response == null) {
                    ListUtils.handleNullResponse(brandReferralActivity)
                    return
                }

                if (response.pageContentData != null) {
                    brandReferralActivity.showContent(response)
                }
                // The action is resolved only when it carries an action type; an action object
                // whose type is null is ignored here.
                if (response.pageActionData?.actionType != null) {
                    brandReferralActivity.viewModel?.resolveAction(0, response.pageActionData)
                }
                // Only when the response has neither content nor action is the overlay replaced
                // with a fresh item. That item is built anew on every such emission.
                if (response.pageContentData == null && response.pageActionData == null) {
                    brandReferralActivity.nitroOverlay?.let { overlay ->
                        val item = NitroOverlayData()
                        item.overlayType = 1
                        item.sizeType = 5
                        // The overlay's ncvType follows connectivity at the moment of the
                        // emission: 1 when a network is available, 0 otherwise.
                        item.ncvType = if (NetworkUtils.isNetworkAvailable()) 1 else 0
                        overlay.item = item
                    }
                }
            }
            // Rebuilds the bottom button bar from scratch on every emission. Clearing it first
            // keeps repeated emissions from stacking duplicate buttons.
            1 -> {
                val brandReferralFragment = target as BrandReferralFragment
                val res = it as BrandReferralBottomContainerButtonData?
                brandReferralFragment.bottomContainer?.removeAllViews()
                // Only a non-null, empty item list hides the bar. A null response or null items
                // leaves it visible and empty, because the forEach below then adds nothing.
                if (res?.items?.isEmpty() == true) {
                    brandReferralFragment.bottomContainer?.visibility = View.GONE
                } else {
                    brandReferralFragment.bottomContainer?.visibility = View.VISIBLE
                    val marginBottom: Int
                    val marginEnd: Int
                    // The case-insensitive check also accepts "Horizontal". A null orientation
                    // compares as false, so a null response falls to the vertical layout.
                    if (res?.orientation.equals("horizontal", ignoreCase = true)) {
                        brandReferralFragment.bottomContainer?.orientation = LinearLayout.HORIZONTAL
                        marginEnd = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                        marginBottom = 0
                    } else {
                        brandReferralFragment.bottomContainer?.orientation = LinearLayout.VERTICAL
                        marginBottom = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                        marginEnd = 0
                    }

                    // Spacing between buttons comes only from the margin pair chosen above. In a
                    // horizontal bar of three buttons, buttons 1 and 2 get sushi_spacing_base as
                    // left margin and button 0 gets none. In a vertical bar the same value goes to
                    // the top margin.
                    res?.items?.forEachIndexed { index, buttonData ->
                        val itemView = if (buttonData.clickAction?.actionType == "collect_coupon") {
                            // The container's context is force-unwrapped, so a coupon item while
                            // bottomContainer is null throws here.
                            val frameLayout: FrameLayout = FrameLayout(brandReferralFragment.bottomContainer?.context!!).apply {
                                this.layoutParams = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                ).apply {
                                    if (index > 0) {
                                        this.setMargins(marginEnd, marginBottom, 0, 0)
                                    }
                                    // Weight 1 makes wrapped buttons share space equally in a
                                    // horizontal bar. The margin is applied to the wrapper, and
                                    // buildButton also receives the margins for its own params.
                                    weight = 1f
                                }
                            }
                            val button = brandReferralFragment.buildButton(buttonData, index, marginBottom, marginEnd)
                            frameLayout.addView(button)
                            // The spinner is added after the button, so it draws on top. It starts
                            // GONE and is indeterminate, centered and tinted white; the code that
                            // shows it must find it inside this FrameLayout.
                            frameLayout.addView(ProgressBar(brandReferralFragment.context, null, android.R.attr.progressBarStyleSmallInverse).apply {
                                    val progress_bar_size: Int = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
                                    val params = FrameLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT
                                    )
                                    // Top and bottom padding of sushi_spacing_micro shrink the
                                    // spinner inside the button's full height (MATCH_PARENT).
                                    ViewUtils2.setViewPadding(this, top = progress_bar_size, bottom = progress_bar_size)
                                    params.gravity = Gravity.CENTER
                                    this.visibility = View.GONE
                                    isIndeterminate = true
                                    indeterminateDrawable?.setColorFilter(
                                        ContextCompat.getColor(this.context,
                                            R.color.sushi_white), PorterDuff.Mode.SRC_IN)
                                    this.layoutParams = params
                                })

                            frameLayout
                        } else{
                            brandReferralFragment.buildButton(buttonData, index, marginBottom, marginEnd)
                        }
                        // buildButton may return null; such items are skipped rather than added as
                        // empty views.
                        itemView?.let { view ->
                            brandReferralFragment.bottomContainer?.addView(view)
                        }
                    }
                }
            }
            // Header fragment list update; the value must be a list of UniversalRvData and is
            // handed to the fragment's static updater.
            2 -> HomeListGenericHeaderFragment.updateRvData(target as HomeListGenericHeaderFragment, it as List<UniversalRvData>)
            3 -> {
                val goldHistoryActivity = target as GoldHistoryActivity
                // The emitted value is ignored; any emission refreshes the gold history view
                // model.
                goldHistoryActivity.viewmodel.refresh()
            }
            4 -> {
                // The raw value is forwarded uncast; GoldHistoryFragment.handleResult decides how
                // to read it.
                GoldHistoryFragment.handleResult(target as GoldHistoryFragment, it)
            }
            5 -> {
                val chooseLanguageActivity = target as ChooseLanguageActivity
                // A null ButtonData is passed straight to the language button.
                chooseLanguageActivity.langSelectBtn.setButtonData(it as ButtonData?)
            }
            6 -> {
                // Shows the form's message as a short toast for any non-null emission. The text
                // comes from the static formMessage, not from the emitted value.
                if (it != null) {
                    val message : String = GenericFormActivity.formMessage
                    Toast.makeText(ResourceHelper.context, message, Toast.LENGTH_SHORT).show()
                }
            }
            7 -> {
                val locationSearchViewModel = target as ConsumerLocationSearchViewModel
                // Null emissions are ignored. Otherwise the list is wrapped as the nearby-location
                // section and stored on the view model.
                it?.let  {
                    locationSearchViewModel.nearbyLocationData = ConsumerLocationSearchViewModel.createLocationListData("nearby_location", it as List<*>, false)
                    // The search is refreshed only while the query is empty, so nearby results do
                    // not replace results for a typed query.
                    if (TextUtils.isEmpty(locationSearchViewModel.searchQuery)) {
                        ConsumerLocationSearchViewModel.refreshSearch(locationSearchViewModel)
                    }
                }
            }
            8 -> {
                val emailLoginFragment = target as EmailLoginFragment
                val binding = emailLoginFragment.binding
                // Enables the submit button from a non-null Boolean; a null emission throws on the
                // cast.
                binding?.submitButton?.isEnabled = it as Boolean
            }
            9 -> {
                // Email signup state; the value must be an EmailSignupUiAction, and the fragment's
                // static handler applies it.
                EmailSignupFragment.handleViewState(target as EmailSignupFragment, it as EmailSignupUiAction)
            }
            10 -> {
                val emailVerificationFragment = target as EmailVerificationFragment
                // The emitted value is ignored; the verify button is recomputed from the current
                // binding, and nothing happens while the binding is null.
                emailVerificationFragment.binding?.let { emailVerificationFragment.updateVerifyButton(it)}
            }
            11 -> {
                val loginFragment = target as LoginFragment
                val isMultiLinkingOngoing = it as Boolean?
                val shownFunnelBottomSheet : Boolean = SharedPrefsHelper.getBoolean(
                    "A13_LANG_EDGE_CASE_BOTTOMSHEET_AUTOPOPUP", false)
                // The bottom-sheet observer is attached only when multi-linking is true, a
                // bottom-sheet event is already pending and the flag is not set. It dispatches as
                // case 9 of LiveDataDispatchObserver and is bound to the view lifecycle. Each
                // qualifying emission attaches another observer.
                if (isMultiLinkingOngoing == true && loginFragment.viewModel.bottomSheetEvent.value != null && !shownFunnelBottomSheet) {
                    loginFragment.viewModel.bottomSheetEvent.observe(loginFragment.viewLifecycleOwner, LiveDataDispatchObserver(loginFragment, 9))
                } else {
                    // Every other outcome, including a null value, writes the flag back to false.
                    SharedPrefsHelper.putBoolean("A13_LANG_EDGE_CASE_BOTTOMSHEET_AUTOPOPUP", false)
                }
            }
            12 -> {
                val multiLinkedAccountFragment = target as MultiLinkedAccountFragment
                // Multi-linked account actions. A null or unlisted action does nothing.
                when (val action = it as LoginAction?) {
                    is LoginAction.CreateNewAccountButtonClick -> {
                        val context = multiLinkedAccountFragment.activity
                        context?.let {
                            // The dialog is shown only when the fragment is still added and its
                            // activity is neither finishing nor destroyed. Otherwise the click is
                            // dropped silently, with no dialog and no event.
                            val typedContext = if (multiLinkedAccountFragment.isAdded) multiLinkedAccountFragment else null
                            typedContext?.let {
                                val activity = it.activity
                                activity?.let {
                                    if (!it.isFinishing && !it.isDestroyed) {
                                        val dialog = ZCustomDialog.AtomicConfirmationDialog(context)
                                        dialog.title = ResourceHelper.getString(R.string.create_new_account)
                                        dialog.description =
                                            ResourceHelper.getString(R.string.create_new_account_desc)
                                        dialog.positiveText = ResourceHelper.getString(R.string.yes_continue)
                                        dialog.negativeText = ResourceHelper.getString(R.string.cancel)
                                        // The dialog's buttons report back to the same fragment
                                        // through MultiLinkedAccountDialogListener.
                                        dialog.listener = MultiLinkedAccountDialogListener(multiLinkedAccountFragment)
                                        dialog.show()
                                    }
                                }
                            }
                        }
                    }
                    is LoginAction.EmailButtonClick -> {
                        // The email, Facebook and Google branches forward the click to the
                        // activity's view model as an event carrying the loginHash. If
                        // activityViewModel or its channel is null, the event is lost.
                        multiLinkedAccountFragment.activityViewModel?.eventChannel?.value =
                            LoginActivityEvent.MultiLinkSendEmail(action.loginHash)
                    }
                    is LoginAction.FacebookButtonClick -> {
                        multiLinkedAccountFragment.activityViewModel?.eventChannel?.value =
                            LoginActivityEvent.MultiLinkFacebookLogin(action.loginHash)
                    }
                    is LoginAction.GoogleButtonClick -> {
                        multiLinkedAccountFragment.activityViewModel?.eventChannel?.value =
                            LoginActivityEvent.MultiLinkGoogleLogin(action.loginHash)
                    }
                    is LoginAction.OpenPersonalDetailsPage -> {
                        // Opening personal details passes the response through unchanged to the
                        // activity event.
                        multiLinkedAccountFragment.activityViewModel?.eventChannel?.value =
                            LoginActivityEvent.OpenPersonalDetailsFragment(
                                action.response
                            )
                    }
                    else -> {}
                }
            }
            // Consent button data is applied with a dimen_0 argument; a null ButtonData is passed
            // through.
            13 -> (target as LoginConsentActivity).getConsentButton().setButtonData(it as ButtonData?, R.dimen.dimen_0)
            14 -> {
                val obpBaseFragment = target as ObpBaseFragment
                // The value must be a non-null Resource, or the cast throws. Only SUCCESS and
                // ERROR are acted on; any other status, such as loading, leaves the screen as it
                // is.
                val resource = it as Resource<*>
                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        // An unchecked cast: a list of another element type is only caught later,
                        // when its items are used.
                        val uniList = resource.data as List<UniversalRvData>?

                        if (uniList != null) {
                                // The list is not applied immediately. A DispatchRunnable with
                                // case 12 is posted on the fragment's lazily created handler, 700
                                // ms later, and that runnable hands the list to the fragment.
                                obpBaseFragment.handler.value.postDelayed(
                                    androidx.camera.camera2.internal.DispatchRunnable(obpBaseFragment, 12, uniList), 700L)
                            }
                    }
                    Resource.Status.ERROR -> {
                        val noContentView = obpBaseFragment.binding?.noContentView
                        noContentView?.visibility = View.VISIBLE
                        if (noContentView != null) {
                            // Non-null assertion only: if collapsingToolbar is null this throws,
                            // and the no-content type below is never set.
                            obpBaseFragment.collapsingToolbar!!
                            // The no-content type follows connectivity: 1 when a network is
                            // available, 0 otherwise.
                            noContentView.setNoContentViewType(if (NetworkUtils.isNetworkAvailable()) 1 else 0)
                        }
                        // The retry listener is attached even when noContentView is null, in which
                        // case the safe call makes it a no-op.
                        noContentView?.setOnRefreshClickListener(ObpClickListener(obpBaseFragment, 0))
                    }
                    else -> {}
                }
            }
            15 -> {
                val knowMoreFragment = target as RestaurantKnowMoreFragment
                // Know-more page state. Exactly one of the content layout, the no-content view and
                // the loading view is made visible for the SUCCESS, LOADING and ERROR types.
                val displayData = it as KnowMoreItem?
                when (displayData?.type) {
                    RestaurantKnowMoreDisplayDataType.SUCCESS -> {
                        // A SUCCESS whose payload is not a HeaderItem returns before any
                        // visibility change, so the previous state stays on screen.
                        val item = displayData?.payload as? HeaderItem ?: return
                        knowMoreFragment.binding?.coordinatorLayout?.visibility = View.VISIBLE
                        knowMoreFragment.binding?.noContentView?.visibility = View.GONE
                        knowMoreFragment.binding?.loadingView?.visibility = View.GONE
                        val snippetData = item.snippetResponse?.snippetData as? HeaderSnippetType1Data

                        knowMoreFragment.headerView?.visibility = View.VISIBLE
                        // Restyles the title with text type 49 and routes header clicks through
                        // ClickActionDispatcher case 12.
                        knowMoreFragment.titleText?.let { ViewUtils2.setTextViewType(49, it) }
                        knowMoreFragment.headerView?.setOnClickListener(ClickActionDispatcher(knowMoreFragment, 12))
                        // Header data is set up only when the snippet is a HeaderSnippetType1Data
                        // and the collapsing toolbar exists; otherwise the header view is shown
                        // without that data.
                        snippetData?.let {
                            knowMoreFragment.collapsingToolbar?.let { toolbar ->
                                knowMoreFragment.headerHelper.setupHeaderData(
                                    null,
                                    toolbar,
                                    it,
                                    null
                                )
                            }
                        }
                        val adapter = knowMoreFragment.binding?.recyclerView?.adapter as? UniversalAdapter
                        // Replaces the adapter contents with the header item's list; a null list
                        // leaves the current rows in place.
                        item.items?.let { adapter?.setData(it) }
                        val footerBtnData = item.button
                        footerBtnData?.let { buttonData ->
                            knowMoreFragment.binding?.actionButton?.let {
                                // Forces the footer button to the large size on the shared
                                // ButtonData object itself, so any other holder of that object
                                // sees the change.
                                buttonData.size = "large"
                                it.setButtonData(buttonData, R.dimen.dimen_0)
                            }
                            // The click listener and the font weight of 600 are applied even if
                            // the earlier setButtonData step was skipped.
                            knowMoreFragment.binding?.actionButton?.setOnClickListener(ClickDispatchListener(buttonData, 1, knowMoreFragment))
                            knowMoreFragment.binding?.actionButton?.setTextFontWeight(600)
                        }
                    }
                    RestaurantKnowMoreDisplayDataType.LOADING -> {
                        knowMoreFragment.binding?.coordinatorLayout?.visibility = View.GONE
                        knowMoreFragment.binding?.noContentView?.visibility = View.GONE
                        knowMoreFragment.binding?.loadingView?.visibility = View.VISIBLE
                    }
                    RestaurantKnowMoreDisplayDataType.ERROR -> {
                        // A non-String payload gives a null tracking message, which is still
                        // passed to setTrackingErrorMessage.
                        val errorTrackingMessage = displayData?.payload as? String
                        knowMoreFragment.binding?.coordinatorLayout?.visibility = View.GONE
                        knowMoreFragment.binding?.noContentView?.visibility = View.VISIBLE
                        knowMoreFragment.binding?.loadingView?.visibility = View.GONE
                        knowMoreFragment.binding?.noContentView?.setTrackingErrorMessage(errorTrackingMessage)
                        knowMoreFragment.binding?.noContentView?.setNoContentViewType(if (NetworkUtils.isNetworkAvailable()) 1 else 0)
                        // The refresh action is routed through MultiCallbackRouter case 0.
                        knowMoreFragment.binding?.noContentView?.setOnRefreshClickListener(androidx.camera.camera2.internal.MultiCallbackRouter(knowMoreFragment, 0))
                    }
                    RestaurantKnowMoreDisplayDataType.ADD_ITEM_FROM_POSITION -> {
                        // Incremental adapter edits. Each returns early when the payload is not
                        // the expected update type, so a mismatched payload changes nothing.
                        val payload = displayData?.payload as? ItemUpdate ?: return
                        // Only the payload's rvData is passed to addItem.
                        val item = payload.rvData
                        (knowMoreFragment.binding?.recyclerView?.adapter as? UniversalAdapter)?.addItem(item)
                    }
                    RestaurantKnowMoreDisplayDataType.ADD_ROW_ITEMS_FROM_POSITION -> {
                        val payload = displayData?.payload as? ItemsUpdate ?: return
                        val items = payload.items
                        // Inserts the whole batch at the payload's index.
                        val index = payload.index
                        (knowMoreFragment.binding?.recyclerView?.adapter as? UniversalAdapter)?.addItems(index, items)
                    }
                    RestaurantKnowMoreDisplayDataType.REMOVE_RANGE -> {
                        // Removes count rows starting at index, so index 2 with count 3 removes
                        // rows 2, 3 and 4.
                        val payload = displayData?.payload as? ItemRangeUpdate ?: return
                        (knowMoreFragment.binding?.recyclerView?.adapter as? UniversalAdapter)?.removeItems(payload.index, payload.count)
                    }
                    RestaurantKnowMoreDisplayDataType.ACTION -> {
                        val context = knowMoreFragment.activity
                        if (context != null) {
                            // A new interaction provider is created per action and tagged with the
                            // know-more interaction source. Nothing happens while the fragment has
                            // no activity.
                            val provider = SnippetInteractionProvider(context, "key_interaction_source_know_more_page")
                            provider.handleClickAction(displayData?.payload as? ActionItemData)
                        }
                    }
                    RestaurantKnowMoreDisplayDataType.CLOSE -> {
                        // Closing finishes the hosting activity rather than popping the fragment.
                        knowMoreFragment.activity?.finish()
                    }
                    else -> {}
                }
            }
            16 -> {
                val tabbedRestaurantActivity = target as TabbedRestaurantActivity
                // The emitted value is ignored; each emission appends 1 to the activity's tracking
                // events, if that list exists.
                tabbedRestaurantActivity.trackingEvents?.add(1)
            }
            17 -> {
                val notificationPrefsFragment = target as NotificationPrefsFragment
                // The value must be a non-null list; a null emission throws on the cast.
                val newData : List<UniversalRvData> = it as List<UniversalRvData>
                when {
                    // An empty adapter receives the full list in one setData call. Otherwise rows
                    // are updated in place by position.
                    notificationPrefsFragment.adapter?.itemCount == 0 -> {
                        notificationPrefsFragment.adapter?.setData(newData)
                    }
                    else -> {
                        // Merging by index: with 3 existing rows and 5 new items, rows 0 to 2 are
                        // updated and items 3 and 4 are appended. With fewer new items, the
                        // trailing old rows stay.
                        newData.forEachIndexed { index, data ->
                            if (index < (notificationPrefsFragment.adapter?.itemCount ?: -1)) {
                                notificationPrefsFragment.adapter?.updateItem(index, data)
                            } else {
                                notificationPrefsFragment.adapter?.addItem(data)
                            }
                        }
                    }
                }
            }
            // Membership state, possibly null, is handed to the fragment's static handler.
            18 -> ProMembershipFragment.handleMembershipState(it as MembershipData?, target as ProMembershipFragment)
            19 -> {
                val refundFragment = target as ProMembershipRefundFragment
                // The activity is finished after every emission, whether the response is null,
                // lacks action data or carries it.
                val response = it as CancelMembershipRespone?
                if (response != null) {
                    val actionData = response.actionData
                    if (actionData != null) {
                        // The common event is posted before the action data is handled, so its
                        // subscribers are notified first.
                        EventBus.post(CommonsEvent(CanonicalKeyProvider.instance, null))
                        refundFragment.handleActionData(actionData)
                    }
                }
                refundFragment.activity?.finish()
            }
            20 -> {
                TabsFragment.updateVoiceButton(target as TabsFragment, it as HomeData)
            }
            21 -> {
                val trBookingFragment = target as TrBookingFragment
                // A null config leaves the background unchanged.
                val config = it as PageUIConfig?
                if (config != null) {
                    val backgroundView = trBookingFragment.binding.backgroundView
                    // The color is resolved from the config against the fragment's context. It
                    // falls back to sushi_indigo_050 when there is no context or the color cannot
                    // be resolved.
                    backgroundView.setBackgroundColor(
                        trBookingFragment.context?.let { context -> ViewUtils2.resolveColor(context, config.bgColor) }
                            ?: ResourceHelper.getColor(R.color.sushi_indigo_050))
                }
            }
            22 -> {
                val editProfileActivity = target as EditProfileActivity
                // Null overlay data is assigned as is, replacing the current overlay item.
                val overlayData = it as NitroOverlayData?
                editProfileActivity.binding.overlay.item = overlayData
            }
            23 -> {
                val contactPermissionsFragment = target as ContactPermissionsFragment
                // The emitted value is ignored; each emission resets the permission view model's
                // state.
                contactPermissionsFragment.viewModelImpl?.resetState()
            }
            24 -> {
                val coverPhotoFragment = target as CoverPhotoFragment
                // The safe cast means a null or non-Boolean emission leaves the overlay untouched.
                // Only true shows it and only false hides it.
                val res = it as? Boolean
                res?.let {
                    if (it) {
                        coverPhotoFragment.binding.overlayView.visibility = View.VISIBLE
                    } else {
                        coverPhotoFragment.binding.overlayView.visibility = View.GONE
                    }
                }
            }
            // Builds the drawer list from the dynamic sections, then shows the content and hides
            // the overlay.
            25 -> {
                val drawerFragment = target as DrawerFragment
                val response = it as DynamicDrawerData?
                val fragment = drawerFragment
                // Each emission creates a new click handler, which holds the activity weakly, and
                // subscribes the fragment to its events through ObserverRouter case 25 for the
                // view lifecycle.
                val clickHandler = DrawerClickHandlerImpl(WeakReference<Context>(drawerFragment.activity), drawerFragment.viewModel)
                clickHandler.events?.observe(
                    fragment.viewLifecycleOwner,
                    ObserverRouter(drawerFragment, 25)
                )
                // Without an adapter no rows are built, but the content view is still made visible
                // and the overlay hidden below.
                drawerFragment.adapter?.let { adapter ->
                    DrawerDataCurator()
                    val drawerDataList = ArrayList<UniversalRvData>()
                    // Sections are turned into rows in response order. A section whose data
                    // matches none of the five types adds nothing.
                    response?.sections?.forEach { section ->
                        when (val sectionData = section.data) {
                            is ActionItemsBarData -> {
                                val barLayoutConfig = LayoutConfigData()
                                // The bar itself has zero vertical margins; each action item gets
                                // mini horizontal and extra vertical padding.
                                barLayoutConfig.marginTop = R.dimen.dimen_0
                                barLayoutConfig.marginBottom = R.dimen.dimen_0
                                sectionData.actionItemsData?.forEachIndexed { index, actionBarItemData ->
                                    val itemLayoutConfig = LayoutConfigData()
                                    itemLayoutConfig.paddingStart = R.dimen.sushi_spacing_mini
                                    itemLayoutConfig.paddingEnd = R.dimen.sushi_spacing_mini
                                    itemLayoutConfig.paddingTop = R.dimen.sushi_spacing_extra
                                    itemLayoutConfig.paddingBottom = R.dimen.sushi_spacing_extra
                                    // Only the first item starts flush. With three items the start
                                    // margins are dimen_0, base and base.
                                    itemLayoutConfig.marginStart =
                                        if (index == 0) R.dimen.dimen_0 else R.dimen.sushi_spacing_base
                                    actionBarItemData.layoutConfigData = itemLayoutConfig
                                }
                                // A new bar object is added, carrying the same item list whose
                                // layout configs were just overwritten.
                                drawerDataList.add(
                                    ActionItemsBarData(
                                        sectionData.actionItemsData,
                                        barLayoutConfig,
                                        ResourceHelper.getDimension(R.dimen.sushi_spacing_base),
                                        ResourceHelper.getDimension(R.dimen.sushi_spacing_base),
                                        false
                                    )
                                )
                            }
                            is DrawerTitleSection -> {
                                // Title sections become a rounded-top header row followed by their
                                // items, so together they render as one card.
                                val titleData = ZTextData.create(34, sectionData.title, color = R.color.sushi_grey_900)
                                val titleSpacing = DrawerDataCurator.getSpacingConfiguration(
                                    ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_extra),
                                    ResourceHelper.getDimensionPixelOffset(R.dimen.dimen_0)
                                )
                                drawerDataList.add(
                                    ZTextRvData(
                                        titleData,
                                        titleSpacing,
                                        showBackground = true,
                                        topRadius = ResourceHelper.getDimension(R.dimen.sushi_spacing_base)
                                    )
                                )
                                sectionData.items.forEachIndexed { index, item ->
                                    val listingData = TextListingData(
                                        TextData(item.title?.text),
                                        item.icon,
                                        item.tag,
                                        item.clickAction,
                                        DrawerDataCurator.getSpacingConfiguration(
                                            ResourceHelper.getDimensionPixelOffset(R.dimen.dimen_0),
                                            ResourceHelper.getDimensionPixelOffset(R.dimen.dimen_0)
                                        ),
                                        bottomRadius = if (index == sectionData.items.size - 1)
                                            ResourceHelper.getDimension(R.dimen.sushi_spacing_base) else null,
                                        shouldShowSeparator = index != sectionData.items.size - 1
                                    )
                                    // Tracking lists are copied per item so that clicks on these
                                    // rows report item-level tracking.
                                    listingData.trackingDataList = item.trackingDataList
                                    listingData.cleverTapTrackingDataList = item.cleverTapTrackingDataList
                                    drawerDataList.add(listingData)
                                }
                            }
                            is DrawerTextTagSection -> {
                                // A text-tag section is a single row rounded at both top and
                                // bottom, carrying the section's own tracking and content
                                // description.
                                val textTagItemData = TextTagItemData(
                                    sectionData.title,
                                    sectionData.tag,
                                    sectionData.clickAction,
                                    sectionData.icon,
                                    DrawerDataCurator.getSpacingConfiguration(
                                        ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_extra),
                                        ResourceHelper.getDimensionPixelOffset(R.dimen.dimen_0)
                                    ),
                                    sectionData.rating,
                                    topRadius = ResourceHelper.getDimension(R.dimen.sushi_spacing_base),
                                    bottomRadius = ResourceHelper.getDimension(R.dimen.sushi_spacing_base)
                                )
                                textTagItemData.contentDescription = section.contentDescription
                                textTagItemData.trackingDataList = section.trackingDataList
                                textTagItemData.cleverTapTrackingDataList = section.cleverTapTrackingDataList
                                drawerDataList.add(textTagItemData)
                            }
                            is DrawerListSection -> {
                                // Each list item becomes its own row, with sushi_spacing_base
                                // passed in two positional arguments after the spacing.
                                drawerDataList.addAll(sectionData.items.map { item ->
                                    TextListingData(
                                        TextData(item.title?.text),
                                        item.icon,
                                        item.tag,
                                        item.clickAction,
                                        DrawerDataCurator.getSpacingConfiguration(
                                            ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_extra),
                                            ResourceHelper.getDimensionPixelOffset(R.dimen.dimen_0)
                                        ),
                                        ResourceHelper.getDimension(R.dimen.sushi_spacing_base),
                                        ResourceHelper.getDimension(R.dimen.sushi_spacing_base)
                                    )
                                })
                            }
                            is DrawerImageSection -> {
                                val imageData = ImageTextSnippetDataType12(
                                    null,
                                    null,
                                    null,
                                    null,
                                    sectionData.image,
                                    sectionData.clickAction,
                                    aspectRatio = sectionData.aspectRatio
                                )
                                imageData.trackingDataList = section.trackingDataList
                                imageData.cleverTapTrackingDataList = section.cleverTapTrackingDataList
                                // Only an explicit true adds a separator. It goes before the
                                // image, and its top and bottom padding are turned off.
                                if (sectionData.showSeparator == true) {
                                    val separatorData = ResSeperatorData(
                                        spacingConfiguration = DrawerDataCurator.getSpacingConfiguration(
                                            ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_extra),
                                            ResourceHelper.getDimensionPixelOffset(R.dimen.dimen_0)
                                        )
                                    )
                                    separatorData.topPaddingEnabled = false
                                    separatorData.bottomPaddingEnabled = false
                                    drawerDataList.add(separatorData)
                                }
                                drawerDataList.add(imageData)
                            }
                        }
                    }
                    // Replaces the adapter's whole contents with the rebuilt list on every
                    // emission.
                    adapter.setData(drawerDataList)
                }
                drawerFragment.binding?.contentView?.visibility = View.VISIBLE
                drawerFragment.binding?.overlay?.item = DineUtils.getHiddenOverlayData()
            }
            26 -> {
                val otpFragment = target as Otp2FAFragment
                val resource = it as Resource<*>
                // The progress view is visible only while the status is LOADING and hidden for
                // every other status.
                otpFragment.binding?.progressView?.visibility =
                    if (resource.status == Resource.Status.LOADING) View.VISIBLE else View.GONE
                if (resource.status == Resource.Status.SUCCESS) {
                    otpFragment.binding?.timerText?.visibility = View.VISIBLE
                    // The timer starts from the activity's static timeout: 30000 ms becomes 30
                    // seconds for the text, and then the countdown starts.
                    otpFragment.binding?.timerText?.text = ViewUtils.getTimerText(
                        TimeUnit.MILLISECONDS.toSeconds(
                            Profile2FAActivity.timeoutMillis
                        ).toInt()
                    )
                    otpFragment.startCountDown()
                } else if (resource.status == Resource.Status.ERROR) {
                    // Error toasts use the resource message as is, which may be null.
                    LifecycleScopeUtils.showToast(otpFragment.requireContext(), resource.message)
                }
            }
            27 -> {
                val profile2FAActivity = target as Profile2FAActivity
                val resourceObject = it as Resource<*>
                // The progress bar is visible only during LOADING.
                profile2FAActivity.progressBar?.visibility =
                    if (resourceObject.status == Resource.Status.LOADING) View.VISIBLE else View.GONE
                if (resourceObject.status == Resource.Status.SUCCESS) {
                    val viewModel = profile2FAActivity.viewModel
                    if (viewModel != null) {
                        // Records the input type from the launching intent's "entity_type" extra,
                        // defaulting to "email" when it is missing, before the OTP fragment is
                        // shown.
                        viewModel.lastInput = profile2FAActivity.intent?.getStringExtra("entity_type") ?: "email"
                    }
                    profile2FAActivity.showFragment(Otp2FAFragment.newInstance(null), null)
                } else if (resourceObject.status == Resource.Status.ERROR) {
                    // An error shows the message, or the generic error string when it is null,
                    // then finishes with RESULT_CANCELED so the caller sees the cancellation.
                    LifecycleScopeUtils.showActivityToast(
                        profile2FAActivity, resourceObject.message
                            ?: ResourceHelper.getString(R.string.error_generic)
                    )
                    profile2FAActivity.setResult(Activity.RESULT_CANCELED)
                    profile2FAActivity.finish()
                }
            }
            28 -> {
                val cartViewModel = target as ZomatoPayV2CartViewModelImpl
                // Unchecked cast of the payment-result triple: elapsed time, time taken and failed
                // payment mode.
                val triple = it as Triple<Number, Int?, String?>
                val deeplink = cartViewModel.cartPageData?.trackingDataList
                // Missing order, session and amount values become empty strings, so the tracking
                // call always gets non-null values.
                val orderId = cartViewModel.orderData.orderId ?: ""
                val sessionId = cartViewModel.sessionId ?: ""
                val totalBill: String = cartViewModel.cartPageData?.paymentSdkData?.amount ?: ""
                // The first element may be any Number and is truncated to a Long; a null second
                // element becomes 0 and a null third becomes an empty string.
                val showTimer: Long = triple.first.toLong()
                val timeTaken: Int = triple.second ?: 0
                val paymentModeFailed: String = triple.third ?: ""
                ZomatoPayTrackingHelper.trackPaymentResult(
                    orderId,
                    sessionId,
                    totalBill,
                    showTimer,
                    timeTaken,
                    paymentModeFailed,
                    cartViewModel.getPaymentMethodType(),
                    deeplink
                )
            }
            else -> {
                // Fallback for every other case number: the target must be the V3 cart view model,
                // and the emitted value is ignored.
                val cartViewModel : ZomatoPayV3CartViewModelImpl = target as ZomatoPayV3CartViewModelImpl
                // Stores the selected instrument on the payment tracking data, if an instance
                // exists, before the start event is sent.
                val paymentResult = PaymentTrackingData.getInstance()
                paymentResult?.instrument = cartViewModel.paymentHelper.getSelectedInstrument()
                val deeplink = cartViewModel.cartRepo.latestResponse()?.trackingDataList
                // Missing method type, order id and amount are sent as empty strings. The amount
                // and tracking list are read from the repository's latest response at the time of
                // this emission.
                ZomatoPayTrackingHelper.trackPaymentStart(
                    cartViewModel.paymentHelper.getSelectedInstrument()?.paymentMethodType ?: "",
                    cartViewModel.orderId ?: "",
                    cartViewModel.cartRepo.latestResponse()?.paymentSdkData?.amount ?: "",
                    cartViewModel.getPaymentFlowType(),
                    deeplink
                )
            }
        }
    }
}
