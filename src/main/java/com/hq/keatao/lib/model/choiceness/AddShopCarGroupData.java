/*
 * Ties an Android RadioGroup to its position index and the GoodsAttributes entry it stands for, so
 * a selected group can be mapped back to its attribute. Holding the view keeps it reachable for as
 * long as this object lives.
 */
package com.hq.keatao.lib.model.choiceness;

import android.widget.RadioGroup;

import com.hq.keatao.lib.model.shopcar.GoodsAttributes;

public class AddShopCarGroupData {
	private int index;
	private RadioGroup radioGroup;
	private GoodsAttributes attr;

	/**
	 * Leaves index at 0 and both references null until the setters are called.
	 */
	public AddShopCarGroupData() {
		super();
	}

	/**
	 * The parameter named key is what gets stored in attr.
	 */
	public AddShopCarGroupData(int index, RadioGroup radioGroup,
			GoodsAttributes key) {
		super();
		this.index = index;
		this.radioGroup = radioGroup;
		this.attr = key;
	}

	@Override
	public String toString() {
		return "AddShopCarGroupData [index=" + index + ", radioGroup="
				+ radioGroup + ", attr=" + attr + "]";
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public RadioGroup getRadioGroup() {
		return radioGroup;
	}

	public void setRadioGroup(RadioGroup radioGroup) {
		this.radioGroup = radioGroup;
	}

	public GoodsAttributes getAttr() {
		return attr;
	}

	public void setAttr(GoodsAttributes attr) {
		this.attr = attr;
	}

}
