/*
 * Shows the leaderboard page by putting a LeaderBoardFragment into a plain frame container, with
 * the launching intent's extras as its arguments; newIntent builds that intent.
 */
package com.library.zomato.ordering.leaderboard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import com.application.zomato.R
import com.zomato.ui.android.baseClasses.BaseAppActivity

/** Hosts the leaderboard page ([LeaderBoardFragment]); the page's extras go on as its arguments. */
class LeaderBoardActivity : BaseAppActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = R.id.fragment_container }
        setContentView(container)
        // After recreation the fragment manager restores the tagged fragment, so adding only when
        // none is found keeps one copy.
        if (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) == null) {
            val fragment = LeaderBoardFragment().apply { arguments = intent?.extras }
            supportFragmentManager.beginTransaction()
                .add(container.id, fragment, FRAGMENT_TAG)
                .commitAllowingStateLoss()
        }
    }

    companion object {
        private const val FRAGMENT_TAG = "LeaderBoardFragment"

        /**
         * Null extras leave the intent bare, so the fragment's arguments are null.
         */
        @JvmStatic
        fun newIntent(context: Context, extras: Bundle?): Intent =
            Intent(context, LeaderBoardActivity::class.java).apply { extras?.let { putExtras(it) } }
    }
}
