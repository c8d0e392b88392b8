/*
 * Applies one LiveData stream to a CrystalSupportPageFragment, with the fixed kind choosing how
 * the value is read. Kind 0 reads a CrystalResponseV2 and fills the header and sticky header. It
 * stores a status bar style for each of them, and updateStatusBar then applies the result. Every
 * other kind reads an Int page state and puts a loading, retry or shimmer overlay into the
 * fragment's overlay view. Both paths look at initModel.shouldOpenAsBottomSheet to adjust dimming,
 * background or overlay size.
 */
package com.zomato.crystal.view

import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.library.zomato.ordering.dine.DineUtils
import com.zomato.crystal.data.CrystalResponseV2
import com.zomato.crystal.data.LayoutResources
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.utils.CurrentStatusBar

class CrystalSupportPageLiveDataObserver(val fragment: CrystalSupportPageFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // Null response data is ignored and leaves every view unchanged.
                val data = value as CrystalResponseV2?
                if (data != null) with(fragment) {
                    // Only an explicit false clears the dim flag, so null behaves like the
                    // bottom-sheet case.
                    if (initModel.shouldOpenAsBottomSheet == false) {
                        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                    }
                    val headerData = data.headerData
                    // The app bar is hidden only when neither header nor sticky header data
                    // exists.
                    if (headerData == null && data.stickyHeaderData == null) {
                        appBarLayout?.visibility = View.GONE
                    } else {
                        appBarLayout?.visibility = View.VISIBLE
                    }

                    if (headerData == null) {
                        headerContainer?.visibility = View.GONE
                    } else {
                        headerContainer?.visibility = View.VISIBLE
                        kotlin.jvm.internal.t.h?.getAnalyticsTracker()?.let {
                            it.trackImpression(headerData)
                        }
                        headerTitleView?.let {
                            ViewUtils2.setTextData(
                                it,
                                ZTextData.create(
                                    21,
                                    headerData.title,
                                    textColorResId = R.color.sushi_grey_400
                                )
                            )
                        }
                        // Only true maps to DARK, while false or null maps to LIGHT. The stored
                        // value takes effect when updateStatusBar runs below.
                        headerStatusBar = when (headerData.isStatusBarTextColorLight) {
                            true -> CurrentStatusBar.DARK
                            else -> CurrentStatusBar.LIGHT
                        }
                    }

                    val stickyHeaderData = data.stickyHeaderData
                    kotlin.jvm.internal.t.h?.getAnalyticsTracker()
                        ?.let {
                            it.trackImpression(stickyHeaderData)
                        }
                    // The sticky container is required here: if it is null, the !! throws before
                    // any sticky view is touched.
                    val stickyContainer = stickyHeaderContainer!!
                    if (stickyHeaderData == null) {
                        stickyContainer.visibility = View.GONE
                    } else {
                        stickyContainer.visibility = View.VISIBLE
                        // The height follows the image's aspect ratio, with a default of 1.8. For
                        // example, a 1080 px wide device gives 1080 / 1.8 = 600 px.
                        val aspectRatio = stickyHeaderData.bgImage?.aspectRatio ?: 1.8f
                        stickyBgImage?.let {
                            ViewUtils2.setImageData(
                                it,
                                ZImageData.create(stickyHeaderData.bgImage),
                                aspectRatio
                            )
                        }
                        stickyHeaderContainer?.layoutParams?.height = (ViewUtils2.getDeviceWidth() / aspectRatio).toInt()
                        stickyTitleView?.let {
                            ViewUtils2.setTextData(
                                it,
                                ZTextData.create(
                                    25,
                                    stickyHeaderData.title,
                                    textColorResId = R.color.sushi_black
                                )
                            )
                        }
                        stickySubtitleView?.let {
                            ViewUtils2.setTextData(
                                it,
                                ZTextData.create(
                                    46,
                                    stickyHeaderData.subtitle,
                                    textColorResId = R.color.sushi_black
                                )
                            )
                        }
                        stickySubtitle2View?.let {
                            ViewUtils2.setTextData(
                                it,
                                ZTextData.create(
                                    22,
                                    stickyHeaderData.subtitle2,
                                    textColorResId = R.color.sushi_black
                                )
                            )
                        }
                        stickyStatusBar = when (stickyHeaderData.isStatusBarTextColorLight) {
                            true -> CurrentStatusBar.DARK
                            else -> CurrentStatusBar.LIGHT
                        }
                    }

                    // This runs after both headerStatusBar and stickyStatusBar have been assigned,
                    // so it sees the values from this response.
                    updateStatusBar()
                    // The background is changed only for this exact crystalType with an explicit
                    // false flag, and a missing context returns from onChanged before the color is
                    // set.
                    if (data.stateConfigData?.crystalType == "v17" && initModel.shouldOpenAsBottomSheet == false) {
                        bgView?.setBackgroundColor(context?.resources?.getColor(R.color.sushi_indigo_050) ?: return)
                    }
                }
            }
            else -> {
                // The page state codes 0, 1 and 3 each set an overlay, and any other code,
                // including null, leaves the overlay as it is.
                when (value as Int?) {
                    0 -> {
                        fragment.overlay?.setItem(
                            DineUtils.getLoadingOverlayData()?.apply {
                                // sizeType is 2 only when the bottom-sheet flag is true, and 1
                                // when it is false or null.
                                sizeType = if (fragment.initModel.shouldOpenAsBottomSheet == true) 2 else 1
                            }
                        )
                    }
                    1 -> {
                        fragment.overlay?.setItem(
                            DineUtils.getRetryOverlayData { }
                                ?.apply {
                                    sizeType = if (fragment.initModel.shouldOpenAsBottomSheet == true) 2 else 1
                                }
                        )
                    }
                    3 -> {
                        // layoutResource is fixed to SHIMMER_HOME, so the when always resolves to
                        // the shimmer_home_order layout.
                        val layoutResource = LayoutResources.SHIMMER_HOME
                        val layoutId = when (layoutResource) {
                            LayoutResources.SHIMMER_HOME -> R.layout.shimmer_home_order
                            else -> null
                        }
                        fragment.overlay?.setItem(
                            layoutId?.let { DineUtils.getShimmerOverlayData(it) }
                        )
                    }
                    else -> Unit
                }
            }
        }
    }
}
