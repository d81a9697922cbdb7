/*
 * Collects missing organization profile fields on a paged, dialog-sized screen and sends them to
 * the server in one update. bindViews reads the stored done-key and adds one
 * AskProfileDetailsFragment page for each section type not found in it. The fragments report
 * entered values through onCompletion and onCompletionForAddress into the shared
 * updateOrganisation request. Pressing Next on the last page, or choosing to save on back, sends
 * that request. The observer then rebuilds the done-key and completion percentage from the
 * response, stores them with the logo, address, name and URL in preferences, and finishes with
 * RESULT_OK; Skip or discarding on back finishes with RESULT_CANCELED.
 */
package com.app.retail360retailer.ui.ecommerce.intro

import android.app.Activity
import android.os.Bundle
import android.view.Window
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.afollestad.materialdialogs.MaterialDialog
import com.app.retail360retailer.R
import com.app.retail360retailer.ViewIds
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.api.ecommerce.data.organization.OrganizationUpdateRequest
import com.app.retail360retailer.api.ecommerce.data.organization.OrganizationUpdateResponse
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.ViewUtils
import com.app.retail360retailer.ext.putPrefs
import com.app.retail360retailer.utils.SessionManager
import com.google.android.material.tabs.TabLayout

class AskProfileDetailsActivity : BaseViewModelActivity<EcommerceViewModel>(),
    ViewPager.OnPageChangeListener,
    AskProfileDetailsFragment.AskProfileCallback {

    /**
     * One request object gathers every value the pages report and is sent as a whole by callAPI or
     * the back dialog, so values from earlier pages are kept until it is sent.
     */
    private val updateOrganisation = OrganizationUpdateRequest()


    private val TAG = "ASK_PROFILE_DETAILS_ACTIVITY"

    /**
     * The screen finishes only on a "success" status. Any other status, or a null response, shows
     * statusDesc (or an empty text) as a toast and leaves the screen open so the user can retry.
     */
    private val mUpdateOrganisationObserver = Observer<OrganizationUpdateResponse> {
        if (it?.attributes?.status == "success") {

            it.responseList?.personalWebsiteLink?.also { link ->
                if (link.isNullOrEmpty().not()) {
                    // Only a non-empty link is stored, so an empty link in the response keeps the
                    // previously saved URL.
                    putPrefs("prefs:session", "prefKeyOrganizationUrl", link)
                }
            }
            // Collect the keys of the filled profile sections and count them
            var score = 0
            // The done-key is built by appending the type string of each filled section in a fixed
            // order, and score counts those sections. bindViews later tests this key with contains
            // to decide which pages to show.
            var doneKey = ""
            if (it.responseList?.organizationName.isNullOrEmpty().not()) {
                doneKey += DetailsType.NAME.type
                score++
            } else {
                doneKey = doneKey.replace(DetailsType.NAME.type, "")
            }
            if (it.responseList?.email.isNullOrEmpty().not()) {
                doneKey += DetailsType.EMAIL.type
                score++
            } else {
                doneKey = doneKey.replace(DetailsType.EMAIL.type, "")
            }
            // Address counts as filled when area or city is non-empty or pincode is not 0. A null
            // responseList makes pincode == 0 false, so address is then counted as filled.
            if (it.responseList?.area.isNullOrEmpty() && it.responseList?.city.isNullOrEmpty() && it.responseList?.pincode == 0) {
                doneKey = doneKey.replace(DetailsType.ADDRESS.type, "")
            } else {
                doneKey += DetailsType.ADDRESS.type
                score++
            }
            if (it.responseList?.facebookLink.isNullOrEmpty().not()) {
                doneKey += DetailsType.FACEBOOK.type
                score++
            } else {
                doneKey = doneKey.replace(DetailsType.FACEBOOK.type, "")
            }
            if (it.responseList?.instragramLink.isNullOrEmpty().not()) {
                doneKey += DetailsType.INSTAGRAM.type
                score++
            } else {
                doneKey = doneKey.replace(DetailsType.INSTAGRAM.type, "")
            }
            if (it.responseList?.logo.isNullOrEmpty().not()) {
                doneKey += DetailsType.LOGO.type
                score++
            } else {
                doneKey = doneKey.replace(DetailsType.LOGO.type, "")
            }


            SessionManager.setProfileDoneKey(this,doneKey)


            // Six sections make up the total. For example, 4 filled gives 4 / 6f = 0.667, times
            // 100 = 66.67, and toInt truncates it to 66.
            var percentage = score / 6f
            percentage *= 100
            SessionManager.setProfilePercentage(this,percentage.toInt())

            putPrefs("prefs:session", "prefKeyLogo", it.responseList?.logo ?: "")
            // Kotlin interpolates null parts as the text "null". A pincode of 0 becomes empty, so
            // area "MG Road" and city "Pune" give "MG Road Pune " with a trailing space.
            val address = "${it.responseList?.area} ${it.responseList?.city} ${
                if (it.responseList?.pincode == 0) "" else it.responseList?.pincode
            }"

            putPrefs("prefs:session", "prefKeyFullAddress", address)
            putPrefs("prefs:session", "prefKeyOrganizationName", it.responseList?.organizationName)
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            Toast.makeText(
                this@AskProfileDetailsActivity,
                it?.attributes?.statusDesc ?: "",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is added, so this runs before
        // super.onCreate.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
    }

    override fun getThemeType() = ThemeType.NO_ACTION_BAR

    override fun bindViews(savedInstanceState: Bundle?) {
        // Touches outside the dialog-sized window do not close it, so the screen ends only through
        // Skip, Save or back.
        setFinishOnTouchOutside(false)
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)
        // Server responses to the update arrive through this observer, bound to this activity's
        // lifecycle.
        mViewModel.updateOrganizationrepo.observe(this, mUpdateOrganisationObserver)

        // The window is sized from the screen: 1080x1920 pixels gives 972 wide by 960 high.
        val percentWidth: Double = resources.displayMetrics.widthPixels * 0.90

        val percentHeight: Double = resources.displayMetrics.heightPixels * 0.50

        window.setLayout(percentWidth.toInt(), percentHeight.toInt())




        findViewById<TextView>(ViewIds.skipIntro)!!.setOnClickListener {
            jumpInside()
        }


        findViewById<TextView>(ViewIds.nextIntro)!!.setOnClickListener {

            // When the current index plus one equals the page count, this is the last page and the
            // data is sent. Otherwise the pager moves one page forward.
            if (getAdapter().count == findViewById<ViewPager>(ViewIds.startUpPager)!!.currentItem + 1) {

                callAPI()
            } else {
                findViewById<ViewPager>(ViewIds.startUpPager)!!.currentItem =
                    findViewById<ViewPager>(ViewIds.startUpPager)!!.currentItem + 1
            }

        }

        // Pages are added in the fixed order NAME, EMAIL, ADDRESS, FACEBOOK, INSTAGRAM, LOGO, and
        // only for sections missing from the stored done-key.
        val fragmentArrayList = ArrayList<Fragment>()
        val profileKey = SessionManager.getProfileDoneKey(this)

        if (profileKey.contains(DetailsType.NAME.type).not()) {
            fragmentArrayList.add(AskProfileDetailsFragment.newInstance(DetailsType.NAME.type))
        }
        if (profileKey.contains(DetailsType.EMAIL.type).not()) {
            fragmentArrayList.add(AskProfileDetailsFragment.newInstance(DetailsType.EMAIL.type))
        }
        if (profileKey.contains(DetailsType.ADDRESS.type).not()) {
            fragmentArrayList.add(AskProfileDetailsFragment.newInstance(DetailsType.ADDRESS.type))
        }
        if (profileKey.contains(DetailsType.FACEBOOK.type).not()) {
            fragmentArrayList.add(AskProfileDetailsFragment.newInstance(DetailsType.FACEBOOK.type))
        }
        if (profileKey.contains(DetailsType.INSTAGRAM.type).not()) {
            fragmentArrayList.add(AskProfileDetailsFragment.newInstance(DetailsType.INSTAGRAM.type))
        }
        if (profileKey.contains(DetailsType.LOGO.type).not()) {
            fragmentArrayList.add(AskProfileDetailsFragment.newInstance(DetailsType.LOGO.type))
        }

        // With a single page, the first page is also the last. The label is set here because
        // onPageSelected only changes it when the page changes.
        if (fragmentArrayList.size == 1) {
            findViewById<TextView>(ViewIds.nextIntro)!!.text = "SAVE"
        }

        findViewById<ViewPager>(ViewIds.startUpPager)!!.adapter =
            DetailsPagerAdapter(supportFragmentManager, fragmentArrayList)
        // The offscreen limit equals the page count, so no page's fragment is dropped as the user
        // moves between pages.
        findViewById<ViewPager>(ViewIds.startUpPager)!!.offscreenPageLimit = fragmentArrayList.size
        // The tabs take their entries from the pager, one per page.
        findViewById<TabLayout>(ViewIds.startUpTab)!!.setupWithViewPager(findViewById(ViewIds.startUpPager))

        findViewById<ViewPager>(ViewIds.startUpPager)!!.addOnPageChangeListener(this)

    }

    /**
     * Sends whatever values have been collected so far. The outcome is handled by
     * mUpdateOrganisationObserver, not here.
     */
    private fun callAPI() {
        mViewModel.updatezOrganization(
            SessionManager.getOrganizationId(this),
            updateOrganisation
        )
    }

    /**
     * Leaves without sending anything, reporting RESULT_CANCELED to the caller.
     */
    private fun jumpInside() {
        setResult(Activity.RESULT_CANCELED)

        finish()
    }

    override fun getMenu() = 0

    override fun getLayout() = R.layout.activity_ask_profile_details


    /**
     * The cast relies on bindViews having set a DetailsPagerAdapter on the pager before any click
     * or page event.
     */
    private fun getAdapter(): DetailsPagerAdapter {
        return findViewById<ViewPager>(ViewIds.startUpPager)!!.adapter as DetailsPagerAdapter
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {

    }

    /**
     * On the last page, Next reads SAVE and Skip is hidden but keeps its space. Every other page
     * shows NEXT and restores Skip.
     */
    override fun onPageSelected(position: Int) {
        if (position == getAdapter().count - 1) {
            findViewById<TextView>(ViewIds.nextIntro)!!.text = "SAVE"
            ViewUtils.invisible(findViewById<TextView>(ViewIds.skipIntro))
        } else {

            findViewById<TextView>(ViewIds.nextIntro)!!.text = "NEXT"
            ViewUtils.show(findViewById<TextView>(ViewIds.skipIntro))
        }
    }

    /**
     * ADDRESS falls to the empty branch because address parts arrive separately through
     * onCompletionForAddress.
     */
    override fun onCompletion(key: DetailsType, value: String) {
        when (key) {
            DetailsType.NAME -> {
                updateOrganisation.setOrganizationName(value)
            }
            DetailsType.EMAIL -> {
                updateOrganisation.setEmail(value)
            }
            DetailsType.FACEBOOK -> {
                updateOrganisation.setFacebookLink(value)
            }
            DetailsType.INSTAGRAM -> {
                updateOrganisation.setInstragramLink(value)
            }
            DetailsType.LOGO -> {
                updateOrganisation.setLogo(value)
            }
            else -> {

            }

        }
    }

    /**
     * Keys "city" and "area" set their own fields, and every other key is treated as the pincode.
     */
    override fun onCompletionForAddress(key: String, value: String) {
        when (key) {

            "city" -> {
                updateOrganisation.setCity(value)
            }
            "area" -> {
                updateOrganisation.setArea(value)
            }
            else -> {
                // A non-numeric value such as "41100a" throws NumberFormatException. Its stack
                // trace is printed and the pincode stays unchanged.
                try {
                    updateOrganisation.setPincode(value.toInt())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }

    }

    /**
     * Shows the progress bar while loading and removes it from the layout when loading ends.
     */
    override fun isProcessing(isLoading: Boolean) {
        if (isLoading) {
            ViewUtils.show(findViewById<ProgressBar>(ViewIds.progress))
        } else {
            ViewUtils.gone(findViewById<ProgressBar>(ViewIds.progress))
        }
    }

    override fun showMessage(messageResId: Int) {
    }

    /**
     * When the request already holds data, a dialog offers to save it or to discard it. Saving
     * sends the request, and the observer closes the screen on success; discarding cancels at
     * once. With no data, back cancels directly.
     */
    override fun onBackPressed() {
        if (updateOrganisation.isEmpty().not()) {
            MaterialDialog(this)
                .title(null, "Wait")
                .message(
                    null,
                    "Do you want to go back without saving the data.",
                    null
                )
                .positiveButton(null, "No, Save Data") {
                    mViewModel.updatezOrganization(
                        SessionManager.getOrganizationId(this),
                        updateOrganisation
                    )
                }
                .negativeButton(null, "Yes") {
                    setResult(Activity.RESULT_CANCELED)
                    finish()

                }
                .show()

        } else {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }


    }

    /**
     * Serves the prebuilt fragment list in order. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes
     * only the visible page's fragment, while the others stay at a lower lifecycle state.
     */
    class DetailsPagerAdapter(fragmentManager: FragmentManager, val data: ArrayList<Fragment>) :
        FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {


        override fun getCount() = data.size

        override fun getItem(position: Int) = data.get(position)
    }
}
