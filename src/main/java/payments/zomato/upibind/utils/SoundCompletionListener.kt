package payments.zomato.upibind.utils

import android.media.MediaPlayer

/**
 * Frees the shared UPI sound player ([UpiUtils.mediaPlayer]) once its sound has played to the end.
 */
class SoundCompletionListener : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        mp?.release()
        if (UpiUtils.mediaPlayer === mp) {
            UpiUtils.mediaPlayer = null
        }
    }
}
