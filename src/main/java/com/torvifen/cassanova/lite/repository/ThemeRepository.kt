/*
 * Builds the app's theme list once from parallel resource arrays, keeps the current selection and
 * restores it from private preferences. The property initializers run in declaration order, so
 * themes is filled before init calls loadSavedTheme. BaseActivity reads selectedTheme to style
 * each screen and listens on themesSubject. When a change arrives, BaseActivity writes
 * selectedTheme and the preference.
 */
package com.torvifen.cassanova.lite.repository

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import com.teamsystem.cassaessential.R
import app.payment2.ValueHolder
import io.reactivex.rxjava3.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
@SuppressLint("ApplySharedPref")
class ThemeRepository @Inject constructor(val application: Application) {
  companion object {
    private const val PREFS = "com.teamsystem.cassaessential.themesPref"
    const val KEY_THEME = "THEME_KEY"
  }

  /**
   * Private preferences file whose KEY_THEME entry holds the key of the last chosen theme.
   * BaseActivity writes it and loadSavedTheme reads it.
   */
  val preferences = application.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

  /**
   * Equality and hashCode both use all five fields, so themes built from the same resources
   * compare equal.
   */
  class Theme(
    val key: String,
    @StyleRes val styleId: Int,
    val appName: String,
    val alias: String,
    @DrawableRes val notificationIconId: Int
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (javaClass != other?.javaClass) return false
      other as Theme
      if (other.key != key) return false
      if (other.appName != appName) return false
      if (other.styleId != styleId) return false
      if (other.alias != alias) return false
      return other.notificationIconId == notificationIconId
    }

    // Uses the 17/31 scheme over the same fields as equals, so equal themes always give equal
    // hashes.
    override fun hashCode(): Int {
      var result = 17
      result = 31 * result + key.hashCode()
      result = 31 * result + appName.hashCode()
      result = 31 * result + styleId
      result = 31 * result + alias.hashCode()
      result = 31 * result + notificationIconId
      return result
    }
  }

  /**
   * When this resource flag is false, the saved key is ignored and startup always uses themes[0].
   */
  val overrideEnabled: Boolean = application.resources.getBoolean(R.bool.theme_override_enabled)
  /**
   * Replays its latest holder to each new subscriber. BaseActivity therefore sees, in onResume, a
   * change posted while it was paused.
   */
  val themesSubject: BehaviorSubject<ValueHolder<Theme>> = BehaviorSubject.create()
  val themes: ArrayList<Theme> = arrayListOf<Theme>().apply {
    val keys = application.resources.getStringArray(R.array.theme_keys).toList()
    val names = application.resources.getStringArray(R.array.theme_app_names).toList()
    // Entries with no resource id become null, using Int.MIN_VALUE as the "missing" marker. The
    // typed array is recycled once it has been read.
    val styles: List<Int?> =
      application.resources.obtainTypedArray(R.array.theme_styles).run {
        (0 until length()).map { getResourceId(it, Int.MIN_VALUE).takeIf { it != Int.MIN_VALUE } }.also { recycle() }
      }
    val aliases = application.resources.getStringArray(R.array.theme_aliases).toList()
    val notificationIcons: List<Int?> =
      application.resources.obtainTypedArray(R.array.theme_notification_icons).run {
        (0 until length()).map { getResourceId(it, Int.MIN_VALUE).takeIf { it != Int.MIN_VALUE } }.also { recycle() }
      }
    // The theme count is the shortest of these lists. For example, 3 keys, 2 styles, 3
    // aliases and 3 icons give 2 themes. If any list is empty, the count is 0. Positions whose
    // style or icon is missing are skipped.
    val count = listOf(keys.size, styles.size, aliases.size, notificationIcons.size).minOrNull() ?: 0
    // Each position takes the entries at the same index from every array.
    val rawThemes = (0 until count).mapNotNull { position ->
      val styleId = styles[position] ?: return@mapNotNull null
      val iconId = notificationIcons[position] ?: return@mapNotNull null
      Theme(keys[position], styleId, names[position], aliases[position], iconId)
    }
    // Only themes whose style and notification icon resolve in this package are offered
    val availableThemes = rawThemes.filter { theme ->
      application.resources.getResourceName(theme.styleId)
        ?.let { application.resources.getIdentifier(it, "style", application.packageName).takeIf { it != 0 }}
        ?.also {
          // The full resource name is looked up again in this package, where a result of 0 means
          // not found. The icon check runs only when the style resolved, and only both succeeding
          // returns true.
          application.resources.getResourceName(theme.notificationIconId)
            ?.let { application.resources.getIdentifier(it, "drawable", application.packageName).takeIf { it != 0 } }
            ?.also {
              return@filter true
            }
        }
      return@filter false
    }
    addAll(availableThemes)
  }
  /**
   * Set by init and later replaced by BaseActivity when a new theme arrives.
   */
  var selectedTheme: Theme? = null

  /**
   * Uses the saved key only if overriding is enabled and a theme with that key exists. For
   * example, a saved key "x" absent from themes gives themes[0]. With an empty list, themes[0]
   * throws IndexOutOfBoundsException.
   */
  fun loadSavedTheme(): Theme = (
    if (overrideEnabled)
      preferences.getString(KEY_THEME, null)?.let { key -> themes.firstOrNull { it.key == key } }
    else
      null
  ) ?: themes[0]
  /**
   * Falls back to the first theme while nothing is selected.
   */
  val theme: Theme get() = selectedTheme ?: themes[0]

  /**
   * Runs after the themes initializer, so the lookup sees the full list.
   */
  init {
    selectedTheme = loadSavedTheme()
  }
}
