/*
 * Maps layout names to the integer resource IDs that Android uses to find each layout, so callers
 * can hand a named constant such as toast_layout to a layout inflater instead of a raw number.
 * Only constants live here, with no shared mutable state and no order of calls.
 */
package com.misaren.comm;

/**
 * Every field is a static final int set from a literal, which makes it a compile-time constant
 * that javac copies into each class that reads it. Changing a value here reaches those classes
 * only when they are recompiled too.
 */
public final class R$layout {
    /**
     * The abc_ entries rise by exactly one per line with no gaps, from 2131427344 here to
     * 2131427371 at abc_tooltip.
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
     * From here the values no longer step by one: custom_dialog is 2131427385, fourteen above
     * abc_tooltip, and notification_action jumps to 2131427612.
     */
    public static final int custom_dialog = 2131427385;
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
    public static final int toast_layout = 2131427639;

    /**
     * The private constructor keeps the class from being instantiated, so its members are only
     * ever read statically.
     */
    private R$layout() {
    }
}
