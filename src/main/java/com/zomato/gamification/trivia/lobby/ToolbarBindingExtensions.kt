package com.zomato.gamification.trivia.lobby

import com.calvizo.calvizoCommonsKit.databinding.ToolbarBinding
import com.daldelia.quickdelivery.common.RemoteConfigCallback

/**
 * Helpers for the shared search toolbar include: its title, and the two click targets (the
 * leading back image and the trailing right view).
 *
 * The listener reuses [RemoteConfigCallback]: onSuccess is the back press, onError the tap on the
 * trailing view (the screens open search from it).
 */
fun ToolbarBinding.setToolbarTitle(title: CharSequence?) {
    titleText.text = title
}

/** Same as [setToolbarTitle]; screens call it under either name. */
fun ToolbarBinding.setTitle(title: CharSequence?) = setToolbarTitle(title)

fun ToolbarBinding.setToolbarListener(listener: RemoteConfigCallback?) {
    leadingImage.setOnClickListener { listener?.onSuccess() }
    trailingView.setOnClickListener { listener?.onError() }
}

/** Same as [setToolbarListener]. */
fun ToolbarBinding.setupToolbarListener(listener: RemoteConfigCallback?) = setToolbarListener(listener)

/** Same as [setToolbarListener]. */
fun ToolbarBinding.setToolbarClickListener(listener: RemoteConfigCallback?) = setToolbarListener(listener)
