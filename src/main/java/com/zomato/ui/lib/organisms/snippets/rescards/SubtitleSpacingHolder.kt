/*
 * Requires two non-null integer values: a subtitle prefix image size and vertical spacing.
 */
package com.zomato.ui.lib.organisms.snippets.rescards

interface SubtitleSpacingHolder {
    val defaultSubtitlePrefixImageSize: Int
    val verticalSubtitleSpacing: Int
}
