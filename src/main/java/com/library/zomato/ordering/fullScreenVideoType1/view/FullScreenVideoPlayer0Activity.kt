package com.library.zomato.ordering.fullScreenVideoType1.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData

/**
 * Full screen player (type 0): plays one [BaseVideoData] on a black screen with a close button, going on
 * from the [PlaybackInfo] it was opened with. On leaving, the position reached is handed back to the
 * opener as the result's [EXTRA_PLAYBACK_INFO], with the list position it was opened for ([EXTRA_POSITION]).
 */
class FullScreenVideoPlayer0Activity : AppCompatActivity() {

    private lateinit var videoView: VideoView
    private var videoData: BaseVideoData? = null
    private var playbackInfo: PlaybackInfo = PlaybackInfo()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        videoData = intent?.getSerializableExtra(EXTRA_VIDEO_DATA) as? BaseVideoData
        (savedInstanceState?.getParcelable<PlaybackInfo>(EXTRA_PLAYBACK_INFO)
            ?: intent?.getParcelableExtra<PlaybackInfo>(EXTRA_PLAYBACK_INFO))?.let { playbackInfo = it }

        val root = FrameLayout(this).apply { setBackgroundColor(Color.BLACK) }
        videoView = VideoView(this)
        root.addView(
            videoView,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        )
        val close = ImageView(this).apply {
            setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
            setOnClickListener { onBackPressed() }
        }
        root.addView(
            close,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START)
        )
        setContentView(root)

        val url = videoData?.url
        if (url.isNullOrEmpty()) {
            finish()
            return
        }
        videoView.setVideoURI(Uri.parse(url))
        videoView.setOnPreparedListener {
            val position = playbackInfo.resumePosition
            if (position > 0) videoView.seekTo(position.toInt())
            videoView.start()
        }
    }

    override fun onPause() {
        super.onPause()
        if (::videoView.isInitialized) {
            savePosition()
            videoView.pause()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(EXTRA_PLAYBACK_INFO, playbackInfo)
    }

    override fun finish() {
        if (::videoView.isInitialized) savePosition()
        setResult(
            Activity.RESULT_OK,
            Intent()
                .putExtra(EXTRA_PLAYBACK_INFO, playbackInfo)
                .putExtra(EXTRA_POSITION, intent?.getIntExtra(EXTRA_POSITION, 0) ?: 0)
        )
        super.finish()
    }

    private fun savePosition() {
        if (videoView.currentPosition > 0) {
            playbackInfo.resumePosition = videoView.currentPosition.toLong()
        }
    }

    companion object {
        const val EXTRA_VIDEO_DATA = "video_data"
        const val EXTRA_PLAYBACK_INFO = "playback_info"
        const val EXTRA_SOURCE = "source"
        const val EXTRA_RES_ID = "res_id"
        const val EXTRA_POSITION = "position"

        /**
         * The intent that opens [data] from where [playbackInfo] left it. [source] tells which page opened
         * it, [resId] the restaurant it belongs to, [position] the list position it is handed back with.
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            data: BaseVideoData,
            playbackInfo: PlaybackInfo?,
            source: Int,
            resId: Int,
            position: Int
        ): Intent = Intent(context, FullScreenVideoPlayer0Activity::class.java).apply {
            putExtra(EXTRA_VIDEO_DATA, data)
            playbackInfo?.let { putExtra(EXTRA_PLAYBACK_INFO, it) }
            putExtra(EXTRA_SOURCE, source)
            putExtra(EXTRA_RES_ID, resId)
            putExtra(EXTRA_POSITION, position)
        }

        /** Opens [data] from the restaurant page of [resId]. */
        @JvmStatic
        fun start(activity: Activity, data: BaseVideoData, playbackInfo: PlaybackInfo?, resId: Int) {
            activity.startActivity(createIntent(activity, data, playbackInfo, 0, resId, 0))
        }
    }
}
