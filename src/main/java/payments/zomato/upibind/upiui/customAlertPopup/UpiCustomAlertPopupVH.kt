/*
 * Finds each view of the UPI alert popup once, when the holder is built, so the code that fills
 * them from UpiCustomAlertPopupData doesn't search the layout again. It keeps them together with
 * the interaction that closes the popup.
 */
package payments.zomato.upibind.upiui.customAlertPopup

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView

/** Views of the UPI alert popup (layout upi_alert_popup). */
class UpiCustomAlertPopupVH(
    itemView: View,
    val interaction: UpiCustomAlertPopupInteraction
) : RecyclerView.ViewHolder(itemView) {
    /**
     * Each field is non-null, so a layout missing one of these ids makes the constructor throw
     * instead of leaving a null view.
     */
    val header: ZTextView = itemView.findViewById(R.id.header)
    val title: ZTextView = itemView.findViewById(R.id.title)
    val subtitle: ZTextView = itemView.findViewById(R.id.subtitle)
    val subtitle2: ZTextView = itemView.findViewById(R.id.subtitle2)

    /** Holds one text line per container item. */
    val container: LinearLayout = itemView.findViewById(R.id.container)
    /**
     * The call to action, which UpiCustomAlertPopupInteraction.onActionButtonClicked uses to close
     * the popup.
     */
    val actionButton: ZButton = itemView.findViewById(R.id.action_button)
    val stickerImage: ZRoundedImageView = itemView.findViewById(R.id.image)
    val stickerAnimation: ZLottieAnimationView = itemView.findViewById(R.id.animation_view)
}
