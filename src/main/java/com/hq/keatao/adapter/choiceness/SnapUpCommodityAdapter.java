/*
 * Adapter that feeds a list of time-limited goods in one of two modes picked by setImagSizeType: a
 * list mode with one goods per row, and a grid mode that packs two goods into each row. getCount,
 * getItemViewType and getView all branch on the same IME_SIZE flag, so the rows, the view types
 * and the bound views always agree on one mode. setList and setImagSizeType only store their
 * arguments, and the list uses them the next time it asks the adapter. In list mode each row is
 * bound through a ListHolder cached in the row's tag. In grid mode the row's GridParentHolder
 * supplies left and right containers, and a freshly inflated cell for goods 2*position and
 * 2*position+1 is added to each. Clicking a goods opens its detail screen through ScreenManager,
 * using its id and stock id.
 */
package com.hq.keatao.adapter.choiceness;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hq.keatao.R;
import com.hq.keatao.common.Config;
import com.hq.keatao.lib.model.choiceness.LocalBrandInfo;
import com.hq.keatao.lib.model.goods.TimeSpecialGoods;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.utils.UIUtils;
import com.nineoldandroids.animation.ObjectAnimator;

import java.text.DecimalFormat;
import java.util.List;

/**
 * @Description 抢购商品列表adapter
 */

@SuppressLint("InflateParams")
public class SnapUpCommodityAdapter extends BaseAdapter {

    private List<TimeSpecialGoods> mList;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private ScreenManager mScreenManager;
    /**
     * These two values are internal switch keys in getView only. getItemViewType returns 0 or 1
     * instead, and those are the values that must stay below TYPE_COUNT.
     */
    private final static int TYPE_LIST = 1111111;
    private final static int TYPE_GRID = 2222222;
    private final static int TYPE_COUNT = 2; // Count based on Item Types
    /**
     * When true, the adapter is in list mode with big images and one goods per row. When false,
     * the default, it is in grid mode with two goods per row.
     */
    private boolean IME_SIZE = false; // 定义图片尺寸(列表 = ture 的：大尺寸,宫格模式 = false的：小尺寸)

    public SnapUpCommodityAdapter(Context context) {
        this.mContext = context;
        mScreenManager = new ScreenManager(context);
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 设置显示数据源
     * */
    public void setList(List<TimeSpecialGoods> list) {
        // Only the reference is kept. A null list makes getCount return 0.
        this.mList = list;
    }

    /**
     * List mode has one row per goods. Grid mode has ceil(size/2) rows: for example, 5 goods give
     * 5/2 + 1 = 3 rows, and the last row holds only a left cell.
     */
    public int getCount() {

        int count = 0;

        if (mList == null) {
            return 0;
        } else if (IME_SIZE) {

            count = mList.size();
        } else {
            int size = mList.size();
            if(size%2 == 0) {
                count = size / 2;
            } else {
                count = (size / 2) + 1;
            }
        }


        return count;
    }

    /**
     * @Description 设置图片模式
     */
    public void setImagSizeType(boolean ime_size) {
        IME_SIZE = ime_size;
    }

    /**
     * This indexes mList by position, which matches a goods only in list mode. In grid mode the
     * position is a row index, and getView reads mList directly.
     */
    public Object getItem(int position) {
        return mList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 0 for list mode and 1 for grid mode. Both values are inside the
        // 0..getViewTypeCount()-1 range that BaseAdapter's view recycling requires.
        return IME_SIZE ? 0 : 1;
    }

    @Override
    public View getView(int position, View v, ViewGroup arg2) {

        GridParentHolder parentHolder = null;
        ListHolder list_holder = null;

        int type;
        if (IME_SIZE) {
            // 列表模式
            type = TYPE_LIST;
        } else {
            // 默认为 四宫格模式
            type = TYPE_GRID;
        }

        Log.i("find_position", position + "");

        // A new row gets its holder stored in its tag. A recycled row has its holder read back
        // from the tag, which relies on the recycler only passing views of the same type as the
        // current mode.
        if (v == null) {

            switch (type) {
                case TYPE_LIST:
                    v = mLayoutInflater.inflate(R.layout.item_listview_goods, null);
                    list_holder = new ListHolder(v);
                    v.setTag(list_holder);
                    break;
                case TYPE_GRID:
                    v = mLayoutInflater.inflate(R.layout.item_choiceness_home_day_list, null);
                    parentHolder = new GridParentHolder(v);
                    v.setTag(parentHolder);
                    break;
            }

        } else {
            switch (type) {
                case TYPE_LIST:
                    list_holder = (ListHolder) v.getTag();
                    break;
                case TYPE_GRID:
                    parentHolder = (GridParentHolder) v.getTag();
                    break;
            }
        }

        switch (type) {
            case TYPE_LIST:
                // List mode: the position indexes the goods directly.
                TimeSpecialGoods list_info = (TimeSpecialGoods) getItem(position);
                 list_holder.getPrice.setText("￥"+list_info.getPresentPrice());
                 list_holder.title.setText(list_info.getName());

                // The discount badge shows only when "few" is non-empty and its integer part is
                // not 0. For example, "8.5" gives int 8, so the badge shows "8.5折". "0.5" gives
                // int 0, so the badge is hidden.
                if (list_info.getFew() != null && !"".equals(list_info.getFew())
                        && !"0".equals((int) UIUtils.StringToDouble(list_info.getFew()) + "")) {
                    list_holder.few.setVisibility(View.VISIBLE);
                    Double d = UIUtils.roundDouble(list_info.getFew(), 1);
                    // A value rounded to 10.0 means no discount, so the badge is hidden again,
                    // even though its text is still set below.
                    if (d.equals(10.0) || d == 10.0) {
                    	list_holder.few.setVisibility(View.GONE);

                    } 
                    list_holder.few.setText(d + "折");
                } else {
                    list_holder.few.setVisibility(View.GONE);
                }
                	list_holder.eventImg.setVisibility(View.GONE);
                
                String country = list_info.getCountry();
                // The flag is cleared first, because a recycled row may still show the previous
                // goods' flag.
                list_holder.countryImg.setBackgroundResource(0);
                // A flag is drawn only for a non-empty country other than "中国". Its image name is
                // looked up in the category DAO and resolved to a drawable through
                // UIUtils.getImgFromRes.
                if(!"".equals(country) && country!=null)
                {
                	if(!"中国".equals(country))
    				{
    					String img = Config.categoryDao.findCountryByName(country).getImage();
    					if(!"".equals(img) && img!=null)
    					{
    						 list_holder.countryImg.setBackgroundResource(UIUtils.getImgFromRes(mContext,img));
    				     }
    				}
                } 
   
                // The sold-out mark appears only when amount is exactly the string "0". Grid mode
                // parses the amount as a number instead.
                if("0".equals(list_info.getAmount()))  //大于0可以购买、否则缺货
                {
                	 list_holder.closeOutImg.setVisibility(View.VISIBLE);
                }
                else
                {
                	 list_holder.closeOutImg.setVisibility(View.GONE);
                }
                Config.configImageLoader.DisplayImage(list_info.getSmallImage(), list_holder.image);
                // Fades the goods image from 0.1 to full alpha over 500 ms each time the row is
                // bound.
                ObjectAnimator.ofFloat(list_holder.image, "alpha", 0.1f, 1f).setDuration(500).start();
                list_holder.sales.setText(list_info.getSales());
                
                // The brand icon loads only when the brand id is found in the local category data.
                // Otherwise the brand ImageView is left as it was.
                LocalBrandInfo localBrand=Config.categoryDao.findBrandById(list_info.getBrandId());
                if(localBrand != null){
                	Config.configImageLoader.DisplayImage("http://image.example/"+localBrand.getSmallIcon(),list_holder.brand);
                }
                // A new listener is created on every bind, so a click opens the goods currently
                // shown in this row.
                list_holder.container.setOnClickListener(new GridGoodsListener(list_info));
                break;

            case TYPE_GRID:
                /**当前两个为一组 --左边 position*2 ；右边 左边+1*/

                int p = position*2; //  左边

                int q = p+1; // 右边

                TimeSpecialGoods info_left = null;
                TimeSpecialGoods info_right = null;

                // Bounds checks for the pair. For example, with 5 goods, row 2 has p = 4 and q =
                // 5, so only the left cell is filled. For any row below getCount, p stays below
                // the list size, so the left goods always exists.
                if (p<=mList.size()-1 ) {
                    info_left = mList.get(p); // 左边

                }

                if ( q<=mList.size()-1)
                {
                    info_right = mList.get(q); // 右边

                }

                // Both cells are inflated anew from item_gridview_goods on every bind rather than
                // recycled, so their views start in their layout defaults.
                for(int i = 0; i < 2; i ++) {
                    LinearLayout layout = (LinearLayout) mLayoutInflater.inflate(R.layout.item_gridview_goods, null);
                    ViewHolder holder = new ViewHolder(layout);

                    TimeSpecialGoods info = null;

                    if (i == 0) {
                        info = info_left;
                    }else if(i == 1){
                        info = info_right;
                    }

                    if (info != null) {

                        Config.configImageLoader.DisplayImage(info
                                .getBigImage(), holder.image);
                        holder.name.setText(info.getName());
                        holder.price.setText("￥"+info.getPresentPrice());
                        if (info.getFew() != null && !"".equals(info.getFew())
                                && !"0".equals((int) UIUtils.StringToDouble(info.getFew()) + "")) {
                            holder.few.setVisibility(View.VISIBLE);
                            Double d = UIUtils.roundDouble(info.getFew(), 1);
                            // Takes the digits after the decimal point of the rounded discount.
                            // For example, 9.0 gives "0", so the badge shows "9折". 8.5 gives "5",
                            // so it shows "8.5折".
                            String fraction = d+"";
                            // 取小数部分
                            fraction = fraction.substring(fraction.indexOf(".")+1, fraction.length());
                            if ("0".equals(fraction)) {
                                int whole = Integer.parseInt(new DecimalFormat("0").format(d));
                                holder.few.setText(whole + "折");
                            }else{
                                holder.few.setText(d + "折");
                            }
                            if (d.equals(10.0) || d == 10.0) {
                                holder.few.setVisibility(View.GONE);
                            }

                        }
                        holder.eventImg.setVisibility(View.GONE);
                        // Any parsed amount above 0 counts as in stock. Zero or a value below zero
                        // shows the sold-out mark.
                        if (UIUtils.StringToInt(info.getAmount())>0)//大于0可以购买、否则缺货
                        {
                        	 holder.closeOut.setVisibility(View.GONE);
                        }
                        else
                        {
                        	 holder.closeOut.setVisibility(View.VISIBLE);
                        }
                        // Uses the same country-flag rule as list mode. No reset is needed here
                        // because the cell was just inflated.
                        String country2 = info.getCountry();
                        if(!"".equals(country2) && country2!=null)
                        {
                        	if(!"中国".equals(country2))
            				{
                    			String img2 = Config.categoryDao.findCountryByName(country2).getImage();
                    			if(!"".equals(img2) && img2!=null)
                    			{
                    				 holder.countryImg.setBackgroundResource(UIUtils.getImgFromRes(mContext,img2));
                    			}
            				}
                        } 

                        if (i == 0) {
                            // The old cell is removed first, because a recycled row still holds
                            // the cell added by its previous bind.
                            if(parentHolder.leftlayout.getChildCount() > 0 ) {
                                parentHolder.leftlayout.removeAllViews();
                            }
                            parentHolder.leftlayout.addView(layout);
                            parentHolder.leftlayout.setOnClickListener(new GridGoodsListener(info));
                            ObjectAnimator.ofFloat(holder.image, "alpha", 0.1f, 1f).setDuration(500).start();
                        } else if (i == 1) {
                        	if(parentHolder.rightLayout.getChildCount() > 0 ) {
                                parentHolder.rightLayout.removeAllViews();
                            }
                        	// Made visible again, because an earlier bind of this recycled row may
                        	// have been an odd-length last row that set it INVISIBLE.
                        	parentHolder.rightLayout.setVisibility(View.VISIBLE);
                            parentHolder.rightLayout.addView(layout);
                            parentHolder.rightLayout.setOnClickListener(new GridGoodsListener(info));
                            ObjectAnimator.ofFloat(holder.image, "alpha", 0.1f, 1f).setDuration(500).start();
                        }

                    } else {

                        if(i == 1) {
                            // The empty right slot is hidden with INVISIBLE, which keeps its space
                            // in the layout, unlike GONE.
                            parentHolder.rightLayout.setVisibility(View.INVISIBLE);
                        }


                    }
                }
                break;

            default:
                break;
        }

        return v;
    }

    /**
     * Used by both modes. It keeps the goods it was built with and opens that goods' detail screen
     * on click.
     */
    private class GridGoodsListener implements View.OnClickListener {

        private TimeSpecialGoods info;

        GridGoodsListener(TimeSpecialGoods info) {
            this.info = info;
        }

        @Override
        public void onClick(View v) {

            mScreenManager.showGoodsDetail(info.getId(),info.getStockId());
        }
    }

    /**
     * 四宫格
     */
    class ViewHolder {
        public ImageView image;
        private TextView name, price, few;
        private ImageView closeOut, eventImg, countryImg;

        /**
         * Looks up the views of one freshly inflated grid cell. A new holder is made for each cell
         * on each bind and is never stored in a tag.
         */
        ViewHolder(View v) {

            name = (TextView) v.findViewById(R.id.item_gridview_goods_title);
            image = (ImageView) v.findViewById(R.id.item_gridview_goods_img);
            closeOut = (ImageView) v.findViewById(R.id.item_gridview_close_out_img);
            price = (TextView) v.findViewById(R.id.item_gridview_goods_price);
            few = (TextView) v.findViewById(R.id.item_gridview_few_tv);
            eventImg=(ImageView) v.findViewById(R.id.item_gridview_close_out_event_img);
            countryImg=(ImageView) v.findViewById(R.id.item_gridview_close_out_country_img);
        }
    }

    class ListHolder {

        public ImageView image;
        public TextView title;
        private TextView getPrice, few, sales;
        private ImageView brand,closeOutImg, eventImg, countryImg;
        private LinearLayout container;

        /**
         * Looks up the views of an item_listview_goods row once, when the row is created. getView
         * then reuses it through the row's tag.
         */
        ListHolder(View v) {

            container = (LinearLayout) v.findViewById(R.id.item_listview_goods_container);
            image = (ImageView) v.findViewById(R.id.item_listview_goods_imageview);
            title = (TextView) v.findViewById(R.id.item_listview_goods_title);
            getPrice = (TextView) v.findViewById(R.id.item_listview_goods_getprice);
            few = (TextView) v.findViewById(R.id.item_listview_goods_few);
            sales = (TextView) v.findViewById(R.id.choiceness_everyday_recommended_item_number);
            brand = (ImageView) v.findViewById(R.id.choiceness_everyday_recommended_item_brand_imageview);
        	closeOutImg = (ImageView) v.findViewById(R.id.item_listview_close_out_img);
            countryImg=(ImageView) v.findViewById(R.id.choiceness_everyday_recommended_item_country);
            eventImg=(ImageView) v.findViewById(R.id.choiceness_everyday_recommended_item_event);
        }
    }

    /**
     * 设置4宫格父容器
     */
    class GridParentHolder {

        private LinearLayout leftlayout, rightLayout;

        /**
         * Holds the two side containers of a grid row, which getView empties and refills on every
         * bind.
         */
        GridParentHolder(View v) {

            leftlayout = (LinearLayout) v.findViewById(R.id.item_choiceness_home_list_left_layout);
            rightLayout = (LinearLayout) v.findViewById(R.id.item_choiceness_home_list_right_layout);
        }
    }
}
