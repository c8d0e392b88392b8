package payments.zomato.upibind.flows.manage.viewmodel

import payments.zomato.upibind.sushi.helpers.SectionListener

/** The side of the UPI manage screens that shows the rows of a sectioned page (see [SectionListener]). */
interface ManageSectionsListener : SectionListener
