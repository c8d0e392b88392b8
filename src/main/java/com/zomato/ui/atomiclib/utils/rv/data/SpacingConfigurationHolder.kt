package com.zomato.ui.atomiclib.utils.rv.data

/**
 * Data of an item that brings its own spacing; it may also give a hash of its contents, so a
 * list can tell a changed item from an unchanged one (none by default).
 */
interface SpacingConfigurationHolder : SpacingConfiguration {
    val spacingConfiguration: SpacingConfiguration?

    /** The holder's own spacing is that of its [spacingConfiguration] (0 without one). */
    override val leftSpacing: Int
        get() = DefaultSpacing.getLeftSpacing(this)
    override val rightSpacing: Int
        get() = DefaultSpacing.getRightSpacing(this)
    override val topSpacing: Int
        get() = DefaultSpacing.getTopSpacing(this)
    override val bottomSpacing: Int
        get() = DefaultSpacing.getBottomSpacing(this)

    val comparisonHash: String?
        get() = null

    /** The spacing of a holder on each side: its own configuration's, or 0 without one. */
    object DefaultSpacing {
        @JvmStatic
        fun getBottomSpacing(holder: SpacingConfigurationHolder): Int = holder.spacingConfiguration?.bottomSpacing ?: 0

        @JvmStatic
        fun getLeftSpacing(holder: SpacingConfigurationHolder): Int = holder.spacingConfiguration?.leftSpacing ?: 0

        @JvmStatic
        fun getRightSpacing(holder: SpacingConfigurationHolder): Int = holder.spacingConfiguration?.rightSpacing ?: 0

        @JvmStatic
        fun getTopSpacing(holder: SpacingConfigurationHolder): Int = holder.spacingConfiguration?.topSpacing ?: 0
    }
}
