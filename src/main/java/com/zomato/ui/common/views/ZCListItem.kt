package com.zomato.ui.common.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** What a [ZCListItem] row shows: its [title], an optional [subtitle] under it and, if [showArrow], a trailing arrow. */
data class ListItemData(
    val title: String,
    val subtitle: String? = null,
    val showArrow: Boolean = false
)

/** One list row: the title, the subtitle below it when there is one, and a trailing arrow when asked for. */
@Composable
fun ZCListItem(modifier: Modifier = Modifier, data: ListItemData) {
    Row(
        modifier = modifier.fillMaxWidth().padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(text = data.title, style = MaterialTheme.typography.bodyLarge)
            data.subtitle?.let {
                Text(text = it, style = MaterialTheme.typography.bodyMedium)
            }
        }
        if (data.showArrow) {
            Text(text = "\u203A", style = MaterialTheme.typography.titleLarge)
        }
    }
}
