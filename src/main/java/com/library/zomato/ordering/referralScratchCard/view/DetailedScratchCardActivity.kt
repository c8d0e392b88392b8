package com.library.zomato.ordering.referralScratchCard.view

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.referralScratchCard.ReferralPageService
import com.library.zomato.ordering.referralScratchCard.data.DetailedScratchCardData
import com.library.zomato.ordering.referralScratchCard.domain.DetailedScratchCardRepo
import com.library.zomato.ordering.referralScratchCard.domain.DetailedScratchCardViewContract
import com.library.zomato.ordering.referralScratchCard.domain.DetailedScratchCardViewModel
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ColorUtils
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.atom.ZScratchViewV2
import java.io.Serializable

/**
 * The full screen scratch card. It is opened with an [InitModel] under the "init_model" extra:
 * either with the card's data, or with an order [InitModel.id] whose reward card is fetched. Once
 * the card is scratched past the data's threshold the card is revealed and the success action goes
 * back to the opener's onActivityResult.
 */
class DetailedScratchCardActivity : AppCompatActivity() {

    /** What the screen is opened with; [tag] names the caller that opened it. */
    data class InitModel(
        val interactiveElementTrackingData: Serializable? = null,
        val tag: String? = null,
        val scratchCardData: DetailedScratchCardData? = null,
        val id: String? = null,
        val src: String? = null
    ) : Serializable

    /** Gives the scratch listener the percent past which the card counts as scratched. */
    fun interface ScratchContract {
        fun getScratchThreshold(): Int?
    }

    /** The page's views, looked up once from [R.layout.layout_detailed_scratch_card_page]. */
    class Binding(val root: View) {
        val bgImage: ImageView = root.findViewById(R.id.bgImage)
        val closeButtonTop: ZIconFontTextView = root.findViewById(R.id.closeButtonTop)
        val titleTop: ZTextView = root.findViewById(R.id.titleTop)
        val subtitleTop: ZTextView = root.findViewById(R.id.subtitleTop)
        val subtitle2Top: ZTextView = root.findViewById(R.id.subtitle2Top)
        val cardView: FrameLayout = root.findViewById(R.id.cardView)
        val scratchCardSnippet: FrameLayout = root.findViewById(R.id.scratchCardSnippet)
        val lottieAnimationView: ZLottieAnimationView = root.findViewById(R.id.lottieAnimationView)
        val scratchImageView: ZRoundedImageView = root.findViewById(R.id.scratchImageView)
        val scratchview: ZScratchViewV2 = root.findViewById(R.id.scratchview)
        val tvShimmer: TextView? = root.findViewById(R.id.tvShimmer)
        val overlayContainer: FrameLayout = root.findViewById(R.id.overlayContainer)
        val title: ZTextView = root.findViewById(R.id.title)
        val subtitle: ZTextView = root.findViewById(R.id.subtitle)
        val subtitle2: ZTextView = root.findViewById(R.id.subtitle2)
        val button: ZButton = root.findViewById(R.id.button)
        val bottomCardView: FrameLayout = root.findViewById(R.id.bottomCardView)
        val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
        val closeButton: ZIconFontTextView = root.findViewById(R.id.closeButton)
        val nitroOverlay: NitroOverlay<NitroOverlayData> = root.findViewById(R.id.nitroOverlay)
    }

    lateinit var binding: Binding
        private set

    /** The card image that is scratched away. */
    val scratchImageView: ZRoundedImageView
        get() = binding.scratchImageView

    var initModel: InitModel? = null
        private set
    var viewContract: DetailedScratchCardViewContract? = null
        private set
    var adapter: UniversalAdapter? = null
        private set
    var scratchContract: ScratchContract? = null
        private set
    var shimmerAnimation: Animation? = null
        private set
    /** Pause between two shimmer runs, in ms. */
    val shimmerDelay: Int = 1500
    private var scratchCompleted = false

    /** The page's scratch card snippet (type 40 or 74), once it arrives. */
    var scratchSnippetData: UniversalRvData? = null

    /** The text drawn on the card's cover. */
    private var overlayTextView: ZTextView? = null

    /**
     * Draws the card's cover: [imageData] with [textData] over [bgColor], and the shimmer when
     * [showShimmer]. Scratching the cover away runs [actionItemData].
     */
    fun setScratchOverlayData(
        imageData: ImageData?,
        textData: ZTextData?,
        bgColor: ColorData?,
        showShimmer: Boolean?,
        actionItemData: ActionItemData?
    ) {
        ViewUtils.loadImage(binding.scratchImageView, imageData)
        ColorUtils.resolve(this, bgColor)?.let { binding.overlayContainer.setBackgroundColor(it) }
        val textView = overlayTextView ?: ZTextView(this).also {
            overlayTextView = it
            binding.overlayContainer.addView(
                it,
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            )
        }
        ViewUtils.setMarkdownText(textView, textData)
        binding.overlayContainer.visibility = View.VISIBLE
        binding.tvShimmer?.visibility = if (showShimmer == true) View.VISIBLE else View.GONE
        if (actionItemData != null) binding.scratchview.onScratchListener = ScratchListener(this, actionItemData)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initModel = intent?.getSerializableExtra("init_model") as? InitModel
        val model = initModel
        // Without card data or an order to fetch it for there is nothing to scratch.
        if (model == null || (model.scratchCardData == null && model.id == null)) {
            finish()
            return
        }
        binding = Binding(layoutInflater.inflate(R.layout.layout_detailed_scratch_card_page, null))
        setContentView(binding.root)

        val vm = ViewModelProvider(
            this,
            DetailedScratchCardViewModel.Factory(
                DetailedScratchCardRepo(RetrofitHelper.createService(ReferralPageService::class.java, "Zomato"))
            )
        ).get(DetailedScratchCardViewModel::class.java)
        viewContract = vm
        scratchContract = ScratchContract { viewContract?.scratchThreshold }

        adapter = UniversalAdapter(emptyList<Any>())
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        binding.closeButton.setOnClickListener(com.library.zomato.ordering.menucart.views.ActionClickListener(this, 9))
        binding.closeButtonTop.setOnClickListener(com.library.zomato.ordering.menucart.views.ActionClickListener(this, 9))

        vm.topContainerLD.observe(this) { bindTexts(it?.titleData, it?.subtitleData, it?.subtitle2Data, true) }
        vm.bottomContainerLD.observe(this) { data ->
            bindTexts(data?.titleData, data?.subtitleData, data?.subtitle2Data, false)
            binding.button.setButtonData(data?.button)
            data?.let { binding.button.setOnClickListener(com.library.zomato.ordering.orderscheduling.MultiActionClickListener(it, 2, this)) }
        }
        vm.bottomSnippetsLD.observe(this) { list ->
            binding.bottomCardView.visibility = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
            if (!list.isNullOrEmpty()) adapter?.setItems(list)
        }
        vm.shouldHideCrossLD.observe(this) {
            binding.closeButton.visibility = if (it == true) View.GONE else View.VISIBLE
        }
        vm.pageHeaderLD.observe(this) { header ->
            val icon = header?.leftIcon
            binding.closeButtonTop.visibility = if (icon != null) View.VISIBLE else View.GONE
            if (icon != null) binding.closeButtonTop.setIconData(icon)
        }
        vm.successActionLD.observe(this) { pair ->
            val action = pair?.second ?: ActionItemData()
            binding.scratchview.onScratchListener = ScratchListener(this, action)
        }
        // The reward under the cover (a type 40 or 74 card) and the cover's own data.
        vm.successActionLD.observe(this, com.library.zomato.ordering.order.address.v2.rv.ObserverDispatcher(this, 6))

        if (model.scratchCardData != null) {
            vm.populateFromData(model.scratchCardData)
            ViewUtils.loadImage(binding.bgImage, vm.bgImage)
            ViewUtils.loadImage(binding.scratchImageView, vm.bgImage)
        } else {
            vm.fetchLoyaltyReward(model.id?.toIntOrNull() ?: 0, model.src)
        }
        startShimmer()
    }

    private fun bindTexts(title: com.zomato.ui.atomiclib.data.text.TextData?,
                          subtitle: com.zomato.ui.atomiclib.data.text.TextData?,
                          subtitle2: com.zomato.ui.atomiclib.data.text.TextData?, top: Boolean) {
        val views = if (top) listOf(binding.titleTop, binding.subtitleTop, binding.subtitle2Top)
        else listOf(binding.title, binding.subtitle, binding.subtitle2)
        listOf(title, subtitle, subtitle2).forEachIndexed { i, text ->
            ViewUtils.setMarkdownText(
                views[i],
                ZTextData.create(type = if (i == 0) 24 else 22, textData = text, textColorRes = R.color.sushi_white)
            )
            views[i].visibility = if (text == null) View.GONE else View.VISIBLE
        }
    }

    /** Runs a fading shimmer over the covered card until it is scratched. */
    private fun startShimmer() {
        shimmerAnimation = AlphaAnimation(0f, 0.6f).apply {
            duration = 600L
            repeatMode = Animation.REVERSE
            repeatCount = 1
            setAnimationListener(ShimmerAnimationListener(this@DetailedScratchCardActivity))
        }
        binding.tvShimmer?.setBackgroundColor(Color.WHITE)
        binding.scratchCardSnippet.post(ScratchCardLayoutRunnable(this, 1))
    }

    /** The first touch on the cover stops the shimmer and hides the cover's text. */
    fun handleScratchStart() {
        shimmerAnimation?.setAnimationListener(null)
        binding.tvShimmer?.clearAnimation()
        binding.tvShimmer?.visibility = View.GONE
        binding.overlayContainer.post(OverlayHideRunnable(this))
    }

    /**
     * Fades the rest of the cover away and hands [actionItem] (the card's success action) back to
     * the opener with the tag it was opened with. Only the first completion counts.
     */
    fun handleScratchComplete(actionItem: ActionItemData) {
        if (scratchCompleted) return
        scratchCompleted = true
        handleScratchStart()
        binding.scratchview.reveal()
        ObjectAnimator.ofFloat(binding.scratchview, View.ALPHA, 1f, 0f).apply {
            duration = 300L
            addListener(ScratchViewHideListener(this@DetailedScratchCardActivity))
            start()
        }
        val result = Intent()
            .putExtra("tag", initModel?.tag)
            .putExtra("success_action", actionItem)
        setResult(RESULT_OK, result)
    }

    /** Shows or hides the page's content views; while loading ([isLoading]) [cardView] is hidden. */
    fun setViewsVisibility(isLoading: Boolean, showOverlay: Boolean, cardView: View) {
        cardView.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
        binding.nitroOverlay.visibility = if (showOverlay) View.VISIBLE else View.GONE
    }

    companion object {
        /** Background behind the page's loading and error overlay. */
        val backgroundColor: Int = Color.parseColor("#CC000000")

        /**
         * A touch on the card: the first press starts the scratch (the shimmer stops). The touch is
         * never consumed here, so the scratch view underneath still gets it.
         */
        @JvmStatic
        fun handleTouch(activity: DetailedScratchCardActivity, event: MotionEvent?): Boolean {
            if (event?.actionMasked == MotionEvent.ACTION_DOWN) activity.handleScratchStart()
            return false
        }
    }
}
