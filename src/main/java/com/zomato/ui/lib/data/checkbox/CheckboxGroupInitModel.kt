package com.zomato.ui.lib.data.checkbox

/** A group of options of which one may be selected, with the data the selected one sends. */
data class CheckboxGroupInitModel(
    val id: String? = null,
    val items: List<Item>? = null
) {
    data class Item(
        val isSelected: Boolean? = null,
        val selectedData: String? = null
    )
}
