package com.zomato.ui.lib.data.interfaces

import android.content.Intent

/**
 * Receives the result of an activity started for result, with its request code and result code.
 */
interface ActivityResultListener {
    /**
     * data is null when the finished activity returned no Intent.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
