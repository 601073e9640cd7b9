/*
 * Lists int id constants for sizes, paddings, radii, stroke widths, text sizes and alpha-named
 * entries of the zuia views, one public static final field per name. Nothing is computed or
 * checked. Some fields take their literal in the declaration, and the rest are blank finals set
 * once in the static block at the end. Which kind a field is decides two things: whether other
 * classes compile the number in, and whether it can appear where Java requires a constant
 * expression.
 */
package app.resources4;

public final class DimenIds {

    /**
     * Public and empty, so the class can be instantiated, but an instance holds nothing. Every
     * field is static and is read through the class name.
     */
    public DimenIds() { }

    /**
     * A blank final, so it has no value until the static block runs. Other classes read it as a
     * field access, and the first such read initializes DimenIds and runs the whole block. It
     * cannot be a switch case label or an annotation element value.
     */
    public static final int zuia_form_border_alpha;
	public static final int zuia_default_expanded_touch_area;
    /**
     * Initialized with a literal, so it is a constant variable. A reader elsewhere compiles in
     * 2131166361 directly, does not trigger initialization of this class, and must be recompiled
     * to see a changed number.
     */
    public static final int zuia_quick_reply_spacing = 2131166361;
	public static final int zuia_carousel_end_padding;
    public static final int zuia_quick_reply_options_min_tapping_height = 2131166357;
	public static final int zuia_ai_disclaimer_icon_alpha;
	public static final int zuia_ai_disclaimer_text_alpha;
    public static final int zuia_border_width;
    public static final int zuia_vertical_spacing_large;
	public static final int zuia_quick_reply_options_min_height = 2131166356;
	public static final int zuia_divider_size;
	public static final int zuia_vertical_spacing_medium = 2131166380;
	public static final int zuia_quick_reply_options_width;
	public static final int zuia_horizontal_spacing_medium;
	public static final int zuia_spacing_xsmall;
    public static final int zuia_spacing_medium;
    /**
     * Some fields in one spacing series are constants and some are blank finals.
     * zuia_horizontal_spacing_large, _xlarge, _xxlarge and _xsmall are constants, while _medium,
     * _small and _xxsmall are blank finals. Check a field's declaration before using it as a case
     * label.
     */
    public static final int zuia_horizontal_spacing_large = 2131166335;
    public static final int zuia_horizontal_spacing_xxlarge = 2131166340;
	public static final int zuia_horizontal_spacing_small;
    public static final int zuia_spacing_small;
    public static final int zuia_vertical_spacing_small;
	public static final int zuia_horizontal_spacing_xlarge = 2131166338;
	public static final int zuia_vertical_spacing_xlarge;
    public static final int zuia_horizontal_spacing_xsmall = 2131166339;
    public static final int zuia_message_cell_error_text_size = 2131166345;
    public static final int zuia_form_horizontal_padding = 2131166326;
	/**
	 * zuia_message_cell_radius_small is a constant, but zuia_message_cell_radius is set in the
	 * static block. A switch using both as case labels therefore does not compile.
	 */
	public static final int zuia_message_cell_radius_small = 2131166347;
    public static final int zuia_message_cell_radius;
    public static final int zuia_form_vertical_padding = 2131166328;
    public static final int zuia_message_composer_view_size = 2131166350;
    public static final int zuia_carousel_next_prev_elevation = 2131166306;
    public static final int zuia_inner_stroke_width;
    public static final int zuia_postback_error_banner_padding = 2131166353;
	public static final int zuia_typing_indicator_dots_container_size = 2131166368;
	public static final int zuia_horizontal_message_padding;
    public static final int zuia_conversations_list_cell_text_size = 2131166319;
    public static final int zuia_horizontal_spacing_xxsmall;
	public static final int zuia_button_banner_text_size = 2131166297;
    public static final int zuia_conversation_cell_title_text_size = 2131166318;
    public static final int zuia_header_title_text_size = 2131166333;
    public static final int zuia_postback_error_banner_radius = 2131166354;
    public static final int zuia_article_attachment_border_alpha;
    public static final int zuia_message_composer_stroke_width;
    public static final int zuia_quick_reply_options_text_size = 2131166359;
    public static final int zuia_text_line_spacing = 2131166367;
    public static final int zuia_create_conversation_button_text_size = 2131166321;
    /**
     * zuia_carousel_border_alpha is the only _alpha field with a literal initializer. The form,
     * form_response, ai_disclaimer icon and text, article_attachment and wait_time_banner _alpha
     * fields are blank finals.
     */
    public static final int zuia_carousel_border_alpha = 2131166299;
    public static final int zuia_vertical_message_padding;
    public static final int zuia_carousel_next_prev_stroke_width;
    public static final int zuia_horizontal_typing_indicator_padding = 2131166342;
    public static final int zuia_carousel_button_margin;
    public static final int zuia_message_composer_radius;
    public static final int zuia_header_arrow_back_margin = 2131166329;
    public static final int zuia_conversation_cell_line_spacing_extra = 2131166315;
    public static final int zuia_unread_message_divider_text_padding = 2131166371;
    public static final int zuia_button_banner_margin_top = 2131166296;
    public static final int zuia_wait_time_banner_stroke_width = 2131166390;
    public static final int zuia_unread_messages_accessibility_view_size = 2131166373;
	public static final int zuia_quick_reply_options_radius = 2131166358;
    /**
     * All zuia_wait_time_banner_ fields except _stroke_width are blank finals. Their values run
     * consecutively from 2131166384 to 2131166389 in the static block. _stroke_width, at
     * 2131166390, is a constant, so neighbouring values do not mean the fields are of the same
     * kind.
     */
    public static final int zuia_wait_time_banner_border_radius;
    public static final int zuia_wait_time_banner_border_alpha;
    public static final int zuia_wait_time_banner_min_height;
    public static final int zuia_control_min_size;
    public static final int zuia_header_logo_margin;
	public static final int zuia_wait_time_banner_icon_aspect_ratio;
	public static final int zuia_carousel_text_size;
    public static final int zuia_carousel_image_height;
    public static final int zuia_conversation_cell_radius = 2131166316;
    public static final int zuia_unread_messages_accessibility_padding = 2131166372;
    public static final int zuia_avatar_image_size;
    public static final int zuia_unread_message_divider_text_margin = 2131166369;
    public static final int zuia_postback_error_banner_width;
    public static final int zuia_unread_message_divider_text_max_width = 2131166370;
	public static final int zuia_wait_time_banner_icon_relative_height;
	public static final int zuia_wait_time_banner_icon_relative_width;
	public static final int zuia_header_logo_content_insert;
	public static final int zuia_form_response_border_alpha;
	public static final int zuia_form_field_counter_label_vertical_padding = 2131166325;
	public static final int zuia_attachment_button_size = 2131166291;
	public static final int zuia_retry_error_view_icon_padding_size = 2131166362;
	public static final int zuia_carousel_start_padding = 2131166310;
	public static final int zuia_connection_banner_radius = 2131166312;
	public static final int zuia_carousel_button_corner_size;
	public static final int zuia_attachment_item_margin;
	public static final int zuia_vertical_quick_reply_margin = 2131166378;
    public static final int zuia_carousel_next_prev_size = 2131166308;
	public static final int zuia_ic_back_arrow_focus_highlight_width;
    public static final int zuia_attach_dialog_text_size = 2131166290;
    public static final int zuia_attachment_button_stroke_width;
    public static final int zuia_create_conversation_button_size = 2131166320;
    public static final int zuia_vertical_spacing_xsmall = 2131166383;
    public static final int zuia_carousel_item_width = 2131166305;
	/**
	 * zuia_spacing_xlarge is the only zuia_spacing_ field given a literal here.
	 * zuia_spacing_small, _medium and _xsmall are assigned in the static block.
	 */
	public static final int zuia_spacing_xlarge = 2131166365;
    public static final int zuia_carousel_avatar_padding = 2131166298;
    public static final int zuia_carousel_height;
    public static final int zuia_carousel_next_prev_icon_size = 2131166307;
    public static final int zuia_conversation_cell_avatar_image_size;
    public static final int zuia_conversation_cell_subtitle_text_size = 2131166317;
    public static final int zuia_header_description_text_size = 2131166330;
    public static final int zuia_message_receipt_label_text_size = 2131166351;
    public static final int zuia_outer_stroke_width = 2131166352;
    public static final int zuia_unread_messages_end_padding = 2131166374;
    public static final int zuia_unread_messages_radius = 2131166375;
    public static final int zuia_unread_messages_start_padding = 2131166376;

    static {
		// Gives each blank final above its single value. Every right side is a literal and no
		// assignment reads another field, so reordering lines changes nothing. Leaving a blank
		// final out, or assigning one twice, is a compile error. The block runs once, during class
		// initialization.
		zuia_carousel_button_corner_size = 2131166300;
        zuia_spacing_small = 2131166364;
        zuia_carousel_end_padding = 2131166302;
        zuia_postback_error_banner_width = 2131166355;
        zuia_carousel_text_size = 2131166311;
        zuia_header_logo_margin = 2131166332;
        zuia_border_width = 2131166295;
        zuia_message_composer_radius = 2131166348;
        zuia_spacing_xsmall = 2131166366;
        zuia_attachment_button_stroke_width = 2131166292;
        zuia_conversation_cell_avatar_image_size = 2131166314;
        zuia_ic_back_arrow_focus_highlight_width = 2131166343;
        zuia_article_attachment_border_alpha = 2131166289;
        zuia_carousel_button_margin = 2131166301;
        zuia_carousel_next_prev_stroke_width = 2131166309;
        zuia_carousel_height = 2131166303;
        zuia_wait_time_banner_border_alpha = 2131166384;
        zuia_spacing_medium = 2131166363;
        zuia_ai_disclaimer_icon_alpha = 2131166287;
        zuia_ai_disclaimer_text_alpha = 2131166288;
        zuia_attachment_item_margin = 2131166293;
        zuia_avatar_image_size = 2131166294;
        zuia_carousel_image_height = 2131166304;
        zuia_control_min_size = 2131166313;
        zuia_default_expanded_touch_area = 2131166322;
        zuia_divider_size = 2131166323;
        zuia_form_border_alpha = 2131166324;
        zuia_form_response_border_alpha = 2131166327;
        zuia_header_logo_content_insert = 2131166331;
        zuia_horizontal_message_padding = 2131166334;
        zuia_horizontal_spacing_medium = 2131166336;
        zuia_horizontal_spacing_small = 2131166337;
        zuia_horizontal_spacing_xxsmall = 2131166341;
        zuia_inner_stroke_width = 2131166344;
        zuia_message_cell_radius = 2131166346;
        zuia_message_composer_stroke_width = 2131166349;
        zuia_quick_reply_options_width = 2131166360;
        zuia_vertical_message_padding = 2131166377;
        zuia_vertical_spacing_large = 2131166379;
        zuia_vertical_spacing_small = 2131166381;
        zuia_vertical_spacing_xlarge = 2131166382;
        zuia_wait_time_banner_border_radius = 2131166385;
        zuia_wait_time_banner_icon_aspect_ratio = 2131166386;
        zuia_wait_time_banner_icon_relative_height = 2131166387;
        zuia_wait_time_banner_icon_relative_width = 2131166388;
        zuia_wait_time_banner_min_height = 2131166389;
    }
}
