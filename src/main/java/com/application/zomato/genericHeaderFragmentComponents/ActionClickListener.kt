package com.application.zomato.genericHeaderFragmentComponents

import android.view.View
import com.application.zomato.R
import com.application.zomato.app.uikit.resolveActionItem
import com.application.zomato.language.LanguageItemView
import com.application.zomato.location.share.SaveSharedAddressActivity
import com.application.zomato.login.LoginApiClient
import com.application.zomato.login.v2.EmailVerificationFragment
import com.application.zomato.login.v2.LoginFragment
import com.application.zomato.login.v2.MultiLinkedAccountFragment
import com.application.zomato.login.v2.PersonalDetailsFragment
import com.application.zomato.newRestaurant.view.NavigationActionSheet
import com.application.zomato.newRestaurant.viewholders.PostKeyViewHolder
import com.application.zomato.newRestaurant.viewholders.ResActionViewHolder
import com.application.zomato.newRestaurant.viewholders.ResDiningDetailsViewHolder
import com.application.zomato.newRestaurant.viewholders.UploadProgressViewHolder
import com.application.zomato.notification.NotificationPrefsFragment
import com.application.zomato.otpBottomSheet.OTPBottomSheet
import com.application.zomato.otpBottomSheet.OtpClickActionCallback
import com.application.zomato.qrScanner.view.QrCaptureActivity
import com.application.zomato.red.screens.cancelmembership.BottomSheetGoldRefundInfo
import com.application.zomato.red.thankyoupage.GoldThankYouFragment
import com.application.zomato.user.drawer.DrawerFragment
import com.application.zomato.zomatoPayV2.cartPage.view.ZomatoPayV2CartFragment
import com.application.zomato.zomatoPayV2.cartPage.view.snippet.cartItemSnippet.CartItemSnippet
import com.application.zomato.zomatoPayV3.view.ZomatoPayV3CartFragment
import com.calvizo.calvizoCommonsKit.ui.snippets.cartdelivery.CartDeliveryInstructionView
import com.calvizo.calvizoCommonsKit.ui.snippets.instructionListSnippet.InstructionListSnippetView
import com.calvizo.calvizoCommonsKit.ui.snippets.type2.CrystalSnippetType2View
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartOrderItem.CartOrderItemViewHolder
import com.calvizo.calvizoCommonsKit.ui.snippets.typeaspirationcard.TypeAspirationCard
import com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.items.typeimagetext.ImageTextCompoundButton
import com.calvizo.calvizoCommonsKit.ui.snippets.typeproductcard.ProductCardSnippet
import com.facebook.login.DeviceAuthDialog
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.AnalyticsEvent
import com.library.zomato.ordering.utils.AppUtils
import com.library.zomato.ordering.utils.ListUtils
import com.library.zomato.ordering.utils.OrderingHelpers
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.events.EventBus
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyMarkdownTextDefaults
import kotlin.jvm.internal.t

class ActionClickListener(val target: Any, val clickType: Int) : View.OnClickListener {
    override fun onClick(v: View?) {

        when(clickType) {

            0 -> { //HomeListGenericHeaderFragment
                val fragment = target as HomeListGenericHeaderFragment

                fragment.bottomButton?.currentData?.clickAction?.let { clickAction ->
                    fragment.takeIf { it.isAdded }?.activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { activity ->
                        resolveActionItem(activity, clickAction, null)
                    }
                }
            }

            1 -> {
                val itemView = target as LanguageItemView

                itemView.listener?.onLanguageItemClicked(itemView.itemData)
            }

            2 -> { //SaveSharedAddressActivity
                val activity = target as SaveSharedAddressActivity

                activity.getViewModel().onCloseButtonClicked()
            }

            3 -> { //EmailVerificationFragment
                val fragment = target as EmailVerificationFragment

                fragment.activityViewModel?.resetEvents()
            }

            4 -> { //LoginFragment
                val fragment = target as LoginFragment

                LoginApiClient.languageList
                    .value
                    ?.let { fragment.showLanguageSheet(it) }
                val referrer = fragment.viewModel.referrer
                val builder = AnalyticsEvent.Builder()
                builder.eventName = "langBtnClicked"
                builder.eventValue = referrer
                JumboTracker.trackEvent(builder.build())
            }

            5 -> { //MultiLinkedAccountFragment
                val fragment = target as MultiLinkedAccountFragment

                fragment.activityViewModel?.resetEvents()
            }

            6 -> { //PersonalDetailsFragment
                val fragment = target as PersonalDetailsFragment

                fragment.activityViewModel?.resetEvents()
            }

            7 -> { //NavigationActionSheet
                val sheet = target as NavigationActionSheet

                sheet.dismiss()
            }

            8 -> {
                val viewHolder = target as ResActionViewHolder

                viewHolder.interaction.onActionClicked(false, null)
            }

            9 -> {
                val viewHolder = target as ResDiningDetailsViewHolder

                val oldText = viewHolder.subtitleTextView.text.toString()

                viewHolder.rendererData?.restaurantDiningDetailsData?.subtitle?.expandedText?.let { expandedText ->
                    val newText = expandedText.text
                    // Expands the subtitle only when it is not already showing the expanded text
                    if (oldText != (newText ?: "")) {
                        t.h?.getAnalyticsTracker()?.track(
                            viewHolder.rendererData?.restaurantDiningDetailsData?.subtitle
                        )

                        viewHolder.subtitleTextView.applyMarkdownTextDefaults(
                            ZTextData.create(
                                13,
                                viewHolder.rendererData?.restaurantDiningDetailsData?.subtitle?.expandedText
                            )
                        )
                    }
                }
            }

            10 -> { //PostKeyViewHolder
                val viewHolder = target as PostKeyViewHolder

                val rightButton = viewHolder.rendererData?.restaurantRatingViewData?.let { ratingData ->
                    val firstItem = ListUtils.getItemAt(0, ratingData)
                    firstItem
                }?.rightButton

                rightButton?.clickAction?.let {
                    viewHolder.interaction.handleClickAction(it)
                }
            }

            11 -> { //UploadProgressViewHolder
                val viewHolder = target as UploadProgressViewHolder

                viewHolder.listener?.let { listener ->
                    listener.onUploadProgressClicked(
                        viewHolder.uploadItem,
                        viewHolder.progressData?.state?.value
                    )
                }
            }

            12 -> { //NotificationPrefsFragment
                val fragment = target as NotificationPrefsFragment

                fragment.viewContract?.saveChanges()
            }

            13 -> { //OTPBottomSheet
                val sheet = target as OTPBottomSheet

                val timerValue = sheet.viewModel.resendTimer.value
                // -1 marks the state in which the resend button can be used
                if (timerValue != null && timerValue == -1L) {
                    AppUtils.crashLogger
                        ?.getAnalyticsTracker()
                        ?.track(sheet.otpBottomSheetData?.otpSnippetData?.otpButtonData)

                    sheet.otpBottomSheetData?.otpSnippetData?.otpButtonData?.clickAction?.let { clickAction ->
                        sheet.context?.let { context ->
                            resolveActionItem(context, clickAction, OtpClickActionCallback(sheet))
                        }
                    }
                }
            }

            14 -> { //QrCaptureActivity
                val activity = target as QrCaptureActivity

                activity.finish()
            }

            15 -> { //BottomSheetGoldRefundInfo
                val sheet = target as BottomSheetGoldRefundInfo

                sheet.dismiss()
            }

            16 -> { //GoldThankYouFragment
                val fragment = target as GoldThankYouFragment

                fragment.listenerReference?.get()?.openDeepLink(fragment.viewModel?.model?.crossClickDeepLink)
            }

            17 -> { //DrawerFragment
                val fragment = target as DrawerFragment

                fragment.activity?.window?.setStatusBarColor(
                    ResourceHelper.getColor(R.color.sushi_indigo_050)
                )
                EventBus.instance.post(CommonsEvent(OrderingHelpers.EVENT_SHOW_ANIMATION, true))
                fragment.activity?.supportFragmentManager?.popBackStack()
            }

            18 -> { //ZomatoPayV2CartFragment
                val fragment = target as ZomatoPayV2CartFragment

                fragment.cartInteractor?.retryPayment()
                fragment.overlay?.visibility = View.GONE
            }

            19 -> { //CartItemSnippet
                val snippet = target as CartItemSnippet

                snippet.interaction?.let { interaction ->
                    val cartItemActionData = snippet.cartItemData?.buttonData?.clickAction
                    interaction.onButtonClicked(cartItemActionData, snippet.cartItemData)
                }
            }

            20 -> { //ZomatoPayV3CartFragment
                val fragment = target as ZomatoPayV3CartFragment

                fragment.zomatoPayV3CartPageViewModel.onRetryClicked()
                fragment.binding.overlay.visibility = View.GONE
            }

            21 -> { //CartDeliveryInstructionView
                val view = target as CartDeliveryInstructionView

                view.binding.actionButton.performClick()
            }

            22 -> { //InstructionListSnippetView
                val view = target as InstructionListSnippetView

                view.binding.bottomButton.performClick()
            }

            23 -> { //CrystalSnippetType2View
                val view = target as CrystalSnippetType2View

                view.snippetData?.clickAction?.let { clickAction ->
                    view.interaction?.onCrystalSnippetV2Type2Clicked(clickAction)
                }
            }

            24 -> { //CartOrderItemViewHolder
                val viewHolder = target as CartOrderItemViewHolder

                viewHolder.listener?.onTypeProductImageClicked(viewHolder.cartOrderItem)
            }

            25 -> { //TypeAspirationCard
                val card = target as TypeAspirationCard

                card.interaction?.onTypeBaseProductCardItemClicked(card.cardData)
            }

            26 -> { //ImageTextCompoundButton
                val button = target as ImageTextCompoundButton

                button.toggle()

                if (button.isChecked) {
                    button.applyColors(backgroundColorAttr = R.attr.themeColor100, strokeColorAttr = R.attr.themeColor400)
                } else {
                    button.applyColors(backgroundColorRes = R.color.sushi_white, strokeColorRes = R.color.sushi_grey_300)
                }
            }

            27 -> { //ProductCardSnippet
                val snippet = target as ProductCardSnippet

                snippet.interaction?.onTypeBaseProductCardItemClicked(snippet.productData)
            }

            28 -> { //DeviceAuthDialog
                val dialog = target as DeviceAuthDialog

                dialog.je()
            }

            else -> {
                val adapter = target as com.google.android.exoplayer2.ui.i.a

                val player = adapter.`this$0$`.O ?: return

                val trackSelectionParameters = player.getTrackSelectionParameters()

                // Drops the overrides of track type 1 so its selection goes back to auto
                val trackSelectionOverrides = trackSelectionParameters.overrides
                val newOverrides = HashMap(trackSelectionOverrides)
                val iterator = newOverrides.values.iterator()
                while (iterator.hasNext()) {
                    val override = iterator.next()

                    val mimeType = override.mediaTrackGroup.getFormat(0).sampleMimeType

                    if (com.google.android.exoplayer2.util.MimeTypes.getTrackType(mimeType) == 1) {
                        iterator.remove()
                    }
                }

                val overrides = newOverrides.values
                val disabledTrackTypes = HashSet(trackSelectionParameters.disabledTrackTypes)
                disabledTrackTypes.remove(1)

                player.setTrackSelectionParameters(trackSelectionParameters.buildUpon().clearOverrides().apply { overrides.forEach { addOverride(it) } }.setDisabledTrackTypes(disabledTrackTypes).build())

                val controlView = adapter.`this$0$`
                controlView.L0.e[1] = controlView.resources.getString(R.string.exo_track_selection_auto)

                adapter.`this$0$`.N0.dismiss()
            }
        }
    }
}
