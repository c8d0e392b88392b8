/*
 * Draws an ImageTextSnippetDataType15 as a card with title, subtitles, icon and optional progress
 * bar. The outer view inflates the layout and builds a ViewHolder that looks up the child views
 * once. The outer view's setData forwards non-null data to the holder. The holder stores the data,
 * fills texts, progress bar and icon, then sets padding and a stroked background. A tap anywhere
 * on the view hands the stored data to the Interaction given through setInteraction. The listener
 * is read at tap time, so it can be set before or after binding.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type15

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZProgressBar
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class ZImageTextSnippetType15 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    DataBindable<ImageTextSnippetDataType15> {

    val holder: ViewHolder

    init {
        // Inflation must happen before the ViewHolder is built, because the holder finds its child
        // views by id at construction.
        View.inflate(this.context, R.layout.layout_gold_unlocks, this)
        holder = ViewHolder(this)
    }

    interface Interaction {
        fun onSnippetClicked(data: ImageTextSnippetDataType15)
    }

    /**
     * Passing null removes the listener, after which taps do nothing.
     */
    fun setInteraction(interaction: Interaction?) {
        holder.interaction = interaction
    }

    override fun setData(data: ImageTextSnippetDataType15?) {
        // Skipping null keeps the previous binding on screen, whereas holder.setData(null) would
        // reset padding and background to their defaults.
        if (data == null) return
        holder.setData(data)
    }

    class ViewHolder(view: View) : DataBindable<ImageTextSnippetDataType15> {
        /**
         * Missing child views stay null and their bind step is skipped. parentLayout is declared
         * non-null, so construction fails if the layout lacks that id.
         */
        val titleView: ZTextView? = view.findViewById(R.id.title)
        val iconView: ImageView? = view.findViewById(R.id.iconImageView)
        val subtitleView: ZTextView? = view.findViewById(R.id.subtitle)
        val subtitle2View: ZTextView? = view.findViewById(R.id.subtitle2)
        val progressBar: ZProgressBar? = view.findViewById(R.id.progress)
        var snippetData: ImageTextSnippetDataType15? = null
        val parentLayout: ConstraintLayout = view.findViewById(R.id.parent_layout)
        var interaction: ZImageTextSnippetType15.Interaction? = null

        init {
            // snippetData is read when the tap happens, so it reports the most recently bound
            // data, and a tap before any bind is ignored.
            view.setOnClickListener {
                snippetData?.run {
                    interaction?.onSnippetClicked(this)
                }
            }
        }

        /**
         * Data is stored first so the tap handler and the frame styling below use the same object.
         * With null data only the frame steps run, giving femto padding, white fill and border,
         * and zero radius.
         */
        override fun setData(data: ImageTextSnippetDataType15?) {
            snippetData = data
            data?.run {
                titleView?.run {
                    // The title uses the primary text colour attribute, and both subtitles use the
                    // secondary one.
                    ViewUtils2.applyMarkdownTextDefaults(
                        view = this,
                        textData = ZTextData.create(
                            25, titleData, textColor = android.R.attr.textColorPrimary
                        )
                    )
                }

                subtitleView?.run {
                    ViewUtils2.applyMarkdownTextDefaults(
                        view = this,
                        textData = ZTextData.create(
                            13,
                            subtitleData1,
                            textColor = android.R.attr.textColorSecondary
                        )
                    )
                }

                subtitle2View?.run {
                    ViewUtils2.applyMarkdownTextDefaults(
                        view = this,
                        textData = ZTextData.create(
                            11,
                            subtitleData2,
                            textColor = android.R.attr.textColorSecondary
                        )
                    )
                    // Only the second subtitle takes its gravity from the data's alignment.
                    gravity = ViewUtils2.getTextGravity(subtitleData2?.alignment)
                }

                if (progressBarData != null) {
                    // A missing totalProgress shows as 0.
                    val progress = progressBarData.totalProgress
                    progressBar?.visibility = View.VISIBLE
                    progressBar?.progress = progress ?: 0
                    // Without bgColorData this method does not touch the bar's background, so the
                    // bar keeps what it had before.
                    progressBarData.bgColorData?.run {
                        progressBar?.setBackGroundColor(this)
                    }
                    // Gradient runs from the first progress colour to the background colour
                    progressBarData.progressColors?.takeIf { it.isNotEmpty() }?.run {
                        // Only the first progress colour is used. With colours [A, B] and
                        // background C, the gradient is [A, C]. If the background colour is
                        // absent, the second entry is null.
                        progressBar?.setGradientColor(listOf(this[0], progressBarData.bgColorData))
                    }
                } else {
                    progressBar?.visibility = View.GONE
                }

                iconView?.run {
                    ViewUtils2.loadImageOrHide(this, imageData, null)
                }
            }

            // Wider padding when a border is drawn
            if (snippetData?.borderColor != null) {
                // Border present: extra spacing on all four sides. Otherwise femto on the left,
                // right and top, and mini on the bottom.
                ViewUtils2.setPaddingFromResources(
                    view = parentLayout,
                    left = R.dimen.sushi_spacing_extra,
                    right = R.dimen.sushi_spacing_extra,
                    top = R.dimen.sushi_spacing_extra,
                    bottom = R.dimen.sushi_spacing_extra,
                )
            } else {
                ViewUtils2.setPaddingFromResources(
                    view = parentLayout,
                    left = R.dimen.sushi_spacing_femto,
                    right = R.dimen.sushi_spacing_femto,
                    top = R.dimen.sushi_spacing_femto,
                    bottom = R.dimen.sushi_spacing_mini,
                )
            }

            // Fill and border colours come from the data and fall back to white, so a snippet
            // without borderColor still gets a pico-wide stroke, drawn in white. cornerRadius is
            // given in dp and converted to pixels, with null giving a radius of 0.
            ViewUtils2.applyStrokedBackgroundDefaults(
                view = parentLayout,
                backgroundColor = parentLayout.context?.let { ctx ->
                    ViewUtils2.getColorFromData(
                        ctx,
                        snippetData?.bgColor
                    )
                } ?: ContextCompat.getColor(parentLayout.context, R.color.sushi_white),
                cornerRadius =
                snippetData?.cornerRadius?.run {
                    ViewUtils2.dpToPxSystemInt(this)
                } ?: 0.0f,
                borderColor = parentLayout.context?.let { ctx ->
                    ViewUtils2.getColorFromData(
                        ctx,
                        snippetData?.borderColor
                    )
                } ?: ContextCompat.getColor(parentLayout.context, R.color.sushi_white),
                strokeWidth = parentLayout.resources.getDimensionPixelSize(
                    R.dimen.sushi_spacing_pico
                )
            )
        }
    }
}
