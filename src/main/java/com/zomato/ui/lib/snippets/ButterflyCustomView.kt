/*
 * Shows a card with two top images, an optional title and subtitle block, and a bottom row of one
 * or two image-and-title halves. All of it sits inside a rounded outline whose top edge dips in
 * the middle. init inflates the layout, looks up each child once and sets up a white shadow fill
 * and a white border stroke. setData copies ButterflyViewData into the children and switches
 * margins, visibility and constraint biases between a one-column and a two-column bottom row.
 * onSizeChanged rebuilds the outline, onDraw fills it and clips the children to it, and
 * onDrawForeground strokes it over them.
 */
package com.zomato.ui.lib.snippets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.setGradientBackground
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setImageDimensions
import com.zomato.ui.atomiclib.utils.setMarginsFromResourcesDefaults
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.lib.data.ButterflyViewData

class ButterflyCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), DataBindable<ButterflyViewData> {

    /**
     * Children are looked up once in init; the !! makes construction throw if the inflated layout
     * lacks any of these ids.
     */
    private val topLeftImage: ZRoundedImageView
    private val topRightImage: ZRoundedImageView
    private val bottomLeftImage: ZRoundedImageView
    private val bottomLeftTitle: ZTextView
    private val bottomSeparator: ZSeparator
    private val bottomRightImage: ZRoundedImageView
    private val bottomRightTitle: ZTextView
    private val leftBgView: View
    private val rightBgView: View
    private val titleText: ZTextView
    private val subtitleText: ZTextView
    private val titleContainer: LinearLayout

    /**
     * shadowPaint fills the outline and casts the drop shadow, and strokePaint draws the border
     * along the same outline.
     */
    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Outline in view coordinates, rebuilt by setBezierPath and shared by the fill, the child clip
     * and the border.
     */
    private val bezierPath = Path()
    /**
     * Holds (0, 0, width, height) from the last onSizeChanged.
     */
    private val bounds = RectF()

    /**
     * Last value passed to setData, including null; onSizeChanged reads its curveIndent and uses
     * 100 px when it is null.
     */
    var butterflyData: ButterflyViewData? = null

    init {
        inflate(context, R.layout.layout_butterfly_custom_view, this)

        // A ViewGroup skips onDraw by default, and without this call the shadow fill and the child
        // clip in onDraw would never run.
        setWillNotDraw(false)

        topLeftImage = findViewById(R.id.iv_top_left)!!
        topRightImage = findViewById(R.id.iv_top_right)!!

        val barrierBottom: Barrier = findViewById(R.id.barrier_bottom)!!

        bottomLeftImage = findViewById(R.id.iv_bottom_left)!!
        bottomLeftTitle = findViewById(R.id.tv_bottom_left)!!
        bottomSeparator = findViewById(R.id.separator_bottom)!!
        bottomRightImage = findViewById(R.id.iv_bottom_right)!!
        bottomRightTitle = findViewById(R.id.tv_bottom_right)!!
        leftBgView = findViewById(R.id.bg_view_left)!!
        rightBgView = findViewById(R.id.bg_view_right)!!
        titleText = findViewById(com.appsflyer.R.id.title)!!
        subtitleText = findViewById(R.id.subtitle)!!
        titleContainer = findViewById(R.id.tvContainer)!!

        val outerMargin = context.resources.getDimensionPixelSize(R.dimen.size_3).toFloat()
        shadowPaint.apply {
            style = Paint.Style.FILL
            // Blur radius of 32 px with a 24 px downward offset, so the shadow shows mostly below
            // the card.
            setShadowLayer(32f, 0f, 24f, resources.getColor(R.color.color_black_alpha_ten))
            strokeWidth = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_pico).toFloat()
            color = ContextCompat.getColor(context, R.color.sushi_white)
        }

        strokePaint.apply {
            style = Paint.Style.STROKE
            // The stroke is centred on the outline, and the clip set in onDraw is still in effect
            // when onDrawForeground runs, so only the inner half of this width is visible.
            strokeWidth = outerMargin
            color = ContextCompat.getColor(context, R.color.sushi_white)
        }

    }

    /**
     * Traces the outline clockwise from the left edge at a quarter of the height. Each corner is a
     * cubic with both control points on the bounding corner, so it rounds off a quarter of the
     * width and height. Between the top corners the edge drops to curveIndent at the centre in two
     * straight segments. With 400 x 200 and an indent of 100, the path runs (0,50), (100,50),
     * (200,100), (300,50), (400,50), (400,150), (300,200), (100,200), (0,150) and back to (0,50).
     */
    private fun setBezierPath(curveIndent: Float) {
        bezierPath.reset()
        // bounds.right and bounds.bottom serve as width and height, which holds only because
        // bounds always starts at 0.
        bezierPath.moveTo(bounds.left, bounds.bottom * 0.25f)

        // First arc
        bezierPath.cubicTo(
            bounds.left, bounds.top, bounds.left, bounds.top,
            bounds.right * 0.25f, bounds.top + curveIndent * 0.5f
        )

        // First center indent
        bezierPath.lineTo(bounds.right * 0.5f, bounds.top + curveIndent)

        // Second center indent
        bezierPath.lineTo(bounds.right * 0.75f, bounds.top + curveIndent * 0.5f)

        // Second arc
        bezierPath.cubicTo(
            bounds.right, bounds.top, bounds.right, bounds.top,
            bounds.right, bounds.bottom * 0.25f
        )

        // Right side
        bezierPath.lineTo(bounds.right, bounds.bottom * 0.75f)

        // Third arc
        bezierPath.cubicTo(
            bounds.right, bounds.bottom, bounds.right, bounds.bottom,
            bounds.right * 0.75f, bounds.bottom
        )

        // Bottom side
        bezierPath.lineTo(bounds.right * 0.25f, bounds.bottom)

        // Fourth arc
        bezierPath.cubicTo(
            bounds.left, bounds.bottom, bounds.left, bounds.bottom,
            bounds.left, bounds.bottom * 0.75f
        )

        // Left side
        bezierPath.lineTo(bounds.left, bounds.bottom * 0.25f)

        bezierPath.close()
    }


    /**
     * super.onDraw paints the background, then the shadow-filled outline is drawn over it. The
     * clip set afterwards cuts the children, which dispatchDraw draws next, to the outline.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas?.drawPath(bezierPath, shadowPaint)
        // Clip the path for child views
        canvas?.clipPath(bezierPath)
    }

    /**
     * This runs after the children are drawn, so the border covers their clipped edges.
     */
    override fun onDrawForeground(canvas: Canvas) {
        super.onDrawForeground(canvas)
        canvas?.drawPath(bezierPath, strokePaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        bounds.set(0f, 0f, w.toFloat(), h.toFloat())
        // This is the only call to setBezierPath, so the outline follows size changes, and a
        // curveIndent that arrives through setData after layout takes effect only at the next size
        // change.
        setBezierPath(butterflyData?.curveIndent ?: 100f)
    }


    /**
     * The data is stored before the null check, so null resets the indent used at the next size
     * change while every child keeps what the previous call set.
     */
    override fun setData(data: ButterflyViewData?) {
        butterflyData = data
        if (data == null) {
            return
        }

        topLeftImage.setImageDimensions(data.leftImage, 1f, R.dimen.size_70)
        topRightImage.setImageDimensions(data.rightImage, 1f, R.dimen.size_70)

        topLeftImage.setImageData(data.leftImage, null)
        topRightImage.setImageData(data.rightImage, null)

        bottomLeftImage.setImageData(data.butterflyBottomContainer?.butterflyLeftContainer?.leftImage, null)

        bottomLeftTitle.setTextData(
            ZTextData.create(23, data.butterflyBottomContainer?.butterflyLeftContainer?.titleData)
        )

        // The two bottom halves use opposite gradient orientations, so their backgrounds mirror
        // each other across the centre.
        leftBgView.setGradientBackground(
            data.butterflyBottomContainer?.butterflyLeftContainer?.bgGradient,
            R.color.sushi_white,
            GradientDrawable.Orientation.LEFT_RIGHT
        )

        bottomRightImage.setImageData(data.butterflyBottomContainer?.butterflyRightContainer?.leftImage, null)

        bottomRightTitle.setTextData(
            ZTextData.create(23, data.butterflyBottomContainer?.butterflyRightContainer?.titleData)
        )

        rightBgView.setGradientBackground(
            data.butterflyBottomContainer?.butterflyRightContainer?.bgGradient,
            R.color.sushi_white,
            GradientDrawable.Orientation.RIGHT_LEFT
        )

        // Without a bottom container the four bottom views get the tighter femto and mini margins,
        // and otherwise they get base spacing on both sides. Both branches set all four, so a
        // reused view never keeps margins from earlier data.
        if (data.butterflyBottomContainer == null) {
            bottomLeftImage.setMarginsFromResourcesDefaults(
                top = R.dimen.sushi_spacing_femto,
                bottom = R.dimen.sushi_spacing_mini
            )
            bottomRightImage.setMarginsFromResourcesDefaults(
                top = R.dimen.sushi_spacing_femto,
                bottom = R.dimen.sushi_spacing_mini
            )
            bottomLeftTitle.setMarginsFromResourcesDefaults(
                top = R.dimen.sushi_spacing_femto,
                bottom = R.dimen.sushi_spacing_mini
            )
            bottomRightTitle.setMarginsFromResourcesDefaults(
                top = R.dimen.sushi_spacing_femto,
                bottom = R.dimen.sushi_spacing_mini
            )
        } else {
            bottomLeftImage.setMarginsFromResourcesDefaults(
                top = R.dimen.sushi_spacing_base,
                bottom = R.dimen.sushi_spacing_base
            )
            bottomRightImage.setMarginsFromResourcesDefaults(
                top = R.dimen.sushi_spacing_base,
                bottom = R.dimen.sushi_spacing_base
            )
            bottomLeftTitle.setMarginsFromResourcesDefaults(
                top = R.dimen.sushi_spacing_base,
                bottom = R.dimen.sushi_spacing_base
            )
            bottomRightTitle.setMarginsFromResourcesDefaults(
                top = R.dimen.sushi_spacing_base,
                bottom = R.dimen.sushi_spacing_base
            )
        }

        // In one-column mode the right half and the separator are hidden and the left image gets
        // bias 0.5, which centres it. The else branch restores visibility and moves the left image
        // to bias 0. Assigning layoutParams again makes the bias change take effect.
        if (data.butterflyBottomContainer?.butterflyRightContainer == null) {
            bottomSeparator.visibility = View.GONE
            bottomRightImage.visibility = View.GONE
            bottomRightTitle.visibility = View.GONE
            rightBgView.visibility = View.GONE
            val separatorParams = bottomSeparator.layoutParams as? ConstraintLayout.LayoutParams
            separatorParams?.horizontalBias = 1f
            bottomSeparator.layoutParams = separatorParams

            val bottomLeftParams = bottomLeftImage.layoutParams as? ConstraintLayout.LayoutParams
            bottomLeftParams?.horizontalBias = 0.5f // Adjust bias to center it
            bottomLeftImage.layoutParams = bottomLeftParams
        } else {
            bottomSeparator.visibility = View.VISIBLE
            bottomRightImage.visibility = View.VISIBLE
            bottomRightTitle.visibility = View.VISIBLE
            rightBgView.visibility = View.VISIBLE
            val separatorParams = bottomSeparator.layoutParams as? ConstraintLayout.LayoutParams
            separatorParams?.horizontalBias = 0.5f // Adjust bias to center it
            bottomSeparator.layoutParams = separatorParams

            val bottomLeftParams = bottomLeftImage.layoutParams as? ConstraintLayout.LayoutParams
            bottomLeftParams?.horizontalBias = 0f
            bottomLeftImage.layoutParams = bottomLeftParams
        }

        // The block is hidden only when both texts are null. If just one is present, the other is
        // still passed to setTextData with null data.
        if (data.titleData == null && data.subtitleData == null) {
            titleContainer.visibility = View.GONE
        } else {
            titleContainer.visibility = View.VISIBLE
            titleText.setTextData(
                ZTextData.create(44, data.titleData),
            )
            subtitleText.setTextData(
                ZTextData.create(22, data.subtitleData),
            )
        }
    }
}
