/*
 * Binds EveryDayRecommend items into recycled grid cells. Each cell shows a price, name, picture,
 * an origin-country flag, a flash-sale or group-buy badge, a sold-out overlay and a discount
 * label. getView inflates item_gridview_goods once per cell and keeps its child views in a
 * DayRecommendHolder stored as the view tag, so later binds only reset and refill those views.
 * Each bind attaches a new DayGoodsListener holding the current item. A tap then opens
 * GoodsDetailsScreen with that item's id, through the ScreenManager created in the constructor.
 */
package com.hq.keatao.adapter.choiceness;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hq.keatao.R;
import com.hq.keatao.adapter.ArrayListAdapter;
import com.hq.keatao.common.Config;
import com.hq.keatao.lib.model.choiceness.CountryInfo;
import com.hq.keatao.lib.model.choiceness.EveryDayRecommend;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.screen.choiceness.GoodsDetailsScreen;
import com.hq.keatao.ui.utils.UIUtils;

import java.text.DecimalFormat;

/**
 * 类描述：每日一淘商品Adapter <br>
 */
@SuppressLint("InflateParams")
public class HomeDayGoodsAdapter extends ArrayListAdapter<EveryDayRecommend> {
    private Context       mContext;

    private ScreenManager mScreenManager;

    public HomeDayGoodsAdapter(Context context) {
        super(context);
        this.mContext = context;
        mScreenManager = new ScreenManager(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DayRecommendHolder holder = null;
        // Rows are recycled. A null convertView means a new cell, so it is inflated and its holder
        // stored in the tag; otherwise the holder from an earlier bind is reused, and each view
        // below must be reset for the new item.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gridview_goods, null);
            holder = new DayRecommendHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DayRecommendHolder) convertView.getTag();
        }

        // 获取数据
        EveryDayRecommend info = (EveryDayRecommend) getItem(position);
        // The price is shown as the raw present-price string behind a yuan sign, with no number
        // formatting.
        holder.price.setText("￥" + info.getPresentPrice());
        holder.name.setText(info.getName());

        String country = info.getCountry();
        // Clears any flag left by the item this recycled cell showed before; it stays clear when
        // the country is empty, null or China.
        holder.countryImg.setBackgroundResource(0);
        // 判断原产国,显示原产国旗帜
        if (!"".equals(country) && country != null
                && !"中国".equals(country)) {
            // The country name is resolved to a CountryInfo through the shared category DAO, and
            // its image value names a bundled drawable rather than a remote picture.
            CountryInfo countryInfo = Config.categoryDao.findCountryByName(country);
            String url = countryInfo.getImage();
            // 本地资源加载
            if (!"".equals(url) && url != null) {
                // UIUtils.getImgFromRes turns that image name into a resource id for the flag
                // background.
                holder.countryImg.setBackgroundResource(UIUtils
                        .getImgFromRes(mContext, url));
            }
        }
        // 判断类型显示闪降、团购标识
        if ("1".equals(info.getGoodsType())) {
            // Type 1 hides the badge, type 2 shows the flash-sale badge and type 3 shows the
            // group-buy badge.
            holder.eventImg.setVisibility(View.GONE);
            // 闪降
        } else if ("2".equals(info.getGoodsType())) {
            holder.eventImg.setImageResource(R.drawable.choiceness_deseno_snap_img);
            holder.eventImg.setVisibility(View.VISIBLE);
            // 团购
        } else if ("3".equals(info.getGoodsType())) {
            holder.eventImg.setImageResource(R.drawable.choiceness_groupon_img);
            holder.eventImg.setVisibility(View.VISIBLE);
        }
        // 判断是否有库存 没有则显示卖光了图标
        if ("0".equals(info.getAmount())) {
            // An amount of exactly "0" shows the sold-out overlay; the product picture is loaded
            // the same way in both branches.
            holder.closeOut.setVisibility(View.VISIBLE);
            Config.configImageLoader.DisplayImage(info.getBigImage(), holder.image);
        } else {
            holder.closeOut.setVisibility(View.GONE);
            Config.configImageLoader.DisplayImage(info.getBigImage(), holder.image);
        }

        // 判断是否有折扣,有则显示
        if (info.getFew() != null && !"".equals(info.getFew())
                && !"0".equals(((int) UIUtils.StringToDouble(info.getFew()) + ""))) {
            // Reached only when few has an integer part other than zero, so a value such as 0.5
            // truncates to 0 and gets no label.
            holder.few.setVisibility(View.VISIBLE);
            Double few = UIUtils.roundDouble(info.getFew(), 1);
            String floatStr = few + "";
            // Keeps only the digits after the decimal point of the rounded Double's text, to tell
            // whether the discount is a whole number.
            floatStr = floatStr.substring(floatStr.indexOf(".") + 1, floatStr.length());
            if ("0".equals(floatStr)) {
                // A whole value prints without decimals: a rounded 8.0 gives the text "8.0" and
                // the fraction "0", so the label reads "8折", while 8.5 keeps "8.5折".
                DecimalFormat df = new DecimalFormat("0");
                int num = Integer.parseInt(df.format(few));
                holder.few.setText(num + "折");
            } else {
                holder.few.setText(few + "折");
            }

            // A discount of 10 means full price, so the label is hidden again after being filled
            // in; both comparisons test the same numeric value.
            if (few.equals(10.0) || (few == 10.0)) {
                holder.few.setVisibility(View.GONE);
            }
        } else {
            holder.few.setVisibility(View.GONE);
        }

        // 在商品布局添加点击监听
        holder.mParentLayout.setOnClickListener(new DayGoodsListener(info));

        return convertView;
    }

    /**
     * Looks up the cell's child views once per inflated layout, so recycled binds avoid repeated
     * findViewById calls.
     */
    class DayRecommendHolder {
        private TextView  name;
        public ImageView  image;
        public TextView   price;
        private ImageView closeOut;
        private ImageView countryImg;
        private TextView  few;
        private ImageView eventImg;

        private LinearLayout  mParentLayout;

        DayRecommendHolder(View convertView) {
            name = (TextView) convertView.findViewById(R.id.item_gridview_goods_title);
            image = (ImageView) convertView.findViewById(R.id.item_gridview_goods_img);
            closeOut = (ImageView) convertView.findViewById(R.id.item_gridview_close_out_img);
            price = (TextView) convertView.findViewById(R.id.item_gridview_goods_price);
            few = (TextView) convertView.findViewById(R.id.item_gridview_few_tv);
            eventImg = (ImageView) convertView
                    .findViewById(R.id.item_gridview_close_out_event_img);
            countryImg = (ImageView) convertView
                    .findViewById(R.id.item_gridview_close_out_country_img);
            mParentLayout = (LinearLayout) convertView
                    .findViewById(R.id.item_gridview_goods_layout_parent);
        }
    }

    /**
     * Holds the item it was created with, so a recycled cell always opens the item bound to it
     * last rather than an earlier one.
     */
    private class DayGoodsListener implements View.OnClickListener {
        EveryDayRecommend info;

        DayGoodsListener(EveryDayRecommend info) {
            this.info = info;
        }

        @Override
        public void onClick(View v) {
            // 跳转到商品详情
            mScreenManager.show(GoodsDetailsScreen.class, info.getId());
        }
    }
}
