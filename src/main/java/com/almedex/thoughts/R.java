package com.almedex.thoughts;

public final class R {

    public static final class anim {
        public static final int alpha=0x7f040000;
        public static final int fav_translate=0x7f040001;
        public static final int helpalpha=0x7f040002;
        public static final int scale=0x7f040003;
        public static final int slide_left_to_right=0x7f040004;
        public static final int slide_right_out=0x7f040005;
        public static final int slide_right_to_left=0x7f040006;
        public static final int translate=0x7f040007;
        public static final int translate_new=0x7f040008;
    }

    public static final class array {
        public static final int menuArray=0x7f0b0000;
        public static final int menuBackgroundArray=0x7f0b0001;
    }

    public static final class attr {
        public static final int adSize=0x7f010000;
        public static final int adUnitId=0x7f010001;
        public static final int mapType=0x7f010002;
        public static final int cameraBearing=0x7f010003;
        public static final int cameraTargetLat=0x7f010004;
        public static final int cameraTargetLng=0x7f010005;
        public static final int cameraTilt=0x7f010006;
        public static final int cameraZoom=0x7f010007;
        public static final int uiCompass=0x7f010008;
        public static final int uiRotateGestures=0x7f010009;
        public static final int uiScrollGestures=0x7f01000a;
        public static final int uiTiltGestures=0x7f01000b;
        public static final int uiZoomControls=0x7f01000c;
        public static final int uiZoomGestures=0x7f01000d;
        public static final int useViewLifecycle=0x7f01000e;
        public static final int zOrderOnTop=0x7f01000f;
        public static final int menuSize=0x7f010010;
    }

    public static final class color {
        public static final int common_signin_btn_dark_text_default=0x7f070000;
        public static final int common_signin_btn_dark_text_pressed=0x7f070001;
        public static final int common_signin_btn_dark_text_disabled=0x7f070002;
        public static final int common_signin_btn_dark_text_focused=0x7f070003;
        public static final int common_signin_btn_light_text_default=0x7f070004;
        public static final int common_signin_btn_light_text_pressed=0x7f070005;
        public static final int common_signin_btn_light_text_disabled=0x7f070006;
        public static final int common_signin_btn_light_text_focused=0x7f070007;
        public static final int common_action_bar_splitter=0x7f070009;
        public static final int common_signin_btn_default_background=0x7f070008;
        public static final int actionbar=0x7f07000a;
        public static final int footer=0x7f07000b;
        public static final int flyinmenubg=0x7f07000c;
        public static final int flyinmenuitem=0x7f07000d;
        public static final int homebg=0x7f07000e;
        public static final int error=0x7f07000f;
        public static final int quote=0x7f070010;
        public static final int common_signin_btn_text_dark=0x7f070011;
        public static final int common_signin_btn_text_light=0x7f070012;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f0c0000;
        public static final int activity_vertical_margin=0x7f0c0001;
    }

    public static final class drawable {
        public static final int bepositive=0x7f020000;
        public static final int bepositive1=0x7f020001;
        public static final int board=0x7f020002;
        public static final int common_signin_btn_icon_dark=0x7f020003;
        public static final int common_signin_btn_icon_disabled_dark=0x7f020004;
        public static final int common_signin_btn_icon_disabled_focus_dark=0x7f020005;
        public static final int common_signin_btn_icon_disabled_focus_light=0x7f020006;
        public static final int common_signin_btn_icon_disabled_light=0x7f020007;
        public static final int common_signin_btn_icon_focus_dark=0x7f020008;
        public static final int common_signin_btn_icon_focus_light=0x7f020009;
        public static final int common_signin_btn_icon_light=0x7f02000a;
        public static final int common_signin_btn_icon_normal_dark=0x7f02000b;
        public static final int common_signin_btn_icon_normal_light=0x7f02000c;
        public static final int common_signin_btn_icon_pressed_dark=0x7f02000d;
        public static final int common_signin_btn_icon_pressed_light=0x7f02000e;
        public static final int common_signin_btn_text_dark=0x7f02000f;
        public static final int common_signin_btn_text_disabled_dark=0x7f020010;
        public static final int common_signin_btn_text_disabled_focus_dark=0x7f020011;
        public static final int common_signin_btn_text_disabled_focus_light=0x7f020012;
        public static final int common_signin_btn_text_disabled_light=0x7f020013;
        public static final int common_signin_btn_text_focus_dark=0x7f020014;
        public static final int common_signin_btn_text_focus_light=0x7f020015;
        public static final int common_signin_btn_text_light=0x7f020016;
        public static final int common_signin_btn_text_normal_dark=0x7f020017;
        public static final int common_signin_btn_text_normal_light=0x7f020018;
        public static final int common_signin_btn_text_pressed_dark=0x7f020019;
        public static final int common_signin_btn_text_pressed_light=0x7f02001a;
        public static final int confused=0x7f02001b;
        public static final int delete_all=0x7f02001c;
        public static final int dropshadow=0x7f02001d;
        public static final int fav_help=0x7f02001e;
        public static final int favdb=0x7f02001f;
        public static final int help=0x7f020020;
        public static final int ic_launcher=0x7f020021;
        public static final int ic_plusone_medium_off_client=0x7f020022;
        public static final int ic_plusone_small_off_client=0x7f020023;
        public static final int ic_plusone_standard_off_client=0x7f020024;
        public static final int ic_plusone_tall_off_client=0x7f020025;
        public static final int ic_refresh=0x7f020026;
        public static final int main_bg=0x7f020027;
        public static final int main_bg1=0x7f020028;
        public static final int main_bg10=0x7f020029;
        public static final int main_bg2=0x7f02002a;
        public static final int main_bg3=0x7f02002b;
        public static final int main_bg4=0x7f02002c;
        public static final int main_bg5=0x7f02002d;
        public static final int main_bg6=0x7f02002e;
        public static final int main_bg7=0x7f02002f;
        public static final int main_bg8=0x7f020030;
        public static final int main_bg9=0x7f020031;
        public static final int main_help=0x7f020032;
        public static final int main_help1=0x7f020033;
        public static final int no_network=0x7f020034;
        public static final int no_shake=0x7f020035;
        public static final int search_bg_shadow=0x7f020036;
        public static final int search_bg_shadow_fav=0x7f020037;
        public static final int shake=0x7f020038;
        public static final int share=0x7f020039;
        public static final int sun=0x7f02003a;
        public static final int top_rated=0x7f02003b;
        public static final int top_rated_selected=0x7f02003c;
        public static final int vibes_widget_preview=0x7f02003d;
        public static final int widget_background=0x7f02003e;
    }

    public static final class id {
        public static final int none=0x7f080000;
        public static final int normal=0x7f080001;
        public static final int satellite=0x7f080002;
        public static final int terrain=0x7f080003;
        public static final int hybrid=0x7f080004;
        public static final int main_layout=0x7f080005;
        public static final int main_header=0x7f080006;
        public static final int main_footer=0x7f080007;
        public static final int scrollView1=0x7f080008;
        public static final int adView1=0x7f080009;
        public static final int main_quote=0x7f08000a;
        public static final int main_refresh=0x7f08000b;
        public static final int main_like=0x7f08000c;
        public static final int main_shake=0x7f08000d;
        public static final int main_share=0x7f08000e;
        public static final int main_favs=0x7f08000f;
        public static final int main_logo=0x7f080010;
        public static final int main_menu=0x7f080011;
        public static final int progress=0x7f080012;
        public static final int dailyvibe_layout=0x7f080013;
        public static final int dailyvibe_quote=0x7f080014;
        public static final int dailyvibe_logo=0x7f080015;
        public static final int fav_main_layout=0x7f080016;
        public static final int fav_header=0x7f080017;
        public static final int fav_footer=0x7f080018;
        public static final int favList=0x7f080019;
        public static final int adView2=0x7f08001a;
        public static final int main_fav_logo=0x7f08001b;
        public static final int main_fav_help=0x7f08001c;
        public static final int delete_all_fav=0x7f08001d;
        public static final int fav_popup_layout=0x7f08001e;
        public static final int txtView1=0x7f08001f;
        public static final int lin_lay=0x7f080020;
        public static final int splash_count_update=0x7f080021;
        public static final int logo=0x7f080023;
        public static final int textView1=0x7f080022;
        public static final int main_help_layout=0x7f080024;
        public static final int settings_main_layout=0x7f080025;
        public static final int settings_header=0x7f080026;
        public static final int settings_footer=0x7f080027;
        public static final int imageView1=0x7f080028;
        public static final int TextView01=0x7f080029;
        public static final int dailyvibe_textview=0x7f08002a;
        public static final int TextView05=0x7f08002c;
        public static final int TextView03=0x7f08002b;
        public static final int TextView04=0x7f08002d;
        public static final int wlayout=0x7f08002e;
        public static final int wupdate=0x7f08002f;
        public static final int fav_widget_button=0x7f080030;
        public static final int action_settings=0x7f080031;
    }

    public static final class integer {
        public static final int google_play_services_version=0x7f0a0000;
    }

    public static final class layout {
        public static final int activity_main_quotes=0x7f030000;
        public static final int dailyvibe_quote=0x7f030001;
        public static final int favourites_main=0x7f030002;
        public static final int favpopup=0x7f030003;
        public static final int list_item=0x7f030004;
        public static final int main=0x7f030005;
        public static final int main_help=0x7f030006;
        public static final int settings=0x7f030007;
        public static final int widget_layout=0x7f030008;
    }

    public static final class menu {
        public static final int activity_main_quotes=0x7f0e0000;
        public static final int ad=0x7f0e0001;
    }

    public static final class raw {
        public static final int app_open=0x7f060000;
        public static final int data=0x7f060001;
        public static final int dataold=0x7f060002;
        public static final int datav1=0x7f060003;
    }

    public static final class string {
        public static final int common_google_play_services_install_title=0x7f090000;
        public static final int common_google_play_services_install_text_phone=0x7f090001;
        public static final int common_google_play_services_install_text_tablet=0x7f090002;
        public static final int common_google_play_services_install_button=0x7f090003;
        public static final int common_google_play_services_enable_title=0x7f090004;
        public static final int common_google_play_services_enable_text=0x7f090005;
        public static final int common_google_play_services_enable_button=0x7f090006;
        public static final int common_google_play_services_update_title=0x7f090007;
        public static final int common_google_play_services_update_text=0x7f090008;
        public static final int common_google_play_services_network_error_title=0x7f090009;
        public static final int common_google_play_services_network_error_text=0x7f09000a;
        public static final int common_google_play_services_invalid_account_title=0x7f09000b;
        public static final int common_google_play_services_invalid_account_text=0x7f09000c;
        public static final int common_google_play_services_unknown_issue=0x7f09000d;
        public static final int common_google_play_services_unsupported_title=0x7f09000e;
        public static final int common_google_play_services_unsupported_text=0x7f09000f;
        public static final int common_google_play_services_unsupported_date_text=0x7f090010;
        public static final int common_google_play_services_update_button=0x7f090011;
        public static final int common_signin_button_text=0x7f090012;
        public static final int common_signin_button_text_long=0x7f090013;
        public static final int auth_client_using_bad_version_title=0x7f090014;
        public static final int auth_client_needs_enabling_title=0x7f090015;
        public static final int auth_client_needs_installation_title=0x7f090016;
        public static final int auth_client_needs_update_title=0x7f090017;
        public static final int auth_client_play_services_err_notification_msg=0x7f090018;
        public static final int auth_client_requested_by_msg=0x7f090019;
        public static final int app_name=0x7f09001a;
        public static final int hello_world=0x7f09001b;
        public static final int menu_settings=0x7f09001c;
        public static final int menu_refresh=0x7f09001d;
        public static final int menu_oneliners=0x7f09001e;
        public static final int menu_liked=0x7f09001f;
        public static final int menu_help=0x7f090020;
        public static final int loading_quote=0x7f090021;
        public static final int loading_error=0x7f090022;
        public static final int internet_error=0x7f090023;
        public static final int shake_enabled=0x7f090024;
        public static final int shake_disabled=0x7f090025;
        public static final int favourite_added=0x7f090026;
        public static final int favourite_removed=0x7f090027;
        public static final int about=0x7f090028;
        public static final int dailyVibe=0x7f090029;
        public static final int title_activity_ad=0x7f09002a;
        public static final int action_settings=0x7f09002b;
    }

    public static final class style {
        public static final int AppBaseTheme=0x7f0d0000;
        public static final int AppTheme=0x7f0d0001;
        public static final int nowCardStyle=0x7f0d0002;
        public static final int nowCardStyleDailyVibe=0x7f0d0003;
        public static final int nowCardStyleFav=0x7f0d0004;
        public static final int nowCardStyleSettings=0x7f0d0005;
        public static final int WidgetFont=0x7f0d0006;
    }

    public static final class styleable {
        public static final int[] AdsAttrs = { 0x7f010000, 0x7f010001 };
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adUnitId = 1;
        public static final int[] MapAttrs = { 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f };
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraTargetLat = 2;
        public static final int MapAttrs_cameraTargetLng = 3;
        public static final int MapAttrs_cameraTilt = 4;
        public static final int MapAttrs_cameraZoom = 5;
        public static final int MapAttrs_mapType = 0;
        public static final int MapAttrs_uiCompass = 6;
        public static final int MapAttrs_uiRotateGestures = 7;
        public static final int MapAttrs_uiScrollGestures = 8;
        public static final int MapAttrs_uiTiltGestures = 9;
        public static final int MapAttrs_uiZoomControls = 10;
        public static final int MapAttrs_uiZoomGestures = 11;
        public static final int MapAttrs_useViewLifecycle = 12;
        public static final int MapAttrs_zOrderOnTop = 13;
        public static final int[] FanView = { 0x7f010010};
        public static final int FanView_menuSize = 0;
    }

    public static final class xml {
        public static final int widget_info=0x7f050000;
    }
}
