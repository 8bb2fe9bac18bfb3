/*
 * Requests further pages for a RecyclerView as it scrolls. Each onScrolled call compares the last
 * visible position with the adapter item count and calls onLoadMore with the next page number once
 * the end is within visibleThreshold items. The loading flag and previousTotalItemCount carry
 * state between callbacks, so one request is made per growth of the item count, and a shrinking
 * count restarts paging from page 0.
 */
package app.ui;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    /**
     * For grids, the 5 is multiplied by layoutManager.getSpanCount(), so the threshold counts in rows.
     */
    private int visibleThreshold = 5;
    private int currentPage = 0;
    private int previousTotalItemCount = 0;
    /**
     * Starts true, so nothing is requested until a first non-empty count has been seen.
     */
    private boolean loading = true;
    private final int startingPageIndex = 0;
    final RecyclerView.LayoutManager layoutManager;

    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public EndlessScrollListener(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        this.visibleThreshold = this.visibleThreshold * layoutManager.getSpanCount();
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int lastVisibleItemPosition;
        int totalItemCount = this.layoutManager.getItemCount();

        if (layoutManager instanceof StaggeredGridLayoutManager) {
            lastVisibleItemPosition = findMax(((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null));
        } else if (layoutManager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else {
            lastVisibleItemPosition = 0;
        }
        // A smaller count means the list was replaced, so page numbering restarts; for an empty
        // list loading is set so the next growth is awaited.
        if (totalItemCount < this.previousTotalItemCount) {
            this.currentPage = this.startingPageIndex;
            this.previousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }
        if (this.loading && totalItemCount > this.previousTotalItemCount) {
            this.loading = false;
            this.previousTotalItemCount = totalItemCount;
        }
        // Example with a 3-span grid (threshold 15): 20 items and last visible position 6 give 6 +
        // 15 > 20, so page 1 is requested.
        if (!this.loading && lastVisibleItemPosition + this.visibleThreshold > totalItemCount) {
            this.currentPage++;
            onLoadMore(this.currentPage, totalItemCount, view);
            this.loading = true;
        }
    }

    public int findMax(int[] lastPositions) {
        // Returns 0 for an empty array; staggered layouts report one last position per span, and
        // the largest is used.
        int max = 0;
        for (int i = 0; i < lastPositions.length; i++) {
            if (i == 0) {
                max = lastPositions[i];
            } else if (lastPositions[i] > max) {
                max = lastPositions[i];
            }
        }
        return max;
    }
}
