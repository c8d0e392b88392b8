package com.library.zomato.ordering.location.search.recyclerview

import com.library.zomato.ordering.databinding.LocationItemLocationBinding
import com.library.zomato.ordering.location.search.recyclerview.viewmodel.LocationItemViewModel

/**
 * Ties a location row's binding to its adapter, so the row's view model can report the share
 * button's position once its data is bound.
 */
class LocationItemDataBoundListener(
    override val binding: LocationItemLocationBinding,
    override val adapter: LocationSearchAdapter
) : LocationItemViewModel.Listener
