/*
 * Binds a CrystalSnippetDataType2 onto a ConstraintLayout with several parts: a bordered left
 * image, a title and subtitle, a row for subtitle2 and a rating, a background image, a right
 * image, and either a single-button layout or a row of up to three buttons. setData is the one
 * entry point. It stores the data for the whole-view click listener registered in init, then sets
 * visibility, sizes and listeners part by part, so the previous bind's state is replaced wherever
 * a branch has an else path. Every tap is forwarded to CrystalSnippetType2Interaction together
 * with the stored snippet data.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.type2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.databinding.CrystalSnippetType2Binding
import com.calvizo.calvizoCommonsKit.ui.snippets.type1.CrystalSnippetImageUtils
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.RatingDefaults
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.crystal.type2.CrystalSnippetDataType2

/**
 * JvmOverloads only drops trailing defaulted parameters, and interaction has no default, so no
 * (Context, AttributeSet) overload exists and this view has to be created in code with an
 * interaction.
 */
class CrystalSnippetType2View @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: CrystalSnippetType2Interaction
) : ConstraintLayout(context, attrs, defStyleAttr), DataBindable<CrystalSnippetDataType2> {

    /**
     * Inflating with attachToParent true makes the layout's views direct children of this view,
     * which the init lookups below rely on.
     */
    val binding: CrystalSnippetType2Binding =
        CrystalSnippetType2Binding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Read only when the root view is tapped, so a click reports whatever the last non-null
     * setData stored; it is null before the first bind.
     */
    var snippetData: CrystalSnippetDataType2? = null
    /**
     * Pixel fallback used when the left image has no height or width, for sizing and for the
     * corner radius.
     */
    private val defaultImageSize = ResourceHelper.getDimensionPixelSize(R.dimen.size_50)

    private lateinit var onlyButton: ZButton
    private lateinit var spaceView: Space
    private lateinit var firstButton: ZButton
    private lateinit var middleButton: ZButton
    private lateinit var secondButton: ZButton
    private lateinit var secondButtonContainer: FrameLayout
    private lateinit var verticalSeparator: View
    private lateinit var verticalSeparator2: View

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    init {
        // During construction the view has no parent, so rootView is this view itself and the
        // lookups search the children inflated above.
        onlyButton = rootView.findViewById(R.id.only_button)
        spaceView = rootView.findViewById(R.id.space_view)
        firstButton = rootView.findViewById(R.id.first_button)
        middleButton = rootView.findViewById(R.id.middle_button)
        secondButton = rootView.findViewById(R.id.second_button)
        secondButtonContainer = rootView.findViewById(R.id.second_button_container)
        verticalSeparator = rootView.findViewById(R.id.vertical_separator)
        verticalSeparator2 = rootView.findViewById(R.id.vertical_separator_2)
        setOnClickListener {
            interaction.onCrystalSnippetClicked(snippetData)
        }
    }

    /**
     * A null type leaves the button's padding as it was, "text" clears all padding, and any other
     * type gets micro horizontal and macro vertical spacing.
     */
    fun applyButtonPadding(button: ZButton, type: String?) {
        type ?: return
        if(type !=  "text")  {
            val vPadding = ViewUtils2.getDimensionPixel(R.dimen.sushi_spacing_macro, context)
            val hPadding = ViewUtils2.getDimensionPixel(R.dimen.sushi_spacing_micro, context)
            button.setPadding(hPadding, vPadding, hPadding, vPadding)
        } else {
            button.setPadding(0,0,0,0)
        }
    }

    /**
     * A null argument returns at once and keeps the previous bind on screen.
     */
    override fun setData(data: CrystalSnippetDataType2?) {
        data ?: return
        snippetData = data


        CrystalSnippetImageUtils.bindImage(binding.image.resources.getDimensionPixelSize(R.dimen.size_32)
         , binding.image, data.leftImage)


        binding.image.apply {
            // The radius size is half the image height converted to pixels; for example, 40 dp at
            // density 2 gives 80 px and a value of 40f, and with no height it is half of
            // defaultImageSize.
            setCornerRadius(CrystalSnippetImageUtils.getCornerRadius(
                view = this,
                type = data.leftImage?.type,
                rCircleSize = ((data.leftImage?.height?.let { ViewUtils2.dpToPxSystemInt(it) } ?: defaultImageSize) / 2f)
            ))

        }

        // A null flag leaves the separator in whatever state the last bind left it.
        data.showButtonSeparator?.let {
            if (it) {
                binding.buttonSeparator.visibility = VISIBLE
            } else {
                binding.buttonSeparator.visibility = GONE
            }
        }

        data.leftImage?.let {
            val imageSize = it.height?.let { ViewUtils2.dpToPxSystemInt(it) } ?: defaultImageSize
            // Twice the border width is removed because the border occupies both sides of the
            // container.
            val strokeWidth = (it.border?.width?.let { ViewUtils2.dpToPxSystem(it) } ?: 0) * 2
            // For example, a 100 px image with a 2 px border gives 100 - 4 = 96 px for the image
            // and its gradient.
            val imageSizeWithOutBorder = imageSize - strokeWidth
            binding.leftImageContainer.visibility = VISIBLE

            (binding.image.layoutParams as? FrameLayout.LayoutParams)?.apply {
                width = imageSizeWithOutBorder
                height = imageSizeWithOutBorder
            }
            (binding.imageGradient.layoutParams as? FrameLayout.LayoutParams)?.apply {
                width = imageSizeWithOutBorder
                height = imageSizeWithOutBorder
            }

            // The container padding makes room for the ring; without a border width it falls back
            // to pico spacing.
            val borderSpace = it.border?.width?.let { ViewUtils2.dpToPxSystemInt(it.toInt()) } ?: ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_pico)
            binding.leftImageContainer.apply {
                setPadding(borderSpace, borderSpace, borderSpace, borderSpace)
                // The radius is half the outer size; for example, (100 + 2 * 2) / 2 = 52, which
                // makes the container background a circle whose colour comes from the first border
                // colour or defaults to white.
                ViewUtils2.applyDrawableBackground(
                    ((imageSize + borderSpace * 2f) / 2f),
                    ViewUtils2.getColorFromData(
                        this@CrystalSnippetType2View.context,
                        it.border?.colors?.let { colors -> ListUtils.getOrNull(0, colors) }
                    ) ?: ResourceHelper.getColor(R.color.sushi_white),
                    this
                )
            }
            // The background is cleared when there is no colour, so a recycled view does not keep
            // the previous image's colour.
            ViewUtils2.getColorFromData(context, it.bgColor)?.let {
                binding.image.setBackgroundColor(it)
            } ?: binding.image.setBackground(null)
        } ?: binding.leftImageContainer.setVisibility(GONE)

        CrystalSnippetImageUtils.bindOverlayIcon(binding.overlayIcon, data.leftImage, binding.imageGradient)

        // Only an image that has a clickAction gets a listener; otherwise the listener is removed
        // so stale taps cannot fire.
        data.leftImage?.let {
            spaceView.visibility = VISIBLE
            it.clickAction?.let {
                binding.image.setOnClickListener {
                    interaction.onCrystalSnippetImageClicked(data)
                }
            } ?: binding.image.setOnClickListener(null)
        } ?: spaceView.setVisibility(GONE)

        data.title?.let {
            ViewUtils2.applyZTextDataDefaults(
                binding.title, ZTextData.Companion.create(
                    24, it, colorAttr = android.R.attr.textColorPrimary))
        } ?: binding.title.setVisibility(GONE)

        data.subtitle?.let {
            ViewUtils2.applyZTextDataDefaults(
                binding.subtitle, ZTextData.Companion.create(
                    21, it, colorResId = R.color.sushi_grey_700))
        } ?: binding.subtitle.setVisibility(GONE)

        // With no middle or right button, the single-button layout is used and the row layout is
        // hidden.
        if (data.middleButton == null && data.rightButton == null) {
            binding.buttonLayout1.root.visibility = VISIBLE
            binding.buttonLayout2.root.visibility = GONE

            data.leftButton?.let { buttonData ->
                onlyButton.visibility = VISIBLE
                onlyButton.setData(buttonData)
                applyButtonPadding(onlyButton, buttonData.type)



                // This overrides the spacer set above, using the image width rather than its
                // height so the lone button lines up after the image column.
                data.leftImage?.let {
                    spaceView.layoutParams.width =
                        it.width?.let { ViewUtils2.dpToPxSystemInt(it) } ?: defaultImageSize
                    spaceView.visibility = VISIBLE
                } ?: spaceView.setVisibility(GONE)

                onlyButton.setOnClickListener {
                    interaction.onCrystalSnippetButtonClicked(data, buttonData)
                }

            } ?: let {
                onlyButton.visibility = GONE
                onlyButton.setOnClickListener(null)
            }

        } else {
            binding.buttonLayout1.root.visibility = GONE
            binding.buttonLayout2.root.visibility = VISIBLE

            // Row layout: each of the three buttons is shown or hidden on its own, and each hidden
            // one also loses its listener.
            data.leftButton?.let { buttonData ->
                firstButton.visibility = VISIBLE
                firstButton.setData(data.leftButton)
                applyButtonPadding(firstButton, buttonData.type)

                firstButton.setOnClickListener {
                    interaction.onCrystalSnippetButtonClicked(data, buttonData)
                }

            } ?: let {
                firstButton.visibility = GONE
                firstButton.setOnClickListener(null)
            }

            data.middleButton?.let { buttonData ->
                middleButton.visibility = VISIBLE
                // The left separator is set here and the right one only hidden; when a right button
                // exists, its block sets both separators again, so it has the final say.
                verticalSeparator.visibility = if (data.leftButton == null) GONE else VISIBLE
                if (data.rightButton == null)
                    verticalSeparator2.visibility = GONE
                middleButton.setData(buttonData)
                applyButtonPadding(middleButton, buttonData.type)
                middleButton.setOnClickListener {
                    interaction.onCrystalSnippetButtonClicked(data, buttonData)
                }
            } ?: let {
                middleButton.visibility = GONE
                middleButton.setOnClickListener(null)
            }

            // With a right button, the first separator follows the left button and the second
            // follows the middle button; for example, left plus right shows only the first
            // separator.
            data.rightButton?.let {
                secondButton.visibility = VISIBLE
                secondButtonContainer.visibility = VISIBLE

                verticalSeparator.visibility = if (data.leftButton == null) GONE else VISIBLE
                verticalSeparator2.visibility = if (data.middleButton == null) GONE else VISIBLE

                secondButton.setData(data.rightButton)
                applyButtonPadding(secondButton, data.rightButton?.type)
                secondButton.setOnClickListener {
                    interaction.onCrystalSnippetButtonClicked(data, data.rightButton)
                }
            } ?: let {
                // Hiding the container is enough to hide the right button, so secondButton's own
                // visibility is not reset here.
                secondButtonContainer.visibility = GONE
                secondButton.setOnClickListener(null)
            }

            data.rightButton?.let {
                // The button is disabled only when isActionDisabled() returns exactly 1; the
                // enabled flag is not touched when there is no right button.
                secondButton.isEnabled = it.isActionDisabled() != 1
            }
        }



        data.bgImage?.let {
            binding.bgImage.visibility = VISIBLE
            ViewUtils2.loadImageDefaults(binding.bgImage, it)
        } ?: binding.bgImage.setVisibility(GONE)



        // The right image is bound with extra spacing as its size, and that happens even when
        // data.rightImage is null.
        CrystalSnippetImageUtils.bindImage(ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_extra), binding.rightImage, data.rightImage)

        data.subtitle2?.let {
            // llContainer visibility is written by this block, the rating block and the title
            // block in turn, so only the last write, made in the title and subtitle block, takes
            // effect.
            binding.llContainer.visibility = VISIBLE
            binding.subtitle2.visibility = VISIBLE
            binding.subtitle2.let {
                ViewUtils2.applyZTextDataDefaults(
                    it,
                    ZTextData.Companion.create(
                        13,
                        data.subtitle2,
                        colorResId = R.color.sushi_grey_800
                    )
                )
            }
        } ?: run {
            binding.llContainer.visibility = GONE
            binding.subtitle2.visibility = GONE
        }

        data.ratingSnippet?.let {
            binding.llContainer.visibility = VISIBLE
            binding.ratingView.visibility = VISIBLE
            binding.ratingView.bindRatingData(
                RatingDefaults.DEFAULT_TYPE,
                arrayListOf(it)
            )
        } ?: run {
            binding.llContainer.visibility = GONE
            binding.ratingView.visibility = GONE
        }

        // setVisibility returns Unit, which is non-null, so the chain stops at the first present
        // field; the container shows if subtitle2 or a rating exists.
        data.subtitle2?.let { binding.subtitleRatingContainer.setVisibility(VISIBLE) }
            ?: data.ratingSnippet?.let { binding.subtitleRatingContainer.setVisibility(VISIBLE) }
            ?:  binding.subtitleRatingContainer.setVisibility(GONE)

        // Text is shown when a subtitle or a title exists; having neither hides both the text
        // layout and llContainer.
        data.subtitle?.let {
            binding.llContainer.visibility = VISIBLE
            binding.textLayout.visibility = VISIBLE
        } ?: data.title?.let {
            binding.llContainer.visibility = VISIBLE
            binding.textLayout.visibility = VISIBLE
        } ?: let {
            binding.llContainer.visibility = GONE
            binding.textLayout.visibility = GONE
        }

        // Layouts with a middle or right button get a base end margin on the text container, and
        // the single-button layout resets it to zero.
        if (data.rightButton != null || data.middleButton != null) {
            ViewUtils2.setMarginsIfChanged(
                    binding.llContainer,
                    end = ResourceHelper.getDimension(R.dimen.sushi_spacing_base).toInt()
                )

        } else{
            ViewUtils2.setMarginsIfChanged(binding.llContainer, end = 0)
        }
    }


}
