/*
 * Hosts the app's four bottom tabs as fragments inside R.id.content and switches between them in
 * one transaction that hides every fragment and then shows or adds the chosen one. Tab clicks, the
 * initial view and the "data" extra of onNewIntent all follow the same steps: clearChecked, then
 * the checked icon, then setTabSelection with an index from 1 to 4. Fragments that implement
 * CollectionListener or BackListener are captured in onAttachFragment, then used by onNewIntent
 * and by the back key. Two broadcast receivers, registered in onCreate and unregistered in
 * onDestroy, close the container or toggle the bottom bar. A Handler handed to the shop car
 * fragment updates the cart badge.
 */
package com.hq.keatao.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hq.keatao.KeataoApplication;
import com.hq.keatao.R;
import com.hq.keatao.common.Config;
import com.hq.keatao.dao.Settings;
import com.hq.keatao.manager.UpdateManager;
import com.hq.keatao.service.AddressService;
import com.hq.keatao.service.AdsService;
import com.hq.keatao.service.CurrencyService;
import com.hq.keatao.service.GoodsClassService;
import com.hq.keatao.service.SourceService;
import com.hq.keatao.ui.fragment.ChoicenessFragement;
import com.hq.keatao.ui.fragment.ClassifyFragment;
import com.hq.keatao.ui.fragment.MineFragment;
import com.hq.keatao.ui.fragment.ShopCarFragment;
import com.hq.keatao.ui.utils.UIUtils;
import com.umeng.analytics.MobclickAgent;

@SuppressLint({"InflateParams", "HandlerLeak", "NewApi"})
public class ContaierActivity extends FragmentActivity implements
        View.OnClickListener {
    // Index of the tab chosen last, from 1 to 4. It is static, so all instances share it, and it
    // stays -1 until initView sets 1.
    private static int VIEW_TYPE = -1;
    private LinearLayout buttomLayout;

    private ImageView mChoicenessRadio;
    private ImageView mClassifyRadio;
    private ImageView mShopcarRadio;
    private ImageView mMineRadio;
    // Cart badge, filled from Settings in onResume and from message 0 of mHandler, and hidden
    // whenever the count is not positive.
    private TextView mShopCarNumText;

    // Set lazily by setTabSelection(3), or by onAttachFragment when a restored fragment is
    // attached.
    public ShopCarFragment shopCarFragment;

    private FragmentManager fragmentManager;
    // Set only in onAttachFragment; stays null until a fragment implementing the interface is
    // attached.
    private CollectionListener collectionListener;
    private BackListener backListener;

    // The tab fields stay null until their fragment is first added, and setTabSelection relies on
    // null meaning "not added yet" when it chooses between add and show.
    private ChoicenessFragement choicenessFragement;
    private ClassifyFragment classifyFragment;
    private MineFragment mineFragment;
    // Time of the last back press that showed the exit toast. It starts at 0, so the first press
    // is always more than 2000 ms later and only shows the toast.
    private long mExitTime;

    // Static handle to the instance, assigned in onCreate only after the views and receivers it
    // may need are set up.
    public static ContaierActivity main;
    public boolean REFRESH = false;

    @Override
    public void onAttachFragment(Fragment fragment) {
        try {
            // Runs for every fragment attached here. Each field takes only a fragment of its type,
            // so it follows the last attached fragment of that type, not the tab on screen.
            if (fragment instanceof CollectionListener) {
                collectionListener = (CollectionListener) fragment;
            }
            if (fragment instanceof BackListener) {
                backListener = (BackListener) fragment;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Restored fragments are attached again after recreation, so the tab fields take them up.
        if (fragment instanceof ChoicenessFragement) {
            choicenessFragement = (ChoicenessFragement) fragment;
        } else if (fragment instanceof ClassifyFragment) {
            classifyFragment = (ClassifyFragment) fragment;
        } else if (fragment instanceof ShopCarFragment) {
            shopCarFragment = (ShopCarFragment) fragment;
            // The handler is passed again here so that a shop car fragment restored after
            // recreation can still post badge updates.
            shopCarFragment.setMainHandler(mHandler);
        } else if (fragment instanceof MineFragment) {
            mineFragment = (MineFragment) fragment;
        }
        super.onAttachFragment(fragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the activity with the application so that KeataoApplication.exit(), called
        // from onKeyDown, can close it.
        KeataoApplication.getInstance().addActivity(this);
        UIUtils.fixKeyBoard(this);
        setContentView(R.layout.screen_contaier);
        fragmentManager = getSupportFragmentManager();
        initData();
        initView();
        main = ContaierActivity.this;
        // The action strings here must match the checks inside each receiver, and both receivers
        // must stay registered until onDestroy unregisters them.
        registerReceiver(mFinishReceiver, new IntentFilter(
                "com.hq.keatao.finishContainer"));
        registerReceiver(mHideButtomReceiver, new IntentFilter(
                "com.hq.keatao.hideButtom"));
    }

    /**
     * 检测更新信息
     */
    private void initData() {
        UpdateManager updateManager = new UpdateManager(this, true);
        updateManager.syncServerVersion();
    }

    /**
     * View初始化
     */
    private void initView() {
        buttomLayout = (LinearLayout) findViewById(R.id.screen_container_buttom_layout);

        mChoicenessRadio = (ImageView) findViewById(R.id.discount_check_layout_img);
        mClassifyRadio = (ImageView) findViewById(R.id.classify_check_layout_img);
        mShopcarRadio = (ImageView) findViewById(R.id.shopcar_check_layout_img);
        mMineRadio = (ImageView) findViewById(R.id.mine_check_layout_img);
        mShopCarNumText = (TextView) findViewById(R.id.shopcar_check_layout_text);

        mChoicenessRadio.setOnClickListener(this);
        mClassifyRadio.setOnClickListener(this);
        mShopcarRadio.setOnClickListener(this);
        mMineRadio.setOnClickListener(this);

        // clearChecked resets all four icons to unchecked, so it has to run before the checked
        // icon is drawn, or that icon would be overwritten.
        clearChecked(); // 清除掉上次的选中状态
        // 进入容器默认显示精选
        VIEW_TYPE = 1;
        mChoicenessRadio.setImageBitmap(UIUtils.drawbleToBitmap(this,
                R.drawable.bar_choiceness_checked));
        // After recreation, restored fragments are attached during super.onCreate, so the field is
        // already set and this call shows the existing fragment instead of adding a second copy.
        setTabSelection(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UIUtils.hideKeyBoardForce(this);
        // The badge count is read again on every resume; for example, a stored 3 shows "3", while
        // 0 or a negative value hides the badge.
        int shopCarGoodsCount = Settings.getInt(this,
                "shop_car_goods_count");
        if (shopCarGoodsCount > 0) {
            mShopCarNumText.setVisibility(View.VISIBLE);
            mShopCarNumText.setText(String.valueOf(shopCarGoodsCount));
        } else {
            mShopCarNumText.setVisibility(View.GONE);
        }
        // Analytics session start, paired with MobclickAgent.onPause in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        // A "data" extra of 1 to 4 selects that tab. Any other value still runs clearChecked,
        // which leaves every icon unchecked while the fragment on screen stays as it was.
        if (bundle != null && bundle.containsKey("data")) {
            int type = intent.getExtras().getInt("data", 0);
            clearChecked();
            if (type == 1) {
                VIEW_TYPE = 1;
                mChoicenessRadio.setImageBitmap(UIUtils.drawbleToBitmap(this,
                        R.drawable.bar_choiceness_checked));
                setTabSelection(1);
            } else if (type == 2) {
                VIEW_TYPE = 2;
                mClassifyRadio.setImageBitmap(UIUtils.drawbleToBitmap(this,
                        R.drawable.bar_classify_checked));
                setTabSelection(2);
            } else if (type == 3) {
                VIEW_TYPE = 3;
                mShopcarRadio.setImageBitmap(UIUtils.drawbleToBitmap(this,
                        R.drawable.bar_shopcar_checked));
                setTabSelection(3);
            } else if (type == 4) {
                VIEW_TYPE = 4;
                mMineRadio.setImageBitmap(UIUtils.drawbleToBitmap(this,
                        R.drawable.bar_mine_checked));
                setTabSelection(4);
            }
        }
        // The collection change is forwarded to the last attached CollectionListener.
        // Bundle.getString returns null for a missing "goodsId", so the listener may receive null.
        if (bundle != null && bundle.containsKey("goodsNumber")) {
            String goodsNumber = bundle.getString("goodsNumber");
            String goodsId = bundle.getString("goodsId");
            collectionListener.changeListener(goodsId, goodsNumber);
        }
    }

    /**
     * Tab按钮点击事件
     */
    @Override
    public void onClick(View v) {
        // Each click first resets every icon, then the matching case sets the index, draws the
        // checked icon and switches the fragment.
        clearChecked();
        switch (v.getId()) {
        case R.id.discount_check_layout_img:
            VIEW_TYPE = 1;
            mChoicenessRadio.setImageBitmap(UIUtils.drawbleToBitmap(this,
                    R.drawable.bar_choiceness_checked));
            setTabSelection(1);
            break;
        case R.id.classify_check_layout_img:
            VIEW_TYPE = 2;
            mClassifyRadio.setImageBitmap(UIUtils.drawbleToBitmap(this,
                    R.drawable.bar_classify_checked));
            setTabSelection(2);
            break;
        case R.id.shopcar_check_layout_img:
            VIEW_TYPE = 3;
            mShopcarRadio.setImageBitmap(UIUtils.drawbleToBitmap(this,
                    R.drawable.bar_shopcar_checked));
            setTabSelection(3);
            break;
        case R.id.mine_check_layout_img:
            mMineRadio.setImageBitmap(UIUtils.drawbleToBitmap(this,
                    R.drawable.bar_mine_checked));
            VIEW_TYPE = 4;
            setTabSelection(4);
            break;
        }
    }

    /**
     * 根据传入的index参数来设置选中的tab页。
     * 
     * @param index
     *            每个tab页对应的下标。1表示精选，2表示分类，3表示购物车，4表示我的。
     */
    private void setTabSelection(int index) {
        // 开启一个Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
        hideFragments(transaction);
        // Each case adds its fragment the first time and only shows it afterwards, so at most one
        // instance of each tab fragment is added by this method.
        switch (index) {
        case 1:
            // 如果choicenessFragement为空，则重新创建一个并添加到界面上
            if (choicenessFragement == null) {
                choicenessFragement = new ChoicenessFragement();
                transaction.add(R.id.content, choicenessFragement);
            } else {
                // 如果choicenessFragement不为空，则直接将它显示出来
                transaction.show(choicenessFragement);
            }
            break;
        case 2:
            if (classifyFragment == null) {
                classifyFragment = new ClassifyFragment(ContaierActivity.this);
                transaction.add(R.id.content, classifyFragment);
            } else {
                transaction.show(classifyFragment);
            }
            break;
        case 3:
            if (shopCarFragment == null) {
                shopCarFragment = new ShopCarFragment();
                // The handler is set before the fragment is added, so the fragment can post cart
                // counts back to mHandler as soon as it runs.
                shopCarFragment.setMainHandler(mHandler);
                transaction.add(R.id.content, shopCarFragment);
            } else {
                transaction.show(shopCarFragment);
                // The refresh broadcast is sent only when an existing cart fragment is shown
                // again, not on its first add.
                sendBroadcast(new Intent("com.hq.keatao.refreshShopCarEdit"));
            }
            break;
        case 4:
            if (mineFragment == null) {
                mineFragment = new MineFragment();
                transaction.add(R.id.content, mineFragment);
            } else {
                transaction.show(mineFragment);
            }
            break;
        }
        // commit schedules the transaction rather than running it at once, so the hide and show
        // take effect on a later pass of the main thread.
        transaction.commit();
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     * 
     * @param transaction
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (choicenessFragement != null) {
            transaction.hide(choicenessFragement);
        }
        if (classifyFragment != null) {
            transaction.hide(classifyFragment);
        }
        if (shopCarFragment != null) {
            transaction.hide(shopCarFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    /**
     * 清除掉所有的选中状态。
     */
    private void clearChecked() {
        mChoicenessRadio.setImageBitmap(null);
        mClassifyRadio.setImageBitmap(null);
        mShopcarRadio.setImageBitmap(null);
        mMineRadio.setImageBitmap(null);
        // Each call builds a fresh bitmap from the drawable through UIUtils.drawbleToBitmap.
        mChoicenessRadio.setImageBitmap(UIUtils.drawbleToBitmap(this,
                R.drawable.bar_choiceness_uncheck));
        mClassifyRadio.setImageBitmap(UIUtils.drawbleToBitmap(this,
                R.drawable.bar_classify_uncheck));
        mShopcarRadio.setImageBitmap(UIUtils.drawbleToBitmap(this,
                R.drawable.bar_shopcar_uncheck));
        mMineRadio.setImageBitmap(UIUtils.drawbleToBitmap(this,
                R.drawable.bar_mine_uncheck));
    }

    /**
     * 创建监听回调接口，作用于收藏功能
     * 
     */
    public interface CollectionListener {
        /**
         * Called from onNewIntent with the goodsId and goodsNumber extras.
         */
        public void changeListener(String goodsId, String goodsNumber);
    }

    /**
     * 创建退出事件监听接口
     */
    public interface BackListener {
        /**
         * A return of true means the fragment handled the press itself, and onKeyDown then returns
         * false without calling super. A return of false falls through to the double-press exit
         * logic.
         */
        public boolean backListener();
    }

    /**
     * 创建监听回调接口，作用于地理位置
     * 
     */
    public interface LocationListener {
        public void locationLintener(String location);
    }

    /**
     * 重写退出事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first down event of a press counts, so holding the key does not count as a
        // second press.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
            if (backListener != null) {
                boolean result = backListener.backListener();
                if (result == false) {
                    // Exit needs two presses within 2000 ms: a press at t shows the toast, a press
                    // at t+1500 exits, and a press at t+2500 shows the toast again and restarts
                    // the window.
                    if ((System.currentTimeMillis() - mExitTime) > 2000) {
                        UIUtils.toastShort(
                                ContaierActivity.this, "再按一次退出程序");
                        mExitTime = System.currentTimeMillis();
                    } else {
                        KeataoApplication.getInstance().exit();
                    }
                    return true;
                }
            } else {
                if ((System.currentTimeMillis() - mExitTime) > 2000) {
                    UIUtils.toastShort(ContaierActivity.this, "再按一次退出程序");
                    mExitTime = System.currentTimeMillis();
                } else {
                    KeataoApplication.getInstance().exit();
                }
                return true;
            }
            // Reached only when the fragment's backListener returned true; super.onKeyDown is not
            // called.
            return false;
        } else {
            // Keys other than the first back press go to the default handling.
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 销毁事件
     */
    @Override
    protected void onDestroy() {
        // Stops the five background services, each named through an explicit class with the given
        // package string set on the Intent.
        stopService(new Intent(this, AddressService.class)
                .setPackage("com.hq.keatao.service"));
        stopService(new Intent(this, GoodsClassService.class)
                .setPackage("com.hq.keatao.service"));
        stopService(new Intent(this, AdsService.class)
                .setPackage("com.hq.keatao.service"));
        stopService(new Intent(this, SourceService.class)
                .setPackage("com.hq.keatao.service"));
        stopService(new Intent(this, CurrencyService.class)
                .setPackage("com.hq.keatao.service"));
        // Unregistering here matches the two registerReceiver calls in onCreate.
        unregisterReceiver(mFinishReceiver);
        unregisterReceiver(mHideButtomReceiver);
        super.onDestroy();
    }

    /**
     * 关闭容器广播
     */
    private BroadcastReceiver mFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.hq.keatao.finishContainer".equals(action)) {
                // The image loader cache is cleared before finish() closes the container.
                Config.configImageLoader.clearCache();
                finish();
            }
        }
    };

    /**
     * 隐藏/显示底部导航广播
     */
    private BroadcastReceiver mHideButtomReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            String action = intent.getAction();
            if ("com.hq.keatao.hideButtom".equals(action)) {
                // getExtras() is dereferenced directly, so the sender must put extras on the
                // broadcast. A missing "type" reads as 0 and shows the bar.
                int type = intent.getExtras().getInt("type");
                // 1：关闭，其他：打开
                if (type == 1) {
                    // Visibility changes only when it differs from the requested state: type 1
                    // hides a visible bar, and any other type shows a hidden one.
                    if (buttomLayout.getVisibility() == View.VISIBLE) {
                        buttomLayout.setVisibility(View.GONE);
                    }
                } else {
                    if (buttomLayout.getVisibility() == View.GONE) {
                        buttomLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    };

    // Created while the activity is constructed on the main thread, so its messages are handled on
    // the main looper and may touch views.
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 0:
                // msg.obj is cast to String, so senders of what 0 must post the count as a String.
                // Other codes are ignored.
                int shopCarGoodsCount = UIUtils.StringToInt((String) msg.obj);
                if (shopCarGoodsCount > 0) {
                    mShopCarNumText.setVisibility(View.VISIBLE);
                    mShopCarNumText
                            .setText(String.valueOf(shopCarGoodsCount));
                } else {
                    mShopCarNumText.setVisibility(View.GONE);
                }
                break;
            default:
                break;
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics session that MobclickAgent.onResume started in onResume.
        MobclickAgent.onPause(this);
    }

}
