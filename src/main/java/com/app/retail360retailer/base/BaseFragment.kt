/*
 * Base for fragments that supply a layout and an optional menu id, where 0 means no menu. It
 * registers for an options menu in both onCreate and onCreateView and inflates the layout without
 * attaching it to its container. It also offers helpers that act on the hosting activity's back
 * handling and its support action bar.
 */
package com.app.retail360retailer.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * Base fragment that inflates its layout and optional options menu.
 */
abstract class BaseFragment: Fragment() {

    abstract fun getLayout(): Int

    abstract fun getMenu(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(hasMenu())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(hasMenu())
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayout(), container, false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (hasMenu()) {
            inflater.inflate(getMenu(), menu)
        } else {
            super.onCreateOptionsMenu(menu, inflater)
        }
    }

    private fun hasMenu(): Boolean {
        return getMenu() != 0
    }

    /**
     * The cast throws when the fragment is detached or the host is not an AppCompatActivity;
     * setTitle and setIcon cast the same way.
     */
    protected fun getBaseActivity(): AppCompatActivity {
        return activity as AppCompatActivity
    }

    protected fun onBackPressed() {
        if (activity != null) {
            activity!!.onBackPressed()
        }
    }

    protected fun setTitle(title: String) {
        val actionBar = (activity as AppCompatActivity).supportActionBar
        if (actionBar != null) {
            actionBar.title = title
        }
    }

    protected fun setIcon(iconResId: Int) {
        val actionBar = (activity as AppCompatActivity).supportActionBar
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(iconResId)
        }
    }

}
