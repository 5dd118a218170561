package com.shop.kt;

/**
 * Every field is a static final int set from a literal, so each one is a compile-time constant.
 * javac copies the number into every class that reads it, and such a class keeps the old number
 * until it is recompiled. Because they are constants, they may be used as case labels in a switch
 * on View.getId(), and taking away final would stop those switches from compiling. Layouts and
 * findViewById match on the number alone, so each number must equal the id the resource table
 * gives the same name. findViewById returns null when no view carries that number.
 */
public final class R$id {
    /**
     * In hex, 2131230724 is 0x7F080004: top byte 0x7F, next byte 0x08, low sixteen bits 0x0004.
     * 0x7F is the package byte Android uses for an app's own resources. Every value in this class
     * lies between this one and 2131233338 (0x7F080A3A), so all of them share the 0x7F08 prefix
     * and differ only in the low sixteen bits.
     */
    public static final int BOTTOM_END = 2131230724;
    /**
     * Names run in ASCII order, with upper case before lower case, and the numbers rise with them.
     * That is why the upper-case names here come before every lower-case name.
     */
    public static final int BOTTOM_START = 2131230725;
    public static final int BaseQuickAdapter_databinding_support = 2131230726;
    public static final int BaseQuickAdapter_dragging_support = 2131230727;
    public static final int BaseQuickAdapter_swiping_support = 2131230728;
    public static final int BaseQuickAdapter_viewholder_support = 2131230729;
    /**
     * The numbers are not dense. 2131230730 and 2131230731 fall between
     * BaseQuickAdapter_viewholder_support and this field and belong to no constant here. Never
     * reach an id by adding an offset to another one.
     */
    public static final int FixedBehind = 2131230732;
    public static final int FixedFront = 2131230733;
    public static final int MatchLayout = 2131230735;
    public static final int NO_DEBUG = 2131230738;
    public static final int SHOW_ALL = 2131230741;
    public static final int SHOW_PATH = 2131230742;
    public static final int SHOW_PROGRESS = 2131230743;
    /**
     * Scale (2131230745) and scale (2131232687) are distinct ids that differ only in case. Java
     * names are case-sensitive, so using one where a layout declares the other finds nothing.
     */
    public static final int Scale = 2131230745;
    public static final int TOP_END = 2131230747;
    public static final int TOP_START = 2131230748;
    public static final int Translate = 2131230750;
    public static final int accelerate = 2131230752;
    public static final int accessibility_action_clickable_span = 2131230753;
    /**
     * The 32 accessibility_custom_action ids fill the unbroken run 2131230754 to 2131230785, but
     * in string order of the suffix, not numeric order: _10 to _19 sit between _1 and _2. So
     * action_0 + 2 is 2131230756, which is accessibility_custom_action_10, not _2. Picking one by
     * index needs a table of the constants, not arithmetic.
     */
    public static final int accessibility_custom_action_0 = 2131230754;
    public static final int accessibility_custom_action_1 = 2131230755;
    public static final int accessibility_custom_action_10 = 2131230756;
    public static final int accessibility_custom_action_11 = 2131230757;
    public static final int accessibility_custom_action_12 = 2131230758;
    public static final int accessibility_custom_action_13 = 2131230759;
    public static final int accessibility_custom_action_14 = 2131230760;
    public static final int accessibility_custom_action_15 = 2131230761;
    public static final int accessibility_custom_action_16 = 2131230762;
    public static final int accessibility_custom_action_17 = 2131230763;
    public static final int accessibility_custom_action_18 = 2131230764;
    public static final int accessibility_custom_action_19 = 2131230765;
    /**
     * accessibility_custom_action_2 is 2131230766, one more than _19 (2131230765), because "19"
     * sorts before "2".
     */
    public static final int accessibility_custom_action_2 = 2131230766;
    public static final int accessibility_custom_action_20 = 2131230767;
    public static final int accessibility_custom_action_21 = 2131230768;
    public static final int accessibility_custom_action_22 = 2131230769;
    public static final int accessibility_custom_action_23 = 2131230770;
    public static final int accessibility_custom_action_24 = 2131230771;
    public static final int accessibility_custom_action_25 = 2131230772;
    public static final int accessibility_custom_action_26 = 2131230773;
    public static final int accessibility_custom_action_27 = 2131230774;
    public static final int accessibility_custom_action_28 = 2131230775;
    public static final int accessibility_custom_action_29 = 2131230776;
    public static final int accessibility_custom_action_3 = 2131230777;
    /**
     * _30 and _31 follow _3 (2131230777) for the same string-order reason, so the run ends with _9
     * at 2131230785.
     */
    public static final int accessibility_custom_action_30 = 2131230778;
    public static final int accessibility_custom_action_31 = 2131230779;
    public static final int accessibility_custom_action_4 = 2131230780;
    public static final int accessibility_custom_action_5 = 2131230781;
    public static final int accessibility_custom_action_6 = 2131230782;
    public static final int accessibility_custom_action_7 = 2131230783;
    public static final int accessibility_custom_action_8 = 2131230784;
    public static final int accessibility_custom_action_9 = 2131230785;
    /**
     * action0 (2131230786) comes straight after the custom-action run and is a different id from
     * accessibility_custom_action_0 (2131230754).
     */
    public static final int action0 = 2131230786;
    public static final int actionDown = 2131230787;
    public static final int actionDownUp = 2131230788;
    public static final int actionUp = 2131230789;
    public static final int action_bar = 2131230790;
    public static final int action_bar_activity_content = 2131230791;
    public static final int action_bar_container = 2131230792;
    public static final int action_bar_root = 2131230793;
    public static final int action_bar_spinner = 2131230794;
    public static final int action_bar_subtitle = 2131230795;
    public static final int action_bar_title = 2131230796;
    public static final int action_container = 2131230797;
    public static final int action_context_bar = 2131230798;
    public static final int action_divider = 2131230799;
    public static final int action_image = 2131230800;
    public static final int action_menu_divider = 2131230801;
    public static final int action_menu_presenter = 2131230802;
    public static final int action_mode_bar = 2131230803;
    public static final int action_mode_bar_stub = 2131230804;
    public static final int action_mode_close_button = 2131230805;
    public static final int action_text = 2131230806;
    public static final int actions = 2131230808;
    public static final int activity_chooser_view_content = 2131230809;
    public static final int add = 2131230817;
    public static final int alertTitle = 2131230819;
    public static final int aligned = 2131230820;
    public static final int all = 2131230821;
    public static final int allStates = 2131230822;
    public static final int always = 2131230823;
    public static final int animateToEnd = 2131230824;
    public static final int animateToStart = 2131230825;
    public static final int antiClockwise = 2131230826;
    public static final int anticipate = 2131230827;
    public static final int arc = 2131230828;
    public static final int asConfigured = 2131230829;
    public static final int async = 2131230830;
    public static final int auto = 2131230833;
    public static final int autoComplete = 2131230834;
    public static final int autoCompleteToEnd = 2131230835;
    public static final int autoCompleteToStart = 2131230836;
    public static final int badge_view = 2131230841;
    public static final int banner = 2131230842;
    public static final int banner_b = 2131230843;
    public static final int banner_c = 2131230845;
    public static final int banner_f = 2131230847;
    public static final int banner_function_area = 2131230848;
    public static final int barrier = 2131230854;
    public static final int baseline = 2131230856;
    public static final int beginning = 2131230860;
    public static final int bestChoice = 2131230861;
    public static final int blocking = 2131230865;
    public static final int both = 2131230868;
    public static final int bottom = 2131230869;
    public static final int bottomLine = 2131230870;
    /**
     * bottomLine (2131230870) and bottom_line (2131230873) are separate ids. A view declared under
     * one is not found through the other.
     */
    public static final int bottom_line = 2131230873;
    public static final int bounce = 2131230876;
    public static final int btnCheck = 2131230883;
    public static final int btnOk = 2131230885;
    public static final int btn_auth = 2131230887;
    public static final int btn_bind = 2131230888;
    public static final int btn_cancel = 2131230889;
    public static final int btn_commit = 2131230890;
    public static final int btn_share_to_wx = 2131230914;
    public static final int btn_share_to_wx_timeline = 2131230915;
    public static final int btn_sure = 2131230916;
    public static final int btn_withdraw = 2131230917;
    public static final int buttonPanel = 2131230919;
    public static final int callMeasure = 2131230925;
    public static final int cameraPreviewView = 2131230926;
    public static final int cancel_action = 2131230927;
    public static final int cancel_button = 2131230928;
    public static final int capture_layout = 2131230931;
    public static final int carryVelocity = 2131230932;
    public static final int cb_original = 2131230933;
    public static final int center = 2131230934;
    public static final int chain = 2131230938;
    public static final int check = 2131230943;
    public static final int checkbox = 2131230944;
    public static final int checked = 2131230945;
    public static final int chip = 2131230946;
    public static final int chip1 = 2131230947;
    public static final int chip2 = 2131230948;
    public static final int chip3 = 2131230949;
    public static final int chip_group = 2131230950;
    public static final int chronometer = 2131230951;
    public static final int circle_center = 2131230952;
    public static final int clear_text = 2131230954;
    public static final int clockwise = 2131230958;
    public static final int closest = 2131230961;
    public static final int coil_request_manager = 2131230962;
    public static final int collapseActionView = 2131230963;
    public static final int compatible = 2131230966;
    public static final int confirm_button = 2131230968;
    public static final int constraint = 2131230970;
    public static final int container = 2131230971;
    public static final int content = 2131230975;
    public static final int contentPanel = 2131230976;
    public static final int contiguous = 2131230980;
    public static final int continuousVelocity = 2131230981;
    public static final int controls_shadow = 2131230982;
    public static final int controls_wrapper = 2131230983;
    public static final int coordinator = 2131230984;
    public static final int cos = 2131230985;
    public static final int counterclockwise = 2131230987;
    public static final int currentState = 2131230990;
    public static final int custom = 2131230991;
    public static final int customPanel = 2131230992;
    public static final int cut = 2131230994;
    public static final int dataBinding = 2131230997;
    public static final int date_picker_actions = 2131230998;
    public static final int decelerate = 2131230999;
    public static final int decelerateAndComplete = 2131231000;
    public static final int decor_content_parent = 2131231004;
    public static final int default_activity_button = 2131231006;
    public static final int deltaRelative = 2131231007;
    public static final int design_bottom_sheet = 2131231009;
    public static final int design_menu_item_action_area = 2131231010;
    public static final int design_menu_item_action_area_stub = 2131231011;
    public static final int design_menu_item_text = 2131231012;
    public static final int design_navigation_view = 2131231013;
    public static final int dialog_button = 2131231014;
    public static final int disableHome = 2131231020;
    public static final int disjoint = 2131231024;
    public static final int divider = 2131231025;
    public static final int divider_bottom = 2131231026;
    public static final int dragAnticlockwise = 2131231035;
    public static final int dragClockwise = 2131231036;
    public static final int dragDown = 2131231037;
    public static final int dragEnd = 2131231038;
    public static final int dragLeft = 2131231039;
    public static final int dragRight = 2131231040;
    public static final int dragStart = 2131231041;
    public static final int dragUp = 2131231042;
    public static final int dropdown_menu = 2131231043;
    public static final int easeIn = 2131231087;
    public static final int easeInOut = 2131231088;
    public static final int easeOut = 2131231089;
    public static final int east = 2131231090;
    public static final int edit_query = 2131231092;
    public static final int elastic = 2131231093;
    public static final int end = 2131231097;
    public static final int endToStart = 2131231098;
    public static final int end_padder = 2131231099;
    public static final int et_alipay_account = 2131231108;
    public static final int et_id_card = 2131231114;
    public static final int et_money = 2131231118;
    public static final int et_name = 2131231119;
    public static final int et_real_name = 2131231125;
    public static final int expand_activities_button = 2131231134;
    public static final int expanded_menu = 2131231135;
    public static final int fade = 2131231138;
    public static final int fill = 2131231141;
    public static final int fillCenter = 2131231142;
    public static final int fillEnd = 2131231143;
    public static final int fillStart = 2131231144;
    public static final int filled = 2131231147;
    public static final int first_image = 2131231148;
    public static final int fitCenter = 2131231151;
    public static final int fitEnd = 2131231152;
    public static final int fitStart = 2131231153;
    public static final int fixed = 2131231155;
    public static final int flip = 2131231161;
    public static final int floating = 2131231162;
    public static final int folder_list = 2131231163;
    public static final int forever = 2131231164;
    public static final int fragment_container_view_tag = 2131231166;
    public static final int frost = 2131231167;
    public static final int function_icon = 2131231170;
    public static final int function_name = 2131231171;
    public static final int gap = 2131231173;
    public static final int ghost_view = 2131231174;
    public static final int ghost_view_holder = 2131231175;
    public static final int gone = 2131231176;
    public static final int grid = 2131231186;
    public static final int group_divider = 2131231187;
    public static final int guideline = 2131231190;
    public static final int header_title = 2131231191;
    public static final int home = 2131231197;
    public static final int homeAsUp = 2131231198;
    public static final int honorRequest = 2131231199;
    public static final int horizontal = 2131231200;
    public static final int horizontal_only = 2131231201;
    public static final int ib_delete = 2131231207;
    public static final int icon = 2131231208;
    public static final int icon_group = 2131231209;
    public static final int id_recycler = 2131231210;
    public static final int ifRoom = 2131231211;
    public static final int ignore = 2131231212;
    public static final int ignoreRequest = 2131231213;
    public static final int image = 2131231214;
    public static final int image_flash = 2131231215;
    public static final int image_preview = 2131231216;
    public static final int image_switch = 2131231217;
    public static final int image_view_crop = 2131231218;
    public static final int image_view_logo = 2131231219;
    public static final int image_view_state_aspect_ratio = 2131231220;
    public static final int image_view_state_rotate = 2131231221;
    public static final int image_view_state_scale = 2131231222;
    public static final int immediateStop = 2131231232;
    public static final int included = 2131231234;
    public static final int indicator = 2131231235;
    public static final int indicator_function_area = 2131231236;
    public static final int info = 2131231237;
    public static final int invisible = 2131231243;
    public static final int inward = 2131231244;
    public static final int italic = 2131231245;
    /**
     * item1 to item4 are consecutive (2131231246 to 2131231249), but item4 + 1 (2131231250)
     * matches no constant here. The next field, item_touch_helper_previous_elevation, is
     * 2131231251.
     */
    public static final int item1 = 2131231246;
    public static final int item2 = 2131231247;
    public static final int item3 = 2131231248;
    public static final int item4 = 2131231249;
    public static final int item_touch_helper_previous_elevation = 2131231251;
    public static final int iv = 2131231252;
    /**
     * ivArrow (2131231253) and iv_arrow (2131231267) are different ids despite the similar names.
     * The same holds for ivPlay (2131231257) and iv_play (2131231307).
     */
    public static final int ivArrow = 2131231253;
    public static final int ivEditor = 2131231254;
    public static final int ivImage = 2131231255;
    public static final int ivPicture = 2131231256;
    public static final int ivPlay = 2131231257;
    public static final int iv_all_selected = 2131231264;
    public static final int iv_arrow = 2131231267;
    public static final int iv_auth = 2131231268;
    public static final int iv_back = 2131231269;
    public static final int iv_blur = 2131231271;
    public static final int iv_checked = 2131231273;
    public static final int iv_close = 2131231275;
    public static final int iv_delete_history = 2131231279;
    public static final int iv_dot = 2131231281;
    public static final int iv_from = 2131231283;
    public static final int iv_function_a_1 = 2131231284;
    public static final int iv_function_a_2 = 2131231285;
    public static final int iv_function_a_3 = 2131231286;
    public static final int iv_function_a_4 = 2131231287;
    public static final int iv_function_d_1 = 2131231288;
    public static final int iv_function_d_2 = 2131231289;
    public static final int iv_function_g_1 = 2131231290;
    public static final int iv_function_g_2 = 2131231291;
    public static final int iv_function_g_3 = 2131231292;
    public static final int iv_function_g_4 = 2131231293;
    public static final int iv_goods = 2131231295;
    public static final int iv_icon = 2131231297;
    public static final int iv_more = 2131231302;
    public static final int iv_photo = 2131231305;
    public static final int iv_play = 2131231307;
    public static final int iv_price = 2131231309;
    public static final int iv_qr_code = 2131231311;
    public static final int iv_state = 2131231321;
    public static final int iv_video = 2131231329;
    public static final int jumpToEnd = 2131231334;
    public static final int jumpToStart = 2131231335;
    /**
     * The numbers jump here from 2131231335 (jumpToStart) to 2131232304, a gap of 969 with no
     * constant in between. Every later value keeps rising from this point.
     */
    public static final int kt_home_layout_appbar = 2131232304;
    public static final int labeled = 2131232307;
    public static final int layout = 2131232313;
    public static final int layout_aspect_ratio = 2131232321;
    public static final int layout_banner_container = 2131232323;
    public static final int layout_cancel_sure = 2131232329;
    public static final int layout_content = 2131232331;
    public static final int layout_coordinator = 2131232332;
    public static final int layout_coupon = 2131232333;
    public static final int layout_detail = 2131232334;
    public static final int layout_error = 2131232336;
    public static final int layout_function_a = 2131232341;
    public static final int layout_function_b = 2131232342;
    public static final int layout_function_c = 2131232343;
    public static final int layout_function_c_d = 2131232344;
    public static final int layout_function_f = 2131232345;
    public static final int layout_function_g = 2131232346;
    public static final int layout_goods_charge = 2131232347;
    public static final int layout_indicator_function_area = 2131232350;
    public static final int layout_last_month = 2131232353;
    public static final int layout_order = 2131232358;
    public static final int layout_price = 2131232361;
    public static final int layout_profit = 2131232363;
    public static final int layout_rebate = 2131232367;
    public static final int layout_refresh = 2131232369;
    public static final int layout_rotate_wheel = 2131232372;
    public static final int layout_scale_wheel = 2131232373;
    public static final int layout_search = 2131232374;
    public static final int layout_search_bar = 2131232375;
    public static final int layout_search_history = 2131232376;
    public static final int layout_search_history_container = 2131232377;
    public static final int layout_search_history_title = 2131232378;
    public static final int layout_select = 2131232379;
    public static final int layout_select_all = 2131232380;
    public static final int layout_shadow_container = 2131232382;
    public static final int layout_share = 2131232383;
    public static final int layout_sort_type = 2131232385;
    public static final int layout_this_month = 2131232387;
    public static final int layout_tip = 2131232388;
    public static final int layout_title = 2131232389;
    public static final int layout_today = 2131232390;
    public static final int layout_wallet = 2131232399;
    public static final int layout_yesterday = 2131232400;
    public static final int left = 2131232401;
    public static final int leftToRight = 2131232402;
    public static final int left_back = 2131232403;
    public static final int line = 2131232405;
    public static final int line1 = 2131232406;
    public static final int line3 = 2131232407;
    public static final int linear = 2131232408;
    public static final int listMode = 2131232409;
    public static final int list_item = 2131232411;
    public static final int load_more_load_complete_view = 2131232420;
    public static final int load_more_load_end_view = 2131232421;
    public static final int load_more_load_fail_view = 2131232422;
    public static final int load_more_loading_view = 2131232423;
    public static final int loading = 2131232424;
    public static final int loading_progress = 2131232425;
    public static final int loading_text = 2131232426;
    public static final int longImg = 2131232429;
    public static final int margin = 2131232432;
    public static final int masked = 2131232434;
    public static final int match_constraint = 2131232435;
    public static final int match_parent = 2131232436;
    public static final int material_clock_display = 2131232437;
    public static final int material_clock_face = 2131232438;
    public static final int material_clock_hand = 2131232439;
    public static final int material_clock_period_am_button = 2131232440;
    public static final int material_clock_period_pm_button = 2131232441;
    public static final int material_clock_period_toggle = 2131232442;
    public static final int material_hour_text_input = 2131232443;
    public static final int material_hour_tv = 2131232444;
    public static final int material_label = 2131232445;
    public static final int material_minute_text_input = 2131232446;
    public static final int material_minute_tv = 2131232447;
    public static final int material_textinput_timepicker = 2131232448;
    public static final int material_timepicker_cancel_button = 2131232449;
    public static final int material_timepicker_container = 2131232450;
    public static final int material_timepicker_edit_text = 2131232451;
    public static final int material_timepicker_mode_button = 2131232452;
    public static final int material_timepicker_ok_button = 2131232453;
    public static final int material_timepicker_view = 2131232454;
    public static final int material_value_index = 2131232455;
    public static final int media_actions = 2131232456;
    public static final int menu_crop = 2131232458;
    public static final int menu_loader = 2131232459;
    public static final int message = 2131232460;
    public static final int middle = 2131232462;
    public static final int mini = 2131232464;
    public static final int month_grid = 2131232467;
    public static final int month_navigation_bar = 2131232468;
    public static final int month_navigation_fragment_toggle = 2131232469;
    public static final int month_navigation_next = 2131232470;
    public static final int month_navigation_previous = 2131232471;
    public static final int month_title = 2131232472;
    public static final int motion_base = 2131232474;
    public static final int mtrl_anchor_parent = 2131232475;
    public static final int mtrl_calendar_day_selector_frame = 2131232476;
    public static final int mtrl_calendar_days_of_week = 2131232477;
    public static final int mtrl_calendar_frame = 2131232478;
    public static final int mtrl_calendar_main_pane = 2131232479;
    public static final int mtrl_calendar_months = 2131232480;
    public static final int mtrl_calendar_selection_frame = 2131232481;
    public static final int mtrl_calendar_text_input_frame = 2131232482;
    public static final int mtrl_calendar_year_selector_frame = 2131232483;
    public static final int mtrl_card_checked_layer_id = 2131232484;
    public static final int mtrl_child_content_container = 2131232485;
    public static final int mtrl_internal_children_alpha_tag = 2131232486;
    public static final int mtrl_motion_snapshot_view = 2131232487;
    public static final int mtrl_picker_fullscreen = 2131232488;
    public static final int mtrl_picker_header = 2131232489;
    public static final int mtrl_picker_header_selection_text = 2131232490;
    public static final int mtrl_picker_header_title_and_selection = 2131232491;
    public static final int mtrl_picker_header_toggle = 2131232492;
    public static final int mtrl_picker_text_input_date = 2131232493;
    public static final int mtrl_picker_text_input_range_end = 2131232494;
    public static final int mtrl_picker_text_input_range_start = 2131232495;
    public static final int mtrl_picker_title_text = 2131232496;
    public static final int mtrl_view_tag_bottom_padding = 2131232497;
    public static final int multiply = 2131232499;
    public static final int musicSeekBar = 2131232500;
    public static final int navigation_bar_item_icon_view = 2131232509;
    public static final int navigation_bar_item_labels_group = 2131232510;
    public static final int navigation_bar_item_large_label_view = 2131232511;
    public static final int navigation_bar_item_small_label_view = 2131232512;
    public static final int navigation_header_container = 2131232513;
    public static final int never = 2131232515;
    public static final int neverCompleteToEnd = 2131232516;
    public static final int neverCompleteToStart = 2131232517;
    public static final int noState = 2131232543;
    public static final int none = 2131232545;
    public static final int normal = 2131232546;
    public static final int north = 2131232547;
    public static final int notification_background = 2131232548;
    public static final int notification_main_column = 2131232549;
    public static final int notification_main_column_container = 2131232550;
    public static final int off = 2131232552;
    public static final int on = 2131232553;
    public static final int onAttachStateChangeListener = 2131232554;
    public static final int onDateChanged = 2131232555;
    public static final int outline = 2131232559;
    public static final int outward = 2131232560;
    public static final int overshoot = 2131232561;
    public static final int packed = 2131232562;
    public static final int parallax = 2131232563;
    public static final int parent = 2131232564;
    public static final int parentPanel = 2131232565;
    public static final int parentRelative = 2131232566;
    public static final int parent_matrix = 2131232567;
    public static final int password_toggle = 2131232568;
    public static final int path = 2131232569;
    public static final int pathRelative = 2131232570;
    public static final int percent = 2131232572;
    public static final int performance = 2131232573;
    public static final int photo_view = 2131232575;
    public static final int pictureLeftBack = 2131232576;
    public static final int picture_id_editor = 2131232577;
    public static final int picture_id_preview = 2131232578;
    public static final int picture_recycler = 2131232581;
    public static final int picture_right = 2131232582;
    public static final int picture_title = 2131232583;
    public static final int picture_tv_cancel = 2131232584;
    public static final int picture_tv_ok = 2131232585;
    public static final int picture_tv_photo = 2131232586;
    public static final int picture_tv_video = 2131232587;
    public static final int pin = 2131232588;
    public static final int position = 2131232590;
    public static final int postLayout = 2131232591;
    public static final int preview_image = 2131232592;
    public static final int preview_pager = 2131232593;
    public static final int progress_bar = 2131232598;
    public static final int progress_circular = 2131232599;
    public static final int progress_horizontal = 2131232600;
    public static final int radio = 2131232637;
    public static final int rectangles = 2131232645;
    public static final int recycler_view = 2131232647;
    public static final int recycler_view_e = 2131232649;
    public static final int refresh_layout = 2131232653;
    public static final int reverseSawtooth = 2131232660;
    public static final int right = 2131232662;
    public static final int rightToLeft = 2131232663;
    public static final int right_icon = 2131232664;
    public static final int right_side = 2131232665;
    public static final int rlAlbum = 2131232666;
    public static final int rlSeekBar = 2131232668;
    public static final int rootView = 2131232671;
    public static final int rootViewBg = 2131232672;
    public static final int rotate_scroll_wheel = 2131232675;
    public static final int rounded = 2131232676;
    public static final int row_index_key = 2131232678;
    public static final int rv_gallery = 2131232682;
    public static final int save_non_transition_alpha = 2131232684;
    public static final int save_overlay_view = 2131232685;
    public static final int sawtooth = 2131232686;
    public static final int scale = 2131232687;
    public static final int scale_scroll_wheel = 2131232688;
    public static final int screen = 2131232689;
    public static final int scrollIndicatorDown = 2131232691;
    public static final int scrollIndicatorUp = 2131232692;
    public static final int scrollView = 2131232693;
    public static final int scrollable = 2131232694;
    public static final int search_badge = 2131232695;
    public static final int search_bar = 2131232696;
    public static final int search_button = 2131232697;
    public static final int search_close_btn = 2131232698;
    public static final int search_container = 2131232699;
    public static final int search_edit_frame = 2131232700;
    public static final int search_go_btn = 2131232701;
    public static final int search_mag_icon = 2131232702;
    public static final int search_plate = 2131232703;
    public static final int search_src_text = 2131232704;
    public static final int search_voice_btn = 2131232705;
    public static final int select_bar_layout = 2131232708;
    public static final int select_dialog_listview = 2131232709;
    public static final int selected = 2131232710;
    public static final int selection_type = 2131232711;
    public static final int sharedValueSet = 2131232713;
    public static final int sharedValueUnset = 2131232714;
    public static final int shortcut = 2131232716;
    public static final int showCustom = 2131232717;
    public static final int showHome = 2131232718;
    public static final int showTitle = 2131232719;
    public static final int sin = 2131232758;
    public static final int skipped = 2131232760;
    public static final int slide = 2131232761;
    public static final int slide_frame_layout = 2131232762;
    public static final int snackbar_action = 2131232765;
    public static final int snackbar_text = 2131232766;
    public static final int south = 2131232771;
    public static final int spacer = 2131232775;
    public static final int special_effects_controller_view_tag = 2131232776;
    public static final int spline = 2131232788;
    public static final int split_action_bar = 2131232789;
    public static final int spread = 2131232790;
    public static final int spread_inside = 2131232791;
    public static final int spring = 2131232792;
    public static final int square = 2131232793;
    public static final int src_atop = 2131232794;
    public static final int src_in = 2131232795;
    public static final int src_over = 2131232796;
    public static final int srl_classics_arrow = 2131232797;
    public static final int srl_classics_center = 2131232798;
    public static final int srl_classics_progress = 2131232799;
    public static final int srl_classics_title = 2131232800;
    public static final int srl_classics_update = 2131232801;
    public static final int srl_tag = 2131232802;
    public static final int standard = 2131232803;
    public static final int start = 2131232804;
    public static final int startHorizontal = 2131232805;
    public static final int startToEnd = 2131232806;
    public static final int startVertical = 2131232807;
    public static final int state_aspect_ratio = 2131232810;
    public static final int state_rotate = 2131232811;
    public static final int state_scale = 2131232812;
    public static final int staticLayout = 2131232813;
    public static final int staticPostLayout = 2131232814;
    public static final int status_bar_latest_event_content = 2131232815;
    public static final int stop = 2131232817;
    public static final int stretch = 2131232819;
    public static final int submenuarrow = 2131232820;
    public static final int submit_area = 2131232821;
    public static final int tabMode = 2131232826;
    public static final int tab_layout = 2131232827;
    /**
     * View.setTag(int, Object) rejects a key whose top byte is below 0x02. Every value here has
     * top byte 0x7F, so any of them passes that check as a tag key.
     */
    public static final int tag_accessibility_actions = 2131232829;
    public static final int tag_accessibility_clickable_spans = 2131232830;
    public static final int tag_accessibility_heading = 2131232831;
    public static final int tag_accessibility_pane_title = 2131232832;
    public static final int tag_on_apply_window_listener = 2131232834;
    public static final int tag_on_receive_content_listener = 2131232835;
    public static final int tag_on_receive_content_mime_types = 2131232836;
    public static final int tag_screen_reader_focusable = 2131232837;
    public static final int tag_state_description = 2131232838;
    public static final int tag_transition_group = 2131232839;
    public static final int tag_unhandled_key_event_manager = 2131232840;
    public static final int tag_unhandled_key_listeners = 2131232841;
    public static final int tag_window_insets_animation_callback = 2131232842;
    public static final int test_checkbox_android_button_tint = 2131232850;
    public static final int test_checkbox_app_button_tint = 2131232851;
    public static final int test_radiobutton_android_button_tint = 2131232852;
    public static final int test_radiobutton_app_button_tint = 2131232853;
    public static final int text = 2131232854;
    public static final int text2 = 2131232855;
    public static final int textSpacerNoButtons = 2131232857;
    public static final int textSpacerNoTitle = 2131232858;
    public static final int textWatcher = 2131232861;
    public static final int text_input_end_icon = 2131232864;
    public static final int text_input_error_icon = 2131232865;
    public static final int text_input_start_icon = 2131232866;
    public static final int text_view_crop = 2131232868;
    public static final int text_view_rotate = 2131232869;
    public static final int text_view_scale = 2131232870;
    public static final int textinput_counter = 2131232871;
    public static final int textinput_error = 2131232872;
    public static final int textinput_helper_text = 2131232873;
    public static final int textinput_placeholder = 2131232874;
    public static final int textinput_prefix_text = 2131232875;
    public static final int textinput_suffix_text = 2131232876;
    public static final int time = 2131232878;
    public static final int title = 2131232880;
    public static final int titleBar = 2131232881;
    public static final int titleDividerNoCustom = 2131232882;
    public static final int title_template = 2131232886;
    public static final int toolbar = 2131232893;
    public static final int toolbar_title = 2131232896;
    /**
     * top (2131232897) is a different id from TOP_START and TOP_END, which sit near the start of
     * the class. Case alone separates those names.
     */
    public static final int top = 2131232897;
    public static final int topPanel = 2131232898;
    public static final int top_line = 2131232899;
    public static final int touch_outside = 2131232902;
    public static final int transition_current_scene = 2131232905;
    public static final int transition_layout_save = 2131232906;
    public static final int transition_position = 2131232907;
    public static final int transition_scene_layoutid_cache = 2131232908;
    public static final int transition_transform = 2131232909;
    public static final int triangle = 2131232910;
    /**
     * tv, tvCamera, tvCheck, tvTitle and the tv_ names are all distinct ids. Upper-case letters
     * sort before '_' and '_' sorts before lower case. So tvTitle precedes tv_PlayPause
     * (2131232928), which precedes tv_agreement (2131232940).
     */
    public static final int tv = 2131232923;
    public static final int tvCamera = 2131232924;
    public static final int tvCheck = 2131232925;
    public static final int tvTitle = 2131232927;
    public static final int tv_PlayPause = 2131232928;
    public static final int tv_Quit = 2131232929;
    public static final int tv_Stop = 2131232930;
    public static final int tv_agreement = 2131232940;
    public static final int tv_back_rate = 2131232958;
    public static final int tv_balance = 2131232960;
    public static final int tv_cancel = 2131232966;
    public static final int tv_charge = 2131232967;
    public static final int tv_charge_ratio = 2131232968;
    public static final int tv_charge_title = 2131232969;
    public static final int tv_comment = 2131232974;
    public static final int tv_confirm = 2131232977;
    public static final int tv_content = 2131232978;
    public static final int tv_copy_comment = 2131232979;
    public static final int tv_copy_txt = 2131232980;
    public static final int tv_coupon = 2131232991;
    public static final int tv_cover = 2131232992;
    public static final int tv_desc = 2131233000;
    public static final int tv_discount_price = 2131233004;
    public static final int tv_duration = 2131233007;
    public static final int tv_empty = 2131233009;
    public static final int tv_expect_charge = 2131233014;
    public static final int tv_feed_back = 2131233017;
    public static final int tv_folder_name = 2131233018;
    public static final int tv_from = 2131233021;
    public static final int tv_gif = 2131233024;
    public static final int tv_image_mime_type = 2131233028;
    public static final int tv_index = 2131233029;
    public static final int tv_long_chart = 2131233038;
    public static final int tv_mall_name = 2131233039;
    public static final int tv_media_num = 2131233040;
    public static final int tv_money = 2131233043;
    public static final int tv_musicStatus = 2131233045;
    public static final int tv_musicTime = 2131233046;
    public static final int tv_musicTotal = 2131233047;
    public static final int tv_order = 2131233056;
    public static final int tv_order_id = 2131233057;
    public static final int tv_original_price = 2131233058;
    public static final int tv_platform = 2131233065;
    public static final int tv_price = 2131233069;
    public static final int tv_price_title = 2131233070;
    public static final int tv_profit = 2131233073;
    public static final int tv_prompt = 2131233074;
    public static final int tv_recommend = 2131233084;
    public static final int tv_sale_num = 2131233093;
    public static final int tv_sale_volume = 2131233094;
    public static final int tv_save_pic = 2131233097;
    public static final int tv_search = 2131233099;
    public static final int tv_selected = 2131233100;
    public static final int tv_share_txt = 2131233107;
    public static final int tv_sign = 2131233110;
    public static final int tv_state = 2131233115;
    public static final int tv_sub_title = 2131233121;
    public static final int tv_sure = 2131233122;
    public static final int tv_tab = 2131233124;
    public static final int tv_this_month_passed = 2131233131;
    public static final int tv_time = 2131233132;
    public static final int tv_tip = 2131233133;
    public static final int tv_tips = 2131233134;
    public static final int tv_title = 2131233135;
    public static final int tv_today_income = 2131233141;
    public static final int tv_total_income = 2131233143;
    public static final int tv_type = 2131233149;
    public static final int tv_wait_passed = 2131233160;
    public static final int tv_yesterday_income = 2131233162;
    public static final int ucrop = 2131233176;
    public static final int ucrop_frame = 2131233177;
    public static final int ucrop_photobox = 2131233178;
    public static final int unchecked = 2131233179;
    public static final int uniform = 2131233180;
    public static final int unlabeled = 2131233181;
    public static final int up = 2131233182;
    public static final int useLogo = 2131233183;
    public static final int vertical = 2131233185;
    public static final int vertical_only = 2131233186;
    public static final int video_container = 2131233188;
    public static final int video_line = 2131233193;
    public static final int video_play_preview = 2131233196;
    public static final int video_view = 2131233200;
    public static final int viewBorder = 2131233202;
    public static final int viewClickMask = 2131233203;
    public static final int view_count_tag = 2131233204;
    public static final int view_index_tag = 2131233205;
    public static final int view_offset_helper = 2131233207;
    public static final int view_overlay = 2131233208;
    public static final int view_pager2 = 2131233210;
    public static final int view_tag = 2131233212;
    public static final int view_transition = 2131233213;
    public static final int view_tree_lifecycle_owner = 2131233214;
    public static final int view_tree_saved_state_registry_owner = 2131233215;
    public static final int view_tree_view_model_store_owner = 2131233216;
    public static final int viewfinderView = 2131233218;
    public static final int visible = 2131233219;
    public static final int visible_removing_fragment_view_tag = 2131233220;
    public static final int west = 2131233231;
    public static final int withText = 2131233259;
    public static final int withinBounds = 2131233260;
    public static final int wrap = 2131233261;
    public static final int wrap_content = 2131233262;
    public static final int wrap_content_constrained = 2131233263;
    public static final int wrapper_controls = 2131233265;
    public static final int wrapper_reset_rotate = 2131233266;
    public static final int wrapper_rotate_by_angle = 2131233267;
    public static final int wrapper_states = 2131233268;
    public static final int x_left = 2131233270;
    public static final int x_right = 2131233271;
    /**
     * This is the largest value in the class, 0x7F080A3A. It is 67 above x_right (2131233271),
     * another stretch with no constant. All values stay below Integer.MAX_VALUE (2147483647), so
     * every id here is a positive int.
     */
    public static final int zero_corner_chip = 2131233338;
}
