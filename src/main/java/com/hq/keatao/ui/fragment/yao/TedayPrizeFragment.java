/*
 * Inflates the today-prize layout once, keeps its root view across onCreateView calls, and
 * detaches it from any old parent before returning it again. After the activity is created,
 * initView finds the container, prize image, button and count text views in that root and stores
 * them in fields. It also registers the fragment as the button's click listener.
 */
package com.hq.keatao.ui.fragment.yao;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hq.keatao.R;
import com.hq.keatao.lib.model.choiceness.YaoTedayPrizeInfo;
import com.hq.keatao.ui.screen.choiceness.YaoScreen;

/**
 * 今日奖券
 */
public class TedayPrizeFragment extends Fragment implements View.OnClickListener {

	private YaoTedayPrizeInfo tedayPrize;
	private ViewGroup mRootView;
	/**
	 * Set only by the constructor that takes a YaoScreen; it stays null when the public
	 * constructor is used.
	 */
	private YaoScreen mContext;
	private RelativeLayout mTedayContainer;
	private ImageView mTedayPrizeImg;
	private RelativeLayout mTedayPrizeContainer;
	private ImageButton mTedayPrizeOkBtn;
	private TextView mTedayPrizePersonCountAfterText;
	private TextView mTedayPrizePersonCountBeforText;
	private TextView mTedayPrizePersonCountText;
	private TextView mTedayMoneyCountText;
	private TextView mTedayMoneyCountBeforText;
	private TextView mTedayMoneyCountAfterText;
	/**
	 * Alias of mRootView, used by initView for its lookups.
	 */
	private View v;

	/**
	 * Public no-arg constructor, used when the system recreates the fragment.
	 */
	public TedayPrizeFragment() {
	}

	/**
	 * This constructor is private and takes the host screen, so it can only be called inside this
	 * class.
	 */
	private TedayPrizeFragment(YaoScreen activity) {
		mContext = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Caches the inflated root so later calls return the same views that initView already
		// bound.
		if (mRootView == null) {
			mRootView = (ViewGroup) inflater.inflate(
					R.layout.yao_layout_today_prize, container, false);
		} else {
			ViewGroup parent = (ViewGroup) mRootView.getParent();
			if (parent != null) {
				parent.removeView(mRootView);
			}
		}
		return mRootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initView needs mRootView, which onCreateView has set by the time this callback runs.
		initView();
	}

	private void initView() {
		v = mRootView;
		mTedayContainer = (RelativeLayout) v
				.findViewById(R.id.yao_teday_prize_parent_container);
		mTedayPrizeImg = (ImageView) v
				.findViewById(R.id.yao_layout_teday_prize_prize_img);
		mTedayPrizeContainer = (RelativeLayout) v
				.findViewById(R.id.yao_teday_prize_container);
		mTedayPrizeOkBtn = (ImageButton) v
				.findViewById(R.id.yao_layout_teday_prize_yao_btn);
		mTedayPrizePersonCountBeforText = (TextView) v
				.findViewById(R.id.yao_layout_teday_prize_person_count__hint_befe_text);
		mTedayPrizePersonCountAfterText = (TextView) v
				.findViewById(R.id.yao_layout_teday_prize_person_count__hint_after_text);
		mTedayPrizePersonCountText = (TextView) v
				.findViewById(R.id.yao_layout_teday_prize_person_count_text);
		mTedayMoneyCountText = (TextView) v
				.findViewById(R.id.yao_layout_teday_prize_money_count_text);
		mTedayMoneyCountBeforText = (TextView) v
				.findViewById(R.id.yao_layout_teday_prize_money_count_befor_text);
		mTedayMoneyCountAfterText = (TextView) v
				.findViewById(R.id.yao_layout_teday_prize_money_count_after_text);

		// Clicks on the button are sent to this fragment's onClick.
		mTedayPrizeOkBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

	}
}
