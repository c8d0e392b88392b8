/*
 * Renders a settings screen in Compose. A toolbar scaffold whose back button defers to the
 * activity wraps a padded column holding a header and a lazy list of rows. The rows come from the
 * fragment's view model. A row click runs the item's own action when it has one; otherwise the
 * item's type chooses a fallback. Content takes the list as a parameter, so the preview can feed
 * it sample items without a view model.
 */
package com.zomato.profile.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.application.zomato.R
import com.application.zomato.utils.dimenResource
import com.library.zomato.jumbo2.JumboTracker
import com.zomato.profile.data.SettingItem
import com.zomato.ui.common.views.ZCListItem
import com.zomato.ui.common.views.header.Header
import com.zomato.ui.common.views.toolbar.ToolbarScaffold
import com.zomato.ui.navigation.Navigator

class SettingsFragment : Hilt_SettingsFragment() {

    companion object {}

    lateinit var navigator: Navigator

    /**
     * The viewModels() delegate scopes the view model to this fragment and creates it lazily on
     * first access, so it survives configuration changes.
     */
    private val viewModel: SettingsViewModel by viewModels()

    @Composable
    override fun ViewContent() {
        val settings = viewModel.settings
        ToolbarScaffold(
            onBackPressedListener = {
                activity?.onBackPressed()
            },
            body = {
                Content(settings = settings)
            }
        )
    }

    @Composable
    fun Content(settings: List<SettingItem>) {
        // The context is read here because LocalContext.current is only available during
        // composition, while the onClick lambda runs later.
        val context = LocalContext.current
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = dimenResource(R.dimen.sushi_spacing_base),
                    end = dimenResource(R.dimen.sushi_spacing_base)
                )
        ) {
            Header(stringResource(R.string.settings_title))
            LazyColumn {
                // This emits one SettingRow per element. An empty list shows only the header.
                items(settings) { setting ->
                    SettingRow(
                        data = setting,
                        onClick = {
                            // Settings without their own click action are handled by their type
                            setting.clickAction?.invoke(context) ?: run {
                                // Only type 1001 has a fallback, so clicking an item of any other
                                // type with no clickAction does nothing.
                                when (setting.type) {
                                    1001 -> {
                                        JumboTracker.trackEvent(
                                            "Settings_tab",
                                            "Settings_page",
                                            "",
                                            8.toString(),
                                            "button_tap"
                                        )
                                        // This uses the generated directions action and passes the
                                        // source page name as the argument.
                                        findNavController().navigate(
                                            SettingsFragmentDirections.actionSettingsFragmentToSetting("Settings_page")
                                        )
                                    }
                                }
                            }
                        }
                    )
                }
            }
        }
    }

    @Composable
    fun SettingRow(data: SettingItem, onClick: () -> Unit) {
        // The clickable modifier is on the list item itself, so the whole row is the tap target.
        ZCListItem(
            modifier = Modifier.clickable(onClick = onClick),
            data = data.toListItemData()
        )
    }

    @Composable
    private fun ContentPreview() {
        // One sample sets haveArrow and the other leaves it at its default, so both row forms are
        // shown.
        Content(
            settings = listOf(
                SettingItem("Title", "Description", haveArrow = true),
                SettingItem("Title", "Description"),
            )
        )
    }
}
