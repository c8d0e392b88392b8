/*
 * Hides loading indicators for a CrystalFragmentV2 when observed LiveData changes, with the branch
 * fixed by the type given at construction. Type 0 hides the loading view on any response. Any
 * other type reads a nullable flag: true shows and animates the shimmer layout and hides the
 * header content, and false reverses both.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.zomato.crystal.data.CrystalResponseV2
import com.calvizo.calvizoCommonsKit.databinding.CrystalFragmentBinding
import com.zomato.ui.atomiclib.molecules.ShimmerView

class CrystalLoaderObserver(
    private val fragment: CrystalFragmentV2,
    private val type: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                // The cast throws if the value is neither a CrystalResponseV2 nor null; the value
                // is not used after it.
                value as CrystalResponseV2?
                (fragment.getBinding() as CrystalFragmentBinding).loadingView.visibility = View.GONE
            }
            else -> {
                val show = value as Boolean?
                if (show != null) {
                    fragment.shimmerCrystalLayout.run {
                        if (show) {
                            (root as ConstraintLayout).visibility = View.VISIBLE
                            (fragment.getBinding() as CrystalFragmentBinding).headerLayout.contentContainer.visibility = View.GONE
                            (badgeImage as ShimmerView).startShimmerAnimation()
                        } else {
                            // isFirstLoad is set to true only on the hide path, before the real
                            // header content is shown again.
                            fragment.isFirstLoad = true
                            (root as ConstraintLayout).visibility = View.GONE
                            (fragment.getBinding() as CrystalFragmentBinding).headerLayout.contentContainer.visibility = View.VISIBLE
                            (badgeImage as ShimmerView).stopShimmerAnimation()
                        }
                    }
                }
            }
        }
    }
}
