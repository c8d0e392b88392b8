package com.zomato.ui.atomiclib.data.image

import java.io.Serializable

/** How the container of an image animates (the shake of an image card). */
open class ContainerAnimationConfig : Serializable
