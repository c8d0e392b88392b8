/*
 * Bottom sheet that shows a single promo card in a vertical RecyclerView. The card given to the
 * constructor is stored in the arguments, read back lazily, and set as the adapter's only item in
 * setupView. The adapter's PromoCardVR receives the passed callback or, failing that, the parent
 * PromotionsFragment's snippetInteraction. Analytics overrides report it as the promotions bottom
 * sheet event with the coupons screen type, tracked automatically and with no extra params, and it
 * has no view model.
 */
package com.daldelia.quickdelivery.ui.screens.promotions.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.ui.bottomsheet.ViewBindingBottomSheetFragment
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.ui.snippets.typePromoCard.PromoCardData
import com.calvizo.calvizoCommonsKit.ui.snippets.typePromoCard.PromoCardVH
import com.calvizo.calvizoCommonsKit.ui.snippets.typePromoCard.PromoCardVR
import com.daldelia.blinkitanalytics.screen.ScreenEventName
import com.daldelia.blinkitanalytics.screen.ScreenType
import com.daldelia.blinkitanalytics.screen.ScreenVisitTrackMode
import com.daldelia.quickdelivery.databinding.BottomSheetPromotionDetailsBinding
import com.library.zomato.ordering.feed.model.action.FeedActionHelper
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

class PromotionsBottomSheet(promoCardData: PromoCardData? = null, val promoCardCallback: PromoCardVH.PromoCardInteraction? = null):
    ViewBindingBottomSheetFragment<BottomSheetPromotionDetailsBinding>() {

    init {
        // Kept in the arguments so a sheet the system re-creates (rotation, process restore) shows
        // the same card.
        promoCardData?.let { arguments = Bundle().apply { putSerializable(MODEL, it) } }
    }

    /** The card passed in, read back from the arguments; null when none was passed. */
    val promoCardData: PromoCardData? by lazy {
        arguments?.getSerializable(MODEL) as? PromoCardData
    }

    /**
     * Built on first use in setupView and kept for the sheet's lifetime; the callback reaches each
     * promo card through PromoCardVR. A re-created sheet has no callback passed in and takes its
     * promotions page's.
     */
    private val adapter by lazy {
        UniversalAdapter(listOf(PromoCardVR(promoCardCallback ?: (parentFragment as? PromotionsFragment)?.snippetInteraction)))
    }

    override fun getAnalyticsParams(): HashMap<String, Any> = HashMap()

    override fun getScreenEventName(): String = ScreenEventName.PromotionsBottomSheet.getEvent()

    override fun getScreenVisitTrackMode(): ScreenVisitTrackMode {
        return ScreenVisitTrackMode.AUTO
    }

    override fun getScreenType(): ScreenType {
        return ScreenType.CouponsScreen
    }

    override fun getViewBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> BottomSheetPromotionDetailsBinding {
        return BottomSheetPromotionDetailsBinding::inflate
    }

    override fun setupView() {
        // Tapping outside the sheet dismisses it, alongside the cross button styled below.
        dialog?.setCanceledOnTouchOutside(true)
        FeedActionHelper.styleBottomSheet(
            dialog,
            binding.dataContainer,
            binding.crossButtonContainer,
            binding.crossButton,
            {
                // The cross button dismisses only while the fragment is attached and its activity
                // is neither finishing nor destroyed, so a tap arriving during teardown does
                // nothing instead of dismissing a fragment whose host is gone.
                if (this@PromotionsBottomSheet.isAdded) {
                    val activity = this@PromotionsBottomSheet.activity
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        this@PromotionsBottomSheet.dismiss()
                    }
                }
            }
        )
        binding.rv.itemAnimator = PromotionsItemAnimator()
        binding.rv.adapter = adapter
        binding.rv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        // With no card, either none passed or nothing found in the arguments, no items are set and
        // the list stays empty.
        promoCardData?.let {
            adapter.setItems(listOf(it))
        }
    }

    override fun getViewModel(): BaseViewModel? {
        return null
    }

    override fun getTheme(): Int = R.style.QDCustomBottomSheetDialogTheme

    companion object {
        /**
         * Arguments key for the serialized PromoCardData: init writes it and promoCardData reads
         * it back.
         */
        private const val MODEL = "model"
    }
}
