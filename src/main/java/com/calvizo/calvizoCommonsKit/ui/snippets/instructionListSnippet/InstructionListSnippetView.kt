/*
 * A ConstraintLayout inflates its layout once in init and checks that every required child exists.
 * Each setData call then redraws the whole snippet from the data: heading, one freshly built row
 * per item, the optional button, click handling and the stroked background. Every part is reset or
 * rebuilt on each call, so a recycled view keeps nothing from its previous data, except when the
 * data is null. Button clicks go to the interaction passed in at construction.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.instructionListSnippet

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.databinding.InstructionListSnippetBinding
import androidx.viewbinding.ViewBindings
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyStrokedBackground
import com.zomato.ui.atomiclib.utils.applyZTextData
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.getDimensionPixel
import com.zomato.ui.atomiclib.utils.loadImage
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.setMarginsIfChanged
import com.zomato.ui.atomiclib.utils.setZTextData

class InstructionListSnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: InstructionListInteraction? = null
) : ConstraintLayout(context, attrs, defStyleAttr), DataBindable<InstructionListSnippetData> {

    /**
     * Set exactly once in init. It holds only the views that setData touches.
     */
    val binding: InstructionListSnippetBinding

    init {
        // The inflated root is attached as a child of this view rather than merged into it, so it
        // is a nested ConstraintLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.instruction_list_snippet, this, false)
        addView(view)
        // Bind the inflated layout, failing with the id of the first required view that is missing
        var missingId = R.id.border_one
        binding = run {
            // border_one, border_two and header_group must exist for binding to succeed, but they
            // are not stored in the binding.
            if (ViewBindings.findChildViewById<ZSeparator>(view, R.id.border_one) != null) {
                missingId = R.id.border_two
                if (ViewBindings.findChildViewById<ZSeparator>(view, R.id.border_two) != null) {
                    missingId = R.id.bottom_button
                    val bottomButton = ViewBindings.findChildViewById<ZButton>(view, R.id.bottom_button)
                    if (bottomButton != null) {
                        missingId = R.id.bottom_button_container
                        val bottomButtonContainer =
                            ViewBindings.findChildViewById<LinearLayout>(view, R.id.bottom_button_container)
                        if (bottomButtonContainer != null) {
                            missingId = R.id.header_group
                            if (ViewBindings.findChildViewById<Group>(view, R.id.header_group) != null) {
                                missingId = R.id.heading
                                val heading = ViewBindings.findChildViewById<ZTextView>(view, R.id.heading)
                                if (heading != null) {
                                    missingId = R.id.heading_image
                                    val headingImage =
                                        ViewBindings.findChildViewById<ZRoundedImageView>(view, R.id.heading_image)
                                    if (headingImage != null) {
                                        missingId = R.id.item_list_container
                                        val itemListContainer =
                                            ViewBindings.findChildViewById<LinearLayout>(view, R.id.item_list_container)
                                        if (itemListContainer != null) {
                                            // Requires the layout's root element to be a
                                            // ConstraintLayout. Any other root type fails this
                                            // cast.
                                            return@run InstructionListSnippetBinding(
                                                view as ConstraintLayout,
                                                bottomButton,
                                                bottomButtonContainer,
                                                heading,
                                                headingImage,
                                                itemListContainer
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when one of the lookups above returned null.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }

    override fun setData(data: InstructionListSnippetData?) {
        // Null data returns early, so the view keeps whatever it showed before.
        data ?: return

        // The heading collapses when its title is empty.
        binding.heading.setZTextData(
            ZTextData.create(
                textSize = 22,
                textData = data.heading?.title,
                colorResId = R.color.sushi_grey_400,
                visibilityIfEmpty = View.GONE
            )
        )
        // The image is loaded only when present. Otherwise the view is hidden so it takes no
        // space.
        binding.headingImage.visibility = if (data.heading?.leftImage != null) View.VISIBLE else View.GONE
        data.heading?.leftImage?.let {
            binding.headingImage.loadImage(it)
        }

        // Rows are rebuilt on every bind. Without this clear, rows from earlier binds would pile
        // up in a recycled view.
        binding.itemListContainer.removeAllViews()
        // A null list hides the container. An empty list keeps it visible but with no rows.
        data.items?.let { list ->
            binding.itemListContainer.visibility = View.VISIBLE
            list.forEachIndexed { index, item ->
                LinearLayout(context).apply {
                    gravity = Gravity.CENTER_VERTICAL
                    // Sets a minimum height so that rows with only short text, or no image, still
                    // line up evenly.
                    minimumHeight = getDimensionPixel(R.dimen.sushi_spacing_loose, context)
                    // The first row gets no top padding and every later row gets dimen_12. For
                    // three items that gives 0, dimen_12, dimen_12, which acts as spacing between
                    // rows.
                    setPadding(0, if (index == DEFAULT_INDEX) 0 else resources.getDimensionPixelOffset(R.dimen.dimen_12),0,0)
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        gravity = Gravity.CENTER_VERTICAL
                    }

                    // Render Left Image
                    item.leftImage?.let { image ->
                        ZRoundedImageView(context).apply {
                            // The image is a fixed size_20 square, whatever size the source image
                            // is.
                            layoutParams = LinearLayout.LayoutParams(
                                resources.getDimensionPixelOffset(R.dimen.size_20),
                                resources.getDimensionPixelOffset(R.dimen.size_20)
                            ).apply {
                                gravity = Gravity.CENTER_VERTICAL
                            }
                            loadImage(image)
                            // ZRoundedImageView has no addView, so this call resolves to the row
                            // LinearLayout, and `this` is the image being added to the row.
                            addView(this)
                        }
                    }

                    // Render Title
                    item.title?.let { textData ->
                        ZTextView(context).apply {
                            // The title uses size 21 in grey 900, a different style from the
                            // heading.
                            applyZTextData(
                                ZTextData.create(
                                    textSize = 21,
                                    textData = textData,
                                    colorResId = R.color.sushi_grey_900
                                )
                            )
                            layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            ).apply {
                                gravity = Gravity.CENTER
                            }
                            // Passes dimen_12 only when an image precedes the title in this row. A
                            // text-only row gets 0.
                            setMarginsIfChanged(
                                if (item.leftImage != null) resources.getDimensionPixelOffset(R.dimen.dimen_12) else 0
                            )
                            // As with the image, addView here belongs to the row, so the title is
                            // appended after the image.
                            addView(this)
                        }
                    }

                    // `this` is the finished row, which is added to the list container in item
                    // order.
                    binding.itemListContainer.addView(this)
                }
            }
        } ?: run {
            binding.itemListContainer.visibility = View.GONE
        }

        // A null button hides the whole button container.
        data.button?.apply {
            binding.bottomButtonContainer.visibility = View.VISIBLE
            // Overwrites the type on the data object itself before binding, so any type the data
            // carried is replaced with "text".
            type = "text"
            binding.bottomButton.setButtonData(this)
            // 12 is raw pixels, not scaled by screen density.
            binding.bottomButton.compoundDrawablePadding = 12

        } ?: run {
            binding.bottomButtonContainer.visibility = View.GONE
        }

        // Both listeners are cleared first. Otherwise a recycled view whose new data has no
        // clickAction would still fire the previous one.
        binding.bottomButtonContainer.setOnClickListener(null)
        binding.bottomButton.setOnClickListener(null)
        data.button?.clickAction?.let { clickAction ->
            binding.bottomButtonContainer.setOnClickListener { binding.bottomButton.performClick() }
            binding.bottomButton.setOnClickListener {
                // If interaction is null, the click is ignored.
                interaction?.onButtonClicked(clickAction)
            }
        }

        // Cleared first so that data without bgColor shows no background at all, not a stale one.
        background = null
        data.bgColor?.let { bgColor ->
            val solidColor = ZColorData.create(bgColor).getColor(context)
            // Takes the first border colour. It falls back to sushi_green_300 when
            // getColorFromData yields null, for example when border or its colours are absent.
            val strokeColor = getColorFromData(context, data.border?.colors?.let { ListUtils.getItemOrNull(0, it) }) ?:
            ResourceHelper.getColor(R.color.sushi_green_300)
            // Radius 24f and stroke width 2 are fixed here and cannot be set from the data.
            applyStrokedBackground(solidColor, 24f, strokeColor, 2, null, null)
        }
    }

    companion object {
        /**
         * Index of the first row, which is the only row built without top padding.
         */
        const val DEFAULT_INDEX = 0
    }
}
