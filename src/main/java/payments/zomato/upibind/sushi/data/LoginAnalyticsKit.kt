package payments.zomato.upibind.sushi.data

/** The login analytics as the sign-up screens name it; the same as [LoginAnalytics]. */
typealias LoginAnalyticsKit = LoginAnalytics
