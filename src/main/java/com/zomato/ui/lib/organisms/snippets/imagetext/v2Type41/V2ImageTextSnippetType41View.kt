/*
 * Shows one V2ImageTextSnippetDataType41 item as a background image, a title and a right-side
 * image inflated from a layout. The constructor inflates the layout and looks up the three child
 * views once. setData then stores the item and pushes its title and images into those views, and
 * it can run again for each item rebound to this view.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2Type41

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.getDimensPixelSize
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setZTextAsPerTypeV2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.utils.loadImage

class V2ImageTextSnippetType41View @JvmOverloads constructor(  context: Context ,attrs: AttributeSet? = null,defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr),
    DataBindable<V2ImageTextSnippetDataType41> {

    var currentData: V2ImageTextSnippetDataType41? = null

    private val imageView: ZRoundedImageView

    private val rightImageView: ZRoundedImageView

    private val titleView: ZTextView

    init {
        // Inflating with this as the root attaches the layout's children directly, so the
        // findViewById calls below must come after it.
        View.inflate(context, R.layout.layout_v2_image_text_snippet_type_41,this)
        imageView = findViewById(R.id.image)
        rightImageView = findViewById(R.id.rightImage)
        titleView = findViewById(R.id.title)
    }

    override fun setData(data: V2ImageTextSnippetDataType41?){
        currentData = data
        // On null, currentData is cleared, but the child views keep whatever the previous item
        // showed.
        if (data == null )
            return

        val titleData = ZTextData.create(
            13,
            data.titleData,
            color= R.color.sushi_black,
        )
        titleView.setZTextAsPerTypeV2(titleData)

        // Sets the gap between the title text and any compound drawable it carries.
        titleView.compoundDrawablePadding = R.dimen.sushi_spacing_macro.getDimensPixelSize(context)

        rightImageView.loadImage(
            data.rightImage,
            R.dimen.size_72,
            R.dimen.size_72
        )
        rightImageView.setImageData(data.rightImage, null)
        imageView.setImageData(data.imageData, null)
    }

}
