/*
 * Renders a rider tip snippet in a recycler list. createViewHolder inflates the layout and looks
 * up its five required children into a RiderTipSnippetBinding, and bindView fills them from
 * RiderTipSnippetData. Each optional field (title, subtitle, bottom button, left image, tip
 * buttons) sets its view to VISIBLE or GONE on every bind, so a recycled holder never keeps the
 * previous item's visibility. Pill taps reach interaction through a RiderTipPillListener wrapping
 * this renderer, while the bottom button gets an ActionClickListener built with this renderer and
 * the data.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.ridertip

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.application.zomato.genericcart.ActionClickListener
import com.calvizo.calvizoCommonsKit.base.data.RiderTipSnippetData
import com.calvizo.calvizoCommonsKit.base.ui.viewholder.BaseViewHolder
import com.calvizo.calvizoCommonsKit.databinding.RiderTipSnippetBinding
import com.calvizo.calvizoCommonsKit.ui.crystal.CartRiderTipOptionView
import androidx.viewbinding.ViewBindings
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.lib.utils.GradientUtils

/**
 * RiderTipPillListener reads interaction to report which tip pill was tapped.
 */
class RiderTipSnippetRenderer(
    val interaction: RiderTipInteraction
) : UniversalViewRenderer<RiderTipSnippetData, BaseViewHolder<RiderTipSnippetBinding>>(RiderTipSnippetData::class.java) {
    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<RiderTipSnippetBinding> {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.qd_layout_crystal_rider_tip_snippet,
            parent,
            false
        )
        // Tracks the child being looked up so a missing one can be reported by name
        var missingId = R.id.give_rider_tip_button
        // Children are checked in the order button, image, subtitle, tip layout, title, and
        // missingId moves forward before each lookup, so the exception names the first one absent;
        // for example, a missing subtitle reports R.id.subtitle's resource name.
        val giveRiderTipButton = ViewBindings.findChildViewById(view, R.id.give_rider_tip_button) as ZButton?
        if (giveRiderTipButton != null) {
            missingId = R.id.left_image
            val leftImage = ViewBindings.findChildViewById(view, R.id.left_image) as ZRoundedImageView?
            if (leftImage != null) {
                missingId = R.id.subtitle
                val subtitle = ViewBindings.findChildViewById(view, R.id.subtitle) as ZTextView?
                if (subtitle != null) {
                    missingId = R.id.tip_layout
                    val tipLayout = ViewBindings.findChildViewById(view, R.id.tip_layout) as CartRiderTipOptionView?
                    if (tipLayout != null) {
                        missingId = R.id.tip_title
                        val tipTitle = ViewBindings.findChildViewById(view, R.id.tip_title) as ZTextView?
                        if (tipTitle != null) {
                            // The root is cast to LinearLayout, so the layout's root view must be
                            // one, or a ClassCastException is thrown here.
                            return BaseViewHolder(
                                RiderTipSnippetBinding(
                                    view as LinearLayout,
                                    giveRiderTipButton,
                                    leftImage,
                                    subtitle,
                                    tipLayout,
                                    tipTitle
                                )
                            )
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null; getResourceName gives the
        // package:type/name form of that id.
        throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
        )
    }

    /**
     * Calls super first, then returns early on a null holder or a null binding, leaving the views
     * as they were.
     */
    override fun bindView(data: RiderTipSnippetData, holder: BaseViewHolder<RiderTipSnippetBinding>?) {
        super.bindView(data, holder)
        if (holder == null) {
            return
        }
        val snippetBinding = holder.binding ?: return

        // The title uses the theme's textColorPrimary attribute, while the subtitle below uses a
        // fixed grey colour resource.
        data.title?.let {
            snippetBinding.tipTitle.visibility = View.VISIBLE
            ViewUtils2.applyZTextDataDefaults(
                snippetBinding.tipTitle,
                ZTextData.Companion.create(
                    23,
                    it,
                    textColorAttr = android.R.attr.textColorPrimary
                )
            )
        } ?: run  {
            snippetBinding.tipTitle.visibility = View.GONE
        }

        data.subtitle?.let {
            snippetBinding.subtitle.visibility = View.VISIBLE
            ViewUtils2.applyZTextDataDefaults(
                snippetBinding.subtitle,
                ZTextData.Companion.create(
                    12,
                    it,
                    textColorResId = R.color.sushi_grey_700
                )
            )
        } ?: run {
            snippetBinding.subtitle.visibility = View.GONE
        }

        // Button type index 1 gets a full-width button whose text is a spannable with a
        // background. Any other index gets wrap-content width and a cleared modified text.
        data.bottomButton?.let { button ->
            if (ViewUtils2.getButtonTypeIndex(button.type) == 1) {
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                snippetBinding.giveRiderTipButton.layoutParams = layoutParams

                // The icon is the prefix icon's code when a prefix icon exists (empty if its code
                // is null), otherwise the suffix icon's code, otherwise empty. isIconFont is true
                // only when there is a prefix icon. The background falls back to sushi_red_400
                // when bgColor yields no colour.
                val spannableStringWithBG = GradientUtils.getSpannableStringWithBg(
                    textView = snippetBinding.giveRiderTipButton,
                    isIconFont = button.prefixIcon != null,
                    iconFontString = button.prefixIcon?.let { it.code ?: "" } ?: button.suffixIcon?.code ?: "",
                    text = button.text ?: "",
                    textSize = ViewUtils2.getDimensionPixel(
                        R.dimen.sushi_textsize_300,
                        snippetBinding.giveRiderTipButton.context
                    ),
                    backgroundColor = ViewUtils2.getColorFromData(
                        holder.itemView.context,
                        button.bgColor
                    ) ?: ContextCompat.getColor(holder.itemView.context, R.color.sushi_red_400)
                )
                // The spannable is stored on the button data and read back after setButtonData.
                button.setModifiedCharsequence(spannableStringWithBG)

                ZButton.setButtonData(
                    snippetBinding.giveRiderTipButton,
                    data.bottomButton
                )
                // Set after setButtonData so that the spannable replaces whatever text
                // setButtonData applied.
                snippetBinding.giveRiderTipButton.text = button.modifiedCharsequence

            } else {
                // Clears any spannable stored on this button data by an earlier bind with type
                // index 1.
                button.setModifiedCharsequence(null)
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                snippetBinding.giveRiderTipButton.layoutParams = layoutParams
                ZButton.setButtonData(snippetBinding.giveRiderTipButton, data.bottomButton)
            }

            snippetBinding.giveRiderTipButton.visibility = View.VISIBLE
            // A new listener is set on every bind and replaces the one from the holder's previous
            // item.
            snippetBinding.giveRiderTipButton.setOnClickListener(
                ActionClickListener(this, 5, data)
            )
        } ?: run {
            snippetBinding.giveRiderTipButton.visibility = View.GONE
        }

        // The tip layout shows only when tipButtons has at least one entry; a null list counts as
        // zero.
        if ((data.tipButtons?.size ?: 0) > 0) {
            snippetBinding.tipLayout.visibility = View.VISIBLE
        } else {
            snippetBinding.tipLayout.visibility = View.GONE
        }

        data.leftImage?.let {
            snippetBinding.leftImage.visibility = View.VISIBLE
            ViewUtils2.loadImageDefaults(snippetBinding.leftImage, it)
        } ?: run {
            snippetBinding.leftImage.visibility = View.GONE
        }

        // Pills and a new RiderTipPillListener are set only for a non-empty list, matching the
        // visibility check above. With no pills the layout is hidden, and its earlier pills and
        // listener are left as they were.
        data.tipButtons?.let {
            if (it.isNotEmpty()) {
                CartRiderTipOptionView.setTipPills(snippetBinding.tipLayout, data.tipButtons)
                snippetBinding.tipLayout.setCartRiderTipOptionViewListener(RiderTipPillListener(this))
            }
        }
    }
}
