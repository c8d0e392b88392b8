package com.zomato.crystal.viewmodel

/** Helps the crystal page's [viewModel]. */
class CrystalViewModelHelper(val viewModel: CrystalFragmentVM)
