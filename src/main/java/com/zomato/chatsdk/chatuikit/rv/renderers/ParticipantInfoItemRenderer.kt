/*
 * Renders one participant row built in code: a 40dp picture in a frame with an online dot over its
 * bottom-end corner, then a weighted column with name and subtitle. bindView loads the picture
 * from the item's owner and shows the dot only when isOnline is true. It then fills the name from
 * the owner and the subtitle from the item.
 */
package com.zomato.chatsdk.chatuikit.rv.renderers

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.data.ParticipantInfoItemData
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.applyZTextDataDefaults
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/**
 * One person of a conversation or of a read-receipt list: picture with a green dot while online,
 * name, and a subtitle (last seen, or when the message was read).
 */
class ParticipantInfoItemRenderer :
    UniversalViewRenderer<ParticipantInfoItemData, ParticipantInfoItemRenderer.ViewHolder>(ParticipantInfoItemData::class.java) {

    class ViewHolder(
        val root: LinearLayout,
        val image: ImageView,
        val onlineDot: View,
        val name: ZTextView,
        val subtitle: ZTextView
    ) : RecyclerView.ViewHolder(root)

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val context: Context = parent.context
        val density = context.resources.displayMetrics.density
        val spacing = (12 * density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setPadding(spacing, spacing, spacing, spacing)
        }
        /**
         * The frame and the image share this size, so the dot, placed at the frame's bottom end,
         * sits on the picture's corner.
         */
        val imageSize = (40 * density).toInt()
        val imageHolder = FrameLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(imageSize, imageSize).apply { marginEnd = spacing }
        }
        val image = ZRoundedImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            layoutParams = FrameLayout.LayoutParams(imageSize, imageSize)
        }
        val dotSize = (10 * density).toInt()
        /**
         * A 10dp oval filled with sushi_green_500, hidden until bindView finds the participant
         * online.
         */
        val onlineDot = View(context).apply {
            layoutParams = FrameLayout.LayoutParams(dotSize, dotSize, Gravity.END or Gravity.BOTTOM)
            background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(ContextCompat.getColor(context, R.color.sushi_green_500))
            }
            visibility = View.GONE
        }
        /**
         * The dot is added after the image so it is drawn on top of it.
         */
        imageHolder.addView(image)
        imageHolder.addView(onlineDot)
        val texts = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // Width 0 with weight 1 lets the texts take all the width the picture leaves.
            layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        }
        val name = ZTextView(context)
        val subtitle = ZTextView(context)
        texts.addView(name)
        texts.addView(subtitle)
        root.addView(imageHolder)
        root.addView(texts)
        return ViewHolder(root, image, onlineDot, name, subtitle)
    }

    override fun bindView(item: ParticipantInfoItemData, holder: ViewHolder?) {
        super.bindView(item, holder)
        holder ?: return
        ViewUtils.loadImageOrHide(holder.image, item.owner.ownerImage)
        // A null isOnline counts as offline. The dot is set on every bind because holders are
        // reused, so a row never keeps the dot of a previous participant.
        holder.onlineDot.visibility = if (item.isOnline == true) View.VISIBLE else View.GONE
        holder.name.applyZTextDataDefaults(ZTextData.getZTextData(22, item.owner.ownerName))
        holder.subtitle.applyZTextDataDefaults(ZTextData.getZTextData(12, item.subtitle))
    }
}
