package com.library.zomato.ordering.menucart.views

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * The views of the custom alert popup (layout_pro_unlocked): a background and a top image, an
 * image or animation, tag, header, title and two subtitles, the action button and the cross. The
 * cross tells [callback] to dismiss the popup.
 */
class ProUnlockedPopupViewHolder(view: View, val callback: Callback?) : RecyclerView.ViewHolder(view) {

    /** Closes the popup. */
    interface Callback {
        fun onDismiss()
    }

    val containerLayout: View = view.findViewById(R.id.container)
    val contentLayout: View = view.findViewById(R.id.content_container)
    val bgImageView: ImageView = view.findViewById(R.id.bg_image)
    val topImageView: ImageView = view.findViewById(R.id.top_image)
    val imageView: ImageView = view.findViewById(R.id.image)
    val animationView: ZLottieAnimationView = view.findViewById(R.id.animation_view)
    val tagView: ZTag = view.findViewById(R.id.tag)
    val headerTextView: ZTextView = view.findViewById(R.id.header)
    val titleTextView: ZTextView = view.findViewById(R.id.title)
    val subtitleTextView: ZTextView = view.findViewById(R.id.subtitle)
    val subtitle2TextView: ZTextView = view.findViewById(R.id.subtitle2)
    val ctaButton: ZButton = view.findViewById(R.id.button)
    val crossButton: View = view.findViewById(R.id.cross_button)
}
