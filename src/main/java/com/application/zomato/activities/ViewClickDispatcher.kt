/*
 * Routes one shared View.OnClickListener to many screen-specific click handlers. The constructor
 * stores a target object and an integer action id. onClick casts the target to the type that id
 * expects and runs that type's handling. Branches share no state: each reads only its own target,
 * and branch 13 also reads the clicked view. Whoever builds the dispatcher must pair each id with
 * the matching target type, because a mismatched cast throws ClassCastException.
 */
package com.application.zomato.activities

import android.view.View

import com.application.zomato.app.uikit.resolveActionItem
import com.application.zomato.bookmarks.BookmarkActionHelper
import com.application.zomato.bookmarks.views.actionsheets.BottomSheetBookmarkCollectionAction
import com.application.zomato.feedingindia.cartPage.view.CartPageFooterView
import com.application.zomato.language.LanguageItemView
import com.application.zomato.language.sideProfile.GenericFormActivity
import com.application.zomato.legendsCalendar.view.LegendsCalendarFragment
import com.application.zomato.location.share.SaveSharedAddressActivity
import com.application.zomato.login.v2.LoginEvent
import com.application.zomato.login.v2.EmailOtpFragment
import com.application.zomato.newRestaurant.seeallfeature.SeeAllHelperActivity
import com.application.zomato.newRestaurant.view.fragments.MediaShowCaseFragment
import com.application.zomato.newRestaurant.viewholders.PostKeyViewHolder
import com.application.zomato.newRestaurant.viewholders.UploadProgressViewHolder
import com.application.zomato.qrScanner.view.QrCaptureActivity
import com.application.zomato.red.screens.search.recyclerview.viewmodel.GoldBannerItemViewModel
import com.application.zomato.subscription.view.SubscriptionFragment
import com.application.zomato.tabbed.fragment.DiningTabsFragment
import com.application.zomato.tabbed.home.HomeLocationFragment
import com.application.zomato.user.bookmarks.NitroBookmarksActivity
import com.application.zomato.user.profile.views.ProfileFragment
import com.application.zomato.user.profile.views.profile2fa.view.ContactUpdateObserver
import com.application.zomato.user.profile.views.profile2fa.view.UpdateContact2FAFragment
import com.application.zomato.zomatoPay.success.ZomatoPaySuccessActivity
import com.application.zomato.zomatoPayV3.view.ZomatoPayV3CartFragment
import com.calvizo.calvizoCommonsKit.ui.popup.CalvizoDialogFragment
import com.calvizo.calvizoCommonsKit.ui.snippets.type1.CrystalSnippetDataType1
import com.calvizo.calvizoCommonsKit.ui.snippets.typePrintSettings.PrintSettingsView
import com.calvizo.calvizoCommonsKit.ui.snippets.typeaspirationcard.TypeAspirationCard
import com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.items.typeProductBuyMore.ProductBuyMoreCompoundButton
import com.calvizo.calvizoCommonsKit.ui.snippets.typepromisetime.ImageTextSnippetTypePromiseTime
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.CrystalFragmentV2
import com.daldelia.quickdelivery.ui.screens.alternatives.views.AlternativesBottomSheet
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.LocationPickerTable
import com.library.zomato.ordering.location.LocationTrackingHelper
import com.library.zomato.ordering.uikit.ButtonTracker

import kotlin.jvm.internal.t

/**
 * Click listener shared by several screens; [actionId] selects which click handling is run on [target].
 */
class ViewClickDispatcher(val target: Any, val actionId: Int) : View.OnClickListener {

    /**
     * Only branch 13 reads the view argument, so a null view has no effect in any other branch.
     */
    override fun onClick(view: View?) {
        // Ids 0 through 28 each map to one target type; any other id, negatives included, falls to
        // the else branch and is cast to AlternativesBottomSheet.
        when(actionId) {
            0 -> (target as AboutUsActivity).binding.pageView.handleClick()
            1 -> (target as BottomSheetBookmarkCollectionAction).let {
                // The modal data is handed to the helper before dismiss is called; a null
                // initModel passes null through to handleModalData.
                BookmarkActionHelper.handleModalData(it.initModel?.getModalData())
                it.dismiss()
            }

            2 -> (target as CartPageFooterView).apply {
                // The footer's action button is clicked programmatically only while a bottom sheet
                // is set; otherwise the tap does nothing.
                if(bottomSheet != null) actionButton.performClick()
            }

            3 -> (target as LanguageItemView).apply {
                listener?.onLanguageSelected(languageData)
            }
            4 -> (target as GenericFormActivity).finishForm(false)
            5 -> (target as LegendsCalendarFragment).activity?.onBackPressed()
            6 -> (target as SaveSharedAddressActivity).viewModel.onCloseButtonClicked()
            7 -> (target as EmailOtpFragment).viewModel.let {
                it.events.value = LoginEvent.EditEmailClick
            }
            8 -> (target as SeeAllHelperActivity).let {
                // A finishing activity is mapped to null, so the safe call skips onBackPressed and
                // a tap during finish is ignored.
                if(!it.isFinishing) it else null
            }?.onBackPressed()

            9 -> (target as MediaShowCaseFragment).closeShowCase()
            10 -> (target as PostKeyViewHolder).interaction.onPostKeyClicked()
            11 -> (target as UploadProgressViewHolder).apply {
                // Passes the upload id with the current state value, which is null when either the
                // progress data or its state is absent.
                listener?.onRetryClicked(uploadId, uploadProgressData?.state?.value)
            }
            12 -> (target as QrCaptureActivity).finish()
            // The banner button's click action is resolved from the tapped view's context.
            13 -> (target as GoldBannerItemViewModel).bannerData?.buttonData?.clickAction
                ?.let { action -> view?.context?.let { resolveActionItem(it, action, null) } }
            14 -> (target as SubscriptionFragment).apply {
                // The tracking call and the resolve call both read bottomButton2Data from the same
                // footer LiveData value; the action is resolved only when the view model is
                // non-null.
                ButtonTracker.track(viewModel?.footerContentLD?.value?.bottomButton2Data, "tap", null, null, null)
                viewModel?.let { it.resolveAction(it.footerContentLD?.value?.bottomButton2Data?.clickAction) }
            }
            15 -> DiningTabsFragment.hideToast(target as DiningTabsFragment)
            16 -> (target as HomeLocationFragment).let {
                val builder = LocationPickerTable.Builder()
                builder.source = it.pageSource
                builder.locationTrackingData = LocationTrackingHelper.getTrackingData()
                // The location-picker table, carrying the page source and current tracking data,
                // is sent before the picker opens.
                JumboTracker.sendTable(builder.build())
                HomeLocationFragment.openLocationPicker(it)
            }
            17 -> (target as NitroBookmarksActivity).onBackPressed()
            18 -> (target as ProfileFragment).refreshProfile()
            19 -> (target as UpdateContact2FAFragment).let {
                JumboTracker.trackEvent("send_otp_to_new_phone","edit_profile_page","","","button_tap")
                // An absent or empty country code falls back to "91", so a blank field sends 91 to
                // initiatePhone and a field holding "44" sends 44.
                val isdCode = it.binding?.countryCodeEditText?.text?.let { text -> text.toString().ifEmpty { null } } ?: "91"
                // A missing phone field yields an empty string; likewise, the hash below becomes
                // empty when there is no verify response.
                val phoneNumber = it.binding?.phoneEditText?.getEditText()?.text?.toString() ?: ""
                // The returned LiveData is observed with the fragment as lifecycle owner, and the
                // observer gets the same number and code string that were sent.
                it.viewModel.initiatePhone(Integer.parseInt(isdCode),phoneNumber,it.viewModel.verifyResponse?.results?.hash ?: "")
                    .observe(it, ContactUpdateObserver(it,phoneNumber,isdCode))
            }
            20 -> (target as ZomatoPaySuccessActivity).finish()
            21 -> (target as ZomatoPayV3CartFragment).apply {
                viewModel.retryPayment()
                // The retry container is hidden as soon as the retry is requested.
                binding.retryContainer.visibility = View.GONE
            }

            22 -> (target as CalvizoDialogFragment).dialog?.dismiss()
            23 -> (target as CrystalSnippetDataType1).let {
                // Click tracking runs only when the snippet does not disable it.
                if (!it.disableClickTracking())
                    t.h?.getTrackingProvider()?.trackClick(it)
            }
            24 -> (target as PrintSettingsView)
                .interaction?.onCopyDecrementClicked()
            25 -> TypeAspirationCard.onNotifyMeClicked(target as TypeAspirationCard)
            26 ->(target as ProductBuyMoreCompoundButton)
                .apply { if (baseData?.isChecked != true) toggle() }
            27 -> (target as ImageTextSnippetTypePromiseTime)
                .let {
                    it.listener?.onTypePromiseTimeClicked(it.data)
                }
            28 -> (target as CrystalFragmentV2).let {
                it.activity?.apply {
                    // The back press goes to the hosting activity. It is skipped when the fragment
                    // has no activity or the activity is already finishing.
                    if (!isFinishing) onBackPressed()
                }
            }
            else -> (target as AlternativesBottomSheet)
                .dismiss()
        }
    }
}
