package com.zomato.ui.lib.organisms.snippets.toggle

import android.view.HapticFeedbackConstants
import android.view.View
import com.zomato.sushilib.utils.view.ViewBoundsUtils
import com.zomato.ui.atomiclib.data.TriggerAnimationActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.DebouncedClickListener

class ToggleVoteSnippetLeftListener(private val snippet: ToggleVoteSnippet) : DebouncedClickListener() {
  override fun onDebouncedClick(view: View) {
    // Flips on each tap that passes the debounce, so the shown state and the sent action stay in
    // step. Any state other than "final", including null, becomes "final".
    snippet.data?.state = if (snippet.data?.state == "final") "initial" else "final"
    snippet.updateLeftButton()
    snippet.updateRightButton()
    // animation handling
    val rect = ViewBoundsUtils.getScreenRect(snippet.leftButton)
    // Animations only run when actionData is a List. Other items are dropped.
    val clickAction = (snippet.data?.leftInitialButton?.clickAction?.actionData as? List<*>)
    clickAction?.mapNotNull { ((it as? ActionItemData)?.actionData as? TriggerAnimationActionData) }?.let { animationList ->
      for (animation in animationList) {
        animation.x = rect.centerX()
        animation.y = rect.centerY()

        // Null counts as false. With several animations, the last one decides whether haptics are
        // enabled.
        snippet.leftButton.isHapticFeedbackEnabled = animation.shouldPerformHapticFeedback ?: false
        if (animation.shouldPerformHapticFeedback == true) {
          snippet.leftButton.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
        }
      }
    }
    // The state was flipped above. So "initial" here means the final button was showing when
    // tapped, and its action is sent.
    val actionData = if (snippet.data?.state == "initial") snippet.data?.leftFinalButton?.clickAction else snippet.data?.leftInitialButton?.clickAction
    actionData?.let { snippet.interaction?.onToggleVoteSnippetLeftButtonClicked(it) }
  }
}
