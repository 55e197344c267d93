/*
 * Keeps a SnackAwareView at the bottom of a CoordinatorLayout and switches it between flush and
 * inset positions as scrolling content moves toward it. b records the child and attaches one
 * shared ScrollListener to a RecyclerView or NestedScrollView. Each scroll event, and each layout
 * of the child, runs d. d compares the screen bottom of the parent with the bottom of the lowest
 * content view, updates flushWithBottom, starts the transition and rewrites the layout params
 * through applyLayoutParams. Margins come from resources, then from XML, and loadDimensions must
 * finish before any stored layout params are applied.
 */
package com.melsanor.apputils.appcompat.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import dimens.dimensionPixels
import res.Styleables
import threads.MainThread
import threads.Threads
import transition.BaseTransition
import transition.CombinedTransition
import transition.TransitionCallback
import transition.TransitionRunner
import views.requestLayoutSafely

/**
 * A [CoordinatorLayout.Behavior] that pins a [SnackAwareView] to the bottom of its parent and
 * switches between full width and inset margins depending on how close the scrolling content
 * comes to it.
 *
 * @param V The type of [View] to manage. Must be both a [View] and a [SnackAwareView].
 */
@SuppressLint("SupportAnnotationUsage")
open class FloatingSnackButtonBehavior<V> @Throws(ClassNotFoundException::class) constructor() :
    CoordinatorLayout.Behavior<V>() where V : View, V : SnackAwareView {

    /**
     * Construction fails with its own ClassNotFoundException message when RecyclerView cannot be
     * loaded, because the listener, the fold in d and the transition filters all refer to it.
     */
    init {
        try {
            Class.forName("androidx.recyclerview.widget.RecyclerView")
        } catch (e: ClassNotFoundException) {
            throw ClassNotFoundException("RecyclerView must be on the runtime classpath to use this behavior")
        }
    }

    /**
     * Built on the first read of transition and reused afterward, so every later read gets the
     * same instance.
     */
    private var transitionSet: CombinedTransition? = null
    /**
     * Set in b; ScrollListener dereferences it with !!, so scroll events need b to have run first.
     */
    private var snackView: V? = null
    private var dimensionsLoaded = false
    /**
     * Holds params that arrive before the dimensions are loaded, so loadDimensions can apply them
     * once the margins are known.
     */
    private var lastLayoutParams: CoordinatorLayout.LayoutParams? = null
    private val scrollListener = ScrollListener()
    private val screenLocation = IntArray(2)

    /**
     * Starts true, so the first applied params use zero margins; d changes it only when the
     * computed state differs.
     */
    var flushWithBottom = true
    var marginBottom = 0
    var marginStart = 0
    var marginEnd = 0
    /**
     * The largest gap in pixels, between the content bottom and the child's inset top, that still
     * counts as flush.
     */
    var gapThreshold = 0

    /** Construct the object from XML bindings.  */
    @Throws(ClassNotFoundException::class)
    constructor(context: Context, attrs: AttributeSet) : this() {
        // Resource defaults are loaded first and set dimensionsLoaded, so the XML values read next
        // are not overwritten when b later calls loadDimensions.
        loadDimensions(context!!)
        val a = context!!.obtainStyledAttributes(attrs!!, Styleables.floatingSnackButtonBehavior, 0, 0)
        // The styleable indices are 0 bottom, 2 start, 1 end, 4 threshold and 3 duration, and each
        // one falls back to the value loadDimensions just set.
        marginBottom = a!!.getDimensionPixelOffset(0, marginBottom)
        snackView?.requestLayoutSafely()
        marginStart = a!!.getDimensionPixelOffset(2, marginStart)
        snackView?.requestLayoutSafely()
        marginEnd = a!!.getDimensionPixelOffset(1, marginEnd)
        snackView?.requestLayoutSafely()
        gapThreshold = a!!.getDimensionPixelOffset(4, gapThreshold)
        // Reading transition here creates the shared CombinedTransition with its 100 ms default,
        // which the XML integer then replaces.
        transition.duration = a!!.getInt(3, transition.duration.toInt()).toLong()
        a!!.recycle()
    }

    /**
     * The child is notified only when it differs from the stored one. Returns true only for a
     * RecyclerView or NestedScrollView target, so other views are ignored.
     */
    override fun b(parent: CoordinatorLayout, child: V, directTargetChild: View): Boolean {
        val context = parent.context
        loadDimensions(context)
        if (snackView !== child) {
            snackView = child
            child.onSnackPositionChanged()
        }
        when (directTargetChild) {
            is RecyclerView -> {
                // scrollListener is removed from G0 before h receives it, so repeated calls for
                // the same RecyclerView do not stack copies.
                directTargetChild.G0?.remove(scrollListener)
                directTargetChild.h(scrollListener)
                return true
            }
            is NestedScrollView -> {
                directTargetChild.setOnScrollChangeListener(scrollListener)
                return true
            }
        }
        return false
    }

    /**
     * If the dimensions are not loaded yet, the params are only stored, and loadDimensions applies
     * them later.
     */
    override fun onAttachedToLayoutParams(layoutParams: CoordinatorLayout.LayoutParams) {
        lastLayoutParams = layoutParams
        if (dimensionsLoaded) {
            applyLayoutParams(layoutParams)
        }
    }

    /**
     * Returns false on every path and works by side effect: it updates flushWithBottom, starts the
     * transition and rewrites the child's params.
     */
    override fun d(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        // To avoid going into a loop during a layout pass, we post a Runnable that moves it
        // outside the current layout pass.
        if (child.isInLayout) {
            val rerun = Runnable { this.d(parent, child, dependency) }
            // The post needs the main thread. Off it, the failure is reported through
            // Threads.reporter and the call throws rather than posting.
            if (!MainThread.isCurrent()) {
                Threads.reporter.fail("You must call this method on the main thread")
                throw NullPointerException()
            }
            // A zero delay still queues the rerun after the current message, so the child's layout
            // pass has ended before it runs.
            Threads.mainHandler.postDelayed(rerun, 0L)
            return false
        }

        parent.getLocationOnScreen(screenLocation)

        val recyclerOrScrollingPart: View?
        val screenBottom: Int
        val contentBottom: Int
        // Every branch sets screenBottom to the parent's bottom edge on screen and contentBottom
        // to the screen bottom of the lowest content view.
        when (dependency) {
            is RecyclerView -> {
                // Get the bottom-most child.
                recyclerOrScrollingPart = dependency.children.fold<View, View?>(null) { max, child ->
                    when {
                        // Only a strictly larger bottom replaces max, so ties keep the earlier
                        // child: for bottoms 300, 500 and 500, the second child wins.
                        max == null -> child
                        child.bottom > max.bottom -> child
                        else -> max
                    }
                }

                parent.getLocationOnScreen(screenLocation)
                screenBottom = screenLocation[1] + parent.height

                if (recyclerOrScrollingPart != null) {
                    recyclerOrScrollingPart.getLocationOnScreen(screenLocation)
                    contentBottom = screenLocation[1] + recyclerOrScrollingPart.height
                } else {
                    // With no children, contentBottom falls back to the parent's top edge, which
                    // makes the gap as large as possible.
                    contentBottom = screenBottom - parent.height
                }
            }
            is NestedScrollView -> {
                // The first child of the NestedScrollView is used. If it is a non-empty ViewGroup,
                // its lowest child is measured; otherwise the child itself is measured, or none at
                // all.
                val topChild = if (dependency.childCount == 0) null else dependency.getChildAt(0)
                if (topChild is ViewGroup && topChild.childCount != 0) {
                    // We only need to check the top Layout.
                    recyclerOrScrollingPart = topChild.children.fold<View, View?>(null) { max, child ->
                        when {
                            max == null -> child
                            child.bottom > max.bottom -> child
                            else -> max
                        }
                    }
                } else {
                    recyclerOrScrollingPart = topChild
                }

                parent.getLocationOnScreen(screenLocation)
                screenBottom = screenLocation[1] + parent.height

                if (recyclerOrScrollingPart != null) {
                    recyclerOrScrollingPart.getLocationOnScreen(screenLocation)
                    contentBottom = screenLocation[1] + recyclerOrScrollingPart.height
                } else {
                    contentBottom = screenBottom - parent.height
                }
            }
            else -> {
                // Any other dependency: the content ends at the top of the parent.
                recyclerOrScrollingPart = null

                parent!!.getLocationOnScreen(screenLocation)
                screenBottom = screenLocation[1] + parent!!.height

                // This equals the parent's top on screen, so the gap is parent.height -
                // child.height - marginBottom.
                contentBottom = screenBottom - parent!!.height
            }
        }

        // Flush with the bottom once the gap between the content and the child is at most
        // gapThreshold.
        val shouldBeFlush = screenBottom - child.height - marginBottom - contentBottom <= gapThreshold
        // With screenBottom 2000, a child height of 150, a marginBottom of 16, a contentBottom of
        // 1800 and a threshold of 48, the gap is 34, so the child becomes flush; with a
        // contentBottom of 1700 the gap is 134, so it stays inset. An unchanged state returns
        // early, so scrolling does not restart the transition.
        if (flushWithBottom == shouldBeFlush) {
            return false
        }

        // This must be set before applyLayoutParams, which reads it to choose the margins.
        flushWithBottom = shouldBeFlush

        // Animate the change across the parent.
        TransitionRunner.beginDelayed(parent, transition)

        var layoutParams = child.layoutParams as CoordinatorLayout.LayoutParams

        // The child is notified at once only when it moves to the inset position; the transition
        // listener notifies it in both directions.
        if (!flushWithBottom) {
            child.onSnackPositionChanged()
        }

        applyLayoutParams(layoutParams)

        return false
    }

    /**
     * Removes scrollListener from a RecyclerView's G0, or clears a NestedScrollView's listener
     * whatever that listener was.
     */
    override fun e(parent: CoordinatorLayout, child: V, dependency: View) {
        (dependency as? RecyclerView)?.G0?.remove(scrollListener)
        (dependency as? NestedScrollView)?.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
    }

    /**
     * Clearing the field stops loadDimensions from writing into params that belong to a detached
     * view.
     */
    override fun onDetachedFromLayoutParams() {
        lastLayoutParams = null
    }

    /**
     * Runs d for each view that parent.e returns and returns false, so CoordinatorLayout still
     * lays out the child itself.
     */
    override fun onLayoutChild(
        parent: CoordinatorLayout,
        child: V,
        layoutDirection: Int
    ): Boolean {
        val dependencies = parent.e(child)
        dependencies.forEach { dependency -> d(parent, child, dependency) }
        return false
    }

    /**
     * The default duration is 100 ms. The listener tells the current snackView about each
     * transition, and the instance is stored in transitionSet on first access.
     */
    private val transition: BaseTransition
        get() = transitionSet ?: CombinedTransition().apply {
            duration = 100L
            filterClass(RecyclerView::class.java)
            filterClass(ListView::class.java)
            filterClass(NestedScrollView::class.java)
            addListener(object : TransitionCallback {
                override fun onTransition(transition: BaseTransition) {
                    snackView?.onSnackPositionChanged()
                }
            })
            transitionSet = this
        }

    /**
     * Runs once per behavior. The guard keeps calls from b from overwriting values that were set
     * from XML, and any params stored earlier are applied once the margins exist.
     */
    private fun loadDimensions(context: Context) {
        if (dimensionsLoaded) return

        marginBottom = context.resources.dimensionPixels()
        snackView?.requestLayoutSafely()

        marginStart = context.resources.dimensionPixels()
        snackView?.requestLayoutSafely()

        marginEnd = context.resources.dimensionPixels()
        snackView?.requestLayoutSafely()

        gapThreshold = context.resources.dimensionPixels()

        dimensionsLoaded = true
        lastLayoutParams?.let { applyLayoutParams(it) }
    }

    /**
     * Always sets c to Gravity.BOTTOM and the width to MATCH_PARENT (-1). A flush child gets zero
     * side and bottom margins; an inset child gets the configured margins.
     */
    private fun applyLayoutParams(layoutParams: CoordinatorLayout.LayoutParams) {
        layoutParams.c = Gravity.BOTTOM
        layoutParams.width = -1

        if (flushWithBottom) {
            layoutParams.marginStart = 0
            layoutParams.marginEnd = 0
            layoutParams.bottomMargin = 0
        } else {
            layoutParams.marginStart = marginStart
            layoutParams.marginEnd = marginEnd
            layoutParams.bottomMargin = marginBottom
        }

        // Force resolve layout direction.
        layoutParams.resolveLayoutDirection(layoutParams.layoutDirection)

        // Has no effect until b has stored a child.
        snackView?.requestLayoutSafely()
    }

    /**
     * Both kinds of scroll event go to d with the scrolled view's parent cast to
     * CoordinatorLayout, so that view must be a direct child of one.
     */
    private inner class ScrollListener : RecyclerView.OnScrollListener(), NestedScrollView.OnScrollChangeListener {
        override fun a(v: NestedScrollView, scrollY: Int) {
            d(v.parent as CoordinatorLayout, snackView!!, v)
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            d(recyclerView.parent as CoordinatorLayout, snackView!!, recyclerView)
        }
    }
}
