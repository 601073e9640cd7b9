/*
 * Defines named int constants that serve as identifiers, with no behaviour of their own. Read top
 * to bottom, the names are in String.compareTo order (upper case sorts before lower case, and
 * digits before letters) and the values rise strictly, so no two names share a value; gaps in the
 * numbering, such as between 2131361792 and 2131361794, simply have no name here. Each field is
 * static final with a constant initializer, so javac copies the value into every class that reads
 * it: editing a value here changes nothing in those classes until they are recompiled too.
 */
package app.countrypicker;

/**
 * Declared final and given no constructor, so Java supplies a public no-argument one; all its
 * members are static fields, reachable without an instance.
 */
public final class ResourceIds {
    /**
     * AFRIKAANS holds the smallest value in the class, 2131361792, and wrap_content at the end the
     * largest, 2131363301; every other value lies strictly between them.
     */
    public static final int AFRIKAANS = 2131361792;
    public static final int ARABIC = 2131361794;
    public static final int BENGALI = 2131361795;
    /**
     * CENTER sits among language names only because the list follows name order, not any grouping
     * by meaning; LEFT and RIGHT are placed the same way further down.
     */
    public static final int CENTER = 2131361798;
    public static final int CHINESE_SIMPLIFIED = 2131361799;
    public static final int CHINESE_TRADITIONAL = 2131361800;
    public static final int CZECH = 2131361802;
    public static final int DANISH = 2131361803;
    public static final int DUTCH = 2131361804;
    public static final int ENGLISH = 2131361805;
    public static final int FARSI = 2131361806;
    /**
     * FIXED_LINE and FIXED_LINE_OR_MOBILE take consecutive values, 2131361807 and 2131361808,
     * because the shorter name sorts first as a prefix of the longer one.
     */
    public static final int FIXED_LINE = 2131361807;
    public static final int FIXED_LINE_OR_MOBILE = 2131361808;
    public static final int FRENCH = 2131361809;
    public static final int GERMAN = 2131361811;
    public static final int GREEK = 2131361812;
    public static final int GUJARATI = 2131361813;
    public static final int HEBREW = 2131361814;
    public static final int HINDI = 2131361815;
    public static final int INDONESIA = 2131361816;
    public static final int ITALIAN = 2131361817;
    public static final int JAPANESE = 2131361818;
    public static final int KAZAKH = 2131361819;
    public static final int KOREAN = 2131361820;
    public static final int LEFT = 2131361821;
    /**
     * The names built from LOCALE, NETWORK and SIM cover each ordering of one, two or all three of
     * those words, with _ONLY marking the single-word case: three plus six plus six gives fifteen
     * names, spread over three alphabetical runs rather than kept together.
     */
    public static final int LOCALE_NETWORK = 2131361822;
    public static final int LOCALE_NETWORK_SIM = 2131361823;
    public static final int LOCALE_ONLY = 2131361824;
    public static final int LOCALE_SIM = 2131361825;
    public static final int LOCALE_SIM_NETWORK = 2131361826;
    public static final int MARATHI = 2131361827;
    /**
     * MARATHI at 2131361827 and MOBILE at 2131361829 leave one value unnamed between them; such
     * gaps appear throughout and do not break the ordering.
     */
    public static final int MOBILE = 2131361829;
    public static final int NETWORK_LOCALE = 2131361830;
    public static final int NETWORK_LOCALE_SIM = 2131361831;
    public static final int NETWORK_ONLY = 2131361832;
    public static final int NETWORK_SIM = 2131361833;
    public static final int NETWORK_SIM_LOCALE = 2131361834;
    public static final int PAGER = 2131361836;
    public static final int PERSONAL_NUMBER = 2131361837;
    public static final int POLISH = 2131361838;
    public static final int PORTUGUESE = 2131361839;
    public static final int PREMIUM_RATE = 2131361840;
    public static final int PUNJABI = 2131361841;
    public static final int RIGHT = 2131361842;
    public static final int RUSSIAN = 2131361843;
    public static final int SHARED_COST = 2131361844;
    /**
     * SIM_LOCALE (2131361849) follows SHARED_COST (2131361844) because H sorts before I; the four
     * values between them carry no name here.
     */
    public static final int SIM_LOCALE = 2131361849;
    public static final int SIM_LOCALE_NETWORK = 2131361850;
    public static final int SIM_NETWORK = 2131361851;
    public static final int SIM_NETWORK_LOCALE = 2131361852;
    public static final int SIM_ONLY = 2131361853;
    public static final int SLOVAK = 2131361854;
    public static final int SLOVENIAN = 2131361855;
    public static final int SPANISH = 2131361856;
    public static final int SWEDISH = 2131361857;
    public static final int TAGALOG = 2131361859;
    public static final int TOLL_FREE = 2131361860;
    public static final int TURKISH = 2131361863;
    public static final int UAN = 2131361864;
    public static final int UKRAINIAN = 2131361865;
    public static final int UNKNOWN = 2131361866;
    public static final int URDU = 2131361867;
    public static final int UZBEK = 2131361868;
    public static final int VIETNAMESE = 2131361869;
    public static final int VOICEMAIL = 2131361870;
    public static final int VOIP = 2131361871;
    /**
     * accessibility_action_clickable_span takes 2131361874, and the thirty-two custom action names
     * that follow run without gaps from 2131361875 to 2131361906.
     */
    public static final int accessibility_action_clickable_span = 2131361874;
    /**
     * The custom action numbers follow text order, not numeric order: _0 is 2131361875, _1 is
     * 2131361876, but the next value, 2131361877, belongs to _10, and _2 only comes at 2131361887.
     * Adding an index to the value of _0 therefore gives the wrong name; _0 plus 2 lands on _10.
     */
    public static final int accessibility_custom_action_0 = 2131361875;
    public static final int accessibility_custom_action_1 = 2131361876;
    public static final int accessibility_custom_action_10 = 2131361877;
    public static final int accessibility_custom_action_11 = 2131361878;
    public static final int accessibility_custom_action_12 = 2131361879;
    public static final int accessibility_custom_action_13 = 2131361880;
    public static final int accessibility_custom_action_14 = 2131361881;
    public static final int accessibility_custom_action_15 = 2131361882;
    public static final int accessibility_custom_action_16 = 2131361883;
    public static final int accessibility_custom_action_17 = 2131361884;
    public static final int accessibility_custom_action_18 = 2131361885;
    public static final int accessibility_custom_action_19 = 2131361886;
    public static final int accessibility_custom_action_2 = 2131361887;
    public static final int accessibility_custom_action_20 = 2131361888;
    public static final int accessibility_custom_action_21 = 2131361889;
    public static final int accessibility_custom_action_22 = 2131361890;
    public static final int accessibility_custom_action_23 = 2131361891;
    public static final int accessibility_custom_action_24 = 2131361892;
    public static final int accessibility_custom_action_25 = 2131361893;
    public static final int accessibility_custom_action_26 = 2131361894;
    public static final int accessibility_custom_action_27 = 2131361895;
    public static final int accessibility_custom_action_28 = 2131361896;
    public static final int accessibility_custom_action_29 = 2131361897;
    public static final int accessibility_custom_action_3 = 2131361898;
    public static final int accessibility_custom_action_30 = 2131361899;
    public static final int accessibility_custom_action_31 = 2131361900;
    public static final int accessibility_custom_action_4 = 2131361901;
    public static final int accessibility_custom_action_5 = 2131361902;
    public static final int accessibility_custom_action_6 = 2131361903;
    public static final int accessibility_custom_action_7 = 2131361904;
    public static final int accessibility_custom_action_8 = 2131361905;
    public static final int accessibility_custom_action_9 = 2131361906;
    /**
     * The eighteen action_ names from action_bar to actions occupy the unbroken run 2131361912 to
     * 2131361929.
     */
    public static final int action_bar = 2131361912;
    public static final int action_bar_activity_content = 2131361913;
    public static final int action_bar_container = 2131361914;
    public static final int action_bar_root = 2131361915;
    public static final int action_bar_spinner = 2131361916;
    public static final int action_bar_subtitle = 2131361917;
    public static final int action_bar_title = 2131361918;
    public static final int action_container = 2131361919;
    public static final int action_context_bar = 2131361920;
    public static final int action_divider = 2131361921;
    public static final int action_image = 2131361922;
    public static final int action_menu_divider = 2131361923;
    public static final int action_menu_presenter = 2131361924;
    public static final int action_mode_bar = 2131361925;
    public static final int action_mode_bar_stub = 2131361926;
    public static final int action_mode_close_button = 2131361927;
    public static final int action_text = 2131361928;
    public static final int actions = 2131361929;
    public static final int activity_chooser_view_content = 2131361932;
    /**
     * add (2131361933) follows activity_chooser_view_content (2131361932) directly, while
     * alertTitle jumps ten values on to 2131361943.
     */
    public static final int add = 2131361933;
    public static final int alertTitle = 2131361943;
    public static final int async = 2131361959;
    public static final int blocking = 2131362005;
    public static final int buttonPanel = 2131362049;
    public static final int cardViewRoot = 2131362066;
    public static final int checkbox = 2131362110;
    public static final int checked = 2131362111;
    public static final int chronometer = 2131362118;
    public static final int content = 2131362168;
    public static final int contentPanel = 2131362172;
    public static final int countryCodeHolder = 2131362193;
    public static final int custom = 2131362204;
    public static final int customPanel = 2131362205;
    public static final int decor_content_parent = 2131362226;
    public static final int default_activity_button = 2131362227;
    public static final int dialog_button = 2131362264;
    /**
     * editText_search (2131362315) precedes edit_query (2131362316) because the capital T has a
     * lower character code than the underscore.
     */
    public static final int editText_search = 2131362315;
    public static final int edit_query = 2131362316;
    public static final int expand_activities_button = 2131362336;
    public static final int expanded_menu = 2131362337;
    public static final int fastscroll = 2131362343;
    public static final int forever = 2131362360;
    public static final int group_divider = 2131362376;
    public static final int home = 2131362389;
    public static final int icon = 2131362396;
    public static final int icon_group = 2131362398;
    public static final int image = 2131362404;
    public static final int imageView_arrow = 2131362406;
    /**
     * image_flag comes after imageView_arrow for the same reason: V sorts before the underscore,
     * so values 2131362406 and 2131362407 go in that order.
     */
    public static final int image_flag = 2131362407;
    public static final int img_clear_query = 2131362416;
    public static final int img_dismiss = 2131362418;
    public static final int info = 2131362425;
    public static final int italic = 2131362458;
    public static final int item_touch_helper_previous_elevation = 2131362468;
    /**
     * line1 and line3 hold the consecutive values 2131362558 and 2131362559, so the digit in a
     * name says nothing about how far apart values are.
     */
    public static final int line1 = 2131362558;
    public static final int line3 = 2131362559;
    public static final int linear_flag_border = 2131362565;
    public static final int linear_flag_holder = 2131362566;
    public static final int listMode = 2131362567;
    public static final int list_item = 2131362569;
    public static final int message = 2131362628;
    public static final int multiply = 2131362664;
    public static final int none = 2131362691;
    public static final int normal = 2131362692;
    public static final int notification_background = 2131362694;
    public static final int notification_main_column = 2131362703;
    public static final int notification_main_column_container = 2131362704;
    public static final int off = 2131362718;
    public static final int on = 2131362720;
    public static final int parentPanel = 2131362755;
    public static final int preferenceDivider = 2131362814;
    public static final int progress_circular = 2131362852;
    public static final int progress_horizontal = 2131362853;
    public static final int radio = 2131362859;
    public static final int recycler_countryDialog = 2131362891;
    public static final int right_icon = 2131362901;
    public static final int right_side = 2131362902;
    public static final int rlClickConsumer = 2131362903;
    public static final int rl_query_holder = 2131362905;
    public static final int rl_title = 2131362906;
    public static final int screen = 2131362927;
    public static final int scrollIndicatorDown = 2131362929;
    public static final int scrollIndicatorUp = 2131362930;
    public static final int scrollView = 2131362931;
    public static final int search_badge = 2131362935;
    public static final int search_bar = 2131362936;
    public static final int search_button = 2131362937;
    public static final int search_close_btn = 2131362938;
    public static final int search_edit_frame = 2131362939;
    public static final int search_go_btn = 2131362940;
    public static final int search_mag_icon = 2131362941;
    public static final int search_plate = 2131362942;
    public static final int search_src_text = 2131362944;
    public static final int search_voice_btn = 2131362945;
    public static final int select_dialog_listview = 2131362953;
    public static final int shortcut = 2131362969;
    public static final int spacer = 2131363002;
    public static final int split_action_bar = 2131363011;
    public static final int src_atop = 2131363016;
    public static final int src_in = 2131363017;
    public static final int src_over = 2131363018;
    public static final int submenuarrow = 2131363036;
    public static final int submit_area = 2131363037;
    public static final int tabMode = 2131363053;
    /**
     * The tag_ names are not contiguous: the first four run 2131363055 to 2131363058, then
     * tag_screen_reader_focusable jumps to 2131363063 and tag_transition_group to 2131363066.
     */
    public static final int tag_accessibility_actions = 2131363055;
    public static final int tag_accessibility_clickable_spans = 2131363056;
    public static final int tag_accessibility_heading = 2131363057;
    public static final int tag_accessibility_pane_title = 2131363058;
    public static final int tag_screen_reader_focusable = 2131363063;
    public static final int tag_transition_group = 2131363066;
    public static final int tag_unhandled_key_event_manager = 2131363067;
    public static final int tag_unhandled_key_listeners = 2131363068;
    /**
     * text and text2 are neighbours at 2131363084 and 2131363085, and the textView_ names that
     * follow run from 2131363091 to 2131363095 without gaps.
     */
    public static final int text = 2131363084;
    public static final int text2 = 2131363085;
    public static final int textSpacerNoButtons = 2131363087;
    public static final int textSpacerNoTitle = 2131363088;
    public static final int textView_code = 2131363091;
    public static final int textView_countryName = 2131363092;
    public static final int textView_noresult = 2131363093;
    public static final int textView_selectedCountry = 2131363094;
    public static final int textView_title = 2131363095;
    public static final int time = 2131363105;
    public static final int title = 2131363106;
    public static final int titleDividerNoCustom = 2131363107;
    public static final int title_template = 2131363109;
    public static final int topPanel = 2131363175;
    /**
     * unchecked (2131363250) and uniform (2131363251) are adjacent, but up follows four values
     * later at 2131363255.
     */
    public static final int unchecked = 2131363250;
    public static final int uniform = 2131363251;
    public static final int up = 2131363255;
    /**
     * wrap_content is both the last name in order and the largest value, which keeps the rule that
     * values rise with the names through to the end of the list.
     */
    public static final int wrap_content = 2131363301;
}
