/*
 * Hosts the retail e-commerce dashboard: a drawer, a bottom navigation bar and one fragment
 * container, with every screen swapped into nav_host_fragment. bindViews wires EcommerceViewModel
 * responses to observers, then asks for the brand list, which is cached locally and kept in
 * brandlist. A data sync runs as a chain: a confirm dialog leads to selectBrandList, which fills
 * brandId and calls productReplication, and the replication observer clears brandId again. The
 * dashboard fragment callbacks either open activities or start that sync. Free service 10 fetches
 * a stock list whose response opens the nested BrandDialogFragment.
 */
package com.app.retail360retailer.ui.ecommerce.dashboard

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsMultiChoice
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.app.retail360retailer.R
import com.app.retail360retailer.api.data.login.GetMeeProtectLoginDtlsResponse
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.api.ecommerce.data.organization.OrganizationUpdateResponse
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.BaseViewModelDialogFragment
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.addFragment
import com.app.retail360retailer.ext.ctx
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.putPrefs
import com.app.retail360retailer.ext.replaceFragment
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.legal.LegalActivity
import com.app.retail360retailer.ui.addorganisation.AddOrganisationActivity
import com.app.retail360retailer.ui.ecommerce.BusinessSettingsActivity
import com.app.retail360retailer.ui.ecommerce.HelpFragment
import com.app.retail360retailer.ui.ecommerce.SendEcommerceNotificationActivity
import com.app.retail360retailer.ui.ecommerce.brand.GetBrandlist
import com.app.retail360retailer.ui.ecommerce.brand.ProductReplicationRequest
import com.app.retail360retailer.ui.ecommerce.brand.ResponseList
import com.app.retail360retailer.ui.ecommerce.catalog.CatalogActivity
import com.app.retail360retailer.ui.ecommerce.catalog.CatalogFragment
import com.app.retail360retailer.ui.ecommerce.intro.AskProfileDetailsActivity
import com.app.retail360retailer.ui.ecommerce.order.AddNewOrderActivity
import com.app.retail360retailer.ui.ecommerce.order.OrderFragment
import com.app.retail360retailer.ui.ecommerce.products.CreateNewProductActivity
import com.app.retail360retailer.ui.ecommerce.products.ProductFragment
import com.app.retail360retailer.ui.ecommerce.products.ReadyForUseActivity
import com.app.retail360retailer.ui.ecommerce.products.data.RetailerStockList
import com.app.retail360retailer.ui.ecommerce.services.BusinessCardActivity
import com.app.retail360retailer.ui.ecommerce.services.ServicesFragment
import com.app.retail360retailer.ui.ecommerce.services.customer.data.NotificationRequestWithKey
import com.app.retail360retailer.ui.ecommerce.services.employee.EmployeeListActivity
import com.app.retail360retailer.ui.ecommerce.services.loyalty.LoyaltyDashboardActivity
import com.app.retail360retailer.ui.ecommerce.services.missedopportunity.MissedOpportunityActivity
import com.app.retail360retailer.ui.ecommerce.services.offers.OfferListActivity
import com.app.retail360retailer.ui.ecommerce.services.offers.OfferSectionActivity
import com.app.retail360retailer.ui.ecommerce.services.stats.StatsActivity
import com.app.retail360retailer.utils.SessionManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import kotlinx.android.synthetic.main.activity_ecommercedashboard.*
import kotlinx.android.synthetic.main.dialog_common_list.view.*
import kotlinx.android.synthetic.main.item_stock.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

/**
 * The implemented callbacks let the hosted dashboard, order, help and services fragments send
 * navigation and sync requests back to this activity.
 */
class EcomDashBoardActivity : BaseViewModelActivity<EcommerceViewModel>(),
    EcomDashBoardFragment.Callback,
    OrderFragment.OrderCallback,
    HelpFragment.HelpCallback,
    ServicesFragment.ServicesCallback {

    override fun getLayout(): Int
       = R.layout.activity_ecommercedashboard

    override fun getMenu(): Int
       = R.menu.menu_notification
    /**
     * Brands as last loaded, either from the local store or from the network observer;
     * selectBrandList reads names and ids from it.
     */
    var brandlist  = ArrayList<ResponseList>()
    /**
     * Display names rebuilt from brandlist each time the brand picker opens; the dialog's items
     * come from it.
     */
    var selectedbrandlist  = ArrayList<String>()
    /**
     * Ids of the brands to replicate, filled just before productReplication and cleared again when
     * the replication response arrives.
     */
    var brandId  = ArrayList<Int>()
    override fun getThemeType(): ThemeType
       = ThemeType.NO_ACTION_BAR
    /**
     * Left empty; the screen toggles the progress view itself around stock and organization calls.
     */
    override fun isProcessing(isLoading: Boolean) {
    }

    /**
     * Looked up on first access, so it must not be read before the content view holding
     * drawer_layout has been set.
     */
    private val drawerLayout: DrawerLayout by lazy {
        findViewById<DrawerLayout>(R.id.drawer_layout)!!
    }
    private lateinit var addOrganisation: LinearLayout

    fun openDrawer() {
        drawerLayout.openDrawer(Gravity.LEFT)
    }

    /**
     * Refreshes the title each time the activity becomes visible, so a name changed in another
     * screen shows on return; an empty stored name leaves the title unchanged.
     */
    override fun onStart() {
        super.onStart()
        if (!SessionManager.getOrganizationName(this).isNullOrEmpty()) {
            val organizationName = SessionManager.getOrganizationName(this)
            SessionManager.getMobileNumber(this)
            title = organizationName
        }
    }
    /**
     * Writes the brands through the package-level saveBrands on the IO dispatcher, keeping storage
     * work off the main thread.
     */
    suspend fun saveBrands(brands : List<ResponseList>) = withContext(Dispatchers.IO) {
        com.app.retail360retailer.ui.ecommerce.dashboard.saveBrands(brands)
    }

    /**
     * Reads the cached brands on the IO dispatcher and returns them to the calling coroutine.
     */
    suspend fun getBrandFromLocal() = withContext(Dispatchers.IO) {
        val brands = loadBrandsFromRealm()
        brands
    }

    /**
     * Clears the local database on the IO dispatcher; the caller must be in a coroutine.
     */
    suspend fun logOut() = withContext(Dispatchers.IO) {
        clearRealmDatabase()
    }

    /**
     * Adds rather than replaces the catalog fragment in the shared container.
     */
    private fun loadCatalog() {
        addFragment(R.id.nav_host_fragment, CatalogFragment.newInstance())
    }

    private fun loadProducts() {
        replaceFragment(R.id.nav_host_fragment, ProductFragment.newInstance())
    }

    private fun loadHome() {
        replaceFragment(R.id.nav_host_fragment, EcomDashBoardFragment.newInstance())
    }

  /**
   * A response with no responseList leaves brandlist and the cache as they were; otherwise the
   * list is kept in memory and also saved in the background.
   */
  private val mBrandListObserver = Observer<GetBrandlist> {
      it?.responseList?.let { brands ->
          brandlist = ArrayList(brands)
          lifecycleScope.launch {
              saveBrands(brands)
          }
      }
  }
    /**
     * The response body is not read; any emitted value counts as a finished sync, so brandId is
     * reset for the next run.
     */
    private val mProductReplicationObserver = object : Observer<ResponseBody> {
        override fun onChanged(it: ResponseBody?) {
            brandId.clear()
           toast("Data has been Syncronized")
        }


    }

    /**
     * Sends a plain-text share intent through the system chooser so the user picks the target app.
     */
    private fun shareApp() {
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.app.retail360retailer")
        startActivity(Intent.createChooser(sharingIntent, "Share this app"))
    }

    /**
     * On a "success" status, the website link is stored only when non-empty, but the organization
     * name is always written. The title is then reloaded from the session so it matches what was
     * saved, and the user is offered a data sync. The progress view is hidden whatever the status.
     */
    private val mUpdateOrganizationObserver = object : Observer<OrganizationUpdateResponse> {
        override fun onChanged(it: OrganizationUpdateResponse?) {
            progress.gone()
            if (it?.attributes?.status == "success") {
                if (!it?.responseList?.personalWebsiteLink.isNullOrEmpty()) {
                    putPrefs(
                        "prefs:session",
                        "prefKeyOrganizationUrl",
                        it?.responseList?.personalWebsiteLink
                    )
                }
                putPrefs(
                    "prefs:session",
                    "prefKeyOrganizationName",
                    it?.responseList?.organizationName
                )
                title = SessionManager.getOrganizationName(this@EcomDashBoardActivity)
                toolbar_app_icon.text = ""
                syncDataFunc()
            }
        }
    }

    private val mNavigationView: NavigationView by lazy {
        findViewById<NavigationView>(R.id.nav_view)!!
    }


    /**
     * Each bottom tab replaces the container's fragment; returning true marks the tapped item as
     * selected, including ids that match no branch.
     */
    private val mOnBottomNavigationViewItemSelectedListener =
        BottomNavigationView.OnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.bottom_nav_activities -> loadHome()
                R.id.bottom_nav_product -> loadProducts()
                R.id.bottom_nav_order -> replaceFragment(R.id.nav_host_fragment, OrderFragment.newInstance())
                R.id.bottom_nav_service -> replaceFragment(R.id.nav_host_fragment, ServicesFragment.newInstance())
                R.id.bottom_nav_help -> replaceFragment(R.id.nav_host_fragment, HelpFragment.newInstance())
            }
            true
        }

    /**
     * Shows every cached brand name in a multi-choice dialog and turns the choice into ids.
     * Choosing brands replicates only those, while the negative button replicates every brand. If
     * brandlist is still empty, the dialog opens with no items.
     */
    private fun selectBrandList() {
            selectedbrandlist.clear()
           brandlist.forEach {
               selectedbrandlist.add(it.metaKeyValue)
            }

        var newSelectedBrandlist  = ArrayList<String>()
            MaterialDialog(this).show {
                title(text = "Select Brand")
                // With waitForPositiveButton set, this callback runs when the positive "choose"
                // button is pressed rather than on each tap. allowEmptySelection false keeps that
                // button disabled until at least one item is checked.
                listItemsMultiChoice(items = selectedbrandlist.toList(), allowEmptySelection = false, waitForPositiveButton = true
                ) { dialog, which, new_selectedbrandlist ->
                    brandId.clear()
                    newSelectedBrandlist.clear()
                    newSelectedBrandlist = new_selectedbrandlist as ArrayList<String>
                    // Names are mapped back to ids by equality. With brands (A,3) and (B,7) and
                    // only B checked, brandId becomes [7]. Two brands sharing one name would both
                    // be added.
                    brandlist.forEach {
                        newSelectedBrandlist.forEach { item ->
                            if (it.metaKeyValue == item) {
                                brandId.add(it.metaKeyValueId)
                            }
                        }
                    }

                    // Without a connection no request is sent, and the dialog still closes with
                    // brandId filled.
                    if (hasConnection(this@EcomDashBoardActivity)) {
                        var brandParams = ProductReplicationRequest()
                        brandParams.run {
                            // The source organisation is fixed at 1, the same value passed to
                            // getBrandList, and the target is the current organisation from the
                            // session.
                            fromOrganisationId = 1
                            toOrganisationId = SessionManager.getOrganizationId(this@EcomDashBoardActivity).toInt()
                            coppyAllProduct = 0
                            this.brandId = this@EcomDashBoardActivity.brandId
                        }
                        mViewModel?.productReplication(brandParams)
                    } else {
                        showMessage(R.string.err_internet)
                    }

                    dismiss()
                }
                // Left empty because pressing it already triggers the multi-choice callback above.
                positiveButton(res = R.string.choose) {
                }
                // Ignores the checked items and replicates all cached brands. For example, brands
                // (A,3) and (B,7) send brandId [3,7].
                negativeButton(res = R.string.select) {
                    brandId.clear()
                    brandlist.forEach {
                        brandId.add(it.metaKeyValueId)
                    }

                    if (hasConnection(this@EcomDashBoardActivity)) {
                        var brandParams = ProductReplicationRequest()
                        brandParams.run {
                            fromOrganisationId = 1
                            toOrganisationId = SessionManager.getOrganizationId(this@EcomDashBoardActivity).toInt()
                            coppyAllProduct = 0
                            this.brandId = this@EcomDashBoardActivity.brandId
                        }
                        mViewModel?.productReplication(brandParams)
                    } else {
                        showMessage(R.string.err_internet)
                    }
                    dismiss()
                }
            }
    }

    /**
     * An open drawer takes the back press first, so leaving the screen needs a second press.
     */
    override fun onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Observers are attached before any request is made so no response is missed. The toolbar must
     * be set as the action bar before the drawer toggle is built on it. The home fragment is added
     * once here, and later screens replace it.
     */
    override fun bindViews(savedInstanceState: Bundle?) {
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)
        mViewModel.updateOrganizationrepo.observe(this, mUpdateOrganizationObserver)
        mViewModel.getBrandListResponse.observe(this, mBrandListObserver)
        mViewModel.productReplicationResponse.observe(this, mProductReplicationObserver)
        mViewModel.meeProtectLoginResponse.observe(this, MmeeProtectLoginObserver(this))
        // Only a "success" response changes the distributor flag: a non-empty child list shows the
        // add-organisation entry and stores true, and an empty one hides it and stores false.
        mViewModel.parentWalletChildListResponse.observe(this, Observer {
            if (it?.attributes?.status=="success"){
                if (it.responseList.isNotEmpty()) {
                    addOrganisation.show()
                    SessionManager.setIsDistributor(true, this)
                }
                else {
                    addOrganisation.gone()
                    SessionManager.setIsDistributor(false, this)
                }
            }
        })
        // The response is a pair: first becomes the dialog's productMetaId and second supplies the
        // stock rows, copied into a new ArrayList for the fragment arguments. A null value only
        // hides the progress view.
        mViewModel.stockListResponse.observe(this, Observer {
            progress.gone()
            it?.let {
                val newData = ArrayList<RetailerStockList.RetailerStock>()
                it.second.responseList.forEach {
                    newData.add(it)
                }
                BrandDialogFragment.newInstance(it.first.toString(), newData)
                    .show(this.supportFragmentManager, "stock")
            }
        })
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        toolbar!!.setTitleTextColor(resources.getColor(android.R.color.white))
        val toggle = ActionBarDrawerToggle(
            this,
            drawerLayout,
            toolbar,
            R.string.app_name,
            R.string.app_name
        )
        // syncState aligns the hamburger icon with the drawer's current open or closed state after
        // the listener is attached.
        toggle.drawerArrowDrawable.color = Color.WHITE
        drawerLayout.addDrawerListener(toggle)
        toggle.syncState()

        title = SessionManager.getOrganizationName(this)
        toolbar_app_icon.text = ""
        // Fills the container when the activity is created; bottom navigation later replaces this
        // fragment.
        addFragment(R.id.nav_host_fragment, EcomDashBoardFragment.newInstance())

        // Brand ids come from this list, so without a connection only the locally cached brands
        // can be offered for sync.
        if (hasConnection(this@EcomDashBoardActivity)) {
            mViewModel.getBrandList(1.toString())
        } else {
            toast(R.string.err_internet)
        }

        // Request code 200 makes onActivityResult close the drawer and reload home whatever the
        // settings screen returns.
        mNavigationView.getHeaderView(0).findViewById<LinearLayout>(R.id.ll_settings)!!.setOnClickListener {
            startActivityForResult(Intent(this, BusinessSettingsActivity::class.java), 200)
        }
        // Must be assigned before the distributor check below and before any parentWalletChildList
        // response, since both call show or gone on it.
        addOrganisation = mNavigationView.getHeaderView(0).findViewById<LinearLayout>(R.id.ll_addOrganisation)!!

        mNavigationView.getHeaderView(0).findViewById<LinearLayout>(R.id.nav_legal)!!.setOnClickListener {
            startActivity<LegalActivity>()
        }

        mNavigationView.getHeaderView(0).findViewById<LinearLayout>(R.id.nav_share)!!.setOnClickListener {
            shareApp()
        }
        // Tapping the version text opens a simple dialog with a fixed release-note message.
        mNavigationView.getHeaderView(0).findViewById<TextView>(R.id.version)!!.setOnClickListener {
            val dialogBuilder = AlertDialog.Builder(this)
            val _text = "Current Release Note"
            val boldSpan = ForegroundColorSpan(Color.BLACK)
            val spannable = SpannableStringBuilder(_text)
            // The span covers 0 to 20, exactly the 20 characters of the title text, so the whole
            // title turns black.
            spannable.setSpan(boldSpan, 0, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            dialogBuilder.setTitle(spannable)
            var string= "## Fixed Bug and Issues."
            dialogBuilder.setMessage(string)
            dialogBuilder.setPositiveButton("OK", null)
            val alertDialog = dialogBuilder.create()
            alertDialog.show()
        }
        // Reading this app's own package info can still declare NameNotFoundException; on failure
        // the version label keeps its layout text.
        try {
            val pInfo = this.packageManager.getPackageInfo(this.packageName, 0)
            val version = pInfo.versionName
            mNavigationView.getHeaderView(0).findViewById<TextView>(R.id.version)!!.text = "Version: $version"
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // Uses the stored distributor flag, so the entry is right before any fresh
        // parentWalletChildList response arrives.
        if (SessionManager.isDistributor(this))
            addOrganisation.show()
        else
            addOrganisation.gone()
        addOrganisation.setOnClickListener {
            startActivity<AddOrganisationActivity>()
        }
        // Tapping the shop name behaves exactly like tapping settings, because it triggers that
        // row's click listener.
        mNavigationView.getHeaderView(0).findViewById<LinearLayout>(R.id.ll_shopName)!!.setOnClickListener {

            when {
                else -> {
                    mNavigationView.getHeaderView(0).findViewById<LinearLayout>(R.id.ll_settings)!!.performClick()
                }
            }
        }
        dashboardBottomNav.setOnNavigationItemSelectedListener(mOnBottomNavigationViewItemSelectedListener)
        // Runs in the background. Whichever finishes last, this load or the network brand
        // observer, decides what brandlist holds.
        lifecycleScope.launch {
            brandlist = getBrandFromLocal()
        }

        // The profile prompt opens only for a head-office login of "1", when the launching intent
        // carries askProfile and the stored profile is below 100 percent. A RESULT_OK under
        // request 100 then reloads home.
        if (SessionManager.getIs_head_office_login(this) == "1"
            && intent.getStringExtra("askProfile") != null
            && SessionManager.getProfilePercentage(this) < 100) {
            startActivityForResult(Intent(this, AskProfileDetailsActivity::class.java), 100)
        }

    }
    /**
     * Offers the entries of R.array.syncronization. Index 0 opens product creation and any other
     * index opens the ready-for-use screen.
     */
    override fun addProduct() {
        MaterialDialog(this).show {
            title(text = "Add a product")
            // With waitForPositiveButton, the choice is acted on only when "Choose" is pressed,
            // which is why that button's own handler is empty.
            listItemsSingleChoice(res = R.array.syncronization, waitForPositiveButton = true) { dialog, index, _ ->

                if (index == 0) {
                    startActivity<CreateNewProductActivity>()
                } else {
                    startActivity<ReadyForUseActivity>()
                }


            }
            positiveButton(text = "Choose") {
            }
            negativeButton(text = "Cancel") {
                it.dismiss()
            }
        }
    }

    override fun syncStore() {
        syncDataFunc()
    }

    /**
     * Builds a notification request where only the site id comes from the session; the other
     * fields are fixed defaults for the compose screen to start from.
     */
    override fun sendNotify() {
        var siteID=SessionManager.getOrganizationId(this).toInt()
        val notification = NotificationRequestWithKey("","","","2020-01-01",0,"n","n","0",siteID)
         startActivity<SendEcommerceNotificationActivity>("notification" to notification)
    }

    override fun syncData() {
        syncDataFunc()
    }

    /**
     * The entry point shared by syncStore, syncData and the organization-update observer. Nothing
     * is sent until the user confirms here and then picks brands in selectBrandList.
     */
    private fun syncDataFunc() {
        MaterialDialog(this).show {
            title(text = "Data Sync")
            message(text = "Do you want to sync data?")
            // The brand picker opens before this confirm dialog is dismissed, so the two dialogs
            // briefly overlap.
            positiveButton(text = "Sync Now") { dialog ->
                selectBrandList()
                dialog.dismiss()
            }
            negativeButton(text = "Cancel") { dialog ->
                dialog.dismiss()
            }
        }

    }

    /**
     * Request 100 reloads home only on RESULT_OK. Request 200 always closes an open drawer and
     * reloads home, and other codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            requestCode == 100 && resultCode == RESULT_OK -> loadHome()
            requestCode == 200 -> {
                if (drawerLayout.isDrawerOpen(GravityCompat.START)){
                    drawerLayout.closeDrawer(GravityCompat.START)
                }
                loadHome()
            }
        }
    }

    override fun loadOrders() {
        replaceFragment(R.id.nav_host_fragment, OrderFragment.newInstance())
    }

    override fun loadServices() {
        replaceFragment(R.id.nav_host_fragment, ServicesFragment.newInstance())
    }

    /**
     * Maps service ids 1 to 10 to screens. Ids 4 and 5 only show a not-available message, and ids
     * outside 1 to 10 do nothing.
     */
    override fun onFreeServiceClick(id: Int) {
        when (id) {
            1 -> {
                startActivity<OfferSectionActivity>()
            }
            2 -> {
                startActivity<OfferListActivity>()
            }
            3 -> {
                startActivity<StatsActivity>()
            }
            4 -> {
                showMessage(R.string.feature_not_available)
            }
            5 -> {
                showMessage(R.string.feature_not_available)
            }
            6 -> {
                startActivity<BusinessCardActivity>()
            }
            7 -> {
                startActivity<LoyaltyDashboardActivity>()
            }
            8 -> {
                startActivity<EmployeeListActivity>()
            }
            9 -> {
                startActivity<CatalogActivity>()
            }
            // A head-office login of "1" fetches the stock list, whose observer opens
            // BrandDialogFragment. Without a connection it does nothing and shows no message.
            // Other logins go straight to missed opportunities.
            10 -> {
                if (SessionManager.getIs_head_office_login(this) == "1") {
                    if (hasConnection(this)) {
                        progress.show()
                        toast("Please Wait...")
                        mViewModel.getStockList(0,SessionManager.getOrganizationId(this))
                    }
                } else {
                    startActivity<MissedOpportunityActivity>()
                }


            }
        }
    }

    override fun onPremiumServiceClick(id: Int) {
    }

    override fun onPlusButtonClick() {
        startActivity<AddNewOrderActivity>()
    }

    override fun onStoreSettingsClick(id: Int) {
        showMessage(R.string.feature_not_available)
    }

    override fun showMessage(messageResId: Int) {
        toast(messageResId)
    }

    /**
     * Dialog listing retailer stock rows; tapping a row stores that store's id and opens the
     * missed-opportunity screen.
     */
    class BrandDialogFragment : BaseViewModelDialogFragment<EcommerceViewModel>() {
        override fun getLayout(): Int {
            return R.layout.dialog_common_list
        }

        override fun showMessage(messageResId: Int) {

        }

        /**
         * Toggles the dialog's own progress view, which exists only once bindDialog has set
         * mainView.
         */
        override fun isProcessing(isLoading: Boolean) {
            if (isLoading) {
                mainView.commonDialogProgress.show()
            } else {
                mainView.commonDialogProgress.gone()
            }
        }


        /**
         * Sizes the window on each resume to 90% of screen width and 83% of height. A 1080x2160
         * screen gives 972x1792, since toInt drops the fraction of 1792.8.
         */
        override fun onResume() {
            super.onResume()
            // A transparent window background lets the layout's own background and shape show at
            // the edges.
            val x = (context!!.resources.displayMetrics.widthPixels * 0.90).toInt()
            val y = (context!!.resources.displayMetrics.heightPixels * 0.83).toInt()
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog?.window?.setLayout(x, y)
        }

        private lateinit var mainView: View
        /**
         * The fragment gets its own EcommerceViewModel instance, scoped to the dialog rather than
         * shared with the activity.
         */
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)
        }

        /**
         * Any updateStock emission shows a short "Updated" toast, whatever the value carries.
         */
        override fun onActivityCreated(savedInstanceState: Bundle?) {
            super.onActivityCreated(savedInstanceState)
            mViewModel.updateStock.observe(this, Observer {
                Toast.makeText(requireActivity(), "Updated", Toast.LENGTH_SHORT).show()
            })
        }

        /**
         * Keeps the root view for isProcessing and builds the list from the arguments set in
         * newInstance; it needs those arguments and a created dialog.
         */
        override fun bindDialog(mView: View) {
            mainView = mView
            mView.closeBrand.setOnClickListener {
                dialog?.dismiss()
            }
            mView.commonTitle.text = "Update Stock"
            mView.brandList.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context)
                // Arguments and dialog are force-unwrapped, so the fragment must be created
                // through newInstance and bound after its dialog exists.
                adapter = BrandDialogAdapter(
                    arguments!!.getString("productMetaId")!!,
                    dialog!!,
                    arguments!!.getParcelableArrayList("data")!!,
                    mViewModel
                )
            }
        }


        /**
         * Shows one row per stock entry, and each row holds the owning dialog so a tap can close
         * it.
         */
        class BrandDialogAdapter(
            private val productMetaId: String,
            val dialog: Dialog,
            private val data: ArrayList<RetailerStockList.RetailerStock> = ArrayList(),
            val mViewModel: EcommerceViewModel
        ) :
            RecyclerView.Adapter<BrandDialogAdapter.BrandDialogViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandDialogViewHolder {
                return BrandDialogViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_stock, parent, false)
                )
            }

            override fun getItemCount(): Int {
                return data.size
            }

            /**
             * The stock label is hidden, but its text still follows the count: 0 gives "Out Of
             * Stock" and any other value gives "In-Stock".
             */
            override fun onBindViewHolder(holder: BrandDialogViewHolder, position: Int) {
                holder.bindBrand(data[position])
                holder.itemView.isInStock.gone()
                if (data[position].stock == 0){
                    holder.itemView.isInStock.text = "Out Of Stock"
                }else{
                    holder.itemView.isInStock.text = "In-Stock"
                }
                // The store id must be saved in the session prefs before the activity starts,
                // since the missed-opportunity screen is opened with no extras.
                holder.itemView.setOnClickListener {
                    holder.itemView.context.putPrefs("prefs:session", "prefretail_storeid", data[position].retailer_store_store_id)
                      holder.itemView.context.startActivity<MissedOpportunityActivity>()
                    dialog?.dismiss()
                }
            }

            /**
             * Shows the row's address and its city with a "City: " prefix.
             */
            class BrandDialogViewHolder(v: View) : RecyclerView.ViewHolder(v) {
                fun bindBrand(stock: RetailerStockList.RetailerStock) {
                    itemView.retailerName.text = stock.address
                    itemView.retailerCity.text="City: "+stock.city
                }
            }
        }

        /**
         * Puts the stock list in the arguments bundle so bindDialog can read it back as a
         * parcelable list, which requires RetailerStock to be parcelable.
         */
        companion object {
            fun newInstance(productMetaId: String, data: List<RetailerStockList.RetailerStock>): BrandDialogFragment {
                return BrandDialogFragment().apply {
                    arguments = bundleOf(
                        "productMetaId" to productMetaId,
                        "data" to data
                    )
                }
            }
        }
    }

}
