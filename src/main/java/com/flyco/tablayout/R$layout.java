/*
 * Maps Android layout resource names to the integer ids that calls such as LayoutInflater.inflate
 * or setContentView take. Callers read a field and pass the int to a resource lookup; nothing here
 * is computed or stored at run time.
 */
package com.flyco.tablayout;

/**
 * Final with a private constructor, so it serves only as a namespace for static constants.
 */
public final class R$layout {
    /**
     * Each field is a static final int set from a literal, which makes it a compile-time constant
     * that Java copies into any class referencing it, so a changed value reaches callers only
     * after they are rebuilt.
     */
    public static final int abc_action_bar_title_item = 2131427344;
    public static final int abc_action_bar_up_container = 2131427345;
    public static final int abc_action_menu_item_layout = 2131427346;
    public static final int abc_action_menu_layout = 2131427347;
    public static final int abc_action_mode_bar = 2131427348;
    public static final int abc_action_mode_close_item_material = 2131427349;
    public static final int abc_activity_chooser_view = 2131427350;
    public static final int abc_activity_chooser_view_list_item = 2131427351;
    public static final int abc_alert_dialog_button_bar_material = 2131427352;
    public static final int abc_alert_dialog_material = 2131427353;
    public static final int abc_alert_dialog_title_material = 2131427354;
    public static final int abc_cascading_menu_item_layout = 2131427355;
    public static final int abc_dialog_title_material = 2131427356;
    public static final int abc_expanded_menu_layout = 2131427357;
    public static final int abc_list_menu_item_checkbox = 2131427358;
    public static final int abc_list_menu_item_icon = 2131427359;
    public static final int abc_list_menu_item_layout = 2131427360;
    public static final int abc_list_menu_item_radio = 2131427361;
    public static final int abc_popup_menu_header_item_layout = 2131427362;
    public static final int abc_popup_menu_item_layout = 2131427363;
    public static final int abc_screen_content_include = 2131427364;
    public static final int abc_screen_simple = 2131427365;
    public static final int abc_screen_simple_overlay_action_mode = 2131427366;
    public static final int abc_screen_toolbar = 2131427367;
    public static final int abc_search_dropdown_item_icons_2line = 2131427368;
    public static final int abc_search_view = 2131427369;
    public static final int abc_select_dialog_material = 2131427370;
    public static final int abc_tooltip = 2131427371;
    /**
     * Ids ascend in declaration order but are not contiguous: abc_tooltip is 2131427371 and
     * custom_dialog is 2131427385, a jump of 14, so no code may derive one id from another by
     * adding an offset.
     */
    public static final int custom_dialog = 2131427385;
    /**
     * The layout_tab group runs 2131427567 to 2131427574 with no gaps, eight ids, one per name.
     */
    public static final int layout_scroll_tab = 2131427567;
    public static final int layout_tab = 2131427568;
    public static final int layout_tab_bottom = 2131427569;
    public static final int layout_tab_diy = 2131427570;
    public static final int layout_tab_left = 2131427571;
    public static final int layout_tab_right = 2131427572;
    public static final int layout_tab_segment = 2131427573;
    public static final int layout_tab_top = 2131427574;
    public static final int notification_action = 2131427612;
    public static final int notification_action_tombstone = 2131427613;
    public static final int notification_template_custom_big = 2131427614;
    public static final int notification_template_icon_group = 2131427615;
    public static final int notification_template_part_chronometer = 2131427616;
    public static final int notification_template_part_time = 2131427617;
    public static final int select_dialog_item_material = 2131427621;
    public static final int select_dialog_multichoice_material = 2131427622;
    public static final int select_dialog_singlechoice_material = 2131427623;
    public static final int support_simple_spinner_dropdown_item = 2131427624;

    /**
     * Kept private so the holder cannot be instantiated.
     */
    private R$layout() {
    }
}
