/*
 * Holds R$id, a table of 2275 named int constants with no logic of its own: the class has no
 * methods besides its empty private constructor, so the only state is these fixed values, shared
 * by every class that names them. Values start at 0x7f0a0000 and rise by exactly one per
 * declaration to 0x7f0a08e2, and the names are in plain character-code order, so the low sixteen
 * bits of each value count the names declared above it. That order puts digits before capitals,
 * capitals before the underscore, and the underscore before small letters. As a result, pairs such
 * as BOTTOM and bottom, or likeNUm and likeNum, sit far apart or side by side, and each carries
 * its own value. All values are distinct and positive, so comparing the ints alone tells any two
 * names apart.
 */
package com.lanravio.service;

/**
 * R$id is final and has only static members, so it acts purely as a namespace: callers write
 * R$id.NAME and never hold an instance. Every field is public static final int set from a literal,
 * which makes each one a constant variable in the Java sense. Such a value can appear as a case
 * label in a switch, and code that reads it keeps the value it saw when it was built, so a
 * renumbering here reaches only callers built afterwards.
 */
public final class R$id {

    // This class is not instantiable.
    private R$id() {
    }

    /**
     * First entry and the base of the sequence: 0x7f0a0000 is 2,131,361,792 in decimal. Every
     * later constant equals this base plus the number of names declared above it, so the upper
     * sixteen bits stay 0x7f0a across all entries and only the lower sixteen bits vary. The top
     * byte 0x7f leaves the int sign bit clear, so every value here is positive, and sorting them
     * as signed ints gives the same order as their declaration.
     */
    public static final int ALT = 0x7f0a0000;
    /**
     * Java names are case sensitive, so BLOCK is a different identifier from the later blocking
     * and block_label. BLOCK holds 0x7f0a0001, while blocking holds 0x7f0a026d, 620 values further
     * on. Code that matches these entries must compare the ints, because two names that read alike
     * carry unrelated numbers.
     */
    public static final int BLOCK = 0x7f0a0001;
    public static final int BOTH = 0x7f0a0002;
    /**
     * BOTTOM (0x7f0a0003) and the lowercase bottom (0x7f0a026e) are separate entries. A lookup
     * that ignored case would merge two values that differ by 619.
     */
    public static final int BOTTOM = 0x7f0a0003;
    /**
     * Backward sorts after BOTTOM because the comparison is by character code: the second letters
     * are 'O' (79) and 'a' (97), and 79 is smaller. The same rule puts every all-capital name
     * ahead of mixed-case names with the same first letter, which is why the run reads BLOCK,
     * BOTH, BOTTOM, Backward and then the BaseQuickAdapter_ names.
     */
    public static final int Backward = 0x7f0a0004;
    /**
     * The four BaseQuickAdapter_ names take 0x7f0a0005 through 0x7f0a0008 in the order
     * databinding, dragging, swiping, viewholder. 'da' precedes 'dr' because 'a' is below 'r', and
     * 's' is below 'v'. Under the order this table keeps, a new suffix placed among them could
     * only fit by moving every later value up by one.
     */
    public static final int BaseQuickAdapter_databinding_support = 0x7f0a0005;
    public static final int BaseQuickAdapter_dragging_support = 0x7f0a0006;
    public static final int BaseQuickAdapter_swiping_support = 0x7f0a0007;
    public static final int BaseQuickAdapter_viewholder_support = 0x7f0a0008;
    /**
     * CTRL, at 0x7f0a0009, precedes Clear because 'T' (84) is below 'l' (108). At this step the
     * last hex digit rolls from 9 to a, so Clear is 0x7f0a000a and not 0x7f0a0010; reading these
     * literals as decimal would misplace every value from here on.
     */
    public static final int CTRL = 0x7f0a0009;
    public static final int Clear = 0x7f0a000a;
    public static final int FUNCTION = 0x7f0a000b;
    /**
     * FixedBehind (0x7f0a000c) and FixedFront (0x7f0a000d) first differ at the sixth character,
     * 'B' against 'F', which fixes their order. Both come after FUNCTION because the second
     * letters compare 'U' (85) against 'i' (105).
     */
    public static final int FixedBehind = 0x7f0a000c;
    public static final int FixedFront = 0x7f0a000d;
    public static final int Forward = 0x7f0a000e;
    public static final int LEFT = 0x7f0a000f;
    /**
     * META is the seventeenth entry, so its low half is 0x0010, decimal 16, while LEFT just above
     * it holds 0x000f, decimal 15. From here the low half needs two hex digits. Converting that
     * half to decimal still gives the number of names above the entry.
     */
    public static final int META = 0x7f0a0010;
    public static final int MatchLayout = 0x7f0a0011;
    /**
     * NONE, NORMAL and NO_DEBUG show where the underscore falls among capitals. 'N' (78) before
     * 'R' (82) puts NONE ahead of NORMAL, and 'R' (82) before '_' (95) puts NORMAL ahead of
     * NO_DEBUG. They hold 0x7f0a0012, 0x7f0a0013 and 0x7f0a0014, and the lowercase none sits much
     * later at 0x7f0a05f2.
     */
    public static final int NONE = 0x7f0a0012;
    public static final int NORMAL = 0x7f0a0013;
    public static final int NO_DEBUG = 0x7f0a0014;
    /**
     * RIGHT here (0x7f0a0015) and right further down (0x7f0a06a3) are two entries. The same holds
     * for LEFT and left (0x7f0a051e) and for TOP and top. Code that picks one of a pair must name
     * it exactly, because the integers differ and nothing in the table links one to the other.
     */
    public static final int RIGHT = 0x7f0a0015;
    public static final int SELECT = 0x7f0a0016;
    public static final int SHIFT = 0x7f0a0017;
    /**
     * The three SHOW_ names hold 0x7f0a0018 to 0x7f0a001a. SHIFT precedes them because 'I' is
     * below 'O'. Within the three, ALL comes before PATH because 'A' is below 'P', and PATH comes
     * before PROGRESS because, at the second letter of the suffix, 'A' is below 'R'.
     */
    public static final int SHOW_ALL = 0x7f0a0018;
    public static final int SHOW_PATH = 0x7f0a0019;
    public static final int SHOW_PROGRESS = 0x7f0a001a;
    public static final int SYM = 0x7f0a001b;
    /**
     * Scale follows SYM because the second letters compare 'Y' (89) against 'c' (99). Scale holds
     * 0x7f0a001c, while the lowercase scale holds 0x7f0a06ce, 1714 values further on.
     */
    public static final int Scale = 0x7f0a001c;
    public static final int TOP = 0x7f0a001d;
    /**
     * TRIANGLE (0x7f0a001e) and triangle (0x7f0a07e8) are another pair that differs only by case,
     * 1994 values apart.
     */
    public static final int TRIANGLE = 0x7f0a001e;
    /**
     * Translate is the last name starting with a capital. Its value 0x7f0a001f is decimal 31, so
     * exactly 32 entries, numbered 0 to 31, begin with a capital letter, and every name starting
     * with a small letter falls at 32 or above.
     */
    public static final int Translate = 0x7f0a001f;
    /**
     * a1 through a6 take 0x7f0a0020 to 0x7f0a0025 in suffix order; with single digits, text order
     * and number order agree. The next name, above, comes after a6 because the digit '6' (54) is
     * below the letter 'b' (98).
     */
    public static final int a1 = 0x7f0a0020;
    public static final int a2 = 0x7f0a0021;
    public static final int a3 = 0x7f0a0022;
    public static final int a4 = 0x7f0a0023;
    public static final int a5 = 0x7f0a0024;
    public static final int a6 = 0x7f0a0025;
    public static final int above = 0x7f0a0026;
    public static final int accelerate = 0x7f0a0027;
    /**
     * Everything after the shared accessibility_ decides the order here: 'a' precedes 'c', so
     * accessibility_action_clickable_span comes before the custom-action run. It holds 0x7f0a0028.
     */
    public static final int accessibility_action_clickable_span = 0x7f0a0028;
    /**
     * The thirty-two accessibility_custom_action_ entries run from 0x7f0a0029 to 0x7f0a0048, but
     * they are ordered by the text of the suffix, not its number: _0, _1, _10 to _19, _2, _20, and
     * so on. So the value for action k cannot be found by adding k to action 0. For example,
     * action 2 sits at 0x7f0a0035, twelve above action 0, because _10 through _19 sort between _1
     * and _2.
     */
    public static final int accessibility_custom_action_0 = 0x7f0a0029;
    public static final int accessibility_custom_action_1 = 0x7f0a002a;
    public static final int accessibility_custom_action_10 = 0x7f0a002b;
    public static final int accessibility_custom_action_11 = 0x7f0a002c;
    public static final int accessibility_custom_action_12 = 0x7f0a002d;
    public static final int accessibility_custom_action_13 = 0x7f0a002e;
    public static final int accessibility_custom_action_14 = 0x7f0a002f;
    public static final int accessibility_custom_action_15 = 0x7f0a0030;
    public static final int accessibility_custom_action_16 = 0x7f0a0031;
    public static final int accessibility_custom_action_17 = 0x7f0a0032;
    public static final int accessibility_custom_action_18 = 0x7f0a0033;
    public static final int accessibility_custom_action_19 = 0x7f0a0034;
    public static final int accessibility_custom_action_2 = 0x7f0a0035;
    public static final int accessibility_custom_action_20 = 0x7f0a0036;
    public static final int accessibility_custom_action_21 = 0x7f0a0037;
    public static final int accessibility_custom_action_22 = 0x7f0a0038;
    public static final int accessibility_custom_action_23 = 0x7f0a0039;
    public static final int accessibility_custom_action_24 = 0x7f0a003a;
    public static final int accessibility_custom_action_25 = 0x7f0a003b;
    public static final int accessibility_custom_action_26 = 0x7f0a003c;
    public static final int accessibility_custom_action_27 = 0x7f0a003d;
    public static final int accessibility_custom_action_28 = 0x7f0a003e;
    public static final int accessibility_custom_action_29 = 0x7f0a003f;
    /**
     * Action 3 holds 0x7f0a0040, and action 30 takes the next slot, 0x7f0a0041, because a name
     * that is a prefix of a longer one sorts directly before it. Action 31 then takes 0x7f0a0042,
     * and the single-digit action 4 follows at 0x7f0a0043.
     */
    public static final int accessibility_custom_action_3 = 0x7f0a0040;
    public static final int accessibility_custom_action_30 = 0x7f0a0041;
    public static final int accessibility_custom_action_31 = 0x7f0a0042;
    public static final int accessibility_custom_action_4 = 0x7f0a0043;
    public static final int accessibility_custom_action_5 = 0x7f0a0044;
    public static final int accessibility_custom_action_6 = 0x7f0a0045;
    public static final int accessibility_custom_action_7 = 0x7f0a0046;
    public static final int accessibility_custom_action_8 = 0x7f0a0047;
    /**
     * Action 9 ends the run at 0x7f0a0048, decimal 72. It is 31 above action 0, one less than the
     * 32 entries. The suffixes present (0, 1, 10 to 19, 2, 20 to 29, 3, 30, 31, and 4 to 9) cover
     * every number from 0 to 31 exactly once.
     */
    public static final int accessibility_custom_action_9 = 0x7f0a0048;
    /**
     * account, accountAdd, account_other_rv and account_rv show the pattern: the bare stem sorts
     * first, then a capital continuation ('A', 65), then the underscore (95). Between the two
     * underscored names, 'o' precedes 'r'. Their values run from 0x7f0a0049 to 0x7f0a004c.
     */
    public static final int account = 0x7f0a0049;
    public static final int accountAdd = 0x7f0a004a;
    public static final int account_other_rv = 0x7f0a004b;
    public static final int account_rv = 0x7f0a004c;
    /**
     * The act_ names follow account_rv because the third letters compare 'c' (99) against 't'
     * (116). Among them, act_cards_ precedes act_comment_tv because 'a' is below 'o', and the four
     * act_cards_ entries take 0x7f0a004d to 0x7f0a0050.
     */
    public static final int act_cards_icon = 0x7f0a004d;
    public static final int act_cards_layout = 0x7f0a004e;
    public static final int act_cards_title = 0x7f0a004f;
    public static final int act_cards_vip = 0x7f0a0050;
    public static final int act_comment_tv = 0x7f0a0051;
    public static final int act_heart_tv = 0x7f0a0052;
    public static final int act_viewer_tv = 0x7f0a0053;
    /**
     * action0 precedes action_bar because the digit '0' (48) is below the underscore (95). It
     * holds 0x7f0a0054, decimal 84, and the action_ names that follow it run through action_text
     * at 0x7f0a0065.
     */
    public static final int action0 = 0x7f0a0054;
    public static final int action_bar = 0x7f0a0055;
    public static final int action_bar_activity_content = 0x7f0a0056;
    public static final int action_bar_container = 0x7f0a0057;
    public static final int action_bar_root = 0x7f0a0058;
    public static final int action_bar_spinner = 0x7f0a0059;
    public static final int action_bar_subtitle = 0x7f0a005a;
    public static final int action_bar_title = 0x7f0a005b;
    public static final int action_container = 0x7f0a005c;
    public static final int action_context_bar = 0x7f0a005d;
    public static final int action_divider = 0x7f0a005e;
    public static final int action_image = 0x7f0a005f;
    public static final int action_menu_divider = 0x7f0a0060;
    public static final int action_menu_presenter = 0x7f0a0061;
    public static final int action_mode_bar = 0x7f0a0062;
    public static final int action_mode_bar_stub = 0x7f0a0063;
    public static final int action_mode_close_button = 0x7f0a0064;
    public static final int action_text = 0x7f0a0065;
    /**
     * actions follows action_text because, at the seventh character, the underscore (95) is below
     * 's' (115). So a plural name is split from its singular stem by all of the stem's underscored
     * extensions. It holds 0x7f0a0066.
     */
    public static final int actions = 0x7f0a0066;
    public static final int active_chart = 0x7f0a0067;
    public static final int active_layout = 0x7f0a0068;
    public static final int active_title = 0x7f0a0069;
    public static final int active_vip = 0x7f0a006a;
    public static final int activity_chooser_view_content = 0x7f0a006b;
    /**
     * The ad_ names begin here at 0x7f0a006c. activity_chooser_view_content stays above them
     * because 'c' precedes 'd' at the second letter. ad_full_id and ad_small_id are not
     * neighbours: full sorts under f and small under s, giving 0x7f0a0070 and 0x7f0a0073.
     */
    public static final int ad_badge = 0x7f0a006c;
    public static final int ad_btn = 0x7f0a006d;
    public static final int ad_choices_container = 0x7f0a006e;
    public static final int ad_desc = 0x7f0a006f;
    public static final int ad_full_id = 0x7f0a0070;
    public static final int ad_icon_media = 0x7f0a0071;
    public static final int ad_media = 0x7f0a0072;
    public static final int ad_small_id = 0x7f0a0073;
    public static final int ad_time = 0x7f0a0074;
    public static final int ad_title = 0x7f0a0075;
    public static final int ad_tv = 0x7f0a0076;
    /**
     * add, add1 and add2 come before every add_ name, because the bare name is a prefix of all of
     * them and the digits '1' and '2' are below the underscore. add holds 0x7f0a0077, decimal 119.
     */
    public static final int add = 0x7f0a0077;
    public static final int add1 = 0x7f0a0078;
    public static final int add2 = 0x7f0a0079;
    public static final int add_after_count_title = 0x7f0a007a;
    public static final int add_after_count_tv = 0x7f0a007b;
    public static final int add_after_layout = 0x7f0a007c;
    public static final int add_after_off_tv = 0x7f0a007d;
    public static final int add_after_price_tv = 0x7f0a007e;
    public static final int add_after_week_tv = 0x7f0a007f;
    public static final int add_big_btn = 0x7f0a0080;
    public static final int add_big_tv = 0x7f0a0081;
    public static final int add_count_tv = 0x7f0a0082;
    public static final int add_info_layout = 0x7f0a0083;
    public static final int add_layout = 0x7f0a0084;
    public static final int add_line = 0x7f0a0085;
    /**
     * add_of_three and add_of_three2 differ only by the trailing digit, so the shorter one sorts
     * first. add_of_two follows because 'h' precedes 'w'. Their values are 0x7f0a0086, 0x7f0a0087
     * and 0x7f0a0088.
     */
    public static final int add_of_three = 0x7f0a0086;
    public static final int add_of_three2 = 0x7f0a0087;
    public static final int add_of_two = 0x7f0a0088;
    public static final int add_title_tv = 0x7f0a0089;
    public static final int add_type_tv = 0x7f0a008a;
    public static final int adjust_height = 0x7f0a008b;
    public static final int adjust_width = 0x7f0a008c;
    public static final int alertLayout = 0x7f0a008d;
    public static final int alertTitle = 0x7f0a008e;
    public static final int align = 0x7f0a008f;
    public static final int aligned = 0x7f0a0090;
    /**
     * all, all_rv and all_tv precede always because the third characters compare 'l' (108) against
     * 'w' (119). always holds 0x7f0a0094.
     */
    public static final int all = 0x7f0a0091;
    public static final int all_rv = 0x7f0a0092;
    public static final int all_tv = 0x7f0a0093;
    public static final int always = 0x7f0a0094;
    public static final int ana_daily_day1 = 0x7f0a0095;
    public static final int ana_daily_day2 = 0x7f0a0096;
    public static final int ana_daily_day3 = 0x7f0a0097;
    public static final int anchor_detail_vp = 0x7f0a0098;
    public static final int anim_view = 0x7f0a0099;
    public static final int animateToEnd = 0x7f0a009a;
    public static final int animateToStart = 0x7f0a009b;
    /**
     * This group shows two rules at once. ans1_layout precedes ans21tv because '1' is below '2' at
     * the fourth character. ans22tv precedes ans2_layout because, at the fifth character, the
     * digit '2' (50) is below the underscore (95). So ans2_layout lands last at 0x7f0a00a0, after
     * ans21tv (0x7f0a009e) and ans22tv (0x7f0a009f), while ans1 sits at 0x7f0a009c.
     */
    public static final int ans1 = 0x7f0a009c;
    public static final int ans1_layout = 0x7f0a009d;
    public static final int ans21tv = 0x7f0a009e;
    public static final int ans22tv = 0x7f0a009f;
    public static final int ans2_layout = 0x7f0a00a0;
    /**
     * A run of 403 names sharing the prefix on this line starts here at 0x7f0a00a1 and continues
     * unbroken to 0x7f0a0233. Its end is fixed by the next entry, appName, where 'n' (110) is
     * below 'p' (112) at the second letter. Because the block is contiguous, its members are
     * exactly the low-half values 161 through 563.
     */
    public static final int anythink_animation_click_view = 0x7f0a00a1;
    public static final int anythink_base_media_ad_close = 0x7f0a00a2;
    public static final int anythink_base_media_view_content = 0x7f0a00a3;
    public static final int anythink_bottom_finger_bg = 0x7f0a00a4;
    public static final int anythink_bottom_icon_iv = 0x7f0a00a5;
    public static final int anythink_bottom_item_rl = 0x7f0a00a6;
    public static final int anythink_bottom_iv = 0x7f0a00a7;
    public static final int anythink_bottom_play_bg = 0x7f0a00a8;
    public static final int anythink_bottom_ration = 0x7f0a00a9;
    public static final int anythink_bottom_title_tv = 0x7f0a00aa;
    public static final int anythink_bt_container = 0x7f0a00ab;
    public static final int anythink_bt_container_root = 0x7f0a00ac;
    public static final int anythink_center_view = 0x7f0a00ad;
    public static final int anythink_choice_frl = 0x7f0a00ae;
    public static final int anythink_choice_one_countdown_tv = 0x7f0a00af;
    public static final int anythink_cta_layout = 0x7f0a00b0;
    public static final int anythink_ec_layout_center = 0x7f0a00b1;
    public static final int anythink_ec_layout_top = 0x7f0a00b2;
    public static final int anythink_gdpr_btn_area = 0x7f0a00b3;
    public static final int anythink_interstitial_iv_loading = 0x7f0a00b4;
    public static final int anythink_interstitial_pb = 0x7f0a00b5;
    public static final int anythink_interstitial_tv_loading = 0x7f0a00b6;
    public static final int anythink_iv_adbanner = 0x7f0a00b7;
    public static final int anythink_iv_adbanner_bg = 0x7f0a00b8;
    public static final int anythink_iv_appicon = 0x7f0a00b9;
    public static final int anythink_iv_close = 0x7f0a00ba;
    public static final int anythink_iv_flag = 0x7f0a00bb;
    public static final int anythink_iv_icon = 0x7f0a00bc;
    public static final int anythink_iv_iconbg = 0x7f0a00bd;
    public static final int anythink_iv_left = 0x7f0a00be;
    /**
     * This group orders as iv_left, then iv_left_01 to _04, then iv_left_bottom and iv_left_top:
     * the shorter name first, then the zero-padded numbers, then bottom and top by letter. With
     * every number two digits long, text order and number order agree here, unlike the unpadded
     * custom-action suffixes. They take 0x7f0a00be to 0x7f0a00c4.
     */
    public static final int anythink_iv_left_01 = 0x7f0a00bf;
    public static final int anythink_iv_left_02 = 0x7f0a00c0;
    public static final int anythink_iv_left_03 = 0x7f0a00c1;
    public static final int anythink_iv_left_04 = 0x7f0a00c2;
    public static final int anythink_iv_left_bottom = 0x7f0a00c3;
    public static final int anythink_iv_left_top = 0x7f0a00c4;
    public static final int anythink_iv_link = 0x7f0a00c5;
    public static final int anythink_iv_logo = 0x7f0a00c6;
    public static final int anythink_iv_right_01 = 0x7f0a00c7;
    public static final int anythink_iv_right_02 = 0x7f0a00c8;
    public static final int anythink_iv_right_03 = 0x7f0a00c9;
    public static final int anythink_iv_right_bottom = 0x7f0a00ca;
    public static final int anythink_iv_right_top = 0x7f0a00cb;
    public static final int anythink_iv_vastclose = 0x7f0a00cc;
    public static final int anythink_iv_vastok = 0x7f0a00cd;
    public static final int anythink_layout_bottomLayout = 0x7f0a00ce;
    public static final int anythink_ll_title_desc = 0x7f0a00cf;
    public static final int anythink_lv_desc_tv = 0x7f0a00d0;
    public static final int anythink_lv_icon_iv = 0x7f0a00d1;
    public static final int anythink_lv_item_rl = 0x7f0a00d2;
    public static final int anythink_lv_iv = 0x7f0a00d3;
    public static final int anythink_lv_iv_bg = 0x7f0a00d4;
    public static final int anythink_lv_iv_burl = 0x7f0a00d5;
    public static final int anythink_lv_iv_cover = 0x7f0a00d6;
    public static final int anythink_lv_sv_starlevel = 0x7f0a00d7;
    public static final int anythink_lv_title_tv = 0x7f0a00d8;
    public static final int anythink_lv_tv_install = 0x7f0a00d9;
    /**
     * more_offer_ll_item sorts before moreoffer_hls because, at the fifth character of the suffix,
     * the underscore (95) is below 'o' (111). Both lie in the same prefixed run, at 0x7f0a00da and
     * 0x7f0a00db.
     */
    public static final int anythink_more_offer_ll_item = 0x7f0a00da;
    public static final int anythink_moreoffer_hls = 0x7f0a00db;
    /**
     * Names continuing with myoffer_ fill 227 consecutive values, 0x7f0a00dc through 0x7f0a01be,
     * more than half of the 403-name run around them. myoffer_ad_local_logo precedes
     * myoffer_ad_logo because, after the shared 'ad_lo', 'c' is below 'g'.
     */
    public static final int anythink_myoffer_ad_local_logo = 0x7f0a00dc;
    public static final int anythink_myoffer_ad_logo = 0x7f0a00dd;
    public static final int anythink_myoffer_ad_logo_container = 0x7f0a00de;
    public static final int anythink_myoffer_banner_ad_desc = 0x7f0a00df;
    public static final int anythink_myoffer_banner_ad_from = 0x7f0a00e0;
    public static final int anythink_myoffer_banner_ad_install_btn = 0x7f0a00e1;
    public static final int anythink_myoffer_banner_ad_install_btn_container = 0x7f0a00e2;
    public static final int anythink_myoffer_banner_ad_logo_container = 0x7f0a00e3;
    public static final int anythink_myoffer_banner_ad_title = 0x7f0a00e4;
    public static final int anythink_myoffer_banner_center_line = 0x7f0a00e5;
    public static final int anythink_myoffer_banner_center_line2 = 0x7f0a00e6;
    public static final int anythink_myoffer_banner_close = 0x7f0a00e7;
    public static final int anythink_myoffer_banner_desc = 0x7f0a00e8;
    public static final int anythink_myoffer_banner_icon = 0x7f0a00e9;
    public static final int anythink_myoffer_banner_icon_container = 0x7f0a00ea;
    public static final int anythink_myoffer_banner_root = 0x7f0a00eb;
    public static final int anythink_myoffer_banner_self_ad_logo = 0x7f0a00ec;
    public static final int anythink_myoffer_banner_self_ad_logo_label = 0x7f0a00ed;
    public static final int anythink_myoffer_banner_template_view = 0x7f0a00ee;
    /**
     * The banner_ names here span nineteen values from 0x7f0a00df to 0x7f0a00f1.
     * banner_view_for_anim_player_id precedes banner_view_id because 'f' is below 'i'.
     * banner_self_ad_logo sits directly before banner_self_ad_logo_label by the prefix rule.
     */
    public static final int anythink_myoffer_banner_view_for_anim_player_id = 0x7f0a00ef;
    public static final int anythink_myoffer_banner_view_id = 0x7f0a00f0;
    public static final int anythink_myoffer_banner_web = 0x7f0a00f1;
    public static final int anythink_myoffer_btn_close_ch_id = 0x7f0a00f2;
    public static final int anythink_myoffer_btn_close_header_view_id = 0x7f0a00f3;
    public static final int anythink_myoffer_btn_close_id = 0x7f0a00f4;
    public static final int anythink_myoffer_btn_countdown_close_id = 0x7f0a00f5;
    public static final int anythink_myoffer_btn_mute_id = 0x7f0a00f6;
    public static final int anythink_myoffer_button_group = 0x7f0a00f7;
    public static final int anythink_myoffer_center_line = 0x7f0a00f8;
    public static final int anythink_myoffer_center_line1 = 0x7f0a00f9;
    public static final int anythink_myoffer_center_line2 = 0x7f0a00fa;
    public static final int anythink_myoffer_center_line3 = 0x7f0a00fb;
    public static final int anythink_myoffer_confirm_continue = 0x7f0a00fc;
    public static final int anythink_myoffer_confirm_give_up = 0x7f0a00fd;
    public static final int anythink_myoffer_confirm_line_1 = 0x7f0a00fe;
    public static final int anythink_myoffer_confirm_line_2 = 0x7f0a00ff;
    /**
     * confirm_msg sits at 0x7f0a0100, decimal 256, so exactly 256 names are declared above it.
     * From here the low half needs three hex digits. Its neighbours confirm_line_1 and
     * confirm_line_2, at 0x7f0a00fe and 0x7f0a00ff, close the two-digit range.
     */
    public static final int anythink_myoffer_confirm_msg = 0x7f0a0100;
    public static final int anythink_myoffer_count_down_view_id = 0x7f0a0101;
    public static final int anythink_myoffer_cta_button_major = 0x7f0a0102;
    public static final int anythink_myoffer_cta_button_minor = 0x7f0a0103;
    public static final int anythink_myoffer_disclaimer = 0x7f0a0104;
    public static final int anythink_myoffer_end_card_id = 0x7f0a0105;
    public static final int anythink_myoffer_feedback_container = 0x7f0a0106;
    public static final int anythink_myoffer_feedback_et = 0x7f0a0107;
    public static final int anythink_myoffer_feedback_iv_close = 0x7f0a0108;
    public static final int anythink_myoffer_feedback_ll_abnormal = 0x7f0a0109;
    public static final int anythink_myoffer_feedback_ll_id = 0x7f0a010a;
    public static final int anythink_myoffer_feedback_ll_nobg_id = 0x7f0a010b;
    public static final int anythink_myoffer_feedback_ll_report_ad_1 = 0x7f0a010c;
    public static final int anythink_myoffer_feedback_ll_report_ad_2 = 0x7f0a010d;
    public static final int anythink_myoffer_feedback_privacy_web_container = 0x7f0a010e;
    /**
     * feedback_tv_1 through feedback_tv_9 take nine consecutive values, 0x7f0a010f to 0x7f0a0117;
     * with single-digit suffixes, text order and number order agree. The word suffixes _abnormal,
     * _commit, _other_suggestion, _report_ad and _title follow, because every digit is below every
     * small letter.
     */
    public static final int anythink_myoffer_feedback_tv_1 = 0x7f0a010f;
    public static final int anythink_myoffer_feedback_tv_2 = 0x7f0a0110;
    public static final int anythink_myoffer_feedback_tv_3 = 0x7f0a0111;
    public static final int anythink_myoffer_feedback_tv_4 = 0x7f0a0112;
    public static final int anythink_myoffer_feedback_tv_5 = 0x7f0a0113;
    public static final int anythink_myoffer_feedback_tv_6 = 0x7f0a0114;
    public static final int anythink_myoffer_feedback_tv_7 = 0x7f0a0115;
    public static final int anythink_myoffer_feedback_tv_8 = 0x7f0a0116;
    public static final int anythink_myoffer_feedback_tv_9 = 0x7f0a0117;
    public static final int anythink_myoffer_feedback_tv_abnormal = 0x7f0a0118;
    public static final int anythink_myoffer_feedback_tv_commit = 0x7f0a0119;
    public static final int anythink_myoffer_feedback_tv_other_suggestion = 0x7f0a011a;
    public static final int anythink_myoffer_feedback_tv_report_ad = 0x7f0a011b;
    public static final int anythink_myoffer_feedback_tv_title = 0x7f0a011c;
    public static final int anythink_myoffer_fl_invalid_btn = 0x7f0a011d;
    public static final int anythink_myoffer_four_element_container = 0x7f0a011e;
    public static final int anythink_myoffer_four_element_container_bg = 0x7f0a011f;
    public static final int anythink_myoffer_four_element_container_subinfo = 0x7f0a0120;
    public static final int anythink_myoffer_full_screen_top_banner_cta = 0x7f0a0121;
    public static final int anythink_myoffer_full_screen_top_banner_desc = 0x7f0a0122;
    public static final int anythink_myoffer_full_screen_top_banner_icon = 0x7f0a0123;
    public static final int anythink_myoffer_full_screen_top_banner_title = 0x7f0a0124;
    public static final int anythink_myoffer_full_screen_view_id = 0x7f0a0125;
    public static final int anythink_myoffer_function_manage = 0x7f0a0126;
    public static final int anythink_myoffer_g2c_click_text = 0x7f0a0127;
    /**
     * The three g2c_ct_ names end in cta, min and sec, ordered 'c', 'm', 's', and hold 0x7f0a0128
     * to 0x7f0a012a. The g2c_fullori_ names that follow start at 0x7f0a012b, because after the
     * shared 'g2c_' the letter 'c' is below 'f'.
     */
    public static final int anythink_myoffer_g2c_ct_cta = 0x7f0a0128;
    public static final int anythink_myoffer_g2c_ct_min = 0x7f0a0129;
    public static final int anythink_myoffer_g2c_ct_sec = 0x7f0a012a;
    public static final int anythink_myoffer_g2c_fullori_bg = 0x7f0a012b;
    public static final int anythink_myoffer_g2c_fullori_container = 0x7f0a012c;
    public static final int anythink_myoffer_g2c_fullori_finger = 0x7f0a012d;
    public static final int anythink_myoffer_g2c_fullori_text = 0x7f0a012e;
    public static final int anythink_myoffer_g2c_gift_chop = 0x7f0a012f;
    public static final int anythink_myoffer_g2c_gift_group = 0x7f0a0130;
    public static final int anythink_myoffer_g2c_hint_text = 0x7f0a0131;
    public static final int anythink_myoffer_g2c_item_close_iv = 0x7f0a0132;
    public static final int anythink_myoffer_g2c_item_container = 0x7f0a0133;
    public static final int anythink_myoffer_g2c_item_finger = 0x7f0a0134;
    /**
     * item_g2c_finger precedes item_g2c_fingerview because a name that is a prefix of another
     * sorts first. They hold 0x7f0a0135 and 0x7f0a0136.
     */
    public static final int anythink_myoffer_g2c_item_g2c_finger = 0x7f0a0135;
    public static final int anythink_myoffer_g2c_item_g2c_fingerview = 0x7f0a0136;
    public static final int anythink_myoffer_g2c_item_gift_icon = 0x7f0a0137;
    public static final int anythink_myoffer_g2c_item_line = 0x7f0a0138;
    public static final int anythink_myoffer_g2c_item_lucky_bag_iv = 0x7f0a0139;
    public static final int anythink_myoffer_g2c_item_lucky_bag_mask_iv = 0x7f0a013a;
    public static final int anythink_myoffer_g2c_item_point = 0x7f0a013b;
    public static final int anythink_myoffer_g2c_jump_confirm_ignore = 0x7f0a013c;
    public static final int anythink_myoffer_g2c_picvertify = 0x7f0a013d;
    public static final int anythink_myoffer_g2c_picvertify_seekbar = 0x7f0a013e;
    public static final int anythink_myoffer_g2c_question_answer1 = 0x7f0a013f;
    public static final int anythink_myoffer_g2c_question_answer2 = 0x7f0a0140;
    public static final int anythink_myoffer_g2c_question_title = 0x7f0a0141;
    public static final int anythink_myoffer_g2c_slide_finger = 0x7f0a0142;
    public static final int anythink_myoffer_g2c_slide_hint = 0x7f0a0143;
    public static final int anythink_myoffer_g2c_white_line = 0x7f0a0144;
    public static final int anythink_myoffer_guide2click_container = 0x7f0a0145;
    public static final int anythink_myoffer_guide2click_mask = 0x7f0a0146;
    public static final int anythink_myoffer_guide_to_click_finger = 0x7f0a0147;
    public static final int anythink_myoffer_guide_to_click_hint = 0x7f0a0148;
    public static final int anythink_myoffer_half_screen_view_id = 0x7f0a0149;
    public static final int anythink_myoffer_header_panel_view_id = 0x7f0a014a;
    public static final int anythink_myoffer_img_red_packet_header = 0x7f0a014b;
    public static final int anythink_myoffer_include_4_element = 0x7f0a014c;
    public static final int anythink_myoffer_include_invalid_button_full_screen = 0x7f0a014d;
    public static final int anythink_myoffer_inctask_answer_hint = 0x7f0a014e;
    public static final int anythink_myoffer_inctask_answer_right = 0x7f0a014f;
    public static final int anythink_myoffer_inctask_answer_wrong = 0x7f0a0150;
    public static final int anythink_myoffer_inctask_close_view = 0x7f0a0151;
    public static final int anythink_myoffer_inctask_container = 0x7f0a0152;
    public static final int anythink_myoffer_inctask_cta = 0x7f0a0153;
    public static final int anythink_myoffer_inctask_desc = 0x7f0a0154;
    public static final int anythink_myoffer_inctask_icon = 0x7f0a0155;
    public static final int anythink_myoffer_inctask_right_hint = 0x7f0a0156;
    public static final int anythink_myoffer_inctask_subtitle = 0x7f0a0157;
    public static final int anythink_myoffer_inctask_title = 0x7f0a0158;
    public static final int anythink_myoffer_invalid_btn = 0x7f0a0159;
    public static final int anythink_myoffer_iv_banner_icon = 0x7f0a015a;
    public static final int anythink_myoffer_letter_icon = 0x7f0a015b;
    public static final int anythink_myoffer_letter_top = 0x7f0a015c;
    public static final int anythink_myoffer_ll_jump_confirm_container = 0x7f0a015d;
    public static final int anythink_myoffer_ll_red_packet_price = 0x7f0a015e;
    public static final int anythink_myoffer_ll_title_desc_container = 0x7f0a015f;
    public static final int anythink_myoffer_ll_top_content = 0x7f0a0160;
    public static final int anythink_myoffer_loading_id = 0x7f0a0161;
    public static final int anythink_myoffer_main_resouce_container = 0x7f0a0162;
    public static final int anythink_myoffer_media_ad_bg_blur = 0x7f0a0163;
    public static final int anythink_myoffer_media_ad_container = 0x7f0a0164;
    public static final int anythink_myoffer_media_ad_cta = 0x7f0a0165;
    public static final int anythink_myoffer_media_ad_cta_container = 0x7f0a0166;
    public static final int anythink_myoffer_media_ad_icon = 0x7f0a0167;
    public static final int anythink_myoffer_media_ad_main_image = 0x7f0a0168;
    public static final int anythink_myoffer_media_ad_main_image_container = 0x7f0a0169;
    public static final int anythink_myoffer_media_ad_simple_player_view_no_g2c = 0x7f0a016a;
    public static final int anythink_myoffer_media_ad_video_player = 0x7f0a016b;
    public static final int anythink_myoffer_panel_cta_layout = 0x7f0a016c;
    public static final int anythink_myoffer_panel_view_blank = 0x7f0a016d;
    public static final int anythink_myoffer_permission_manage = 0x7f0a016e;
    public static final int anythink_myoffer_player_view_cover_icon_id = 0x7f0a016f;
    public static final int anythink_myoffer_player_view_cover_img_id = 0x7f0a0170;
    public static final int anythink_myoffer_player_view_fail_id = 0x7f0a0171;
    public static final int anythink_myoffer_player_view_id = 0x7f0a0172;
    public static final int anythink_myoffer_player_view_progress_bar_id = 0x7f0a0173;
    public static final int anythink_myoffer_player_view_replay_img_id = 0x7f0a0174;
    public static final int anythink_myoffer_player_view_resume_img_id = 0x7f0a0175;
    public static final int anythink_myoffer_privacy_agreement = 0x7f0a0176;
    public static final int anythink_myoffer_publisher_name = 0x7f0a0177;
    /**
     * The red_packet_ad_ names alternate bare and _2 forms: bless, bless_2, hint_link, icon,
     * icon_2, title, title_2. Each bare name is a prefix of its _2 form, so it comes directly
     * before it, and the pairs fill adjacent slots from 0x7f0a0178 to 0x7f0a017e.
     */
    public static final int anythink_myoffer_red_packet_ad_bless = 0x7f0a0178;
    public static final int anythink_myoffer_red_packet_ad_bless_2 = 0x7f0a0179;
    public static final int anythink_myoffer_red_packet_ad_hint_link = 0x7f0a017a;
    public static final int anythink_myoffer_red_packet_ad_icon = 0x7f0a017b;
    public static final int anythink_myoffer_red_packet_ad_icon_2 = 0x7f0a017c;
    public static final int anythink_myoffer_red_packet_ad_title = 0x7f0a017d;
    public static final int anythink_myoffer_red_packet_ad_title_2 = 0x7f0a017e;
    public static final int anythink_myoffer_red_packet_anim_open_icon = 0x7f0a017f;
    public static final int anythink_myoffer_red_packet_cover = 0x7f0a0180;
    public static final int anythink_myoffer_red_packet_cta = 0x7f0a0181;
    public static final int anythink_myoffer_red_packet_half_bottombg = 0x7f0a0182;
    public static final int anythink_myoffer_red_packet_half_topbg = 0x7f0a0183;
    public static final int anythink_myoffer_red_packet_open_icon = 0x7f0a0184;
    public static final int anythink_myoffer_red_packet_receive_page = 0x7f0a0185;
    public static final int anythink_myoffer_rl = 0x7f0a0186;
    public static final int anythink_myoffer_rl_root = 0x7f0a0187;
    public static final int anythink_myoffer_rl_title = 0x7f0a0188;
    public static final int anythink_myoffer_second_ec_ad_desc = 0x7f0a0189;
    public static final int anythink_myoffer_second_ec_ad_icon = 0x7f0a018a;
    public static final int anythink_myoffer_second_ec_ad_poster = 0x7f0a018b;
    public static final int anythink_myoffer_second_ec_ad_title = 0x7f0a018c;
    public static final int anythink_myoffer_second_ec_container = 0x7f0a018d;
    public static final int anythink_myoffer_second_ec_cta = 0x7f0a018e;
    public static final int anythink_myoffer_shake_border_view = 0x7f0a018f;
    public static final int anythink_myoffer_shake_hint_text = 0x7f0a0190;
    public static final int anythink_myoffer_shake_text_hint_img = 0x7f0a0191;
    public static final int anythink_myoffer_shake_text_hint_title = 0x7f0a0192;
    public static final int anythink_myoffer_simple_background = 0x7f0a0193;
    public static final int anythink_myoffer_simple_main_image = 0x7f0a0194;
    public static final int anythink_myoffer_special_cancel_text = 0x7f0a0195;
    public static final int anythink_myoffer_special_countdown_text = 0x7f0a0196;
    public static final int anythink_myoffer_splash_ad_bottom_bg = 0x7f0a0197;
    public static final int anythink_myoffer_splash_ad_bottom_container = 0x7f0a0198;
    public static final int anythink_myoffer_splash_ad_bottom_slide_hint = 0x7f0a0199;
    public static final int anythink_myoffer_splash_ad_bottom_slide_icon = 0x7f0a019a;
    public static final int anythink_myoffer_splash_ad_bottom_slide_title = 0x7f0a019b;
    public static final int anythink_myoffer_splash_ad_content_image_area = 0x7f0a019c;
    public static final int anythink_myoffer_splash_ad_cta_layout = 0x7f0a019d;
    public static final int anythink_myoffer_splash_ad_lable = 0x7f0a019e;
    public static final int anythink_myoffer_splash_ad_lable_area = 0x7f0a019f;
    public static final int anythink_myoffer_splash_ad_title = 0x7f0a01a0;
    public static final int anythink_myoffer_splash_bg = 0x7f0a01a1;
    public static final int anythink_myoffer_splash_cta_shake = 0x7f0a01a2;
    public static final int anythink_myoffer_splash_cta_text = 0x7f0a01a3;
    public static final int anythink_myoffer_splash_desc = 0x7f0a01a4;
    public static final int anythink_myoffer_splash_endcard_count_down_text = 0x7f0a01a5;
    public static final int anythink_myoffer_splash_endcard_cta = 0x7f0a01a6;
    public static final int anythink_myoffer_splash_endcard_desc = 0x7f0a01a7;
    public static final int anythink_myoffer_splash_endcard_header_container = 0x7f0a01a8;
    public static final int anythink_myoffer_splash_endcard_icon = 0x7f0a01a9;
    public static final int anythink_myoffer_splash_endcard_shake_hint_text = 0x7f0a01aa;
    public static final int anythink_myoffer_splash_endcard_title = 0x7f0a01ab;
    public static final int anythink_myoffer_splash_icon = 0x7f0a01ac;
    public static final int anythink_myoffer_splash_root = 0x7f0a01ad;
    public static final int anythink_myoffer_splash_shake_border_img = 0x7f0a01ae;
    public static final int anythink_myoffer_splash_shake_hint_text = 0x7f0a01af;
    public static final int anythink_myoffer_splash_skip = 0x7f0a01b0;
    public static final int anythink_myoffer_splash_skip_area = 0x7f0a01b1;
    public static final int anythink_myoffer_splash_web = 0x7f0a01b2;
    public static final int anythink_myoffer_template_bg_desc = 0x7f0a01b3;
    public static final int anythink_myoffer_title_desc = 0x7f0a01b4;
    public static final int anythink_myoffer_tv_banner_desc = 0x7f0a01b5;
    public static final int anythink_myoffer_tv_banner_title = 0x7f0a01b6;
    public static final int anythink_myoffer_tv_countdown_text = 0x7f0a01b7;
    public static final int anythink_myoffer_tv_red_packet_number = 0x7f0a01b8;
    public static final int anythink_myoffer_tv_reward_tips_icon_id = 0x7f0a01b9;
    public static final int anythink_myoffer_tv_reward_tips_id = 0x7f0a01ba;
    public static final int anythink_myoffer_tv_reward_tips_ll_id = 0x7f0a01bb;
    public static final int anythink_myoffer_version_name = 0x7f0a01bc;
    public static final int anythink_myoffer_wave_anim_image = 0x7f0a01bd;
    /**
     * Last entry of the myoffer_ names, at 0x7f0a01be; wave_anim_image2 follows wave_anim_image by
     * the prefix rule. The next name, native_ec_controller, leaves the myoffer_ names because 'n'
     * (110) follows 'm' (109).
     */
    public static final int anythink_myoffer_wave_anim_image2 = 0x7f0a01be;
    public static final int anythink_native_ec_controller = 0x7f0a01bf;
    public static final int anythink_native_ec_layer_layout = 0x7f0a01c0;
    public static final int anythink_native_ec_layout = 0x7f0a01c1;
    public static final int anythink_native_endcard_feed_btn = 0x7f0a01c2;
    public static final int anythink_native_order_camp_controller = 0x7f0a01c3;
    public static final int anythink_native_order_camp_feed_btn = 0x7f0a01c4;
    public static final int anythink_order_view_h_lv = 0x7f0a01c5;
    public static final int anythink_order_view_iv_close = 0x7f0a01c6;
    public static final int anythink_order_view_lv = 0x7f0a01c7;
    public static final int anythink_order_viewed_tv = 0x7f0a01c8;
    public static final int anythink_playercommon_ll_loading = 0x7f0a01c9;
    public static final int anythink_playercommon_ll_sur_container = 0x7f0a01ca;
    public static final int anythink_playercommon_rl_root = 0x7f0a01cb;
    public static final int anythink_policy_agree_view = 0x7f0a01cc;
    public static final int anythink_policy_content_view = 0x7f0a01cd;
    public static final int anythink_policy_loading_view = 0x7f0a01ce;
    public static final int anythink_policy_reject_view = 0x7f0a01cf;
    public static final int anythink_policy_webview_area = 0x7f0a01d0;
    /**
     * The capital in progressBar plays no part in its place: order is decided at the first
     * character that differs, which is 'o' in policy_ against 'r' in progressBar. So the capital B
     * is never compared. Value 0x7f0a01d1.
     */
    public static final int anythink_progressBar = 0x7f0a01d1;
    public static final int anythink_reward_bottom_layout = 0x7f0a01d2;
    public static final int anythink_reward_bottom_widget = 0x7f0a01d3;
    public static final int anythink_reward_choice_one_like_iv = 0x7f0a01d4;
    public static final int anythink_reward_click_tv = 0x7f0a01d5;
    public static final int anythink_reward_cta_layout = 0x7f0a01d6;
    public static final int anythink_reward_desc_tv = 0x7f0a01d7;
    public static final int anythink_reward_end_card_item_iv = 0x7f0a01d8;
    public static final int anythink_reward_end_card_item_title_tv = 0x7f0a01d9;
    public static final int anythink_reward_end_card_like_tv = 0x7f0a01da;
    public static final int anythink_reward_end_card_more_offer_rl = 0x7f0a01db;
    public static final int anythink_reward_end_card_offer_title_rl = 0x7f0a01dc;
    public static final int anythink_reward_header_layout = 0x7f0a01dd;
    public static final int anythink_reward_icon_riv = 0x7f0a01de;
    public static final int anythink_reward_logo_iv = 0x7f0a01df;
    public static final int anythink_reward_popview = 0x7f0a01e0;
    public static final int anythink_reward_root_container = 0x7f0a01e1;
    public static final int anythink_reward_scale_webview_layout = 0x7f0a01e2;
    public static final int anythink_reward_segment_progressbar = 0x7f0a01e3;
    public static final int anythink_reward_stars_mllv = 0x7f0a01e4;
    public static final int anythink_reward_title_tv = 0x7f0a01e5;
    public static final int anythink_rl_content = 0x7f0a01e6;
    public static final int anythink_rl_playing_close = 0x7f0a01e7;
    public static final int anythink_sound_switch = 0x7f0a01e8;
    public static final int anythink_splash_feedback = 0x7f0a01e9;
    public static final int anythink_splash_iv_foregroundimage = 0x7f0a01ea;
    public static final int anythink_splash_iv_icon = 0x7f0a01eb;
    public static final int anythink_splash_iv_image = 0x7f0a01ec;
    public static final int anythink_splash_iv_image_bg = 0x7f0a01ed;
    public static final int anythink_splash_iv_link = 0x7f0a01ee;
    public static final int anythink_splash_landscape_foreground = 0x7f0a01ef;
    public static final int anythink_splash_layout_appinfo = 0x7f0a01f0;
    public static final int anythink_splash_layout_foreground = 0x7f0a01f1;
    public static final int anythink_splash_topcontroller = 0x7f0a01f2;
    public static final int anythink_splash_tv_adcircle = 0x7f0a01f3;
    public static final int anythink_splash_tv_adrect = 0x7f0a01f4;
    public static final int anythink_splash_tv_app_desc = 0x7f0a01f5;
    public static final int anythink_splash_tv_appinfo = 0x7f0a01f6;
    public static final int anythink_splash_tv_click = 0x7f0a01f7;
    public static final int anythink_splash_tv_permission = 0x7f0a01f8;
    public static final int anythink_splash_tv_privacy = 0x7f0a01f9;
    public static final int anythink_splash_tv_skip = 0x7f0a01fa;
    public static final int anythink_splash_tv_title = 0x7f0a01fb;
    public static final int anythink_sv_starlevel = 0x7f0a01fc;
    public static final int anythink_tag_icon = 0x7f0a01fd;
    public static final int anythink_tag_title = 0x7f0a01fe;
    public static final int anythink_temp_container = 0x7f0a01ff;
    public static final int anythink_text_layout = 0x7f0a0200;
    public static final int anythink_tips = 0x7f0a0201;
    public static final int anythink_tips_area = 0x7f0a0202;
    public static final int anythink_title_layout = 0x7f0a0203;
    public static final int anythink_top_control = 0x7f0a0204;
    public static final int anythink_top_finger_bg = 0x7f0a0205;
    public static final int anythink_top_icon_iv = 0x7f0a0206;
    public static final int anythink_top_item_rl = 0x7f0a0207;
    public static final int anythink_top_iv = 0x7f0a0208;
    public static final int anythink_top_play_bg = 0x7f0a0209;
    public static final int anythink_top_ration = 0x7f0a020a;
    public static final int anythink_top_title_tv = 0x7f0a020b;
    public static final int anythink_tv_appdesc = 0x7f0a020c;
    public static final int anythink_tv_apptitle = 0x7f0a020d;
    public static final int anythink_tv_count = 0x7f0a020e;
    public static final int anythink_tv_cta = 0x7f0a020f;
    public static final int anythink_tv_desc = 0x7f0a0210;
    public static final int anythink_tv_flag = 0x7f0a0211;
    public static final int anythink_tv_install = 0x7f0a0212;
    public static final int anythink_tv_number = 0x7f0a0213;
    public static final int anythink_tv_number_layout = 0x7f0a0214;
    public static final int anythink_tv_reward_status = 0x7f0a0215;
    public static final int anythink_tv_splash_shake_hint_icon = 0x7f0a0216;
    public static final int anythink_tv_splash_shake_hint_text = 0x7f0a0217;
    public static final int anythink_tv_splash_shake_view_hint_text = 0x7f0a0218;
    public static final int anythink_tv_splash_shake_view_icon = 0x7f0a0219;
    public static final int anythink_tv_title = 0x7f0a021a;
    public static final int anythink_tv_vasttag = 0x7f0a021b;
    public static final int anythink_tv_vasttitle = 0x7f0a021c;
    public static final int anythink_vec_btn = 0x7f0a021d;
    public static final int anythink_vec_iv_close = 0x7f0a021e;
    public static final int anythink_vec_iv_icon = 0x7f0a021f;
    public static final int anythink_vec_tv_desc = 0x7f0a0220;
    public static final int anythink_vec_tv_title = 0x7f0a0221;
    public static final int anythink_vfpv = 0x7f0a0222;
    public static final int anythink_vfpv_fl = 0x7f0a0223;
    /**
     * Six video_common_alertview_ names span 0x7f0a0224 to 0x7f0a0229. contentview precedes
     * contentview_scrollview by the prefix rule, and cancel_button precedes confirm_button because
     * 'a' is below 'o'.
     */
    public static final int anythink_video_common_alertview_cancel_button = 0x7f0a0224;
    public static final int anythink_video_common_alertview_confirm_button = 0x7f0a0225;
    public static final int anythink_video_common_alertview_contentview = 0x7f0a0226;
    public static final int anythink_video_common_alertview_contentview_scrollview = 0x7f0a0227;
    public static final int anythink_video_common_alertview_line = 0x7f0a0228;
    public static final int anythink_video_common_alertview_titleview = 0x7f0a0229;
    public static final int anythink_video_progress_bar = 0x7f0a022a;
    public static final int anythink_video_templete_container = 0x7f0a022b;
    public static final int anythink_video_templete_progressbar = 0x7f0a022c;
    public static final int anythink_video_templete_videoview = 0x7f0a022d;
    public static final int anythink_video_templete_webview_parent = 0x7f0a022e;
    public static final int anythink_videoview_bg = 0x7f0a022f;
    public static final int anythink_viewgroup_ctaroot = 0x7f0a0230;
    public static final int anythink_web_load_fail_refresh = 0x7f0a0231;
    public static final int anythink_windwv_close = 0x7f0a0232;
    /**
     * Final member of the 403-name prefixed run, at 0x7f0a0233, decimal 563. windwv_close precedes
     * windwv_content_rl because 'l' is below 'o'.
     */
    public static final int anythink_windwv_content_rl = 0x7f0a0233;
    /**
     * appName resumes the names without that prefix at 0x7f0a0234. It contains a capital, but its
     * place is decided at the second character, 'p' after 'n', so it stays after the whole run
     * above.
     */
    public static final int appName = 0x7f0a0234;
    /**
     * appName precedes the three app_video_brightness names because 'N' (78) is below '_' (95).
     * The three follow as the bare name, then _box, then _icon, at 0x7f0a0235 to 0x7f0a0237.
     */
    public static final int app_video_brightness = 0x7f0a0235;
    public static final int app_video_brightness_box = 0x7f0a0236;
    public static final int app_video_brightness_icon = 0x7f0a0237;
    public static final int aqs_layout = 0x7f0a0238;
    public static final int aqs_simple_view = 0x7f0a0239;
    public static final int arrow = 0x7f0a023a;
    /**
     * asConfigured precedes async because 'C' (67) is below 'y' (121) at the third character. A
     * capital inside a name affects order only where it is the first point of difference.
     */
    public static final int asConfigured = 0x7f0a023b;
    public static final int async = 0x7f0a023c;
    /**
     * The auto group spans eleven entries, 0x7f0a023d to 0x7f0a0247: auto; then auto1 to auto5
     * (digits); then autoComplete, autoCompleteToEnd, autoCompleteToStart and autoTimesLayout
     * (capitals); and last automatic (a small letter). autoCompleteToEnd precedes
     * autoCompleteToStart because 'E' is below 'S'.
     */
    public static final int auto = 0x7f0a023d;
    public static final int auto1 = 0x7f0a023e;
    public static final int auto2 = 0x7f0a023f;
    public static final int auto3 = 0x7f0a0240;
    public static final int auto4 = 0x7f0a0241;
    public static final int auto5 = 0x7f0a0242;
    public static final int autoComplete = 0x7f0a0243;
    public static final int autoCompleteToEnd = 0x7f0a0244;
    public static final int autoCompleteToStart = 0x7f0a0245;
    public static final int autoTimesLayout = 0x7f0a0246;
    public static final int automatic = 0x7f0a0247;
    public static final int av_win = 0x7f0a0248;
    /**
     * This group runs avatar, avatar1 to avatar3, avatar_frame1 to avatar_frame3, avatar_iv.
     * Digits again come before the underscore, so avatar3 (0x7f0a024c) and avatar_frame1
     * (0x7f0a024d) are adjacent even though the frame numbers start again at 1.
     */
    public static final int avatar = 0x7f0a0249;
    public static final int avatar1 = 0x7f0a024a;
    public static final int avatar2 = 0x7f0a024b;
    public static final int avatar3 = 0x7f0a024c;
    public static final int avatar_frame1 = 0x7f0a024d;
    public static final int avatar_frame2 = 0x7f0a024e;
    public static final int avatar_frame3 = 0x7f0a024f;
    public static final int avatar_iv = 0x7f0a0250;
    /**
     * b1 through b6 hold 0x7f0a0251 to 0x7f0a0256, one apart, in suffix order.
     */
    public static final int b1 = 0x7f0a0251;
    public static final int b2 = 0x7f0a0252;
    public static final int b3 = 0x7f0a0253;
    public static final int b4 = 0x7f0a0254;
    public static final int b5 = 0x7f0a0255;
    public static final int b6 = 0x7f0a0256;
    /**
     * back and its extensions run from 0x7f0a0257 to 0x7f0a025d in this order: the bare name, then
     * backButton (capital B), then the back_ names ending with back_tiny. background comes after
     * back_tiny because '_' (95) is below 'g' (103), and it holds 0x7f0a025e.
     */
    public static final int back = 0x7f0a0257;
    public static final int backButton = 0x7f0a0258;
    public static final int back_btn = 0x7f0a0259;
    public static final int back_ib = 0x7f0a025a;
    public static final int back_img_bottom = 0x7f0a025b;
    public static final int back_img_top = 0x7f0a025c;
    public static final int back_tiny = 0x7f0a025d;
    public static final int background = 0x7f0a025e;
    public static final int barrier = 0x7f0a025f;
    public static final int baseline = 0x7f0a0260;
    public static final int beginOnFirstDraw = 0x7f0a0261;
    public static final int beginning = 0x7f0a0262;
    public static final int bet_options_rv = 0x7f0a0263;
    public static final int bgImg = 0x7f0a0264;
    public static final int bgLayout = 0x7f0a0265;
    public static final int bg_iv = 0x7f0a0266;
    public static final int bg_layout = 0x7f0a0267;
    public static final int big_award_coin_tv = 0x7f0a0268;
    public static final int big_icon = 0x7f0a0269;
    public static final int blew = 0x7f0a026a;
    public static final int block_label = 0x7f0a026b;
    public static final int block_layout = 0x7f0a026c;
    public static final int blocking = 0x7f0a026d;
    /**
     * The bottom group runs from 0x7f0a026e to 0x7f0a0276: bottom, bottom1, bottom2, bottomLine,
     * then the bottom_ names. bottomLine (0x7f0a0271) and bottom_line (0x7f0a0273) are two entries
     * that differ by case and separator. bottom_layout sits between them because 'a' is below 'i'.
     */
    public static final int bottom = 0x7f0a026e;
    public static final int bottom1 = 0x7f0a026f;
    public static final int bottom2 = 0x7f0a0270;
    public static final int bottomLine = 0x7f0a0271;
    public static final int bottom_layout = 0x7f0a0272;
    public static final int bottom_line = 0x7f0a0273;
    public static final int bottom_progressbar = 0x7f0a0274;
    public static final int bottom_tabs = 0x7f0a0275;
    public static final int bottom_tv = 0x7f0a0276;
    public static final int bounce = 0x7f0a0277;
    public static final int browser_actions_header_text = 0x7f0a0278;
    public static final int browser_actions_menu_item_icon = 0x7f0a0279;
    public static final int browser_actions_menu_item_text = 0x7f0a027a;
    public static final int browser_actions_menu_items = 0x7f0a027b;
    public static final int browser_actions_menu_view = 0x7f0a027c;
    /**
     * btnCheck, btnExport and btnOk precede btn_back because the capitals 'C', 'E' and 'O' are all
     * below the underscore. Among the btn_ names, btn_buy_turntable precedes btn_buy_turntable_1
     * by the prefix rule, and btn_go precedes btn_go_turntable the same way.
     */
    public static final int btnCheck = 0x7f0a027d;
    public static final int btnExport = 0x7f0a027e;
    public static final int btnOk = 0x7f0a027f;
    public static final int btn_back = 0x7f0a0280;
    public static final int btn_bottom = 0x7f0a0281;
    public static final int btn_buy_turntable = 0x7f0a0282;
    public static final int btn_buy_turntable_1 = 0x7f0a0283;
    public static final int btn_cancel = 0x7f0a0284;
    public static final int btn_commit = 0x7f0a0285;
    public static final int btn_confirm = 0x7f0a0286;
    public static final int btn_free_turntable = 0x7f0a0287;
    public static final int btn_get_free_coin = 0x7f0a0288;
    public static final int btn_go = 0x7f0a0289;
    public static final int btn_go_turntable = 0x7f0a028a;
    public static final int btn_go_turntable_1 = 0x7f0a028b;
    public static final int btn_jackpot = 0x7f0a028c;
    public static final int btn_ok = 0x7f0a028d;
    public static final int btn_pay = 0x7f0a028e;
    public static final int btn_positive = 0x7f0a028f;
    public static final int btn_submit = 0x7f0a0290;
    public static final int btn_vip_add = 0x7f0a0291;
    public static final int btn_vip_contact = 0x7f0a0292;
    public static final int btn_vip_gift = 0x7f0a0293;
    public static final int btns = 0x7f0a0294;
    public static final int but_bg = 0x7f0a0295;
    /**
     * but_bg precedes button because '_' is below 't', and button precedes buyCoins because 't' is
     * below 'y'. buttonPanel follows button directly by the prefix rule.
     */
    public static final int button = 0x7f0a0296;
    public static final int buttonPanel = 0x7f0a0297;
    public static final int buyCoins = 0x7f0a0298;
    public static final int buyTip = 0x7f0a0299;
    public static final int buy_btn = 0x7f0a029a;
    public static final int buy_button = 0x7f0a029b;
    public static final int buy_desc_tv = 0x7f0a029c;
    public static final int buy_layout = 0x7f0a029d;
    public static final int buy_now = 0x7f0a029e;
    public static final int buy_off_tv = 0x7f0a029f;
    public static final int buy_success_banner = 0x7f0a02a0;
    public static final int buy_tv = 0x7f0a02a1;
    public static final int buy_tv2 = 0x7f0a02a2;
    /**
     * c1 to c5 hold 0x7f0a02a3 to 0x7f0a02a7. cameraView follows c5 because '5' (53) is below 'a'
     * (97).
     */
    public static final int c1 = 0x7f0a02a3;
    public static final int c2 = 0x7f0a02a4;
    public static final int c3 = 0x7f0a02a5;
    public static final int c4 = 0x7f0a02a6;
    public static final int c5 = 0x7f0a02a7;
    public static final int cameraView = 0x7f0a02a8;
    public static final int can_use_rv = 0x7f0a02a9;
    public static final int cancel_action = 0x7f0a02aa;
    public static final int cancel_add_btn = 0x7f0a02ab;
    public static final int cancel_btn = 0x7f0a02ac;
    public static final int capture_layout = 0x7f0a02ad;
    public static final int cardImg = 0x7f0a02ae;
    public static final int cardLayout = 0x7f0a02af;
    public static final int cash_pay_layout = 0x7f0a02b0;
    public static final int cb_original = 0x7f0a02b1;
    /**
     * center, centerCrop, centerInside, center_horizontal and center_vertical run from 0x7f0a02b2
     * to 0x7f0a02b6. The two capitalised forms come before the underscored ones, with 'C' before
     * 'I'.
     */
    public static final int center = 0x7f0a02b2;
    public static final int centerCrop = 0x7f0a02b3;
    public static final int centerInside = 0x7f0a02b4;
    public static final int center_horizontal = 0x7f0a02b5;
    public static final int center_vertical = 0x7f0a02b6;
    public static final int chain = 0x7f0a02b7;
    public static final int chains = 0x7f0a02b8;
    public static final int chart_label = 0x7f0a02b9;
    public static final int chart_layout = 0x7f0a02ba;
    public static final int chart_layout_bottom = 0x7f0a02bb;
    public static final int chart_layout_label = 0x7f0a02bc;
    public static final int chart_layout_label_bottom = 0x7f0a02bd;
    public static final int chart_layout_next = 0x7f0a02be;
    public static final int chart_layout_next_bottom = 0x7f0a02bf;
    public static final int chat_edit = 0x7f0a02c0;
    public static final int chat_list = 0x7f0a02c1;
    public static final int chat_rv = 0x7f0a02c2;
    public static final int check = 0x7f0a02c3;
    public static final int checkInButton = 0x7f0a02c4;
    public static final int check_box = 0x7f0a02c5;
    public static final int check_button = 0x7f0a02c6;
    public static final int checkbox = 0x7f0a02c7;
    public static final int checked = 0x7f0a02c8;
    public static final int checkout = 0x7f0a02c9;
    public static final int choose_language = 0x7f0a02ca;
    public static final int chronometer = 0x7f0a02cb;
    public static final int circular = 0x7f0a02cc;
    public static final int cl_bottom = 0x7f0a02cd;
    public static final int cl_content = 0x7f0a02ce;
    public static final int cl_item_coin_offer = 0x7f0a02cf;
    public static final int cl_tiger_root = 0x7f0a02d0;
    public static final int cl_title = 0x7f0a02d1;
    public static final int cl_top = 0x7f0a02d2;
    public static final int classic = 0x7f0a02d3;
    public static final int clear_screen = 0x7f0a02d4;
    /**
     * clickTv1 precedes clickTv21 because '1' is below '2'. The whole clickTv group precedes
     * click_str because 'T' (84) is below '_'. Their values run from 0x7f0a02d5 to 0x7f0a02d8.
     */
    public static final int clickTv1 = 0x7f0a02d5;
    public static final int clickTv21 = 0x7f0a02d6;
    public static final int clickTv22 = 0x7f0a02d7;
    public static final int click_str = 0x7f0a02d8;
    public static final int clip_horizontal = 0x7f0a02d9;
    public static final int clip_vertical = 0x7f0a02da;
    /**
     * After the bare close, order follows the first letter after the underscore; close_img and
     * close_iv are then split by 'm' against 'v'. Their values run from 0x7f0a02db to 0x7f0a02df.
     */
    public static final int close = 0x7f0a02db;
    public static final int close_button = 0x7f0a02dc;
    public static final int close_img = 0x7f0a02dd;
    public static final int close_iv = 0x7f0a02de;
    public static final int close_layout = 0x7f0a02df;
    public static final int code = 0x7f0a02e0;
    public static final int codeStr = 0x7f0a02e1;
    public static final int coinImg = 0x7f0a02e2;
    public static final int coinNum = 0x7f0a02e3;
    public static final int coin_animation = 0x7f0a02e4;
    public static final int coin_icon = 0x7f0a02e5;
    public static final int coin_img = 0x7f0a02e6;
    public static final int coin_layout = 0x7f0a02e7;
    public static final int coin_logo = 0x7f0a02e8;
    public static final int coin_num = 0x7f0a02e9;
    public static final int coin_wrapper = 0x7f0a02ea;
    public static final int coins = 0x7f0a02eb;
    public static final int coins_icon = 0x7f0a02ec;
    public static final int coins_icon_single = 0x7f0a02ed;
    public static final int coins_lay = 0x7f0a02ee;
    public static final int coins_tv = 0x7f0a02ef;
    public static final int collapseActionView = 0x7f0a02f0;
    public static final int color = 0x7f0a02f1;
    public static final int commentImg = 0x7f0a02f2;
    public static final int comment_layout = 0x7f0a02f3;
    public static final int common_divide = 0x7f0a02f4;
    public static final int common_layout = 0x7f0a02f5;
    public static final int common_layout_new = 0x7f0a02f6;
    public static final int common_loading = 0x7f0a02f7;
    public static final int common_loading_layout = 0x7f0a02f8;
    public static final int container = 0x7f0a02f9;
    public static final int content = 0x7f0a02fa;
    public static final int contentLayout = 0x7f0a02fb;
    public static final int contentPanel = 0x7f0a02fc;
    public static final int content_layout = 0x7f0a02fd;
    public static final int content_tv = 0x7f0a02fe;
    public static final int contributionLayout = 0x7f0a02ff;
    public static final int controls_shadow = 0x7f0a0300;
    public static final int controls_wrapper = 0x7f0a0301;
    public static final int coordinator = 0x7f0a0302;
    public static final int copy_code = 0x7f0a0303;
    public static final int cos = 0x7f0a0304;
    /**
     * The count_ names fill sixteen values, 0x7f0a0305 to 0x7f0a0314, ordered by the word after
     * count_. count_follower_block precedes count_follower_tv because 'b' is below 't', and the
     * count_follower_ pair precedes the count_following_ pair because 'e' is below 'i'.
     */
    public static final int count_block_me = 0x7f0a0305;
    public static final int count_delete_likes = 0x7f0a0306;
    public static final int count_down_view = 0x7f0a0307;
    public static final int count_fm_back_block = 0x7f0a0308;
    public static final int count_follower_block = 0x7f0a0309;
    public static final int count_follower_tv = 0x7f0a030a;
    public static final int count_following_block = 0x7f0a030b;
    public static final int count_following_tv = 0x7f0a030c;
    public static final int count_friends_block = 0x7f0a030d;
    public static final int count_friends_tv = 0x7f0a030e;
    public static final int count_layout = 0x7f0a030f;
    public static final int count_lost_block = 0x7f0a0310;
    public static final int count_post_tv = 0x7f0a0311;
    public static final int count_title = 0x7f0a0312;
    public static final int count_tv = 0x7f0a0313;
    public static final int count_yf_back_block = 0x7f0a0314;
    public static final int coupon_icon = 0x7f0a0315;
    public static final int coupon_iv = 0x7f0a0316;
    public static final int coupon_label = 0x7f0a0317;
    public static final int coupon_layout = 0x7f0a0318;
    public static final int coupon_rv = 0x7f0a0319;
    public static final int coupon_use = 0x7f0a031a;
    public static final int coupon_vp = 0x7f0a031b;
    public static final int cover_iv = 0x7f0a031c;
    public static final int creation_layout = 0x7f0a031d;
    public static final int current = 0x7f0a031e;
    public static final int cusTv = 0x7f0a031f;
    public static final int custom = 0x7f0a0320;
    public static final int customPanel = 0x7f0a0321;
    public static final int customService = 0x7f0a0322;
    public static final int cv_commodity = 0x7f0a0323;
    public static final int cv_post = 0x7f0a0324;
    /**
     * d1_str, d2_str and d3_str are consecutive at 0x7f0a0325 to 0x7f0a0327. They sit between
     * cv_post and dark because 'c' is below 'd', and '3' is below 'a'.
     */
    public static final int d1_str = 0x7f0a0325;
    public static final int d2_str = 0x7f0a0326;
    public static final int d3_str = 0x7f0a0327;
    public static final int dark = 0x7f0a0328;
    public static final int data_chart = 0x7f0a0329;
    public static final int data_chart_bottom = 0x7f0a032a;
    public static final int data_layout = 0x7f0a032b;
    public static final int data_rv = 0x7f0a032c;
    public static final int dayRecyclerView = 0x7f0a032d;
    public static final int days_tv = 0x7f0a032e;
    public static final int decelerate = 0x7f0a032f;
    public static final int decelerateAndComplete = 0x7f0a0330;
    public static final int decor_content_parent = 0x7f0a0331;
    public static final int default_activity_button = 0x7f0a0332;
    public static final int del_iv = 0x7f0a0333;
    public static final int delete_account_layout = 0x7f0a0334;
    public static final int delete_likes_label = 0x7f0a0335;
    public static final int delete_likes_layout = 0x7f0a0336;
    public static final int delete_tv = 0x7f0a0337;
    public static final int deltaRelative = 0x7f0a0338;
    public static final int desc_tv = 0x7f0a0339;
    public static final int design_bottom_sheet = 0x7f0a033a;
    public static final int design_menu_item_action_area = 0x7f0a033b;
    public static final int design_menu_item_action_area_stub = 0x7f0a033c;
    public static final int design_menu_item_text = 0x7f0a033d;
    public static final int design_navigation_view = 0x7f0a033e;
    public static final int detail_count_tv = 0x7f0a033f;
    public static final int detail_days_tv = 0x7f0a0340;
    public static final int detail_label_tv = 0x7f0a0341;
    public static final int detail_vp = 0x7f0a0342;
    public static final int detail_x_tv = 0x7f0a0343;
    public static final int details_container = 0x7f0a0344;
    public static final int dialog_button = 0x7f0a0345;
    public static final int dialog_title = 0x7f0a0346;
    public static final int dimensions = 0x7f0a0347;
    public static final int direct = 0x7f0a0348;
    public static final int disableHome = 0x7f0a0349;
    public static final int disablePostScroll = 0x7f0a034a;
    public static final int disableScroll = 0x7f0a034b;
    public static final int discount = 0x7f0a034c;
    public static final int discount1 = 0x7f0a034d;
    public static final int discount2 = 0x7f0a034e;
    public static final int discount3 = 0x7f0a034f;
    public static final int discount_label_tv = 0x7f0a0350;
    public static final int discount_layout = 0x7f0a0351;
    public static final int discount_tv = 0x7f0a0352;
    public static final int divide = 0x7f0a0353;
    public static final int divide2 = 0x7f0a0354;
    public static final int divideLine = 0x7f0a0355;
    public static final int divide_line = 0x7f0a0356;
    public static final int doubt1 = 0x7f0a0357;
    public static final int doubt2 = 0x7f0a0358;
    public static final int downBtn = 0x7f0a0359;
    /**
     * The six drag names order by the capital after drag, 'D' < 'E' < 'L' < 'R' < 'S' < 'U',
     * giving Down, End, Left, Right, Start, Up. They take 0x7f0a035a to 0x7f0a035f.
     */
    public static final int dragDown = 0x7f0a035a;
    public static final int dragEnd = 0x7f0a035b;
    public static final int dragLeft = 0x7f0a035c;
    public static final int dragRight = 0x7f0a035d;
    public static final int dragStart = 0x7f0a035e;
    public static final int dragUp = 0x7f0a035f;
    public static final int drawable_tag = 0x7f0a0360;
    public static final int drop = 0x7f0a0361;
    public static final int duration_image_tip = 0x7f0a0362;
    public static final int duration_progressbar = 0x7f0a0363;
    public static final int duration_tv = 0x7f0a0364;
    public static final int dynamic = 0x7f0a0365;
    public static final int each = 0x7f0a0366;
    public static final int easeIn = 0x7f0a0367;
    public static final int easeInOut = 0x7f0a0368;
    public static final int easeOut = 0x7f0a0369;
    public static final int editProfile = 0x7f0a036a;
    public static final int edit_layout = 0x7f0a036b;
    public static final int edit_query = 0x7f0a036c;
    public static final int edtWaterMark = 0x7f0a036d;
    public static final int email = 0x7f0a036e;
    public static final int email_layout = 0x7f0a036f;
    public static final int empty = 0x7f0a0370;
    public static final int empty_label = 0x7f0a0371;
    public static final int empty_layout = 0x7f0a0372;
    public static final int empty_tip_icon = 0x7f0a0373;
    public static final int empty_tip_tv = 0x7f0a0374;
    public static final int empty_title = 0x7f0a0375;
    public static final int end = 0x7f0a0376;
    public static final int end_padder = 0x7f0a0377;
    public static final int enterAlways = 0x7f0a0378;
    public static final int enterAlwaysCollapsed = 0x7f0a0379;
    public static final int enter_choose_tv = 0x7f0a037a;
    public static final int enter_et = 0x7f0a037b;
    public static final int enter_info_tv = 0x7f0a037c;
    public static final int enter_later = 0x7f0a037d;
    public static final int enter_tik_name_tv = 0x7f0a037e;
    public static final int error_net = 0x7f0a037f;
    public static final int et_content = 0x7f0a0380;
    public static final int et_email = 0x7f0a0381;
    public static final int et_invitation_code = 0x7f0a0382;
    public static final int et_user_name = 0x7f0a0383;
    public static final int exitUntilCollapsed = 0x7f0a0384;
    /**
     * Forty-nine names sharing the prefix on this line fill 0x7f0a0385 through 0x7f0a03b5. By the
     * prefix rule, exo_ffwd precedes exo_ffwd_with_amount, exo_rew precedes exo_rew_with_amount,
     * and exo_subtitle precedes exo_subtitles.
     */
    public static final int exo_ad_overlay = 0x7f0a0385;
    public static final int exo_artwork = 0x7f0a0386;
    public static final int exo_audio_track = 0x7f0a0387;
    public static final int exo_basic_controls = 0x7f0a0388;
    public static final int exo_bottom_bar = 0x7f0a0389;
    public static final int exo_buffering = 0x7f0a038a;
    public static final int exo_center_controls = 0x7f0a038b;
    public static final int exo_check = 0x7f0a038c;
    public static final int exo_content_frame = 0x7f0a038d;
    public static final int exo_controller = 0x7f0a038e;
    public static final int exo_controller_placeholder = 0x7f0a038f;
    public static final int exo_controls_background = 0x7f0a0390;
    public static final int exo_duration = 0x7f0a0391;
    public static final int exo_error_message = 0x7f0a0392;
    public static final int exo_extra_controls = 0x7f0a0393;
    public static final int exo_extra_controls_scroll_view = 0x7f0a0394;
    public static final int exo_ffwd = 0x7f0a0395;
    public static final int exo_ffwd_with_amount = 0x7f0a0396;
    public static final int exo_fullscreen = 0x7f0a0397;
    public static final int exo_icon = 0x7f0a0398;
    public static final int exo_main_text = 0x7f0a0399;
    public static final int exo_minimal_controls = 0x7f0a039a;
    public static final int exo_minimal_fullscreen = 0x7f0a039b;
    public static final int exo_next = 0x7f0a039c;
    public static final int exo_overflow_hide = 0x7f0a039d;
    public static final int exo_overflow_show = 0x7f0a039e;
    public static final int exo_overlay = 0x7f0a039f;
    public static final int exo_pause = 0x7f0a03a0;
    public static final int exo_play = 0x7f0a03a1;
    public static final int exo_play_pause = 0x7f0a03a2;
    public static final int exo_playback_speed = 0x7f0a03a3;
    public static final int exo_position = 0x7f0a03a4;
    public static final int exo_prev = 0x7f0a03a5;
    public static final int exo_progress = 0x7f0a03a6;
    public static final int exo_progress_placeholder = 0x7f0a03a7;
    public static final int exo_repeat_toggle = 0x7f0a03a8;
    public static final int exo_rew = 0x7f0a03a9;
    public static final int exo_rew_with_amount = 0x7f0a03aa;
    public static final int exo_settings = 0x7f0a03ab;
    public static final int exo_settings_listview = 0x7f0a03ac;
    public static final int exo_shuffle = 0x7f0a03ad;
    public static final int exo_shutter = 0x7f0a03ae;
    public static final int exo_sub_text = 0x7f0a03af;
    public static final int exo_subtitle = 0x7f0a03b0;
    public static final int exo_subtitles = 0x7f0a03b1;
    public static final int exo_text = 0x7f0a03b2;
    public static final int exo_time = 0x7f0a03b3;
    public static final int exo_track_selection_view = 0x7f0a03b4;
    public static final int exo_vr = 0x7f0a03b5;
    public static final int expand = 0x7f0a03b6;
    public static final int expand_activities_button = 0x7f0a03b7;
    public static final int expanded_menu = 0x7f0a03b8;
    public static final int f_icon = 0x7f0a03b9;
    public static final int facebook = 0x7f0a03ba;
    public static final int fail = 0x7f0a03bb;
    public static final int fail_tip = 0x7f0a03bc;
    public static final int fake_vp = 0x7f0a03bd;
    public static final int faq = 0x7f0a03be;
    public static final int fbIcon = 0x7f0a03bf;
    public static final int fb_label = 0x7f0a03c0;
    public static final int feedback_layout = 0x7f0a03c1;
    public static final int fill = 0x7f0a03c2;
    public static final int fill_horizontal = 0x7f0a03c3;
    public static final int fill_vertical = 0x7f0a03c4;
    public static final int filled = 0x7f0a03c5;
    public static final int first_buy = 0x7f0a03c6;
    public static final int first_container = 0x7f0a03c7;
    public static final int first_desc = 0x7f0a03c8;
    public static final int first_image = 0x7f0a03c9;
    public static final int first_origin_price_tv = 0x7f0a03ca;
    public static final int first_price_tv = 0x7f0a03cb;
    public static final int first_title = 0x7f0a03cc;
    public static final int fit = 0x7f0a03cd;
    public static final int fitBottomStart = 0x7f0a03ce;
    public static final int fitCenter = 0x7f0a03cf;
    public static final int fitEnd = 0x7f0a03d0;
    public static final int fitStart = 0x7f0a03d1;
    public static final int fitXY = 0x7f0a03d2;
    public static final int fixed = 0x7f0a03d3;
    public static final int fixed_height = 0x7f0a03d4;
    public static final int fixed_width = 0x7f0a03d5;
    public static final int fl_connect_progress_bar = 0x7f0a03d6;
    public static final int fl_gift_animation_container = 0x7f0a03d7;
    public static final int fl_layer_bottom = 0x7f0a03d8;
    public static final int fl_layer_up = 0x7f0a03d9;
    public static final int fl_loading = 0x7f0a03da;
    public static final int fl_player = 0x7f0a03db;
    public static final int fl_progress_bar = 0x7f0a03dc;
    /**
     * fl_q1 to fl_q8 hold 0x7f0a03dd to 0x7f0a03e4. The matching tv_q1 to tv_q8 further down hold
     * 0x7f0a0834 to 0x7f0a083b, so in this table each tv_qN is exactly 0x457 (1111) above its
     * fl_qN. That offset comes only from the current name list and moves if a name is added or
     * removed between the two groups.
     */
    public static final int fl_q1 = 0x7f0a03dd;
    public static final int fl_q2 = 0x7f0a03de;
    public static final int fl_q3 = 0x7f0a03df;
    public static final int fl_q4 = 0x7f0a03e0;
    public static final int fl_q5 = 0x7f0a03e1;
    public static final int fl_q6 = 0x7f0a03e2;
    public static final int fl_q7 = 0x7f0a03e3;
    public static final int fl_q8 = 0x7f0a03e4;
    public static final int flip = 0x7f0a03e5;
    public static final int flow_layout = 0x7f0a03e6;
    /**
     * flow_tv1, flow_tv3 and flow_tv5 take the consecutive values 0x7f0a03e7, 0x7f0a03e8 and
     * 0x7f0a03e9. A suffix number therefore does not predict a value: flow_tv3 is one above
     * flow_tv1, not two.
     */
    public static final int flow_tv1 = 0x7f0a03e7;
    public static final int flow_tv3 = 0x7f0a03e8;
    public static final int flow_tv5 = 0x7f0a03e9;
    public static final int fm_back_block_label = 0x7f0a03ea;
    public static final int fm_back_layout = 0x7f0a03eb;
    public static final int focusCrop = 0x7f0a03ec;
    public static final int folder_list = 0x7f0a03ed;
    /**
     * followNum precedes follow_add_num because 'N' (78) is below '_' (95). follow_num is a
     * separate entry at 0x7f0a03f2, four values after followNum at 0x7f0a03ee, and differs from it
     * by case and separator.
     */
    public static final int followNum = 0x7f0a03ee;
    public static final int follow_add_num = 0x7f0a03ef;
    public static final int follow_button = 0x7f0a03f0;
    public static final int follow_layout = 0x7f0a03f1;
    public static final int follow_num = 0x7f0a03f2;
    public static final int follow_tv = 0x7f0a03f3;
    public static final int follow_vip = 0x7f0a03f4;
    public static final int followerImg = 0x7f0a03f5;
    public static final int follower_block_label = 0x7f0a03f6;
    public static final int follower_count_tv = 0x7f0a03f7;
    public static final int follower_item_indicator = 0x7f0a03f8;
    public static final int follower_item_vp = 0x7f0a03f9;
    public static final int follower_lay = 0x7f0a03fa;
    public static final int follower_layout = 0x7f0a03fb;
    public static final int followers_banner = 0x7f0a03fc;
    public static final int followers_layout = 0x7f0a03fd;
    public static final int followers_num = 0x7f0a03fe;
    public static final int followers_tab = 0x7f0a03ff;
    public static final int followers_up_tv = 0x7f0a0400;
    public static final int followers_vp = 0x7f0a0401;
    public static final int following_block_label = 0x7f0a0402;
    public static final int following_count_tv = 0x7f0a0403;
    public static final int following_layout = 0x7f0a0404;
    public static final int forever = 0x7f0a0405;
    public static final int fragment_container_view_tag = 0x7f0a0406;
    public static final int free_label = 0x7f0a0407;
    public static final int friends_block_label = 0x7f0a0408;
    public static final int friends_layout = 0x7f0a0409;
    public static final int front = 0x7f0a040a;
    public static final int full_id = 0x7f0a040b;
    public static final int fullscreen = 0x7f0a040c;
    public static final int fun_vp = 0x7f0a040d;
    public static final int get_btn = 0x7f0a040e;
    public static final int get_desc = 0x7f0a040f;
    public static final int get_free_icon = 0x7f0a0410;
    public static final int get_more_score = 0x7f0a0411;
    public static final int get_start = 0x7f0a0412;
    public static final int ghost_view = 0x7f0a0413;
    public static final int ghost_view_holder = 0x7f0a0414;
    public static final int gift_animation = 0x7f0a0415;
    public static final int gift_coins = 0x7f0a0416;
    public static final int gift_iv = 0x7f0a0417;
    public static final int gift_rv = 0x7f0a0418;
    public static final int gift_title = 0x7f0a0419;
    public static final int girl_avatar_iv = 0x7f0a041a;
    public static final int girl_avatar_iv2 = 0x7f0a041b;
    public static final int girl_info_button = 0x7f0a041c;
    public static final int girl_info_layout = 0x7f0a041d;
    public static final int girl_intro = 0x7f0a041e;
    public static final int girl_locale_tv = 0x7f0a041f;
    public static final int girl_name_tv = 0x7f0a0420;
    public static final int girl_name_tv2 = 0x7f0a0421;
    public static final int giveUp = 0x7f0a0422;
    public static final int giveUpBtn = 0x7f0a0423;
    public static final int glide_custom_view_target_tag = 0x7f0a0424;
    public static final int goToPay = 0x7f0a0425;
    public static final int golden_intro_layout = 0x7f0a0426;
    public static final int gone = 0x7f0a0427;
    public static final int good_layout = 0x7f0a0428;
    public static final int goods_container = 0x7f0a0429;
    public static final int gpImg = 0x7f0a042a;
    public static final int gpLayout = 0x7f0a042b;
    public static final int gpRadio = 0x7f0a042c;
    public static final int graph = 0x7f0a042d;
    public static final int graph_wrap = 0x7f0a042e;
    public static final int group_divider = 0x7f0a042f;
    public static final int groups = 0x7f0a0430;
    /**
     * guide1 to guide4 (0x7f0a0431 to 0x7f0a0434) precede guide_1_click to guide_4_click
     * (0x7f0a0435 to 0x7f0a0438), because digits sort below the underscore. Each numbered name is
     * therefore exactly four below its _click counterpart in this table.
     */
    public static final int guide1 = 0x7f0a0431;
    public static final int guide2 = 0x7f0a0432;
    public static final int guide3 = 0x7f0a0433;
    public static final int guide4 = 0x7f0a0434;
    public static final int guide_1_click = 0x7f0a0435;
    public static final int guide_2_click = 0x7f0a0436;
    public static final int guide_3_click = 0x7f0a0437;
    public static final int guide_4_click = 0x7f0a0438;
    public static final int guide_iv = 0x7f0a0439;
    public static final int guide_pic = 0x7f0a043a;
    public static final int guide_rv = 0x7f0a043b;
    public static final int guide_tv = 0x7f0a043c;
    public static final int guide_vip = 0x7f0a043d;
    public static final int h_tv = 0x7f0a043e;
    public static final int half_bg = 0x7f0a043f;
    public static final int hardware = 0x7f0a0440;
    public static final int heartImg = 0x7f0a0441;
    public static final int heart_add_num = 0x7f0a0442;
    public static final int heart_top_layout = 0x7f0a0443;
    public static final int heart_up_tv = 0x7f0a0444;
    public static final int heart_vip = 0x7f0a0445;
    public static final int hearts_layout = 0x7f0a0446;
    public static final int hearts_num = 0x7f0a0447;
    public static final int helloLabel = 0x7f0a0448;
    public static final int help = 0x7f0a0449;
    public static final int helpLayout = 0x7f0a044a;
    public static final int highlinght_iv = 0x7f0a044b;
    public static final int home = 0x7f0a044c;
    public static final int homeAsUp = 0x7f0a044d;
    public static final int homeViewPager = 0x7f0a044e;
    public static final int home_layout = 0x7f0a044f;
    public static final int home_vp = 0x7f0a0450;
    public static final int honorRequest = 0x7f0a0451;
    public static final int horizontal = 0x7f0a0452;
    public static final int hot_area = 0x7f0a0453;
    public static final int hot_icon = 0x7f0a0454;
    public static final int hour_tv = 0x7f0a0455;
    public static final int iap_coins = 0x7f0a0456;
    public static final int ib_delete = 0x7f0a0457;
    /**
     * icon is at 0x7f0a0458 and icon6 at 0x7f0a045e, with icon1 to icon5 between them; the icon_
     * names follow. icon_add precedes icon_add2 and icon_add_sub, and icon_add2 comes before
     * icon_add_sub because '2' is below '_'.
     */
    public static final int icon = 0x7f0a0458;
    public static final int icon1 = 0x7f0a0459;
    public static final int icon2 = 0x7f0a045a;
    public static final int icon3 = 0x7f0a045b;
    public static final int icon4 = 0x7f0a045c;
    public static final int icon5 = 0x7f0a045d;
    public static final int icon6 = 0x7f0a045e;
    public static final int icon_add = 0x7f0a045f;
    public static final int icon_add2 = 0x7f0a0460;
    public static final int icon_add_sub = 0x7f0a0461;
    public static final int icon_coin = 0x7f0a0462;
    public static final int icon_discount = 0x7f0a0463;
    public static final int icon_group = 0x7f0a0464;
    public static final int icon_iv = 0x7f0a0465;
    public static final int icon_list_empty = 0x7f0a0466;
    public static final int icon_lock = 0x7f0a0467;
    public static final int icon_more = 0x7f0a0468;
    public static final int icon_notify = 0x7f0a0469;
    public static final int icon_only = 0x7f0a046a;
    public static final int icon_order = 0x7f0a046b;
    public static final int icon_play = 0x7f0a046c;
    public static final int icon_video = 0x7f0a046d;
    public static final int icon_vip = 0x7f0a046e;
    public static final int icons = 0x7f0a046f;
    public static final int icons_content = 0x7f0a0470;
    public static final int icons_layout = 0x7f0a0471;
    public static final int id_recycler = 0x7f0a0472;
    public static final int ifRoom = 0x7f0a0473;
    public static final int ignore = 0x7f0a0474;
    public static final int ignoreRequest = 0x7f0a0475;
    public static final int image = 0x7f0a0476;
    public static final int image_flash = 0x7f0a0477;
    public static final int image_iv = 0x7f0a0478;
    public static final int image_preview = 0x7f0a0479;
    public static final int image_rv = 0x7f0a047a;
    public static final int image_switch = 0x7f0a047b;
    public static final int image_view_crop = 0x7f0a047c;
    public static final int image_view_logo = 0x7f0a047d;
    public static final int image_view_state_aspect_ratio = 0x7f0a047e;
    public static final int image_view_state_rotate = 0x7f0a047f;
    public static final int image_view_state_scale = 0x7f0a0480;
    public static final int img = 0x7f0a0481;
    public static final int imgFlash = 0x7f0a0482;
    public static final int img_iv = 0x7f0a0483;
    public static final int indicator = 0x7f0a0484;
    public static final int indicator_container = 0x7f0a0485;
    public static final int indicator_layout = 0x7f0a0486;
    public static final int info = 0x7f0a0487;
    public static final int info_tv = 0x7f0a0488;
    public static final int input_layout = 0x7f0a0489;
    public static final int input_name_layout = 0x7f0a048a;
    public static final int input_tv = 0x7f0a048b;
    public static final int insIcon = 0x7f0a048c;
    public static final int insLogin = 0x7f0a048d;
    public static final int ins_label = 0x7f0a048e;
    public static final int ins_post_label = 0x7f0a048f;
    public static final int ins_post_line = 0x7f0a0490;
    public static final int ins_post_rv = 0x7f0a0491;
    public static final int intro_rv = 0x7f0a0492;
    public static final int intro_tv = 0x7f0a0493;
    public static final int invisible = 0x7f0a0494;
    public static final int is_like = 0x7f0a0495;
    public static final int is_message = 0x7f0a0496;
    public static final int italic = 0x7f0a0497;
    public static final int item = 0x7f0a0498;
    public static final int item1 = 0x7f0a0499;
    public static final int item2 = 0x7f0a049a;
    public static final int item3 = 0x7f0a049b;
    public static final int item4 = 0x7f0a049c;
    public static final int item_button = 0x7f0a049d;
    public static final int item_count = 0x7f0a049e;
    public static final int item_date = 0x7f0a049f;
    public static final int item_date_label = 0x7f0a04a0;
    public static final int item_desc = 0x7f0a04a1;
    public static final int item_free = 0x7f0a04a2;
    public static final int item_icon = 0x7f0a04a3;
    public static final int item_info = 0x7f0a04a4;
    public static final int item_intro = 0x7f0a04a5;
    public static final int item_min_price = 0x7f0a04a6;
    public static final int item_rv = 0x7f0a04a7;
    public static final int item_state = 0x7f0a04a8;
    public static final int item_task = 0x7f0a04a9;
    public static final int item_title = 0x7f0a04aa;
    public static final int item_top = 0x7f0a04ab;
    public static final int item_touch_helper_previous_elevation = 0x7f0a04ac;
    public static final int items = 0x7f0a04ad;
    /**
     * The iv names with a capital straight after iv (ivArrow to ivTag, 0x7f0a04ae to 0x7f0a04b4)
     * precede all iv_ names. Within the iv_ names, the prefix rule puts iv_pay_coin before
     * iv_pay_coin2 and iv_vip before iv_vip_crown.
     */
    public static final int ivArrow = 0x7f0a04ae;
    public static final int ivImage = 0x7f0a04af;
    public static final int ivPhoto = 0x7f0a04b0;
    public static final int ivPicture = 0x7f0a04b1;
    public static final int ivPlay = 0x7f0a04b2;
    public static final int ivPostPicture = 0x7f0a04b3;
    public static final int ivTag = 0x7f0a04b4;
    public static final int iv_ad_pic = 0x7f0a04b5;
    public static final int iv_back = 0x7f0a04b6;
    public static final int iv_cancel = 0x7f0a04b7;
    public static final int iv_checked = 0x7f0a04b8;
    public static final int iv_close = 0x7f0a04b9;
    public static final int iv_coin = 0x7f0a04ba;
    public static final int iv_con_close = 0x7f0a04bb;
    public static final int iv_copy = 0x7f0a04bc;
    public static final int iv_cover = 0x7f0a04bd;
    public static final int iv_dot = 0x7f0a04be;
    public static final int iv_example = 0x7f0a04bf;
    public static final int iv_finger = 0x7f0a04c0;
    public static final int iv_icon = 0x7f0a04c1;
    public static final int iv_ins_icon = 0x7f0a04c2;
    public static final int iv_lap_gold = 0x7f0a04c3;
    public static final int iv_left = 0x7f0a04c4;
    public static final int iv_load_more = 0x7f0a04c5;
    public static final int iv_loading_circle = 0x7f0a04c6;
    public static final int iv_more = 0x7f0a04c7;
    public static final int iv_next_loading = 0x7f0a04c8;
    public static final int iv_only_one_right = 0x7f0a04c9;
    public static final int iv_pay_coin = 0x7f0a04ca;
    public static final int iv_pay_coin2 = 0x7f0a04cb;
    public static final int iv_photo = 0x7f0a04cc;
    public static final int iv_play = 0x7f0a04cd;
    public static final int iv_point = 0x7f0a04ce;
    public static final int iv_pro_back = 0x7f0a04cf;
    public static final int iv_rateus = 0x7f0a04d0;
    public static final int iv_refresh = 0x7f0a04d1;
    public static final int iv_right_one = 0x7f0a04d2;
    public static final int iv_right_two = 0x7f0a04d3;
    public static final int iv_security = 0x7f0a04d4;
    public static final int iv_send_email = 0x7f0a04d5;
    public static final int iv_share = 0x7f0a04d6;
    public static final int iv_small_icon = 0x7f0a04d7;
    public static final int iv_speed_up_close = 0x7f0a04d8;
    public static final int iv_sub_one = 0x7f0a04d9;
    public static final int iv_sub_two = 0x7f0a04da;
    public static final int iv_tab_icon = 0x7f0a04db;
    public static final int iv_task = 0x7f0a04dc;
    public static final int iv_tiktok_video = 0x7f0a04dd;
    public static final int iv_title = 0x7f0a04de;
    public static final int iv_toolbar_left = 0x7f0a04df;
    public static final int iv_toolbar_right = 0x7f0a04e0;
    public static final int iv_top_bg = 0x7f0a04e1;
    public static final int iv_video = 0x7f0a04e2;
    public static final int iv_vip = 0x7f0a04e3;
    public static final int iv_vip_crown = 0x7f0a04e4;
    public static final int iv_vip_light1 = 0x7f0a04e5;
    public static final int iv_vip_light2 = 0x7f0a04e6;
    public static final int iv_whats_app = 0x7f0a04e7;
    public static final int jackpot_history_iv = 0x7f0a04e8;
    public static final int jackpot_icon = 0x7f0a04e9;
    public static final int jackpot_single = 0x7f0a04ea;
    public static final int jackpot_top_users_layout = 0x7f0a04eb;
    public static final int jumpToEnd = 0x7f0a04ec;
    public static final int jumpToStart = 0x7f0a04ed;
    public static final int jump_ad = 0x7f0a04ee;
    /**
     * l1 to l6 hold 0x7f0a04ef to 0x7f0a04f4, consecutive in suffix order.
     */
    public static final int l1 = 0x7f0a04ef;
    public static final int l2 = 0x7f0a04f0;
    public static final int l3 = 0x7f0a04f1;
    public static final int l4 = 0x7f0a04f2;
    public static final int l5 = 0x7f0a04f3;
    public static final int l6 = 0x7f0a04f4;
    /**
     * The order here is label, label1, label1_layout, label2, label2_layout, label2_title, label3,
     * then the label_ names. Each numbered name is followed by its own underscored extensions
     * before the next number, because 'label1_' still sorts below 'label2'. labeled comes after
     * label_tv because '_' (95) is below 'e' (101).
     */
    public static final int label = 0x7f0a04f5;
    public static final int label1 = 0x7f0a04f6;
    public static final int label1_layout = 0x7f0a04f7;
    public static final int label2 = 0x7f0a04f8;
    public static final int label2_layout = 0x7f0a04f9;
    public static final int label2_title = 0x7f0a04fa;
    public static final int label3 = 0x7f0a04fb;
    public static final int label_bots = 0x7f0a04fc;
    public static final int label_er = 0x7f0a04fd;
    public static final int label_follower = 0x7f0a04fe;
    public static final int label_follower_tv = 0x7f0a04ff;
    public static final int label_following_tv = 0x7f0a0500;
    public static final int label_friends_tv = 0x7f0a0501;
    public static final int label_heart = 0x7f0a0502;
    public static final int label_like = 0x7f0a0503;
    public static final int label_post_tv = 0x7f0a0504;
    public static final int label_reach = 0x7f0a0505;
    public static final int label_title = 0x7f0a0506;
    public static final int label_tv = 0x7f0a0507;
    public static final int labeled = 0x7f0a0508;
    public static final int lap_label = 0x7f0a0509;
    public static final int largeLabel = 0x7f0a050a;
    public static final int lay1 = 0x7f0a050b;
    public static final int lay2 = 0x7f0a050c;
    public static final int lay3 = 0x7f0a050d;
    public static final int layRight = 0x7f0a050e;
    public static final int layout = 0x7f0a050f;
    public static final int layout_aspect_ratio = 0x7f0a0510;
    public static final int layout_bottom = 0x7f0a0511;
    public static final int layout_btns = 0x7f0a0512;
    public static final int layout_empty = 0x7f0a0513;
    public static final int layout_follow = 0x7f0a0514;
    public static final int layout_lablel1 = 0x7f0a0515;
    public static final int layout_lablel2 = 0x7f0a0516;
    public static final int layout_log_out = 0x7f0a0517;
    public static final int layout_rotate_wheel = 0x7f0a0518;
    public static final int layout_scale_wheel = 0x7f0a0519;
    public static final int layout_skip = 0x7f0a051a;
    public static final int layout_switch_account = 0x7f0a051b;
    public static final int layout_top = 0x7f0a051c;
    public static final int layout_vip_more = 0x7f0a051d;
    public static final int left = 0x7f0a051e;
    public static final int leftIc4 = 0x7f0a051f;
    public static final int leftIc6 = 0x7f0a0520;
    public static final int left_avatar = 0x7f0a0521;
    public static final int left_back = 0x7f0a0522;
    public static final int left_content = 0x7f0a0523;
    public static final int left_not_sub_layout = 0x7f0a0524;
    public static final int left_one_layout = 0x7f0a0525;
    public static final int left_sub_layout = 0x7f0a0526;
    public static final int light = 0x7f0a0527;
    /**
     * likeImg, likeNUm and likeNum are three adjacent entries at 0x7f0a0528, 0x7f0a0529 and
     * 0x7f0a052a. likeNUm and likeNum differ only in the case of one letter. 'U' (85) is below 'u'
     * (117), which puts the capitalised spelling first, and a lookup that ignored case could not
     * tell them apart.
     */
    public static final int likeImg = 0x7f0a0528;
    public static final int likeNUm = 0x7f0a0529;
    public static final int likeNum = 0x7f0a052a;
    public static final int like_layout = 0x7f0a052b;
    public static final int like_tv = 0x7f0a052c;
    public static final int limit_banner = 0x7f0a052d;
    /**
     * limit_count_down_tv precedes limit_count_layout because 'd' is below 'l', and limit_count_tv
     * precedes limit_count_tv1 to limit_count_tv3 by the prefix rule. The six names are
     * consecutive from 0x7f0a052e.
     */
    public static final int limit_count_down_tv = 0x7f0a052e;
    public static final int limit_count_layout = 0x7f0a052f;
    public static final int limit_count_tv = 0x7f0a0530;
    public static final int limit_count_tv1 = 0x7f0a0531;
    public static final int limit_count_tv2 = 0x7f0a0532;
    public static final int limit_count_tv3 = 0x7f0a0533;
    public static final int limit_discount_tv = 0x7f0a0534;
    public static final int limit_origin_price_tv = 0x7f0a0535;
    public static final int limit_package = 0x7f0a0536;
    public static final int limit_price_layout = 0x7f0a0537;
    public static final int limit_price_now = 0x7f0a0538;
    public static final int limit_sale_layout = 0x7f0a0539;
    /**
     * In line, line1, line2, line21, line3, line4, text order overrides number order. line21
     * (0x7f0a053d) falls between line2 (0x7f0a053c) and line3 (0x7f0a053e) because it begins with
     * 'line2'.
     */
    public static final int line = 0x7f0a053a;
    public static final int line1 = 0x7f0a053b;
    public static final int line2 = 0x7f0a053c;
    public static final int line21 = 0x7f0a053d;
    public static final int line3 = 0x7f0a053e;
    public static final int line4 = 0x7f0a053f;
    public static final int line_add = 0x7f0a0540;
    public static final int line_add_after = 0x7f0a0541;
    public static final int line_chart = 0x7f0a0542;
    public static final int linear = 0x7f0a0543;
    public static final int link_et = 0x7f0a0544;
    public static final int link_layout = 0x7f0a0545;
    public static final int link_tv = 0x7f0a0546;
    public static final int listMode = 0x7f0a0547;
    public static final int list_item = 0x7f0a0548;
    public static final int live_layout = 0x7f0a0549;
    public static final int ll_bet = 0x7f0a054a;
    public static final int ll_bottom_tip = 0x7f0a054b;
    public static final int ll_change = 0x7f0a054c;
    public static final int ll_change_pop = 0x7f0a054d;
    public static final int ll_coin = 0x7f0a054e;
    public static final int ll_coin_info = 0x7f0a054f;
    public static final int ll_coin_wrapper = 0x7f0a0550;
    public static final int ll_contact_instagram = 0x7f0a0551;
    public static final int ll_contact_whatsapp = 0x7f0a0552;
    public static final int ll_count_down = 0x7f0a0553;
    public static final int ll_lap = 0x7f0a0554;
    public static final int ll_login_info = 0x7f0a0555;
    public static final int ll_login_tip = 0x7f0a0556;
    public static final int ll_lottery = 0x7f0a0557;
    public static final int ll_more = 0x7f0a0558;
    public static final int ll_send = 0x7f0a0559;
    public static final int ll_send_feedback = 0x7f0a055a;
    public static final int ll_sub_1 = 0x7f0a055b;
    public static final int ll_sub_2 = 0x7f0a055c;
    public static final int ll_sub_3 = 0x7f0a055d;
    public static final int ll_tap = 0x7f0a055e;
    public static final int ll_tiktok_info = 0x7f0a055f;
    public static final int ll_tiktok_login = 0x7f0a0560;
    public static final int ll_toolbar_left = 0x7f0a0561;
    public static final int ll_user_icon = 0x7f0a0562;
    public static final int ll_win = 0x7f0a0563;
    public static final int load_more_load_complete_view = 0x7f0a0564;
    public static final int load_more_load_end_view = 0x7f0a0565;
    public static final int load_more_load_fail_view = 0x7f0a0566;
    public static final int load_more_loading_view = 0x7f0a0567;
    public static final int load_view = 0x7f0a0568;
    public static final int loading = 0x7f0a0569;
    public static final int loading_bar = 0x7f0a056a;
    public static final int loading_container = 0x7f0a056b;
    public static final int loading_iv = 0x7f0a056c;
    public static final int loading_layout = 0x7f0a056d;
    public static final int loading_pb = 0x7f0a056e;
    public static final int loading_progress = 0x7f0a056f;
    public static final int loading_text = 0x7f0a0570;
    public static final int loading_tv = 0x7f0a0571;
    public static final int lock_iv = 0x7f0a0572;
    public static final int lock_layout = 0x7f0a0573;
    public static final int lock_screen = 0x7f0a0574;
    public static final int lock_tip_layout = 0x7f0a0575;
    public static final int log_out = 0x7f0a0576;
    public static final int login_layout = 0x7f0a0577;
    public static final int logo = 0x7f0a0578;
    public static final int longImg = 0x7f0a0579;
    public static final int lost_block_label = 0x7f0a057a;
    public static final int lost_followers_layout = 0x7f0a057b;
    public static final int lottery = 0x7f0a057c;
    public static final int lottery_bg = 0x7f0a057d;
    public static final int lottery_img = 0x7f0a057e;
    public static final int lottie_layer_name = 0x7f0a057f;
    public static final int lv_dialog = 0x7f0a0580;
    public static final int lv_language = 0x7f0a0581;
    public static final int m_divide = 0x7f0a0582;
    public static final int m_tv = 0x7f0a0583;
    public static final int mainBg = 0x7f0a0584;
    public static final int mainLayout = 0x7f0a0585;
    public static final int mainViewPager = 0x7f0a0586;
    public static final int main_image = 0x7f0a0587;
    public static final int main_iv = 0x7f0a0588;
    public static final int main_layout = 0x7f0a0589;
    public static final int main_scroll = 0x7f0a058a;
    public static final int main_title = 0x7f0a058b;
    public static final int masked = 0x7f0a058c;
    public static final int match_parent = 0x7f0a058d;
    public static final int mbridge_iv_link = 0x7f0a058e;
    public static final int mbridge_tv_cta = 0x7f0a058f;
    /**
     * The md_ names run from 0x7f0a0590 to 0x7f0a059f. With capitals mid-name, order still falls
     * to the first difference: the md_buttonDefault names go Negative, Neutral, Positive because
     * 'Neg' < 'Neu' < 'P'. md_contentListViewFrame precedes md_contentRecyclerView because 'L' is
     * below 'R'.
     */
    public static final int md_buttonDefaultNegative = 0x7f0a0590;
    public static final int md_buttonDefaultNeutral = 0x7f0a0591;
    public static final int md_buttonDefaultPositive = 0x7f0a0592;
    public static final int md_content = 0x7f0a0593;
    public static final int md_contentListViewFrame = 0x7f0a0594;
    public static final int md_contentRecyclerView = 0x7f0a0595;
    public static final int md_contentScrollView = 0x7f0a0596;
    public static final int md_control = 0x7f0a0597;
    public static final int md_customViewFrame = 0x7f0a0598;
    public static final int md_icon = 0x7f0a0599;
    public static final int md_label = 0x7f0a059a;
    public static final int md_minMax = 0x7f0a059b;
    public static final int md_promptCheckbox = 0x7f0a059c;
    public static final int md_root = 0x7f0a059d;
    public static final int md_title = 0x7f0a059e;
    public static final int md_titleFrame = 0x7f0a059f;
    public static final int media_actions = 0x7f0a05a0;
    public static final int media_controller_compat_view_tag = 0x7f0a05a1;
    public static final int meitu_recycler = 0x7f0a05a2;
    public static final int menu_crop = 0x7f0a05a3;
    public static final int menu_loader = 0x7f0a05a4;
    public static final int message = 0x7f0a05a5;
    public static final int message_button = 0x7f0a05a6;
    public static final int message_count_tv = 0x7f0a05a7;
    public static final int message_rv = 0x7f0a05a8;
    public static final int message_tv = 0x7f0a05a9;
    public static final int middle = 0x7f0a05aa;
    public static final int middle2 = 0x7f0a05ab;
    public static final int middle_layout = 0x7f0a05ac;
    public static final int min_price_tv = 0x7f0a05ad;
    public static final int mini = 0x7f0a05ae;
    public static final int minimum_tv = 0x7f0a05af;
    public static final int mixed = 0x7f0a05b0;
    public static final int money = 0x7f0a05b1;
    public static final int moneyLayout = 0x7f0a05b2;
    public static final int mopub_ad_container = 0x7f0a05b3;
    /**
     * The order is more, more1 to more4, then more_button, more_old_price and more_tv: the bare
     * name, then digits, then the underscored names ordered b, o, t. Their values run from
     * 0x7f0a05b4 to 0x7f0a05bb.
     */
    public static final int more = 0x7f0a05b4;
    public static final int more1 = 0x7f0a05b5;
    public static final int more2 = 0x7f0a05b6;
    public static final int more3 = 0x7f0a05b7;
    public static final int more4 = 0x7f0a05b8;
    public static final int more_button = 0x7f0a05b9;
    public static final int more_old_price = 0x7f0a05ba;
    public static final int more_tv = 0x7f0a05bb;
    public static final int motion_base = 0x7f0a05bc;
    public static final int msg = 0x7f0a05bd;
    public static final int msg_dot = 0x7f0a05be;
    public static final int msg_show_layout = 0x7f0a05bf;
    public static final int mtrl_child_content_container = 0x7f0a05c0;
    public static final int mtrl_internal_children_alpha_tag = 0x7f0a05c1;
    public static final int multiply = 0x7f0a05c2;
    public static final int musicSeekBar = 0x7f0a05c3;
    public static final int my_scoll = 0x7f0a05c4;
    public static final int name = 0x7f0a05c5;
    public static final int name1 = 0x7f0a05c6;
    public static final int name2 = 0x7f0a05c7;
    public static final int name3 = 0x7f0a05c8;
    public static final int name_enter_et = 0x7f0a05c9;
    public static final int name_input_layout = 0x7f0a05ca;
    public static final int name_layout = 0x7f0a05cb;
    public static final int name_title_label = 0x7f0a05cc;
    public static final int name_tv = 0x7f0a05cd;
    public static final int native_ad_body = 0x7f0a05ce;
    public static final int native_ad_call_to_action = 0x7f0a05cf;
    public static final int native_ad_close = 0x7f0a05d0;
    public static final int native_ad_container = 0x7f0a05d1;
    public static final int native_ad_content_image_area = 0x7f0a05d2;
    public static final int native_ad_cta = 0x7f0a05d3;
    public static final int native_ad_desc = 0x7f0a05d4;
    public static final int native_ad_from = 0x7f0a05d5;
    public static final int native_ad_icon = 0x7f0a05d6;
    public static final int native_ad_icon_image = 0x7f0a05d7;
    public static final int native_ad_image = 0x7f0a05d8;
    public static final int native_ad_install_btn = 0x7f0a05d9;
    public static final int native_ad_logo = 0x7f0a05da;
    public static final int native_ad_logo_container = 0x7f0a05db;
    public static final int native_ad_main_image = 0x7f0a05dc;
    public static final int native_ad_media = 0x7f0a05dd;
    public static final int native_ad_privacy_information_icon_image = 0x7f0a05de;
    public static final int native_ad_social_context = 0x7f0a05df;
    public static final int native_ad_sponsored_label = 0x7f0a05e0;
    public static final int native_ad_text = 0x7f0a05e1;
    public static final int native_ad_title = 0x7f0a05e2;
    public static final int native_ad_view = 0x7f0a05e3;
    public static final int native_banner_ad_container = 0x7f0a05e4;
    public static final int native_cta = 0x7f0a05e5;
    public static final int native_media_view = 0x7f0a05e6;
    public static final int native_privacy_information_icon_layout = 0x7f0a05e7;
    public static final int native_selfrender_view = 0x7f0a05e8;
    public static final int native_sponsored_text_view = 0x7f0a05e9;
    public static final int nav_add = 0x7f0a05ea;
    public static final int nav_gold = 0x7f0a05eb;
    public static final int navigation_header_container = 0x7f0a05ec;
    public static final int never = 0x7f0a05ed;
    public static final int next_iv = 0x7f0a05ee;
    public static final int next_live_button = 0x7f0a05ef;
    public static final int noBtn = 0x7f0a05f0;
    public static final int no_data_layout = 0x7f0a05f1;
    public static final int none = 0x7f0a05f2;
    public static final int normal = 0x7f0a05f3;
    public static final int normal_award_coin_tv = 0x7f0a05f4;
    public static final int normal_coin_get_anim = 0x7f0a05f5;
    public static final int normal_count_layout = 0x7f0a05f6;
    public static final int normal_layout = 0x7f0a05f7;
    public static final int normal_week_tv = 0x7f0a05f8;
    public static final int not_use_rv = 0x7f0a05f9;
    public static final int notification_background = 0x7f0a05fa;
    public static final int notification_main_column = 0x7f0a05fb;
    public static final int notification_main_column_container = 0x7f0a05fc;
    /**
     * num, then num1_layout to num3_layout, then numL and numR, then the num_ names: after the
     * shared stem, digits, capitals and the underscore appear in that order. num holds 0x7f0a05fd,
     * and num_bots, the first underscored name, holds 0x7f0a0603.
     */
    public static final int num = 0x7f0a05fd;
    public static final int num1_layout = 0x7f0a05fe;
    public static final int num2_layout = 0x7f0a05ff;
    public static final int num3_layout = 0x7f0a0600;
    public static final int numL = 0x7f0a0601;
    public static final int numR = 0x7f0a0602;
    public static final int num_bots = 0x7f0a0603;
    public static final int num_er = 0x7f0a0604;
    public static final int num_followers = 0x7f0a0605;
    public static final int num_followers_str = 0x7f0a0606;
    public static final int num_following = 0x7f0a0607;
    public static final int num_following_str = 0x7f0a0608;
    public static final int num_friend_tv = 0x7f0a0609;
    public static final int num_i_not_f_tv = 0x7f0a060a;
    public static final int num_not_fme_tv = 0x7f0a060b;
    public static final int num_post = 0x7f0a060c;
    public static final int num_post_str = 0x7f0a060d;
    public static final int num_reach = 0x7f0a060e;
    public static final int num_remove_tv = 0x7f0a060f;
    public static final int num_tv = 0x7f0a0610;
    public static final int off = 0x7f0a0611;
    public static final int off_info = 0x7f0a0612;
    public static final int off_tv = 0x7f0a0613;
    public static final int offer_rv = 0x7f0a0614;
    public static final int okBtn = 0x7f0a0615;
    public static final int ok_btn = 0x7f0a0616;
    public static final int ok_tv = 0x7f0a0617;
    public static final int old_price = 0x7f0a0618;
    public static final int old_price_nouse = 0x7f0a0619;
    public static final int on = 0x7f0a061a;
    /**
     * The twelve one names run from 0x7f0a061b to 0x7f0a0626. one_of_iv precedes one_of_three
     * because 'i' is below 't', and one_of_three precedes one_of_two because 'h' is below 'w'.
     */
    public static final int one = 0x7f0a061b;
    public static final int one_buy = 0x7f0a061c;
    public static final int one_count = 0x7f0a061d;
    public static final int one_desc = 0x7f0a061e;
    public static final int one_icon = 0x7f0a061f;
    public static final int one_iv = 0x7f0a0620;
    public static final int one_layout = 0x7f0a0621;
    public static final int one_of_iv = 0x7f0a0622;
    public static final int one_of_three = 0x7f0a0623;
    public static final int one_of_two = 0x7f0a0624;
    public static final int one_platform = 0x7f0a0625;
    public static final int one_title = 0x7f0a0626;
    public static final int operate_account = 0x7f0a0627;
    public static final int order_layout = 0x7f0a0628;
    public static final int order_lock = 0x7f0a0629;
    public static final int order_tv = 0x7f0a062a;
    public static final int origin_price_tv = 0x7f0a062b;
    public static final int original_price_tv = 0x7f0a062c;
    public static final int outline = 0x7f0a062d;
    /**
     * p1 and p2 hold 0x7f0a062e and 0x7f0a062f. packed follows p2 because '2' is below 'a'.
     */
    public static final int p1 = 0x7f0a062e;
    public static final int p2 = 0x7f0a062f;
    public static final int packed = 0x7f0a0630;
    public static final int pageTitle = 0x7f0a0631;
    public static final int page_indicator = 0x7f0a0632;
    public static final int page_indicator_view = 0x7f0a0633;
    public static final int parallax = 0x7f0a0634;
    public static final int parent = 0x7f0a0635;
    public static final int parentPanel = 0x7f0a0636;
    public static final int parentRelative = 0x7f0a0637;
    public static final int parent_layout = 0x7f0a0638;
    public static final int parent_matrix = 0x7f0a0639;
    public static final int path = 0x7f0a063a;
    public static final int pathRelative = 0x7f0a063b;
    public static final int pay = 0x7f0a063c;
    public static final int payPayPalRadio = 0x7f0a063d;
    public static final int pay_btn = 0x7f0a063e;
    public static final int pay_str = 0x7f0a063f;
    public static final int paypalImg = 0x7f0a0640;
    public static final int paypalLayout = 0x7f0a0641;
    public static final int pb_1 = 0x7f0a0642;
    public static final int pb_2 = 0x7f0a0643;
    public static final int pb_3 = 0x7f0a0644;
    public static final int percent = 0x7f0a0645;
    public static final int pic = 0x7f0a0646;
    public static final int pics = 0x7f0a0647;
    public static final int pictureLeftBack = 0x7f0a0648;
    public static final int picture_id_preview = 0x7f0a0649;
    public static final int picture_recycler = 0x7f0a064a;
    public static final int picture_right = 0x7f0a064b;
    public static final int picture_send = 0x7f0a064c;
    public static final int picture_title = 0x7f0a064d;
    public static final int picture_tvMediaNum = 0x7f0a064e;
    public static final int picture_tv_cancel = 0x7f0a064f;
    public static final int picture_tv_ok = 0x7f0a0650;
    public static final int picture_tv_photo = 0x7f0a0651;
    public static final int picture_tv_video = 0x7f0a0652;
    public static final int pin = 0x7f0a0653;
    public static final int platform_of_three = 0x7f0a0654;
    public static final int platform_of_two = 0x7f0a0655;
    public static final int platform_tv = 0x7f0a0656;
    public static final int play_iv = 0x7f0a0657;
    public static final int play_layout = 0x7f0a0658;
    public static final int player = 0x7f0a0659;
    public static final int plus = 0x7f0a065a;
    public static final int pop_close = 0x7f0a065b;
    public static final int pop_title = 0x7f0a065c;
    public static final int popuplayout = 0x7f0a065d;
    public static final int position = 0x7f0a065e;
    public static final int positiveText = 0x7f0a065f;
    public static final int postLayout = 0x7f0a0660;
    public static final int post_add = 0x7f0a0661;
    public static final int post_ana_label = 0x7f0a0662;
    public static final int post_ana_label1 = 0x7f0a0663;
    public static final int post_ana_label2 = 0x7f0a0664;
    public static final int post_ana_label3 = 0x7f0a0665;
    public static final int post_ana_label4 = 0x7f0a0666;
    public static final int post_ana_layout1 = 0x7f0a0667;
    public static final int post_ana_layout2 = 0x7f0a0668;
    public static final int post_ana_layout3 = 0x7f0a0669;
    public static final int post_ana_layout4 = 0x7f0a066a;
    public static final int post_chart_layout = 0x7f0a066b;
    public static final int post_data_rv = 0x7f0a066c;
    public static final int post_layout = 0x7f0a066d;
    public static final int post_picture = 0x7f0a066e;
    public static final int post_recycler = 0x7f0a066f;
    public static final int prd_rv = 0x7f0a0670;
    public static final int prd_vp = 0x7f0a0671;
    public static final int preview_image = 0x7f0a0672;
    public static final int preview_layout = 0x7f0a0673;
    public static final int preview_pager = 0x7f0a0674;
    public static final int price = 0x7f0a0675;
    /**
     * price1, price1_mo, price2, price2_mo, price3 and price3_mo interleave, each number followed
     * by its _mo form, at 0x7f0a0676 to 0x7f0a067b. priceTV follows price3_mo because '3' is below
     * 'T', and price_layout follows priceTV because 'T' is below '_'.
     */
    public static final int price1 = 0x7f0a0676;
    public static final int price1_mo = 0x7f0a0677;
    public static final int price2 = 0x7f0a0678;
    public static final int price2_mo = 0x7f0a0679;
    public static final int price3 = 0x7f0a067a;
    public static final int price3_mo = 0x7f0a067b;
    public static final int priceTV = 0x7f0a067c;
    public static final int price_layout = 0x7f0a067d;
    public static final int price_top = 0x7f0a067e;
    public static final int price_tv = 0x7f0a067f;
    public static final int products_layout = 0x7f0a0680;
    public static final int progress = 0x7f0a0681;
    /**
     * progressBar (0x7f0a0682) and progress_bar (0x7f0a0684) are separate entries.
     * progressBarLayout sits between them because it extends progressBar and capitals sort below
     * the underscore.
     */
    public static final int progressBar = 0x7f0a0682;
    public static final int progressBarLayout = 0x7f0a0683;
    public static final int progress_bar = 0x7f0a0684;
    public static final int progress_bar_layout = 0x7f0a0685;
    public static final int progress_circular = 0x7f0a0686;
    public static final int progress_horizontal = 0x7f0a0687;
    public static final int progress_layout = 0x7f0a0688;
    public static final int puzzle_layout = 0x7f0a0689;
    public static final int question = 0x7f0a068a;
    public static final int radio = 0x7f0a068b;
    public static final int rank = 0x7f0a068c;
    public static final int rankNum = 0x7f0a068d;
    public static final int rank_coin1 = 0x7f0a068e;
    public static final int rank_coin2 = 0x7f0a068f;
    public static final int rank_coin3 = 0x7f0a0690;
    public static final int rank_iv = 0x7f0a0691;
    public static final int rate_layout = 0x7f0a0692;
    public static final int rate_tv = 0x7f0a0693;
    public static final int ratio = 0x7f0a0694;
    public static final int reBuy = 0x7f0a0695;
    public static final int real_price_tv = 0x7f0a0696;
    public static final int recUserRv = 0x7f0a0697;
    public static final int rectangles = 0x7f0a0698;
    public static final int recyclerView = 0x7f0a0699;
    public static final int red_dot = 0x7f0a069a;
    public static final int refresh_btn = 0x7f0a069b;
    public static final int refresh_layout = 0x7f0a069c;
    public static final int reportBtn = 0x7f0a069d;
    public static final int restart = 0x7f0a069e;
    public static final int retry_layout = 0x7f0a069f;
    public static final int reverse = 0x7f0a06a0;
    public static final int reverseSawtooth = 0x7f0a06a1;
    public static final int reward_rank_iv = 0x7f0a06a2;
    public static final int right = 0x7f0a06a3;
    public static final int rightArrow = 0x7f0a06a4;
    public static final int right_add_layout = 0x7f0a06a5;
    public static final int right_avatar = 0x7f0a06a6;
    public static final int right_content = 0x7f0a06a7;
    public static final int right_icon = 0x7f0a06a8;
    public static final int right_layout = 0x7f0a06a9;
    public static final int right_one_layout = 0x7f0a06aa;
    public static final int right_only_one_layout = 0x7f0a06ab;
    public static final int right_side = 0x7f0a06ac;
    public static final int right_two_layout = 0x7f0a06ad;
    public static final int rlAlbum = 0x7f0a06ae;
    public static final int rlSeekBar = 0x7f0a06af;
    public static final int rl_bottom = 0x7f0a06b0;
    public static final int rl_follow = 0x7f0a06b1;
    public static final int rl_item = 0x7f0a06b2;
    public static final int rl_item_wrapper = 0x7f0a06b3;
    public static final int rl_tiger_content = 0x7f0a06b4;
    /**
     * rootLayout (0x7f0a06b5) and root_layout (0x7f0a06b8) are two entries; rootView and
     * rootViewBg sit between them because 'L' is below 'V' and both capitals are below '_'.
     */
    public static final int rootLayout = 0x7f0a06b5;
    public static final int rootView = 0x7f0a06b6;
    public static final int rootViewBg = 0x7f0a06b7;
    public static final int root_layout = 0x7f0a06b8;
    public static final int rotate_scroll_wheel = 0x7f0a06b9;
    public static final int rtv_msg_tip = 0x7f0a06ba;
    public static final int rule_iv = 0x7f0a06bb;
    public static final int rule_layout = 0x7f0a06bc;
    public static final int rule_tv = 0x7f0a06bd;
    /**
     * rv comes first, then rvCoinOffers, rvTagDetails and rvWaterMark by their capitals 'C' < 'T'
     * < 'W', then the rv_ names. rv holds 0x7f0a06be.
     */
    public static final int rv = 0x7f0a06be;
    public static final int rvCoinOffers = 0x7f0a06bf;
    public static final int rvTagDetails = 0x7f0a06c0;
    public static final int rvWaterMark = 0x7f0a06c1;
    public static final int rv_coins = 0x7f0a06c2;
    public static final int rv_gallery = 0x7f0a06c3;
    public static final int rv_order = 0x7f0a06c4;
    public static final int rv_tasks = 0x7f0a06c5;
    public static final int rv_users = 0x7f0a06c6;
    public static final int rv_videos = 0x7f0a06c7;
    public static final int s_cl = 0x7f0a06c8;
    public static final int s_image = 0x7f0a06c9;
    public static final int s_tv = 0x7f0a06ca;
    public static final int save_non_transition_alpha = 0x7f0a06cb;
    public static final int save_overlay_view = 0x7f0a06cc;
    public static final int sawtooth = 0x7f0a06cd;
    public static final int scale = 0x7f0a06ce;
    public static final int scale_down = 0x7f0a06cf;
    public static final int scale_scroll_wheel = 0x7f0a06d0;
    public static final int score_layout = 0x7f0a06d1;
    public static final int screen = 0x7f0a06d2;
    public static final int scroll = 0x7f0a06d3;
    public static final int scrollIndicatorDown = 0x7f0a06d4;
    public static final int scrollIndicatorUp = 0x7f0a06d5;
    /**
     * scrollView (0x7f0a06d6) and scroll_view (0x7f0a06d7) are adjacent but distinct entries that
     * differ by case and separator.
     */
    public static final int scrollView = 0x7f0a06d6;
    public static final int scroll_view = 0x7f0a06d7;
    public static final int scrollable = 0x7f0a06d8;
    public static final int search_badge = 0x7f0a06d9;
    public static final int search_bar = 0x7f0a06da;
    public static final int search_button = 0x7f0a06db;
    public static final int search_close_btn = 0x7f0a06dc;
    public static final int search_edit_frame = 0x7f0a06dd;
    public static final int search_go_btn = 0x7f0a06de;
    public static final int search_mag_icon = 0x7f0a06df;
    public static final int search_plate = 0x7f0a06e0;
    public static final int search_src_text = 0x7f0a06e1;
    public static final int search_voice_btn = 0x7f0a06e2;
    public static final int second_buy = 0x7f0a06e3;
    public static final int second_container = 0x7f0a06e4;
    public static final int second_desc = 0x7f0a06e5;
    public static final int second_origin_price_tv = 0x7f0a06e6;
    public static final int second_price_tv = 0x7f0a06e7;
    public static final int second_title = 0x7f0a06e8;
    public static final int secret_admirers_layout = 0x7f0a06e9;
    public static final int secret_admirers_tv = 0x7f0a06ea;
    public static final int secret_admirers_vip = 0x7f0a06eb;
    public static final int see_all_tv = 0x7f0a06ec;
    public static final int select_bar_layout = 0x7f0a06ed;
    public static final int select_dialog_listview = 0x7f0a06ee;
    public static final int selected = 0x7f0a06ef;
    public static final int send_btn = 0x7f0a06f0;
    /**
     * Fifteen names sharing the prefix on this line fill 0x7f0a06f1 to 0x7f0a06ff. The five
     * debug_mode_ names precede the ten tag_view_ names because 'd' is below 't'. By the prefix
     * rule, tag_view_fragment_name precedes tag_view_fragment_name2, and tag_view_webview precedes
     * tag_view_webview_visual.
     */
    public static final int sensors_analytics_debug_mode_cancel = 0x7f0a06f1;
    public static final int sensors_analytics_debug_mode_message = 0x7f0a06f2;
    public static final int sensors_analytics_debug_mode_only = 0x7f0a06f3;
    public static final int sensors_analytics_debug_mode_title = 0x7f0a06f4;
    public static final int sensors_analytics_debug_mode_track = 0x7f0a06f5;
    public static final int sensors_analytics_tag_view_activity = 0x7f0a06f6;
    public static final int sensors_analytics_tag_view_fragment_name = 0x7f0a06f7;
    public static final int sensors_analytics_tag_view_fragment_name2 = 0x7f0a06f8;
    public static final int sensors_analytics_tag_view_id = 0x7f0a06f9;
    public static final int sensors_analytics_tag_view_ignored = 0x7f0a06fa;
    public static final int sensors_analytics_tag_view_onclick_timestamp = 0x7f0a06fb;
    public static final int sensors_analytics_tag_view_properties = 0x7f0a06fc;
    public static final int sensors_analytics_tag_view_value = 0x7f0a06fd;
    public static final int sensors_analytics_tag_view_webview = 0x7f0a06fe;
    public static final int sensors_analytics_tag_view_webview_visual = 0x7f0a06ff;
    public static final int setup_iv = 0x7f0a0700;
    public static final int share_iv = 0x7f0a0701;
    public static final int share_tv = 0x7f0a0702;
    public static final int shortcut = 0x7f0a0703;
    public static final int showCustom = 0x7f0a0704;
    public static final int showHome = 0x7f0a0705;
    public static final int showTitle = 0x7f0a0706;
    public static final int sin = 0x7f0a0707;
    public static final int skip_btn = 0x7f0a0708;
    public static final int skip_iv = 0x7f0a0709;
    public static final int sl_to_load = 0x7f0a070a;
    public static final int slide = 0x7f0a070b;
    public static final int slogan = 0x7f0a070c;
    public static final int smallLabel = 0x7f0a070d;
    public static final int small_close = 0x7f0a070e;
    public static final int small_id = 0x7f0a070f;
    public static final int snackbar_action = 0x7f0a0710;
    public static final int snackbar_text = 0x7f0a0711;
    public static final int snap = 0x7f0a0712;
    public static final int snapMargins = 0x7f0a0713;
    public static final int software = 0x7f0a0714;
    public static final int spacer = 0x7f0a0715;
    public static final int special_effects_controller_view_tag = 0x7f0a0716;
    public static final int speed = 0x7f0a0717;
    public static final int speedContent = 0x7f0a0718;
    public static final int speedCountdown = 0x7f0a0719;
    public static final int speedIcon = 0x7f0a071a;
    public static final int speedUpBtn = 0x7f0a071b;
    public static final int speed_text = 0x7f0a071c;
    public static final int spherical_gl_surface_view = 0x7f0a071d;
    public static final int spin_icon = 0x7f0a071e;
    public static final int spin_tv = 0x7f0a071f;
    public static final int spinner = 0x7f0a0720;
    public static final int spline = 0x7f0a0721;
    public static final int split_action_bar = 0x7f0a0722;
    public static final int spread = 0x7f0a0723;
    public static final int spread_inside = 0x7f0a0724;
    public static final int square = 0x7f0a0725;
    public static final int src_atop = 0x7f0a0726;
    public static final int src_in = 0x7f0a0727;
    public static final int src_over = 0x7f0a0728;
    /**
     * The five srl_classics_ names (arrow, center, progress, title, update) take 0x7f0a0729 to
     * 0x7f0a072d, and srl_tag follows at 0x7f0a072e because 'c' is below 't'.
     */
    public static final int srl_classics_arrow = 0x7f0a0729;
    public static final int srl_classics_center = 0x7f0a072a;
    public static final int srl_classics_progress = 0x7f0a072b;
    public static final int srl_classics_title = 0x7f0a072c;
    public static final int srl_classics_update = 0x7f0a072d;
    public static final int srl_tag = 0x7f0a072e;
    public static final int standard = 0x7f0a072f;
    public static final int start = 0x7f0a0730;
    public static final int startBtn = 0x7f0a0731;
    public static final int startHorizontal = 0x7f0a0732;
    public static final int startVertical = 0x7f0a0733;
    public static final int state_aspect_ratio = 0x7f0a0734;
    public static final int state_rotate = 0x7f0a0735;
    public static final int state_scale = 0x7f0a0736;
    public static final int staticLayout = 0x7f0a0737;
    public static final int staticPostLayout = 0x7f0a0738;
    public static final int status = 0x7f0a0739;
    public static final int status_bar_fake_status_bar_view = 0x7f0a073a;
    public static final int status_bar_latest_event_content = 0x7f0a073b;
    public static final int status_bar_translucent_view = 0x7f0a073c;
    public static final int status_layout = 0x7f0a073d;
    public static final int stop = 0x7f0a073e;
    public static final int storeRecyclerView = 0x7f0a073f;
    public static final int store_vp = 0x7f0a0740;
    public static final int stories_rv = 0x7f0a0741;
    public static final int story_avatar_iv = 0x7f0a0742;
    public static final int story_iv = 0x7f0a0743;
    public static final int story_username_tv = 0x7f0a0744;
    public static final int stretch = 0x7f0a0745;
    public static final int stripeRadio = 0x7f0a0746;
    public static final int subImg = 0x7f0a0747;
    public static final int subTitle = 0x7f0a0748;
    public static final int sub_button = 0x7f0a0749;
    public static final int sub_coin_num = 0x7f0a074a;
    public static final int sub_count1 = 0x7f0a074b;
    public static final int sub_count2 = 0x7f0a074c;
    public static final int sub_days_tv = 0x7f0a074d;
    public static final int sub_description = 0x7f0a074e;
    public static final int sub_description_tv = 0x7f0a074f;
    public static final int sub_follow_num = 0x7f0a0750;
    public static final int sub_guide_tv = 0x7f0a0751;
    public static final int sub_icon1 = 0x7f0a0752;
    public static final int sub_icon2 = 0x7f0a0753;
    public static final int sub_inner_layout = 0x7f0a0754;
    public static final int sub_layout = 0x7f0a0755;
    public static final int sub_off_tv = 0x7f0a0756;
    public static final int sub_platform = 0x7f0a0757;
    public static final int submenuarrow = 0x7f0a0758;
    public static final int submit_area = 0x7f0a0759;
    public static final int success = 0x7f0a075a;
    public static final int successLayout = 0x7f0a075b;
    public static final int successTip = 0x7f0a075c;
    public static final int sum_count_layout = 0x7f0a075d;
    public static final int sum_count_tv = 0x7f0a075e;
    public static final int superImg = 0x7f0a075f;
    /**
     * surfaceView (0x7f0a0760) and surface_view (0x7f0a0762) are separate entries.
     * surface_container sits between them because 'c' is below 'v'.
     */
    public static final int surfaceView = 0x7f0a0760;
    public static final int surface_container = 0x7f0a0761;
    public static final int surface_view = 0x7f0a0762;
    public static final int sv_main_icon = 0x7f0a0763;
    public static final int svga_loading_circle = 0x7f0a0764;
    public static final int swap = 0x7f0a0765;
    public static final int swipe_load_more_footer = 0x7f0a0766;
    public static final int swipe_refresh_header = 0x7f0a0767;
    public static final int swipe_target = 0x7f0a0768;
    public static final int switch_fb_login = 0x7f0a0769;
    public static final int switch_ins_login = 0x7f0a076a;
    public static final int tLayout = 0x7f0a076b;
    public static final int tabLayout = 0x7f0a076c;
    public static final int tabMode = 0x7f0a076d;
    public static final int tab_layout = 0x7f0a076e;
    public static final int tab_title_layout = 0x7f0a076f;
    /**
     * Thirteen tag_ names run from 0x7f0a0770 to 0x7f0a077c. The accessibility ones come first by
     * 'a', then the on_ names: tag_on_apply_window_listener precedes the receive ones by 'a'
     * against 'r', and on_receive_content_listener precedes on_receive_content_mime_types because
     * 'l' is below 'm'.
     */
    public static final int tag_accessibility_actions = 0x7f0a0770;
    public static final int tag_accessibility_clickable_spans = 0x7f0a0771;
    public static final int tag_accessibility_heading = 0x7f0a0772;
    public static final int tag_accessibility_pane_title = 0x7f0a0773;
    public static final int tag_on_apply_window_listener = 0x7f0a0774;
    public static final int tag_on_receive_content_listener = 0x7f0a0775;
    public static final int tag_on_receive_content_mime_types = 0x7f0a0776;
    public static final int tag_screen_reader_focusable = 0x7f0a0777;
    public static final int tag_state_description = 0x7f0a0778;
    public static final int tag_transition_group = 0x7f0a0779;
    public static final int tag_unhandled_key_event_manager = 0x7f0a077a;
    public static final int tag_unhandled_key_listeners = 0x7f0a077b;
    public static final int tag_window_insets_animation_callback = 0x7f0a077c;
    /**
     * Within one stem this group runs from a digit (text2) to capitals (the textSpacer and
     * textStart names), then the underscore (text_ names), then a small letter
     * (textinput_counter). So textinput_counter at 0x7f0a0788 is separated from
     * text_input_password_toggle at 0x7f0a0782 by five other names. textSpacerNoTitle precedes
     * textStart because 'p' is below 't'.
     */
    public static final int text = 0x7f0a077d;
    public static final int text2 = 0x7f0a077e;
    public static final int textSpacerNoButtons = 0x7f0a077f;
    public static final int textSpacerNoTitle = 0x7f0a0780;
    public static final int textStart = 0x7f0a0781;
    public static final int text_input_password_toggle = 0x7f0a0782;
    public static final int text_tv = 0x7f0a0783;
    public static final int text_view = 0x7f0a0784;
    public static final int text_view_crop = 0x7f0a0785;
    public static final int text_view_rotate = 0x7f0a0786;
    public static final int text_view_scale = 0x7f0a0787;
    public static final int textinput_counter = 0x7f0a0788;
    public static final int textinput_error = 0x7f0a0789;
    public static final int textinput_helper_text = 0x7f0a078a;
    /**
     * textureView (0x7f0a078b) and texture_view (0x7f0a078c) are adjacent but distinct, ordered by
     * 'V' below '_'.
     */
    public static final int textureView = 0x7f0a078b;
    public static final int texture_view = 0x7f0a078c;
    public static final int thinWorm = 0x7f0a078d;
    /**
     * three_count1 to three_count3 and then three_icon1 to three_icon3 fill six consecutive values
     * from 0x7f0a078e. The counts precede the icons because 'c' is below 'i', so the count and
     * icon for the same number are three apart.
     */
    public static final int three_count1 = 0x7f0a078e;
    public static final int three_count2 = 0x7f0a078f;
    public static final int three_count3 = 0x7f0a0790;
    public static final int three_icon1 = 0x7f0a0791;
    public static final int three_icon2 = 0x7f0a0792;
    public static final int three_icon3 = 0x7f0a0793;
    public static final int three_layout = 0x7f0a0794;
    public static final int three_of_three = 0x7f0a0795;
    public static final int three_platform = 0x7f0a0796;
    public static final int thumb = 0x7f0a0797;
    public static final int thumbImage = 0x7f0a0798;
    public static final int thumb_iv = 0x7f0a0799;
    public static final int tigerLineView = 0x7f0a079a;
    public static final int tigerPic = 0x7f0a079b;
    public static final int tiger_banner = 0x7f0a079c;
    public static final int tiger_coins = 0x7f0a079d;
    public static final int tiger_coins_single = 0x7f0a079e;
    public static final int tiger_detail_iv = 0x7f0a079f;
    public static final int tiger_fragment_parent = 0x7f0a07a0;
    public static final int tiger_image = 0x7f0a07a1;
    public static final int tiger_rules_list = 0x7f0a07a2;
    public static final int tiger_s_tips = 0x7f0a07a3;
    public static final int tiger_s_tips0 = 0x7f0a07a4;
    public static final int tiger_s_tips1 = 0x7f0a07a5;
    public static final int tiger_s_tips2 = 0x7f0a07a6;
    public static final int tiger_s_tips3 = 0x7f0a07a7;
    public static final int tiger_s_tips4 = 0x7f0a07a8;
    public static final int time = 0x7f0a07a9;
    public static final int time1 = 0x7f0a07aa;
    public static final int time1_label = 0x7f0a07ab;
    public static final int time2 = 0x7f0a07ac;
    public static final int time2_label = 0x7f0a07ad;
    public static final int time3 = 0x7f0a07ae;
    public static final int time3_label = 0x7f0a07af;
    public static final int time_count_tv = 0x7f0a07b0;
    public static final int time_tv = 0x7f0a07b1;
    public static final int timer_layout = 0x7f0a07b2;
    public static final int times = 0x7f0a07b3;
    public static final int tip_container = 0x7f0a07b4;
    public static final int tip_iv = 0x7f0a07b5;
    public static final int tip_layout = 0x7f0a07b6;
    public static final int tip_name = 0x7f0a07b7;
    public static final int tip_title = 0x7f0a07b8;
    public static final int tip_tv = 0x7f0a07b9;
    public static final int title = 0x7f0a07ba;
    public static final int title1 = 0x7f0a07bb;
    public static final int title2 = 0x7f0a07bc;
    public static final int titleDividerNoCustom = 0x7f0a07bd;
    public static final int titleViewBg = 0x7f0a07be;
    public static final int title_container = 0x7f0a07bf;
    public static final int title_layout = 0x7f0a07c0;
    public static final int title_template = 0x7f0a07c1;
    public static final int title_tip = 0x7f0a07c2;
    public static final int title_tv = 0x7f0a07c3;
    public static final int to_email = 0x7f0a07c4;
    public static final int toggle = 0x7f0a07c5;
    public static final int toggle_choose_iv = 0x7f0a07c6;
    public static final int toggle_iv = 0x7f0a07c7;
    public static final int toggle_link_layout = 0x7f0a07c8;
    public static final int toggle_post_iv = 0x7f0a07c9;
    public static final int toggle_post_layout = 0x7f0a07ca;
    public static final int toggle_rv_layout = 0x7f0a07cb;
    public static final int toggle_uname_layout = 0x7f0a07cc;
    public static final int toolbar = 0x7f0a07cd;
    public static final int toolbar_center_left_tv = 0x7f0a07ce;
    public static final int toolbar_center_left_tv1 = 0x7f0a07cf;
    public static final int toolbar_center_right_tv = 0x7f0a07d0;
    public static final int toolbar_center_right_tv1 = 0x7f0a07d1;
    public static final int toolbar_center_tv1 = 0x7f0a07d2;
    public static final int toolbar_right_layout = 0x7f0a07d3;
    public static final int toolbar_title = 0x7f0a07d4;
    public static final int top = 0x7f0a07d5;
    public static final int topIcon = 0x7f0a07d6;
    public static final int topPanel = 0x7f0a07d7;
    public static final int top_icon = 0x7f0a07d8;
    public static final int top_iv = 0x7f0a07d9;
    public static final int top_layout = 0x7f0a07da;
    public static final int top_line = 0x7f0a07db;
    public static final int top_rv = 0x7f0a07dc;
    public static final int total = 0x7f0a07dd;
    public static final int total_payment_label_tv = 0x7f0a07de;
    public static final int total_payment_tv = 0x7f0a07df;
    public static final int touch_outside = 0x7f0a07e0;
    public static final int transitionToEnd = 0x7f0a07e1;
    public static final int transitionToStart = 0x7f0a07e2;
    public static final int transition_current_scene = 0x7f0a07e3;
    public static final int transition_layout_save = 0x7f0a07e4;
    public static final int transition_position = 0x7f0a07e5;
    public static final int transition_scene_layoutid_cache = 0x7f0a07e6;
    public static final int transition_transform = 0x7f0a07e7;
    public static final int triangle = 0x7f0a07e8;
    public static final int tryLabel = 0x7f0a07e9;
    /**
     * The tv names with a capital straight after tv run from tvCamera (0x7f0a07ea) to tvViewCount
     * (0x7f0a07f7), fourteen entries, before any tv_ name.
     */
    public static final int tvCamera = 0x7f0a07ea;
    public static final int tvCheck = 0x7f0a07eb;
    public static final int tvCoinCount = 0x7f0a07ec;
    public static final int tvCommentCount = 0x7f0a07ed;
    public static final int tvCost = 0x7f0a07ee;
    public static final int tvFollowerCount = 0x7f0a07ef;
    public static final int tvHeartCount = 0x7f0a07f0;
    public static final int tvLikeCount = 0x7f0a07f1;
    public static final int tvLink = 0x7f0a07f2;
    public static final int tvMediaNum = 0x7f0a07f3;
    public static final int tvState = 0x7f0a07f4;
    public static final int tvTime = 0x7f0a07f5;
    public static final int tvTitle = 0x7f0a07f6;
    public static final int tvViewCount = 0x7f0a07f7;
    /**
     * tv_PlayPause, tv_Quit and tv_Stop have a capital after the underscore, so they precede
     * tv_added_coin and every other tv_ name that continues with a small letter. They hold
     * 0x7f0a07f8 to 0x7f0a07fa.
     */
    public static final int tv_PlayPause = 0x7f0a07f8;
    public static final int tv_Quit = 0x7f0a07f9;
    public static final int tv_Stop = 0x7f0a07fa;
    public static final int tv_added_coin = 0x7f0a07fb;
    public static final int tv_buy_off = 0x7f0a07fc;
    public static final int tv_buy_offer = 0x7f0a07fd;
    public static final int tv_buy_tips = 0x7f0a07fe;
    public static final int tv_cancel = 0x7f0a07ff;
    /**
     * tv_checked_day holds 0x7f0a0800, decimal 2048 in the low half, so 2048 names precede it.
     * Here the second hex digit of the low half rolls from 7 to 8.
     */
    public static final int tv_checked_day = 0x7f0a0800;
    public static final int tv_close = 0x7f0a0801;
    public static final int tv_coin_cost = 0x7f0a0802;
    public static final int tv_coin_count = 0x7f0a0803;
    public static final int tv_coin_num = 0x7f0a0804;
    public static final int tv_confirm = 0x7f0a0805;
    public static final int tv_congrats_str = 0x7f0a0806;
    public static final int tv_content = 0x7f0a0807;
    public static final int tv_content1 = 0x7f0a0808;
    public static final int tv_contribution_rank = 0x7f0a0809;
    public static final int tv_copy = 0x7f0a080a;
    public static final int tv_count_right_one = 0x7f0a080b;
    public static final int tv_count_right_two = 0x7f0a080c;
    public static final int tv_current = 0x7f0a080d;
    public static final int tv_day_num = 0x7f0a080e;
    public static final int tv_desc = 0x7f0a080f;
    public static final int tv_duration = 0x7f0a0810;
    public static final int tv_empty = 0x7f0a0811;
    public static final int tv_folder_name = 0x7f0a0812;
    public static final int tv_follower = 0x7f0a0813;
    public static final int tv_followers = 0x7f0a0814;
    public static final int tv_following = 0x7f0a0815;
    public static final int tv_freeTimes = 0x7f0a0816;
    public static final int tv_function = 0x7f0a0817;
    public static final int tv_gif = 0x7f0a0818;
    public static final int tv_go_bottom = 0x7f0a0819;
    public static final int tv_go_head = 0x7f0a081a;
    public static final int tv_guide_login = 0x7f0a081b;
    public static final int tv_iap_message = 0x7f0a081c;
    public static final int tv_isGif = 0x7f0a081d;
    public static final int tv_jackpot_top_users = 0x7f0a081e;
    public static final int tv_lap_coin_total = 0x7f0a081f;
    public static final int tv_left = 0x7f0a0820;
    public static final int tv_like = 0x7f0a0821;
    public static final int tv_list_empty = 0x7f0a0822;
    public static final int tv_long_chart = 0x7f0a0823;
    public static final int tv_maximum = 0x7f0a0824;
    public static final int tv_message = 0x7f0a0825;
    public static final int tv_musicStatus = 0x7f0a0826;
    public static final int tv_musicTime = 0x7f0a0827;
    public static final int tv_musicTotal = 0x7f0a0828;
    public static final int tv_name = 0x7f0a0829;
    public static final int tv_nick_name = 0x7f0a082a;
    public static final int tv_no = 0x7f0a082b;
    public static final int tv_ok = 0x7f0a082c;
    public static final int tv_only_one_right = 0x7f0a082d;
    public static final int tv_over_limit = 0x7f0a082e;
    public static final int tv_over_limit_sub = 0x7f0a082f;
    public static final int tv_pop_ok = 0x7f0a0830;
    public static final int tv_pop_small = 0x7f0a0831;
    public static final int tv_priority_num = 0x7f0a0832;
    public static final int tv_prompt = 0x7f0a0833;
    public static final int tv_q1 = 0x7f0a0834;
    public static final int tv_q2 = 0x7f0a0835;
    public static final int tv_q3 = 0x7f0a0836;
    public static final int tv_q4 = 0x7f0a0837;
    public static final int tv_q5 = 0x7f0a0838;
    public static final int tv_q6 = 0x7f0a0839;
    public static final int tv_q7 = 0x7f0a083a;
    public static final int tv_q8 = 0x7f0a083b;
    public static final int tv_retry = 0x7f0a083c;
    public static final int tv_selected = 0x7f0a083d;
    public static final int tv_sign = 0x7f0a083e;
    public static final int tv_skip = 0x7f0a083f;
    public static final int tv_sub_count1 = 0x7f0a0840;
    public static final int tv_sub_count2 = 0x7f0a0841;
    public static final int tv_tab_title = 0x7f0a0842;
    public static final int tv_tag_content = 0x7f0a0843;
    public static final int tv_task_step_2 = 0x7f0a0844;
    public static final int tv_task_step_4 = 0x7f0a0845;
    public static final int tv_text = 0x7f0a0846;
    public static final int tv_time = 0x7f0a0847;
    public static final int tv_tip = 0x7f0a0848;
    public static final int tv_tip1 = 0x7f0a0849;
    public static final int tv_title = 0x7f0a084a;
    public static final int tv_toolbar_left = 0x7f0a084b;
    public static final int tv_toolbar_right = 0x7f0a084c;
    public static final int tv_toolbar_title = 0x7f0a084d;
    public static final int tv_unfollowreward_tip = 0x7f0a084e;
    public static final int tv_videos = 0x7f0a084f;
    public static final int tv_vip_content_str = 0x7f0a0850;
    public static final int tv_vip_label = 0x7f0a0851;
    public static final int tv_win_cions = 0x7f0a0852;
    public static final int tv_yes = 0x7f0a0853;
    public static final int tvs_layout = 0x7f0a0854;
    /**
     * The two_ names fill nine consecutive values from 0x7f0a0855. two_count1 and two_count2 come
     * first, then two_icon1 and two_icon2, two_layout, the two_of_ names and two_platform.
     * two_of_three precedes two_of_two because 'h' is below 'w'.
     */
    public static final int two_count1 = 0x7f0a0855;
    public static final int two_count2 = 0x7f0a0856;
    public static final int two_icon1 = 0x7f0a0857;
    public static final int two_icon2 = 0x7f0a0858;
    public static final int two_layout = 0x7f0a0859;
    public static final int two_of_iv = 0x7f0a085a;
    public static final int two_of_three = 0x7f0a085b;
    public static final int two_of_two = 0x7f0a085c;
    public static final int two_platform = 0x7f0a085d;
    public static final int txt1 = 0x7f0a085e;
    public static final int type_title_tv = 0x7f0a085f;
    public static final int ucrop = 0x7f0a0860;
    public static final int ucrop_frame = 0x7f0a0861;
    public static final int ucrop_photobox = 0x7f0a0862;
    public static final int unchecked = 0x7f0a0863;
    public static final int undo = 0x7f0a0864;
    public static final int uniform = 0x7f0a0865;
    public static final int unlabeled = 0x7f0a0866;
    public static final int unlock_button = 0x7f0a0867;
    public static final int unlock_coin_layout = 0x7f0a0868;
    public static final int unlock_one = 0x7f0a0869;
    public static final int unlock_tv = 0x7f0a086a;
    public static final int unsub_button = 0x7f0a086b;
    public static final int unsub_layout = 0x7f0a086c;
    public static final int up = 0x7f0a086d;
    public static final int up_guide = 0x7f0a086e;
    public static final int useLogo = 0x7f0a086f;
    /**
     * userCheckbox to userName (0x7f0a0870 to 0x7f0a0874) precede user_avatar and the names after
     * it, because capitals sort before the underscore. user_name and user_name_tv come later, at
     * 0x7f0a087c and 0x7f0a087d, as entries separate from userName.
     */
    public static final int userCheckbox = 0x7f0a0870;
    public static final int userCoinNumTotal = 0x7f0a0871;
    public static final int userIconLayout = 0x7f0a0872;
    public static final int userInfoLayout = 0x7f0a0873;
    public static final int userName = 0x7f0a0874;
    public static final int user_avatar = 0x7f0a0875;
    public static final int user_counts_layout = 0x7f0a0876;
    public static final int user_icon = 0x7f0a0877;
    public static final int user_info_layout = 0x7f0a0878;
    public static final int user_layout1 = 0x7f0a0879;
    public static final int user_layout2 = 0x7f0a087a;
    public static final int user_layout3 = 0x7f0a087b;
    public static final int user_name = 0x7f0a087c;
    public static final int user_name_tv = 0x7f0a087d;
    public static final int userinfo_rv = 0x7f0a087e;
    public static final int username_tv = 0x7f0a087f;
    public static final int vertical = 0x7f0a0880;
    public static final int vertical_divide = 0x7f0a0881;
    public static final int video = 0x7f0a0882;
    public static final int video_decoder_gl_surface_view = 0x7f0a0883;
    public static final int video_layout = 0x7f0a0884;
    public static final int video_line = 0x7f0a0885;
    public static final int video_num = 0x7f0a0886;
    public static final int video_pic = 0x7f0a0887;
    public static final int video_play_preview = 0x7f0a0888;
    public static final int video_view = 0x7f0a0889;
    public static final int view = 0x7f0a088a;
    public static final int viewBorder = 0x7f0a088b;
    public static final int viewImg = 0x7f0a088c;
    public static final int view_count_tag = 0x7f0a088d;
    public static final int view_index_tag = 0x7f0a088e;
    public static final int view_layout = 0x7f0a088f;
    public static final int view_main = 0x7f0a0890;
    public static final int view_offset_helper = 0x7f0a0891;
    public static final int view_overlay = 0x7f0a0892;
    public static final int view_tag = 0x7f0a0893;
    public static final int view_tree_lifecycle_owner = 0x7f0a0894;
    public static final int view_tree_saved_state_registry_owner = 0x7f0a0895;
    public static final int view_tree_view_model_store_owner = 0x7f0a0896;
    public static final int viewer_btn = 0x7f0a0897;
    public static final int viewer_iv = 0x7f0a0898;
    public static final int viewer_tv = 0x7f0a0899;
    public static final int viewsLayout = 0x7f0a089a;
    public static final int vip = 0x7f0a089b;
    /**
     * vip1, vip2 and vip3 each have a _layout partner directly after them, and vip4 to vip6 do
     * not. So vip4 is at 0x7f0a08a2, six above vip1 at 0x7f0a089c, not three.
     */
    public static final int vip1 = 0x7f0a089c;
    public static final int vip1_layout = 0x7f0a089d;
    public static final int vip2 = 0x7f0a089e;
    public static final int vip2_layout = 0x7f0a089f;
    public static final int vip3 = 0x7f0a08a0;
    public static final int vip3_layout = 0x7f0a08a1;
    public static final int vip4 = 0x7f0a08a2;
    public static final int vip5 = 0x7f0a08a3;
    public static final int vip6 = 0x7f0a08a4;
    /**
     * vipBanner, vipLine1, vipTips and vipVp come after vip6 because digits are below capitals,
     * and before vip_discount because capitals are below the underscore.
     */
    public static final int vipBanner = 0x7f0a08a5;
    public static final int vipLine1 = 0x7f0a08a6;
    public static final int vipTips = 0x7f0a08a7;
    public static final int vipVp = 0x7f0a08a8;
    public static final int vip_discount = 0x7f0a08a9;
    public static final int vip_discount_desc = 0x7f0a08aa;
    public static final int vip_discount_layout = 0x7f0a08ab;
    public static final int vip_discount_tv = 0x7f0a08ac;
    public static final int vip_intro_banner = 0x7f0a08ad;
    public static final int vip_label = 0x7f0a08ae;
    public static final int vip_layout = 0x7f0a08af;
    public static final int vip_level = 0x7f0a08b0;
    public static final int vip_off_count_tv = 0x7f0a08b1;
    public static final int vip_off_desc = 0x7f0a08b2;
    public static final int vip_off_desc_tv = 0x7f0a08b3;
    public static final int vip_off_layout = 0x7f0a08b4;
    public static final int vip_off_normal = 0x7f0a08b5;
    public static final int vip_off_tv = 0x7f0a08b6;
    public static final int visible = 0x7f0a08b7;
    public static final int visible_removing_fragment_view_tag = 0x7f0a08b8;
    public static final int volume_progressbar = 0x7f0a08b9;
    public static final int vp_order = 0x7f0a08ba;
    public static final int vp_pop = 0x7f0a08bb;
    /**
     * w_image and w_ll hold 0x7f0a08bc and 0x7f0a08bd. The underscore at the second character puts
     * them ahead of wallet_down_layout, because '_' (95) is below 'a' (97).
     */
    public static final int w_image = 0x7f0a08bc;
    public static final int w_ll = 0x7f0a08bd;
    public static final int wallet_down_layout = 0x7f0a08be;
    public static final int way_icon = 0x7f0a08bf;
    public static final int webTitle = 0x7f0a08c0;
    /**
     * webView (0x7f0a08c1) and web_view (0x7f0a08c2) are adjacent but distinct. webTitle precedes
     * both because 'T' is below 'V'.
     */
    public static final int webView = 0x7f0a08c1;
    public static final int web_view = 0x7f0a08c2;
    public static final int weekCoinNum = 0x7f0a08c3;
    public static final int weekFollowerNum = 0x7f0a08c4;
    public static final int weekImg1 = 0x7f0a08c5;
    public static final int weekImg2 = 0x7f0a08c6;
    public static final int weekLayout = 0x7f0a08c7;
    public static final int weekLayout1 = 0x7f0a08c8;
    public static final int weekLayout2 = 0x7f0a08c9;
    public static final int week_count_tv = 0x7f0a08ca;
    public static final int week_tv = 0x7f0a08cb;
    public static final int weekly_falg = 0x7f0a08cc;
    public static final int when_playing = 0x7f0a08cd;
    public static final int whithdrawTime = 0x7f0a08ce;
    public static final int wide = 0x7f0a08cf;
    public static final int widget_container = 0x7f0a08d0;
    public static final int winCoinNum = 0x7f0a08d1;
    public static final int win_msg_rv = 0x7f0a08d2;
    public static final int win_msg_tv = 0x7f0a08d3;
    public static final int win_tv = 0x7f0a08d4;
    public static final int withText = 0x7f0a08d5;
    public static final int worm = 0x7f0a08d6;
    public static final int wrap = 0x7f0a08d7;
    public static final int wrap_content = 0x7f0a08d8;
    public static final int wrapper_controls = 0x7f0a08d9;
    public static final int wrapper_reset_rotate = 0x7f0a08da;
    public static final int wrapper_rotate_by_angle = 0x7f0a08db;
    public static final int wrapper_states = 0x7f0a08dc;
    /**
     * x1_str and x2_str hold 0x7f0a08dd and 0x7f0a08de, one apart in suffix order.
     */
    public static final int x1_str = 0x7f0a08dd;
    public static final int x2_str = 0x7f0a08de;
    public static final int yf_back_block_label = 0x7f0a08df;
    public static final int yf_back_layout = 0x7f0a08e0;
    public static final int zhanwei = 0x7f0a08e1;
    /**
     * zoom closes the table at 0x7f0a08e2, decimal 2,131,364,066. Its low half 0x08e2 (2274)
     * counts the names above it, so with zoom the table has 2275 entries. Under the order this
     * table keeps, any name added anywhere but at the end would renumber everything after it,
     * including this one.
     */
    public static final int zoom = 0x7f0a08e2;
}
