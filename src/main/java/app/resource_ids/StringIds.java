/*
 * Collects fixed integer identifiers under readable names, with no methods or mutable state, so
 * nothing depends on call order. Each field is a static final int set from a literal, which makes
 * it a compile-time constant: javac copies the number into every class that reads it, so editing a
 * value here has no effect on readers that are already compiled until they are rebuilt. Values are
 * distinct and rise in declaration order.
 */
package app.resource_ids;

public final class StringIds {
    /**
     * The first block, all with the zma_ prefix, is numbered without gaps from 2132018553 through
     * 2132018576, one value per line, so an entry's position in the list and its value move
     * together.
     */
    public static final int zma_contextual_menu_copy = 2132018553;
    public static final int zma_contextual_menu_delete = 2132018554;
    public static final int zma_conversation_list_item_description_carousel = 2132018555;
    public static final int zma_conversation_list_item_description_file = 2132018556;
    public static final int zma_conversation_list_item_description_form = 2132018557;
    public static final int zma_conversation_list_item_description_image = 2132018558;
    public static final int zma_conversation_list_item_description_no_messages = 2132018559;
    public static final int zma_conversation_list_item_description_sender_you = 2132018560;
    public static final int zma_conversation_list_item_timestamp_just_now = 2132018561;
    public static final int zma_conversation_message_label_cant_be_displayed = 2132018562;
    public static final int zma_conversation_new_messages_divider = 2132018563;
    public static final int zma_form_submission_error = 2132018564;
    public static final int zma_image_view_loading_error = 2132018565;
    public static final int zma_multiconvo_setting_conversation_titles_and_avatars_current_year = 2132018566;
    public static final int zma_multiconvo_setting_conversation_titles_and_avatars_previous_years = 2132018567;
    public static final int zma_new_conversation_button = 2132018568;
    public static final int zma_new_conversation_error_alert = 2132018569;
    public static final int zma_new_conversation_error_alert_dismiss_button = 2132018570;
    public static final int zma_new_conversation_error_alert_message = 2132018571;
    public static final int zma_new_conversation_error_alert_title = 2132018572;
    public static final int zma_notification_channel_name = 2132018573;
    public static final int zma_notification_default_author_name = 2132018574;
    public static final int zma_notification_default_text = 2132018575;
    public static final int zma_permission_rationale = 2132018576;
    /**
     * From here the zuia_ entries keep the rising order but skip numbers: 2132018576 is followed
     * by 2132018579, and 2132018580 by 2132018582. A value only has to be unique; it does not have
     * to sit next to its neighbour's.
     */
    public static final int zuia_accessibility_message_received = 2132018579;
    public static final int zuia_attachment_permissions_rationale = 2132018580;
    public static final int zuia_carousel_action_not_supported = 2132018582;
    public static final int zuia_conversation_header_logo = 2132018588;
    public static final int zuia_conversation_message_label_download_failed = 2132018594;
    public static final int zuia_conversation_message_label_downloading = 2132018595;
    public static final int zuia_conversation_message_label_just_now = 2132018596;
    public static final int zuia_conversation_message_label_new = 2132018597;
    public static final int zuia_conversation_message_label_sending = 2132018598;
    /**
     * The absolute and relative labels sit on adjacent values, 2132018599 and 2132018600, but they
     * are separate constants, so code that picks between them has to name one of them explicitly.
     */
    public static final int zuia_conversation_message_label_sent_absolute = 2132018599;
    public static final int zuia_conversation_message_label_sent_relative = 2132018600;
    public static final int zuia_conversation_message_label_tap_to_retry = 2132018601;
    public static final int zuia_conversation_message_label_unsupported_item = 2132018602;
    public static final int zuia_conversations_list_tap_to_retry_message_label = 2132018603;
    public static final int zuia_dialog_camera = 2132018604;
    public static final int zuia_dialog_gallery = 2132018605;
    /**
     * The jump from 2132018608 to 2132018631 is the widest in this class, yet ordering by value
     * still matches ordering by declaration.
     */
    public static final int zuia_exceeds_max_file_size = 2132018608;
    public static final int zuia_hint_type_message = 2132018631;
    public static final int zuia_label_add_attachments = 2132018634;
    public static final int zuia_label_send_message = 2132018635;
    public static final int zuia_new_message_label = 2132018641;
    public static final int zuia_new_messages_label = 2132018644;
    public static final int zuia_new_messages_nighty_night_plus_label = 2132018645;
    public static final int zuia_postback_error_banner_message = 2132018649;
    public static final int zuia_see_latest_label = 2132018651;
    /**
     * This is the last and highest value, 2132018653; appending an entry with a larger unused
     * number keeps the rising order intact.
     */
    public static final int zuia_settings = 2132018653;
}
