/*
 * Menu item click listener that runs the popup item's action through the fragment.
 */
package com.zomato.chatsdk.activities.fragments

import android.view.MenuItem
import com.zomato.chatsdk.chatcorekit.network.response.ChatPopupMenuItem

class PopupItemClickListener(
        private val item: ChatPopupMenuItem,
        private val fragment: ChatMainWindowFragment
      ) : MenuItem.OnMenuItemClickListener {
        override fun onMenuItemClick(it: MenuItem): Boolean {
          val action = item.action
          // Returning true marks the click as handled; with no action it returns false, leaving
          // the click unhandled.
          if (action != null) {
            fragment.handleGenericActions(listOf(action))
            return true
          }
          return false
        }
      }
