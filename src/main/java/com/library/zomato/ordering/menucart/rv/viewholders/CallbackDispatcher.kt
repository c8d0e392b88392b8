/*
 * Routes LiveData emissions to many different screens, view holders and view models through one
 * Observer class. Each instance pairs a target object with an integer case, and onChanged casts
 * the target to the type that case expects before reading, checking and applying the emitted
 * value. The caller must pair each target with the case written for its type, because a mismatched
 * `as` cast throws ClassCastException. Several cases ignore the value and treat the emission only
 * as a signal. Any case number other than 0 to 28 falls to the final branch, which expects a
 * NitroBookingSummaryActivity.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.library.zomato.commonskit.phoneverification.model.PhoneVerificationResponse
import com.library.zomato.ordering.data.CartRefreshPageData
import com.library.zomato.ordering.data.CustomizationHelperData
import com.zomato.ui.lib.data.action.HeaderData
import com.library.zomato.ordering.menucart.gold.views.GoldCartHelper
import com.library.zomato.ordering.menucart.recommendation.RecommendationRunnableDispatcher
import com.library.zomato.ordering.menucart.rv.data.DynamicCartCategoryData
import com.library.zomato.ordering.menucart.rv.data.cart.EDVIndexedData
import com.library.zomato.ordering.menucart.viewmodels.CartFragmentViewModel
import com.library.zomato.ordering.menucart.viewmodels.MenuInteractionViewModel
import com.library.zomato.ordering.menucart.viewmodels.MenuTabInteractionViewModel
import com.library.zomato.ordering.menucart.views.CartFragment
import com.library.zomato.ordering.menucart.views.CartFullPageFragment
import com.library.zomato.ordering.menucart.views.CartOosRecommendationFragment
import com.library.zomato.ordering.menucart.views.ChangeCustomizationFragment
import com.library.zomato.ordering.menucart.views.EDVCustomisationFragment
import com.library.zomato.ordering.menucart.views.EDVFragment
import com.library.zomato.ordering.menucart.views.EDVReviewFragment
import com.library.zomato.ordering.menucart.views.MenuCartActivity
import com.library.zomato.ordering.newpromos.view.PromoActivity
import com.library.zomato.ordering.order.CheckPhoneVerificationFragment
import com.library.zomato.ordering.order.address.v2.rv.AddressFieldVH
import com.library.zomato.ordering.orderscheduling.OrderScheduleSelectorFragment
import com.library.zomato.ordering.personaldetails.PersonalDetailsActivity
import com.library.zomato.ordering.preferences.view.UserPreferenceBottomSheetFragment
import com.library.zomato.ordering.referralScratchCard.ReferralScratchCardFragment
import com.library.zomato.ordering.referralScratchCard.ReferralScratchCardRvHelper
import com.library.zomato.ordering.referralScratchCard.view.DetailedScratchCardActivity
import com.library.zomato.ordering.searchv14.view.AutoSuggestionTabsFragment
import com.library.zomato.ordering.utils.CartUtils
import com.library.zomato.ordering.views.genericformbottomsheet.GenericFormBottomSheet
import com.library.zomato.ordering.watch.fullScreenVideoPlayer2.FullScreenVideoPlayer2Activity
import com.library.zomato.ordering.zomatoAwards.ZomatoAwardsFragment
import com.library.zomato.ordering.zomatoGiftCards.balancePage.view.GiftCardBalanceActivity
import com.library.zomato.ordering.zomatoGiftCards.balancePage.view.GiftCardBalanceFragment
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCardCustomisationFragment
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCardLandingPageFragment
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCardOrderSummaryFragment
import com.zomato.android.book.nitro.summary.view.ImageTextSnippetClickListener
import com.zomato.android.book.nitro.summary.view.NitroBookingSummaryActivity
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.animation.DuplicateViewAnimatorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalRvRenderer.Payload.ItemChangePayload
import com.zomato.ui.lib.data.textfield.TextFieldType2Data
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ZImageTextSnippetType13
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionTabsData

/**
 * Shared LiveData observer; [caseIndex] selects which screen [target] is and how the value is handled.
 */
class CallbackDispatcher(@JvmField val target: Any, @JvmField val caseIndex: Int) : Observer<Any?> {

    /**
     * Runs on every emission of the observed LiveData. Only the branch matching caseIndex runs,
     * and each branch casts the value itself, so a null value is tolerated only where a branch
     * casts to a nullable type or checks for null.
     */
    override fun onChanged(value: Any?) {
        when (caseIndex) {
            // The value is ignored here. Auto-scroll is turned off in the item data as well as on
            // the view holder, so a rebind from that data does not restart it.
            0 -> {
                target as SuperHitCarouselVH
                target.itemData?.setAutoScrollEnabled(false)
                target.stopAutoScroll()
            }
            1 -> {
                target as CartFragmentViewModel
                // The value must be a CommonsEvent. If its payload is not CartRefreshPageData, the
                // safe cast yields null and null postback params are passed on before the refresh.
                val event = value as CommonsEvent
                val data: Any? = event.data
                val actionableData: CartRefreshPageData? =
                    (data as? CartRefreshPageData)
                target.cartRepo.updateAdditionalPostbackParams(actionableData?.additionalPostbackParams)
                GoldCartHelper.Companion.refreshCart(target, false, 3)
            }
            2 -> {
                // The target is a plain callback here, and the emitted position, possibly null, is
                // forwarded to it unchanged.
                target as (Int?) -> Unit
                val position: Int? = value as Int?
                target.invoke(position)
            }
            3 -> {
                target as CartFragment
                val animatorData = value as DuplicateViewAnimatorData?
                if (animatorData?.shouldShowAnimation == true && target.cartViewModel?.shouldRefreshOnResume == true) {
                    target.animationHelper.animate(animatorData)
                    target.cartViewModel?.shouldRefreshOnResume = false
                }
            }
            4 -> {
                // The value is ignored; any emission triggers a refresh.
                target as CartFullPageFragment
                target.onRefreshRequested()
            }
            5 -> {
                target as CartOosRecommendationFragment
                // A null value is skipped entirely. Otherwise every adapter row is checked against
                // the updated value.
                value?.let {
                    target.adapter?.items?.forEachIndexed { index, item ->
                        when {
                            // For a horizontal row, each child is tested on its own. A match
                            // notifies the outer row with an ItemChangePayload carrying the
                            // child's index, so only that child needs rebinding. For example, a
                            // match at child 2 of row 5 gives notifyItemChanged(5,
                            // ItemChangePayload(2, value)).
                            item is HorizontalRvData -> {
                                item.horizontalListItems?.forEachIndexed {
                                        horizontalItemIndex, horizontalItem ->
                                    if (target.viewModel?.updateHelper?.shouldUpdateItem(
                                            horizontalItem,
                                            value) == true) {
                                        target.adapter?.notifyItemChanged(index, ItemChangePayload(horizontalItemIndex, value))
                                    }
                                }
                            }
                            // This is reached only for rows that are not HorizontalRvData. Those
                            // rows receive the raw value as their payload.
                            target.viewModel?.updateHelper?.shouldUpdateItem(item, value) == true -> {
                                target.adapter?.notifyItemChanged(index, value)
                            }
                        }
                    }
                }
            }
            6 -> {
                target as ChangeCustomizationFragment
                val helper = value as CustomizationHelperData
                // Data with a null or blank itemId is dropped without reaching the customization
                // view model.
                if (!helper.itemId.isNullOrBlank()) {
                    target.getCustomizationViewModel().handleCustomizationData(helper)
                }
            }
            7 -> {
                target as EDVCustomisationFragment
                val indexedData = value as EDVIndexedData<*>?
                if (indexedData != null && indexedData.index == target.pageIndex) {
                    target.adapter?.let { editedAdapter ->
                        (indexedData.data as Pair<*, *>).let {
                            editedAdapter.notifyItemChanged((it.first as Number).toInt(), it.second)
                        }
                    }
                }
            }
            8 -> {
                target as EDVFragment
                val initialTitle = value as String?
                target.view?.postDelayed(androidx.camera.camera2.internal.DispatchRunnable2(target, 26, initialTitle), 200)
            }
            9 -> {
                target as EDVReviewFragment
                val updatedList = value as List<UniversalRvData>?
                target.adapter?.setItems(updatedList ?: emptyList())
            }
            10 -> {
                (target as MenuCartActivity).onMenuCartEvent()
            }
            11 -> {
                target as MenuInteractionViewModel
                (value as Pair<Int, String>).let { target.onMenuEvent(it) }
            }
            12 -> {
                (target as MenuTabInteractionViewModel).let {
                    // A null value would fail the non-null cast, so this case expects every
                    // emission to carry category data.
                    it.onDynamicCartCategoryUpdate(value as DynamicCartCategoryData)
                }
            }
            13 -> {
                (target as PromoActivity).let {
                    val data = value as Pair<Intent, Int>
                    // The launch is skipped while the activity is finishing or destroyed, and the
                    // request is dropped rather than queued.
                    if (!it.isFinishing && !it.isDestroyed) {
                        it.startActivityForResult(data.first, data.second)
                    }
                }
            }
            14 -> {
                (target as CheckPhoneVerificationFragment).let {
                    val resource = value as Resource<*>?
                    if (resource == null) {
                        Toast.makeText(it.hostContext, ResourceHelper.getString(R.string.error_try_again), Toast.LENGTH_LONG).show()
                        it.rootView.findViewById<View>(R.id.progress_bar_container).visibility = View.GONE
                        return
                    } else when (resource.status) {
                        Resource.Status.LOADING -> {
                            val phone = it.phoneNumber
                            // The spinner is shown only when there is no usable stored number,
                            // meaning null or only characters at or below a space, or when the
                            // number has changed. Otherwise LOADING leaves the UI as it is.
                            if (phone == null || phone.trim { character -> character <= ' ' }.length < 1 || it.isPhoneChanged)
                                it.rootView.findViewById<View>(R.id.progress_bar_container).visibility = View.VISIBLE
                            else Unit
                        }
                        Resource.Status.ERROR -> {
                            val verificationResponse = resource.data as PhoneVerificationResponse?
                            val defaultMessage = ResourceHelper.getString(R.string.error_try_again)
                            // The server's message is preferred, and the generic error string is
                            // used when the response or its message is missing or empty.
                            val message = if (verificationResponse != null && !TextUtils.isEmpty(verificationResponse.message)) {
                                verificationResponse.message
                            } else {
                                defaultMessage
                            }
                            Toast.makeText(it.hostContext, message, Toast.LENGTH_LONG).show()
                            it.rootView.findViewById<View>(R.id.progress_bar_container).visibility = View.GONE
                        }
                        Resource.Status.SUCCESS -> {
                            val verificationResponse = resource.data as PhoneVerificationResponse?
                            it.rootView.findViewById<View>(R.id.progress_bar_container).visibility = View.GONE
                            if (verificationResponse != null) {
                                val phone = it.phoneNumber
                                // The same blank-or-changed test as LOADING decides whether to
                                // confirm. For an unchanged, already-stored number, success hides
                                // the spinner and does nothing more.
                                if (phone == null || phone.trim { character -> character <= ' ' }.length < 1 || it.isPhoneChanged) {
                                    val message = if (!TextUtils.isEmpty(verificationResponse.message)) {
                                        verificationResponse.message
                                    } else {
                                        ResourceHelper.getString(R.string.phone_verified)
                                    }
                                    Toast.makeText(it.hostContext, message, Toast.LENGTH_LONG).show()
                                    (it.hostContext as PersonalDetailsActivity).onPhoneVerified(it.verifiedPhone, it.verifiedCountryId)
                                    CartUtils.notifyPhoneVerified(it.hostContext)
                                }
                            }
                        }
                        else -> return
                    }
                }
            }
            15 -> {
                (target as AddressFieldVH).let {
                    // Both null and false count as false. True enables the field and hides the
                    // disabled overlay, while false disables the field and shows the overlay.
                    val showOptions = (value as Boolean?) == true
                    it.setFieldEnabled(showOptions)
                    it.binding?.disabledView?.visibility = if (showOptions) View.GONE else View.VISIBLE
                }
            }
            16 -> {
                target as OrderScheduleSelectorFragment
                // The value is ignored. Times are fetched again using the URL and post body from
                // the init model's action data, and the third argument is null.
                target.viewModel?.fetchSchedulingTimes(target.initModel?.actionData?.url,
                    target.initModel?.actionData?.postBody,
                    null)
            }
            17 -> {
                target as UserPreferenceBottomSheetFragment
                (value as HeaderData?)?.let {
                    ViewUtils2.setTextData(target.title, ZTextData.Companion.create(
                        35, it.title,
                        textColor = R.color.sushi_black))
                }
            }
            18 -> {
                target as ReferralScratchCardFragment
                // The value is ignored. A scroll listener built from the fragment is added to the
                // content list.
                with(target.contentRecyclerView) {
                    addOnScrollListener(ReferralScratchCardRvHelper(target))
                }
            }
            19 -> {
                target as DetailedScratchCardActivity
                val list = value as List<UniversalRvData>
                // An empty list hides the bottom card and leaves the adapter's current items in
                // place. A non-empty list shows the card and replaces the items.
                if (list.isEmpty()) {
                    target.binding.bottomCardView.visibility = View.GONE
                } else {
                    target.binding.bottomCardView.visibility = View.VISIBLE
                    target.adapter?.setItems(list)
                }
            }
            20 -> {
                target as AutoSuggestionTabsFragment
                // A default tab is chosen only when nothing is selected yet, so an existing user
                // selection is kept.
                if ((target.tabsViewModel?.selectedTab?.value as BaseTabSnippet?) == null) {
                    target.selectDefaultTab()
                }
            }
            21 -> {
                target as GenericFormBottomSheet
                (value as ButtonData?)?.let { data ->
                    data.size = data.size ?: "large"
                    data.type = data.type ?: "solid"
                    target.bottomButton.setButtonData(data, R.dimen.dimen_0)
                    // The button stays enabled unless isActionDisabled is exactly 1, so a null
                    // flag leaves it enabled.
                    target.bottomButton.isEnabled = data.isActionDisabled != 1
                } ?: kotlin.run {
                    // A null ButtonData hides the bottom button instead of clearing it.
                    target.bottomButton.visibility = View.GONE
                }
            }
            22 -> {
                target as FullScreenVideoPlayer2Activity
                (value as Int?)?.let { adjustMargins ->
                    target.rv.post(RecommendationRunnableDispatcher(target, 4, adjustMargins))
                }
            }
            23 -> {
                target as ZomatoAwardsFragment
                // The pending data is cleared before the reload that follows.
                target.pendingData = null
                val year2: String? = target.viewModel?.getCurrentSelection()?.year
                val yearCount: Int? = target.findYearPosition(year2)
                if (yearCount != null && target.adapter != null) {
                    // This removes the row just after the selected year's position. For example, a
                    // year at position 4 removes item 5. Nothing is removed when the year is not
                    // found or there is no adapter.
                    target.adapter?.removeItem(yearCount.toInt() + 1)
                }
                // Awards are reloaded for the current selection's type, id and year, which are
                // read again at this point.
                target.viewModel?.loadAwards(target.viewModel?.getCurrentSelection()?.type, target.viewModel?.getCurrentSelection()?.id, target.viewModel?.getCurrentSelection()?.year)
            }
            24 -> {
                (target as GiftCardBalanceActivity).let {
                    // The screen is restarted: the current intent is kept, the activity resolved
                    // from the target is finished, and the same intent is launched again. None of
                    // this happens while the activity is finishing or destroyed.
                    if (!it.isFinishing && !it.isDestroyed) {
                        val intent = it.intent
                        ViewUtils2.getValidActivity(target)?.finish()
                        it.startActivity(intent)
                    }
                }
            }
            25 -> {
                // A null value is passed through, and handling it is left to handleTabData.
                val data = value as TransactionTabsData?
                GiftCardBalanceFragment.handleTabData(data, target as GiftCardBalanceFragment)
            }
            26 -> {
                (target as GiftCardCustomisationFragment).let {
                    var pos = 0
                    // This finds the index of the first TextFieldType2Data row in the adapter,
                    // leaving the loop early through return@run. If no such row exists, or the
                    // adapter or its items are null, the result is -1.
                    val index = kotlin.run {
                        it.adapter?.items?.forEachIndexed { index, item ->
                            if (item is TextFieldType2Data) {
                                pos = index
                                return@run pos
                            }
                        }
                        -1
                    }
                    // Only the found text field row is rebound, not the whole list.
                    it.adapter?.notifyItemChanged(index)
                }
            }
            // The header, which may be null, is passed to the fragment as is.
            27 -> {
                (target as GiftCardLandingPageFragment).setHeaderData(
                    value as com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.HeaderData?)
            }
            // A null list is ignored and the current items are kept.
            28 -> {
                (target as GiftCardOrderSummaryFragment).let {
                    (value as ArrayList<UniversalRvData>?)?.let { list ->
                        it.adapter?.setItems(list)
                    }
                }
            }
            else -> {
                // Every case index not matched above ends here, so this branch requires a
                // NitroBookingSummaryActivity target.
                val nitroBookingSummaryActivity = target as NitroBookingSummaryActivity
                val extraParameterName = value as ImageTextSnippetDataType13?
                with(nitroBookingSummaryActivity.binding.snippetLayout) {
                    // The snippet layout is bound through a new ViewHolder on each emission, and a
                    // null value is passed to setData unchanged.
                    ZImageTextSnippetType13.ViewHolder(this).setData(
                        extraParameterName)
                    // The snippet and its separator are always made visible here, including when
                    // the value is null.
                    visibility = View.VISIBLE
                    nitroBookingSummaryActivity.snippetSeparator.visibility = View.VISIBLE
                    // The click listener receives the same data that was just bound, so clicks act
                    // on the latest emission.
                    setOnClickListener(ImageTextSnippetClickListener(nitroBookingSummaryActivity, extraParameterName))
                }
            }
        }
    }
}
