/*
 * Reports a tapped type 40 snippet's view and its data to the host.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type40

import android.view.View

interface SnippetType40ClickListener {
    fun onZV2ImageTextSnippetType40Clicked(itemViewClick: View, imageTextSnippetDataType40: V2ImageTextSnippetDataType40)
}
