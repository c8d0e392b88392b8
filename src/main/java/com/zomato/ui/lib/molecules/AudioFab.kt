package com.zomato.ui.lib.molecules

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.lib.R

/**
 * A floating play/pause button for an audio clip: an icon, a label and the remaining time. A tap
 * plays the clip when it is stopped or paused ([mode] -1 or 0) and pauses it while it plays
 * ([mode] 1), through the [fabRemote] that drives the player.
 */
class AudioFab @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Drives the audio player behind the button. */
    interface FabRemote {
        fun play()
        fun pause()
    }

    /** The button's pill: its container, the play/pause icon and the label. */
    class Binding(val container: LinearLayout, val icon: ZIconFontTextView, val label: ZTextView)

    /** The remaining-time line. */
    class ViewHolder(val timerText: ZTextView)

    var fabRemote: FabRemote? = null

    /** The player state last shown: 1 playing, 0 paused, -1 not started (99: done). */
    var state: Int = -1

    /** What a tap does next: -1 or 0 play, 1 pause. */
    var mode: Int = -1
        private set

    /** Sizes, in sp, of the icon and the label. */
    var iconTextSize: Float = 16f
    var labelTextSize: Float = 12f

    var binding: Binding? = null
        private set
    var viewHolder: ViewHolder? = null
        private set

    init {
        val container = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }
        val icon = ZIconFontTextView(context)
        val label = ZTextView(context)
        val timer = ZTextView(context)
        container.addView(icon)
        container.addView(label)
        container.addView(timer)
        addView(container, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        binding = Binding(container, icon, label)
        viewHolder = ViewHolder(timer)
        container.setOnClickListener { handleClick(it) }
        updatePlayState("pause")
        mode = -1
    }

    /** Plays or pauses according to [mode]. */
    fun handleClick(view: View?) {
        when (mode) {
            -1, 0 -> {
                updatePlayState("play")
                fabRemote?.play()
            }
            1 -> {
                updatePlayState("pause")
                fabRemote?.pause()
            }
        }
    }

    /** Shows [playState] ("play" or "pause"): while playing the icon offers pause, else play. */
    fun updatePlayState(playState: String) {
        val playing = playState == "play"
        mode = if (playing) 1 else 0
        binding?.icon?.text = context.getString(if (playing) R.string.icon_font_mer_pause else R.string.icon_font_play)
    }

    /** Gives the pill a rounded background of [bgColor] with a [strokeWidth] outline of [strokeColor], raised by [elevation] when given. */
    fun setRoundedBackground(bgColor: Int, cornerRadius: Float, strokeColor: Int, strokeWidth: Float, elevation: Float?) {
        binding?.container?.background = GradientDrawable().apply {
            setColor(bgColor)
            this.cornerRadius = cornerRadius
            setStroke(strokeWidth.toInt(), strokeColor)
        }
        elevation?.let { this.elevation = it }
    }
}
