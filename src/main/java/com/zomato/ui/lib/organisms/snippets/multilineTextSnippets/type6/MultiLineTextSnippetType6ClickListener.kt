package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type6

import android.view.View
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.organisms.snippets.models.BGLayoutType6Data
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.HorizontalListOverlayViewHolder
import payments.zomato.upibind.flows.manage.fragments.form.UpiGenericFormFragment

/**
 * Click listener shared by several screens; [clickType] tells what [data] and [target] are.
 * 4: a tap on the media background of a horizontal overlay row ([BGLayoutType6Data] in a
 * [HorizontalListOverlayViewHolder]) hands the background's click action to the row's interaction.
 * 7: a tap on the bottom button ([ButtonData]) of a [UpiGenericFormFragment] submits the form.
 */
class MultiLineTextSnippetType6ClickListener(
    private val data: Any?,
    private val clickType: Int,
    private val target: Any
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (clickType) {
            4 -> {
                val holder = target as HorizontalListOverlayViewHolder
                val item = data as? BGLayoutType6Data ?: return
                holder.interaction?.onBGActionButtonClicked(item.clickAction)
            }
            7 -> {
                val fragment = target as UpiGenericFormFragment
                val button = data as? ButtonData ?: return
                UpiGenericFormFragment.handleApiCallOnTapActionItem(button, fragment)
            }
        }
    }
}
