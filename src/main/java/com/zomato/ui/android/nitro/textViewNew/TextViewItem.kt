/*
 * Contract for list items that supply display text, an image URL and a view-type code.
 */
package com.zomato.ui.android.nitro.textViewNew

import com.zomato.ui.atomiclib.utils.rv.ItemDataProvider

interface TextViewItem<T : TextViewData> : ItemDataProvider<T> {
    val text: String

    val viewType: Int

    val imageUrl: String
}
