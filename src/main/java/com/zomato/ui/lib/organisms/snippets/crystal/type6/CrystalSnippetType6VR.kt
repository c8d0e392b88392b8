package com.zomato.ui.lib.organisms.snippets.crystal.type6

import android.view.ViewGroup
import android.widget.SeekBar
import androidx.lifecycle.LifecycleOwner
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.BaseSnippetVR

/**
 * Renders [CrystalSnippetDataType6]: its left image beside its title and subtitle. A tap on a
 * snippet with a click action goes to [interaction]. The row plays no audio itself, so it does not
 * use [seekBarListener] or [lifecycleOwner]; they keep the callers' constructor shape.
 */
class CrystalSnippetType6VR(
    private val interaction: CrystalSnippetType6Interaction? = null,
    @Suppress("UNUSED_PARAMETER") seekBarListener: SeekBar.OnSeekBarChangeListener? = null,
    @Suppress("UNUSED_PARAMETER") lifecycleOwner: LifecycleOwner? = null
) : UniversalViewRenderer<CrystalSnippetDataType6, BaseSnippetVR.ViewHolder>(CrystalSnippetDataType6::class.java) {

    override fun createViewHolder(parent: ViewGroup): BaseSnippetVR.ViewHolder = BaseSnippetVR.ViewHolder(parent, 24)

    override fun bindView(item: CrystalSnippetDataType6, holder: BaseSnippetVR.ViewHolder?) {
        super.bindView(item, holder)
        holder ?: return
        holder.bind(item.title, item.subtitle, item.leftImage)
        if (item.clickAction == null) {
            holder.itemView.setOnClickListener(null)
            holder.itemView.isClickable = false
        } else {
            holder.itemView.setOnClickListener { interaction?.onCrystalType6SnippetClicked(item) }
        }
    }
}
