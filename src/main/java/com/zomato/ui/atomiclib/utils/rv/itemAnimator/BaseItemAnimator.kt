/*
 * Turns RecyclerView's per-item layout callbacks into queued work and plays it back as timed
 * batches. During a layout pass the animate* overrides only record holders in the private pending
 * lists and move views to their old on-screen spot with translation. runPendingAnimations then
 * drains those lists, runs removals at once and posts the other batches after the right delays. A
 * batch's presence in movesList, changesList or additionsList is what lets its posted runner act.
 * Holders stay in the running lists until an end listener or endAnimation removes them, and only
 * then can dispatchFinishedWhenDone report that all animations are over.
 */
package com.zomato.ui.atomiclib.utils.rv.itemAnimator

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Item animator whose subclasses say how one item is added, removed or changed; this class
 * collects the pending changes of a layout pass and runs them in order: removals first, then
 * moves and changes, then additions. Moves are animated here (items slide back from their old
 * place).
 *
 * Subclasses put a holder in the matching pending list (mPendingAdditions, mPendingRemovals,
 * mPendingChanges) while its animation runs, and take it out, with dispatchAnimationFinished and
 * dispatchFinishedWhenDone, when it ends; AddEndListener and RemoveEndListener do that for them.
 */
abstract class BaseItemAnimator : RecyclerView.ItemAnimator() {

    /** A pending move of [holder] from (fromX, fromY) to (toX, toY). */
    class MoveInfo(val holder: RecyclerView.ViewHolder, val fromX: Int, val fromY: Int, val toX: Int, val toY: Int)

    /** A pending change from [oldHolder] to [newHolder], with the old and new positions. */
    class ChangeInfo(
        var oldHolder: RecyclerView.ViewHolder?,
        var newHolder: RecyclerView.ViewHolder?,
        val fromX: Int,
        val fromY: Int,
        val toX: Int,
        val toY: Int
    )

    /**
     * Filled only while RecyclerView lays out and emptied by runPendingAnimations, so they hold
     * one layout pass's work at most.
     */
    private val pendingRemovals = ArrayList<RecyclerView.ViewHolder>()
    private val pendingAdditions = ArrayList<RecyclerView.ViewHolder>()
    private val pendingMoves = ArrayList<MoveInfo>()
    private val pendingChanges = ArrayList<ChangeInfo>()

    /** Batches of moves, changes and additions waiting for their turn. */
    val movesList = ArrayList<ArrayList<MoveInfo>>()
    /**
     * A batch is removed from its list by the runner that plays it, or cleared by endAnimations; a
     * runner whose batch is already gone does nothing.
     */
    val changesList = ArrayList<ArrayList<ChangeInfo>>()
    val additionsList = ArrayList<ArrayList<RecyclerView.ViewHolder>>()

    /** Holders whose animations are running. */
    val mPendingAdditions = ArrayList<RecyclerView.ViewHolder>()
    /**
     * This class only ever removes from these two; subclasses add holders when their remove or
     * change animations start.
     */
    val mPendingRemovals = ArrayList<RecyclerView.ViewHolder>()
    val mPendingChanges = ArrayList<RecyclerView.ViewHolder>()
    val moveAnimations = ArrayList<RecyclerView.ViewHolder>()

    /** Same list as [mPendingAdditions]. */
    val addAnimations: ArrayList<RecyclerView.ViewHolder>
        get() = mPendingAdditions

    /** Sets [holder] up before its addition runs, e.g. made transparent. */
    open fun prepareAnimateAdd(holder: RecyclerView.ViewHolder) {}

    /**
     * animateRemove runs right away inside runPendingAnimations; animateAdd and animateChange may
     * run later, from a posted runner.
     */
    abstract fun animateAdd(holder: RecyclerView.ViewHolder)
    abstract fun animateRemove(holder: RecyclerView.ViewHolder)
    abstract fun animateChange(changeInfo: ChangeInfo)

    /** Puts [holder] back in its resting state when its animation is cut short. */
    open fun resetAnimation(holder: RecyclerView.ViewHolder) {}

    /**
     * Only runMoves uses this; the delay before additions is computed from moveDuration.
     */
    open fun getMoveDuration(holder: RecyclerView.ViewHolder): Long = moveDuration

    fun animateAddImpl(holder: RecyclerView.ViewHolder) = animateAdd(holder)

    fun animateChangeImpl(change: ChangeInfo) = animateChange(change)

    override fun animateDisappearance(
        viewHolder: RecyclerView.ViewHolder,
        preLayoutInfo: ItemHolderInfo,
        postLayoutInfo: ItemHolderInfo?
    ): Boolean {
        // An item that leaves the screen but still has a laid-out place elsewhere is animated as a
        // move, not faded as a removal.
        if (postLayoutInfo != null && (preLayoutInfo.left != postLayoutInfo.left || preLayoutInfo.top != postLayoutInfo.top)) {
            return queueMove(viewHolder, preLayoutInfo.left, preLayoutInfo.top, postLayoutInfo.left, postLayoutInfo.top)
        }
        // Clears what a cut-short animation left on the view before the removal is queued.
        resetAnimation(viewHolder)
        pendingRemovals.add(viewHolder)
        return true
    }

    override fun animateAppearance(
        viewHolder: RecyclerView.ViewHolder,
        preLayoutInfo: ItemHolderInfo?,
        postLayoutInfo: ItemHolderInfo
    ): Boolean {
        // An item that had a place before layout and now sits elsewhere is animated as a move into
        // that place.
        if (preLayoutInfo != null && (preLayoutInfo.left != postLayoutInfo.left || preLayoutInfo.top != postLayoutInfo.top)) {
            return queueMove(viewHolder, preLayoutInfo.left, preLayoutInfo.top, postLayoutInfo.left, postLayoutInfo.top)
        }
        resetAnimation(viewHolder)
        prepareAnimateAdd(viewHolder)
        pendingAdditions.add(viewHolder)
        return true
    }

    override fun animatePersistence(
        viewHolder: RecyclerView.ViewHolder,
        preLayoutInfo: ItemHolderInfo,
        postLayoutInfo: ItemHolderInfo
    ): Boolean {
        // When the item did not move, it is reported finished at once, and false tells
        // RecyclerView that nothing is pending for it.
        if (preLayoutInfo.left != postLayoutInfo.left || preLayoutInfo.top != postLayoutInfo.top) {
            return queueMove(viewHolder, preLayoutInfo.left, preLayoutInfo.top, postLayoutInfo.left, postLayoutInfo.top)
        }
        dispatchAnimationFinished(viewHolder)
        return false
    }

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder,
        preLayoutInfo: ItemHolderInfo,
        postLayoutInfo: ItemHolderInfo
    ): Boolean {
        // RecyclerView may pass the same holder for both sides; that case is handled as a plain
        // move or no animation.
        if (oldHolder === newHolder) {
            return animatePersistence(oldHolder, preLayoutInfo, postLayoutInfo)
        }
        // E.g. old top 100 and new top 300 give deltaY 200, so the new view is drawn at 100
        // (translationY -200) until its change animation runs.
        val deltaX = postLayoutInfo.left - preLayoutInfo.left
        val deltaY = postLayoutInfo.top - preLayoutInfo.top
        resetAnimation(oldHolder)
        resetAnimation(newHolder)
        // The new view starts where the old one was and fades in as it slides to its place.
        newHolder.itemView.translationX = -deltaX.toFloat()
        newHolder.itemView.translationY = -deltaY.toFloat()
        newHolder.itemView.alpha = 0f
        pendingChanges.add(
            ChangeInfo(oldHolder, newHolder, preLayoutInfo.left, preLayoutInfo.top, postLayoutInfo.left, postLayoutInfo.top)
        )
        return true
    }

    /**
     * The view is already laid out at (toX, toY); a negative translation draws it at its start
     * point until runMoves animates the translation to 0.
     */
    private fun queueMove(holder: RecyclerView.ViewHolder, fromX: Int, fromY: Int, toX: Int, toY: Int): Boolean {
        val view = holder.itemView
        // The start includes any translation left by an interrupted animation. E.g. fromY 100 with
        // translationY -20 gives startY 80; with toY 200, deltaY is 120 and translationY becomes
        // -120, so the view stays drawn at 80.
        val startX = fromX + view.translationX.toInt()
        val startY = fromY + view.translationY.toInt()
        // The translation is read before the reset, which may clear it.
        resetAnimation(holder)
        val deltaX = toX - startX
        val deltaY = toY - startY
        // With no net movement there is nothing to animate, so the holder is finished at once and
        // false is returned.
        if (deltaX == 0 && deltaY == 0) {
            dispatchAnimationFinished(holder)
            return false
        }
        if (deltaX != 0) view.translationX = -deltaX.toFloat()
        if (deltaY != 0) view.translationY = -deltaY.toFloat()
        pendingMoves.add(MoveInfo(holder, startX, startY, toX, toY))
        return true
    }

    override fun runPendingAnimations() {
        // Copying and then clearing leaves the pending list empty for the next layout pass before
        // any subclass code runs.
        val removals = ArrayList(pendingRemovals)
        pendingRemovals.clear()
        removals.forEach { animateRemove(it) }

        if (pendingMoves.isNotEmpty()) {
            val moves = ArrayList(pendingMoves)
            pendingMoves.clear()
            movesList.add(moves)
            val runner = Runnable { runMoves(moves) }
            // Moves wait for the removals (removeDuration) only when this pass had any; the view
            // is just the handle used to post the runner.
            postAfter(moves.first().holder.itemView, if (removals.isEmpty()) 0L else removeDuration, runner)
        }
        if (pendingChanges.isNotEmpty()) {
            val changes = ArrayList(pendingChanges)
            pendingChanges.clear()
            changesList.add(changes)
            val runner = Runnable {
                if (changesList.remove(changes)) {
                    changes.forEach { animateChangeImpl(it) }
                    changes.clear()
                }
            }
            // When both holders are null, postAfter runs the changes right away.
            val view = changes.first().oldHolder?.itemView ?: changes.first().newHolder?.itemView
            postAfter(view, if (removals.isEmpty()) 0L else removeDuration, runner)
        }
        if (pendingAdditions.isNotEmpty()) {
            val additions = ArrayList(pendingAdditions)
            pendingAdditions.clear()
            additionsList.add(additions)
            val runner = Runnable {
                if (additionsList.remove(additions)) {
                    additions.forEach {
                        animateAddImpl(it)
                        addAnimations.add(it)
                    }
                    additions.clear()
                }
            }
            // E.g. with removals, moves and changes at 120, 250 and 250 ms, additions start after
            // 120 + 250 = 370 ms. The checks on movesList and changesList also count batches from
            // earlier passes that have not run yet.
            val delay = (if (removals.isEmpty()) 0L else removeDuration) +
                maxOf(if (movesList.isEmpty()) 0L else moveDuration, if (changesList.isEmpty()) 0L else changeDuration)
            postAfter(additions.first().itemView, delay, runner)
        }
    }

    private fun runMoves(moves: ArrayList<MoveInfo>) {
        // A batch missing from movesList has already been ended by endAnimations.
        if (!movesList.remove(moves)) return
        for (move in moves) {
            val view = move.holder.itemView
            val deltaX = move.toX - move.fromX
            val deltaY = move.toY - move.fromY
            // Each ViewCompat.animate call works on the view's own property animator, so the
            // translations, duration and listener set below all belong to a single run.
            if (deltaX != 0) ViewCompat.animate(view).translationX(0f)
            if (deltaY != 0) ViewCompat.animate(view).translationY(0f)
            // Recorded before start so that isRunning stays true until MoveAnimationListener takes
            // the holder out.
            moveAnimations.add(move.holder)
            val animation = ViewCompat.animate(view)
            animation.setDuration(getMoveDuration(move.holder))
            animation.setListener(MoveAnimationListener(this, move.holder, deltaX, deltaY, animation))
            animation.start()
        }
        moves.clear()
    }

    private fun postAfter(view: View?, delay: Long, runner: Runnable) {
        // A null view or a zero delay runs the batch synchronously, inside runPendingAnimations.
        if (view == null || delay <= 0L) runner.run() else ViewCompat.postOnAnimationDelayed(view, runner, delay)
    }

    override fun endAnimation(item: RecyclerView.ViewHolder) {
        val view = item.itemView
        // Stops a move or fade running on the view's property animator before the view is put back
        // in its resting state.
        view.animate().cancel()
        if (pendingMoves.removeAll { it.holder === item }) {
            view.translationX = 0f
            view.translationY = 0f
            dispatchAnimationFinished(item)
        }
        if (pendingRemovals.remove(item) || pendingAdditions.remove(item)) {
            view.alpha = 1f
            dispatchAnimationFinished(item)
        }
        // Queued changes that involve this holder on either side are dropped.
        pendingChanges.removeAll { it.oldHolder === item || it.newHolder === item }
        resetAnimation(item)
        view.alpha = 1f
        view.translationX = 0f
        view.translationY = 0f
        mPendingAdditions.remove(item)
        mPendingRemovals.remove(item)
        mPendingChanges.remove(item)
        moveAnimations.remove(item)
        // Reports the end of everything only once no other holder is queued, batched or running.
        dispatchFinishedWhenDone()
    }

    override fun endAnimations() {
        // A LinkedHashSet ends each holder once, even when it appears in several lists.
        val holders = LinkedHashSet<RecyclerView.ViewHolder>()
        holders.addAll(pendingRemovals)
        holders.addAll(pendingAdditions)
        pendingMoves.forEach { holders.add(it.holder) }
        pendingChanges.forEach { c -> c.oldHolder?.let { holders.add(it) }; c.newHolder?.let { holders.add(it) } }
        movesList.forEach { batch -> batch.forEach { holders.add(it.holder) } }
        changesList.forEach { batch -> batch.forEach { c -> c.oldHolder?.let { holders.add(it) }; c.newHolder?.let { holders.add(it) } } }
        additionsList.forEach { holders.addAll(it) }
        holders.addAll(mPendingAdditions)
        holders.addAll(mPendingRemovals)
        holders.addAll(mPendingChanges)
        holders.addAll(moveAnimations)
        // Clearing the batches first turns any runner that is already posted into a no-op.
        movesList.clear()
        changesList.clear()
        additionsList.clear()
        holders.forEach { endAnimation(it) }
        dispatchAnimationsFinished()
    }

    /**
     * True while any holder is queued for this pass, waiting in a posted batch, or running.
     */
    override fun isRunning(): Boolean =
        pendingRemovals.isNotEmpty() || pendingAdditions.isNotEmpty() || pendingMoves.isNotEmpty() ||
            pendingChanges.isNotEmpty() || movesList.isNotEmpty() || changesList.isNotEmpty() ||
            additionsList.isNotEmpty() || mPendingAdditions.isNotEmpty() || mPendingRemovals.isNotEmpty() ||
            mPendingChanges.isNotEmpty() || moveAnimations.isNotEmpty()

    /** Tells the RecyclerView all animations are over once none is running. */
    fun dispatchFinishedWhenDone() {
        if (!isRunning) dispatchAnimationsFinished()
    }

    /** Ends the addition of [holder]: restores its alpha and reports it finished. */
    inner class AddEndListener(private val holder: RecyclerView.ViewHolder) : AnimatorListenerAdapter() {
        /**
         * Only restores alpha; Animator calls onAnimationEnd after a cancel, which does the
         * bookkeeping.
         */
        override fun onAnimationCancel(animation: Animator) {
            holder.itemView.alpha = 1f
        }

        override fun onAnimationEnd(animation: Animator) {
            // Detaches this listener from the view's property animator so that later animations of
            // a reused view do not trigger it.
            holder.itemView.animate().setListener(null)
            holder.itemView.alpha = 1f
            dispatchAnimationFinished(holder)
            mPendingAdditions.remove(holder)
            dispatchFinishedWhenDone()
        }
    }

    /** Ends the removal of [holder]: restores its alpha and reports it finished. */
    inner class RemoveEndListener(private val holder: RecyclerView.ViewHolder) : AnimatorListenerAdapter() {
        /**
         * Alpha is set back to 1 so the view does not come back invisible when it is reused.
         */
        override fun onAnimationEnd(animation: Animator) {
            holder.itemView.animate().setListener(null)
            holder.itemView.alpha = 1f
            dispatchAnimationFinished(holder)
            mPendingRemovals.remove(holder)
            dispatchFinishedWhenDone()
        }
    }
}
