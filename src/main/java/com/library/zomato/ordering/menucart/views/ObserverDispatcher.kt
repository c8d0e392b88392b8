/*
 * Routes LiveData emissions from one shared Observer class to screen-specific handling, picked by
 * an integer case number fixed at construction. Each instance holds only a target object and that
 * number. onChanged casts the target to the class the case expects and the new value to the type
 * it reads, then updates views, adapters, view models or activity results on the target. The case
 * number and the kind of target must agree, since every branch casts without checking and a
 * mismatch throws at the first emission. Any number outside 0 to 28 falls into the last branch,
 * which treats the target as EditionCardSuccessFragment.
 */
package com.library.zomato.ordering.menucart.views

import android.animation.ObjectAnimator
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.library.zomato.ordering.databinding.LayoutLocationHeaderV2Binding
import com.library.zomato.ordering.menucart.rv.data.FavoriteCategoryData
import com.library.zomato.ordering.menucart.rv.data.MenuItemMaxQuantityAllowedPayload
import com.library.zomato.ordering.menucart.rv.data.MenuItemPayload
import com.library.zomato.ordering.menucart.viewmodels.MenuTabSharedViewModel
import com.library.zomato.ordering.newpromos.repo.model.PromoPaymentMethodData
import com.library.zomato.ordering.newpromos.view.PromoActivity
import com.library.zomato.ordering.nitro.menu.MenuButton
import com.library.zomato.ordering.order.address.v2.viewmodels.AddressLocationViewModel
import com.library.zomato.ordering.orderscheduling.OrderScheduleSelectorFragment
import com.library.zomato.ordering.preferences.view.UserPreferenceBottomSheetFragment
import com.library.zomato.ordering.referralScratchCard.domain.DetailedScratchCardViewModel
import com.library.zomato.ordering.searchv14.view.AutoSuggestionTabSelectedListener
import com.library.zomato.ordering.searchv14.view.AutoSuggestionTabsFragment
import com.library.zomato.ordering.searchv14.view.AutoSuggestionTabsPagerAdapter
import com.library.zomato.ordering.views.genericformbottomsheet.GenericFormBottomSheet
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1Activity
import com.library.zomato.ordering.watch.fullScreenVideoPlayer2.FullScreenVideoPlayer2Activity
import com.library.zomato.ordering.zomatoAwards.ZomatoAwardsFragment
import com.library.zomato.ordering.zomatoGiftCards.balancePage.view.GiftCardBalanceFragment
import com.library.zomato.ordering.zomatoGiftCards.balancePage.view.GiftCardClaimFragment
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCardCustomisationFragment
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCardLandingPageFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.chatsdk.activities.CallbackActivity
import com.zomato.chatsdk.activities.ChatSdkShareLocationActivity
import com.zomato.chatsdk.activities.NewTicketActivity
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.ChatInputAttachmentData
import com.zomato.chatsdk.chatcorekit.network.response.ChatInputDateRangePickerData
import com.zomato.chatsdk.chatcorekit.network.response.ChatInputTextData
import com.zomato.chatsdk.chatcorekit.network.response.NewTicketFormApiData
import com.zomato.chatsdk.chatcorekit.network.response.SendMessageResponse
import com.zomato.chatsdk.chatuikit.atoms.data.ChatFormButtonData
import com.zomato.chatsdk.chatuikit.atoms.data.ChatDateRangePickerViewData
import com.zomato.chatsdk.chatuikit.data.ChatDynamicFormViewData
import com.zomato.chatsdk.chatuikit.data.ExpandableBannerViewData
import com.zomato.chatsdk.chatuikit.helpers.ActivityHelper
import com.zomato.chatsdk.chatuikit.init.ChatSdkUiConfig
import com.zomato.chatsdk.chatuikit.molecules.data.ChatMediaInputButtonData
import com.zomato.chatsdk.chatuikit.molecules.data.ChatMediaInputFieldData
import com.zomato.chatsdk.chatuikit.rv.data.ChatInputTextViewData
import com.zomato.chatsdk.viewmodels.ChatResponseViewModel
import com.zomato.chatsdk.viewmodels.ChatSDKMainActivityVM
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource
import com.zomato.crystal.data.CrystalResponseV2
import com.zomato.crystal.view.CrystalSupportPageFragment
import com.zomato.crystal.viewmodel.CrystalFragmentV2VMImpl
import com.zomato.crystal.viewmodel.LocationAudioViewModel
import com.zomato.edition.address.models.EditionAddressResponse
import com.zomato.edition.address.views.EditionAddressFragment
import com.zomato.edition.cardsuccess.EditionCardSuccessFragment
import com.zomato.library.editiontsp.misc.models.EditionBottomSectionData
import com.zomato.library.editiontsp.misc.models.ZEditionToolbarModel
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.timelineprogressstepper.ZTimelineProgressStepperData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.snippets.RATING_SNIPPET_ITEM_TYPE
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.snippets.V2TagRatingData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.crystal.data.RestaurantRatingSnippetData
import com.zomato.ui.lib.organisms.snippets.crystal.type2.CrystalSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.Type69CountPayload
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.Type69MaxQuantityPayload
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.TabSnippetType5Data
import com.zomato.ui.lib.utils.GradientUtils
import com.zomato.ui.lib.utils.rv.data.ErrorType1Data
import java.io.Serializable
import java.util.ArrayList

/**
 * Shared LiveData observer; [switchId] selects which screen's handler receives the value for [target].
 */
class ObserverDispatcher(val target: Any?, val switchId: Int) : Observer<Any?> {
    /**
     * LiveData calls this on the main thread with the latest value. All state that is read or
     * changed belongs to the target, so one dispatcher instance per observed LiveData is enough.
     */
    override fun onChanged(newValue: Any?) {
        // Cases 0 to 28 each have their own branch. Every other value, negative ones included,
        // reaches the else branch.
        when (switchId) {
            // Applies a menu item payload to the choose-sides list and then relabels the menu
            // button. Null emissions are ignored.
            0 -> {
                with(target as ChooseSidesFragment) {
                    if (newValue == null) {
                        // Leaves only the with block. Nothing follows it in this case, so
                        // onChanged simply ends.
                        return@with
                    }

                    // Every adapter item is cast to UniversalRvData, so an item of any other type
                    // would throw here.
                    targetAdapter?.items?.forEachIndexed { index, item ->
                        val data = item as UniversalRvData

                        // The refresh check wins. An item the data provider marks for both refresh
                        // and update is only refreshed, because the else-if branch is skipped.
                        if (viewModel?.getDataProvider()?.shouldRefreshItem(data, newValue) == true) {
                            targetAdapter?.refreshItem(index)
                        } else if (viewModel?.getDataProvider()?.shouldUpdateItem(data, newValue) == true) {
                            // A horizontal row holds nested items, so the payload is rewrapped as
                            // a Type69 payload carrying the item id, and the row's index is passed
                            // along with it.
                            if (data is HorizontalRvData) {
                                // A quantity change becomes a count payload. For example, id 7
                                // with qty 2 becomes Type69CountPayload(7, 2).
                                if (newValue is MenuItemPayload) {
                                    updateHorizontalRvItem(
                                        data,
                                        newValue.id,
                                        Type69CountPayload(newValue.id, newValue.qty),
                                        index
                                    )
                                } else if (newValue is MenuItemMaxQuantityAllowedPayload) {
                                    // A max-quantity change becomes a max-quantity payload.
                                    // Payloads of any other type on a horizontal row are dropped.
                                    updateHorizontalRvItem(
                                        data,
                                        newValue.id,
                                        Type69MaxQuantityPayload(newValue.id, newValue.maxQuantity),
                                        index
                                    )
                                }
                            } else {
                                // Other rows get a partial rebind, with the raw emitted value as
                                // the payload.
                                targetAdapter?.notifyItemChanged(index, newValue)
                            }
                        }
                    }

                    // Runs after the loop, so the label reflects the state left by this emission:
                    // "next" when a choice is selected, "skip" otherwise.
                    if (isChoiceSelected()) {
                        // The button is found through the OrderActionHandler singleton's
                        // container. If the instance, the container or the button is null, the
                        // label stays unchanged.
                        com.library.zomato.ordering.init.OrderActionHandler.instance?.getMenuContainerView(activity)
                            ?.findViewById<MenuButton>(R.id.bt_menu)?.apply {
                                setNextMessage(resources.getString(R.string.next))
                            }
                    } else {
                        com.library.zomato.ordering.init.OrderActionHandler.instance?.getMenuContainerView(activity)
                            ?.findViewById<MenuButton>(R.id.bt_menu)?.apply {
                                setNextMessage(resources.getString(R.string.skip))
                            }
                    }

                }
            }
            // The value must be a non-null Int. A null or non-Int emission throws on the cast.
            1 -> {
                val targetId = newValue as Int
                with(target as EDVFragment) {
                    // Tab selection is posted 200 ms later on the fragment's view. If the view is
                    // null, nothing is scheduled and the emission is lost.
                    view?.postDelayed({
                        selectTab(targetId, true)
                    }, 200L)
                }
            }
            // Each emission installs a fresh ContactFormDialogCallback that holds the activity and
            // the nullable Boolean value.
            2 -> with(target as MenuCartActivity) {
                setContactFormDialog(ContactFormDialogCallback(this, newValue as Boolean?))
            }
            // Inside run, this is the FavoriteCategoryData, so this@with is needed to reach the
            // view model while count, catId and isAdded come from the data.
            3 -> with(target as MenuTabSharedViewModel) {
                (newValue as FavoriteCategoryData).run {
                    this@with.updateFavoriteCategory(count, catId, isAdded)
                }
            }
            // Auto payment-method selection starts only when paymentMethodId is neither null nor
            // empty, since TextUtils.isEmpty treats both the same way.
            4 -> with(target as PromoActivity) {
                val paymentData = newValue as PromoPaymentMethodData
                if (!TextUtils.isEmpty(paymentData.paymentMethodId)) {
                    paymentFlowHandler.triggerAutoPaymentMethodSelectionFlow(this, paymentData)
                }
            }
            // The emitted value is ignored. Any emission, null included, triggers the audio state
            // handler.
            5 -> (target as LocationAudioViewModel).onAudioStateChanged()
            // The value is ignored. Each emission starts a new 400 ms shake of the error text,
            // moving it through offsets of 25, 25, 15 and 6 pixels either side and ending back at
            // 0.
            6 -> with(target as LayoutLocationHeaderV2Binding) {
                ObjectAnimator.ofFloat(
                    tvErrorMessage,
                    "translationX",
                    0F, 25F, -25F, 25F, -25F, 15F, -15F, 6F, -6F, 0F
                ).setDuration(400L).start()
            }
            // Only non-null Booleans are copied into progressLive. A null emission leaves the
            // previous progress state as it was.
            7 -> with(target as AddressLocationViewModel) {
                (newValue as Boolean?)?.let {
                    progressLive.value = it
                }
            }
            // A non-null overlay replaces the overlay's item. The overlay is shown only when
            // overlayType is 1, so a null value hides it while keeping the last item.
            8 -> with(target as OrderScheduleSelectorFragment) {
                val overlayData = newValue as NitroOverlayData?
                if (overlayData != null) {
                    parentOverlay.setItem(overlayData)
                }
                if (overlayData?.overlayType == 1) {
                    parentOverlay.visibility = View.VISIBLE
                } else {
                    parentOverlay.visibility = View.GONE
                }
            }
            // Same item update as case 8, but visibility is never touched here.
            9 -> with(target as UserPreferenceBottomSheetFragment) {
                val overlayData = newValue as NitroOverlayData?
                if (overlayData != null) {
                    parentOverlay.setItem(overlayData)
                }
            }
            // Delegates to a static handler on the view model's class. The value must be a
            // non-null Resource, or the cast throws.
            10 -> DetailedScratchCardViewModel.handleTopContainerResource(
                target as DetailedScratchCardViewModel,
                newValue as Resource<*>
            )
            // Rebuilds the auto-suggestion tabs from a tab snippet, or falls back to the plain
            // suggestion view when there are no tabs.
            11 -> with(target as AutoSuggestionTabsFragment) {
                // A type-5 tab snippet gets extra sticky-strip padding: dimen_13 at start and end,
                // macro spacing on top and nano spacing at the bottom.
                val tabSnippet = newValue as BaseTabSnippet?
                if (tabSnippet is TabSnippetType5Data) {
                    stickyTabSnippet?.setPaddingRelative(
                        ResourceHelper.getDimensionPixelOffset(R.dimen.dimen_13),
                        ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_macro),
                        ResourceHelper.getDimensionPixelOffset(R.dimen.dimen_13),
                        ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_nano)
                    )
                }

                // A null snippet or an empty item list shows the auto-suggest fragment and skips
                // the pager setup entirely.
                if (tabSnippet?.items.isNullOrEmpty()) {
                    showAutoSuggestFragment()
                } else {
                    // With tabs present, the pager replaces both the suggestion container and the
                    // overlay.
                    autoSuggestViewPager?.visibility = View.VISIBLE
                    autoSuggestContainer?.visibility = View.GONE
                    overlay?.visibility = View.GONE

                    // The tab strip appears only when there are two or more tabs. One tab hides
                    // the strip, but the pager is still built with that single page.
                    val tabSnippetItemsSize = tabSnippet?.items?.size ?: 0
                    if (tabSnippetItemsSize > 1) {
                        stickyTabSnippet?.visibility = View.VISIBLE
                        stickyTabSnippet?.setListener(AutoSuggestionTabSelectedListener(this))
                        stickyTabSnippet?.setData(tabSnippet)
                    } else {
                        stickyTabSnippet?.visibility = View.GONE
                    }

                    // A new adapter is created on every emission and stored in pagerAdapter before
                    // being attached.
                    val tabsPagerAdapter = AutoSuggestionTabsPagerAdapter(
                        childFragmentManager,
                        tabSnippet?.items,
                        this
                    )
                    pagerAdapter = tabsPagerAdapter
                    autoSuggestViewPager?.setAdapter(tabsPagerAdapter)
                    // The strip is linked after setAdapter, so it reads the pages of the new
                    // adapter.
                    stickyTabSnippet?.setupWithViewPager(autoSuggestViewPager)

                    // Restores the fragment's remembered tab after the adapter swap. Otherwise the
                    // pager would stay on the page it starts on with the new adapter.
                    autoSuggestViewPager?.setCurrentItem(selectedTabIndex)
                }
            }
            // Passes the error data, which may be null, straight to showError.
            12 -> with(target as GenericFormBottomSheet) {
                showError(newValue as ErrorType1Data?)
            }
            // The share button shows for any non-null value, whatever its content.
            13 -> with(target as FullScreenVideoPlayer1Activity) {
                if (newValue != null) {
                    mBinding?.shareButton?.visibility = View.VISIBLE
                } else {
                    mBinding?.shareButton?.visibility = View.GONE
                }
            }
            // A null list is ignored. Otherwise the lazily created adapter is attached to the
            // RecyclerView before its items are set.
            14 -> with(target as FullScreenVideoPlayer2Activity) {
                @Suppress("UNCHECKED_CAST")
                val list = newValue as List<UniversalRvData>?
                if (list != null) {
                    rv.adapter = adapter.value
                    adapter.value.setItems(list)
                }
            }
            // A null view model makes this a no-op. With no current selection, loadAwards runs
            // without arguments.
            15 -> with(target as ZomatoAwardsFragment) {
                // A vote reloads the award the user is on.
                viewModel?.let { vm -> vm.getCurrentSelection()?.let { vm.loadAwards(it.type, it.id, it.year) } ?: vm.loadAwards() }
            }
            // The overlay item is replaced, even with null, and the overlay is forced visible. No
            // branch here hides it again.
            16 -> with(target as GiftCardBalanceFragment) {
                overlay?.setItem(newValue as NitroOverlayData?)
                overlay?.visibility = View.VISIBLE
            }
            // Same handling as case 16, applied to the claim screen's overlay.
            17 -> with(target as GiftCardClaimFragment) {
                overlay?.setItem(newValue as NitroOverlayData?)
                overlay?.visibility = View.VISIBLE
            }
            // The loader shows only when the value equals true. A null, false or non-Boolean value
            // hides it.
            18 -> with(target as GiftCardCustomisationFragment) {
                loaderView?.visibility = if (newValue == true) View.VISIBLE else View.GONE
            }
            // The value must be an ArrayList or null. A null list leaves the adapter's items
            // unchanged.
            19 -> with(target as GiftCardLandingPageFragment) {
                @Suppress("UNCHECKED_CAST")
                val list = newValue as ArrayList<UniversalRvData>?
                if (list != null) {
                    adapter?.setItems(list)
                }
            }
            // Passes a non-null Boolean to the static banner updater. A null emission throws on
            // the cast.
            20 -> with(target as CallbackActivity) {
                CallbackActivity.updateConnectivityBanner(this, newValue as Boolean)
            }
            // Drives the share-location screen from the state of the send request.
            21 -> with(target as ChatSdkShareLocationActivity) {
                val response = newValue as ChatCoreBaseResponse<*>
                // always clear old state
                ZButton.applyButtonData(sendLocationButton, data?.shareLocationButton, 0, 6)
                // Part of the reset. Each status below then adds only its own state on top.
                shareLocationProgressBar.visibility = View.GONE

                when (response.status) {
                    ChatCoreApiStatus.LOADING -> {
                        // The button text is blanked so only the spinner shows while the request
                        // is loading.
                        sendLocationButton.text = ""
                        shareLocationProgressBar.visibility = View.VISIBLE
                    }
                    ChatCoreApiStatus.SUCCESS -> {
                        // The result carries four extras: the response data, cast to Serializable
                        // (which throws if it is not), the current bottom-sheet text, the reply
                        // data, and the incoming QUICK_REPLY_PILL_ID, which defaults to -1 when
                        // absent.
                        val returnIntent = Intent().apply {
                            putExtra("DATA", response.data as Serializable?)
                            putExtra("INITIAL_INPUT_TEXT", bottomSheetEditText.text.toString())
                            putExtra("REPLY_DATA", replyData)
                            putExtra("QUICK_REPLY_PILL_ID", intent.getIntExtra("QUICK_REPLY_PILL_ID", -1))
                        }
                        // Success finishes with result code 11, and the logout error below
                        // finishes with code 1.
                        setResult(11, returnIntent)
                        finish()
                    }
                    // On error the activity stays open and only a retry toast is shown. The button
                    // was already restored by the reset above.
                    ChatCoreApiStatus.ERROR -> {
                        ActivityHelper.showToast(
                            this,
                            ChatSdkUiConfig.uiKitProvider.getString(R.string.chat_sdk_retry_toast)
                        )
                    }
                    ChatCoreApiStatus.LOGOUT_USER_ERROR -> {
                        setResult(1)
                        finish()
                    }
                    else -> Unit
                }

            }
            // Lays out the new-ticket screen from the form response. Each section is shown only
            // when its data is present, and a null form hides every section.
            22 -> with(target as NewTicketActivity) {
                val formData = (newValue as NewTicketFormApiData).form
                // Assigned even when null, which clears any popup config from an earlier emission.
                submitPopupConfig = formData?.submitPopupConfig

                val headerData = formData?.headerData
                if (headerData != null) {
                    // The header view holder is created lazily through .value on first use.
                    headerViewHolder.value.setData(kotlin.jvm.internal.n.headerData(headerData))
                    setHeaderVisible(true)
                } else {
                    setHeaderVisible(false)
                }

                val topExpandableBannerData = formData?.topExpandableBanner
                if (topExpandableBannerData != null) {
                    // The banner's title and subtitle come from the banner's own headerData. Body,
                    // expandability and colors are copied as they are.
                    expandableBanner?.setData(
                        ExpandableBannerViewData(
                            topExpandableBannerData.headerData?.title,
                            topExpandableBannerData.headerData?.subtitle,
                            topExpandableBannerData.body,
                            topExpandableBannerData.isExpandable,
                            topExpandableBannerData.bgColor,
                            topExpandableBannerData.borderColor
                        )
                    )

                    setBannerVisible(true)
                } else {
                    setBannerVisible(false)
                }

                // A missing type or size on the left button defaults to outline and large. The
                // defaults are written into the response object itself.
                val leftButtonData = formData?.footer?.leftButton
                if (leftButtonData != null) {
                    leftButton?.let {
                        leftButtonData.type = leftButtonData.type ?: "outline"
                        leftButtonData.size = leftButtonData.size ?: "large"

                        ZButton.applyButtonData(it, leftButtonData, 0, 6)
                    }
                    // The visibility flag is set even when the leftButton view is null.
                    setLeftButtonVisible(true)
                } else {
                    setLeftButtonVisible(false)
                }

                // The right button defaults to solid and large in the same way.
                val rightButtonData = formData?.footer?.rightButton
                if (rightButtonData != null) {
                    rightButton?.let {
                        rightButtonData.type = rightButtonData.type ?: "solid"
                        rightButtonData.size = rightButtonData.size ?: "large"

                        ZButton.applyButtonData(it, rightButtonData, 0, 6)
                    }
                    setRightButtonVisible(true)
                } else {
                    setRightButtonVisible(false)
                }

                // All forms are flattened into one list: each form's optional header comes first,
                // then its fields in order. For example, two forms, each with a header and two
                // fields, give six items.
                val forms = formData?.forms
                if (forms != null) {
                    dynamicFormView?.let { formView ->
                        val itemData = ArrayList<UniversalRvData>()

                        for (ticketForm in forms) {
                            val itemHeaderData = ticketForm.headerText
                            val itemInputFields = ticketForm.inputFields

                            val itemFormItemData = ArrayList<UniversalRvData>()

                            //Add itemHeaderData to Adapter
                            if (itemHeaderData != null) {
                                // The form header uses text type 25, with base spacing below it.
                                val zTextData = ZTextData.create(25, itemHeaderData)
                                val layoutConfigData = LayoutConfigData(bottomSpace = R.dimen.sushi_spacing_base)
                                val zTextViewItemData = ZTextViewItemData(
                                    zTextData,
                                    layoutConfigData = layoutConfigData
                                )
                                val zTextViewItemRendererData =
                                    ZTextViewItemRendererData(zTextViewItemData)
                                itemFormItemData.add(
                                    zTextViewItemRendererData
                                )
                            }

                            //Add FormInputFields to Adapter
                            itemInputFields?.forEach { field ->
                                when (val content = field.content) {
                                    is ChatInputTextData -> {
                                        // Maps a text input field. One constructor argument is
                                        // passed as null, and the help text comes from the field,
                                        // not from its content.
                                        val data = ChatInputTextViewData(
                                            field.id,
                                            field.title,
                                            content.hint,
                                            content.inputType,
                                            content.isDisabled,
                                            content.valueText,
                                            content.minLines,
                                            content.maxLines,
                                            null,
                                            field.helpText
                                        )
                                        itemFormItemData.add(data)
                                    }
                                    is ChatInputAttachmentData -> {
                                        // Only entries with a non-null button and non-null text
                                        // are kept. For example, three configured buttons, one
                                        // without text, give two.
                                        val attachmentButtons = ArrayList<ChatMediaInputButtonData>()

                                        content.attachmentButtons?.forEach { attachmentButton ->
                                            val button = attachmentButton.button
                                            if (button != null && button.text != null) {
                                                val data = ChatFormButtonData(
                                                    button.prefixIcon,
                                                    button.text,
                                                    button.color,
                                                    button.font,
                                                    button.suffixIcon,
                                                    button.bgColor,
                                                    button.borderColor,
                                                    attachmentButton.buttonAction
                                                )

                                                attachmentButtons.add(ChatMediaInputButtonData(data))
                                            }
                                        }

                                        // The media field is added even when no buttons survive
                                        // the filter.
                                        val mediaInput = ChatMediaInputFieldData(
                                            field.id,
                                            field.title,
                                            attachmentButtons
                                        )

                                        itemFormItemData.add(mediaInput)
                                    }
                                    is ChatInputDateRangePickerData -> {
                                        // Every button property may be null here, and no action is
                                        // attached to the date-range button.
                                        val buttonData = content.buttonData
                                        val data = ChatFormButtonData(
                                            buttonData?.prefixIcon,
                                            buttonData?.text,
                                            buttonData?.color,
                                            buttonData?.font,
                                            buttonData?.suffixIcon,
                                            buttonData?.bgColor,
                                            buttonData?.borderColor,
                                            null
                                        )

                                        val chatDateRangePickerViewData = ChatDateRangePickerViewData(
                                            field.id,
                                            field.title,
                                            data
                                        )
                                        itemFormItemData.add(chatDateRangePickerViewData)
                                    }
                                    else -> Unit
                                }
                            }
                            // Each form's items are appended only after the whole form is built,
                            // which keeps forms in their response order.
                            itemData.addAll(itemFormItemData)
                        }
                        // The complete flattened list is wrapped once and set in a single call.
                        val itemWrapper = ChatDynamicFormViewData(itemData)

                        formView.setData(itemWrapper)
                    }
                    // The form is marked visible even when dynamicFormView is null.
                    setFormVisible(true)
                } else {
                    setFormVisible(false)
                }
            }
            // Handles the result of sending a chat message. The value is a pair of the local
            // message id and the send response.
            23 -> with(target as ChatSDKMainActivityVM) {
                @Suppress("UNCHECKED_CAST")
                val pair = newValue as Pair<String?, ChatCoreBaseResponse<SendMessageResponse>>
                // Republishes the pair unchanged to the view model's own LiveData.
                sendMessageLiveData.value = pair
                // The queue advances on any non-loading status, success or failure, so the next
                // queued message waits until the current one completes.
                if (pair.second.status != ChatCoreApiStatus.LOADING) processSendQueue()
                // The server's internal id is stored against the local id, but only when both are
                // present.
                val resMessageId = pair.second.data?.internalMessageId
                resMessageId?.let { cachedMessageId ->
                    pair.first?.let { repo.updateInternalMessageId(it, cachedMessageId) }
                }
                // A successful send marks the message read under its local id, using an empty
                // string when that id is null.
                if (pair.second.data?.success == true) {
                    setMessageRead(pair.first ?: "", false)
                }
            }
            // The value must be a non-null response. It is republished as the participants state.
            24 -> with(target as ChatResponseViewModel) {
                participants.value = newValue as ChatCoreBaseResponse<*>
            }
            // The target here is a function, not a screen. The unchecked cast does not verify its
            // parameter type, so a mismatch shows up only when it is called.
            25 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = target as (String?) -> Unit
                callback(newValue as String?)
            }
            // The same margin value, which may be null, goes to two sides of the container, and
            // null to the other two.
            26 -> with(target as CrystalSupportPageFragment) {
                val margin = newValue as Int?
                ViewUtils2.setViewMargins(containerView, margin, null, margin, null, 10)
            }
            // Writes a submitted review rating into the matching snippet of the current crystal
            // response.
            27 -> with(target as CrystalFragmentV2VMImpl) {
                val event = newValue as CommonsEvent
                // A payload that is not an Int becomes null through the safe cast.
                val reviewId = event.payload as? Int
                // Nothing happens while the crystal response is null.
                val crystalResponse = crystalResponseLiveData.value as CrystalResponseV2?
                crystalResponse?.items?.forEach { item ->
                    when {
                        // A reviewId of 0 updates only the rating snippet. Any other id, or a null
                        // one, updates only the crystal snippet.
                        reviewId != null && reviewId == 0
                                && item.snippetConfig?.identifier == ratingSnippetIdentifier -> {
                            (item.snippetData as? RestaurantRatingSnippetData)?.let {
                                // Sets the rating to 0 and emits the snippet as a one-shot event,
                                // so it is applied once.
                                it.rating?.value = reviewId
                                snippetUpdateLiveData.value = ConsumableEvent(it)
                            }
                        }

                        (reviewId == null || reviewId != 0)
                                && item.snippetConfig?.identifier == crystalSnippetIdentifier -> {
                            (item.snippetData as? CrystalSnippetDataType2)?.let {
                                val tagRatingData = V2TagRatingData().apply {
                                    // A null reviewId takes the color for 0 but keeps a null
                                    // title. For example, reviewId 4 gives the title "4" and the
                                    // color for 4.
                                    bgColor = GradientUtils.getRatingColorData(reviewId ?: 0)
                                    titleData = TextData(reviewId?.toString())
                                    // The icon is fixed, in white 500, whatever the rating.
                                    iconData = IconData("e905", color = ColorData("white", "500"))
                                }
                                it.ratingSnippet = RatingSnippetItemData(
                                    RATING_SNIPPET_ITEM_TYPE.tag_v2.name,
                                    tagRatingData
                                )
                                // Each matching item emits its own event, so several matching
                                // items produce several emissions.
                                snippetUpdateLiveData.value = ConsumableEvent(it)
                            }

                        }
                        else -> Unit
                    }
                }
            }
            // A null response is ignored. The stepper is set only when the response includes
            // stepper data, and a null listener makes both calls no-ops.
            28 -> with(target as EditionAddressFragment) {
                val response = newValue as EditionAddressResponse?
                if (response != null) {
                    listener?.setToolbarData(ZEditionToolbarModel.fromToolbarModel(response.toolbarModel))
                    response.progressStepperData?.let {
                        listener?.setProgressStepperData(ZTimelineProgressStepperData.fromStepperData(it))
                    }
                }
            }
            else -> with(target as EditionCardSuccessFragment) {
                // Reached by every case number outside 0 to 28. Fills the success screen's bottom
                // section.
                val sectionData = newValue as EditionBottomSectionData?
                if (sectionData != null) {
                    // View updates run only while the fragment is added and its activity is
                    // neither finishing nor destroyed.
                    val fragment = if (isAdded) this else null
                    val hostActivity = fragment?.activity
                    if (hostActivity != null && !hostActivity.isFinishing && !hostActivity.isDestroyed) {
                        // Applies the button data with a zero dimension argument.
                        submitButton?.setButtonData(sectionData.buttonData, R.dimen.dimen_0)
                        titleView?.let {
                            // The title uses text type 23, built from the section title, which may
                            // be null.
                            ViewUtils2.setZTextData(it, ZTextData.create(23, sectionData.titleData?.title))
                        }
                        // A bgColor that cannot be resolved falls back to transparent, so any
                        // earlier background color is cleared.
                        titleView?.setBackgroundColor(
                            ViewUtils2.getColorOrNull(hostActivity, sectionData.titleData?.bgColor)
                                ?: ContextCompat.getColor(hostActivity, R.color.color_transparent)
                        )
                        // The button data is cached on the view model only when the activity
                        // checks above pass.
                        vm.submitButtonData = sectionData.buttonData
                    }
                }
            }
        }
    }
}
