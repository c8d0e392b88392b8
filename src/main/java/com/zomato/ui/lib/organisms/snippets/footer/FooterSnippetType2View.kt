/*
 * Draws a FooterSnippetType2Data as a vertical footer with an image and a markdown title over an
 * optional top-to-bottom gradient. The constructor inflates the layout and binds both lateinit
 * child views, so they are ready before setData runs. setData stores the data for the click
 * listener, then sets the image, title, background and spacing. Each spacing block applies either
 * the given LayoutConfigData or fixed defaults, so a recycled view never keeps the previous item's
 * layout.
 */
package com.zomato.ui.lib.organisms.snippets.footer

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyMarkdownTextDefaults
import com.zomato.ui.atomiclib.utils.dimensionPixel
import com.zomato.ui.atomiclib.utils.loadImageDefaults
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.setMarginsFromConfig
import com.zomato.ui.atomiclib.utils.setMarginsFromResources
import com.zomato.ui.atomiclib.utils.setMarginsIfChanged
import com.zomato.ui.atomiclib.utils.setPaddingFromConfig

class FooterSnippetType2View(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    val interaction: FooterSnippetListener? = null
) : LinearLayout(context, attrs, defStyle), DataBindable<FooterSnippetType2Data> {

    /**
     * Holds the last non-null data that was bound. A null setData leaves this and every view
     * unchanged, so clicks still report the earlier item.
     */
    var currentData: FooterSnippetType2Data? = null

    private lateinit var imageView: ZRoundedImageView
    private lateinit var titleView: ZTextView

    init {
        // Inflation must come before setupViews, because findViewById only finds the children once
        // the layout is attached to this view.
        View.inflate(context, R.layout.layout_footer_snippet_type_2, this)
        setupViews()
        orientation = LinearLayout.VERTICAL
        // currentData is read when the click happens, so the listener gets the item bound last, or
        // null if nothing has been bound yet.
        setOnClickListener { interaction?.onFooterSnippetClicked(currentData) }
    }

    private fun setupViews() {
        imageView = findViewById(R.id.image)
        titleView = findViewById(R.id.title)
    }

    override fun setData(data: FooterSnippetType2Data?) {
        val safeData = data ?: return
        currentData = safeData
        // Visibility is reset first because an earlier bind may have set the image to GONE.
        imageView.visibility = View.VISIBLE
        // An image whose url is null or empty is treated as missing and goes to the logo fallback.
        val imageData = safeData.imageData?.takeIf { !it.url.isNullOrEmpty() }
        if (imageData != null) {
            imageView.loadImageDefaults(imageData)
        } else {
            // No usable image url: fall back to the default resource, or hide the image
            safeData.logoResId?.let {
                imageView.setImageResource(it)
            } ?: run {
                imageView.visibility = View.GONE
            }
        }
        titleView.applyMarkdownTextDefaults(
            ZTextData.create(
                22,
                safeData.titleData,
                null,
                null,
                null,
                null,
                null,
                0,
                R.color.sushi_grey_400
            )
        )
        // drawablePadding is used directly as pixels. When it is null, the macro spacing dimension
        // is converted to pixels instead.
        titleView.compoundDrawablePadding = safeData.drawablePadding
            ?: R.dimen.sushi_spacing_macro.dimensionPixel(context)
        val bgDrawable = safeData.bgGradient?.getLinearGradientColorDrawable(
            context,
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
        )
        // The background is assigned even when null, which clears a gradient left by a previous
        // bind.
        background = bgDrawable
        safeData.layoutConfigData?.let {
            setMarginsFromConfig(it)
            setPaddingFromConfig(it)
        } ?: run {
            // With no config, margins are reset to zero and vertical padding to loose spacing,
            // which replaces any values from an earlier config.
            setMarginsIfChanged(0, 0, 0, 0)
            setPadding(0, R.dimen.sushi_spacing_loose.dimensionPixel(context), 0, R.dimen.sushi_spacing_loose.dimensionPixel(context))
        }
        safeData.textLayoutConfigData?.let {
            titleView.setMarginsFromConfig(it)
            titleView.setPaddingFromConfig(it)
        } ?: run {
            titleView.setMarginsFromResources(
                R.dimen.sushi_spacing_extra,
                R.dimen.sushi_spacing_macro,
                R.dimen.sushi_spacing_extra,
                R.dimen.sushi_spacing_femto
            )
            // Zeroing the padding undoes any padding that a previous config applied to the title.
            titleView.setPadding(0, 0, 0, 0)
        }
        safeData.imageLayoutConfigData?.let {
            imageView.setMarginsFromConfig(it)
            imageView.setPaddingFromConfig(it)
        } ?: run {
            imageView.setMarginsFromResources(
                R.dimen.sushi_spacing_extra,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_femto
            )
            // Same reset as for the title: the image gets resource margins and zero padding when
            // no config is given.
            imageView.setPadding(0, 0, 0, 0)
        }
    }

}
