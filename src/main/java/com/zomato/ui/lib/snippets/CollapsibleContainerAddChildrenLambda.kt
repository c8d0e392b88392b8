/*
 * Converts its Int argument from pixels to dp using the root view's density, truncates the result,
 * then multiplies it by collapseAnimationSlope; 300 px at density 3 gives 100 times the slope.
 */
package com.zomato.ui.lib.snippets

import kotlin.jvm.internal.Lambda

internal class CollapsibleContainerAddChildrenLambda(val container: CollapsibleContainer) : Lambda<Long>(1), (Int) -> Long {
    override fun invoke(it: Int): Long =
        (it / container.root!!.resources.displayMetrics.density).toLong() * container.collapseAnimationSlope
}
