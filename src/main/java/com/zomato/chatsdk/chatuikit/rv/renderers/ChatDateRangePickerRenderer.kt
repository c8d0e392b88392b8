package com.zomato.chatsdk.chatuikit.rv.renderers

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.chatsdk.chatuikit.atoms.ChatDateRangePickerView
import com.zomato.chatsdk.chatuikit.atoms.data.ChatDateRangePickerViewData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/**
 * A date range row of a chat form ([ChatDateRangePickerView]); a tap on its button goes to
 * [interaction]. The payloads say what changed (the picked range on the button, or the error);
 * the view redraws from the data either way.
 */
class ChatDateRangePickerRenderer(
    private val interaction: ChatDateRangePickerView.Interaction?
) : UniversalViewRenderer<ChatDateRangePickerViewData, ChatDateRangePickerRenderer.ViewHolder>(ChatDateRangePickerViewData::class.java) {

    sealed class Payload {
        object ErrorTextUpdated : Payload()
        object UpdateButtonData : Payload()
    }

    class ViewHolder(val view: ChatDateRangePickerView) : RecyclerView.ViewHolder(view)

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val view = ChatDateRangePickerView(parent.context, interaction = interaction)
        view.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return ViewHolder(view)
    }

    override fun bindView(item: ChatDateRangePickerViewData, holder: ViewHolder?) {
        super.bindView(item, holder)
        holder?.view?.setData(item)
    }

    override fun rebindView(item: ChatDateRangePickerViewData, holder: ViewHolder?, payloads: List<Any>) {
        holder?.view?.setData(item)
    }
}
