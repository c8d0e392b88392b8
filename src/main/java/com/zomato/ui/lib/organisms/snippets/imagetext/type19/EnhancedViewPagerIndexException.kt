/*
 * An exception carrying a message, reported when EnhancedViewPager's touch handling hits an index
 * error.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type19

class EnhancedViewPagerIndexException(override val message: String?) : Exception(message)
