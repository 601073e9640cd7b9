/*
 * Declares ten int constants, 2131427413 through 2131427422, each one above the last, which are
 * inlined into readers at compile time. These digits are ids rather than the alphas, delays,
 * durations or counts the names mention, so callers should treat them as keys.
 */
package app.resources4;

public final class Integers {
  public static final int zuia_ai_disclaimer_icon_alpha = 2131427413;

  public static final int zuia_ai_disclaimer_text_alpha = 2131427414;

  public static final int zuia_button_banner_animation_delay = 2131427415;

  public static final int zuia_button_banner_animation_duration = 2131427416;

  public static final int zuia_button_banner_max_lines = 2131427417;

  public static final int zuia_button_line_count = 2131427418;

  public static final int zuia_connection_banner_animation_duration = 2131427419;

  public static final int zuia_conversation_cell_divider_alpha = 2131427420;

  public static final int zuia_text_cell_border_alpha = 2131427421;

  public static final int zuia_wait_time_banner_subtitle_alpha = 2131427422;
}
