/*
 * Declares 40 named int constants, 2131558708 through 2131558747, with names ascending and each
 * value one above the last. As static final fields with literal initializers they are compile-time
 * constants: each reader gets the value copied in when it is compiled. Any change here needs those
 * readers recompiled before it takes effect.
 */
package app.resources4;

/**
 * This block sits between Integers, which ends at 2131427422, and Strings at 2131886080. So no
 * layout value equals any id declared in the other four classes.
 */
public final class Layouts {
  public static final int zuia_bottom_sheet_view = 2131558708;

  public static final int zuia_item_field_option = 2131558709;

  public static final int zuia_view_article_content = 2131558710;

  public static final int zuia_view_article_feedback_banner = 2131558711;

  public static final int zuia_view_article_header = 2131558712;

  public static final int zuia_view_article_viewer = 2131558713;

  public static final int zuia_view_attachment_carousel_article = 2131558714;

  public static final int zuia_view_attachment_item_article_cell = 2131558715;

  public static final int zuia_view_attachment_menu = 2131558716;

  public static final int zuia_view_avatar_image = 2131558717;

  /**
   * zuia_view_carousel_cell (2131558718) and the three zuia_view_carousel_item_* constants after
   * it (2131558719 to 2131558721) are distinct ids; sharing a prefix gives them no shared value.
   */
  public static final int zuia_view_carousel_cell = 2131558718;

  public static final int zuia_view_carousel_item_article = 2131558719;

  public static final int zuia_view_carousel_item_avatar = 2131558720;

  public static final int zuia_view_carousel_item_button = 2131558721;

  public static final int zuia_view_connection_banner = 2131558722;

  public static final int zuia_view_conversation_cell = 2131558723;

  public static final int zuia_view_conversation_extension = 2131558724;

  public static final int zuia_view_conversation_extension_header = 2131558725;

  public static final int zuia_view_conversation_header = 2131558726;

  public static final int zuia_view_divider = 2131558727;

  public static final int zuia_view_field = 2131558728;

  public static final int zuia_view_field_response = 2131558729;

  public static final int zuia_view_file_cell = 2131558730;

  public static final int zuia_view_form = 2131558731;

  public static final int zuia_view_image_cell = 2131558732;

  public static final int zuia_view_image_viewer = 2131558733;

  public static final int zuia_view_item = 2131558734;

  public static final int zuia_view_item_group = 2131558735;

  public static final int zuia_view_loading_indicator = 2131558736;

  public static final int zuia_view_message_ai_disclaimer = 2131558737;

  public static final int zuia_view_message_composer = 2131558738;

  public static final int zuia_view_message_load_more = 2131558739;

  public static final int zuia_view_message_receipt = 2131558740;

  public static final int zuia_view_messages_divider = 2131558741;

  public static final int zuia_view_quick_reply = 2131558742;

  public static final int zuia_view_quick_reply_option = 2131558743;

  public static final int zuia_view_retry_error_view = 2131558744;

  public static final int zuia_view_text_cell = 2131558745;

  public static final int zuia_view_typing_indicator_cell = 2131558746;

  /**
   * This is the highest layout value: 2131558747 = 2131558708 + 39, matching the 40 declarations.
   */
  public static final int zuia_view_unread_messages = 2131558747;
}
