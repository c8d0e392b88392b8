/*
 * Hosts the leaderboard fragment and passes the launching intent's extras to it as its arguments.
 */
package com.application.zomato.activities

import android.os.Bundle
import com.application.zomato.R
import com.library.zomato.ordering.leaderboard.LeaderBoardFragment
import com.zomato.ui.android.baseClasses.BaseAppCompatActivity

/** The leaderboard page, opened from the home menu; the board is a [LeaderBoardFragment]. */
class ShowLeaderboard : BaseAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)
        // After a recreation the fragment manager restores the existing fragment, so adding
        // another here would stack a second board.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, LeaderBoardFragment().apply { arguments = intent?.extras })
                .commit()
        }
    }
}
