/*
 * Routes View clicks for many unrelated screens through one OnClickListener, where an integer
 * action code selects a branch inside onClick. Each branch casts the stored target to the single
 * type it expects. It then drives that object directly, posts an event to one of its LiveData
 * streams, or hands an action to a shared helper. The listener holds no state beyond the target
 * and code fixed at construction, so each code must be paired with a target of the matching type.
 * Codes outside 0 through 28 fall through to the clipboard paste handling of the OTP edit text.
 */
package com.application.zomato.brandreferral.view

import android.content.ClipboardManager
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.k1
import com.application.zomato.R
import com.application.zomato.app.uikit.resolveActionItem
import com.application.zomato.collections.v14.views.CollectionDetailsActivity
import com.application.zomato.feedingindia.cartPage.view.FeedingIndiaCartFragment
import com.application.zomato.feedingindia.cartPage.view.FeedingIndiaCheckBoxItem
import com.application.zomato.genericcart.GenericCartFragment
import com.application.zomato.language.LanguageBottomSheet
import com.application.zomato.location.share.SaveSharedAddressActivity
import com.application.zomato.login.v2.EmailLoginFragment
import com.application.zomato.login.v2.EmailVerificationFragment
import com.application.zomato.login.v2.LoginAction
import com.application.zomato.login.v2.LoginFragmentAction
import com.application.zomato.login.v2.LoginFragment
import com.application.zomato.login.v2.LoginPageEvent
import com.application.zomato.login.v2.LoginActivityViewModel
import com.application.zomato.login.v2.MultiLinkedAccountFragment
import com.application.zomato.login.v2.PersonalDetailsEvent
import com.application.zomato.login.v2.PersonalDetailsFragment
import com.application.zomato.newRestaurant.view.ResMenuCartActivity
import com.application.zomato.newRestaurant.view.RestaurantFragment
import com.application.zomato.newRestaurant.view.TabbedRestaurantActivity
import com.application.zomato.newRestaurant.view.fragments.MediaShowCaseFragment
import com.application.zomato.newRestaurant.viewholders.RestaurantViewHolder
import com.application.zomato.newRestaurant.viewmodel.RestaurantMenuViewModel
import com.application.zomato.notification.NotificationPrefsFragment
import com.application.zomato.npsreview.view.QuitDialog
import com.application.zomato.otpBottomSheet.OTPBottomSheet
import com.application.zomato.otpBottomSheet.OtpBottomSheetActionListener
import com.application.zomato.pro.homepage.view.ProHomePageActivity
import com.application.zomato.qrScanner.view.QrCaptureActivity
import com.application.zomato.tabbed.fragment.TabsFragment
import com.application.zomato.tabbed.location.ConsumerLocationFragment
import com.application.zomato.tabbed.user.UserProfileHost
import com.application.zomato.user.contactPermissions.view.ContactPermissionsFragment
import com.application.zomato.user.cover.view.ObserverCallbackRouter
import com.application.zomato.user.profile.views.profile2fa.view.Otp2FAFragment
import com.application.zomato.user.profile.views.profile2fa.view.Otp2FAStatusObserver
import com.application.zomato.user.profile.views.profile2fa.view.UpdateContact2FAFragment
import com.application.zomato.utils.LocaleHelper
import com.application.zomato.views.customViews.CustomOtpEditText
import com.library.zomato.chat.UnifiedChatHelper
import com.library.zomato.ordering.uikit.UiKitTracker
import com.library.zomato.ordering.utils.AppUtils
import com.library.zomato.ordering.utils.CartUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.ui.android.aerobar.AeroBarConstants
import com.zomato.ui.android.animations.AnimationHelper
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.interfaces.SelectableItem
import com.library.zomato.ordering.init.OrderActionHandler
import org.json.JSONObject
import payments.zomato.upibind.sushi.data.LoginAnalytics

/**
 * Click listener shared by several screens: [actionType] picks the handler and
 * [target] is the screen or view that handler acts on.
 */
class DispatchingClickListener(
    val target: Any,
    val actionType: Int,
) : View.OnClickListener {
    /**
     * The when block on actionType is the only dispatch. An `as` cast on a target of another type
     * throws ClassCastException when the view is tapped, not when the listener is built, so a
     * mismatched code and target only fails on the click.
     */
    override fun onClick(v: View) {
        when (actionType) {
            0 -> {
                // Uses the hosting activity's back handling; if the fragment is detached,
                // getActivity() is null and the tap does nothing.
                val this_ = target as BrandReferralFragment
                this_.getActivity()?.onBackPressed()
            }

            1 -> {
                val this_ = target as CollectionDetailsActivity
                // Both strings start null and stay null unless the fragment, its view model and
                // its collection data are all present.
                var title: String? = null
                var subHeading: String? = null
                val collectionDetailsFragment = this_.collectionDetailsFragment
                if (collectionDetailsFragment != null) {
                    val collectionDetailsViewModel = collectionDetailsFragment.collectionDetailsViewModel
                    val postInfo = collectionDetailsViewModel.collectionData
                    if (postInfo != null) {
                        title = postInfo.getTitle()
                    }
                }
                val collectionDetailsFragment2 = this_.collectionDetailsFragment
                if (collectionDetailsFragment2 != null) {
                    val collectionDetailsViewModel2 = collectionDetailsFragment2.collectionDetailsViewModel
                    val postInfo2 = collectionDetailsViewModel2.collectionData
                    if (postInfo2 != null) {
                        subHeading = postInfo2.getSubHeading()
                    }
                }
                // Sharing needs both parts. With title "Best Cafes" and subHeading null or empty,
                // TextUtils.isEmpty is true, so neither the click animation nor the share runs.
                if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(subHeading)) {
                    AnimationHelper.getInstance().animateClick(
                        v,
                        300L)
                    // The format arguments are passed as subHeading first, then title.
                    val text = ResourceHelper.getFormattedString(R.string.share_collections, subHeading, title)
                    CartUtils.shareText(this_, text)
                }
            }

            2 -> {
                val this_ = target as FeedingIndiaCartFragment
                val cartInteractor = this_.cartInteractor
                if (cartInteractor != null) {
                    // Retry starts only when an interactor exists, but the failure view below is
                    // hidden whether or not one does.
                    cartInteractor.retryPayment()
                }
                this_.pgFailure.setVisibility(View.GONE)
            }

            3 -> {
                val this_ = target as FeedingIndiaCheckBoxItem
                val selectableData = this_.itemData
                if (selectableData != null) {
                    val selectableItem = selectableData as SelectableItem
                    // Selection only goes one way here: a tap on an item that is already selected
                    // changes nothing and calls no listener.
                    if (selectableItem.isSelected == false) {
                        selectableItem.isSelected = true
                        this_.checkBox.setChecked(true)
                        val filterListener = this_.checkBoxListener
                        if (filterListener != null) {
                            // The listener receives the checkbox state read back after
                            // setChecked(true), together with the original item data.
                            filterListener.onCheckBoxChanged(this_.checkBox.isChecked(),
                                selectableData)
                        }
                    }
                }
            }

            4 -> {
                val this_ = target as GenericCartFragment
                val cartResponse = this_.getViewModel().pageResponse
                // With no page response the button data is null; the tap is still tracked and
                // handleClickAction still receives a null action.
                val buttonData = if (cartResponse != null) cartResponse.checkoutButtonData else null
                v.performHapticFeedback(3)
                UiKitTracker.trackButtonEvent(buttonData,
                    "tap",
                    null,
                    null,
                    null)
                this_.handleClickAction(buttonData?.clickAction)
            }

            5 -> {
                val this_ = target as LanguageBottomSheet
                // The locale is reapplied and listeners notified only when a different language
                // was picked. closeSheet(false) runs on every tap, so confirming the current
                // language just dismisses the sheet.
                if (this_.selectedLanguage != this_.currentLanguage) {
                    val newLanguageLocalSlug = this_.selectedLanguage
                    val activity = this_.getActivity()
                    if (activity != null) {
                        // The locale is set before the resource configuration is refreshed and
                        // before any listener is notified.
                        LocaleHelper.setAppLanguage(activity, newLanguageLocalSlug)
                    }
                    this_.getResources().updateConfiguration(
                        this_.getResources().getConfiguration(),
                        this_.getResources().getDisplayMetrics())
                    // Writes a fixed long under the strings timestamp key; the value does not
                    // depend on the chosen language.
                    SharedPrefsHelper.putLong("timestamp_forstrings", 1635337423L)
                    AeroBarConstants.refreshAeroBar("aerobar_api_refresh_source_language_bottom_sheet")
                    // The global order action handler and the sheet's own listener are each
                    // optional; a null one is skipped without affecting the other.
                    val tabbedActivityListener = OrderActionHandler.instance
                    if (tabbedActivityListener != null) {
                        tabbedActivityListener.onLanguageChanged()
                    }
                    val languageSelectionListener = this_.languageChangeListener
                    if (languageSelectionListener != null) {
                        languageSelectionListener.onLanguageSelected()
                    }
                    // requireView throws IllegalStateException if the sheet has no view, so this
                    // branch relies on the sheet still being shown when tapped.
                    this_.requireView().invalidate()
                }
                this_.closeSheet(false)
            }

            6 -> {
                val this_ = target as SaveSharedAddressActivity
                this_.getViewModel().onSaveAddrButtonClicked()
            }

            7 -> {
                val this_ = target as EmailLoginFragment
                // The cast accepts a null value, in which case the continue action is not
                // triggered.
                val loginViewModel = this_.loginViewModel.value as LoginActivityViewModel?
                if (loginViewModel != null) {
                    loginViewModel.onContinueClicked()
                }
            }

            8 -> {
                val this_ = target as EmailVerificationFragment
                val lVM = this_.viewModel
                // The intent event is logged on every tap, even when the OTP screen cannot be
                // opened.
                LoginAnalytics.trackEvent("api_manual_otp_login_intent")
                val metaData = lVM.metaData
                // The email OTP screen opens only if metadata exists and carries a user name.
                // setValue must run on the main thread, which is where click callbacks run.
                if (metaData != null && metaData.userName != null) {
                    lVM.events.setValue(LoginPageEvent.OpenEmailOtpFragment(metaData))
                }
            }

            9 -> {
                val this_ = target as LoginFragment
                val loginViewModel = this_.viewModel
                LoginAnalytics.trackLoginEvent("country_selector_tapped",
                    "app_login")
                // The tap is logged first, then a back action is posted to whatever observes
                // actionLiveData.
                loginViewModel.actionLiveData.setValue(LoginFragmentAction.BackAction)
            }

            10 -> {
                val this_ = target as MultiLinkedAccountFragment
                val lVM = this_.viewModel
                LoginAnalytics.trackLoginEvent("link_account_user_selection",
                    "app_login",
                    loginMethod = "facebook")
                // The current session token is captured into the Facebook click action at tap
                // time.
                lVM.mutableUiState.setValue(LoginAction.FacebookButtonClick(lVM.sessionToken))
            }

            11 -> {
                val this_ = target as PersonalDetailsFragment
                val viewModel = this_.viewModel
                // isBlank treats whitespace-only names such as "  " as empty, so they produce the
                // toast instead of a submit event.
                if (!viewModel.name.isBlank()) {
                    val str = viewModel.name
                    val booleanData = viewModel.checkBoxData
                    // isChecked stays null when either the wrapper or its inner checkbox data is
                    // missing, and that null is passed on in the submit event.
                    var isChecked: Boolean? = null
                    if (booleanData != null) {
                        val checkBoxData = booleanData.checkBoxData
                        if (checkBoxData != null) {
                            isChecked = checkBoxData.isChecked
                        }
                    }
                    viewModel.events.setValue(PersonalDetailsEvent.HandlePersonalDetailsSubmitClick(str, isChecked))
                } else {
                    viewModel.events.setValue(PersonalDetailsEvent.ShowToast(ResourceHelper.getString(R.string.name_cant_blank)))
                }
            }

            12 -> {
                val this_ = target as ResMenuCartActivity
                // Back is pressed only on an activity that is not already finishing.
                val referenceValue = if (this_.isFinishing()) null else this_
                if (referenceValue != null) {
                    referenceValue.onBackPressed()
                }
            }

            13 -> {
                val this_ = target as RestaurantFragment
                val activity2 = this_.getActivity()
                if (activity2 != null) {
                    // Applies the same finishing guard to the fragment's host activity, which may
                    // also be null when the fragment is detached.
                    val referenceValue2 = if (activity2.isFinishing()) null else activity2
                    if (referenceValue2 != null) {
                        referenceValue2.onBackPressed()
                    }
                }
            }

            14 -> {
                val this_ = target as TabbedRestaurantActivity
                val sheetBehavior = this_.bottomSheetBehavior
                if (sheetBehavior != null) {
                    // Nothing happens when the activity has no bottom sheet behavior.
                    sheetBehavior.setState(5)
                }
            }

            15 -> {
                val this_ = target as MediaShowCaseFragment
                // Immersive mode is turned off before going back, even if the fragment has no
                // activity.
                this_.setImmersiveMode(false)
                val activity3 = this_.getActivity()
                if (activity3 != null) {
                    activity3.onBackPressed()
                }
            }

            16 -> {
                val this_ = target as RestaurantViewHolder
                // The listener is told of a click with no item by passing null.
                this_.listener.onItemClicked(null)
            }

            17 -> {
                val this_ = target as RestaurantMenuViewModel
                val restaurantDetailsClickHandler = this_.restaurantDetailsClickHandler
                if (restaurantDetailsClickHandler != null) {
                    // A null handler makes the tap a no-op.
                    restaurantDetailsClickHandler.handleClick()
                }
            }

            18 -> {
                val this_ = target as NotificationPrefsFragment
                this_.closePage()
            }

            19 -> {
                val this_ = target as QuitDialog
                val activity4 = this_.getActivity()
                // The host activity is notified only if it implements QuitDialogListener; any
                // other host, or none, leaves the tap without effect.
                val casted = if (activity4 is QuitDialog.QuitDialogListener) activity4 else null
                if (casted != null) {
                    casted.onQuitClicked(this_)
                }
            }

            20 -> {
                val this_ = target as OTPBottomSheet
                val provider = AppUtils.crashLogger
                // Tracking depends on the crash logger exposing a tracker. When it does, the click
                // is tracked even if the button data resolves to null.
                val analyticsProvider = if (provider != null) provider.getTracker() else null
                if (analyticsProvider != null) {
                    val atomicData = this_.otpBottomSheetData
                    val buttonData = atomicData?.bottomButton?.buttonData
                    analyticsProvider.trackButtonClick(buttonData)
                }
                val atomicData2 = this_.otpBottomSheetData
                if (atomicData2 != null) {
                    val bottomButton = atomicData2.bottomButton
                    if (bottomButton != null) {
                        val buttonData2 = bottomButton.buttonData
                        if (buttonData2 != null) {
                            val clickAction = buttonData2.clickAction
                            if (clickAction != null) {
                                val actionData = clickAction.actionData
                                val apiCallActionData =
                                    if (actionData is ApiCallActionData) actionData else null
                                // Only an API-call action gets its post body replaced; any other
                                // action type is resolved below unchanged.
                                if (apiCallActionData != null) {
                                    this_.viewModel
                                    // The body is built from the text currently typed and the
                                    // sheet's post params. For typed "1234" it holds the key otp
                                    // with "1234" and then the key hash, with linkedMapOf keeping
                                    // that order.
                                    val otp = this_.otpEditText.getText().toString()
                                    val hash = this_.otpBottomSheetData?.postParams
                                    // Post body sent with the OTP submit call
                                    val postBody = linkedMapOf<String, Any?>(
                                        "otp" to otp,
                                        "hash" to hash)
                                    // The serialized body is written onto the action data object
                                    // itself, which is the same object clickAction holds when it
                                    // is resolved below.
                                    apiCallActionData.postBody = JSONObject(postBody).toString()
                                }
                                val context = this_.getContext()
                                // Without a context the body is still set, but the action is not
                                // resolved.
                                if (context != null) {
                                    resolveActionItem(context,
                                        clickAction,
                                        OtpBottomSheetActionListener(this_))
                                }
                            }
                        }
                    }
                }
            }

            21 -> {
                val this_ = target as ProHomePageActivity
                this_.finish()
            }

            22 -> {
                val this_ = target as QrCaptureActivity
                // Expansion runs once; while viewState is already "expanded", further taps do
                // nothing.
                if (this_.viewState != "expanded") {
                    this_.viewState = "expanded"
                    // ignoreTextChanges is true only while the fields are cleared and the submit
                    // button recoloured, and it is reset before the layout views change.
                    this_.ignoreTextChanges = true
                    val linkedList = this_.inputFields.iterator()
                    while (linkedList.hasNext()) {
                        linkedList.next().getEditText().setText("")
                    }
                    val button2 = this_.submitButton
                    if (button2 != null) {
                        button2.setButtonColor(ResourceHelper.getColor(R.color.sushi_grey_400))
                    }
                    this_.ignoreTextChanges = false
                    val linearLayout = this_.collapsedView
                    if (linearLayout != null) {
                        linearLayout.setVisibility(View.GONE)
                    }
                    val frameLayout = this_.expandedView
                    if (frameLayout != null) {
                        // Alpha is set to zero before the view is made visible, so it fades in
                        // from transparent rather than appearing fully opaque first.
                        frameLayout.setAlpha(0.0f)
                    }
                    val frameLayout2 = this_.expandedView
                    if (frameLayout2 != null) {
                        frameLayout2.setVisibility(View.VISIBLE)
                    }
                    val frameLayout3 = this_.expandedView
                    if (frameLayout3 != null) {
                        val alpha = frameLayout3.animate()?.alpha(1.0f)
                        if (alpha != null) {
                            // The fade to full opacity lasts 150 ms and then runs the end action
                            // built from the activity.
                            val withEndAction = alpha.setDuration(150L)?.withEndAction(k1(this_,
                                9))
                            if (withEndAction != null) {
                                withEndAction.start()
                            }
                        }
                    }
                }
            }

            23 -> {
                val this_ = target as TabsFragment
                this_.openLocationSelector(null)
            }

            24 -> {
                val this_ = target as ConsumerLocationFragment
                // The chat type is the last one stored in preferences, with "delivery" used when
                // nothing is stored. The context passed is null if the fragment is detached.
                UnifiedChatHelper.startChatInit(
                    this_.getContext(),
                    SharedPrefsHelper.getString("last_chat_type", "delivery"),
                    "home_appbar",
                    null)
            }

            25 -> {
                val this_ = target as ContactPermissionsFragment
                val activity5 = this_.getActivity()
                if (activity5 != null) {
                    activity5.onBackPressed()
                }
            }

            26 -> {
                // The cast permits a null target, which makes the tap do nothing; otherwise login
                // state chooses between opening the profile and opening login.
                val this_ = target as UserProfileHost?
                if (this_ == null) {
                } else if (this_.isLoggedIn()) {
                    this_.openProfile()
                } else {
                    this_.openLogin()
                }
            }

            27 -> {
                val this_ = target as Otp2FAFragment
                // Only when both email and phone are null or empty does the code resend an OTP and
                // return. Otherwise contactType alone picks the phone or the email initiate call.
                val initModel = this_.initModel
                val email = initModel?.email
                if (email == null || email.length == 0) {
                    val initModel2 = this_.initModel
                    val phone = initModel2?.phone
                    if (phone == null || phone.length == 0) {
                        // With no initiate response yet, nothing is sent, but the method still
                        // returns without trying the initiate calls.
                        val authInitResponse = this_.getViewModel().initiateResponse
                        if (authInitResponse != null) {
                            val viewModel = this_.getViewModel()
                            val messageUUID = authInitResponse.sfaResults?.messageUUID
                            val makeCall = authInitResponse.sfaResults?.makeCall
                            val contactType = this_.getViewModel().contactType
                            viewModel.sendOtp(makeCall,
                                messageUUID,
                                contactType ?: "").observe(
                                this_.getViewLifecycleOwner(),
                                ObserverCallbackRouter(this_,
                                    3))
                        }
                        return
                    }
                }
                // The choice follows contactType, not which field is filled. With a non-empty
                // email, no phone and contactType "phone", initiatePhone runs with the phone
                // defaulting to an empty string.
                if (this_.getViewModel().contactType == "phone") {
                    val viewModel = this_.getViewModel()
                    val isdCode = this_.initModel?.isdCode ?: "91"
                    // A missing ISD code becomes "91" and so 91; toInt throws
                    // NumberFormatException for text that is not an integer.
                    val parsedIsdCode = isdCode.toInt()
                    val phone = this_.initModel?.phone ?: ""
                    // A missing hash defaults to an empty string for both initiate calls.
                    val hash = this_.getViewModel().initiateResponse?.sfaResults?.hash ?: ""
                    viewModel.initiatePhone(parsedIsdCode,
                        phone,
                        hash).observe(this_.getViewLifecycleOwner(),
                        ObserverDispatcher2(
                            this_,
                            26))
                } else {
                    val viewModel = this_.getViewModel()
                    val email2 = this_.initModel?.email
                    val hash = this_.getViewModel().initiateResponse?.sfaResults?.hash ?: ""
                    // The email can be null here when the phone is filled but contactType is not
                    // "phone".
                    viewModel.initiateEmail(email2,
                        hash).observe(this_.getViewLifecycleOwner(),
                        Otp2FAStatusObserver(
                            this_,
                            1))
                }
            }

            28 -> {
                val this_ = target as UpdateContact2FAFragment
                val activity6 = this_.getActivity()
                if (activity6 != null) {
                    activity6.onBackPressed()
                }
            }

            else -> {
                // This branch is reached for every code not listed above, not only for one
                // specific value.
                val this_ = target as CustomOtpEditText
                val clipboard = this_.getContext().getSystemService("clipboard") as ClipboardManager
                // Pasting needs a primary clip described as plain text or HTML with at least one
                // item; anything else skips straight to dismissing the popup.
                if (clipboard.hasPrimaryClip() && clipboard.getPrimaryClipDescription() != null
                    && (clipboard.getPrimaryClipDescription()!!.hasMimeType("text/plain")
                        || clipboard.getPrimaryClipDescription()!!.hasMimeType("text/html"))
                    && clipboard.getPrimaryClip() != null
                    && clipboard.getPrimaryClip()!!.getItemCount() > 0
                    && clipboard.getPrimaryClip()!!.getItemAt(0) != null) {
                    // Only the first clip item is used, and the field is cleared before the text
                    // is set.
                    val pastedText = clipboard.getPrimaryClip()!!.getItemAt(0).getText().toString()
                    this_.editText.getText().clear()
                    this_.editText.setText(pastedText)
                    val editText = this_.editText
                    // The caret goes to the end of the pasted text, so pasting "123456" places it
                    // at position 6.
                    editText.setSelection(editText.getText().toString().length)
                }
                val pastePopup = this_.pastePopup
                if (pastePopup != null) {
                    pastePopup.dismiss()
                }
                // The popup is dismissed and the field is re-enabled and made focusable whether or
                // not anything was pasted.
                this_.editText.setEnabled(true)
                this_.editText.setFocusable(true)
            }
        }
    }
}
