/*
 * Shows a web page whose address arrives in the launching intent, tracks loading with a progress
 * bar, and sends the rendered page to the system print service. instance() packs the address under
 * EXTRA_HTML_URL, and bindViews() reads it back, configures the WebView, installs the progress
 * clients and starts the load. Both the downloads view and the action_download menu item lead to
 * download().
 */
package com.app.retail360retailer.ui.ecommerce.catalog

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintManager
import android.view.MenuItem
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import com.app.retail360retailer.R
import com.app.retail360retailer.base.BaseActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.show

import kotlinx.android.synthetic.main.activity_web_redirect.*

import org.jetbrains.anko.intentFor

class PreviewActivity : BaseActivity() {

    companion object {
        /**
         * instance() writes under this key and bindViews() reads under it, so changing it in only
         * one place would make the page load an empty address.
         */
        private const val EXTRA_HTML_URL = "web_url"

        fun instance(context: Context, url: String) = context.intentFor<PreviewActivity>(
            EXTRA_HTML_URL to url
        )
    }

    override fun getThemeType() = ThemeType.NO_ACTION_BAR

    override fun getLayout(): Int
       = R.layout.activity_web_redirect
    override fun getMenu(): Int
       = R.menu.menu_download

    override fun bindViews(savedInstanceState: Bundle?) {
        // A missing extra gives null here, and an empty address is then loaded.
        val url = intent.getStringExtra(EXTRA_HTML_URL)
        with(webView) {
            // Enables scripts, lays the page out at its own wide width and then zooms out to fit
            // the screen, and turns on the built-in zoom controls.
            settings.javaScriptEnabled = true
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            settings.builtInZoomControls = true

            webChromeClient = object : WebChromeClient() {
                // Progress runs from 0 to 100; at 100 the bar is hidden, which onPageFinished also
                // does, while onPageStarted shows it again for each new navigation.
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    with(webProgress) {
                        progress = newProgress
                        if (newProgress == 100) {
                            gone()
                        }
                    }
                    super.onProgressChanged(view, newProgress)
                }
            }

            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    webProgress.show()
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    webProgress.gone()
                }
            }
            loadUrl(url ?: "")
        }
        back.setOnClickListener { onBackPressed() }

        // The downloads view is made visible here and, like the menu item, starts printing.
        downloads.show()
        downloads.setOnClickListener { download() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item != null && item.itemId == R.id.action_download) {
            download()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun download() {
        // Get a PrintManager instance
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {

            // Get a print adapter instance
            val printAdapter: PrintDocumentAdapter

            // Reached only above KITKAT (API 19); on that level and older, the toast in the else
            // branch is shown instead.
            val printManager = getSystemService(Context.PRINT_SERVICE) as PrintManager

            // Set job name, which will be displayed in the print queue
            val jobName = "catalogue_" + System.currentTimeMillis()

            // Start a print job, passing in a PrintDocumentAdapter implementation
            // to handle the generation of a print document

            val attributes = PrintAttributes.Builder().build()

            // Inside this branch, the path below LOLLIPOP covers only API 20, which uses the
            // overload without a document name; from API 21 the job name also names the document,
            // for example catalogue_12345 when the clock reads 12345 ms.
            printAdapter = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.createPrintDocumentAdapter(jobName)
            } else {
                webView.createPrintDocumentAdapter()
            }

            // The attributes come from an empty builder, so the job has no preset page size,
            // resolution or margins.
            printManager.print(
                jobName, // job name
                printAdapter, // printer adapter
                attributes
            )

        } else {
            val toast = Toast.makeText(
                this,
                "This feature is not available.",
                Toast.LENGTH_SHORT
            )
            toast.show()
        }
    }
}
