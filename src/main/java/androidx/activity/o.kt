/*
 * Sends the view's on-screen visible rectangle to the channel whenever its bounds change. trySend
 * never suspends, so a rect is dropped when the channel is full or closed.
 */
package androidx.activity

import android.graphics.Rect
import android.view.View

import kotlinx.coroutines.channels.SendChannel

class o(channel: SendChannel<Rect>) : View.OnLayoutChangeListener {
   @JvmField
   val a: SendChannel<Rect>

   init {
      this.a = channel
   }

   override fun onLayoutChange(
      v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
   ) {
      val channel = this.a
      // A layout pass with unchanged bounds sends nothing.
      if (left != oldLeft
         || right != oldRight
         || top != oldTop
         || bottom != oldBottom) {
         val rect = Rect()
         v.getGlobalVisibleRect(rect)
         channel.trySend(rect)
      }
   }
}
