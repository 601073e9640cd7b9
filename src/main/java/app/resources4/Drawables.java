/*
 * Declares named int constants that other code can use by name instead of by number. Every field
 * is static final with a literal initializer, so each one is a compile-time constant that javac
 * copies into any class that reads it. A changed value therefore reaches a reader only when that
 * reader is recompiled. The 55 values run from 2131231724 to 2131231778 with no gaps. They do not
 * overlap the ranges used by Ids, Integers, Layouts or Strings.
 */
package app.resources4;

/**
 * Declares no instance members, so the class acts only as a namespace of constants, and being
 * final it cannot be extended.
 */
public final class Drawables {
  /**
   * Names are declared in ascending order and each value is one above the one before it. The first
   * value, 2131231724, plus 54 gives the last, zuia_unread_messages_background.
   */
  public static final int zuia_animation_loading_juggle = 2131231724;

  public static final int zuia_animation_typing_indicator = 2131231725;

  public static final int zuia_article_attachment_background = 2131231726;

  public static final int zuia_attachment_button_background = 2131231727;

  public static final int zuia_avatar_circular_background = 2131231728;

  public static final int zuia_avatar_default = 2131231729;

  public static final int zuia_button_banner_background = 2131231730;

  public static final int zuia_close_icon = 2131231731;

  public static final int zuia_conversation_avatar_default = 2131231732;

  public static final int zuia_conversations_unread_messages_cell_shape = 2131231733;

  public static final int zuia_cursor_background = 2131231734;

  /**
   * The zuia_ic_* names sit after zuia_cursor_background and before zuia_image_* in ASCII order,
   * because 'c' sorts below 'm', and their values rise with that order.
   */
  public static final int zuia_ic_ai_sparkles = 2131231735;

  public static final int zuia_ic_arrow_back = 2131231736;

  public static final int zuia_ic_arrow_down = 2131231737;

  public static final int zuia_ic_article_attachment_carousel = 2131231738;

  public static final int zuia_ic_attach = 2131231739;

  public static final int zuia_ic_camera = 2131231740;

  public static final int zuia_ic_cancel = 2131231741;

  public static final int zuia_ic_carousel_button_ripple = 2131231742;

  public static final int zuia_ic_carousel_cell_action_background = 2131231743;

  public static final int zuia_ic_carousel_cell_action_disabled = 2131231744;

  public static final int zuia_ic_carousel_cell_action_ripple = 2131231745;

  public static final int zuia_ic_carousel_cell_action_ripple_bottom = 2131231746;

  public static final int zuia_ic_carousel_cell_border_shape = 2131231747;

  public static final int zuia_ic_carousel_next_arrow = 2131231748;

  public static final int zuia_ic_carousel_next_button_circle = 2131231749;

  public static final int zuia_ic_carousel_prev_arrow = 2131231750;

  public static final int zuia_ic_carousel_prev_button_circle = 2131231751;

  public static final int zuia_ic_clock = 2131231752;

  public static final int zuia_ic_file = 2131231753;

  public static final int zuia_ic_gallery = 2131231754;

  public static final int zuia_ic_send = 2131231755;

  public static final int zuia_image_cell_message_inbound_shape_middle = 2131231756;

  public static final int zuia_image_cell_message_inbound_shape_single = 2131231757;

  public static final int zuia_image_cell_message_outbound_shape_middle = 2131231758;

  public static final int zuia_image_cell_message_outbound_shape_single = 2131231759;

  public static final int zuia_message_cell_inbound_shape_bottom = 2131231760;

  public static final int zuia_message_cell_inbound_shape_middle = 2131231761;

  public static final int zuia_message_cell_inbound_shape_single = 2131231762;

  public static final int zuia_message_cell_inbound_shape_top = 2131231763;

  public static final int zuia_message_cell_outbound_shape_bottom = 2131231764;

  public static final int zuia_message_cell_outbound_shape_middle = 2131231765;

  public static final int zuia_message_cell_outbound_shape_single = 2131231766;

  public static final int zuia_message_cell_outbound_shape_top = 2131231767;

  /**
   * The four message status constants differ by one each, from 2131231768 to 2131231771. Because
   * they are constants, they can serve directly as case labels in a switch over an int.
   */
  public static final int zuia_message_status_inbound = 2131231768;

  public static final int zuia_message_status_outbound_failed = 2131231769;

  public static final int zuia_message_status_outbound_sending = 2131231770;

  public static final int zuia_message_status_outbound_sent = 2131231771;

  public static final int zuia_quick_reply_option_background = 2131231772;

  public static final int zuia_reload_icon = 2131231773;

  public static final int zuia_retry_image = 2131231774;

  public static final int zuia_share_icon = 2131231775;

  public static final int zuia_skeleton_loader_inbound = 2131231776;

  public static final int zuia_skeleton_loader_outbound = 2131231777;

  /**
   * This is the last and highest value in the class, 2131231778. The next block in numeric order
   * starts at Ids.menu_item_camera, 2131362622.
   */
  public static final int zuia_unread_messages_background = 2131231778;
}
