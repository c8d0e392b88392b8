package com.zomato.ui.lib.organisms.snippets.imagetext.v2type15

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.common.ImageTextRowView

/**
 * Shows a [V2ImageTextSnippetDataType15] offer: image, title, subtitle, button and bottom button. Clicks go to [listener].
 */
class V2Type15View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var listener: ImageTextClickListener? = null
) : ImageTextRowView(context, attrs, defStyleAttr), DataBindable<V2ImageTextSnippetDataType15> {

    var snippetData: V2ImageTextSnippetDataType15? = null
        private set

    private val bottomButton = ZButton(context).also { textContainer.addView(it) }

    /** Moves the image on to the next one of the container, wrapping to the first. */
    private val nextImageStep = Runnable {
        val container = snippetData?.imageContainer ?: return@Runnable
        container.animationPlayedCurrentCount++
        val nextIndex = container.animationCurrentImagePosition?.plus(1) ?: 0
        val nextImage = container.images?.getOrNull(nextIndex)
        if (nextImage != null) loadImage(nextImage, nextIndex) else loadImage(container.images?.getOrNull(0), 0)
        scheduleNextImage()
    }

    /** Shows [image] and remembers [index] as the container's current image. */
    fun loadImage(image: ImageData?, index: Int) {
        snippetData?.imageContainer?.animationCurrentImagePosition = index
        imageView.setImageData(image)
    }

    /** Shows the next image of the container after a pause. */
    fun scheduleNextImage() {
        removeCallbacks(nextImageStep)
        postDelayed(nextImageStep, IMAGE_INTERVAL_MS)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if ((snippetData?.imageContainer?.images?.size ?: 0) > 1) scheduleNextImage()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(nextImageStep)
    }

    private companion object {
        const val IMAGE_INTERVAL_MS = 2000L
    }

    /** The data the bottom action belongs to. */
    val bottomAction: V2ImageTextSnippetDataType15?
        get() = snippetData

    init {
        setOnClickListener { listener?.onImageTextType15V2ActionClick(snippetData) }
        buttonView.setOnClickListener { listener?.onImageTextType15V2RightActionClick(snippetData) }
        bottomButton.setOnClickListener { listener?.onImageTextType15V2BottomActionClick(bottomAction) }
    }

    override fun setData(data: V2ImageTextSnippetDataType15?) {
        this.snippetData = data
        removeCallbacks(nextImageStep)
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        bindRow(data.leftImageData, data.titleData, data.subtitleData, data.button)
        bottomButton.setButtonData(data.bottomButton)
        // With more than one container image, the image cycles through them.
        val images = data.imageContainer?.images
        if (images != null && images.isNotEmpty()) {
            loadImage(images[0], 0)
            if (images.size > 1) scheduleNextImage()
        }
    }
}
