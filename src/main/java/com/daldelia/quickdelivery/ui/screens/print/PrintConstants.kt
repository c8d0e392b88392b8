package com.daldelia.quickdelivery.ui.screens.print

/**
 * Constants of the print-order flow.
 */
object PrintConstants {
    /**
     * File extensions (from the picked file's MIME type) that can be sent for printing.
     */
    @JvmField
    val SUPPORTED_FILE_EXTENSIONS = listOf("pdf", "jpg", "jpeg", "png")
}
