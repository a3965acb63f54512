/*
 * Callback receiving an ObservableScrollView together with its new and previous x/y scroll
 * offsets.
 */
package com.hq.keatao.ui.widgets;

public interface ScrollViewListener { 
       
    void onScrollChanged(ObservableScrollView scrollView,  
            int x, int y, int oldx, int oldy);  
   
}
