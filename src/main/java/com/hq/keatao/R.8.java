package com.hq.keatao;

public final class R {

    public static final class string {
        public static final int umeng_socialize_text_login_fail=0x7f060043;

        public static final int umeng_socialize_text_qq_key=0x7f060057;

        public static final int umeng_socialize_text_qq_zone_key=0x7f060058;

        public static final int umeng_socialize_text_renren_key=0x7f060059;

        public static final int umeng_socialize_text_sina_key=0x7f060056;

        public static final int umeng_socialize_text_tencent_key=0x7f060055;

        public static final int umeng_socialize_text_tencent_no_connection=0x7f060047;

        public static final int umeng_socialize_text_tencent_no_install=0x7f06004a;

        public static final int umeng_socialize_text_tencent_oauth_login_fail=0x7f060048;

        public static final int umeng_socialize_text_tencent_version_no_match=0x7f060049;

        public static final int umeng_socialize_text_ucenter=0x7f060042;

        public static final int umeng_socialize_text_unauthorize=0x7f060041;

        public static final int umeng_socialize_text_visitor=0x7f060046;

        public static final int umeng_socialize_text_waitting=0x7f06004b;

        public static final int umeng_socialize_text_waitting_message=0x7f060053;

        public static final int umeng_socialize_text_waitting_qq=0x7f060050;

        public static final int umeng_socialize_text_waitting_qzone=0x7f060051;

        public static final int umeng_socialize_text_waitting_redirect=0x7f060052;

        public static final int umeng_socialize_text_waitting_share=0x7f06005f;

        public static final int umeng_socialize_text_waitting_weixin=0x7f06004c;

        public static final int umeng_socialize_text_waitting_weixin_circle=0x7f06004d;

        public static final int umeng_socialize_text_waitting_yixin=0x7f06004e;

        public static final int umeng_socialize_text_waitting_yixin_circle=0x7f06004f;

        public static final int umeng_socialize_text_weixin_circle_key=0x7f06005c;

        public static final int umeng_socialize_text_weixin_key=0x7f06005b;

        public static final int umeng_socialize_tip_blacklist=0x7f060035;

        public static final int umeng_socialize_tip_loginfailed=0x7f060036;

        public static final int umeng_socialize_ucenter_login_title_guide=0x7f06003a;

        public static final int umeng_socialize_ucenter_login_title_platform=0x7f06003b;

        public static final int update_config_msg=0x7f0600e6;

        public static final int use_login_button=0x7f0600cf;


        public static final int vkontakte=0x7f0600b6;

        public static final int website=0x7f06008f;

        public static final int wechat=0x7f06009f;

        public static final int wechat_client_inavailable=0x7f060091;

        public static final int wechatfavorite=0x7f0600a1;

        public static final int wechatmoments=0x7f0600a0;

        public static final int weibo_oauth_regiseter=0x7f06008e;

        public static final int weibo_upload_content=0x7f060090;

        public static final int whatsapp=0x7f0600bf;




        public static final int whatsapp_client_inavailable=0x7f06009a;

        public static final int whatsapp_content=0x7f06006b;

        public static final int whatsapp_no_client=0x7f06006a;

        public static final int whatsapp_no_content=0x7f06006c;

        public static final int whatsapp_showword=0x7f060069;

        public static final int xlistview_footer_hint_normal=0x7f0600db;

        public static final int xlistview_footer_hint_ready=0x7f0600dc;

        public static final int xlistview_header_hint_loading=0x7f0600d9;

        public static final int xlistview_header_hint_normal=0x7f0600d7;

        public static final int xlistview_header_hint_ready=0x7f0600d8;

        public static final int xlistview_header_last_time=0x7f0600da;

        public static final int yao_count_prize_text=0x7f0601ae;

        public static final int yao_count_text=0x7f0601aa;

        public static final int yao_has_no_change_text=0x7f0601ad;

        public static final int yao_no_network_text=0x7f0601ab;

        public static final int yao_share_hit_text=0x7f0601ac;

        public static final int yao_teday_win_record_lucky_text=0x7f0601af;

        public static final int yixin=0x7f0600b8;

        public static final int yixin_client_inavailable=0x7f060096;

        public static final int yixinmoments=0x7f0600b9;

        public static final int ynote_content=0x7f06006f;

        public static final int ynote_no_client=0x7f06006e;

        public static final int ynote_no_content=0x7f060070;

        public static final int ynote_showword=0x7f06006d;

        public static final int youdao=0x7f0600ac;

    }

    public static final class style {

        public static final int AlertDialog=0x7f09002a;

        public static final int AnimationActivity=0x7f09002c;

        public static final int AppBaseTheme=0x7f090028;

        public static final int AppTheme=0x7f090029;

        public static final int DataSheetAnimation=0x7f090032;

        public static final int DialogTheme=0x7f090030;

        public static final int Dialog_Fullscreen=0x7f090019;

        public static final int FullScreenDialog=0x7f09002e;

        public static final int FullScreenLightDialog=0x7f09002f;

        public static final int MessengerButton=0x7f090007;

        public static final int MessengerButtonText=0x7f09000e;

        public static final int MessengerButtonText_Blue=0x7f09000f;

        public static final int MessengerButtonText_Blue_Large=0x7f090010;

        public static final int MessengerButtonText_Blue_Small=0x7f090011;

        public static final int MessengerButtonText_White=0x7f090012;

        public static final int MessengerButtonText_White_Large=0x7f090013;

        public static final int MessengerButtonText_White_Small=0x7f090014;

        public static final int MessengerButton_Blue=0x7f090008;

        public static final int MessengerButton_Blue_Large=0x7f090009;

        public static final int MessengerButton_Blue_Small=0x7f09000a;

        public static final int MessengerButton_White=0x7f09000b;

        public static final int MessengerButton_White_Large=0x7f09000c;

        public static final int MessengerButton_White_Small=0x7f09000d;

        public static final int Notitle_Fullscreen=0x7f09001a;

        public static final int OrderTag=0x7f09002d;

        public static final int Theme_UMDefault=0x7f090024;

        public static final int Theme_UMDialog=0x7f090023;

        public static final int activityNoAnimation=0x7f090042;

        public static final int bottomBarRadioStyle=0x7f090033;

        public static final int com_facebook_button=0x7f090001;

        public static final int com_facebook_button_like=0x7f090002;

        public static final int com_facebook_button_send=0x7f090005;

        public static final int com_facebook_button_share=0x7f090006;

        public static final int com_facebook_loginview_default_style=0x7f090003;

        public static final int com_facebook_loginview_silver_style=0x7f090004;

        public static final int container_buttom_img=0x7f090040;

        public static final int container_buttom_num=0x7f09003f;

        public static final int fragment_mine_home_text_style=0x7f090034;

        public static final int lan_DialogWindowAnim=0x7f090016;

        public static final int mineButtonStyle=0x7f090036;

        public static final int noAnimation=0x7f090041;

        public static final int noDialogTheme=0x7f090031;

        public static final int notitleDialog=0x7f090018;

        public static final int order_count=0x7f09003e;

        public static final int scrshot_dlg_style=0x7f090015;

        public static final int settings_button=0x7f090035;

        public static final int settings_text=0x7f090037;

        public static final int settings_texts=0x7f090038;

        public static final int settings_text_quit=0x7f090039;

        public static final int settings_text_right=0x7f09003a;

        public static final int settings_tips=0x7f09003c;

        public static final int settings_text_below=0x7f09003b;

        public static final int snapshotDialogWindowAnim=0x7f090017;

        public static final int sortsearch_view=0x7f09003d;

        public static final int themeSetting=0x7f09002b;

        public static final int tooltip_bubble_text=0x7f090000;

        public static final int umeng_socialize_action_bar_item_im=0x7f09001c;

        public static final int umeng_socialize_action_bar_item_tv=0x7f09001d;

        public static final int umeng_socialize_action_bar_itemlayout=0x7f09001b;

        public static final int umeng_socialize_dialog_anim_fade=0x7f090021;

        public static final int umeng_socialize_dialog_animations=0x7f090020;

        public static final int umeng_socialize_divider=0x7f090025;

        public static final int umeng_socialize_edit_padding=0x7f090027;

        public static final int umeng_socialize_list_item=0x7f090026;

        public static final int umeng_socialize_popup_dialog=0x7f09001f;

        public static final int umeng_socialize_popup_dialog_anim=0x7f09001e;

        public static final int umeng_socialize_shareboard_animation=0x7f090022;

    }

    public static final class styleable {

        /**
         * Attributes that can be used with a AutofitTextView. <p>Includes the
         * following attributes:</p> <table> <colgroup> <col width="25%" /> <col
         * width="25%" /> <col width="25%" /> <col width="25%" /> </colgroup>
         * <tr><th>Attribute</th><th>Description</th></tr> <tr><td>{@link #AutofitTextView_minTextSize
         * com.hq.keatao:minTextSize}</td><td></td></tr> <tr><td>{@link #AutofitTextView_precision
         * com.hq.keatao:precision}</td><td></td></tr> <tr><td>{@link #AutofitTextView_sizeToFit
         * com.hq.keatao:sizeToFit}</td><td></td></tr> </table>
         *
         * @see #AutofitTextView_minTextSize
         * @see #AutofitTextView_precision
         * @see #AutofitTextView_sizeToFit
         */
        public static final int[] AutofitTextView={
                0x7f01001c, 0x7f01001d, 0x7f01001e
        };

        /**
         * <p>This symbol is the offset where the {@link
         * com.hq.keatao.R.attr#minTextSize}
         * attribute's value can be found in the {@link #AutofitTextView}
         * array.
         *
         * @attr name com.hq.keatao:minTextSize
         */
        public static final int AutofitTextView_minTextSize=0;

        /**
         * <p>This symbol is the offset where the {@link
         * com.hq.keatao.R.attr#precision}
         * attribute's value can be found in the {@link #AutofitTextView}
         * array.
         *
         * @attr name com.hq.keatao:precision
         */
        public static final int AutofitTextView_precision=1;

        /**
         * <p>This symbol is the offset where the {@link
         * com.hq.keatao.R.attr#sizeToFit}
         * attribute's value can be found in the {@link #AutofitTextView}
         * array.
         *
         * @attr name com.hq.keatao:sizeToFit
         */
        public static final int AutofitTextView_sizeToFit=2;

        /**
         * Attributes that can be used with a FancyCoverFlow. <p>Includes the
         * following attributes:</p> <table> <colgroup> <col width="25%" /> <col
         * width="25%" /> <col width="25%" /> <col width="25%" /> </colgroup>
         * <tr><th>Attribute</th><th>Description</th></tr> <tr><td>{@link #FancyCoverFlow_actionDistance
         * com.hq.keatao:actionDistance}</td><td></td></tr> <tr><td>{@link #FancyCoverFlow_maxRotation
         * com.hq.keatao:maxRotation}</td><td></td></tr> <tr><td>{@link #FancyCoverFlow_scaleDownGravity
         * com.hq.keatao:scaleDownGravity}</td><td></td></tr> <tr><td>{@link #FancyCoverFlow_unselectedAlpha
         * com.hq.keatao:unselectedAlpha}</td><td></td></tr> <tr><td>{@link #FancyCoverFlow_unselectedSaturation
         * com.hq.keatao:unselectedSaturation}</td><td></td></tr> <tr><td>{@link #FancyCoverFlow_unselectedScale
         * com.hq.keatao:unselectedScale}</td><td></td></tr> </table>
         *
         * @see #FancyCoverFlow_actionDistance
         * @see #FancyCoverFlow_maxRotation
         * @see #FancyCoverFlow_scaleDownGravity
         * @see #FancyCoverFlow_unselectedAlpha
         * @see #FancyCoverFlow_unselectedSaturation
         * @see #FancyCoverFlow_unselectedScale
         */
        public static final int[] FancyCoverFlow={
                0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019,
                0x7f01001a, 0x7f01001b
        };

        /**
         * <p>This symbol is the offset where the {@link
         * com.hq.keatao.R.attr#actionDistance}
         * attribute's value can be found in the {@link #FancyCoverFlow}
         * array.
         *
         * @attr name com.hq.keatao:actionDistance
         */
        public static final int FancyCoverFlow_actionDistance=5;

        /**
         * <p>This symbol is the offset where the {@link
         * com.hq.keatao.R.attr#maxRotation}
         * attribute's value can be found in the {@link #FancyCoverFlow}
         * array.
         *
         * @attr name com.hq.keatao:maxRotation
         */
        public static final int FancyCoverFlow_maxRotation=3;

        /**
         * <p>This symbol is the offset where the {@link
         * com.hq.keatao.R.attr#scaleDownGravity}
         * attribute's value can be found in the {@link #FancyCoverFlow}
         * array.
         *
         * @attr name com.hq.keatao:scaleDownGravity
         */
        public static final int FancyCoverFlow_scaleDownGravity=4;

        /**
         * <p>This symbol is the offset where the {@link
         * com.hq.keatao.R.attr#unselectedAlpha}
         * attribute's value can be found in the {@link #FancyCoverFlow}
         * array.
         *
         * @attr name com.hq.keatao:unselectedAlpha
         */
        public static final int FancyCoverFlow_unselectedAlpha=0;

        /**
         * <p>This symbol is the offset where the {@link
         * com.hq.keatao.R.attr#unselectedSaturation}
         * attribute's value can be found in the {@link #FancyCoverFlow}
         * array.
         *
         * @attr name com.hq.keatao:unselectedSaturation
         */
        public static final int FancyCoverFlow_unselectedSaturation=1;

        /**
         * <p>This symbol is the offset where the {@link
         * com.hq.keatao.R.attr#unselectedScale}
         * attribute's value can be found in the {@link #FancyCoverFlow}
         * array.
         *
         * @attr name com.hq.keatao:unselectedScale
         */
        public static final int FancyCoverFlow_unselectedScale=2;

        /**
         * Attributes that can be used with a MagicTextView. <p>Includes the
         * following attributes:</p> <table> <colgroup> <col width="25%" /> <col
         * width="25%" /> <col width="25%" /> <col width="25%" /> </colgroup>
         * <tr><th>Attribute</th><th>Description</th></tr> <tr><td>{@link #MagicTextView_background
         * com.hq.keatao:background}</td><td></td></tr> <tr><td>{@link #MagicTextView_foreground
         * com.hq.keatao:foreground}</td><td></td></tr> <tr><td>{@link #MagicTextView_innerShadowColor
         * com.hq.keatao:innerShadowColor}</td><td></td></tr> <tr><td>{@link #MagicTextView_innerShadowDx
         * com.hq.keatao:innerShadowDx}</td><td></td></tr> <tr><td>{@link #MagicTextView_innerShadowDy
         * com.hq.keatao:innerShadowDy}</td><td></td></tr> <tr><td>{@link #MagicTextView_innerShadowRadius
         * com.hq.keatao:innerShadowRadius}</td><td></td></tr> <tr><td>{@link #MagicTextView_outerShadowColor
         * com.hq.keatao:outerShadowColor}</td><td></td></tr> <tr><td>{@link #MagicTextView_outerShadowDx
         * com.hq.keatao:outerShadowDx}</td><td></td></tr> <tr><td>{@link #MagicTextView_outerShadowDy
         * com.hq.keatao:outerShadowDy}</td><td></td></tr> <tr><td>{@link #MagicTextView_outerShadowRadius
         * com.hq.keatao:outerShadowRadius}</td><td></td></tr> <tr><td>{@link #MagicTextView_strokeColor
         * com.hq.keatao:strokeColor}</td><td></td></tr> <tr><td>{@link #MagicTextView_strokeJoinStyle
         * com.hq.keatao:strokeJoinStyle}</td><td></td></tr> <tr><td>{@link #MagicTextView_strokeMiter
         * com.hq.keatao:strokeMiter}</td><td></td></tr> <tr><td>{@link #MagicTextView_strokeWidth
         * com.hq.keatao:strokeWidth}</td><td></td></tr> <tr><td>{@link #MagicTextView_typeface
         * com.hq.keatao:typeface}</td><td></td></tr> </table>
         *
         * @see #MagicTextView_background
         * @see #MagicTextView_foreground
         * @see #MagicTextView_innerShadowColor
         * @see #MagicTextView_innerShadowDx
         * @see #MagicTextView_innerShadowDy
         * @see #MagicTextView_innerShadowRadius
         * @see #MagicTextView_outerShadowColor
         * @see #MagicTextView_outerShadowDx
         * @see #MagicTextView_outerShadowDy
         * @see #MagicTextView_outerShadowRadius
         * @see #MagicTextView_strokeColor
         * @see #MagicTextView_strokeJoinStyle
         * @see #MagicTextView_strokeMiter
         * @see #MagicTextView_strokeWidth
         * @see #MagicTextView_typeface
         */
        public static final int[] MagicTextView={
                0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022,
                0x7f010023, 0x7f010024, 0x7f010025, 0x7f010026,
                0x7f010027, 0x7f010028, 0x7f010029, 0x7f01002a,
                0x7f01002b, 0x7f01002c, 0x7f01002d
        };

        /**
         * <p>This symbol is the offset where the {@link
         * com.hq.keatao.R.attr#background}
         * attribute's value can be found in the {@link #MagicTextView}
         * array.
         *
         * @attr name com.hq.keatao:background
         */
        public static final int MagicTextView_background=10;

        /**
         * <p>This symbol is the offset where the {@link
         * com.hq.keatao.R.attr#foreground}
         * attribute's value can be found in the {@link #MagicTextView}
         * array.
         *
         * @attr name com.hq.keatao:foreground
         */
        public static final int MagicTextView_foreground=9;

        /**
         * <p>This symbol is the offset where the {@link
         * com.hq.keatao.R.attr#innerShadowColor}
         * attribute's value can be found in the {@link #MagicTextView}
         * array.
         *
         * @attr name com.hq.keatao:innerShadowColor
         */
        public static final int MagicTextView_innerShadowColor=0;

        /**
         * <p>This symbol is the offset where the {@link
         * com.hq.keatao.R.attr#innerShadowDx}
         * attribute's value can be found in the {@link #MagicTextView}
         * array.
         *
         * @attr name com.hq.keatao:innerShadowDx
         */
        public static final int MagicTextView_innerShadowDx=2;

        /**
         * <p>This symbol is the offset where the {@link
         * com.hq.keatao.R.attr#innerShadowDy}
         * attribute's value can be found in the {@link #MagicTextView}
         * array.
         *
         * @attr name com.hq.keatao:innerShadowDy
         */
        public static final int MagicTextView_innerShadowDy=3;

        /**
         * <p>This symbol is the offset where the {@link
         * com.hq.keatao.R.attr#innerShadowRadius}
         * attribute's value can be found in the {@link #MagicTextView}
         * array.
         *
         * @attr name com.hq.keatao:innerShadowRadius
         */
        public static final int MagicTextView_innerShadowRadius=1;

        /**
         * <p>This symbol is the offset where the {@link
         * com.hq.keatao.R.attr#outerShadowColor}
         * attribute's value can be found in the {@link #MagicTextView}
         * array.
         *
         * @attr name com.hq.keatao:outerShadowColor
         */
        public static final int MagicTextView_outerShadowColor=4;

        /**
         * <p>This symbol is the offset where the {@link
         * com.hq.keatao.R.attr#outerShadowDx}
         * attribute's value can be found in the {@link #MagicTextView}
         * array.
         *
         * @attr name com.hq.keatao:outerShadowDx
         */
        public static final int MagicTextView_outerShadowDx=6;

        /**
         * <p>This symbol is the offset where the {@link
         * com.hq.keatao.R.attr#outerShadowDy}
         * attribute's value can be found in the {@link #MagicTextView}
         * array.
         *
         * @attr name com.hq.keatao:outerShadowDy
         */
        public static final int MagicTextView_outerShadowDy=7;

        /**
         * <p>This symbol is the offset where the {@link
         * com.hq.keatao.R.attr#outerShadowRadius}
         * attribute's value can be found in the {@link #MagicTextView}
         * array.
         *
         * @attr name com.hq.keatao:outerShadowRadius
         */
        public static final int MagicTextView_outerShadowRadius=5;

        /**
         * <p>This symbol is the offset where the {@link
         * com.hq.keatao.R.attr#strokeColor}
         * attribute's value can be found in the {@link #MagicTextView}
         * array.
         *
         * @attr name com.hq.keatao:strokeColor
         */
        public static final int MagicTextView_strokeColor=13;

        /**
         * <p>This symbol is the offset where the {@link
         * com.hq.keatao.R.attr#strokeJoinStyle}
         * attribute's value can be found in the {@link #MagicTextView}
         * array.
         *
         * @attr name com.hq.keatao:strokeJoinStyle
         */
        public static final int MagicTextView_strokeJoinStyle=14;

        /**
         * <p>This symbol is the offset where the {@link
         * com.hq.keatao.R.attr#strokeMiter}
         * attribute's value can be found in the {@link #MagicTextView}
         * array.
         *
         * @attr name com.hq.keatao:strokeMiter
         */
        public static final int MagicTextView_strokeMiter=12;

        /**
         * <p>This symbol is the offset where the {@link
         * com.hq.keatao.R.attr#strokeWidth}
         * attribute's value can be found in the {@link #MagicTextView}
         * array.
         *
         * @attr name com.hq.keatao:strokeWidth
         */
        public static final int MagicTextView_strokeWidth=11;

        /**
         * <p>This symbol is the offset where the {@link
         * com.hq.keatao.R.attr#typeface}
         * attribute's value can be found in the {@link #MagicTextView}
         * array.
         *
         * @attr name com.hq.keatao:typeface
         */
        public static final int MagicTextView_typeface=8;


        /**
         * Attributes that can be used with a NumberPicker. <p>Includes the
         * following attributes:</p> <table> <colgroup> <col width="25%" /> <col
         * width="25%" /> <col width="25%" /> <col width="25%" /> </colgroup>
         * <tr><th>Attribute</th><th>Description</th></tr> <tr><td>{@link #NumberPicker_isEnable
         * com.hq.keatao:isEnable}</td><td></td></tr> <tr><td>{@link #NumberPicker_itemNumber
         * com.hq.keatao:itemNumber}</td><td></td></tr> <tr><td>{@link #NumberPicker_lineColor
         * com.hq.keatao:lineColor}</td><td></td></tr> <tr><td>{@link #NumberPicker_maskHight
         * com.hq.keatao:maskHight}</td><td></td></tr> <tr><td>{@link #NumberPicker_noEmpty
         * com.hq.keatao:noEmpty}</td><td></td></tr> <tr><td>{@link #NumberPicker_normalTextColor
         * com.hq.keatao:normalTextColor}</td><td></td></tr> <tr><td>{@link #NumberPicker_normalTextSize
         * com.hq.keatao:normalTextSize}</td><td></td></tr> <tr><td>{@link #NumberPicker_selecredTextColor
         * com.hq.keatao:selecredTextColor}</td><td></td></tr> <tr><td>{@link #NumberPicker_selecredTextSize
         * com.hq.keatao:selecredTextSize}</td><td></td></tr> <tr><td>{@link #NumberPicker_unitHight
         * com.hq.keatao:unitHight}</td><td></td></tr> </table>
         *
         * @see #NumberPicker_isEnable
         * @see #NumberPicker_itemNumber
         * @see #NumberPicker_lineColor
         * @see #NumberPicker_maskHight
         * @see #NumberPicker_noEmpty
         * @see #NumberPicker_normalTextColor
         * @see #NumberPicker_normalTextSize
         * @see #NumberPicker_selecredTextColor
         * @see #NumberPicker_selecredTextSize
         * @see #NumberPicker_unitHight
         */
        public static final int[] NumberPicker={
                0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f,
                0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013,
                0x7f010014, 0x7f010015
        };

        /**
         * <p>This symbol is the offset where the {@link
         * com.hq.keatao.R.attr#isEnable}
         * attribute's value can be found in the {@link #NumberPicker} array.
         *
         * @attr name com.hq.keatao:isEnable
         */
        public static final int NumberPicker_isEnable=9;

        /**
         * <p>This symbol is the offset where the {@link
         * com.hq.keatao.R.attr#itemNumber}
         * attribute's value can be found in the {@link #NumberPicker} array.
         *
         * @attr name com.hq.keatao:itemNumber
         */
        public static final int NumberPicker_itemNumber=5;

        /**
         * <p>This symbol is the offset where the {@link
         * com.hq.keatao.R.attr#lineColor}
         * attribute's value can be found in the {@link #NumberPicker}
         * array.
         *
         * @attr name com.hq.keatao:lineColor
         */
        public static final int NumberPicker_lineColor=6;

        /**
         * <p>This symbol is the offset where the {@link
         * com.hq.keatao.R.attr#maskHight}
         * attribute's value can be found in the {@link #NumberPicker}
         * array.
         *
         * @attr name com.hq.keatao:maskHight
         */
        public static final int NumberPicker_maskHight=7;

        /**
         * <p>This symbol is the offset where the {@link
         * com.hq.keatao.R.attr#noEmpty}
         * attribute's value can be found in the {@link #NumberPicker}
         * array.
         *
         * @attr name com.hq.keatao:noEmpty
         */
        public static final int NumberPicker_noEmpty=8;

        /**
         * <p>This symbol is the offset where the {@link
         * com.hq.keatao.R.attr#normalTextColor}
         * attribute's value can be found in the {@link #NumberPicker}
         * array.
         *
         * @attr name com.hq.keatao:normalTextColor
         */
        public static final int NumberPicker_normalTextColor=0;

        /**
         * <p>This symbol is the offset where the {@link
         * com.hq.keatao.R.attr#normalTextSize}
         * attribute's value can be found in the {@link #NumberPicker}
         * array.
         *
         * @attr name com.hq.keatao:normalTextSize
         */
        public static final int NumberPicker_normalTextSize=1;

        /**
         * <p>This symbol is the offset where the {@link
         * com.hq.keatao.R.attr#selecredTextColor}
         * attribute's value can be found in the {@link #NumberPicker}
         * array.
         *
         * @attr name com.hq.keatao:selecredTextColor
         */
        public static final int NumberPicker_selecredTextColor=2;

        /**
         * <p>This symbol is the offset where the {@link
         * com.hq.keatao.R.attr#selecredTextSize}
         * attribute's value can be found in the {@link #NumberPicker}
         * array.
         *
         * @attr name com.hq.keatao:selecredTextSize
         */
        public static final int NumberPicker_selecredTextSize=3;

        /**
         * <p>This symbol is the offset where the {@link
         * com.hq.keatao.R.attr#unitHight}
         * attribute's value can be found in the {@link #NumberPicker}
         * array.
         *
         * @attr name com.hq.keatao:unitHight
         */
        public static final int NumberPicker_unitHight=4;

        /**
         * Attributes that can be used with a com_facebook_like_view. <p>Includes
         * the following attributes:</p> <table> <colgroup> <col width="25%" />
         * <col width="25%" /> <col width="25%" /> <col width="25%" /> </colgroup>
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #com_facebook_like_view_com_facebook_foreground_color
         * com.hq.keatao:com_facebook_foreground_color}</code></td><td></td></tr>
         * <tr><td><code>{@link #com_facebook_like_view_com_facebook_object_id
         * com.hq.keatao:com_facebook_object_id}</code></td><td></td></tr>
         * <tr><td><code>{@link #com_facebook_like_view_com_facebook_object_type
         * com.hq.keatao:com_facebook_object_type}</code></td><td></td></tr>
         * <tr><td><code>{@link #com_facebook_like_view_com_facebook_style
         * com.hq.keatao:com_facebook_style}</code></td><td></td></tr>
         * <tr><td><code>{@link #com_facebook_like_view_com_facebook_auxiliary_view_position
         * com.hq.keatao:com_facebook_auxiliary_view_position}</code></td><td></td></tr>
         * <tr><td><code>{@link #com_facebook_like_view_com_facebook_horizontal_alignment
         * com.hq.keatao:com_facebook_horizontal_alignment}</code></td><td></td></tr>
         * </table>
         *
         * @see #com_facebook_like_view_com_facebook_foreground_color
         * @see #com_facebook_like_view_com_facebook_object_id
         * @see #com_facebook_like_view_com_facebook_object_type
         * @see #com_facebook_like_view_com_facebook_style
         * @see #com_facebook_like_view_com_facebook_auxiliary_view_position
         * @see #com_facebook_like_view_com_facebook_horizontal_alignment
         */
        public static final int[] com_facebook_like_view={
                0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009,
                0x7f01000a, 0x7f01000b
        };

        /**
         * <p>This symbol is the offset where the {@link
         * com.hq.keatao.R.attr#com_facebook_auxiliary_view_position}
         * attribute's value can be found in the {@link #com_facebook_like_view}
         * array.
         *
         * @attr name com.hq.keatao:com_facebook_auxiliary_view_position
         */
        public static final int com_facebook_like_view_com_facebook_auxiliary_view_position=4;

        /**
         * <p>This symbol is the offset where the {@link
         * com.hq.keatao.R.attr#com_facebook_foreground_color}
         * attribute's value can be found in the {@link #com_facebook_like_view}
         * array.
         *
         * @attr name com.hq.keatao:com_facebook_foreground_color
         */
        public static final int com_facebook_like_view_com_facebook_foreground_color=0;

        /**
         * <p>This symbol is the offset where the {@link
         * com.hq.keatao.R.attr#com_facebook_horizontal_alignment}
         * attribute's value can be found in the {@link #com_facebook_like_view}
         * array.
         *
         * @attr name com.hq.keatao:com_facebook_horizontal_alignment
         */
        public static final int com_facebook_like_view_com_facebook_horizontal_alignment=5;

        /**
         * <p>This symbol is the offset where the {@link
         * com.hq.keatao.R.attr#com_facebook_object_id}
         * attribute's value can be found in the {@link #com_facebook_like_view}
         * array.
         *
         * @attr name com.hq.keatao:com_facebook_object_id
         */
        public static final int com_facebook_like_view_com_facebook_object_id=1;

        /**
         * <p>This symbol is the offset where the {@link
         * com.hq.keatao.R.attr#com_facebook_object_type}
         * attribute's value can be found in the {@link #com_facebook_like_view}
         * array.
         *
         * @attr name com.hq.keatao:com_facebook_object_type
         */
        public static final int com_facebook_like_view_com_facebook_object_type=2;

        /**
         * <p>This symbol is the offset where the {@link
         * com.hq.keatao.R.attr#com_facebook_style}
         * attribute's value can be found in the {@link #com_facebook_like_view}
         * array.
         *
         * @attr name com.hq.keatao:com_facebook_style
         */
        public static final int com_facebook_like_view_com_facebook_style=3;

        /**
         * Login view attributes.
         */
        public static final int[] com_facebook_login_view={
                0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003
        };

        /**
         * Profile picture view attributes.
         */
        public static final int[] com_facebook_profile_picture_view={
                0x7f010004, 0x7f010005
        };

        /**
         * <p>This symbol is the offset where the {@link
         * com.hq.keatao.R.attr#com_facebook_confirm_logout}
         * attribute's value can be found in the {@link #com_facebook_login_view}
         * array.
         *
         * @attr name com.hq.keatao:com_facebook_confirm_logout
         */
        public static final int com_facebook_login_view_com_facebook_confirm_logout=0;

        /**
         * <p>This symbol is the offset where the {@link
         * com.hq.keatao.R.attr#com_facebook_login_text}
         * attribute's value can be found in the {@link #com_facebook_login_view}
         * array.
         *
         * @attr name com.hq.keatao:com_facebook_login_text
         */
        public static final int com_facebook_login_view_com_facebook_login_text=1;

        /**
         * <p>This symbol is the offset where the {@link
         * com.hq.keatao.R.attr#com_facebook_logout_text}
         * attribute's value can be found in the {@link #com_facebook_login_view}
         * array.
         *
         * @attr name com.hq.keatao:com_facebook_logout_text
         */
        public static final int com_facebook_login_view_com_facebook_logout_text=2;

        /**
         * <p>This symbol is the offset where the {@link
         * com.hq.keatao.R.attr#com_facebook_tooltip_mode}
         * attribute's value can be found in the {@link #com_facebook_login_view}
         * array.
         *
         * @attr name com.hq.keatao:com_facebook_tooltip_mode
         */
        public static final int com_facebook_login_view_com_facebook_tooltip_mode=3;

        /**
         * <p>This symbol is the offset where the {@link
         * com.hq.keatao.R.attr#com_facebook_is_cropped}
         * attribute's value can be found in the {@link #com_facebook_profile_picture_view}
         * array.
         *
         * @attr name com.hq.keatao:com_facebook_is_cropped
         */
        public static final int com_facebook_profile_picture_view_com_facebook_is_cropped=1;

        /**
         * <p>This symbol is the offset where the {@link
         * com.hq.keatao.R.attr#com_facebook_preset_size}
         * attribute's value can be found in the {@link #com_facebook_profile_picture_view}
         * array.
         *
         * @attr name com.hq.keatao:com_facebook_preset_size
         */
        public static final int com_facebook_profile_picture_view_com_facebook_preset_size=0;
    }
}
