package com.zomato.ui.lib.organisms.snippets.crystal.type1

/** Payload sent to a bound crystal rating snippet to set its rating back to [rating] (0: none). */
data class ResetRatingPayload(val rating: Int = 0)
