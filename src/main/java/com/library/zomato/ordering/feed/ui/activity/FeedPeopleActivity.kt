/*
 * Hosts a FeedPeopleFragment under a title and back button, reading the TypeData from the intent
 * under the fragment's own argument key and handing it on.
 */
package com.library.zomato.ordering.feed.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.application.zomato.R
import com.library.zomato.ordering.feed.ui.fragment.FeedPeopleFragment

/** The people of a feed post in a page of its own; its intent carries the [FeedPeopleFragment.TypeData]. */
class FeedPeopleActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feed_people)
        // A missing or non-TypeData extra gives null; the title is then cleared and the fragment
        // still gets null.
        val typeData = intent?.getSerializableExtra(FeedPeopleFragment.ARG_TYPE_DATA) as? FeedPeopleFragment.TypeData
        findViewById<TextView>(R.id.feed_people_title).text = typeData?.title
        findViewById<android.view.View>(R.id.feed_people_back).setOnClickListener { onBackPressed() }
        // Only on first creation: after recreation the fragment manager restores the fragment, and
        // replacing it would drop its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.feed_people_container, FeedPeopleFragment.newInstance(typeData))
                .commit()
        }
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context, typeData: FeedPeopleFragment.TypeData?): Intent =
            Intent(context, FeedPeopleActivity::class.java).putExtra(FeedPeopleFragment.ARG_TYPE_DATA, typeData)
    }
}
