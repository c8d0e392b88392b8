/*
 * Turns an InstaShareObjectData into views on screen. The constructor inflates a card layout into
 * this LinearLayout and keeps its child views in public fields, and setShareData then fills those
 * fields. Each image that is present is passed to ZImageLoader. It is also read straight from its
 * URL, decoded with BitmapFactory and set on its view as a bitmap. Text is styled through
 * ViewUtils2.applyZTextDataDefaults. The stream reads are synchronous, so setShareData returns
 * only after every present image has been read.
 */
package com.zomato.ui.lib.organisms.snippets.instagramShare

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.cardview.widget.CardView

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.zimageloader.ZImageLoader

import java.net.URL

class InstaShareObjectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    @JvmField
    val bgImageView: ZRoundedImageView
    @JvmField
    val resImageView: ZRoundedImageView
    @JvmField
    val headerImageView: ZRoundedImageView
    @JvmField
    val stickerImageView: ZRoundedImageView
    @JvmField
    val titleView: ZTextView
    @JvmField
    val subtitle1View: ZTextView
    @JvmField
    val subtitle2View: ZTextView
    @JvmField
    val rootContainer: CardView

    /**
     * The inflate passes attachToRoot as true, which makes this view the parent of the layout. The
     * findViewById calls below need that to find the children. All eight non-null vals must be
     * assigned here.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.awards_insta_share_object, this, true)
        bgImageView = findViewById(R.id.bgImage)
        headerImageView = findViewById(R.id.headerImage)
        resImageView = findViewById(R.id.resImage)
        rootContainer = findViewById(R.id.root_container)
        stickerImageView = findViewById(R.id.stickerImage)
        titleView = findViewById(R.id.title)
        subtitle1View = findViewById(R.id.subtitle1)
        subtitle2View = findViewById(R.id.subtitle2)
    }

    /**
     * Only headerImage and imageData hide their views when absent. bgImage and stickerImage only
     * ever set VISIBLE, so their views keep whatever state they had before when those images are
     * null.
     */
    @SuppressLint("CheckResult")
    fun setShareData(instaShareData: InstaShareObjectData) {


        instaShareData.bgImage?.let { image ->

            bgImageView.visibility = View.VISIBLE

            ZImageLoader.loadImage(image.url, 7, ImageView.ScaleType.FIT_XY, null)
            // The URL constructor and getInputStream can throw on a malformed address or a failed
            // read. Nothing here catches them, so the exception leaves setShareData.
            val url =URL(image.url)
            val urlConnection = url.openConnection()
            val inputStream = urlConnection.getInputStream()
            // use closes the stream even if decoding throws. decodeStream returns null for data it
            // can't decode, and that null is what setImageBitmap receives.
            val bmp = inputStream.use { BitmapFactory.decodeStream(it) }
            bgImageView.setImageBitmap(bmp)

        }

        instaShareData.stickerImage?.let { image ->

            stickerImageView.visibility = View.VISIBLE
            // rootContainer is hidden whenever a sticker is given. No line in this method sets it
            // back to VISIBLE, so it stays hidden on later calls.
            rootContainer.visibility = View.GONE

            ZImageLoader.loadImage(image.url, 7, ImageView.ScaleType.FIT_XY, null)
            val url = URL(image.url)
            val urlConnection = url.openConnection()
            val inputStream = urlConnection.getInputStream()
            val bmp = inputStream.use { BitmapFactory.decodeStream(it) }
            stickerImageView.setImageBitmap(bmp)
        }

        instaShareData.headerImage?.let { image ->
            headerImageView.visibility = View.VISIBLE

            ZImageLoader.loadImage(image.url, 7, ImageView.ScaleType.FIT_XY, null)
            val url = URL(image.url)
            val urlConnection = url.openConnection()
            val inputStream = urlConnection.getInputStream()
            val bmp = inputStream.use { BitmapFactory.decodeStream(it) }
            headerImageView.setImageBitmap(bmp)

        } ?: run {
            headerImageView.visibility = View.GONE
        }

        instaShareData.imageData?.let { image ->

            resImageView.visibility = View.VISIBLE

            ZImageLoader.loadImage(image.url, 7, ImageView.ScaleType.FIT_XY, null)
            val url = URL(image.url)
            val urlConnection = url.openConnection()
            val inputStream = urlConnection.getInputStream()
            val bmp = inputStream.use { BitmapFactory.decodeStream(it) }
            resImageView.setImageBitmap(bmp)

        } ?: run {
            resImageView.visibility = View.GONE
        }

        // ZTextData.create pairs each TextData with a numeric type before the defaults are
        // applied. The title gets 12, subtitle1 gets 46 and subtitle2 gets 23.
        ViewUtils2.applyZTextDataDefaults(
            titleView,
            ZTextData.create(12, instaShareData.titleData)
        )
        ViewUtils2.applyZTextDataDefaults(
            subtitle1View,
            ZTextData.create(46, instaShareData.subtitleData)
        )
        ViewUtils2.applyZTextDataDefaults(
            subtitle2View,
            ZTextData.create(23, instaShareData.subtitle2Data)
        )
    }

}
