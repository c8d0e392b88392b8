package com.daldelia.quickdelivery.ui.screens.print

import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.application.zomato.R
import com.daldelia.quickdelivery.ui.screens.print.views.CalvizoPrintLandingPageFragment

/**
 * Hosts the print-order flow: the landing page first, then the preview of an uploaded document.
 * It also opens the system file picker for the landing page, and remembers whether a file shared
 * into the app (ACTION_SEND) was already taken.
 */
class CalvizoPrintActivity : AppCompatActivity() {

    /** Set once the file shared into the app was taken for upload, so it is not taken again. */
    var isSharedFileHandled: Boolean = false

    /** Opens the system file picker; the picked file goes to the landing page. */
    val filePickerLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            landingPage()?.onFilePicked(uri)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isSharedFileHandled = savedInstanceState?.getBoolean(KEY_SHARED_FILE_HANDLED) ?: false
        setContentView(FrameLayout(this).apply { id = R.id.container })
        if (savedInstanceState == null) {
            replaceFragment(CalvizoPrintLandingPageFragment(), Bundle(), false)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_SHARED_FILE_HANDLED, isSharedFileHandled)
    }

    /** Shows [fragment] (with [bundle] as its arguments) in place of the current screen. */
    fun replaceFragment(fragment: Fragment, bundle: Bundle?, addToBackStack: Boolean) {
        if (bundle != null) fragment.arguments = bundle
        val transaction = supportFragmentManager.beginTransaction().replace(R.id.container, fragment)
        if (addToBackStack) transaction.addToBackStack(fragment.javaClass.simpleName)
        transaction.commitAllowingStateLoss()
    }

    /** Opens [fragment] over the current screen; back returns to it when [addToBackStack]. */
    fun openFragment(fragment: Fragment, bundle: Bundle?, addToBackStack: Boolean) =
        replaceFragment(fragment, bundle, addToBackStack)

    /** Opens the preview of the uploaded print job named by [bundle] ("print_id", "secret_key"). */
    fun openPreview(bundle: Bundle) {
        val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, PREVIEW_FRAGMENT)
        openFragment(fragment, bundle, true)
    }

    private fun landingPage(): CalvizoPrintLandingPageFragment? =
        supportFragmentManager.fragments.firstOrNull { it is CalvizoPrintLandingPageFragment } as? CalvizoPrintLandingPageFragment

    companion object {
        private const val KEY_SHARED_FILE_HANDLED = "shared_file_handled"

        /** The preview screen, named so this activity does not depend on it at build time. */
        private const val PREVIEW_FRAGMENT =
            "com.daldelia.quickdelivery.ui.screens.print.views.CalvizoPrintPreviewFragment"
    }
}
