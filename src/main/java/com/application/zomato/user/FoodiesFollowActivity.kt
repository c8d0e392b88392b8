/*
 * Builds the screen in code: a padded cross icon over a container that fills the rest, which hosts
 * a review list fragment for the foodies to follow path.
 */
package com.application.zomato.user

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.application.zomato.R
import com.application.zomato.feedingindia.cartPage.view.ClickActionDispatcher
import com.application.zomato.reviewv2.views.ReviewListFragment
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZIconFontTextView

/** Suggests foodies to follow (people whose reviews the user may like); the cross closes it. */
class FoodiesFollowActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val spacing = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        root.addView(ZIconFontTextView(this).apply {
            text = ResourceHelper.getString(R.string.icon_font_cross)
            setPadding(spacing, spacing, spacing, spacing)
            setOnClickListener(ClickActionDispatcher(this@FoodiesFollowActivity, 23))
        })
        // The fixed id lets the transaction target this container and lets a restored fragment
        // find it again.
        val container = FrameLayout(this).apply { id = R.id.fragment_container }
        // Zero height with weight 1 gives the container all the height left below the cross.
        root.addView(container, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(root)
        // On recreation the fragment manager restores the fragment itself, so replacing it again
        // would reload it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(container.id, ReviewListFragment.newInstance("user/foodies_to_follow"))
                .commit()
        }
    }
}
