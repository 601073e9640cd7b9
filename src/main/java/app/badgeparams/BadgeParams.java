package app.badgeparams;

/**
 * The badge's settings, read by BadgeLayout when it sizes the badge.
 */
public final class BadgeParams {
    public String content;
    public int count;
    public float fixedSize = -1;
    public boolean isSingle;
    public boolean isCircle;
    public boolean keepMinimum;
    public float margin;
    public float padding;
    public float extraPadding;
    public float centerOffset;
}
