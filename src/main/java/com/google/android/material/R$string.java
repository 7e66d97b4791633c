/*
 * Holds int identifiers for string resources as public static final constants, so code can pass a
 * number to a resource lookup such as Context.getString or Resources.getString instead of
 * embedding literal text. The class has no state or behaviour beyond these values: a caller reads
 * a field and hands the number to the platform, which returns the text for the current
 * configuration. Every field is a compile-time constant, so the compiler copies its value into
 * each class that reads it. Changing a number here without recompiling those readers leaves them
 * holding the old value.
 */
package com.google.android.material;

/**
 * Final, and paired with a private constructor, so it serves only as a namespace for constants and
 * can be neither subclassed nor instantiated.
 */
public final class R$string {
  /**
   * Values rise in the same order as the alphabetically sorted field names but skip numbers in
   * places, so never derive one identifier from another by adding an offset; refer to each one by
   * its field name.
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
   * The sequence jumps here from 2131755036 on the previous field to 2131755043, a gap of seven,
   * which shows the numbering in this class is not contiguous.
   */
  public static final int appbar_scrolling_view_behavior = 2131755043;
  
  public static final int bottom_sheet_behavior = 2131755088;
  
  /**
   * These three character_counter entries happen to hold consecutive values, 2131755096 through
   * 2131755098, but code should not count on that adjacency any more than on the gaps elsewhere.
   */
  public static final int character_counter_content_description = 2131755096;
  
  public static final int character_counter_overflowed_content_description = 2131755097;
  
  public static final int character_counter_pattern = 2131755098;
  
  public static final int chip_text = 2131755105;
  
  public static final int clear_text_end_icon_content_description = 2131755107;
  
  public static final int error_icon_content_description = 2131755121;
  
  public static final int exposed_dropdown_menu_content_description = 2131755124;
  
  public static final int fab_transformation_scrim_behavior = 2131755125;
  
  public static final int fab_transformation_sheet_behavior = 2131755126;
  
  public static final int hide_bottom_view_on_scroll_behavior = 2131755132;
  
  public static final int icon_content_description = 2131755136;
  
  public static final int item_view_role_description = 2131755139;
  
  public static final int material_slider_range_end = 2131755198;
  
  public static final int material_slider_range_start = 2131755199;
  
  public static final int mtrl_badge_numberless_content_description = 2131755202;
  
  public static final int mtrl_chip_close_icon_content_description = 2131755203;
  
  public static final int mtrl_exceed_max_badge_number_content_description = 2131755204;
  
  public static final int mtrl_exceed_max_badge_number_suffix = 2131755205;
  
  /**
   * The mtrl_picker entries run unbroken from 2131755206 to 2131755236, thirty-one values in name
   * order; a caller that needs one of them must still name it directly rather than step through
   * the range.
   */
  public static final int mtrl_picker_a11y_next_month = 2131755206;
  
  public static final int mtrl_picker_a11y_prev_month = 2131755207;
  
  public static final int mtrl_picker_announce_current_selection = 2131755208;
  
  public static final int mtrl_picker_cancel = 2131755209;
  
  public static final int mtrl_picker_confirm = 2131755210;
  
  public static final int mtrl_picker_date_header_selected = 2131755211;
  
  public static final int mtrl_picker_date_header_title = 2131755212;
  
  public static final int mtrl_picker_date_header_unselected = 2131755213;
  
  public static final int mtrl_picker_day_of_week_column_header = 2131755214;
  
  public static final int mtrl_picker_invalid_format = 2131755215;
  
  public static final int mtrl_picker_invalid_format_example = 2131755216;
  
  public static final int mtrl_picker_invalid_format_use = 2131755217;
  
  public static final int mtrl_picker_invalid_range = 2131755218;
  
  public static final int mtrl_picker_navigate_to_year_description = 2131755219;
  
  public static final int mtrl_picker_out_of_range = 2131755220;
  
  public static final int mtrl_picker_range_header_only_end_selected = 2131755221;
  
  public static final int mtrl_picker_range_header_only_start_selected = 2131755222;
  
  public static final int mtrl_picker_range_header_selected = 2131755223;
  
  public static final int mtrl_picker_range_header_title = 2131755224;
  
  public static final int mtrl_picker_range_header_unselected = 2131755225;
  
  public static final int mtrl_picker_save = 2131755226;
  
  public static final int mtrl_picker_text_input_date_hint = 2131755227;
  
  public static final int mtrl_picker_text_input_date_range_end_hint = 2131755228;
  
  public static final int mtrl_picker_text_input_date_range_start_hint = 2131755229;
  
  public static final int mtrl_picker_text_input_day_abbr = 2131755230;
  
  public static final int mtrl_picker_text_input_month_abbr = 2131755231;
  
  public static final int mtrl_picker_text_input_year_abbr = 2131755232;
  
  public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131755233;
  
  public static final int mtrl_picker_toggle_to_day_selection = 2131755234;
  
  public static final int mtrl_picker_toggle_to_text_input_mode = 2131755235;
  
  public static final int mtrl_picker_toggle_to_year_selection = 2131755236;
  
  public static final int password_toggle_content_description = 2131755249;
  
  /**
   * Like every field here, the path_password entries record only an identifier; the text stored
   * under it is resolved at run time by whatever lookup the caller passes the number to.
   */
  public static final int path_password_eye = 2131755250;
  
  public static final int path_password_eye_mask_strike_through = 2131755251;
  
  public static final int path_password_eye_mask_visible = 2131755252;
  
  public static final int path_password_strike_through = 2131755253;
  
  public static final int search_menu_title = 2131755281;
  
  /**
   * Last constant in the class; a lookup with any number not defined here fails at run time rather
   * than at compile time, so callers should always read these fields instead of typing numbers.
   */
  public static final int status_bar_notification_info_overflow = 2131755304;
  
  /**
   * Private and empty so that no instance can be created; all access goes through the static
   * fields above.
   */
  private R$string() {}
}
