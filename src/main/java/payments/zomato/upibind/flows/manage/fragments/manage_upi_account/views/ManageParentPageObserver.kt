/*
 * Reacts to values from one of several observed streams, with the branch fixed by caseIndex at
 * construction and each branch casting the value to its own type. The largest branch turns a
 * generic mandate response into a page. It picks either a snippet list or an empty-state fragment,
 * maps the header title to a page type and cache key, and shows the page. It then fills the
 * footer, caches the header and footer under that key, and calls onPageLoaded last. Other branches
 * show the manage-UPI page, open a bottom sheet, forward an event, or dispatch an action item.
 * They share state through sharedViewModel.fetchPageCache and upiBaseInitModel.pageType.
 */
package payments.zomato.upibind.flows.manage.fragments.manage_upi_account.views

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.application.zomato.newRestaurant.viewholders.ButtonClickListener
import com.calvizo.calvizoCommonsKit.ui.snippets.type2.SnippetClickListener
import com.library.zomato.ordering.order.ordersummary.DispatchingClickListener
import com.library.zomato.ordering.utils.AppUtils
import com.library.zomato.ordering.utils.SnippetListBuilder
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.applyBottomOutlineClip
import com.zomato.ui.atomiclib.utils.dpToPxSystemInt
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.loadImageOrHide
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.lib.organisms.snippets.instructions.v1.ClickDispatcher
import payments.zomato.upibind.flows.manage.data.MandateGenericResponse
import payments.zomato.upibind.flows.manage.fragments.manage_upi_account.data.response.ManageUpiResponse
import payments.zomato.upibind.generic.bottomsheet.data.UpiGenericBottomSheetData
import payments.zomato.upibind.generic.emptystates.views.EmptyStateFragment
import payments.zomato.upibind.generic.views.fragments.snippetfrag.UpiSnippetData
import payments.zomato.upibind.generic.views.fragments.snippetfrag.UpiSnippetFragment
import payments.zomato.upibind.utils.UpiUtils

class ManageParentPageObserver(
    val parentFragment: ManageParentFragment,
    val caseIndex: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (caseIndex) {
            0 -> {
                parentFragment.sharedViewModel.onEventReceived()
            }
            1 -> {
                parentFragment.handleGenericBottomSheet(value as UpiGenericBottomSheetData)
            }
            2 -> {
                val response = value as MandateGenericResponse
                // This branch passes the fragment itself to updateHeader with 1, where the other
                // page branches pass null with 5.
                ManageParentFragment.updateHeader(parentFragment, response.header, parentFragment, 1)
                // Tracking
                AppUtils.crashLogger?.analyticsTracker()?.trackEvent(response, "page_success")
                val snippetItems = SnippetListBuilder.buildSnippetItemsWithDefaults(response.result, false)
                val pageFragment: Fragment
                // The snippet page needs both non-empty items and no emptyState. For example,
                // three items together with an emptyState still give the empty-state page. If
                // there are no items and no emptyState, EmptyStateFragment receives a null
                // init_model.
                if (snippetItems.isNotEmpty() && response.emptyState == null) {
                    val snippetData = UpiSnippetData(snippetItems)
                    pageFragment = UpiSnippetFragment()
                    pageFragment.arguments = Bundle().apply {
                        putSerializable("init_model", snippetData)
                    }
                } else {
                    val emptyState = response.emptyState
                    pageFragment = EmptyStateFragment()
                    pageFragment.arguments = Bundle().apply {
                        putSerializable("init_model", emptyState)
                    }
                }

                // The page title decides which page type and cache key this page uses
                val pageKey = when (response.header?.title?.text) {
                    "Autopay details" -> {
                        // Titles match exactly and are case-sensitive. A title such as "Autopay
                        // History", or a null header, goes to the else branch.
                        parentFragment.upiBaseInitModel?.pageType = ManagePageType.AUTOPAY_DETAIL
                        parentFragment.autopayDetailKey
                    }
                    "Autopay" -> {
                        parentFragment.upiBaseInitModel?.pageType = ManagePageType.AUTOPAY
                        parentFragment.autopayKey
                    }
                    "My Complaints" -> {
                        parentFragment.upiBaseInitModel?.pageType = ManagePageType.COMPLAINT_LIST
                        parentFragment.complaintListKey
                    }
                    "Autopay history" -> {
                        parentFragment.upiBaseInitModel?.pageType = ManagePageType.AUTOPAY_HISTORY
                        parentFragment.autopayHistoryKey
                    }
                    "Blocked UPI IDs" -> {
                        parentFragment.upiBaseInitModel?.pageType = ManagePageType.BLOCKED_UPI
                        parentFragment.blockedUpiKey
                    }
                    else -> {
                        // An unmatched title is treated as the autopay page and reuses autopayKey,
                        // so it shares that cache entry.
                        parentFragment.upiBaseInitModel?.pageType = ManagePageType.AUTOPAY
                        parentFragment.autopayKey
                    }
                }
                // The page is shown before the footer is filled. The same pageKey is used again
                // for the cache entry below.
                ManageParentFragment.showPage(parentFragment, pageFragment, pageKey)
                /**
                 * Footer
                 */
                response.footerData?.let { footerData ->
                    parentFragment.baseFooterView?.visibility = View.VISIBLE
                    // cornerRadius is given in dp. For example, 12 becomes 12dp in pixels; if it
                    // is absent, sushi_spacing_base is used.
                    parentFragment.baseFooterView.applyBottomOutlineClip(
                        footerData.cornerRadius?.dpToPxSystemInt()
                            ?: parentFragment.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                    )

                    // 1. Bottom Snippet
                    footerData.bottomSnippet?.let { snippetData ->
                        parentFragment.baseBottomSnippetView?.visibility = View.VISIBLE
                        parentFragment.bottomTitleView?.setTextData(snippetData.title)
                        parentFragment.bottomSubtitleView?.setTextData(snippetData.subtitle)

                        parentFragment.bottomLeftImageView?.apply {
                            loadImageOrHide(snippetData.leftImage, null)
                            // Width and height fall back separately. An image with width 24 and no
                            // height gets 24dp wide and size_28 tall.
                            layoutParams?.apply {
                                width = snippetData.leftImage?.width?.dpToPxSystemInt()
                                    ?: parentFragment.resources.getDimensionPixelOffset(R.dimen.size_40)
                                height = snippetData.leftImage?.height?.dpToPxSystemInt()
                                    ?: parentFragment.resources.getDimensionPixelOffset(R.dimen.size_28)
                            }
                        }

                        // If getColorFromData gives null for bgColor, the row falls back to
                        // sushi_white.
                        parentFragment.baseBottomSnippetView?.setBackgroundColor(
                            getColorFromData(
                                AppUtils.context,
                                snippetData.bgColor
                            ) ?: parentFragment.resources.getColor(
                                R.color.sushi_white
                            )
                        )

                        // The flag becomes true only when rightButton data exists and
                        // baseBottomSnippetView is non-null. The button then gets a
                        // SnippetClickListener and the whole row gets a ButtonClickListener. In
                        // every other case the right button is hidden, even if it already received
                        // button data.
                        var isListenerSet = false
                        snippetData.rightButton?.let { rightButtonData ->
                            parentFragment.bottomRightButton?.setButtonData(rightButtonData)

                            parentFragment.bottomRightButton?.setOnClickListener(
                                SnippetClickListener(snippetData, rightButtonData, parentFragment)
                            )

                            parentFragment.baseBottomSnippetView?.let { snippetView ->
                                snippetView.setOnClickListener(
                                    ButtonClickListener(snippetData, rightButtonData, parentFragment)
                                )
                                isListenerSet = true
                            }
                        }

                        if (!isListenerSet) {
                            parentFragment.bottomRightButton?.visibility = View.GONE
                        }
                    } ?: run {
                        // Without a bottom snippet, only the row is hidden; the rest of the footer
                        // is still filled.
                        parentFragment.baseBottomSnippetView?.visibility = View.GONE
                    }
                    // 2. Footer Button 1
                    var isCheckoutButtonListenerSet = false
                    footerData.checkoutButton?.let { buttonData ->
                        parentFragment.checkoutButtonView?.visibility = View.VISIBLE
                        parentFragment.checkoutButtonView?.setButtonData(buttonData)

                        // A value of exactly 1 keeps the button visible but not clickable, and the
                        // flag stops it from being hidden. Any other value, including null,
                        // attaches a DispatchingClickListener.
                        if (buttonData.isActionDisabled == 1) {
                            parentFragment.checkoutButtonView?.isClickable = false
                            isCheckoutButtonListenerSet = true
                        } else {
                            parentFragment.checkoutButtonView?.let { buttonView ->
                                buttonView.setOnClickListener(
                                    DispatchingClickListener(
                                        buttonData,
                                        25,
                                        parentFragment
                                    )
                                )
                                isCheckoutButtonListenerSet = true
                            }
                        }
                    }
                    // The button is hidden when there is no checkoutButton data or the button view
                    // is null.
                    if (!isCheckoutButtonListenerSet) {
                        parentFragment.checkoutButtonView?.visibility = View.GONE
                    }

                    // 3. Footer Button 2
                    var isCheckoutButton2ListenerSet = false
                    footerData.checkoutButton2?.let { buttonData ->
                        parentFragment.checkoutButton2View?.visibility = View.VISIBLE
                        // Any loading state is cleared before the new button data is applied.
                        parentFragment.checkoutButton2View?.setLoading(false)
                        parentFragment.checkoutButton2View?.setData(buttonData)

                        if (buttonData.isActionDisabled == 1) {
                            // When disabled, only the inner button is made unclickable, and no
                            // click listener is attached to the loader view.
                            parentFragment.checkoutButton2View?.let { loaderView ->
                                loaderView.button?.isClickable = false
                                isCheckoutButton2ListenerSet = true
                            }
                        } else {
                            parentFragment.checkoutButton2View?.let { loaderView ->
                                loaderView.setOnClickListener(
                                    ClickDispatcher(
                                        parentFragment,
                                        8,
                                        buttonData
                                    )
                                )
                                isCheckoutButton2ListenerSet = true
                            }
                        }
                    }

                    // This follows the same rule as the first button: no data or no view means the
                    // button is hidden.
                    if (!isCheckoutButton2ListenerSet) {
                        parentFragment.checkoutButton2View?.visibility = View.GONE
                    }

                    // The label is set on every footer update, even when bottomLabel is null.
                    parentFragment.bottomLabelView.setTextData(footerData.bottomLabel)

                } ?: run {
                    // Without footer data, only the container is hidden; its child views keep
                    // whatever state they had before.
                    parentFragment.baseFooterView?.visibility = View.GONE
                }
                // This branch caches the footer alongside the header, while the other page
                // branches store null for the footer.
                parentFragment.sharedViewModel.fetchPageCache.put(pageKey, Pair(response.header, response.footerData))
                // onPageLoaded runs only after the page has been shown and its cache entry
                // written.
                parentFragment.sharedViewModel.onPageLoaded()
            }
            3 -> {
                val response = value as ManageUpiResponse
                ManageParentFragment.updateHeader(parentFragment, response.header, null, 5)
                // Tracking
                AppUtils.crashLogger?.analyticsTracker()?.trackEvent(response, "page_success")
                // The header is cached before the page is shown, and the page type is set after.
                parentFragment.sharedViewModel.fetchPageCache.put(parentFragment.manageKey, Pair(response.header, null))

                val newFragment = ManageUpiFragment()
                newFragment.arguments = Bundle().apply {
                    putSerializable("init_model", response)
                }
                ManageParentFragment.showPage(parentFragment, newFragment, parentFragment.manageKey)
                parentFragment.upiBaseInitModel?.pageType = ManagePageType.MANAGE
            }
            else -> {
                val actionItemData = value as ActionItemData
                // The comparison ignores case only if the flag is true; here it is false, so only
                // an exact match opens the QR bottom sheet.
                if (actionItemData.actionType.equals("open_qr_generic_bottom_sheet", false)) {
                    parentFragment.openQrGenericBottomSheet(actionItemData)
                } else {
                    // The action runs only while the fragment is added and its activity is neither
                    // finishing nor destroyed; otherwise it is dropped without notice.
                    parentFragment.takeIf { it.isAdded }
                        ?.activity
                        ?.takeIf { !it.isFinishing && !it.isDestroyed }
                        ?.let { activity ->
                            UpiUtils.handleActionItemData(activity, actionItemData)
                        }
                }
            }
        }
    }
}
