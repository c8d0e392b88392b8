package com.library.zomato.ordering.menucart.rv.viewholders

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.BaseQuickNavStripData
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.QuickNavOrderItemData
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.V2QuickNavStripData
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * The quick navigation strip (v2) under the menu tabs: a bar with the strip's images, title and
 * two sub lines (a tap runs the strip's action), and below it the strip's items in a row that
 * scrolls sideways, its edges faded when there is more than one. A partial update
 * ([QuickNavSectionPayload]) redraws the strip in place.
 */
class V2QuickNavSectionVH @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val listener: QuickNavSectionListener? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<V2QuickNavStripData> {

    /** Hears taps on the strip's bar and on its items. */
    interface QuickNavSectionListener : QuickNavOrderItemView.Interaction {
        /** The bar was tapped; [actionData] is the strip's action. */
        fun onQuickNavStripClicked(stripData: V2QuickNavStripData?, actionData: ActionItemData?)
    }

    /** A partial update of the strip: the new [stripData]. */
    class QuickNavSectionPayload(val stripData: BaseQuickNavStripData?)

    /** The strip as now shown. */
    var stripData: V2QuickNavStripData? = null

    private val navigationBar = LinearLayout(context)
    private val leftImage = ZRoundedImageView(context)
    private val rightImage = ZRoundedImageView(context)
    private val title = ZTextView(context)
    private val subtitle = ZTextView(context)
    private val subtitle2 = ZTextView(context)
    private val scrollView = HorizontalScrollView(context)

    /** The row holding one [QuickNavOrderItemView] an item. */
    var container: LinearLayout? = LinearLayout(context)

    init {
        orientation = VERTICAL
        val spacing = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        val imageSize = ResourceHelper.getDimensionPixelOffset(R.dimen.size_40)

        navigationBar.orientation = HORIZONTAL
        navigationBar.gravity = Gravity.CENTER_VERTICAL
        navigationBar.setPadding(spacing, spacing, spacing, spacing)
        navigationBar.addView(leftImage, LayoutParams(imageSize, imageSize))
        val texts = LinearLayout(context).apply {
            orientation = VERTICAL
            setPadding(spacing, 0, spacing, 0)
            addView(title)
            addView(subtitle)
            addView(subtitle2)
        }
        navigationBar.addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        navigationBar.addView(rightImage, LayoutParams(imageSize, imageSize))
        addView(navigationBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        scrollView.isHorizontalScrollBarEnabled = false
        container?.orientation = HORIZONTAL
        scrollView.addView(container)
        addView(scrollView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun setData(data: V2QuickNavStripData?) {
        stripData = data
        visibility = if (data == null) View.GONE else View.VISIBLE
        if (data == null) return
        setupStrip()
        setupStripFading()
        setupNavigationBar()
        setupStripItems()
        setupNavigationBarData()
    }

    /** The strip's background, and whether it takes taps. */
    fun setupStrip() {
        val data = stripData ?: return
        val bg = ViewUtils.getColorFromData(context, data.bgColor)
        if (bg != null) setBackgroundColor(bg) else background = null
        isEnabled = data.isEnabled
    }

    /** Fades the row's edges when it holds more than one item (so it reads as scrollable). */
    fun setupStripFading() {
        val many = (stripData?.orderItems?.size ?: 0) > 1
        scrollView.isHorizontalFadingEdgeEnabled = many
        scrollView.setFadingEdgeLength(
            if (many) ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_extra) else 0
        )
    }

    /** The bar runs the strip's action when tapped; without an action it takes no taps. */
    fun setupNavigationBar() {
        val data = stripData
        val action = data?.actionData
        if (action == null) {
            navigationBar.setOnClickListener(null)
            navigationBar.isClickable = false
        } else {
            navigationBar.setOnClickListener { listener?.onQuickNavStripClicked(stripData, stripData?.actionData) }
        }
    }

    /** Rebuilds the row: one item view an item, hidden when there is none. */
    fun setupStripItems() {
        val row = container ?: return
        row.removeAllViews()
        val items: List<QuickNavOrderItemData> = stripData?.orderItems.orEmpty()
        items.forEach { item ->
            val view = QuickNavOrderItemView(context, interaction = listener)
            view.setData(item)
            row.addView(view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }
        scrollView.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
    }

    /** The bar's images and texts. */
    fun setupNavigationBarData() {
        val data = stripData ?: return
        leftImage.setImageData(data.leftImage)
        rightImage.setImageData(data.rightImage)
        title.setTextData(ZTextData.create(type = 24, textData = data.title))
        subtitle.setTextData(ZTextData.create(type = 12, textData = data.subtitle))
        subtitle2.setTextData(ZTextData.create(type = 12, textData = data.subtitle2))
    }
}
