/*
 * Backs the message list. Each NewsInfo row shows a read/unread hint, a header icon and label
 * chosen from its type, a time, and content that collapses to two lines with an expand toggle when
 * long. getView binds the row through a cached Holder and wires three listeners. A tap marks an
 * unread message read on the server before navigating, a long press confirms and then deletes the
 * message on the server, and the expand icon flips the item's isAll flag. Server calls run in
 * LoadTask instances through the shared GoodsParser, and their results change the item or the
 * adapter's list before notifyDataSetChanged redraws it.
 */
package com.hq.keatao.adapter.choiceness;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hq.keatao.R;
import com.hq.keatao.adapter.ArrayListAdapter;
import com.hq.keatao.common.Config;
import com.hq.keatao.lib.model.choiceness.LocalBrandInfo;
import com.hq.keatao.lib.model.choiceness.NewsInfo;
import com.hq.keatao.lib.parser.mine.GoodsParser;
import com.hq.keatao.logic.LoadTask;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.screen.choiceness.ChoicenessBrandByGoodsScreen;
import com.hq.keatao.ui.screen.choiceness.DesenoSnapUpScreen;
import com.hq.keatao.ui.screen.choiceness.GoodsDetailsScreen;
import com.hq.keatao.ui.screen.order.OrderDetailScreen;
import com.hq.keatao.ui.utils.UIUtils;

/**
 * 类描述：消息通知页ListView Adapter <br>
 */
@SuppressLint("InflateParams")
public class NewsAdapter extends ArrayListAdapter<NewsInfo> {

    /**
     * Kept as an Activity because it starts intents, shows confirm dialogs and is handed to the
     * parser and to each LoadTask.
     */
    private Activity      mContext;

    /**
     * Shared by updateNews and deleteNews for their server requests, which both send the current
     * user id from Config.
     */
    private GoodsParser   parser;

    private ScreenManager mScreenManager;

    public NewsAdapter(Activity context) {
        super(context);
        this.mContext = context;
        parser = new GoodsParser(mContext);
        mScreenManager = new ScreenManager(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // New rows are inflated once and tagged with a Holder; recycled rows reuse it, so each
        // bind below must reset every view that differs between messages.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_news_info, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        final NewsInfo info = (NewsInfo) getItem(position);
        // Status 0 counts as unread throughout: it sets the hint and text colours here and decides
        // whether a tap first calls updateNews.
        int status = UIUtils.StringToInt(info.getStatus());
        showHintImg(status, holder);
        // 根据消息类型设置头部分
        int type = UIUtils.StringToInt(info.getType());
        // The header icon and label depend on the type, and the same number later chooses where
        // skipForType navigates.
        checkNewsType(type, holder);
        // 设置时间
        holder.timeText.setText(UIUtils.LongToMonthDayTime(info.getCreateTime()));
        // 设置内容
        holder.contentText.setText(info.getContent());

        // 内容行数较多时显示展开icon,否则隐藏
        checkLine(holder, info);
        // The status passed here is the value at bind time; after updateNews marks the item read,
        // notifyDataSetChanged rebinds the row and a new listener carries the updated status.
        holder.parentLayout.setOnClickListener(new MyListener(info, status));
        // 消息长按监听
        holder.parentLayout.setOnLongClickListener(new MyLongClick(info));
        // 内容全文展开点击监听
        holder.allContent.setOnClickListener(new MyListener(holder, info));
        return convertView;
    }

    /**
     * Decides whether the content needs the expand icon; an item the user has already expanded
     * stays at full length when rebound.
     */
    private void checkLine(final Holder holder, NewsInfo info) {
        if (info.getIsAll()) {
            holder.contentText.setMaxLines(Integer.MAX_VALUE);
            holder.allContent.setImageBitmap(UIUtils.drawbleToBitmap(mContext,
                    R.drawable.news_content_all_up_img));
        } else {
            // Lifts the limit before measuring, so the line count after layout reflects the full
            // text rather than a two-line cap left on a recycled row.
            holder.contentText.setMaxLines(Integer.MAX_VALUE);
            // Posting defers the check until the TextView has been laid out with the new text,
            // since getLineCount is only meaningful after layout.
            holder.contentText.post(new Runnable() {
                public void run() {
                    final int totalLine = holder.contentText.getLineCount() - 1;
                    // With the subtraction, only content of four or more lines collapses: 4 lines
                    // give totalLine 3, which is over 2, so the text is cut to two lines and the
                    // expand icon shows, while 3 lines give 2 and the icon is hidden.
                    if (totalLine > 2) {// 显示全文提示
                        holder.allContent.setVisibility(View.VISIBLE);
                        holder.contentText.setMaxLines(2);
                        holder.allContent.setImageBitmap(UIUtils.drawbleToBitmap(mContext,
                                R.drawable.news_content_all_img));
                    } else {
                        holder.allContent.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Unread messages (status 0) show the hint dot and black text; every other status hides the
     * dot and greys the type, time and content.
     */
    private void showHintImg(int status, Holder holder) {
        if (status == 0) {
            holder.hintImg.setVisibility(View.VISIBLE);
            // 未读
            holder.typeText.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.timeText.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.contentText.setTextColor(mContext.getResources().getColor(R.color.black));
        } else {
            holder.hintImg.setVisibility(View.GONE);
            // 已读灰度
            holder.typeText.setTextColor(mContext.getResources().getColor(R.color.gray));
            holder.timeText.setTextColor(mContext.getResources().getColor(R.color.gray));
            holder.contentText.setTextColor(mContext.getResources().getColor(R.color.gray));
        }
    }

    /**
     * Types 4 and 5 are order reminders, 1, 3, 6 and 7 are activity notices and 2 is a system
     * notice; the more arrow is hidden only for 2, which skipForType does not navigate for.
     */
    private void checkNewsType(int type, Holder holder) {
        if (type == 5 | type == 4) { // 订单消息
            holder.typeImg.setImageBitmap(UIUtils.drawbleToBitmap(mContext,
                    R.drawable.icon_news_book));
            holder.typeText.setText("订单提醒");
            holder.moreImg.setVisibility(View.VISIBLE);
        } else if (type == 3 | type == 1 | type == 6 | type == 7) { // 活动通知
            holder.typeImg.setImageBitmap(UIUtils.drawbleToBitmap(mContext,
                    R.drawable.icon_news_horn_yellow));
            holder.typeText.setText("活动通知");
            holder.moreImg.setVisibility(View.VISIBLE);
        } else if (type == 2) { // 系统公告
            holder.typeImg.setImageBitmap(UIUtils.drawbleToBitmap(mContext,
                    R.drawable.icon_news_bell_blue));
            holder.typeText.setText("系统公告");
            holder.moreImg.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Bound per row with the message it would delete; confirming dismisses the dialog and starts
     * deleteNews.
     */
    private class MyLongClick implements View.OnLongClickListener {
        NewsInfo info;

        MyLongClick(NewsInfo info) {
            this.info = info;
        }

        @Override
        public boolean onLongClick(View v) {
            if (info != null) {
                UIUtils.showConfirm(mContext, "", "确定删除该消息？", "确定删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIUtils.dismissConfirmDialog();
                        deleteNews(info);
                    }
                }, "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIUtils.dismissConfirmDialog();
                    }
                });
                // Returning true consumes the long press so the row's normal click does not also
                // run; a null info is not consumed.
                return true;
            }
            return false;
        }
    }

    class Holder {
        LinearLayout parentLayout;
        ImageView    hintImg;
        ImageView    typeImg;
        TextView     typeText;
        TextView     timeText;
        TextView     contentText;
        ImageView    moreImg;
        ImageView    allContent;

        Holder(View convertView) {
            parentLayout = (LinearLayout) convertView.findViewById(R.id.item_news_content_parent);
            hintImg = (ImageView) convertView.findViewById(R.id.item_news_hint_img);
            typeImg = (ImageView) convertView.findViewById(R.id.item_news_type_img);
            typeText = (TextView) convertView.findViewById(R.id.item_news_type_name);
            timeText = (TextView) convertView.findViewById(R.id.item_news_time_text);
            contentText = (TextView) convertView.findViewById(R.id.item_news_content_text);
            moreImg = (ImageView) convertView.findViewById(R.id.item_news_more_img);
            allContent = (ImageView) convertView.findViewById(R.id.item_news_all_content_img);
        }
    }

    /**
     * One class serves two views. The constructor chosen at bind time decides which fields are
     * filled and the clicked view id picks the branch, so holder is set only for the expand icon
     * and status only for the row.
     */
    private class MyListener implements View.OnClickListener {
        Holder   holder;
        NewsInfo info;
        int      status;

        MyListener(Holder holder, NewsInfo info) {
            this.holder = holder;
            this.info = info;
        }

        MyListener(NewsInfo info, int status) {
            this.info = info;
            this.status = status;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // An unread row is marked read on the server first and navigates only if that
                // succeeds; a read row navigates at once.
                case R.id.item_news_content_parent:
                    if (status == 0) {
                        updateNews(info);
                    } else {
                        skipForType(UIUtils.StringToInt(info.getType()), info);
                    }
                    break;
                case R.id.item_news_all_content_img:
                    // The expanded state is stored on the NewsInfo itself, so checkLine restores
                    // it when the row is rebound or recycled.
                    if (info.getIsAll()) {
                        info.setIsAll(false);
                        holder.contentText.setMaxLines(2);
                        holder.allContent.setImageBitmap(UIUtils.drawbleToBitmap(mContext,
                                R.drawable.news_content_all_img));
                    } else {
                        info.setIsAll(true);
                        holder.contentText.setMaxLines(Integer.MAX_VALUE);
                        holder.allContent.setImageBitmap(UIUtils.drawbleToBitmap(mContext,
                                R.drawable.news_content_all_up_img));
                    }
                    holder.contentText.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /** 修改消息为已读 */
    private void updateNews(final NewsInfo info) {
        // Runs the read-mark request in the background; on success it updates the item, refreshes
        // the list and navigates.
        new LoadTask(mContext) {

            @Override
            protected Object doInBackground(Object... params) {
                return parser.updateNews(info.getId(), Config.getUserId(mContext));
            }

            @Override
            protected void onPostExecute(Object result) {
                // The parser's reply counts as success only when its text is exactly "true";
                // anything else, null included, leaves the item unread and skips navigation.
                if (null != result && "true".equals(result.toString())) {
                    info.setStatus("1");
                    notifyDataSetChanged();
                    // 跳转
                    skipForType(UIUtils.StringToInt(info.getType()), info);
                }
                // The loading dialog is dismissed whether or not the request succeeded.
                UIUtils.dismissLoadingDialog();
            }

        }.execute();
    }

    /** 删除消息 */
    private void deleteNews(final NewsInfo info) {
        // Deletes on the server first and removes the item from the adapter's list only when the
        // reply is "true", so a failed request keeps the row.
        new LoadTask(mContext) {

            @Override
            protected Object doInBackground(Object... params) {
                return parser.deleteNews(info.getId(), Config.getUserId(mContext));
            }

            @Override
            protected void onPostExecute(Object result) {
                if (null != result && "true".equals(result.toString())) {
                    getList().remove(info);
                    notifyDataSetChanged();
                }
                UIUtils.dismissLoadingDialog();
            }

        }.execute();
    }

    /**
     * Routes by message type, using the link as a URL or an id; type 2 and any unmatched type do
     * nothing.
     */
    private void skipForType(int type, NewsInfo info) {
        if (type == 1) {
            String url = info.getLink();
            if (!"".equals(url) && url != null) {
                // Only links starting with http, which includes https, are opened in an external
                // viewer; empty or null links and other schemes are ignored.
                if (url.startsWith("http")) {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }
        } else if (type == 3) {
            mScreenManager.show(GoodsDetailsScreen.class, info.getLink());
        } else if (type == 4) {
            // 跳到订单详情
            mScreenManager.showOrderDetail(null, info.getLink(), OrderDetailScreen.ORDER_TYPE_TRUE);
        } else if (type == 5) {
            // 跳到订单详情
            mScreenManager.showOrderDetail(null, info.getLink(), OrderDetailScreen.ORDER_TYPE_FALSE);
        } else if (type == 6) { // 跳到闪降商品 商品ID
            mScreenManager.show(DesenoSnapUpScreen.class, info.getLink());
        } else if (type == 7) {
            // 商品品牌详情
            LocalBrandInfo brand = Config.categoryDao
                    .findBrandById(info.getLink());
            mScreenManager.show(ChoicenessBrandByGoodsScreen.class,
                    brand);
        }
    }
}
