/*
 * Holds an action to run later, keeping its target untyped and casting it only when run. When kind
 * is 0, the target must be a UserCompact or null, and UploadManager.updateUser receives the flag
 * as 1 or 0. Any other kind needs a non-null FrameLayout and animates it. A target of the wrong
 * type, or null in the view case, throws at run time.
 */
package com.application.zomato.newRestaurant.domain.presenters

import android.widget.FrameLayout

import com.application.zomato.upload.UploadManager
import com.library.zomato.ordering.menucart.views.VisibilityAnimatorListener
import com.zomato.zdatakit.userModals.UserCompact

// kind selects which deferred action runs: 0 updates the user, anything else animates the view
class DelayedActionRunnable(val target: Any?, val flag: Boolean, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val user = target as UserCompact?
                val flagValue = if (flag) 1 else 0
                // A null user skips the upload update entirely.
                if (user != null) {
                    UploadManager.updateUser(user.id, flagValue)
                }
            }
            else -> {
                val view = target as FrameLayout
                val visible = flag
                // Shown slides to translationX 0; hidden slides right by its own width (a 400 px
                // wide view ends at 400 px). Alpha goes to 1 either way over 300 ms, and the view
                // and flag go to VisibilityAnimatorListener.
                view.animate()
                        .translationX(if (visible) 0f else view.width.toFloat())
                        .alpha(1f)
                        .setDuration(300)
                        .setListener(VisibilityAnimatorListener(view, visible))
            }
        }
    }
}
