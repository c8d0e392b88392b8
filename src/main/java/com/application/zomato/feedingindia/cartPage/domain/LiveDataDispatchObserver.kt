/*
 * Routes LiveData emissions to screen-specific handlers. It does this by pairing a target object
 * with an integer kind chosen at construction. On each emission, onChanged casts both the value
 * and the target to the types that kind implies. It then runs a handler against the target, mostly
 * a local extension function declared in that branch and called once. Nothing is stored between
 * emissions except the two constructor values. The creator must therefore pair each kind with a
 * matching target class and LiveData value type, or the casts throw. Kinds 0 through 28 have their
 * own branches, and every other integer, negative ones included, falls into the final
 * CrystalTopFragmentV2 branch.
 */
package com.application.zomato.feedingindia.cartPage.domain

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.application.zomato.genericHeaderFragmentComponents.HomeListGenericHeaderFragment
import com.application.zomato.genericHeaderFragmentComponents.data.HomeListGenericResponseConfig
import com.application.zomato.gold.newgold.cart.views.GoldCartFragment
import com.application.zomato.language.LanguageBottomSheet
import com.application.zomato.language.sideProfile.ChooseLanguageActivity
import com.application.zomato.language.sideProfile.GenericFormActivity
import com.application.zomato.location.share.SaveSharedAddressActivity
import com.application.zomato.login.v2.EmailOtpFragment
import com.application.zomato.login.v2.LoadingState
import com.application.zomato.login.v2.LoginActivityV2
import com.application.zomato.login.v2.LoginActivityEvent
import com.application.zomato.login.v2.LoginFragment
import com.application.zomato.login.v2.PersonalDetailsEvent
import com.application.zomato.login.v2.PersonalDetailsFragment
import com.application.zomato.loginConsent.LoginConsentActivity
import com.application.zomato.notification.NotificationPrefsFragment
import com.application.zomato.otpBottomSheet.OTPBottomSheet
import com.application.zomato.phoneverification.view.PhoneVerificationActivity
import com.application.zomato.phoneverification.view.PhoneVerificationFragment
import com.application.zomato.qrScanner.view.QrCaptureActivity
import com.application.zomato.red.screens.faq.GoldFaqFragment
import com.application.zomato.red.screens.refundMembership.view.ProMembershipRefundFragment
import com.application.zomato.red.screens.refundMembership.view.ProMembershipRefundSuccessFragment
import com.application.zomato.reviewv2.views.ReviewDisplayFragment
import com.application.zomato.reviewv2.views.ReviewListFragment
import com.application.zomato.subscription.view.SubscriptionFragment
import com.application.zomato.tracking.TrackingUtils
import com.application.zomato.user.contactPermissions.view.ContactPermissionsFragment
import com.application.zomato.user.drawer.DrawerFragment
import com.application.zomato.user.profile.views.profile2fa.view.Otp2FAFragment
import com.application.zomato.zomatoPay.success.ZomatoPaySuccessFragment
import com.application.zomato.zomatoPayV2.statusPage.ZPayDiningStatusFragment
import com.application.zomato.zomatoPayV2.statusPage.data.ZPayDiningStatusPageHeader
import com.calvizo.calvizoCommonsKit.base.data.DeliveryBgData
import com.calvizo.calvizoCommonsKit.base.rv.BaseRecyclerViewInitializerImpl
import com.google.android.material.appbar.AppBarLayout
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.CrystalBottomSheetFragmentV2
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.CrystalTopFragmentV2
import com.library.zomato.ordering.data.LanguageData
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.menucart.NewCartButton
import com.library.zomato.ordering.utils.toNonNullString
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource
import com.zomato.loginkit.model.UserDetails
import com.zomato.ui.android.countrychooser.CountryChooserActivity
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.data.interfaces.AdapterAction

/** Observer shared by several screens: [kind] selects the handler that runs for [target]. */
class LiveDataDispatchObserver(val target: Any, val kind: Int) : Observer<Any?> {
    /**
     * Called for every emission of the observed LiveData. Because kind never changes after
     * construction, one observer instance always takes the same branch of the when below.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // Nullable cast, so a null emission is accepted and reaches the handler as a null
                // message.
                val message = value as String?
                val viewModel = target as FeedingIndiaCartViewModelImpl
                // Posts a toast only for a non-empty message, then always posts a nitro overlay
                // whose retry callback calls retryPayment. Example: "" or null skips the toast but
                // still posts the overlay. postValue lets this run off the main thread, though
                // LiveData delivers only the latest of several values posted before the main
                // thread handles them.
                fun FeedingIndiaCartViewModelImpl.setPaymentProgress(message: String?) {
                    if (message?.isNotEmpty() == true) {
                        // The unchecked cast is what allows postValue to be called, and it throws
                        // at runtime if showToastLD is not actually a MutableLiveData.
                        @Suppress("UNCHECKED_CAST")
                        (showToastLD as MutableLiveData<String>).postValue(message)
                    }
                    // This runs unconditionally, outside the message check, so every emission
                    // replaces the overlay data.
                    nitroOverlayLD.postValue(DineUtils.getNitroOverlayData { retryPayment() })
                }
                viewModel.setPaymentProgress(message)
            }
            1 -> {
                // Nullable cast, so a null config simply leaves the list background unchanged.
                val response = value as HomeListGenericResponseConfig?
                val fragment = target as HomeListGenericHeaderFragment
                // The background changes only when the response is non-null, it carries a bgColor,
                // and that color resolves to an int. In every other case the recycler keeps
                // whatever background it already had.
                fun HomeListGenericHeaderFragment.setListBgColor(response: HomeListGenericResponseConfig?) {
                    response?.bgColor?.let {
                        // The color is resolved through ResourceHelper's context rather than the
                        // fragment's own context.
                        ViewUtils2.getColorFromData(
                            ResourceHelper.getContext(), it
                        )?.let { bgColor -> recyclerView?.setBackgroundColor(bgColor) }
                    }
                }
                // The local function is declared and invoked in the same branch, so it never runs
                // outside this emission.
                fragment.setListBgColor(response)
            }
            2 -> {
                val data = value as NewCartButton.CartButtonData?
                val fragment = target as GoldCartFragment
                // Nothing happens when the binding or its cartButton is null. Otherwise, non-null
                // data is bound and shown, and null data hides the button with GONE.
                fun GoldCartFragment.addCartButtonObserver(data: NewCartButton.CartButtonData?) {
                    binding?.cartButton?.let { cartButton ->
                        if (data != null) {
                            // The binding is re-read here instead of using the captured
                            // cartButton, but both point at the same button while the binding is
                            // present.
                            binding?.cartButton?.setCartButtonData(data)
                            // Posting is skipped when the fragment has no view, so the padding is
                            // only adjusted while a view hierarchy exists.
                            if (view != null) {
                                // Posting defers setUpCartButtonBottomPadding to a later
                                // main-thread pass, after the new button data has been applied in
                                // this pass.
                                view?.post { setUpCartButtonBottomPadding() }
                            }
                        }
                        // Visibility is written on both paths, and it comes after binding so that
                        // a shown button already carries its new data.
                        cartButton.visibility = if (data != null) View.VISIBLE else View.GONE
                    }
                }
                // The cast above fails with an exception if the target is not a GoldCartFragment.
                fragment.addCartButtonObserver(data)
            }
            3 -> {
                // Generic type arguments are erased, so only the List type itself is checked at
                // runtime. A list with other element types passes this cast and fails only where
                // an element is used as UniversalRvData.
                @Suppress("UNCHECKED_CAST") val list = value as List<UniversalRvData>
                // A target that is not a LanguageBottomSheet makes this cast throw before any
                // handler code runs.
                val sheet = target as LanguageBottomSheet
                // The adapter items are replaced before scrolling, so that the scroll indices
                // refer to positions in the new list.
                fun LanguageBottomSheet.updateAdapter(list: List<UniversalRvData>) {
                    // If adapter is null, the items are not set, but the scroll loop below still
                    // runs against languageList.
                    adapter?.setItems(list)
                    // The list scrolls to each item whose code matches selectedCode, in list
                    // order.
                    list.forEachIndexed { i, item ->
                        if (item is LanguageData && item.displayCode == selectedCode) {
                            // Example: if items 2 and 5 both match, the list scrolls to 2 and then
                            // to 5, and ends at 5.
                            languageList?.scrollToPosition(i)
                        }
                    }
                }
                sheet.updateAdapter(list)
            }
            4 -> {
                // Non-null cast, so a null emission fails with an exception rather than reaching
                // the handler.
                @Suppress("UNCHECKED_CAST") val isLoading = value as Boolean
                val activity = target as ChooseLanguageActivity
                fun ChooseLanguageActivity.setProgress(b: Boolean) {
                    // true maps to VISIBLE and false maps to GONE, so the hidden loader takes no
                    // layout space.
                    if (b) setLoaderVisibility(View.VISIBLE) else setLoaderVisibility(View.GONE)
                }
                activity.setProgress(isLoading)
            }
            5 -> {
                // Non-null cast, so a null overlay emission throws here.
                val data = value as NitroOverlayData
                val activity = target as GenericFormActivity
                fun GenericFormActivity.handleNitroOverlayData(data: NitroOverlayData) {
                    // The item is set before the visibility decision, so the overlay holds the
                    // latest data even when it ends up hidden.
                    nitroOverlay?.setItem(data)
                    // overlayType 1 or 2 shows the overlay, and any other type hides it.
                    when (data.overlayType) {
                        1, 2 -> {
                            nitroOverlay?.apply {
                                visibility = View.VISIBLE
                                // The indigo background is reapplied every time the overlay is
                                // shown.
                                setBackgroundColor(resources.getColor(R.color.sushi_indigo_050))
                            }
                        }
                        else -> nitroOverlay?.visibility = View.GONE
                    }
                }
                activity.handleNitroOverlayData(data)
            }
            6 -> {
                // Non-null Boolean cast. true shows the address container and false removes it
                // from layout with GONE.
                val showLayout = value as Boolean
                val activity = target as SaveSharedAddressActivity
                fun SaveSharedAddressActivity.showSharedAddressData(showLayout: Boolean) {
                    // The update is skipped when the binding or its container is null.
                    binding?.addressContainer?.visibility = if (showLayout) View.VISIBLE else View.GONE
                }
                activity.showSharedAddressData(showLayout)
            }
            7 -> {
                // Nullable cast, so null is accepted as a validity value.
                @Suppress("UNCHECKED_CAST") val isValidEmailAddress = value as Boolean?
                val fragment = target as EmailOtpFragment
                // Re-renders the resend text from the binding on every validity emission. The
                // handler does nothing when the binding is null.
                fun EmailOtpFragment.bindingLiveDataValidityObserver(isValidEmailAddress: Boolean?) {
                    binding?.apply {
                        updateResendText(this)
                    }
                }
                fragment.bindingLiveDataValidityObserver(isValidEmailAddress)
            }
            8 -> {
                // Nullable cast. A null state, like any state other than Idle or Loading, falls
                // into the empty else branch.
                val loader = value as LoadingState?
                val activity = target as LoginActivityV2
                fun LoginActivityV2.setUpViewModel(loader: LoadingState?) {
                    // Idle dismisses the progress dialog, and Loading shows it with the state's
                    // own message.
                    when (loader) {
                        LoadingState.Idle -> {
                            // The dialog is only touched while the activity is neither finishing
                            // nor destroyed, which avoids operating on its window after teardown
                            // has begun. It is dismissed only if it is showing.
                            if (!isDestroyed && !isFinishing) {
                                progressDialog?.apply {
                                    if (isShowing) dismiss()
                                }
                            }
                        }
                        is LoadingState.Loading -> showProgressDialog(loader.message)
                        else -> {}
                    }
                }
                activity.setUpViewModel(loader)
            }
            9 -> {
                // Because of erasure, any List passes this cast. It is handed on unchanged to
                // showLanguageSheet.
                @Suppress("UNCHECKED_CAST") val languages = value as List<Nothing>
                val fragment = target as LoginFragment
                fun LoginFragment.setLanguageOptions(languages: List<Nothing>) {
                    showLanguageSheet(languages)
                }
                fragment.setLanguageOptions(languages)
            }
            10 -> {
                // Nullable cast. Null and unrecognised events reach the else branch and are
                // ignored.
                val eventData = value as PersonalDetailsEvent?
                val fragment = target as PersonalDetailsFragment
                fun PersonalDetailsFragment.setupObservers(eventData: PersonalDetailsEvent?) {
                    // A submit click copies the form into the activity view model and emits a
                    // SubmitPersonalDetails event, while ShowToast shows a long toast.
                    when (eventData) {
                        is PersonalDetailsEvent.HandlePersonalDetailsSubmitClick -> {
                            // Skipped entirely when activityViewModel is null, and in that case no
                            // submit event is emitted.
                            activityViewModel?.apply {
                                userName = eventData.name
                                // The email is cleared in the view model, and an empty email is
                                // also sent in UserDetails.
                                userEmail = ""
                                // whatsappConsent keeps the nullable flag, while UserDetails below
                                // replaces null with false. Example: isChecked == null stores null
                                // here but sends false.
                                whatsappConsent = eventData.isChecked
                                // The event carries the view model's identifierHash together with
                                // the submitted name.
                                eventChannel.value = LoginActivityEvent.SubmitPersonalDetails(
                                    UserDetails(identifierHash, eventData.name, "", eventData.isChecked ?: false)
                                )
                            }
                        }
                        is PersonalDetailsEvent.ShowToast -> context?.let {
                            // The toast appears only while the fragment has a context.
                            Toast.makeText(it, eventData.message, Toast.LENGTH_LONG).show()
                        }
                        else -> Unit
                    }
                }
                fragment.setupObservers(eventData)
            }
            11 -> {
                val data = value as ActionItemData?
                val activity = target as LoginConsentActivity
                fun LoginConsentActivity.setUpObservers(data: ActionItemData?) {
                    // A null action is ignored, and a non-null one goes to handleClickAction.
                    data?.let { this.handleClickAction(it) }
                }
                activity.setUpObservers(data)
            }
            12 -> {
                // Non-null Int cast. The number is passed through unchanged as the overlay type.
                val visibility = value as Int
                val fragment = target as NotificationPrefsFragment
                fun NotificationPrefsFragment.toggleNitroOverlayVisibility(visibility: Int) {
                    // No change is made when nitroOverlay is null.
                    nitroOverlay?.setOverlayType(visibility)
                }
                fragment.toggleNitroOverlayVisibility(visibility)
            }
            13 -> {
                // Nullable cast for the remaining time.
                val timeRemainingMS = value as Long?
                val sheet = target as OTPBottomSheet
                fun OTPBottomSheet.startCountDownTimer(timeRemainingMS: Long?) {
                    // -1 ends the countdown. Any other value disables the resend button and shows
                    // the prefix with the seconds left. Example: 30 gives "<resendPrefix> 30s".
                    if (timeRemainingMS != -1L) {
                        resendOTPButton.setButtonEnabled(false)
                        // The enabled flag passed here is read from the button after the
                        // setButtonEnabled call above.
                        OTPBottomSheet.updateButtonState(
                            resendOTPButton,
                            resendOTPButton.isButtonEnabled() == true,
                            "text",
                            "medium",
                            "$resendPrefix ${timeRemainingMS}s"
                        )
                    } else {
                        // On -1 the button is re-enabled and its label changes to "Resend OTP".
                        resendOTPButton.setButtonEnabled(true)
                        OTPBottomSheet.updateButtonState(
                            resendOTPButton,
                            resendOTPButton.isButtonEnabled() == true,
                            "text",
                            "medium",
                            "Resend OTP"
                        )
                    }
                }
                sheet.startCountDownTimer(timeRemainingMS)
            }
            14 -> {
                // Void? can only hold null, so this emission works purely as a tap signal.
                @Suppress("UNCHECKED_CAST") val it = value as Void?
                val fragment = target as PhoneVerificationFragment
                fun PhoneVerificationFragment.initListeners(it: Void?) {
                    // When phoneVerificationType is null, 3 is passed instead. The resulting
                    // source is sent as the country selector tap event before the chooser opens.
                    PhoneVerificationActivity.getVerificationSource(
                        phoneVerificationType ?: 3
                    ).run { TrackingUtils.trackNamedEvent("country_selector_tapped", this, "", "", "", "", "") }
                    // The chooser's result comes back to this fragment under request code 1037, so
                    // the result handler has to check that same code.
                    startActivityForResult(Intent(activity, CountryChooserActivity::class.java), 1037)
                }
                fragment.initListeners(it)
            }
            15 -> {
                // The emission is a bare signal. Each one calls disableClicks.
                @Suppress("UNCHECKED_CAST") val lastClicked = value as Void?
                val activity = target as QrCaptureActivity
                fun QrCaptureActivity.disableClickView(lastClicked: Void?) {
                    disableClicks()
                }
                activity.disableClickView(lastClicked)
            }
            16 -> {
                // Nullable cast, so null is forwarded as-is.
                val goldFaqBottomSheetData = value as String?
                val fragment = target as GoldFaqFragment
                fun GoldFaqFragment.onSubmit(goldFaqBottomSheetData: String?) {
                    // Nothing is sent when no listener is set.
                    listener?.onFaqDataReceived(goldFaqBottomSheetData)
                }
                fragment.onSubmit(goldFaqBottomSheetData)
            }
            17 -> {
                // The unchecked list cast works like the one in kind 3, so element types are not
                // checked here.
                @Suppress("UNCHECKED_CAST") val value = value as List<UniversalRvData>
                val fragment = target as ProMembershipRefundFragment
                fun ProMembershipRefundFragment.setAdapterValues(value: List<UniversalRvData>) {
                    // The whole adapter contents are replaced with the emitted list.
                    getAdapter().setItems(value)
                }
                fragment.setAdapterValues(value)
            }
            18 -> {
                // Non-null String cast, so a null emission throws.
                val contextParentTabValue = value as String
                val fragment = target as ProMembershipRefundSuccessFragment
                fun ProMembershipRefundSuccessFragment.updateAdapter(contextParentTabValue: String) {
                    (parentFragment ?: context)?.let {
                        if (it is ProMembershipRefundSuccessFragment.Listener) {
                            it.onRefundSuccess(
                                contextParentTabValue
                            )
                        }
                    }
                }
                fragment.updateAdapter(contextParentTabValue)
            }
            19 -> {
                // Only Pair is checked at runtime. first must be a Resource, or reading status
                // fails, and second is not read.
                @Suppress("UNCHECKED_CAST") val statusConfigPair = value as Pair<Resource<*>, *>
                val fragment = target as ReviewDisplayFragment
                fun ReviewDisplayFragment.setupReview(statusConfigPair: Pair<Resource<*>, *>) {
                    // ERROR hides the content with INVISIBLE, so it keeps its layout space. Every
                    // other status shows it.
                    if (statusConfigPair.first.status == Resource.Status.ERROR) contentView?.visibility =
                        View.INVISIBLE
                    else contentView?.visibility = View.VISIBLE
                }
                fragment.setupReview(statusConfigPair)
            }
            20 -> {
                @Suppress("UNCHECKED_CAST")
                val status33: Pair<Resource<*>, Boolean> = value as Pair<Resource<*>, Boolean>
                val fragment = target as ReviewListFragment
                fun ReviewListFragment.setupReviews(status33: Pair<Resource<*>, Boolean>) {
                    // On ERROR nothing happens, and the refreshing flag keeps its old value.
                    if (status33.first.status != Resource.Status.ERROR) {
                        // The refreshing flag is set from the pair before the resource is handled,
                        // so handleResourceResponse sees the new flag.
                        getListViewModel().isRefreshing = status33.second
                        handleResourceResponse(status33.first)
                    }
                }
                fragment.setupReviews(status33)
            }
            21 -> {
                val colorData = value as ColorData?
                val fragment = target as SubscriptionFragment
                fun SubscriptionFragment.applyBgColorToAllThreeSections(colorData: ColorData?) {
                    // Returning early when detached keeps the requireContext calls below from
                    // throwing.
                    if (context == null) return

                    // Falls back to indigo 050 when colorData is null or does not resolve.
                    val sectionBgColor = ViewUtils2.getColorFromData(requireContext(), colorData) ?: ContextCompat.getColor(
                        requireContext(),
                        R.color.sushi_indigo_050
                    )
                    // The one resolved color goes to the header, body, footer and background
                    // views, and each view is skipped if null.
                    headerContainer?.setBackgroundColor(sectionBgColor)
                    bodyContainer?.setBackgroundColor(sectionBgColor)
                    footerContainer?.setBackgroundColor(sectionBgColor)
                    backgroundView?.setBackgroundColor(sectionBgColor)
                }
                fragment.applyBgColorToAllThreeSections(colorData)
            }
            22 -> {
                // Nullable cast. A null header still initialises the toolbar, just with a null
                // title.
                val headerData = value as GenericBottomSheetData.Header?
                val fragment = target as ContactPermissionsFragment
                fun ContactPermissionsFragment.toolbarInit(headerData: GenericBottomSheetData.Header?) {
                    toolbarTitle.apply {
                        // The title text is built with type 25 from the header title.
                        ViewUtils2.applyMarkdownTextDefaults(this, ZTextData.Companion.create(25, headerData?.title))
                    }
                    toolbarArrowBack.apply {
                        // Each emission sets a new click listener, which replaces the previous
                        // one. A tap calls onBackPressed on the host activity, if there is one.
                        setOnClickListener { activity?.onBackPressed() }
                    }
                }
                fragment.toolbarInit(headerData)
            }
            23 -> {
                // Nullable cast. Only true takes the animation path, while false and null both
                // take the else branch.
                val it = value as Boolean?
                val fragment = target as DrawerFragment
                fun DrawerFragment.initPulsatingAnimation(it: Boolean?) {
                    // The true path does two things. It paints a pink 300 to 600 gradient behind
                    // goldGradientImage, and it registers the fragment for accelerometer events.
                    if (it == true) {
                        context?.also { ctx ->
                            val gradientData = GradientColorData(
                                listOf(
                                    ColorData("pink", "300"),
                                    ColorData("pink", "600")
                                )
                            )
                            // The corner radius is set before the drawable is built, so the
                            // drawable is created with rounded corners.
                            gradientData.cornerRadius = ctx.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra).toFloat()
                            goldGradientImage.background = gradientData.getLinearGradientColorDrawable(ctx, 0, null)
                        }
                        // The safe cast turns a missing service into null, and every later sensor
                        // call is then skipped through ?.
                        sensorManager =
                            activity?.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
                        accelerometer = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
                        // The fragment itself is passed as the listener, so DrawerFragment has to
                        // implement SensorEventListener for this call to compile.
                        sensorManager?.registerListener(
                            this@initPulsatingAnimation,
                            accelerometer,
                            SensorManager.SENSOR_DELAY_UI,
                            SensorManager.SENSOR_DELAY_UI
                        )
                    } else {
                        context?.run {
                            // This clears the gradient, and it only runs while the fragment has a
                            // context.
                            goldGradientImage.background = null
                        }
                    }
                }
                fragment.initPulsatingAnimation(it)
            }
            24 -> {
                // Non-null cast. The resource is handed straight to handleResource.
                val resource = value as Resource<*>
                val fragment = target as Otp2FAFragment
                fun Otp2FAFragment.handleDataModel(resource: Resource<*>) {
                    handleResource(resource)
                }
                fragment.handleDataModel(resource)
            }
            25 -> {
                // Non-null String cast. Dispatch here works as in kind 18: parent fragment first,
                // otherwise context, and only for a Listener.
                val contextParentTabValue = value as String
                val fragment = target as ZomatoPaySuccessFragment
                fun ZomatoPaySuccessFragment.setUiData(contextParentTabValue: String) {
                    (parentFragment ?: context)?.let {
                        if (it is ZomatoPaySuccessFragment.Listener) {
                            it.onSuccessAction(contextParentTabValue)
                        }
                    }
                }
                fragment.setUiData(contextParentTabValue)
            }
            26 -> {
                // Nullable cast. Null is the signal to hide the whole app bar.
                val statusHeader = value as ZPayDiningStatusPageHeader?
                val fragment = target as ZPayDiningStatusFragment
                fun ZPayDiningStatusFragment.handleZPayDiningHeaderData(statusHeader: ZPayDiningStatusPageHeader?) {
                    // A null header hides the app bar and returns, so nothing below runs.
                    if (statusHeader == null) {
                        appBarLayout?.visibility = View.GONE
                        return
                    }

                    // The header icon is applied before the expanded and collapsed parts, using
                    // white as its color.
                    ViewUtils2.setZIconData(
                        headerIcon,
                        ZIconData.Companion.create(statusHeader.iconData, null, R.color.sushi_white)
                    )
                    // With no expanded header, the app bar is collapsed, toolbar scrolling is
                    // frozen, nested scrolling is turned off and the gradient is hidden. With one,
                    // the toolbar collapses on scroll and the expanded content is bound.
                    statusHeader.expandedHeader.let { expandedHeader ->
                        if (expandedHeader == null) {
                            appBarLayout?.setExpanded(false)
                            (toolbarContainer?.layoutParams as AppBarLayout.LayoutParams).run {
                                scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
                                // Assigning the params back is what applies the new scroll flags,
                                // because mutating them alone does not request a new layout.
                                toolbarContainer?.layoutParams = this
                            }
                            contentRecycler?.run {
                                // Turning off nested scrolling stops the recycler from driving the
                                // app bar, which matches the NO_SCROLL flag above.
                                ViewCompat.setNestedScrollingEnabled(this, false)
                            }
                            gradientView?.visibility = View.GONE
                        }
                        else {
                            (toolbarContainer?.layoutParams as AppBarLayout.LayoutParams).run {
                                // SCROLL with EXIT_UNTIL_COLLAPSED lets the toolbar shrink while
                                // the content scrolls, down to its minimum height, rather than
                                // leaving the screen.
                                scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
                                toolbarContainer?.layoutParams = this
                            }
                            gradientView?.visibility = View.VISIBLE
                            contentRecycler?.run {
                                ViewCompat.setNestedScrollingEnabled(this, true)
                            }
                            // The gradient color and the header background are applied only when a
                            // context exists and the color resolves.
                            context?.also {
                                ViewUtils2.getColorFromData(it, expandedHeader.bgColor)?.let { color ->
                                    gradientView?.setBackgroundColor(color)
                                    applyHeaderBgColor(expandedHeader.bgColor)
                                }
                            }
                            // Skipped when lottieImage is null. Otherwise the image data is set,
                            // then both the animation view and the image view are sized to size_64
                            // in each dimension.
                            lottieImage?.apply {
                                setData(ZImageData.Companion.create(expandedHeader.imageData))
                                lottieAnimationView.layoutParams?.apply {
                                    height =
                                        ResourceHelper.getDimensionPixelSize(R.dimen.size_64)
                                    width =
                                        ResourceHelper.getDimensionPixelSize(R.dimen.size_64)
                                }
                                // These params are changed in place without being reassigned, so
                                // the new size shows once the view is next laid out.
                                val imageViewParams = imageView.layoutParams
                                imageViewParams.height = ResourceHelper.getDimensionPixelSize(R.dimen.size_64)
                                imageViewParams.width = ResourceHelper.getDimensionPixelSize(R.dimen.size_64)
                            }
                            // The expanded title and its four subtitles all render in white. Each
                            // uses its own text type number with the matching expandedHeader data.
                            ViewUtils2.applyMarkdownTextDefaults(
                                titleText,
                                ZTextData.Companion.create(
                                    36,
                                    expandedHeader.titleData,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    0,
                                    R.color.color_white
                                )
                            )

                            ViewUtils2.applyMarkdownTextDefaults(
                                subtitleText,
                                ZTextData.Companion.create(
                                    24,
                                    expandedHeader.subtitleData,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    0,
                                    R.color.color_white
                                )
                            )

                            ViewUtils2.applyMarkdownTextDefaults(
                                subtitle2Text,
                                ZTextData.Companion.create(
                                    29,
                                    expandedHeader.subtitle2Data,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    0,
                                    R.color.color_white
                                )
                            )

                            ViewUtils2.applyMarkdownTextDefaults(
                                subtitle3Text,
                                ZTextData.Companion.create(
                                    34,
                                    expandedHeader.subtitle3Data,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    0,
                                    R.color.color_white
                                )
                            )

                            ViewUtils2.applyMarkdownTextDefaults(
                                subtitle4Text,
                                ZTextData.Companion.create(
                                    29,
                                    expandedHeader.subtitle4Data,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    0,
                                    R.color.color_white
                                )
                            )

                            // The tag is set up with white text on green 500.
                            statusTag?.apply {
                                setup(expandedHeader.tagData, R.color.sushi_white, R.color.sushi_green_500)
                            }

                            // The same tagData is then applied a second time, through a ZTagData
                            // built with the same colors.
                            statusTag?.apply {
                                setZTagDataWithVisibility(
                                    ZTagData.Companion.create(
                                        expandedHeader.tagData,
                                        R.color.sushi_white,
                                        0,
                                        R.color.sushi_green_500, 1, 0)
                                )
                            }
                        }
                    }
                    // The collapsed header is handled regardless of the expanded branch, so its
                    // calls run last. Example: a null expandedHeader calls setExpanded(false)
                    // above, and a null collapsedHeader then calls setExpanded(true) here.
                    val collapsedHeader = statusHeader.collapsedHeader
                    if (collapsedHeader == null) {
                        appBarLayout?.setExpanded(true)
                    } else {
                        context?.let {
                            // A missing bgColor falls back to white 500. The resolved color is
                            // used for the background, the content scrim and the status bar scrim,
                            // so the collapsed toolbar is one color.
                            ViewUtils2.getColorFromData(it, collapsedHeader.bgColor ?: ColorData("white", "500"))
                        }?.let { bgColor ->
                            toolbarContainer?.apply {
                                setBackgroundColor(bgColor)
                            }
                            toolbarContainer?.setContentScrimColor(bgColor)
                            toolbarContainer?.setStatusBarScrimColor(bgColor)
                        }
                        // The collapsed title and subtitle render in black, using types 25 and 23.
                        ViewUtils2.applyMarkdownTextDefaults(
                            collapsedTitle,
                            ZTextData.Companion.create(
                                25,
                                collapsedHeader.titleData,
                                null,
                                null,
                                null,
                                null,
                                null,
                                0,
                                R.color.color_black
                            )
                        )

                        ViewUtils2.applyMarkdownTextDefaults(
                            collapsedSubtitle,
                            ZTextData.Companion.create(
                                23,
                                collapsedHeader.subtitleData,
                                null,
                                null,
                                null,
                                null,
                                null,
                                0,
                                R.color.color_black
                            )
                        )
                        // Old icons are removed first so that repeated emissions do not pile up
                        // duplicate icons.
                        iconContainer?.removeAllViews()
                        // For each icon, a ZIconFontTextView is built with micro spacing padding,
                        // the icon font and a click handler that calls onIconClicked, then added
                        // to the container. This is skipped when the container or its context is
                        // null.
                        collapsedHeader.icons?.forEach { icon ->
                            fun Context.inflateImage(icon: IconData): ZIconFontTextView? = iconContainer?.let { container ->
                                ZIconFontTextView(this).apply {
                                    ViewUtils2.getDimensionPixel(R.dimen.sushi_spacing_micro, this@inflateImage).also {
                                        setPadding(it, it, it, it)
                                    }
                                    ViewUtils2.applyIconFontData(this, icon)
                                    setOnClickListener { onIconClicked(icon) }
                                    container.addView(this)
                                }
                            }
                            iconContainer?.context?.let {
                                it.inflateImage(icon)
                            }
                        }
                    }
                }
                fragment.handleZPayDiningHeaderData(statusHeader)
            }
            27 -> {
                val value =
                    value as AdapterAction
                val baseRecyclerViewInitializer = target as BaseRecyclerViewInitializerImpl<*>
                // The with block gives direct access to recyclerView and getAdapter on the
                // initializer.
                with(baseRecyclerViewInitializer) {
                    // The action runs only while the recycler view is not computing a layout. Otherwise
                    // this emission is dropped, since nothing here keeps it for later.
                    if (!recyclerView.isComputingLayout) {
                        value.perform(getAdapter())
                    }
                }
            }
            28 -> {
                val data = value as UniversalRvData?
                val fragment = target as CrystalBottomSheetFragmentV2
                fun CrystalBottomSheetFragmentV2.handleScrollToItem(data: UniversalRvData?) {
                    // Posting moves scrollToItem onto the handler's queue, so it runs after the
                    // current work finishes. Null data is passed through unchanged.
                    handler.post {
                        scrollToItem(data)
                    }
                }

                fragment.handleScrollToItem(data)
            }
            else -> {
                // This branch receives every kind not matched above. A target that is not a
                // CrystalTopFragmentV2 makes the cast throw.
                val data = value as DeliveryBgData?
                val fragment = target as CrystalTopFragmentV2
                fun CrystalTopFragmentV2.setCrystalDeliveryBgData(data: DeliveryBgData?) {
                    with(getViewBinding()) {
                        // Null data hides the delivery background view and skips the whole setup.
                        if (data != null) {
                            // The bottom padding comes from the view model, or 0 when there is no
                            // view model or no value.
                            crystalDeliveryBgData.root.setPadding(
                                0,
                                0,
                                0,
                                viewModel?.deliveryBgDataBottomPadding ?: 0
                            )

                            // Without a helper, only the padding and the visibility change.
                            deliveryBgHelper?.let { helper ->
                                helper.data = data

                                val image = data.image
                                val lottieUrl = image?.animationData?.url
                                // An animation URL wins over a plain image URL, and when neither
                                // exists both views are hidden. Example: an image with a url and
                                // no animation url loads the static image and hides the animation
                                // view.
                                if (lottieUrl.isNullOrEmpty()) {
                                    val imageUrl = image?.url
                                    if (imageUrl.isNullOrEmpty()) {
                                        helper.binding?.imageView?.visibility = View.GONE
                                        helper.binding?.animatedImage?.visibility = View.GONE
                                    } else {
                                        ViewUtils2.loadImageDefaults(helper.binding?.imageView, image)
                                        helper.binding?.imageView?.visibility = View.VISIBLE
                                        helper.binding?.animatedImage?.visibility = View.GONE
                                    }
                                } else {
                                    // toNonNullString only converts the type here, because the URL
                                    // has already been checked to be non-empty.
                                    helper.binding?.animatedImage?.setAnimationFromUrl(lottieUrl.toNonNullString())
                                    helper.binding?.imageView?.visibility = View.GONE
                                    helper.binding?.animatedImage?.visibility = View.VISIBLE
                                }

                                // The exposure update is posted so that it runs after the
                                // visibility changes above are applied.
                                helper.binding?.root?.post { helper.updateViewExposure() }
                                data.colors?.let { colorDataList ->
                                    val ctx = helper.binding?.root?.context
                                    // Colors that do not resolve are dropped. With no context,
                                    // every color is dropped, the list is empty and the background
                                    // is left unchanged.
                                    val bg = colorDataList.mapNotNull { colorData ->
                                        ctx?.let { ViewUtils2.getColorFromData(it, colorData) }
                                    }.toMutableList()
                                    if (bg.isEmpty()) return@let
                                    // A gradient needs at least two colors
                                    if (bg.size < 2) {
                                        // Example: a single resolved color c becomes [c, c], which
                                        // draws a solid fill through the gradient drawable.
                                        bg.add(bg[0])
                                    }
                                    // The helper's single GradientDrawable is mutated and reused
                                    // as the background on every emission.
                                    helper.gradientDrawable.colors = bg.toIntArray()
                                    helper.gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
                                    helper.gradientDrawable.shape = GradientDrawable.RECTANGLE
                                    helper.binding?.root?.setBackgroundDrawable(helper.gradientDrawable)
                                }
                            }
                            // The view is made visible only after all of its setup has been
                            // applied.
                            crystalDeliveryBgData.root.visibility = View.VISIBLE
                        } else {
                            crystalDeliveryBgData.root.visibility = View.GONE
                        }
                    }
                }
                fragment.setCrystalDeliveryBgData(data)
            }
        }
    }
}
