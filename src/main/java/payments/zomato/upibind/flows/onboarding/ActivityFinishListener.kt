/*
 * Reacts to a dialog button by posting the chat flow's exit event on the shared event bus, then
 * closes the activity unless it is already finishing or destroyed.
 */
package payments.zomato.upibind.flows.onboarding

import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import com.zomato.commons.events.CommonsEvent
import com.zomato.commons.events.EventBus
import payments.zomato.upibind.sushi.data.ChatSdkBridge

class ActivityFinishListener(private val activity: AppCompatActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.apply {
            EventBus.post(CommonsEvent(ChatSdkBridge.flowExitedEventKey))
            if (!isFinishing && !isDestroyed) {
                activity.finish()
            }
        }
    }
}
