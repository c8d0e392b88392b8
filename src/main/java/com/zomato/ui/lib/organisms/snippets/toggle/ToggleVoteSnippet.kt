/*
 * Shows two vote buttons side by side and keeps them in step with a state string on the bound
 * data. setData stores the data and runs both update methods, and the left tap listener flips
 * data.state and runs the same two methods, so both read the shared data field. While state is
 * "final", the left button shows leftFinalButton and the right button is visible. In any other
 * state, including null, the left shows leftInitialButton and the right button is gone.
 */
package com.zomato.ui.lib.organisms.snippets.toggle

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.utils.ViewUtils2

class ToggleVoteSnippet @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

  /**
   * This holds a dimension resource id, not a pixel value, and is handed to setButtonData.
   */
  private val spacing = R.dimen.sushi_spacing_micro

  internal var data: ToggleVoteSnippetData? = null

  val leftButton: ZButton
  val rightButton: ZButton

  var interaction: ToggleVoteSnippetInteraction? = null

  init {
    inflate(context, R.layout.toggle_vote_snippet, this)
    orientation = HORIZONTAL
    layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
    leftButton = findViewById(R.id.left_button)
    rightButton = findViewById(R.id.right_button)

    ViewUtils2.providesClick(leftButton, { data?.leftInitialButton }, ToggleVoteSnippetLeftListener(this))
    ViewUtils2.providesClick(rightButton, { data?.rightButton }, ToggleVoteSnippetRightListener(this))
  }

  fun updateLeftButton() {
    // Button update based on current state
    val updatedData = if (data?.state == "final") data?.leftFinalButton else data?.leftInitialButton
    leftButton.setButtonData(updatedData, spacing)
    ViewUtils2.getColorFromData(context, updatedData?.bgColor)?.let { color -> leftButton.setBackgroundColor(color) }
  }

  fun updateRightButton() {
    // Button update based on current state
    rightButton.setButtonData(data?.rightButton, spacing)
    ViewUtils2.getColorFromData(context, data?.rightButton?.bgColor)?.let { color -> rightButton.setBackgroundColor(color) }
    rightButton.visibility = if (data?.state == "final") View.VISIBLE else View.GONE
  }

  fun setData(data: ToggleVoteSnippetData?) {
    // Null hides the whole snippet but leaves the earlier data in place, so the listeners can
    // still act on it.
    if (data == null) {
      visibility = View.GONE
      return
    }

    this.data = data
    visibility = View.VISIBLE

    updateLeftButton()
    updateRightButton()
  }
}
