package com.zomato.ui.lib.utils.rv.viewrenderer

import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.ProgressiveImageView

/**
 * Payload for a partial rebind of a row that shows a story image: the row's [ProgressiveImageView]
 * should show [status] (for example the loading ring) without the rest of the row being bound
 * again.
 */
data class ProgressiveImageStatusRenderer(val status: ProgressiveImageView.Status)
