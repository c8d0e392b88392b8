/*
 * Renders one square thumbnail tile for a CameraPreviewItemData. The constructor inflates the
 * layout once, styles the cross button, image border and video badge, and wires both clicks to the
 * PreviewInteractionListener. setData then sizes the tile from the screen width, loads the
 * thumbnail, and shows a duration badge only for items with a positive duration. Clicks read
 * previewItemData, so they report whichever item was bound last and do nothing before the first
 * bind.
 */
package com.zomato.android.zmediakit.photos.photos.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.android.zmediakit.photos.photos.model.CameraPreviewItemData
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.zimageloader.ZImageLoader
import kotlin.math.roundToLong

class CameraPreviewItemView : FrameLayout, DataBindable<CameraPreviewItemData> {

    /**
     * Divisor for the tile width in setData, and its ceiling of 6 sets how many edge spacings are
     * taken off the screen width.
     */
    private var spanCount: Float = 5.5F
    private val videoInfoContainer: LinearLayout?
    private val imageView: ZRoundedImageView?
    private val rootContainer: FrameLayout?
    private val durationView: ZTextView?
    var previewItemData: CameraPreviewItemData? = null
    /**
     * Receives the tap and remove events; it is fixed at construction, so every instance must be
     * built with a listener.
     */
    val interaction: PreviewInteractionListener

    constructor(ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0, interaction: PreviewInteractionListener) : super(ctx, attrs, defStyleAttr, defStyleRes) {
        this.interaction = interaction
        View.inflate(ctx, R.layout.item_camera_preview, this)
        videoInfoContainer = findViewById(R.id.video_info)
        imageView = findViewById(R.id.image_view)
        val imageBorder: View? = findViewById(R.id.image_border)
        val crossButton: ZIconFontTextView? = findViewById(R.id.cross_button)
        rootContainer = findViewById(R.id.root_container)
        durationView = findViewById(R.id.video_duration)

        // rounded translucent background for the video info container
        val cornerRadius = AppUtils.getDimensionSize(R.dimen.corner_radius)
        val customStrokeDrawable = AppUtils.getColor(R.color.color_black_alpha_sixty)
        ViewUtils2.applyDrawableBackground(cornerRadius, customStrokeDrawable, videoInfoContainer)

        // style the cross button
        crossButton?.let {
            ViewUtils2.applyIconDataDefaults(
                    it,
                    ZIconData.create(
                            content = AppUtils.getString2(R.string.icon_font_cross_circle_fill),
                            color = R.color.sushi_white
                    )
            )

            ViewUtils2.applyStrokedBackgroundDefaults(
                    it,
                    strokeColor = ContextCompat.getColor(context, R.color.sushi_black),
                    strokeCornerRadius = context.resources.getDimension(R.dimen.size_20),
                    strokeColorSelected = ContextCompat.getColor(context, R.color.sushi_white),
                    strokeWidth = context.resources.getDimensionPixelOffset(R.dimen.size_4)
            )
        }

        // add stroked background to image border view
        imageBorder?.let {
            // The same white is passed as both the normal and the selected stroke, so the border
            // looks the same whether or not the view is selected.
            val cornerRadiusF = context.resources.getDimension(R.dimen.sushi_corner_radius)
            val customStrokeDrawableSelected = AppUtils.getColor(R.color.sushi_white)
            ViewUtils2.applyStrokedBackgroundDefaults(
                    it,
                    strokeColor = customStrokeDrawableSelected,
                    strokeCornerRadius = cornerRadiusF,
                    strokeColorSelected = customStrokeDrawableSelected,
                    strokeWidth = AppUtils.getDimensionOffset(R.dimen.border_stroke_width)
            )
        }

        // add click listeners
        crossButton?.setOnClickListener { interaction.onItemRemove(previewItemData ?: return@setOnClickListener) }
        imageView?.setOnClickListener { interaction.onItemClick(previewItemData ?: return@setOnClickListener) }
    }

    override fun setData(item: CameraPreviewItemData?) {
        // A null item returns early and leaves the previous binding and size in place.
        val previewItem = item ?: return
        previewItemData = previewItem

        rootContainer?.let {
            val spanCount = spanCount
            val edgeSpacing = it.context.resources.getDimension(R.dimen.sushi_spacing_mini)
            // Worked example: a 1080 px screen with 8 px spacing gives (1080 - 6*8 - 4) / 5.5 =
            // 186.9, which is truncated to 186 px and used for both width and height.
            val width = ((ViewUtils2.getScreenWidthPixels(context) - (kotlin.math.ceil(spanCount.toDouble()).toFloat() * edgeSpacing) - (edgeSpacing / 2)) / spanCount).toInt()
            it.layoutParams.width = width
            it.layoutParams.height = width
        }

        ZImageLoader.loadThumbnail(previewItem.uri, imageView)

        val duration = previewItem.duration
        // Null or non-positive durations, as for photos, take the else branch and hide the badge.
        if (duration != null && duration > 0) {
            durationView?.let {
                // show only the largest whole unit, e.g. 2h, 5m or 30s
                val totalSeconds = (duration / 1000.0).roundToLong()
                val hours = totalSeconds / 3600
                // The duration is in milliseconds and is rounded to whole seconds first. For
                // example, 3,725,000 ms gives 3725 s and shows 1h; 125,400 ms gives 125 s and
                // shows 2m; 400 ms rounds to 0 s and shows 0s.
                val minutes = totalSeconds / 60 % 60
                val seconds = totalSeconds % 60
                it.text = when {
                    hours > 0L -> "%dh".format(hours.toInt())
                    minutes > 0L -> "%dm".format(minutes.toInt())
                    else -> "%ds".format(seconds.toInt())
                }
            }
            videoInfoContainer?.visibility = View.VISIBLE
        } else {
            // Hiding the badge here matters when a view that showed a video is bound again to
            // another item, because otherwise the old badge would stay visible.
            videoInfoContainer?.visibility = View.GONE
        }
    }

    /**
     * The owner of the strip implements this, and both callbacks get the bound item, never null.
     */
    interface PreviewInteractionListener {
        fun onItemClick(data: CameraPreviewItemData)
        fun onItemRemove(data: CameraPreviewItemData)
    }

    companion object {
    }
}
