package com.zomato.profile.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

/**
 * The base Hilt generates for the @AndroidEntryPoint [SettingsFragment]: a fragment whose whole
 * view is the Compose content of [ViewContent].
 */
abstract class Hilt_SettingsFragment : Fragment() {

    /** The page's content. */
    @Composable
    abstract fun ViewContent()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply { setContent { ViewContent() } }
}
