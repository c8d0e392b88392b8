/*
 * Shows a card-style banner with an image, a title, up to three subtitles, up to three bottom
 * subtitles and an optional dismiss button. ImageTextSnippetView inflates the layout and hands all
 * binding to its nested holder. The holder saves the bound data in snippetData and shows or hides
 * each child view depending on which fields are present. A tap on the container, or a call to
 * performTapAction, reports to the InteractionListener only when the bound data has a click
 * action. The dismiss button reports separately. The listener is read when the tap happens, so it
 * can be set before or after binding.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type24

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.application.zomato.R
import com.application.zomato.bookmarks.views.snippets.vr.ViewInflater
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.IconSpanUtils
import com.zomato.ui.atomiclib.utils.applyStrokedBackgroundDefaults
import com.zomato.ui.atomiclib.utils.applyZTextDataDefaults
import com.zomato.ui.atomiclib.utils.loadImageDefaults
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.setTextOrHide

class ImageTextSnippetView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(ctx, attrs, defStyle), DataBindable<ImageTextSnippetDataType24> {
    private val holder: ImageTextSnippetHolder

    init {
        // The layout must be inflated into this view before the holder is built, because the
        // holder looks up every child by id once in its constructor.
        View.inflate(context, R.layout.layout_infinity_home_banner, this)
        holder = ImageTextSnippetHolder(this)
    }

    override fun setData(data: ImageTextSnippetDataType24?) {
        // A null value returns early, so the previous binding and the stored snippetData stay in
        // place rather than being cleared.
        if (data == null) {
            return
        }
        holder.setData(data)
    }

    fun setInteraction(interactionListener: InteractionListener?) {
        // This is stored on the holder and read at each tap, so it can be set before or after
        // setData.
        holder.interactionListener = interactionListener
    }

    /**
     * The holder looks each view up once. Every child except container is nullable, so a layout
     * without one of these ids just skips that part of the binding.
     */
    class ImageTextSnippetHolder(container: View) : DataBindable<ImageTextSnippetDataType24> {
        /**
         * This keeps the last bound data, and the tap handlers read it at tap time rather than
         * capturing it.
         */
        var snippetData: ImageTextSnippetDataType24? = null
        var interactionListener: InteractionListener? = null
        private val image = container.findViewById<ZRoundedImageView?>(R.id.image)
        private val title = container.findViewById<ZTextView?>(R.id.title)
        private val subtitle = container.findViewById<ZTextView?>(R.id.subtitle)
        private val subtitle2 = container.findViewById<ZTextView?>(R.id.subtitle2)
        private val subtitle3 = container.findViewById<ZTextView?>(R.id.subtitle3)
        private val dismissButton = container.findViewById<ZTextView?>(R.id.if_dismiss)
        private val bottomSubtitle1 = container.findViewById<ZTextView?>(R.id.bottom_subtitle1)
        private val bottomSubtitle2 = container.findViewById<ZTextView?>(R.id.bottom_subtitle2)
        private val bottomSubtitle3 = container.findViewById<ZTextView?>(R.id.bottom_subtitle3)
        private val separator = container.findViewById<View?>(R.id.separator2)
        val container: View = container.findViewById<View>(R.id.container)

        init {
            // Any colour lookup that gets null resources falls back to 0. The stroke width is
            // converted from a dimension to pixels.
            applyStrokedBackgroundDefaults(
                container = this.container,
                bgColor = this.container.context.resources?.getColor(R.color.z_color_background) ?: 0,
                cornerRadius = this.container.context.resources.getDimension(R.dimen.corner_radius_base),
                borderColor = this.container.context.resources?.getColor(R.color.sushi_grey_300) ?: 0,
                borderSize = ViewInflater.dimenToPx(this.container, R.dimen.dimen_point_five)
            )
            // Only data that has a clickAction is reported. The stored snippetData is what gets
            // passed, not the action itself.
            this.container.setOnClickListener {
                snippetData?.clickAction?.let {
                    interactionListener?.onSnippetClicked(snippetData ?: return@let)
                }
            }
        }

        /** Reports a tap on the snippet to [interactionListener]; nothing when it has no click action. */
        fun performTapAction() {
            snippetData?.clickAction?.let {
                interactionListener?.onSnippetClicked(snippetData ?: return@let)
            }
        }

        override fun setData(data: ImageTextSnippetDataType24?) {
            snippetData = data
            data?.run {
                // A null imageData gives a null url, so that case also hides the image.
                if (imageData?.url.isNullOrBlank()) {
                    image?.visibility = View.GONE
                } else {
                    image?.visibility = View.VISIBLE
                    image?.loadImageDefaults(imageData)
                }
                title?.applyZTextDataDefaults(
                    ZTextData.create(
                        13,
                        titleData
                    )
                )

                subtitle?.apply {
                    val vData = ZTextData.create(14, subtitleData)
                    // "$" in the text is replaced by the start icon
                    val iconStarts = arrayListOf(vData.iconStart)
                    // Each of the three arrays holds exactly one entry, one per placeholder,
                    // because the prefix has a single "$".
                    val iconColors = arrayListOf(vData.getIconStartColor(context))
                    val iconSizes = arrayListOf(
                        resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base).toFloat()
                    )
                    // The result is trimmed of surrounding whitespace before setTextOrHide
                    // receives it.
                    setTextOrHide(
                        (
                            IconSpanUtils.buildSpannedText(
                                context,
                                "\$  " + vData.text,
                                iconStarts.toTypedArray(),
                                iconColors.toIntArray(),
                                iconSizes.toFloatArray(),
                                false,
                                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base).toFloat(),
                                vData.getTextColor(context)
                            )
                        ).trim()
                    )
                    vData.type?.let { setTextViewType(it) }
                }

                subtitle2?.apply {
                    if (subtitleData2 != null) {
                        // The elvis only satisfies the compiler after the null check. Note that
                        // return here leaves setData itself, not just this apply block.
                        applyZTextDataDefaults(ZTextData.create(13, subtitleData2 ?: return))
                    } else {
                        this.visibility = View.GONE
                    }
                }

                // The separator goes with subtitle3. It shows only when the third subtitle has
                // non-blank text, and both are hidden when subtitleData3 is null.
                if (subtitleData3 != null) {
                    subtitle3?.applyZTextDataDefaults(ZTextData.create(13, subtitleData3 ?: return))
                    this@ImageTextSnippetHolder.separator?.apply {
                        if (subtitleData3?.text.isNullOrBlank()) {
                            this.visibility = View.GONE
                        } else {
                            this.visibility = View.VISIBLE
                        }
                    }
                } else {
                    subtitle3?.visibility = View.GONE
                    this@ImageTextSnippetHolder.separator?.visibility = View.GONE
                }

                // Positions 0, 1 and 2 of bottomSubtitles feed the three bottom views in order. A
                // null list hides all three, and entries past index 2 are never shown.
                val bottomText1 = bottomSubtitles?.let { ListUtils.getSafely(0, it) }
                if (bottomText1 != null) {
                    // This call has no safe-call operator, so applyZTextDataDefaults must accept a
                    // nullable receiver.
                    bottomSubtitle1.applyZTextDataDefaults(ZTextData.create(14, bottomText1))
                    bottomSubtitle1?.visibility = View.VISIBLE
                } else {
                    bottomSubtitle1?.visibility = View.GONE
                }

                val bottomText2 = bottomSubtitles?.let { ListUtils.getSafely(1, it) }
                if (bottomText2 != null) {
                    bottomSubtitle2.applyZTextDataDefaults(ZTextData.create(14, bottomText2))
                    bottomSubtitle2?.visibility = View.VISIBLE
                } else {
                    bottomSubtitle2?.visibility = View.GONE
                }

                val bottomText3 = bottomSubtitles?.let { ListUtils.getSafely(2, it) }
                if (bottomText3 != null) {
                    bottomSubtitle3.applyZTextDataDefaults(ZTextData.create(14, bottomText3))
                    bottomSubtitle3?.visibility = View.VISIBLE
                } else {
                    bottomSubtitle3?.visibility = View.GONE
                }

                // A null shouldShowDismiss counts as false and hides the button.
                if(shouldShowDismiss == true) {
                    dismissButton?.visibility = View.VISIBLE
                    dismissButton?.setOnClickListener {
                        // The click reports the data bound at this moment. Rebinding replaces the
                        // listener, so a stale item is never reported.
                        interactionListener?.onSnippetDismissed(this@run)
                    }
                } else {
                    dismissButton?.visibility = View.GONE
                }
            }

            // This runs even for null data. In that case the container stops being clickable,
            // while snippetData is already cleared and the child views keep their old content.
            container.isClickable = data?.clickAction != null
        }
    }

    /**
     * Both methods take a nullable argument, but the holder's call sites pass the non-null bound
     * data.
     */
    interface InteractionListener {
        fun onSnippetClicked(snippetData: ImageTextSnippetDataType24?)
        fun onSnippetDismissed(snippetData: ImageTextSnippetDataType24?)
    }
}
