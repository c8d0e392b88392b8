package com.zomato.chatsdk.chatuikit.data

/** An option the user answers with a count, raised and lowered by a stepper. */
data class ZiaStepperInteractiveType(var selectedCount: Int = 0) : ZiaChildType
