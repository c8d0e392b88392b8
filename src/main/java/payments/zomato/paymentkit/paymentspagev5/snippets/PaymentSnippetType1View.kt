/*
 * Renders one payment option row: a title, a subtitle, tags, a left image, a right icon, a right
 * button, a separator and an optional bottom container with two small triangle views. The init
 * block inflates the layout and wires every click listener once. setData then binds a
 * PaymentSnippetType1Data. Each listener reads the stored data field when the click happens, so it
 * acts on whichever item was bound last. Clicks go to the interaction, which can be passed to the
 * constructor or set later through setClickListeners.
 */
package payments.zomato.paymentkit.paymentspagev5.snippets

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.library.zomato.ordering.utils.AppUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRadioButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.addRoundedBackgroundAndBorder
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.dpToPxInt
import com.zomato.ui.atomiclib.utils.getColor
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setOnClickWithTracking
import com.zomato.ui.atomiclib.utils.setPaddingDefaults
import com.zomato.ui.atomiclib.utils.setRoundedBackgroundAndBorder
import com.zomato.ui.atomiclib.utils.setSeparatorConfig
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.utils.setImageData
import kotlin.math.sqrt

class PaymentSnippetType1View @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
    i: Int = 0,
    var interaction: PaymentSnippetType1Interaction? = null,
) : ConstraintLayout(ctx, set, i), DataBindable<PaymentSnippetType1Data> {
    val resourcesRef: Resources = context.resources
    private val leftImage: ZRoundedImageView
    private val rightButton: ZButton
    private val separator: ZSeparator
    private val subtitle: ZTextView
    val rightIcon: ZIconFontTextView
    private val titleTag: ZTag
    private val subtitleTag: ZTag
    private val bottomContainer: View
    private val triangleViewAbove: View
    private val triangleViewBelow: View
    private val bottomContainerTitle: ZTextView
    private val title: ZTextView

    companion object {
        /**
         * Used as the corner radius when the data gives no top or bottom radius.
         */
        const val ZERO = 0
    }

    /**
     * Holds the last item passed to setData, null included. The click listeners read it and do
     * nothing while it is null.
     */
    var data: PaymentSnippetType1Data? = null
        private set
    val rotateAnimDuration = 300L
    var toggleIconAnimation: ViewPropertyAnimator? = null

    init {
        inflate(ctx, R.layout.payments_snippet_type_1, this)
        // Full width and wrap-content height, so a view created in code without a parent's params
        // still spans the row.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT)
        leftImage = findViewById(R.id.left_image)
        rightButton = findViewById(R.id.right_button)
        separator = findViewById(R.id.separator)
        subtitle = findViewById(R.id.subtitle)
        rightIcon = findViewById(R.id.right_icon)
        titleTag = findViewById(R.id.title_tag)
        subtitleTag = findViewById(R.id.subtitle_tag)
        bottomContainer = findViewById(R.id.bottom_container)
        triangleViewAbove = findViewById(R.id.triangle_view_above)
        triangleViewBelow = findViewById(R.id.triangle_view_below)
        bottomContainerTitle = findViewById(R.id.bottom_container_title)
        title = findViewById(R.id.title)
        // The radio button is only needed to attach its listener, so it stays local instead of
        // being a field.
        val radioButton: ZRadioButton = findViewById(R.id.radio_button)
        // Forwards the whole bound item; the labelled return skips the call while nothing is
        // bound.
        setOnClickListener {
            (interaction as? PaymentSnippetType1Interaction)?.onPaymentSnippetType1ContainerClicked(
                data ?: return@setOnClickListener
            )
        }
        // The first lambda supplies the button data to setOnClickWithTracking, and the second
        // forwards it to the interaction only when it is present.
        ViewUtils2.setOnClickWithTracking(
            rightButton,
            {
                data?.rightButtonData
            },
            {
                data?.rightButtonData?.let {
                    (interaction as? PaymentSnippetType1Interaction)
                        ?.onPaymentSnippetType1ButtonClicked(it)
                }
            })

        radioButton.setOnClickListener {
            (interaction as? PaymentSnippetType1Interaction)
                ?.onPaymentSnippetType1RadioButtonClicked(data ?: return@setOnClickListener)
        }
        // Follows the same pattern as the button, but only the icon's clickAction is forwarded, so
        // an icon without an action reports nothing.
        ViewUtils2.setOnClickWithTracking(
            rightIcon,
            {
                data?.rightIconData
            },
            {
                data?.rightIconData?.clickAction?.let {
                    (interaction as? PaymentSnippetType1Interaction)
                        ?.onPaymentSnippetType1RightIconClicked(it)
                }
            })
        // Sets the lower triangle's base offset. setData adds the border thickness to it to place
        // the upper triangle.
        triangleViewBelow.translationY =
            resources.getDimension(R.dimen.sushi_spacing_micro)

    }

    fun setClickListeners(listener: PaymentSnippetType1Interaction) {
        interaction = listener
    }

    override fun setData(data: PaymentSnippetType1Data?) {
        // Stored before the null check, so a null item also stops the listeners from forwarding
        // anything; the views keep their earlier content.
        this.data = data
        data ?: return
        title.setTextData(ZTextData.toZTextDataItem(34, data.titleData, textColor = R.color.sushi_black))
        (subtitle as? ZTextView)?.setTextData(
            ZTextData.toZTextDataItem(12, data.subtitleData, textColor = R.color.sushi_grey_500)
        )
        ViewUtils2.setIconData(
            rightIcon, ZIconData.create(data.rightIconData, defaultColor = R.color.sushi_grey_800)
        )
        titleTag.setTagData(data.tagData)
        subtitleTag.setTagData(data.subtitleTagData)
        leftImage.setImageData(data.imageData)
        rightButton.setButtonData(data.rightButtonData)
        separator.setSeparatorConfig(data.separatorData)
        // When a bottom container is present, it and both triangles are shown; when it is null,
        // all three become GONE and take no space.
        data.bottomContainer.let { bottomContainerData ->
            if (bottomContainerData != null) {
                bottomContainer.visibility = View.VISIBLE
                triangleViewBelow.visibility = View.VISIBLE
                triangleViewAbove.visibility = View.VISIBLE

                bottomContainerTitle.setTextData(
                    ZTextData.toZTextDataItem(23, bottomContainerData.titleData, textColor = R.color.sushi_grey_600)
                )
                // The upper triangle sits below the lower one by the border's diagonal thickness
                val rotation = triangleViewBelow.translationY
                // Uses the border width converted from dp to pixels, else the nano spacing.
                // Example: with the lower triangle at 4px and a 2px border, the upper one sits at
                // 4 + 1.414 × 2 ≈ 6.83px.
                val translate = bottomContainerData.border?.width?.dpToPx()?.toFloat()
                    ?: resources.getDimension(R.dimen.sushi_spacing_nano)
                triangleViewAbove.translationY = rotation + sqrt(2.0).toFloat() * translate

                val ctxt = context
                // The lower triangle takes the first border color, else the container background,
                // else white.
                val colorFromData =
                    ctxt.getColor(bottomContainerData.border?.colors?.firstOrNull())
                        ?: ctxt.getColor(bottomContainerData.bgColor) ?: AppUtils.getColor(
                            R.color.sushi_white
                        )
                triangleViewBelow.setBackgroundColor(colorFromData)
                // The upper triangle uses the background color only, so when a border color is set
                // the two triangles differ in color.
                val bgColor = ctxt.getColor(bottomContainerData.bgColor)
                    ?: AppUtils.getColor(R.color.sushi_white)
                triangleViewAbove.setBackgroundColor(bgColor)
                // Fallbacks are white for the fill, femto spacing for the corner radius (given in
                // dp), white for the border color and zero pixels for the border width.
                bottomContainer.setRoundedBackgroundAndBorder(
                    ctxt.getColor(bottomContainerData.bgColor)
                        ?: ContextCompat.getColor(context, R.color.sushi_white),
                    bottomContainerData.cornerRadius?.dpToPxInt()?.toFloat()
                        ?: resourcesRef.getDimension(R.dimen.sushi_spacing_femto),
                    ctxt.getColor(bottomContainerData.border?.colors?.firstOrNull())
                        ?: resources.getColor(R.color.sushi_white),
                    bottomContainerData.border?.width?.dpToPx()
                        ?: resources.getDimensionPixelSize(R.dimen.dimen_0),
                    null
                )
            } else {
                bottomContainer.visibility = View.GONE
                triangleViewBelow.visibility = View.GONE
                triangleViewAbove.visibility = View.GONE
            }
        }
        // The flags are nullable, so only an explicit true removes the padding; null counts as
        // false.
        val topPadding =
            if (data.shouldNotApplyTopPadding == true) R.dimen.dimen_0 else R.dimen.sushi_spacing_extra
        // Extra bottom padding applies only when the flag is not true and no separator is set. For
        // example, separatorData present with the flag null gives zero.
        val bottomPadding =
            if (data.shouldNotApplyBottomPadding == true) {
                R.dimen.dimen_0
            } else if (data.separatorData == null) {
                R.dimen.sushi_spacing_extra
            } else {
                R.dimen.dimen_0
            }
        setPaddingDefaults(paddingBottom = bottomPadding, paddingTop = topPadding)
        // Missing radii become 0, which leaves those corners square.
        val topRadius = data.topRadius ?: ZERO.toFloat()
        val bottomRadius = data.bottomRadius ?: ZERO.toFloat()
        // The eight values are two per corner, so the top and bottom edges round independently.
        // Border width falls back to the point-five dimension.
        addRoundedBackgroundAndBorder(
            cornerRadius = floatArrayOf(
                topRadius,
                topRadius,
                topRadius,
                topRadius,
                bottomRadius,
                bottomRadius,
                bottomRadius,
                bottomRadius
            ),
            color = context.getColor(data.defaultBgColorData) ?: AppUtils.getColor(R.color.sushi_white),
            borderColor = context.getColor(data.defaultBorderColorData)
                ?: AppUtils.getColor(R.color.sushi_white),
            borderWidth = data.strokeWidth?.dpToPx()
                ?: resources.getDimensionPixelOffset(R.dimen.dimen_point_five)
        )
    }

    /**
     * Each method has an empty default body, so an implementer overrides only the clicks it
     * handles.
     */
    interface PaymentSnippetType1Interaction {
        fun onPaymentSnippetType1ContainerClicked(data: PaymentSnippetType1Data?){}
        fun onPaymentSnippetType1RadioButtonClicked(data: PaymentSnippetType1Data?){}
        fun onPaymentSnippetType1RightIconClicked(actionItemData: ActionItemData?){}
        fun onPaymentSnippetType1ButtonClicked(buttonData: ButtonData?) {}
    }

}
