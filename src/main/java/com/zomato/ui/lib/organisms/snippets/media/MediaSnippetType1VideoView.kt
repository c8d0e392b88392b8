/*
 * Hosts the video layout of a media snippet inside a frame layout. The player and its frame get
 * rounded corners, and the bottom controls and mute button get a half-transparent black rounded
 * background. The inflated binding and player view stay exposed for a view model to drive.
 * resetMargins removes the padding and corner rounding.
 */
package com.zomato.ui.lib.organisms.snippets.media

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.application.zomato.R
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.ui.atomiclib.utils.applyDrawableBackground
import com.zomato.ui.atomiclib.utils.setPaddingDefaults
import com.zomato.ui.atomiclib.utils.setPaddingFromResources
import com.zomato.ui.lib.databinding.LayoutVideoSelectiveControlsType3Binding
import com.zomato.ui.lib.utils.ViewCornerUtils

/**
 * The view model and the dimension resources for corner radius and side padding can be given at
 * construction; the defaults come from the sushi dimensions.
 */
class MediaSnippetType1VideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, var videoVM: MediaSnippetType1VideoVM? = null, var radiusDimenRes: Int = R.dimen.sushi_corner_radius_large, var marginPageSideDimenRes: Int = R.dimen.sushi_spacing_page_side) : FrameLayout(context,attrs, defStyleAttr) {
    val binding: LayoutVideoSelectiveControlsType3Binding
    val playerView: PlayerView
    init {
        // Uses the constructor's side-padding resource for both start and end, and runs before the
        // layout is inflated.
        setPaddingDefaults(start = marginPageSideDimenRes, end = marginPageSideDimenRes)

        // Inflated without a parent and then added at match-parent size, so the layout fills this
        // frame.
        val view = inflate(context, R.layout.layout_video_selective_controls_type3, null)
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        binding = LayoutVideoSelectiveControlsType3Binding.bind(view)
        playerView = binding.layoutVideoBaseIncludeId.playerView
        val radius = resources.getDimension(radiusDimenRes)
        val bottomCornerDimen = resources.getDimension(R.dimen.sushi_corner_radius_huge)
        val bottomBackgroundColor = resources.getColor(R.color.color_black_alpha_fifty)
        ViewCornerUtils.setCornerRadius(playerView, radius)
        ViewCornerUtils.setCornerRadius(binding.playerFrame, radius)
        applyDrawableBackground(bottomCornerDimen, bottomBackgroundColor, binding.leftBottomControlsContainer)
        applyDrawableBackground(bottomCornerDimen, bottomBackgroundColor, binding.muteButton)
    }

    /**
     * Readies the view for a new video: the player of the earlier [videoVM] is freed and taken off
     * the player view, which is shown again; the caller then sets the new view model.
     */
    fun initVideoView() {
        videoVM?.releasePlayer()
        videoVM = null
        playerView.player = null
        playerView.visibility = VISIBLE
    }

    /**
     * Sets all four paddings and both corner radii to the zero dimension. The bottom controls and
     * mute button keep their rounded backgrounds.
     */
    fun resetMargins(){
        setPaddingFromResources(R.dimen.dimen_0, R.dimen.dimen_0, R.dimen.dimen_0, R.dimen.dimen_0)
        val radius = resources.getDimension(R.dimen.dimen_0)
        ViewCornerUtils.setCornerRadius(playerView, radius)
        ViewCornerUtils.setCornerRadius(binding.playerFrame, radius)
    }
}
