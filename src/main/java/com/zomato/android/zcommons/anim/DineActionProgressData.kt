package com.zomato.android.zcommons.anim

/**
 * A progress run shown on a button before an action goes ahead: the bar fills from [progressStart] to
 * [progressMax] over [durationMs], showing [title] (a text data of the ui kit) on [button] (a button data),
 * its colour going from [startColor] to [endColor]; [onComplete] runs when it fills, [onCancel] when it is
 * stopped first.
 */
class DineActionProgressData(
    val progressMax: Int,
    val progressStart: Int,
    val durationMs: Long,
    val title: Any?,
    val button: Any?,
    val startColor: Any?,
    val endColor: Any?,
    val onComplete: () -> Unit,
    val onCancel: () -> Unit
)
