package com.application.zomato.pro.common.snippets.assistedBuying

import android.animation.ValueAnimator
import com.zomato.library.editiontsp.upgrade.EditionCardUpgradeFragment

/**
 * Update listener whose [target]'s type follows [kind]. Kind 6: the edition card upgrade page,
 * where the value (0 to 1) fades in the upgraded card's footer and button as the card scales up.
 */
class AssistedBuyingUpdateListener(val target: Any, val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            6 -> {
                val fragment = target as EditionCardUpgradeFragment
                val value = animation.animatedValue as? Float ?: return
                fragment.footer?.alpha = value
                fragment.actionButton?.alpha = value
            }
        }
    }
}
