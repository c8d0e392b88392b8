/*
 * Inflates a fixed layout into this FrameLayout, keeps references to its image and text children,
 * and fills them from a ZV2ImageTextSnippetDataType6 item each time setData receives a non-null
 * item. setData stores that item in currentData. The click listener set up in init reads
 * currentData and hands it to the interaction listener, so a click before the first bind passes
 * null.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2_type6

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.setData
import com.zomato.ui.atomiclib.utils.setImageData

/**
 * JvmOverloads produces the (Context, AttributeSet) constructor used by XML inflation. interaction
 * defaults to null, so clicks do nothing until a listener is assigned through this var.
 */
class V2ImageTextSnippetType6View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_FLAGS,
    var interaction: ImageTextInteraction? = null
) : FrameLayout(context, attrs, defStyleAttr), DataBindable<ZV2ImageTextSnippetDataType6> {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    private val bgImage: ImageView
    private val topImage: ImageView
    private val title: ZTextView
    private val subtitle1: ZTextView
    private val subtitle2: ZTextView
    private val subtitle3: ZTextView
    private val subtitle4: ZTextView
    private val rightInfoContainer: LinearLayout

    /**
     * Holds the last item bound by setData and is read by the click listener; it stays null until
     * the first non-null bind.
     */
    private var currentData: ZV2ImageTextSnippetDataType6? = null

    init {
        // Inflation has to run before the findViewById calls below, since they look up children
        // that the layout adds.
        View.inflate(context, R.layout.layout_v2_image_text_snippet_type_6, this)
        bgImage = findViewById(R.id.bgImage)
        topImage = findViewById(R.id.topImage)
        title = findViewById(R.id.title)
        subtitle1 = findViewById(R.id.subtitle1)
        subtitle2 = findViewById(R.id.subtitle2)
        subtitle3 = findViewById(R.id.subtitle3)
        subtitle4 = findViewById(R.id.subtitle4)
        rightInfoContainer = findViewById(R.id.rightInfoContainer)
        // Forwards clicks on the snippet to the interaction listener
        setOnClickListener {
            interaction?.onV2ImageTextSnippetType6Clicked(currentData)
        }
    }

    override fun setData(item: ZV2ImageTextSnippetDataType6?) {
        // A null item returns early without clearing the views or currentData, so the view keeps
        // showing, and reporting on click, the previous item.
        if (item == null) return
        currentData = item
        bgImage.setImageData(item.bgImageData, null)
        topImage.setImageData(item.topImageData, null)
        title.setData(item.titleData)
        subtitle1.setData(item.subtitleData)
        subtitle2.setData(item.subtitle2Data)
        subtitle3.setData(item.subtitle3Data)
        subtitle4.setData(item.subtitle4Data)
        // Setting VISIBLE when the flag is false matters for reused views, which would otherwise
        // stay GONE from an earlier item.
        rightInfoContainer.visibility = if (item.hideRightContainer) View.GONE else View.VISIBLE
    }
}
