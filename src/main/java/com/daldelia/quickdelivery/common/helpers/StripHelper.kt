package com.daldelia.quickdelivery.common.helpers

/** [InformationStripHelper] under the name the search listing uses. */
typealias StripHelper = InformationStripHelper
