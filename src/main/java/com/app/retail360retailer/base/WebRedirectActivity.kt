/*
 * Shows a web page inside an in-app WebView, with a logo and a progress bar that tracks loading.
 * Callers build the launch Intent through create, which packs the title and URL as extras.
 * bindViews reads the URL back, configures the WebView and its two clients, and finally loads the
 * page.
 */
package com.app.retail360retailer.base

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.app.retail360retailer.R
import com.app.retail360retailer.ext.ViewUtils
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.activity_web_redirect.*
import org.jetbrains.anko.intentFor

class WebRedirectActivity : BaseActivity() {

    companion object {

        private const val EXTRA_TITLE = "com.app.retail360retailer:EXTRA_TITLE"
        private const val EXTRA_URL = "com.app.retail360retailer:EXTRA_URL"

        /**
         * Start the activity only with an Intent from here, because bindViews requires EXTRA_URL
         * to be present.
         */
        fun create(context: Context, title: String, url: String): Intent =
                context.intentFor<WebRedirectActivity>(
                        EXTRA_TITLE to title,
                        EXTRA_URL to url
                )
    }

    override fun getThemeType(): ThemeType = ThemeType.APP_THEME

    override fun getMenu(): Int = 0

    override fun getLayout(): Int = R.layout.activity_web_redirect

    override fun bindViews(savedInstanceState: Bundle?) {

        // getStringExtra gives null when the Intent lacks the extra, and the !! at the load call
        // then throws.
        val url = intent.getStringExtra(EXTRA_URL)

        Glide.with(this).load(R.drawable.logo_retail_360).into(logo)

        webView.settings.javaScriptEnabled = true
        webView.settings.useWideViewPort = true
        webView.isHorizontalScrollBarEnabled = false

        // Progress reaches 100 when loading completes, so the bar is hidden here as well as in
        // onPageFinished.
        webView.webChromeClient = object: WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                webProgress.progress = newProgress
                if (newProgress == 100) ViewUtils.gone(webProgress)
                super.onProgressChanged(view, newProgress)
            }
        }

        webView.webViewClient = object: WebViewClient() {
            // Shows the bar again each time a new page starts, since an earlier load may have
            // hidden it.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                ViewUtils.show(webProgress)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                ViewUtils.gone(webProgress)
            }
        }

        webView.loadUrl(url!!)
    }
}
