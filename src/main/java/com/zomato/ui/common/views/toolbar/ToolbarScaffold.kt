/*
 * Lays out a full-screen column with a fixed-height toolbar row on top and the caller's body
 * beneath it. The toolbar's only child is a tappable text glyph that calls the back callback, and
 * the row centres it vertically.
 */
package com.zomato.ui.common.views.toolbar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A page with a toolbar on top, whose back arrow calls [onBackPressedListener], and [body] below it. */
@Composable
fun ToolbarScaffold(onBackPressedListener: () -> Unit, body: @Composable () -> Unit) {
    Column(modifier = Modifier.fillMaxSize()) {
        Row(
            modifier = Modifier.fillMaxWidth().height(56.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The click modifier comes before the padding, so the padded area around the glyph is
            // tappable too, not only the glyph itself.
            Text(
                text = "\u2190",
                modifier = Modifier.clickable(onClick = onBackPressedListener).padding(16.dp),
                style = MaterialTheme.typography.titleLarge
            )
        }
        // The body is placed straight under the toolbar row with no modifier of its own, so its
        // sizing is left to the caller's content.
        body()
    }
}
