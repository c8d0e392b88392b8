/*
 * Renders a configurable horizontal separator by inflating a layout with two NitroZSeparator
 * children and styling them from a SnippetConfigSeparatorType. setData reads the config's type
 * string to pick which child is shown and to set that child's height, margins and style. It then
 * colours the children from a gradient, a single colour or grey defaults, and sets the root
 * background. The same view can be bound again, so each pass sets every property it uses on the
 * child it shows.
 */
package com.zomato.ui.lib.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.application.zomato.R
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator

class GenericSeparatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DataBindable<SnippetConfigSeparatorType> {

    /**
     * Holds the last config passed to setData, including null.
     */
    var item: SnippetConfigSeparatorType? = null
    private var lineSeparator: NitroZSeparator? = null
    private var thickSeparator: NitroZSeparator? = null
    private var separatorRoot: LinearLayout? = null

    init {
        // Inflating with this view as root attaches the layout's children here, so the returned
        // view is this FrameLayout and both lookups below search it.
        val view = inflate(context, R.layout.layout_generic_separator, this)
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        lineSeparator = view.findViewById(R.id.line_separator)
        thickSeparator = view.findViewById(R.id.thick_separator)

        separatorRoot = findViewById(R.id.separator_root)
    }

    /**
     * A null config returns before any child is touched, so the children keep their visibility,
     * size, margins and colours from the previous bind. A type string that matches no branch below
     * also leaves those layout properties as they were, but colours and background are still
     * applied.
     */
    override fun setData(data: SnippetConfigSeparatorType?) {
        item = data
        if (item == null) {
            return
        }

        when (item?.type) {
            "line" -> {
                // Each branch hides one child and shows the other, because an earlier bind with
                // another type may have left either visible.
                thickSeparator?.visibility = View.GONE
                lineSeparator?.visibility = View.VISIBLE
                lineSeparator?.layoutParams?.height =
                    AppUtils.getDimensionSize(R.dimen.dimen_point_five)
                lineSeparator?.apply {
                    // Solid line style
                    setZSeparatorType(0)
                    // Each side falls back on its own. For example, a config with only topSpacing
                    // set to 8 gives margins of base on the left, 8 on top, and base on the right
                    // and bottom.
                    val leftMargin =
                        item?.spacingConfiguration?.leftSpacing
                            ?: AppUtils.getDimensionSize(R.dimen.sushi_spacing_base)
                    val topMargin =
                        item?.spacingConfiguration?.topSpacing
                            ?: AppUtils.getDimensionSize(R.dimen.dimen_0)
                    val bottomMargin =
                        item?.spacingConfiguration?.bottomSpacing
                            ?: AppUtils.getDimensionSize(R.dimen.sushi_spacing_base)
                    val rightMargin =
                        item?.spacingConfiguration?.rightSpacing
                            ?: AppUtils.getDimensionSize(R.dimen.sushi_spacing_base)
                    ViewUtils2.setMarginsIfChanged(
                        this,
                        leftMargin,
                        topMargin,
                        rightMargin,
                        bottomMargin
                    )
                }
            }
            "dashed", "dashed_medium" -> {
                thickSeparator?.visibility = View.GONE
                // The dashed_medium type gets the thicker pico height. Plain dashed gets the
                // point_five height.
                val height = if (item?.type == "dashed_medium") {
                    AppUtils.getDimensionSize(R.dimen.sushi_spacing_pico)
                } else {
                    AppUtils.getDimensionSize(R.dimen.dimen_point_five)
                }
                lineSeparator?.apply {
                    val width = layoutParams?.width ?: 0
                    // This swaps in fresh LinearLayout params that keep the old width. The margins
                    // from any earlier bind are dropped with the old params, which is why the
                    // margins are set after this step and not before.
                    layoutParams = LinearLayout.LayoutParams(width, height)
                }
                lineSeparator?.apply {
                    visibility = View.VISIBLE
                    // Dashed line style
                    setZSeparatorType(4)
                    // Left and right margins are fixed at base here and do not read
                    // spacingConfiguration, unlike the line type.
                    val leftMargin = AppUtils.getDimensionSize(R.dimen.sushi_spacing_base)
                    val topMargin =
                        item?.spacingConfiguration?.topSpacing
                            ?: AppUtils.getDimensionSize(R.dimen.dimen_0)
                    val bottomMargin =
                        item?.spacingConfiguration?.bottomSpacing
                            ?: AppUtils.getDimensionSize(R.dimen.dimen_0)
                    val rightMargin = AppUtils.getDimensionSize(R.dimen.sushi_spacing_base)
                    ViewUtils2.setMarginsIfChanged(
                        this,
                        leftMargin,
                        topMargin,
                        rightMargin,
                        bottomMargin
                    )
                }
            }
            "thick" -> {
                lineSeparator?.visibility = View.GONE
                thickSeparator?.visibility = View.VISIBLE
                thickSeparator?.layoutParams?.height =
                    AppUtils.getDimensionOffset(R.dimen.sushi_spacing_mini)
                thickSeparator?.apply {
                    // Negative left and right margins of sushi_spacing_base let the bar reach past
                    // its parent's content edges by that amount on each side. Top and bottom
                    // follow spacingConfiguration and default to zero.
                    ViewUtils2.setMarginsIfChanged(
                        this,
                        -AppUtils.getDimensionOffset(R.dimen.sushi_spacing_base),
                        item?.spacingConfiguration?.topSpacing
                            ?: AppUtils.getDimensionSize(R.dimen.dimen_0),
                        -AppUtils.getDimensionOffset(R.dimen.sushi_spacing_base),
                        item?.spacingConfiguration?.bottomSpacing
                            ?: AppUtils.getDimensionSize(R.dimen.dimen_0)
                    )
                }
            }
            "thick_v2_16" -> {
                lineSeparator?.visibility = View.GONE
                thickSeparator?.visibility = View.VISIBLE
                thickSeparator?.layoutParams?.height =
                    AppUtils.getDimensionOffset(R.dimen.sushi_spacing_extra)
                // This type ignores spacingConfiguration and sets its margins directly, which
                // requires the separator's layout params to be MarginLayoutParams.
                thickSeparator?.apply {
                    (layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                        -AppUtils.getDimensionOffset(R.dimen.sushi_spacing_base),
                        AppUtils.getDimensionSize(R.dimen.dimen_0),
                        -AppUtils.getDimensionOffset(R.dimen.sushi_spacing_base),
                        AppUtils.getDimensionSize(R.dimen.dimen_0)
                    )
                }
            }
            "thick_wih_top_bottom_padding" -> {
                lineSeparator?.visibility = View.GONE
                thickSeparator?.visibility = View.VISIBLE
                // No height is set for this type, so the thick separator keeps whatever height the
                // layout or an earlier bind gave it.
                thickSeparator?.apply {
                    (layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                        -AppUtils.getDimensionOffset(R.dimen.sushi_spacing_base),
                        AppUtils.getDimensionSize(R.dimen.sushi_spacing_mini),
                        -AppUtils.getDimensionOffset(R.dimen.sushi_spacing_base),
                        AppUtils.getDimensionSize(R.dimen.sushi_spacing_base)
                    )
                }
            }
            "line_2" -> {
                thickSeparator?.visibility = View.GONE
                lineSeparator?.visibility = View.VISIBLE
                lineSeparator?.layoutParams?.height =
                    AppUtils.getDimensionSize(R.dimen.dimen_point_five)
                lineSeparator?.apply {
                    setZSeparatorType(0)
                    // Same as the line type except for the defaults: top falls back to base and
                    // bottom to loose.
                    val leftMargin =
                        item?.spacingConfiguration?.leftSpacing
                            ?: AppUtils.getDimensionSize(R.dimen.sushi_spacing_base)
                    val topMargin =
                        item?.spacingConfiguration?.topSpacing
                            ?: AppUtils.getDimensionSize(R.dimen.sushi_spacing_base)
                    val bottomMargin =
                        item?.spacingConfiguration?.bottomSpacing
                            ?: AppUtils.getDimensionSize(R.dimen.sushi_spacing_loose)
                    val rightMargin =
                        item?.spacingConfiguration?.rightSpacing
                            ?: AppUtils.getDimensionSize(R.dimen.sushi_spacing_base)
                    ViewUtils2.setMarginsIfChanged(
                        this,
                        leftMargin,
                        topMargin,
                        rightMargin,
                        bottomMargin
                    )
                }
            }
            "line_medium", "line_3" -> {
                thickSeparator?.visibility = View.GONE
                lineSeparator?.visibility = View.VISIBLE
                // The line_medium type uses the pico height. The line_3 type uses point_three.
                lineSeparator?.layoutParams?.height =
                    if (item?.type == "line_medium") AppUtils.getDimensionSize(R.dimen.sushi_spacing_pico)
                    else AppUtils.getDimensionSize(R.dimen.dimen_point_three)
                lineSeparator?.apply {
                    setZSeparatorType(0)
                    // As with the dashed types, only top and bottom come from
                    // spacingConfiguration.
                    val leftMargin = AppUtils.getDimensionSize(R.dimen.sushi_spacing_base)
                    val topMargin =
                        item?.spacingConfiguration?.topSpacing
                            ?: AppUtils.getDimensionSize(R.dimen.dimen_0)
                    val bottomMargin =
                        item?.spacingConfiguration?.bottomSpacing
                            ?: AppUtils.getDimensionSize(R.dimen.sushi_spacing_base)
                    val rightMargin = AppUtils.getDimensionSize(R.dimen.sushi_spacing_base)
                    ViewUtils2.setMarginsIfChanged(
                        this,
                        leftMargin,
                        topMargin,
                        rightMargin,
                        bottomMargin
                    )
                }
            }
            "line_end_to_end" -> {
                thickSeparator?.visibility = View.GONE
                lineSeparator?.visibility = View.VISIBLE
                lineSeparator?.layoutParams?.height =
                    AppUtils.getDimensionSize(R.dimen.dimen_point_five)
                lineSeparator?.apply {
                    // setZSeparatorType is not called here, so the line keeps the style from the
                    // layout or an earlier bind.
                    ViewUtils2.setMarginsFromResources(
                        this,
                        R.dimen.dimen_0,
                        R.dimen.dimen_0,
                        R.dimen.dimen_0,
                        R.dimen.dimen_0
                    )
                }
            }
            "line_end_to_end_medium" -> {
                lineSeparator?.visibility = View.GONE
                thickSeparator?.visibility = View.VISIBLE
                // Although its name says line, this type shows the thick separator at pico height
                // and stretches it with the same negative horizontal margins as the thick types.
                thickSeparator?.layoutParams?.height =
                    AppUtils.getDimensionOffset(R.dimen.sushi_spacing_pico)
                thickSeparator?.apply {
                    (layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                        -AppUtils.getDimensionOffset(R.dimen.sushi_spacing_base),
                        AppUtils.getDimensionSize(R.dimen.dimen_0),
                        -AppUtils.getDimensionOffset(R.dimen.sushi_spacing_base),
                        AppUtils.getDimensionSize(R.dimen.dimen_0)
                    )
                }
            }
        }

        // Colour sources are checked in order: a non-empty gradient list wins, then colorData,
        // then grey defaults.
        if (item?.gradient?.colors.orEmpty().isNotEmpty()) {
            val intColors: ArrayList<Int> = ArrayList<Int>(
                item?.gradient?.colors.orEmpty().size
            )
            // map is used only for its side effect. Any colour that getColorWithAlpha cannot
            // resolve is skipped, so a list of three colours with one unresolvable gives a
            // two-entry array.
            item?.gradient?.colors.orEmpty().map {
                ViewUtils2.getColorWithAlpha(context, it)?.let { color -> intColors.add(color) }
            }
            // Both children get the gradient, including the hidden one, so switching type on a
            // later bind without a colour change still shows the same colours.
            lineSeparator?.setSeparatorGradient(intColors.toIntArray())
            thickSeparator?.setSeparatorGradient(intColors.toIntArray())
        } else if (item?.colorData != null) {
            // If colorData does not resolve to a colour, neither child is recoloured and both keep
            // their previous colours.
            ViewUtils2.getColorFromData(context, item?.colorData)?.let { color ->
                lineSeparator?.setSeparatorColor(color)
                thickSeparator?.setSeparatorColor(
                    color
                )
            }
        } else {
            // The defaults are grey 300 for the thin line and grey 200 for the thick bar.
            ViewUtils2.getColorFromData(context, ColorData("grey", "300"))
                ?.let { color ->
                    lineSeparator?.setSeparatorColor(
                        color
                    )
                }
            ViewUtils2.getColorFromData(context, ColorData("grey", "200"))
                ?.let { color ->
                    thickSeparator?.setSeparatorColor(
                        color
                    )
                }
        }

        // also returns the resolved colour, so the run block executes only when bgColor is null or
        // does not resolve.
        ViewUtils2.getColorFromData(context, item?.bgColor)?.also {
            separatorRoot?.setBackgroundColor(it)
        } ?: run {
            // Clearing the background stops a colour from an earlier bind from showing through.
            separatorRoot?.background = null
        }
    }

}
