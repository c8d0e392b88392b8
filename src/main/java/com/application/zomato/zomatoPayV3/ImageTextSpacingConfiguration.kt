/*
 * Spacing configuration with caller-given left and right spacing, while top and bottom always
 * report Int.MIN_VALUE.
 */
package com.application.zomato.zomatoPayV3

import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

class ImageTextSpacingConfiguration(override val leftSpacing: Int, override val rightSpacing: Int) : SpacingConfiguration {
    override val topSpacing: Int get() = Int.MIN_VALUE
    override val bottomSpacing: Int get() = Int.MIN_VALUE
}
