package com.zomato.library.editiontsp.misc.models

/** Where a form scrolls to show a field left empty ([FormValidationData.position]) and its message. */
typealias EditionScrollData = FormValidationData
