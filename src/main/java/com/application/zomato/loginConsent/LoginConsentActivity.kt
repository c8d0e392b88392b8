/*
 * Builds a consent page in code: a list of snippet rows fills the screen above a padded button,
 * with a progress spinner drawn over the button. The url from the launching intent goes to a
 * LoginConsentViewModel made by this activity's own factory, and the page is loaded only when that
 * factory ran. The view model's LiveData then fill the list, set the button, deliver the pending
 * action and toggle the spinner. handleClickAction hides the spinner and hands any action to the
 * UI kit provider.
 */
package com.application.zomato.loginConsent

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.activities.ClickDispatcher
import com.application.zomato.brandreferral.view.ObserverDispatcher2
import com.application.zomato.feedingindia.cartPage.domain.LiveDataDispatchObserver
import com.library.zomato.ordering.utils.SnippetRendererProvider
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.library.zomato.ordering.utils.UiKitProviderHolder
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import androidx.camera.camera2.internal.ObserverDispatcher as CameraObserverDispatcher
import com.application.zomato.brandreferral.view.ObserverDispatcher as ReferralObserverDispatcher

/**
 * Asks the signed-in user to share the account with the app that opened this page (its page url
 * comes under [KEY_URL]). The rows say what is shared; the consent button's action is resolved
 * here, and granting it returns the login token to the caller.
 */
class LoginConsentActivity : AppCompatActivity() {

    companion object {
        const val KEY_URL = "url"

        /**
         * A null url is still put in the intent, so the view model gets null, and loadPage then
         * only posts a null error and loads nothing.
         */
        @JvmStatic
        fun newIntent(context: Context, url: String?): Intent =
            Intent(context, LoginConsentActivity::class.java).putExtra(KEY_URL, url)
    }

    /**
     * Set only inside the factory, so it is true only when this activity instance made the view
     * model. After a rotation the provider returns the kept view model, the factory is skipped,
     * and the page is not loaded twice.
     */
    private var viewModelCreated = false

    /**
     * Lazy, so the factory reads intent only on first use, from onCreate, when the intent is
     * already set.
     */
    val viewModelLazy: Lazy<LoginConsentViewModel> = lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                viewModelCreated = true
                return LoginConsentViewModel(intent?.getStringExtra(KEY_URL)) as T
            }
        }).get(LoginConsentViewModel::class.java)
    }

    /** The same view model holder, as the click dispatchers read it. */
    val viewModelDelegate: Lazy<LoginConsentViewModel>
        get() = viewModelLazy

    /**
     * Created with the activity, before onCreate, and attached to the list there; the observers
     * fill its rows.
     */
    val adapter: UniversalAdapter = UniversalAdapter(SnippetRendererProvider.getRenderers(null))

    /**
     * Both are lateinit and assigned in onCreate, so the accessors below throw if they are called
     * before then.
     */
    lateinit var actionButton: ZButton
    lateinit var loader: ProgressBar

    fun actionButton(): ZButton = actionButton

    fun getConsentButton(): ZButton = actionButton

    fun loaderView(): View = loader

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = FrameLayout(this)
        val content = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val list = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@LoginConsentActivity)
            adapter = this@LoginConsentActivity.adapter
        }
        // Height 0 with weight 1 lets the list take all the height the button frame leaves.
        content.addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        val spacing = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        val buttonFrame = FrameLayout(this).apply { setPadding(spacing, spacing, spacing, spacing) }
        actionButton = ZButton(this)
        buttonFrame.addView(actionButton, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        loader = ProgressBar(this).apply { visibility = View.GONE }
        // Added after the button in the same FrameLayout, so the centred spinner is drawn on top
        // of it.
        buttonFrame.addView(loader, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
        content.addView(buttonFrame, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        root.addView(content, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        setContentView(root)

        actionButton.setOnClickListener(ClickDispatcher(this, 5))
        val viewModel = viewModelLazy.value
        // Each LiveData is observed with the activity as owner, so updates stop when it is
        // destroyed and the latest value is sent again after recreation.
        viewModel.itemsLD.observe(this, ReferralObserverDispatcher(this, 15))
        viewModel.buttonLD.observe(this, CameraObserverDispatcher(this, 11))
        viewModel.actionLD.observe(this, LiveDataDispatchObserver(this, 11))
        // A null value counts as not loading, so the spinner stays hidden.
        viewModel.loadingLD.observe(this) { loading -> loader.visibility = if (loading == true) View.VISIBLE else View.GONE }
        if (viewModelCreated) viewModel.loadPage()
    }

    /** Resolves [action] (granting consent returns the token and closes the page). */
    fun handleClickAction(action: ActionItemData?) {
        // The spinner is hidden before the null check, so even a null action stops it. With no
        // provider set, the action is dropped.
        loader.visibility = View.GONE
        if (action == null) return
        UiKitProviderHolder.provider?.handleClickAction(this, action)
    }
}
