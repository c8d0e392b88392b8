/*
 * Holds the media picker page's views, each looked up once by id. inflate creates the page's
 * layout with no parent and then binds it, while bind takes a view that is already inflated. Every
 * field is non-null, so a layout missing any of the five ids fails when the binding is built
 * rather than at first use.
 */
package com.zomato.android.zmediakit.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton

/**
 * The binding of the media picker page (activity_zmediakit_select_media): the grid, the three
 * placeholder cells shown while it loads and the submit button.
 */
class ActivitySelectMediaBinding(
    @JvmField val root: View,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val placeholderFirst: View,
    @JvmField val placeholderSecond: View,
    @JvmField val placeholderThird: View,
    @JvmField val submitButton: ZButton
) {
    companion object {
        /**
         * No parent is given, so the caller must attach root itself.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivitySelectMediaBinding =
            bind(inflater.inflate(R.layout.activity_zmediakit_select_media, null, false))

        @JvmStatic
        fun bind(view: View): ActivitySelectMediaBinding = ActivitySelectMediaBinding(
            view,
            view.findViewById(R.id.recycler_view),
            view.findViewById(R.id.placeholder_first),
            view.findViewById(R.id.placeholder_second),
            view.findViewById(R.id.placeholder_third),
            view.findViewById(R.id.submit_button)
        )
    }
}
