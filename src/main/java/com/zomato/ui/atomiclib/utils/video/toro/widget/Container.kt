package com.zomato.ui.atomiclib.utils.video.toro.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.video.toro.CacheManager
import com.zomato.ui.atomiclib.utils.video.toro.PlayerSelector
import com.zomato.ui.atomiclib.utils.video.toro.ToroPlayer
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo

/**
 * A RecyclerView whose view holders may play videos (ToroPlayer). After each scroll settles it
 * plays the players its [PlayerSelector] picks among those that want to play, pauses the others,
 * and keeps each player's playback info by the key its [CacheManager] gives.
 */
open class Container @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var cacheManager: CacheManager? = null
    /** Picks the players to play; none when set to null. */
    var playerSelector: PlayerSelector = PlayerSelector.DEFAULT
        @JvmName("updatePlayerSelector")
        set(value) {
            field = value
            dispatchPlayback()
        }

    /** Playback info of the players, by their cache key. */
    var playbackInfos: HashMap<Any, PlaybackInfo>? = HashMap()

    /** Plays the selected players without a user tap. */
    var isAutoPlayEnabled: Boolean = true

    /** Whether the container picks the players to play; while false its [playerSelector] is not used. */
    var isPlayerSelectionEnabled: Boolean = true

    /** Pauses every player when a scroll starts. */
    var shouldStopVideosOnScroll: Boolean = false

    // Handled here rather than by a scroll listener, so that rows clearing the list's scroll
    // listeners keep the playback going.
    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        when {
            state == SCROLL_STATE_IDLE -> dispatchPlayback()
            shouldStopVideosOnScroll -> pauseAllPlayers()
        }
    }

    fun setCacheManager(manager: CacheManager?) {
        cacheManager = manager
    }

    fun setPlayerSelector(selector: PlayerSelector?) {
        playerSelector = selector ?: PlayerSelector.NONE
    }

    /** Keeps [info] for the player at adapter position [order]. */
    fun setPlayerInfo(order: Int, info: PlaybackInfo) {
        val key = cacheManager?.getKeyForOrder(order) ?: return
        playbackInfos?.put(key, info)
    }

    /** The playback info kept for the player at adapter position [order], or a fresh one. */
    fun getPlayerInfo(order: Int): PlaybackInfo {
        val key = cacheManager?.getKeyForOrder(order) ?: return PlaybackInfo()
        return playbackInfos?.get(key) ?: PlaybackInfo()
    }

    /** The players among the attached view holders. */
    fun getActivePlayers(): List<ToroPlayer> =
        (0 until childCount).mapNotNull { getChildViewHolder(getChildAt(it)) as? ToroPlayer }

    fun pauseAllPlayers() {
        getActivePlayers().forEach { if (it.isPlaying()) it.pause() }
    }

    /** Starts again the players the selector picks, e.g. when the list is shown again. */
    fun resumePlayback() = dispatchPlayback()

    /** Pauses every player, e.g. while the list is hidden. */
    fun pausePlayback() = pauseAllPlayers()

    /** Plays the players the selector picks and pauses the rest. */
    fun dispatchPlayback() {
        val candidates = getActivePlayers().filter { it.wantsToPlay() }
        val selected = if (isAutoPlayEnabled && isPlayerSelectionEnabled) playerSelector.select(this, candidates) else emptyList()
        getActivePlayers().forEach { player ->
            if (player in selected) {
                if (!player.isPlaying()) player.play()
            } else if (player.isPlaying()) {
                player.pause()
            }
        }
    }
}
