package com.zomato.gamification.trivia

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.zomato.gamification.trivia.lobby.TriviaLobbyFragment
import com.zomato.gamification.trivia.models.TriviaGenericPageConfig

/** Hosts the trivia lobby ([TriviaLobbyFragment]) of the page config it is started with. */
class TriviaActivity : AppCompatActivity() {

    companion object {
        const val KEY_PAGE_CONFIG = "key_page_config"

        @JvmStatic
        fun newIntent(context: Context, config: TriviaGenericPageConfig): Intent =
            Intent(context, TriviaActivity::class.java).putExtra(KEY_PAGE_CONFIG, config)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        @Suppress("DEPRECATION")
        val config = intent?.getSerializableExtra(KEY_PAGE_CONFIG) as? TriviaGenericPageConfig
        if (config == null) {
            finish()
            return
        }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(container.id, TriviaLobbyFragment.newInstance(config))
                .commit()
        }
    }
}
