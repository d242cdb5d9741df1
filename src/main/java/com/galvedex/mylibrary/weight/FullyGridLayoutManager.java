/*
 * Grid layout manager for a grid placed inside a scrolling page. GridLayoutManager measures
 * itself automatically, so a wrap_content RecyclerView takes the full height of its rows.
 */
package com.galvedex.mylibrary.weight;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
