package com.zomato.crystal.data

import android.animation.ArgbEvaluator
import android.app.Activity
import com.application.zomato.R
import com.daldelia.quickdelivery.databinding.ActivityFeedBinding
import com.daldelia.quickdelivery.ui.screens.feed.models.FeedResponse
import com.library.zomato.ordering.utils.MenuCartUtils
import com.zomato.commons.helpers.ResourceHelper

/** The feed's toolbar (its location header) as the feed scrolls under it. */
object FeedToolbarUtils {

    /**
     * Moves the toolbar between its transparent look over the feed's header and the solid white
     * one: [state] "DEFAULT" (transparent, only for a [meta] with a transparent toolbar),
     * "PARTIAL_SOLID" (blended by [progress], 0 transparent to 1 solid) or "SOLID". With a "DARK"
     * [theme] the icons start from black, otherwise from white; the status bar follows the toolbar.
     */
    @JvmStatic
    fun animateSemiSolid(
        binding: ActivityFeedBinding,
        progress: Float,
        activity: Activity,
        state: String,
        meta: FeedResponse.Meta,
        theme: String?
    ) {
        val header = binding.locationHeader
        val evaluator = ArgbEvaluator()
        val white = ResourceHelper.getColor(R.color.sushi_white)
        val black = ResourceHelper.getColor(R.color.sushi_black)
        val transparent = ResourceHelper.getColor(R.color.color_transparent)
        val normalIconColor = if (theme == "DARK") black else white

        when (state) {
            "DEFAULT" -> {
                if (!meta.transparentToolbar) return
                header.ivToolbarBack.setColorFilter(normalIconColor)
                header.locationTitle.setTextColor(normalIconColor)
                header.root.setBackgroundColor(transparent)
                activity.window.statusBarColor = transparent
                if (theme == "DARK") MenuCartUtils.setLightStatusBar(activity) else MenuCartUtils.clearLightStatusBar(activity)
            }
            "PARTIAL_SOLID" -> {
                val iconColor = evaluator.evaluate(progress, normalIconColor, black) as Int
                val background = evaluator.evaluate(progress, transparent, white) as Int
                header.ivToolbarBack.setColorFilter(iconColor)
                header.locationTitle.setTextColor(iconColor)
                header.root.setBackgroundColor(background)
                activity.window.statusBarColor = background
                MenuCartUtils.setLightStatusBar(activity)
            }
            "SOLID" -> {
                header.ivToolbarBack.setColorFilter(black)
                header.locationTitle.setTextColor(black)
                header.root.setBackgroundColor(white)
                activity.window.statusBarColor = white
                MenuCartUtils.setLightStatusBar(activity)
            }
        }
    }
}
