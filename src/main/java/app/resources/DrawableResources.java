/*
 * Maps each named drawable to a fixed int identifier, held as public static final fields of one
 * final class with no methods, so other code can pass these numbers instead of writing literals.
 * Most fields get their value in the declaration itself and are therefore compile-time constants
 * that javac copies into every class that reads them. The rest are blank finals that the static
 * block at the end assigns once, when the class is initialized. Each value is larger than the one
 * declared above it, across both kinds, so no two fields share a number. A gap in the sequence is
 * a number that no field here names.
 */
package app.resources;

/**
 * Holds only static fields and no instance state, so callers read the fields through the class
 * name and never need an object. Being final, it cannot be subclassed, so no subclass can hide one
 * of these fields behind another field of the same name and a different value.
 */
public final class DrawableResources {

    /**
     * Each field in this first run is a constant variable, a static final int initialized with a
     * literal. A switch case label or an annotation value may therefore use it, and reading it
     * from elsewhere does not trigger the static block below. Because javac inlines the literal at
     * each use, a changed number here reaches other classes only once they are recompiled; a class
     * compiled against the old value keeps the old value.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230784;
    public static final int abc_action_bar_item_background_material = 2131230785;
    public static final int abc_btn_borderless_material = 2131230786;
    /**
     * Neighbours in this run differ by exactly one: 2131230787 here, 2131230788 on the next line
     * and 2131230789 after that. A field's position in the file therefore tells roughly where its
     * number lies.
     */
    public static final int abc_btn_check_material = 2131230787;
    public static final int abc_btn_check_material_anim = 2131230788;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230789;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230790;
    public static final int abc_btn_colored_material = 2131230791;
    public static final int abc_btn_default_mtrl_shape = 2131230792;
    public static final int abc_btn_radio_material = 2131230793;
    public static final int abc_btn_radio_material_anim = 2131230794;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230795;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230796;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230797;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230798;
    public static final int abc_cab_background_internal_bg = 2131230799;
    public static final int abc_cab_background_top_material = 2131230800;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230801;
    public static final int abc_control_background_material = 2131230802;
    public static final int abc_dialog_material_background = 2131230803;
    public static final int abc_edit_text_material = 2131230804;
    public static final int abc_ic_ab_back_material = 2131230805;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230806;
    public static final int abc_ic_clear_material = 2131230807;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230808;
    public static final int abc_ic_go_search_api_material = 2131230809;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230810;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230811;
    public static final int abc_ic_menu_overflow_material = 2131230812;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230813;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230814;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230815;
    public static final int abc_ic_search_api_material = 2131230816;
    public static final int abc_ic_voice_search_api_material = 2131230817;
    public static final int abc_item_background_holo_dark = 2131230818;
    public static final int abc_item_background_holo_light = 2131230819;
    public static final int abc_list_divider_material = 2131230820;
    public static final int abc_list_divider_mtrl_alpha = 2131230821;
    public static final int abc_list_focused_holo = 2131230822;
    public static final int abc_list_longpressed_holo = 2131230823;
    public static final int abc_list_pressed_holo_dark = 2131230824;
    public static final int abc_list_pressed_holo_light = 2131230825;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230826;
    public static final int abc_list_selector_background_transition_holo_light = 2131230827;
    public static final int abc_list_selector_disabled_holo_dark = 2131230828;
    public static final int abc_list_selector_disabled_holo_light = 2131230829;
    public static final int abc_list_selector_holo_dark = 2131230830;
    public static final int abc_list_selector_holo_light = 2131230831;
    /**
     * This value, 2131230832, is exactly 48 above the first field's 2131230784, and this is the
     * 49th field declared. That holds because no number is skipped before the gap further down.
     */
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230832;
    public static final int abc_popup_background_mtrl_mult = 2131230833;
    public static final int abc_ratingbar_indicator_material = 2131230834;
    public static final int abc_ratingbar_material = 2131230835;
    public static final int abc_ratingbar_small_material = 2131230836;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230837;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230838;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230839;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230840;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230841;
    public static final int abc_seekbar_thumb_material = 2131230842;
    public static final int abc_seekbar_tick_mark_material = 2131230843;
    public static final int abc_seekbar_track_material = 2131230844;
    public static final int abc_spinner_mtrl_am_alpha = 2131230845;
    public static final int abc_spinner_textfield_background_material = 2131230846;
    /**
     * The value jumps from 2131230846 on the line above to 2131230849 here, so 2131230847 and
     * 2131230848 name no field in this class. Code that looked up either number by reflecting over
     * these fields would find no match.
     */
    public static final int abc_switch_thumb_material = 2131230849;
    public static final int abc_switch_track_mtrl_alpha = 2131230850;
    public static final int abc_tab_indicator_material = 2131230851;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230852;
    public static final int abc_text_cursor_material = 2131230853;
    /**
     * Another gap: the text cursor field above is 2131230853 and this one is 2131230857, which
     * leaves the three numbers 2131230854 to 2131230856 without a name here.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131230857;
    public static final int abc_textfield_default_mtrl_alpha = 2131230858;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230859;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230860;
    public static final int abc_textfield_search_material = 2131230861;
    public static final int abc_vector_test = 2131230862;
    /**
     * Since every value is larger than the one above it, a number taken from one of these fields
     * maps back to exactly one name. The two password fields here, 2131230866 and 2131230867, are
     * one example.
     */
    public static final int avd_hide_password = 2131230866;
    public static final int avd_show_password = 2131230867;
    /**
     * The four checkbox fields run from 2131230878 to 2131230881 with no gap. The radio group
     * after them starts at 2131230884, three numbers on, and is itself contiguous up to
     * 2131230887.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230878;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230879;
    public static final int btn_checkbox_unchecked_mtrl = 2131230880;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230881;
    public static final int btn_radio_off_mtrl = 2131230884;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230885;
    public static final int btn_radio_on_mtrl = 2131230886;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230887;
    /**
     * These five design_ fields take 2131230893 through 2131230897 in the order listed, one number
     * apart. They come directly after a five-number gap that starts from 2131230887.
     */
    public static final int design_fab_background = 2131230893;
    public static final int design_ic_visibility = 2131230894;
    public static final int design_ic_visibility_off = 2131230895;
    public static final int design_password_eye = 2131230896;
    public static final int design_snackbar_background = 2131230897;
    /**
     * Here the numbers jump from 2131230897 to 2131231186, a step of 289 and the largest gap in
     * the file. The next field jumps again by 15, to 2131231201.
     */
    public static final int ic_clock_black_24dp = 2131231186;
    public static final int ic_keyboard_black_24dp = 2131231201;
    public static final int ic_mtrl_checked_circle = 2131231209;
    public static final int ic_mtrl_chip_checked_black = 2131231210;
    public static final int ic_mtrl_chip_checked_circle = 2131231211;
    public static final int ic_mtrl_chip_close_circle = 2131231212;
    /**
     * Ten material_ fields on consecutive lines hold the ten consecutive values 2131231247 to
     * 2131231256, so in this run line order and value order agree one for one.
     */
    public static final int material_cursor_drawable = 2131231247;
    public static final int material_ic_calendar_black_24dp = 2131231248;
    public static final int material_ic_clear_black_24dp = 2131231249;
    public static final int material_ic_edit_black_24dp = 2131231250;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231251;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231252;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231253;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231254;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231255;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231256;
    /**
     * Within the mtrl_ run the values go from 2131231268 to 2131231272, then skip to 2131231276,
     * 2131231279 and 2131231293. The group is listed together but is not one unbroken block of
     * numbers.
     */
    public static final int mtrl_dialog_background = 2131231268;
    public static final int mtrl_dropdown_arrow = 2131231269;
    public static final int mtrl_ic_arrow_drop_down = 2131231270;
    public static final int mtrl_ic_arrow_drop_up = 2131231271;
    public static final int mtrl_ic_cancel = 2131231272;
    public static final int mtrl_ic_error = 2131231276;
    public static final int mtrl_popupmenu_background = 2131231279;
    public static final int mtrl_tabs_default_indicator = 2131231293;
    public static final int navigation_empty_icon = 2131231294;
    public static final int notification_action_background = 2131231295;
    public static final int notification_bg = 2131231296;
    public static final int notification_bg_low = 2131231297;
    public static final int notification_bg_low_normal = 2131231298;
    public static final int notification_bg_low_pressed = 2131231299;
    public static final int notification_bg_normal = 2131231300;
    public static final int notification_bg_normal_pressed = 2131231301;
    public static final int notification_icon_background = 2131231302;
    /**
     * The field above is 2131231302 and this one is 2131231304, so 2131231303 has no field. It is
     * the only single-number gap in this notification run.
     */
    public static final int notification_template_icon_bg = 2131231304;
    public static final int notification_template_icon_low_bg = 2131231305;
    public static final int notification_tile_bg = 2131231306;
    public static final int notify_panel_notification_icon_bg = 2131231307;
    /**
     * This is the first of the blank finals. It is declared without a value, so it is not a
     * constant variable, and the static block below must assign it exactly once or javac rejects
     * the class. A read from another class compiles to a real field access, which first runs the
     * static block if the class is not yet initialized. It cannot appear as a switch case label.
     * Its value, 2131231349, still fits the rising order between 2131231307 above and 2131231351
     * below.
     */
    public static final int sumup_badge_outline_background_shape;
    /**
     * This field is initialized inline even though the fields on both sides of it are blank
     * finals. The two kinds are interleaved by name rather than grouped, so each declaration's
     * form has to be checked on its own. Its 2131231351 sits one below the 2131231352 that the
     * static block gives the next field.
     */
    public static final int sumup_btn_onboarding_chevron = 2131231351;
    /**
     * The nine btn fields from here through the tertiary one are all blank finals. The static
     * block gives them the consecutive values 2131231352 to 2131231360, in the same order they are
     * declared.
     */
    public static final int sumup_btn_primary_background;
    public static final int sumup_btn_primary_destructive_background;
    public static final int sumup_btn_primary_on_green_background;
    public static final int sumup_btn_primary_on_yellow_background;
    public static final int sumup_btn_secondary_background;
    public static final int sumup_btn_secondary_destructive_background;
    public static final int sumup_btn_secondary_on_green_background;
    public static final int sumup_btn_secondary_on_yellow_background;
    public static final int sumup_btn_tertiary_background;
    /**
     * Inline constants resume here at 2131231364, three past the last button value of 2131231360
     * set in the static block, so 2131231361 to 2131231363 are unnamed.
     */
    public static final int sumup_carousel_pagination_item_transition = 2131231364;
    /**
     * These twelve fields take 2131231365 to 2131231376 in groups of four that share a name stem,
     * listing the unsuffixed name first and then _default, _focus and _pressed. The twelve
     * vertical fields continue directly at 2131231377 with the same layout, ending at 2131231388.
     */
    public static final int sumup_contextual_bottom_nav_background_first = 2131231365;
    public static final int sumup_contextual_bottom_nav_background_first_default = 2131231366;
    public static final int sumup_contextual_bottom_nav_background_first_focus = 2131231367;
    public static final int sumup_contextual_bottom_nav_background_first_pressed = 2131231368;
    public static final int sumup_contextual_bottom_nav_background_last = 2131231369;
    public static final int sumup_contextual_bottom_nav_background_last_default = 2131231370;
    public static final int sumup_contextual_bottom_nav_background_last_focus = 2131231371;
    public static final int sumup_contextual_bottom_nav_background_last_pressed = 2131231372;
    public static final int sumup_contextual_bottom_nav_background_middle = 2131231373;
    public static final int sumup_contextual_bottom_nav_background_middle_default = 2131231374;
    public static final int sumup_contextual_bottom_nav_background_middle_focus = 2131231375;
    public static final int sumup_contextual_bottom_nav_background_middle_pressed = 2131231376;
    public static final int sumup_contextual_vertical_nav_background_first = 2131231377;
    public static final int sumup_contextual_vertical_nav_background_first_default = 2131231378;
    public static final int sumup_contextual_vertical_nav_background_first_focus = 2131231379;
    public static final int sumup_contextual_vertical_nav_background_first_pressed = 2131231380;
    public static final int sumup_contextual_vertical_nav_background_last = 2131231381;
    public static final int sumup_contextual_vertical_nav_background_last_default = 2131231382;
    public static final int sumup_contextual_vertical_nav_background_last_focus = 2131231383;
    public static final int sumup_contextual_vertical_nav_background_last_pressed = 2131231384;
    public static final int sumup_contextual_vertical_nav_background_middle = 2131231385;
    public static final int sumup_contextual_vertical_nav_background_middle_default = 2131231386;
    public static final int sumup_contextual_vertical_nav_background_middle_focus = 2131231387;
    public static final int sumup_contextual_vertical_nav_background_middle_pressed = 2131231388;
    /**
     * Two more blank finals, which the static block sets to 2131231389 and 2131231390. They
     * continue straight on from 2131231388 above and lead into 2131231391 below. Writing the same
     * numbers inline would change no value, only whether callers copy them at compile time.
     */
    public static final int sumup_disabled_text_field_background;
    public static final int sumup_error_text_field_background;
    public static final int sumup_ic_account_24 = 2131231391;
    public static final int sumup_ic_account_48 = 2131231392;
    public static final int sumup_ic_accounting_48 = 2131231393;
    public static final int sumup_ic_add_24 = 2131231394;
    public static final int sumup_ic_add_employees_24 = 2131231395;
    public static final int sumup_ic_add_items_24 = 2131231396;
    /**
     * This is a blank final that the static block sets to 2131231397, and it sets the two fields
     * below to 2131231398 and 2131231399. Together they fill exactly the numbers between the
     * inline 2131231396 above and 2131231400 below.
     */
    public static final int sumup_ic_add_round_32;
    public static final int sumup_ic_alert_16;
    public static final int sumup_ic_alert_24;
    public static final int sumup_ic_american_express_24 = 2131231400;
    public static final int sumup_ic_apple_pay_24 = 2131231401;
    public static final int sumup_ic_archive_24 = 2131231402;
    public static final int sumup_ic_arrow_down_24 = 2131231403;
    public static final int sumup_ic_arrow_left_24 = 2131231404;
    public static final int sumup_ic_arrow_right_24 = 2131231405;
    public static final int sumup_ic_arrow_up_24 = 2131231406;
    public static final int sumup_ic_atm_24 = 2131231407;
    public static final int sumup_ic_attachment_24 = 2131231408;
    public static final int sumup_ic_banco_estado_24 = 2131231409;
    public static final int sumup_ic_bank_24 = 2131231410;
    public static final int sumup_ic_barcode_24 = 2131231411;
    public static final int sumup_ic_battery_24 = 2131231412;
    public static final int sumup_ic_bitcoin_24 = 2131231413;
    public static final int sumup_ic_browser_secure_24 = 2131231414;
    public static final int sumup_ic_calendar_24 = 2131231415;
    public static final int sumup_ic_camera_24 = 2131231416;
    public static final int sumup_ic_card_reader_air_24 = 2131231417;
    public static final int sumup_ic_card_reader_solo_24 = 2131231418;
    /**
     * The nineteen card_scheme fields hold 2131231419 to 2131231437 without a gap, all inline, so
     * a switch over these numbers can name every one of them as a case label.
     */
    public static final int sumup_ic_card_scheme_alternative_payment_method_24 = 2131231419;
    public static final int sumup_ic_card_scheme_american_express_24 = 2131231420;
    public static final int sumup_ic_card_scheme_apple_pay_24 = 2131231421;
    public static final int sumup_ic_card_scheme_card_unknown_24 = 2131231422;
    public static final int sumup_ic_card_scheme_diners_24 = 2131231423;
    public static final int sumup_ic_card_scheme_discover_24 = 2131231424;
    public static final int sumup_ic_card_scheme_elo_24 = 2131231425;
    public static final int sumup_ic_card_scheme_elv_24 = 2131231426;
    public static final int sumup_ic_card_scheme_google_pay_24 = 2131231427;
    public static final int sumup_ic_card_scheme_hipercard_24 = 2131231428;
    public static final int sumup_ic_card_scheme_jcb_24 = 2131231429;
    public static final int sumup_ic_card_scheme_maestro_24 = 2131231430;
    public static final int sumup_ic_card_scheme_mastercard_24 = 2131231431;
    public static final int sumup_ic_card_scheme_paypal_24 = 2131231432;
    public static final int sumup_ic_card_scheme_unionpay_24 = 2131231433;
    public static final int sumup_ic_card_scheme_visa_24 = 2131231434;
    public static final int sumup_ic_card_scheme_visa_electron_24 = 2131231435;
    public static final int sumup_ic_card_scheme_vpay_24 = 2131231436;
    public static final int sumup_ic_card_scheme_vr_24 = 2131231437;
    public static final int sumup_ic_card_unknown_24 = 2131231438;
    public static final int sumup_ic_carousel_pagination_item = 2131231439;
    public static final int sumup_ic_carousel_pagination_item_selected = 2131231440;
    public static final int sumup_ic_cash_24 = 2131231441;
    public static final int sumup_ic_cash_advance_24 = 2131231442;
    public static final int sumup_ic_cash_advance_48 = 2131231443;
    public static final int sumup_ic_cash_stack_24 = 2131231444;
    public static final int sumup_ic_challenge_24 = 2131231445;
    public static final int sumup_ic_checkmark_16 = 2131231446;
    public static final int sumup_ic_checkmark_24 = 2131231447;
    public static final int sumup_ic_checkout_24 = 2131231448;
    /**
     * This is a blank final set to 2131231449 in the static block, while its neighbours 2131231448
     * and 2131231450 are inline. A switch that lists it as a case label fails to compile, though
     * the same switch accepts its neighbours.
     */
    public static final int sumup_ic_chevron_down_24;
    public static final int sumup_ic_chevron_left_24 = 2131231450;
    public static final int sumup_ic_chevron_right_24 = 2131231451;
    public static final int sumup_ic_chevron_right_thin_24 = 2131231452;
    public static final int sumup_ic_chevron_up_24 = 2131231453;
    /**
     * This field's 2131231455 follows the chevron_up_24 value of 2131231453, so 2131231454 names
     * nothing here. The close_24 field below is a blank final that gets the next number,
     * 2131231456.
     */
    public static final int sumup_ic_close_16 = 2131231455;
    public static final int sumup_ic_close_24;
    public static final int sumup_ic_company_24 = 2131231457;
    public static final int sumup_ic_confirm_16;
    public static final int sumup_ic_confirm_24;
    public static final int sumup_ic_connect_24 = 2131231460;
    public static final int sumup_ic_cookies_24 = 2131231461;
    public static final int sumup_ic_crop_24 = 2131231462;
    public static final int sumup_ic_dankort_24 = 2131231463;
    public static final int sumup_ic_delete_24 = 2131231464;
    public static final int sumup_ic_diners_club_24 = 2131231465;
    public static final int sumup_ic_discount_22 = 2131231466;
    public static final int sumup_ic_discount_24 = 2131231467;
    public static final int sumup_ic_discover_24 = 2131231468;
    public static final int sumup_ic_download_24 = 2131231469;
    public static final int sumup_ic_download_cloud_24 = 2131231470;
    public static final int sumup_ic_ec_24 = 2131231471;
    public static final int sumup_ic_edit_16 = 2131231472;
    public static final int sumup_ic_edit_24 = 2131231473;
    public static final int sumup_ic_edit_round_32;
    public static final int sumup_ic_elo_24 = 2131231475;
    public static final int sumup_ic_elv_24 = 2131231476;
    public static final int sumup_ic_email_chat_24 = 2131231477;
    public static final int sumup_ic_employees_24 = 2131231478;
    public static final int sumup_ic_facebook_24 = 2131231479;
    public static final int sumup_ic_favourite_24 = 2131231480;
    public static final int sumup_ic_fee_calculator_24 = 2131231481;
    public static final int sumup_ic_file_24 = 2131231482;
    public static final int sumup_ic_filter_24 = 2131231483;
    /**
     * From here the thirty flag fields take 2131231484 to 2131231513, one number each, listed in
     * alphabetical order of their suffix. The field after the last flag continues at 2131231514.
     */
    public static final int sumup_ic_flag_at_16 = 2131231484;
    public static final int sumup_ic_flag_be_16 = 2131231485;
    public static final int sumup_ic_flag_bg_16 = 2131231486;
    public static final int sumup_ic_flag_br_16 = 2131231487;
    public static final int sumup_ic_flag_ch_16 = 2131231488;
    public static final int sumup_ic_flag_cl_16 = 2131231489;
    public static final int sumup_ic_flag_cy_16 = 2131231490;
    public static final int sumup_ic_flag_cz_16 = 2131231491;
    public static final int sumup_ic_flag_de_16 = 2131231492;
    public static final int sumup_ic_flag_dk_16 = 2131231493;
    public static final int sumup_ic_flag_ee_16 = 2131231494;
    public static final int sumup_ic_flag_es_16 = 2131231495;
    public static final int sumup_ic_flag_fi_16 = 2131231496;
    public static final int sumup_ic_flag_fr_16 = 2131231497;
    public static final int sumup_ic_flag_gb_16 = 2131231498;
    public static final int sumup_ic_flag_gr_16 = 2131231499;
    public static final int sumup_ic_flag_hu_16 = 2131231500;
    public static final int sumup_ic_flag_ie_16 = 2131231501;
    public static final int sumup_ic_flag_it_16 = 2131231502;
    public static final int sumup_ic_flag_lu_16 = 2131231503;
    public static final int sumup_ic_flag_lv_16 = 2131231504;
    public static final int sumup_ic_flag_mt_16 = 2131231505;
    public static final int sumup_ic_flag_nl_16 = 2131231506;
    public static final int sumup_ic_flag_no_16 = 2131231507;
    public static final int sumup_ic_flag_pl_16 = 2131231508;
    public static final int sumup_ic_flag_pt_16 = 2131231509;
    public static final int sumup_ic_flag_se_16 = 2131231510;
    public static final int sumup_ic_flag_si_16 = 2131231511;
    public static final int sumup_ic_flag_sk_16 = 2131231512;
    public static final int sumup_ic_flag_us_16 = 2131231513;
    public static final int sumup_ic_flash_on_24 = 2131231514;
    public static final int sumup_ic_flat_lt_16 = 2131231515;
    public static final int sumup_ic_gauge_24 = 2131231516;
    public static final int sumup_ic_gift_card_24 = 2131231517;
    public static final int sumup_ic_gift_card_48 = 2131231518;
    public static final int sumup_ic_google_pay_24 = 2131231519;
    public static final int sumup_ic_hamburger_menu_24 = 2131231520;
    public static final int sumup_ic_help_16 = 2131231521;
    public static final int sumup_ic_help_24 = 2131231522;
    public static final int sumup_ic_hide_24 = 2131231523;
    public static final int sumup_ic_hiper_24 = 2131231524;
    public static final int sumup_ic_hipercard_24 = 2131231525;
    public static final int sumup_ic_history_24 = 2131231526;
    public static final int sumup_ic_home_24 = 2131231527;
    public static final int sumup_ic_image_24 = 2131231528;
    public static final int sumup_ic_image_loader_32 = 2131231529;
    /**
     * The static block gives these two blank finals 2131231530 and 2131231531. A read from another
     * class loads them at run time, so if the literal in the block changes, callers see the new
     * value without being recompiled, unlike the inline fields around them.
     */
    public static final int sumup_ic_info_16;
    public static final int sumup_ic_info_24;
    public static final int sumup_ic_instagram_24 = 2131231532;
    public static final int sumup_ic_invoice_24 = 2131231533;
    public static final int sumup_ic_invoices_48 = 2131231534;
    public static final int sumup_ic_items_24 = 2131231535;
    public static final int sumup_ic_jcb_24 = 2131231536;
    public static final int sumup_ic_klarna_24 = 2131231537;
    public static final int sumup_ic_laptop_24 = 2131231538;
    public static final int sumup_ic_legal_24 = 2131231539;
    public static final int sumup_ic_like_24 = 2131231540;
    public static final int sumup_ic_link_24 = 2131231541;
    public static final int sumup_ic_linkedin_24 = 2131231542;
    public static final int sumup_ic_live_chat_24 = 2131231543;
    public static final int sumup_ic_location_24 = 2131231544;
    public static final int sumup_ic_lock_24 = 2131231545;
    public static final int sumup_ic_login_24 = 2131231546;
    public static final int sumup_ic_logout_24 = 2131231547;
    public static final int sumup_ic_maestro_24 = 2131231548;
    public static final int sumup_ic_mastercard_24 = 2131231549;
    public static final int sumup_ic_messenger_24 = 2131231550;
    public static final int sumup_ic_minus_16 = 2131231551;
    public static final int sumup_ic_minus_24 = 2131231552;
    public static final int sumup_ic_mobile_phone_24 = 2131231553;
    public static final int sumup_ic_more_24 = 2131231554;
    public static final int sumup_ic_more_android_24 = 2131231555;
    public static final int sumup_ic_nfc_24 = 2131231556;
    public static final int sumup_ic_notification_center_24 = 2131231557;
    public static final int sumup_ic_notify_16;
    public static final int sumup_ic_notify_24;
    public static final int sumup_ic_notify_2_16 = 2131231560;
    public static final int sumup_ic_notify_2_24 = 2131231561;
    public static final int sumup_ic_notify_rectangle_24 = 2131231562;
    public static final int sumup_ic_online_store_24 = 2131231563;
    public static final int sumup_ic_online_store_48 = 2131231564;
    public static final int sumup_ic_package_24 = 2131231565;
    /**
     * Of the paid_out pair, only this _16 field is a blank final (2131231566); the _24 field below
     * is an inline constant at 2131231567. The two behave differently in case labels even though
     * their numbers are adjacent.
     */
    public static final int sumup_ic_paid_out_16;
    public static final int sumup_ic_paid_out_24 = 2131231567;
    public static final int sumup_ic_pause_24 = 2131231568;
    public static final int sumup_ic_payment_links_24 = 2131231569;
    public static final int sumup_ic_payment_links_48 = 2131231570;
    public static final int sumup_ic_payment_methods_24 = 2131231571;
    public static final int sumup_ic_payouts_24 = 2131231572;
    public static final int sumup_ic_payouts_settings_24 = 2131231573;
    public static final int sumup_ic_percentage;
    public static final int sumup_ic_personal_support_64 = 2131231575;
    public static final int sumup_ic_phone_chat_24 = 2131231576;
    public static final int sumup_ic_pinterest_24 = 2131231577;
    public static final int sumup_ic_pix_24 = 2131231578;
    public static final int sumup_ic_placeholder_icon_16 = 2131231579;
    public static final int sumup_ic_placeholder_icon_24 = 2131231580;
    public static final int sumup_ic_play_24 = 2131231581;
    public static final int sumup_ic_plus_16 = 2131231582;
    public static final int sumup_ic_plus_24 = 2131231583;
    public static final int sumup_ic_printer_24 = 2131231584;
    public static final int sumup_ic_profile_24 = 2131231585;
    public static final int sumup_ic_qr_code_24 = 2131231586;
    public static final int sumup_ic_receipt_24 = 2131231587;
    public static final int sumup_ic_receipt_attached_24 = 2131231588;
    public static final int sumup_ic_red_compra_24 = 2131231589;
    public static final int sumup_ic_refer_24 = 2131231590;
    public static final int sumup_ic_refresh_24 = 2131231591;
    public static final int sumup_ic_refresh_two_arrows_24 = 2131231592;
    /**
     * This is the same split as the paid_out pair: refunded_16 gets 2131231593 from the static
     * block, while refunded_24 is written inline as 2131231594. Further down, time_16 and time_24
     * repeat the pattern at 2131231623 and 2131231624.
     */
    public static final int sumup_ic_refunded_16;
    public static final int sumup_ic_refunded_24 = 2131231594;
    public static final int sumup_ic_reliable_technology_64 = 2131231595;
    public static final int sumup_ic_remove_24 = 2131231596;
    public static final int sumup_ic_reports_24 = 2131231597;
    public static final int sumup_ic_sales_24 = 2131231598;
    public static final int sumup_ic_samsung_pay_24 = 2131231599;
    public static final int sumup_ic_search_24 = 2131231600;
    public static final int sumup_ic_search_bar_back = 2131231601;
    public static final int sumup_ic_search_cta = 2131231602;
    public static final int sumup_ic_secure_24 = 2131231603;
    public static final int sumup_ic_secure_payment_64 = 2131231604;
    public static final int sumup_ic_secure_payments_24 = 2131231605;
    public static final int sumup_ic_security_24 = 2131231606;
    public static final int sumup_ic_send_24 = 2131231607;
    public static final int sumup_ic_sepa_24 = 2131231608;
    public static final int sumup_ic_settings_24 = 2131231609;
    public static final int sumup_ic_share_24 = 2131231610;
    public static final int sumup_ic_shop_24 = 2131231611;
    public static final int sumup_ic_simcard_24 = 2131231612;
    public static final int sumup_ic_sofort_24 = 2131231613;
    public static final int sumup_ic_step_attention_24 = 2131231614;
    public static final int sumup_ic_step_current_24 = 2131231615;
    public static final int sumup_ic_step_future_24 = 2131231616;
    public static final int sumup_ic_sumup_card_24 = 2131231617;
    public static final int sumup_ic_sumup_card_48 = 2131231618;
    public static final int sumup_ic_support_24 = 2131231619;
    public static final int sumup_ic_taxes_24 = 2131231620;
    public static final int sumup_ic_thumb_down_24 = 2131231621;
    public static final int sumup_ic_thumb_up_24 = 2131231622;
    public static final int sumup_ic_time_16;
    public static final int sumup_ic_time_24 = 2131231624;
    public static final int sumup_ic_tipping_24 = 2131231625;
    public static final int sumup_ic_truck_24 = 2131231626;
    public static final int sumup_ic_twitter_24 = 2131231627;
    public static final int sumup_ic_union_pay_24 = 2131231628;
    public static final int sumup_ic_upload_24 = 2131231629;
    public static final int sumup_ic_upload_cloud_24 = 2131231630;
    public static final int sumup_ic_view_24 = 2131231631;
    public static final int sumup_ic_virtual_terminal_24 = 2131231632;
    public static final int sumup_ic_visa_24 = 2131231633;
    public static final int sumup_ic_visa_electron_24 = 2131231634;
    public static final int sumup_ic_vpay_24 = 2131231635;
    public static final int sumup_ic_whatsapp_24 = 2131231636;
    public static final int sumup_ic_wifi_24 = 2131231637;
    public static final int sumup_ic_youtube_24 = 2131231638;
    public static final int sumup_ic_zip_file_24 = 2131231639;
    /**
     * From here nine fields in a row are blank finals. The static block assigns them 2131231640
     * through 2131231648 in declaration order, right after the inline 2131231639 above.
     */
    public static final int sumup_image_input_identity_business_placeholder;
    public static final int sumup_image_input_identity_profile_placeholder;
    public static final int sumup_image_input_object_placeholder;
    public static final int sumup_image_input_progress_overlay;
    public static final int sumup_indeterminate_alert_background;
    public static final int sumup_indeterminate_confirm_background;
    public static final int sumup_indeterminate_neutral_background;
    public static final int sumup_indeterminate_promo_background;
    public static final int sumup_list_item_background;
    /**
     * The inline _default, _focus, _pressed and _selected fields take 2131231649 to 2131231652,
     * directly after the blank-final list_item_background at 2131231648.
     */
    public static final int sumup_list_item_background_default = 2131231649;
    public static final int sumup_list_item_background_focus = 2131231650;
    public static final int sumup_list_item_background_pressed = 2131231651;
    public static final int sumup_list_item_background_selected = 2131231652;
    /**
     * This is a blank final set to 2131231653, followed by two inline fields at 2131231654 and
     * 2131231655. The field after those jumps to 2131231658, leaving 2131231656 and 2131231657
     * unnamed.
     */
    public static final int sumup_list_item_inset_style_background;
    public static final int sumup_list_item_inset_style_default_background = 2131231654;
    public static final int sumup_list_item_inset_style_selected_background = 2131231655;
    public static final int sumup_notification_modal_background = 2131231658;
    public static final int sumup_notification_toast_background;
    /**
     * The three pin fields are blank finals numbered 2131231661 to 2131231663. The number
     * 2131231660, between the toast field's 2131231659 and these, names no field.
     */
    public static final int sumup_pin_background;
    public static final int sumup_pin_empty;
    public static final int sumup_pin_filled;
    public static final int sumup_read_only_text_field_background;
    public static final int sumup_search_cta_background = 2131231669;
    /**
     * These two blank finals get 2131231671 and 2131231672, with 2131231670 unnamed before them
     * and 2131231673 and 2131231674 unnamed before the tab fields that follow.
     */
    public static final int sumup_status_line_icon_background_shape;
    public static final int sumup_status_pill_background_shape;
    public static final int sumup_tab_indicator = 2131231675;
    public static final int sumup_tab_states = 2131231676;
    /**
     * This blank final gets 2131231677 and directly precedes three inline fields at 2131231678 to
     * 2131231680, so this text field group is one unbroken run of four numbers.
     */
    public static final int sumup_text_field_background;
    public static final int sumup_text_field_default_background = 2131231678;
    public static final int sumup_text_field_focused_background = 2131231679;
    public static final int sumup_underline_background = 2131231680;
    /**
     * The two tooltip fields end the file at 2131231710 and 2131231711. They sit thirty above the
     * 2131231680 of the field before them and are the highest values in the class.
     */
    public static final int tooltip_frame_dark = 2131231710;
    public static final int tooltip_frame_light = 2131231711;

    static {
        // This block runs once, when the class is first initialized, and assigns every blank final
        // declared above. Each assignment appears once, in the same order as the declarations, and
        // javac rejects the class if any blank final is left unassigned or assigned twice. Adding
        // a field without a value therefore needs a matching line here.
        sumup_badge_outline_background_shape = 2131231349;
        sumup_btn_primary_background = 2131231352;
        sumup_btn_primary_destructive_background = 2131231353;
        sumup_btn_primary_on_green_background = 2131231354;
        sumup_btn_primary_on_yellow_background = 2131231355;
        sumup_btn_secondary_background = 2131231356;
        sumup_btn_secondary_destructive_background = 2131231357;
        sumup_btn_secondary_on_green_background = 2131231358;
        sumup_btn_secondary_on_yellow_background = 2131231359;
        sumup_btn_tertiary_background = 2131231360;
        sumup_disabled_text_field_background = 2131231389;
        sumup_error_text_field_background = 2131231390;
        sumup_ic_add_round_32 = 2131231397;
        sumup_ic_alert_16 = 2131231398;
        sumup_ic_alert_24 = 2131231399;
        // This is the only chevron field given its number in this block; the other chevron fields
        // carry theirs inline, from 2131231450 up.
        sumup_ic_chevron_down_24 = 2131231449;
        sumup_ic_close_24 = 2131231456;
        sumup_ic_confirm_16 = 2131231458;
        sumup_ic_confirm_24 = 2131231459;
        sumup_ic_edit_round_32 = 2131231474;
        sumup_ic_info_16 = 2131231530;
        sumup_ic_info_24 = 2131231531;
        sumup_ic_notify_16 = 2131231558;
        sumup_ic_notify_24 = 2131231559;
        sumup_ic_paid_out_16 = 2131231566;
        // This field has no size suffix, unlike the other icon fields set here. Its 2131231574
        // falls between 2131231573 and 2131231575, both declared inline.
        sumup_ic_percentage = 2131231574;
        sumup_ic_refunded_16 = 2131231593;
        sumup_ic_time_16 = 2131231623;
        sumup_image_input_identity_business_placeholder = 2131231640;
        sumup_image_input_identity_profile_placeholder = 2131231641;
        sumup_image_input_object_placeholder = 2131231642;
        sumup_image_input_progress_overlay = 2131231643;
        sumup_indeterminate_alert_background = 2131231644;
        sumup_indeterminate_confirm_background = 2131231645;
        sumup_indeterminate_neutral_background = 2131231646;
        sumup_indeterminate_promo_background = 2131231647;
        sumup_list_item_background = 2131231648;
        // The previous line gives 2131231648 and this one gives 2131231653. The four numbers
        // between them belong to inline fields, so this block's values are not contiguous even
        // where its lines are.
        sumup_list_item_inset_style_background = 2131231653;
        sumup_notification_toast_background = 2131231659;
        sumup_pin_background = 2131231661;
        sumup_pin_empty = 2131231662;
        sumup_pin_filled = 2131231663;
        sumup_read_only_text_field_background = 2131231664;
        sumup_status_line_icon_background_shape = 2131231671;
        sumup_status_pill_background_shape = 2131231672;
        // This is the last assignment, 2131231677. Once the block ends and class initialization
        // completes, every field in the class holds its final value.
        sumup_text_field_background = 2131231677;
    }
}
