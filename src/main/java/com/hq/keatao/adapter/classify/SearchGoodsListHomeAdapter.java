/*
 * Binds a list of found goods to a list view in one of two layouts, chosen by setImagSizeType: one
 * item per row in list mode, or two items per row in grid mode. In grid mode getCount halves the
 * list, rounding up, and getView shows items position*2 and position*2+1, inflating a new cell for
 * each on every bind. Both modes fill in price, discount, country flag, activity badge, sold-out
 * mark and image. They then attach a click listener that opens the goods detail screen through
 * ScreenManager. setList and setImagSizeType only assign fields and do not call
 * notifyDataSetChanged themselves.
 */
package com.hq.keatao.adapter.classify;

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
import com.hq.keatao.lib.model.classify.FindGoods;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.utils.UIUtils;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.List;

@SuppressLint({ "InflateParams", "HandlerLeak" })
public class SearchGoodsListHomeAdapter extends BaseAdapter {
    // True selects list mode (one item per row), false selects grid mode (two items per row);
    // getCount, getItemViewType and getView all read it.
    private boolean IME_SIZE = false;

    private LayoutInflater mLayoutInflater;
    private Context context;
    private List<FindGoods> mList;

    // getItemViewType reports 0 or 1, within this count; TYPE_LIST and TYPE_GRID serve only as
    // switch labels inside getView.
    private static final int TYPE_COUNT = 2;
    private static final int TYPE_LIST = 1111111;
    private static final int TYPE_GRID = 2222222;
    private ScreenManager mScreenManager;

    public SearchGoodsListHomeAdapter(Context context) {
        mScreenManager = new ScreenManager(context);
        this.context = context;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {

        if (mList == null) {
            return 0;
        } else {
            if (IME_SIZE) {
                return mList.size();
            } else {
                // Grid rows hold two items, so the count is half the size rounded up: 5 items give
                // 2 + 1 = 3 rows, and 4 items give 2.
                int daySize = mList.size();
                if (daySize % 2 == 0) {
                    return daySize >> 1;
                } else {
                    return (daySize >> 1) + 1;
                }

            }
        }

    }

    /**
     * 设置数据集
     *
     * @param mList 数据集
     */
    public void setList(List<FindGoods> mList) {
        this.mList = mList;
    }

    /**
     * 设置显示类型
     *
     * @param isBig 是否为列表样式
     */
    public void setImagSizeType(boolean isBig) {
        this.IME_SIZE = isBig;
    }

    // Indexes mList directly; in grid mode a row position is not an item index, so getView works
    // out its own indexes there.
    public Object getItem(int position) {
        return mList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    public int getItemViewType(int position) {
        // Keeps list and grid rows in separate recycle pools, so a convertView passed back carries
        // the holder type that the casts below expect.
        return IME_SIZE ? 0 : 1;
    }


    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        int type;
        if (IME_SIZE) {
            type = TYPE_LIST;
        } else {
            type = TYPE_GRID;
        }
        Log.i("find_position", position + "");
        ListHolder listHolder = null;
        GridParentHolder parentHolder = null;
        // A newly inflated view gets its holder stored in the tag; a recycled view reuses the
        // holder already there.
        if (view == null) {
            switch (type) {
                case TYPE_LIST:
                    view = mLayoutInflater.inflate(R.layout.item_listview_goods, null);
                    listHolder = new ListHolder(view);
                    view.setTag(listHolder);
                    break;
                case TYPE_GRID:
                    view = mLayoutInflater.inflate(R.layout.item_choiceness_home_day_list, null);
                    parentHolder = new GridParentHolder(view);
                    view.setTag(parentHolder);
                    break;
            }
        } else {
            switch (type) {
                case TYPE_LIST:
                    listHolder = (ListHolder) view.getTag();
                    break;
                case TYPE_GRID:
                    parentHolder = (GridParentHolder) view.getTag();
                    break;
            }
        }

        switch (type) {
            case TYPE_LIST:
                FindGoods info = (FindGoods) getItem(position);
                listHolder.getPrice.setText("￥" + info.getPresentPrice());
                listHolder.title.setText(info.getName());
                // The discount shows only when it is present and its parsed value cast to int is
                // not 0, so any value that truncates to 0 is hidden; otherwise it is shown rounded
                // to one decimal.
                if (info.getFew() != null && !"".equals(info.getFew()) && !("0".equals(String.valueOf((int) UIUtils.StringToDouble(info.getFew()))))) {
                    listHolder.few.setVisibility(View.VISIBLE);
                    Double few = UIUtils.roundDouble(info.getFew(), 1);

                    // A value of 10 is hidden again right away, although its text is still set
                    // below.
                    if (few.equals(10.0) || (few.doubleValue() == 10.0)) {
                        listHolder.few.setVisibility(View.GONE);
                    }

                    listHolder.few.setText(few + "折");
                } else {
                    listHolder.few.setVisibility(View.GONE);
                }

                String country = info.getCountry();
                // Cleared first because this view is recycled and may still show the previous
                // item's flag.
                listHolder.countryImg.setBackgroundResource(0);
                // No flag for an empty, null or 中国 country; otherwise the country record's image
                // name is resolved to a drawable resource.
                if (!"".equals(country) && country != null && !"中国".equals(country)) {
                    String img = Config.categoryDao.findCountryByName(country).getImage();
                    if (!"".equals(img) && img != null) {
                        listHolder.countryImg.setBackgroundResource(UIUtils.getImgFromRes(context, img));
                    }
                }

                //代表商品列表页面的活动标识
                listHolder.eventImg.setVisibility(View.VISIBLE);
                // The badge was reset to visible above because a recycled row may have hidden it.
                // Type 1 hides it, types 2 to 5 each pick a drawable, and any other value keeps
                // whatever drawable the view last had.
                if ("1".equals(info.getGoodsType())) {
                    listHolder.eventImg.setVisibility(View.GONE);
                } else if ("2".equals(info.getGoodsType())) {
                    listHolder.eventImg.setImageResource(R.drawable.choiceness_deseno_snap_img);
                } else if ("3".equals(info.getGoodsType())) {
                    listHolder.eventImg.setImageResource(R.drawable.choiceness_groupon_img);
                } else if ("4".equals(info.getGoodsType())) {
                    listHolder.eventImg.setImageResource(R.drawable.choiceness_bargain_price_img);
                } else if ("5".equals(info.getGoodsType())) {
                    listHolder.eventImg.setImageResource(R.drawable.choiceness_seckill_img);
                }

                // Only an amount of exactly "0" shows the sold-out mark.
                if ("0".equals(info.getAmount())) {
                    listHolder.closeOutImg.setVisibility(View.VISIBLE);
                } else {
                    listHolder.closeOutImg.setVisibility(View.GONE);
                }




                // Starts the image load, then fades the view from 0.1 to full opacity over 500 ms
                // on every bind.
                Config.configImageLoader.DisplayImage(info.getSmallImage(), listHolder.image);
                // 属性动画
                ObjectAnimator.ofFloat(listHolder.image, "alpha", 0.1f, 1f).setDuration(500).start();
                listHolder.sales.setText(info.getSales());
                String id = info.getBrandId();

                // The brand icon is drawn only when a local brand record exists; otherwise the
                // recycled image view keeps what it last showed.
                LocalBrandInfo brand = Config.categoryDao.findBrandById(id);
                if (brand != null) {
                    // The brand's small icon path is appended to a fixed image host prefix.
                    String brandUrl = "http://image.store.example/" + brand.getSmallIcon();
                    Config.configImageLoader.DisplayImage(brandUrl, listHolder.brand);
                }
                GridGoodsListener listener = new GridGoodsListener(info);
                // The listener is replaced on each bind so that a recycled row opens its current
                // item.
                listHolder.container.setOnClickListener(listener);

                break;
            case TYPE_GRID:
                // Row p shows items 2p and 2p+1. With 5 items, row 2 gets index 4 on the left, and
                // index 5 is past the end, so the right item stays null.
                int leftIndex = position * 2;
                int rightIndex = leftIndex + 1;
                FindGoods leftEntity = null;
                FindGoods rightEntity = null;
                if (leftIndex <= mList.size() - 1) {
                    leftEntity = mList.get(leftIndex);
                }
                if (rightIndex <= mList.size() - 1) {
                    rightEntity = mList.get(rightIndex);
                }

                LinearLayout dayLayout = null;
                // Each bind inflates a new cell for each side, so grid cells carry no recycled
                // state; only the two parent containers are reused.
                for (int i = 0; i < 2; i++) {
                    dayLayout = (LinearLayout) mLayoutInflater.inflate(R.layout.item_gridview_goods, null);
                    GridHolder gridHolder = new GridHolder(dayLayout);
                    FindGoods goods = null;
                    if (i == 0) {
                        goods = leftEntity;
                    } else if (i == 1) {
                        goods = rightEntity;
                    }
                    if (goods != null) {
                        gridHolder.price.setText("￥" + goods.getPresentPrice());
                        String cou = goods.getCountry();
                        if (!"".equals(cou) && cou != null && !"中国".equals(cou)) {
                            String countryImgStr = Config.categoryDao.findCountryByName(cou).getImage();
                            if (!"".equals(countryImgStr) && countryImgStr != null) {
                                gridHolder.countryImg.setBackgroundResource(UIUtils.getImgFromRes(context, countryImgStr));
                            }
                        }
                        if ("1".equals(goods.getGoodsType())) {
                            gridHolder.eventImg.setVisibility(View.GONE);
                        } else if ("2".equals(goods.getGoodsType())) {
                            gridHolder.eventImg.setImageResource(R.drawable.choiceness_deseno_snap_img);
                        } else if ("3".equals(goods.getGoodsType())) {
                            gridHolder.eventImg.setImageResource(R.drawable.choiceness_groupon_img);
                        } else if ("4".equals(goods.getGoodsType())) {
                            gridHolder.eventImg.setImageResource(R.drawable.choiceness_bargain_price_img);
                        } else if ("5".equals(goods.getGoodsType())) {
                            gridHolder.eventImg.setImageResource(R.drawable.choiceness_seckill_img);
                        }

                        //判断是否剩余为0
                        if ("0".equals(goods.getAmount())) {
                            gridHolder.closeOut.setVisibility(View.VISIBLE);
                        } else {
                            gridHolder.closeOut.setVisibility(View.GONE);
                        }


                        Config.configImageLoader.DisplayImage(goods.getBigImage(), gridHolder.image);
                        // 属性动画
                        ObjectAnimator.ofFloat(gridHolder.image, "alpha", 0.1f, 1f).setDuration(500).start();

                        // Same discount rule as the list layout, but the text comes from cutZero
                        // on the unrounded value.
                        if (goods.getFew() != null && !"".equals(goods.getFew()) && !("0".equals(String.valueOf((int) UIUtils.StringToDouble(goods.getFew()))))) {
                            gridHolder.few.setVisibility(View.VISIBLE);
                            Double few = UIUtils.StringToDouble(goods.getFew());


                            if (few.equals(10.0) || (few.doubleValue() == 10.0)) {
                                gridHolder.few.setVisibility(View.GONE);
                            }

                            gridHolder.few.setText(UIUtils.cutZero(few) + "折");
                        }
                        gridHolder.name.setText(goods.getName());

                        if (i == 0) {

                            // The old cell is removed before adding, so each side holds one cell
                            // after binding.
                            if (parentHolder.leftlayout.getChildCount() > 0) {
                                parentHolder.leftlayout.removeAllViews();
                            }

                            parentHolder.leftlayout.addView(dayLayout);
                            parentHolder.leftlayout.setOnClickListener(new GridGoodsListener(goods));

                        } else if (i == 1) {

                            if (parentHolder.rightLayout.getChildCount() > 0) {
                                parentHolder.rightLayout.removeAllViews();
                            }

                            // Made visible again in case this recycled row last held an odd final
                            // item with an empty right side.
                            parentHolder.rightLayout.setVisibility(View.VISIBLE);

                            parentHolder.rightLayout.addView(dayLayout);
                            parentHolder.rightLayout.setOnClickListener(new GridGoodsListener(goods));

                        }
                    } else {
                        // A missing right item, as on the last row of an odd count, hides the
                        // right container but keeps its layout space.
                        if (i == 1) {
                            parentHolder.rightLayout.setVisibility(View.INVISIBLE);
                        }
                    }
                }

                break;
        }


        return view;
    }

    // Views of one list-mode row, looked up once when the row is inflated.
    class ListHolder {

        private LinearLayout container;
        public ImageView image;
        public TextView title;
        private TextView getPrice;
        private TextView few;
        private TextView sales;
        private ImageView brand;
        private ImageView closeOutImg;  //当剩余数量为0的提示图片
        private ImageView countryImg; // 国家图片
        private ImageView eventImg; // 活动图片


        ListHolder(View v) {
            this.container = (LinearLayout) v.findViewById(R.id.item_listview_goods_container);
            this.image = (ImageView) v.findViewById(R.id.item_listview_goods_imageview);
            this.title = (TextView) v.findViewById(R.id.item_listview_goods_title);
            this.getPrice = (TextView) v.findViewById(R.id.item_listview_goods_getprice);
            this.few = (TextView) v.findViewById(R.id.item_listview_goods_few);
            this.sales = (TextView) v.findViewById(R.id.choiceness_everyday_recommended_item_number);
            this.brand = (ImageView) v.findViewById(R.id.choiceness_everyday_recommended_item_brand_imageview);
            this.closeOutImg = (ImageView) v.findViewById(R.id.item_listview_close_out_img);
            this.countryImg = (ImageView) v.findViewById(R.id.choiceness_everyday_recommended_item_country);
            this.eventImg = (ImageView) v.findViewById(R.id.choiceness_everyday_recommended_item_event);
        }
    }

    // The two side containers of a grid row; getView swaps the child cell in each on every bind.
    class GridParentHolder {
        private LinearLayout leftlayout;
        private LinearLayout rightLayout;

        GridParentHolder(View v) {
            this.leftlayout = (LinearLayout) v.findViewById(R.id.item_choiceness_home_list_left_layout);
            this.rightLayout = (LinearLayout) v.findViewById(R.id.item_choiceness_home_list_right_layout);
        }
    }

    // Views of a single grid cell, built for each cell that getView inflates.
    class GridHolder {
        public ImageView image;
        public TextView price;
        private TextView few;
        private ImageView closeOut;  //当剩余数量为0的提示图片
        private TextView name;
        private ImageView countryImg; // 国家图片
        private ImageView eventImg; //活动图片

        @SuppressLint("CutPasteId")
        GridHolder(View v) {
            this.image = (ImageView) v.findViewById(R.id.item_gridview_goods_img);
            this.closeOut = (ImageView) v.findViewById(R.id.item_gridview_close_out_img);
            this.few = (TextView) v.findViewById(R.id.item_gridview_few_tv);
            this.price = (TextView) v.findViewById(R.id.item_gridview_goods_price);
            this.name = (TextView) v.findViewById(R.id.item_gridview_goods_title);
            this.eventImg = (ImageView) v.findViewById(R.id.item_gridview_close_out_event_img);
            this.countryImg = (ImageView) v.findViewById(R.id.item_gridview_close_out_country_img);
        }
    }

    private class GridGoodsListener implements View.OnClickListener {

        private FindGoods info;

        GridGoodsListener(FindGoods info) {
            this.info = info;
        }

        @Override
        public void onClick(View v) {
            System.gc();
            // Opens the detail screen with the goods id and stock id of the item captured when
            // this listener was made.
            mScreenManager.showGoodsDetail(info.getId(), info.getStockId());

        }
    }
}
