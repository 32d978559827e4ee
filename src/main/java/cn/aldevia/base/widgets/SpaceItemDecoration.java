/*
 * Computes the spacing RecyclerView leaves around each item, for grid and linear layout managers.
 * In a grid, `space` is split between neighbouring cells in proportion to the cell's row and
 * column, so each inner gap adds up to about `space` while outer edges get less. A linear list
 * uses a similar split along its orientation, and `elevation` is added on every side of every
 * item. Four private helpers classify a position as being in the first or last row or column. They
 * handle grid, staggered-grid and linear managers in either orientation.
 */
package cn.aldevia.base.widgets;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
	
	/**
	 * Total gap to share between two neighbouring items along each axis; it is divided by integer
	 * arithmetic, so remainders are dropped.
	 */
	private int space;
	/**
	 * Base margin added to all four sides of every item, on top of its share of space.
	 */
	private int elevation;

	public SpaceItemDecoration(int space, int elevation) {
		this.space = space;
		this.elevation = elevation;
	}

	/**
	 * 按item所在位置为网格和线性布局分配间距，elevation 作为每个item四周的基础边距
	 */
	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// GridLayoutManager is checked first because it extends LinearLayoutManager, so the linear
		// branch would otherwise also match grids.
		if (parent.getLayoutManager() instanceof GridLayoutManager){
			GridLayoutManager mGridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
			//获取列数
			int spanCount = mGridLayoutManager.getSpanCount();
			//获取行数
			int rowCount = (mGridLayoutManager.getItemCount() - 1) / spanCount + 1;
			// Row and column are derived only from this adapter position and the span count.
			int pos = parent.getChildAdapterPosition(view);
			//列号和行号从1开始,pos为下标,从0开始
			int column = (pos % spanCount) + 1;
			// Rows and columns are numbered from 1, so position 4 with 3 spans is row 2, column 2.
			int row = (pos / spanCount) + 1;
			// With space 30 and 3 rows: row 1 gets top 0 and bottom 20, row 2 gets 10 and 10, row
			// 3 gets 20 and 0, each plus elevation. Each inner gap therefore totals 30 plus two
			// elevations.
			outRect.top = space * (row - 1) / rowCount + elevation;
			outRect.bottom = space * (rowCount - row) / rowCount + elevation;
			// With space 30 and 3 columns: left/right are 0/20, 10/10 and 20/0 for columns 1 to 3,
			// each plus elevation.
			outRect.left = space * (column - 1) / spanCount + elevation;
			outRect.right = space * (spanCount - column) / spanCount + elevation;
		} else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
			LinearLayoutManager layMgr = (LinearLayoutManager) parent.getLayoutManager();
			// count is the adapter item count, used as the divisor for every item's share.
			int count = layMgr.getItemCount();
			int pos = parent.getChildAdapterPosition(view);
			int orientation = layMgr.getOrientation();
			if (orientation == OrientationHelper.VERTICAL) {
				outRect.left = elevation;
				outRect.right = elevation;
				// With count 4 and space 30, tops are 0, e, 7+e, 15+e and bottoms are 30+e, 22+e,
				// 15+e, 7+e for positions 0 to 3, where e is elevation. Position 0 gets no top
				// margin at all.
				outRect.top = pos == 0 ? 0 : space * (pos - 1) / count + elevation;
				outRect.bottom = space * (count - pos) / count + elevation;
			} else {
				// Horizontal lists apply the vertical formula to left and right, and the cross
				// axis gets elevation only.
				outRect.left = pos == 0 ? 0 : space * (pos - 1) / count + elevation;
				outRect.right = space * (count - pos) / count + elevation;
				outRect.top = elevation;
				outRect.bottom = elevation;
			}
		}
	}
	
	/**
	 * Reports whether pos lies in the first row. In a vertical grid that is the first spanCount
	 * positions. In a horizontal grid items fill columns top to bottom, so first-row items are
	 * those with pos divisible by spanCount.
	 */
	private boolean isFirstRaw(RecyclerView parent, int pos, int spanCount){
		RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
		boolean isFirstRow = false;
		if (layoutManager instanceof GridLayoutManager || layoutManager instanceof StaggeredGridLayoutManager){
			int orientation = (layoutManager instanceof GridLayoutManager) ? ((GridLayoutManager) layoutManager).getOrientation() : ((StaggeredGridLayoutManager) layoutManager).getOrientation();
			if (orientation == OrientationHelper.VERTICAL){
				if (pos < spanCount){
					isFirstRow = true;
				}
			}else{
				if(pos % spanCount == 0){
					isFirstRow = true;
				}
			}
		}else if (layoutManager instanceof LinearLayoutManager){
			int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
			if (orientation == OrientationHelper.VERTICAL){
				if (pos == 0){
					isFirstRow = true;
				}
			}else{
				// A horizontal linear list has a single row, so every item is in it.
				isFirstRow = true;
			}
		}
		return isFirstRow;
	}

	/**
	 * Mirror of isFirstRaw with the axes swapped: in a vertical grid pos % spanCount == 0 marks
	 * column 1, and a vertical linear list has only one column.
	 */
	private boolean isFirstColumn(RecyclerView parent, int pos, int spanCount) {
		RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
		boolean isFirstColumn = false;
		if (layoutManager instanceof GridLayoutManager || layoutManager instanceof StaggeredGridLayoutManager) {
			int orientation = (layoutManager instanceof GridLayoutManager) ? ((GridLayoutManager) layoutManager).getOrientation() : ((StaggeredGridLayoutManager) layoutManager).getOrientation();
			if (orientation == OrientationHelper.VERTICAL) {
				if (pos % spanCount == 0) {//如果是第一列的话
					isFirstColumn = true;
				}
			} else {
				if (pos < spanCount) {
					isFirstColumn = true;
				}
			}
		} else if (layoutManager instanceof LinearLayoutManager) {
			int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
			if (orientation == OrientationHelper.VERTICAL) {
				isFirstColumn = true;
			} else {
				if (pos == 0) {
					isFirstColumn = true;
				}
			}
		}
		return isFirstColumn;
	}

	/**
	 * Reports whether pos lies in the last column. For a horizontal grid with 7 items and 3 spans,
	 * 7 is not a multiple of 3, so the last column starts at 7 / 3 * 3 = 6 and only position 6
	 * qualifies.
	 */
	private boolean isLastColum(RecyclerView parent, int pos, int spanCount,int childCount) {
		RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
		boolean isLastColumn = false;
		if (layoutManager instanceof GridLayoutManager || layoutManager instanceof StaggeredGridLayoutManager) {
			int orientation = (layoutManager instanceof GridLayoutManager) ? ((GridLayoutManager) layoutManager).getOrientation() : ((StaggeredGridLayoutManager) layoutManager).getOrientation();
			if (orientation == OrientationHelper.VERTICAL) {
				if ((pos + 1) % spanCount == 0) {//如果是最后一列的话
					isLastColumn = true;
				}
			} else {
				if (childCount % spanCount  == 0){//如果是spanCount的整数倍，那么最后一行的起始位置是childCount - spanCount
					if (pos >= childCount - spanCount){
						isLastColumn = true;
					}
				}else{//如果不是spanCount的整数倍，那么最后一行的起始位置是childCount/spanCount*spanCount
					if (pos >= childCount / spanCount * spanCount){
						isLastColumn = true;
					}
				}
			}
		} else if (layoutManager instanceof LinearLayoutManager) {
			int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
			if (orientation == OrientationHelper.VERTICAL) {
				isLastColumn = true;
			} else {
				if (pos == childCount - 1) {
					isLastColumn = true;
				}
			}
		}
		return isLastColumn;
	}

	/**
	 * Mirror of isLastColum for rows. A vertical grid uses the same start-of-last-line arithmetic,
	 * and in a horizontal grid every (pos + 1) % spanCount == 0 item is the bottom of its column.
	 */
	private boolean isLastRaw(RecyclerView parent, int pos, int spanCount,int childCount) {
		RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
		boolean isLastRow = false;
		if (layoutManager instanceof GridLayoutManager || layoutManager instanceof StaggeredGridLayoutManager) {
			int orientation = (layoutManager instanceof GridLayoutManager) ? ((GridLayoutManager) layoutManager).getOrientation() : ((StaggeredGridLayoutManager) layoutManager).getOrientation();
			if (orientation == OrientationHelper.VERTICAL) {
				if (childCount % spanCount  == 0){//如果是spanCount的整数倍，那么最后一行的起始位置是childCount - spanCount
					if (pos >= childCount - spanCount){
						isLastRow = true;
					}
				}else{//如果不是spanCount的整数倍，那么最后一行的起始位置是childCount/spanCount*spanCount
					if (pos >= childCount / spanCount * spanCount){
						isLastRow = true;
					}
				}
			} else {
				if ((pos + 1) % spanCount == 0) {//如果是最后一行的话
					isLastRow = true;
				}
			}
		} else if (layoutManager instanceof LinearLayoutManager) {
			int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
			if (orientation == OrientationHelper.VERTICAL) {
				if (pos == childCount - 1) {
					isLastRow = true;
				}
			} else {
				isLastRow = true;
			}
		}
		return isLastRow;
	}
}
