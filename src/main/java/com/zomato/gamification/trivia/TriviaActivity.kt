/*
 * Builds the trivia page in code and puts the lobby in it. A root frame holds a vertical page,
 * with the toolbar above a fragment container that takes the rest of the height, and over that
 * page a full-size animation view that starts hidden. The page config must come in the intent
 * under KEY_PAGE_CONFIG, as newIntent puts it; without it the activity finishes. Fragments report
 * back through two listener interfaces: toolbar data goes to the toolbar and animations go to the
 * animation view.
 */
package com.zomato.gamification.trivia

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.zomato.gamification.trivia.generic.TriviaGenericFragment
import com.zomato.gamification.trivia.lobby.TriviaLobbyFragment
import com.zomato.gamification.trivia.models.TriviaGenericPageConfig
import com.zomato.gamification.trivia.models.TriviaToolbarData
import com.zomato.gamification.trivia.views.TriviaToolbar
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.data.image.AnimationData

/**
 * Hosts the trivia lobby ([TriviaLobbyFragment]) of the page config it is started with, under the
 * toolbar the lobby hands over; the quiz that replaces the lobby draws its own.
 */
class TriviaActivity : AppCompatActivity(), TriviaLobbyFragment.LobbyInteractionListener, TriviaGenericFragment.ToolbarInteraction {

    /**
     * Set in onCreate; shown only while the attached fragment is a lobby.
     */
    var toolbar: TriviaToolbar? = null

    /** Plays the lobby's animations over the whole page. */
    var animationView: ZLottieAnimationView? = null

    companion object {
        const val KEY_PAGE_CONFIG = "key_page_config"

        @JvmStatic
        fun newIntent(context: Context, config: TriviaGenericPageConfig): Intent =
            Intent(context, TriviaActivity::class.java).putExtra(KEY_PAGE_CONFIG, config)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The container needs an id because the fragment transaction below places the lobby by it.
        val container = FrameLayout(this).apply { id = com.application.zomato.R.id.fragment_container }
        val bar = TriviaToolbar(this)
        toolbar = bar
        // A tap on an icon of the lobby's toolbar runs its click action.
        bar.setInteraction(object : TriviaToolbar.OnClickListener {
            // A tap with no button data passes a null click action to dispatch.
            override fun onClick(view: View, data: com.zomato.gamification.trivia.models.TriviaButtonData?) =
                com.zomato.gamification.GamificationOverlays.dispatch(this@TriviaActivity, data?.clickActionData, null)
        })
        val page = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        page.addView(bar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Height 0 with weight 1 makes the container fill whatever height the toolbar leaves.
        page.addView(container, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        val animation = ZLottieAnimationView(this).apply { visibility = View.GONE }
        animationView = animation
        setContentView(FrameLayout(this).apply {
            addView(page, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            addView(animation, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        })
        // Each fragment attached from here on sets the toolbar's visibility: shown for a lobby,
        // hidden for any other fragment.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            bar.visibility = if (fragment is TriviaLobbyFragment) View.VISIBLE else View.GONE
        }
        @Suppress("DEPRECATION")
        val config = intent?.getSerializableExtra(KEY_PAGE_CONFIG) as? TriviaGenericPageConfig
        if (config == null) {
            finish()
            return
        }
        // On a recreation the fragment manager restores the lobby itself, so it is added only on a
        // fresh start.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(container.id, TriviaLobbyFragment.newInstance(config))
                .commit()
        }
    }

    /**
     * Both toolbar callbacks end in the same setData call on the toolbar.
     */
    override fun updateToolbar(data: TriviaToolbarData?) = setToolbarData(data)

    override fun setToolbarData(data: TriviaToolbarData?) {
        toolbar?.setData(data)
    }

    /**
     * Only hands the data to the view; the view starts GONE and nothing here changes its
     * visibility.
     */
    override fun playAnimation(animationData: AnimationData) {
        animationView?.setAnimationData(animationData)
    }
}
