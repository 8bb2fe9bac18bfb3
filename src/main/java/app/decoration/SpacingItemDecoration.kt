package app.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Even spacing (4dp) around the items of a grid or list: the gaps between columns, between rows
 * and at the edges are all the same. The span count is the grid's own when it is a
 * GridLayoutManager, otherwise the one given (default 1: a list).
 */
class SpacingItemDecoration @JvmOverloads constructor(
    context: Context,
    private val spanCount: Int = 1
) : RecyclerView.ItemDecoration() {

    private val spacing: Int = (SPACING_DP * context.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val layoutManager = parent.layoutManager
        val spans: Int
        val column: Int
        if (layoutManager is GridLayoutManager) {
            spans = layoutManager.spanCount
            column = (view.layoutParams as GridLayoutManager.LayoutParams).spanIndex
        } else {
            spans = maxOf(spanCount, 1)
            column = position % spans
        }
        outRect.left = spacing - column * spacing / spans
        outRect.right = (column + 1) * spacing / spans
        if (position < spans) {
            outRect.top = spacing
        }
        outRect.bottom = spacing
    }

    companion object {
        private const val SPACING_DP = 4f
    }
}
