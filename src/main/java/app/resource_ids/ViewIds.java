/*
 * Assigns readable names to integer identifiers, and the class carries no state or behavior.
 * Because each field is a literal static final int, it is a compile-time constant that is inlined
 * into every reader and can be used as a switch case label. All values here are distinct, so the
 * constants never clash within one switch.
 */
package app.resource_ids;

public final class ViewIds {
    /**
     * Entries from here through zma_wait_time_banner_view are consecutive, 2131363315 to
     * 2131363346, and their numbering follows the alphabetical order of the names.
     */
    public static final int zma_article_viewer = 2131363315;
    public static final int zma_avatar_space = 2131363316;
    public static final int zma_avatar_view = 2131363317;
    public static final int zma_button_container = 2131363318;
    public static final int zma_connection_banner_view = 2131363319;
    public static final int zma_conversation_extension = 2131363320;
    public static final int zma_conversation_header_view = 2131363321;
    public static final int zma_conversation_screen_conversation = 2131363322;
    public static final int zma_conversations_list_connection_banner = 2131363323;
    public static final int zma_conversations_list_header_view = 2131363324;
    public static final int zma_conversations_list_screen = 2131363325;
    public static final int zma_conversations_list_screen_recycler_view = 2131363326;
    public static final int zma_conversations_list_view = 2131363327;
    public static final int zma_create_conversation_button = 2131363328;
    public static final int zma_fragment_container = 2131363329;
    public static final int zma_loading_indicator_view = 2131363330;
    public static final int zma_message_bottom_container = 2131363331;
    public static final int zma_message_composer_view = 2131363332;
    public static final int zma_message_content = 2131363333;
    public static final int zma_message_label = 2131363334;
    public static final int zma_message_list = 2131363335;
    public static final int zma_message_list_new_messages_view = 2131363336;
    public static final int zma_message_list_recycler_view = 2131363337;
    public static final int zma_message_list_see_latest_view = 2131363338;
    public static final int zma_message_receipt = 2131363339;
    public static final int zma_messages_divider = 2131363340;
    public static final int zma_messages_load_more = 2131363341;
    public static final int zma_postback_failure_banner = 2131363342;
    public static final int zma_quick_reply = 2131363343;
    public static final int zma_retry_error_view = 2131363344;
    public static final int zma_setting_button = 2131363345;
    public static final int zma_wait_time_banner_view = 2131363346;
    /**
     * The only zuia_ entry stands apart at 2131363469, well past the consecutive run above. Like
     * every other value, it is unique in this class, which is what any comparison by number relies
     * on.
     */
    public static final int zuia_progress_bar_indicator = 2131363469;
}
