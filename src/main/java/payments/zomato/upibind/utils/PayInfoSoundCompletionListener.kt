package payments.zomato.upibind.utils

import android.media.MediaPlayer

/**
 * The pay page's sound end: like [SoundCompletionListener], frees the shared UPI sound player
 * ([UpiUtils.mediaPlayer]) once the payment sound has played.
 */
class PayInfoSoundCompletionListener : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        mp?.release()
        if (UpiUtils.mediaPlayer === mp) {
            UpiUtils.mediaPlayer = null
        }
    }
}
