/*
 * Carries out GoldCartViewModel's navigation and UI requests against GoldCartFragment, and lets
 * the span grid layout manager look up items by position. onPlanSelected rebuilds the adapter list
 * around the plan section and posts a CartDeferredTask to scroll the plan row. onCartDataLoaded
 * replaces the list with curated data and restores form text from the view model.
 * updatePaymentStatus marks the repository's live data as loading, starts the status request and
 * observes that live data with a CartChangeObserver.
 */
package com.application.zomato.gold.newgold.cart.views

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.application.zomato.app.uikit.resolveActionItem
import com.application.zomato.feedingindia.cartPage.domain.CartChangeObserver
import com.application.zomato.gold.newgold.cart.models.GoldCartData
import com.application.zomato.gold.newgold.cart.repositories.PostPaymentCallback
import com.application.zomato.gold.newgold.cart.viewmodels.GoldCartViewModel
import com.application.zomato.red.thankyoupage.GoldThankYouActivity
import com.application.zomato.red.thankyoupage.GoldThankYouModel
import com.library.zomato.ordering.dine.commons.snippets.loaderVR.ZDineLoaderData
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.events.EventBus
import com.zomato.commons.network.Resource
import com.zomato.crystal.data.CanonicalKeyProvider
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.appendItems
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.form.type1.ZFormSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.planwidget.type3.PlanSnippetDataType3State
import com.zomato.ui.lib.organisms.snippets.planwidget.type3.PlanWidgetSnippetDataType3
import com.zomato.zdatakit.utils.ActivityRouter

class CartViewModelListener(val cartFragment: GoldCartFragment) : GoldCartViewModel.CartNavigator,
    SpanLayoutConfigGridLayoutManager.SpanItemSource {

    override fun getContext(): FragmentActivity? {
        return cartFragment.activity
    }

    /**
     * Does nothing when the fragment has no activity.
     */
    override fun showToast(duration: Int, message: String?) {
        cartFragment.activity?.let { activity ->
            Toast.makeText(activity, message, duration).show()
        }
    }

    /**
     * Scans the adapter items for the plan section. That section is either standalone
     * PlanWidgetSnippetDataType3 rows or the first HorizontalRvData whose first child is such a
     * plan. It starts at the preceding row when that row is a ZTextViewItemRendererData title,
     * otherwise at the first plan. Example: [banner, title, plan, plan, footer] gives start 1, end
     * 3 and the new list [title, plan, plan, loader].
     */
    override fun onPlanSelected(v: View, selectedPlan: PlanWidgetSnippetDataType3) {

        val currentData = cartFragment.curator
        val list = cartFragment.getAdapter().items

        var planSectionStart = -1
        var planSectionEnd = -1

        val newList = ArrayList<UniversalRvData>()

        for ((index, item) in list.withIndex()) {

            if (item is HorizontalRvData) {

                val horizontalListItems = item.horizontalListItems

                val firstPlanInSection =
                    horizontalListItems?.getOrNull(0)

                if (firstPlanInSection is PlanWidgetSnippetDataType3) {

                    if (planSectionStart == -1) {

                        planSectionStart = index - 1

                        val titleItem = list.getOrNull(planSectionStart)

                        if (titleItem is ZTextViewItemRendererData) {
                            newList.add(titleItem)
                        } else {
                            planSectionStart = index
                        }
                    }

                    horizontalListItems?.forEach { childItem ->

                        if (childItem is PlanWidgetSnippetDataType3) {

                            // Plans whose id matches the selected one become SELECTED and the rest
                            // UNSELECTED. For a match, the row's pending scroll position is also
                            // cleared.
                            val state =
                                if (childItem.id == selectedPlan.id) {
                                    item.scrollData.scrollToPos = null
                                    PlanSnippetDataType3State.SELECTED
                                } else {
                                    PlanSnippetDataType3State.UNSELECTED
                                }

                            childItem.state = state
                        }
                    }

                    newList.add(item)
                    planSectionEnd = index

                    // Only the first horizontal plan row is taken; items after it, including other
                    // plan rows, are never scanned.
                    break
                }
            }

            if (item is PlanWidgetSnippetDataType3) {

                if (planSectionStart == -1) {

                    planSectionStart = index - 1

                    val titleItem = list.getOrNull(planSectionStart)

                    if (titleItem is ZTextViewItemRendererData) {
                        newList.add(titleItem)
                    } else {
                        planSectionStart = index
                    }
                }

                val state =
                    if (item.id == selectedPlan.id) {
                        PlanSnippetDataType3State.SELECTED
                    } else {
                        PlanSnippetDataType3State.UNSELECTED
                    }

                item.state = state
                newList.add(item)
                planSectionEnd = index
            }
        }

        // A loader built from the section bounds closes the list. When no plan is found, both
        // bounds stay -1 and the list holds only the loader.
        newList.add(
            ZDineLoaderData(
                currentData.loaderDataFactory.create(
                    planSectionStart,
                    planSectionEnd
                )
            )
        )

        // The adapter is cleared and refilled with newList alone, so rows outside the plan
        // section, like the banner in the example, leave the list.
        cartFragment.getAdapter().clearItems()
        cartFragment.getAdapter().appendItems(newList)

        newList.forEachIndexed { position, item ->

            if (item is HorizontalRvData) {

                // Only the first HorizontalRvData in the new list gets a horizontal-scroll task.
                // post defers it to a later turn of the view's message queue, and the return ends
                // the method right after.
                cartFragment.binding?.recyclerView?.post(
                    CartDeferredTask(
                        v,
                        cartFragment,
                        position
                    )
                )

                return
            }
        }
    }

    override fun openActivityForResult(requestCode: Int, intent: Intent?) {

        // The launch is skipped when the activity is invalid; any result is delivered to the
        // fragment's onActivityResult.
        if (!ActivityRouter.isActivityInvalid(cartFragment.activity)) {
            cartFragment.startActivityForResult(intent, requestCode)
        }
    }

    override fun showProgress(z: Boolean) {

        // Progress changes are dropped unless the fragment is attached and its activity is neither
        // finishing nor destroyed.
        if (!cartFragment.isAdded) return

        val activity =
            cartFragment.activity ?: return

        if (!activity.isFinishing &&
            !activity.isDestroyed
        ) {
            cartFragment.showProgress(z)
        }
    }

    override fun showAlertDialog(
        title: String,
        message: String?,
        positiveAction: ButtonData?,
        negativeAction: ButtonData?
    ) {
        cartFragment.showAlertDialog(
            title,
            message,
            positiveAction,
            negativeAction
        )
    }

    override fun updatePaymentStatus(
        orderID: String,
        status: String,
        paytmRequest: String?
    ) {
        val repository = cartFragment.getViewModel().repository

        // Live data is set to loading before the request is enqueued, so an observer sees the
        // loading state first.
        repository.paymentStatusLiveData.value = Resource.loading()

        repository.service
            .postPaymentStatus(
                orderID,
                status,
                paytmRequest
            )
            .enqueue(PostPaymentCallback(repository, orderID, status, paytmRequest))

        val paymentStatusLiveData = repository.paymentStatusLiveData

        // The observer is added only when none is registered, so repeated calls do not stack
        // observers.
        if (!paymentStatusLiveData.hasObservers()) {
            // The observer is bound to the fragment's lifecycle, so LiveData removes it when the
            // fragment is destroyed. A later call keeps the observer created with the earlier
            // order id.
            paymentStatusLiveData.observe(
                cartFragment,
                CartChangeObserver(cartFragment, 1, orderID)
            )
        }
    }

    /**
     * Lets the span layout manager read the adapter item at a position.
     */
    override fun getItemAtPosition(position: Int): Any? {
        return cartFragment.getAdapter().getItem(position)
    }

    override fun openThankYouPage(
        model: GoldThankYouModel?,
        resetCta: ActionItemData?
    ) {

        val activity =
            cartFragment.activity ?: return

        // The event is posted before any navigation, and not at all when the activity is gone.
        val commonsEvent =
            CommonsEvent(
                CanonicalKeyProvider.instance,
                null
            )

        EventBus.post(commonsEvent)

        // With a reset action the activity stays open and the action is resolved. Otherwise the
        // thank-you page opens and the current activity finishes.
        if (resetCta != null) {

            resolveActionItem(
                activity,
                resetCta,
                null
            )

        } else {

            GoldThankYouActivity.start(
                activity,
                model,
                null,
                null
            )

            activity.finish()
        }
    }

    override fun onCartDataLoaded(
        data: GoldCartData?,
        forceRefresh: Boolean
    ) {

        // The curated list replaces the adapter items. Then the first form snippet, if any, gets
        // its added text back from the view model's form state, or empty text when none is stored,
        // and only that row is redrawn.
        val newList =
            cartFragment.curator.curateItems(data)

        cartFragment.getAdapter().setItems(
            newList,
            true
        )

        val snippetIndex =
            cartFragment.getViewModel()
                .navigator
                .getAdapter()
                .items
                .indexOfFirst {
                    it is ZFormSnippetDataType1
                }

        if (snippetIndex != -1) {

            val formSnippet =
                cartFragment.getViewModel()
                    .navigator
                    .getAdapter()
                    .getItem(snippetIndex)
                        as? ZFormSnippetDataType1

            formSnippet?.let {

                it.addedText =
                    cartFragment.getViewModel()
                        .formState
                        .addedText ?: ""

                cartFragment.getViewModel()
                    .navigator
                    .getAdapter()
                    .notifyItemChanged(snippetIndex)
            }
        }
    }

    override fun refreshPage() {
        cartFragment.refreshPage()
    }

    override fun getAdapter(): UniversalAdapter {
        return cartFragment.getAdapter()
    }
}
