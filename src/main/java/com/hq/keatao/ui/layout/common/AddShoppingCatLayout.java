/*
 * Compound LinearLayout that inflates layout_add_shopping_cat into itself. Each of its three
 * constructors does this, so it can be built in code or from XML, and the context is kept in
 * mContext.
 */
package com.hq.keatao.ui.layout.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.hq.keatao.R;

/**
 * 加入购物车layout
 */
public class AddShoppingCatLayout extends LinearLayout {

	private Context mContext;
	public AddShoppingCatLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initVIew(context);
	}

	public AddShoppingCatLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initVIew(context);
	}

	public AddShoppingCatLayout(Context context) {
		super(context);
		mContext = context;
		initVIew(context);
	}

	private void initVIew(Context context){
		// Inflating with this as the root attaches the children to this layout and returns this
		// layout itself, which is why the LinearLayout cast succeeds.
		LinearLayout v =  (LinearLayout)LayoutInflater.from(context).inflate(R.layout.layout_add_shopping_cat,this);
		v.findViewById(R.id.add_shopping_cat_price);
		v.findViewById(R.id.add_shopping_cat_ok);
		v.findViewById(R.id.add_shopping_cat_price);
		v.findViewById(R.id.add_shopping_cat_price);
	}
}
