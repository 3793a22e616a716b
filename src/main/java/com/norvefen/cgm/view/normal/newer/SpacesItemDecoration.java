/*
 * Adds a fixed gap below every RecyclerView item, in pixels, using the value passed to the
 * constructor.
 */
package com.norvefen.cgm.view.normal.newer;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    public int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the bottom offset is set, so items get no left, right or top spacing, and the last
        // item also gets the gap.
        outRect.bottom = space;
    }
}
