package styles

import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.teamsystem.cassaessential.R

/**
 * Styles of SumUpBadge; code is the value of the sumupBadgeStyle attribute. A style without a tint
 * attribute keeps its background's own colour.
 */
enum class BadgeStyle(
    val code: Int,
    @ColorRes val textColorRes: Int,
    @DrawableRes val backgroundRes: Int,
    @AttrRes val tintAttribute: Int?,
) {
    Neutral(0, R.color.sumup_badge_text_dark, R.drawable.sumup_badge_neutral_background, null),
    Confirm(1, R.color.sumup_badge_text_light, R.drawable.sumup_badge_confirm_background, null),
    Alert(2, R.color.sumup_badge_text_light, R.drawable.sumup_badge_alert_background, null),
}
