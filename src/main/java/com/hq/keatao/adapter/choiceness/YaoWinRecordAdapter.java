/*
 * Adapter for a cover-flow carousel of won prizes. Each item is a fixed 170 by 240 dp card showing
 * the prize image under a balloon, and the balloon's color cycles through blue, green and red by
 * position. setList replaces the backing list, which starts empty so the carousel has no items
 * until data arrives.
 */
package com.hq.keatao.adapter.choiceness;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import at.technikum.mti.fancycoverflow.FancyCoverFlow;
import at.technikum.mti.fancycoverflow.FancyCoverFlowAdapter;

import com.hq.keatao.R;
import com.hq.keatao.common.Config;
import com.hq.keatao.lib.model.choiceness.YaoMyPrize;
import com.hq.keatao.ui.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 此页面为摇美物中奖记录适配器(转盘)
 */
@SuppressLint("InflateParams")
public class YaoWinRecordAdapter extends FancyCoverFlowAdapter {

	/**
	 * Starts as an empty list so getCount returns 0 before setList is called.
	 */
	private List<YaoMyPrize> mList = new ArrayList<YaoMyPrize>();
	private Context mContext;

	public YaoWinRecordAdapter(Context context) {

		mContext = context;
	}

	/** 设置显示数据源 */
	public void setList(List<YaoMyPrize> list) {
		this.mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int i) {
		return mList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getCoverFlowItem(int position, View v, ViewGroup viewGroup) {

		Holder holder = null;

		if (v == null) {

			v = LayoutInflater.from(mContext).inflate(R.layout.item_yao_win_record, null);
			holder = new Holder(v);
			// The card size is set once, when the view is inflated, and converted from dp to
			// pixels for the current screen.
			holder.container.setLayoutParams(new FancyCoverFlow.LayoutParams(UIUtils.dipToPixels(mContext, 170), UIUtils.dipToPixels(mContext, 240)));
			v.setTag(holder);
		} else {
			holder = (Holder) v.getTag();
		}

		YaoMyPrize info = (YaoMyPrize) getItem(position);

		// The balloon color repeats every three items: 0 is blue, 1 is green and 2 is red. For
		// example, position 4 gives 4 % 3 = 1, which is green.
		int p = position % 3;

		if (p == 0) {

			holder.ballonImg.setImageBitmap(UIUtils.drawbleToBitmap(mContext, R.drawable.yao_record_ballon_img_blue));

		} else if (p == 1) {

			holder.ballonImg.setImageBitmap(UIUtils.drawbleToBitmap(mContext, R.drawable.yao_record_ballon_img_green));

		} else if (p == 2) {

			holder.ballonImg.setImageBitmap(UIUtils.drawbleToBitmap(mContext, R.drawable.yao_record_ballon_img_red));
		}

		Config.configImageLoader.DisplayImage(info.getImage(), holder.prizeImg);

		return holder.container;
	}

	class Holder {

		LinearLayout container;
		ImageView ballonImg; // 气球
		ImageView prizeImg; // 奖品图

		Holder(View v) {

			container = (LinearLayout) v.findViewById(R.id.item_yao_win_record_layout);
			ballonImg = (ImageView) v.findViewById(R.id.item_yao_win_record_ballon_img);
			prizeImg = (ImageView) v.findViewById(R.id.item_yao_win_record_prize_img);
		}
	}
}
