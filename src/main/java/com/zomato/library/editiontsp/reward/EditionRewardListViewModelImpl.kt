package com.zomato.library.editiontsp.reward

/** The rewards page's view model, under the name the page's list mapping reads it by. */
typealias EditionRewardListViewModelImpl = EditionRewardViewModel
