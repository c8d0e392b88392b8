/*
 * Builds a tappable footer row that shows an icon and two titles for an
 * ImageTextSnippetDataTypeFooter, and passes taps to an optional listener. The init block inflates
 * the layout, checks for the required children and builds the binding by hand. It also wires the
 * click handler, which reads snippetData at tap time, so a tap before any setData does nothing.
 * setData stores the item, shows or hides each title by whether its text is present, and applies
 * the icon. It then applies the item's layout config, or a default one, to the container as both
 * padding and margins.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typefooter

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.databinding.QdLayoutImageTextSnippetTypeFooterBinding
import androidx.viewbinding.ViewBindings
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class ImageTextFooterView @JvmOverloads constructor(
    ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = DEFAULT_INT,
    private val listener: OnFooterClickListener? = null
) : LinearLayout(ctx, attrs, defStyleAttr), DataBindable<ImageTextSnippetDataTypeFooter> {

    private val binding: QdLayoutImageTextSnippetTypeFooterBinding

    /**
     * Holds the item from the last setData call with a non-null argument. A null argument leaves
     * it unchanged.
     */
    var snippetData: ImageTextSnippetDataTypeFooter? = null

    companion object {
        const val DEFAULT_INT = 0
    }

    interface OnFooterClickListener {
        fun onFooterClicked(footer: ImageTextSnippetDataTypeFooter)
    }

    init {
        val view = LayoutInflater.from(ctx)
            .inflate(R.layout.qd_layout_image_text_snippet_type_footer, this, false)
        addView(view)
        val rootLayout = view as ConstraintLayout
        // Each child view is required; a missing one fails with its resource name
        val icon = ViewBindings.findChildViewById(view, com.appsflyer.R.id.icon) as ZIconFontTextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(com.appsflyer.R.id.icon))
        val highlightedTitle = ViewBindings.findChildViewById(view, R.id.tvHighlightedTitle) as ZTextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvHighlightedTitle))
        val title = ViewBindings.findChildViewById(view, R.id.tvTitle) as ZTextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvTitle))
        // The root is passed as both the binding root and its container, so setData puts padding
        // and margins on this inner layout, not on the LinearLayout.
        binding = QdLayoutImageTextSnippetTypeFooterBinding(rootLayout, rootLayout, icon, highlightedTitle, title)
        // With clipping off, content scaled or drawn past the bounds of this view is not cut.
        clipChildren = false
        clipToPadding = false
        clipToOutline = false
        setOnClickListener {
            // The listener gets the whole item. It does not get clickAction on its own.
            snippetData?.let { listener?.onFooterClicked(it) }
        }
        stateListAnimator = AnimatorInflater.loadStateListAnimator(ctx, R.animator.scale_animator)
    }

    override fun setData(dataObject: ImageTextSnippetDataTypeFooter?) {
        // A null item returns at once, and the views keep showing the previous data.
        val data = dataObject ?: return
        this.snippetData = data
        // A missing title is set to GONE so it takes no space. Both titles get fixed type values
        // and the sushi_black colour resource.
        data.titleData?.let {
            binding.tvTitle.visibility = VISIBLE
            ViewUtils2.applyZTextDataDefaults(
                binding.tvTitle,
                ZTextData.create(
                    23,
                    it,
                    colorResId = R.color.sushi_black
                )
            )
        } ?: run { binding.tvTitle.visibility = GONE }

        data.highlightedTitleData?.let {
            binding.tvHighlightedTitle.visibility = VISIBLE
            ViewUtils2.applyZTextDataDefaults(
                binding.tvHighlightedTitle,
                ZTextData.create(
                    43,
                    it,
                    colorResId = R.color.sushi_black
                )
            )
        } ?: run { binding.tvHighlightedTitle.visibility = GONE }

        // This runs even when titleRightIconData is null. How a null icon is shown is left to
        // fromIconData and applyIconDataDefaults.
        ViewUtils2.applyIconDataDefaults(binding.icon, ZIconData.fromIconData(data.titleRightIconData))

        // This is the fallback when the item has no layoutConfigData: loose spacing at start and
        // end, base spacing at top and bottom.
        val defaultLayoutConfigData = LayoutConfigData(
            marginStartRes = R.dimen.sushi_spacing_loose,
            marginEndRes = R.dimen.sushi_spacing_loose,
            marginBottomRes = R.dimen.sushi_spacing_base,
            marginTopRes = R.dimen.sushi_spacing_base
        )

        // The same config is used for padding here and for margins below, so each value is applied
        // to the container twice.
        ViewUtils2.applyPaddingFromConfig(binding.container, data.layoutConfigData ?: defaultLayoutConfigData)

        ViewUtils2.applyMarginsFromConfig(binding.container, data.layoutConfigData ?: defaultLayoutConfigData)
    }

}
