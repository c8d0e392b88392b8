package com.zomato.ui.lib.data

/** Marks list data that the divider decoration draws a divider for. */
interface SnippetDividerData
