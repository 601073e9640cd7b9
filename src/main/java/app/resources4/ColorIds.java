/*
 * Lists int id constants for colors. These include general names such as colorPrimary and
 * colorError, and zuia_ and zma_ names, several of them in _light and _dark pairs. Five fields are
 * blank finals set in the static block, and the rest are fixed literals. The class has no logic.
 */
package app.resources4;

public final class ColorIds {

    public static final int zuia_color_blue_dark = 2131100697;
    public static final int zuia_color_bottom_sheet_background = 2131100699;
	public static final int zuia_color_bottom_sheet_action_text = 2131100698;
    public static final int zuia_color_bottom_sheet_error_text = 2131100700;
    /**
     * Has no initializer. zuia_color_transparent, zuia_color_black, zuia_color_black_38p and both
     * default_color_on_ fields are read by other classes at run time, and none can be a case
     * label.
     */
    public static final int zuia_color_transparent;
    public static final int zuia_color_black;
    public static final int zuia_color_black_4p = 2131100694;
	public static final int zuia_color_black_12p = 2131100692;
    public static final int zuia_color_black_60p = 2131100695;
    public static final int zuia_arrow_back = 2131100690;
    public static final int colorToolbarIntermediary = 2131099718;
    public static final int colorLabel = 2131099710;
    public static final int colorElevated = 2131099708;
    public static final int zma_color_gray = 2131100665;
	public static final int zma_color_notify_light = 2131100676;
	public static final int zma_color_notify_dark = 2131100675;
    /**
     * colorNotify has its own id, separate from zma_color_notify_light and zma_color_notify_dark.
     * Nothing here maps one to the others.
     */
    public static final int colorNotify = 2131099711;
	public static final int colorOnDanger = 2131099714;
	public static final int zma_color_on_danger_dark = 2131100681;
    public static final int zma_color_on_danger_light = 2131100682;
	public static final int zuia_color_green_medium_dark = 2131100705;
    public static final int zuia_color_gray_500 = 2131100701;
    public static final int default_color_on_background;
	public static final int colorOnBackground = 2131099713;
    public static final int zuia_color_white = 2131100713;
    public static final int zuia_color_red = 2131100708;
	public static final int zuia_color_toolbar_intermediary_dark = 2131100710;
	public static final int zuia_color_toolbar_intermediary_light = 2131100711;
    public static final int colorPrimary = 2131099715;
    public static final int zma_color_shadow = 2131100686;
    public static final int default_color_on_action_background;
    public static final int colorOnActionBackground = 2131099712;
    public static final int zuia_color_green_dark = 2131100704;
    public static final int colorPrimaryVariant = 2131099716;
    public static final int zuia_skeleton_loader_dark = 2131100716;
    public static final int zuia_skeleton_loader_light = 2131100717;
    public static final int zuia_color_gray_light = 2131100702;
	public static final int colorSuccess = 2131099717;
    public static final int colorBackground = 2131099707;
    public static final int zuia_color_red_65p = 2131100709;
    public static final int zuia_color_white_medium = 2131100715;
    public static final int zuia_color_white_92p = 2131100714;
    public static final int zuia_color_black_65p = 2131100696;
    public static final int zuia_color_green = 2131100703;
    public static final int colorAccent = 2131099705;
    public static final int colorActionDefault = 2131099706;
	public static final int colorError = 2131099709;
	public static final int zuia_color_html_code_block_text_dark = 2131100706;
    public static final int zuia_color_html_code_block_text_light = 2131100707;
    public static final int zuia_color_black_38p;

    /**
     * An empty public constructor. Instances hold nothing, since every field is static.
     */
    public ColorIds() { }

    static {
		// Runs once when the class is initialized and assigns each of the five blank finals. No
		// line reads another field, so the order is free. Omitting or repeating an assignment
		// would not compile.
		default_color_on_action_background = 2131099723;
        default_color_on_background = 2131099724;
		zuia_color_black = 2131100691;
		zuia_color_transparent = 2131100712;
        zuia_color_black_38p = 2131100693;
    }
}
