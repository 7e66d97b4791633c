/*
 * Holds the integer identifiers that code in this package uses to refer to string resources, with
 * one public constant per resource name. A caller passes one of these numbers to an Android lookup
 * such as Context.getString or Resources.getString and gets back the text for the current
 * configuration. The class holds no text and no mutable state, so reading its fields needs no
 * setup and no particular order.
 */
package com.misaren.adworker;

/**
 * Declared final with a private constructor, so it can only act as a namespace for its constants
 * and can never be subclassed or instantiated.
 */
public final class R$string {
  /**
   * Every field is a compile-time constant, so javac copies its value into each class that reads
   * it; changing a number here without rebuilding those readers leaves them holding the old value.
   */
  public static final int abc_action_bar_home_description = 2131755010;
  
  public static final int abc_action_bar_up_description = 2131755011;
  
  public static final int abc_action_menu_overflow_description = 2131755012;
  
  public static final int abc_action_mode_done = 2131755013;
  
  public static final int abc_activity_chooser_view_see_all = 2131755014;
  
  public static final int abc_activitychooserview_choose_application = 2131755015;
  
  public static final int abc_capital_off = 2131755016;
  
  public static final int abc_capital_on = 2131755017;
  
  public static final int abc_menu_alt_shortcut_label = 2131755018;
  
  public static final int abc_menu_ctrl_shortcut_label = 2131755019;
  
  public static final int abc_menu_delete_shortcut_label = 2131755020;
  
  /**
   * Within an unbroken run, values rise by one per name in alphabetical order, e.g. 2131755010 for
   * abc_action_bar_home_description and 2131755011 for the next name, but nothing in the code
   * enforces this and callers must not depend on it.
   */
  public static final int abc_menu_enter_shortcut_label = 2131755021;
  
  public static final int abc_menu_function_shortcut_label = 2131755022;
  
  public static final int abc_menu_meta_shortcut_label = 2131755023;
  
  public static final int abc_menu_shift_shortcut_label = 2131755024;
  
  public static final int abc_menu_space_shortcut_label = 2131755025;
  
  public static final int abc_menu_sym_shortcut_label = 2131755026;
  
  public static final int abc_prepend_shortcut_label = 2131755027;
  
  public static final int abc_search_hint = 2131755028;
  
  public static final int abc_searchview_description_clear = 2131755029;
  
  public static final int abc_searchview_description_query = 2131755030;
  
  public static final int abc_searchview_description_search = 2131755031;
  
  public static final int abc_searchview_description_submit = 2131755032;
  
  public static final int abc_searchview_description_voice = 2131755033;
  
  public static final int abc_shareactionprovider_share_with = 2131755034;
  
  public static final int abc_shareactionprovider_share_with_application = 2131755035;
  
  public static final int abc_toolbar_collapse_description = 2131755036;
  
  /**
   * The sequence breaks here: the previous constant is 2131755036 and this one is 2131755042, a
   * gap of 6, so no identifier can be derived from a neighbour by adding an offset.
   */
  public static final int app_name = 2131755042;
  
  /**
   * Another gap, from 2131755042 to 2131755044, which again shows the values are not contiguous
   * and cannot be used as indexes into an array.
   */
  public static final int appdownloader_button_cancel_download = 2131755044;
  
  public static final int appdownloader_button_queue_for_wifi = 2131755045;
  
  public static final int appdownloader_button_start_now = 2131755046;
  
  public static final int appdownloader_download_percent = 2131755047;
  
  public static final int appdownloader_download_remaining = 2131755048;
  
  public static final int appdownloader_download_unknown_title = 2131755049;
  
  public static final int appdownloader_duration_hours = 2131755050;
  
  public static final int appdownloader_duration_minutes = 2131755051;
  
  public static final int appdownloader_duration_seconds = 2131755052;
  
  public static final int appdownloader_jump_unknown_source = 2131755053;
  
  public static final int appdownloader_label_cancel = 2131755054;
  
  public static final int appdownloader_label_ok = 2131755055;
  
  public static final int appdownloader_notification_download = 2131755056;
  
  /**
   * These three completion names share a prefix but have distinct identifiers, 2131755057 through
   * 2131755059, so picking the wrong field yields different text rather than an error.
   */
  public static final int appdownloader_notification_download_complete_open = 2131755057;
  
  public static final int appdownloader_notification_download_complete_with_install = 2131755058;
  
  public static final int appdownloader_notification_download_complete_without_install = 2131755059;
  
  public static final int appdownloader_notification_download_delete = 2131755060;
  
  public static final int appdownloader_notification_download_failed = 2131755061;
  
  public static final int appdownloader_notification_download_install = 2131755062;
  
  public static final int appdownloader_notification_download_open = 2131755063;
  
  public static final int appdownloader_notification_download_pause = 2131755064;
  
  public static final int appdownloader_notification_download_restart = 2131755065;
  
  public static final int appdownloader_notification_download_resume = 2131755066;
  
  public static final int appdownloader_notification_download_space_failed = 2131755067;
  
  public static final int appdownloader_notification_download_waiting_net = 2131755068;
  
  public static final int appdownloader_notification_download_waiting_wifi = 2131755069;
  
  public static final int appdownloader_notification_downloading = 2131755070;
  
  public static final int appdownloader_notification_install_finished_open = 2131755071;
  
  public static final int appdownloader_notification_need_wifi_for_size = 2131755072;
  
  public static final int appdownloader_notification_paused_in_background = 2131755073;
  
  public static final int appdownloader_notification_pausing = 2131755074;
  
  public static final int appdownloader_notification_prepare = 2131755075;
  
  public static final int appdownloader_notification_request_btn_no = 2131755076;
  
  public static final int appdownloader_notification_request_btn_yes = 2131755077;
  
  public static final int appdownloader_notification_request_message = 2131755078;
  
  public static final int appdownloader_notification_request_title = 2131755079;
  
  public static final int appdownloader_notification_waiting_download_complete_handler = 2131755080;
  
  public static final int appdownloader_tip = 2131755081;
  
  public static final int appdownloader_wifi_recommended_body = 2131755082;
  
  public static final int appdownloader_wifi_recommended_title = 2131755083;
  
  public static final int appdownloader_wifi_required_body = 2131755084;
  
  public static final int appdownloader_wifi_required_title = 2131755085;
  
  /**
   * The largest gap in the class occurs here, from 2131755085 to 2131755281, so any range check
   * written against these values must list the accepted constants rather than assume a dense
   * interval.
   */
  public static final int search_menu_title = 2131755281;
  
  public static final int skip = 2131755290;
  
  public static final int status_bar_notification_info_overflow = 2131755304;
  
  /**
   * Use the name tt_00_00 exactly as it stands; like every field in this class it holds only an
   * identifier, and the text it resolves to lives in the resource tables, not here.
   */
  public static final int tt_00_00 = 2131755316;
  
  public static final int tt_ad = 2131755317;
  
  public static final int tt_ad_logo_txt = 2131755318;
  
  public static final int tt_app_name = 2131755319;
  
  public static final int tt_app_privacy_dialog_title = 2131755320;
  
  public static final int tt_auto_play_cancel_text = 2131755321;
  
  public static final int tt_cancel = 2131755322;
  
  public static final int tt_comment_num = 2131755323;
  
  public static final int tt_comment_num_backup = 2131755324;
  
  public static final int tt_comment_score = 2131755325;
  
  public static final int tt_common_download_app_detail = 2131755326;
  
  public static final int tt_common_download_app_privacy = 2131755327;
  
  public static final int tt_common_download_cancel = 2131755328;
  
  public static final int tt_confirm_download = 2131755329;
  
  public static final int tt_confirm_download_have_app_name = 2131755330;
  
  public static final int tt_dislike_header_tv_back = 2131755331;
  
  public static final int tt_dislike_header_tv_title = 2131755332;
  
  public static final int tt_full_screen_skip_tx = 2131755333;
  
  public static final int tt_label_cancel = 2131755334;
  
  public static final int tt_label_ok = 2131755335;
  
  public static final int tt_no_network = 2131755336;
  
  public static final int tt_open_app_detail_developer = 2131755337;
  
  public static final int tt_open_app_detail_privacy = 2131755338;
  
  public static final int tt_open_app_detail_privacy_list = 2131755339;
  
  public static final int tt_open_app_name = 2131755340;
  
  public static final int tt_open_app_version = 2131755341;
  
  public static final int tt_open_landing_page_app_name = 2131755342;
  
  public static final int tt_permission_denied = 2131755343;
  
  public static final int tt_playable_btn_play = 2131755344;
  
  /**
   * The three permission description identifiers are consecutive, 2131755345 to 2131755347, and
   * each one resolves to its own string.
   */
  public static final int tt_request_permission_descript_external_storage = 2131755345;
  
  public static final int tt_request_permission_descript_location = 2131755346;
  
  public static final int tt_request_permission_descript_read_phone_state = 2131755347;
  
  public static final int tt_reward_feedback = 2131755348;
  
  public static final int tt_reward_screen_skip_tx = 2131755349;
  
  public static final int tt_splash_skip_tv_text = 2131755350;
  
  public static final int tt_tip = 2131755351;
  
  public static final int tt_unlike = 2131755352;
  
  public static final int tt_video_bytesize = 2131755353;
  
  /**
   * tt_video_bytesize_M and tt_video_bytesize_MB differ only in the case and length of their
   * suffix; Java field names are case-sensitive, so both coexist, with values 2131755354 and
   * 2131755355.
   */
  public static final int tt_video_bytesize_M = 2131755354;
  
  public static final int tt_video_bytesize_MB = 2131755355;
  
  public static final int tt_video_continue_play = 2131755356;
  
  public static final int tt_video_dial_phone = 2131755357;
  
  public static final int tt_video_dial_replay = 2131755358;
  
  public static final int tt_video_download_apk = 2131755359;
  
  public static final int tt_video_mobile_go_detail = 2131755360;
  
  public static final int tt_video_retry_des_txt = 2131755361;
  
  public static final int tt_video_without_wifi_tips = 2131755362;
  
  public static final int tt_web_title_default = 2131755363;
  
  /**
   * This is the highest value in the class, 2131755364; a new constant must not reuse any number
   * already listed, or two names would resolve to the same resource.
   */
  public static final int tt_will_play = 2131755364;
  
  /**
   * Never called, because nothing outside the class can invoke a private constructor and the class
   * itself never does; every member is static.
   */
  private R$string() {}
}
