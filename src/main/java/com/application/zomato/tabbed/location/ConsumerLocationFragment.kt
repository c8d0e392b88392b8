package com.application.zomato.tabbed.location

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.application.zomato.R
import com.application.zomato.activities.ClickHandler
import com.application.zomato.brandreferral.view.DispatchingClickListener
import com.zomato.android.zcommons.baseClasses.BaseFragment

/**
 * The location screen opened from the home header: a close button, and bookmark and chat buttons
 * (the bookmark tap opens the bookmarks, or login for a logged-out user, then closes the screen; the
 * chat tap starts the support chat).
 */
class ConsumerLocationFragment : BaseFragment() {

    companion object {
        const val INIT_MARKER = 0
    }

    /**
     * Told when the location screen is shown, so it can decide whether to ask for the push
     * permission.
     */
    interface LocationListener {
        fun checkPushPermission()
    }

    var closeButton: TextView? = null
    var bookmarkButton: TextView? = null
    var chatButton: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_consumer_location, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        closeButton = view.findViewById(R.id.close_button)
        bookmarkButton = view.findViewById(R.id.bookmark_button)
        chatButton = view.findViewById(R.id.chat_button)
        closeButton?.setOnClickListener { closeScreen() }
        bookmarkButton?.setOnClickListener(ClickHandler(this, 23))
        chatButton?.setOnClickListener(DispatchingClickListener(this, 24))
        getFromParent(LocationListener::class.java)?.checkPushPermission()
    }

    /** Leaves the screen: pops it when it was added to the back stack, else finishes its activity. */
    fun closeScreen() {
        val fm = if (isAdded) parentFragmentManager else null
        if (fm != null && fm.backStackEntryCount > 0) {
            fm.popBackStack()
        } else {
            activity?.finish()
        }
    }
}
