/*
 * Gives every RecyclerView item except the last a right-side gap of mSize dp, converted to pixels
 * on each call; while the list has no adapter, nothing is added.
 */
package com.free.music.downloader.mp3.player.app.pro.util;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalDivider extends RecyclerView.ItemDecoration {
	private final float mSize;

	public HorizontalDivider(float size) {
		mSize = size;
	}

	@Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		final RecyclerView.Adapter adapter = parent.getAdapter();
		if (adapter == null)
			return;
		// With a size of 8 at density 2.0, the gap is 16 px.
		if (parent.getChildAdapterPosition(view) != adapter.getItemCount() - 1)
			outRect.right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mSize, parent
				.getResources().getDisplayMetrics());
	}
}
