/*
 * Lists the two theme choices an activity returns from getThemeType.
 */
package com.app.retail360retailer.base

enum class ThemeType {
    APP_THEME, NO_ACTION_BAR
}
