/*
 * Inflates the application guide layout into this RelativeLayout. When a listener is given, it is
 * attached to the guide_application view; with null, that view gets no click handler.
 */
package com.hq.keatao.ui.widgets;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.hq.keatao.R;

/**
 * 应用引导view
 */
@SuppressLint("ViewConstructor")
public class ApplicationGuideView extends RelativeLayout {

	public ApplicationGuideView(Activity context, View.OnClickListener listener) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.layout_guide_application_view, this);
		if(listener!=null)
		{
			findViewById(R.id.guide_application).setOnClickListener(listener);
		}
	}

}
