package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type27

/**
 * Told when a v3 type 27 image-text snippet is selected or its right button is clicked. It is a
 * [SnippetActionListener], so the snippet's renderer can take it: a tap on the snippet selects it,
 * a tap on its button is a right button click.
 */
interface V3ImageTextSnippetType27Listener : SnippetActionListener {
    fun onRightButtonClick(data: V3ImageTextSnippetDataType27)
    fun onImageTextSelected(data: V3ImageTextSnippetDataType27)

    override fun onSnippetClicked(data: V3ImageTextSnippetDataType27?) {
        data?.let { onImageTextSelected(it) }
    }

    override fun onRightButtonClicked(data: V3ImageTextSnippetDataType27) = onRightButtonClick(data)
}
