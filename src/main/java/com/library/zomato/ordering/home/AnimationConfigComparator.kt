package com.library.zomato.ordering.home

import com.library.zomato.ordering.home.data.DynamicSnippetAnimationConfig

/**
 * Orders pending snippet animations top to bottom: by row (vIndex), then by position inside the
 * row (hIndex), smallest first.
 */
class AnimationConfigComparator : Comparator<DynamicSnippetAnimationConfig> {
    override fun compare(a: DynamicSnippetAnimationConfig, b: DynamicSnippetAnimationConfig): Int {
        val byRow = compareValues(a.vIndex, b.vIndex)
        return if (byRow != 0) byRow else compareValues(a.hIndex, b.hIndex)
    }
}
