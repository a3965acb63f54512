package com.hq.keatao;

public final class R {
    public static final class drawable {
        public static final int btn_shop_car=0x7f020030;
        public static final int btn_white_add=0x7f020031;
        public static final int btn_white_sub=0x7f020032;
        public static final int buttom_bar_bg=0x7f020033;
        public static final int buttom_bar_choiceness_scelector=0x7f020034;
        public static final int buttom_bar_classify_scelector=0x7f020035;
        public static final int buttom_bar_layout_bg=0x7f020036;
        public static final int buttom_bar_mine_scelector=0x7f020037;
        public static final int buttom_bar_shopcar_scelector=0x7f020038;
        public static final int button_addcar_ok_selector=0x7f020039;
        public static final int button_border_shape=0x7f02003a;
        public static final int button_guide_seletor=0x7f02003b;
        public static final int button_layer_list=0x7f02003c;
        public static final int cancel_order_bg=0x7f02003d;
        public static final int celerity_clearance=0x7f02003e;
        public static final int center_line=0x7f02003f;
        public static final int choiceness_bargain_price_img=0x7f020040;
        public static final int choiceness_city_img=0x7f020041;
        public static final int choiceness_day_title_image=0x7f020042;
        public static final int choiceness_deseno_snap_img=0x7f020043;
        public static final int choiceness_edit_bg=0x7f020044;
        public static final int choiceness_groupon_image=0x7f020045;
        public static final int choiceness_groupon_img=0x7f020046;
        public static final int choiceness_img=0x7f020047;
        public static final int choiceness_message=0x7f020048;
        public static final int choiceness_message_nuber=0x7f020049;
        public static final int choiceness_return=0x7f02004a;
        public static final int choiceness_search_img=0x7f02004b;
        public static final int choiceness_seckill_img=0x7f02004c;
        public static final int choiceness_unimg=0x7f02004d;
        public static final int choiceness_up_img=0x7f02004e;
        public static final int city_icon=0x7f02004f;
        public static final int city_selector=0x7f020050;
        public static final int city_unselector=0x7f020051;
        public static final int classic_platform_corners_bg=0x7f020052;
        public static final int close_icon=0x7f020053;
        public static final int collect=0x7f020054;
        public static final int com_facebook_button_background=0x7f020055;
        public static final int com_facebook_button_icon=0x7f020056;
        public static final int com_facebook_button_like_background=0x7f020057;
        public static final int com_facebook_button_like_icon_selected=0x7f020058;
        public static final int com_facebook_button_login_silver_background=0x7f020059;
        public static final int com_facebook_button_send_background=0x7f02005a;
        public static final int com_facebook_button_send_icon=0x7f02005b;
        public static final int com_facebook_close=0x7f02005c;
        public static final int com_facebook_profile_picture_blank_portrait=0x7f02005d;
        public static final int com_facebook_profile_picture_blank_square=0x7f02005e;
        public static final int com_facebook_tooltip_black_background=0x7f02005f;
        public static final int com_facebook_tooltip_black_bottomnub=0x7f020060;
        public static final int com_facebook_tooltip_black_topnub=0x7f020061;
        public static final int com_facebook_tooltip_black_xout=0x7f020062;
        public static final int com_facebook_tooltip_blue_background=0x7f020063;
        public static final int com_facebook_tooltip_blue_bottomnub=0x7f020064;
        public static final int com_facebook_tooltip_blue_topnub=0x7f020065;
        public static final int com_facebook_tooltip_blue_xout=0x7f020066;
        public static final int confirm_order_submint_btn=0x7f020067;
        public static final int confirm_order_submint_icon=0x7f020068;
        public static final int confirm_price_detail_head_img=0x7f020069;
        public static final int contact_list_icon=0x7f02006a;
        public static final int convenient_payment=0x7f02006b;
        public static final int count_down_bg=0x7f02006c;
        public static final int coupon_checked_bg=0x7f02006d;
        public static final int coupon_has_use_img=0x7f02006e;
        public static final int coupon_info_bg=0x7f02006f;
        public static final int coupon_info_red_bg=0x7f020070;
        public static final int coupon_info_unbg=0x7f020071;
        public static final int coupon_item_checked_bg=0x7f020072;
        public static final int coupon_item_un_check_bg=0x7f020073;
        public static final int coupon_list_selector=0x7f020074;
        public static final int coupon_list_yao_img=0x7f020075;
        public static final int coupon_lose_bg=0x7f020076;
        public static final int coupon_remark_bg=0x7f020077;
        public static final int coupon_selector_image=0x7f020078;
        public static final int coupon_un_usable_bg=0x7f020079;
        public static final int coupon_unselecter_image=0x7f02007a;
        public static final int coupon_usable_bg=0x7f02007b;
        public static final int day_title_left=0x7f02007c;
        public static final int day_title_right=0x7f02007d;
        public static final int default_address_icon=0x7f02007e;
        public static final int default_comment_icon=0x7f02007f;
        public static final int default_head_image=0x7f020080;
        public static final int default_home_ads_img=0x7f020081;
        public static final int deseno_snap_btn_seletor=0x7f020082;
        public static final int deseno_snap_image=0x7f020083;
        public static final int deseno_snap_time_bg=0x7f020084;
        public static final int deseno_snap_unimage=0x7f020085;
        public static final int deseno_unsnap_image=0x7f020086;
        public static final int detail_pay_btn=0x7f020087;
        public static final int dialog_bg_click=0x7f020088;
        public static final int dialog_bg_normal=0x7f020089;
        public static final int dialog_button_colorlist=0x7f02008a;
        public static final int dialog_button_submit=0x7f02008b;
        public static final int dialog_cut_line=0x7f02008c;
        public static final int dialog_split_h=0x7f02008d;
        public static final int dialog_split_v=0x7f02008e;
        public static final int dialog_white_bg_shape=0x7f02008f;
        public static final int dialog_white_bg_shape_price=0x7f020090;
        public static final int discount_view_pager_tag=0x7f020091;
        public static final int dot_black=0x7f020092;
        public static final int dot_normal=0x7f020093;
        public static final int dot_selected=0x7f020094;
        public static final int dot_selector=0x7f020095;
        public static final int draw=0x7f020096;
        public static final int drawing_pin=0x7f020097;
        public static final int edit_white_bg=0x7f020098;
        public static final int edittext_back=0x7f020099;
        public static final int end_china=0x7f02009a;
        public static final int end_goods_image=0x7f02009b;
        public static final int enter_checkmsg_hint_icon=0x7f02009c;
        public static final int enter_phone_hint_icon=0x7f02009d;
        public static final int enter_psd_hint_icon=0x7f02009e;
        public static final int evaluate_select=0x7f02009f;
        public static final int evaluate_unselect=0x7f0200a0;
        public static final int experience_immediately=0x7f0200a1;
        public static final int express_transport_icon=0x7f0200a2;
        public static final int fab__gradient=0x7f0200a3;
        public static final int fab__gradient_light=0x7f0200a4;
        public static final int few=0x7f0200a5;
        public static final int few_image=0x7f0200a6;
        public static final int few_img=0x7f0200a7;
        public static final int folder_cancel_selector=0x7f0200a8;
        public static final int folder_dalog_cancel_bg=0x7f0200a9;
        public static final int folder_dalog_cancel_bg_disabled=0x7f0200aa;
        public static final int folder_dalog_cancel_bg_pressed=0x7f0200ab;
        public static final int folder_dalog_submit_bg=0x7f0200ac;
        public static final int folder_dalog_submit_bg_disabled=0x7f0200ad;
        public static final int folder_dalog_submit_bg_pressed=0x7f0200ae;
        public static final int folder_submit_selector=0x7f0200af;
        public static final int fragment_mine_login_bg=0x7f0200b0;
        public static final int fragment_mine_registe_bg=0x7f0200b1;
        public static final int fragment_un_login_bg=0x7f0200b2;
        public static final int get_price=0x7f0200b3;
        public static final int goods_comment_bg=0x7f0200b4;
        public static final int goods_detail_add_shop_car_btn_clicked_bg=0x7f0200b5;
        public static final int goods_detail_add_shop_car_img=0x7f0200b6;
        public static final int goods_detail_goodstype_bargain_bg=0x7f0200b7;
        public static final int goods_detail_goodstype_bargain_text_img=0x7f0200b8;
        public static final int goods_detail_goodstype_seckill_bg=0x7f0200b9;
        public static final int goods_detail_goodstype_seckill_text_img=0x7f0200ba;
        public static final int goods_detail_goodstype_time_bg=0x7f0200bb;
        public static final int goods_detail_goodstype_time_text_img=0x7f0200bc;
        public static final int goods_detail_postage_bg=0x7f0200bd;
        public static final int goods_detail_title_return_btn_selector=0x7f0200be;
        public static final int goods_detail_title_return_checked_btn=0x7f0200bf;
        public static final int goods_detail_title_return_uncheck_btn=0x7f0200c0;
        public static final int goods_details_addcart=0x7f0200c1;
        public static final int goods_details_addcart_bg=0x7f0200c2;
        public static final int goods_details_addcart_icon=0x7f0200c3;
        public static final int goods_details_addcart_icon_white=0x7f0200c4;
        public static final int goods_details_addcart_img=0x7f0200c5;
        public static final int goods_details_bad_icon=0x7f0200c6;
        public static final int goods_details_brand=0x7f0200c7;
        public static final int goods_details_centre_icon=0x7f0200c8;
        public static final int goods_details_collect=0x7f0200c9;
        public static final int goods_details_emil=0x7f0200ca;
        public static final int goods_details_free_eemail=0x7f0200cb;
        public static final int goods_details_good_reputation=0x7f0200cc;
        public static final int goods_details_groupon=0x7f0200cd;
        public static final int goods_details_groupon_btn=0x7f0200ce;
        public static final int goods_details_image=0x7f0200cf;
        public static final int goods_details_iscollect=0x7f0200d0;
        public static final int goods_details_parameter=0x7f0200d1;
        public static final int goods_details_praise_icon=0x7f0200d2;
        public static final int goods_details_purchase=0x7f0200d3;
        public static final int goods_details_quality_goods=0x7f0200d4;
        public static final int goods_details_returned=0x7f0200d5;
        public static final int goods_details_warehouse=0x7f0200d6;
        public static final int goods_imageview=0x7f0200d7;
        public static final int goods_undetails_addcart=0x7f0200d8;
        public static final int groupon_image=0x7f0200d9;
        public static final int groupon_img=0x7f0200da;
        public static final int groupon_number=0x7f0200db;
        public static final int home_ads_default=0x7f0200dc;
        public static final int home_banner_default_1=0x7f0200dd;
        public static final int home_banner_default_2=0x7f0200de;
        public static final int home_banner_default_3=0x7f0200df;
        public static final int home_banner_default_4=0x7f0200e0;
        public static final int home_big_brand_icon=0x7f0200e1;
        public static final int home_count_down_bg=0x7f0200e2;
        public static final int home_day_goods_line_img=0x7f0200e3;
        public static final int home_find_icon=0x7f0200e4;
        public static final int home_group_icon=0x7f0200e5;
        public static final int home_sign_in_icon=0x7f0200e6;
        public static final int home_tell_us_btn_selector=0x7f0200e7;
        public static final int home_tell_us_img_checked=0x7f0200e8;
        public static final int home_tell_us_img_uncheck=0x7f0200e9;
        public static final int home_yao_icon=0x7f0200ea;
        public static final int home_yao_red=0x7f0200eb;
        public static final int ic_cmcc_01=0x7f0200ec;
        public static final int ic_cmcc_02=0x7f0200ed;
        public static final int ic_cmcc_03=0x7f0200ee;
        public static final int ic_cmcc_04=0x7f0200ef;
        public static final int ic_cmcc_05=0x7f0200f0;
        public static final int ic_cmcc_06=0x7f0200f1;
        public static final int ic_cmcc_07=0x7f0200f2;
        public static final int ic_cmcc_08=0x7f0200f3;
        public static final int ic_cmcc_09=0x7f0200f4;
        public static final int ic_cmcc_10=0x7f0200f5;
        public static final int ic_launcher=0x7f0200f6;
        public static final int ic_pulltorefresh_arrow=0x7f0200f7;
        public static final int ic_pulltorefresh_arrow_up=0x7f0200f8;
        public static final int icon_america=0x7f0200f9;
        public static final int icon_andorra=0x7f0200fa;
        public static final int icon_area_blue_img=0x7f0200fb;
        public static final int icon_area_green_img=0x7f0200fc;
        public static final int icon_area_orange_img=0x7f0200fd;
        public static final int icon_area_yellow_img=0x7f0200fe;
        public static final int icon_argentina=0x7f0200ff;
        public static final int icon_australia=0x7f020100;
        public static final int icon_austria=0x7f020101;
        public static final int icon_beigium=0x7f020102;
        public static final int icon_big_brand_more=0x7f020103;
        public static final int icon_blipay_big=0x7f020104;
        public static final int icon_blue_horn=0x7f020105;
        public static final int icon_brazil=0x7f020106;
        public static final int icon_canada=0x7f020107;
        public static final int icon_chile=0x7f020108;
        public static final int icon_circle_del=0x7f020109;
        public static final int icon_circle_null=0x7f02010a;
        public static final int icon_circle_right=0x7f02010b;
        public static final int icon_circle_scelector=0x7f02010c;
        public static final int icon_circle_ticket=0x7f02010d;
        public static final int icon_circle_urge=0x7f02010e;
        public static final int icon_clock=0x7f02010f;
        public static final int icon_contact_service=0x7f020110;
        public static final int icon_coupon=0x7f020111;
        public static final int icon_coupon_logo=0x7f020112;
        public static final int icon_cyprus=0x7f020113;
        public static final int icon_czech=0x7f020114;
        public static final int icon_danmark=0x7f020115;
        public static final int icon_detail_direct_mail=0x7f020116;
        public static final int icon_detail_free_duty=0x7f020117;
        public static final int icon_detail_officials=0x7f020118;
        public static final int icon_email=0x7f020119;
        public static final int icon_english=0x7f02011a;
        public static final int icon_estonia=0x7f02011b;
        public static final int icon_fav=0x7f02011c;
        public static final int icon_finland=0x7f02011d;
        public static final int icon_france=0x7f02011e;
        public static final int icon_germany=0x7f02011f;
        public static final int icon_gray_wrong=0x7f020120;
        public static final int icon_gray_wrong_mroe=0x7f020121;
        public static final int icon_greece=0x7f020122;
        public static final int icon_hongkong=0x7f020123;
        public static final int icon_horn=0x7f020124;
        public static final int icon_hot_red=0x7f020125;
        public static final int icon_hot_yellow=0x7f020126;
        public static final int icon_iceland=0x7f020127;
        public static final int icon_india=0x7f020128;
        public static final int icon_ireland=0x7f020129;
        public static final int icon_israel=0x7f02012a;
        public static final int icon_italy=0x7f02012b;
        public static final int icon_japan=0x7f02012c;
        public static final int icon_korea=0x7f02012d;
        public static final int icon_latvia=0x7f02012e;
        public static final int icon_liechtenstein=0x7f02012f;
        public static final int icon_loading=0x7f020130;
        public static final int icon_luxembourg=0x7f020131;
        public static final int icon_macao=0x7f020132;
        public static final int icon_malaysia=0x7f020133;
        public static final int icon_malta=0x7f020134;
        public static final int icon_mexico=0x7f020135;
        public static final int icon_mine_integral=0x7f020136;
        public static final int icon_monaco=0x7f020137;
        public static final int icon_my_favorite_down=0x7f020138;
        public static final int icon_my_favorite_up=0x7f020139;
        public static final int icon_myanmar=0x7f02013a;
        public static final int icon_ne=0x7f02013b;
        public static final int icon_network_1=0x7f02013c;
        public static final int icon_network_10=0x7f02013d;
        public static final int icon_network_11=0x7f02013e;
        public static final int icon_network_2=0x7f02013f;
        public static final int icon_network_3=0x7f020140;
        public static final int icon_network_4=0x7f020141;
        public static final int icon_network_5=0x7f020142;
        public static final int icon_network_6=0x7f020143;
        public static final int icon_network_7=0x7f020144;
        public static final int icon_network_8=0x7f020145;
        public static final int icon_network_9=0x7f020146;
        public static final int icon_news_bell_blue=0x7f020147;
        public static final int icon_news_book=0x7f020148;
        public static final int icon_news_horn_yellow=0x7f020149;
        public static final int icon_newzealand=0x7f02014a;
        public static final int icon_no_data=0x7f02014b;
        public static final int icon_norway=0x7f02014c;
        public static final int icon_order_confirm_down=0x7f02014d;
        public static final int icon_order_confirm_up=0x7f02014e;
        public static final int icon_packge=0x7f02014f;
        public static final int icon_password=0x7f020150;
        public static final int icon_pay_type_weixin=0x7f020151;
        public static final int icon_pen=0x7f020152;
        public static final int icon_person_info=0x7f020153;
        public static final int icon_peru=0x7f020154;
        public static final int icon_phone=0x7f020155;
        public static final int icon_poland=0x7f020156;
        public static final int icon_portugal=0x7f020157;
        public static final int icon_qihu_privilege_img=0x7f020158;
        public static final int icon_qq_login=0x7f020159;
        public static final int icon_red_horn=0x7f02015a;
        public static final int icon_right=0x7f02015b;
        public static final int icon_romania=0x7f02015c;
        public static final int icon_rubbish=0x7f02015d;
        public static final int icon_russia=0x7f02015e;
        public static final int icon_sanmarino=0x7f02015f;
        public static final int icon_seckill_title_img=0x7f020160;
        public static final int icon_shop_car_activiy_check_img=0x7f020161;
        public static final int icon_shop_car_activiy_nomal_img=0x7f020162;
        public static final int icon_shop_car_goods_num=0x7f020163;
        public static final int icon_shop_car_recommend=0x7f020164;
        public static final int icon_shopcar_sub_hint=0x7f020165;
        public static final int icon_sign_in_give=0x7f020166;
        public static final int icon_sign_in_integral=0x7f020167;
        public static final int icon_sign_in_rule=0x7f020168;
        public static final int icon_singapore=0x7f020169;
        public static final int icon_slovak=0x7f02016a;
        public static final int icon_slovenia=0x7f02016b;
        public static final int icon_southafrica=0x7f02016c;
        public static final int icon_spain=0x7f02016d;
        public static final int icon_srilanka=0x7f02016e;
        public static final int icon_start=0x7f02016f;
        public static final int icon_subject_clock=0x7f020170;
        public static final int icon_sweden=0x7f020171;
        public static final int icon_swiss=0x7f020172;
        public static final int icon_taiwan=0x7f020173;
        public static final int icon_thailand=0x7f020174;
        public static final int icon_turky=0x7f020175;
        public static final int icon_ukraine=0x7f020176;
        public static final int icon_un_login=0x7f020177;
        public static final int icon_weibo_login=0x7f020178;
        public static final int icon_weixin_login=0x7f020179;
        public static final int icon_weixin_logo=0x7f02017a;
        public static final int icon_yao_share_logo=0x7f02017b;
        public static final int icon_yingyongbao_privilege=0x7f02017c;
        public static final int icon_zhaohang_paytype=0x7f02017d;
        public static final int identity_card_front=0x7f02017e;
        public static final int identity_card_verso=0x7f02017f;
        public static final int img_cancel=0x7f020180;
        public static final int indent_pay=0x7f020181;
        public static final int inform_voice_off=0x7f020182;
        public static final int inform_voice_on=0x7f020183;
        public static final int inland_image=0x7f020184;
        public static final int inland_send=0x7f020185;
        public static final int item_city_selector=0x7f020186;
        public static final int item_deseno_sanp_seletor=0x7f020187;
        public static final int item_deseno_snap_up_btn=0x7f020188;
        public static final int item_deseno_snap_up_btn_un=0x7f020189;
        public static final int item_order_all_img=0x7f02018a;
        public static final int item_order_more=0x7f02018b;
        public static final int item_order_remark_img=0x7f02018c;
        public static final int item_ordercomment_et=0x7f02018d;
        public static final int item_screen_receving_address_layout_bg=0x7f02018e;
        public static final int keatao_title_image=0x7f02018f;
        public static final int kong=0x7f020190;
        public static final int layout_mine_home_order_shipments=0x7f020191;
        public static final int light_blue_point=0x7f020192;
        public static final int lightning=0x7f020193;
        public static final int lines_null_color=0x7f020194;
        public static final int loading_dialog_bg=0x7f020195;
        public static final int loading_dialog_bg_new=0x7f020196;
        public static final int location=0x7f020197;
        public static final int login_logo=0x7f020198;
        public static final int login_next=0x7f020199;
        public static final int login_time_bg=0x7f02019a;
        public static final int login_time_img=0x7f02019b;
        public static final int logistics=0x7f02019c;
        public static final int logo_qihu=0x7f02019d;
        public static final int logo_ring=0x7f02019e;
        public static final int lose_efficacy_bg=0x7f02019f;
        public static final int man_icon=0x7f0201a0;
        public static final int messenger_bubble_large_blue=0x7f0201a1;
        public static final int messenger_bubble_large_white=0x7f0201a2;
        public static final int messenger_bubble_small_blue=0x7f0201a3;
        public static final int messenger_bubble_small_white=0x7f0201a4;
        public static final int messenger_button_blue_bg_round=0x7f0201a5;
        public static final int messenger_button_blue_bg_selector=0x7f0201a6;
        public static final int messenger_button_send_round_shadow=0x7f0201a7;
        public static final int messenger_button_white_bg_round=0x7f0201a8;
        public static final int messenger_button_white_bg_selector=0x7f0201a9;
        public static final int mine_bg=0x7f0201aa;
        public static final int mine_button_press_red_bg_shape=0x7f0201ab;
        public static final int mine_button_red_bg_shape=0x7f0201ac;
        public static final int mine_checkbox_settings_button_selector=0x7f0201ad;
        public static final int mine_dialog_shape=0x7f0201ae;
        public static final int mine_edittext_nomal_bg=0x7f0201af;
        public static final int mine_home_item_bg=0x7f0201b0;
        public static final int mine_home_item_bg_shape=0x7f0201b1;
        public static final int mine_home_item_press_bg_shape=0x7f0201b2;
        public static final int mine_item_bg=0x7f0201b3;
        public static final int mine_item_bg_shape=0x7f0201b4;
        public static final int mine_item_press_bg_shape=0x7f0201b5;
        public static final int mine_red_action_button_bg=0x7f0201b6;
        public static final int month_sales_volume=0x7f0201b7;
        public static final int more=0x7f0201b8;
        public static final int my_fav_icon=0x7f0201b9;
        public static final int my_groupon=0x7f0201ba;
        public static final int nav_add=0x7f0201bb;
        public static final int news_content_all_img=0x7f0201bc;
        public static final int news_content_all_up_img=0x7f0201bd;
        public static final int next=0x7f0201be;
        public static final int no_coupon_log=0x7f0201bf;
        public static final int no_data_address=0x7f0201c0;
        public static final int no_data_brand=0x7f0201c1;
        public static final int no_data_favorite=0x7f0201c2;
        public static final int no_data_order=0x7f0201c3;
        public static final int no_data_person_id_img=0x7f0201c4;
        public static final int no_data_refund=0x7f0201c5;
        public static final int no_data_search=0x7f0201c6;
        public static final int no_data_shopcar=0x7f0201c7;
        public static final int nodata_news_bg=0x7f0201c8;
        public static final int oder_evaluate_bad=0x7f0201c9;
        public static final int oder_evaluate_centre=0x7f0201ca;
        public static final int oder_evaluate_praise=0x7f0201cb;
        public static final int oder_evaluate_select=0x7f0201cc;
        public static final int oder_evaluate_unbad=0x7f0201cd;
        public static final int oder_evaluate_uncentre=0x7f0201ce;
        public static final int oder_evaluate_unpraise=0x7f0201cf;
        public static final int oder_evaluate_unselect=0x7f0201d0;
        public static final int order_buttom_lines=0x7f0201d1;
        public static final int order_cancel_btn_img=0x7f0201d2;
        public static final int order_circle_img=0x7f0201d3;
        public static final int order_comment_icon=0x7f0201d4;
        public static final int order_confirm_btn=0x7f0201d5;
        public static final int order_dateils_compile=0x7f0201d6;
        public static final int order_dateils_package=0x7f0201d7;
        public static final int order_details_img=0x7f0201d8;
        public static final int order_details_site=0x7f0201d9;
        public static final int order_list_title_selector=0x7f0201da;
        public static final int order_obligation_icon=0x7f0201db;
        public static final int order_receiving_icon=0x7f0201dc;
        public static final int order_refund_icon=0x7f0201dd;
        public static final int order_shipments_icon=0x7f0201de;
        public static final int order_status_btn_selector=0x7f0201df;
        public static final int order_title_time_bg=0x7f0201e0;
        public static final int overseas_dnf=0x7f0201e1;
        public static final int overseas_edm=0x7f0201e2;
        public static final int overseas_image=0x7f0201e3;
        public static final int page_indicator_bg=0x7f0201e4;
        public static final int page_indicator_bg1=0x7f0201e5;
        public static final int page_indicator_bg2=0x7f0201e6;
        public static final int page_indicator_bg3=0x7f0201e7;
        public static final int page_indicator_bg4=0x7f0201e8;
        public static final int pay_gray_bg=0x7f0201e9;
        public static final int pay_ment=0x7f0201ea;
        public static final int pay_red_bg=0x7f0201eb;
        public static final int pay_seletor_red_bg=0x7f0201ec;
        public static final int pay_treiff_img=0x7f0201ed;
        public static final int pay_way_checked_scelector=0x7f0201ee;
        public static final int person_id_item_img=0x7f0201ef;
        public static final int pitch_on=0x7f0201f0;
        public static final int popup_bg=0x7f0201f1;
        public static final int price_discount=0x7f0201f2;
        public static final int print_red=0x7f0201f3;
        public static final int promptly_groupon_btn=0x7f0201f4;
        public static final int promptly_groupon_unbtn=0x7f0201f5;
        public static final int qq_login_icon=0x7f0201f6;
        public static final int quality_goods=0x7f0201f7;
        public static final int quality_sale=0x7f0201f8;
        public static final int quan=0x7f0201f9;
        public static final int radiobutton=0x7f0201fa;
        public static final int rank_default_img=0x7f0201fb;
        public static final int rank_progress_bg_img=0x7f0201fc;
        public static final int rank_progress_press_img=0x7f0201fd;
        public static final int rank_top_1=0x7f0201fe;
        public static final int rank_top_2=0x7f0201ff;
        public static final int rank_top_3=0x7f020200;
        public static final int rank_top_bg_img=0x7f020201;
        public static final int red_border=0x7f020202;
        public static final int red_line=0x7f020203;
        public static final int red_line_bg=0x7f020204;
        public static final int refind_remark_bg=0x7f020205;
        public static final int refresh=0x7f020206;
        public static final int refresh_button=0x7f020207;
        public static final int refresh_push=0x7f020208;
        public static final int remark_edit_bg=0x7f020209;
        public static final int remark_icon=0x7f02020a;
        public static final int return_btn=0x7f02020b;
        public static final int rmb_icon=0x7f02020c;
        public static final int save=0x7f02020d;
        public static final int screen_goods_comment_detail=0x7f02020e;
        public static final int screen_goods_comment_detail_bad=0x7f02020f;
        public static final int screen_goods_comment_detail_centre=0x7f020210;
        public static final int screen_goods_comment_detail_praise=0x7f020211;
        public static final int screen_goods_comment_detail_unbad=0x7f020212;
        public static final int screen_goods_comment_undetail=0x7f020213;
        public static final int screen_goods_comment_undetail_praise=0x7f020214;
        public static final int search_condition_bg_2=0x7f020215;
        public static final int search_condition_price_down=0x7f020216;
        public static final int search_condition_price_none=0x7f020217;
        public static final int search_condition_price_up=0x7f020218;
        public static final int search_edit_bg=0x7f020219;
        public static final int search_filter_brand_checked=0x7f02021a;
        public static final int search_filter_brand_uncheck=0x7f02021b;
        public static final int search_filter_edit_bg=0x7f02021c;
        public static final int search_filter_white_icon=0x7f02021d;
        public static final int search_history_btn_bg=0x7f02021e;
        public static final int search_history_btn_bg_checked=0x7f02021f;
        public static final int search_history_btn_white_bg=0x7f020220;
        public static final int search_hot_radiobtn_scelector=0x7f020221;
        public static final int search_icon=0x7f020222;
        public static final int search_list_filter_btn=0x7f020223;
        public static final int search_list_parent_checked=0x7f020224;
        public static final int search_white_icon=0x7f020225;
        public static final int searching_icon=0x7f020226;
        public static final int seckill_check_dot=0x7f020227;
        public static final int seckill_kill_btn_selector=0x7f020228;
        public static final int seckill_nomal_dot=0x7f020229;
        public static final int seckill_none_btn_bg=0x7f02022a;
        public static final int seckill_red_btn_bg=0x7f02022b;
        public static final int seckill_red_btn_click_bg=0x7f02022c;
        public static final int seckill_remind_btn_bg=0x7f02022d;
        public static final int seckill_remind_btn_selector=0x7f02022e;
        public static final int seckill_remind_un_btn_bg=0x7f02022f;
        public static final int sell_out_big=0x7f020230;
        public static final int service_admin=0x7f020231;
        public static final int shake_umeng_socialize_close=0x7f020232;
        public static final int shake_umeng_socialize_close_button_style=0x7f020233;
        public static final int shake_umeng_socialize_close_pressed=0x7f020234;
        public static final int shake_umeng_socialize_edittext_corner=0x7f020235;
        public static final int shake_umeng_socialize_imgview_border=0x7f020236;
        public static final int shake_umeng_socialize_preview_edit_corners_style=0x7f020237;
        public static final int shake_umeng_socialize_shake_layout_corner=0x7f020238;
        public static final int shake_umeng_socialize_share_btn_style=0x7f020239;
        public static final int shape_gray=0x7f02023a;
        public static final int shape_red=0x7f02023b;
        public static final int share_btn=0x7f02023c;
        public static final int share_btn_white=0x7f02023d;
        public static final int share_circle_of_friends=0x7f02023e;
        public static final int share_icon_drawble=0x7f02023f;
        public static final int shop_car_activiy_content_bg=0x7f020240;
        public static final int shop_car_num_bg=0x7f020241;
        public static final int shop_car_num_black_bg=0x7f020242;
        public static final int sign_in_bg=0x7f020243;
        public static final int sign_in_date_orange_left_img=0x7f020244;
        public static final int sign_in_date_orange_right_img=0x7f020245;
        public static final int sign_in_date_yellow_left_img=0x7f020246;
        public static final int sign_in_date_yellow_right_img=0x7f020247;
        public static final int sign_in_expression_img_1=0x7f020248;
        public static final int sign_in_expression_img_2=0x7f020249;
        public static final int sign_in_expression_img_3=0x7f02024a;
        public static final int sign_in_left_conent_bg=0x7f02024b;
        public static final int sign_in_money_container_img=0x7f02024c;
        public static final int sign_in_right_conent_bg=0x7f02024d;
        public static final int sina_login_icon=0x7f02024e;
        public static final int skyblue_platform_list_item=0x7f02024f;
        public static final int skyblue_platform_list_item_selected=0x7f020250;
        public static final int skyblue_platform_list_selector=0x7f020251;
        public static final int sold_out_bg=0x7f020252;
        public static final int sougouzhushou_privilege=0x7f020253;
        public static final int splash_bg=0x7f020254;
        public static final int splash_buttom_text_img=0x7f020255;
        public static final int splash_left_icon=0x7f020256;
        public static final int splash_logo=0x7f020257;
        public static final int splash_move_bg=0x7f020258;
        public static final int splash_right_icon=0x7f020259;
        public static final int spot=0x7f02025a;
        public static final int ssdk_auth_title_back=0x7f02025b;
        public static final int ssdk_back_arr=0x7f02025c;
        public static final int ssdk_logo=0x7f02025d;
        public static final int ssdk_oks_yaoyiyao=0x7f02025e;
        public static final int ssdk_title_div=0x7f02025f;
        public static final int stock_checked=0x7f020260;
        public static final int stock_item_bg_selector=0x7f020261;
        public static final int stock_item_selector=0x7f020262;
        public static final int stock_no_check=0x7f020263;
        public static final int stock_unchecked=0x7f020264;
        public static final int sub_collect_1=0x7f020265;
        public static final int sub_collect_2=0x7f020266;
        public static final int sub_collect_3=0x7f020267;
        public static final int sub_collect_4=0x7f020268;
        public static final int subject_background=0x7f020269;
        public static final int subject_default_img=0x7f02026a;
        public static final int subject_des_text_bg=0x7f02026b;
        public static final int subject_details_text_image=0x7f02026c;
        public static final int subject_details_text_img=0x7f02026d;
        public static final int subject_down_btn=0x7f02026e;
        public static final int subject_frame=0x7f02026f;
        public static final int subject_get_price=0x7f020270;
        public static final int subject_right_btn=0x7f020271;
        public static final int subject_title_icon=0x7f020272;
        public static final int subject_up_btn=0x7f020273;
        public static final int submint_btn_bg=0x7f020274;
        public static final int submint_btn_bg2=0x7f020275;
        public static final int submint_btn_focous_bg=0x7f020276;
        public static final int submint_btn_uncheck_bg=0x7f020277;
        public static final int subsidy=0x7f020278;
        public static final int system_setting_icon=0x7f020279;
        public static final int textview_color_selector=0x7f02027a;
        public static final int title=0x7f02027b;
        public static final int title_back=0x7f02027c;
        public static final int title_background=0x7f02027d;
        public static final int title_bg=0x7f02027e;
        public static final int title_color_bg=0x7f02027f;
        public static final int title_return_btn=0x7f020280;
        public static final int title_return_btn_selector=0x7f020281;
        public static final int title_return_checked_btn=0x7f020282;
        public static final int title_search_red=0x7f020283;
        public static final int title_shadow=0x7f020284;
        public static final int umeng_socialize_action_back=0x7f020285;
        public static final int umeng_socialize_action_back_normal=0x7f020286;
        public static final int umeng_socialize_action_back_selected=0x7f020287;
        public static final int umeng_socialize_action_like=0x7f020288;
        public static final int umeng_socialize_action_personal_icon=0x7f020289;
        public static final int umeng_socialize_action_personal_normal=0x7f02028a;
        public static final int umeng_socialize_action_personal_selected=0x7f02028b;
        public static final int umeng_socialize_action_share_icon=0x7f02028c;
        public static final int umeng_socialize_action_share_normal=0x7f02028d;
        public static final int umeng_socialize_action_share_selected=0x7f02028e;
        public static final int umeng_socialize_action_unlike=0x7f02028f;
        public static final int umeng_socialize_actionbar_bg=0x7f020290;
        public static final int umeng_socialize_at_button=0x7f020291;
        public static final int umeng_socialize_at_normal=0x7f020292;
        public static final int umeng_socialize_at_selected=0x7f020293;
        public static final int umeng_socialize_bind_bg=0x7f020294;
        public static final int umeng_socialize_button_blue=0x7f020295;
        public static final int umeng_socialize_button_grey=0x7f020296;
        public static final int umeng_socialize_button_grey_blue=0x7f020297;
        public static final int umeng_socialize_button_login=0x7f020298;
        public static final int umeng_socialize_button_login_normal=0x7f020299;
        public static final int umeng_socialize_button_login_pressed=0x7f02029a;
        public static final int umeng_socialize_button_red=0x7f02029b;
        public static final int umeng_socialize_button_red_blue=0x7f02029c;
        public static final int umeng_socialize_button_white=0x7f02029d;
        public static final int umeng_socialize_button_white_blue=0x7f02029e;
        public static final int umeng_socialize_checked=0x7f02029f;
        public static final int umeng_socialize_comment_bg=0x7f0202a0;
        public static final int umeng_socialize_comment_icon=0x7f0202a1;
        public static final int umeng_socialize_comment_item_bg_shape=0x7f0202a2;
        public static final int umeng_socialize_comment_normal=0x7f0202a3;
        public static final int umeng_socialize_comment_selected=0x7f0202a4;
        public static final int umeng_socialize_commnet_header_bg=0x7f0202a5;
        public static final int umeng_socialize_default_avatar=0x7f0202a6;
        public static final int umeng_socialize_divider_line=0x7f0202a7;
        public static final int umeng_socialize_douban_off=0x7f0202a8;
        public static final int umeng_socialize_douban_on=0x7f0202a9;
        public static final int umeng_socialize_evernote=0x7f0202aa;
        public static final int umeng_socialize_evernote_gray=0x7f0202ab;
        public static final int umeng_socialize_facebook=0x7f0202ac;
        public static final int umeng_socialize_facebook_close=0x7f0202ad;
        public static final int umeng_socialize_facebook_off=0x7f0202ae;
        public static final int umeng_socialize_fetch_image=0x7f0202af;
        public static final int umeng_socialize_fetch_location_disabled=0x7f0202b0;
        public static final int umeng_socialize_flickr=0x7f0202b1;
        public static final int umeng_socialize_flickr_gray=0x7f0202b2;
        public static final int umeng_socialize_follow_check=0x7f0202b3;
        public static final int umeng_socialize_follow_off=0x7f0202b4;
        public static final int umeng_socialize_follow_on=0x7f0202b5;
        public static final int umeng_socialize_gmail_off=0x7f0202b6;
        public static final int umeng_socialize_gmail_on=0x7f0202b7;
        public static final int umeng_socialize_google=0x7f0202b8;
        public static final int umeng_socialize_instagram_off=0x7f0202b9;
        public static final int umeng_socialize_instagram_on=0x7f0202ba;
        public static final int umeng_socialize_kakao=0x7f0202bb;
        public static final int umeng_socialize_kakao_gray=0x7f0202bc;
        public static final int umeng_socialize_laiwang=0x7f0202bd;
        public static final int umeng_socialize_laiwang_dynamic=0x7f0202be;
        public static final int umeng_socialize_laiwang_dynamic_gray=0x7f0202bf;
        public static final int umeng_socialize_laiwang_gray=0x7f0202c0;
        public static final int umeng_socialize_light_bar_bg=0x7f0202c1;
        public static final int umeng_socialize_light_bar_bg_pad=0x7f0202c2;
        public static final int umeng_socialize_line=0x7f0202c3;
        public static final int umeng_socialize_line_gray=0x7f0202c4;
        public static final int umeng_socialize_linkedin=0x7f0202c5;
        public static final int umeng_socialize_linkedin_gray=0x7f0202c6;
        public static final int umeng_socialize_location_grey=0x7f0202c7;
        public static final int umeng_socialize_location_ic=0x7f0202c8;
        public static final int umeng_socialize_location_mark=0x7f0202c9;
        public static final int umeng_socialize_location_off=0x7f0202ca;
        public static final int umeng_socialize_location_on=0x7f0202cb;
        public static final int umeng_socialize_nav_bar_bg=0x7f0202cc;
        public static final int umeng_socialize_nav_bar_bg_pad=0x7f0202cd;
        public static final int umeng_socialize_oauth_check=0x7f0202ce;
        public static final int umeng_socialize_oauth_check_off=0x7f0202cf;
        public static final int umeng_socialize_oauth_check_on=0x7f0202d0;
        public static final int umeng_socialize_pinterest=0x7f0202d1;
        public static final int umeng_socialize_pinterest_gray=0x7f0202d2;
        public static final int umeng_socialize_pocket=0x7f0202d3;
        public static final int umeng_socialize_pocket_gray=0x7f0202d4;
        public static final int umeng_socialize_pulltorefresh_arrow=0x7f0202d5;
        public static final int umeng_socialize_pv=0x7f0202d6;
        public static final int umeng_socialize_qq_off=0x7f0202d7;
        public static final int umeng_socialize_qq_on=0x7f0202d8;
        public static final int umeng_socialize_qzone_off=0x7f0202d9;
        public static final int umeng_socialize_qzone_on=0x7f0202da;
        public static final int umeng_socialize_refersh=0x7f0202db;
        public static final int umeng_socialize_renren_off=0x7f0202dc;
        public static final int umeng_socialize_renren_on=0x7f0202dd;
        public static final int umeng_socialize_search_icon=0x7f0202de;
        public static final int umeng_socialize_shape_solid_black=0x7f0202df;
        public static final int umeng_socialize_shape_solid_grey=0x7f0202e0;
        public static final int umeng_socialize_share_music=0x7f0202e1;
        public static final int umeng_socialize_share_pic=0x7f0202e2;
        public static final int umeng_socialize_share_to_button=0x7f0202e3;
        public static final int umeng_socialize_share_transparent_corner=0x7f0202e4;
        public static final int umeng_socialize_share_video=0x7f0202e5;
        public static final int umeng_socialize_shareboard_item_background=0x7f0202e6;
        public static final int umeng_socialize_sidebar_normal=0x7f0202e7;
        public static final int umeng_socialize_sidebar_selected=0x7f0202e8;
        public static final int umeng_socialize_sidebar_selector=0x7f0202e9;
        public static final int umeng_socialize_sina_off=0x7f0202ea;
        public static final int umeng_socialize_sina_on=0x7f0202eb;
        public static final int umeng_socialize_sms_off=0x7f0202ec;
        public static final int umeng_socialize_sms_on=0x7f0202ed;
        public static final int umeng_socialize_switchimage_choose=0x7f0202ee;
        public static final int umeng_socialize_switchimage_unchoose=0x7f0202ef;
        public static final int umeng_socialize_title_back_bt=0x7f0202f0;
        public static final int umeng_socialize_title_back_bt_normal=0x7f0202f1;
        public static final int umeng_socialize_title_back_bt_selected=0x7f0202f2;
        public static final int umeng_socialize_title_right_bt=0x7f0202f3;
        public static final int umeng_socialize_title_right_bt_normal=0x7f0202f4;
        public static final int umeng_socialize_title_right_bt_selected=0x7f0202f5;
        public static final int umeng_socialize_title_tab_button_left=0x7f0202f6;
        public static final int umeng_socialize_title_tab_button_right=0x7f0202f7;
        public static final int umeng_socialize_title_tab_left_normal=0x7f0202f8;
        public static final int umeng_socialize_title_tab_left_pressed=0x7f0202f9;
        public static final int umeng_socialize_title_tab_right_normal=0x7f0202fa;
        public static final int umeng_socialize_title_tab_right_pressed=0x7f0202fb;
        public static final int umeng_socialize_tumblr=0x7f0202fc;
        public static final int umeng_socialize_tumblr_gray=0x7f0202fd;
        public static final int umeng_socialize_twitter=0x7f0202fe;
        public static final int umeng_socialize_tx_off=0x7f0202ff;
        public static final int umeng_socialize_tx_on=0x7f020300;
        public static final int umeng_socialize_wechat=0x7f020301;
        public static final int umeng_socialize_wechat_gray=0x7f020302;
        public static final int umeng_socialize_whatsapp=0x7f020303;
        public static final int umeng_socialize_whatsapp_gray=0x7f020304;
        public static final int umeng_socialize_window_shadow_pad=0x7f020305;
        public static final int umeng_socialize_wxcircle=0x7f020306;
        public static final int umeng_socialize_wxcircle_gray=0x7f020307;
        public static final int umeng_socialize_x_button=0x7f020308;
        public static final int umeng_socialize_yixin=0x7f020309;
        public static final int umeng_socialize_yixin_circle=0x7f02030a;
        public static final int umeng_socialize_yixin_circle_gray=0x7f02030b;
        public static final int umeng_socialize_yixin_gray=0x7f02030c;
        public static final int umeng_socialize_ynote=0x7f02030d;
        public static final int umeng_socialize_ynote_gray=0x7f02030e;
        public static final int uncollect=0x7f02030f;
        public static final int underline=0x7f020310;
        public static final int unspot=0x7f020311;
        public static final int update_password_icon=0x7f020312;
        public static final int upload_documents=0x7f020313;
        public static final int vertical_line=0x7f020314;
        public static final int weibo_login_icon=0x7f020315;
        public static final int weibo_share_img=0x7f020316;
        public static final int weixin=0x7f020317;
        public static final int welcome_icon=0x7f020318;
        public static final int welcome_img=0x7f020319;
        public static final int welcome_img01=0x7f02031a;
        public static final int welcome_img02=0x7f02031b;
        public static final int welcome_img03=0x7f02031c;
        public static final int welcome_img04=0x7f02031d;
        public static final int welcome_title01=0x7f02031e;
        public static final int welcome_title02=0x7f02031f;
        public static final int welcome_title03=0x7f020320;
        public static final int welcome_title04=0x7f020321;
        public static final int whalt_spot=0x7f020322;
        public static final int what=0x7f020323;
        public static final int white_border=0x7f020324;
        public static final int win_prize_num_bg=0x7f020325;
        public static final int wish_list_colse_btn=0x7f020326;
        public static final int wish_list_editview_bg=0x7f020327;
        public static final int women_icon=0x7f020328;
        public static final int wrap_content_1=0x7f020329;
        public static final int wrap_content_2=0x7f02032a;
        public static final int wrap_content_3=0x7f02032b;
        public static final int wrap_content_4=0x7f02032c;
        public static final int wrap_content_5=0x7f02032d;
        public static final int xlistview_arrow=0x7f02032e;
        public static final int yao_4_grass_img=0x7f02032f;
        public static final int yao_activity_rule_img=0x7f020330;
        public static final int yao_anmition_egg_1=0x7f020331;
        public static final int yao_anmition_egg_2=0x7f020332;
        public static final int yao_anmition_egg_3=0x7f020333;
        public static final int yao_anmition_egg_4=0x7f020334;
        public static final int yao_anmition_egg_5=0x7f020335;
        public static final int yao_anmition_egg_6=0x7f020336;
        public static final int yao_bat_bg=0x7f020337;
        public static final int yao_buttom_money_img=0x7f020338;
        public static final int yao_check_dot=0x7f020339;
        public static final int yao_circle_head_black=0x7f02033a;
        public static final int yao_count_text_bg=0x7f02033b;
        public static final int yao_current_period=0x7f02033c;
        public static final int yao_easter_eggs_img=0x7f02033d;
        public static final int yao_egg_result_bg=0x7f02033e;
        public static final int yao_egg_result_feng_text_img=0x7f02033f;
        public static final int yao_egg_result_fengjie=0x7f020340;
        public static final int yao_egg_result_it=0x7f020341;
        public static final int yao_egg_result_it_text_img=0x7f020342;
        public static final int yao_egg_result_nvshen=0x7f020343;
        public static final int yao_egg_result_shen_text_img=0x7f020344;
        public static final int yao_gain_prize_btn_text_img=0x7f020345;
        public static final int yao_grass_img_1=0x7f020346;
        public static final int yao_grass_img_2=0x7f020347;
        public static final int yao_grass_img_3=0x7f020348;
        public static final int yao_grass_img_4=0x7f020349;
        public static final int yao_grass_img_5=0x7f02034a;
        public static final int yao_hand_1=0x7f02034b;
        public static final int yao_hand_2=0x7f02034c;
        public static final int yao_hand_3=0x7f02034d;
        public static final int yao_hand_gold=0x7f02034e;
        public static final int yao_has_no_chance_img_1=0x7f02034f;
        public static final int yao_has_no_chance_img_2=0x7f020350;
        public static final int yao_has_winning_people_1=0x7f020351;
        public static final int yao_has_winning_people_2=0x7f020352;
        public static final int yao_has_winning_title=0x7f020353;
        public static final int yao_head_no_response_img=0x7f020354;
        public static final int yao_login_hit_img=0x7f020355;
        public static final int yao_nomal_dot=0x7f020356;
        public static final int yao_not_winning_bg=0x7f020357;
        public static final int yao_not_winning_close_btn=0x7f020358;
        public static final int yao_not_winning_img_1=0x7f020359;
        public static final int yao_not_winning_img_2=0x7f02035a;
        public static final int yao_not_winning_img_3=0x7f02035b;
        public static final int yao_not_winning_people_1=0x7f02035c;
        public static final int yao_pray_text_99=0x7f02035d;
        public static final int yao_pray_text_pai=0x7f02035e;
        public static final int yao_pray_text_rp=0x7f02035f;
        public static final int yao_prize_examples_img=0x7f020360;
        public static final int yao_prize_name_bg=0x7f020361;
        public static final int yao_prize_to_buy_checked_bg=0x7f020362;
        public static final int yao_prize_to_buy_nomal_bg=0x7f020363;
        public static final int yao_prize_to_buy_selector=0x7f020364;
        public static final int yao_record_ballon_img_blue=0x7f020365;
        public static final int yao_record_ballon_img_green=0x7f020366;
        public static final int yao_record_ballon_img_red=0x7f020367;
        public static final int yao_screen_bg=0x7f020368;
        public static final int yao_screen_buttom_bg=0x7f020369;
        public static final int yao_share_again_text_img=0x7f02036a;
        public static final int yao_share_frend_logo=0x7f02036b;
        public static final int yao_share_is_nice_text_img=0x7f02036c;
        public static final int yao_static_money_bg=0x7f02036d;
        public static final int yao_submint_btn_selector=0x7f02036e;
        public static final int yao_submint_checked_bg=0x7f02036f;
        public static final int yao_submint_uncheck_bg=0x7f020370;
        public static final int yao_taday_buttom_bg=0x7f020371;
        public static final int yao_taday_top_bg=0x7f020372;
        public static final int yao_teday_count_bg_=0x7f020373;
        public static final int yao_teday_count_line_img=0x7f020374;
        public static final int yao_teday_no_win_1=0x7f020375;
        public static final int yao_teday_no_win_2=0x7f020376;
        public static final int yao_teday_no_win_3=0x7f020377;
        public static final int yao_teday_no_win_4=0x7f020378;
        public static final int yao_teday_no_win_5=0x7f020379;
        public static final int yao_teday_no_win_bg=0x7f02037a;
        public static final int yao_teday_prize_green_money_img=0x7f02037b;
        public static final int yao_teday_prize_item_bg=0x7f02037c;
        public static final int yao_teday_prize_item_bg_img=0x7f02037d;
        public static final int yao_teday_prize_item_title_img=0x7f02037e;
        public static final int yao_teday_prize_orange_money_img=0x7f02037f;
        public static final int yao_teday_prize_person_boye=0x7f020380;
        public static final int yao_teday_prize_record_bg=0x7f020381;
        public static final int yao_teday_prize_record_top_bg=0x7f020382;
        public static final int yao_teday_prize_win_title_img=0x7f020383;
        public static final int yao_teday_record_no_win_share_btn=0x7f020384;
        public static final int yao_teday_to_now_img=0x7f020385;
        public static final int yao_teday_win_record_text_img=0x7f020386;
        public static final int yao_teday_yao_btn_text_img=0x7f020387;
        public static final int yao_title_img=0x7f020388;
        public static final int yao_up_bg=0x7f020389;
        public static final int yao_white_smail_bg=0x7f02038a;
        public static final int yao_win_prize_prize_bg=0x7f02038b;
        public static final int yao_win_prize_test_img=0x7f02038c;
        public static final int yao_winning_rule_img=0x7f02038d;
        public static final int yao_yao_result_bg=0x7f02038e;
        public static final int yao_yao_result_delete_btn_bg=0x7f02038f;
        public static final int yao_yao_result_keep_yao_img=0x7f020390;
        public static final int yinlian=0x7f020391;
        public static final int zhaohang_logo=0x7f020392;
        public static final int add_collect_4=0x7f020393;
        public static final int add_shop_car_no_stock_bg=0x7f020394;
        public static final int alipay=0x7f020395;
        public static final int bar_choiceness_checked=0x7f020396;
        public static final int bar_choiceness_uncheck=0x7f020397;
        public static final int bar_classify_checked=0x7f020398;
        public static final int bar_classify_uncheck=0x7f020399;
        public static final int bar_mine_checked=0x7f02039a;
        public static final int bar_mine_uncheck=0x7f02039b;
        public static final int bar_shopcar_checked=0x7f02039c;
        public static final int bar_shopcar_uncheck=0x7f02039d;
    }
    public static final class id {
        public static final int AlipayTitle=0x7f0b0018;
        public static final int add_coupon_layout_edit=0x7f0b0062;
        public static final int add_coupon_layout_edit_btn_layout=0x7f0b0063;
        public static final int add_coupon_layout_no_btn=0x7f0b0064;
        public static final int add_coupon_layout_ok_btn=0x7f0b0065;
        public static final int add_shopping_cat_close_img=0x7f0b0236;
        public static final int add_shopping_cat_goods_img=0x7f0b0237;
        public static final int add_shopping_cat_goods_img_layout=0x7f0b0233;
        public static final int add_shopping_cat_ok=0x7f0b0238;
        public static final int add_shopping_cat_price=0x7f0b0234;
        public static final int addr_cancel=0x7f0b0081;
        public static final int addr_complete=0x7f0b0082;
        public static final int arrowImgId=0x7f0b001c;
        public static final int auto=0x7f0b0012;
        public static final int automatic=0x7f0b0000;
        public static final int ayout_shop_car_submint_goto_my_order_btn=0x7f0b02bb;
        public static final int ayout_shop_car_submint_goto_my_order_layout=0x7f0b02ba;
        public static final int bevel=0x7f0b0013;
        public static final int bingding_more=0x7f0b0443;
        public static final int bottom=0x7f0b000c;
        public static final int box_count=0x7f0b0009;
        public static final int btn_refresh=0x7f0b0019;
        public static final int button=0x7f0b000a;
        public static final int buyer_evaluate=0x7f0b0036;
        public static final int cancelBtn=0x7f0b0506;
        public static final int center=0x7f0b000f;
        public static final int choicemess_goods_detail_screen_size_contrast_img=0x7f0b0033;
        public static final int choiceness_details_evaluate_goal=0x7f0b0039;
        public static final int choiceness_details_evaluate_image1=0x7f0b0038;
        public static final int choiceness_details_evaluate_number=0x7f0b0037;
        public static final int choiceness_details_getprice_os=0x7f0b024c;
        public static final int choiceness_details_listview=0x7f0b003b;
        public static final int choiceness_details_month_sales_volume=0x7f0b002a;
        public static final int choiceness_details_return_btn=0x7f0b003c;
        public static final int choiceness_details_scrollview=0x7f0b0028;
        public static final int choiceness_details_share_btn=0x7f0b003d;
        public static final int choiceness_details_stock_layout=0x7f0b003e;
        public static final int choiceness_details_title=0x7f0b002b;
        public static final int choiceness_details_view_pager=0x7f0b0029;
        public static final int choiceness_everyday_price_up_or_down_img=0x7f0b017d;
        public static final int choiceness_everyday_price_up_or_down_layout=0x7f0b017c;
        public static final int choiceness_everyday_price_up_or_down_text=0x7f0b017e;
        public static final int choiceness_everyday_recommended_item_brand_imageview=0x7f0b017a;
        public static final int choiceness_everyday_recommended_item_country=0x7f0b0178;
        public static final int choiceness_everyday_recommended_item_country_layout=0x7f0b0177;
        public static final int choiceness_everyday_recommended_item_event=0x7f0b0172;
        public static final int choiceness_everyday_recommended_item_number=0x7f0b017b;
        public static final int choiceness_everyday_recommended_view=0x7f0b0179;
        public static final int choiceness_goods_description=0x7f0b0032;
        public static final int choiceness_goods_detail_screen_goods_brand=0x7f0b0030;
        public static final int choiceness_goods_detail_screen_goods_brand_img=0x7f0b002f;
        public static final int choiceness_goods_detail_screen_goods_brand_seek=0x7f0b002e;
        public static final int choiceness_goods_detail_screen_goods_brand_state=0x7f0b0031;
        public static final int choiceness_goods_detail_screen_inland=0x7f0b0035;
        public static final int choiceness_goods_detail_screen_listview=0x7f0b003a;
        public static final int choiceness_goods_detail_screen_overseas=0x7f0b0034;
        public static final int choiceness_goods_detail_screen_price_detail_inland=0x7f0b002d;
        public static final int choiceness_goods_detail_screen_price_detail_overseas=0x7f0b002c;
        public static final int choiceness_wish_list_container=0x7f0b0040;
        public static final int choicness_brand_by_goods_description=0x7f0b0024;
        public static final int choicness_brand_by_goods_description_details=0x7f0b0023;
        public static final int choicness_brand_by_goods_details_img=0x7f0b0025;
        public static final int choicness_brand_by_goods_image=0x7f0b0022;
        public static final int choicness_brand_by_goods_list_pullToRefreshView=0x7f0b001f;
        public static final int choicness_brand_by_goods_listview=0x7f0b0020;
        public static final int choicness_brand_by_goods_no_network_layout=0x7f0b0021;
        public static final int choicness_brand_by_goods_nodata_img=0x7f0b0026;
        public static final int choicness_brand_by_goods_null_text=0x7f0b0027;
        public static final int choicness_brand_by_goods_title=0x7f0b001e;
        public static final int city=0x7f0b0043;
        public static final int citypicker=0x7f0b0266;
        public static final int classify_check_layout=0x7f0b0324;
        public static final int classify_check_layout_img=0x7f0b0325;
        public static final int com_facebook_body_frame=0x7f0b0047;
        public static final int com_facebook_button_xout=0x7f0b0049;
        public static final int com_facebook_fragment_container=0x7f0b0045;
        public static final int com_facebook_login_activity_progress_bar=0x7f0b0046;
        public static final int com_facebook_tooltip_bubble_view_bottom_pointer=0x7f0b004b;
        public static final int com_facebook_tooltip_bubble_view_text_body=0x7f0b004a;
        public static final int com_facebook_tooltip_bubble_view_top_pointer=0x7f0b0048;
        public static final int common_layout_choiceness_day_title_logo_img=0x7f0b004d;
        public static final int common_layout_choiceness_day_title_title_text=0x7f0b004e;
        public static final int common_layout_choiceness_day_title_update_text=0x7f0b004f;
        public static final int common_layout_choiceness_daylist_title=0x7f0b004c;
        public static final int common_only_imageview=0x7f0b00c7;
        public static final int common_only_imageview_size=0x7f0b00c8;
        public static final int confirm=0x7f0b008c;
        public static final int content=0x7f0b008b;
        public static final int contentBtnLayout=0x7f0b0505;
        public static final int contentEdit=0x7f0b050d;
        public static final int contentLayout=0x7f0b0504;
        public static final int couny=0x7f0b0044;
        public static final int delete=0x7f0b0510;
        public static final int deseno_sanp_up_attach_layout=0x7f0b005f;
        public static final int deseno_sanp_up_attach_text=0x7f0b0060;
        public static final int deseno_sanp_up_description=0x7f0b005c;
        public static final int deseno_sanp_up_description_layout=0x7f0b005b;
        public static final int deseno_sanp_up_description_show_more_btn=0x7f0b005d;
        public static final int deseno_sanp_up_end_time=0x7f0b0061;
        public static final int deseno_sanp_up_image=0x7f0b005a;
        public static final int deseno_sanp_up_list_pullToRefreshView=0x7f0b0058;
        public static final int deseno_sanp_up_listview=0x7f0b0059;
        public static final int deseno_sanp_up_title=0x7f0b0057;
        public static final int dialog_button_group=0x7f0b006a;
        public static final int dialog_content_view=0x7f0b0069;
        public static final int dialog_divider=0x7f0b0067;
        public static final int dialog_goods_comment_autagraph=0x7f0b0071;
        public static final int dialog_goods_comment_comment_text=0x7f0b0072;
        public static final int dialog_goods_comment_img=0x7f0b006e;
        public static final int dialog_goods_comment_name=0x7f0b0070;
        public static final int dialog_goods_comment_score=0x7f0b006f;
        public static final int dialog_goods_comment_time=0x7f0b0073;
        public static final int dialog_goods_endpoint=0x7f0b0076;
        public static final int dialog_goods_international=0x7f0b0077;
        public static final int dialog_goods_international_total=0x7f0b007a;
        public static final int dialog_goods_line_logistics=0x7f0b0078;
        public static final int dialog_goods_line_logistics_total=0x7f0b007b;
        public static final int dialog_goods_onset=0x7f0b0075;
        public static final int dialog_goods_price=0x7f0b0074;
        public static final int dialog_goods_price_total=0x7f0b0079;
        public static final int dialog_goods_total=0x7f0b007c;
        public static final int dialog_message=0x7f0b0068;
        public static final int dialog_split_v=0x7f0b006c;
        public static final int dialog_text_title=0x7f0b007d;
        public static final int dialog_title=0x7f0b0066;
        public static final int dialog_user_Album=0x7f0b008e;
        public static final int dialog_user_cancel=0x7f0b008f;
        public static final int dialog_user_man=0x7f0b0090;
        public static final int dialog_user_photo=0x7f0b008d;
        public static final int dialog_user_woman=0x7f0b0091;
        public static final int discount_check_layout=0x7f0b0322;
        public static final int discount_check_layout_img=0x7f0b0323;
        public static final int display_always=0x7f0b0001;
        public static final int downloadProgressId=0x7f0b001b;
        public static final int exit_cancels=0x7f0b007f;
        public static final int exit_oks=0x7f0b0080;
        public static final int fab__container=0x7f0b0096;
        public static final int fab__content_top_margin=0x7f0b0097;
        public static final int fab__gradient=0x7f0b0093;
        public static final int fab__header_container=0x7f0b0092;
        public static final int fab__listview_background=0x7f0b0094;
        public static final int fab__scroll_view=0x7f0b0095;
        public static final int fastlogin_having_line=0x7f0b0422;
        public static final int floating_shop_car_layout=0x7f0b0259;
        public static final int floating_shop_car_num_text=0x7f0b025a;
        public static final int fragment_choiceness_berserk_gridview=0x7f0b018f;
        public static final int fragment_choiceness_list_pullToRefreshView=0x7f0b0098;
        public static final int fragment_choiceness_new_listview=0x7f0b0099;
        public static final int fragment_classify_chinese_name_text=0x7f0b009d;
        public static final int fragment_classify_edittext_edit=0x7f0b009b;
        public static final int fragment_classify_edittext_layout=0x7f0b009a;
        public static final int fragment_classify_english_name_text=0x7f0b009e;
        public static final int fragment_classify_gridview=0x7f0b009f;
        public static final int fragment_classify_parnet_list=0x7f0b009c;
        public static final int fragment_coupon_classicfy__listview=0x7f0b00a3;
        public static final int fragment_coupon_classicfy_container=0x7f0b00a0;
        public static final int fragment_coupon_classicfy_layout=0x7f0b00a1;
        public static final int fragment_coupon_classicfy_pullToRefreshView=0x7f0b00a2;
        public static final int fragment_mine_home_address_manager=0x7f0b00af;
        public static final int fragment_mine_home_address_manager_icon=0x7f0b00b0;
        public static final int fragment_mine_home_contact_service=0x7f0b00b3;
        public static final int fragment_mine_home_contact_service_icon=0x7f0b00b4;
        public static final int fragment_mine_home_coupon_layout=0x7f0b00ab;
        public static final int fragment_mine_home_express_transport_icon=0x7f0b00ac;
        public static final int fragment_mine_home_groupon_icon=0x7f0b00a6;
        public static final int fragment_mine_home_groupon_layout=0x7f0b00a5;
        public static final int fragment_mine_home_integral_icon=0x7f0b00a8;
        public static final int fragment_mine_home_integral_layout=0x7f0b00a7;
        public static final int fragment_mine_home_integral_more_img=0x7f0b00a9;
        public static final int fragment_mine_home_integral_num_text=0x7f0b00aa;
        public static final int fragment_mine_home_loginhead_icon=0x7f0b026a;
        public static final int fragment_mine_home_loginhead_userintroduce=0x7f0b026d;
        public static final int fragment_mine_home_loginhead_username=0x7f0b026c;
        public static final int fragment_mine_home_loginhead_username_ll=0x7f0b026b;
        public static final int fragment_mine_home_my_fav_icon=0x7f0b00ae;
        public static final int fragment_mine_home_my_favorite=0x7f0b00ad;
        public static final int fragment_mine_home_person_id_icon=0x7f0b00b2;
        public static final int fragment_mine_home_person_id_layout=0x7f0b00b1;
        public static final int fragment_mine_home_scrollview=0x7f0b00a4;
        public static final int fragment_mine_home_system_setting=0x7f0b00b5;
        public static final int fragment_mine_home_system_setting_icon=0x7f0b00b6;
        public static final int fragment_order_detail=0x7f0b00b7;
        public static final int fragment_order_detail_title=0x7f0b00b8;
        public static final int fragment_order_home_listview=0x7f0b00bb;
        public static final int fragment_order_home_nodate_layout=0x7f0b00b9;
        public static final int fragment_order_home_pullToRefreshView=0x7f0b00ba;
        public static final int fragment_subject_listview=0x7f0b00be;
        public static final int fragment_subject_pullToRefreshView=0x7f0b00bd;
        public static final int fragment_subject_title=0x7f0b00bc;
        public static final int goods_attributes_item_btn=0x7f0b00bf;
        public static final int goods_attributes_item_radio_btn=0x7f0b0111;
        public static final int gray_opinion=0x7f0b03dc;
        public static final int gray_welcome=0x7f0b03de;
        public static final int guide=0x7f0b03a6;
        public static final int guide_application=0x7f0b0261;
        public static final int guide_screen_button=0x7f0b05a2;
        public static final int guide_screen_radio=0x7f0b05a3;
        public static final int guide_screen_viewpager=0x7f0b00c0;
        public static final int half_textview=0x7f0b0503;
        public static final int header=0x7f0b0561;
        public static final int hint_info=0x7f0b007e;
        public static final int holder=0x7f0b050f;
        public static final int home_seckill_container=0x7f0b00c4;
        public static final int home_seckill_title=0x7f0b00c5;
        public static final int home_seckill_title_viewpager=0x7f0b00c6;
        public static final int imageView1=0x7f0b042a;
        public static final int imageView2=0x7f0b0432;
        public static final int imageView3=0x7f0b043a;
        public static final int informtype=0x7f0b03f8;
        public static final int inline=0x7f0b000d;
        public static final int item_brand_search_home_alpha=0x7f0b00c9;
        public static final int item_brand_search_img=0x7f0b00ca;
        public static final int item_brand_search_name=0x7f0b00cb;
        public static final int item_buyer_evaluate_content=0x7f0b00ce;
        public static final int item_buyer_evaluate_goal=0x7f0b00cf;
        public static final int item_buyer_evaluate_image=0x7f0b00cc;
        public static final int item_buyer_evaluate_nikename=0x7f0b00cd;
        public static final int item_buyer_evaluate_time=0x7f0b00d0;
        public static final int item_choiceness_countdown_img_1=0x7f0b0127;
        public static final int item_choiceness_countdown_img_2=0x7f0b012e;
        public static final int item_choiceness_countdown_img_3=0x7f0b0131;
        public static final int item_choiceness_countdown_img_4=0x7f0b012a;
        public static final int item_choiceness_countdown_img_5=0x7f0b012b;
        public static final int item_choiceness_countdown_parent_layout=0x7f0b0120;
        public static final int item_choiceness_countdown_subhead_title_text=0x7f0b0125;
        public static final int item_choiceness_countdown_text_1=0x7f0b0128;
        public static final int item_choiceness_countdown_text_2=0x7f0b012f;
        public static final int item_choiceness_countdown_text_3=0x7f0b0132;
        public static final int item_choiceness_countdown_title_container=0x7f0b0122;
        public static final int item_choiceness_countdown_title_container_right=0x7f0b012c;
        public static final int item_choiceness_countdown_title_layout_bg=0x7f0b0123;
        public static final int item_choiceness_countdown_title_line_1_left=0x7f0b0121;
        public static final int item_choiceness_countdown_title_line_1_right=0x7f0b012d;
        public static final int item_choiceness_countdown_title_line_2_left=0x7f0b0126;
        public static final int item_choiceness_countdown_title_line_2_right=0x7f0b0130;
        public static final int item_choiceness_countdown_title_line_3_left=0x7f0b0129;
        public static final int item_choiceness_countdown_title_text=0x7f0b0124;
        public static final int item_choiceness_goods_subject_img_1=0x7f0b00d3;
        public static final int item_choiceness_goods_subject_img_2=0x7f0b00d6;
        public static final int item_choiceness_goods_subject_img_3=0x7f0b00d5;
        public static final int item_choiceness_goods_subject_right_layout=0x7f0b00d4;
        public static final int item_choiceness_goods_subject_title=0x7f0b00d2;
        public static final int item_choiceness_goods_subject_title_layout=0x7f0b00d1;
        public static final int item_choiceness_home_list_left_layout=0x7f0b00d7;
        public static final int item_choiceness_home_list_right_layout=0x7f0b00d8;
        public static final int item_choiceness_home_pageview=0x7f0b00d9;
        public static final int item_choiceness_home_pageview_big_brand_layout=0x7f0b00da;
        public static final int item_choiceness_home_pageview_find_layout=0x7f0b00db;
        public static final int item_choiceness_home_pageview_sign_in_layout=0x7f0b00dd;
        public static final int item_choiceness_home_pageview_yao_layout=0x7f0b00dc;
        public static final int item_choiceness_home_up_event_container=0x7f0b00de;
        public static final int item_choiceness_subject_model_a_goods_1_img=0x7f0b014f;
        public static final int item_choiceness_subject_model_a_goods_2_img=0x7f0b0153;
        public static final int item_choiceness_subject_model_a_goods_3_img=0x7f0b0154;
        public static final int item_choiceness_subject_model_a_goods_4_img=0x7f0b0151;
        public static final int item_choiceness_subject_model_a_goods_5_img=0x7f0b0150;
        public static final int item_choiceness_subject_model_a_goods_6_img=0x7f0b014d;
        public static final int item_choiceness_subject_model_a_goods_line_1=0x7f0b0148;
        public static final int item_choiceness_subject_model_a_goods_line_2=0x7f0b014e;
        public static final int item_choiceness_subject_model_a_goods_line_3=0x7f0b0152;
        public static final int item_choiceness_subject_model_a_subhead_title_text=0x7f0b014c;
        public static final int item_choiceness_subject_model_a_title_container=0x7f0b0149;
        public static final int item_choiceness_subject_model_a_title_layout_bg=0x7f0b014a;
        public static final int item_choiceness_subject_model_a_title_text=0x7f0b014b;
        public static final int item_choiceness_subject_model_b_goods_1_img=0x7f0b015c;
        public static final int item_choiceness_subject_model_b_goods_2_img=0x7f0b015f;
        public static final int item_choiceness_subject_model_b_goods_3_img=0x7f0b0160;
        public static final int item_choiceness_subject_model_b_goods_4_img=0x7f0b015d;
        public static final int item_choiceness_subject_model_b_goods_5_img=0x7f0b015a;
        public static final int item_choiceness_subject_model_b_goods_line_1=0x7f0b0155;
        public static final int item_choiceness_subject_model_b_goods_line_2=0x7f0b015b;
        public static final int item_choiceness_subject_model_b_goods_line_3=0x7f0b015e;
        public static final int item_choiceness_subject_model_b_subhead_title_text=0x7f0b0159;
        public static final int item_choiceness_subject_model_b_title_container=0x7f0b0156;
        public static final int item_choiceness_subject_model_b_title_layout_bg=0x7f0b0157;
        public static final int item_choiceness_subject_model_b_title_text=0x7f0b0158;
        public static final int item_choiceness_subject_model_c_goods_1_img=0x7f0b0168;
        public static final int item_choiceness_subject_model_c_goods_2_img=0x7f0b016a;
        public static final int item_choiceness_subject_model_c_goods_3_img=0x7f0b0169;
        public static final int item_choiceness_subject_model_c_goods_4_img=0x7f0b0166;
        public static final int item_choiceness_subject_model_c_goods_line_1=0x7f0b0161;
        public static final int item_choiceness_subject_model_c_goods_line_2=0x7f0b0167;
        public static final int item_choiceness_subject_model_c_subhead_title_text=0x7f0b0165;
        public static final int item_choiceness_subject_model_c_title_container=0x7f0b0162;
        public static final int item_choiceness_subject_model_c_title_layout_bg=0x7f0b0163;
        public static final int item_choiceness_subject_model_c_title_text=0x7f0b0164;
        public static final int item_city_gridview_tv=0x7f0b00df;
        public static final int item_city_home_alpha=0x7f0b00e0;
        public static final int item_city_home_img=0x7f0b00e4;
        public static final int item_city_home_layout=0x7f0b00e2;
        public static final int item_city_home_name=0x7f0b00e3;
        public static final int item_city_home_number=0x7f0b00e5;
        public static final int item_classify_search_name=0x7f0b00e7;
        public static final int item_classify_search_number=0x7f0b00e9;
        public static final int item_classify_search_number_more_img=0x7f0b00e8;
        public static final int item_classify_search_type_text=0x7f0b00e6;
        public static final int item_confirm_coupon_text_img=0x7f0b00ea;
        public static final int item_confirm_coupon_text_name=0x7f0b00eb;
        public static final int item_confirm_order_price_detail_amount_text=0x7f0b00ed;
        public static final int item_confirm_order_price_detail_name_text=0x7f0b00ec;
        public static final int item_confirm_order_price_detail_price_text=0x7f0b00ee;
        public static final int item_coupon_info_description_text=0x7f0b00f7;
        public static final int item_coupon_info_has_checked_img=0x7f0b00f8;
        public static final int item_coupon_info_linearlayout=0x7f0b00f0;
        public static final int item_coupon_info_money=0x7f0b00f2;
        public static final int item_coupon_info_name=0x7f0b00f4;
        public static final int item_coupon_info_parent_layout=0x7f0b00ef;
        public static final int item_coupon_info_remark=0x7f0b00f3;
        public static final int item_coupon_info_status_img=0x7f0b00f6;
        public static final int item_coupon_info_usable_layout=0x7f0b00f1;
        public static final int item_coupon_info_validity_time=0x7f0b00f5;
        public static final int item_deseno_sanp_up_btn=0x7f0b00fe;
        public static final int item_deseno_snap_up_img=0x7f0b00f9;
        public static final int item_deseno_snap_up_save=0x7f0b00fb;
        public static final int item_deseno_snap_up_start_time=0x7f0b00ff;
        public static final int item_deseno_snap_up_time=0x7f0b00fd;
        public static final int item_deseno_snap_up_time_limit_layout=0x7f0b00fc;
        public static final int item_deseno_snap_up_title=0x7f0b00fa;
        public static final int item_filter_child_brand_check_img=0x7f0b0104;
        public static final int item_filter_child_brand_container=0x7f0b0100;
        public static final int item_filter_child_brand_logo_img=0x7f0b0102;
        public static final int item_filter_child_brand_logo_img_layout=0x7f0b0101;
        public static final int item_filter_child_brand_name=0x7f0b0103;
        public static final int item_filter_child_country_check_img=0x7f0b0109;
        public static final int item_filter_child_country_container=0x7f0b0105;
        public static final int item_filter_child_country_logo_img=0x7f0b0107;
        public static final int item_filter_child_country_logo_img_layout=0x7f0b0106;
        public static final int item_filter_child_country_name=0x7f0b0108;
        public static final int item_filter_child_price_check_img=0x7f0b010c;
        public static final int item_filter_child_price_container=0x7f0b010a;
        public static final int mine_check_layout=0x7f0b0329;
        public static final int mine_check_layout_img=0x7f0b032a;
        public static final int minefragment_homepage_user_config_layout=0x7f0b0269;
        public static final int minefragment_homepage_user_un_login_icon=0x7f0b027c;
        public static final int minefragment_homepage_user_un_login_layout=0x7f0b027b;
        public static final int minefragment_homepage_user_un_login_registeBtn=0x7f0b027d;
        public static final int miter=0x7f0b0014;
        public static final int more=0x7f0b01d6;
        public static final int negoiats_refund_listview=0x7f0b0498;
        public static final int never_display=0x7f0b0002;
        public static final int no_network_content=0x7f0b0282;
        public static final int no_network_img=0x7f0b0283;
        public static final int no_network_text=0x7f0b0284;
        public static final int no_network_title=0x7f0b0281;
        public static final int normal=0x7f0b0004;
        public static final int open_graph=0x7f0b0006;
        public static final int order_apply_for_refund_else_btn=0x7f0b02fb;
        public static final int order_apply_for_refund_else_layout=0x7f0b02f9;
        public static final int order_apply_for_refund_else_tv=0x7f0b02fa;
        public static final int order_apply_for_refund_image_layout=0x7f0b02fd;
        public static final int order_apply_for_refund_img=0x7f0b02fe;
        public static final int order_apply_for_refund_lack_btn=0x7f0b02f8;
        public static final int order_apply_for_refund_lack_layout=0x7f0b02f6;
        public static final int order_apply_for_refund_lack_tv=0x7f0b02f7;
        public static final int order_apply_for_refund_lot_btn=0x7f0b02f2;
        public static final int order_apply_for_refund_lot_layout=0x7f0b02f0;
        public static final int order_apply_for_refund_lot_tv=0x7f0b02f1;
        public static final int order_apply_for_refund_sate=0x7f0b02fc;
        public static final int order_apply_for_refund_shelf_btn=0x7f0b02f5;
        public static final int order_apply_for_refund_shelf_layout=0x7f0b02f3;
        public static final int order_apply_for_refund_shelf_tv=0x7f0b02f4;
        public static final int order_apply_for_refund_title=0x7f0b02ef;
        public static final int order_apply_for_sales_return_goods_cause=0x7f0b0306;
        public static final int order_apply_for_sales_return_goods_cause_layout=0x7f0b0305;
        public static final int order_apply_for_sales_return_goods_form=0x7f0b0301;
        public static final int order_apply_for_sales_return_goods_listview=0x7f0b0304;
        public static final int order_apply_for_sales_return_goods_price=0x7f0b0303;
        public static final int order_apply_for_sales_return_goods_price_tv=0x7f0b0302;
        public static final int order_apply_for_sales_return_goods_state=0x7f0b0308;
        public static final int order_apply_for_sales_return_goods_state_layout=0x7f0b0307;
        public static final int order_apply_for_sales_return_goods_title=0x7f0b02ff;
        public static final int order_apply_for_sales_return_title_layout=0x7f0b0300;
        public static final int order_check_logistics_listview=0x7f0b030a;
        public static final int order_check_logistics_title=0x7f0b0309;
        public static final int order_evaluate_manner_button=0x7f0b0478;
        public static final int order_evaluate_manner_goods_list=0x7f0b0477;
        public static final int order_evaluate_title=0x7f0b0476;
        public static final int page=0x7f0b0007;
        public static final int page_view_layout=0x7f0b00c1;
        public static final int pager_dots=0x7f0b00c3;
        public static final int platform_btn1=0x7f0b0507;
        public static final int platform_btn2=0x7f0b0508;
        public static final int platform_btn3=0x7f0b0509;
        public static final int platform_btn4=0x7f0b050a;
        public static final int platform_btn5=0x7f0b050b;
        public static final int progressLayoutId=0x7f0b001a;
        public static final int progressTxtId=0x7f0b001d;
        public static final int progress_bar_parent=0x7f0b056b;
        public static final int province=0x7f0b0042;
        public static final int pull_to_load_image=0x7f0b030e;
        public static final int pull_to_load_progress=0x7f0b030d;
        public static final int pull_to_load_text=0x7f0b030f;
        public static final int pull_to_refresh_header=0x7f0b030c;
        public static final int pull_to_refresh_image=0x7f0b0311;
        public static final int pull_to_refresh_progress=0x7f0b0310;
        public static final int pull_to_refresh_text=0x7f0b0312;
        public static final int pull_to_refresh_updated_at=0x7f0b0313;
        public static final int right=0x7f0b0011;
        public static final int right_button=0x7f0b006d;
        public static final int round=0x7f0b0015;
        public static final int screen_big_brand_data_listview=0x7f0b0318;
        public static final int screen_big_brand_list_no_network_layout=0x7f0b0315;
        public static final int screen_big_brand_list_nodatalayout=0x7f0b0316;
        public static final int screen_big_brand_list_pullToRefreshView=0x7f0b0317;
        public static final int screen_big_brand_list_title=0x7f0b0314;
        public static final int screen_city_home_edittext=0x7f0b031c;
        public static final int screen_city_home_gridview=0x7f0b031e;
        public static final int screen_city_home_list=0x7f0b031f;
        public static final int screen_city_home_listview=0x7f0b0320;
        public static final int screen_city_home_textview=0x7f0b031d;
        public static final int screen_city_home_title=0x7f0b031b;
        public static final int screen_container_buttom_layout=0x7f0b0321;
        public static final int screen_deseno_snap_home_listview=0x7f0b032d;
        public static final int screen_deseno_snap_home_pullToRefreshView=0x7f0b032c;
        public static final int screen_deseno_snap_home_title=0x7f0b032b;
        public static final int screen_goods_comment_detail_all=0x7f0b032f;
        public static final int screen_goods_comment_detail_bad=0x7f0b0332;
        public static final int screen_goods_comment_detail_centre=0x7f0b0331;
        public static final int screen_goods_comment_detail_list=0x7f0b0333;
        public static final int screen_goods_comment_detail_praise=0x7f0b0330;
        public static final int screen_goods_comment_detail_title=0x7f0b032e;
        public static final int screen_goods_comment_details_layout=0x7f0b035c;
        public static final int screen_goods_comment_layout=0x7f0b035b;
        public static final int screen_goods_details_add_car_layout=0x7f0b0369;
        public static final int screen_goods_details_add_car_layout_img=0x7f0b036a;
        public static final int screen_goods_details_add_car_layout_text=0x7f0b036b;
        public static final int screen_goods_details_brand_description_text=0x7f0b035a;
        public static final int screen_goods_details_brand_img=0x7f0b0356;
        public static final int screen_goods_details_brand_layout=0x7f0b0354;
        public static final int screen_goods_details_brand_more_img=0x7f0b0358;
        public static final int screen_goods_details_brand_name_text=0x7f0b0357;
        public static final int screen_goods_details_brand_search_more_text=0x7f0b0359;
        public static final int screen_goods_details_brand_up_layout=0x7f0b0355;
        public static final int screen_goods_details_car_num_text=0x7f0b0373;
        public static final int screen_goods_details_cart_anim_icon=0x7f0b036c;
        public static final int screen_goods_details_cart_btn=0x7f0b0372;
        public static final int screen_goods_details_collect_btn=0x7f0b0367;
        public static final int screen_goods_details_collect_layout=0x7f0b0366;
        public static final int screen_goods_details_collect_text=0x7f0b0368;
        public static final int screen_goods_details_comment_listview=0x7f0b0363;
        public static final int screen_goods_details_comment_none_text=0x7f0b0364;
        public static final int screen_goods_details_country=0x7f0b0345;
        public static final int screen_goods_details_country_name_text=0x7f0b0346;
        public static final int screen_goods_details_event=0x7f0b033f;
        public static final int screen_goods_details_good_reputation=0x7f0b035e;
        public static final int screen_goods_details_good_reputation_text=0x7f0b035d;
        public static final int screen_goods_details_goodsType_tag_bg_img=0x7f0b0338;
        public static final int screen_goods_details_goodsType_tag_layout=0x7f0b0337;
        public static final int screen_goods_details_goodsType_tag_line_view=0x7f0b0336;
        public static final int screen_goods_details_goodsType_tag_time_text=0x7f0b0339;
        public static final int screen_goods_details_goods_few=0x7f0b0341;
        public static final int screen_goods_details_goods_flowlayout=0x7f0b0056;
        public static final int screen_goods_details_goods_getprice=0x7f0b0340;
        public static final int screen_goods_details_goods_layout=0x7f0b034c;
        public static final int screen_goods_details_goods_link=0x7f0b0349;
        public static final int screen_goods_details_goods_link_img=0x7f0b034a;
        public static final int screen_goods_details_goods_name=0x7f0b033a;
        public static final int screen_goods_details_goods_number_days=0x7f0b025e;
        public static final int screen_goods_details_goods_postage=0x7f0b025d;
        public static final int screen_goods_details_goods_postage_text=0x7f0b0342;
        public static final int screen_goods_details_goods_price=0x7f0b033e;
        public static final int screen_goods_details_goods_shortName_text=0x7f0b033d;
        public static final int screen_goods_details_goods_warehouse=0x7f0b025f;
        public static final int screen_goods_details_goods_warehouse_text=0x7f0b025c;
        public static final int screen_goods_details_negative_comment=0x7f0b0362;
        public static final int screen_goods_details_negative_comment_text=0x7f0b0361;
        public static final int screen_goods_details_promotions_container=0x7f0b034d;
        public static final int screen_goods_details_promotions_container_top_line=0x7f0b034b;
        public static final int screen_goods_details_promotions_layout=0x7f0b034f;
        public static final int screen_goods_details_promotions_title_tv=0x7f0b034e;
        public static final int screen_goods_details_reputation=0x7f0b0360;
        public static final int screen_goods_details_reputation_text=0x7f0b035f;
        public static final int screen_goods_details_return_btn=0x7f0b0370;
        public static final int screen_goods_details_revenue_type_img=0x7f0b033c;
        public static final int screen_goods_details_sales=0x7f0b0343;
        public static final int screen_goods_details_scrollview=0x7f0b0334;
        public static final int screen_goods_details_share_btn=0x7f0b0371;
        public static final int screen_goods_details_size_img=0x7f0b036e;
        public static final int screen_goods_details_size_title=0x7f0b036d;
        public static final int screen_goods_details_state_layout=0x7f0b0344;
        public static final int screen_goods_details_stock_amount_tv=0x7f0b0353;
        public static final int screen_goods_details_stock_default_container=0x7f0b0350;
        public static final int screen_goods_details_stock_default_layout=0x7f0b0352;
        public static final int screen_goods_details_stock_has_check=0x7f0b0351;
        public static final int screen_goods_details_suppliers_icon_img=0x7f0b0348;
        public static final int screen_goods_details_suppliers_name_text=0x7f0b0347;
        public static final int screen_goods_details_total_layout=0x7f0b04e6;
        public static final int screen_goods_details_view=0x7f0b033b;
        public static final int screen_goods_details_view_pager=0x7f0b0335;
        public static final int screen_goods_details_webview=0x7f0b0365;
        public static final int screen_goods_details_white_layout=0x7f0b036f;
        public static final int screen_goods_subject_list=0x7f0b031a;
        public static final int screen_goods_subject_title=0x7f0b0319;
        public static final int screen_group_home_list_pullToRefreshView=0x7f0b0387;
        public static final int screen_group_home_title=0x7f0b0386;
        public static final int screen_groupon_affirm_message_if=0x7f0b0512;
        public static final int screen_groupon_affirm_message_payment_layout=0x7f0b0516;
        public static final int screen_groupon_affirm_message_time=0x7f0b0513;
        public static final int screen_groupon_affirm_message_title=0x7f0b0511;
        public static final int screen_groupon_affirm_message_total=0x7f0b0515;
        public static final int screen_groupon_affirm_message_totaltext=0x7f0b0514;
        public static final int screen_groupon_confirm_order_buttom_layout=0x7f0b0517;
        public static final int screen_groupon_confirm_order_pay_price_all_text=0x7f0b0519;
        public static final int screen_groupon_confirm_order_pay_price_all_title_text=0x7f0b0518;
        public static final int screen_groupon_confirm_order_submint_btn=0x7f0b051a;
        public static final int screen_groupon_details_brand_icon=0x7f0b037e;
        public static final int screen_groupon_details_brand_layout=0x7f0b037d;
        public static final int screen_groupon_details_brand_name=0x7f0b037f;
        public static final int screen_groupon_details_description=0x7f0b0380;
        public static final int screen_groupon_details_getprice=0x7f0b0377;
        public static final int screen_groupon_details_goods_description=0x7f0b0381;
        public static final int screen_groupon_details_goods_name=0x7f0b0375;
        public static final int screen_groupon_details_number=0x7f0b037b;
        public static final int screen_groupon_details_price=0x7f0b0376;
        public static final int screen_groupon_details_return_btn=0x7f0b0384;
        public static final int screen_groupon_details_save=0x7f0b0378;
        public static final int screen_groupon_details_share_btn=0x7f0b0385;
        public static final int screen_groupon_details_size_image=0x7f0b0382;
        public static final int screen_groupon_details_stock_container=0x7f0b037c;
        public static final int screen_groupon_details_type=0x7f0b0379;
        public static final int screen_groupon_details_type_time=0x7f0b037a;
        public static final int screen_groupon_details_validity=0x7f0b0383;
        public static final int screen_groupon_details_view_pager=0x7f0b0374;
        public static final int screen_groupon_home_listview=0x7f0b0388;
        public static final int screen_groupon_home_view_pager=0x7f0b0260;
        public static final int screen_groupon_oroder_details_address_addresstext=0x7f0b0393;
        public static final int screen_groupon_oroder_details_address_layout=0x7f0b038f;
        public static final int screen_groupon_oroder_details_address_name=0x7f0b0391;
        public static final int screen_groupon_oroder_details_address_phone=0x7f0b0392;
        public static final int screen_groupon_oroder_details_details_layout=0x7f0b0398;
        public static final int screen_groupon_oroder_details_details_text=0x7f0b0399;
        public static final int screen_groupon_oroder_details_end_time=0x7f0b0395;
        public static final int screen_groupon_oroder_details_groupon_if=0x7f0b0394;
        public static final int screen_groupon_oroder_details_layout=0x7f0b038a;
        public static final int screen_groupon_oroder_details_money=0x7f0b038e;
        public static final int screen_groupon_oroder_details_number=0x7f0b039a;
        public static final int screen_groupon_oroder_details_ordertime_text=0x7f0b038c;
        public static final int screen_groupon_oroder_details_pay_btn=0x7f0b039b;
        public static final int screen_groupon_oroder_details_payment_layout=0x7f0b0397;
        public static final int screen_groupon_oroder_details_return=0x7f0b038d;
        public static final int screen_groupon_oroder_details_total=0x7f0b0396;
        public static final int screen_groupon_oroder_details_type=0x7f0b038b;
        public static final int screen_groupon_pay_fruit_address_name=0x7f0b03a4;
        public static final int screen_groupon_pay_fruit_address_phone=0x7f0b03a5;
        public static final int screen_groupon_pay_fruit_end_time=0x7f0b03a2;
        public static final int screen_groupon_pay_fruit_if=0x7f0b03a1;
        public static final int screen_groupon_pay_fruit_invite=0x7f0b03a0;
        public static final int screen_groupon_pay_fruit_money=0x7f0b039e;
        public static final int screen_groupon_pay_fruit_my_groupon=0x7f0b039f;
        public static final int screen_groupon_pay_fruit_return=0x7f0b039d;
        public static final int screen_groupon_pay_fruit_title=0x7f0b039c;
        public static final int screen_groupon_pay_fruit_total=0x7f0b03a3;
        public static final int screen_groupon_roder_details_title=0x7f0b0389;
        public static final int screen_manager_receving_address_listView=0x7f0b03c9;
        public static final int screen_manager_receving_address_nodatalayout=0x7f0b03c8;
        public static final int screen_manager_receving_address_title=0x7f0b03c7;
        public static final int screen_mine_add_address_area_selection=0x7f0b03ab;
        public static final int screen_mine_add_address_bingding_person_id_buttom_hint=0x7f0b03b1;
        public static final int screen_mine_add_address_bingding_person_id_buttom_line=0x7f0b03b0;
        public static final int screen_mine_add_address_bingding_person_id_layout=0x7f0b03af;
        public static final int screen_mine_add_address_bingding_person_id_top_line=0x7f0b03ae;
        public static final int screen_mine_add_address_companyLayout=0x7f0b03a8;
        public static final int screen_mine_add_address_contact_number=0x7f0b03aa;
        public static final int screen_mine_add_address_contacts=0x7f0b03a9;
        public static final int screen_mine_add_address_delelte_btn=0x7f0b03b7;
        public static final int screen_mine_add_address_detailed_address=0x7f0b03ac;
        public static final int screen_mine_add_address_postalCode=0x7f0b03ad;
        public static final int screen_mine_add_address_select_cancel_btn=0x7f0b0267;
        public static final int screen_mine_add_address_select_layout=0x7f0b0265;
        public static final int screen_mine_add_address_select_ok_btn=0x7f0b0268;
        public static final int screen_mine_add_address_settings_address_status=0x7f0b03b4;
        public static final int screen_mine_add_address_title=0x7f0b03a7;
        public static final int screen_mine_coupon_list_buttom_line_img=0x7f0b03bd;
        public static final int screen_mine_coupon_list_can_use_text=0x7f0b03ba;
        public static final int screen_mine_coupon_list_has_use_text=0x7f0b03bb;
        public static final int screen_mine_coupon_list_lose_efficacy_text=0x7f0b03bc;
        public static final int screen_mine_coupon_list_tag_layout=0x7f0b03b9;
        public static final int screen_mine_coupon_list_title=0x7f0b03b8;
        public static final int screen_mine_coupon_list_viewpager=0x7f0b03be;
        public static final int screen_mine_coupon_yao_ads_img=0x7f0b03bf;
        public static final int screen_mine_home_coupon_canEdit_layout=0x7f0b03c2;
        public static final int screen_mine_home_coupon_isuse_image=0x7f0b03c4;
        public static final int screen_mine_home_coupon_isuse_layout=0x7f0b03c3;
        public static final int screen_mine_home_coupon_listview=0x7f0b03c6;
        public static final int screen_mine_home_coupon_nodate_layout=0x7f0b03c1;
        public static final int screen_mine_home_coupon_pullToRefreshView=0x7f0b03c5;
        public static final int screen_mine_home_coupon_title=0x7f0b03c0;
        public static final int screen_mine_my_groupon_listview=0x7f0b03cb;
        public static final int screen_mine_my_groupon_title=0x7f0b03ca;
        public static final int screen_mine_order_all_text=0x7f0b0490;
        public static final int screen_mine_order_comment_text=0x7f0b0493;
        public static final int screen_mine_order_list_buttom_line_img=0x7f0b0494;
        public static final int screen_mine_order_list_tag_layout=0x7f0b048f;
        public static final int screen_mine_order_list_viewpager=0x7f0b0495;
        public static final int screen_mine_order_title=0x7f0b048e;
        public static final int screen_mine_order_waiting_to_pay_text=0x7f0b0491;
        public static final int screen_mine_order_waiting_to_receive_text=0x7f0b0492;
        public static final int screen_mine_person_add_id_title=0x7f0b03cc;
        public static final int screen_mine_person_id_card_front=0x7f0b03d1;
        public static final int screen_mine_person_id_card_verso=0x7f0b03d2;
        public static final int screen_mine_person_id_code_edittext=0x7f0b03d0;
        public static final int screen_mine_person_id_code_layout=0x7f0b03cf;
        public static final int screen_mine_person_id_list_listview=0x7f0b03d5;
        public static final int screen_mine_person_id_list_nodatalayout=0x7f0b03d4;
        public static final int screen_mine_person_id_list_title=0x7f0b03d3;
        public static final int screen_mine_person_id_name_edittext=0x7f0b03ce;
        public static final int screen_mine_person_id_name_layout=0x7f0b03cd;
        public static final int screen_mine_setting_about_comment_layout=0x7f0b03db;
        public static final int screen_mine_setting_about_comment_text=0x7f0b03dd;
        public static final int screen_mine_setting_about_fqa_layout=0x7f0b03e1;
        public static final int screen_mine_setting_about_fqa_text=0x7f0b03e2;
        public static final int screen_mine_setting_about_title=0x7f0b03d6;
        public static final int screen_mine_setting_about_user_agreement=0x7f0b03e3;
        public static final int screen_mine_setting_about_version=0x7f0b03d9;
        public static final int screen_mine_setting_about_version_layout=0x7f0b03df;
        public static final int screen_mine_setting_about_welcome=0x7f0b03da;
        public static final int screen_mine_setting_about_welcome_icon_layout=0x7f0b03d7;
        public static final int screen_mine_setting_comment_contacts_edittext=0x7f0b03e6;
        public static final int screen_mine_setting_comment_reason_edittext=0x7f0b03e5;
        public static final int screen_mine_setting_comment_title=0x7f0b03e4;
        public static final int screen_mine_setting_diaplay_title=0x7f0b03e7;
        public static final int screen_mine_setting_display_big=0x7f0b03e8;
        public static final int screen_mine_setting_display_big_img=0x7f0b03ea;
        public static final int screen_mine_setting_display_big_tv=0x7f0b03e9;
        public static final int screen_mine_setting_display_tiny=0x7f0b03eb;
        public static final int screen_mine_setting_display_tiny_img=0x7f0b03ed;
        public static final int screen_mine_setting_display_tiny_tv=0x7f0b03ec;
        public static final int screen_mine_setting_news_type_child_layout=0x7f0b03f1;
        public static final int screen_mine_setting_news_type_discount_btn=0x7f0b03f4;
        public static final int screen_mine_setting_news_type_order_btn=0x7f0b03f2;
        public static final int screen_mine_setting_news_type_receivemsg_btn=0x7f0b03f0;
        public static final int screen_mine_setting_news_type_title=0x7f0b03ee;
        public static final int screen_mine_setting_notice_duration_layout=0x7f0b03fb;
        public static final int screen_mine_setting_notice_duration_more=0x7f0b03fc;
        public static final int screen_mine_setting_notice_duration_text=0x7f0b03fd;
        public static final int screen_mine_setting_notice_news_more=0x7f0b03f9;
        public static final int screen_mine_setting_notice_news_type_layout=0x7f0b03f7;
        public static final int screen_mine_setting_notice_news_type_text=0x7f0b03fa;
        public static final int screen_mine_setting_notice_setting_news_state_text=0x7f0b03f6;
        public static final int screen_mine_setting_notice_settings_flash_btn=0x7f0b0400;
        public static final int screen_mine_setting_notice_settings_shake_btn=0x7f0b03ff;
        public static final int screen_mine_setting_notice_settings_voice_btn=0x7f0b03fe;
        public static final int screen_mine_setting_notice_title=0x7f0b03f5;
        public static final int screen_mine_system_quit_now_account=0x7f0b040b;
        public static final int screen_mine_system_setting_about=0x7f0b040a;
        public static final int screen_mine_system_setting_clear_cache=0x7f0b0409;
        public static final int screen_mine_system_setting_inform=0x7f0b0404;
        public static final int screen_mine_system_setting_love=0x7f0b0405;
        public static final int screen_mine_system_setting_opinion=0x7f0b0406;
        public static final int screen_mine_system_setting_recommend=0x7f0b0403;
        public static final int screen_mine_system_setting_show=0x7f0b0402;
        public static final int screen_mine_system_setting_title=0x7f0b0401;
        public static final int screen_mine_update_password_again_new_psd_hint=0x7f0b040f;
        public static final int screen_mine_update_password_new_psd_hint=0x7f0b040e;
        public static final int screen_mine_update_password_old_psd=0x7f0b040d;
        public static final int screen_mine_update_password_title=0x7f0b040c;
        public static final int screen_mine_update_password_top_sure=0x7f0b0410;
        public static final int screen_mine_user_bingding_other_tel_checkmsg_time_flag_hint=0x7f0b0414;
        public static final int screen_mine_user_bingding_other_tel_enter_checkmsg_hint=0x7f0b0413;
        public static final int screen_mine_user_bingding_other_tel_enter_tel_hint=0x7f0b0412;
        public static final int screen_mine_user_bingding_other_tel_sure=0x7f0b0415;
        public static final int screen_mine_user_bingding_other_tel_title=0x7f0b0411;
        public static final int screen_mine_user_edit_city_intru=0x7f0b043b;
        public static final int screen_mine_user_edit_email_name_editview=0x7f0b0417;
        public static final int screen_mine_user_edit_email_title=0x7f0b0416;
        public static final int screen_mine_user_edit_introduction_belowview=0x7f0b041a;
        public static final int screen_mine_user_edit_introduction_editview=0x7f0b0419;
        public static final int screen_mine_user_edit_introduction_num_hint=0x7f0b041b;
        public static final int screen_mine_user_edit_introduction_title=0x7f0b0418;
        public static final int screen_mine_user_edit_nickName_num_hint_text=0x7f0b041e;
        public static final int screen_mine_user_edit_nickname_name_editview=0x7f0b041d;
        public static final int screen_mine_user_edit_nickname_title=0x7f0b041c;
        public static final int screen_mine_user_edit_tel_icon_btn=0x7f0b0421;
        public static final int screen_mine_user_edit_tel_other_btn=0x7f0b0423;
        public static final int screen_mine_user_edit_tel_text_hint=0x7f0b0420;
        public static final int screen_mine_user_edit_tel_title=0x7f0b041f;
		public static final int screen_mine_user_edit_user_head_icon = 0x7f0b0426;
		public static final int screen_mine_user_edit_user_header_layout = 0x7f0b0425;
		public static final int screen_mine_user_edit_user_title = 0x7f0b0424;
		public static final int screen_mine_user_edit_user_nickName_layout = 0x7f0b0428;
		public static final int tv_edit_head = 0x7f0b0427;
		public static final int screen_mine_user_edit_user_sex_layout = 0x7f0b042c;
		public static final int screen_mine_user_edit_user_name = 0x7f0b042b;
		public static final int screen_mine_user_edit_user_sex_icon = 0x7f0b042e;
		public static final int sex_tv_hint = 0x7f0b042d;
		public static final int sex_more = 0x7f0b042f;
		public static final int screen_mine_user_edit_user_introduce_layout = 0x7f0b0430;
		public static final int screen_mine_user_edit_user_intru = 0x7f0b0433;
		public static final int screen_mine_user_edit_user_email_layout = 0x7f0b0434;
		public static final int screen_mine_user_edit_user_email_text = 0x7f0b0437;
		public static final int screen_mine_user_edit_user_city_layout = 0x7f0b0438;
		public static final int screen_mine_user_edit_update_password_text = 0x7f0b043d;
		public static final int screen_mine_user_edit_user_update_password_layout = 0x7f0b043c;
		public static final int screen_mine_user_edit_user_update_password_text = 0x7f0b043e;
		public static final int screen_mine_user_edit_user_mobile_num_layout = 0x7f0b0440;
		public static final int screen_mine_user_edit_user_mobile_text = 0x7f0b0441;
		public static final int screen_mine_user_edit_user_bind_status_text = 0x7f0b0442;
		public static final int screen_mine_user_login_bg = 0x7f0b0444;
		public static final int screen_mine_user_login_title = 0x7f0b0445;
		public static final int screen_mine_user_login_number_layout = 0x7f0b0446;
		public static final int screen_mine_user_login_number_editText = 0x7f0b0447;
		public static final int screen_mine_user_login_btn = 0x7f0b0448;
		public static final int screen_mine_user_login_weixin_layout = 0x7f0b0449;
		public static final int screen_mine_user_login_weixin_btn = 0x7f0b044a;
		public static final int screen_mine_user_login_qq_btn = 0x7f0b044b;
		public static final int screen_mine_user_login_weibo_btn = 0x7f0b044c;
		public static final int screen_mine_user_password_title = 0x7f0b044d;
		public static final int screen_mine_user_password_edittext = 0x7f0b044e;
		public static final int screen_mine_user_password_find_password_text = 0x7f0b044f;
		public static final int screen_mine_user_password_submint_btn = 0x7f0b0450;
		public static final int screen_mine_user_setting_password_title = 0x7f0b0451;
		public static final int screen_mine_user_setting_password_edittext = 0x7f0b0452;
		public static final int screen_mine_user_setting_password_validation_editText = 0x7f0b0453;
		public static final int screen_mine_user_setting_password_submint_btn = 0x7f0b0454;
		public static final int screen_mine_validation_sms_title = 0x7f0b0455;
		public static final int screen_mine_validation_sms_validation_edit = 0x7f0b0456;
		public static final int screen_mine_validation_sms_checkmsg_time_flag_text = 0x7f0b0457;
		public static final int screen_mine_validation_sms_comment_text = 0x7f0b0458;
		public static final int screen_mine_validation_sms_ok_btn = 0x7f0b0459;
		public static final int screen_my_favorite_title = 0x7f0b045a;
		public static final int screen_my_favorite_nodatalayout = 0x7f0b045b;
		public static final int screen_my_favorite_nonetworklayout = 0x7f0b045c;
		public static final int screen_my_favorite_pullToRefreshView = 0x7f0b045d;
		public static final int screen_my_favorite_list = 0x7f0b045e;
		public static final int screen_news_record_title = 0x7f0b045f;
		public static final int screen_news_record_nodata_layout = 0x7f0b0460;
		public static final int screen_news_record_pullToRefreshView = 0x7f0b0461;
		public static final int screen_news_record_listview = 0x7f0b0462;
		public static final int screen_order_add_logistics_title = 0x7f0b0463;
		public static final int screen_order_add_logistics_layout = 0x7f0b0464;
		public static final int screen_order_add_logistics_name = 0x7f0b0465;
		public static final int screen_order_add_logistics_img_right = 0x7f0b0466;
		public static final int screen_order_add_logistics_status = 0x7f0b0467;
		public static final int screen_order_add_logistics_logisticsNum_text = 0x7f0b0468;
		public static final int screen_order_add_logistics_button_layout = 0x7f0b0469;
		public static final int screen_order_add_logistics_submint_button = 0x7f0b046a;
		public static final int screen_order_apply_refund_title = 0x7f0b046b;
		public static final int screen_order_apply_refund_money = 0x7f0b046c;
		public static final int screen_order_apply_refund_less_goods_layout = 0x7f0b046d;
		public static final int screen_order_apply_refund_less_goods_img = 0x7f0b046e;
		public static final int screen_order_apply_refund_time_layout = 0x7f0b046f;
		public static final int screen_order_apply_refund_time_img = 0x7f0b0470;
		public static final int screen_order_apply_refund_no_want_to_layout = 0x7f0b0471;
		public static final int screen_order_apply_refund_no_want_to_img = 0x7f0b0472;
		public static final int screen_order_apply_refund_other_layout = 0x7f0b0473;
		public static final int screen_order_apply_refund_other_img = 0x7f0b0474;
		public static final int screen_order_apply_refund_remark_edite = 0x7f0b0475;
		public static final int screen_order_detail_title_layout = 0x7f0b0479;
		public static final int screen_order_detail_parent_layout = 0x7f0b047a;
		public static final int screen_order_detail_address_layout = 0x7f0b047b;
		public static final int screen_order_detail_address_name = 0x7f0b047c;
		public static final int screen_order_detail_address_phone = 0x7f0b047d;
		public static final int screen_order_detail_address_addresstext = 0x7f0b047e;
		public static final int screen_order_detail_address_image = 0x7f0b0390;
		public static final int screen_order_detail_address_img = 0x7f0b047f;
		public static final int screen_order_detail_remark_layout = 0x7f0b0480;
		public static final int screen_order_detail_remark_text = 0x7f0b0481;
		public static final int screen_order_detail_goods_container = 0x7f0b0482;
		public static final int screen_order_detail_goods_list_view = 0x7f0b0483;
		public static final int screen_order_detail_goods_price_text = 0x7f0b0484;
		public static final int screen_order_detail_freight_fee_text = 0x7f0b0485;
		public static final int screen_order_detail_domestic_fee_text = 0x7f0b0486;
		public static final int screen_order_detail_domestic_few_layout = 0x7f0b0487;
		public static final int screen_order_detail_domestic_few_text = 0x7f0b0488;
		public static final int screen_order_detail_domestic_few_line = 0x7f0b0489;
		public static final int screen_order_detail_pay_way_img = 0x7f0b048a;
		public static final int screen_order_detail_payables_text = 0x7f0b048b;
		public static final int screen_order_detail_orderid_title = 0x7f0b048c;
		public static final int screen_order_detail_orderid_text = 0x7f0b048d;
		public static final int screen_order_detail_ordertime_text = 0x7f0b02b3;
		public static final int screen_order_negoiats_refund_title = 0x7f0b0496;
		public static final int screen_order_negoiats_scrollView = 0x7f0b0497;
		public static final int screen_order_negoiats_refund_cause_text = 0x7f0b0499;
		public static final int screen_order_negoiats_refund_cause = 0x7f0b049a;
		public static final int screen_order_negoiats_refund_state_text = 0x7f0b049b;
		public static final int screen_order_negoiats_refund_state = 0x7f0b049c;
		public static final int screen_order_negoiats_refund_gridview = 0x7f0b049d;
		public static final int screen_order_negoiats_refund_button_layout = 0x7f0b049e;
		public static final int screen_order_negoiats_refund_button = 0x7f0b049f;
		public static final int screen_pay_tariff_title_layout = 0x7f0b04a0;
		public static final int screen_pay_tariff_money = 0x7f0b04a1;
		public static final int screen_pay_tariff_status = 0x7f0b04a2;
		public static final int screen_pay_tariff_text = 0x7f0b04a3;
		public static final int screen_pay_tariff_total_text = 0x7f0b04a4;
		public static final int screen_pay_tariff_total_pay_btn = 0x7f0b04a5;
		public static final int screen_search_filter_title = 0x7f0b04a6;
		public static final int screen_search_filter_attribute_container = 0x7f0b04a7;
		public static final int screen_search_filter_price_list = 0x7f0b04a8;
		public static final int screen_search_filter_submint_layout = 0x7f0b04a9;
		public static final int screen_search_filter_ok_btn = 0x7f0b04aa;
		public static final int screen_search_goods_list_title = 0x7f0b04ab;
		public static final int screen_search_goods_list_activity_text = 0x7f0b04ac;
		public static final int screen_search_goods_list_sort_layout = 0x7f0b04ad;
		public static final int screen_search_goods_list_synthesize_btn = 0x7f0b04ae;
		public static final int screen_search_goods_list_sales_btn = 0x7f0b04af;
		public static final int screen_search_goods_list_price_layout = 0x7f0b04b0;
		public static final int screen_search_goods_list_price_layout_text = 0x7f0b04b1;
		public static final int screen_search_goods_list_price_layout_img = 0x7f0b04b2;
		public static final int screen_search_goods_list_search_fliter_layout = 0x7f0b04b3;
		public static final int screen_search_goods_list_search_fliter_line = 0x7f0b04b4;
		public static final int screen_search_goods_list_search_fliter_img = 0x7f0b04b5;
		public static final int screen_search_goods_list_no_network_layout = 0x7f0b04b6;
		public static final int screen_search_goods_list_nodatalayout = 0x7f0b04b7;
		public static final int screen_search_goods_list_pullToRefreshView = 0x7f0b04b8;
		public static final int screen_search_goods_data_listview = 0x7f0b04b9;
		public static final int screen_search_local_edit_data_container = 0x7f0b04ba;
		public static final int screen_search_local_edit__cancle_btn = 0x7f0b04bb;
		public static final int screen_search_local_edit__edittext = 0x7f0b04bc;
		public static final int screen_search_local_title_search_btn = 0x7f0b04bd;
		public static final int screen_search_local_edit_list_nodatalayout = 0x7f0b04be;
		public static final int screen_search_local_edit_listview = 0x7f0b04bf;
		public static final int screen_seek_brand_parent_container = 0x7f0b04c0;
		public static final int screen_seek_brand_title = 0x7f0b04c1;
		public static final int screen_seek_brand_nodatalayout = 0x7f0b04c2;
		public static final int screen_seek_brand_listview_container = 0x7f0b04c3;
		public static final int screen_seek_brand_listview = 0x7f0b04c4;
		public static final int screen_seek_brand_letter_listview = 0x7f0b04c5;
		public static final int screen_setting_about_app_log = 0x7f0b03d8;
		public static final int screen_shop_car_confirm_order_parent_layout = 0x7f0b04c7;
		public static final int screen_shop_car_confirm_order_title_layout = 0x7f0b04c6;
		public static final int screen_shop_car_confirm_order_container = 0x7f0b04ca;
		public static final int screen_shop_car_confirm_order_parent_container = 0x7f0b04cb;
		public static final int screen_shop_car_confirm_order_frameLayout = 0x7f0b04c8;
		public static final int screen_shop_car_confirm_order_address_layout = 0x7f0b0239;
		public static final int screen_shop_car_confirm_order_has_address_layout = 0x7f0b023a;
		public static final int screen_shop_car_confirm_order_has_address_image = 0x7f0b023b;
		public static final int screen_shop_car_confirm_order_has_address_name = 0x7f0b023c;
		public static final int screen_shop_car_confirm_order_has_address_phone = 0x7f0b023d;
		public static final int screen_shop_car_confirm_order_has_address_addresstext = 0x7f0b023e;
		public static final int screen_shop_car_confirm_order_has_address_more_img = 0x7f0b023f;
		public static final int screen_shop_car_confirm_order_none_address_layout = 0x7f0b0240;
		public static final int screen_shop_car_confirm_order_none_address_image = 0x7f0b0241;
		public static final int screen_shop_car_confirm_order_none_address_name = 0x7f0b0242;
		public static final int screen_shop_car_confirm_order_none_address_orientation_right = 0x7f0b0243;
		public static final int screen_shop_car_confirm_order_goods_layout = 0x7f0b04c9;
		public static final int screen_shop_car_confirm_order_detail_layout = 0x7f0b04cc;
		public static final int screen_shop_car_confirm_order_coupon_layout = 0x7f0b04ce;
		public static final int screen_shop_car_confirm_order_coupon_title_layout = 0x7f0b04cd;
		public static final int screen_shop_car_confirm_order_coupon_image = 0x7f0b04cf;
		public static final int screen_shop_car_confirm_order_coupon_name = 0x7f0b04d0;
		public static final int screen_shop_car_confirm_order_coupon_img_right = 0x7f0b04d1;
		public static final int screen_shop_car_confirm_order_coupon_status = 0x7f0b04d2;
		public static final int screen_shop_car_confirm_order_coupon_buttom_two_line = 0x7f0b04d3;
		public static final int screen_shop_car_confirm_order_coupon_buttom_line = 0x7f0b04d4;
		public static final int screen_shop_car_confirm_order_remarks_text = 0x7f0b04d5;
		public static final int screen_shop_car_confirm_order_remarks_edit = 0x7f0b04d6;
		public static final int screen_shop_car_confirm_order_quck_text = 0x7f0b04d7;
		public static final int screen_shop_car_confirm_freight_sub_hint_layout = 0x7f0b04d9;
		public static final int screen_shop_car_confirm_freight_sub_hint_text = 0x7f0b04da;
		public static final int screen_shop_car_confirm_pay_layout = 0x7f0b04d8;
		public static final int screen_shop_car_confirm_order_buttom_layout = 0x7f0b0293;
		public static final int screen_shop_car_confirm_order_pay_price_all_layout = 0x7f0b0294;
		public static final int screen_shop_car_confirm_order_pay_price_all_title_text = 0x7f0b0295;
		public static final int screen_shop_car_confirm_order_pay_price_all_text = 0x7f0b0296;
		public static final int screen_shop_car_confirm_order_submint_btn = 0x7f0b0297;
		public static final int screen_shopcar_home_title = 0x7f0b04db;
		public static final int screen_shopcar_home_no_data_layout = 0x7f0b04dc;
		public static final int screen_shopcar_home_no_network_layout = 0x7f0b04dd;
		public static final int screen_shopcar_home_data_parent_layout = 0x7f0b04de;
		public static final int screen_shop_car_home_all_layout = 0x7f0b04df;
		public static final int screen_shop_car_home_all_btn = 0x7f0b04e0;
		public static final int screen_shop_car_home_pullToRefreshView = 0x7f0b04e1;
		public static final int screen_shop_car_home_listview = 0x7f0b04e2;
		public static final int screen_shop_car_home_freight_sub_hint_layout = 0x7f0b04e3;
		public static final int screen_shop_car_home_freight_sub_hint_text = 0x7f0b04e4;
		public static final int screen_shop_car_home_all_parent_layout = 0x7f0b04e5;
		public static final int screen_shop_car_home_all_price_text = 0x7f0b04e7;
		public static final int screen_shop_car_home_all_settlement_btn = 0x7f0b04e8;
		public static final int screen_shop_car_select_pay_way_title = 0x7f0b04e9;
		public static final int screen_shop_car_select_pay_way_alipay_web = 0x7f0b04ea;
		public static final int screen_shop_car_select_pay_way_weixin_pay = 0x7f0b04ec;
		public static final int screen_shop_car_select_pay_way__zhaohang_layout = 0x7f0b04ed;
		public static final int screen_shop_car_shipping_address_title = 0x7f0b04ee;
		public static final int screen_shop_car_shipping_address_scrollview = 0x7f0b04f0;
		public static final int screen_shop_car_shipping_address_nodatalayout = 0x7f0b04ef;
		public static final int screen_shop_car_shipping_address_listview = 0x7f0b04f1;
		public static final int screen_shop_car_shipping_address_add_layout = 0x7f0b04f2;
		public static final int screen_sign_in_title = 0x7f0b04f3;
		public static final int screen_sign_in_rule_text = 0x7f0b04f4;
		public static final int screen_sign_in_count_text = 0x7f0b04f5;
		public static final int screen_sign_in_prize_text = 0x7f0b04f6;
		public static final int screen_sign_in_list = 0x7f0b04f7;
		public static final int splash_layout = 0x7f0b04f8;
		public static final int splash_logo = 0x7f0b04f9;
		public static final int screen_wish_list_colse_btn = 0x7f0b04fa;
		public static final int screen_wish_list_gridview = 0x7f0b04fb;
		public static final int screen_wish_list_category_editview = 0x7f0b04fc;
		public static final int screen_wish_list_want_to_goods_editview = 0x7f0b04fd;
		public static final int screen_wish_list_mobile_num_editview = 0x7f0b04fe;
		public static final int screen_wish_list_submint_btn = 0x7f0b04ff;
		public static final int screen_snapshot_imageview = 0x7f0b0500;
		public static final int screen_web_view_title = 0x7f0b059d;
		public static final int screen_yao_content_container = 0x7f0b02d9;
		public static final int screen_yao_easter_eggs_img = 0x7f0b02da;
		public static final int screen_yao_pray_layout = 0x7f0b02db;
		public static final int screen_yao_grass_img = 0x7f0b02dc;
		public static final int screen_yao_pray_text_img = 0x7f0b02dd;
		public static final int screen_yao_move_layout = 0x7f0b02de;
		public static final int screen_yao_move_name_text_layout = 0x7f0b02df;
		public static final int screen_yao_move_name_text = 0x7f0b02e0;
		public static final int screen_yao_move_prize_text = 0x7f0b02e1;
		public static final int screen_yao_move_horn_img = 0x7f0b02e2;
		public static final int screen_yao_hand_img = 0x7f0b02e3;
		public static final int screen_yao_login_btn = 0x7f0b02e4;
		public static final int screen_yao_can_yao_count_text = 0x7f0b02e5;
		public static final int screen_yao_win_prize_couont_layout = 0x7f0b02e6;
		public static final int screen_yao_win_prize_person_couont_text = 0x7f0b02e7;
		public static final int screen_yao_win_prize_person_couont_hint_text = 0x7f0b02e8;
		public static final int screen_yao_win_prize_money_couont_text = 0x7f0b02e9;
		public static final int screen_yao_winning_rule_img = 0x7f0b02ea;
		public static final int screen_yao_history_listview = 0x7f0b02eb;
		public static final int scrshot_previewImg = 0x7f0b0501;
		public static final int search_text = 0x7f0b0540;
		public static final int section = 0x7f0b053e;
		public static final int sendBtn = 0x7f0b050c;
		public static final int setting_defalut_addr = 0x7f0b03b3;
		public static final int setting_defalut_address_text = 0x7f0b03b6;
		public static final int setting_defalut_address_text_line = 0x7f0b03b5;
		public static final int setting_defalut_address_top_line = 0x7f0b03b2;
		public static final int setting_version = 0x7f0b0407;
		public static final int settings_discount_latesttip = 0x7f0b03f3;
		public static final int settings_number_text = 0x7f0b03e0;
		public static final int settings_time = 0x7f0b0085;
		public static final int settings_version = 0x7f0b0408;
		public static final int shopcar_check_layout = 0x7f0b0326;
		public static final int shopcar_check_layout_img = 0x7f0b0327;
		public static final int shopcar_check_layout_text = 0x7f0b0328;
		public static final int slideBar = 0x7f0b0542;
		public static final int small = 0x7f0b0005;
		public static final int standard = 0x7f0b000b;
		public static final int toolbar_layout = 0x7f0b0502;
		public static final int textview_goods_detail_detail_attribute_name = 0x7f0b051e;
		public static final int suject_datails_info = 0x7f0b02d8;
		public static final int subject_datails_image = 0x7f0b02d7;
		public static final int subjuct_datails_return_btn = 0x7f0b051c;
		public static final int subjuct_datails_listview = 0x7f0b051b;
		public static final int subjuct_datails_share_btn = 0x7f0b051d;
		public static final int tem_city_home_image_view = 0x7f0b00e1;
		public static final int textView1 = 0x7f0b03ef;
		public static final int timel = 0x7f0b0083;
		public static final int times = 0x7f0b0089;
		public static final int title = 0x7f0b008a;
		public static final int top = 0x7f0b000e;
		public static final int umeng_socialize_action_comment_im = 0x7f0b052f;
		public static final int umeng_socialize_action_comment_tv = 0x7f0b0530;
		public static final int umeng_socialize_action_like_tv = 0x7f0b0534;
		public static final int umeng_socialize_action_pv_im = 0x7f0b053c;
		public static final int umeng_socialize_action_pv_tv = 0x7f0b053d;
		public static final int umeng_socialize_action_share_im = 0x7f0b0537;
		public static final int umeng_socialize_action_share_tv = 0x7f0b0538;
		public static final int umeng_socialize_action_user_center_im = 0x7f0b053a;
		public static final int umeng_socialize_action_user_center_tv = 0x7f0b053b;
		public static final int umeng_socialize_alert_body = 0x7f0b0545;
		public static final int umeng_socialize_alert_button = 0x7f0b0547;
		public static final int umeng_socialize_alert_footer = 0x7f0b0546;
		public static final int umeng_socialize_avatar_imv = 0x7f0b0524;
		public static final int umeng_socialize_bind_cancel = 0x7f0b054e;
		public static final int umeng_socialize_bind_douban = 0x7f0b054c;
		public static final int umeng_socialize_bind_no_tip = 0x7f0b054d;
		public static final int umeng_socialize_bind_qzone = 0x7f0b0548;
		public static final int umeng_socialize_bind_renren = 0x7f0b054b;
		public static final int umeng_socialize_bind_sina = 0x7f0b054a;
		public static final int umeng_socialize_bind_tel = 0x7f0b0549;
		public static final int umeng_socialize_comment_avatar = 0x7f0b0551;
		public static final int umeng_socialize_comment_bt = 0x7f0b052e;
		public static final int umeng_socialize_comment_item = 0x7f0b054f;
		public static final int umeng_socialize_comment_item_content = 0x7f0b0553;
		public static final int umeng_socialize_comment_item_has_location = 0x7f0b0555;
		public static final int umeng_socialize_comment_item_name = 0x7f0b0552;
		public static final int umeng_socialize_comment_item_profile_gp = 0x7f0b0550;
		public static final int umeng_socialize_comment_item_time = 0x7f0b0554;
		public static final int umeng_socialize_comment_list = 0x7f0b055f;
		public static final int umeng_socialize_comment_list_progress = 0x7f0b0560;
		public static final int umeng_socialize_comment_more_root = 0x7f0b0559;
		public static final int umeng_socialize_comment_write = 0x7f0b055e;
		public static final int umeng_socialize_content = 0x7f0b055a;
		public static final int umeng_socialize_divider = 0x7f0b059c;
		public static final int umeng_socialize_first_area = 0x7f0b0564;
		public static final int umeng_socialize_first_area_title = 0x7f0b0563;
		public static final int umeng_socialize_follow = 0x7f0b0569;
		public static final int umeng_socialize_follow_check = 0x7f0b056a;
		public static final int umeng_socialize_follow_layout = 0x7f0b057a;
		public static final int umeng_socialize_full_alert_dialog_divider = 0x7f0b0567;
		public static final int umeng_socialize_full_alert_dialog_item_icon = 0x7f0b0526;
		public static final int umeng_socialize_full_alert_dialog_item_status = 0x7f0b0528;
		public static final int umeng_socialize_full_alert_dialog_item_text = 0x7f0b0527;
		public static final int umeng_socialize_funcation_area = 0x7f0b052d;
		public static final int umeng_socialize_ic = 0x7f0b0590;
		public static final int umeng_socialize_icon = 0x7f0b0599;
		public static final int umeng_socialize_info = 0x7f0b0558;
		public static final int umeng_socialize_like_bt = 0x7f0b0531;
		public static final int umeng_socialize_like_bt_progress = 0x7f0b0535;
		public static final int umeng_socialize_like_bt_show = 0x7f0b0532;
		public static final int umeng_socialize_like_icon = 0x7f0b0533;
		public static final int umeng_socialize_line_edit = 0x7f0b055d;
		public static final int umeng_socialize_line_serach = 0x7f0b053f;
		public static final int umeng_socialize_list_fds = 0x7f0b0521;
		public static final int umeng_socialize_list_fds_root = 0x7f0b0523;
		public static final int umeng_socialize_list_progress = 0x7f0b0522;
		public static final int umeng_socialize_list_recently_fds_root = 0x7f0b0520;
		public static final int umeng_socialize_load_error = 0x7f0b058e;
		public static final int umeng_socialize_location_progressbar = 0x7f0b0571;
		public static final int umeng_socialize_location_ic = 0x7f0b0570;
		public static final int umeng_socialize_loginAddr = 0x7f0b0595;
		public static final int umeng_socialize_loginButton = 0x7f0b0594;
		public static final int umeng_socialize_loginNm = 0x7f0b0592;
		public static final int umeng_socialize_login_switch = 0x7f0b0593;
		public static final int umeng_socialize_map = 0x7f0b0556;
		public static final int umeng_socialize_map_invisable = 0x7f0b0557;
		public static final int umeng_socialize_msg = 0x7f0b059a;
		public static final int umeng_socialize_pb = 0x7f0b055c;
		public static final int umeng_socialize_platforms_lv = 0x7f0b052b;
		public static final int umeng_socialize_platforms_lv_second = 0x7f0b052c;
		public static final int umeng_socialize_post_comment_bottom_area = 0x7f0b056d;
		public static final int umeng_socialize_post_comment_edittext = 0x7f0b0573;
		public static final int umeng_socialize_post_comment_fetch_img = 0x7f0b0574;
		public static final int umeng_socialize_post_comment_location = 0x7f0b056e;
		public static final int umeng_socialize_post_comment_previewImg = 0x7f0b056f;
		public static final int umeng_socialize_post_comment_titlebar = 0x7f0b056c;
		public static final int umeng_socialize_post_cws_ic = 0x7f0b0575;
		public static final int umeng_socialize_post_cws_selected = 0x7f0b0576;
		public static final int umeng_socialize_post_fetch_image = 0x7f0b0582;
		public static final int umeng_socialize_post_ws_area=0x7f0b0572;
		public static final int umeng_socialize_progress=0x7f0b0543;
		public static final int umeng_socialize_second_area=0x7f0b0566;
		public static final int umeng_socialize_second_area_title=0x7f0b0565;
		public static final int umeng_socialize_share_area=0x7f0b0596;
		public static final int umeng_socialize_share_at=0x7f0b057c;
		public static final int umeng_socialize_share_bottom_area=0x7f0b0579;
		public static final int umeng_socialize_share_bt=0x7f0b0536;
		public static final int umeng_socialize_share_config_area=0x7f0b0598;
		public static final int umeng_socialize_share_edittext=0x7f0b0580;
		public static final int umeng_socialize_share_info=0x7f0b052a;
		public static final int umeng_socialize_share_location=0x7f0b057b;
		public static final int umeng_socialize_share_previewImg=0x7f0b057d;
		public static final int umeng_socialize_share_previewImg_progressbar=0x7f0b057f;
		public static final int umeng_socialize_share_previewImg_remove=0x7f0b057e;
		public static final int umeng_socialize_share_root=0x7f0b0577;
		public static final int umeng_socialize_share_titlebar=0x7f0b0578;
		public static final int umeng_socialize_share_tv=0x7f0b0597;
		public static final int umeng_socialize_share_word_num=0x7f0b0581;
		public static final int umeng_socialize_shareboard_image=0x7f0b0583;
		public static final int umeng_socialize_shareboard_pltform_name=0x7f0b0584;
		public static final int umeng_socialize_spinner_img=0x7f0b0585;
		public static final int umeng_socialize_spinner_txt=0x7f0b0586;
		public static final int umeng_socialize_switcher=0x7f0b051f;
		public static final int umeng_socialize_text=0x7f0b055b;
		public static final int umeng_socialize_text_view=0x7f0b0525;
		public static final int umeng_socialize_tipinfo=0x7f0b0544;
		public static final int umeng_socialize_title=0x7f0b0529;
		public static final int umeng_socialize_title_bar_leftBt=0x7f0b0587;
		public static final int umeng_socialize_title_bar_middleTv=0x7f0b0588;
		public static final int umeng_socialize_title_bar_middle_tab=0x7f0b0589;
		public static final int umeng_socialize_title_bar_rightBt=0x7f0b058c;
		public static final int umeng_socialize_title_bar_rightBt_progress=0x7f0b058d;
		public static final int umeng_socialize_title_middle_left=0x7f0b058a;
		public static final int umeng_socialize_title_middle_right=0x7f0b058b;
		public static final int umeng_socialize_title_tv=0x7f0b0591;
		public static final int umeng_socialize_titlebar=0x7f0b0568;
		public static final int umeng_socialize_toggle=0x7f0b059b;
		public static final int umeng_socialize_ucenter_info=0x7f0b058f;
		public static final int umeng_socialize_user_center_bt=0x7f0b0539;
		public static final int umeng_xp_ScrollView=0x7f0b0562;
		public static final int unknown=0x7f0b0008;
		public static final int update_password_more=0x7f0b043f;
		public static final int user_city=0x7f0b0439;
		public static final int user_email=0x7f0b0435;
		public static final int user_email_img=0x7f0b0436;
		public static final int user_intru=0x7f0b0431;
		public static final int user_name=0x7f0b0429;
		public static final int view=0x7f0b005e;
		public static final int view_content=0x7f0b050e;
		public static final int view_pager=0x7f0b00c2;
		public static final int webView=0x7f0b0017;
		public static final int web_progress=0x7f0b059e;
		public static final int web_view=0x7f0b059f;
		public static final int welcom_image=0x7f0b022e;
		public static final int welcom_layout=0x7f0b022d;
		public static final int welcom_page_view_layout=0x7f0b05a0;
		public static final int welcom_view_pager=0x7f0b05a1;
		public static final int wish_category_text=0x7f0b003f;
		public static final int wish_list_tell_us_btn=0x7f0b0041;
		public static final int yao_easter_eggs_img=0x7f0b05a4;
		public static final int yao_eggs_result_btn=0x7f0b05a7;
		public static final int yao_eggs_result_container=0x7f0b05a5;
		public static final int yao_eggs_result_img=0x7f0b05a6;
		public static final int yao_has_no_chance_close_btn=0x7f0b05ac;
		public static final int yao_has_no_chance_person_img=0x7f0b05a9;
		public static final int yao_has_no_chance_to_see_teday_history_btn=0x7f0b05aa;
		public static final int yao_has_no_chance_yao_count_text=0x7f0b05ab;
		public static final int yao_history_textview=0x7f0b05ad;
		public static final int yao_history_textview_time=0x7f0b05ae;
		public static final int yao_layout_teday_center_view=0x7f0b05b5;
		public static final int yao_layout_teday_prize_count_layout=0x7f0b05b7;
		public static final int yao_layout_teday_prize_money_count_after_text=0x7f0b05bd;
		public static final int yao_layout_teday_prize_money_count_befor_text=0x7f0b05bb;
		public static final int yao_layout_teday_prize_money_count_text=0x7f0b05bc;
		public static final int yao_layout_teday_prize_person_count__hint_after_text=0x7f0b05ba;
		public static final int yao_layout_teday_prize_person_count__hint_befe_text=0x7f0b05b8;
		public static final int yao_layout_teday_prize_person_count_text=0x7f0b05b9;
		public static final int yao_layout_teday_prize_prize_img=0x7f0b05b4;
		public static final int yao_layout_teday_prize_yao_btn=0x7f0b05b6;
		public static final int yao_not_winning_buttom_img=0x7f0b05c0;
		public static final int yao_not_winning_close_btn=0x7f0b05c2;
		public static final int yao_not_winning_content_bg_img=0x7f0b05be;
		public static final int yao_not_winning_content_layout=0x7f0b05a8;
		public static final int yao_not_winning_person_img=0x7f0b05bf;
		public static final int yao_not_winning_yao_count_text=0x7f0b05c1;
		public static final int yao_rule_close_btn=0x7f0b05c4;
		public static final int yao_rule_close_img=0x7f0b05c3;
		public static final int yao_teday_prize_container=0x7f0b05b3;
		public static final int yao_teday_prize_parent_container=0x7f0b05b2;
		public static final int yao_teday_record_no_win_btn=0x7f0b05b1;
		public static final int yao_teday_record_no_win_parent_container=0x7f0b05af;
		public static final int yao_teday_record_no_win_person_Img=0x7f0b05b0;
		public static final int yao_teday_win_record_pageview=0x7f0b05c7;
		public static final int yao_teday_win_record_parent_container=0x7f0b05c5;
		public static final int yao_teday_win_record_person_img=0x7f0b05c6;
		public static final int yao_teday_win_record_share_btn=0x7f0b05c8;
		public static final int yao_yao_result_close_btn=0x7f0b05d5;
		public static final int yao_yao_result_prize_coupon_img=0x7f0b05cd;
		public static final int yao_yao_result_prize_goods_buy_btn=0x7f0b05d3;
		public static final int yao_yao_result_prize_goods_img=0x7f0b05d0;
		public static final int yao_yao_result_prize_goods_layout=0x7f0b05cc;
		public static final int yao_yao_result_prize_goods_lucky_text=0x7f0b05d2;
		public static final int yao_yao_result_prize_goods_name_text=0x7f0b05ce;
		public static final int yao_yao_result_prize_goods_presentPrice_text=0x7f0b05d1;
		public static final int yao_yao_result_prize_goods_price_layout=0x7f0b05cf;
		public static final int yao_yao_result_prize_img_layout=0x7f0b05ca;
		public static final int yao_yao_result_prize_person_img=0x7f0b05cb;
		public static final int yao_yao_result_share_btn=0x7f0b05d4;
		public static final int yao_yao_result_winning_title_prize_img=0x7f0b05c9;
        public static final int item_filter_child_price_name=0x7f0b05d6;
        public static final int item_fragment_classify_img=0x7f0b05d7;
        public static final int item_fragment_classify_text=0x7f0b05d8;
        public static final int item_goods_filter_attribute_radiogroup=0x7f0b05d9;
        public static final int item_goods_filter_attribute_title=0x7f0b05da;
        public static final int item_gridview_close_out_country_img=0x7f0b05db;
        public static final int item_gridview_close_out_event_img=0x7f0b05dc;
        public static final int item_gridview_close_out_img=0x7f0b05dd;
        public static final int item_gridview_few_tv=0x7f0b05de;
        public static final int item_gridview_goods_img=0x7f0b05df;
        public static final int item_gridview_goods_layout_parent=0x7f0b05e0;
        public static final int item_gridview_goods_price=0x7f0b05e1;
        public static final int item_gridview_goods_title=0x7f0b05e2;
        public static final int item_groupon_home_getprice=0x7f0b05e3;
        public static final int item_groupon_home_imageview=0x7f0b05e4;
        public static final int item_groupon_home_price=0x7f0b05e5;
        public static final int item_groupon_home_title=0x7f0b05e6;
        public static final int item_hoem_time_subject_container=0x7f0b05e7;
        public static final int item_home_new_ads_img_1=0x7f0b05e8;
        public static final int item_home_new_ads_img_2=0x7f0b05e9;
        public static final int item_home_new_ads_img_3=0x7f0b05ea;
        public static final int item_home_new_ads_img_4=0x7f0b05eb;
        public static final int item_home_new_ads_img_5=0x7f0b05ec;
        public static final int item_home_new_ads_img_6=0x7f0b05ed;
        public static final int item_home_new_ads_img_7=0x7f0b05ee;
        public static final int item_home_new_ads_title_text=0x7f0b05ef;
        public static final int item_home_new_ads_type_img=0x7f0b05f0;
        public static final int item_home_seckill_goods_amount_text=0x7f0b05f1;
        public static final int item_home_seckill_goods_close_out_img=0x7f0b05f2;
        public static final int item_home_seckill_goods_country_img=0x7f0b05f3;
        public static final int item_home_seckill_goods_des=0x7f0b05f4;
        public static final int item_home_seckill_goods_img=0x7f0b05f5;
        public static final int item_home_seckill_goods_name=0x7f0b05f6;
        public static final int item_home_seckill_goods_presentPrice_text=0x7f0b05f7;
        public static final int item_home_seckill_goods_refPrice_text=0x7f0b05f8;
        public static final int item_home_seckill_goods_seckill_btn=0x7f0b05f9;
        public static final int item_home_seckill_goods_time=0x7f0b05fa;
        public static final int item_home_seckill_layout_container=0x7f0b05fb;
        public static final int item_home_time_subject_image=0x7f0b05fc;
        public static final int item_home_time_subject_name_text=0x7f0b05fd;
        public static final int item_home_time_subject_time_text=0x7f0b05fe;
        public static final int item_listview_close_out_img=0x7f0b05ff;
        public static final int item_listview_goods_container=0x7f0b0600;
        public static final int item_listview_goods_few=0x7f0b0601;
        public static final int item_listview_goods_getprice=0x7f0b0602;
        public static final int item_listview_goods_imageview=0x7f0b0603;
        public static final int item_listview_goods_title=0x7f0b0604;
        public static final int item_my_groupon_getprice=0x7f0b0605;
        public static final int item_my_groupon_groupon_number=0x7f0b0606;
        public static final int item_my_groupon_imageview=0x7f0b0607;
        public static final int item_my_groupon_price=0x7f0b0608;
        public static final int item_my_groupon_seva=0x7f0b0609;
        public static final int item_my_groupon_title=0x7f0b060a;
        public static final int item_my_grouupon_type=0x7f0b060b;
        public static final int item_news_all_content_img=0x7f0b060c;
        public static final int item_news_content_parent=0x7f0b060d;
        public static final int item_news_content_text=0x7f0b060e;
        public static final int item_news_hint_img=0x7f0b060f;
        public static final int item_news_more_img=0x7f0b0610;
        public static final int item_news_time_text=0x7f0b0611;
        public static final int item_news_type_img=0x7f0b0612;
        public static final int item_news_type_name=0x7f0b0613;
        public static final int item_one_line_gridview_stock_title=0x7f0b0614;
        public static final int item_order_check_logistics_img=0x7f0b0615;
        public static final int item_order_check_logistics_location=0x7f0b0616;
        public static final int item_order_check_logistics_locationtime=0x7f0b0617;
        public static final int item_order_detail_cancel_btn=0x7f0b0618;
        public static final int item_order_detail_costom_service_btn=0x7f0b0619;
        public static final int item_order_detail_goods_container=0x7f0b061a;
        public static final int item_order_detail_img=0x7f0b061b;
        public static final int item_order_detail_list=0x7f0b061c;
        public static final int item_order_detail_num=0x7f0b061d;
        public static final int item_order_detail_parent_list=0x7f0b061e;
        public static final int item_order_detail_parent_text=0x7f0b061f;
        public static final int item_order_detail_pay_btn=0x7f0b0620;
        public static final int item_order_detail_status_tariff=0x7f0b0621;
        public static final int item_order_detail_status_text=0x7f0b0622;
        public static final int item_order_detail_three_btn_layout=0x7f0b0623;
        public static final int item_order_detail_time=0x7f0b0624;
        public static final int item_order_detail_title=0x7f0b0625;
        public static final int item_order_detail_top_line=0x7f0b0626;
        public static final int item_order_detail_top_space=0x7f0b0627;
        public static final int item_order_detail_total=0x7f0b0628;
        public static final int item_order_detail_type_tv=0x7f0b0629;
        public static final int item_ordercomment_bad=0x7f0b062a;
        public static final int item_ordercomment_centre=0x7f0b062b;
        public static final int item_ordercomment_et=0x7f0b062c;
        public static final int item_ordercomment_goods_imageview=0x7f0b062d;
        public static final int item_ordercomment_goods_name=0x7f0b062e;
        public static final int item_ordercomment_praise=0x7f0b062f;
        public static final int item_person_id_code=0x7f0b0630;
        public static final int item_person_id_status=0x7f0b0631;
        public static final int item_person_name=0x7f0b0632;
        public static final int item_rank_container=0x7f0b0633;
        public static final int item_rank_goods_img=0x7f0b0634;
        public static final int item_rank_rank_hot_hint_text=0x7f0b0635;
        public static final int item_rank_rank_hot_layout=0x7f0b0636;
        public static final int item_rank_rank_hot_progressBar=0x7f0b0637;
        public static final int item_rank_rank_name_text=0x7f0b0638;
        public static final int item_rank_rank_other_text=0x7f0b0639;
        public static final int item_rank_rank_present_price_text=0x7f0b063a;
        public static final int item_rank_rank_ref_price_text=0x7f0b063b;
        public static final int item_rank_rank_tobuy_btn=0x7f0b063c;
        public static final int item_rank_rank_top_img=0x7f0b063d;
        public static final int item_screen_receving_address_default_layout=0x7f0b063e;
        public static final int item_screen_receving_address_info=0x7f0b063f;
        public static final int item_screen_receving_address_isinfo=0x7f0b0640;
        public static final int item_screen_receving_address_name=0x7f0b0641;
        public static final int item_screen_receving_address_tel_number=0x7f0b0642;
        public static final int item_screen_search_local_edit_clock=0x7f0b0643;
        public static final int item_screen_search_local_edit_text=0x7f0b0644;
        public static final int item_screen_search_local_edit_wrong=0x7f0b0645;
        public static final int item_screen_search_local_radiogroup=0x7f0b0646;
        public static final int item_screen_shipping_address_container=0x7f0b0647;
        public static final int item_screen_shipping_address_container_layout=0x7f0b0648;
        public static final int item_screen_shipping_address_info=0x7f0b0649;
        public static final int item_screen_shipping_address_more=0x7f0b064a;
        public static final int item_screen_shipping_address_name=0x7f0b064b;
        public static final int item_screen_shipping_address_tel_number=0x7f0b064c;
        public static final int item_search_filter_shop_car_check_btn_img=0x7f0b064d;
        public static final int item_search_filter_shop_car_line=0x7f0b064e;
        public static final int item_search_filter_shop_car_list=0x7f0b064f;
        public static final int item_search_filter_shop_car_name=0x7f0b0650;
        public static final int item_search_filter_shop_car_name_layout=0x7f0b0651;
        public static final int item_search_goods_list_dollar_text=0x7f0b0652;
        public static final int item_search_goods_list_img=0x7f0b0653;
        public static final int item_search_goods_list_jack=0x7f0b0654;
        public static final int item_search_goods_list_log=0x7f0b0655;
        public static final int item_search_goods_list_name=0x7f0b0656;
        public static final int item_search_goods_list_rmb_text=0x7f0b0657;
        public static final int item_shop_car_activity_buttom_line=0x7f0b0658;
        public static final int item_shop_car_activity_content_text=0x7f0b0659;
        public static final int item_shop_car_activity_list=0x7f0b065a;
        public static final int item_shop_car_activity_status_btn=0x7f0b065b;
        public static final int item_shop_car_activity_top_line=0x7f0b065c;
        public static final int item_shop_car_cancel_title_text=0x7f0b065d;
        public static final int item_shop_car_goods_list=0x7f0b065e;
        public static final int item_shop_car_home_recommend_goods_country_1=0x7f0b065f;
        public static final int item_shop_car_home_recommend_goods_country_2=0x7f0b0660;
        public static final int item_shop_car_home_recommend_goods_country_3=0x7f0b0661;
        public static final int item_shop_car_home_recommend_goods_img_1=0x7f0b0662;
        public static final int item_shop_car_home_recommend_goods_img_2=0x7f0b0663;
        public static final int item_shop_car_home_recommend_goods_img_3=0x7f0b0664;
        public static final int item_shop_car_home_recommend_goods_layout_1=0x7f0b0665;
        public static final int item_shop_car_home_recommend_goods_layout_2=0x7f0b0666;
        public static final int item_shop_car_home_recommend_goods_layout_3=0x7f0b0667;
        public static final int item_shop_car_home_recommend_goods_price_1=0x7f0b0668;
        public static final int item_shop_car_home_recommend_goods_price_2=0x7f0b0669;
        public static final int item_shop_car_home_recommend_goods_price_3=0x7f0b066a;
        public static final int item_shop_car_order_count=0x7f0b066b;
        public static final int item_shop_car_order_img=0x7f0b066c;
        public static final int item_shop_car_order_parent_layout=0x7f0b066d;
        public static final int item_shop_car_order_price=0x7f0b066e;
        public static final int item_shop_car_order_price_num_layout=0x7f0b066f;
        public static final int item_shop_car_order_spece_layout=0x7f0b0670;
        public static final int item_shop_car_order_status_btn=0x7f0b0671;
        public static final int item_shop_car_order_status_text=0x7f0b0672;
        public static final int item_shop_car_order_title=0x7f0b0673;
        public static final int item_shop_car_source_layout_all_btn=0x7f0b0674;
        public static final int item_shop_car_source_layout_edit_layout=0x7f0b0675;
        public static final int item_shop_car_source_layout_goods_big=0x7f0b0676;
        public static final int item_shop_car_source_layout_goods_img=0x7f0b0677;
        public static final int item_shop_car_source_layout_goods_img_buttom_line=0x7f0b0678;
        public static final int item_shop_car_source_layout_goods_img_top_line=0x7f0b0679;
        public static final int item_shop_car_source_layout_goods_name=0x7f0b067a;
        public static final int item_shop_car_source_layout_goods_price=0x7f0b067b;
        public static final int item_shop_car_source_layout_num_add_btn=0x7f0b067c;
        public static final int item_shop_car_source_layout_num_edit=0x7f0b067d;
        public static final int item_shop_car_source_layout_num_layout_has_buy_num=0x7f0b067e;
        public static final int item_shop_car_source_layout_num_sub_btn=0x7f0b067f;
        public static final int item_shop_car_source_layout_remove_to_favorite_btn=0x7f0b0680;
        public static final int item_shop_car_source_layout_remove_to_favorite_text=0x7f0b0681;
        public static final int item_shop_car_source_layout_right_container=0x7f0b0682;
        public static final int item_shop_car_source_layout_specs_layout=0x7f0b0683;
        public static final int item_shop_car_source_layout_specs_layout_attrible=0x7f0b0684;
        public static final int item_sign_in_left_content_give_text=0x7f0b0685;
        public static final int item_sign_in_left_content_integral_text=0x7f0b0686;
        public static final int item_sign_in_left_content_layout=0x7f0b0687;
        public static final int item_sign_in_left_date_container=0x7f0b0688;
        public static final int item_sign_in_left_date_text=0x7f0b0689;
        public static final int item_sign_in_left_expression=0x7f0b068a;
        public static final int item_sign_in_left_line=0x7f0b068b;
        public static final int item_sign_in_right_content_give_text=0x7f0b068c;
        public static final int item_sign_in_right_content_integral_text=0x7f0b068d;
        public static final int item_sign_in_right_content_layout=0x7f0b068e;
        public static final int item_sign_in_right_content_submint=0x7f0b068f;
        public static final int item_sign_in_right_date_container=0x7f0b0690;
        public static final int item_sign_in_right_date_text=0x7f0b0691;
        public static final int item_sign_in_right_expression=0x7f0b0692;
        public static final int item_sign_in_right_line=0x7f0b0693;
        public static final int item_subject_details_event_imageview=0x7f0b0694;
        public static final int item_subject_details_getprice=0x7f0b0695;
        public static final int item_subject_details_imageview=0x7f0b0696;
        public static final int item_subject_details_tips=0x7f0b0697;
        public static final int item_subject_details_title=0x7f0b0698;
        public static final int item_teday_win_record_prize_coupon_img=0x7f0b0699;
        public static final int item_teday_win_record_prize_goods_buy_btn=0x7f0b069a;
        public static final int item_teday_win_record_prize_goods_img=0x7f0b069b;
        public static final int item_teday_win_record_prize_goods_layout=0x7f0b069c;
        public static final int item_teday_win_record_prize_goods_lucky_text=0x7f0b069d;
        public static final int item_teday_win_record_prize_goods_name_text=0x7f0b069e;
        public static final int item_teday_win_record_prize_goods_presentPrice_text=0x7f0b069f;
        public static final int item_yao_win_record_ballon_img=0x7f0b06a0;
        public static final int item_yao_win_record_layout=0x7f0b06a1;
        public static final int item_yao_win_record_prize_img=0x7f0b06a2;
        public static final int layou_payment_cup=0x7f0b06a3;
        public static final int layou_payment_weixin=0x7f0b06a4;
        public static final int layou_payment_weixin_layout=0x7f0b06a5;
        public static final int layou_payment_zhaohang=0x7f0b06a6;
        public static final int layou_payment_zhaohang_layout=0x7f0b06a7;
        public static final int layout_add_shopping_cat_num_add_btn=0x7f0b06a8;
        public static final int layout_add_shopping_cat_num_count_text=0x7f0b06a9;
        public static final int layout_add_shopping_cat_num_edit=0x7f0b06aa;
        public static final int layout_add_shopping_cat_num_sub_btn=0x7f0b06ab;
        public static final int layout_add_shopping_cat_purchase_text=0x7f0b06ac;
        public static final int layout_add_shopping_cat_stock_container=0x7f0b06ad;
        public static final int layout_add_shopping_cat_stock_count_text=0x7f0b06ae;
        public static final int layout_common_title_center_img=0x7f0b06af;
        public static final int layout_common_title_news_layout=0x7f0b06b0;
        public static final int layout_common_title_news_tag_img=0x7f0b06b1;
        public static final int layout_common_title_return_btn=0x7f0b06b2;
        public static final int layout_common_title_return_layout=0x7f0b06b3;
        public static final int layout_dialog_share_cancel=0x7f0b06b4;
        public static final int layout_goods_detail_promotion_name_text=0x7f0b06b5;
        public static final int layout_mine_home_check_order=0x7f0b06b6;
        public static final int layout_mine_home_order_comment=0x7f0b06b7;
        public static final int layout_mine_home_order_comment_num_text=0x7f0b06b8;
        public static final int layout_mine_home_order_obligation=0x7f0b06b9;
        public static final int layout_mine_home_order_obligation_num_text=0x7f0b06ba;
        public static final int layout_mine_home_order_receiving=0x7f0b06bb;
        public static final int layout_mine_home_order_receiving_num_text=0x7f0b06bc;
        public static final int layout_mine_home_order_refund=0x7f0b06bd;
        public static final int layout_mine_home_order_refund_num_text=0x7f0b06be;
        public static final int layout_mine_home_order_shipments=0x7f0b06bf;
        public static final int layout_mine_home_order_shipments_num_text=0x7f0b06c0;
        public static final int layout_no_data_btn=0x7f0b06c1;
        public static final int layout_no_data_img=0x7f0b06c2;
        public static final int layout_no_data_text=0x7f0b06c3;
        public static final int layout_order_apply_return_delete_button=0x7f0b06c4;
        public static final int layout_order_apply_return_image=0x7f0b06c5;
        public static final int layout_order_confirm_price_detail_coupon_title=0x7f0b06c6;
        public static final int layout_order_confirm_price_detail_coupon_total_name=0x7f0b06c7;
        public static final int layout_order_confirm_price_detail_coupon_total_text=0x7f0b06c8;
        public static final int layout_order_confirm_price_detail_goods_detail_text=0x7f0b06c9;
        public static final int layout_order_confirm_price_detail_goods_freight_total_text=0x7f0b06ca;
        public static final int layout_order_confirm_price_detail_goods_sub_freight_name=0x7f0b06cb;
        public static final int layout_order_confirm_price_detail_goods_total_text=0x7f0b06cc;
        public static final int layout_order_list_buttom_btn_layout=0x7f0b06cd;
        public static final int layout_order_price_confirm_order_domestic_fee_text=0x7f0b06ce;
        public static final int layout_order_price_confirm_order_freight_fee_text=0x7f0b06cf;
        public static final int layout_order_price_confirm_order_goods_price_text=0x7f0b06d0;
        public static final int layout_order_price_confirm_order_payables_text=0x7f0b06d1;
        public static final int layout_order_price_confirm_parent_container=0x7f0b06d2;
        public static final int layout_payment_payment_alpalay_btn=0x7f0b06d3;
        public static final int layout_payment_payment_alpalay_layout=0x7f0b06d4;
        public static final int layout_search_title_edittext=0x7f0b06d5;
        public static final int layout_search_title_name=0x7f0b06d6;
        public static final int layout_search_title_return_btn=0x7f0b06d7;
        public static final int layout_search_title_right_btn=0x7f0b06d8;
        public static final int layout_search_title_right_btn_img=0x7f0b06d9;
        public static final int layout_search_title_text_layout=0x7f0b06da;
        public static final int layout_share_circle_of_friends=0x7f0b06db;
        public static final int layout_share_qq=0x7f0b06dc;
        public static final int layout_share_sina=0x7f0b06dd;
        public static final int layout_share_weixin=0x7f0b06de;
        public static final int layout_shop_car_home_recommend_container=0x7f0b06df;
        public static final int layout_shop_car_home_recommend_viewpager=0x7f0b06e0;
        public static final int layout_shop_car_order_status_layout=0x7f0b06e1;
        public static final int layout_shop_car_order_status_layout_hint_text=0x7f0b06e2;
        public static final int layout_shop_car_order_status_layout_ok=0x7f0b06e3;
        public static final int layout_shop_car_order_status_layout_order_money=0x7f0b06e4;
        public static final int layout_shop_car_order_status_layout_order_return=0x7f0b06e5;
        public static final int layout_shop_car_order_status_layout_status_title=0x7f0b06e6;
        public static final int layout_shop_car_order_status_layout_time_count_layout=0x7f0b06e7;
        public static final int layout_shop_car_order_status_layout_time_layout=0x7f0b06e8;
        public static final int layout_shop_car_order_status_layout_time_text=0x7f0b06e9;
        public static final int manager_address_ll=0x7f0b06ea;
        public static final int screen_goods_description_list=0x7f0b06eb;
        public static final int screen_goods_description_title=0x7f0b06ec;
        public static final int layout_search_title_enname=0x7f0b06ed;
    }
    public static final class layout {
		public static final int alipay=0x7f030000;
		public static final int alipay_title=0x7f030001;
		public static final int arrow_progress_bar_layout=0x7f030002;
		public static final int choiceness_brand_by_goods=0x7f030003;
		public static final int choiceness_brand_by_goods_head=0x7f030004;
		public static final int choiceness_goods_detail_screen=0x7f030005;
		public static final int choiceness_wish_list_category_textview=0x7f030006;
		public static final int choiceness_wish_list_layout=0x7f030007;
		public static final int city_picker=0x7f030008;
		public static final int com_facebook_activity_layout=0x7f030009;
		public static final int com_facebook_login_fragment=0x7f03000a;
		public static final int com_facebook_tooltip_bubble=0x7f03000b;
		public static final int common_layout_choiceness_day_title_text=0x7f03000c;
		public static final int common_layout_choiceness_title=0x7f03000d;
		public static final int common_layout_search_filter=0x7f03000e;
		public static final int deseno_sanp_up=0x7f03000f;
		public static final int deseno_sanp_up_head=0x7f030010;
		public static final int dialog_add_coupon_layout=0x7f030011;
		public static final int dialog_alert=0x7f030012;
		public static final int dialog_goods_comment=0x7f030013;
		public static final int dialog_goods_details_layout=0x7f030014;
		public static final int dialog_order_issure_delete_order=0x7f030015;
		public static final int dialog_settings_time=0x7f030016;
		public static final int dialog_show_info=0x7f030017;
		public static final int dialog_two_lines_layout=0x7f030018;
		public static final int dialog_user_edit_head_icon=0x7f030019;
		public static final int dialog_user_edit_sex_icon=0x7f03001a;
		public static final int fab__header_container=0x7f03001b;
		public static final int fab__listview_container=0x7f03001c;
		public static final int fab__scrollview_container=0x7f03001d;
		public static final int fab__webview_container=0x7f03001e;
		public static final int fragment_choiceness=0x7f03001f;
		public static final int fragment_classify=0x7f030020;
		public static final int fragment_coupon_classicfy=0x7f030021;
		public static final int fragment_mine_home=0x7f030022;
		public static final int fragment_order_detail_list=0x7f030023;
		public static final int fragment_subject=0x7f030024;
		public static final int goods_attributes_item=0x7f030025;
		public static final int guide_screen=0x7f030026;
		public static final int home_ads_page_view=0x7f030027;
		public static final int home_seckill_layout=0x7f030028;
		public static final int imageview_wrap=0x7f030029;
		public static final int imageview_wrap_size=0x7f03002a;
		public static final int item_brand_search=0x7f03002b;
		public static final int item_buyer_evaluate=0x7f03002c;
		public static final int item_choiceness_goods_subject=0x7f03002d;
		public static final int item_choiceness_home_day_list=0x7f03002e;
		public static final int item_choiceness_home_pageview=0x7f03002f;
		public static final int item_choiceness_home_pageview_and_btn=0x7f030030;
		public static final int item_choiceness_home_up_event_container=0x7f030031;
		public static final int item_city_gridview=0x7f030032;
		public static final int item_city_home_list=0x7f030033;
		public static final int item_classify_search_keyword=0x7f030034;
		public static final int item_confirm_coupon_text=0x7f030035;
		public static final int item_confirm_order_price_dtail=0x7f030036;
		public static final int item_coupon_info=0x7f030037;
		public static final int item_deseno_sanp_up=0x7f030038;
		public static final int item_filter_child_brand=0x7f030039;
		public static final int item_filter_child_country=0x7f03003a;
		public static final int item_filter_child_price=0x7f03003b;
		public static final int item_fragment_classify_child_category=0x7f03003c;
		public static final int item_fragment_classify_parent_category=0x7f03003d;
		public static final int item_goods_filter_attribute=0x7f03003e;
		public static final int item_goods_stock_radio_btn=0x7f03003f;
		public static final int item_gridview_goods=0x7f030040;
		public static final int item_groupon_home=0x7f030041;
		public static final int item_groupon_one_line_gridview=0x7f030042;
		public static final int item_home_ads_image=0x7f030043;
		public static final int item_home_countdown=0x7f030044;
		public static final int item_home_new_ads=0x7f030045;
		public static final int item_home_seckill_layout=0x7f030046;
		public static final int item_home_subject_model_a=0x7f030047;
		public static final int item_home_subject_model_b=0x7f030048;
		public static final int item_home_subject_model_c=0x7f030049;
		public static final int item_home_time_subject=0x7f03004a;
		public static final int item_listview_goods=0x7f03004b;
		public static final int item_my_favorition=0x7f03004c;
		public static final int item_my_groupon=0x7f03004d;
		public static final int item_news_info=0x7f03004e;
		public static final int item_one_line_gridview=0x7f03004f;
		public static final int item_one_line_gridview_item=0x7f030050;
		public static final int item_order_all=0x7f030051;
		public static final int item_order_check_logistics=0x7f030052;
		public static final int item_order_goods_detail_child=0x7f030053;
		public static final int item_order_goods_detail_parent=0x7f030054;
		public static final int item_order_logistics=0x7f030055;
		public static final int item_ordercomment=0x7f030056;
		public static final int item_orderdetail_goods_list=0x7f030057;
		public static final int item_person_id=0x7f030058;
		public static final int item_public_goods_image=0x7f030059;
		public static final int item_rank_list_info_new=0x7f03005a;
		public static final int item_screen_manager_receving_address=0x7f03005b;
		public static final int item_screen_search_local_history=0x7f03005c;
		public static final int item_screen_shop_car_shipping_address=0x7f03005d;
		public static final int item_search_filter_brand=0x7f03005e;
		public static final int item_search_filter_shop_car=0x7f03005f;
		public static final int item_search_goods_list=0x7f030060;
		public static final int item_search_radio_btn=0x7f030061;
		public static final int item_settings_time_info=0x7f030062;
		public static final int item_shop_car_activity_info=0x7f030063;
		public static final int item_shop_car_cancel_title=0x7f030064;
		public static final int item_shop_car_double_list=0x7f030065;
		public static final int item_shop_car_home_listview_info=0x7f030066;
		public static final int item_shop_car_order=0x7f030067;
		public static final int item_sign_in_left=0x7f030068;
		public static final int item_sign_in_right=0x7f030069;
		public static final int item_subject_details=0x7f03006a;
		public static final int item_subject_show=0x7f03006b;
		public static final int item_teday_win_record_prize=0x7f03006c;
		public static final int item_yao_win_record=0x7f03006d;
		public static final int keatao_webview=0x7f03006e;
		public static final int keatao_welcome=0x7f03006f;
		public static final int layout_add_car=0x7f030070;
		public static final int layout_add_shopping_cat=0x7f030071;
		public static final int layout_address=0x7f030072;
		public static final int layout_choiceness_gridview=0x7f030073;
		public static final int layout_choiceness_listview=0x7f030074;
		public static final int layout_choiceness_price_datails_overseas=0x7f030075;
		public static final int layout_choiceness_price_details_inland=0x7f030076;
		public static final int layout_floating_chop_car=0x7f030077;
		public static final int layout_goods_detail_promotions_item=0x7f030078;
		public static final int layout_goods_details_emil=0x7f030079;
		public static final int layout_goods_details_free_email=0x7f03007a;
		public static final int layout_goods_details_quality_goods=0x7f03007b;
		public static final int layout_goods_details_returned=0x7f03007c;
		public static final int layout_goods_details_warehouse=0x7f03007d;
		public static final int layout_groupon_home_ads=0x7f03007e;
		public static final int layout_guide_application_view=0x7f03007f;
		public static final int layout_home_day_two_list=0x7f030080;
		public static final int layout_mine_add_address_wheel=0x7f030081;
		public static final int layout_mine_home_has_login=0x7f030082;
		public static final int layout_mine_home_order_category=0x7f030083;
		public static final int layout_mine_home_un_login=0x7f030084;
		public static final int layout_no_data=0x7f030085;
		public static final int layout_no_network=0x7f030086;
		public static final int layout_order_apply_retrun=0x7f030087;
		public static final int layout_order_confirm_price_detail=0x7f030088;
		public static final int layout_order_detail_buttom_btn=0x7f030089;
		public static final int layout_order_list_buttom_btn=0x7f03008a;
		public static final int layout_order_price_detail=0x7f03008b;
		public static final int layout_payment_view=0x7f03008c;
		public static final int layout_search_title=0x7f03008d;
		public static final int layout_shap_car_submit=0x7f03008e;
		public static final int layout_share=0x7f03008f;
		public static final int layout_shop_car_home_recommend=0x7f030090;
		public static final int layout_shop_car_home_recommend_goods=0x7f030091;
		public static final int layout_shop_car_submit_ok=0x7f030092;
		public static final int layout_stock_attribute=0x7f030093;
		public static final int layout_subject_detail_header=0x7f030094;
		public static final int layout_yao_home=0x7f030095;
		public static final int loading_dialog_new=0x7f030096;
		public static final int main=0x7f030097;
		public static final int messenger_button_send_blue_large=0x7f030098;
		public static final int messenger_button_send_blue_round=0x7f030099;
		public static final int messenger_button_send_blue_small=0x7f03009a;
		public static final int messenger_button_send_white_large=0x7f03009b;
		public static final int messenger_button_send_white_round=0x7f03009c;
		public static final int messenger_button_send_white_small=0x7f03009d;
		public static final int order_apply_for_sales_return=0x7f03009e;
		public static final int order_apply_for_sales_return_goods=0x7f03009f;
		public static final int order_check_logistics=0x7f0300a0;
		public static final int order_details=0x7f0300a1;
		public static final int overlay=0x7f0300a2;
		public static final int page_view=0x7f0300a3;
		public static final int refresh_footer=0x7f0300a4;
		public static final int refresh_header=0x7f0300a5;
		public static final int screen_big_brand=0x7f0300a6;
		public static final int screen_choiceness_goods_subject=0x7f0300a7;
		public static final int screen_city_home=0x7f0300a8;
		public static final int screen_contaier=0x7f0300a9;
		public static final int screen_deseno_snap_home=0x7f0300aa;
		public static final int screen_goods_comment_detail=0x7f0300ab;
		public static final int screen_goods_details_container=0x7f0300ac;
		public static final int screen_goods_details_size=0x7f0300ad;
		public static final int screen_goods_details_title_layout=0x7f0300ae;
		public static final int screen_goupon_details=0x7f0300af;
		public static final int screen_groupon_home=0x7f0300b0;
		public static final int screen_groupon_order_details=0x7f0300b1;
		public static final int screen_groupon_pay_fruit=0x7f0300b2;
		public static final int screen_guide=0x7f0300b3;
		public static final int screen_mine_add_address=0x7f0300b4;
		public static final int screen_mine_coupon_list=0x7f0300b5;
		public static final int screen_mine_home_coupon_new=0x7f0300b6;
		public static final int screen_mine_manager_address=0x7f0300b7;
		public static final int screen_mine_my_groupon=0x7f0300b8;
		public static final int screen_mine_person_add_id=0x7f0300b9;
		public static final int screen_mine_person_id_list=0x7f0300ba;
		public static final int screen_mine_setting_about=0x7f0300bb;
		public static final int screen_mine_setting_comment=0x7f0300bc;
		public static final int screen_mine_setting_dispaly=0x7f0300bd;
		public static final int screen_mine_setting_news_type=0x7f0300be;
		public static final int screen_mine_setting_notice=0x7f0300bf;
		public static final int screen_mine_system_setting=0x7f0300c0;
		public static final int screen_mine_update_password=0x7f0300c1;
		public static final int screen_mine_user_bingding_other_tel=0x7f0300c2;
		public static final int screen_mine_user_edit_email=0x7f0300c3;
		public static final int screen_mine_user_edit_introduction=0x7f0300c4;
		public static final int screen_mine_user_edit_nickname=0x7f0300c5;
		public static final int screen_mine_user_edit_tel=0x7f0300c6;
		public static final int screen_mine_user_edit_user=0x7f0300c7;
		public static final int screen_mine_user_login=0x7f0300c8;
		public static final int screen_mine_user_passwrod=0x7f0300c9;
		public static final int screen_mine_user_setting_password=0x7f0300ca;
		public static final int screen_mine_user_validation_sms=0x7f0300cb;
		public static final int screen_my_favorite=0x7f0300cc;
		public static final int screen_news_record=0x7f0300cd;
		public static final int screen_order_add_logistics=0x7f0300ce;
		public static final int screen_order_application_for_drawback=0x7f0300cf;
		public static final int screen_order_comment=0x7f0300d0;
		public static final int screen_order_detail=0x7f0300d1;
		public static final int screen_order_home=0x7f0300d2;
		public static final int screen_order_negotiate_refund=0x7f0300d3;
		public static final int screen_pay_tariff=0x7f0300d4;
		public static final int screen_search_filter=0x7f0300d5;
		public static final int screen_search_goods_list=0x7f0300d6;
		public static final int screen_search_local_edit=0x7f0300d7;
		public static final int screen_search_local_edit_distory=0x7f0300d8;
		public static final int screen_search_local_edit_search_layout=0x7f0300d9;
		public static final int screen_seek_brand=0x7f0300da;
		public static final int screen_shop_car_confirm_order=0x7f0300db;
		public static final int screen_shop_car_home=0x7f0300dc;
		public static final int screen_shop_car_select_pay_way=0x7f0300dd;
		public static final int screen_shop_car_shipping_address=0x7f0300de;
		public static final int screen_sign_in=0x7f0300df;
		public static final int screen_splash=0x7f0300e0;
		public static final int screen_wish_list=0x7f0300e1;
		public static final int screen_yao=0x7f0300e2;
		public static final int shake_umeng_socialize_scrshot_snapshot=0x7f0300e3;
		public static final int shake_umeng_socialize_share_dlg=0x7f0300e4;
		public static final int shop_car_order_textview=0x7f0300e5;
		public static final int slide_view_merge=0x7f0300e6;
		public static final int srceen_groupon_affirm_message=0x7f0300e7;
		public static final int subjuct_datails=0x7f0300e8;
		public static final int textview=0x7f0300e9;
		public static final int textview_goods_detail_default_attribute=0x7f0300ea;
		public static final int umeng_bak_at_list=0x7f0300eb;
		public static final int umeng_bak_at_list_item=0x7f0300ec;
		public static final int umeng_bak_platform_item_simple=0x7f0300ed;
		public static final int umeng_bak_platform_selector_dialog=0x7f0300ee;
		public static final int umeng_socialize_actionbar=0x7f0300ef;
		public static final int umeng_socialize_at_item=0x7f0300f0;
		public static final int umeng_socialize_at_overlay=0x7f0300f1;
		public static final int umeng_socialize_at_view=0x7f0300f2;
		public static final int umeng_socialize_base_alert_dialog=0x7f0300f3;
		public static final int umeng_socialize_base_alert_dialog_button=0x7f0300f4;
		public static final int umeng_socialize_bind_select_dialog=0x7f0300f5;
		public static final int umeng_socialize_comment_content=0x7f0300f6;
		public static final int umeng_socialize_comment_detail=0x7f0300f7;
		public static final int umeng_socialize_comment_detail_nomap=0x7f0300f8;
		public static final int umeng_socialize_comment_item=0x7f0300f9;
		public static final int umeng_socialize_comment_more=0x7f0300fa;
		public static final int umeng_socialize_comment_view=0x7f0300fb;
		public static final int umeng_socialize_composer_header=0x7f0300fc;
		public static final int umeng_socialize_facebook_login_activity_layout=0x7f0300fd;
		public static final int umeng_socialize_failed_load_page=0x7f0300fe;
		public static final int umeng_socialize_full_alert_dialog=0x7f0300ff;
		public static final int umeng_socialize_full_alert_dialog_item=0x7f030100;
		public static final int umeng_socialize_full_curtain=0x7f030101;
		public static final int umeng_socialize_oauth_dialog=0x7f030102;
		public static final int umeng_socialize_post_comment=0x7f030103;
		public static final int umeng_socialize_post_comment_platform=0x7f030104;
		public static final int umeng_socialize_post_share=0x7f030105;
		public static final int umeng_socialize_pull_to_refresh_header=0x7f030106;
		public static final int umeng_socialize_shareboard_item=0x7f030107;
		public static final int umeng_socialize_simple_spinner_item=0x7f030108;
		public static final int umeng_socialize_titile_bar=0x7f030109;
		public static final int umeng_socialize_titile_bar_comment=0x7f03010a;
		public static final int umeng_socialize_ucenter=0x7f03010b;
		public static final int umeng_socialize_ucenter_platform_item=0x7f03010c;
		public static final int web_view=0x7f03010d;
		public static final int welcom_viewpager=0x7f03010e;
		public static final int yao_eggs_img=0x7f03010f;
		public static final int yao_eggs_result_img=0x7f030110;
		public static final int yao_has_no_chance_layout=0x7f030111;
		public static final int yao_history_textview=0x7f030112;
		public static final int yao_layout_teday_no_prize=0x7f030113;
		public static final int yao_layout_today_prize=0x7f030114;
		public static final int yao_not_winning_layout=0x7f030115;
		public static final int yao_rule_layout=0x7f030116;
		public static final int yao_teday_prize_record=0x7f030117;
		public static final int yao_win_prize_page_view=0x7f030118;
		public static final int yao_yao_result=0x7f030119;
        public static final int screen_goods_descrip=0x7f03011a;
    }
    public static final class string {
        public static final int all_count_nomey = 2131099874;
        public static final int app_name = 2131099856;
        public static final int baidutieba = 2131099848;
        public static final int baidutieba_client_inavailable = 2131099803;
        public static final int blipay_way = 2131100064;
        public static final int blipay_way_explain = 2131100066;
        public static final int blipay_way_web = 2131100065;
        public static final int bluetooth = 2131099838;
        public static final int cancel = 2131099763;
        public static final int cancel_button = 2131099861;
        public static final int cancel_install_alipay = 2131099770;
        public static final int cancel_install_msp = 2131099769;
        public static final int com_facebook_dialogloginactivity_ok_button = 2131099665;
        public static final int com_facebook_image_download_unknown_error = 2131099661;
        public static final int com_facebook_internet_permission_error_message = 2131099659;
        public static final int com_facebook_internet_permission_error_title = 2131099658;
        public static final int com_facebook_like_button_liked = 2131099649;
        public static final int com_facebook_like_button_not_liked = 2131099648;
        public static final int com_facebook_loading = 2131099657;
        public static final int com_facebook_loginview_cancel_action = 2131099656;
        public static final int com_facebook_loginview_log_in_button = 2131099651;
        public static final int com_facebook_loginview_log_in_button_long = 2131099652;
        public static final int com_facebook_loginview_log_out_action = 2131099655;
        public static final int com_facebook_loginview_log_out_button = 2131099650;
        public static final int com_facebook_loginview_logged_in_as = 2131099653;
        public static final int com_facebook_loginview_logged_in_using_facebook = 2131099654;
        public static final int com_facebook_requesterror_password_changed = 2131099666;
        public static final int com_facebook_requesterror_permissions = 2131099668;
        public static final int com_facebook_requesterror_reconnect = 2131099667;
        public static final int com_facebook_send_button_text = 2131099663;
        public static final int com_facebook_share_button_text = 2131099662;
        public static final int com_facebook_tooltip_default = 2131099660;
        public static final int complete = 2131099862;
        public static final int confirm = 2131099860;
        public static final int confirm_title = 2131099761;
        public static final int content_description_icon = 2131099764;
        public static final int dialog_share_cancel = 2131099876;
        public static final int dialog_share_title = 2131099875;
        public static final int dialog_user_edit_head_icon_action = 2131099880;
        public static final int dialog_user_edit_head_icon_album = 2131099882;
        public static final int dialog_user_edit_head_icon_cancel = 2131099883;
        public static final int dialog_user_edit_head_icon_photograph = 2131099881;
        public static final int dialog_user_edit_sex_icon_action = 2131099884;
        public static final int dialog_user_edit_sex_icon_cancel = 2131099887;
        public static final int dialog_user_edit_sex_icon_man = 2131099885;
        public static final int dialog_user_edit_sex_icon_women = 2131099886;
        public static final int douban = 2131099819;
        public static final int download = 2131099767;
        public static final int download_cancel_msg = 2131099879;
        public static final int download_fail = 2131099768;
        public static final int dropbox = 2131099829;
        public static final int email = 2131099814;
        public static final int ensure = 2131099762;
        public static final int evernote = 2131099821;
        public static final int facebook = 2131099810;
        public static final int facebookmessenger = 2131099847;
        public static final int finish = 2131099775;
        public static final int flickr = 2131099827;
        public static final int flickr_content = 2131099671;
        public static final int flickr_no_client = 2131099670;
        public static final int flickr_no_content = 2131099672;
        public static final int flickr_showword = 2131099669;
        public static final int foursquare = 2131099824;
        public static final int fragment_classify_title = 2131099903;
        public static final int fragment_mine_home_address_manager = 2131099898;
        public static final int fragment_mine_home_contact_service = 2131099901;
        public static final int fragment_mine_home_coupon = 2131099896;
        public static final int fragment_mine_home_integral = 2131099895;
        public static final int fragment_mine_home_my_fav = 2131099897;
        public static final int fragment_mine_home_my_groupon = 2131099894;
        public static final int fragment_mine_home_person_id = 2131099899;
        public static final int fragment_mine_home_system_setting = 2131099902;
        public static final int fragment_mine_home_update_password = 2131099900;
        public static final int google_plus_client_inavailable = 2131099794;
        public static final int googleplus = 2131099823;
        public static final int has_no_stocks = 2131099877;
        public static final int instagram = 2131099831;
        public static final int instagram_client_inavailable = 2131099797;
        public static final int install_alipay = 2131099773;
        public static final int install_msp = 2131099772;
        public static final int instapager_email_or_password_incorrect = 2131099846;
        public static final int instapager_login_html = 2131099774;
        public static final int instapaper = 2131099841;
        public static final int instapaper_email = 2131099842;
        public static final int instapaper_login = 2131099844;
        public static final int instapaper_logining = 2131099845;
        public static final int instapaper_pwd = 2131099843;
        public static final int item_order_logistics_address = 2131100072;
        public static final int item_order_logistics_name = 2131100070;
        public static final int item_order_logistics_postal = 2131100073;
        public static final int item_order_logistics_tel = 2131100071;
        public static final int item_rank_hot_hint = 2131100086;
        public static final int kaixin = 2131099813;
        public static final int kakao_content = 2131099675;
        public static final int kakao_no_client = 2131099674;
        public static final int kakao_no_content = 2131099676;
        public static final int kakao_showword = 2131099673;
        public static final int kakaostory = 2131099836;
        public static final int kakaostory_client_inavailable = 2131099801;
        public static final int kakaotalk = 2131099835;
        public static final int kakaotalk_client_inavailable = 2131099800;
        public static final int layout_mine_home_check_order = 2131099905;
        public static final int layout_mine_home_myorder = 2131099904;
        public static final int layout_mine_home_order_comment = 2131099909;
        public static final int layout_mine_home_order_obligation = 2131099906;
        public static final int layout_mine_home_order_receiving = 2131099908;
        public static final int layout_mine_home_order_refund = 2131099910;
        public static final int layout_mine_home_order_service_admin = 2131099911;
        public static final int layout_mine_home_order_shipments = 2131099907;
        public static final int layout_shop_car_order_status_layout_ok_hint = 2131100062;
        public static final int line = 2131099837;
        public static final int line_client_inavailable = 2131099799;
        public static final int line_content = 2131099682;
        public static final int line_no_client = 2131099681;
        public static final int line_no_content = 2131099683;
        public static final int line_showword = 2131099680;
        public static final int linkedin = 2131099822;
        public static final int linkedin_content = 2131099686;
        public static final int linkedin_no_client = 2131099685;
        public static final int linkedin_showword = 2131099684;
        public static final int list_friends = 2131099783;
        public static final int loading = 2131099857;
        public static final int messenger_send_button_text = 2131099664;
        public static final int mine_common_checkmsgcode_error_hint = 2131100015;
        public static final int mine_common_checkmsgcode_fail_hint = 2131100014;
        public static final int mine_common_checkmsgcode_hint = 2131100011;
        public static final int mine_common_checkmsgcode_overdue_hint = 2131100016;
        public static final int mine_common_have_phone_hint = 2131100020;
        public static final int mine_common_login_error_hint = 2131100013;
        public static final int mine_common_none_phone_hint = 2131100019;
        public static final int mine_common_phone_hint = 2131100010;
        public static final int mine_common_register_fail = 2131100021;
        public static final int mine_common_send_msgcode_fail_hint = 2131100018;
        public static final int mine_common_send_msgcode_success_hint = 2131100017;
        public static final int mine_common_settingpsd_hint = 2131100012;
        public static final int mingdao = 2131099834;
        public static final int mingdao_share_content = 2131099852;
        public static final int money_start = 2131099873;
        public static final int multi_share = 2131099779;
        public static final int neteasemicroblog = 2131099818;
        public static final int notice = 2131099858;
        public static final int ok_button = 2131099859;
        public static final int order_head_title = 2131099990;
        public static final int order_list_item_count = 2131100002;
        public static final int order_list_item_money = 2131100003;
        public static final int order_list_item_title_close = 2131099997;
        public static final int order_list_item_title_finish = 2131099998;
        public static final int order_list_item_title_get = 2131100000;
        public static final int order_list_item_title_pay = 2131099996;
        public static final int order_list_item_title_publish = 2131100001;
        public static final int order_list_item_title_send = 2131099999;
        public static final int order_title_all = 2131099991;
        public static final int order_title_get = 2131099994;
        public static final int order_title_pay = 2131099992;
        public static final int order_title_publish = 2131099995;
        public static final int order_title_send = 2131099993;
        public static final int pay_result_callback_msg = 2131099872;
        public static final int pinterest = 2131099826;
        public static final int pinterest_client_inavailable = 2131099796;
        public static final int pocket = 2131099840;
        public static final int pocket_content = 2131099689;
        public static final int pocket_no_client = 2131099688;
        public static final int pocket_showword = 2131099687;
        public static final int processing = 2131099766;
        public static final int public_item_comment_about_goods_details_content = 2131099892;
        public static final int public_item_comment_about_goods_details_create_time = 2131099893;
        public static final int public_item_comment_about_goods_details_icon = 2131099888;
        public static final int public_item_comment_about_goods_details_introduce = 2131099891;
        public static final int public_item_comment_about_goods_details_name = 2131099889;
        public static final int public_item_comment_about_goods_details_sex = 2131099890;
        public static final int pull_to_refresh = 2131099785;
        public static final int pull_to_refresh_footer_pull_label = 2131099870;
        public static final int pull_to_refresh_footer_refreshing_label = 2131099871;
        public static final int pull_to_refresh_footer_release_label = 2131099869;
        public static final int pull_to_refresh_pull_label = 2131099690;
        public static final int pull_to_refresh_refreshing_label = 2131099692;
        public static final int pull_to_refresh_release_label = 2131099691;
        public static final int pull_to_refresh_tap_label = 2131099693;
        public static final int qq = 2131099825;
        public static final int qq_client_inavailable = 2131099795;
        public static final int qzone = 2131099806;
        public static final int redo = 2131099771;
        public static final int refresh = 2131099765;
        public static final int refreshing = 2131099787;
        public static final int release_to_refresh = 2131099786;
        public static final int renren = 2131099812;
        public static final int screen_groupon_detail_purchase_num_text = 2131100068;
        public static final int screen_groupon_detail_start_num_text = 2131100067;
        public static final int screen_groupon_detail_stock_num_text = 2131100069;
        public static final int screen_home_seckill_amount_text = 2131100087;
        public static final int screen_mine_add_address_address = 2131099919;
        public static final int screen_mine_add_address_address_text = 2131099918;
        public static final int screen_mine_add_address_area = 2131099917;
        public static final int screen_mine_add_address_area_text = 2131099916;
        public static final int screen_mine_add_address_bingding_person_id_hint = 2131099922;
        public static final int screen_mine_add_address_bingding_person_id_text = 2131099921;
        public static final int screen_mine_add_address_identifycation = 2131099925;
        public static final int screen_mine_add_address_identifycation_descripotion = 2131099926;
        public static final int screen_mine_add_address_identifycation_text = 2131099924;
        public static final int screen_mine_add_address_link = 2131099912;
        public static final int screen_mine_add_address_linkname = 2131099913;
        public static final int screen_mine_add_address_middle = 2131099928;
        public static final int screen_mine_add_address_postalCode = 2131099923;
        public static final int screen_mine_add_address_postalCode_text = 2131099920;
        public static final int screen_mine_add_address_save = 2131099929;
        public static final int screen_mine_add_address_setting_default = 2131099927;
        public static final int screen_mine_add_address_tel = 2131099914;
        public static final int screen_mine_add_address_tel_number = 2131099915;
        public static final int screen_mine_person_id_hint = 2131100084;
        public static final int screen_mine_person_id_name_explain = 2131100082;
        public static final int screen_mine_person_id_name_hint = 2131100081;
        public static final int screen_mine_person_id_name_title = 2131100080;
        public static final int screen_mine_person_id_picture_hint = 2131100085;
        public static final int screen_mine_person_id_picture_title = 2131100083;
        public static final int screen_mine_setting_comment_contacts = 2131099979;
        public static final int screen_mine_setting_comment_middle = 2131099977;
        public static final int screen_mine_setting_comment_reason_hint = 2131099978;
        public static final int screen_mine_setting_comment_weixin = 2131099980;
        public static final int screen_mine_setting_new_type_action = 2131099968;
        public static final int screen_mine_setting_new_type_discount = 2131099967;
        public static final int screen_mine_setting_new_type_middle = 2131099965;
        public static final int screen_mine_setting_new_type_order = 2131099966;
        public static final int screen_mine_setting_notice_accept_inform_time_frame = 2131099956;
        public static final int screen_mine_setting_notice_accept_inform_time_frame_hint = 2131099963;
        public static final int screen_mine_setting_notice_accept_inform_type = 2131099954;
        public static final int screen_mine_setting_notice_accept_inform_type_hint = 2131099962;
        public static final int screen_mine_setting_notice_accept_inform_voice_hint = 2131099964;
        public static final int screen_mine_setting_notice_accept_new_inform = 2131099952;
        public static final int screen_mine_setting_notice_accept_new_inform_hint = 2131099961;
        public static final int screen_mine_setting_notice_close = 2131099955;
        public static final int screen_mine_setting_notice_flashlight = 2131099960;
        public static final int screen_mine_setting_notice_inform_start = 2131099953;
        public static final int screen_mine_setting_notice_middle = 2131099951;
        public static final int screen_mine_setting_notice_time = 2131099957;
        public static final int screen_mine_setting_notice_vibration = 2131099959;
        public static final int screen_mine_setting_notice_voice = 2131099958;
        public static final int screen_mine_update_password_top_again_new_psd_hint = 2131099933;
        public static final int screen_mine_update_password_top_new_psd_hinr = 2131099932;
        public static final int screen_mine_update_password_top_old_pwd_hint = 2131099931;
        public static final int screen_mine_update_password_top_sure = 2131099934;
        public static final int screen_mine_update_password_top_text_hint = 2131099930;
        public static final int screen_mine_user_bingding_other_tel_click_getcheckmsg = 2131100051;
        public static final int screen_mine_user_bingding_other_tel_enter_checkmsg_hint = 2131100050;
        public static final int screen_mine_user_bingding_other_tel_enter_tel_hint = 2131100049;
        public static final int screen_mine_user_bingding_other_tel_reclick_getcheckmsg = 2131100052;
        public static final int screen_mine_user_bingding_other_tel_sure = 2131100053;
        public static final int screen_mine_user_bingding_other_tel_text_tel_hint = 2131100047;
        public static final int screen_mine_user_bingding_other_tel_text_update_title = 2131100048;
        public static final int screen_mine_user_edit_introduction_hint = 2131100043;
        public static final int screen_mine_user_edit_introduction_num_hint = 2131100044;
        public static final int screen_mine_user_edit_nickName_hint = 2131100041;
        public static final int screen_mine_user_edit_nickName_num_hint = 2131100042;
        public static final int screen_mine_user_edit_tel_hint = 2131100045;
        public static final int screen_mine_user_edit_tel_other = 2131100046;
        public static final int screen_mine_user_edit_user_bingding = 2131100038;
        public static final int screen_mine_user_edit_user_bingding_status_have = 2131100040;
        public static final int screen_mine_user_edit_user_bingding_status_none = 2131100039;
        public static final int screen_mine_user_edit_user_city = 2131100036;
        public static final int screen_mine_user_edit_user_email = 2131100035;
        public static final int screen_mine_user_edit_user_head = 2131100030;
        public static final int screen_mine_user_edit_user_introduction = 2131100034;
        public static final int screen_mine_user_edit_user_introduction_value = 2131100037;
        public static final int screen_mine_user_edit_user_nickName = 2131100031;
        public static final int screen_mine_user_edit_user_nickName_value = 2131100032;
        public static final int screen_mine_user_edit_user_sex = 2131100033;
        public static final int screen_mine_user_findpassword_content_title = 2131100027;
        public static final int screen_mine_user_findpassword_edittext_password_hint = 2131100028;
        public static final int screen_mine_user_findpassword_edittext_validation_hint = 2131100029;
        public static final int screen_mine_user_findpassword_enter_hint = 2131100026;
        public static final int screen_mine_user_login_edittext_enter_hint = 2131099986;
        public static final int screen_mine_user_login_enter_hint = 2131099985;
        public static final int screen_mine_user_login_next = 2131099987;
        public static final int screen_mine_user_login_third_fastlogin_hint = 2131099988;
        public static final int screen_mine_user_password_comment_text = 2131100025;
        public static final int screen_mine_user_password_edit_hint = 2131100023;
        public static final int screen_mine_user_password_find_password_text = 2131100024;
        public static final int screen_mine_user_password_welcome = 2131100022;
        public static final int screen_mine_user_validation_sms_checkmsg_again_time_flag_hint = 2131100009;
        public static final int screen_mine_user_validation_sms_edittext_enter_checkmsg_hint = 2131100007;
        public static final int screen_mine_user_validation_sms_find_password_text = 2131100006;
        public static final int screen_mine_user_validation_sms_first_login = 2131100004;
        public static final int screen_mine_user_validation_sms_no_passwrod_text = 2131100005;
        public static final int screen_mine_user_validation_sms_time_flag_hint = 2131100008;
        public static final int screen_my_favorite_middle = 2131099936;
        public static final int screen_my_favorite_right = 2131099935;
        public static final int screen_search_add_shopcar_goodsCount = 2131099989;
        public static final int screen_search_local_edit_hint = 2131100054;
        public static final int screen_setting_about_fqa = 2131099976;
        public static final int screen_setting_about_middle = 2131099974;
        public static final int screen_setting_about_opinion = 2131099972;
        public static final int screen_setting_about_right = 2131099975;
        public static final int screen_setting_about_user_agreement = 2131099973;
        public static final int screen_setting_about_version = 2131099970;
        public static final int screen_setting_about_version_num = 2131099971;
        public static final int screen_setting_about_welcome = 2131099969;
        public static final int screen_shop_car_confirm_coupon_amount = 2131100063;
        public static final int screen_shop_car_home_goods_count_goods_num_string_text = 2131099981;
        public static final int screen_shop_car_home_goods_count_num_string_text = 2131099983;
        public static final int screen_shop_car_home_goods_count_price_string_text = 2131099982;
        public static final int screen_shop_car_home_goods_count_weight_string_text = 2131099984;
        public static final int screen_shop_car_home_sub_freight_hint_in = 2131100060;
        public static final int screen_shop_car_home_sub_freight_hint_out = 2131100061;
        public static final int screen_shop_car_home_submint_title_domestic_fee = 2131100058;
        public static final int screen_shop_car_home_submint_title_foreign_fee = 2131100057;
        public static final int screen_shop_car_home_submint_title_price = 2131100055;
        public static final int screen_shop_car_home_submint_title_service = 2131100056;
        public static final int screen_shop_car_home_submint_title_stock_num = 2131100059;
        public static final int select_a_friend = 2131099789;
        public static final int select_one_plat_at_least = 2131099782;
        public static final int shake2share = 2131099788;
        public static final int share = 2131099778;
        public static final int share_canceled = 2131099781;
        public static final int share_completed = 2131099780;
        public static final int share_failed = 2131099784;
        public static final int share_to = 2131099777;
        public static final int share_to_baidutieba = 2131099849;
        public static final int share_to_mingdao = 2131099853;
        public static final int share_to_qq = 2131099851;
        public static final int share_to_qzone = 2131099850;
        public static final int share_to_qzone_default = 2131099854;
        public static final int sharing = 2131099776;
        public static final int shortmessage = 2131099815;
        public static final int sinaweibo = 2131099804;
        public static final int sohumicroblog = 2131099816;
        public static final int sohusuishenkan = 2131099817;
        public static final int system_quit_account = 2131099946;
        public static final int system_setting_about = 2131099944;
        public static final int system_setting_clear_cache = 2131099945;
        public static final int system_setting_inform = 2131099938;
        public static final int system_setting_love = 2131099940;
        public static final int system_setting_opinion = 2131099941;
        public static final int system_setting_recommend = 2131099939;
        public static final int system_setting_show = 2131099937;
        public static final int system_setting_version = 2131099942;
        public static final int system_setting_version_num = 2131099943;
        public static final int system_settings_clear_cache = 2131099948;
        public static final int system_settings_clear_cachedata = 2131099950;
        public static final int system_settings_clear_complete = 2131099949;
        public static final int system_setttings_clearing = 2131099947;
        public static final int tencentweibo = 2131099805;
        public static final int tumblr = 2131099828;
        public static final int tumblr_content = 2131099751;
        public static final int tumblr_no_client = 2131099750;
        public static final int tumblr_no_content = 2131099752;
        public static final int tumblr_showword = 2131099749;
        public static final int twitter = 2131099811;
        public static final int umeng_example_home_btn_plus = 2131099742;
        public static final int umeng_socialize_back = 2131099697;
        public static final int umeng_socialize_cancel_btn_str = 2131099745;
        public static final int umeng_socialize_comment = 2131099695;
        public static final int umeng_socialize_comment_detail = 2131099696;
        public static final int umeng_socialize_content_hint = 2131099744;
        public static final int umeng_socialize_friends = 2131099699;
        public static final int umeng_socialize_img_des = 2131099747;
        public static final int umeng_socialize_laiwang_default_content = 2131099679;
        public static final int umeng_socialize_login = 2131099710;
        public static final int umeng_socialize_login_qq = 2131099709;
        public static final int umeng_socialize_msg_hor = 2131099705;
        public static final int umeng_socialize_msg_min = 2131099704;
        public static final int umeng_socialize_msg_sec = 2131099703;
        public static final int umeng_socialize_near_At = 2131099698;
        public static final int umeng_socialize_network_break_alert = 2131099694;
        public static final int umeng_socialize_send = 2131099700;
        public static final int umeng_socialize_send_btn_str = 2131099746;
        public static final int umeng_socialize_share = 2131099748;
        public static final int umeng_socialize_share_content = 2131099708;
        public static final int umeng_socialize_text_add_custom_platform = 2131099741;
        public static final int umeng_socialize_text_authorize = 2131099712;
        public static final int umeng_socialize_text_choose_account = 2131099711;
        public static final int umeng_socialize_text_comment_hint = 2131099716;
        public static final int umeng_socialize_text_douban_key = 2131099738;
        public static final int umeng_socialize_text_friend_list = 2131099717;
        public static final int umeng_socialize_text_laiwang_dynamic_key = 2131099678;
        public static final int umeng_socialize_text_laiwang_key = 2131099677;
        public static final int umeng_socialize_text_loading_message = 2131099732;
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
    public static final class raw {
        public static final int egg = 2131034112;
        public static final int keatao = 2131034113;
        public static final int shake_sound = 2131034114;

        public static final int yao_no_change = 2131034115;
        public static final int yao_not = 2131034116;
        public static final int yao_win = 2131034117;
        public static final int yao_yao = 2131034118;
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
    public static final class anim {
        public static final int cart_anim=0x7f040000;
        public static final int fade_out=0x7f040001;
        public static final int no_network_img=0x7f040002;
        public static final int yao_gray_fade_in=0x7f040003;
        public static final int yao_gray_fade_out=0x7f040004;
        public static final int yao_hand_yao_img=0x7f040005;
        public static final int yao_prass_front_img=0x7f040006;
        public static final int yao_prass_side_img=0x7f040007;
    }
    public static final class array {
        public static final int Guid_content_bg=0x7f080000;
    }
    public static final class color {
        public static final int black=0x7f070000;
        public static final int goods_type_bargain_line_color=0x7f070001;
        public static final int goods_type_seckill_line_color=0x7f070002;
        public static final int goods_type_time_line_color=0x7f070003;
        public static final int gray=0x7f070004;
        public static final int gray_deep=0x7f070005;
        public static final int grey=0x7f070006;
        public static final int light_gray=0x7f070007;
        public static final int orange=0x7f070008;
        public static final int red=0x7f070009;
        public static final int red_text=0x7f07000a;
        public static final int title_color=0x7f07000b;
        public static final int transparent=0x7f07000c;
        public static final int welcom_bg1=0x7f07000d;
        public static final int welcom_bg2=0x7f07000e;
        public static final int welcom_bg3=0x7f07000f;
        public static final int welcom_bg4=0x7f070010;
        public static final int white=0x7f070011;
        public static final int yao_can_yao_num=0x7f070012;
        public static final int yellow=0x7f070013;
    }
}
