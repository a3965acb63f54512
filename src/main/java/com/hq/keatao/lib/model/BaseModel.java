/*
 * Abstract generic base whose subclasses inherit a package-private typed field and a public
 * SlideView.
 */
package com.hq.keatao.lib.model;

import com.hq.keatao.ui.widgets.SlideView;

public abstract class BaseModel<T> {

	T T;

	public SlideView slideView;

}
