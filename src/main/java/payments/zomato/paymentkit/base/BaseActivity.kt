package payments.zomato.paymentkit.base

import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.application.zomato.R

/**
 * Base of the payment kit's full screens. A screen whose layout holds a progress bar with the id
 * `progress_bar` finds it here once its content is set; a page that shows its loading elsewhere hides it.
 * Its toolbar (id `toolbar`) is found the same way.
 */
abstract class BaseActivity : AppCompatActivity() {

    var progressBar: ProgressBar? = null

    /** The screen's own toolbar (id `toolbar`), if its layout has one; a page with a toolbar of its own hides it. */
    var toolbarView: View? = null

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        bindCommonViews()
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        bindCommonViews()
    }

    /** Shows [title] as the screen's title, in its action bar when it has one. */
    fun setToolbarTitle(title: String) {
        setTitle(title)
        supportActionBar?.title = title
    }

    private fun bindCommonViews() {
        progressBar = findViewById<View>(R.id.progress_bar) as? ProgressBar
        toolbarView = findViewById(R.id.toolbar)
    }
}
