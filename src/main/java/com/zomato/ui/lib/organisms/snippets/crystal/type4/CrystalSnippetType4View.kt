/*
 * Inflates the type 4 crystal layout and binds a CrystalSnippetDataType4 onto its icon and link
 * button. setData shows or hides each part by whether its data is present, takes a color from the
 * data with a fixed fallback, and routes button taps to the CrystalSnippetType4Interaction given
 * at construction.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.type4

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.atom.ZLinkButton

class CrystalSnippetType4View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE,
    val interaction: CrystalSnippetType4Interaction
    ) : LinearLayout(context, attrs, defStyleAttr), DataBindable<CrystalSnippetDataType4> {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Inflation must run before the view fields below, which look up children of the inflated
     * layout; Kotlin runs init blocks and property initializers in source order.
     */
    init {
        View.inflate(context, R.layout.layout_crystal_snippet_type_4, this)
    }

    private val button: ZLinkButton = findViewById(R.id.button)
    private val icon: ZIconFontTextView = findViewById(R.id.icon)

    override fun setData(type: CrystalSnippetDataType4?) {
        // A null item returns early and leaves whatever was bound before.
        type ?: return

        type.leftIcon?.let {  iconData ->
            icon.visibility = View.VISIBLE
            icon?.text = iconData.code

            icon?.let {ic ->
                val color = ic.context?.let {ctx ->
                    ViewUtils2.getColorFromData(ctx, iconData.color)
                }
                // When the icon data yields no color, the icon falls back to white.
                val finalColor = color ?: resources.getColor(R.color.sushi_color_white)
                ic.setTextColor(finalColor)
            }
        } ?: kotlin.run {
            icon.visibility = View.GONE
        }

        type.button?.let { buttonData ->
            button.visibility = View.VISIBLE
            button.setLinkText(buttonData.text)
            val color = ViewUtils2.getColorFromData(button.context, buttonData.color)
            // A button whose data yields no color is drawn with the sushi_grey_500 resource.
            val finalColor = color ?: ContextCompat.getColor(
                button.context,
                R.color.sushi_grey_500
            )
            button.setLinkColor(finalColor)

            // The button tap goes straight to the interaction with this snippet's data.
            button.setOnClickListener { interaction.onCrystalType4SnippetClicked(type) }
        } ?: kotlin.run {
            button.visibility = View.GONE
        }
    }

}
