package com.application.zomato.newRestaurant.editorialReview.viewModel

import com.application.zomato.newRestaurant.editorialReview.model.EditorialReviewData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The editorial review pager: its arrows follow the page, and a rebind resumes on the page last shown. */
@RunWith(RobolectricTestRunner::class)
class EditorialReviewPagerViewModelTest {

    private val selected = ArrayList<Int>()
    private val vm = EditorialReviewPagerViewModel(object : EditorialReviewPagerViewModel.PageSelectionListener {
        override fun onPageSelected(position: Int) { selected.add(position) }
    })
    private val review = EditorialReviewData().apply { repeat(3) { items.add(EditorialReviewData()) } }

    @Test
    fun thePagerMovesTheArrowsAndARebindResumesOnTheLastPage() {
        vm.setItem(review)
        assertEquals(3, vm.adapter.itemCount)
        assertFalse(vm.hasPrevious)
        assertTrue(vm.hasNext)

        val pager = EditorialPageChangeListener(vm)
        pager.onPageSelected(1)
        assertTrue(vm.hasPrevious && vm.hasNext)
        pager.onPageSelected(2)
        assertTrue(vm.hasPrevious)
        assertFalse(vm.hasNext)
        assertEquals(listOf(1, 2), selected)

        // Bound again (e.g. after a scroll), the review opens where the user left it.
        val again = EditorialReviewPagerViewModel(null)
        again.setItem(review)
        assertEquals(2, again.position)
        assertFalse(again.hasNext)
    }
}
