/*
 * Holds named int constants for themes, overlays, text appearances and widget styles. Like the
 * string table, every field is a compile-time constant that the compiler inlines into readers. The
 * 46 values are distinct, rise strictly in declaration order and do not overlap the string table's
 * range.
 */
package app.resources4;

/**
 * Final class with static fields only. Nothing here ties one style to another, so any parent-child
 * relation between the named styles is not visible in this code.
 */
public final class StyleIds {
    /**
     * The two shape-appearance overlays sit between this value and the first text appearance, with
     * gaps of over a hundred between neighbours.
     */
    public static final int BottomSheetDialogTheme = 2132083033;
    public static final int ShapeAppearanceOverlay_Button_Circle = 2132083149;
    public static final int ShapeAppearanceOverlay_Pill = 2132083169;
    /**
     * The text-appearance constants run without gaps from 2132083453 to 2132083459.
     */
    public static final int TextAppearance_ZendeskComponents_ArticleFeedbackBanner_Label = 2132083453;
    public static final int TextAppearance_ZendeskComponents_ConversationCell_DateText = 2132083454;
    public static final int TextAppearance_ZendeskComponents_ConversationCell_ShapeText = 2132083455;
    public static final int TextAppearance_ZendeskComponents_ConversationCell_SubTitle = 2132083456;
    public static final int TextAppearance_ZendeskComponents_ConversationCell_Title = 2132083457;
    public static final int TextAppearance_ZendeskComponents_ConversationsListRetryErrorTitleStyle_SubTitle = 2132083458;
    public static final int TextAppearance_ZendeskComponents_Subtitle2 = 2132083459;
    /**
     * The base theme constant sits alone between the text appearances and the theme overlays.
     */
    public static final int Theme_ZendeskComponents = 2132083565;
    /**
     * The theme overlays form one gap-free run from 2132083681 to 2132083697, one per component.
     */
    public static final int ThemeOverlay_ZendeskComponents_AiDisclaimer = 2132083681;
    public static final int ThemeOverlay_ZendeskComponents_BottomSheetStyle = 2132083682;
    public static final int ThemeOverlay_ZendeskComponents_ConnectionBannerStyle = 2132083683;
    public static final int ThemeOverlay_ZendeskComponents_ConversationCellStyle = 2132083684;
    public static final int ThemeOverlay_ZendeskComponents_ConversationHeader = 2132083685;
    public static final int ThemeOverlay_ZendeskComponents_ConversationsListRetryErrorStyle = 2132083686;
    public static final int ThemeOverlay_ZendeskComponents_Field = 2132083687;
    public static final int ThemeOverlay_ZendeskComponents_Item = 2132083688;
    public static final int ThemeOverlay_ZendeskComponents_LoadingIndicatorStyle = 2132083689;
    public static final int ThemeOverlay_ZendeskComponents_MessageComposer = 2132083690;
    public static final int ThemeOverlay_ZendeskComponents_MessageLoadMoreStyle = 2132083691;
    public static final int ThemeOverlay_ZendeskComponents_MessageReceipt = 2132083692;
    public static final int ThemeOverlay_ZendeskComponents_QuickReplyOption = 2132083693;
    public static final int ThemeOverlay_ZendeskComponents_TextCellStyle = 2132083694;
    public static final int ThemeOverlay_ZendeskComponents_TextInputEditText_OutlinedBox_Dense = 2132083695;
    public static final int ThemeOverlay_ZendeskComponents_TypingIndicatorCellStyle = 2132083696;
    public static final int ThemeOverlay_ZendeskComponents_UnreadMessagesStyle = 2132083697;
    /**
     * The widget and header constants, plus the lowercase-named ones at the end, continue without
     * gaps from 2132084082 to 2132084099.
     */
    public static final int Widget_ZendeskComponents_ActionButton = 2132084082;
    public static final int Widget_ZendeskComponents_ConversationHeader_Description = 2132084083;
    public static final int Widget_ZendeskComponents_ConversationHeader_Title = 2132084084;
    public static final int Widget_ZendeskComponents_FormButton = 2132084085;
    public static final int Widget_ZendeskComponents_ImageButton = 2132084086;
    public static final int Widget_ZendeskComponents_MessageComposer_AttachButtonStyle = 2132084087;
    public static final int Widget_ZendeskComponents_MessageComposer_AttachMenuStyle = 2132084088;
    public static final int Widget_ZendeskComponents_MessageComposer_EditTextFieldStyle = 2132084089;
    public static final int Widget_ZendeskComponents_MessageComposer_SendButtonStyle = 2132084090;
    public static final int Widget_ZendeskComponents_TextInputEditText_OutlinedBox_Dense = 2132084091;
    public static final int Widget_ZendeskComponents_Toolbar = 2132084092;
    public static final int Zendesk_Conversation_Header = 2132084093;
    public static final int Zendesk_Conversation_Header_Description = 2132084094;
    public static final int Zendesk_Conversation_Header_Title = 2132084095;
    /**
     * These last four fields use lowercase names unlike the rest, but the compiler treats them the
     * same as every other constant here.
     */
    public static final int article_attachment_title = 2132084096;
    public static final int attachment_details_separator_style = 2132084097;
    public static final int attachment_details_size = 2132084098;
    public static final int attachment_type_style = 2132084099;
}
