/*
 * Policies for choosing which of a Container's candidate players play. The interface has one
 * method, and its companion holds two ready-made choices, one picking the first candidate and one
 * picking none.
 */
package com.zomato.ui.atomiclib.utils.video.toro

/**
 * Picks which of the players a Container can play should play. [DEFAULT] picks the first one.
 */
interface PlayerSelector {
    fun select(container: com.zomato.ui.atomiclib.utils.video.toro.widget.Container, items: List<ToroPlayer>): Collection<ToroPlayer>

    companion object {
        @JvmField
        val DEFAULT: PlayerSelector = object : PlayerSelector {
            // take(1) returns the first candidate, or an empty list when there are none.
            override fun select(
                container: com.zomato.ui.atomiclib.utils.video.toro.widget.Container,
                items: List<ToroPlayer>
            ): Collection<ToroPlayer> = items.take(1)
        }

        @JvmField
        val NONE: PlayerSelector = object : PlayerSelector {
            // An empty selection makes the Container pause every playing player on its next
            // dispatch.
            override fun select(
                container: com.zomato.ui.atomiclib.utils.video.toro.widget.Container,
                items: List<ToroPlayer>
            ): Collection<ToroPlayer> = emptyList()
        }
    }
}
