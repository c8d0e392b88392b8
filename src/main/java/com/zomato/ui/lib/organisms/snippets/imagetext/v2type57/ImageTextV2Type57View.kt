package com.zomato.ui.lib.organisms.snippets.imagetext.v2type57

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.databinding.ViewDataBinding
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.databinding.CarouselBinding
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryView
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.GalleryItemData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1Data

/**
 * Shows a [V2ImageTextSnippetDataType57] card: a carousel of its media (inflated from a view stub
 * the first time the card has media) over its title, subtitle and info title. A tap on the card
 * ([clickableView]) goes to the [Interaction] with the card's data; an inactive card is dimmed.
 */
open class ImageTextV2Type57View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : FrameLayout(context, attrs, defStyleAttr), DataBindable<V2ImageTextSnippetDataType57> {

    /** Told when the card is tapped. */
    interface Interaction {
        fun onV2ImageTextSnippetType57Clicked(data: V2ImageTextSnippetDataType57?)
    }

    /**
     * The media carousel's view stub: once it inflates, [binding] holds the binding of the
     * inflated carousel and [root] its root.
     */
    class MediaStubProxy(val viewStub: ViewStub) {
        var binding: ViewDataBinding? = null
            private set
        var root: View? = null
            private set

        val isInflated: Boolean
            get() = root != null

        /** Sets what runs after the stub inflates (and [binding] is set). */
        fun setOnInflateListener(listener: ViewStub.OnInflateListener?) {
            viewStub.setOnInflateListener { stub, inflated ->
                root = inflated
                binding = CarouselBinding(null, inflated)
                listener?.onInflate(stub, inflated)
            }
        }
    }

    /** The views of the inflated media carousel. */
    class MediaViews(val galleryView: CarouselGalleryView?) {
        /** The same gallery, under the name the click listeners use. */
        val carouselGalleryView: CarouselGalleryView?
            get() = galleryView
    }

    /** The data shown now. */
    var data: V2ImageTextSnippetDataType57? = null
        private set

    /** The card's content, which takes the taps. */
    val clickableView: LinearLayout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    private val mediaStub = ViewStub(context).apply { layoutResource = R.layout.layout_v2_image_text_snippet_type57_media_container }
    val stubProxy = MediaStubProxy(mediaStub)

    /** The binding of the inflated carousel; null until the card first shows media. */
    var carouselBinding: CarouselBinding? = null

    /** The carousel views; null until the card first shows media. */
    var binding: MediaViews? = null
        private set

    private val title = ZTextView(context)
    private val subtitle = ZTextView(context)
    private val infoTitle = ZTextView(context)

    init {
        val padding = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        clickableView.addView(mediaStub, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val texts = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        texts.addView(title)
        texts.addView(subtitle)
        texts.addView(infoTitle)
        clickableView.addView(texts)
        addView(clickableView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        clickableView.setOnClickListener { interaction?.onV2ImageTextSnippetType57Clicked(data) }
    }

    override fun setData(data: V2ImageTextSnippetDataType57?) {
        this.data = data
        if (data == null) return
        title.setTextData(ZTextData.create(type = 24, textData = data.title))
        subtitle.setTextData(ZTextData.create(type = 13, textData = data.subtitle))
        infoTitle.setTextData(ZTextData.create(type = 12, textData = data.infoTitle))
        alpha = if (data.isInActive == true) 0.5f else 1f
        clickableView.isClickable = data.clickAction != null
        val medias = data.mediaCarousel
        if (medias.isNullOrEmpty()) {
            stubProxy.root?.visibility = View.GONE
            return
        }
        if (stubProxy.isInflated) {
            stubProxy.root?.visibility = View.VISIBLE
            bindMediaCarousel(medias)
        } else {
            stubProxy.setOnInflateListener(MediaInflateListener(this, medias))
            mediaStub.inflate()
        }
    }

    /**
     * Shows [medias] in the carousel: the card's carousel data is built once (without auto
     * scroll) and kept on the data, so a rebind keeps the page the user was on.
     */
    fun bindMediaCarousel(medias: List<MediaSnippetType1Data>) {
        val container = carouselBinding?.root as? ViewGroup ?: stubProxy.root as? ViewGroup ?: return
        val galleryView = binding?.galleryView ?: CarouselGalleryView(context).also {
            container.addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            binding = MediaViews(it)
        }
        val snippet = data
        val carouselData = snippet?.carouselData ?: ZCarouselGalleryRvData(
            data = medias.map { GalleryItemData(MEDIA_PAGE_TYPE, it) },
            shouldAutoScroll = false,
            currentSelectedPage = snippet?.currentSelectedPage
        ).also { snippet?.carouselData = it }
        galleryView.setData(carouselData)
    }

    companion object {
        /** The gallery page type of a media page. */
        const val MEDIA_PAGE_TYPE = "media_snippet_type_1"
    }
}
