/*
 * Carries out a gold action by branching on the runtime type of its action data. Alerts become
 * dialogs, auth actions gate a follow-up behind login, and plan-page actions log an event and open
 * the plan sheet. Deep links open a URL, refresh lists reload cart or menu, and buy results update
 * the plan; anything else opens the menu or calls the gold button handler. Most outcomes go
 * through the GoldCartHelper, so a null helper skips them, and the auth branch re-enters
 * handleGoldAction with its success action.
 */
package com.library.zomato.ordering.menucart.gold.helpers

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.application.zomato.R
import com.application.zomato.bookmarks.views.snippets.vr.ViewInflater
import com.application.zomato.login.DispatchingClickListener
import com.application.zomato.newRestaurant.viewholders.ButtonClickListener
import com.calvizo.calvizoCommonsKit.ui.snippets.type2.SnippetClickListener
import com.library.zomato.jumbo2.tables.JumboEventTable
import com.library.zomato.ordering.common.OrderCommonUtils
import com.library.zomato.ordering.data.pro.ProOrderBuyProResult
import com.library.zomato.ordering.loginless.LoginlessActivityInterface
import com.library.zomato.ordering.menucart.gold.data.GoldActionWithTrackingData
import com.library.zomato.ordering.menucart.gold.data.GoldPlanPageActionData
import com.library.zomato.ordering.menucart.gold.data.GoldPlanResult
import com.library.zomato.ordering.menucart.gold.views.GoldCartHelper
import com.library.zomato.ordering.menucart.gold.views.GoldPlanBottomSheetFragment
import com.library.zomato.ordering.utils.CartUtils
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.action.AuthActionData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.action.RefreshPagesData
import com.zomato.zdatakit.utils.ActivityRouter

object MenuCartGoldActionHelper {
    /**
     * @param context Pass an instance of LoginlessActivityInterface if Auth Screen will be shown.
     */
    fun handleGoldAction(
        context: Context?,
        goldCartHelper: GoldCartHelper?,
        goldDataWithTracking: GoldActionWithTrackingData
    ) {
        // Nothing is tracked or dispatched when the wrapper carries no data.
        val goldData = goldDataWithTracking.data ?: return
        // Tracking runs before any branch, so the re-entrant call from the auth branch also tracks
        // the success action's interaction id, if it has one.
        goldData.actionItemData?.interactionId?.let {
            OrderCommonUtils.trackInteraction(it)
        }
        // Smart-casts the action data per branch; a null value matches no type and reaches the
        // final else.
        when (val actionData = goldData.actionItemData?.actionData) {
            is AlertActionData -> {
                (goldData.actionItemData?.actionData as? AlertActionData)?.let { goldAlertData ->
                    val replaceText = ListUtils.getDisplayText(goldData.replaceWithText)
                    // Both listeners are built from the original alert data, not the text-replaced
                    // copy below.
                    val dialogActionPositiveAction =
                        SnippetClickListener(goldAlertData, 3, goldCartHelper, goldData)
                    val dialogActionCancelAction =
                        ButtonClickListener(goldAlertData, 5, goldCartHelper, goldData)
                    // Copies the alert with every "@@" in title and message replaced by the
                    // display text of replaceWithText; image and both action items pass through
                    // unchanged.
                    val dialogData = AlertActionData(
                        title = goldAlertData.title?.replace("@@", replaceText),
                        message = goldAlertData.message?.replace("@@", replaceText),
                        image = goldAlertData.image,
                        postivedialogActionItem = goldAlertData.postivedialogActionItem,
                        negativedialogActionItem = goldAlertData.negativedialogActionItem
                    )
                    // A negative action item selects the two-button confirmation dialog; without
                    // one, a single-button dialog is built from a custom layout. Both paths do
                    // nothing when context is null.
                    if (dialogData.negativedialogActionItem != null) {
                        context?.let {
                            val confirmationDialog = ZCustomDialog.AtomicConfirmationDialog(it)
                            confirmationDialog.message = dialogData.message
                            confirmationDialog.title = dialogData.title
                            // Button labels fall back to the shared ok and cancel string resources
                            // when the action item has no text.
                            confirmationDialog.positiveText =
                                dialogData.postivedialogActionItem?.text ?: ResourceHelper.getString(R.string.small_ok)
                            if (dialogData.negativedialogActionItem != null) {
                                confirmationDialog.negativeText =
                                    dialogData.negativedialogActionItem?.text ?: ResourceHelper.getString(R.string.cancel)
                            }
                            // The positive button runs SnippetClickListener and the negative one
                            // ButtonClickListener, each followed by dismissal inside
                            // GoldDialogClickListener.
                            confirmationDialog.listener = GoldDialogClickListener(
                                dialogActionPositiveAction,
                                dialogActionCancelAction
                            )
                            confirmationDialog.show().setCancelable(true)
                        }
                    } else {
                        context?.let { context ->
                            val alertDialog = AlertDialog.Builder(context)
                            val dialogView =
                                LayoutInflater.from(context).inflate(R.layout.layout_gold_dialog, null, false)
                            alertDialog.setView(dialogView)
                            val actionButton =
                                dialogView.findViewById<ZTextView>(R.id.action_button)
                            // Title and message views are hidden when their text is null, while
                            // the action button's text is set directly.
                            ViewUtils2.setTextOrHide(dialogView.findViewById(R.id.title), dialogData.title)
                            ViewUtils2.setTextOrHide(dialogView.findViewById(R.id.message), dialogData.message)
                            actionButton.text = dialogData.postivedialogActionItem?.text
                            // The rounded background is drawn on the layout's root view with the
                            // shared corner radius and background color.
                            ViewUtils.applyRoundedBackground(
                                ResourceHelper.getDimen(R.dimen.sushi_corner_radius),
                                ResourceHelper.getColor(R.color.z_color_background),
                                (dialogView.findViewById(R.id.root))
                            )
                            val dialog = alertDialog.create()
                            dialog.window?.let {
                                ViewInflater.setWindowFlags(0, it)
                            }
                            dialog.show()
                            // The listener is attached after show(), handing over the created
                            // dialog together with the same positive listener the confirmation
                            // path uses.
                            actionButton.setOnClickListener(DispatchingClickListener(dialogActionPositiveAction, 18, dialog))
                        }
                    }
                }
            }
            is AuthActionData -> {
                goldDataWithTracking.data?.let { goldDataForAuth ->
                    (
                        goldDataForAuth.actionItemData?.actionData
                            as? AuthActionData
                        )?.let { authActionData ->
                        val successAction = authActionData.successAction
                        // runs the success action once the user is logged in
                        val postLoginLambda: () -> Unit = {
                            successAction?.let {
                                // Re-enters with the success action as the new action item,
                                // keeping source and tracking fields; a success action holding
                                // GoldPlanPageActionData, for instance, then runs the plan-page
                                // branch.
                                handleGoldAction(
                                    context,
                                    goldCartHelper,
                                    goldDataWithTracking.copy(data = goldDataForAuth.copy(actionItemData = it))
                                )
                            }
                        }

                        // Logged-in users run the follow-up at once; otherwise it is passed to
                        // login as the success callback, and nothing happens if the context does
                        // not implement LoginlessActivityInterface.
                        if (CartUtils.isLoggedIn()) {
                            postLoginLambda.invoke()
                        } else {
                            (context as? LoginlessActivityInterface)?.login({ postLoginLambda() }, null)
                        }
                    }
                }
            }
            is GoldPlanPageActionData -> {
                goldDataWithTracking.data?.let { goldDataForPlanPage ->
                    val eventId = goldDataWithTracking.resId
                    val userGold = goldDataWithTracking.userGold
                    val entryType = goldDataForPlanPage.source
                    // The event records resId as the event id and userGold as "1" or "0".
                    JumboEventTable.AnalyticsEventBuilder().apply {
                        eventName = "O2GoldPlanPageClicked"
                        this.eventId = eventId.toString()
                        eventUserGold = if (userGold) "1" else "0"
                        // Source 0, 1 and 8 map to "menu", 2, 7 and 9 to "cart", and any other
                        // value to an empty tag.
                        this.sourceTag = when (entryType) {
                            0, 1 -> "menu"
                            2, 7 -> "cart"
                            8 -> "menu"
                            9 -> "cart"
                            else -> ""
                        }
                    }.send()

                    (goldDataForPlanPage.actionItemData?.actionData as? GoldPlanPageActionData)?.let {
                        // The sheet is opened with the cast plan-page data and the item's source;
                        // skipped when goldCartHelper is null.
                        goldCartHelper?.openGoldPlanPage(GoldPlanBottomSheetFragment.InitModel(it, true, goldDataForPlanPage.source))
                    }
                }
            }
            is DeeplinkActionData -> {
                // actionData is already smart-cast to DeeplinkActionData, so its url is read
                // directly.
                context?.let { ActivityRouter.openUrl(it, actionData.url, null) }
            }
            is ArrayList<*> -> {
                // Only RefreshPagesData entries act; other entries, and refresh types other than
                // "cart" or "menu", are ignored. A list holding both types refreshes both, in list
                // order.
                actionData.forEach {
                    when (it) {
                        is RefreshPagesData -> {
                            when (it.refreshPageType) {
                                "cart" -> goldCartHelper?.refreshCart()
                                "menu" -> goldCartHelper?.refreshMenu()
                                else -> {
                                }
                            }
                        }
                    }
                }
            }
            is ProOrderBuyProResult -> {
                // A missing planId becomes 0 and a missing planCost 0.0, the Float cost widened to
                // Double for GoldPlanResult.
                goldCartHelper?.updateGoldPlan(
                    GoldPlanResult(
                        actionData.planId ?: 0,
                        (actionData.planCost ?: 0f).toDouble(),
                        actionData.popupId,
                        actionData.source
                    )
                )
            }
            else -> if (goldData.actionItemData?.actionType == "open_menu_page")
                // Reached for null or unmatched action data: actionType "open_menu_page" opens the
                // menu, and any other type passes the source to onGoldActionButtonClicked.
                goldCartHelper?.openMenuPage()
            else goldCartHelper?.onGoldActionButtonClicked(goldData.source)
        }
    }
}
