package com.zomato.ui.lib.utils.rv.viewrenderer

/**
 * Rebind payload for the v2 image text type 79 row: its data changed in place (e.g. its text
 * animation was started), so the bound view refreshes from the same item.
 */
class V2ImageTextSnippetType79Payload
