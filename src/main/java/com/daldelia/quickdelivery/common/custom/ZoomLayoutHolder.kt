/*
 * One process-wide slot for the current ZoomLayoutManager, null when none is set.
 */
package com.daldelia.quickdelivery.common.custom

object ZoomLayoutHolder {
    var zoomLayoutManager: ZoomLayoutManager? = null
}
