package com.zomato.ui.lib.data

/** Marks list data that the snippet decoration (background, corners, border) draws behind. */
interface SnippetDecorationData
