/*
 * Callback base class whose deal method, taking an id and varargs, does nothing unless overridden.
 */
package com.hq.keatao.callback;

public abstract class BackCall {
	
	public int whichId;
	public BackCall() {
	}

	public void deal(int whichId,Object...obj) {
		
	}
}
