/*
 * Renders the type 3 ticket snippet as a ConstraintLayout that inflates its layout once in init
 * and binds TicketSnippetType3Data in setData. The data fills nested top and bottom snippet views,
 * a brand image and title, and a rounded, bordered background. On each draw, dispatchDraw uses the
 * data stored by setData to erase two edge notches level with the separator and outline them in
 * the border colour. Clicks anywhere on the view go to Interaction with the last bound data.
 */
package com.zomato.ui.lib.organisms.snippets.ticket.type3

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type58.ZV2ImageTextSnippetType58
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type4.MultilineTextSnippetType4

class TicketSnippetType3View @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: Interaction? = null
) : ConstraintLayout(ctx, set, defStyleAttr), DataBindable<TicketSnippetType3Data> {

    /**
     * Only dispatchDraw uses this map, for the separator, so findViewById runs on the first draw
     * and later draws reuse the cached view.
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * The click listener and dispatchDraw both read this, so a redraw after setData picks up the
     * new border colour.
     */
    private var data: TicketSnippetType3Data? = null

    private var brandImage: ZRoundedImageView? = null
    private var brandTitle: ZTextView? = null

    private var topContainerView: ZV2ImageTextSnippetType58? = null
    private var bottomContainerView: MultilineTextSnippetType4? = null

    /**
     * Used when imageData has no aspectRatio, which makes the brand image square.
     */
    private val defaultAspectRatio = 1f

    private val cutoutPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * The notch outlines and the background border share this width, so the two line up.
     */
    private val strokeWidth: Int =
        ViewUtils.getDimensionPixel(R.dimen.dimen_point_five, context)
    /**
     * Each notch circle is centred on an edge, so only half of it falls inside the view.
     */
    private val notchRadius: Float = ViewUtils.getDimensionPixel(R.dimen.dimen_10, context).toFloat()

    companion object {
        const val INITIAL_VALUE = 0
    }

    init {
        val view = View.inflate(ctx, R.layout.layout_ticket_snippet_type3, this)
        // The CLEAR xfermode erases pixels in whatever buffer it draws into. Giving this view its
        // own hardware layer confines the erasing to this view's background and children.
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Does nothing until setData stores non-null data, or if no Interaction was passed to the
        // constructor.
        setOnClickListener {
            data?.let { interaction?.onTicketSnippetType3Click(it) }
        }
        brandImage = view.findViewById(R.id.brandImage)
        brandTitle = view.findViewById(R.id.brandTitle)
        topContainerView = view.findViewById(R.id.v2Type58)
        bottomContainerView = view.findViewById(R.id.multilineTextView)
    }

    /**
     * Children draw first, so the cutouts erase both the background and any child content at the
     * edges. Stroke circles come after the cutouts so their outlines are not erased.
     */
    override fun dispatchDraw(canvas: Canvas) {
        // Save the current canvas state
        canvas?.save()

        // Draw the content first
        super.dispatchDraw(canvas)

        if (canvas != null) {
            // Set up stroke paint
            strokePaint.apply {
                // When getColorFromData yields null, this falls back to sushi_white, the same
                // fallback setData uses for the background stroke.
                color = ViewUtils.getColorFromData(context, data?.borderColor)
                    ?: ContextCompat.getColor(context, R.color.sushi_white)
                style = Paint.Style.STROKE
                this.strokeWidth = this@TicketSnippetType3View.strokeWidth.toFloat()
            }

            cutoutPaint.apply {
                color = Color.WHITE
                // CLEAR ignores the paint colour and zeroes every pixel under the circle, leaving
                // the notch transparent.
                xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
                isAntiAlias = true
            }

            // The inflated layout must contain a ZSeparator with id separator, or this cast
            // throws.
            val separator = (viewCache[R.id.separator]
                ?: findViewById<View>(R.id.separator)
                    ?.also {
                        viewCache[R.id.separator] = it
                    }) as ZSeparator

            // Because separator.bottom is relative to the separator's parent, the notch centres
            // match its lower edge when that parent is this view.
            val dividerY = separator.bottom.toFloat()

            // Draw the cutouts first (on the canvas directly, not as an overlay)
            canvas.drawCircle(0f, dividerY, notchRadius, cutoutPaint)
            // This circle is centred at x = canvas width, so with a 10px notchRadius it removes a
            // 10px-deep semicircle from the right edge.
            canvas.drawCircle(canvas.width.toFloat(), dividerY, notchRadius, cutoutPaint)

            // Then draw the stroke circles on top
            canvas.drawCircle(0f, dividerY, notchRadius, strokePaint)
            canvas.drawCircle(canvas.width.toFloat(), dividerY, notchRadius, strokePaint)
        }

        // Restore the canvas state
        canvas?.restore()
    }


    /**
     * Null is stored too, which stops clicks from firing, but the child views keep whatever was
     * last bound.
     */
    override fun setData(data: TicketSnippetType3Data?) {
        this.data = data
        if (data == null) return

        bottomContainerView?.setData(data.bottomContainer)
        topContainerView?.setData(data.topContainer)

        // The nested type 58 snippet's own background is dropped so that this view's background
        // and notches show through it.
        val v2Type = topContainerView?.findViewById<ConstraintLayout>(R.id.constraint_layout)

        // Clearing background for nested V2Type
        v2Type?.background = null

        data.brandContainer?.let { brandContainer ->
            ViewUtils.applyMarkdownTextDefaults(
                brandTitle,
                ZTextData.create(21, brandContainer.titleData)
            )
            brandContainer.imageData?.let { imageData ->
                brandImage?.layoutParams?.let { layoutParams ->
                    val ratio = imageData.aspectRatio ?: defaultAspectRatio
                    // Height comes from imageData.height converted by dpToPxSystemInt, or dimen_10
                    // if absent, and width follows the ratio. For example, a 40px height with
                    // aspectRatio 2.5 gives a 100px width.
                    val height =
                        imageData.height?.let { height -> ViewUtils.dpToPxSystemInt(height) }
                            ?: resources.getDimensionPixelOffset(R.dimen.dimen_10)
                    layoutParams.height = height
                    layoutParams.width = (height * ratio).toInt()
                }
                ViewUtils.loadImageOrHide(brandImage, imageData, null)
            } ?: kotlin.run { brandImage?.visibility = View.GONE }

        } ?: kotlin.run {
            // Without a brandContainer, both brand views are hidden.
            brandImage?.visibility = View.GONE
            brandTitle?.visibility = View.GONE
        }
        // This runs for all non-null data. The dp corner radius is converted to px, with
        // sushi_spacing_extra as the fallback.
        ViewUtils.setBackgroundDefaults(
            this,
            bgColor = ViewUtils.getColorFromData(context, data.bgColor)
                ?: ContextCompat.getColor(context, R.color.sushi_white),
            cornerRadius = data.cornerRadius?.let { ViewUtils.dpToPxSystemInt(it).toFloat() }
                ?: context.resources.getDimension(R.dimen.sushi_spacing_extra),
            strokeColor = ViewUtils.getColorFromData(context, data.borderColor)
                ?: ContextCompat.getColor(context, R.color.sushi_white),
            strokeWidth = strokeWidth
        )
    }

    /**
     * The host supplies this callback through the constructor, and it receives the data last
     * passed to setData.
     */
    interface Interaction {
        fun onTicketSnippetType3Click(data: TicketSnippetType3Data)
    }
}
