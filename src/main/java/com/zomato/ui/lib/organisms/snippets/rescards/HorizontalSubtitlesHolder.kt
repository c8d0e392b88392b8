/*
 * Exposes an optional subtitle list whose entries may themselves be null.
 */
package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.atomiclib.data.text.TextData

interface HorizontalSubtitlesHolder {
    val horizontalSubtitles: List<TextData?>?
}
