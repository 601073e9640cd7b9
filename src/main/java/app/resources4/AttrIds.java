/*
 * Holds int id constants for the messaging views, named by kind as ...Style, ...Color, ...Radius,
 * ...TextSize or connectionBannerAnimationDuration, one public static final field per name.
 * Nothing is computed. Some fields take their literal in the declaration and the rest are set once
 * in the static block at the end. Which of the two a field is decides how other classes see it.
 */
package app.resources4;

/**
 * No constructor is declared, so Java supplies a public no-argument one. An instance carries no
 * state, because every field is static.
 */
public final class AttrIds {
    /**
     * Declared without an initializer, this blank final is not a compile-time constant. It must be
     * assigned exactly once in the static block. Code in other classes reads it from this class at
     * run time, and the first such read initializes the class.
     */
    public static final int actionButtonStyle;
    /**
     * A literal initializer makes this a constant variable, so 2130969130 is copied into each
     * class that reads editTextFieldTextAppearance. Those classes keep the old number after a
     * change here until they are recompiled.
     */
    public static final int editTextFieldTextAppearance = 2130969130;
    public static final int unreadMessagesStyle = 2130970233;
    public static final int attachMenuStyle = 2130968690;
    public static final int quickReplyOptionRadius = 2130969710;
    public static final int aiDisclaimerImageColor = 2130968666;
    public static final int itemSubtitleColor = 2130969368;
    /**
     * Because messageCellRadiusSize is assigned in the static block, it cannot be a switch case
     * label. A literal-initialized field such as attachMenuStyle can.
     */
    public static final int messageCellRadiusSize;
    public static final int unreadMessagesButtonsBackgroundColor;
    public static final int messageCellInboundBackgroundColor = 2130969554;
    public static final int sendButtonStyle = 2130969754;
    public static final int conversationHeaderArrowBackColor = 2130969034;
    public static final int indicatorColor = 2130969331;
    public static final int messageReceiptOutboundFailedLabelColor;
    public static final int messageComposerStyle = 2130969558;
    public static final int editTextFieldStyle = 2130969129;
    public static final int messageReceiptOutboundFailedIconColor = 2130969564;
    public static final int quickReplyOptionStrokeColor = 2130969711;
    public static final int conversationHeaderDescriptionStyle = 2130969035;
    public static final int messageReceiptStyle = 2130969568;
    public static final int loadingIndicatorStyle = 2130969482;
    public static final int aiDisclaimerStyle = 2130968667;
    public static final int messageReceiptOutboundIconColor = 2130969566;
    public static final int bottomSheetMessageTextColor;
    public static final int connectionBannerRadius;
    public static final int conversationCellDateTextStyle = 2130969029;
    public static final int bottomSheetActionTextColor;
    public static final int unreadMessagesRadius = 2130970232;
    public static final int quickReplyOptionTextColor = 2130969714;
    public static final int itemTitleColor = 2130969374;
    public static final int connectionBannerStyle = 2130969003;
    public static final int messageReceiptInboundIconColor = 2130969562;
    public static final int messageReceiptInboundLabelColor;
    public static final int aiDisclaimerTextColor;
    public static final int attachButtonStyle = 2130968689;
    public static final int messageLoadMoreProgressBarColor = 2130969560;
    public static final int conversationCellSubtitleStyle = 2130969032;
    public static final int formButtonStyle;
    public static final int conversationsListRetryErrorSubtitleStyle = 2130969039;
    public static final int messageReceiptOutboundLabelColor;
    public static final int typingIndicatorCellStyle = 2130970228;
    public static final int quickReplyOptionTextSize = 2130969715;
    public static final int conversationCellTitleStyle = 2130969033;
    public static final int conversationHeaderStyle = 2130969036;
    public static final int messageTextCellStyle = 2130969569;
    public static final int unreadMessagesBackgroundColor;
    public static final int conversationCellShapeTextStyle = 2130969030;
    public static final int quickReplyOptionStyle = 2130969713;
    public static final int fieldShapeAppearanceOverlay = 2130969198;
    public static final int trackColor = 2130970205;
    public static final int conversationHeaderTitleStyle = 2130969037;
    public static final int conversationCellStyle = 2130969031;
    public static final int connectionBannerAnimationDuration = 2130969001;
    public static final int bottomSheetBackgroundColor;
    public static final int quickReplyOptionStrokeWidth = 2130969712;
    public static final int itemStyle = 2130969367;
    public static final int fieldStyle = 2130969199;
    public static final int messageCellInboundTextColor = 2130969555;
    public static final int fieldThemeOverlay = 2130969200;
    public static final int conversationsListRetryErrorDrawableColor = 2130969038;
    public static final int messageLoadMoreStyle = 2130969561;
    public static final int conversationsListRetryErrorTitleStyle = 2130969040;
    public static final int unreadMessagesLabelColor;
    public static final int messageLoadMoreFailedRetryTextColor = 2130969559;
    public static final int messageCellSmallRadiusSize;
    public static final int bottomSheetStyle = 2130968761;

    static {
        // Gives each blank final its single value. Every right side is a literal, so the order of
        // these lines does not matter. Dropping a line without adding an initializer stops the
        // class compiling.
        actionButtonStyle = 2130968636;
        formButtonStyle = 2130969255;
        connectionBannerRadius = 2130969002;
        bottomSheetMessageTextColor = 2130968760;
        bottomSheetBackgroundColor = 2130968757;
        aiDisclaimerTextColor = 2130968668;
        bottomSheetActionTextColor = 2130968756;
        messageReceiptInboundLabelColor = 2130969563;
        messageReceiptOutboundFailedLabelColor = 2130969565;
        unreadMessagesLabelColor = 2130970231;
        unreadMessagesBackgroundColor = 2130970229;
        messageCellSmallRadiusSize = 2130969557;
        messageCellRadiusSize = 2130969556;
        unreadMessagesButtonsBackgroundColor = 2130970230;
        messageReceiptOutboundLabelColor = 2130969567;
    }
}
