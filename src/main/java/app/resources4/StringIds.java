/*
 * Holds a flat table of named int constants, one per text entry, with no behaviour of its own.
 * Every field is public static final with a literal initializer, so each one is a compile-time
 * constant. The Java compiler copies the number into any class that reads it, so a changed value
 * takes effect there only after that class is recompiled. The 76 values are all distinct and rise
 * strictly in declaration order, with gaps such as the step from 2132018578 to 2132018581.
 */
package app.resources4;

/**
 * Declared final and holding only static fields, so callers read its fields directly and no
 * instance state exists to set up or share.
 */
public final class StringIds {
    /**
     * Because each field is a constant expression, it can serve as a switch case label, and that
     * only compiles while the values used in one switch differ from each other.
     */
    public static final int zuia_accessibility_loading_label = 2132018577;
    public static final int zuia_accessibility_message_dismiss = 2132018578;
    public static final int zuia_back_button_accessibility_label = 2132018581;
    public static final int zuia_connection_banner_label_connected = 2132018583;
    public static final int zuia_connection_banner_label_disconnected = 2132018584;
    public static final int zuia_connection_banner_label_reconnecting = 2132018585;
    public static final int zuia_connection_banner_label_state_reconnected = 2132018586;
    public static final int zuia_connection_refresh_button_accessibility_label = 2132018587;
    public static final int zuia_conversation_header_logo = 2132018588;
    public static final int zuia_conversation_list_item_content_accessibility_label = 2132018589;
    public static final int zuia_conversation_list_item_message_author_name_as_end_user_accessibility_label = 2132018590;
    public static final int zuia_conversation_list_item_one_unread_message_accessibility_label = 2132018591;
    public static final int zuia_conversation_list_item_unread_indicator_maximum = 2132018592;
    public static final int zuia_conversation_list_item_unread_messages_accessibility_label = 2132018593;
    /**
     * The dialog group follows a jump from 2132018593 to 2132018604. Nothing in this class reads
     * the numbers or relies on them being contiguous, so gaps like this have no effect here.
     */
    public static final int zuia_dialog_camera = 2132018604;
    public static final int zuia_dialog_gallery = 2132018605;
    public static final int zuia_dialog_take_a_photo = 2132018606;
    public static final int zuia_dialog_upload_a_file = 2132018607;
    /**
     * The form group keeps separate ids for the counter label, each validation error and the
     * required marker. This class maps no condition to a constant, so choosing the matching error
     * is left to the code that uses these fields.
     */
    public static final int zuia_form_dropdown_menu_accessibility_label = 2132018609;
    public static final int zuia_form_field_counter_label = 2132018610;
    public static final int zuia_form_field_invalid_email_error = 2132018611;
    public static final int zuia_form_field_max_character_error = 2132018612;
    public static final int zuia_form_field_min_character_error = 2132018613;
    public static final int zuia_form_field_required_accessibility_label = 2132018614;
    public static final int zuia_form_field_required_label = 2132018615;
    public static final int zuia_form_next_button = 2132018616;
    public static final int zuia_form_send_button = 2132018617;
    public static final int zuia_form_submission_error = 2132018618;
    public static final int zuia_generated_by_ai = 2132018619;
    /**
     * The guide article constants run without gaps from 2132018620 to 2132018630, covering load
     * failure, carousel accessibility, toolbar buttons, retry and the feedback banner.
     */
    public static final int zuia_guide_article_view_article_failed_to_load_label = 2132018620;
    public static final int zuia_guide_article_view_attachment_carousel_accessibility_action = 2132018621;
    public static final int zuia_guide_article_view_attachment_carousel_accessibility_label = 2132018622;
    public static final int zuia_guide_article_view_attachment_carousel_accessibility_value = 2132018623;
    public static final int zuia_guide_article_view_back_button_content_description = 2132018624;
    public static final int zuia_guide_article_view_close_button_content_description = 2132018625;
    public static final int zuia_guide_article_view_share_button_content_description = 2132018626;
    public static final int zuia_guide_article_view_tap_to_retry_label = 2132018627;
    public static final int zuia_guide_feedback_banner_option_no = 2132018628;
    public static final int zuia_guide_feedback_banner_option_yes = 2132018629;
    public static final int zuia_guide_feedback_banner_question = 2132018630;
    public static final int zuia_hint_type_message = 2132018631;
    public static final int zuia_image_thumbnail_accessibility_action_label = 2132018632;
    public static final int zuia_image_thumbnail_accessibility_label = 2132018633;
    public static final int zuia_label_add_attachments = 2132018634;
    public static final int zuia_label_send_message = 2132018635;
    public static final int zuia_load_more_messages_failed_to_load = 2132018636;
    public static final int zuia_load_more_view_retry_button_accessibility_label = 2132018637;
    public static final int zuia_multiconvo_conversation_list_screen_item_default_title_accessibility_label = 2132018638;
    public static final int zuia_multiconvo_conversation_screen_header_default_title_accessibility_label = 2132018639;
    public static final int zuia_new_content_change_accessibility_label = 2132018640;
    public static final int zuia_new_messages_banner_close_button_accessibility_label = 2132018642;
    public static final int zuia_new_messages_banner_new_messages_accessibility_label = 2132018643;
    public static final int zuia_no_matches_found_label = 2132018646;
    public static final int zuia_option_not_supported = 2132018647;
    public static final int zuia_postback_error_banner_accessibility_label = 2132018648;
    public static final int zuia_quick_reply_button_accessibility_label = 2132018650;
    public static final int zuia_send_button_accessibility_label = 2132018652;
    /**
     * Wait-time banner texts are split by wording (about, plain, within) and by unit. Only the
     * about and within wordings have both a singular minute id and a plural minutes id, so for 1
     * minute versus 5 minutes the caller must pick between two fields.
     */
    public static final int zuia_static_wait_time_banner_join_about_days = 2132018654;
    public static final int zuia_static_wait_time_banner_join_about_hours = 2132018655;
    public static final int zuia_static_wait_time_banner_join_about_minute = 2132018656;
    public static final int zuia_static_wait_time_banner_join_about_minutes = 2132018657;
    public static final int zuia_static_wait_time_banner_join_days = 2132018658;
    public static final int zuia_static_wait_time_banner_join_hours = 2132018659;
    public static final int zuia_static_wait_time_banner_join_minutes = 2132018660;
    public static final int zuia_static_wait_time_banner_join_within_days = 2132018661;
    public static final int zuia_static_wait_time_banner_join_within_hours = 2132018662;
    public static final int zuia_static_wait_time_banner_join_within_minute = 2132018663;
    public static final int zuia_static_wait_time_banner_join_within_minutes = 2132018664;
    /**
     * Six queue-position constants differ only by the suffix zero, one, two, few, many or other
     * and are declared in alphabetical order. The class provides no lookup from a count to one of
     * them.
     */
    public static final int zuia_static_wait_time_banner_queue_position_few = 2132018665;
    public static final int zuia_static_wait_time_banner_queue_position_many = 2132018666;
    public static final int zuia_static_wait_time_banner_queue_position_one = 2132018667;
    public static final int zuia_static_wait_time_banner_queue_position_other = 2132018668;
    public static final int zuia_static_wait_time_banner_queue_position_two = 2132018669;
    public static final int zuia_static_wait_time_banner_queue_position_zero = 2132018670;
    /**
     * The last two ids stand alone and carry no count or unit, unlike the wait-time group above
     * them.
     */
    public static final int zuia_static_wait_time_banner_will_be_shortly = 2132018671;
    public static final int zuia_static_wait_time_banner_you_are_up_next = 2132018672;
}
