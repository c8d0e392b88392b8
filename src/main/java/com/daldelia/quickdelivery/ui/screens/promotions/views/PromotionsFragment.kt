/*
 * Shows the coupons screen: a list of promo cards and a promo text input, loaded through
 * PromotionsViewModel and drawn by a recycler view that is set up lazily when setupViews runs.
 * Taps on those snippets reach snippetInteraction. It writes the chosen code under one preference
 * key and may set result 1010 on the host activity and close it. The view model receives that same
 * interaction object through PromotionsViewModelFactory, so the view model and the two promo
 * renderers share one handler.
 */
package com.daldelia.quickdelivery.ui.screens.promotions.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.interaction.constants.CalvizoInteractionSources
import com.calvizo.calvizoCommonsKit.base.preferences.AppPreferences
import com.calvizo.calvizoCommonsKit.base.rv.BaseRecyclerViewInitializerImpl
import com.calvizo.calvizoCommonsKit.base.ui.fragment.ViewBindingFragment
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.base.viewmodel.factory.BaseViewModelFactory
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.LoadingErrorOverlay
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider
import com.calvizo.calvizoCommonsKit.ui.interaction.snippetInteractionEnums.PromoCardInteractionEnum
import com.calvizo.calvizoCommonsKit.ui.snippets.typePromoCard.PromoCardData
import com.calvizo.calvizoCommonsKit.ui.snippets.typePromoCard.PromoCardVH
import com.calvizo.calvizoCommonsKit.ui.snippets.typePromoCard.PromoCardVR
import com.calvizo.calvizoCommonsKit.ui.snippets.typePromoInput.PromoInputData
import com.calvizo.calvizoCommonsKit.ui.snippets.typePromoInput.PromoInputRenderer
import com.daldelia.blinkitanalytics.screen.ScreenEventName
import com.daldelia.blinkitanalytics.screen.ScreenType
import com.daldelia.blinkitanalytics.screen.ScreenVisitTrackMode
import com.daldelia.quickdelivery.databinding.QdFragmentPromotionsBinding
import com.daldelia.quickdelivery.ui.screens.promotions.PromotionsViewModel
import com.daldelia.quickdelivery.ui.screens.promotions.models.PromotionsResponse
import com.library.zomato.ordering.utils.CartPriceUtils
import com.library.zomato.ordering.utils.SnippetTrackingHelper

class PromotionsFragment : ViewBindingFragment<QdFragmentPromotionsBinding>() {

    companion object {
        /**
         * Preference key shared by both apply handlers; the card handler reads it before
         * overwriting it to tell whether the coupon changed.
         */
        private const val PREF_PROMO = "promo_code"
    }

    override fun getScreenEventName(): String? = ScreenEventName.CouponsScreen.event

    override fun getViewModel(): BaseViewModel? = viewModel

    override fun getScreenVisitTrackMode(): ScreenVisitTrackMode {
        return ScreenVisitTrackMode.MANUAL
    }

    override fun getScreenType(): ScreenType {
        return ScreenType.CouponsScreen
    }

    /**
     * Lazy, so the recycler view lookup runs at first use, which must come after the fragment view
     * exists, since a null view or a missing promo_rv2 makes the !! throw. The renderer list is
     * the cart price renderers for this view model plus a promo card renderer and a promo input
     * renderer, both wired to snippetInteraction.
     */
    private val baseRvView: BaseRecyclerViewInitializerImpl<PromotionsResponse> by lazy {
        BaseRecyclerViewInitializerImpl(
            view?.findViewById<RecyclerView?>(R.id.promo_rv2)!!,
            this,
            viewModel,
            CartPriceUtils.getViewRenderers(viewModel).apply { add(PromoCardVR(snippetInteraction)); add(PromoInputRenderer(snippetInteraction)) },
            requireActivity(),
            ::getSpacingConfigProvider,
            binding.loadingErrorOverlay,
        )
    }

    /**
     * Fetched through ViewModelProvider, so later lookups for this fragment return the same
     * instance; PromotionsViewModelFactory builds it the first time.
     */
    private val viewModel: PromotionsViewModel by lazy {
        ViewModelProvider(
            this,
            BaseViewModelFactory(
                PromotionsViewModel::class.java,
                PromotionsViewModelFactory(this)
            )
        ).get(
            PromotionsViewModel::class.java
        )
    }

    /**
     * Assigned when the fragment is constructed, before the lazy view model and recycler view read
     * it, so both get this same object.
     */
    val snippetInteraction: CalvizoSnippetInteractionProvider =
        object : CalvizoSnippetInteractionProvider(CalvizoInteractionSources.PROMOTIONS) {
            override fun onPromoApplyClicked(data: PromoCardData?) {
                super.onPromoApplyClicked(data)
                // Read before it is overwritten so the old and new codes can be compared below.
                val oldCoupon = AppPreferences.getString(PREF_PROMO, "")
                // Null if the card, its voucher or its code is missing; that null is still stored
                // and compared.
                val newCoupon = data?.voucher?.voucherCode?.text
                AppPreferences.putString(PREF_PROMO, newCoupon)
                SnippetTrackingHelper.sendTrackingEventDefault(
                        data,
                        PromoCardInteractionEnum.COUPON_APPLY_CLICKED.name
                )
                // Only report back when the applied coupon actually changed
                if (oldCoupon != newCoupon) {
                    // Example: with SAVE10 stored, tapping the SAVE10 card again leaves the screen
                    // open, while tapping any other card sets result 1010 and closes the host
                    // activity.
                    activity?.setResult(1010)
                    activity?.finish()
                }
            }

            override fun onPromoTextInputApplyClick(data: PromoInputData?, textFieldState: String?) {
                // Unlike the card path, typed text is stored without comparing it to the old code
                // and without tracking, and the screen always closes with 1010.
                AppPreferences.putString(PREF_PROMO, textFieldState)
                activity?.setResult(1010)
                activity?.finish()
            }

            override fun onViewMoreClick(data: PromoCardData?, snippet: PromoCardVH.PromoCardInteraction?) {
                // Opens the details sheet only when the card carries bottom sheet data, handing it
                // the snippet's callback; the child fragment manager ties the sheet to this
                // fragment.
                data?.bottomSheetData?.let {
                    PromotionsBottomSheet(
                        promoCardData = it,
                        promoCardCallback = snippet
                    ).show(childFragmentManager, "PromotionsBottomSheet")
                }
            }
        }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> QdFragmentPromotionsBinding
        = { inflater, container, attachToRoot ->
            val view = inflater.inflate(R.layout.qd_fragment_promotions, container, false)
            if (attachToRoot) container!!.addView(view)
            val loadingErrorOverlay =
                ViewBindings.findChildViewById<View>(view, R.id.loading_error_overlay) as LoadingErrorOverlay?
            val rv = if (loadingErrorOverlay != null) {
                // The list is only looked up once the overlay is found, so a missing overlay is
                // reported first.
                ViewBindings.findChildViewById<View>(view, R.id.promo_rv2) as RecyclerView?
            } else {
                null
            }
            if (loadingErrorOverlay != null && rv != null) {
                // The list view is checked here but not stored in the binding; baseRvView finds it
                // again by id.
                QdFragmentPromotionsBinding(
                    view as ConstraintLayout,
                    loadingErrorOverlay
                )
            } else {
                val missingId: Int = if (loadingErrorOverlay == null) {
                    R.id.loading_error_overlay
                } else {
                    R.id.promo_rv2
                }
                // Fails at once with the resource name of the first missing view; a layout lacking
                // only promo_rv2 reports that id.
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                    missingId)))
            }
        }

    override fun setupViews() {
        // First access of baseRvView, so the lazy lookup and recycler setup both run here.
        baseRvView.init()
    }

    override fun getAnalyticsParams(): HashMap<String?, Any?>? {
        // No extra analytics parameters are added for this screen.
        return null
    }
}
