/*
 * RecyclerView subclass that, when built with only a Context, stores that context and the screen
 * size from AppUtils. The AttributeSet constructors used for XML inflation leave both fields null.
 */
package com.brabevik.ireader;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.brabevik.util.AppUtils;

public class CustomRecyclerView extends RecyclerView {
	Context context;
	public CustomRecyclerView(Context context) {
		super(context);
		this.context = context;
		size = AppUtils.getScreenSize(context);
	}
	
	int[] size;
	
	public CustomRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	
	public CustomRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
