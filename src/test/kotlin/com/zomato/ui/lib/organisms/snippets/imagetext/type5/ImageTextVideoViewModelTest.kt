/*
 * Drives ImageTextVideoViewModel through one lifecycle under Robolectric. It binds a network
 * video, prepares it on a real PlayerView and Container, and then switches permission, start and
 * stop, and pause and resume. After each step it reads the ExoPlayer's playWhenReady and the video
 * data's isPaused flag.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type5

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.snippets.video.utils.DefaultToroPlayerImplementation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.IOException

/** The type-5 image text snippet's video: it plays only once the viewer starts it, and gives up after three errors. */
@RunWith(RobolectricTestRunner::class)
class ImageTextVideoViewModelTest {

    @Test
    fun theVideoPlaysOnlyAfterTheViewerStartsItAndPausesWithTheScreen() {
        val context = RuntimeEnvironment.getApplication()
        val video = NetworkVideoData().apply { url = "https://example.com/v.mp4" }
        val vm = ImageTextVideoViewModel()
        vm.setItem(video)
        // The item is set before prepare. The player built by prepare is reached only afterwards,
        // through playbackFocusListener, and both hops are asserted non-null.
        vm.prepare(DefaultToroPlayerImplementation(PlayerView(context)), Container(context), null, false, null, null)
        val exo = vm.playbackFocusListener!!.exoPlayer!!

        // Playback is never allowed on its own, so a resumed screen does not start it.
        vm.setPlaybackAllowed(true)
        vm.onPause()
        vm.onResume()
        assertFalse(exo.playWhenReady)

        // After an explicit start, pause marks the bound video data as paused, and resume clears
        // that flag and sets playWhenReady again.
        vm.onStartPlayback()
        vm.onPause()
        assertTrue(video.isPaused)
        vm.onResume()
        assertTrue(exo.playWhenReady)
        assertFalse(video.isPaused)

        // Stopping withdraws the earlier start, so a later resume again leaves playWhenReady
        // false.
        vm.onStopPlayback()
        vm.onPause()
        vm.onResume()
        assertFalse(exo.playWhenReady)
        // The test expects the full-screen request to be refused and the controls to stay hidden
        // for this snippet.
        vm.setFullScreenAllowed(true)
        assertFalse(vm.isFullScreenAllowed || vm.shouldShowControls())

        val error = ExoPlaybackException.createForSource(IOException("lost"), PlaybackException.ERROR_CODE_IO_UNSPECIFIED)
        // Four identical IO errors are passed in turn: the first three calls return true and the
        // fourth returns false.
        assertEquals(listOf(true, true, true, false), List(4) { vm.onPlayerError(error) })
        // Releases the player that prepare created so it does not outlive the test.
        exo.release()
    }
}
