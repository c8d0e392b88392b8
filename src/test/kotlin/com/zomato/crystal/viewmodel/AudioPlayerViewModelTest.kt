/*
 * Tests AudioPlayerViewModel against Robolectric's ShadowMediaPlayer, which is told each source's
 * length, or its load error, before the model opens it. The main looper is advanced by hand, so
 * playback progress, the time text and the reset at the end can be read at chosen moments. The
 * time text is the length still to play, rounded up to whole seconds.
 */
package com.zomato.crystal.viewmodel

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.IOException
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AudioPlayerViewModelTest {

    private val note = "https://cdn.test/order/7/rider-note.mp3"

    private fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** A tracking page's audio snippet loads [path] into the page's player, as the snippet's play button does. */
    private fun load(path: String): AudioPlayerViewModel {
        val player = AudioPlayerViewModel()
        player.setAudioFilePath(path)
        // Idling runs the player's preparation callbacks, so the length and the error state are
        // already set on return.
        shadowOf(Looper.getMainLooper()).idle()
        return player
    }

    @Test
    fun anAudioNoteShowsItsLengthPlaysAndRewindsWhenItEnds() {
        // MediaInfo gives this exact source a 75,500 ms length and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(note), ShadowMediaPlayer.MediaInfo(75_500, 0))
        val player = load(note)
        // The length shows rounded up to whole seconds.
        assertEquals("1:16", player.timeText.value)
        assertEquals(75_500, player.maxDuration.value)

        // A selected snippet index is set before play, to check that completion clears it.
        player.selectedIndex.value = 2
        player.play()
        idleFor(30)
        assertEquals(30_000, player.progress.value)
        // The time left is 75,500 - 30,000 = 45,500 ms, which rounds up to 46 s, shown as 0:46.
        assertEquals("0:46", player.timeText.value)

        // 30 + 50 = 80 s passes the 75.5 s length, so playback has completed.
        idleFor(50)
        // Done: the full length shows again and nothing is selected.
        assertEquals("1:16", player.timeText.value)
        assertEquals(0, player.progress.value)
        assertEquals(-1, player.selectedIndex.value)
    }

    @Test
    fun draggingTheBarMovesPlaybackAndAFileThatCannotBeOpenedIsAnError() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(note), ShadowMediaPlayer.MediaInfo(75_500, 0))
        val player = load(note)
        // With fromUser true the drag seeks to 60,000 ms; the 15,500 ms left rounds up to 0:16,
        // and the seek is also sent out as an event.
        player.onProgressChanged(null, 60_000, true)
        assertEquals(60_000, player.progress.value)
        assertEquals("0:16", player.timeText.value)
        assertEquals(60_000, player.seekBarProgressEvent.value)
        // The ticker's own updates of the bar do not move playback.
        player.onProgressChanged(null, 1_000, false)
        assertEquals(60_000, player.progress.value)

        val missing = "https://cdn.test/order/7/gone.mp3"
        // Opening this source throws IOException, which the model reports through its error state.
        ShadowMediaPlayer.addException(DataSource.toDataSource(missing), IOException("404"))
        val broken = load(missing)
        assertEquals(true, broken.getErrorState().value)
        // Calling play on a player that failed to open neither starts it nor flips the play state.
        broken.play()
        assertFalse(broken.mediaPlayer.isPlaying)
        assertEquals(false, broken.getPlayState().value)
    }
}
