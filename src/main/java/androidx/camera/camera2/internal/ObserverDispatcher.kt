/*
 * Routes a LiveData change to one of many screen-specific reactions, chosen by the integer kind
 * given at construction. Each instance holds one target and one kind. onChanged casts the target
 * and the incoming value to the types that branch expects, then updates views, forwards login
 * events, refreshes repositories or sends analytics. If the target does not match its kind, or a
 * branch with a hard cast gets a value of the wrong type, the call throws a ClassCastException;
 * branches that use as? skip a wrong value. Any kind not listed falls through to a toast shown on
 * a Fragment target.
 */
package androidx.camera.camera2.internal

import android.content.Intent
import android.view.View
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.application.zomato.R
import com.application.zomato.brandreferral.view.BrandReferralFragment
import com.application.zomato.genericHeaderFragmentComponents.HomeListGenericHeaderFragment
import com.application.zomato.gold.newgold.cart.views.GoldCartFragment
import com.application.zomato.language.sideProfile.ChooseLanguageActivity
import com.application.zomato.legendsCalendar.view.LegendsCalendarFragment
import com.application.zomato.location.share.SaveSharedAddressActivity
import com.application.zomato.login.v2.EmailOtpFragment
import com.application.zomato.login.v2.EmailVerificationFragment
import com.application.zomato.login.v2.LoginActivityEvent
import com.application.zomato.login.v2.LoginEvent
import com.application.zomato.login.v2.LoginFragment
import com.application.zomato.loginConsent.LoginConsentActivity
import com.application.zomato.newRestaurant.view.TabbedRestaurantActivity
import com.application.zomato.notification.NotificationPrefsFragment
import com.application.zomato.pro.membership.domain.MembershipState
import com.application.zomato.pro.membership.view.ProMembershipFragment
import com.application.zomato.qrScanner.view.QrCaptureActivity
import com.application.zomato.search.events.model.EventCtlHorizontalRvData
import com.application.zomato.search.events.model.EventsHeaderData
import com.application.zomato.search.events.model.EventsResponse
import com.application.zomato.search.events.viewModel.EventsAdapter
import com.application.zomato.search.events.viewModel.EventsViewModel
import com.application.zomato.subscription.view.SubscriptionFragment
import com.application.zomato.tabbed.data.HeaderDataWrapper
import com.application.zomato.trBookingFlowV2.view.TrBookingFragment
import com.application.zomato.user.bookmarks.BookmarksViewModel
import com.application.zomato.user.bookmarks.NitroBookmarksActivity
import com.application.zomato.user.contactPermissions.view.ContactPermissionsFragment
import com.application.zomato.user.cover.view.CoverPhotoFragment
import com.application.zomato.user.drawer.DrawerFragment
import com.application.zomato.user.profile.views.profile2fa.model.response.Initiate2FAResponse
import com.application.zomato.user.profile.views.profile2fa.view.Otp2FAFragment
import com.application.zomato.user.profile.views.profile2fa.view.Otp2FAInitModel
import com.application.zomato.user.profile.views.profile2fa.view.Profile2FAActivity
import com.application.zomato.user.profile.views.profile2fa.view.UpdateContact2FAFragment
import com.application.zomato.zomatoPay.ZomatoPayTrackingHelper
import com.application.zomato.zomatoPay.success.ZomatoPaySuccessFragment
import com.application.zomato.zomatoPayV2.cartPage.domain.ZomatoPayV2CartViewModelImpl
import com.application.zomato.zpl.ZPLFragment
import com.calvizo.calvizoCommonsKit.base.rv.BaseRecyclerViewInitializerImpl
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.ApiRequestType
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.LoadingErrorState
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models.LoadingErrorOverlayDataType
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.AnalyticsEvent
import com.library.zomato.ordering.action.RefreshSubscriptionPage
import com.library.zomato.ordering.utils.LifecycleScopeUtils
import com.library.zomato.ordering.utils.OrderingUtils
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.recyclerview.RecyclerViewData
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource
import com.zomato.loginkit.model.OtpData
import com.zomato.loginkit.model.LoginData
import com.zomato.ui.android.mvvm.recyclerview.IdentifiableData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.molecules.toolbar.ZToolBar
import com.zomato.ui.lib.utils.rv.data.TitleRvData

import eightbitlab.com.blurview.BlurView

/**
 * Both the target and the kind are fixed for the observer's lifetime, so one instance serves one
 * registration. target is nullable, but every branch casts it with a plain as to a non-null type,
 * so a null target makes every branch throw.
 */
class ObserverDispatcher(val target: Any?, val kind: Int) : Observer<Any?> {
    /**
     * The generic casts in kinds 0, 3 and 6 cannot be checked at run time because of erasure. A
     * value with the right outer type but wrong element types passes the cast and fails only where
     * the elements are used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(t: Any?) {
        // The branch is picked from kind alone; the value t plays no part in choosing it.
        when (kind) {
            0 -> {
                // Forwards the value to the live data
                val liveData = target as androidx.lifecycle.MutableLiveData<Any?>
                // The value is passed on unchanged, null included, so this observer mirrors one
                // LiveData into another. Observers of the target see the value during this call.
                liveData.setValue(t)
            }

            1 -> {
                val fragment = target as BrandReferralFragment
                // Only a Boolean true selects the size_20 clip. False, null or any other value
                // falls to the femto spacing, so this branch never throws on the value's type.
                if (t == true) {
                    ViewUtils2.applyBottomOutlineClip(
                        fragment.contentContainer, ResourceHelper.getDimensionPixelOffset(R.dimen.size_20)
                    )
                } else {
                    ViewUtils2.applyBottomOutlineClip(
                        fragment.contentContainer, ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                    )
                }
            }

            2 -> {
                // ButtonData to update button views
                val fragment = target as HomeListGenericHeaderFragment
                // A null value, or one that is not ButtonData, makes this branch do nothing at
                // all.
                val data = t as? ButtonData
                data?.let { buttonData ->
                    fragment.bottomButton?.setButtonData(
                        buttonData,
                        R.dimen.dimen_0
                    )
                    // The button container is hidden on every new ButtonData, whatever the bottom
                    // button's own state.
                    fragment.binding?.buttonContainer?.visibility = View.GONE
                    // Visibility is read after setButtonData has run, so the padding follows the
                    // button's new state. For example, a visible button gives the list a size_100
                    // bottom padding, and a hidden or missing button gives dimen_0. The value
                    // passed is a dimension resource id; the other three sides are passed as null.
                    val bottomPadding =
                        if (fragment.bottomButton?.visibility == View.VISIBLE) {
                            R.dimen.size_100
                        } else {
                            R.dimen.dimen_0
                        }
                    ViewUtils2.setPaddingDefaults(
                        fragment.recyclerView,
                        null,
                        null,
                        null,
                        bottomPadding
                    )
                }
            }

            3 -> {
                // Intent start for request code
                val fragment = target as GoldCartFragment
                // A hard cast: a value that is not a Pair throws here, before any guard runs.
                val (intent, requestCode) = t as Pair<Intent, Int>
                // All four checks must hold before startActivityForResult runs. A detached
                // fragment, or a host that is finishing or destroyed, makes the request drop
                // silently; it is not queued for later.
                if (fragment.isAdded && fragment.activity != null
                    && !fragment.getActivity()!!.isFinishing()
                    && !fragment.getActivity()!!.isDestroyed
                ) {
                    fragment.startActivityForResult(intent, requestCode)
                }
            }

            4 -> {
                // Make toast and finish the activity
                val chooseLanguageActivity = target as ChooseLanguageActivity
                // A null or non-Boolean value throws at this cast.
                val value = t as Boolean
                // Only true acts. The activity is finished first, then the long error toast is
                // shown with the activity as its context. False leaves the screen open and shows
                // nothing.
                if (value) {
                    chooseLanguageActivity.finish()
                    Toast.makeText(
                        chooseLanguageActivity,
                        ResourceHelper.getString(R.string.something_went_wrong),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

            5 -> {
                val fragment = target as LegendsCalendarFragment
                // A missing or wrong-typed value becomes null here instead of throwing.
                val colorData = t as? ColorData
                // Without a context, for example once the fragment has detached, all four views
                // keep their old background.
                if (fragment.getContext() != null) {
                    val context = fragment.getContext()
                    // Whenever the resolved color is null, sushi_pink_900 is used. The same color
                    // is then applied to the header, toolbar, top view and status bar view, so
                    // they always match.
                    val color =
                        (if (context != null) ViewUtils2.getColorFromData(context, colorData) else null)
                            ?: ResourceHelper.getColor(R.color.sushi_pink_900)
                    fragment.headerView?.setBackgroundColor(color)
                    fragment.toolbarView?.setBackgroundColor(color)
                    fragment.topView?.setBackgroundColor(color)
                    fragment.statusBarView?.setBackgroundColor(color)
                }
            }

            6 -> {
                val saveSharedAddressActivity = target as SaveSharedAddressActivity
                // The list goes to the adapter with no element checks. List<Nothing> fits wherever
                // a list of a more specific element type is expected, because Kotlin's List is
                // covariant. A null value throws at the cast. A null adapter skips the update.
                saveSharedAddressActivity.adapter?.setItems(
                    t as List<Nothing>
                )
            }

            7 -> {
                val view = target as BlurView
                // Only Boolean true shows the blur view. Null or any other value sets GONE, so the
                // view also gives up its layout space.
                when (t) {
                    true -> view.visibility = View.VISIBLE
                    else -> view.visibility = View.GONE
                }
            }

            8 -> {
                val fragment = target as EmailOtpFragment
                // The value is cast only once the activity view model exists. Without that view
                // model the emission is dropped.
                fragment.activityViewModel?.let {
                    // A null event or any other LoginEvent subtype reaches the else branch and is
                    // ignored.
                    when (val event = t as LoginEvent?) {
                        is LoginEvent.HandleLoginButtonClick -> {
                            // The source string picks the flow: "multi_linked" submits with the
                            // stored identifier hash, and "email_verification_source" verifies
                            // with the stored email. Any other source sends nothing.
                            when (event.source) {
                                "multi_linked" -> {
                                    it.eventChannel.setValue(
                                        LoginActivityEvent.SubmitOtp(
                                            it.identifierHash,
                                            event.otpText,
                                            false
                                        )
                                    )
                                }

                                "email_verification_source" -> {
                                    // The OTP typed by the user is paired with the email held by
                                    // the activity view model, not with anything in the event.
                                    it.eventChannel.setValue(
                                        LoginActivityEvent.VerifyEmailOtp(
                                            LoginData(it.userEmail, event.otpText),
                                            false
                                        )
                                    )
                                }
                            }
                        }

                        is LoginEvent.HandleResendButtonClick -> {
                            when (event.source) {
                                "multi_linked" -> {
                                    // A multi-linked resend is requested only when the identifier
                                    // hash has non-whitespace content; for example, "" or "  "
                                    // sends nothing. The email resend below has no such check.
                                    if (!it.identifierHash.isBlank()) {
                                        it.eventChannel.setValue(
                                            LoginActivityEvent.RequestOtp(
                                                it.identifierHash
                                            )
                                        )
                                    }
                                }

                                "email_verification_source" -> {
                                    it.eventChannel.setValue(
                                        LoginActivityEvent.EmailResend(
                                            OtpData(it.userEmail)
                                        )
                                    )
                                }
                            }
                        }

                        else -> Unit
                    }
                }
            }

            9 -> {
                val fragment = target as EmailVerificationFragment
                // The emitted value is ignored. Each emission re-evaluates the verify button
                // against the current binding, and nothing happens while the binding is null.
                fragment.binding?.let {
                    fragment.updateVerifyButton(it)
                }
            }

            10 -> {
                val fragment = target as LoginFragment
                // A null value counts as collapsed, the same as false.
                val value = t as Boolean?

                val loginType =
                    if (value == true) fragment.viewModel.expandedLanguageLabel else fragment.viewModel.collapsedLanguageLabel
                // The analytics event is built and sent on every emission, repeats of the same
                // value included, and always before the blur view changes.
                val builder = AnalyticsEvent.AnalyticsEventBuilder()
                builder.eventName = "langOption"
                builder.eventLabel = loginType
                JumboTracker.track(builder.build())
                if (value == true) {
                    // The blur view visibility tracks the same expanded or collapsed state that
                    // chose the label.
                    fragment.binding?.blurView?.visibility = View.VISIBLE
                } else {
                    fragment.binding?.blurView?.visibility = View.GONE
                }
            }

            11 -> {
                val activity = target as LoginConsentActivity
                // A value that is not ButtonData reaches setButtonData as null instead of throwing
                // here.
                val data = t as? ButtonData
                activity.actionButton.setButtonData(data, R.dimen.dimen_0)
            }

            12 -> {
                val activity = target as TabbedRestaurantActivity
                // The value is ignored. Each emission triggers a refresh, which is skipped when
                // the view model or its repository is null.
                activity.viewModel?.repository?.refresh()
            }

            13 -> {
                val fragment = target as NotificationPrefsFragment
                val titleData = t as? TitleRvData
                // A missing title at any level sets the toolbar text to null.
                fragment.toolbarTitle.text = titleData?.titleData?.text
            }

            14 -> {
                // Handling is delegated to a static helper on the fragment. A null or wrong-typed
                // state throws at the cast before the helper runs.
                ProMembershipFragment.handleMembershipState(
                    target as ProMembershipFragment,
                    t as MembershipState
                )
            }

            15 -> {
                val fragment = target as QrCaptureActivity
                val data = t as? NitroOverlayData
                // Null or wrong-typed data does nothing.
                data?.let {
                    fragment.overlay?.setItem(
                        it
                    )
                    // The overlay gets the data first. Then the type sets the container
                    // visibility: 0 hides it, 1 and 2 show it, and any other type leaves
                    // visibility as it was.
                    when (it.overlayType) {
                        0 -> fragment.overlayContainer?.visibility = View.GONE
                        1 -> fragment.overlayContainer?.visibility = View.VISIBLE
                        2 -> fragment.overlayContainer?.visibility = View.VISIBLE
                    }
                }
            }

            16 -> {
                val eventsViewModel = target as EventsViewModel
                val resource = t as Resource<*>?
                if (resource != null) {
                    // A null resource is ignored. Each of the three statuses below has its own
                    // path, and any other status does nothing.
                    when (resource.status) {
                        Resource.Status.SUCCESS -> {
                            // The overlay and the trailing loader row are removed, and the
                            // listener is told data arrived, before the new list is built and
                            // compared.
                            eventsViewModel.hideOverlay()
                            eventsViewModel.removeLoaderItem()
                            eventsViewModel.listener?.onDataLoaded()
                            val response = resource.data as EventsResponse?
                            val items = ArrayList<RecyclerViewData>()
                            response?.events?.size
                            if (response != null) {
                                // The new list is ordered as the ctl strip (only when ctls exist),
                                // then the header (only when a repository exists), then the
                                // events. For example, 2 ctls, a repository and 10 events give 12
                                // items.
                                val ctls = response.ctls
                                if (ctls != null && ctls.isNotEmpty()) {
                                    items.add(EventCtlHorizontalRvData(ctls, 127))
                                }
                                val repository = eventsViewModel.repository
                                if (repository != null) {
                                    items.add(EventsHeaderData(repository.headerInfo))
                                    val headerViewModel = eventsViewModel.headerViewModel
                                    // The header view model gets its own EventsHeaderData built
                                    // from the same headerInfo. notifyChange then makes its bound
                                    // views read it again.
                                    headerViewModel.headerData = EventsHeaderData(repository.headerInfo)
                                    headerViewModel.notifyChange()
                                }
                                response.events?.let { items.addAll(it) }
                            }
                            val adapter = eventsViewModel.adapter as EventsAdapter
                            // Reset the whole list when a shown item changed, otherwise append only the new tail
                            var hasChanged = false
                            // Each shown item is compared with the new item at the same index. A
                            // missing new item, a different type or a different dataId marks a
                            // change. An item that is not IdentifiableData defaults to -1 on the
                            // shown side and -2 on the new side, so such a pair always counts as
                            // changed.
                            adapter.items.forEachIndexed { index, item ->
                                val current = item as RecyclerViewData
                                val newItem = ListUtils.getOrNull(index, items) as RecyclerViewData?
                                if (newItem != null && newItem.type == current.type) {
                                    val currentId = (current as? IdentifiableData)?.dataId ?: -1
                                    val newId = (newItem as? IdentifiableData)?.dataId ?: -2
                                    if (currentId != newId) {
                                        hasChanged = true
                                    }
                                } else {
                                    hasChanged = true
                                }
                            }
                            // When nothing changed, every shown index found a matching new item,
                            // so items.size is at least adapter.items.size and the subList is
                            // valid. For example, 12 shown and 20 new items append indices 12 to
                            // 19. An empty adapter never marks a change, so it appends the whole
                            // list.
                            if (hasChanged) {
                                adapter.setItems(items)
                            } else {
                                adapter.addItems(items.subList(adapter.items.size, items.size))
                            }
                            if (response != null) {
                                val events = response.events
                                // Footer state 2 is set only for an event list that is present and
                                // empty. A null list leaves the footer as it was.
                                if (events != null && events.isEmpty()) {
                                    eventsViewModel.setFooterState(2)
                                }
                            }
                            if (response != null) {
                                val title = response.title
                                if (title != null) {
                                    // The title is forwarded only when the response carries one; a
                                    // null title keeps the current one.
                                    eventsViewModel.listener?.setTitle(title)
                                }
                            }
                        }

                        Resource.Status.ERROR -> {
                            val response = resource.data as EventsResponse?
                            var handled = false
                            // When the error response still carries events, the error goes to the
                            // footer with state 1 and the list stays visible.
                            if (response != null) {
                                val events = response.events
                                if (events != null && events.isNotEmpty()) {
                                    eventsViewModel.setFooterState(1)
                                    handled = true
                                }
                            }
                            if (!handled) {
                                // With no events to show, the shared overlay data is set to type 1
                                // and ncvType 1, and then shown. These fields change the same
                                // object that later showOverlay calls reuse.
                                eventsViewModel.overlayData.overlayType = 1
                                eventsViewModel.overlayData.ncvType = 1
                                eventsViewModel.showOverlay(eventsViewModel.overlayData)
                            }
                        }

                        Resource.Status.LOADING -> {
                            val response = resource.data as EventsResponse?
                            var handled = false
                            // When events are already loaded, loading is shown as a row at the end
                            // of the list, not as the overlay.
                            if (response != null) {
                                val events = response.events
                                if (events != null && events.isNotEmpty()) {
                                    // The loader data's type is set to 2 before it is placed in
                                    // the list.
                                    eventsViewModel.loaderOverlayData.overlayType = 2
                                    val loaderOverlayData = eventsViewModel.loaderOverlayData
                                    val adapter = eventsViewModel.adapter
                                    // If hasLoaderItem reports a loader row, the last row is
                                    // replaced rather than added. Repeated loading emissions then
                                    // keep a single loader row instead of stacking new ones.
                                    if (eventsViewModel.hasLoaderItem()) {
                                        adapter.replaceItem(adapter.itemCount - 1, loaderOverlayData)
                                    } else {
                                        adapter.addItem(adapter.itemCount, loaderOverlayData)
                                    }
                                    handled = true
                                }
                            }
                            if (!handled) {
                                // The first load, with no events yet, shows the shared overlay as
                                // type 2.
                                eventsViewModel.overlayData.overlayType = 2
                                eventsViewModel.showOverlay(eventsViewModel.overlayData)
                            }
                        }

                        else -> Unit
                    }
                }
            }

            17 -> {
                // A value that is not a CommonsEvent throws here. Only payloads of type
                // RefreshSubscriptionPage reach refreshPage; any other payload is ignored.
                val commonsEvent = t as CommonsEvent
                val subscriptionFragment = target as SubscriptionFragment
                val refreshPageAction = commonsEvent.payload as? RefreshSubscriptionPage
                refreshPageAction?.let {
                    subscriptionFragment.refreshPage(it)
                }
            }

            18 -> {
                // A null value throws at this hard cast.
                val value = t as Boolean
                val fragment = target as TrBookingFragment

                // True swaps the add-on list for a running shimmer. False stops the shimmer before
                // hiding it, then shows the list again.
                if (value) {
                    fragment.binding.rvAddons.visibility = View.GONE
                    fragment.binding.shimmerView.visibility = View.VISIBLE
                    fragment.binding.shimmerView.startShimmer()
                } else {
                    fragment.binding.rvAddons.visibility = View.VISIBLE
                    fragment.binding.shimmerView.stopShimmer()
                    fragment.binding.shimmerView.visibility = View.GONE
                }
            }

            19 -> {
                // The emitted value is ignored. The view model cast throws if the activity holds a
                // different view model type.
                val viewModel =
                    (target as NitroBookmarksActivity).viewModel as BookmarksViewModel
                // Each emission refreshes the bookmarks repository.
                viewModel.repository.refresh()
            }

            20 -> {
                val fragmentOverlayData = t as NitroOverlayData
                val fragment = target as ContactPermissionsFragment
                // The overlay gets the data even when it stays hidden behind the visible tabs. A
                // null overlay skips only this step.
                fragment.overlay?.setItem(fragmentOverlayData)
                // The tabs and toolbar are shown only for overlay type 0. Every other type hides
                // both of them.
                if (fragmentOverlayData.overlayType == 0) {
                    fragment.tabsContainer.visibility = View.VISIBLE
                    fragment.toolbar.visibility = View.VISIBLE
                } else {
                    fragment.tabsContainer.visibility = View.GONE
                    fragment.toolbar.visibility = View.GONE
                }
            }

            21 -> {
                val overlayData = t as NitroOverlayData
                val fragment = target as CoverPhotoFragment
                // The overlay data is passed on unchanged; a null or wrong-typed value throws at
                // the cast.
                fragment.binding.overlay.setItem(overlayData)
            }

            22 -> {
                // Handling is delegated to a static handler, as in kind 14; it receives the
                // fragment and the header wrapper.
                DrawerFragment.handleHeaderData(
                    target as DrawerFragment,
                    t as HeaderDataWrapper
                )
            }

            23 -> {
                val toolbar = target as ZToolBar
                // A null title is passed through to setTitleString as null; a value that is not a
                // String throws.
                toolbar.setTitleString(t as String?)
            }

            24 -> {
                // A null value throws here, so every status below needs a Resource.
                val state = t as Resource<*>
                val fragment = target as UpdateContact2FAFragment

                // The progress container shows only while the state is LOADING. SUCCESS, ERROR or
                // any other status hides it.
                fragment.binding?.btnProgressContainer?.apply {
                    visibility =
                        if (state.status == Resource.Status.LOADING) View.VISIBLE else View.GONE
                }

                // On success, the response's verification type is set to "email" in place before
                // the next screen opens. The OTP screen is built from the mobile number field's
                // current text, which is null when the binding is gone. showFragment runs only
                // when the host is a Profile2FAActivity, and requireActivity throws if the
                // fragment is detached.
                if (state.status == Resource.Status.SUCCESS) {
                    (state.data as Initiate2FAResponse?)?.sfaResults?.authVerificationType = "email"
                    ((fragment.requireActivity()) as? Profile2FAActivity)?.apply {
                        showFragment(
                            Otp2FAFragment.newInstance(
                                Otp2FAInitModel(
                                    fragment.binding?.mobileNumber?.editText?.text?.toString()
                                )
                            ),
                            true
                        )
                    }
                } else if (state.status == Resource.Status.ERROR) {
                    // On error, the state's message is shown as a toast. requireContext throws if
                    // the fragment is no longer attached.
                    LifecycleScopeUtils.showErrorToast(
                        fragment.requireContext(),
                        state.message
                    )
                }
            }

            25 -> {
                val fragment = target as ZomatoPaySuccessFragment
                // The value is ignored; each emission fetches the repository data again.
                fragment.viewModel.repository.fetchData()
            }

            26 -> {
                // The value is ignored. Each emission sends a payment tracking event built from
                // the view model's current state.
                val impl = target as ZomatoPayV2CartViewModelImpl
                // A missing payment method type, tracking id or amount is sent as an empty string,
                // while the tracking data list may be passed as null.
                ZomatoPayTrackingHelper.trackPayment(
                    impl.paymentsRepository.getSelectedInstrument()?.paymentMethodType ?: "",
                    (impl.trackingId) ?: "",
                    impl.pageData?.paymentSdkData?.amount ?: "",
                    impl.getTrackingSource(),
                    impl.pageData?.trackingDataList
                )
            }

            27 -> {
                val data = t as ButtonData
                val fragment = target as ZPLFragment
                // The button title is replaced only by non-empty text. Null or "" keeps the old
                // title, and a null ButtonData throws at the cast above.
                data.text?.let {
                    if (it.isNotEmpty()) {
                        fragment.buttonTitle?.text = data.text
                    }
                }
            }

            28 -> {
                val baseRecyclerViewInitializer = target as BaseRecyclerViewInitializerImpl<*>
                val loadingErrorOverlayDataType = t as LoadingErrorOverlayDataType
                // DEFAULT drives the initializer's overlay view, and PAGINATED drives the
                // adapter's load-more state. Any other request type does nothing.
                when (loadingErrorOverlayDataType.getApiRequestType()) {
                    ApiRequestType.DEFAULT -> {
                        // NONE on a default request also marks load-more as FINISHED. This runs
                        // even when there is no overlay view.
                        if (loadingErrorOverlayDataType.getState() == LoadingErrorState.NONE) {
                            baseRecyclerViewInitializer.adapter.updateLoadMoreState(
                                UniversalAdapter.LoadMoreRequestState.FINISHED
                            )
                        }
                        // With an overlay present, NONE shows the list and hides the overlay, and
                        // every other state does the reverse. The overlay receives the data in
                        // both cases. Without an overlay, the list visibility is not touched.
                        baseRecyclerViewInitializer.loadingErrorOverlay?.let { overlay ->
                            when (loadingErrorOverlayDataType.getState()) {
                                LoadingErrorState.NONE -> {
                                    baseRecyclerViewInitializer.recyclerView.setVisibility(View.VISIBLE)
                                    overlay.visibility = View.GONE
                                }

                                else -> {
                                    baseRecyclerViewInitializer.recyclerView.setVisibility(View.GONE)
                                    overlay.visibility = View.VISIBLE
                                }
                            }
                            overlay.setData(loadingErrorOverlayDataType)
                        }
                    }

                    ApiRequestType.PAGINATED -> {
                        // LOADING maps to STARTED, ERROR or EMPTY map to ERROR, and every other
                        // state maps to FINISHED. The whole data object is passed along with the
                        // mapped state.
                        baseRecyclerViewInitializer.adapter.updateLoadMoreState(
                            when (loadingErrorOverlayDataType.getState()) {
                                LoadingErrorState.LOADING -> UniversalAdapter.LoadMoreRequestState.STARTED
                                LoadingErrorState.ERROR, LoadingErrorState.EMPTY -> UniversalAdapter.LoadMoreRequestState.ERROR
                                else -> UniversalAdapter.LoadMoreRequestState.FINISHED
                            }, loadingErrorOverlayDataType
                        )
                    }

                    else -> Unit
                }
            }

            else -> {
                // This fallback handles every kind not matched above, negatives included. The
                // target must be a Fragment and the value a String or null, or the cast throws.
                val fragment = target as Fragment
                val text = t as String?
                if (text != null) {
                    // Null text or a detached fragment with no context shows nothing. Otherwise
                    // the text goes to showToast with the fragment's context.
                    val context = fragment.context
                    if (context != null) {
                        OrderingUtils.showToast(0, text, context)
                    }
                }
            }
        }
    }

}
