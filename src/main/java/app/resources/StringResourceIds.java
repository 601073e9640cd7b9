/*
 * Holds int identifiers for string resources as public static final constants, one per name, with
 * no methods or state. Names run in ascending character order, and the values rise strictly in the
 * same order, so every value is distinct. Because each is a compile-time constant, the Java
 * compiler copies the value into any class that reads it, so a changed value here reaches already
 * compiled callers only once they are rebuilt.
 */
package app.resources;

/** String resource identifiers. */
public final class StringResourceIds {
  /**
   * From here to abc_toolbar_collapse_description the values step by exactly one: 27 names
   * covering 2132017159 through 2132017185.
   */
  public static final int abc_action_bar_home_description = 2132017159;

  public static final int abc_action_bar_up_description = 2132017160;

  public static final int abc_action_menu_overflow_description = 2132017161;

  public static final int abc_action_mode_done = 2132017162;

  public static final int abc_activity_chooser_view_see_all = 2132017163;

  public static final int abc_activitychooserview_choose_application = 2132017164;

  public static final int abc_capital_off = 2132017165;

  public static final int abc_capital_on = 2132017166;

  public static final int abc_menu_alt_shortcut_label = 2132017167;

  public static final int abc_menu_ctrl_shortcut_label = 2132017168;

  public static final int abc_menu_delete_shortcut_label = 2132017169;

  public static final int abc_menu_enter_shortcut_label = 2132017170;

  public static final int abc_menu_function_shortcut_label = 2132017171;

  public static final int abc_menu_meta_shortcut_label = 2132017172;

  public static final int abc_menu_shift_shortcut_label = 2132017173;

  public static final int abc_menu_space_shortcut_label = 2132017174;

  public static final int abc_menu_sym_shortcut_label = 2132017175;

  public static final int abc_prepend_shortcut_label = 2132017176;

  public static final int abc_search_hint = 2132017177;

  public static final int abc_searchview_description_clear = 2132017178;

  public static final int abc_searchview_description_query = 2132017179;

  public static final int abc_searchview_description_search = 2132017180;

  public static final int abc_searchview_description_submit = 2132017181;

  public static final int abc_searchview_description_voice = 2132017182;

  public static final int abc_shareactionprovider_share_with = 2132017183;

  public static final int abc_shareactionprovider_share_with_application = 2132017184;

  public static final int abc_toolbar_collapse_description = 2132017185;

  /**
   * No constant here holds the values from 2132017186 to 2132017195, so the identifiers are not
   * one contiguous range and cannot be computed from one another by a fixed offset.
   */
  public static final int appbar_scrolling_view_behavior = 2132017196;

  public static final int bottom_sheet_behavior = 2132017215;

  public static final int bottomsheet_action_expand_halfway = 2132017218;

  /**
   * These three are consecutive, 2132017259 to 2132017261, and the next constant skips 2132017262.
   */
  public static final int character_counter_content_description = 2132017259;

  public static final int character_counter_overflowed_content_description = 2132017260;

  public static final int character_counter_pattern = 2132017261;

  public static final int clear_text_end_icon_content_description = 2132017263;

  public static final int error_icon_content_description = 2132017462;

  public static final int exposed_dropdown_menu_content_description = 2132017463;

  public static final int fab_transformation_scrim_behavior = 2132017474;

  public static final int fab_transformation_sheet_behavior = 2132017475;

  public static final int hide_bottom_view_on_scroll_behavior = 2132017495;

  public static final int icon_content_description = 2132017496;

  public static final int item_view_role_description = 2132017568;

  /**
   * In this run 2132017673 is skipped, as are 2132017678 to 2132017682 and 2132017685, so
   * neighbouring names are not always one apart.
   */
  public static final int material_clock_display_divider = 2132017671;

  public static final int material_clock_toggle_content_description = 2132017672;

  public static final int material_hour_selection = 2132017674;

  public static final int material_hour_suffix = 2132017675;

  public static final int material_minute_selection = 2132017676;

  public static final int material_minute_suffix = 2132017677;

  public static final int material_slider_range_end = 2132017683;

  public static final int material_slider_range_start = 2132017684;

  public static final int material_timepicker_am = 2132017686;

  public static final int material_timepicker_clock_mode_description = 2132017687;

  public static final int material_timepicker_hour = 2132017688;

  public static final int material_timepicker_minute = 2132017689;

  public static final int material_timepicker_pm = 2132017690;

  public static final int material_timepicker_select_time = 2132017691;

  public static final int material_timepicker_text_input_mode_description = 2132017692;

  /**
   * After 2132017724 the next value is 2132017736; further values such as 2132017741, 2132017743
   * and 2132017750 have no constant in this class.
   */
  public static final int mtrl_badge_numberless_content_description = 2132017724;

  public static final int mtrl_chip_close_icon_content_description = 2132017736;

  public static final int mtrl_exceed_max_badge_number_content_description = 2132017737;

  public static final int mtrl_exceed_max_badge_number_suffix = 2132017738;

  public static final int mtrl_picker_a11y_next_month = 2132017739;

  public static final int mtrl_picker_a11y_prev_month = 2132017740;

  public static final int mtrl_picker_announce_current_selection = 2132017742;

  public static final int mtrl_picker_cancel = 2132017744;

  public static final int mtrl_picker_confirm = 2132017745;

  public static final int mtrl_picker_date_header_selected = 2132017746;

  public static final int mtrl_picker_date_header_title = 2132017747;

  public static final int mtrl_picker_date_header_unselected = 2132017748;

  public static final int mtrl_picker_day_of_week_column_header = 2132017749;

  public static final int mtrl_picker_invalid_format = 2132017751;

  public static final int mtrl_picker_invalid_format_example = 2132017752;

  public static final int mtrl_picker_invalid_format_use = 2132017753;

  public static final int mtrl_picker_invalid_range = 2132017754;

  public static final int mtrl_picker_navigate_to_year_description = 2132017756;

  public static final int mtrl_picker_out_of_range = 2132017757;

  public static final int mtrl_picker_range_header_only_end_selected = 2132017758;

  public static final int mtrl_picker_range_header_only_start_selected = 2132017759;

  public static final int mtrl_picker_range_header_selected = 2132017760;

  public static final int mtrl_picker_range_header_title = 2132017761;

  public static final int mtrl_picker_range_header_unselected = 2132017762;

  public static final int mtrl_picker_save = 2132017763;

  public static final int mtrl_picker_text_input_date_hint = 2132017765;

  public static final int mtrl_picker_text_input_date_range_end_hint = 2132017766;

  public static final int mtrl_picker_text_input_date_range_start_hint = 2132017767;

  public static final int mtrl_picker_text_input_day_abbr = 2132017768;

  public static final int mtrl_picker_text_input_month_abbr = 2132017769;

  public static final int mtrl_picker_text_input_year_abbr = 2132017770;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 2132017772;

  public static final int mtrl_picker_toggle_to_day_selection = 2132017773;

  public static final int mtrl_picker_toggle_to_text_input_mode = 2132017774;

  public static final int mtrl_picker_toggle_to_year_selection = 2132017775;

  /**
   * The password and path constants form a run of five consecutive values, 2132017817 through
   * 2132017821.
   */
  public static final int password_toggle_content_description = 2132017817;

  public static final int path_password_eye = 2132017818;

  public static final int path_password_eye_mask_strike_through = 2132017819;

  public static final int path_password_eye_mask_visible = 2132017820;

  public static final int path_password_strike_through = 2132017821;

  /**
   * The gaps widen from here: 2132017821 jumps to 2132018160, then 2132018195 and 2132018358.
   */
  public static final int search_menu_title = 2132018160;

  public static final int status_bar_notification_info_overflow = 2132018195;

  public static final int sumup_multi_line_navigation_content_separator = 2132018358;

  public static final int sumup_pin_valid_letters_and_digits = 2132018375;

  /**
   * 2132018376 is the largest value in the class and is one above the constant before it.
   */
  public static final int sumup_pin_valid_only_digits = 2132018376;
}
