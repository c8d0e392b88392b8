/*
 * Swaps a button for a progress view while an API-call action runs, and mirrors that loading state
 * to an optional holder. Success and failure both restore the button and hide the progress view.
 */
package com.zomato.ui.lib.organisms.snippets.timeline

import android.view.View
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView
import com.zomato.ui.atomiclib.data.action.ApiCallActionListener
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import com.zomato.ui.lib.data.interfaces.LoadingStateHolder
import okhttp3.Request

class LoadingActionCallback(
  private val button: ZButton,
  private val progressView: ZProgressView,
  private val loadingListener: LoadingStateHolder?
): ApiCallActionListener {
  /**
   * Hiding the button with GONE keeps it from taking further taps until the call finishes.
   */
  override fun onStarted() {
    loadingListener?.setLoading(true)
    button.visibility = View.GONE
    progressView.visibility = View.VISIBLE
  }

  override fun onSuccess(response: ApiCallActionResponse?) {
    loadingListener?.setLoading(false)
    button.visibility = View.VISIBLE
    progressView.visibility = View.GONE
  }

  /**
   * Failure resets the same state as success; neither the response nor the request is read.
   */
  override fun onFailure(response: ApiCallActionResponse?, error: Request?) {
    loadingListener?.setLoading(false)
    button.visibility = View.VISIBLE
    progressView.visibility = View.GONE
  }
}
