package payments.zomato.upibind.flows.onboarding

import payments.zomato.upibind.flows.onboarding.fragments.verify_mobile.data.UpiGenericTitleImageFragmentInitModel

/** The onboarding screens' name for what a title-and-image screen shows (see UpiGenericTitleImageFragmentInitModel). */
typealias GenericUpiTitleImageFragmentInitModel = UpiGenericTitleImageFragmentInitModel
