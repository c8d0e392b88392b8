package com.library.zomato.ordering.watch.fullScreenVideoPlayer1

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity

/**
 * Full screen player (type 1): plays the videos of a [FullScreenVideoPlayer1PageData] one after
 * another, from the page's position, on a black screen with a close button (and a share button for a
 * video with share data). When a video ends the
 * next one is loaded (and started, unless the page says shouldNotPlayNextVideoOnSlide). With
 * forceFullScreenOn90DegreeRotation the video follows the phone into landscape.
 */
class FullScreenVideoPlayer1Activity : AppCompatActivity() {

    private lateinit var videoView: VideoView

    /** The page's state: the video being played and where its seek bar stands. */
    var pageViewModel: FullScreenVideoPlayer1PageVM? = null

    /** The screen's views. */
    class Binding(val root: FrameLayout, val shareButton: View)

    var mBinding: Binding? = null
    private var pageData: FullScreenVideoPlayer1PageData? = null
    private var currentIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageData = intent?.getSerializableExtra(EXTRA_PAGE_DATA) as? FullScreenVideoPlayer1PageData
        currentIndex = savedInstanceState?.getInt(STATE_INDEX) ?: pageData?.position ?: 0

        val root = FrameLayout(this).apply { setBackgroundColor(Color.BLACK) }
        videoView = VideoView(this)
        root.addView(
            videoView,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        )
        val close = ImageView(this).apply {
            setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
            setOnClickListener { closePlayer() }
        }
        root.addView(
            close,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START)
        )
        val share = ImageView(this).apply {
            setImageResource(android.R.drawable.ic_menu_share)
            visibility = View.GONE
            setOnClickListener { shareVideo() }
        }
        root.addView(
            share,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END)
        )
        mBinding = Binding(root, share)
        pageViewModel = FullScreenVideoPlayer1PageVM(object : FullScreenVideoPlayer1PageVM.Listener {
            override fun onCloseClick() = closePlayer()
        })
        setContentView(root)

        if (pageData?.forceFullScreenOn90DegreeRotation == true) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
        videoView.setOnCompletionListener { playNext() }
        play(currentIndex, pageData?.autoPlay != false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(STATE_INDEX, currentIndex)
    }

    override fun onPause() {
        super.onPause()
        if (::videoView.isInitialized) videoView.pause()
    }

    /** Loads the video at [index] (nothing when there is none); [start] plays it at once. */
    private fun play(index: Int, start: Boolean) {
        val item = pageData?.items?.getOrNull(index) ?: return
        val url = item.url ?: item.from?.url ?: return
        currentIndex = index
        pageViewModel?.currentData = item
        mBinding?.shareButton?.visibility = if (item.shareData != null) View.VISIBLE else View.GONE
        videoView.setVideoURI(Uri.parse(url))
        if (start) videoView.start()
    }

    /** The video ended: the next one, when there is one. */
    private fun playNext() {
        val next = currentIndex + 1
        if (next < (pageData?.items?.size ?: 0)) {
            play(next, pageData?.shouldNotPlayNextVideoOnSlide != true)
        }
    }

    /** Opens the system share sheet with the current video's share text and link, one per line. */
    private fun shareVideo() {
        val shareData = pageViewModel?.currentData?.shareData ?: return
        val text = listOfNotNull(shareData.sharableText, shareData.url).filter { it.isNotEmpty() }.joinToString("\n")
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
            shareData.title?.let { putExtra(Intent.EXTRA_SUBJECT, it) }
        }
        startActivity(Intent.createChooser(send, shareData.title))
    }

    /** Leaves landscape for the portrait screen. */
    fun exitFullScreen() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /** Stops playback and closes the screen. */
    fun closePlayer() {
        if (::videoView.isInitialized) {
            pageViewModel?.controlsVM?.seekbarData =
                FullScreenVideoPlayer1PageVM.SeekbarData(videoView.currentPosition.toLong(), videoView.duration.toLong())
        }
        videoView.stopPlayback()
        finish()
    }

    companion object {
        const val EXTRA_PAGE_DATA = "page_data"
        private const val STATE_INDEX = "current_index"

        /** Opens the player on [pageData]. */
        @JvmStatic
        fun start(activity: Activity, pageData: FullScreenVideoPlayer1PageData) {
            activity.startActivity(
                Intent(activity, FullScreenVideoPlayer1Activity::class.java).putExtra(EXTRA_PAGE_DATA, pageData)
            )
        }
    }
}
