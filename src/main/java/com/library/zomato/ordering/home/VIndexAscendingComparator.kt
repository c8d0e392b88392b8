/*
 * Orders animation configs by vIndex, smallest first, using compareValues; vIndex 2 sorts before
 * 5.
 */
package com.library.zomato.ordering.home

import com.library.zomato.ordering.home.data.DynamicSnippetAnimationConfig

class VIndexAscendingComparator<T> : Comparator<DynamicSnippetAnimationConfig> {
    override fun compare(a: DynamicSnippetAnimationConfig, b: DynamicSnippetAnimationConfig): Int =
        compareValues(a.vIndex, b.vIndex)
}
