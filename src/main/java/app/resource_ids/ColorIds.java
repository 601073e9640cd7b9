/*
 * Maps readable names to fixed integer color identifiers and holds no state or behavior, so there
 * is no call order to respect. Every field is static final with a literal initializer, which makes
 * it a compile-time constant that javac copies into each class that reads it; changing a value
 * here reaches those classes only once they are recompiled.
 */
package app.resource_ids;

public final class ColorIds {
    public static final int zma_color_action = 2131100655;
    public static final int zma_color_action_background = 2131100656;
    public static final int zma_color_alert = 2131100657;
    public static final int zma_color_background = 2131100658;
    public static final int zma_color_bottom_sheet_action_text = 2131100659;
    public static final int zma_color_bottom_sheet_background = 2131100660;
    public static final int zma_color_bottom_sheet_error_text = 2131100661;
    public static final int zma_color_danger = 2131100662;
    public static final int zma_color_disabled = 2131100663;
    public static final int zma_color_elevated = 2131100664;
    public static final int zma_color_gray = 2131100665;
    public static final int zma_color_icon = 2131100666;
    public static final int zma_color_icon_color_default = 2131100667;
    public static final int zma_color_inbound_message = 2131100668;
    public static final int zma_color_label = 2131100669;
    public static final int zma_color_message = 2131100670;
    public static final int zma_color_message_inbound_background = 2131100671;
    public static final int zma_color_message_inbound_text = 2131100672;
    public static final int zma_color_message_outbound_text = 2131100673;
    public static final int zma_color_notify = 2131100674;
    /**
     * Values rise with declaration order but are not consecutive, since 2131100674 is followed by
     * 2131100677. What matters is that each value stays distinct, so the constants can share one
     * switch statement as case labels without clashing.
     */
    public static final int zma_color_on_action = 2131100677;
    public static final int zma_color_on_action_background = 2131100678;
    public static final int zma_color_on_background = 2131100679;
    public static final int zma_color_on_danger = 2131100680;
    public static final int zma_color_on_message = 2131100683;
    public static final int zma_color_on_primary = 2131100684;
    public static final int zma_color_primary = 2131100685;
    public static final int zma_color_success = 2131100687;
    public static final int zma_color_system_message = 2131100688;
    public static final int zma_color_toolbar_intermediary = 2131100689;
}
