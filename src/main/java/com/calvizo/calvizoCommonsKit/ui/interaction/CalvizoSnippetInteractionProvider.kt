package com.calvizo.calvizoCommonsKit.ui.interaction

import com.calvizo.calvizoCommonsKit.base.interaction.ClickActionEventHandler
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.deserializer.CalvizoGenericActionData
import com.calvizo.calvizoCommonsKit.base.data.CancelOrderTimerData
import com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.items.base.interaction.CompoundButtonInteraction
import com.calvizo.calvizoCommonsKit.base.interaction.BaseProductInteraction
import com.calvizo.calvizoCommonsKit.base.interaction.constants.CalvizoInteractionSources
import com.calvizo.calvizoCommonsKit.base.rv.interfaces.ActivityHandler
import com.calvizo.calvizoCommonsKit.models.base.BaseProductCardData
import com.calvizo.calvizoCommonsKit.ui.snippets.instructionListSnippet.InstructionListInteraction
import com.calvizo.calvizoCommonsKit.ui.snippets.type1.CrystalSnippetType1Interaction
import com.calvizo.calvizoCommonsKit.ui.snippets.type2.CrystalSnippetType2Interaction
import com.calvizo.calvizoCommonsKit.ui.snippets.type6.CrystalSnippetDataType6
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartBillItem.data.CartBillItemData
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartBillItem.viewholders.CartBillItemVH
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartOrderItem.CartOrderItemData
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartOrderItem.CartOrderItemListener
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCreditsStrip.CreditsStripListener
import com.calvizo.calvizoCommonsKit.ui.snippets.ridertip.RiderTipInteraction
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartPromoStrip.CartPromoStripData
import com.calvizo.calvizoCommonsKit.ui.snippets.typePromoCard.PromoCardData
import com.calvizo.calvizoCommonsKit.ui.snippets.typePromoCard.PromoCardVH
import com.calvizo.calvizoCommonsKit.ui.snippets.typePromoInput.PromoInputData
import com.calvizo.calvizoCommonsKit.ui.snippets.typePromoInput.PromoInputView
import com.calvizo.calvizoCommonsKit.ui.snippets.typeheader.ImageTextSnippetDataTypeHeader
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.radiobutton.type3.ZRadioButton3Data
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.organisms.snippets.crystal.type2.CrystalSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.PdpCartItemActionData
import com.daldelia.quickdelivery.QuickDeliveryLib
import com.daldelia.quickdelivery.base.action.ActionManager
import com.daldelia.quickdelivery.base.action.blinkitaction.CalvizoModifyCartActionData
import com.daldelia.quickdelivery.service.database.cart.CartDbItem
import java.lang.ref.WeakReference

/**
 * Receives the taps of every snippet on a quick-delivery screen. [source] names the screen. The
 * default handlers run the click action a snippet carries; screens extend this class and override
 * the taps they treat differently. The activity is held weakly between [initActivity] and
 * [clearActivity], so a destroyed screen is never kept alive.
 */
open class CalvizoSnippetInteractionProvider(val source: CalvizoInteractionSources) : ActivityHandler,
    ClickActionEventHandler,
    BaseProductInteraction,
    CrystalSnippetType1Interaction,
    CrystalSnippetType2Interaction,
    InstructionListInteraction,
    CartOrderItemListener,
    CreditsStripListener,
    RiderTipInteraction,
    CompoundButtonInteraction,
    PromoCardVH.PromoCardInteraction,
    PromoInputView.PromoInputListener,
    CartBillItemVH.TooltipClickListener {

    private var activityReference: WeakReference<FragmentActivity>? = null

    /** The screen's activity, or null before initActivity or once it is gone. */
    private val hostActivity: FragmentActivity?
        get() = activityReference?.get()?.takeUnless { it.isFinishing || it.isDestroyed }

    override fun initActivity(activity: FragmentActivity) {
        activityReference = WeakReference(activity)
    }

    override fun clearActivity() {
        activityReference = null
    }

    /**
     * Runs a click action. A deeplink opens its url in the matching screen; other action types,
     * a null action or a missing activity do nothing.
     */
    override fun handleClickActionEvent(actionItemData: ActionItemData?) {
        val url = (actionItemData?.actionData as? DeeplinkActionData)?.url
        if (url.isNullOrBlank()) return
        val currentActivity = hostActivity ?: return
        try {
            currentActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            // No screen handles this link; the tap is dropped.
        }
    }

    open fun onActionItemClicked(actionItemData: ActionItemData, isSuccess: Boolean) {
        handleClickActionEvent(actionItemData)
    }

    /**
     * Opening a card runs its link; a product card whose click action is its cart line (no link)
     * opens the product's page.
     */
    override fun onTypeBaseProductCardClicked(data: BaseProductCardData?) {
        val productId = data?.parentProduct?.productId
        if ((data?.clickAction?.actionData as? DeeplinkActionData)?.url.isNullOrBlank() && productId != null) {
            ActionManager.performAction(hostActivity ?: return, ActionItemData(actionData = PdpCartItemActionData(CartDbItem(productId))))
        } else {
            handleClickActionEvent(data?.clickAction)
        }
    }

    /** A card's "+" puts one more unit of its product in the cart (the modify-cart action). */
    override fun onTypeBaseProductCardProductAdded(snippetData: BaseProductCardData?, actionList: List<CalvizoGenericActionData>?) {
        changeCartQuantity(snippetData, 1)
    }

    /** A card's "-" takes one unit of its product out of the cart; its line goes at zero. */
    override fun onTypeBaseProductCardProductRemoved(snippetData: BaseProductCardData?, actionList: List<CalvizoGenericActionData>?) {
        changeCartQuantity(snippetData, -1)
    }

    /** Sets the product's cart line to its quantity plus [change], and the card's stepper to it. */
    private fun changeCartQuantity(data: BaseProductCardData?, change: Int) {
        val product = data?.parentProduct
        val productId = product?.productId ?: data?.identificationData?.id?.toIntOrNull() ?: return
        val quantity = (QuickDeliveryLib.getCartManager().getItemQuantity(productId) + change).coerceAtLeast(0)
        val line = CartDbItem(productId, null, product?.price, quantity)
        val modify = if (quantity > 0) CalvizoModifyCartActionData("add", CalvizoModifyCartActionData.Payload(line, null, null))
        else CalvizoModifyCartActionData("delete", CalvizoModifyCartActionData.Payload(null, null, listOf(line)))
        ActionManager.performAction(hostActivity, ActionItemData(actionData = modify))
        data?.stepperData?.quantity = quantity
    }

    override fun onTypeBaseProductCardDisabledProductAdded(data: BaseProductCardData?) {}

    /** Screens send the notify-me request; the base does nothing. */
    override fun onTypeBaseProductCardNotifyMeClicked(data: BaseProductCardData?) {}

    /** A cart row's stepper runs the row's add or remove action. */
    override fun onTypeProductCardProductAdded(snippetData: CartOrderItemData?) {
        handleClickActionEvent(snippetData?.addCta)
    }

    override fun onTypeProductCardProductRemoved(snippetData: CartOrderItemData?) {
        handleClickActionEvent(snippetData?.removeCta)
    }

    override fun onTypeProductCardDisabledProductAdded(snippetData: CartOrderItemData?) {}

    /** Screens send the notify-me request; the base does nothing. */
    override fun onTypeProductCardNotifyMeClicked(data: CartOrderItemData?) {}

    /** Screens that show print orders clear them; the base does nothing. */
    override fun onDeletePrintClicked(snippetData: CartOrderItemData?) {}

    open fun onRadioButtonSnippet3ButtonClicked(data: ZRadioButton3Data?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onCreditsCheckboxClicked(isChecked: Boolean) {}

    open fun onImageTextType7V10ActionClick(data: V2ImageTextSnippetDataType10?) {
        handleClickActionEvent(data?.clickAction)
    }

    open fun onCartPromoStripClicked(data: CartPromoStripData?) {
        handleClickActionEvent(data?.promoHeaderData?.clickAction)
    }

    open fun onRightButtonClicked(data: ImageTextSnippetDataTypeHeader?) {
        handleClickActionEvent(data?.rightButtonData?.clickAction ?: data?.clickAction)
    }

    override fun onCrystalSnippetV2Type2Clicked(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    open fun onImageTextType43Click(data: ActionItemData?) {
        handleClickActionEvent(data)
    }

    override fun onRiderTipAmountClicked(actionItemData: ActionItemData?) {
        handleClickActionEvent(actionItemData)
    }

    override fun onTipRiderButtonClicked(isEdit: Boolean?) {}

    /** The cancel-order countdown ran out; the screen drops the card. */
    open fun onCancelOrderTimerEnd(item: CancelOrderTimerData) {}

    /** A form field changed; screens with forms keep the value. */
    open fun handleFormField(formField: FormFieldData) {}

    override fun onCrystalSnippetClicked(data: CrystalSnippetDataType2?) {
        handleClickActionEvent(data?.clickAction)
    }

    override fun onCrystalSnippetImageClicked(data: CrystalSnippetDataType2?) {
        handleClickActionEvent(data?.leftImage?.clickAction)
    }

    override fun onCrystalSnippetButtonClicked(data: CrystalSnippetDataType2?, buttonData: ButtonData?) {
        handleClickActionEvent(buttonData?.clickAction)
    }

    override fun onButtonClicked(clickAction: ActionItemData) {
        handleClickActionEvent(clickAction)
    }

    /** Applying a coupon card runs its button's click action. */
    override fun onPromoApplyClicked(data: PromoCardData?) {
        data?.button?.clickAction?.let { handleClickActionEvent(it) }
    }

    /** "View more" on a coupon card; screens that show its details override this. */
    override fun onViewMoreClick(data: PromoCardData?, snippet: PromoCardVH.PromoCardInteraction?) {
    }

    /** A typed promo code (the promo input row's Apply); screens that apply codes override this. */
    override fun onPromoTextInputApplyClick(data: PromoInputData?, promoCode: String?) {
    }

    /** A tap on a bill row's tooltip icon; the screens that show bill tooltips override it. */
    override fun onTooltipIconClick(data: CartBillItemData, anchorView: View) {
    }

    /** A tap on a right item of a crystal type 6 snippet runs the item's click action. */
    open fun onCrystalSnippetType6RightItemClicked(item: ActionItemData?, data: CrystalSnippetDataType6?) {
        handleClickActionEvent(item)
    }
}
