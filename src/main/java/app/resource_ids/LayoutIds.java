/*
 * Gives fourteen integer identifiers readable names. Each is a literal static final int, so it is
 * a compile-time constant that callers embed when compiled and that can serve as a switch case
 * label.
 */
package app.resource_ids;

public final class LayoutIds {
    /**
     * Values run consecutively from 2131558694 here to 2131558707 on the last entry. A new entry
     * needs a value not already used in this class, so that no two names compare equal.
     */
    public static final int zma_attachment_permission_rationale = 2131558694;
    public static final int zma_bottom_sheet_conversation_extension = 2131558695;
    public static final int zma_bottom_sheet_guide_article_viewer = 2131558696;
    public static final int zma_screen_conversation = 2131558697;
    public static final int zma_screen_conversations_list = 2131558698;
    public static final int zma_screen_messaging = 2131558699;
    public static final int zma_view_conversation = 2131558700;
    public static final int zma_view_conversations_list = 2131558701;
    public static final int zma_view_conversations_list_screen = 2131558702;
    public static final int zma_view_message_log = 2131558703;
    public static final int zma_view_message_log_entry_message_container = 2131558704;
    public static final int zma_view_message_log_entry_message_load_more = 2131558705;
    public static final int zma_view_message_log_entry_messages_divider = 2131558706;
    public static final int zma_view_message_log_entry_quick_reply = 2131558707;
}
