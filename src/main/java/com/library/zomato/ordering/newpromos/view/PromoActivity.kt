package com.library.zomato.ordering.newpromos.view

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.data.OrderPromo
import com.library.zomato.ordering.home.data.BankOfferData
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.newpromos.repo.model.ApplyPromoData
import com.library.zomato.ordering.newpromos.repo.model.Voucher
import com.library.zomato.ordering.newpromos.view.adapter.PromoAdapter
import com.library.zomato.ordering.offerwall.api.OfferWallService
import com.library.zomato.ordering.offerwall.view.OfferWallRenderer
import com.library.zomato.ordering.offerwall.view.PromoCodeInputView
import com.library.zomato.ordering.offerwall.view.promoview3.PromoView3Renderer
import com.library.zomato.ordering.offerwall.viewmodel.PromoViewModelV2
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The promos page as a screen of its own: the promos a cart (or a Zomato Pay bill) can use, under a
 * field to type a code. The promo picked goes back to the caller as the activity result, under the
 * keys the cart reads. It is opened with the cart's promo intent model under
 * [PROMO_INIT_MODEL_INTENT_KEY], or with the business type, source, res id and postback params of a
 * pay bill.
 */
class PromoActivity : AppCompatActivity() {

    /** Whom the promos are for. */
    enum class BusinessType { ORDER, ZOMATO_PAY }

    lateinit var viewModel: PromoViewModelV2
    lateinit var recyclerView: RecyclerView
    lateinit var promoEditText: PromoCodeInputView
    /** Over the page: the loader while the promos load, the error and its Retry when they fail. */
    lateinit var overlay: NitroOverlay<NitroOverlayData>

    /** Starts the payment options page when a promo asks for a particular way to pay. */
    val paymentFlowHandler = PromoPaymentFlowHandler()

    /** The last promo the page touched (its position and offer type), for the apply tracking. */
    var promoIndex: Int = -1
    var promoSection: String? = null
    var promoType: String? = null

    private val interaction by lazy {
        object : SnippetInteractionProvider(this, INTERACTION_SOURCE) {
            override fun onActionItemClicked(actionItemData: ActionItemData, isLongPress: Boolean) {
                if (!viewModel.resolveAction(null, actionItemData, null)) handle(actionItemData)
            }
        }
    }

    val adapter: PromoAdapter by lazy {
        PromoAdapter(listOf(OfferWallRenderer(interaction), PromoView3Renderer(interaction)))
    }

    /** Tracking of the page is on unless the caller turned it off. */
    fun isTrackingEnabled(): Boolean = intent?.getBooleanExtra(PROMO_TRACKING_ENABLED, true) ?: true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(
            this,
            PromoViewModelV2.Factory(buildInitModel(), RetrofitHelper.createService(OfferWallService::class.java))
        ).get(PromoViewModelV2::class.java)
        val padding = ResourceHelper.getDimenPixelSize(R.dimen.sushi_spacing_base)
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        promoEditText = PromoCodeInputView(this).apply { setPadding(padding, padding, padding, padding) }
        root.addView(promoEditText, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        recyclerView = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@PromoActivity)
            adapter = this@PromoActivity.adapter
        }
        root.addView(recyclerView, LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f))
        overlay = NitroOverlay(this)
        setContentView(FrameLayout(this).apply { addView(root); addView(this@PromoActivity.overlay, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)) })
        promoEditText.setRightActionClickListener { onApplyClicked() }
        observe()
    }

    private fun observe() {
        viewModel.overlayLD.observe(this, Observer { overlay.setItem(it) })
        viewModel.searchBarLD.observe(this, Observer {
            promoEditText.setEditTextHint(it?.first)
            promoEditText.setRightActionText(it?.second?.text)
        })
        viewModel.itemsLD.observe(this, Observer { items ->
            // A null list means the page failed (the overlay shows the error); the rows shown stay.
            if (items != null) adapter.setItems(items)
        })
        viewModel.promoUpdateLD.observe(this, Observer { promo ->
            val index = if (promo == null) -1 else adapter.getItems().indexOfFirst { it == promo }
            if (index != -1) {
                promoIndex = index
                promoType = promo?.voucher?.offerType
                adapter.notifyItemChanged(index, promo)
            }
        })
        viewModel.applyResultLD.observe(this, Observer { finishWithResult(it) })
    }

    private fun onApplyClicked() {
        val text = promoEditText.text
        if (viewModel.isPromoApplyAllowed && !TextUtils.isEmpty(text)) {
            KeyboardHelper.hideKeyboard(this)
            viewModel.onPromoCodeEntered(text)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != PromoPaymentFlowHandler.REQUEST_CODE_SELECT_PAYMENT) return
        val instrument = paymentFlowHandler.extractPaymentInstrument(requestCode, resultCode, data) ?: return
        // The method picked for the promo goes back to the cart, which applies it with the promo.
        finishWithResult(ApplyPromoData(paymentMethod = instrument, paymentChangeSource = PAYMENT_CHANGE_SOURCE))
    }

    /** Hands the picked promo back under the keys the cart reads, and closes the page. */
    private fun finishWithResult(applyData: ApplyPromoData?) {
        KeyboardHelper.hideKeyboard(this)
        val bundle = Bundle()
        if (applyData?.promoCode != null) {
            bundle.putSerializable("voucher", applyData.voucher)
            bundle.putString("promocode", applyData.promoCode)
            bundle.putBoolean("promotyped", applyData.isPromoTyped)
            bundle.putInt("promocodeid", applyData.voucherId ?: 0)
        }
        applyData?.paymentMethod?.let {
            bundle.putSerializable("payment_method", it)
            bundle.putString("payment_change_source", applyData.paymentChangeSource)
            bundle.putString("payment_change_sub_source", applyData.paymentChangeSubSource)
        }
        applyData?.customAction?.let { bundle.putSerializable("promo_custom_action", it) }
        bundle.putString("promo_offer_type", applyData?.voucher?.offerType ?: "promo")
        setResult(RESULT_OK, Intent().putExtras(bundle))
        finish()
    }

    /** The cart's model, or the pay bill's extras as one map; both go to the promos request as JSON. */
    private fun buildInitModel(): Serializable? {
        val extras = intent?.extras ?: return null
        extras.getSerializable(PROMO_INIT_MODEL_INTENT_KEY)?.let { return it }
        return hashMapOf(
            "business_type" to (extras.getString(PROMO_CART_BUSINESS_TYPE) ?: BusinessType.ORDER.name),
            "source" to extras.getString("source").orEmpty(),
            "res_id" to extras.getInt(PROMO_INIT_RES_ID).toString(),
            "postback_params" to extras.getString(PROMO_INIT_POSTBACK_PARAMS).orEmpty()
        )
    }

    companion object {
        const val PROMO_INIT_MODEL_INTENT_KEY = "PROMO_INIT_MODEL_INTENT_KEY"
        const val PROMO_CART_BUSINESS_TYPE = "PROMO_CART_BUSINESS_TYPE"
        const val PROMO_INIT_RES_ID = "PROMO_INIT_RES_ID"
        const val PROMO_INIT_POSTBACK_PARAMS = "PROMO_INIT_POSTBACK_PARAMS"
        const val PROMO_TRACKING_ENABLED = "PROMO_TRACKING_ENABLED"
        private const val INTERACTION_SOURCE = "key_interaction_source_promo_page"
        private const val PAYMENT_CHANGE_SOURCE = "promo_page"

        /** The voucher as an offer the promo details sheet can show: its code is the offer's tag. */
        @JvmStatic
        fun getOrderPromo(voucher: Voucher): OrderPromo = OrderPromo().apply {
            displayCodeTagData = TagData(tagText = TextData(voucher.voucherCode))
            titleData = TextData(voucher.voucherCode)
        }

        /** The bank offer's promo, for the promo details sheet; an offer without one shows an empty promo. */
        @JvmStatic
        fun getOrderPromo(bankOfferData: BankOfferData): OrderPromo = bankOfferData.promo ?: OrderPromo()
    }
}
