/*
 * Holds 1210 named int constants and nothing else: every field is a public static final int with a
 * literal value, and no method reads or changes them. The values form one unbroken run that rises
 * by exactly one per entry, from 2131230720 up to 2131231929, in the sorted order of the names.
 * Because each field is a compile-time constant, Java copies the number into every class that uses
 * it when that class is compiled, so code elsewhere holds these numbers rather than reading them
 * from here at run time. Since the values climb by one, no two names share a number, and equality
 * checks between them are always exact.
 */
package com.misaren.wifi;

/**
 * Being final, and having only a private constructor (see the end of the class), the class can't
 * be subclassed or instantiated, so its members are reached only as static references such as
 * R$id.ALT. The dollar sign is a legal Java identifier character, so R$id is an ordinary top-level
 * class name and must be written exactly like that.
 */
public final class R$id {
    /**
     * ALT is the first and lowest value of the run; every later entry equals this value plus its
     * position counted from zero. Worked example: TOP_START is the 25th entry, so its value is
     * 2131230720 + 24 = 2131230744, which matches its declaration.
     */
    public static final int ALT = 2131230720;
    public static final int BLOCK = 2131230721;
    public static final int BOTH = 2131230722;
    /**
     * A shorter name sorts before any longer name that starts with it, and '_E' sorts before '_S'.
     * That gives BOTTOM 2131230723, BOTTOM_END 2131230724 and BOTTOM_START 2131230725 in that
     * order.
     */
    public static final int BOTTOM = 2131230723;
    public static final int BOTTOM_END = 2131230724;
    public static final int BOTTOM_START = 2131230725;
    public static final int CTRL = 2131230726;
    public static final int FUNCTION = 2131230727;
    /**
     * LEFT (2131230728) and the lowercase left further down (2131231402) are separate constants
     * with different values, because Java names are case-sensitive. A comparison against one never
     * matches the other.
     */
    public static final int LEFT = 2131230728;
    public static final int LEFT_TO_RIGHT = 2131230729;
    public static final int META = 2131230730;
    /**
     * NONE (2131230731) comes before NORMAL (2131230732), which comes before NO_DEBUG
     * (2131230733). At the third character 'N' is below 'R', and 'R' (code 0x52) is below '_'
     * (code 0x5F), so NORMAL comes before NO_DEBUG even though NO_DEBUG looks shorter.
     */
    public static final int NONE = 2131230731;
    public static final int NORMAL = 2131230732;
    public static final int NO_DEBUG = 2131230733;
    /**
     * RIGHT is followed by RIGHT_TO_LEFT through the same prefix-first rule, and it is a different
     * value from the lowercase right declared later (2131231528).
     */
    public static final int RIGHT = 2131230734;
    public static final int RIGHT_TO_LEFT = 2131230735;
    public static final int SELECT = 2131230736;
    /**
     * SHIFT (2131230737) comes before SHOW_ALL (2131230738) because 'I' is below 'O' at the third
     * character. The three SHOW_ entries then follow in ALL, PATH, PROGRESS order.
     */
    public static final int SHIFT = 2131230737;
    public static final int SHOW_ALL = 2131230738;
    public static final int SHOW_PATH = 2131230739;
    public static final int SHOW_PROGRESS = 2131230740;
    public static final int SYM = 2131230741;
    /**
     * TOP (2131230742) is not the same constant as the lowercase top (2131231654); code that
     * switches on these values must name the exact spelling it means.
     */
    public static final int TOP = 2131230742;
    public static final int TOP_END = 2131230743;
    public static final int TOP_START = 2131230744;
    /**
     * TRIANGLE is the last all-uppercase name. Its lowercase twin triangle (2131231664) is a
     * separate value, and the next entry starts the lowercase names at 2131230746.
     */
    public static final int TRIANGLE = 2131230745;
    /**
     * Every name starting with an uppercase letter sorts ahead of every name starting with a
     * lowercase letter, because 'A' to 'Z' have lower character codes than 'a' to 'z'. That is why
     * aboutActivity begins the lowercase part of the run.
     */
    public static final int aboutActivity = 2131230746;
    public static final int accelerate = 2131230747;
    public static final int accessibility_action_clickable_span = 2131230748;
    /**
     * The 32 accessibility_custom_action_ entries are ordered as strings, not as numbers: 0, 1, 10
     * to 19, 2, 20 to 29, 3, 30, 31, then 4 to 9. So the number in a name can't be turned into a
     * value by adding to the entry for 0. Worked example: accessibility_custom_action_0 + 2 =
     * 2131230751, which is accessibility_custom_action_10, not _2.
     */
    public static final int accessibility_custom_action_0 = 2131230749;
    public static final int accessibility_custom_action_1 = 2131230750;
    public static final int accessibility_custom_action_10 = 2131230751;
    public static final int accessibility_custom_action_11 = 2131230752;
    public static final int accessibility_custom_action_12 = 2131230753;
    public static final int accessibility_custom_action_13 = 2131230754;
    public static final int accessibility_custom_action_14 = 2131230755;
    public static final int accessibility_custom_action_15 = 2131230756;
    public static final int accessibility_custom_action_16 = 2131230757;
    public static final int accessibility_custom_action_17 = 2131230758;
    public static final int accessibility_custom_action_18 = 2131230759;
    public static final int accessibility_custom_action_19 = 2131230760;
    /**
     * accessibility_custom_action_2 is 2131230761, eleven above _1 (2131230750), because the ten
     * entries _10 to _19 sort between them.
     */
    public static final int accessibility_custom_action_2 = 2131230761;
    public static final int accessibility_custom_action_20 = 2131230762;
    public static final int accessibility_custom_action_21 = 2131230763;
    public static final int accessibility_custom_action_22 = 2131230764;
    public static final int accessibility_custom_action_23 = 2131230765;
    public static final int accessibility_custom_action_24 = 2131230766;
    public static final int accessibility_custom_action_25 = 2131230767;
    public static final int accessibility_custom_action_26 = 2131230768;
    public static final int accessibility_custom_action_27 = 2131230769;
    public static final int accessibility_custom_action_28 = 2131230770;
    public static final int accessibility_custom_action_29 = 2131230771;
    public static final int accessibility_custom_action_3 = 2131230772;
    public static final int accessibility_custom_action_30 = 2131230773;
    /**
     * accessibility_custom_action_31 ends the entries beginning with 3.
     * accessibility_custom_action_4 follows directly at 2131230775, since no other name beginning
     * with 3 sorts after "31".
     */
    public static final int accessibility_custom_action_31 = 2131230774;
    public static final int accessibility_custom_action_4 = 2131230775;
    public static final int accessibility_custom_action_5 = 2131230776;
    public static final int accessibility_custom_action_6 = 2131230777;
    public static final int accessibility_custom_action_7 = 2131230778;
    public static final int accessibility_custom_action_8 = 2131230779;
    /**
     * accessibility_custom_action_9 (2131230780) closes the group. The names starting "acti"
     * follow because 'c' is below 't' at the fourth character.
     */
    public static final int accessibility_custom_action_9 = 2131230780;
    public static final int action_bar = 2131230781;
    public static final int action_bar_activity_content = 2131230782;
    public static final int action_bar_container = 2131230783;
    public static final int action_bar_root = 2131230784;
    public static final int action_bar_spinner = 2131230785;
    public static final int action_bar_subtitle = 2131230786;
    public static final int action_bar_title = 2131230787;
    public static final int action_container = 2131230788;
    public static final int action_context_bar = 2131230789;
    public static final int action_divider = 2131230790;
    public static final int action_image = 2131230791;
    /**
     * The four entries whose names begin action_mainFragment_to_ occupy 2131230792 to 2131230795,
     * ordered by the text after "_to_". "speedFragment" comes before "speedTestFragment" because
     * 'F' is below 'T'.
     */
    public static final int action_mainFragment_to_cleanFragment = 2131230792;
    public static final int action_mainFragment_to_saftCheckFragment = 2131230793;
    public static final int action_mainFragment_to_speedFragment = 2131230794;
    public static final int action_mainFragment_to_speedTestFragment = 2131230795;
    public static final int action_menu_divider = 2131230796;
    public static final int action_menu_presenter = 2131230797;
    /**
     * action_mobileDetectorFragment_to_ entries sort after action_menu_ ones because "mo" follows
     * "me". Their two values, 2131230798 and 2131230799, are ordered signal before wifi.
     */
    public static final int action_mobileDetectorFragment_to_signalDetectorFragment = 2131230798;
    public static final int action_mobileDetectorFragment_to_wifiDetectorFragment = 2131230799;
    public static final int action_mode_bar = 2131230800;
    public static final int action_mode_bar_stub = 2131230801;
    public static final int action_mode_close_button = 2131230802;
    /**
     * The four action_resultFragment_to_ entries, 2131230803 to 2131230806, follow the same
     * target-name order of clean, main, saft, speed. Each is a different number from the
     * action_mainFragment_to_ entry with the same target, so the two families are never
     * interchangeable.
     */
    public static final int action_resultFragment_to_cleanFragment = 2131230803;
    public static final int action_resultFragment_to_mainFragment = 2131230804;
    public static final int action_resultFragment_to_saftCheckFragment = 2131230805;
    public static final int action_resultFragment_to_speedFragment = 2131230806;
    public static final int action_signalDetectorFragment_to_mainFragment = 2131230807;
    public static final int action_signalDetectorFragment_to_mobileDetectorFragment = 2131230808;
    public static final int action_signalDetectorFragment_to_wifiDetectorFragment = 2131230809;
    public static final int action_speedTestFragment_to_speedCenterFragment = 2131230810;
    public static final int action_splashFragment_to_mainFragment = 2131230811;
    /**
     * action_text sits between the action_splashFragment_ and action_wifiDetectorFragment_ entries
     * because, after "action_", 's' is below 't' and 't' is below 'w'.
     */
    public static final int action_text = 2131230812;
    public static final int action_wifiDetectorFragment_to_mobileDetectorFragment = 2131230813;
    public static final int action_wifiDetectorFragment_to_signalDetectorFragment = 2131230814;
    /**
     * actions follows every action_ name even though it is shorter, because '_' (0x5F) is below
     * 's' (0x73) at the seventh character.
     */
    public static final int actions = 2131230815;
    public static final int activity_chooser_view_content = 2131230816;
    public static final int ad_contentPanel = 2131230817;
    public static final int ad_frame = 2131230818;
    public static final int ad_title_creative_btn_layout = 2131230819;
    public static final int add = 2131230820;
    public static final int alertTitle = 2131230821;
    public static final int aligned = 2131230822;
    public static final int all = 2131230823;
    public static final int always = 2131230824;
    public static final int amv = 2131230825;
    public static final int animateToEnd = 2131230826;
    public static final int animateToStart = 2131230827;
    public static final int animation_view = 2131230828;
    public static final int app_icon_iv = 2131230829;
    public static final int app_name_tv = 2131230830;
    public static final int app_store_tv = 2131230831;
    /**
     * The twelve appdownloader_ entries run from 2131230832 to 2131230843. Within them,
     * appdownloader_download_progress precedes appdownloader_download_progress_new, because a name
     * comes before its own extensions.
     */
    public static final int appdownloader_action = 2131230832;
    public static final int appdownloader_desc = 2131230833;
    public static final int appdownloader_download_progress = 2131230834;
    public static final int appdownloader_download_progress_new = 2131230835;
    public static final int appdownloader_download_size = 2131230836;
    public static final int appdownloader_download_status = 2131230837;
    /**
     * appdownloader_download_success, then _success_size, then _success_status: the bare prefix
     * first, then 'i' before 't' at the first differing letter.
     */
    public static final int appdownloader_download_success = 2131230838;
    public static final int appdownloader_download_success_size = 2131230839;
    public static final int appdownloader_download_success_status = 2131230840;
    public static final int appdownloader_download_text = 2131230841;
    public static final int appdownloader_icon = 2131230842;
    public static final int appdownloader_root = 2131230843;
    /**
     * asConfigured comes before async and attachPopupContainer by plain letter order. The capital
     * C changes nothing here, because the names already differ at an earlier character.
     */
    public static final int asConfigured = 2131230844;
    public static final int async = 2131230845;
    public static final int attachPopupContainer = 2131230846;
    public static final int auto = 2131230847;
    public static final int autoComplete = 2131230848;
    public static final int autoCompleteToEnd = 2131230849;
    public static final int autoCompleteToStart = 2131230850;
    public static final int automatic = 2131230851;
    public static final int barrier = 2131230852;
    public static final int base_retry_button = 2131230853;
    public static final int base_text_view = 2131230854;
    public static final int baseline = 2131230855;
    public static final int beginOnFirstDraw = 2131230856;
    public static final int beginning = 2131230857;
    public static final int bll_root = 2131230858;
    public static final int blocking = 2131230859;
    /**
     * bottom (2131230860) and BOTTOM (2131230723) are 137 apart. Both exist side by side, and any
     * lookup or switch must use the exact case it needs.
     */
    public static final int bottom = 2131230860;
    public static final int bottomPopupContainer = 2131230861;
    public static final int bounce = 2131230862;
    /**
     * brMobile and brWifi come before brlAbout because uppercase 'M' and 'W' (0x4D, 0x57) are
     * below lowercase 'l' (0x6C) at the third character.
     */
    public static final int brMobile = 2131230863;
    public static final int brWifi = 2131230864;
    public static final int brlAbout = 2131230865;
    public static final int brlLock = 2131230866;
    public static final int brlUpdate = 2131230867;
    /**
     * brl_root (2131230868) follows brlUpdate (2131230867) because 'U' (0x55) is below '_' (0x5F).
     * It is then followed by brl_type.
     */
    public static final int brl_root = 2131230868;
    public static final int brl_type = 2131230869;
    public static final int btn_action = 2131230870;
    public static final int btn_bottom = 2131230871;
    public static final int btn_exit = 2131230872;
    public static final int btn_listitem_creative = 2131230873;
    public static final int btn_listitem_remove = 2131230874;
    public static final int btn_listitem_stop = 2131230875;
    public static final int buttonPanel = 2131230876;
    public static final int cache_measures = 2131230877;
    public static final int cancel_button = 2131230878;
    public static final int cancel_tv = 2131230879;
    public static final int cdv_line = 2131230880;
    /**
     * center, centerPopupContainer and center_horizontal take 2131230881, 2131230882 and
     * 2131230883. The bare word comes first, then the capitalised extension ('P' is below '_'),
     * then the underscore forms.
     */
    public static final int center = 2131230881;
    public static final int centerPopupContainer = 2131230882;
    public static final int center_horizontal = 2131230883;
    public static final int center_vertical = 2131230884;
    public static final int chain = 2131230885;
    public static final int chains = 2131230886;
    public static final int check_view = 2131230887;
    public static final int checkbox = 2131230888;
    public static final int checked = 2131230889;
    /**
     * chip (2131230890) is followed by chip1, chip2 and chip3, then chip_group (2131230894). The
     * digits '1' to '3' (0x31 to 0x33) sort before '_', so all numbered forms come before the
     * underscore form.
     */
    public static final int chip = 2131230890;
    public static final int chip1 = 2131230891;
    public static final int chip2 = 2131230892;
    public static final int chip3 = 2131230893;
    public static final int chip_group = 2131230894;
    public static final int chronometer = 2131230895;
    /**
     * cleanFragment (2131230896) is a separate value from both action_ constants that end in
     * cleanFragment (2131230792 and 2131230803). A value held for one never equals the others.
     */
    public static final int cleanFragment = 2131230896;
    public static final int clear_text = 2131230897;
    public static final int clicked = 2131230898;
    public static final int clip_horizontal = 2131230899;
    public static final int clip_vertical = 2131230900;
    public static final int collapseActionView = 2131230901;
    public static final int confirm_button = 2131230902;
    public static final int confirm_tv = 2131230903;
    public static final int contactMotionLayout = 2131230904;
    public static final int container = 2131230905;
    public static final int content = 2131230906;
    public static final int contentPanel = 2131230907;
    public static final int content_ll = 2131230908;
    public static final int coordinator = 2131230909;
    public static final int cos = 2131230910;
    public static final int ctl = 2131230911;
    public static final int custom = 2131230912;
    public static final int customPanel = 2131230913;
    public static final int cut = 2131230914;
    public static final int date_picker_actions = 2131230915;
    public static final int decelerate = 2131230916;
    public static final int decelerateAndComplete = 2131230917;
    public static final int decor_content_parent = 2131230918;
    /**
     * The four deepLink entries take 2131230919 to 2131230922 in the order Clean, Home, Result,
     * Speed, which is their alphabetical order after the shared prefix.
     */
    public static final int deepLinkClean = 2131230919;
    public static final int deepLinkHome = 2131230920;
    public static final int deepLinkResult = 2131230921;
    public static final int deepLinkSpeed = 2131230922;
    public static final int default_activity_button = 2131230923;
    public static final int deltaRelative = 2131230924;
    public static final int dependency_ordering = 2131230925;
    public static final int design_bottom_sheet = 2131230926;
    public static final int design_menu_item_action_area = 2131230927;
    public static final int design_menu_item_action_area_stub = 2131230928;
    public static final int design_menu_item_text = 2131230929;
    public static final int design_navigation_view = 2131230930;
    public static final int dialog_button = 2131230931;
    public static final int dimView = 2131230932;
    public static final int dimensions = 2131230933;
    public static final int direct = 2131230934;
    public static final int disableHome = 2131230935;
    public static final int disablePostScroll = 2131230936;
    public static final int disableScroll = 2131230937;
    public static final int dp_speed = 2131230938;
    /**
     * The six drag entries are ordered Down, End, Left, Right, Start, Up, which is alphabetical
     * rather than any pairing by direction. So dragStart (2131230943) is not next to dragEnd
     * (2131230940).
     */
    public static final int dragDown = 2131230939;
    public static final int dragEnd = 2131230940;
    public static final int dragLeft = 2131230941;
    public static final int dragRight = 2131230942;
    public static final int dragStart = 2131230943;
    public static final int dragUp = 2131230944;
    public static final int drawerContentContainer = 2131230945;
    public static final int drawerLayout = 2131230946;
    public static final int dropdown_menu = 2131230947;
    /**
     * easeIn (2131230948) comes before easeInOut (2131230949) as its prefix, and easeInOut comes
     * before easeOut (2131230950) because 'I' is below 'O'.
     */
    public static final int easeIn = 2131230948;
    public static final int easeInOut = 2131230949;
    public static final int easeOut = 2131230950;
    public static final int easyFlipView = 2131230951;
    public static final int edit_query = 2131230952;
    /**
     * el_name and el_password (2131230953, 2131230954) are different constants from et_name and
     * et_password (2131230960, 2131230961), even though they share suffixes.
     */
    public static final int el_name = 2131230953;
    public static final int el_password = 2131230954;
    public static final int end = 2131230955;
    public static final int enterAlways = 2131230956;
    public static final int enterAlwaysCollapsed = 2131230957;
    public static final int error = 2131230958;
    public static final int et_input = 2131230959;
    public static final int et_name = 2131230960;
    public static final int et_password = 2131230961;
    public static final int exitUntilCollapsed = 2131230962;
    public static final int expand_activities_button = 2131230963;
    public static final int expanded_menu = 2131230964;
    public static final int exploreMotionLayout = 2131230965;
    public static final int fade = 2131230966;
    public static final int fill = 2131230967;
    public static final int fillRipple = 2131230968;
    public static final int fill_horizontal = 2131230969;
    public static final int fill_vertical = 2131230970;
    public static final int filled = 2131230971;
    public static final int fitToContents = 2131230972;
    public static final int fixed = 2131230973;
    /**
     * flAd (2131230974) and fl_ad (2131230976) are different values, and flRight sits between
     * them. Uppercase letters after "fl" sort before '_', so both camel-case names come before
     * fl_ad.
     */
    public static final int flAd = 2131230974;
    public static final int flRight = 2131230975;
    public static final int fl_ad = 2131230976;
    public static final int fl_main = 2131230977;
    public static final int fl_video = 2131230978;
    public static final int flip = 2131230979;
    public static final int floating = 2131230980;
    public static final int forever = 2131230981;
    public static final int fragment = 2131230982;
    public static final int fragment_container_view_tag = 2131230983;
    public static final int fram_UnLockContainer = 2131230984;
    public static final int fullPopupContainer = 2131230985;
    public static final int gdt_media_view = 2131230986;
    public static final int ghost_view = 2131230987;
    public static final int ghost_view_holder = 2131230988;
    public static final int glide_custom_view_target_tag = 2131230989;
    public static final int gone = 2131230990;
    public static final int graph = 2131230991;
    public static final int graph_wrap = 2131230992;
    public static final int group_divider = 2131230993;
    public static final int grouping = 2131230994;
    public static final int groups = 2131230995;
    public static final int guideline = 2131230996;
    public static final int hardware = 2131230997;
    public static final int hideable = 2131230998;
    /**
     * home (2131230999) and homeAsUp (2131231000) are consecutive even though the decimal value
     * rolls over a thousand. Only the step of one matters.
     */
    public static final int home = 2131230999;
    public static final int homeAsUp = 2131231000;
    public static final int honorRequest = 2131231001;
    public static final int iLoadView = 2131231002;
    public static final int ibWifi = 2131231003;
    public static final int icon = 2131231004;
    public static final int icon_group = 2131231005;
    public static final int icon_source_layout = 2131231006;
    public static final int ifRoom = 2131231007;
    public static final int ifv_1 = 2131231008;
    public static final int ifv_2 = 2131231009;
    public static final int ignore = 2131231010;
    public static final int ignoreRequest = 2131231011;
    public static final int image = 2131231012;
    public static final int imageView = 2131231013;
    /**
     * The imgv_ entries run from BatteryIcon (2131231014) to LockTitle (2131231017). Among the
     * Lock names, Icon, Line and Title are in letter order of their first differing character.
     */
    public static final int imgv_BatteryIcon = 2131231014;
    public static final int imgv_LockIcon = 2131231015;
    public static final int imgv_LockLine = 2131231016;
    public static final int imgv_LockTitle = 2131231017;
    public static final int indicator = 2131231018;
    public static final int info = 2131231019;
    public static final int install_app_tv = 2131231020;
    public static final int install_dialog_click_layout = 2131231021;
    public static final int install_dialog_description = 2131231022;
    public static final int install_hijack_view = 2131231023;
    public static final int install_huawei_btn2 = 2131231024;
    public static final int install_kllk_btn1 = 2131231025;
    public static final int install_kllk_btn2 = 2131231026;
    public static final int invisible = 2131231027;
    public static final int italic = 2131231028;
    public static final int item_touch_helper_previous_elevation = 2131231029;
    public static final int item_wrap_layout = 2131231030;
    /**
     * ivCheck, ivGdDislike, ivGdImage and ivIcon (2131231031 to 2131231034) all come before
     * iv_back (2131231035). Their uppercase third character is below '_'.
     */
    public static final int ivCheck = 2131231031;
    public static final int ivGdDislike = 2131231032;
    public static final int ivGdImage = 2131231033;
    public static final int ivIcon = 2131231034;
    public static final int iv_back = 2131231035;
    public static final int iv_bg = 2131231036;
    public static final int iv_close = 2131231037;
    public static final int iv_d = 2131231038;
    public static final int iv_device = 2131231039;
    public static final int iv_dislike = 2131231040;
    public static final int iv_icon = 2131231041;
    public static final int iv_image = 2131231042;
    /**
     * iv_listitem_image (2131231045) comes before iv_listitem_image1, image2 and image3
     * (2131231046 to 2131231048), and iv_listitem_video follows them because 'v' is above 'i'.
     */
    public static final int iv_listitem_dislike = 2131231043;
    public static final int iv_listitem_icon = 2131231044;
    public static final int iv_listitem_image = 2131231045;
    public static final int iv_listitem_image1 = 2131231046;
    public static final int iv_listitem_image2 = 2131231047;
    public static final int iv_listitem_image3 = 2131231048;
    public static final int iv_listitem_video = 2131231049;
    public static final int iv_logo = 2131231050;
    public static final int iv_net = 2131231051;
    public static final int iv_p = 2131231052;
    public static final int iv_ret = 2131231053;
    public static final int iv_right = 2131231054;
    public static final int iv_share = 2131231055;
    public static final int iv_speed = 2131231056;
    public static final int iv_state = 2131231057;
    public static final int iv_sync = 2131231058;
    public static final int iv_tab_icon = 2131231059;
    public static final int iv_type = 2131231060;
    public static final int iv_u = 2131231061;
    public static final int iv_utils = 2131231062;
    public static final int iv_wifi = 2131231063;
    public static final int jumpToEnd = 2131231064;
    public static final int jumpToStart = 2131231065;
    /**
     * kllk_install_tv (2131231066) comes directly before the ksad_ entries because "kl" sorts
     * below "ks".
     */
    public static final int kllk_install_tv = 2131231066;
    /**
     * The ksad_ prefixed names form the largest unbroken group here: 330 constants from 2131231067
     * to 2131231396. Any name sorting inside this range has a value inside it.
     */
    public static final int ksad_actionbar_black_style_h5 = 2131231067;
    public static final int ksad_actionbar_landscape_vertical = 2131231068;
    public static final int ksad_actionbar_portrait_horizontal = 2131231069;
    public static final int ksad_actionbar_web_card = 2131231070;
    public static final int ksad_ad_desc = 2131231071;
    public static final int ksad_ad_dislike = 2131231072;
    public static final int ksad_ad_download_container = 2131231073;
    public static final int ksad_ad_h5_container = 2131231074;
    public static final int ksad_ad_image = 2131231075;
    public static final int ksad_ad_image_left = 2131231076;
    public static final int ksad_ad_image_mid = 2131231077;
    public static final int ksad_ad_image_right = 2131231078;
    public static final int ksad_ad_label_play_bar = 2131231079;
    public static final int ksad_ad_light_convert_btn = 2131231080;
    /**
     * The ksad_ad_normal_ entries are ordered container, convert_btn, des, title (2131231081 to
     * 2131231084), purely by the letters after the shared prefix.
     */
    public static final int ksad_ad_normal_container = 2131231081;
    public static final int ksad_ad_normal_convert_btn = 2131231082;
    public static final int ksad_ad_normal_des = 2131231083;
    public static final int ksad_ad_normal_title = 2131231084;
    public static final int ksad_app_ad_desc = 2131231085;
    public static final int ksad_app_container = 2131231086;
    public static final int ksad_app_desc = 2131231087;
    public static final int ksad_app_download = 2131231088;
    /**
     * ksad_app_download (2131231088) is followed by its longer forms _before, _btn, _btn_cover,
     * _count and _cover, showing that the prefix-first rule applies again at each level of
     * nesting.
     */
    public static final int ksad_app_download_before = 2131231089;
    public static final int ksad_app_download_btn = 2131231090;
    public static final int ksad_app_download_btn_cover = 2131231091;
    public static final int ksad_app_download_count = 2131231092;
    public static final int ksad_app_download_cover = 2131231093;
    public static final int ksad_app_icon = 2131231094;
    public static final int ksad_app_introduce = 2131231095;
    public static final int ksad_app_name = 2131231096;
    public static final int ksad_app_score = 2131231097;
    public static final int ksad_app_title = 2131231098;
    public static final int ksad_author_guide_icon = 2131231099;
    public static final int ksad_bottom_author_name = 2131231100;
    public static final int ksad_bottom_bar_container = 2131231101;
    public static final int ksad_bottom_container = 2131231102;
    public static final int ksad_bottom_content_container = 2131231103;
    public static final int ksad_bottom_content_describe = 2131231104;
    public static final int ksad_bottom_loading_animation_view = 2131231105;
    public static final int ksad_bottom_marquee_tip = 2131231106;
    public static final int ksad_bottom_shadow = 2131231107;
    public static final int ksad_bottom_view = 2131231108;
    public static final int ksad_card_ad_desc = 2131231109;
    public static final int ksad_card_app_close = 2131231110;
    public static final int ksad_card_app_container = 2131231111;
    public static final int ksad_card_app_desc = 2131231112;
    public static final int ksad_card_app_download_btn = 2131231113;
    public static final int ksad_card_app_download_count = 2131231114;
    public static final int ksad_card_app_icon = 2131231115;
    public static final int ksad_card_app_name = 2131231116;
    public static final int ksad_card_app_score = 2131231117;
    public static final int ksad_card_app_score_container = 2131231118;
    public static final int ksad_card_close = 2131231119;
    public static final int ksad_card_h5_container = 2131231120;
    public static final int ksad_card_h5_open_btn = 2131231121;
    public static final int ksad_center_loading_animation_view = 2131231122;
    public static final int ksad_click_mask = 2131231123;
    public static final int ksad_close_btn = 2131231124;
    public static final int ksad_container = 2131231125;
    public static final int ksad_content_alliance_loading = 2131231126;
    public static final int ksad_content_alliance_trend_title = 2131231127;
    public static final int ksad_content_alliance_trend_type = 2131231128;
    public static final int ksad_content_alliance_tube_episode_name = 2131231129;
    public static final int ksad_content_alliance_tube_title = 2131231130;
    public static final int ksad_content_trends_container = 2131231131;
    public static final int ksad_continue_btn = 2131231132;
    public static final int ksad_data_flow_container = 2131231133;
    public static final int ksad_data_flow_play_btn = 2131231134;
    public static final int ksad_data_flow_play_tip = 2131231135;
    public static final int ksad_detail_call_btn = 2131231136;
    public static final int ksad_detail_close_btn = 2131231137;
    public static final int ksad_detail_reward_icon = 2131231138;
    public static final int ksad_detail_reward_icon_new = 2131231139;
    public static final int ksad_detail_reward_tip_new = 2131231140;
    public static final int ksad_download_bar = 2131231141;
    public static final int ksad_download_bar_cover = 2131231142;
    public static final int ksad_download_container = 2131231143;
    public static final int ksad_download_icon = 2131231144;
    public static final int ksad_download_install = 2131231145;
    public static final int ksad_download_name = 2131231146;
    public static final int ksad_download_percent_num = 2131231147;
    public static final int ksad_download_progress = 2131231148;
    public static final int ksad_download_progress_cover = 2131231149;
    public static final int ksad_download_size = 2131231150;
    public static final int ksad_download_status = 2131231151;
    public static final int ksad_empty_contaienr = 2131231152;
    public static final int ksad_end_close_btn = 2131231153;
    public static final int ksad_end_left_call_btn = 2131231154;
    public static final int ksad_end_reward_icon = 2131231155;
    public static final int ksad_end_reward_icon_layout = 2131231156;
    /**
     * ksad_end_reward_icon_new_left and _new_right (2131231157, 2131231158) follow
     * ksad_end_reward_icon_layout, because "l" sorts below "n" after the shared "icon_".
     */
    public static final int ksad_end_reward_icon_new_left = 2131231157;
    public static final int ksad_end_reward_icon_new_right = 2131231158;
    public static final int ksad_end_right_call_btn = 2131231159;
    public static final int ksad_entry2_photoleft = 2131231160;
    public static final int ksad_entry2_photoright = 2131231161;
    public static final int ksad_entry_viewpager = 2131231162;
    public static final int ksad_entryitem4_container = 2131231163;
    public static final int ksad_entryitem4_duration = 2131231164;
    public static final int ksad_entryitem4_thumb = 2131231165;
    public static final int ksad_entryitem4_title = 2131231166;
    public static final int ksad_entryitem_lickcount = 2131231167;
    public static final int ksad_entryitem_lookmore = 2131231168;
    public static final int ksad_entryitem_photocover = 2131231169;
    public static final int ksad_entryitem_playbtn = 2131231170;
    public static final int ksad_entryitem_title = 2131231171;
    public static final int ksad_error_container = 2131231172;
    public static final int ksad_fragment_container = 2131231173;
    public static final int ksad_guider_animation = 2131231174;
    public static final int ksad_guider_animation2 = 2131231175;
    public static final int ksad_guider_mask = 2131231176;
    public static final int ksad_guider_title = 2131231177;
    public static final int ksad_guider_title2 = 2131231178;
    public static final int ksad_h5_ad_desc = 2131231179;
    public static final int ksad_h5_container = 2131231180;
    public static final int ksad_h5_desc = 2131231181;
    public static final int ksad_h5_open = 2131231182;
    public static final int ksad_h5_open_btn = 2131231183;
    public static final int ksad_h5_open_cover = 2131231184;
    public static final int ksad_hot_video_container = 2131231185;
    public static final int ksad_image_container = 2131231186;
    public static final int ksad_item_touch_helper_previous_elevation = 2131231187;
    public static final int ksad_kwad_adwebview = 2131231188;
    public static final int ksad_kwad_titlebar_lefimg = 2131231189;
    public static final int ksad_kwad_titlebar_title = 2131231190;
    public static final int ksad_kwad_web_navi_back = 2131231191;
    public static final int ksad_kwad_web_navi_close = 2131231192;
    public static final int ksad_light_progress = 2131231193;
    public static final int ksad_load_error_tip = 2131231194;
    public static final int ksad_message_toast_txt = 2131231195;
    public static final int ksad_patch_ad_app_status = 2131231196;
    public static final int ksad_patch_ad_close_btn = 2131231197;
    public static final int ksad_patch_ad_mark = 2131231198;
    public static final int ksad_patch_ad_mid_line = 2131231199;
    public static final int ksad_patch_ad_title = 2131231200;
    public static final int ksad_patch_ad_view_stub = 2131231201;
    public static final int ksad_patch_icon = 2131231202;
    public static final int ksad_photo_bottom_author_icon = 2131231203;
    public static final int ksad_photo_bottom_author_name = 2131231204;
    public static final int ksad_photo_bottom_panel_buttons_layout = 2131231205;
    public static final int ksad_photo_bottom_panel_cancel_button = 2131231206;
    public static final int ksad_photo_bottom_photo_describe = 2131231207;
    public static final int ksad_photo_comment_button = 2131231208;
    public static final int ksad_photo_comment_count_text = 2131231209;
    public static final int ksad_photo_comment_frame = 2131231210;
    public static final int ksad_photo_comment_item_avatar = 2131231211;
    public static final int ksad_photo_comment_item_comment = 2131231212;
    public static final int ksad_photo_comment_item_content_frame = 2131231213;
    public static final int ksad_photo_comment_item_created_time = 2131231214;
    public static final int ksad_photo_comment_item_like_frame = 2131231215;
    public static final int ksad_photo_comment_item_name = 2131231216;
    public static final int ksad_photo_comment_item_self_img = 2131231217;
    public static final int ksad_photo_comment_like_animation_view = 2131231218;
    public static final int ksad_photo_comment_like_button_image = 2131231219;
    public static final int ksad_photo_comment_like_count_text = 2131231220;
    public static final int ksad_photo_comment_list_content = 2131231221;
    public static final int ksad_photo_comment_list_no_data_layout = 2131231222;
    public static final int ksad_photo_comment_list_no_network_layout = 2131231223;
    public static final int ksad_photo_comment_list_no_network_retry = 2131231224;
    public static final int ksad_photo_comment_list_panel = 2131231225;
    public static final int ksad_photo_comment_list_panel_close = 2131231226;
    public static final int ksad_photo_comment_list_panel_layout = 2131231227;
    public static final int ksad_photo_comment_list_space = 2131231228;
    public static final int ksad_photo_comment_loading_view = 2131231229;
    public static final int ksad_photo_detail_bottom = 2131231230;
    public static final int ksad_photo_detail_bottom_soundstack = 2131231231;
    public static final int ksad_photo_detail_bottom_toolbar = 2131231232;
    public static final int ksad_photo_func_button_image = 2131231233;
    public static final int ksad_photo_func_button_text = 2131231234;
    public static final int ksad_photo_like_animation_view = 2131231235;
    public static final int ksad_photo_like_button_image = 2131231236;
    public static final int ksad_photo_like_count_text = 2131231237;
    public static final int ksad_photo_more_button = 2131231238;
    public static final int ksad_photo_newui_musical_note_animation_view = 2131231239;
    public static final int ksad_photo_newui_record_author_icon_view = 2131231240;
    public static final int ksad_photo_trend_container = 2131231241;
    public static final int ksad_photo_tube_title_container = 2131231242;
    public static final int ksad_play_detail_top_toolbar = 2131231243;
    public static final int ksad_play_end_top_toolbar = 2131231244;
    public static final int ksad_play_end_web_card = 2131231245;
    public static final int ksad_play_end_web_card_container = 2131231246;
    public static final int ksad_play_web_card_webView = 2131231247;
    public static final int ksad_preload_container = 2131231248;
    public static final int ksad_profile_appbar = 2131231249;
    public static final int ksad_profile_author_icon = 2131231250;
    public static final int ksad_profile_author_name = 2131231251;
    public static final int ksad_profile_back = 2131231252;
    public static final int ksad_profile_fans = 2131231253;
    public static final int ksad_profile_fans_count = 2131231254;
    public static final int ksad_profile_follow = 2131231255;
    public static final int ksad_profile_follow_count = 2131231256;
    public static final int ksad_profile_header_bg = 2131231257;
    public static final int ksad_profile_item_root = 2131231258;
    public static final int ksad_profile_left_back = 2131231259;
    public static final int ksad_profile_left_back_normal = 2131231260;
    public static final int ksad_profile_left_back_shadow = 2131231261;
    public static final int ksad_profile_like_count = 2131231262;
    public static final int ksad_profile_like_icon = 2131231263;
    public static final int ksad_profile_loading = 2131231264;
    public static final int ksad_profile_net_tips_stub = 2131231265;
    public static final int ksad_profile_no_more = 2131231266;
    public static final int ksad_profile_refresh_btn = 2131231267;
    public static final int ksad_profile_right_btn = 2131231268;
    public static final int ksad_profile_title = 2131231269;
    public static final int ksad_profile_title_bar = 2131231270;
    public static final int ksad_profile_video_img = 2131231271;
    public static final int ksad_profile_video_net_tips_stub = 2131231272;
    public static final int ksad_profile_view_pager = 2131231273;
    public static final int ksad_profile_watched_tip = 2131231274;
    public static final int ksad_progress_bg = 2131231275;
    public static final int ksad_progress_container = 2131231276;
    public static final int ksad_pull_to_refresh_animation_view = 2131231277;
    public static final int ksad_pull_to_refresh_text = 2131231278;
    public static final int ksad_recycler_view = 2131231279;
    public static final int ksad_refresh_layout = 2131231280;
    public static final int ksad_retry_btn = 2131231281;
    public static final int ksad_reward_container_new = 2131231282;
    public static final int ksad_root_container = 2131231283;
    /**
     * ksad_score_fifth (2131231284) comes before ksad_score_fourth (2131231285) because "fi" sorts
     * below "fo". Value order follows spelling, not the ordinal meaning of the words.
     */
    public static final int ksad_score_fifth = 2131231284;
    public static final int ksad_score_fourth = 2131231285;
    public static final int ksad_shoot_refresh_view = 2131231286;
    public static final int ksad_skip_icon = 2131231287;
    public static final int ksad_slide_play_like_image = 2131231288;
    public static final int ksad_slide_play_view_pager = 2131231289;
    public static final int ksad_slide_shoot_refresh_view = 2131231290;
    public static final int ksad_splash_logo_container = 2131231291;
    public static final int ksad_splash_logo_icon = 2131231292;
    public static final int ksad_splash_logo_text = 2131231293;
    public static final int ksad_splash_preload_tips = 2131231294;
    public static final int ksad_splash_root_container = 2131231295;
    public static final int ksad_splash_skip_time = 2131231296;
    public static final int ksad_splash_sound = 2131231297;
    public static final int ksad_splash_video_player = 2131231298;
    public static final int ksad_status_tv = 2131231299;
    public static final int ksad_tab_strip = 2131231300;
    public static final int ksad_tab_text = 2131231301;
    public static final int ksad_tf_h5_ad_desc = 2131231302;
    public static final int ksad_tf_h5_open_btn = 2131231303;
    public static final int ksad_title = 2131231304;
    public static final int ksad_top_container = 2131231305;
    public static final int ksad_translate_progress = 2131231306;
    public static final int ksad_trends_back = 2131231307;
    public static final int ksad_trends_title = 2131231308;
    public static final int ksad_trends_topPanel = 2131231309;
    public static final int ksad_tube_appbar = 2131231310;
    public static final int ksad_tube_author_info = 2131231311;
    public static final int ksad_tube_author_info_area = 2131231312;
    public static final int ksad_tube_author_name = 2131231313;
    public static final int ksad_tube_author_name_label = 2131231314;
    public static final int ksad_tube_description = 2131231315;
    public static final int ksad_tube_detail_back_button = 2131231316;
    public static final int ksad_tube_detail_back_button_shadow = 2131231317;
    public static final int ksad_tube_detail_grid_loading = 2131231318;
    public static final int ksad_tube_detail_grid_no_more_tip = 2131231319;
    public static final int ksad_tube_detail_header = 2131231320;
    public static final int ksad_tube_divider_line = 2131231321;
    public static final int ksad_tube_enter_arrow = 2131231322;
    public static final int ksad_tube_enter_container = 2131231323;
    public static final int ksad_tube_enter_episode_name = 2131231324;
    public static final int ksad_tube_enter_name = 2131231325;
    public static final int ksad_tube_enter_play_count = 2131231326;
    public static final int ksad_tube_episode_detail_back = 2131231327;
    public static final int ksad_tube_fragment_loading = 2131231328;
    public static final int ksad_tube_grid = 2131231329;
    public static final int ksad_tube_hot_list_label = 2131231330;
    public static final int ksad_tube_hot_tube_item_author_name = 2131231331;
    public static final int ksad_tube_hot_tube_item_name = 2131231332;
    public static final int ksad_tube_hot_tube_item_name_arrow = 2131231333;
    public static final int ksad_tube_hot_tube_item_scroll_view = 2131231334;
    public static final int ksad_tube_hot_tube_item_tag = 2131231335;
    public static final int ksad_tube_hot_tube_item_title_area = 2131231336;
    public static final int ksad_tube_hot_tube_item_update_info = 2131231337;
    public static final int ksad_tube_left_back = 2131231338;
    public static final int ksad_tube_loading_mask_view = 2131231339;
    public static final int ksad_tube_name = 2131231340;
    public static final int ksad_tube_recycler_view = 2131231341;
    public static final int ksad_tube_tag_list_container = 2131231342;
    public static final int ksad_tube_title = 2131231343;
    public static final int ksad_tube_title_bar = 2131231344;
    public static final int ksad_tube_trend_episode_cover = 2131231345;
    public static final int ksad_tube_trend_episode_more = 2131231346;
    public static final int ksad_tube_trend_episode_name = 2131231347;
    public static final int ksad_tube_trend_item_viewpager = 2131231348;
    public static final int ksad_tube_update_info = 2131231349;
    public static final int ksad_video_app_tail_frame = 2131231350;
    public static final int ksad_video_bottom_container = 2131231351;
    public static final int ksad_video_complete_app_container = 2131231352;
    public static final int ksad_video_complete_h5_container = 2131231353;
    public static final int ksad_video_container = 2131231354;
    public static final int ksad_video_control_button = 2131231355;
    public static final int ksad_video_count_down = 2131231356;
    public static final int ksad_video_count_down_new = 2131231357;
    public static final int ksad_video_cover = 2131231358;
    public static final int ksad_video_cover_image = 2131231359;
    public static final int ksad_video_error_container = 2131231360;
    public static final int ksad_video_fail_tip = 2131231361;
    public static final int ksad_video_first_frame = 2131231362;
    public static final int ksad_video_first_frame_container = 2131231363;
    public static final int ksad_video_h5_tail_frame = 2131231364;
    public static final int ksad_video_landscape_horizontal = 2131231365;
    public static final int ksad_video_landscape_vertical = 2131231366;
    public static final int ksad_video_network_unavailable = 2131231367;
    public static final int ksad_video_place_holder = 2131231368;
    public static final int ksad_video_play_bar_app_landscape = 2131231369;
    public static final int ksad_video_play_bar_app_portrait = 2131231370;
    public static final int ksad_video_play_bar_h5 = 2131231371;
    public static final int ksad_video_player = 2131231372;
    public static final int ksad_video_portrait_horizontal = 2131231373;
    public static final int ksad_video_portrait_vertical = 2131231374;
    public static final int ksad_video_progress = 2131231375;
    public static final int ksad_video_progress_bar = 2131231376;
    public static final int ksad_video_seek_bar = 2131231377;
    public static final int ksad_video_seek_duration = 2131231378;
    public static final int ksad_video_seek_progress = 2131231379;
    public static final int ksad_video_seek_tip_layout = 2131231380;
    public static final int ksad_video_sound_switch = 2131231381;
    public static final int ksad_video_tail_frame = 2131231382;
    public static final int ksad_video_tail_frame_container = 2131231383;
    public static final int ksad_video_thumb_container = 2131231384;
    public static final int ksad_video_thumb_image = 2131231385;
    public static final int ksad_video_thumb_img = 2131231386;
    public static final int ksad_video_thumb_left = 2131231387;
    public static final int ksad_video_thumb_mid = 2131231388;
    public static final int ksad_video_thumb_right = 2131231389;
    public static final int ksad_video_water_mark = 2131231390;
    public static final int ksad_video_water_mark_logo = 2131231391;
    public static final int ksad_video_water_mark_text = 2131231392;
    public static final int ksad_video_webview = 2131231393;
    public static final int ksad_web_card_container = 2131231394;
    public static final int ksad_web_card_frame = 2131231395;
    public static final int ksad_web_card_webView = 2131231396;
    /**
     * labeled (2131231397) is the first entry after the ksad_ block, since 'l' follows 'k'.
     */
    public static final int labeled = 2131231397;
    public static final int largeLabel = 2131231398;
    public static final int layer_p = 2131231399;
    public static final int layout = 2131231400;
    public static final int layout_image_group = 2131231401;
    /**
     * left here (2131231402) is distinct from LEFT (2131230728). Code comparing against a view or
     * attribute id must pick the constant whose spelling it actually means.
     */
    public static final int left = 2131231402;
    public static final int lib_tag_dsl_adapter_item = 2131231403;
    public static final int lib_tag_dsl_view_holder = 2131231404;
    public static final int line1 = 2131231405;
    public static final int line3 = 2131231406;
    public static final int linear = 2131231407;
    public static final int linel_ChargeContainer = 2131231408;
    public static final int linel_LockTime = 2131231409;
    public static final int listMode = 2131231410;
    public static final int list_item = 2131231411;
    /**
     * llAdRoot, llGdRoot and llTTRoot (2131231412 to 2131231414) come before ll_check (2131231415)
     * because their uppercase third letters are below '_'.
     */
    public static final int llAdRoot = 2131231412;
    public static final int llGdRoot = 2131231413;
    public static final int llTTRoot = 2131231414;
    public static final int ll_check = 2131231415;
    public static final int ll_group = 2131231416;
    public static final int ll_private = 2131231417;
    public static final int ll_set = 2131231418;
    public static final int ll_tap = 2131231419;
    public static final int loading = 2131231420;
    public static final int local_install_hijack_layout = 2131231421;
    public static final int lottie = 2131231422;
    public static final int lottie_layer_name = 2131231423;
    public static final int lv_dislike_custom = 2131231424;
    public static final int mSlideContainer = 2131231425;
    public static final int mainFragment = 2131231426;
    public static final int masked = 2131231427;
    /**
     * mbAction (2131231428), mbTips (2131231429), mb_action (2131231430) and mb_open (2131231431):
     * the two camel-case names come before the underscore names, so mbAction and mb_action are two
     * unrelated values.
     */
    public static final int mbAction = 2131231428;
    public static final int mbTips = 2131231429;
    public static final int mb_action = 2131231430;
    public static final int mb_open = 2131231431;
    public static final int mbt_agree = 2131231432;
    public static final int mbt_cancel = 2131231433;
    public static final int message = 2131231434;
    public static final int messageMotionLayout = 2131231435;
    public static final int middle = 2131231436;
    public static final int mini = 2131231437;
    public static final int mobileDetectorFragment = 2131231438;
    public static final int month_grid = 2131231439;
    public static final int month_navigation_bar = 2131231440;
    public static final int month_navigation_fragment_toggle = 2131231441;
    public static final int month_navigation_next = 2131231442;
    public static final int month_navigation_previous = 2131231443;
    public static final int month_title = 2131231444;
    public static final int motion_base = 2131231445;
    public static final int msg_tip = 2131231446;
    /**
     * The eight mtrl_calendar_ entries (2131231447 to 2131231454) are grouped together only
     * because they share a prefix, and the next mtrl_ names continue the same run without a gap.
     */
    public static final int mtrl_calendar_day_selector_frame = 2131231447;
    public static final int mtrl_calendar_days_of_week = 2131231448;
    public static final int mtrl_calendar_frame = 2131231449;
    public static final int mtrl_calendar_main_pane = 2131231450;
    public static final int mtrl_calendar_months = 2131231451;
    public static final int mtrl_calendar_selection_frame = 2131231452;
    public static final int mtrl_calendar_text_input_frame = 2131231453;
    public static final int mtrl_calendar_year_selector_frame = 2131231454;
    public static final int mtrl_card_checked_layer_id = 2131231455;
    public static final int mtrl_child_content_container = 2131231456;
    public static final int mtrl_internal_children_alpha_tag = 2131231457;
    public static final int mtrl_motion_snapshot_view = 2131231458;
    public static final int mtrl_picker_fullscreen = 2131231459;
    public static final int mtrl_picker_header = 2131231460;
    public static final int mtrl_picker_header_selection_text = 2131231461;
    public static final int mtrl_picker_header_title_and_selection = 2131231462;
    public static final int mtrl_picker_header_toggle = 2131231463;
    public static final int mtrl_picker_text_input_date = 2131231464;
    public static final int mtrl_picker_text_input_range_end = 2131231465;
    public static final int mtrl_picker_text_input_range_start = 2131231466;
    public static final int mtrl_picker_title_text = 2131231467;
    public static final int mtv_right = 2131231468;
    public static final int multiply = 2131231469;
    public static final int mv_notic = 2131231470;
    public static final int nat_ad = 2131231471;
    public static final int nav_controller_view_tag = 2131231472;
    public static final int nav_host_fragment_container = 2131231473;
    public static final int navigation = 2131231474;
    public static final int navigation_header_container = 2131231475;
    public static final int never = 2131231476;
    public static final int noScroll = 2131231477;
    /**
     * none (2131231478) and normal (2131231479) are distinct from NONE (2131230731) and NORMAL
     * (2131230732). They are 747 apart in each case, because the same names with different case
     * sort into different parts of the run.
     */
    public static final int none = 2131231478;
    public static final int normal = 2131231479;
    public static final int not = 2131231480;
    public static final int notification_background = 2131231481;
    public static final int notification_main_column = 2131231482;
    public static final int notification_main_column_container = 2131231483;
    public static final int noun_progress = 2131231484;
    public static final int nsv = 2131231485;
    /**
     * off (2131231486) and on (2131231487) are adjacent, with 'f' sorting below 'n'.
     */
    public static final int off = 2131231486;
    public static final int on = 2131231487;
    public static final int outline = 2131231488;
    public static final int pB = 2131231489;
    public static final int packed = 2131231490;
    public static final int pager = 2131231491;
    public static final int parallax = 2131231492;
    public static final int parent = 2131231493;
    public static final int parentPanel = 2131231494;
    public static final int parentRelative = 2131231495;
    public static final int parent_matrix = 2131231496;
    public static final int password_toggle = 2131231497;
    public static final int path = 2131231498;
    public static final int pathRelative = 2131231499;
    public static final int pb = 2131231500;
    public static final int pb_level = 2131231501;
    public static final int peekHeight = 2131231502;
    public static final int percent = 2131231503;
    public static final int photoViewContainer = 2131231504;
    public static final int picture = 2131231505;
    public static final int pin = 2131231506;
    public static final int placeholderView = 2131231507;
    public static final int position = 2131231508;
    public static final int postLayout = 2131231509;
    public static final int pressed = 2131231510;
    public static final int progress = 2131231511;
    /**
     * progressBar (2131231512), progressBar1, progressBar2, progress_circular, progress_horizontal
     * and progressbar (2131231517) fall in that order because 'B' is below '_' and '_' is below
     * 'b'. progressBar and progressbar are therefore five values apart and never equal.
     */
    public static final int progressBar = 2131231512;
    public static final int progressBar1 = 2131231513;
    public static final int progressBar2 = 2131231514;
    public static final int progress_circular = 2131231515;
    public static final int progress_horizontal = 2131231516;
    public static final int progressbar = 2131231517;
    public static final int radio = 2131231518;
    public static final int ratio = 2131231519;
    public static final int rectangles = 2131231520;
    public static final int recyclerView = 2131231521;
    public static final int relel_ContentContainer = 2131231522;
    public static final int relel_LockTitle = 2131231523;
    public static final int restart = 2131231524;
    public static final int resultFragment = 2131231525;
    public static final int reverse = 2131231526;
    public static final int reverseSawtooth = 2131231527;
    /**
     * right (2131231528) is distinct from RIGHT (2131230734), and is followed by right_icon and
     * right_side by the prefix-first rule.
     */
    public static final int right = 2131231528;
    public static final int right_icon = 2131231529;
    public static final int right_side = 2131231530;
    public static final int ripple = 2131231531;
    public static final int rl_top = 2131231532;
    public static final int rl_wifi = 2131231533;
    public static final int rounded = 2131231534;
    public static final int row_index_key = 2131231535;
    public static final int rtv_msg_tip = 2131231536;
    public static final int rv_ad = 2131231537;
    public static final int rv_content = 2131231538;
    public static final int rv_main = 2131231539;
    public static final int rv_utils = 2131231540;
    public static final int saftCheckFragment = 2131231541;
    public static final int save_non_transition_alpha = 2131231542;
    public static final int save_overlay_view = 2131231543;
    public static final int sawtooth = 2131231544;
    public static final int scale = 2131231545;
    public static final int scanTips = 2131231546;
    public static final int screen = 2131231547;
    public static final int scroll = 2131231548;
    public static final int scrollIndicatorDown = 2131231549;
    public static final int scrollIndicatorUp = 2131231550;
    public static final int scrollView = 2131231551;
    public static final int scrollable = 2131231552;
    /**
     * The search_ entries run from search_badge (2131231553) to search_voice_btn (2131231562), ten
     * consecutive values in letter order of their suffixes.
     */
    public static final int search_badge = 2131231553;
    public static final int search_bar = 2131231554;
    public static final int search_button = 2131231555;
    public static final int search_close_btn = 2131231556;
    public static final int search_edit_frame = 2131231557;
    public static final int search_go_btn = 2131231558;
    public static final int search_mag_icon = 2131231559;
    public static final int search_plate = 2131231560;
    public static final int search_src_text = 2131231561;
    public static final int search_voice_btn = 2131231562;
    public static final int select_dialog_listview = 2131231563;
    public static final int selected = 2131231564;
    public static final int settingBottomSheetFragment = 2131231565;
    public static final int settings = 2131231566;
    public static final int shadowLayout = 2131231567;
    public static final int shortcut = 2131231568;
    public static final int showCustom = 2131231569;
    public static final int showHome = 2131231570;
    public static final int showTitle = 2131231571;
    public static final int signalDetectorFragment = 2131231572;
    public static final int sin = 2131231573;
    public static final int skipCollapsed = 2131231574;
    public static final int skip_view = 2131231575;
    public static final int slide = 2131231576;
    public static final int smallLabel = 2131231577;
    public static final int snackbar_action = 2131231578;
    public static final int snackbar_text = 2131231579;
    public static final int snap = 2131231580;
    public static final int snapMargins = 2131231581;
    public static final int software = 2131231582;
    public static final int spacer = 2131231583;
    public static final int special_effects_controller_view_tag = 2131231584;
    /**
     * speedCenterFragment, speedFragment and speedTestFragment take 2131231585 to 2131231587. 'C'
     * is below 'F' and 'F' is below 'T', so the fragment named only "speed" sits in the middle.
     */
    public static final int speedCenterFragment = 2131231585;
    public static final int speedFragment = 2131231586;
    public static final int speedTestFragment = 2131231587;
    public static final int splashFragment = 2131231588;
    public static final int spline = 2131231589;
    public static final int split_action_bar = 2131231590;
    public static final int spread = 2131231591;
    public static final int spread_inside = 2131231592;
    public static final int square = 2131231593;
    /**
     * src_atop, src_in and src_over (2131231594 to 2131231596) are ordered a, i, o.
     */
    public static final int src_atop = 2131231594;
    public static final int src_in = 2131231595;
    public static final int src_over = 2131231596;
    public static final int srl_ref = 2131231597;
    public static final int standard = 2131231598;
    public static final int start = 2131231599;
    public static final int startHorizontal = 2131231600;
    public static final int startVertical = 2131231601;
    public static final int staticLayout = 2131231602;
    public static final int staticPostLayout = 2131231603;
    public static final int statusbarutil_fake_status_bar_view = 2131231604;
    public static final int statusbarutil_translucent_view = 2131231605;
    public static final int stop = 2131231606;
    public static final int stretch = 2131231607;
    public static final int strokeRipple = 2131231608;
    public static final int submenuarrow = 2131231609;
    public static final int submit_area = 2131231610;
    public static final int success = 2131231611;
    public static final int sw_lock = 2131231612;
    public static final int tabMode = 2131231613;
    /**
     * tag (2131231614) comes before every tag_ entry. The entries that follow run through
     * tag_view_name (2131231624) in suffix order.
     */
    public static final int tag = 2131231614;
    public static final int tag_accessibility_actions = 2131231615;
    public static final int tag_accessibility_clickable_spans = 2131231616;
    public static final int tag_accessibility_heading = 2131231617;
    public static final int tag_accessibility_pane_title = 2131231618;
    public static final int tag_ignore = 2131231619;
    public static final int tag_screen_reader_focusable = 2131231620;
    public static final int tag_transition_group = 2131231621;
    public static final int tag_unhandled_key_event_manager = 2131231622;
    public static final int tag_unhandled_key_listeners = 2131231623;
    public static final int tag_view_name = 2131231624;
    public static final int test_checkbox_android_button_tint = 2131231625;
    public static final int test_checkbox_app_button_tint = 2131231626;
    public static final int test_radiobutton_android_button_tint = 2131231627;
    public static final int test_radiobutton_app_button_tint = 2131231628;
    /**
     * text (2131231629) is followed by text2, textEnd, textSpacerNoButtons, textSpacerNoTitle,
     * textStart and textView before text_input_end_icon (2131231636). '2' is below uppercase
     * letters, and uppercase letters are below '_'.
     */
    public static final int text = 2131231629;
    public static final int text2 = 2131231630;
    public static final int textEnd = 2131231631;
    public static final int textSpacerNoButtons = 2131231632;
    public static final int textSpacerNoTitle = 2131231633;
    public static final int textStart = 2131231634;
    public static final int textView = 2131231635;
    public static final int text_input_end_icon = 2131231636;
    public static final int text_input_start_icon = 2131231637;
    public static final int text_view = 2131231638;
    /**
     * textinput_counter (2131231639) comes after text_view (2131231638) because '_' (0x5F) is
     * below 'i' (0x69) at the fifth character. So the textinput_ entries form their own block
     * after all text_ names.
     */
    public static final int textinput_counter = 2131231639;
    public static final int textinput_error = 2131231640;
    public static final int textinput_helper_text = 2131231641;
    public static final int textinput_placeholder = 2131231642;
    public static final int textinput_prefix_text = 2131231643;
    public static final int textinput_suffix_text = 2131231644;
    public static final int time = 2131231645;
    public static final int title = 2131231646;
    public static final int titleDividerNoCustom = 2131231647;
    public static final int title_template = 2131231648;
    public static final int toast_img = 2131231649;
    public static final int toast_sub = 2131231650;
    public static final int toast_text = 2131231651;
    public static final int toggle = 2131231652;
    public static final int toolbar = 2131231653;
    /**
     * top (2131231654) and TOP (2131230742) are 912 apart and are independent constants.
     */
    public static final int top = 2131231654;
    public static final int topPanel = 2131231655;
    public static final int touch_outside = 2131231656;
    public static final int transitionToEnd = 2131231657;
    public static final int transitionToStart = 2131231658;
    public static final int transition_current_scene = 2131231659;
    public static final int transition_layout_save = 2131231660;
    public static final int transition_position = 2131231661;
    public static final int transition_scene_layoutid_cache = 2131231662;
    public static final int transition_transform = 2131231663;
    /**
     * triangle (2131231664) is unrelated in value to TRIANGLE (2131230745), and is the last name
     * before the tt_ entries.
     */
    public static final int triangle = 2131231664;
    /**
     * The tt_ prefixed names are the second large group: 188 constants from 2131231665 to
     * 2131231852. Their internal order again follows spelling letter by letter.
     */
    public static final int tt_ad_container = 2131231665;
    public static final int tt_ad_content_layout = 2131231666;
    public static final int tt_ad_logo = 2131231667;
    public static final int tt_app_detail_back_tv = 2131231668;
    public static final int tt_app_developer_tv = 2131231669;
    public static final int tt_app_name_tv = 2131231670;
    public static final int tt_app_privacy_back_tv = 2131231671;
    public static final int tt_app_privacy_title = 2131231672;
    public static final int tt_app_privacy_tv = 2131231673;
    public static final int tt_app_privacy_url_tv = 2131231674;
    public static final int tt_app_version_tv = 2131231675;
    public static final int tt_backup_draw_bg = 2131231676;
    public static final int tt_battery_time_layout = 2131231677;
    public static final int tt_browser_download_btn = 2131231678;
    public static final int tt_browser_download_btn_stub = 2131231679;
    public static final int tt_browser_progress = 2131231680;
    public static final int tt_browser_titlebar_dark_view_stub = 2131231681;
    public static final int tt_browser_titlebar_view_stub = 2131231682;
    public static final int tt_browser_webview = 2131231683;
    public static final int tt_browser_webview_loading = 2131231684;
    public static final int tt_bu_close = 2131231685;
    public static final int tt_bu_desc = 2131231686;
    public static final int tt_bu_dislike = 2131231687;
    public static final int tt_bu_download = 2131231688;
    public static final int tt_bu_icon = 2131231689;
    public static final int tt_bu_img = 2131231690;
    /**
     * tt_bu_img (2131231690) is followed by tt_bu_img_1 to _3, then tt_bu_img_container and
     * tt_bu_img_content, because digits sort below letters after the shared "img_".
     */
    public static final int tt_bu_img_1 = 2131231691;
    public static final int tt_bu_img_2 = 2131231692;
    public static final int tt_bu_img_3 = 2131231693;
    public static final int tt_bu_img_container = 2131231694;
    public static final int tt_bu_img_content = 2131231695;
    public static final int tt_bu_name = 2131231696;
    public static final int tt_bu_score = 2131231697;
    public static final int tt_bu_score_bar = 2131231698;
    public static final int tt_bu_title = 2131231699;
    public static final int tt_bu_video_container = 2131231700;
    public static final int tt_bu_video_container_inner = 2131231701;
    public static final int tt_bu_video_icon = 2131231702;
    public static final int tt_bu_video_name1 = 2131231703;
    public static final int tt_bu_video_name2 = 2131231704;
    public static final int tt_bu_video_score = 2131231705;
    public static final int tt_bu_video_score_bar = 2131231706;
    public static final int tt_click_lower_non_content_layout = 2131231707;
    public static final int tt_click_upper_non_content_layout = 2131231708;
    public static final int tt_column_line = 2131231709;
    public static final int tt_comment_backup = 2131231710;
    public static final int tt_comment_close = 2131231711;
    public static final int tt_comment_commit = 2131231712;
    public static final int tt_comment_content = 2131231713;
    public static final int tt_comment_number = 2131231714;
    public static final int tt_comment_vertical = 2131231715;
    public static final int tt_dislike_dialog_linearlayout = 2131231716;
    public static final int tt_dislike_header_back = 2131231717;
    public static final int tt_dislike_header_tv = 2131231718;
    public static final int tt_dislike_line1 = 2131231719;
    public static final int tt_dislike_title_content = 2131231720;
    public static final int tt_download_app_btn = 2131231721;
    public static final int tt_download_app_detail = 2131231722;
    public static final int tt_download_app_developer = 2131231723;
    public static final int tt_download_app_privacy = 2131231724;
    public static final int tt_download_app_version = 2131231725;
    public static final int tt_download_btn = 2131231726;
    public static final int tt_download_cancel = 2131231727;
    public static final int tt_download_icon = 2131231728;
    public static final int tt_download_layout = 2131231729;
    public static final int tt_download_title = 2131231730;
    public static final int tt_edit_suggestion = 2131231731;
    /**
     * tt_filer_words_lv (2131231732) comes immediately before tt_filer_words_lv_second
     * (2131231733), as a name always precedes its extensions.
     */
    public static final int tt_filer_words_lv = 2131231732;
    public static final int tt_filer_words_lv_second = 2131231733;
    public static final int tt_image = 2131231734;
    public static final int tt_insert_ad_img = 2131231735;
    public static final int tt_insert_ad_logo = 2131231736;
    public static final int tt_insert_ad_text = 2131231737;
    public static final int tt_insert_dislike_icon_img = 2131231738;
    public static final int tt_insert_express_ad_fl = 2131231739;
    public static final int tt_install_btn_no = 2131231740;
    public static final int tt_install_btn_yes = 2131231741;
    public static final int tt_install_content = 2131231742;
    public static final int tt_install_title = 2131231743;
    public static final int tt_item_desc_tv = 2131231744;
    public static final int tt_item_select_img = 2131231745;
    public static final int tt_item_title_tv = 2131231746;
    public static final int tt_item_tv = 2131231747;
    public static final int tt_item_tv_son = 2131231748;
    public static final int tt_message = 2131231749;
    public static final int tt_native_video_container = 2131231750;
    public static final int tt_native_video_frame = 2131231751;
    public static final int tt_native_video_img_cover = 2131231752;
    public static final int tt_native_video_img_cover_viewStub = 2131231753;
    public static final int tt_native_video_img_id = 2131231754;
    public static final int tt_native_video_layout = 2131231755;
    public static final int tt_native_video_play = 2131231756;
    public static final int tt_native_video_titlebar = 2131231757;
    public static final int tt_negtive = 2131231758;
    public static final int tt_open_app_detail_layout = 2131231759;
    public static final int tt_playable_ad_close = 2131231760;
    public static final int tt_playable_ad_close_layout = 2131231761;
    public static final int tt_playable_loading = 2131231762;
    public static final int tt_playable_pb_view = 2131231763;
    public static final int tt_playable_play = 2131231764;
    public static final int tt_playable_progress_tip = 2131231765;
    public static final int tt_playable_view = 2131231766;
    public static final int tt_positive = 2131231767;
    public static final int tt_privacy_layout = 2131231768;
    public static final int tt_privacy_list = 2131231769;
    public static final int tt_privacy_webview = 2131231770;
    public static final int tt_rb_score = 2131231771;
    public static final int tt_rb_score_backup = 2131231772;
    public static final int tt_reward_ad_appname = 2131231773;
    public static final int tt_reward_ad_appname_backup = 2131231774;
    public static final int tt_reward_ad_download = 2131231775;
    public static final int tt_reward_ad_download_backup = 2131231776;
    public static final int tt_reward_ad_download_layout = 2131231777;
    public static final int tt_reward_ad_icon = 2131231778;
    public static final int tt_reward_ad_icon_backup = 2131231779;
    public static final int tt_reward_browser_webview = 2131231780;
    public static final int tt_reward_full_endcard_backup = 2131231781;
    public static final int tt_reward_playable_loading = 2131231782;
    public static final int tt_reward_root = 2131231783;
    public static final int tt_rl_download = 2131231784;
    public static final int tt_root_view = 2131231785;
    public static final int tt_scroll_view = 2131231786;
    public static final int tt_splash_ad_gif = 2131231787;
    public static final int tt_splash_express_container = 2131231788;
    public static final int tt_splash_skip_btn = 2131231789;
    public static final int tt_splash_video_ad_mute = 2131231790;
    public static final int tt_splash_video_container = 2131231791;
    public static final int tt_title = 2131231792;
    public static final int tt_titlebar_app_detail = 2131231793;
    public static final int tt_titlebar_app_name = 2131231794;
    public static final int tt_titlebar_app_privacy = 2131231795;
    public static final int tt_titlebar_back = 2131231796;
    public static final int tt_titlebar_close = 2131231797;
    public static final int tt_titlebar_detail_layout = 2131231798;
    public static final int tt_titlebar_developer = 2131231799;
    public static final int tt_titlebar_dislike = 2131231800;
    public static final int tt_titlebar_title = 2131231801;
    public static final int tt_top_countdown = 2131231802;
    public static final int tt_top_dislike = 2131231803;
    public static final int tt_top_layout_proxy = 2131231804;
    public static final int tt_top_mute = 2131231805;
    public static final int tt_top_skip = 2131231806;
    public static final int tt_video_ad_bottom_layout = 2131231807;
    public static final int tt_video_ad_button = 2131231808;
    public static final int tt_video_ad_button_draw = 2131231809;
    public static final int tt_video_ad_close = 2131231810;
    public static final int tt_video_ad_close_layout = 2131231811;
    public static final int tt_video_ad_cover = 2131231812;
    public static final int tt_video_ad_cover_center_layout = 2131231813;
    public static final int tt_video_ad_cover_center_layout_draw = 2131231814;
    public static final int tt_video_ad_covers = 2131231815;
    public static final int tt_video_ad_finish_cover_image = 2131231816;
    public static final int tt_video_ad_full_screen = 2131231817;
    public static final int tt_video_ad_logo_image = 2131231818;
    public static final int tt_video_ad_name = 2131231819;
    public static final int tt_video_ad_replay = 2131231820;
    public static final int tt_video_app_detail = 2131231821;
    public static final int tt_video_app_detail_layout = 2131231822;
    public static final int tt_video_app_name = 2131231823;
    public static final int tt_video_app_privacy = 2131231824;
    public static final int tt_video_back = 2131231825;
    public static final int tt_video_btn_ad_image_tv = 2131231826;
    public static final int tt_video_close = 2131231827;
    public static final int tt_video_current_time = 2131231828;
    public static final int tt_video_developer = 2131231829;
    public static final int tt_video_draw_layout_viewStub = 2131231830;
    public static final int tt_video_fullscreen_back = 2131231831;
    public static final int tt_video_loading_cover_image = 2131231832;
    public static final int tt_video_loading_progress = 2131231833;
    public static final int tt_video_loading_retry = 2131231834;
    public static final int tt_video_loading_retry_layout = 2131231835;
    public static final int tt_video_play = 2131231836;
    public static final int tt_video_progress = 2131231837;
    public static final int tt_video_retry = 2131231838;
    public static final int tt_video_retry_des = 2131231839;
    public static final int tt_video_reward_bar = 2131231840;
    public static final int tt_video_reward_container = 2131231841;
    public static final int tt_video_seekbar = 2131231842;
    public static final int tt_video_time_left_time = 2131231843;
    public static final int tt_video_time_play = 2131231844;
    public static final int tt_video_title = 2131231845;
    public static final int tt_video_top_layout = 2131231846;
    public static final int tt_video_top_title = 2131231847;
    public static final int tt_video_traffic_continue_play_btn = 2131231848;
    public static final int tt_video_traffic_continue_play_tv = 2131231849;
    public static final int tt_video_traffic_tip_layout = 2131231850;
    public static final int tt_video_traffic_tip_layout_viewStub = 2131231851;
    public static final int tt_video_traffic_tip_tv = 2131231852;
    /**
     * tulv_UnlockView (2131231853) comes right after the tt_ block because "tt" sorts below "tu".
     */
    public static final int tulv_UnlockView = 2131231853;
    /**
     * tvGdFrom, tvGdTitle, tvName, tvScore and tvTips (2131231854 to 2131231858) come before every
     * tv_ name, since uppercase letters sort below '_'.
     */
    public static final int tvGdFrom = 2131231854;
    public static final int tvGdTitle = 2131231855;
    public static final int tvName = 2131231856;
    public static final int tvScore = 2131231857;
    public static final int tvTips = 2131231858;
    /**
     * tv_1, tv_1_content, tv_2, tv_2_content, tv_3 and tv_4 (2131231859 to 2131231864) are
     * followed by tv_again, because digits sort below lowercase letters. The number in a name
     * gives no arithmetic link to its value.
     */
    public static final int tv_1 = 2131231859;
    public static final int tv_1_content = 2131231860;
    public static final int tv_2 = 2131231861;
    public static final int tv_2_content = 2131231862;
    public static final int tv_3 = 2131231863;
    public static final int tv_4 = 2131231864;
    public static final int tv_again = 2131231865;
    public static final int tv_cancel = 2131231866;
    public static final int tv_comment = 2131231867;
    public static final int tv_confirm = 2131231868;
    public static final int tv_conn_tip = 2131231869;
    public static final int tv_content = 2131231870;
    public static final int tv_d_1 = 2131231871;
    public static final int tv_d_title = 2131231872;
    public static final int tv_desc = 2131231873;
    public static final int tv_from = 2131231874;
    public static final int tv_group = 2131231875;
    public static final int tv_listitem_ad_desc = 2131231876;
    public static final int tv_listitem_ad_source = 2131231877;
    public static final int tv_listitem_ad_title = 2131231878;
    public static final int tv_logo = 2131231879;
    public static final int tv_name = 2131231880;
    public static final int tv_p_1 = 2131231881;
    public static final int tv_p_title = 2131231882;
    public static final int tv_pager_indicator = 2131231883;
    public static final int tv_password_type = 2131231884;
    public static final int tv_privacy = 2131231885;
    public static final int tv_result = 2131231886;
    public static final int tv_right = 2131231887;
    public static final int tv_save = 2131231888;
    public static final int tv_service = 2131231889;
    public static final int tv_source_desc_layout = 2131231890;
    public static final int tv_sp_title = 2131231891;
    public static final int tv_tab_title = 2131231892;
    public static final int tv_text = 2131231893;
    public static final int tv_tips = 2131231894;
    public static final int tv_title = 2131231895;
    public static final int tv_u_1 = 2131231896;
    public static final int tv_u_title = 2131231897;
    public static final int tv_version = 2131231898;
    public static final int tv_zan = 2131231899;
    /**
     * The txtv_ entries come after every tv_ name because "tx" sorts above "tv". Inside the group,
     * ChargePercent, LockDate, LockTime and UnlockTips are in letter order.
     */
    public static final int txtv_ChargePercent = 2131231900;
    public static final int txtv_LockDate = 2131231901;
    public static final int txtv_LockTime = 2131231902;
    public static final int txtv_UnlockTips = 2131231903;
    /**
     * unchecked (2131231904) precedes unclicked (2131231905) because 'h' is below 'l' after "unc".
     */
    public static final int unchecked = 2131231904;
    public static final int unclicked = 2131231905;
    public static final int uniform = 2131231906;
    public static final int unlabeled = 2131231907;
    public static final int up = 2131231908;
    public static final int useLogo = 2131231909;
    public static final int view_offset_helper = 2131231910;
    /**
     * The three view_tree_ entries (2131231911 to 2131231913) are ordered lifecycle, saved, view
     * by their first differing letters.
     */
    public static final int view_tree_lifecycle_owner = 2131231911;
    public static final int view_tree_saved_state_registry_owner = 2131231912;
    public static final int view_tree_view_model_store_owner = 2131231913;
    public static final int visible = 2131231914;
    public static final int visible_removing_fragment_view_tag = 2131231915;
    public static final int web = 2131231916;
    public static final int webBottomSheetFragment = 2131231917;
    public static final int web_frame = 2131231918;
    public static final int wifiDetalBottomSheetFragment = 2131231919;
    public static final int wifiDetectorFragment = 2131231920;
    public static final int withText = 2131231921;
    public static final int withinBounds = 2131231922;
    /**
     * wrap (2131231923) precedes wrap_content (2131231924) under the prefix-first rule.
     */
    public static final int wrap = 2131231923;
    public static final int wrap_content = 2131231924;
    public static final int wv_main = 2131231925;
    /**
     * xpopup_divider is followed by xpopup_divider1 and xpopup_divider2, three consecutive values
     * with the bare name first.
     */
    public static final int xpopup_divider = 2131231926;
    public static final int xpopup_divider1 = 2131231927;
    public static final int xpopup_divider2 = 2131231928;
    /**
     * zero_corner_chip is the highest value, 2131230720 + 1209 = 2131231929, which closes a run of
     * 1210 distinct values. It is still 16,251,718 below Integer.MAX_VALUE, so every value here is
     * a positive int.
     */
    public static final int zero_corner_chip = 2131231929;

    /**
     * The empty private constructor means no instance of R$id can be created through normal code,
     * and nothing runs when the class is loaded except the constant definitions.
     */
    private R$id() {
    }
}
