/*
 * Recomputes the earnings figure shown at the top of the cashback slider row from the current
 * slider positions and pushes it to that row as a partial-update payload. It reads the adapter's
 * items directly, so the result reflects whatever values the slider models hold when the
 * fragment's updateEarnings observer invokes it on the list.
 */
package com.zomato.edition.onboarding.views

import androidx.recyclerview.widget.RecyclerView
import com.zomato.edition.onboarding.models.EditionCashbackSliderModel
import com.zomato.edition.onboarding.views.viewrenderers.EditionCashbackSliderVR
import com.zomato.library.editiontsp.misc.helpers.EditionGenericListDeserializer

class UpdateEarningsValueLambda(
    private val fragment: EditionOnboardingFragment,
) : (RecyclerView) -> Unit {

    override fun invoke(recyclerView: RecyclerView) {
        // get the earnings value
        var earningsValue = 0
        // Sums value × weight over the bottom-section sliders of every slider row, truncating each
        // term separately. For example, sliders at 100 with weight 0.5 and at 40 with weight 1.5
        // give 50 + 60 = 110. A missing value or weight counts as 0.
        fragment.adapter.items.forEach {
            when (it) {
                is EditionCashbackSliderModel -> it.bottomSection?.sectionItems?.iterator()?.forEach {
                    when (val data = it?.data) {
                        is EditionGenericListDeserializer.EditionSliderData -> earningsValue +=
                            ((data.editionSliderModel?.sliderProperties?.value
                                ?: 0) * (data.editionSliderModel?.sliderWeight ?: 0f)).toInt()
                    }
                }
            }
        }

        val earningsInnerIndex = fragment.adapter.items.indexOfFirst {
            it is EditionCashbackSliderModel
        }
        // Only the first slider row is updated; if the item found is not a slider model, the
        // method stops here.
        val earningsViewModel =
            fragment.adapter.getItem(earningsInnerIndex) as? EditionCashbackSliderModel ?: return

        earningsViewModel.topSection?.sectionItems?.forEachIndexed { index, typeData ->

            when (val data = typeData?.data) {
                is EditionGenericListDeserializer.EditionEarningsValueModel -> {
                    val weightedEarning =
                        ((data.sliderValue?.percentageWeight ?: 1f) * earningsValue).toInt()
                    data.sliderValue?.titleData?.text = weightedEarning.toString()

                    data.sliderValue?.let { sliderValue ->
                        val renderData = EditionCashbackSliderVR.Payload.EarningsValueUpdate(
                            sliderValue,
                            index
                        )

                        // Rebinds only this row with the payload, which carries the changed value
                        // and its index within the top section.
                        fragment.adapter.notifyItemChanged(earningsInnerIndex, renderData)

                        // Returns after the first earnings item that has slider data, so any later
                        // earnings items keep their old text.
                        return
                    }
                }

                else -> {}
            }
        }
    }
}
