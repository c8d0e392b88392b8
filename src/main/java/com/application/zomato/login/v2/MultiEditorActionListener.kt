/*
 * Routes editor actions from several unrelated screens through one listener: the constructor's
 * kind picks a branch, and target is cast to the type that branch expects, so a mismatched pair
 * throws ClassCastException on the first action. Kinds 0 and 2 act but return false, which leaves
 * the editor free to run its default handling. Kind 1 returns true only when it acted, and the
 * fallback branch consumes every done action. Any kind other than 0, 1 or 2 falls to the
 * feed-comment branch.
 */
package com.application.zomato.login.v2

import android.view.KeyEvent
import com.application.zomato.pro.common.snippets.activationCodeBottomSheet.ProActivationCodeBottomSheet
import com.application.zomato.views.customViews.CustomOtpEditText
import com.library.zomato.ordering.feed.snippet.viewholder.FeedSnippetType11ViewHolder
import com.zomato.commons.helpers.KeyboardHelper

class MultiEditorActionListener(val target: Any, val kind: Int) :
    android.widget.TextView.OnEditorActionListener {
    override fun onEditorAction(v: android.widget.TextView?, actionId: Int, event: android.view.KeyEvent?): Boolean {
        return when (this.kind) {
            0 -> {
                val fragment = target as LoginFragment
                // Enter key or IME "done" submits the phone number
                if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER || actionId == 6) {
                    fragment.viewModel.onPhoneNumberSubmitted()
                }
                // Always returning false means the submit above never stops the editor's own
                // action handling.
                false
            }
            1 -> {
                val bottomSheet = target as ProActivationCodeBottomSheet
                var handled = false
                // IME "next" or "done"
                if (actionId == 5 || actionId == 6) {
                    // Going through performClick runs the same path as a tap on the button; if
                    // submitButton is null, nothing is submitted but the action is still reported
                    // as handled.
                    bottomSheet.submitButton?.performClick()
                    KeyboardHelper.hideKeyboard(bottomSheet.context, bottomSheet.inputField?.editText)
                    handled = true
                }
                handled
            }
            2 -> {
                val otpEditText = target as CustomOtpEditText
                if (actionId == 6) {
                    otpEditText.handleDoneAction()
                }
                false
            }
            else -> {
                val viewHolder = target as FeedSnippetType11ViewHolder
                // Any action other than 6 is left unhandled.
                if (actionId != 6) {
                    false
                } else {
                    val data = viewHolder.data
                    if (data != null) {
                        // The !! throws if a done action arrives with a null view while data is
                        // present.
                        val text = v!!.text.toString()
                        data.subtitle1Data?.text = text
                        KeyboardHelper.hideKeyboard(v.context, v)
                        // Editing is switched off before updateData, so the holder receives data
                        // that already carries the new text and the non-editing state.
                        data.isEditing = false
                        viewHolder.updateData(data)
                        val commentId = data.commentId
                        // The edited text is stored locally in every case, but the listener is
                        // notified only when both commentId and reviewId are non-null.
                        if (commentId != null) {
                            val reviewId = data.reviewId
                            if (reviewId != null) {
                                viewHolder.listener?.onCommentUpdated(text, commentId, reviewId)
                            }
                        }
                    }

                    // This branch consumes the done action even when data is null and nothing was
                    // changed.
                    true
                }
            }
        }
    }
}
