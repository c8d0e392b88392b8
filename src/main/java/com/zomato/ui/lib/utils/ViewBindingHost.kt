package com.zomato.ui.lib.utils

/**
 * Marks a host (activity or parent fragment) that inflates its children's views through view
 * binding; children check for it to pick their inflation path.
 */
interface ViewBindingHost
