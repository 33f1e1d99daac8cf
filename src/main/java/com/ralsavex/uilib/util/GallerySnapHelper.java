/*
 * Snaps a horizontally scrolling RecyclerView so an item's left edge lines up with the padded
 * start. findSnapView picks the first visible item that is at least half shown, and
 * calculateDistanceToFinalSnap gives the pixel offset that aligns it. On a fling,
 * findTargetSnapPosition turns the velocity into a count of items to move, using the average child
 * width from computeDistancePerChild. One cached horizontal OrientationHelper serves all of these
 * methods.
 */
package com.ralsavex.uilib.util;

import android.graphics.PointF;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class GallerySnapHelper extends SnapHelper {
	/**
	 * Each PatchProxy.proxy call below checks this field; when isSupported is true, the method
	 * returns the patch's result instead of running its own code.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Cached by getHorizontalHelper and null until first used.
	 */
	@Nullable
	public OrientationHelper horizontalHelper;

	@Nullable
	@Override
	public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutManager, targetView}, this, changeQuickRedirect, false, 12761,
			new Class[]{RecyclerView.LayoutManager.class, View.class}, int[].class);
		if (result.isSupported) {
			return (int[]) result.result;
		}
		// Only the x offset is filled in and the y entry stays 0, so a snap never moves the list
		// vertically.
		int[] out = new int[2];
		if (layoutManager.canScrollHorizontally()) {
			out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager));
		}
		return out;
	}

	private int distanceToStart(@NonNull View targetView, OrientationHelper helper) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{targetView, helper}, this, changeQuickRedirect, false, 12762,
			new Class[]{View.class, OrientationHelper.class}, Integer.TYPE);
		if (result.isSupported) {
			return (Integer) result.result;
		}
		// The result is positive when the view lies past the start and negative when it is partly
		// scrolled off; for example, a start of 120 with 16 px padding gives a 104 px scroll.
		return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
	}

	@Nullable
	@Override
	public View findSnapView(RecyclerView.LayoutManager layoutManager) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutManager}, this, changeQuickRedirect, false, 12764,
			new Class[]{RecyclerView.LayoutManager.class}, View.class);
		if (result.isSupported) {
			return (View) result.result;
		}
		// A null result, such as when the last item is fully visible, means no snap and makes
		// findTargetSnapPosition return NO_POSITION.
		return findStartView(layoutManager, getHorizontalHelper(layoutManager));
	}

	@Override
	public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutManager, new Integer(velocityX), new Integer(velocityY)}, this, changeQuickRedirect, false, 12766,
			new Class[]{RecyclerView.LayoutManager.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
		if (result.isSupported) {
			return (Integer) result.result;
		}
		// Returning NO_POSITION makes the fling fall back to the default handling with no snap
		// target.
		if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
			return RecyclerView.NO_POSITION;
		}
		int itemCount = layoutManager.getItemCount();
		if (itemCount == 0) {
			return RecyclerView.NO_POSITION;
		}
		View snapView = findSnapView(layoutManager);
		if (snapView == null) {
			return RecyclerView.NO_POSITION;
		}
		int snapPos = layoutManager.getPosition(snapView);
		if (snapPos == RecyclerView.NO_POSITION) {
			return RecyclerView.NO_POSITION;
		}
		RecyclerView.SmoothScroller.ScrollVectorProvider vectorProvider =
			(RecyclerView.SmoothScroller.ScrollVectorProvider) layoutManager;
		// The vector toward the last item shows the layout direction: a negative x means positions
		// grow to the left, so the jump is flipped to stay in position order.
		PointF vectorForEnd = vectorProvider.computeScrollVectorForPosition(itemCount - 1);
		if (vectorForEnd == null) {
			return RecyclerView.NO_POSITION;
		}
		int hDeltaJump = 0;
		if (layoutManager.canScrollHorizontally()) {
			hDeltaJump = estimateNextPositionDiffForFling(
				layoutManager, getHorizontalHelper(layoutManager), velocityX, 0);
			if (vectorForEnd.x < 0) {
				hDeltaJump = -hDeltaJump;
			}
		}

		// A fling too short to move a whole item leaves no target.
		if (hDeltaJump == 0) {
			return RecyclerView.NO_POSITION;
		}
		// Clamped to the adapter range; for example, snapPos 3 with a jump of 4 over 5 items gives
		// 7, which is clamped to 4.
		int targetPos = snapPos + hDeltaJump;
		if (targetPos < 0) {
			targetPos = 0;
		}
		if (targetPos >= itemCount) {
			targetPos = itemCount - 1;
		}
		return targetPos;
	}

	/**
	 * Estimates how many positions a fling with the given velocity moves, based on the
	 * average width of the visible children.
	 */
	private int estimateNextPositionDiffForFling(RecyclerView.LayoutManager layoutManager,
	                                             OrientationHelper helper, int velocityX,
	                                             int velocityY) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutManager, helper, new Integer(velocityX),
				new Integer(velocityY)}, this, changeQuickRedirect, false, 12767,
			new Class[]{RecyclerView.LayoutManager.class, OrientationHelper.class, Integer.TYPE, Integer.TYPE},
			Integer.TYPE);
		if (result.isSupported) {
			return (Integer) result.result;
		}
		// calculateScrollDistance is SnapHelper's estimate of how far the fling would travel, as x
		// and y pixel distances.
		int[] distances = calculateScrollDistance(velocityX, velocityY);
		float distancePerChild = computeDistancePerChild(layoutManager, helper);
		if (distancePerChild <= 0) {
			return 0;
		}
		// The axis with the larger magnitude wins and ties go to y; the sign is kept, so backward
		// flings give negative jumps.
		int distance =
			Math.abs(distances[0]) > Math.abs(distances[1]) ? distances[0] : distances[1];
		// For example, a 900 px fling over 300 px children rounds to 3 positions, while 400 px
		// rounds to 1.
		return Math.round(distance / distancePerChild);
	}

	/**
	 * Returns the first visible child if at least half of it is shown, otherwise the next one;
	 * returns null when the last item is already completely visible.
	 *
	 * @param layoutManager The {@link RecyclerView.LayoutManager} associated with the attached
	 *                      {@link RecyclerView}.
	 * @param helper        The relevant {@link OrientationHelper} for the attached {@link RecyclerView}.
	 */
	@Nullable
	private View findStartView(RecyclerView.LayoutManager layoutManager,
	                           OrientationHelper helper) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutManager, helper}, this, changeQuickRedirect, false, 12765,
			new Class[]{RecyclerView.LayoutManager.class, OrientationHelper.class}, View.class);
		if (result.isSupported) {
			return (View) result.result;
		}
		// Any other layout manager gets no snap view.
		if (layoutManager instanceof LinearLayoutManager) {
			LinearLayoutManager lin = (LinearLayoutManager) layoutManager;
			int firstPos = lin.findFirstVisibleItemPosition();
			if (firstPos == RecyclerView.NO_POSITION) {
				return null;
			}
			// Once the last item is fully on screen there is nothing left to snap to, so the list
			// can rest at its end.
			if (lin.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
				return null;
			}
			View child = layoutManager.findViewByPosition(firstPos);
			// Half rule: a 200 px child whose end is at 120 shows at least 100 px, so it is
			// chosen; with its end at 80, the next position is returned instead, which is null if
			// that view is not laid out.
			if (helper.getDecoratedEnd(child) >= helper.getDecoratedMeasurement(child) / 2
				&& helper.getDecoratedEnd(child) > 0) {
				return child;
			} else {
				return layoutManager.findViewByPosition(firstPos + 1);
			}
		}
		return null;
	}

	@NonNull
	public final OrientationHelper getHorizontalHelper(
		@NonNull RecyclerView.LayoutManager layoutManager) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutManager}, this, changeQuickRedirect, false, 12763,
			new Class[]{RecyclerView.LayoutManager.class}, OrientationHelper.class);
		if (result.isSupported) {
			return (OrientationHelper) result.result;
		}
		// Rebuilt whenever a different layout manager is passed, so measurements never come from a
		// helper bound to an old one.
		if (horizontalHelper == null || horizontalHelper.getLayoutManager() != layoutManager) {
			horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
		}
		return horizontalHelper;
	}

	/**
	 * Average distance in pixels covered by one child, measured over the attached children.
	 *
	 * @param layoutManager    The {@link RecyclerView.LayoutManager} associated with the attached
	 *                         {@link RecyclerView}.
	 * @param helper           The relevant {@link OrientationHelper} for the attached
	 *                         {@link RecyclerView}.
	 */
	private float computeDistancePerChild(
		RecyclerView.LayoutManager layoutManager,
		OrientationHelper helper) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutManager, helper}, this, changeQuickRedirect, false, 12768,
			new Class[]{RecyclerView.LayoutManager.class, OrientationHelper.class}, Float.TYPE);
		if (result.isSupported) {
			return (Float) result.result;
		}
		View minPosView = null;
		View maxPosView = null;
		int minPos = Integer.MAX_VALUE;
		int maxPos = Integer.MIN_VALUE;
		int childCount = layoutManager.getChildCount();
		// Each early 1f return keeps the caller's division defined when no span can be measured.
		if (childCount == 0) {
			return 1f;
		}

		for (int i = 0; i < childCount; i++) {
			View child = layoutManager.getChildAt(i);
			final int pos = layoutManager.getPosition(child);
			// Children with no adapter position are skipped.
			if (pos == RecyclerView.NO_POSITION) {
				continue;
			}
			if (pos < minPos) {
				minPos = pos;
				minPosView = child;
			}
			if (pos > maxPos) {
				maxPos = pos;
				maxPosView = child;
			}
		}
		if (minPosView == null || maxPosView == null) {
			return 1f;
		}
		// Taking the min and max over both views covers layouts where the lowest position sits on
		// the right.
		int start = Math.min(helper.getDecoratedStart(minPosView),
			helper.getDecoratedStart(maxPosView));
		int end = Math.max(helper.getDecoratedEnd(minPosView),
			helper.getDecoratedEnd(maxPosView));
		int distance = end - start;
		if (distance == 0) {
			return 1f;
		}
		// The span is divided by the number of positions it covers; for example, positions 4 to 6
		// spanning 0 to 900 px give 300 px per child.
		return 1f * distance / ((maxPos - minPos) + 1);
	}
}
