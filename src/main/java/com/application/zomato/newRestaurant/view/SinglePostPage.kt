package com.application.zomato.newRestaurant.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import com.zomato.ui.android.baseClasses.BaseActivity

/**
 * The page of one post of a restaurant (an event post opened from a link): restaurant [resId],
 * post [postId], opened from [source].
 */
class SinglePostPage : BaseActivity() {

    var resId: Int = 0
        private set
    var postId: String? = null
        private set
    var source: String? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resId = intent?.getIntExtra(KEY_RES_ID, 0) ?: 0
        postId = intent?.getStringExtra(KEY_POST_ID)
        source = intent?.getStringExtra(KEY_SOURCE)
        // A link without a post has nothing to show.
        if (postId.isNullOrEmpty()) {
            finish()
            return
        }
        setContentView(FrameLayout(this))
    }

    companion object {
        private const val KEY_RES_ID = "res_id"
        private const val KEY_POST_ID = "post_id"
        private const val KEY_SOURCE = "source"

        fun createIntent(context: Context, resId: Int, postId: String?, source: String?): Intent =
            Intent(context, SinglePostPage::class.java)
                .putExtra(KEY_RES_ID, resId)
                .putExtra(KEY_POST_ID, postId)
                .putExtra(KEY_SOURCE, source)
    }
}
