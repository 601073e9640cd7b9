/*
 * Names seven fixed integer identifiers, numbered consecutively from 2131166280 to 2131166286; as
 * literal static final ints they are inlined into callers at compile time.
 */
package app.resource_ids;

public final class DimenIds {
    public static final int zma_button_padding = 2131166280;
    public static final int zma_cell_inbound_margin_end = 2131166281;
    public static final int zma_cell_outbound_margin_end = 2131166282;
    public static final int zma_message_cell_min_width = 2131166283;
    public static final int zma_message_horizontal_padding = 2131166284;
    public static final int zma_message_vertical_padding = 2131166285;
    public static final int zma_quick_replies_horizontal_padding = 2131166286;
}
