/*
 * Binds GoodsSubjectDetail items into list rows. Each row shows a subject title and up to three
 * product pictures taken from the subject's HomeAreaAds list. getView reuses rows through a
 * SubjectHolder kept in the view tag, clears all three pictures and their click listeners, then
 * fills them in list order with a short fade-in. Tapping the title looks up the subject id as a
 * goods category and opens the search goods list. Tapping a picture hands its HomeAreaAds to
 * SubjectGoodsListener, which routes by the ad's numeric type to a web link or an in-app screen
 * through the shared ScreenManager.
 */
package com.hq.keatao.adapter.choiceness;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hq.keatao.R;
import com.hq.keatao.adapter.ArrayListAdapter;
import com.hq.keatao.common.Config;
import com.hq.keatao.lib.model.choiceness.GoodsSubjectDetail;
import com.hq.keatao.lib.model.choiceness.HomeAreaAds;
import com.hq.keatao.lib.model.choiceness.LocalBrandInfo;
import com.hq.keatao.lib.model.classify.GoodsCategoryInfo;
import com.hq.keatao.manager.ScreenManager;
import com.hq.keatao.ui.screen.choiceness.ChoicenessBrandByGoodsScreen;
import com.hq.keatao.ui.screen.choiceness.DesenoSnapUpScreen;
import com.hq.keatao.ui.screen.choiceness.GoodsDetailsScreen;
import com.hq.keatao.ui.screen.classify.SearchGoodsListScreen;
import com.hq.keatao.ui.screen.groupon.GrouponHomeScreen;
import com.hq.keatao.ui.screen.subject.SubjectDetailScreen;
import com.hq.keatao.ui.utils.UIUtils;
import com.nineoldandroids.animation.ObjectAnimator;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述：主题AD<br>
 */
@SuppressLint({ "InflateParams", "HandlerLeak" })
public class HomeGoodsSubjectAdapter extends ArrayListAdapter<GoodsSubjectDetail> {

    private ScreenManager mScreenManager;

    private LayoutInflater mLayoutInflater;

    public HomeGoodsSubjectAdapter(Context context) {
        super(context);
        mScreenManager = new ScreenManager(context);
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubjectHolder holder = null;
        // A null convertView is inflated and given a new holder; a recycled one reuses the holder
        // from its tag, which is why the pictures are cleared below before refilling.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_choiceness_goods_subject, null);
            holder = new SubjectHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SubjectHolder) convertView.getTag();
        }

        // 获取数据
        final GoodsSubjectDetail info = (GoodsSubjectDetail) getItem(position);

        // 加载主题商品图
        List<HomeAreaAds> goodsList = info.getGoodsList();
        // 加载主题文本
        holder.title.setText(info.getAreaName());

        // Clears each picture and listener first, so a recycled row that showed three goods does
        // not keep stale images or clicks when this subject has fewer.
        holder.img_1.setImageDrawable(null);
        holder.img_1.setOnClickListener(null);
        holder.img_2.setImageDrawable(null);
        holder.img_2.setOnClickListener(null);
        holder.img_3.setImageDrawable(null);
        holder.img_3.setOnClickListener(null);
        // Only indexes 0 to 2 map to picture slots, so goods beyond the third are skipped; an
        // empty list leaves all three slots cleared.
        for (int i = 0; i < goodsList.size(); i++) {
            HomeAreaAds goods = goodsList.get(i);
            if (i == 0) {
                // 使用ImageLoader加载图片
                Config.configImageLoader.displayImage(8, goods.getImage(), holder.img_1);
                // Fades the picture from 0.1 to full opacity over 500 ms each time the row is
                // bound, recycled rows included.
                ObjectAnimator alpha = ObjectAnimator.ofFloat(holder.img_1, "alpha", 0.1f, 1);
                alpha.setDuration(500);
                alpha.start();
                // 主题商品图点击监听
                holder.img_1.setOnClickListener(new SubjectGoodsListener(goods));
            } else if (i == 1) {
                Config.configImageLoader.displayImage(8, goods.getImage(), holder.img_2);
                ObjectAnimator alpha = ObjectAnimator.ofFloat(holder.img_2, "alpha", 0.1f, 1);
                alpha.setDuration(500);
                alpha.start();
                holder.img_2.setOnClickListener(new SubjectGoodsListener(goods));
            } else if (i == 2) {
                Config.configImageLoader.displayImage(8, goods.getImage(), holder.img_3);
                ObjectAnimator alpha = ObjectAnimator.ofFloat(holder.img_3, "alpha", 0.1f, 1);
                alpha.setDuration(500);
                alpha.start();
                holder.img_3.setOnClickListener(new SubjectGoodsListener(goods));
            }
        }

        // A new listener is attached on every bind and captures the final info, so the title
        // always refers to the subject currently shown.
        holder.titleLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The subject id is used as a category id; when the DAO finds no category, the tap
                // does nothing.
                GoodsCategoryInfo categoryInfo = Config.categoryDao.showCategoryById(info.getId());
                if (categoryInfo != null) {
                    // 商品列表
                    mScreenManager.showFindGoods(categoryInfo, SearchGoodsListScreen.FROM_SEARCH);
                }
            }
        });

        return convertView;
    }

    // Caches the row's views once per inflated layout so recycled rows skip the lookups.
    public class SubjectHolder implements Serializable {

        RelativeLayout titleLayout;
        TextView       title;
        ImageView      img_1;
        LinearLayout   rightLayout;
        ImageView      img_2;
        ImageView      img_3;

        SubjectHolder(View v) {
            titleLayout = (RelativeLayout) v
                    .findViewById(R.id.item_choiceness_goods_subject_title_layout);
            title = (TextView) v.findViewById(R.id.item_choiceness_goods_subject_title);
            img_1 = (ImageView) v.findViewById(R.id.item_choiceness_goods_subject_img_1);
            rightLayout = (LinearLayout) v
                    .findViewById(R.id.item_choiceness_goods_subject_right_layout);
            img_2 = (ImageView) v.findViewById(R.id.item_choiceness_goods_subject_img_2);
            img_3 = (ImageView) v.findViewById(R.id.item_choiceness_goods_subject_img_3);
        }

    }

    // Carries the HomeAreaAds bound to one picture slot; its type selects the destination and its
    // link supplies the URL or id passed on.
    private class SubjectGoodsListener implements View.OnClickListener {
        HomeAreaAds activity;

        SubjectGoodsListener(HomeAreaAds activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // All three picture ids share one path, so which slot was tapped does not change the
            // result; taps from any other view match no case and do nothing.
            switch (v.getId()) {
                case R.id.item_choiceness_goods_subject_img_1:
                case R.id.item_choiceness_goods_subject_img_3:
                case R.id.item_choiceness_goods_subject_img_2:
                    // The type string is converted with UIUtils.StringToInt, and any value outside
                    // 1 to 8 matches no case, so the tap is ignored.
                    switch (UIUtils.StringToInt(activity.getType())) {
                        case 1:
                            // Type 1 treats the link as a URI and starts an ACTION_VIEW intent
                            // through the adapter's context, leaving the choice of viewer to the
                            // system.
                            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity
                                    .getLink())));
                            break;
                        case 2:
                            // 团购首页
                            mScreenManager.show(GrouponHomeScreen.class);
                            break;
                        case 3:
                        // Types 3 and 4 both open goods details, with the link as the goods id.
                        case 4:
                            // 商品详情
                            mScreenManager.show(GoodsDetailsScreen.class, activity.getLink());
                            break;
                        case 5:
                            // 主题详情
                            mScreenManager.show(SubjectDetailScreen.class, activity.getLink());
                            break;
                        case 6:
                            // 闪降
                            mScreenManager.show(DesenoSnapUpScreen.class, activity.getLink());
                            break;
                        case 7:
                            // 品牌详情
                            LocalBrandInfo brand = Config.categoryDao.findBrandById(activity.getLink());
                            // Type 7 resolves the link as a brand id through the category DAO and
                            // passes the resulting LocalBrandInfo to the brand screen.
                            mScreenManager.show(ChoicenessBrandByGoodsScreen.class, brand);
                            break;
                        case 8:
                            // 分类
                            GoodsCategoryInfo categoryInfo = Config.categoryDao.showCategoryById(activity.getLink());
                            // Type 8 opens the goods list for the category found by the link id,
                            // or does nothing when none is found.
                            if (categoryInfo != null) {
                                mScreenManager.showFindGoods(categoryInfo, SearchGoodsListScreen.FROM_SEARCH);
                            }
                            break;
                    }
                    break;
            }
        }
    }
}
