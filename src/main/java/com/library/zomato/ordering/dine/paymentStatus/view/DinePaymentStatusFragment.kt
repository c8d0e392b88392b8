/*
 * Inflates the page, binds its views by id, creates the view model scoped to this fragment with
 * the init model taken from its arguments, then attaches observers to the view model's three
 * LiveData fields and starts the first load. Input goes the other way: the header area, the
 * overlay retry, row buttons and list picks all call into presenter. createToggleAnimation opens
 * and closes the running orders list and its chevron, filling the list with a new adapter each
 * time it opens. The adapter's rows report their positions back to the view model.
 */
package com.library.zomato.ordering.dine.paymentStatus.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.RotateAnimation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.user.cover.view.ObserverCallbackRouter
import com.application.zomato.zomatoPayV2.cartPage.view.CartClickListener
import com.application.zomato.zpl.ZplCallbackDispatcher
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.tips.ScreenEventObserver
import com.library.zomato.ordering.dine.commons.snippets.carousel.DineCarouselSectionVR
import com.library.zomato.ordering.dine.commons.snippets.loaderVR.LoaderVR
import com.library.zomato.ordering.dine.commons.snippets.paymentPendingSnippet.PaymentPendingVR
import com.library.zomato.ordering.dine.commons.snippets.paymentPendingSnippet.PaymentPendingViewHolder
import com.library.zomato.ordering.dine.paymentStatus.data.DinePaymentStatusPageModel
import com.library.zomato.ordering.dine.paymentStatus.domain.DinePaymentStatusViewModel
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltipHelper
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/**
 * The dine payment status page: the status of the table's order (an animation with its texts),
 * the order's rows and a bottom button, with a header that switches between the table's running
 * orders. The page's observers (the merged dispatchers) apply what the view model posts.
 */
class DinePaymentStatusFragment : BaseFragment() {

    companion object {
        /**
         * The argument key for the serialized init model; the activity's intent uses the same key.
         */
        const val INIT_MODEL = "init_model"

        @JvmStatic
        fun newInstance(initModel: DinePaymentStatusInitModel): DinePaymentStatusFragment =
            DinePaymentStatusFragment().apply {
                arguments = Bundle().apply { putSerializable(INIT_MODEL, initModel) }
            }
    }

    /**
     * Set in onViewCreated; every call made through it is null-safe, so input that arrives earlier
     * is ignored.
     */
    var presenter: DinePaymentStatusViewModel? = null

    val tooltipHelperLazy: Lazy<NitroTooltipHelper> = lazy { NitroTooltipHelper() }

    /** Arms the rows' fall-down animation for the next list update. */
    var showLayoutAnimation = false
    /**
     * Whether the running orders list is open; createToggleAnimation takes this state as a
     * parameter rather than reading this field.
     */
    var isExpanded = false
    var currentLotteryData: AnimationData? = null
    /**
     * The list's own top padding, captured once in onViewCreated before any page model is applied.
     */
    var currentRvTopPaddingBeforeTopContainer = 0

    /**
     * Row buttons hand their action to the view model, which drops null actions and posts the rest
     * for the page to run.
     */
    private val paymentPendingInteraction = object : PaymentPendingViewHolder.Interaction {
        override fun onButtonClicked(clickAction: ActionItemData?) {
            presenter?.handleClickAction(clickAction)
        }
    }

    /**
     * Created on first use, with these three renderers registered for the page's rows.
     */
    val rvAdapter: UniversalAdapter by lazy {
        UniversalAdapter(
            mutableListOf(LoaderVR(), DineCarouselSectionVR(), PaymentPendingVR(paymentPendingInteraction))
        )
    }

    /**
     * Every one of these views is assigned in onViewCreated, and reading one earlier throws
     * UninitializedPropertyAccessException; TopContainerAnimationListener reads
     * topContainerLottieView only while the fragment is added.
     */
    lateinit var pageContainer: FrameLayout
    lateinit var overlay: NitroOverlay<NitroOverlayData>
    lateinit var refreshLoaderView: FrameLayout
    lateinit var refreshLoaderBgView: View
    lateinit var refreshLoader: ProgressBar
    lateinit var crossButton: ZIconFontTextView
    lateinit var pageTitleContainer: LinearLayout
    lateinit var pageHeaderTitle: ZTextView
    lateinit var pageHeaderIcon: ZIconFontTextView
    lateinit var activeOrdersRv: RecyclerView
    lateinit var activeOrderRvTopIcon: ZIconFontTextView
    lateinit var pageAlphaView: View
    lateinit var topContainer: LinearLayout
    lateinit var topContainerLottieView: ZLottieAnimationView
    lateinit var topContainerTitle: ZTextView
    lateinit var topContainerSubtitle: ZTextView
    lateinit var topContainerSubtitle1: ZTextView
    lateinit var topContainerSubtitle2: ZTextView
    lateinit var topContainerSubtitle3: ZTextView
    lateinit var rv: RecyclerView
    lateinit var bottomButton: ZButton

    /**
     * Inflates without attaching; the fragment manager adds the view to the container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_dine_payment_status, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pageContainer = view.findViewById(R.id.page_container)
        overlay = view.findViewById(R.id.overlay)
        refreshLoaderView = view.findViewById(R.id.refresh_loader_view)
        refreshLoaderBgView = view.findViewById(R.id.refresh_loader_bg_view)
        refreshLoader = view.findViewById(R.id.refresh_loader)
        crossButton = view.findViewById(R.id.cross_button)
        pageTitleContainer = view.findViewById(R.id.page_title_container)
        pageHeaderTitle = view.findViewById(R.id.page_header_title)
        pageHeaderIcon = view.findViewById(R.id.page_header_icon)
        activeOrdersRv = view.findViewById(R.id.active_orders_rv)
        activeOrderRvTopIcon = view.findViewById(R.id.active_order_rv_top_icon)
        pageAlphaView = view.findViewById(R.id.page_alpha_view)
        topContainer = view.findViewById(R.id.top_container)
        topContainerLottieView = view.findViewById(R.id.top_container_lottie)
        topContainerTitle = view.findViewById(R.id.top_container_title)
        topContainerSubtitle = view.findViewById(R.id.top_container_subtitle)
        topContainerSubtitle1 = view.findViewById(R.id.top_container_subtitle1)
        topContainerSubtitle2 = view.findViewById(R.id.top_container_subtitle2)
        topContainerSubtitle3 = view.findViewById(R.id.top_container_subtitle3)
        rv = view.findViewById(R.id.rv)
        bottomButton = view.findViewById(R.id.bottom_button)

        crossButton.text = getString(R.string.icon_font_cross)
        crossButton.setOnClickListener(CartClickListener(this, 14))
        pageHeaderIcon.text = getString(R.string.icon_font_chevron_down)
        activeOrderRvTopIcon.text = getString(R.string.icon_font_chevron_down)
        // A tap on the header area asks to toggle the running orders list, which the view model
        // allows only when there are at least two orders.
        pageAlphaView.setOnClickListener { presenter?.onPaymentActionClicked() }

        rv.layoutManager = LinearLayoutManager(context)
        rv.adapter = rvAdapter
        rv.layoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down)
        currentRvTopPaddingBeforeTopContainer = rv.paddingTop
        activeOrdersRv.layoutManager = LinearLayoutManager(context)

        // The same fallback as the activity's: a missing or mismatched argument gives empty query
        // params.
        val initModel = arguments?.getSerializable(INIT_MODEL) as? DinePaymentStatusInitModel
            ?: DinePaymentStatusInitModel(emptyMap())
        // Scoped to this fragment, so the view model outlives the fragment's view; the factory,
        // and with it the init model, is used only when no view model exists yet.
        val vm = ViewModelProvider(this, DinePaymentStatusViewModel.Factory(initModel))
            .get(DinePaymentStatusViewModel::class.java)
        presenter = vm
        // A tap on the error overlay retries the full load.
        overlay.setOverlayClickInterface { vm.loadPage() }
        // The observers are tied to the view's lifecycle, so they stop when the view is destroyed
        // and no updates reach a layout that is gone.
        vm.pageModelLD.observe(viewLifecycleOwner, ScreenEventObserver(this, 12))
        vm.actionLD.observe(viewLifecycleOwner, ZplCallbackDispatcher(this, 13))
        vm.toggleOrdersLD.observe(viewLifecycleOwner, ObserverCallbackRouter(this, 18))
        // Runs on every onViewCreated, so a recreated view fetches again with the loading overlay
        // shown; the observers are attached first.
        vm.loadPage()
    }

    /** Stops the top animation and forgets its listeners, before another one is set. */
    fun resetTopContainerLottie() {
        topContainerLottieView.cancelAnimation()
        topContainerLottieView.removeAllAnimatorListeners()
        // Rewinds to the first frame; with the listeners removed, none of them can move the view
        // to its last frame afterwards.
        topContainerLottieView.progress = 0f
    }

    /**
     * The animation that opens ([isExpanded] false) or closes the running orders list: for the list
     * ([isList]) a slide from under the header with a fade, for the top icon ([isIcon]) a half turn.
     * Opening fills the list with [activeOrders] first.
     */
    fun createToggleAnimation(
        activeOrders: List<DinePaymentStatusPageModel.ActiveOrder>,
        isExpanded: Boolean,
        isList: Boolean,
        isIcon: Boolean
    ): Animation {
        // The icon turn and the list slide share this duration, so they finish together when they
        // are started together.
        val duration = 250L
        if (isIcon) {
            // Made visible first so the icon can be seen while it turns, including when the list
            // closes.
            activeOrderRvTopIcon.visibility = View.VISIBLE
            // Opening turns the icon from 0 to 180 degrees about its centre and closing turns it
            // back; fillAfter keeps the end angle, and on close the icon is hidden once the turn
            // ends.
            return RotateAnimation(
                if (isExpanded) 180f else 0f, if (isExpanded) 0f else 180f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
            ).apply {
                this.duration = duration
                fillAfter = true
                if (isExpanded) setAnimationListener(HideOnEnd(activeOrderRvTopIcon))
            }
        }
        // Only opening fills and shows the list; each opening builds a new adapter, so the rows
        // match the orders passed in.
        if (isList && !isExpanded) {
            activeOrdersRv.adapter = ActiveOrdersAdapter(activeOrders)
            activeOrdersRv.visibility = View.VISIBLE
        }
        // true makes the parts share one interpolator; the duration set below applies to both the
        // slide and the fade.
        return AnimationSet(true).apply {
            // The Y offsets are in the list's own heights: opening moves from -1, one full height
            // above, to 0 while fading from 0 to 1, and closing runs the reverse.
            addAnimation(
                TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, if (isExpanded) 0f else -1f,
                    Animation.RELATIVE_TO_SELF, if (isExpanded) -1f else 0f
                )
            )
            addAnimation(AlphaAnimation(if (isExpanded) 1f else 0f, if (isExpanded) 0f else 1f))
            this.duration = duration
            // The caller starts the returned animation; on close the list is hidden when it ends.
            if (isExpanded) setAnimationListener(HideOnEnd(activeOrdersRv))
        }
    }

    /** Hides [view] once the closing animation ends. */
    private class HideOnEnd(private val view: View) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) = Unit
        override fun onAnimationRepeat(animation: Animation?) = Unit
        override fun onAnimationEnd(animation: Animation?) {
            // Clears the finished animation before hiding the view, so a kept end state does not
            // carry into the next time it is shown.
            view.clearAnimation()
            view.visibility = View.GONE
        }
    }

    /** The table's running orders; a tap shows that order's status. */
    private inner class ActiveOrdersAdapter(
        private val orders: List<DinePaymentStatusPageModel.ActiveOrder>
    ) : RecyclerView.Adapter<ActiveOrdersAdapter.Holder>() {

        /**
         * Each row is built in code as a vertical LinearLayout, with the title above the subtitle.
         */
        inner class Holder(val row: LinearLayout) : RecyclerView.ViewHolder(row) {
            val title = ZTextView(row.context)
            val subtitle = ZTextView(row.context)

            init {
                val padding = row.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                row.orientation = LinearLayout.VERTICAL
                // Base spacing at the sides and half of it above and below: a 16 px dimension
                // gives 16 and 8, and integer halving turns 15 into 7.
                row.setPadding(padding, padding / 2, padding, padding / 2)
                row.addView(title)
                row.addView(subtitle)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
            LinearLayout(parent.context).apply {
                // Full width, with the height fitted to the two texts.
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        )

        override fun getItemCount() = orders.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val order = orders[position]
            holder.title.setData(order.title)
            holder.subtitle.setData(order.subtitle)
            holder.row.setOnClickListener {
                // The position is read at click time rather than at bind time, so a stale position
                // is not used, and NO_POSITION, as during an update, is skipped. The index
                // addresses the view model's own list, so the rows must keep that list's order.
                val index = holder.bindingAdapterPosition
                if (index != RecyclerView.NO_POSITION) presenter?.onActiveOrderSelected(index)
            }
        }
    }
}
