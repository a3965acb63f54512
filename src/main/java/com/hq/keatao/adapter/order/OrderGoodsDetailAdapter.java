/*
 * Binds each Goods item of one order package to a list row that shows its image, name, price,
 * quantity, up to two spec attributes and a status button. The button's label, style and click
 * target depend on two codes: the package code set through setParceType and the item's own status
 * string. getView parses that string into the shared GOODS_STATUS field, and the helpers
 * packageNormal, returnMoneyStatus, packageSign and hasReturn then read it, so they only make
 * sense during the current bind. Tapping the row or image opens goods detail, and tapping the
 * status button goes through StatusListner. getView reads PACKAGE_STATUS and ORDER_TYPE on every
 * bind, so a setter takes effect on the next redraw.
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
import com.hq.keatao.ui.screen.order.OrderApplyForSalesReturnScreen;
import com.hq.keatao.ui.screen.order.OrderNegotiateRefundScreen;
import com.hq.keatao.ui.utils.UIUtils;

import java.util.List;

@SuppressLint({ "InflateParams", "ResourceAsColor" })
public class OrderGoodsDetailAdapter extends ArrayListAdapter<Goods> {

    private static final int GOODS_STATUS_NORMAL = 1;   //正常状态
    private static final int GOODS_STATUS_REFUND = 2;   //已申请退款
    private static final int GOODS_STATUS_RETURN_GOODS = 3; //已申请退货
    private static final int GOODS_STATUS_RETURN_GOODS_OK = 4;  //已退款
    private static final int GOODS_STATUS_RETURN_GOODS_REFUSE = 5; //退款失败
    private static final int GOODS_STATUS_RETURN_GOODS_IS_OK = 6; //退货成功
    private static final int GOODS_STATUS_REFUSE_RETURN_GOODS = 7; //退货失败

    private static final int PACKAGE_STATUS_NORMAL = 1;         // 已支付
    private static final int PACKAGE_STATUS_DISPATCHING = 2;    // 配送中
    private static final int PACKAGE_STATUS_SIGN = 3;           // 已签收
    private static final int PACKAGE_STATUS_CUSTOMS = 4;       // 申报清关
    private static final int PACKAGE_STATUS_HAS_RETTRUN_MONEY = 5;  // 已退款
    private static final int PACKAGE_STATUS__HAS_RETTRUN_GOODS = 6;   // 已退货

    // Compared against the PACKAGE_STATUS_* codes; at the default 0 no branch in getView matches,
    // so the status button stays hidden.
    private int PACKAGE_STATUS; //商品状态（物流状态、已取消...）

    // Overwritten on every getView call, so it holds the status of whichever row was bound last,
    // not of any particular row.
    private int GOODS_STATUS;   //具体商品状态(退货、退款、已签收)

    private ScreenManager mScreenManager;
    private Context mContext;

    // Only the values 3 and 4 are tested, and they are what lets a signed package show the return
    // button.
    private int ORDER_TYPE;

    public OrderGoodsDetailAdapter(Context context) {
        super(context);
        mContext=context;
        mScreenManager=new ScreenManager(context);
    }

    // Stores the package code as given, without checking it against the PACKAGE_STATUS_* range.
    public void setParceType(int type){
        PACKAGE_STATUS=type;
    }

    public void setOrderType(int orderType){
        ORDER_TYPE=orderType;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        // Reuses the recycled row and its cached holder when the list passes one in, and inflates
        // the row layout only when it does not.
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

        String smallImg = info.getSmallImage();
        // Skips the image loader when the URL is null or empty.
        if (!"".equals(smallImg) && smallImg != null) {
            Config.configImageLoader.DisplayImage(smallImg, holder.img);
        }
        // A new listener is made on each bind so that a recycled row opens the goods of its
        // current position, not the one it showed before.
        holder.container.setOnClickListener(new MyListener(info.getGoodsId(),info.getStockId()));
        holder.img.setOnClickListener(new MyListener(info.getGoodsId(),info.getStockId()));

        holder.name.setText(info.getName());
        holder.price.setText("￥"+info.getPrice());
        if(info.getAmount()!=null)
            holder.num.setText("×"+info.getAmount());

        // Joins at most the first two attributes with " | ", e.g. ["Red", "XL", "2kg"] gives "Red
        // | XL", and an empty list gives an empty string.
        StringBuffer sb=new StringBuffer();
        TextView text=(TextView) LayoutInflater.from(mContext).inflate(R.layout.textview, null);
        List<String> specsList=info.getAttributeList();
        for(int i=0;i<specsList.size();i++){
            if(i==0)
                sb.append(specsList.get(i));
            else if(i==1) {
                sb.append(" | ");
                sb.append(specsList.get(i));
            }
        }

        text.setText(sb.toString());
        // The recycled row still holds the spec view added on its previous bind, so it is cleared
        // before the new one is added.
        holder.specsLayout.removeAllViews();
        holder.specsLayout.addView(text);

        // Must run before the branches below, because every helper reads GOODS_STATUS rather than
        // taking the status as an argument.
        GOODS_STATUS = UIUtils.StringToInt(info.getStatus());

        // The `|` operators evaluate both comparisons but give the same result as `||`;
        // dispatching and customs share one label rule.
        if(PACKAGE_STATUS == PACKAGE_STATUS_NORMAL) {
            packageNormal(holder);
            //配送中或者申报清关
        }else if(PACKAGE_STATUS == PACKAGE_STATUS_DISPATCHING | PACKAGE_STATUS == PACKAGE_STATUS_CUSTOMS) {
            //合集商品退货退款
            returnMoneyStatus(holder);

        }else if(PACKAGE_STATUS == PACKAGE_STATUS_SIGN) {
            // Hidden first because packageSign only ever makes the button visible and never hides
            // it.
            holder.statusBtn.setVisibility(View.GONE);
            if(ORDER_TYPE == 3 | ORDER_TYPE == 4) {
                // Days left for a return; packageSign offers a return only when this is above 0.
                int days = UIUtils.StringToInt(info.getNumberDays());
                packageSign(holder,days);
            }
        }else if(PACKAGE_STATUS == PACKAGE_STATUS_HAS_RETTRUN_MONEY | PACKAGE_STATUS == PACKAGE_STATUS__HAS_RETTRUN_GOODS){
            // Made visible here because hasReturn only sets text and style.
            holder.statusBtn.setVisibility(View.VISIBLE);
            hasReturn(holder);
        }else
            holder.statusBtn.setVisibility(View.GONE);

        // Attached on every row, even when the button is hidden, so a recycled row always routes
        // to its current item.
        holder.statusBtn.setOnClickListener(new StatusListner(info));

        return v;
    }

    //PackageStatus为正常
    private void packageNormal(GoodsHolder holder) {
        // For a paid package, a normal item offers a refund and an item with a refund pending
        // shows a highlighted "in progress" label.
        if(GOODS_STATUS == GOODS_STATUS_NORMAL) {
            holder.statusBtn.setVisibility(View.VISIBLE);
            holder.statusBtn.setText("申请退款");
        }else if(GOODS_STATUS == GOODS_STATUS_REFUND) {
            holder.statusBtn.setVisibility(View.VISIBLE);
            holder.statusBtn.setText("退款中");
            setBtnColorAndBackgroud(holder.statusBtn);
        }else {
            holder.statusBtn.setVisibility(View.GONE);
        }
    }

    // While the package is in transit or in customs, only a pending refund or a completed refund
    // gets a label; any other item status hides the button.
    private void returnMoneyStatus(GoodsHolder holder) {
        if(GOODS_STATUS == GOODS_STATUS_REFUND) {
            holder.statusBtn.setVisibility(View.VISIBLE);
            holder.statusBtn.setText("退款中");
            setBtnColorAndBackgroud(holder.statusBtn);
        }else if(GOODS_STATUS == GOODS_STATUS_RETURN_GOODS_OK) {
            holder.statusBtn.setVisibility(View.VISIBLE);
            holder.statusBtn.setText("退款成功");
            setBtnColorAndBackgroud(holder.statusBtn);
        }else {
            holder.statusBtn.setVisibility(View.GONE);
        }
    }

    // A return is offered for a normal item or one whose earlier return was refused, and only
    // while days remain; e.g. status 1 with 0 days matches neither branch, so the button stays
    // hidden.
    private void packageSign(GoodsHolder holder,int newDays) {
        if((GOODS_STATUS == GOODS_STATUS_NORMAL | GOODS_STATUS == GOODS_STATUS_RETURN_GOODS_REFUSE) && newDays>0) {
            holder.statusBtn.setVisibility(View.VISIBLE);
            holder.statusBtn.setText("申请退货");
        }else if(GOODS_STATUS == GOODS_STATUS_RETURN_GOODS) {
            holder.statusBtn.setVisibility(View.VISIBLE);
            holder.statusBtn.setText("退货中");
            setBtnColorAndBackgroud(holder.statusBtn);
        }
    }

    //已经退款或者退货成功
    private void hasReturn(GoodsHolder holder) {
        // Labels a refunded item or a returned item with the highlight style.
        if(GOODS_STATUS == GOODS_STATUS_RETURN_GOODS_OK) {
            holder.statusBtn.setText("退款成功");
            setBtnColorAndBackgroud(holder.statusBtn);
        }else if(GOODS_STATUS == GOODS_STATUS_RETURN_GOODS_IS_OK){
            holder.statusBtn.setText("退货成功");
            setBtnColorAndBackgroud(holder.statusBtn);
        }
    }

    // Highlight style for status labels: orange text on the red_border drawable.
    private void setBtnColorAndBackgroud(TextView textview) {
        textview.setTextColor(mContext.getResources().getColor(R.color.orange));
        textview.setBackgroundResource(R.drawable.red_border);
    }

    // Caches the row's child views once per inflated row, so rebinding a recycled row skips
    // findViewById.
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

    // Captures the goods id and stock id at bind time and passes both to the goods detail screen.
    private class MyListener implements View.OnClickListener{

        String stockId;
        String id;

        MyListener(String id,String stockId){
            this.stockId=stockId;
            this.id=id;
        }


        @Override
        public void onClick(View v) {
            mScreenManager.showGoodsDetail(id, stockId);
        }

    }

    // Keeps the Goods object and re-parses its status when clicked, since GOODS_STATUS by then
    // holds whichever row was bound last.
    private class StatusListner implements View.OnClickListener {
        Goods info;
        public StatusListner(Goods info) {
            this.info = info;
        }

        @Override
        public void onClick(View v) {
            int goodsStatus = UIUtils.StringToInt(info.getStatus());

            // Routes on the same package code as the label logic; e.g. package 1 with item status
            // 1 opens the refund application, and with status 2 opens the pending refund detail.
            if(PACKAGE_STATUS == PACKAGE_STATUS_NORMAL) {

                if(goodsStatus == GOODS_STATUS_NORMAL) {
                    mScreenManager.showApplyRefund(info);
                }
                else if(goodsStatus == GOODS_STATUS_REFUND) {
                    mScreenManager.showRefund(info.getId(), OrderNegotiateRefundScreen.TYPE_RETURN_MONEY, OrderNegotiateRefundScreen.RETURN_VIEW_DETAIL);
                }else if(goodsStatus == GOODS_STATUS_RETURN_GOODS_OK) {
                    mScreenManager.showRefund(info.getId(), OrderNegotiateRefundScreen.TYPE_RETURN_MONEY_OK, OrderNegotiateRefundScreen.RETURN_VIEW_DETAIL);
                }

            }else if(PACKAGE_STATUS == PACKAGE_STATUS_DISPATCHING) {
                if(goodsStatus == GOODS_STATUS_REFUND) {   //退款中
                    mScreenManager.showRefund(info.getId(), OrderNegotiateRefundScreen.TYPE_RETURN_MONEY, OrderNegotiateRefundScreen.RETURN_VIEW_DETAIL);
                }

            }else if(PACKAGE_STATUS == PACKAGE_STATUS_CUSTOMS) {
                if(goodsStatus == GOODS_STATUS_RETURN_GOODS_OK) { //退款成功
                    mScreenManager.showRefund(info.getId(), OrderNegotiateRefundScreen.TYPE_RETURN_MONEY_OK, OrderNegotiateRefundScreen.RETURN_VIEW_DETAIL);
                }

            }else if(PACKAGE_STATUS == PACKAGE_STATUS_SIGN) {
                // Repeats packageSign's return test on the clicked item's own fields, then opens
                // the return application screen with the item id.
                if((goodsStatus == GOODS_STATUS_NORMAL | goodsStatus == GOODS_STATUS_RETURN_GOODS_REFUSE) && UIUtils.StringToInt(info.getNumberDays())>0) {
                    mScreenManager.show(OrderApplyForSalesReturnScreen.class, info.getId());
                }else if(goodsStatus == GOODS_STATUS_RETURN_GOODS) {
                    mScreenManager.showRefund(info.getId(), OrderNegotiateRefundScreen.TYPE_RETURN_GOODS, OrderNegotiateRefundScreen.RETURN_VIEW_DETAIL);
                }else if(goodsStatus == GOODS_STATUS_RETURN_GOODS_OK) {    //退款成功
                    mScreenManager.showRefund(info.getId(), OrderNegotiateRefundScreen.TYPE_RETURN_MONEY_OK, OrderNegotiateRefundScreen.RETURN_VIEW_DETAIL);
                }

            }else if(PACKAGE_STATUS == PACKAGE_STATUS_HAS_RETTRUN_MONEY) {   //退款成功
                if(goodsStatus == GOODS_STATUS_RETURN_GOODS_OK) {    //退款成功
                    mScreenManager.showRefund(info.getId(), OrderNegotiateRefundScreen.TYPE_RETURN_MONEY_OK, OrderNegotiateRefundScreen.RETURN_VIEW_DETAIL);
                }

            }else if(PACKAGE_STATUS == PACKAGE_STATUS__HAS_RETTRUN_GOODS) { //退货成功
                if(goodsStatus == GOODS_STATUS_RETURN_GOODS_IS_OK) {  //退货成功
                    mScreenManager.showRefund(info.getId(), OrderNegotiateRefundScreen.TYPE_RETURN_GOODS, OrderNegotiateRefundScreen.RETURN_VIEW_DETAIL);
                }
            }
        }
    }
}
