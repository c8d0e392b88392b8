/*
 * Runs one of four actions chosen by the integer field a: two pass result code b and payload c to
 * a callback, one enlarges a view's touch target, and the last stores b into a counter and then
 * runs a timer task. Fields d and c hold the objects each case casts to, so they must match the
 * chosen case or a ClassCastException is thrown.
 */
package androidx.profileinstaller

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

import com.library.zomato.ordering.menucart.repo.CountdownTimerTask

import kotlin.jvm.internal.Ref

class a(@JvmField val b: Int, @JvmField val a: Int, @JvmField val d: Any?, @JvmField val c: Any?) : Runnable {
    override fun run() {
        when (a) {
            0 -> (d as b).c.onResultReceived(b, c)
            1 -> (d as ProfileInstaller.DiagnosticsCallback).onResultReceived(b, c)
            2 -> { // grows the view's touch area by the given amount on every side
                val target = d as View
                val parent = c as View
                val rect = Rect()
                val value = b
                target.getHitRect(rect)
                // For example, b = 10 and a hit rect of (0, 0, 100, 50) give (-10, -10, 110, 60).
                rect.top -= value
                rect.left -= value
                rect.bottom += value
                rect.right += value
                // The delegate is set on the parent view c and replaces any delegate that view
                // already had.
                parent.touchDelegate = TouchDelegate(rect, target)
            }
            else -> {
                val timeRemaining = d as Ref.IntRef
                val value = b
                val runnable = c as CountdownTimerTask
                // The new value is written before run() so that it is already in place when the
                // task runs.
                timeRemaining.element = value
                runnable.run()
            }
        }
    }
}
