/*
 * Groups several unrelated roles behind one class: a companion that maps payment and UPI
 * action-type strings to reflective Types and turns CellData lists or TextData into list-ready
 * renderer data, plus instance callbacks for login results, an event key, a value read for o0, and
 * a factory for a concurrent sorted map. The builders wrap each input CellData in a ZCellData,
 * copy tracking data from non-null cells and assign fixed spacing before the caller places the
 * result in a list. Both login callbacks share one process-wide flag,
 * LoginState.isLoginInProgress, and each sets it back to false. The companion creates two separate
 * instances when the class loads.
 */
package com.library.zomato.ordering.utils

import com.application.zomato.R
import com.application.zomato.login.LoginState
import com.google.android.gms.internal.measurement.r9
import com.google.android.gms.measurement.internal.o0
import com.google.gson.internal.ObjectConstructor
import com.zomato.android.zmediakit.utils.NetworkSessionHelper
import com.zomato.commons.events.KeyedEvent
import com.zomato.loginkit.callbacks.OauthCallback
import com.zomato.loginkit.model.OauthToken
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.SpanLayoutConfigData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.lib.data.cell.CellData
import com.zomato.ui.lib.data.cell.ZCellData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.models.LayoutData
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentSkipListMap

/**
 * instance and secondInstance are distinct objects, yet getKey returns the same class name for
 * both, so anything keyed by that string cannot tell them apart.
 */
class CellItemBuilder : KeyedEvent, OauthCallback, o0, ObjectConstructor<Any> {
    companion object {
        @JvmField
        val instance: CellItemBuilder
        @JvmField
        val secondInstance: CellItemBuilder
        @JvmField
        val styleableAttrs: IntArray
        /**
         * Runs once, on first access to the companion, creating both instances and the attribute
         * array; the array holds implementationMode first and scaleType second, and any
         * index-based read depends on that order.
         */
        init {
            instance = CellItemBuilder()
            styleableAttrs = intArrayOf(R.attr.implementationMode, R.attr.scaleType)
            secondInstance = CellItemBuilder()
        }
        @JvmStatic
        fun getActionType(type: String): Type? {
            return when (type) {
                "select_upi_collect" -> payments.zomato.paymentkit.common.VpaActionTypeToken().type
                "verify_card" -> payments.zomato.paymentkit.common.CardActionTypeToken().type
                "native_upi_add_bank" -> payments.zomato.paymentkit.common.NativeUpiAddBankActionTypeToken().type
                "link_wallet" -> payments.zomato.paymentkit.common.PaymentOptionActionTypeToken().type
                "select_netbanking" -> payments.zomato.paymentkit.common.BankActionTypeToken().type
                "add_card" -> payments.zomato.paymentkit.common.PaymentOptionActionTypeToken().type
                "select_upi_option" -> payments.zomato.paymentkit.common.UpiOptionActionTypeToken().type
                "recharge_topup_wallet" -> payments.zomato.paymentkit.common.WalletActionTypeToken().type
                "select_cash_on_delivery" -> payments.zomato.paymentkit.common.PaymentOptionActionTypeToken().type
                "remove_bank" -> payments.zomato.paymentkit.common.BankActionTypeToken().type
                "remove_card" -> payments.zomato.paymentkit.common.CardActionTypeToken().type
                "select_native_upi" -> payments.zomato.paymentkit.common.NativeUpiActionTypeToken().type
                "rename_card" -> payments.zomato.paymentkit.common.CardActionTypeToken().type
                "select_card" -> payments.zomato.paymentkit.common.CardActionTypeToken().type
                "select_generic_payment_option" -> payments.zomato.paymentkit.common.PaymentOptionActionTypeToken().type
                "add_money" -> payments.zomato.paymentkit.common.WalletActionTypeToken().type
                "select_pay_later" -> payments.zomato.paymentkit.common.PayLaterActionTypeToken().type
                "select_wallet" -> payments.zomato.paymentkit.common.WalletActionTypeToken().type
                "remove_vpa" -> payments.zomato.paymentkit.common.VpaActionTypeToken().type
                "remove_wallet" -> payments.zomato.paymentkit.common.WalletActionTypeToken().type
                "open_netbanking_page" -> payments.zomato.paymentkit.common.PaymentOptionActionTypeToken().type
                "raise_upi_complaint" -> payments.zomato.upibind.utils.RaiseUpiComplaintTypeToken().type
                "close_deregister_pop_up" -> payments.zomato.upibind.utils.CloseDeregisterPopUpTypeToken().type
                "upi_reclaim_flow" -> payments.zomato.upibind.utils.UpiReclaimFlowTypeToken().type
                "upi_select_other_bank" -> payments.zomato.upibind.utils.UpiSelectOtherBankTypeToken().type
                "upi_cancel_active_mandate" -> payments.zomato.upibind.utils.UpiCancelActiveMandateTypeToken().type
                "validate_payee_vpa" -> payments.zomato.upibind.utils.ValidatePayeeVpaTypeToken().type
                "open_upi_generic_bottom_sheet" -> payments.zomato.upibind.utils.OpenUpiGenericBottomSheetTypeToken().type
                "change_mpin" -> payments.zomato.upibind.utils.ChangeMpinTypeToken().type
                "upi_select_bank" -> payments.zomato.upibind.utils.UpiSelectBankTypeToken().type
                "open_global_activation_bottom_sheet" -> payments.zomato.upibind.utils.OpenGlobalActivationBottomSheetTypeToken().type
                "refresh_pages" -> payments.zomato.upibind.utils.RefreshPagesTypeToken().type
                "open_transaction_details" -> payments.zomato.upibind.utils.OpenTransactionDetailsTypeToken().type
                "open_decline_pop_up" -> payments.zomato.upibind.utils.OpenDeclinePopUpTypeToken().type
                "pay_pending_request" -> payments.zomato.upibind.utils.PayPendingRequestTypeToken().type
                "update_international_upi" -> payments.zomato.upibind.utils.UpdateInternationalUpiTypeToken().type
                "set_primary_account" -> payments.zomato.upibind.utils.SetPrimaryAccountTypeToken().type
                "open_remove_account_page" -> payments.zomato.upibind.utils.OpenRemoveAccountPageTypeToken().type
                "make_payment_action" -> payments.zomato.upibind.utils.MakePaymentActionTypeToken().type
                "upi_pay_info_page" -> payments.zomato.upibind.utils.UpiPayInfoPageTypeToken().type
                "open_request_pay" -> payments.zomato.upibind.utils.OpenRequestPayTypeToken().type
                "remove_bank_account" -> payments.zomato.upibind.utils.RemoveBankAccountTypeToken().type
                "copy_to_clipboard" -> payments.zomato.upibind.utils.CopyToClipboardTypeToken().type
                "open_manage_upi_account" -> payments.zomato.upibind.utils.OpenManageUpiAccountTypeToken().type
                "store_account_details" -> payments.zomato.upibind.utils.StoreAccountDetailsTypeToken().type
                "upi_open_pin_screen" -> payments.zomato.upibind.utils.UpiOpenPinScreenTypeToken().type
                "upi_open_info_bottom_sheet" -> payments.zomato.upibind.utils.UpiOpenInfoBottomSheetTypeToken().type
                "reclaim_flow" -> payments.zomato.upibind.utils.ReclaimFlowTypeToken().type
                "open_manage_screen" -> payments.zomato.upibind.utils.OpenManageScreenTypeToken().type
                "check_balance" -> payments.zomato.upibind.utils.CheckBalanceTypeToken().type
                "open_active_mandates" -> payments.zomato.upibind.utils.OpenActiveMandatesTypeToken().type
                "verify_mobile" -> payments.zomato.upibind.utils.VerifyMobileTypeToken().type
                "upi_set_pin_screen" -> payments.zomato.upibind.utils.UpiSetPinScreenTypeToken().type
                "share_snapshot" -> payments.zomato.upibind.utils.ShareSnapshotTypeToken().type
                "update_collect_request_status" -> payments.zomato.upibind.utils.UpdateCollectRequestStatusTypeToken().type
                "dismiss_page" -> payments.zomato.upibind.utils.DismissPageTypeToken().type
                "upi_change_bank_account" -> payments.zomato.upibind.utils.UpiChangeBankAccountTypeToken().type
                "open_upi_complaints" -> payments.zomato.upibind.utils.OpenUpiComplaintsListTypeToken().type
                "deeplink" -> payments.zomato.upibind.utils.DeeplinkTypeToken().type
                "close_remove_account_pop_up" -> payments.zomato.upibind.utils.CloseRemoveAccountPopUpTypeToken().type
                "custom_alert" -> payments.zomato.upibind.utils.CustomAlertTypeToken().type
                "upi_redirection_action" -> payments.zomato.upibind.utils.UpiRedirectionActionTypeToken().type
                "open_upi_date_picker" -> payments.zomato.upibind.utils.OpenUpiDatePickerTypeToken().type
                "open_deregister_account_page" -> payments.zomato.upibind.utils.OpenDeregisterAccountPageTypeToken().type
                "deregister_upi_account" -> payments.zomato.upibind.utils.DeregisterUpiAccountTypeToken().type
                "upi_api_call_on_tap" -> payments.zomato.upibind.utils.ApiCallActionTypeToken().type
                "open_qr_generic_bottom_sheet" -> payments.zomato.upibind.utils.OpenQrGenericBottomSheetTypeToken().type
                "show_toast" -> payments.zomato.upibind.utils.ShowToastTypeToken().type
                "add_money_activation_page" -> payments.zomato.upibind.utils.AddMoneyActivationPageTypeToken().type
                "upi_home" -> payments.zomato.upibind.utils.UpiHomeTypeToken().type
                "upi_approve_mandate_request" -> payments.zomato.upibind.utils.UpiApproveMandateRequestTypeToken().type
                "upi_cancel_mandate_request" -> payments.zomato.upibind.utils.UpiCancelMandateRequestTypeToken().type
                "upi_select_account" -> payments.zomato.upibind.utils.UpiSelectAccountTypeToken().type
                "upi_manage" -> payments.zomato.upibind.utils.UpiManageTypeToken().type
                else -> null
            }
        }
        /**
         * Builds a horizontal list model from cells: a null list gives an empty HorizontalRvData
         * that still carries listType, and null entries are kept as ZCellData wrappers rather than
         * dropped, so a list of [a, null] yields two items.
         */
        @JvmStatic
        fun toHorizontalRvData(listType: String?, value: List<CellData?>?): HorizontalRvData {
            val itemDataList: ArrayList<ZCellData> = ArrayList<ZCellData>()
            if (value != null) {
                val iterator: Iterator<*> = value.iterator()
                while (iterator.hasNext()) {
                    val cellData: CellData? = iterator.next() as CellData?
                    val zCellData: ZCellData = ZCellData(cellData, listType)
                    // Tracking data is copied only from a real cell, because a null entry has none
                    // to extract.
                    if (cellData != null) {
                        zCellData.extractAndSaveBaseTrackingData(cellData)
                    }
                    // Each item gets the one-argument spacing config built from
                    // sushi_spacing_extra, unlike buildCellDataList, which passes four values.
                    zCellData.layoutConfigData = LayoutConfigData(R.dimen.sushi_spacing_extra)
                    itemDataList.add(zCellData)
                }
            }
            // toMutableList hands HorizontalRvData a new list, separate from the local builder
            // list.
            val horizontalRvData = HorizontalRvData(itemDataList.toMutableList())
            horizontalRvData.listType = listType
            return horizontalRvData
        }
        /**
         * Does the same wrapping as toHorizontalRvData but returns the bare list: null input
         * yields an empty ArrayList, null entries are kept, and span layout is set only when
         * layoutData is given.
         */
        @JvmStatic
        fun buildCellDataList(cellDataList: List<CellData?>?, itemType: String?, layoutData: LayoutData?): ArrayList<ZCellData> {
            val zCellDataList: ArrayList<ZCellData> = ArrayList<ZCellData>()
            if (cellDataList != null) {
                val iterator: Iterator<*> = cellDataList.iterator()
                while (iterator.hasNext()) {
                    val cellData: CellData? = iterator.next() as CellData?
                    val zCellData: ZCellData = ZCellData(cellData, itemType)
                    if (cellData != null) {
                        zCellData.extractAndSaveBaseTrackingData(cellData)
                    }
                    if (layoutData != null) {
                        // A new SpanLayoutConfig is built for every item from the same layoutType
                        // and sectionCount, so all items from one call get identical span
                        // settings; with null layoutData the field is left untouched.
                        zCellData.spanLayoutConfig = SpanLayoutConfig.Companion.fromData(SpanLayoutConfigData(layoutData.layoutType, layoutData.sectionCount))
                    }
                    // Four spacing values are passed, with 0 in the second position and
                    // sushi_spacing_extra in the other three.
                    zCellData.layoutConfigData = LayoutConfigData(R.dimen.sushi_spacing_extra, 0, R.dimen.sushi_spacing_extra, R.dimen.sushi_spacing_extra)
                    zCellDataList.add(zCellData)
                }
            }
            return zCellDataList
        }
        /**
         * Turns TextData into a renderer item. Alignment picks the gravity, cellMaxHeight and
         * defaultColor go into ZTextData.create, and that one gravity value fills both of the last
         * two slots of the LayoutConfigData.
         */
        @JvmStatic
        fun buildTextViewItemRendererData(defaultColor: Int, cellMaxHeight: Int, textData: TextData): ZTextViewItemRendererData {
            val alignment: String? = textData.alignment
            // ViewUtils2 is consulted only with a non-null alignment; otherwise the constant is
            // used, so a missing alignment never reaches getTextGravity.
            val gravity: Int = if ((alignment != null)) ViewUtils2.getTextGravity(alignment) else 8388611
            // Only cellMaxHeight, textData and defaultColor carry input here; every other argument
            // is null or 0.
            val zTextData: ZTextData = ZTextData.Companion.create(cellMaxHeight, textData, null, null, null, null, null, 0, defaultColor)
            // android.R.attr.textColorPrimary is a theme attribute id, not a color value, and it
            // is passed to the item data as such.
            return ZTextViewItemRendererData(ZTextViewItemData(zTextData, null, android.R.attr.textColorPrimary, 0, null, null, null, null, null, null, LayoutConfigData(0, 0, 0, 0, 0, 0, 0, 0, gravity, gravity)))
        }
    }
    /**
     * Ignores code and message and only clears the shared in-progress flag.
     */
    override fun resetLoginState(code: String, message: String) {
        LoginState.isLoginInProgress.set(false)
    }
    /**
     * Gson calls this to create an empty map when it deserializes into the type this constructor
     * is registered for. Each call returns a new ConcurrentSkipListMap, which sorts keys by
     * natural order, so keys must be mutually comparable and cannot be null.
     */
    override fun construct(): Any {
        return ConcurrentSkipListMap<Any, Any>()
    }
    override fun getKey(): String {
        return CellItemBuilder::class.java.canonicalName
    }
    /**
     * The flag is cleared only after onTokenReceived returns; if that call throws, the flag stays
     * as it was.
     */
    override fun onLoginSuccess(token: OauthToken, loginType: String, code: Int?) {
        NetworkSessionHelper.onTokenReceived(token, loginType, code)
        LoginState.isLoginInProgress.set(false)
    }
    /**
     * Does nothing when the flow starts; the flag is not set here.
     */
    override fun onStart() { }
    /**
     * Returns the value read from r9.b through zza().zzc(), converted with toInt().
     */
    override fun zza(): Any {
        // Touches the shared flag list before reading the value.
        val flags = com.google.android.gms.measurement.internal.q0.a_5
        return r9.b.zza().zzc().toInt()
    }
}
