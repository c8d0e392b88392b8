/*
 * When the circular timer ends, the activity's banner text is shown as its status text; nothing
 * happens if no banner text is set.
 */
package com.zomato.chatsdk.activities

import com.zomato.chatsdk.chatuikit.molecules.CircularTimerView

class TimerFinishListener(val activity: CallbackActivity) : CircularTimerView.TimerListener {
    override fun onTimerFinished() {
        activity.bannerText?.let {
            activity.setStatusText(it)
        }
    }
}
