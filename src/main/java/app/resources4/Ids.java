/*
 * Declares 143 named int identifiers, all compile-time constants that javac inlines into each
 * class that reads them. That lets them be compared with == or used as switch case labels, but a
 * changed value needs its readers recompiled. Values rise with declaration order, which follows
 * the ASCII order of the names, yet they do not form one run. The two menu_item constants sit 724
 * below the first zui_ constant, and one step of two appears near the end. Code should therefore
 * refer to each id by name and never compute one from another.
 */
package app.resources4;

/**
 * Acts purely as a namespace of constants and, being final, cannot be extended.
 */
public final class Ids {
  /**
   * menu_item_camera and menu_item_gallery form their own pair, 2131362622 and 2131362623, well
   * below the zui_ block. A range check over the zui_ and zuia_ values must leave these two out.
   */
  public static final int menu_item_camera = 2131362622;

  public static final int menu_item_gallery = 2131362623;

  /**
   * zui_ names come before zuia_ names because '_' sorts below 'a' in ASCII. The zui_ block starts
   * here at 2131363347, which is 724 above menu_item_gallery.
   */
  public static final int zui_divider_view_end = 2131363347;

  public static final int zui_divider_view_start = 2131363348;

  public static final int zui_message_divider = 2131363349;

  public static final int zui_message_divider_text = 2131363350;

  /**
   * The first zuia_ value, 2131363351, directly follows zui_message_divider_text at 2131363350, so
   * the zui_ and zuia_ groups share one run.
   */
  public static final int zuia_action_buttons_container = 2131363351;

  public static final int zuia_ai_border_view = 2131363352;

  public static final int zuia_ai_disclaimer_text = 2131363353;

  public static final int zuia_ai_sparkle_image = 2131363354;

  public static final int zuia_arrow_down = 2131363355;

  public static final int zuia_article_attachment_carousel = 2131363356;

  public static final int zuia_article_back_button = 2131363357;

  public static final int zuia_article_bottom_spacer = 2131363358;

  public static final int zuia_article_close_button = 2131363359;

  public static final int zuia_article_content_constraint_layout = 2131363360;

  public static final int zuia_article_header = 2131363361;

  public static final int zuia_article_loading_indicator_view = 2131363362;

  public static final int zuia_article_retry_error_view = 2131363363;

  public static final int zuia_article_scrollview = 2131363364;

  public static final int zuia_article_share_button = 2131363365;

  public static final int zuia_article_title = 2131363366;

  public static final int zuia_article_viewer_content = 2131363367;

  public static final int zuia_article_viewer_feedback_banner = 2131363368;

  public static final int zuia_article_viewer_header = 2131363369;

  public static final int zuia_article_webview_container = 2131363370;

  /**
   * Because every value here is distinct, any set of these constants can be used together as
   * switch case labels; two equal labels would not compile.
   */
  public static final int zuia_attach_button = 2131363371;

  public static final int zuia_attachment_carousel_list = 2131363372;

  public static final int zuia_attachment_carousel_list_item_article_detail_container = 2131363373;

  public static final int zuia_attachment_carousel_list_item_container = 2131363374;

  public static final int zuia_attachment_carousel_list_item_image = 2131363375;

  public static final int zuia_attachment_carousel_list_item_separator = 2131363376;

  public static final int zuia_attachment_carousel_list_item_size = 2131363377;

  public static final int zuia_attachment_carousel_list_item_type = 2131363378;

  /**
   * Each carousel button has a separate icon-view id one above it, for example 2131363379 here and
   * 2131363380 for its _icon_view. Nothing in the code derives one from the other; the adjacency
   * comes from name order.
   */
  public static final int zuia_attachment_carousel_next_button = 2131363379;

  public static final int zuia_attachment_carousel_next_button_icon_view = 2131363380;

  public static final int zuia_attachment_carousel_prev_button = 2131363381;

  public static final int zuia_attachment_carousel_prev_button_icon_view = 2131363382;

  public static final int zuia_attachment_carousel_title = 2131363383;

  public static final int zuia_avatar_container = 2131363384;

  public static final int zuia_avatar_image_view = 2131363385;

  public static final int zuia_back_button_icon_view = 2131363386;

  public static final int zuia_banner_background = 2131363387;

  public static final int zuia_banner_label = 2131363388;

  public static final int zuia_banner_layer = 2131363389;

  public static final int zuia_bottom_sheet_actions_text = 2131363390;

  public static final int zuia_bottom_sheet_container = 2131363391;

  public static final int zuia_bottom_sheet_message_text = 2131363392;

  public static final int zuia_button = 2131363393;

  /**
   * zuia_carousel_list (2131363394) and zuia_attachment_carousel_list (2131363372) are separate
   * ids 22 apart. Passing the wrong one still compiles, since both are plain ints.
   */
  public static final int zuia_carousel_list = 2131363394;

  public static final int zuia_carousel_list_item_article_button = 2131363395;

  public static final int zuia_carousel_list_item_article_button_container = 2131363396;

  public static final int zuia_carousel_list_item_avatar = 2131363397;

  public static final int zuia_carousel_list_item_container = 2131363398;

  public static final int zuia_carousel_list_item_description = 2131363399;

  public static final int zuia_carousel_list_item_image = 2131363400;

  public static final int zuia_carousel_list_item_title = 2131363401;

  public static final int zuia_carousel_next_button = 2131363402;

  public static final int zuia_carousel_next_button_icon_view = 2131363403;

  public static final int zuia_carousel_prev_button = 2131363404;

  public static final int zuia_carousel_prev_button_icon_view = 2131363405;

  public static final int zuia_cell_menu_copy = 2131363406;

  public static final int zuia_cell_menu_remove = 2131363407;

  public static final int zuia_close_button_icon_view = 2131363408;

  public static final int zuia_composer_container = 2131363409;

  public static final int zuia_connection_banner = 2131363410;

  public static final int zuia_conversation_avatar_image_view = 2131363411;

  public static final int zuia_conversation_date_timestamp = 2131363412;

  public static final int zuia_conversation_divider = 2131363413;

  public static final int zuia_conversation_extension_back_button = 2131363414;

  public static final int zuia_conversation_extension_close_button = 2131363415;

  public static final int zuia_conversation_extension_header = 2131363416;

  public static final int zuia_conversation_extension_header_view = 2131363417;

  public static final int zuia_conversation_extension_loading_indicator_view = 2131363418;

  public static final int zuia_conversation_extension_retry_error_view = 2131363419;

  public static final int zuia_conversation_extension_title = 2131363420;

  public static final int zuia_conversation_extension_web_view_container = 2131363421;

  public static final int zuia_conversation_header = 2131363422;

  public static final int zuia_conversation_header_toolbar = 2131363423;

  public static final int zuia_conversation_latest_message = 2131363424;

  public static final int zuia_conversation_title = 2131363425;

  public static final int zuia_conversation_unread_count = 2131363426;

  /**
   * zuia_dismiss and zuia_dismiss_accessibility have separate values, 2131363427 and 2131363428,
   * so each name must be used where its own id is meant.
   */
  public static final int zuia_dismiss = 2131363427;

  public static final int zuia_dismiss_accessibility = 2131363428;

  public static final int zuia_error_indicator = 2131363429;

  public static final int zuia_error_retry_button = 2131363430;

  public static final int zuia_error_retry_message_text = 2131363431;

  public static final int zuia_error_text = 2131363432;

  public static final int zuia_error_view = 2131363433;

  public static final int zuia_feedback_banner_bottom_guideline = 2131363434;

  public static final int zuia_feedback_banner_container = 2131363435;

  public static final int zuia_feedback_banner_guideline = 2131363436;

  public static final int zuia_feedback_banner_label = 2131363437;

  public static final int zuia_feedback_banner_options = 2131363438;

  public static final int zuia_field_input = 2131363439;

  public static final int zuia_field_label = 2131363440;

  public static final int zuia_field_layout = 2131363441;

  public static final int zuia_field_option = 2131363442;

  public static final int zuia_file_icon = 2131363443;

  public static final int zuia_file_name = 2131363444;

  public static final int zuia_file_size = 2131363445;

  public static final int zuia_form_field_counter_label = 2131363446;

  public static final int zuia_form_fields_container = 2131363447;

  public static final int zuia_form_layout = 2131363448;

  public static final int zuia_form_response_subtitle = 2131363449;

  public static final int zuia_form_response_title = 2131363450;

  public static final int zuia_header_view = 2131363451;

  public static final int zuia_icon_image = 2131363452;

  public static final int zuia_image_view = 2131363453;

  public static final int zuia_image_view_overlay = 2131363454;

  public static final int zuia_item_container = 2131363455;

  public static final int zuia_item_subtitle = 2131363456;

  public static final int zuia_item_title = 2131363457;

  public static final int zuia_label_text = 2131363458;

  public static final int zuia_message_composer_view = 2131363459;

  /**
   * zuia_message_load_more_progress_indicator (2131363460) and zuia_progress_indicator
   * (2131363470) are different ids. Their names share a suffix, but their values are ten apart.
   */
  public static final int zuia_message_load_more_progress_indicator = 2131363460;

  public static final int zuia_message_load_retry_button = 2131363461;

  public static final int zuia_message_load_retry_container_view = 2131363462;

  public static final int zuia_message_load_retry_label = 2131363463;

  public static final int zuia_message_receipt_container = 2131363464;

  public static final int zuia_message_text = 2131363465;

  public static final int zuia_min_left_margin_text_field = 2131363466;

  public static final int zuia_min_left_margin_text_field_barrier = 2131363467;

  /**
   * Values from zui_divider_view_end up to here rise by one each, so 2131363468 minus 2131363347
   * gives 121, this field's position counting from zero. The next constant is two higher, so value
   * minus 2131363347 matches declaration position only up to this field.
   */
  public static final int zuia_new_messages_second_background = 2131363468;

  /**
   * Here the step is two, since 2131363470 follows 2131363468. From this field on, value minus
   * 2131363347 exceeds the declaration position by one, giving 123 against 122.
   */
  public static final int zuia_progress_indicator = 2131363470;

  public static final int zuia_quick_reply_chip_container = 2131363471;

  public static final int zuia_quick_reply_chip_flow = 2131363472;

  public static final int zuia_quick_reply_options_view = 2131363473;

  public static final int zuia_quick_reply_options_view_container = 2131363474;

  public static final int zuia_retry_button = 2131363475;

  public static final int zuia_send_button = 2131363476;

  public static final int zuia_share_button_icon_view = 2131363477;

  public static final int zuia_submit_button = 2131363478;

  public static final int zuia_text_cell_compose_view = 2131363479;

  public static final int zuia_text_cell_container = 2131363480;

  public static final int zuia_text_cell_view = 2131363481;

  public static final int zuia_text_field = 2131363482;

  public static final int zuia_typing_indicator = 2131363483;

  /**
   * The four zuia_unread_messages_* constants run from 2131363484 to 2131363487, and each has its
   * own value. A suffixed name is therefore never interchangeable with its base name.
   */
  public static final int zuia_unread_messages_accessibility = 2131363484;

  public static final int zuia_unread_messages_label = 2131363485;

  public static final int zuia_unread_messages_label_accessibility = 2131363486;

  public static final int zuia_unread_messages_view = 2131363487;

  /**
   * This is the highest value in the class, 2131363488; the numbering resumes in Integers at
   * 2131427413.
   */
  public static final int zuia_wait_time_banner_compose_view = 2131363488;
}
