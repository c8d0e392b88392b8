package com.library.zomato.ordering.data.groupTemplateTypes

import java.io.Serializable

/**
 * How one item type inside a customisation group template is drawn; a template type keeps one per
 * item type (see [BaseTemplateType.getItemConfig]). Concrete templates add their settings.
 */
open class BaseTemplateMetaDataConfig : Serializable
