/*
 * Draws a page heading as one Text in the theme's headlineSmall style.
 */
package com.zomato.ui.common.views.header

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A page's heading: [text] in the title style. */
@Composable
fun Header(text: String, modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so the 16 dp vertical padding is added after whatever it
    // sets.
    Text(text = text, modifier = modifier.padding(vertical = 16.dp), style = MaterialTheme.typography.headlineSmall)
}
