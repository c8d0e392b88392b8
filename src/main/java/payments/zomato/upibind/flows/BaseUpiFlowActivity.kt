package payments.zomato.upibind.flows

import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Base of the UPI flow screens (onboarding, pay info, QR scan): a toolbar whose header can carry a
 * right button, and a short info message at the bottom of the screen.
 */
abstract class BaseUpiFlowActivity : AppCompatActivity() {

    /** The toolbar header of the current page: its title and optional right button. */
    data class HeaderData(
        val title: TextData? = null,
        val rightButton: ButtonData? = null
    ) : Serializable

    /** Told when the header's right button is tapped, with that button's click action. */
    interface HeaderListener {
        fun onHeaderRightButtonClicked(clickAction: ActionItemData?)
    }

    var headerData: HeaderData? = null
    var listener: HeaderListener? = null

    /**
     * Shows [title] (and [subtitle] when given) in the action bar. [onBackClick] replaces the default
     * up navigation when set.
     */
    fun setupToolbar(title: String?, subtitle: String?, onBackClick: View.OnClickListener?) {
        this.title = title ?: ""
        supportActionBar?.let { bar ->
            bar.title = title ?: ""
            bar.subtitle = subtitle
            bar.setDisplayHomeAsUpEnabled(true)
        }
        toolbarBackListener = onBackClick
    }

    private var toolbarBackListener: View.OnClickListener? = null

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The up arrow runs the page's own back handling when one was given, else goes back.
            toolbarBackListener?.onClick(window?.decorView) ?: onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Shows [message] at the bottom of the screen, with an action button when [actionText] and
     * [action] are both given. Nothing is shown for an empty message.
     */
    fun showInfo(message: String?, actionText: String?, action: View.OnClickListener?) {
        if (message.isNullOrEmpty() || isFinishing) return
        val root = findViewById<View>(android.R.id.content)
        if (root == null) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
            return
        }
        val snackbar = Snackbar.make(root, message, Snackbar.LENGTH_LONG)
        if (!actionText.isNullOrEmpty() && action != null) {
            snackbar.setAction(actionText, action)
        }
        snackbar.show()
    }
}
