package com.zomato.chatsdk.viewmodels

/** The participant info screen's view model, under the name the shared observers use. */
typealias ChatResponseViewModel = ParticipationInfoViewModel
