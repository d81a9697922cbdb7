/*
 * Base for activities that pick a theme, layout and menu through abstract getters and finish setup
 * in bindViews. onCreate applies the theme, then inflates the layout, then calls bindViews, so
 * subclasses can look up their views there. A menu id of 0 means no options menu, and the
 * toolbar's home button acts as back.
 */
package com.app.retail360retailer.base

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.app.retail360retailer.R

abstract class BaseActivity : AppCompatActivity() {

  private var mToolbar: Toolbar? = null

  protected val toolbar: Toolbar?
    get() = mToolbar

  abstract fun getThemeType(): ThemeType

  abstract fun getLayout(): Int

  abstract fun getMenu(): Int

  override fun onCreate(savedInstanceState: Bundle?) {
    // The theme is set before super.onCreate and setContentView so that the inflated views pick it
    // up.
    when (getThemeType()) {
      ThemeType.APP_THEME -> setTheme(R.style.customAppTheme360)
      ThemeType.NO_ACTION_BAR -> setTheme(R.style.customNoActionBar360)
    }
    super.onCreate(savedInstanceState)
    setContentView(getLayout())
    bindViews(savedInstanceState)
  }

  abstract fun bindViews(savedInstanceState: Bundle?)

  override fun onCreateOptionsMenu(menu: Menu?): Boolean {
    if (hasMenu()) {
      menuInflater.inflate(getMenu(), menu!!)
      return true
    }
    return super.onCreateOptionsMenu(menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item != null && item.itemId == android.R.id.home) {
      true -> {
        onBackPressed()
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  private fun hasMenu(): Boolean {
    return getMenu() != 0
  }

  protected fun setTitle(title: String) {
    val actionBar = supportActionBar
    if (actionBar != null) {
      actionBar.title = title
    }
  }
}
