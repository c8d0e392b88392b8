package com.zomato.library.editiontsp.misc.models

import java.io.Serializable

/** The ribbon drawn across an edition card image ("ribbon_overlay" / "ribbon"). */
class EditionRibbonModel : Serializable
