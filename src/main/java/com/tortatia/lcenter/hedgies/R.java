package com.tortatia.lcenter.hedgies;

public final class R {
  private R() {
  }

  public static final class anim {
    public static final int aw_anim_refresh = 0x7f010000;

    public static final int aw_dialog_in_anim_bottom = 0x7f010001;

    public static final int aw_dialog_in_anim_horizontal = 0x7f010002;

    public static final int aw_dialog_in_anim_top = 0x7f010003;

    public static final int aw_dialog_login_in_anim_horizontal = 0x7f010004;

    public static final int aw_dialog_out_anim_bottom = 0x7f010005;

    public static final int aw_dialog_out_anim_horizontal = 0x7f010006;

    public static final int aw_dialog_out_anim_top = 0x7f010007;

    public static final int aw_in_activity = 0x7f010008;

    public static final int aw_out_activity = 0x7f010009;

    public static final int aw_slide_in_bottom = 0x7f01000a;

    public static final int aw_slide_out_top = 0x7f01000b;

    private anim() {
    }
  }

  public static final class attr {
    public static final int aw_maxHeight = 0x7f020000;

    private attr() {
    }
  }

  public static final class color {
    public static final int aw_color_323232 = 0x7f030000;

    public static final int aw_color_5d5d5d = 0x7f030001;

    public static final int aw_color_80E76A59 = 0x7f030002;

    public static final int aw_color_E76A59 = 0x7f030003;

    public static final int aw_color_d8ddee = 0x7f030004;

    public static final int aw_color_f0f0f0 = 0x7f030005;

    public static final int aw_color_fdf6f3 = 0x7f030006;

    public static final int aw_color_ffd7bd = 0x7f030007;

    public static final int aw_color_permission_hint = 0x7f030008;

    public static final int aw_color_policy = 0x7f030009;

    public static final int aw_color_transparent = 0x7f03000a;

    public static final int aw_color_white = 0x7f03000b;

    public static final int aw_color_whiteE6 = 0x7f03000c;

    public static final int aw_coupon_text_color = 0x7f03000d;

    public static final int aw_red_color_15 = 0x7f03000e;

    public static final int aw_text_000000 = 0x7f03000f;

    public static final int aw_text_default_color = 0x7f030010;

    public static final int aw_text_f0534a = 0x7f030011;

    public static final int aw_text_hint_color = 0x7f030012;

    public static final int aw_theme_color = 0x7f030013;

    public static final int black = 0x7f030014;

    public static final int switch_blue = 0x7f030015;

    private color() {
    }
  }

  public static final class drawable {
    public static final int aw_adapter_cash_item_bg = 0x7f040000;

    public static final int aw_adapter_cash_num_bg = 0x7f040001;

    public static final int aw_adapter_cash_num_gray_bg = 0x7f040002;

    public static final int aw_banner_colse = 0x7f040003;

    public static final int aw_bg_go_pay_button = 0x7f040004;

    public static final int aw_bg_pay_checkbox_button = 0x7f040005;

    public static final int aw_bg_pay_item_button = 0x7f040006;

    public static final int aw_bg_shape_4dffffff_r30 = 0x7f040007;

    public static final int aw_bg_shape_8c000000_r40 = 0x7f040008;

    public static final int aw_bg_shape_8c000000_r5 = 0x7f040009;

    public static final int aw_bg_shape_8c8c8c_r5 = 0x7f04000a;

    public static final int aw_bg_shape_docking_r20 = 0x7f04000b;

    public static final int aw_bg_shape_e6ffffff_r10 = 0x7f04000c;

    public static final int aw_bg_shape_e6ffffff_r40 = 0x7f04000d;

    public static final int aw_bg_shape_ededed_r10 = 0x7f04000e;

    public static final int aw_bg_shape_ededed_r20 = 0x7f04000f;

    public static final int aw_bg_shape_eef2f6_r20 = 0x7f040010;

    public static final int aw_bg_shape_f8f9fc_r20 = 0x7f040011;

    public static final int aw_bg_shape_ffd7bd_r5 = 0x7f040012;

    public static final int aw_bg_shape_ffffff_r10 = 0x7f040013;

    public static final int aw_bg_shape_ffffff_r20 = 0x7f040014;

    public static final int aw_bg_shape_ffffff_r20_bottom = 0x7f040015;

    public static final int aw_bg_shape_ffffff_r20_right = 0x7f040016;

    public static final int aw_bg_shape_ffffff_r20_stroke_1 = 0x7f040017;

    public static final int aw_bg_shape_ffffff_r20_top = 0x7f040018;

    public static final int aw_bg_shape_ffffff_r3 = 0x7f040019;

    public static final int aw_bg_shape_ffffff_r30_store = 0x7f04001a;

    public static final int aw_bg_shape_ffffff_r30_stroke_1 = 0x7f04001b;

    public static final int aw_bg_shape_ffffff_r5 = 0x7f04001c;

    public static final int aw_bg_shape_ffffff_r8 = 0x7f04001d;

    public static final int aw_bg_shape_pay_theme = 0x7f04001e;

    public static final int aw_bg_shape_pay_theme_f0f0f0 = 0x7f04001f;

    public static final int aw_bg_shape_stroke_d7d7d7_r5 = 0x7f040020;

    public static final int aw_bg_shape_theme_e6e6e6 = 0x7f040021;

    public static final int aw_bg_shape_theme_fff5dd = 0x7f040022;

    public static final int aw_bg_shape_theme_r20 = 0x7f040023;

    public static final int aw_bg_shape_theme_r20_d4d4d4 = 0x7f040024;

    public static final int aw_bg_shape_theme_r21 = 0x7f040025;

    public static final int aw_bg_shape_theme_r30 = 0x7f040026;

    public static final int aw_bg_shape_theme_r30_73b2ff = 0x7f040027;

    public static final int aw_bg_shape_theme_r30_7ae2f5 = 0x7f040028;

    public static final int aw_bg_shape_theme_r30_no_solid = 0x7f040029;

    public static final int aw_bg_shape_theme_r5 = 0x7f04002a;

    public static final int aw_bg_shape_theme_r8 = 0x7f04002b;

    public static final int aw_device = 0x7f04002c;

    public static final int aw_dotted_line = 0x7f04002d;

    public static final int aw_et_bg = 0x7f04002e;

    public static final int aw_float_icon_gift_pack = 0x7f04002f;

    public static final int aw_half_float_left_gift_pack = 0x7f040030;

    public static final int aw_half_float_right_gift_pack = 0x7f040031;

    public static final int aw_icon_account_phone = 0x7f040032;

    public static final int aw_icon_account_phone_selected = 0x7f040033;

    public static final int aw_icon_account_user = 0x7f040034;

    public static final int aw_icon_account_user_selected = 0x7f040035;

    public static final int aw_icon_account_visitor = 0x7f040036;

    public static final int aw_icon_account_visitor_selected = 0x7f040037;

    public static final int aw_icon_account_weixin = 0x7f040038;

    public static final int aw_icon_account_weixin_selected = 0x7f040039;

    public static final int aw_icon_alipay = 0x7f04003a;

    public static final int aw_icon_back = 0x7f04003b;

    public static final int aw_icon_background_top = 0x7f04003c;

    public static final int aw_icon_check = 0x7f04003d;

    public static final int aw_icon_close = 0x7f04003e;

    public static final int aw_icon_copy = 0x7f04003f;

    public static final int aw_icon_error = 0x7f040040;

    public static final int aw_icon_float_fewer = 0x7f040041;

    public static final int aw_icon_float_fewer_bottom = 0x7f040042;

    public static final int aw_icon_float_fewer_top = 0x7f040043;

    public static final int aw_icon_head_default = 0x7f040044;

    public static final int aw_icon_login_account = 0x7f040045;

    public static final int aw_icon_login_account_vertical = 0x7f040046;

    public static final int aw_icon_login_list_delete = 0x7f040047;

    public static final int aw_icon_login_phone = 0x7f040048;

    public static final int aw_icon_login_phone_vertical = 0x7f040049;

    public static final int aw_icon_login_visitor = 0x7f04004a;

    public static final int aw_icon_login_visitor_vertical = 0x7f04004b;

    public static final int aw_icon_login_weixin = 0x7f04004c;

    public static final int aw_icon_login_weixin_vertical = 0x7f04004d;

    public static final int aw_icon_maximize = 0x7f04004e;

    public static final int aw_icon_minigame = 0x7f04004f;

    public static final int aw_icon_minigame_refresh = 0x7f040050;

    public static final int aw_icon_minimize = 0x7f040051;

    public static final int aw_icon_next = 0x7f040052;

    public static final int aw_icon_notice = 0x7f040053;

    public static final int aw_icon_pass = 0x7f040054;

    public static final int aw_icon_pay_alipay = 0x7f040055;

    public static final int aw_icon_pay_awcoin = 0x7f040056;

    public static final int aw_icon_pay_weixin = 0x7f040057;

    public static final int aw_icon_permission_hint = 0x7f040058;

    public static final int aw_icon_platform_currency = 0x7f040059;

    public static final int aw_icon_pw_hint = 0x7f04005a;

    public static final int aw_icon_pw_show = 0x7f04005b;

    public static final int aw_icon_refresh = 0x7f04005c;

    public static final int aw_icon_roll_msg_close = 0x7f04005d;

    public static final int aw_icon_select_is = 0x7f04005e;

    public static final int aw_icon_select_not = 0x7f04005f;

    public static final int aw_icon_uncheck = 0x7f040060;

    public static final int aw_icon_wechat_pay = 0x7f040061;

    public static final int aw_kefu_icon = 0x7f040062;

    public static final int aw_kefu_phone = 0x7f040063;

    public static final int aw_kefu_qq = 0x7f040064;

    public static final int aw_kefu_weixin = 0x7f040065;

    public static final int aw_logo_afy = 0x7f040066;

    public static final int aw_logo_aw = 0x7f040067;

    public static final int aw_logo_banner = 0x7f040068;

    public static final int aw_logo_ultron = 0x7f040069;

    public static final int aw_new_login_account = 0x7f04006a;

    public static final int aw_new_login_account_large = 0x7f04006b;

    public static final int aw_new_login_fast = 0x7f04006c;

    public static final int aw_new_login_fast_large = 0x7f04006d;

    public static final int aw_new_login_other = 0x7f04006e;

    public static final int aw_new_login_phone_large = 0x7f04006f;

    public static final int aw_new_login_wechat = 0x7f040070;

    public static final int aw_new_login_wechat_large = 0x7f040071;

    public static final int aw_pay_dialog_item_button = 0x7f040072;

    public static final int aw_pay_dialog_item_button2 = 0x7f040073;

    public static final int aw_pay_icon_close = 0x7f040074;

    public static final int aw_pay_radion_button_check = 0x7f040075;

    public static final int aw_pay_radion_button_uncheck = 0x7f040076;

    public static final int aw_pc_login_tip = 0x7f040077;

    public static final int aw_progress_download = 0x7f040078;

    public static final int aw_scaling_icon = 0x7f040079;

    public static final int aw_select_icon = 0x7f04007a;

    public static final int aw_storage = 0x7f04007b;

    public static final int aw_text_color_button = 0x7f04007c;

    public static final int aw_verify_bg = 0x7f04007d;

    public static final int aw_verify_bg_fac194_r20 = 0x7f04007e;

    public static final int aw_verify_bg_theme_r20 = 0x7f04007f;

    public static final int aw_web_ic_back = 0x7f040080;

    public static final int aw_web_ic_clear = 0x7f040081;

    public static final int aw_web_ic_refresh = 0x7f040082;

    public static final int aw_web_progress_bar_states = 0x7f040083;

    public static final int aw_web_titlebar_close_bg = 0x7f040084;

    public static final int aw_web_titlebar_return_bg = 0x7f040085;

    public static final int aw_webview_net_error = 0x7f040086;

    public static final int login_btn_bg = 0x7f040089;

    private drawable() {
    }
  }

  public static final class id {
    public static final int account = 0x7f050000;

    public static final int account_information = 0x7f050001;

    public static final int aw_coin_balance = 0x7f050002;

    public static final int aw_coin_tip = 0x7f050003;

    public static final int aw_common_empty_progressbar_fl = 0x7f050004;

    public static final int aw_common_empty_progressbar_iv = 0x7f050005;

    public static final int aw_tv_loading = 0x7f050006;

    public static final int awcoin_name = 0x7f050007;

    public static final int bt_gopay = 0x7f050008;

    public static final int bt_login_type = 0x7f050009;

    public static final int bt_money = 0x7f05000a;

    public static final int bt_pd_login = 0x7f05000b;

    public static final int bt_verify_login = 0x7f05000c;

    public static final int btn_0 = 0x7f05000d;

    public static final int btn_1 = 0x7f05000e;

    public static final int btn_2 = 0x7f05000f;

    public static final int btn_3 = 0x7f050010;

    public static final int btn_4 = 0x7f050011;

    public static final int btn_5 = 0x7f050012;

    public static final int btn_6 = 0x7f050013;

    public static final int btn_7 = 0x7f050014;

    public static final int can_not_use_cash = 0x7f050015;

    public static final int cash_coupon_line = 0x7f050016;

    public static final int cash_coupon_name = 0x7f050017;

    public static final int cash_coupon_num = 0x7f050018;

    public static final int cash_coupon_num_ll = 0x7f050019;

    public static final int cash_coupon_time = 0x7f05001a;

    public static final int cash_coupon_type = 0x7f05001b;

    public static final int close_view = 0x7f05001c;

    public static final int contact_service = 0x7f05001d;

    public static final int device_img = 0x7f05001e;

    public static final int device_title = 0x7f05001f;

    public static final int et_account = 0x7f050020;

    public static final int et_account_alias = 0x7f050021;

    public static final int et_again_pw = 0x7f050022;

    public static final int et_code = 0x7f050023;

    public static final int et_idcard = 0x7f050024;

    public static final int et_money = 0x7f050025;

    public static final int et_name = 0x7f050026;

    public static final int et_new_pw = 0x7f050027;

    public static final int et_old_pw = 0x7f050028;

    public static final int et_phone = 0x7f050029;

    public static final int et_pw = 0x7f05002a;

    public static final int et_verify = 0x7f05002b;

    public static final int float_layout = 0x7f05002c;

    public static final int gift_tip = 0x7f05002d;

    public static final int gift_title = 0x7f05002e;

    public static final int iv_again_show = 0x7f05002f;

    public static final int iv_back = 0x7f050030;

    public static final int iv_banner = 0x7f050031;

    public static final int iv_close = 0x7f050032;

    public static final int iv_copy = 0x7f050033;

    public static final int iv_delete = 0x7f050034;

    public static final int iv_full_screen = 0x7f050035;

    public static final int iv_gift_code = 0x7f050036;

    public static final int iv_head = 0x7f050037;

    public static final int iv_hint_msg = 0x7f050038;

    public static final int iv_icon = 0x7f050039;

    public static final int iv_idcard_hint = 0x7f05003a;

    public static final int iv_login_type = 0x7f05003b;

    public static final int iv_logo = 0x7f05003c;

    public static final int iv_mini_game = 0x7f05003d;

    public static final int iv_name_hint = 0x7f05003e;

    public static final int iv_new_show = 0x7f05003f;

    public static final int iv_next = 0x7f050040;

    public static final int iv_old_show = 0x7f050041;

    public static final int iv_qr = 0x7f050042;

    public static final int iv_rank = 0x7f050043;

    public static final int iv_refresh = 0x7f050044;

    public static final int iv_select = 0x7f050045;

    public static final int iv_show = 0x7f050046;

    public static final int iv_splash = 0x7f050047;

    public static final int iv_tag = 0x7f050048;

    public static final int layout_button = 0x7f050049;

    public static final int layout_not_show = 0x7f05004a;

    public static final int layout_percent = 0x7f05004b;

    public static final int layout_service = 0x7f05004c;

    public static final int left_textview = 0x7f05004d;

    public static final int ll_hint = 0x7f05004e;

    public static final int ll_my_phone = 0x7f05004f;

    public static final int ll_one = 0x7f050050;

    public static final int ll_pay_type = 0x7f050051;

    public static final int ll_pc_pay = 0x7f050052;

    public static final int ll_permission = 0x7f050053;

    public static final int ll_recharge = 0x7f050054;

    public static final int ll_tag = 0x7f050055;

    public static final int ll_tag2 = 0x7f050056;

    public static final int ll_three = 0x7f050057;

    public static final int ll_two = 0x7f050058;

    public static final int ll_webview_below = 0x7f050059;

    public static final int load_fail = 0x7f05005a;

    public static final int loading = 0x7f05005b;

    public static final int loadingdialog_msg = 0x7f05005c;

    public static final int login_time = 0x7f05005d;

    public static final int nestedScrollView = 0x7f05005e;

    public static final int nested_scroll_view = 0x7f05005f;

    public static final int no_use_crash = 0x7f050060;

    public static final int pay_tip = 0x7f050061;

    public static final int pay_title = 0x7f050062;

    public static final int pb = 0x7f050063;

    public static final int pb_download = 0x7f050064;

    public static final int permission_phone = 0x7f050065;

    public static final int permission_stroe = 0x7f050066;

    public static final int phone = 0x7f050067;

    public static final int qq = 0x7f050068;

    public static final int rb_alipay = 0x7f050069;

    public static final int rb_awcoin = 0x7f05006a;

    public static final int rb_check = 0x7f05006b;

    public static final int rb_wx = 0x7f05006c;

    public static final int recharge_level = 0x7f05006d;

    public static final int recyclerView = 0x7f05006e;

    public static final int recyclerView_large = 0x7f05006f;

    public static final int refresh_view = 0x7f050070;

    public static final int return_view = 0x7f050071;

    public static final int rl_alipay = 0x7f050072;

    public static final int rl_awcoin = 0x7f050073;

    public static final int rl_cash_coupon = 0x7f050074;

    public static final int rl_cash_num = 0x7f050075;

    public static final int rl_coupon = 0x7f050076;

    public static final int rl_crash_num = 0x7f050077;

    public static final int rl_find_password_step1 = 0x7f050078;

    public static final int rl_find_password_step2 = 0x7f050079;

    public static final int rl_input = 0x7f05007a;

    public static final int rl_input_code = 0x7f05007b;

    public static final int rl_input_num = 0x7f05007c;

    public static final int rl_item = 0x7f05007d;

    public static final int rl_new_pw_1 = 0x7f05007e;

    public static final int rl_new_pw_2 = 0x7f05007f;

    public static final int rl_no_use_crash = 0x7f050080;

    public static final int rl_pw_layout = 0x7f050081;

    public static final int rl_show_account_step1 = 0x7f050082;

    public static final int rl_status_bar = 0x7f050083;

    public static final int rl_tag = 0x7f050084;

    public static final int rl_title = 0x7f050085;

    public static final int rl_verify_layout = 0x7f050086;

    public static final int rl_webview_container = 0x7f050087;

    public static final int rl_wx = 0x7f050088;

    public static final int root = 0x7f050089;

    public static final int storage_img = 0x7f05008a;

    public static final int storage_title = 0x7f05008b;

    public static final int sv_pay = 0x7f05008c;

    public static final int switch_iv_logo = 0x7f05008d;

    public static final int textView2 = 0x7f05008e;

    public static final int textureView = 0x7f05008f;

    public static final int title = 0x7f050090;

    public static final int title_text = 0x7f050091;

    public static final int tv_account = 0x7f050092;

    public static final int tv_account_title = 0x7f050093;

    public static final int tv_affirm = 0x7f050094;

    public static final int tv_affirm2 = 0x7f050095;

    public static final int tv_agree = 0x7f050096;

    public static final int tv_alter = 0x7f050097;

    public static final int tv_and = 0x7f050098;

    public static final int tv_auth = 0x7f050099;

    public static final int tv_auth_bonus = 0x7f05009a;

    public static final int tv_authority_phone = 0x7f05009b;

    public static final int tv_authority_save = 0x7f05009c;

    public static final int tv_back = 0x7f05009d;

    public static final int tv_bind = 0x7f05009e;

    public static final int tv_bind_phone = 0x7f05009f;

    public static final int tv_button = 0x7f0500a0;

    public static final int tv_cancel = 0x7f0500a1;

    public static final int tv_cancel_login = 0x7f0500a2;

    public static final int tv_cash_num = 0x7f0500a3;

    public static final int tv_certification = 0x7f0500a4;

    public static final int tv_channel_id = 0x7f0500a5;

    public static final int tv_child_privacy = 0x7f0500a6;

    public static final int tv_confirm = 0x7f0500a7;

    public static final int tv_content = 0x7f0500a8;

    public static final int tv_copy = 0x7f0500a9;

    public static final int tv_delete = 0x7f0500aa;

    public static final int tv_error1 = 0x7f0500ab;

    public static final int tv_error2 = 0x7f0500ac;

    public static final int tv_exchange = 0x7f0500ad;

    public static final int tv_exit = 0x7f0500ae;

    public static final int tv_forget_account = 0x7f0500af;

    public static final int tv_forget_pw = 0x7f0500b0;

    public static final int tv_gift_code = 0x7f0500b1;

    public static final int tv_go_login = 0x7f0500b2;

    public static final int tv_have_login = 0x7f0500b3;

    public static final int tv_hint = 0x7f0500b4;

    public static final int tv_imei = 0x7f0500b5;

    public static final int tv_imei2 = 0x7f0500b6;

    public static final int tv_log = 0x7f0500b7;

    public static final int tv_login = 0x7f0500b8;

    public static final int tv_login_type_name = 0x7f0500b9;

    public static final int tv_more_login_type = 0x7f0500ba;

    public static final int tv_msg = 0x7f0500bb;

    public static final int tv_my_phone = 0x7f0500bc;

    public static final int tv_next = 0x7f0500bd;

    public static final int tv_num = 0x7f0500be;

    public static final int tv_oa_id = 0x7f0500bf;

    public static final int tv_other_login = 0x7f0500c0;

    public static final int tv_package_name = 0x7f0500c1;

    public static final int tv_pay_finish = 0x7f0500c2;

    public static final int tv_pc_pay = 0x7f0500c3;

    public static final int tv_percent = 0x7f0500c4;

    public static final int tv_permission_tip = 0x7f0500c5;

    public static final int tv_phone = 0x7f0500c6;

    public static final int tv_phone_num = 0x7f0500c7;

    public static final int tv_phone_number = 0x7f0500c8;

    public static final int tv_platform_balance = 0x7f0500c9;

    public static final int tv_privacy = 0x7f0500ca;

    public static final int tv_pw = 0x7f0500cb;

    public static final int tv_qq = 0x7f0500cc;

    public static final int tv_qq_number = 0x7f0500cd;

    public static final int tv_question = 0x7f0500ce;

    public static final int tv_quit = 0x7f0500cf;

    public static final int tv_receive_gift = 0x7f0500d0;

    public static final int tv_regain = 0x7f0500d1;

    public static final int tv_register = 0x7f0500d2;

    public static final int tv_reject = 0x7f0500d3;

    public static final int tv_reload = 0x7f0500d4;

    public static final int tv_send = 0x7f0500d5;

    public static final int tv_service = 0x7f0500d6;

    public static final int tv_service_agreement = 0x7f0500d7;

    public static final int tv_skip = 0x7f0500d8;

    public static final int tv_speed = 0x7f0500d9;

    public static final int tv_start_consult = 0x7f0500da;

    public static final int tv_switch = 0x7f0500db;

    public static final int tv_switch_account = 0x7f0500dc;

    public static final int tv_tag = 0x7f0500dd;

    public static final int tv_tag2 = 0x7f0500de;

    public static final int tv_three_share = 0x7f0500df;

    public static final int tv_time = 0x7f0500e0;

    public static final int tv_time_title = 0x7f0500e1;

    public static final int tv_title = 0x7f0500e2;

    public static final int tv_to_recharge = 0x7f0500e3;

    public static final int tv_update = 0x7f0500e4;

    public static final int tv_userid = 0x7f0500e5;

    public static final int tv_version_name = 0x7f0500e6;

    public static final int tv_wx = 0x7f0500e7;

    public static final int tv_wx_number = 0x7f0500e8;

    public static final int unitySurfaceView = 0x7f0500e9;

    public static final int webView = 0x7f0500ea;

    public static final int web_game_view = 0x7f0500eb;

    public static final int wx = 0x7f0500ec;

    public static final int wx_name = 0x7f0500ed;

    private id() {
    }
  }

  public static final class layout {
    public static final int aw_activity_scan = 0x7f060000;

    public static final int aw_activity_web_pay = 0x7f060001;

    public static final int aw_adapter_accoun_item = 0x7f060002;

    public static final int aw_adapter_cash_coupon_item = 0x7f060003;

    public static final int aw_adapter_find_account_with_device = 0x7f060004;

    public static final int aw_adapter_find_account_with_phone = 0x7f060005;

    public static final int aw_adapter_login_type_item_horizontal = 0x7f060006;

    public static final int aw_adapter_login_type_item_horizontal2 = 0x7f060007;

    public static final int aw_adapter_login_type_item_vertical = 0x7f060008;

    public static final int aw_adapter_one_key_login_type_item = 0x7f060009;

    public static final int aw_adapter_phone_login_type_item = 0x7f06000a;

    public static final int aw_adapter_recharge_level = 0x7f06000b;

    public static final int aw_adapter_recharge_level_landscape = 0x7f06000c;

    public static final int aw_custom_mote_login_type = 0x7f06000d;

    public static final int aw_custom_port_dialog_action_bar = 0x7f06000e;

    public static final int aw_delete_account_check_dialog = 0x7f06000f;

    public static final int aw_delete_account_confirm_dialog = 0x7f060010;

    public static final int aw_delete_account_tip_dialog = 0x7f060011;

    public static final int aw_dialog_account_disable = 0x7f060012;

    public static final int aw_dialog_account_fast_login = 0x7f060013;

    public static final int aw_dialog_account_fast_login_horizontal = 0x7f060014;

    public static final int aw_dialog_account_login = 0x7f060015;

    public static final int aw_dialog_account_login_horizontal = 0x7f060016;

    public static final int aw_dialog_account_register = 0x7f060017;

    public static final int aw_dialog_agreement = 0x7f060018;

    public static final int aw_dialog_already_login_hint = 0x7f060019;

    public static final int aw_dialog_alter_pw = 0x7f06001a;

    public static final int aw_dialog_auth_name = 0x7f06001b;

    public static final int aw_dialog_auth_retain = 0x7f06001c;

    public static final int aw_dialog_authority_dialog = 0x7f06001d;

    public static final int aw_dialog_authority_explain_dialog = 0x7f06001e;

    public static final int aw_dialog_banner = 0x7f06001f;

    public static final int aw_dialog_base_tip_dialog = 0x7f060020;

    public static final int aw_dialog_bind_phone = 0x7f060021;

    public static final int aw_dialog_coin_pay = 0x7f060022;

    public static final int aw_dialog_exit = 0x7f060023;

    public static final int aw_dialog_exit_game = 0x7f060024;

    public static final int aw_dialog_fast_login_success = 0x7f060025;

    public static final int aw_dialog_find_password = 0x7f060026;

    public static final int aw_dialog_first_start = 0x7f060027;

    public static final int aw_dialog_forget_pw = 0x7f060028;

    public static final int aw_dialog_indulge_hint = 0x7f060029;

    public static final int aw_dialog_main_login = 0x7f06002a;

    public static final int aw_dialog_main_login2_vertical = 0x7f06002b;

    public static final int aw_dialog_main_login_horizontal = 0x7f06002c;

    public static final int aw_dialog_main_login_horizontal2 = 0x7f06002d;

    public static final int aw_dialog_minigame = 0x7f06002e;

    public static final int aw_dialog_network_hint = 0x7f06002f;

    public static final int aw_dialog_notice = 0x7f060030;

    public static final int aw_dialog_other_login = 0x7f060031;

    public static final int aw_dialog_other_login_vertical = 0x7f060032;

    public static final int aw_dialog_pay = 0x7f060033;

    public static final int aw_dialog_pay_landscape = 0x7f060034;

    public static final int aw_dialog_pc_pay = 0x7f060035;

    public static final int aw_dialog_pc_pay_recharge = 0x7f060036;

    public static final int aw_dialog_pc_pay_recharge_vertical = 0x7f060037;

    public static final int aw_dialog_permission_hint = 0x7f060038;

    public static final int aw_dialog_phone_login = 0x7f060039;

    public static final int aw_dialog_qr = 0x7f06003a;

    public static final int aw_dialog_query_pay_indent = 0x7f06003b;

    public static final int aw_dialog_rank = 0x7f06003c;

    public static final int aw_dialog_regain_sdk_config = 0x7f06003d;

    public static final int aw_dialog_regain_version_check = 0x7f06003e;

    public static final int aw_dialog_retain_gift = 0x7f06003f;

    public static final int aw_dialog_retain_gift_landscape = 0x7f060040;

    public static final int aw_dialog_service = 0x7f060041;

    public static final int aw_dialog_set_account_alias = 0x7f060042;

    public static final int aw_dialog_show_hint_msg = 0x7f060043;

    public static final int aw_dialog_splash = 0x7f060044;

    public static final int aw_dialog_switch_account = 0x7f060045;

    public static final int aw_dialog_use_crash = 0x7f060046;

    public static final int aw_dialog_version_update = 0x7f060047;

    public static final int aw_find_account_with_phone = 0x7f060048;

    public static final int aw_floating_view_horizontal = 0x7f060049;

    public static final int aw_floating_view_vertical_bottom = 0x7f06004a;

    public static final int aw_forget_account_dialog = 0x7f06004b;

    public static final int aw_input_exchange = 0x7f06004c;

    public static final int aw_loadingdialog_layout = 0x7f06004d;

    public static final int aw_one_key_login_parent = 0x7f06004e;

    public static final int aw_phone_login_new = 0x7f06004f;

    public static final int aw_phone_login_new_vertical = 0x7f060050;

    public static final int aw_phone_one_key_login = 0x7f060051;

    public static final int aw_phone_one_key_login_recyclview = 0x7f060052;

    public static final int aw_scan_success = 0x7f060053;

    public static final int aw_show_find_account_dialog = 0x7f060054;

    public static final int aw_view_docking = 0x7f060055;

    public static final int aw_view_roll_msg = 0x7f060056;

    public static final int launch_full_color = 0x7f060057;

    private layout() {
    }
  }

  public static final class string {
    public static final int FreeformWindowOrientation_landscape = 0x7f090000;

    public static final int FreeformWindowOrientation_portrait = 0x7f090001;

    public static final int FreeformWindowSize_maximize = 0x7f090002;

    public static final int FreeformWindowSize_phone = 0x7f090003;

    public static final int FreeformWindowSize_tablet = 0x7f090004;

    public static final int app_name = 0x7f090005;

    public static final int aw_account = 0x7f090006;

    public static final int aw_account_alias_set_success = 0x7f090007;

    public static final int aw_account_disable_title = 0x7f090008;

    public static final int aw_account_lenght_hint = 0x7f090009;

    public static final int aw_account_login = 0x7f09000a;

    public static final int aw_account_no_exist = 0x7f09000b;

    public static final int aw_account_not_interwork = 0x7f09000c;

    public static final int aw_affirm = 0x7f09000d;

    public static final int aw_affirm_alter = 0x7f09000e;

    public static final int aw_agree = 0x7f09000f;

    public static final int aw_agreement_privacy = 0x7f090010;

    public static final int aw_agreement_privacy_hint = 0x7f090011;

    public static final int aw_alias_length_hint = 0x7f090012;

    public static final int aw_alias_length_hint_max = 0x7f090013;

    public static final int aw_alipay = 0x7f090014;

    public static final int aw_allow_phone_fast_login = 0x7f090015;

    public static final int aw_alter = 0x7f090016;

    public static final int aw_alter_account_alias = 0x7f090017;

    public static final int aw_alter_account_hint = 0x7f090018;

    public static final int aw_alter_pw = 0x7f090019;

    public static final int aw_alter_pw_success = 0x7f09001a;

    public static final int aw_and = 0x7f09001b;

    public static final int aw_and_privacy = 0x7f09001c;

    public static final int aw_apk_fail_hint = 0x7f09001d;

    public static final int aw_auth_bonus = 0x7f09001e;

    public static final int aw_auth_denied = 0x7f09001f;

    public static final int aw_auth_name = 0x7f090020;

    public static final int aw_auth_name_error_hint = 0x7f090021;

    public static final int aw_auth_retain_hint = 0x7f090022;

    public static final int aw_auth_retain_hint_red = 0x7f090023;

    public static final int aw_auth_success = 0x7f090024;

    public static final int aw_authority_explain = 0x7f090025;

    public static final int aw_authority_explain_title = 0x7f090026;

    public static final int aw_authority_phone = 0x7f090027;

    public static final int aw_authority_save = 0x7f090028;

    public static final int aw_awcoin = 0x7f090029;

    public static final int aw_balance = 0x7f09002a;

    public static final int aw_bind_phone = 0x7f09002b;

    public static final int aw_bind_success = 0x7f09002c;

    public static final int aw_camera = 0x7f09002d;

    public static final int aw_camera_video = 0x7f09002e;

    public static final int aw_cancel = 0x7f09002f;

    public static final int aw_cancel_reject = 0x7f090030;

    public static final int aw_channel_id = 0x7f090031;

    public static final int aw_child_privacy_agreement = 0x7f090032;

    public static final int aw_child_privacy_agreement_text = 0x7f090033;

    public static final int aw_child_three_share = 0x7f090034;

    public static final int aw_child_three_share_text = 0x7f090035;

    public static final int aw_click_copy_all = 0x7f090036;

    public static final int aw_click_enter_game = 0x7f090037;

    public static final int aw_clipboard_is_copy = 0x7f090038;

    public static final int aw_close_server_notice = 0x7f090039;

    public static final int aw_cmcc_agreement = 0x7f09003a;

    public static final int aw_cmcc_certification = 0x7f09003b;

    public static final int aw_coin_pay = 0x7f09003c;

    public static final int aw_complete_auth_name = 0x7f09003d;

    public static final int aw_confirm = 0x7f09003e;

    public static final int aw_contact_service = 0x7f09003f;

    public static final int aw_continue_update = 0x7f090040;

    public static final int aw_ctcc_agreement = 0x7f090041;

    public static final int aw_ctcc_certification = 0x7f090042;

    public static final int aw_cucc_agreement = 0x7f090043;

    public static final int aw_cucc_certification = 0x7f090044;

    public static final int aw_current_account = 0x7f090045;

    public static final int aw_delete_account = 0x7f090046;

    public static final int aw_delete_check = 0x7f090047;

    public static final int aw_delete_check_input_id_no = 0x7f090048;

    public static final int aw_delete_check_input_name = 0x7f090049;

    public static final int aw_device_permissions = 0x7f09004a;

    public static final int aw_device_permissions_content = 0x7f09004b;

    public static final int aw_dialog_permission_hint = 0x7f09004c;

    public static final int aw_docking_hint = 0x7f09004d;

    public static final int aw_entering_game = 0x7f09004e;

    public static final int aw_error_unknow = 0x7f09004f;

    public static final int aw_exchange = 0x7f090050;

    public static final int aw_exchanged = 0x7f090051;

    public static final int aw_exit_game = 0x7f090052;

    public static final int aw_exit_game_hint = 0x7f090053;

    public static final int aw_fast_game = 0x7f090054;

    public static final int aw_find_new_version = 0x7f090055;

    public static final int aw_find_pw = 0x7f090056;

    public static final int aw_finished_pay = 0x7f090057;

    public static final int aw_first_bind_phone_hint = 0x7f090058;

    public static final int aw_forget_account = 0x7f090059;

    public static final int aw_forget_account_bind_phone = 0x7f09005a;

    public static final int aw_forget_account_have_login = 0x7f09005b;

    public static final int aw_forget_pw = 0x7f09005c;

    public static final int aw_forget_pw2 = 0x7f09005d;

    public static final int aw_game_config_empty_hint = 0x7f09005e;

    public static final int aw_game_config_get_fail = 0x7f09005f;

    public static final int aw_game_config_success = 0x7f090060;

    public static final int aw_get_bonus = 0x7f090061;

    public static final int aw_get_game_config = 0x7f090062;

    public static final int aw_get_wx_appid_empty = 0x7f090063;

    public static final int aw_gift_code = 0x7f090064;

    public static final int aw_go_install = 0x7f090065;

    public static final int aw_go_login = 0x7f090066;

    public static final int aw_go_pay = 0x7f090067;

    public static final int aw_go_real_name = 0x7f090068;

    public static final int aw_gopay = 0x7f090069;

    public static final int aw_hint = 0x7f09006a;

    public static final int aw_hint_account_msg = 0x7f09006b;

    public static final int aw_hint_auth_name = 0x7f09006c;

    public static final int aw_hint_bind_phone = 0x7f09006d;

    public static final int aw_hint_input_bind_phone = 0x7f09006e;

    public static final int aw_hint_input_ew_account_alias = 0x7f09006f;

    public static final int aw_hint_input_exchange_no = 0x7f090070;

    public static final int aw_hint_input_id_no = 0x7f090071;

    public static final int aw_hint_input_name = 0x7f090072;

    public static final int aw_hint_input_phone = 0x7f090073;

    public static final int aw_hint_input_pw = 0x7f090074;

    public static final int aw_hint_input_verify_code = 0x7f090075;

    public static final int aw_hint_phone_verify = 0x7f090076;

    public static final int aw_hint_switch_account = 0x7f090077;

    public static final int aw_imei = 0x7f090078;

    public static final int aw_imei2 = 0x7f090079;

    public static final int aw_indulge_hint = 0x7f09007a;

    public static final int aw_input_new_pw = 0x7f09007b;

    public static final int aw_input_old_pw = 0x7f09007c;

    public static final int aw_install_fail_reinstall_hint = 0x7f09007d;

    public static final int aw_insufficient_balance = 0x7f09007e;

    public static final int aw_is_pay_finish = 0x7f09007f;

    public static final int aw_is_real_name = 0x7f090080;

    public static final int aw_is_simulator_exit = 0x7f090081;

    public static final int aw_jump = 0x7f090082;

    public static final int aw_jump_ad = 0x7f090083;

    public static final int aw_jump_ad_five = 0x7f090084;

    public static final int aw_kick_user_off_hint = 0x7f090085;

    public static final int aw_know = 0x7f090086;

    public static final int aw_loading = 0x7f090087;

    public static final int aw_login = 0x7f090088;

    public static final int aw_login_be_read_agree = 0x7f090089;

    public static final int aw_login_lose = 0x7f09008a;

    public static final int aw_login_other_account = 0x7f09008b;

    public static final int aw_login_other_phone = 0x7f09008c;

    public static final int aw_more_login_type = 0x7f09008d;

    public static final int aw_my_phone = 0x7f09008e;

    public static final int aw_need_install_permission = 0x7f09008f;

    public static final int aw_net_fail_hint = 0x7f090090;

    public static final int aw_network_error = 0x7f090091;

    public static final int aw_next = 0x7f090092;

    public static final int aw_no_account = 0x7f090093;

    public static final int aw_no_bind_phone = 0x7f090094;

    public static final int aw_no_install_alipay_hint = 0x7f090095;

    public static final int aw_no_install_wechat_hint = 0x7f090096;

    public static final int aw_no_login = 0x7f090097;

    public static final int aw_no_permission_hint = 0x7f090098;

    public static final int aw_no_storage_hint = 0x7f090099;

    public static final int aw_no_storage_permission_hint = 0x7f09009a;

    public static final int aw_no_storeage_hint = 0x7f09009b;

    public static final int aw_no_use_crash = 0x7f09009c;

    public static final int aw_not_has_server_msg = 0x7f09009d;

    public static final int aw_not_open = 0x7f09009e;

    public static final int aw_not_show_today = 0x7f09009f;

    public static final int aw_notice = 0x7f0900a0;

    public static final int aw_now_open = 0x7f0900a1;

    public static final int aw_oa_id = 0x7f0900a2;

    public static final int aw_one = 0x7f0900a3;

    public static final int aw_open_browser_fail = 0x7f0900a4;

    public static final int aw_order_num_title = 0x7f0900a5;

    public static final int aw_package_name = 0x7f0900a6;

    public static final int aw_pay = 0x7f0900a7;

    public static final int aw_pay_fail = 0x7f0900a8;

    public static final int aw_pay_interface_data_empty = 0x7f0900a9;

    public static final int aw_pay_success = 0x7f0900aa;

    public static final int aw_pay_tip = 0x7f0900ab;

    public static final int aw_pc_coin = 0x7f0900ac;

    public static final int aw_pd_login = 0x7f0900ad;

    public static final int aw_permission_hint = 0x7f0900ae;

    public static final int aw_phone = 0x7f0900af;

    public static final int aw_phone_fast_login = 0x7f0900b0;

    public static final int aw_phone_is_bind = 0x7f0900b1;

    public static final int aw_phone_login = 0x7f0900b2;

    public static final int aw_phone_no_browser = 0x7f0900b3;

    public static final int aw_phone_number_login = 0x7f0900b4;

    public static final int aw_platform_balance = 0x7f0900b5;

    public static final int aw_please_input_account = 0x7f0900b6;

    public static final int aw_please_input_account_alias = 0x7f0900b7;

    public static final int aw_please_input_idcard_and_name = 0x7f0900b8;

    public static final int aw_please_input_idcard_number = 0x7f0900b9;

    public static final int aw_please_input_idcard_number_correct = 0x7f0900ba;

    public static final int aw_please_input_name = 0x7f0900bb;

    public static final int aw_please_input_phone = 0x7f0900bc;

    public static final int aw_please_input_verify = 0x7f0900bd;

    public static final int aw_please_install = 0x7f0900be;

    public static final int aw_please_wait_sdk_init = 0x7f0900bf;

    public static final int aw_pre_server_hint = 0x7f0900c0;

    public static final int aw_privacy_tactics = 0x7f0900c1;

    public static final int aw_privacy_tactics_text = 0x7f0900c2;

    public static final int aw_promptly_auth = 0x7f0900c3;

    public static final int aw_promptly_reg = 0x7f0900c4;

    public static final int aw_promptly_update = 0x7f0900c5;

    public static final int aw_pw = 0x7f0900c6;

    public static final int aw_pw_disagree_hint = 0x7f0900c7;

    public static final int aw_question = 0x7f0900c8;

    public static final int aw_quit = 0x7f0900c9;

    public static final int aw_read_agree = 0x7f0900ca;

    public static final int aw_read_agree_agreement = 0x7f0900cb;

    public static final int aw_real_hint_white_user = 0x7f0900cc;

    public static final int aw_receive_gift = 0x7f0900cd;

    public static final int aw_received = 0x7f0900ce;

    public static final int aw_reg = 0x7f0900cf;

    public static final int aw_reg_account = 0x7f0900d0;

    public static final int aw_reject = 0x7f0900d1;

    public static final int aw_reject_auth = 0x7f0900d2;

    public static final int aw_resend = 0x7f0900d3;

    public static final int aw_retry = 0x7f0900d4;

    public static final int aw_retry_network = 0x7f0900d5;

    public static final int aw_save_fail = 0x7f0900d6;

    public static final int aw_save_screenshot_local = 0x7f0900d7;

    public static final int aw_scan_error = 0x7f0900d8;

    public static final int aw_scan_success_cancel_login = 0x7f0900d9;

    public static final int aw_scan_success_tip = 0x7f0900da;

    public static final int aw_scan_success_tip2 = 0x7f0900db;

    public static final int aw_scan_success_tip3 = 0x7f0900dc;

    public static final int aw_select_operate = 0x7f0900dd;

    public static final int aw_selete_photo = 0x7f0900de;

    public static final int aw_send = 0x7f0900df;

    public static final int aw_send_fail = 0x7f0900e0;

    public static final int aw_server_result_data_empty = 0x7f0900e1;

    public static final int aw_service_qq = 0x7f0900e2;

    public static final int aw_share_cancel = 0x7f0900e3;

    public static final int aw_share_success = 0x7f0900e4;

    public static final int aw_sina_weibo = 0x7f0900e5;

    public static final int aw_start_consult = 0x7f0900e6;

    public static final int aw_storage_permissions = 0x7f0900e7;

    public static final int aw_storage_permissions_content = 0x7f0900e8;

    public static final int aw_success = 0x7f0900e9;

    public static final int aw_switch_ac = 0x7f0900ea;

    public static final int aw_switch_account = 0x7f0900eb;

    public static final int aw_switch_mobile = 0x7f0900ec;

    public static final int aw_test_server_hint = 0x7f0900ed;

    public static final int aw_to_recharge = 0x7f0900ee;

    public static final int aw_unfinished_pay = 0x7f0900ef;

    public static final int aw_unsupport = 0x7f0900f0;

    public static final int aw_update_no = 0x7f0900f1;

    public static final int aw_url_empty = 0x7f0900f2;

    public static final int aw_use_crash_title = 0x7f0900f3;

    public static final int aw_user_agreement = 0x7f0900f4;

    public static final int aw_user_agreement_text = 0x7f0900f5;

    public static final int aw_user_data_empty = 0x7f0900f6;

    public static final int aw_user_data_empty_hint = 0x7f0900f7;

    public static final int aw_userid = 0x7f0900f8;

    public static final int aw_verify_is_send = 0x7f0900f9;

    public static final int aw_verify_login = 0x7f0900fa;

    public static final int aw_verify_new_pw = 0x7f0900fb;

    public static final int aw_version = 0x7f0900fc;

    public static final int aw_version_msg_get_fail = 0x7f0900fd;

    public static final int aw_warm_prompt = 0x7f0900fe;

    public static final int aw_webview_error_tip = 0x7f0900ff;

    public static final int aw_webview_error_tip2 = 0x7f090100;

    public static final int aw_webview_error_tip3 = 0x7f090101;

    public static final int aw_wechat = 0x7f090102;

    public static final int aw_welcome_back = 0x7f090103;

    public static final int aw_wx_auth_data_empty = 0x7f090104;

    public static final int aw_wx_login = 0x7f090105;

    public static final int aw_wx_pay = 0x7f090106;

    public static final int aw_wx_vipcn = 0x7f090107;

    public static final int aw_you_no_install = 0x7f090108;

    public static final int aw_yuan_red_envelopes = 0x7f090109;

    public static final int facebook_app_id = 0x7f09010a;

    public static final int facebook_app_scheme = 0x7f09010b;

    public static final int facebook_client_token = 0x7f09010c;

    private string() {
    }
  }

  public static final class style {
    public static final int BaseUnityTheme = 0x7f0a0000;

    public static final int NullAnimationDialog = 0x7f0a0001;

    public static final int UnityThemeSelector = 0x7f0a0002;

    public static final int UnityThemeSelector_Translucent = 0x7f0a0003;

    public static final int aw_DialogAppTheme = 0x7f0a0004;

    public static final int aw_dialog_custom_no_black_bg = 0x7f0a0005;

    public static final int aw_line = 0x7f0a0006;

    public static final int aw_text_switcher_style = 0x7f0a0007;

    public static final int dialog_anim_bottom = 0x7f0a0008;

    public static final int dialog_anim_horizontal = 0x7f0a0009;

    public static final int dialog_anim_top = 0x7f0a000a;

    private style() {
    }
  }

  public static final class styleable {
    public static final int aw_MaxHeightScrollView_aw_maxHeight = 0x00000000;

    public static final int[] aw_MaxHeightScrollView = {
      0x7f020000
    };

    private styleable() {
    }
  }

  public static final class xml {
    public static final int file_paths = 0x7f0c0000;

    public static final int gdt_file_path = 0x7f0c0001;

    public static final int network_security_config = 0x7f0c0003;

    public static final int pangle_file_paths = 0x7f0c0004;

    public static final int sigmob_provider_paths = 0x7f0c0005;

    private xml() {
    }
  }
}
