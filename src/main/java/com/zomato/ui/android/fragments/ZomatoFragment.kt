package com.zomato.ui.android.fragments

import androidx.fragment.app.Fragment

/** Base of the app's plain fragments. */
open class ZomatoFragment : Fragment() {

    /** Whether the hosting screen shows its own toolbar above this fragment. */
    open fun usesDefaultToolbar(): Boolean = true
}
