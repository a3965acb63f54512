/*
 * Binds each Goods item to the same row layout that the order detail list uses, showing image,
 * name, price, quantity and up to two spec attributes. The status button is hidden on every bind,
 * so a tap on the row or the image is the only action, and it opens goods detail through
 * MyListener.
 */
package com.hq.keatao.adapter.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hq.keatao.R;
import com.hq.keatao.adapter.ArrayListAdapter;
import com.hq.keatao.common.Config;
import com.hq.keatao.lib.model.choiceness.Goods;
import com.hq.keatao.manager.ScreenManager;

import java.util.List;

@SuppressLint({ "InflateParams", "ResourceAsColor" })
public class OrderGoodsFailDetailAdapter extends ArrayListAdapter<Goods> {

    private String type;

    private ScreenManager mScreenManager;
    private Context mContext;


    // Keeps the context for inflating rows and builds a ScreenManager for navigation from clicks.
    public OrderGoodsFailDetailAdapter(Context context) {
        super(context);
        mContext=context;
        mScreenManager=new ScreenManager(context);
    }

    public void setType(String type){
        this.type=type;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        // Reuses the recycled row and its cached holder when one is passed in, and inflates the
        // layout only otherwise.
        GoodsHolder holder;
        if (v == null) {
            v = LayoutInflater.from(mContext).inflate(
                    R.layout.item_orderdetail_goods_list, null);
            holder = new GoodsHolder(v);
            v.setTag(holder);
        } else {
            holder = (GoodsHolder) v.getTag();
        }

        Goods info = (Goods) getItem(position);

        // Passes whatever getSmallImage returns straight to the image loader, with no check for an
        // empty URL.
        Config.configImageLoader.DisplayImage(info.getSmallImage(), holder.img);
        // Fresh listeners each bind, so a recycled row opens the goods at its current position.
        holder.container.setOnClickListener(new MyListener(info.getGoodsId(),info.getStockId()));
        holder.img.setOnClickListener(new MyListener(info.getGoodsId(),info.getStockId()));

        holder.name.setText(info.getName());
        holder.price.setText("￥"+info.getPrice());
        if(info.getAmount()!=null)
            holder.num.setText("×"+info.getAmount());

        TextView text=(TextView) LayoutInflater.from(mContext).inflate(R.layout.textview, null);
        StringBuffer sb=new StringBuffer();
        List<String> specsList=info.getAttributeList();
        // Only the first two attributes are used, joined by " | "; e.g. ["Blue", "M"] gives "Blue
        // | M", and an empty list leaves the text empty.
        if(specsList.size()>0) {
            for(int i=0;i<specsList.size();i++){
                if(i==0)
                    sb.append(specsList.get(i));
                else if(i==1) {
                    sb.append(" | ");
                    sb.append(specsList.get(i));
                }
            }
        }
        text.setText(sb.toString());
        // Cleared first because a recycled row still holds the spec view from its previous bind.
        holder.specsLayout.removeAllViews();
        holder.specsLayout.addView(text);

        // Hidden on every bind, so a recycled row never shows a status button.
        holder.statusBtn.setVisibility(View.GONE);

        return v;
    }

    // Looks up the row's child views once per inflated row and keeps them for reuse.
    class GoodsHolder {
        LinearLayout container;
        ImageView img;
        TextView name;
        TextView price;
        TextView num;
        LinearLayout specsLayout;
        LinearLayout priceAndNumLayout;
        Button statusBtn;

        GoodsHolder(View v) {
            container=(LinearLayout) v.findViewById(R.id.item_shop_car_order_parent_layout);
            img = (ImageView) v
                    .findViewById(R.id.item_shop_car_order_img);
            name = (TextView) v.findViewById(R.id.item_shop_car_order_title);
            price = (TextView) v.findViewById(R.id.item_shop_car_order_price);
            num = (TextView) v.findViewById(R.id.item_shop_car_order_count);
            specsLayout=(LinearLayout) v.findViewById(R.id.item_shop_car_order_spece_layout);
            priceAndNumLayout=(LinearLayout) v.findViewById(R.id.item_shop_car_order_price_num_layout);
            statusBtn=(Button) v.findViewById(R.id.item_shop_car_order_status_btn);
        }
    }

    // Holds the goods and stock ids captured at bind time for the goods detail screen.
    private class MyListener implements View.OnClickListener{

        String stockId;
        String id;

        MyListener(String id,String stockId){
            this.id=id;
            this.stockId=stockId;
        }


        @Override
        public void onClick(View v) {
            mScreenManager.showGoodsDetail(id, stockId);
        }

    }
}
