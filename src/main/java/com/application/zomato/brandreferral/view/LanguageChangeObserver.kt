package com.application.zomato.brandreferral.view

import androidx.lifecycle.Observer
import com.application.zomato.login.v2.LoginActivityV2

/**
 * Observer whose [target]'s type follows [kind]. Kind 13: the login screen, told the app
 * language was changed (the value is the new language); it reads its texts again.
 */
class LanguageChangeObserver(@JvmField val target: Any, @JvmField val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            13 -> {
                val activity = target as LoginActivityV2
                if (value != null && !activity.isFinishing && !activity.isDestroyed) {
                    activity.onConfigurationChanged(activity.resources.configuration)
                }
            }
        }
    }
}
