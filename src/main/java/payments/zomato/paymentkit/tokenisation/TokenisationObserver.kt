/*
 * One Observer class serves several unrelated LiveData sources. It picks its behaviour by index
 * and casts target to the type that index expects. Index 0 shows a toast on a
 * CardTokenisationFragment, 1 turns a network Resource into list rows for
 * CardTokenisationViewModel, 2 revalidates a TopUpWalletViewModel, 3 and 4 switch loading views on
 * UPI form and bottom sheet screens, and any other index hands an action to ZWalletUtil. Index and
 * target must be paired correctly at construction, or the first change fails with a
 * ClassCastException.
 */
package payments.zomato.paymentkit.tokenisation

import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.application.zomato.R
import com.zomato.ui.atomiclib.data.action.ActionItemData

import payments.zomato.network.Resource
import payments.zomato.paymentkit.cards.utils.CardUtils
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.ExtraData
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionType
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderData
import payments.zomato.paymentkit.topupwallet.viewmodel.TopUpWalletViewModel
import payments.zomato.upibind.flows.manage.fragments.form.UpiGenericFormFragment
import payments.zomato.upibind.generic.bottomsheet.UpiGenericBottomSheet
import payments.zomato.wallet.commons.utils.ZWalletUtil
import payments.zomato.wallet.userdetails.view.ZWalletPollingFragment
import com.zomato.crystal.data.CrystalUtils

class TokenisationObserver(val target: Any, val index: Int) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        when (index) {
            0 -> {
                showToast(it)
            }

            1 -> {
                processResponse(it)
            }

            2 -> {
                (target as TopUpWalletViewModel).validateAmount()
            }

            3 -> {
                // The value is cast to a non-null Boolean, so a null value throws here. True shows
                // loading, and false shows the error state.
                if (it as Boolean) {
                    (target as UpiGenericFormFragment).noContentView?.setLoadingState()
                } else {
                    (target as UpiGenericFormFragment).noContentView?.let { view ->
                        view.setErrorState(view.context)
                    }
                }
            }

            4 -> {
                val bottomSheet = target as UpiGenericBottomSheet
                // True hides the list with INVISIBLE, which keeps its space, and shows the
                // overlay. False shows the list again and removes the overlay with GONE.
                if (it as Boolean) {
                    bottomSheet.recyclerView?.visibility = View.INVISIBLE
                    bottomSheet.overlayView?.visibility = View.VISIBLE
                } else {
                    bottomSheet.recyclerView?.visibility = View.VISIBLE
                    bottomSheet.overlayView?.visibility = View.GONE
                }
            }

            else -> {
                // Reached for every index other than 0 to 4, and expects an ActionItemData with a
                // ZWalletPollingFragment target. Nothing runs if the fragment has no context.
                val actionData = it as ActionItemData
                (target as ZWalletPollingFragment).context?.let { context ->
                    ZWalletUtil.handleAction(
                        context,
                        actionData
                    )
                    // The action is handled first in every case; only this action type then closes
                    // the hosting activity.
                    if (actionData.actionType == "add_money_payments_page") {
                        target.activity?.finish()
                    }
                }
            }
        }
    }

    private fun showToast(value: Any?) {
        // Any non-String value fails this cast.
        val message: String? = value as String?
        (target as CardTokenisationFragment).activity?.let {
            // No toast is shown when the activity is finishing or destroyed, so late values from a
            // closing screen are dropped.
            if (!it.isFinishing and !it.isDestroyed) {
                Toast.makeText(it, message, Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun processResponse(value: Any?) {
        val viewModel = target as CardTokenisationViewModel
        val resource = value as Resource<*>
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                // SUCCESS needs non-null data, and null data throws here. If the response status
                // is not "success", the whole block is skipped and showMessage gets the response
                // message and popup.
                val response = resource.data!! as CardTokenisationResponse
                (if (response.status == "success") response else null)?.let { tokenisationResponse ->
                    viewModel.isLoading.postValue(false)
                    // Rows are gathered in display order: the optional info snippet, then the
                    // optional header, then one row per card.
                    val itemDataList = ArrayList<TokenisationItem>()
                    // The info snippet takes id 0, so a following header gets id 1
                    var headerId = 0L
                    tokenisationResponse.infoSnippetData?.let { infoSnippetData ->
                        infoSnippetData.shouldShowBorder = true
                        itemDataList.add(
                            TokenisationItem.InfoSnippetItem(
                                InfoSnippetData(
                                    title = infoSnippetData.title,
                                    subtitles = infoSnippetData.subtitles,
                                    shouldShowBorder = infoSnippetData.shouldShowBorder,
                                    id = 0L
                                )
                            )
                        )
                        headerId = 1L
                    }
                    tokenisationResponse.cardsData?.apply {
                        title?.let { title ->
                            val headerData = TextHeaderData(
                                headerId,
                                text = title,
                                textStyle = R.style.PaymentsTextAppearance_Payments_Bold_NineteenSp,
                                titleColor = viewModel.contextHolder.weakContext.get()
                                    ?.let { context -> ContextCompat.getColor(context, R.color.sushi_black) },
                                showHeaderBorder = true
                            )
                            itemDataList.add(TokenisationItem.TextHeaderItem(headerData))
                        }
                        // Cards keep the response order, and entries without a card are dropped. A
                        // card is selectable only when its status is 1, and its cardId becomes the
                        // row id.
                        items?.forEachIndexed { _, cardData ->
                            cardData.card?.let { card ->
                                val option = PaymentOption(
                                    id = card.cardId.toLong(),
                                    iconUrl = card.imageUrl,
                                    title = card.cardName,
                                    subtitle = card.subtitle,
                                    footer = card.subtitleColor,
                                    subtitleText = card.description,
                                    footerLabel = card.descriptionColor,
                                    isSaved = null,
                                    isSelectable = card.status == 1,
                                    paymentOptionType = PaymentOptionType.CARD,
                                    isSelected = false,
                                    paymentMethodType = "",
                                    optionObject = card,
                                    subtype = "",
                                    extraData = ExtraData(
                                        true,
                                        tokenisationInfoData = card.tokenisationInfoData()
                                    )
                                )
                                itemDataList.add(
                                    TokenisationItem.PaymentOptionItem(option)
                                )
                            }
                        }
                    }
                    // The list is posted even when nothing was built; a response with no snippet,
                    // title or cards posts an empty list.
                    viewModel.itemsData.postValue(itemDataList)
                    tokenisationResponse.headerData?.let {
                        viewModel.headerData.postValue(it)
                    }
                    // Tracking maps over every item's card, including null ones, unlike the row
                    // loop, which skips them.
                    CrystalUtils.trackEvent(
                        "SDKVerificationScreenLoaded",
                        CardUtils.getCardIdsForTracking(tokenisationResponse.cardsData?.items?.map {
                            it.card
                        }),
                        CardUtils.getCardDetailsForTracking(tokenisationResponse.cardsData?.items?.map {
                            it.card
                        }),
                        flowType = "deeplink"
                    )
                    // Unit keeps the let result non-null, so the elvis runs only for a status
                    // other than "success" and never because of this block's last value.
                    Unit
                } ?: viewModel.showMessage(response.message, response.popup)
            }

            Resource.Status.ERROR -> {
                // The resource's own message wins. The response message is used only when that
                // message is null, and the data itself may be null.
                val message = resource.message ?: (resource.data as CardTokenisationResponse?)?.message
                viewModel.showMessage(message, null)
            }

            Resource.Status.LOADING -> {
                // LOADING sets both flags. In this class only isLoading is set back, to false, on
                // a successful response.
                viewModel.loaderVisible.postValue(true)
                viewModel.isLoading.postValue(true)
            }

            else -> {
            }
        }
    }

}
