/*
 * Binds LiveData emissions to a CrystalFragmentV2 screen, with the `kind` integer given at
 * construction choosing how onChanged reads and applies each emitted value. Kind 0 binds header
 * data: click listeners, the background Lottie animation, title and subtitle texts with a fade-in
 * for changed subtitles, either the header pill or subtitle3, status bar and toolbar colors, the
 * refresh button, and finally the container that holds the pill and refresh button. Kind 1 binds
 * the top tracker through bindSnippetType6, kind 2 feeds the orders list, kind 3 forwards a flag
 * to funnel tracking, kind 4 posts a callback on the fragment's handler, kind 5 toggles a timer on
 * matching timeline items, and any other kind refreshes the first timeline item. Some header state
 * lives on the fragment (animationUrl, statusBarStyleKey, isFirstLaunch), so a repeated emission
 * can skip reloading or restyling work whose inputs have not changed.
 */
package com.zomato.crystal.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.application.zomato.login.v2.LoginHelper
import com.library.zomato.ordering.menucart.views.ButtonActionListener
import com.library.zomato.ordering.order.ordersummary.DispatchingClickListener
import com.library.zomato.ordering.orderForSomeOne.view.ClickHandler
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.helpers.SharedPrefsHelper
import com.zomato.crystal.data.HeaderData
import com.zomato.crystal.init.OrderTrackingSDK
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.crystal.type6.CrystalSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.organisms.snippets.timeline.type1.TimelineDataType1
import com.zomato.ui.lib.utils.CurrentStatusBar
import com.zomato.ui.lib.utils.GradientUtils
import com.zomato.ui.lib.utils.rv.viewrenderer.TimerUpdatePayload
import java.lang.ref.WeakReference
import java.util.HashMap
import kotlin.math.min

/**
 * Each instance is tied to one fragment and one kind, so the same class can observe several
 * sources whose values have different types. The source must emit the type the kind expects,
 * because each branch casts the value directly and a mismatched type makes that cast throw.
 */
class CrystalFragmentEventHandler(
    val fragment: CrystalFragmentV2,
    val kind: Int,
) : Observer<Any> {

    /**
     * Dispatches on kind. Branches 0 and 1 and the fallback branch do nothing when the cast value
     * is null. Kind 2 sets the list data even when the value is not a CrystalSnippetDataType1.
     * Kind 5 just finds no matching item when the value is null.
     */
    override fun onChanged(data: Any) {
        when (kind) {
            // Header binding. Steps that read view state, such as the subtitle comparisons and the
            // final container visibility, depend on running before or after the steps that change
            // that state.
            0 -> {
                val fragment = fragment
                val data = data as HeaderData?
                if (data != null) {
                    // Listeners are rebuilt on every emission, so each one captures the current
                    // HeaderData rather than the one from an earlier emission.
                    fragment.headerSubtitle?.setOnClickListener(
                        HeaderClickListener(
                            fragment,
                            data,
                            0,
                        ),
                    )
                    fragment.headerTitle?.setOnClickListener(ClickHandler(fragment, 8, data))
                    fragment.headerIcon?.setOnClickListener(
                        DispatchingClickListener(
                            fragment,
                            6,
                            data,
                        ),
                    )
                    fragment.refreshButtonContainer?.setOnClickListener(ButtonActionListener(fragment, 26))

                    // Header BG image
                    data.bgImage?.animationData?.takeIf { !it.url.isNullOrEmpty() }?.let { animationData ->
                        if (animationData.url != fragment.animationUrl) {
                            fragment.animationUrl = animationData.url
                            fragment.bgLottieView?.setAnimationFromUrl(animationData.url)
                            // The listener is added on the same path as setAnimationFromUrl, so it
                            // is registered only when a new URL is actually loaded.
                            fragment.bgLottieView?.addLottieOnCompositionLoadedListener(LottieCallback(fragment, animationData))
                        }
                    } ?: run {
                        // Reached when there is no background animation or its URL is null or
                        // empty. Clearing the cached URL means a later emission with a URL that
                        // was shown before is loaded again instead of being skipped.
                        fragment.animationUrl = null
                        fragment.bgLottieView?.visibility = View.GONE
                    }

                    // One impression is reported for each header emission, provided the tracker
                    // chain resolves to a non-null tracker.
                    kotlin.jvm.internal.t.h?.getAnalyticsTracker()?.trackImpression(data)

                    ViewUtils2.applyMarkdownTextDefaults(
                        fragment.headerTitle,
                        ZTextData.Companion.create(
                            textData = data.title,
                            textSize = 21,
                            textPrimaryColorResId = R.color.sushi_grey_400,
                        ),
                    )
                    ViewUtils2.applyMarkdownTextDefaults(
                        fragment.headerSubtitle,
                        ZTextData.Companion.create(
                            textData = data.subtitle,
                            textSize = 24,
                            textPrimaryColorResId = R.color.sushi_black,
                        ),
                    )
                    // These calls run after the markdown defaults, so the fragment's spacing
                    // values, read as dp, are the last sizes applied to the title, subtitle and
                    // icon.
                    fragment.headerTitle?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fragment.lowSpacing)
                    fragment.headerSubtitle?.setTextSize(
                        TypedValue.COMPLEX_UNIT_DIP,
                        fragment.mediumSpacing,
                    )
                    fragment.headerIcon?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fragment.largeSpacing)

                    // The old subtitle2 text is read before the new text is applied further down.
                    // Comparing the trimmed old and new values decides whether subtitle2 fades in.
                    // If either side is null and the other is not, the values differ and the view
                    // animates.
                    val subtitle2OldText =
                        if (fragment.headerSubtitle2
                                ?.text == null
                        ) {
                            null
                        } else {
                            fragment.headerSubtitle2?.text?.trim()
                        }
                    val subtitle2NewText =
                        if (data.subtitle2
                                ?.text == null
                        ) {
                            null
                        } else {
                            data.subtitle2?.text?.trim().toString()
                        }
                    val shouldAnimateSubtitle2 = subtitle2OldText != subtitle2NewText
                    // A hidden subtitle3 counts as having no text. Its previous content is ignored
                    // while the pill is showing in its place.
                    val subtitle3OldText =
                        if (fragment.headerSubtitle3
                                ?.visibility == View.VISIBLE
                        ) {
                            if (fragment.headerSubtitle3
                                    ?.text == null
                            ) {
                                null
                            } else {
                                fragment.headerSubtitle3?.text?.trim()
                            }
                        } else {
                            null
                        }
                    val subtitle3NewText =
                        if (data.subtitle3
                                ?.text == null
                        ) {
                            null
                        } else {
                            data.subtitle3?.text?.trim().toString()
                        }
                    // Only animate subtitle3 when it is currently shown
                    val shouldAnimateSubtitle3 =
                        fragment.headerSubtitle3?.visibility == View.VISIBLE && subtitle3OldText != subtitle3NewText
                    // Both animators are always created when their views exist, but only those
                    // whose text changed are added. If nothing changed, the set starts with no
                    // children and nothing visible happens.
                    val set = mutableListOf<Animator>()
                    val animatorSubtitle2 =
                        fragment.headerSubtitle2?.let {
                            fragment.createAlphaAnimator(
                                it,
                                0f,
                                1f,
                                500L,
                                AccelerateInterpolator(),
                            )
                        }
                    val animatorSubtitle3 =
                        fragment.headerSubtitle3?.let {
                            fragment.createAlphaAnimator(it, 0f, 1f, 500L, AccelerateInterpolator())
                        }
                    if (animatorSubtitle2 != null && shouldAnimateSubtitle2) {
                        set.add(animatorSubtitle2)
                    }
                    if (animatorSubtitle3 != null && shouldAnimateSubtitle3) {
                        set.add(animatorSubtitle3)
                    }
                    // playTogether fades both changed subtitles in from alpha 0 to 1 over the same
                    // 500 ms with an accelerating curve.
                    AnimatorSet().let {
                        it.playTogether(set)
                        it.start()
                    }
                    // Subtitle2's new text is applied only after the comparison above has read the
                    // old text; moving this call earlier would make the comparison always see
                    // equal values.
                    ViewUtils2.applyMarkdownTextDefaults(
                        fragment.headerSubtitle2,
                        ZTextData.Companion.create(
                            textData = data.subtitle2,
                            textSize = 49,
                            textPrimaryColorResId = R.color.sushi_black,
                        ),
                    )
                    // When no pill data exists, the pill is hidden and subtitle3 shows instead.
                    // When pill data exists but pillNewState is null, none of the pill or
                    // subtitle3 views are touched, so they keep whatever state they had.
                    val newPillData = data.headerPillData
                    if (newPillData != null) {
                        if (newPillData.pillNewState != null) {
                            // Computes the room available for the left pill text. It starts from
                            // the default screen width and subtracts the margins, the horizontal
                            // padding on both sides and, when a refresh button exists, also
                            // `height` and the refresh icon width with dimen_8_5 on each side.
                            val height =
                                fragment.resources.getDimensionPixelOffset(R.dimen.dimen_10)
                            val horizontalPadding = fragment.resources.getDimensionPixelOffset(R.dimen.size_8)
                            val refreshIconText = ResourceHelper.getString(R.string.icon_font_refresh)
                            val refreshTextSize = ResourceHelper.getDimension(R.dimen.sushi_textsize_500)
                            // The refresh glyph's text bounds are measured at textsize_500 so the
                            // width reserved for the refresh button follows the icon font's actual
                            // size.
                            var refreshIconWidth =
                                GradientUtils.getTextBounds(refreshIconText, refreshTextSize, null).width()
                            val refreshIconWidth2 =
                                refreshIconWidth + fragment.resources.getDimensionPixelOffset(R.dimen.dimen_8_5) * 2
                            var width = 0
                            if (data.refreshButtonData != null) {
                                val refreshRightMargin = fragment.resources.getDimensionPixelOffset(R.dimen.size_12)
                                val leftPillPadding = fragment.resources.getDimensionPixelOffset(R.dimen.size_12)
                                // Example with made-up pixel values: screen 1080, margins 36 and
                                // 36, height 30, horizontal padding 24, icon plus padding 60 gives
                                // 1080 - 36 - 36 - 30 - 48 - 60 = 870.
                                width =
                                    ViewUtils2.getDefaultScreenWidth() - refreshRightMargin - leftPillPadding - height - (2 * horizontalPadding) - refreshIconWidth2
                            } else {
                                val refreshRightMargin = fragment.resources.getDimensionPixelOffset(R.dimen.size_30)
                                val leftPillPadding = fragment.resources.getDimensionPixelOffset(R.dimen.size_30)
                                width =
                                    ViewUtils2.getDefaultScreenWidth() - refreshRightMargin - leftPillPadding - (2 * horizontalPadding)
                            }
                            // A right pill shares the row, so each side gets half; 870 in the
                            // example above becomes 435 (integer division).
                            if (newPillData.rightData != null) {
                                width = width / 2
                            }
                            val leftPillText = newPillData.leftData?.titleData?.text ?: ""
                            // refreshIconWidth is reused here to hold the measured width of the
                            // left pill text. The font comes from the left title's font data and
                            // falls back to the TextSizeData("medium", "400") style when that is
                            // absent.
                            refreshIconWidth =
                                GradientUtils.getTextBounds(
                                    leftPillText,
                                    LoginHelper.getTextSize(
                                        ZTextView.Companion,
                                        newPillData.leftData?.titleData?.font?.let {
                                            ViewUtils2.getTextStyleFromSize(
                                                it,
                                            )
                                        } ?: ViewUtils2.getTextStyleFromSize(
                                            TextSizeData("medium", "400"),
                                        ),
                                        fragment.resources,
                                    ),
                                    null,
                                ).width()
                            // The needed width is the text width plus size_8 on each side plus
                            // dimen_16. Example: text 200, size_8 24, dimen_16 48 gives 200 + 48 +
                            // 48 = 296.
                            val calculatedWidth =
                                refreshIconWidth + (2 * fragment.resources.getDimensionPixelOffset(R.dimen.size_8))
                            val calculatedWidth2 =
                                calculatedWidth + fragment.resources.getDimensionPixelOffset(R.dimen.dimen_16)
                            // With a right pill, the left text is capped at the smaller of its
                            // half share and its needed width (min(435, 296) = 296 in the
                            // examples), so a short label does not claim the whole half. Without a
                            // right pill, the full computed width is the cap.
                            if (newPillData.rightData != null) {
                                fragment.leftPillTextView?.setMaxWidth(min(width, calculatedWidth2))
                            } else {
                                fragment.leftPillTextView?.setMaxWidth(width)
                            }

                            // The pill and subtitle3 are shown alternately: this path shows the
                            // pill and hides subtitle3, and the no-pill branch below does the
                            // reverse.
                            fragment.headerPillContainer?.visibility = View.VISIBLE
                            fragment.headerSubtitle3?.visibility = View.GONE

                            // The full restyle runs only when pillNewState differs from the key
                            // stored on the fragment. This covers background, images, colored
                            // texts, side visibility and separator style. An unchanged state takes
                            // the cheaper text-only path in the else branch.
                            if (newPillData.pillNewState != fragment.statusBarStyleKey) {
                                // Storing the new state here makes the next emission with the same
                                // state skip the restyle.
                                fragment.statusBarStyleKey = newPillData.pillNewState!!
                                val cornerRadius =
                                    ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_macro).toFloat()
                                // Fill and border colors fall back to 0 when the fragment has no
                                // context. The border uses only the first color in its list, and
                                // its width is converted from dp to pixels, defaulting to 0 when
                                // absent.
                                fragment.headerPillContainer?.let {
                                    ViewUtils2.applyStrokedBackgroundDefaults(
                                        it,
                                        fragment.context?.let { context ->
                                            ViewUtils2.getColorWithAlpha(
                                                context,
                                                newPillData.bgColor,
                                            )
                                        } ?: 0,
                                        cornerRadius,
                                        fragment.context?.let { context ->
                                            ViewUtils2.getColorWithAlpha(
                                                context,
                                                newPillData.borderData?.colors?.let { colors ->
                                                    ListUtils.getItemAt(
                                                        0,
                                                        colors,
                                                    )
                                                },
                                            )
                                        } ?: 0,
                                        newPillData.borderData?.width?.let { borderWidth ->
                                            ViewUtils2.dpToPxSystem(
                                                borderWidth,
                                            )
                                        } ?: 0,
                                    )
                                }

                                ResourceHelper.getDimension(R.dimen.sushi_spacing_macro)

                                fragment.leftPillImageView?.let {
                                    GradientUtils.loadImage(
                                        it,
                                        newPillData.leftData?.imageData,
                                        fragment.resources.getDimensionPixelOffset(R.dimen.size_20),
                                        fragment.resources.getDimensionPixelOffset(R.dimen.size_20),
                                        2,
                                    )
                                }
                                // Both pill texts get a grey_900 primary color here, on the
                                // restyle path only.
                                fragment.leftPillTextView?.let {
                                    ViewUtils2.applyMarkdownTextDefaults(
                                        it,
                                        ZTextData.Companion.create(
                                            textData = newPillData.leftData?.titleData,
                                            textSize = 24,
                                            textPrimaryColorResId = R.color.sushi_grey_900,
                                        ),
                                    )
                                }
                                fragment.rightPillImageView?.let {
                                    GradientUtils.loadImage(
                                        it,
                                        newPillData.rightData?.imageData,
                                        fragment.resources.getDimensionPixelOffset(R.dimen.size_20),
                                        fragment.resources.getDimensionPixelOffset(R.dimen.size_20),
                                        2,
                                    )
                                }
                                fragment.rightPillTextView?.let {
                                    ViewUtils2.applyMarkdownTextDefaults(
                                        it,
                                        ZTextData.Companion.create(
                                            textData = newPillData.rightData?.titleData,
                                            textSize = 24,
                                            textPrimaryColorResId = R.color.sushi_grey_900,
                                        ),
                                    )
                                }
                                // A side is hidden only when its title or its text is null. An
                                // empty string still leaves that side visible.
                                if (newPillData.leftData?.titleData == null ||
                                    newPillData.leftData?.titleData?.text == null
                                ) {
                                    fragment.leftPillView?.visibility = View.GONE
                                } else {
                                    fragment.leftPillView?.visibility = View.VISIBLE
                                }
                                if (newPillData.rightData?.titleData == null ||
                                    newPillData.rightData?.titleData?.text == null
                                ) {
                                    fragment.rightPillView?.visibility = View.GONE
                                } else {
                                    fragment.rightPillView?.visibility = View.VISIBLE
                                }

                                // The separator shows only when both sides have non-empty text. If
                                // either text is null or empty, it is hidden.
                                if (newPillData.leftData?.titleData?.text.isNullOrEmpty() ||
                                    newPillData.rightData?.titleData?.text.isNullOrEmpty()
                                ) {
                                    fragment.pillSeparator?.visibility = View.GONE
                                } else {
                                    // shouldShowLineSeparator must be exactly true for a thin
                                    // line; null or false draws the oval style instead.
                                    fragment.pillSeparator?.let { separatorView ->
                                        if (newPillData.shouldShowLineSeparator == true) {
                                            fragment.pillSeparator?.setBackgroundColor(
                                                separatorView.context?.let {
                                                    ViewUtils2.getColorWithAlpha(
                                                        it,
                                                        newPillData.separatorColor,
                                                    )
                                                }
                                                    ?: 0,
                                            )
                                            // The separator becomes a full-height line that is
                                            // sushi_spacing_pico wide. Assigning fresh
                                            // LinearLayout params replaces any margins or weight
                                            // set on the view before.
                                            separatorView.layoutParams =
                                                LinearLayout.LayoutParams(
                                                    ResourceHelper.getDimension(R.dimen.sushi_spacing_pico).toInt(),
                                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                                )
                                        } else {
                                            // The oval style uses the same separator color for
                                            // both the fill and the stroke.
                                            ViewUtils2.applyOvalBackground(
                                                separatorView,
                                                separatorView.context?.let {
                                                    ViewUtils2.getColorWithAlpha(
                                                        it,
                                                        newPillData.separatorColor,
                                                    )
                                                }
                                                    ?: 0,
                                                ResourceHelper.getDimension(R.dimen.sushi_spacing_nano),
                                                ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_femto),
                                                separatorView.context?.let {
                                                    ViewUtils2.getColorWithAlpha(
                                                        it,
                                                        newPillData.separatorColor,
                                                    )
                                                }
                                                    ?: 0,
                                            )
                                        }
                                    }
                                    fragment.pillSeparator?.visibility = View.VISIBLE
                                }
                            } else {
                                // Same pill state as before: only the texts are rebound, with no
                                // primary color resource passed, and backgrounds, images and side
                                // visibility are left as they were.
                                fragment.leftPillTextView?.let {
                                    ViewUtils2.applyMarkdownTextDefaults(
                                        it,
                                        ZTextData.Companion.create(
                                            textData = newPillData.leftData?.titleData,
                                            textSize = 24,
                                        ),
                                    )
                                }
                                fragment.rightPillTextView?.let {
                                    ViewUtils2.applyMarkdownTextDefaults(
                                        it,
                                        ZTextData.Companion.create(
                                            textData = newPillData.rightData?.titleData,
                                            textSize = 24,
                                        ),
                                    )
                                }
                            }
                            // Separator visibility is recomputed after both branches, so on the
                            // text-only path it still follows the current texts using the same
                            // non-empty rule.
                            if (newPillData.leftData?.titleData?.text.isNullOrEmpty() ||
                                newPillData.rightData?.titleData?.text.isNullOrEmpty()
                            ) {
                                fragment.pillSeparator?.visibility = View.GONE
                            } else {
                                fragment.pillSeparator?.visibility = View.VISIBLE
                            }
                        }
                    } else {
                        // Without pill data, subtitle3 takes the pill's place and is bound with
                        // the header's subtitle3 text.
                        fragment.headerPillContainer?.visibility = View.GONE
                        fragment.headerSubtitle3?.visibility = View.VISIBLE
                        fragment.headerSubtitle3?.let {
                            ViewUtils2.applyMarkdownTextDefaults(
                                it,
                                ZTextData.Companion.create(
                                    textData = data.subtitle3,
                                    textSize = 25,
                                    textPrimaryColorResId = R.color.sushi_black,
                                ),
                            )
                        }
                    }
                    // The status bar is made transparent first, then its appearance is set
                    // according to isStatusBarTextColorLight.
                    fragment.setStatusBarColor(ResourceHelper.getColor(R.color.color_transparent))
                    fragment.setStatusBarAppearance(CurrentStatusBar.LIGHT)
                    // True maps to the DARK appearance with white toolbar and header icons. Null
                    // or false maps to LIGHT with black icons. The chosen style is also stored on
                    // the fragment.
                    if (data.isStatusBarTextColorLight == true) {
                        fragment.setStatusBarAppearance(CurrentStatusBar.DARK)
                        fragment.statusBarStyle = CurrentStatusBar.DARK
                        fragment.setToolbarIcon(data.leftIcon, ResourceHelper.getColor(R.color.sushi_white))
                        fragment.headerIcon?.setTextColor(ResourceHelper.getColor(R.color.sushi_white))
                    } else {
                        fragment.setStatusBarAppearance(CurrentStatusBar.LIGHT)
                        fragment.statusBarStyle = CurrentStatusBar.LIGHT
                        fragment.setToolbarIcon(data.leftIcon, ResourceHelper.getColor(R.color.sushi_black))
                        fragment.headerIcon?.setTextColor(ResourceHelper.getColor(R.color.sushi_black))
                    }
                    // The background color comes from data.bgColor with white as the default. It
                    // is null only when the fragment has no context, in which case the toolbar
                    // colors are left unchanged.
                    val bgColor =
                        fragment.context?.let {
                            ZColorData.Companion.create(
                                colorData = data.bgColor,
                                defaultColorRes = R.color.sushi_white,
                            )
                                .getColor(it)
                        }
                    if (bgColor != null) {
                        fragment.toolbarBackground?.setBackgroundColor(bgColor)
                        fragment.toolbarLayout?.setBackgroundColor(bgColor)
                    }
                    // On the first emission, the flag is cleared and CrystalFragmentRunnable with
                    // kind 0 is posted after 200 ms instead of calling updateHeader. Every later
                    // emission calls updateHeader right away.
                    if (!fragment.isFirstLaunch) {
                        fragment.updateHeader(headerData = data)
                    } else {
                        fragment.isFirstLaunch = false
                        fragment.handler.postDelayed(
                            CrystalFragmentRunnable(fragment, 0),
                            200L,
                        )
                    }

                    // The let block's value is the result of its last call. It is null when
                    // refreshButtonData is null, and also when refreshButton is null because the
                    // safe call then yields null. In either case the block below hides the
                    // container and applies size_30 margins.
                    if (data.refreshButtonData?.let { refreshButtonData ->
                            kotlin.jvm.internal.t.h?.getAnalyticsTracker()?.trackImpression(refreshButtonData)

                            fragment.refreshButtonContainer?.visibility = View.VISIBLE
                            fragment.refreshButtonContainer?.let {
                                ViewUtils2.applyStrokedBackgroundDefaults(
                                    it,
                                    fragment.context?.let { context ->
                                        ViewUtils2.getColorWithAlpha(
                                            context,
                                            refreshButtonData.bgColor,
                                        )
                                    } ?: 0,
                                    ResourceHelper.getDimension(R.dimen.sushi_spacing_macro),
                                    fragment.context?.let { context ->
                                        ViewUtils2.getColorWithAlpha(
                                            context,
                                            refreshButtonData.borderData?.colors?.let { colors ->
                                                ListUtils.getItemAt(
                                                    0,
                                                    colors,
                                                )
                                            },
                                        )
                                    } ?: 0,
                                    refreshButtonData.borderData?.width?.let { borderWidth ->
                                        ViewUtils2.dpToPxSystem(
                                            borderWidth,
                                        )
                                    } ?: 0,
                                )
                            }

                            // When the refresh button shows, the pill row uses dimen_12 bottom and
                            // end margins. Without it, the block below uses size_30, matching the
                            // size_30 margins assumed in the no-refresh width calculation.
                            ViewUtils2.setMarginsFromResourcesDefaults(
                                fragment.refreshPillContainer,
                                bottom = R.dimen.dimen_12,
                                end = R.dimen.dimen_12,
                            )

                            // The button shows the prefix icon's glyph if one is given, otherwise
                            // the refresh icon. Its color falls back to white when no color value
                            // results from the lookup.
                            fragment.refreshButton?.text =
                                refreshButtonData.prefixIcon?.code
                                    ?: ResourceHelper.getString(R.string.icon_font_refresh)
                            fragment.refreshButton?.setTextColor(
                                fragment.context?.let {
                                    ViewUtils2.getColorWithAlpha(
                                        it,
                                        refreshButtonData.prefixIcon?.color,
                                    )
                                }
                                    ?: ResourceHelper.getColor(R.color.sushi_white),
                            )
                        } == null
                    ) {
                        fragment.refreshButtonContainer?.visibility = View.GONE
                        ViewUtils2.setMarginsFromResourcesDefaults(
                            fragment.refreshPillContainer,
                            bottom = R.dimen.size_30,
                            end = R.dimen.size_30,
                        )
                    }

                    // Outside picture-in-picture mode, as read from shared preferences, the real
                    // toolbar background replaces the shimmer placeholder. In that mode, both
                    // views are left as they are.
                    if (!SharedPrefsHelper.getBoolean("current_pip_mode", false)) {
                        fragment.toolbarBackground?.visibility = View.VISIBLE
                        fragment.toolbarShimmerView?.visibility = View.GONE
                    }
                    // The outer container is visible if either the pill or the refresh button is
                    // visible. This must run after both were updated above, since it reads their
                    // current visibility.
                    if (fragment.headerPillContainer?.visibility == View.VISIBLE || fragment.refreshButtonContainer?.visibility == View.VISIBLE) {
                        fragment.refreshPillContainer?.visibility = View.VISIBLE
                    } else {
                        fragment.refreshPillContainer?.visibility = View.GONE
                    }
                }
            }

            1 -> {
                bindSnippetType6(data)
            }

            // Values that are not CrystalSnippetDataType1 reach setData as null. Only matching
            // data is reported as an impression, while the timeline delay animation runs in every
            // case.
            2 -> {
                val fragment = fragment
                val data = data as UniversalRvData?
                val trackingData = data as? CrystalSnippetDataType1
                fragment.ordersRecyclerView?.setData(trackingData)
                trackingData?.let {
                    kotlin.jvm.internal.t.h?.getAnalyticsTracker()?.trackImpression(it)
                }
                fragment.animateTimelineDelaySnippet()
            }

            // The flag is passed as the second argument with null as the first, and it must be
            // non-null here.
            3 -> {
                val fragment = fragment
                val data = data as Boolean?
                fragment.trackCrystalFunnel(null, data!!)
            }

            // Only a true value acts. The activity is wrapped in a WeakReference before posting,
            // so the queued callback does not by itself keep the activity from being collected.
            4 -> {
                val fragment = fragment
                val data = data as Boolean?
                if (data == true) {
                    OrderTrackingSDK.getOrderTrackingHelper()
                    val handler = fragment.handler
                    val callback = BorderDataProvider(fragment)
                    val weakReference = WeakReference(fragment.getActivity())
                    handler.post(
                        androidx.camera.camera2.internal.q(
                            weakReference,
                            8,
                            callback,
                        ),
                    )
                }
            }

            // The pair carries a Boolean in first and an item id in second. Every
            // V2ImageTextSnippetType79Data item whose non-null id equals second gets its timer
            // flag set, not just the first match. A null pair matches nothing.
            5 -> {
                val fragment = fragment
                val eventData = data as Pair<*, *>?
                fragment.timelineAdapter?.items.let {
                    it?.forEachIndexed { i, item ->
                        if (item is V2ImageTextSnippetType79Data) {
                            val dataV79 = item
                            if (dataV79.id != null && dataV79.id == eventData?.second) {
                                // Notifying with a TimerUpdatePayload limits the rebind to a
                                // partial update of that item. The cast requires first to be a
                                // Boolean or null.
                                dataV79.rightContainer?.timerData?.shouldShowTimer =
                                    eventData?.first as Boolean?
                                fragment.timelineAdapter?.notifyItemChanged(i, TimerUpdatePayload())
                            }
                        }
                    }
                }
            }

            else -> {
                // The timeline data is passed as the change payload for the item at position 0,
                // and a null value is ignored.
                val fragment = fragment
                val data = data as TimelineDataType1?
                if (data != null) {
                    fragment.timelineAdapter?.notifyItemChanged(0, data)
                }
            }
        }
    }

    /**
     * Null data hides both the tracker container and its separator. Otherwise it binds the title,
     * subtitle and optional right tag, logs one impression, and only then shows the container and
     * separator.
     */
    private fun bindSnippetType6(data: Any?) {
        val fragment = fragment
        val snippetType6Data = (data as CrystalSnippetDataType6?)
        if (snippetType6Data != null) {
            val ordersTrackerData = snippetType6Data
            val trackerTitleText = fragment.topTrackerTitle
            val titleData = ZTextData.Companion.create(
                textSize = 12,
                textData = ordersTrackerData.title,
                textPrimaryColorResId = R.color.sushi_grey_600,
            )
            ViewUtils2.applyMarkdownTextDefaults(
                textView = trackerTitleText,
                textData = titleData,
            )

            val trackerSubtitleText = fragment.topTrackerSubtitle
            val subtitleData = ZTextData.Companion.create(
                textSize = 34,
                textData = ordersTrackerData.subtitle,
                textPrimaryColorResId = R.color.sushi_black,
            )
            ViewUtils2.applyMarkdownTextDefaults(
                textView = trackerSubtitleText,
                textData = subtitleData,
            )

            val rightTagData = ordersTrackerData.rightTag
            // The right tag is shown and fully styled only when tag data exists; otherwise it is
            // hidden, with no styling applied.
            if (rightTagData != null) {
                fragment.topTrackerRightTag?.visibility = View.VISIBLE
                val rightTagRadius =
                    ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
                        .toFloat()
                val rightTagPaddingHorizontal =
                    ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)

                val rightTagText = fragment.topTrackerRightTag
                // The background falls back to white and the stroke to green_500 when the fragment
                // has no context or the lookup gives no value.
                val backgroundColor =
                    fragment.context?.let {
                        ViewUtils2.getColorFromData(
                            it,
                            rightTagData.tagColorData,
                        )
                    }
                        ?: ResourceHelper.getColor(R.color.sushi_white)
                val strokeColor =
                    fragment.context?.let {
                        ViewUtils2.getColorFromData(
                            it,
                            rightTagData.borderColor,
                        )
                    }
                        ?: ResourceHelper.getColor(R.color.sushi_green_500)

                rightTagText?.let {
                    ViewUtils2.applyStrokedBackgroundDefaults(
                        view = it,
                        bgColor = backgroundColor,
                        cornerRadius = rightTagRadius,
                        strokeColor = strokeColor,
                        strokeWidth = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_pico),
                    )
                }

                val rightTagTextView = fragment.topTrackerRightTag
                val rightTagTextData = ordersTrackerData.rightTag?.tagText
                ViewUtils2.applyMarkdownTextDefaults(
                    textView = rightTagTextView,
                    textData = ZTextData.Companion.create(
                        textSize = 35,
                        textData = rightTagTextData,
                    ),
                )

                // Vertical padding reuses the corner radius (sushi_spacing_micro) truncated to an
                // int, and horizontal padding uses sushi_spacing_macro. For example, a 6.0 px
                // radius gives 6 px top and bottom.
                fragment.topTrackerRightTag?.setPadding(
                    rightTagPaddingHorizontal,
                    rightTagRadius.toInt(),
                    rightTagPaddingHorizontal,
                    rightTagRadius.toInt(),
                )
            } else {
                fragment.topTrackerRightTag?.visibility = View.GONE
            }

            //Event Handling
            val eventDataMap = HashMap<String, String>()
            // The texts are joined with no separator, skipping any that are null. For example,
            // title "Order", subtitle "On the way" and tag "Late" give "OrderOn the wayLate".
            val combinedText = StringBuilder()

            val title = ordersTrackerData.title?.text
            if (title != null) {
                combinedText.append(title)
            }

            val subtitle = ordersTrackerData.subtitle?.text
            if (subtitle != null) {
                combinedText.append(subtitle)
            }

            val rightTagText = ordersTrackerData.rightTag?.tagText?.text
            if (rightTagText != null) {
                combinedText.append(rightTagText)
            }

            // The combined text is sent under the "var5" key. With all three texts null it becomes
            // an empty string rather than being left out.
            eventDataMap["var5"] = combinedText.toString()

            AppUtils.crashLogger?.getAnalyticsTracker()?.trackEvent(ordersTrackerData, "impression", eventDataMap)

            // The container and separator become visible only after every part has been bound, so
            // a partly bound tracker is not shown.
            fragment.topTrackerContainer?.visibility = View.VISIBLE
            fragment.separator?.visibility = View.VISIBLE
        } else {
            fragment.topTrackerContainer?.visibility = View.GONE
            fragment.separator?.visibility = View.GONE
        }
    }
}
