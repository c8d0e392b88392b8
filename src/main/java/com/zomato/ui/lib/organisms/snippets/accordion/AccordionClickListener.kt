package com.zomato.ui.lib.organisms.snippets.accordion

import android.view.View
import com.zomato.ui.atomiclib.utils.ThrottledClickListener

// Forwards clicks, at most once per 300 ms, to the holder's interaction.
class AccordionClickListener(val holder: AccordionSnippetType6ViewHolder) : ThrottledClickListener(300L) {
    override fun onThrottledClick(v: View?) {
        // interaction may be null; a tap made before it is set is dropped without a call.
        holder.interaction?.onAccordionSnippetClicked(holder.data)
    }
}
