package com.zomato.ui.atomiclib.utils.rv.viewrenderer.viewholder

import android.view.View
import com.zomato.ui.atomiclib.utils.rv.ActionItemClickListener

/**
 * The list row of a ZButtonItemData: its [buttonView] shows the pressed state while a tap is
 * handled, and the tapped button's action goes to [interaction].
 */
class ZButtonViewHolder(
    val buttonView: View,
    val interaction: ActionItemClickListener?
) : PressableViewHolder(buttonView, buttonView)
