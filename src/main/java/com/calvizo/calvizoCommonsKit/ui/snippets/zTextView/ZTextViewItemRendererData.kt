package com.calvizo.calvizoCommonsKit.ui.snippets.zTextView

/**
 * The kit's widgetized pages show plain text rows ("ZTextViewItem") with the design system's own
 * text row data; this is that class under the kit's package.
 */
typealias ZTextViewItemRendererData = com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
