package com.zomato.ui.atomiclib.snippets

import java.io.Serializable

/** The small triangle (pointer) drawn under a bill row. */
open class TriangleData : Serializable
