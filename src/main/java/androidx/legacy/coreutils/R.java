package androidx.legacy.coreutils;

public final class R {

    private R() {
    }

    public static final class attr {
        public static final int alpha = 2130968674;
        public static final int font = 2130969238;
        public static final int fontProviderAuthority = 2130969240;
        public static final int fontProviderCerts = 2130969241;
        public static final int fontProviderFetchStrategy = 2130969243;
        public static final int fontProviderFetchTimeout = 2130969244;
        public static final int fontProviderPackage = 2130969245;
        public static final int fontProviderQuery = 2130969246;
        public static final int fontStyle = 2130969248;
        public static final int fontVariationSettings = 2130969249;
        public static final int fontWeight = 2130969250;
        public static final int ttcIndex = 2130970227;

        private attr() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131100433;
        public static final int notification_icon_bg_color = 2131100434;
        public static final int ripple_material_light = 2131100457;
        public static final int secondary_text_default_material_light = 2131100459;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165303;
        public static final int compat_button_inset_vertical_material = 2131165304;
        public static final int compat_button_padding_horizontal_material = 2131165305;
        public static final int compat_button_padding_vertical_material = 2131165306;
        public static final int compat_control_corner_material = 2131165307;
        public static final int compat_notification_large_icon_max_height = 2131165308;
        public static final int compat_notification_large_icon_max_width = 2131165309;
        public static final int notification_action_icon_size = 2131166050;
        public static final int notification_action_text_size = 2131166051;
        public static final int notification_big_circle_margin = 2131166052;
        public static final int notification_content_margin_start = 2131166053;
        public static final int notification_large_icon_height = 2131166054;
        public static final int notification_large_icon_width = 2131166055;
        public static final int notification_main_column_padding_top = 2131166056;
        public static final int notification_media_narrow_margin = 2131166057;
        public static final int notification_right_icon_size = 2131166058;
        public static final int notification_right_side_padding_top = 2131166059;
        public static final int notification_small_icon_background_padding = 2131166060;
        public static final int notification_small_icon_size_as_large = 2131166061;
        public static final int notification_subtext_size = 2131166062;
        public static final int notification_top_pad = 2131166063;
        public static final int notification_top_pad_large_text = 2131166064;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231295;
        public static final int notification_bg = 2131231296;
        public static final int notification_bg_low = 2131231297;
        public static final int notification_bg_low_normal = 2131231298;
        public static final int notification_bg_low_pressed = 2131231299;
        public static final int notification_bg_normal = 2131231300;
        public static final int notification_bg_normal_pressed = 2131231301;
        public static final int notification_icon_background = 2131231302;
        public static final int notification_template_icon_bg = 2131231304;
        public static final int notification_template_icon_low_bg = 2131231305;
        public static final int notification_tile_bg = 2131231306;
        public static final int notify_panel_notification_icon_bg = 2131231307;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_container = 2131361919;
        public static final int action_divider = 2131361921;
        public static final int action_image = 2131361922;
        public static final int action_text = 2131361928;
        public static final int actions = 2131361929;
        public static final int async = 2131361959;
        public static final int blocking = 2131362005;
        public static final int chronometer = 2131362118;
        public static final int forever = 2131362360;
        public static final int icon = 2131362396;
        public static final int icon_group = 2131362398;
        public static final int info = 2131362425;
        public static final int italic = 2131362458;
        public static final int line1 = 2131362558;
        public static final int line3 = 2131362559;
        public static final int normal = 2131362692;
        public static final int notification_background = 2131362694;
        public static final int notification_main_column = 2131362703;
        public static final int notification_main_column_container = 2131362704;
        public static final int right_icon = 2131362901;
        public static final int right_side = 2131362902;
        public static final int tag_transition_group = 2131363066;
        public static final int tag_unhandled_key_event_manager = 2131363067;
        public static final int tag_unhandled_key_listeners = 2131363068;
        public static final int text = 2131363084;
        public static final int text2 = 2131363085;
        public static final int time = 2131363105;
        public static final int title = 2131363106;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131427412;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131558585;
        public static final int notification_action_tombstone = 2131558586;
        public static final int notification_template_custom_big = 2131558593;
        public static final int notification_template_icon_group = 2131558594;
        public static final int notification_template_part_chronometer = 2131558598;
        public static final int notification_template_part_time = 2131558599;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2132018195;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2132083376;
        public static final int TextAppearance_Compat_Notification_Info = 2132083377;
        public static final int TextAppearance_Compat_Notification_Line2 = 2132083379;
        public static final int TextAppearance_Compat_Notification_Time = 2132083382;
        public static final int TextAppearance_Compat_Notification_Title = 2132083384;
        public static final int Widget_Compat_NotificationActionContainer = 2132083771;
        public static final int Widget_Compat_NotificationActionText = 2132083772;

        private style() {
        }
    }

    public static final class styleable {
        public static final int ColorStateListItem_alpha = 3;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int ColorStateListItem_android_lStar = 2;
        public static final int ColorStateListItem_lStar = 4;
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFallbackQuery = 2;
        public static final int FontFamily_fontProviderFetchStrategy = 3;
        public static final int FontFamily_fontProviderFetchTimeout = 4;
        public static final int FontFamily_fontProviderPackage = 5;
        public static final int FontFamily_fontProviderQuery = 6;
        public static final int FontFamily_fontProviderSystemFontFamily = 7;
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;
        public static final int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968674, 2130969379};
        public static final int[] FontFamily = {2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969238, 2130969248, 2130969249, 2130969250, 2130970227};
        public static final int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int[] GradientColorItem = {16843173, 16844052};

        private styleable() {
        }
    }
}
