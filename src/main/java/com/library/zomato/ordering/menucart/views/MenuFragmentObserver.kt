/*
 * Routes values from several MenuFragment LiveData streams to UI updates, picking the handler by
 * the caseId fixed at construction. Each onChanged call casts the incoming value to the one type
 * its case expects, then pushes it into the held fragment's views or collaborators. The cases
 * cover search sheet colors, the overlay, FAB and checkout button colors, a time-limited FAB
 * tooltip, text messages and menu refresh events. Fragment fields such as binding, menuFab,
 * menuButton, communicator and viewModel are read when each value arrives. The tooltip case shares
 * one stored timestamp across calls to limit how often it runs.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.library.zomato.ordering.data.MenuColorConfig
import com.library.zomato.ordering.data.MenuRefreshPageData
import com.library.zomato.ordering.data.SearchBottomSheetColorConfig
import com.library.zomato.ordering.menucart.rv.viewholders.cart.MultiTypeClickListener
import com.library.zomato.ordering.newpromos.view.viewrender.ClickDispatchListener
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyMarkdownTextDefaults
import com.zomato.ui.atomiclib.utils.getColorFromData

// One observer class shared by several MenuFragment LiveData streams; caseId selects the handler.
class MenuFragmentObserver(val fragment: MenuFragment, val caseId: Int) : Observer<Any?> {
    /**
     * Each branch casts the value to a single type, so one observer instance belongs on exactly
     * one stream whose values match its caseId.
     */
    override fun onChanged(it: Any?) {
        when (caseId) {
            0 -> {
                // The nullable cast lets a null config through unchanged to the communicator.
                fragment.communicator.applySearchBottomSheetColors(it as SearchBottomSheetColorConfig?)
            }

            // Non-null overlay data fills and shows the overlay on a white background. A null
            // value hides it with GONE, which also removes it from layout.
            1 -> {
                (it as NitroOverlayData?)?.let { safeItem ->
                    (fragment.binding.overlay as? NitroOverlay<NitroOverlayData>)?.setItem(safeItem)
                    fragment.binding.overlay.setBackgroundColor(
                        ResourceHelper.getColor(R.color.sushi_white)
                    )
                    fragment.binding.overlay.visibility = View.VISIBLE
                } ?: run {
                    fragment.binding.overlay.visibility = View.GONE
                }
            }

            // Both sub-configs are optional. A missing one leaves the colors of those views as
            // they were.
            2 -> {
                (it as MenuColorConfig).let { colorData ->
                    colorData.fabSheetColorConfig?.let { config ->
                        ColorConfigLambda(fragment, config).apply {
                            this.invoke(fragment.menuFab)
                            this.invoke(fragment.activeMenuFab)
                        }
                    }
                    // Each color is resolved and set on its own. If getColorFromData yields null
                    // for a color, only that setter is skipped. If the fragment has no context,
                    // every setter is skipped.
                    colorData.checkoutViewColorConfig?.let { checkoutConfig ->
                        fragment.context?.let { context ->
                            getColorFromData(context, checkoutConfig.bgColor)
                                ?.let { bgColor -> fragment.menuButton.setBgColor(bgColor) }
                        }

                        // The snackbar keeps separate active and default colors for both
                        // background and text, and each of the four is applied independently.
                        fragment.context?.let { context ->
                            getColorFromData(context, checkoutConfig.snackbarColorConfig?.activeBgColor)
                                ?.let { color -> fragment.menuButton.setActiveSbBgColor(color) }
                        }
                        fragment.context?.let { context ->
                            getColorFromData(context, checkoutConfig.snackbarColorConfig?.defaultBgColor)
                                ?.let { color -> fragment.menuButton.setDefaultSbBgColor(color) }
                        }

                        fragment.context?.let { context ->
                            getColorFromData(context, checkoutConfig.snackbarColorConfig?.activeTextColor)
                                ?.let { color -> fragment.menuButton.setActiveSbTextColor(color) }
                        }
                        fragment.context?.let { context ->
                            getColorFromData(context, checkoutConfig.snackbarColorConfig?.defaultTextColor)
                                ?.let { color -> fragment.menuButton.setDefaultSbTextColor(color) }
                        }

                        // The snackbar's plain bgColor and textColor go to the setters for the new
                        // snackbar style.
                        fragment.context?.let { context ->
                            getColorFromData(context, checkoutConfig.snackbarColorConfig?.bgColor)
                                ?.let { color -> fragment.menuButton.setNewSbBgColor(color) }
                        }
                        fragment.context?.let { context ->
                            getColorFromData(context, checkoutConfig.snackbarColorConfig?.textColor)
                                ?.let { color -> fragment.menuButton.setNewSbTextColor(color) }
                        }
                    }
                }
            }

            // Shows the FAB tooltip at most once per TTL window, and only when remote config
            // enables the tour.
            3 -> {
                val tooltipConfig =
                    fragment.viewModel?.fabButtonLD?.value?.tooltipConfig
                // The window check is true only when the TTL is non-zero, should_show_fab_tour is
                // true and the last shown time plus the TTL is already in the past. Example: a TTL
                // of 2 days gives 172,800,000 ms, so a tour last shown at time T qualifies again
                // only after T + 172,800,000. With no stored time the default of 0 lets the first
                // check pass.
                val notReloaded = (tooltipConfig?.tooltipTtlInDays ?: 0L).let { ttlDays ->
                    if (ttlDays != 0L &&
                        FirebaseRemoteConfig.getInstance().getBoolean("should_show_fab_tour")
                    ) {
                        val previousFabTourTime = SharedPrefsHelper.getLong(
                            "last_fab_tour_shown_time_in_mill_sec",
                            0L
                        )
                        val currentTime = System.currentTimeMillis()
                        // Tooltip TTL converted from days to milliseconds
                        val tourFrequency = ttlDays * 24 * 60 * 60 * 1000

                        tourFrequency != 0L && (previousFabTourTime + tourFrequency < currentTime)
                    } else {
                        false
                    }
                }

                if (notReloaded) {
                    val currentHolder = fragment.menuFab.currentHolder
                    // The tooltip is only drawn on a FAB that has a holder, is collapsed and is
                    // visible.
                    val canShowTooltip = currentHolder != null &&
                            !currentHolder.isExpanded &&
                            (fragment.menuFab.visibility == View.VISIBLE)

                    if (canShowTooltip) {
                        val currentViewHolder = fragment.menuFab.currentHolder
                        if (currentViewHolder != null) {
                            val tooltipConfigData = currentViewHolder.buttonData?.tooltipConfig
                            // If the holder's button carries no tooltip config, the tooltip
                            // container is hidden instead.
                            if (tooltipConfigData == null) {
                                currentViewHolder.tooltipContainer?.visibility = View.GONE
                            } else {
                                // The button, the container and the root each get their own
                                // listener carrying the same tooltip data.
                                currentViewHolder.tooltipButton?.setOnClickListener(
                                    ClickActionDispatcher(
                                        currentViewHolder,
                                        19,
                                        tooltipConfigData
                                    )
                                )

                                currentViewHolder.tooltipContainer?.setOnClickListener(
                                    ClickDispatchListener(
                                        currentViewHolder,
                                        21,
                                        tooltipConfigData
                                    )
                                )

                                // The title is drawn in black and the subtitle in grey 700, with
                                // markdown defaults applied to both.
                                currentViewHolder.tooltipTitle?.applyMarkdownTextDefaults(
                                    ZTextData.create(
                                        35,
                                        tooltipConfigData.titleData,
                                        textColor = R.color.sushi_black
                                    )
                                )

                                currentViewHolder.tooltipSubtitle?.applyMarkdownTextDefaults(
                                    ZTextData.create(
                                        24,
                                        tooltipConfigData.subtitle1Data,
                                        textColor = R.color.sushi_grey_700
                                    )
                                )

                                // An impression is recorded each time the tooltip is filled. If no
                                // UI kit provider or tracker exists, nothing is tracked.
                                AppUtils.atomicUiKitProvider?.getTracker()
                                    ?.trackImpression(tooltipConfigData)

                                currentViewHolder.tooltipButton?.setButtonData(
                                    tooltipConfigData.buttonData,
                                    R.dimen.dimen_0
                                )
                                // The root takes the holder's background color and becomes
                                // clickable. colorListener is then told the same color so its
                                // listener can match it.
                                currentViewHolder.root.setBackgroundColor(currentViewHolder.backgroundColor)
                                currentViewHolder.root.isClickable = true

                                currentViewHolder.root.setOnClickListener(
                                    MultiTypeClickListener(
                                        currentViewHolder,
                                        19,
                                        tooltipConfigData
                                    )
                                )

                                currentViewHolder.colorListener?.onBackgroundColorChanged(currentViewHolder.backgroundColor)
                                // The container is shown last, after its text, button and
                                // listeners are in place.
                                currentViewHolder.tooltipContainer?.visibility = View.VISIBLE
                            }
                        }
                    }
                    // The timestamp is written whenever the window has elapsed, even if the
                    // tooltip was not shown because the FAB was missing, expanded or hidden. The
                    // next attempt then waits a full TTL.
                    SharedPrefsHelper.putLong(
                        "last_fab_tour_shown_time_in_mill_sec",
                        System.currentTimeMillis()
                    )
                }
            }

            4 -> {
                // The cast is non-null, so this stream is expected to deliver a TextData value.
                fragment.communicator.showTextMessage(it as TextData)
            }

            else -> {
                // Any caseId other than 0 to 4 lands here. A payload that is not
                // MenuRefreshPageData reaches onMenuRefreshed as null.
                val data = it as CommonsEvent?
                fragment.viewModel?.onMenuRefreshed(data!!.payload as? MenuRefreshPageData)
            }
        }
    }
}
