/*
 * Shows a confetti burst as a success screen, then moves on to the e-commerce dashboard on its
 * own. One main-thread Handler holds the delayed navigation. onDestroy clears that Handler so the
 * dashboard is not launched after the screen is gone.
 */
package com.app.retail360retailer.ui.ecommerce.store

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.app.retail360retailer.R
import com.app.retail360retailer.base.BaseActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ui.ecommerce.dashboard.EcomDashBoardActivity
import kotlinx.android.synthetic.main.congratulationstore.*
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size
import org.jetbrains.anko.startActivity

class CongratulationStoreActivity : BaseActivity() {
    override fun getLayout(): Int
       = R.layout.congratulationstore
    override fun getMenu(): Int
       = 0

    override fun getThemeType(): ThemeType
       = ThemeType.NO_ACTION_BAR

    /**
     * Nullable so onDestroy can drop it. Any later postDelayed through the safe call then does
     * nothing.
     */
    private var handler: Handler? = null

    override fun bindViews(savedInstanceState: Bundle?) {
        handler = Handler(Looper.getMainLooper())
        // Particles start just above the top edge, 50 px past each side. They stream at 200 per
        // second for 2000 ms, and each one fades out over a 2000 ms lifetime.
        viewKonfetti.build()
            .addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA)
            .setDirection(0.0, 359.0)
            .setSpeed(1f, 5f)
            .setFadeOutEnabled(true)
            .setTimeToLive(2000L)
            .addShapes(Shape.Square, Shape.Circle)
            .addSizes(Size(12))
            .setPosition(-50f, viewKonfetti.width + 50f, -50f, -50f)
            .streamFor(200, 2000L)
        // 4100 ms leaves time for the 2000 ms stream plus the 2000 ms lifetime of its last
        // particles, with about 100 ms to spare.
        handler?.postDelayed( {
            startActivity<EcomDashBoardActivity>()
            // Finishing keeps back navigation from the dashboard away from this screen.
            finish()
        }, 4100)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the pending navigation so it cannot fire on a destroyed activity.
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }
}
