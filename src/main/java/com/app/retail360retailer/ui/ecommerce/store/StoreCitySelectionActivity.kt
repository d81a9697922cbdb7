/*
 * Lets the user choose a city for a new store in one of two ways: by tapping a city in a
 * three-column grid loaded through EcommerceViewModel, or by using the device's location turned
 * into a city name with Geocoder. bindViews registers mCityListObserver, creates the fused
 * location client and requests the city list. The observer filters the response and hands it to
 * NotificationAdapter through the adapter getter. The location path runs openAddress behind a
 * permission check, then a settings check, then location updates into locationCallback, which
 * reverse-geocodes the fix. Both paths forward the "bussname" extra to CreateStoreActivity and
 * then call finishAffinity.
 */
package com.app.retail360retailer.ui.ecommerce.store

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender.SendIntentException
import android.location.Geocoder
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.api.ecommerce.data.Location.GetLocationResponse
import com.app.retail360retailer.api.ecommerce.data.Location.ResponseList
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.ctx
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.inflate
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.utils.SessionManager
import com.bumptech.glide.Glide
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes

import java.util.Locale

import kotlinx.android.synthetic.main.activity_city.*
import kotlinx.android.synthetic.main.item_city.view.*
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions

@RuntimePermissions
class StoreCitySelectionActivity : BaseViewModelActivity<EcommerceViewModel>() {
    var flag = 0

    /**
     * Built with balanced priority and zero intervals, but bindViews switches it to high accuracy
     * before any request uses it, so updates ask for high-accuracy fixes with no spacing between
     * them.
     */
    private val mLocationRequest: LocationRequest by lazy {
        LocationRequest.create().apply {
            priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
            interval = 0
            fastestInterval = 0
        }
    }
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * Passed to startResolutionForResult and compared in onActivityResult, so the two must stay
     * equal for the dialog's OK to start updates.
     */
    private val REQUEST_CHECK_SETTINGS = 1
    /**
     * Overwritten by locationCallback before being sent on; the values become null when the
     * location result or its list is null.
     */
    private var latitude: Double? = 0.0
    private var longnitude: Double? = 0.0
    override fun getThemeType(): ThemeType {
        return ThemeType.NO_ACTION_BAR
    }

    override fun getLayout(): Int {
        return R.layout.activity_city
    }

    override fun getMenu(): Int {
        return 0
    }

    override fun bindViews(savedInstanceState: Bundle?) {

        // Removing the observer first keeps a single registration of mCityListObserver if
        // bindViews runs again on the same LiveData.
        mViewModel = ViewModelProviders.of(this)[EcommerceViewModel::class.java]
        val getCityResponse = mViewModel.getCityResponse
        getCityResponse.removeObserver(mCityListObserver)
        getCityResponse.observe(this, mCityListObserver)
        fusedLocationClient =
            LocationServices.getFusedLocationProviderClient(this@StoreCitySelectionActivity)
        mLocationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        others.setOnClickListener {
        }
        location.show()
        location.setOnClickListener {
            openAddressWithPermissionCheck()
        }



        // Without a connection no request is made, so the grid stays empty and only the toast
        // appears; the location button still works.
        if (hasConnection())
        {
            mViewModel.getStoreCityList(SessionManager.getOrganizationId(this))
        }
        else
        {
            toast(R.string.err_internet)
        }

        rv_notification.apply {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(
                    this@StoreCitySelectionActivity, 3)
            // A tapped city is sent with "0.0" coordinates and an empty address, whereas the
            // location path sends real values; finishAffinity then closes this activity and those
            // below it in the task.
            adapter = NotificationAdapter(this@StoreCitySelectionActivity, { offers ->
                startActivity<CreateStoreActivity>("bussname" to intent.getStringExtra("bussname"),
                        "city" to offers.city,"lat" to "0.0","lng" to "0.0"
                        ,"address" to "")
                this@StoreCitySelectionActivity.finishAffinity()
            })
        }
    }

    override fun onPause() {
        super.onPause()

    }


    /**
     * Shows or hides the progress view when the base class reports that loading has started or
     * finished.
     */
    override fun isProcessing(isLoading: Boolean) {
        if (isLoading) {
            progress.show()
        } else {
            progress.gone()
        }
    }

    override fun showMessage(messageResId: Int) {
        toast(messageResId)
    }

    /**
     * Runs only once ACCESS_FINE_LOCATION is granted. If location is already on, updates start
     * immediately, and the settings check runs in either case; on SUCCESS it registers the same
     * callback again.
     */
    @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    fun openAddress() {
        if (isLocationEnabled(this))
            try {
                fusedLocationClient.requestLocationUpdates(mLocationRequest, locationCallback, null)
            } catch (e: SecurityException) {
                toast("Permission not available")
            }

        displayLocationSettingsRequest(this)

    }

    /**
     * Asks the settings API whether a high-accuracy request can be met. SUCCESS starts updates.
     * RESOLUTION_REQUIRED shows the system dialog, whose answer comes back in onActivityResult
     * under REQUEST_CHECK_SETTINGS. SETTINGS_CHANGE_UNAVAILABLE only logs, so no location is
     * obtained.
     */
    private fun displayLocationSettingsRequest(context: Context) {
        val googleApiClient = GoogleApiClient.Builder(context)
                .addApi(LocationServices.API).build()
        googleApiClient.connect()
        val locationRequest = com.google.android.gms.location.LocationRequest.create()
        locationRequest.priority = com.google.android.gms.location.LocationRequest.PRIORITY_HIGH_ACCURACY
        locationRequest.interval = 0
        locationRequest.fastestInterval = 0
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        builder.setAlwaysShow(true)
        val result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build())
        result.setResultCallback { result ->
            val status = result.status
            when (status.statusCode) {
                LocationSettingsStatusCodes.SUCCESS -> {
                    Log.i("", "All location settings are satisfied.")

                    try {
                        fusedLocationClient.requestLocationUpdates(mLocationRequest, locationCallback, null)
                    } catch (e: SecurityException) {
                        toast("Permission not available")
                    }
                }
                LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                    Log.i("", "Location settings are not satisfied. Show the user a dialog to upgrade location settings ")
                    try {
                        // Show the dialog by calling startResolutionForResult().
                        status.startResolutionForResult(this@StoreCitySelectionActivity, REQUEST_CHECK_SETTINGS)
                    } catch (e: SendIntentException) {
                        Log.i("", "PendingIntent unable to execute request.")
                    }
                }
                LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> Log.i("", "Location settings are inadequate, and cannot be fixed here. Dialog not created.")
            }
        }
    }


    /**
     * Hands the result to the permissions library's overload, which calls openAddress when the
     * permission was granted.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK from the settings dialog starts updates; if it is cancelled, nothing is
        // requested.
        if (requestCode == REQUEST_CHECK_SETTINGS && resultCode == Activity.RESULT_OK) {
            try {
                fusedLocationClient.requestLocationUpdates(mLocationRequest, locationCallback, null)
            } catch (e: SecurityException) {
                toast("Permission not available")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)


    }

    override fun onStop() {
        super.onStop()

    }

    /**
     * On newer systems any mode other than off counts as enabled, so the battery-saving mode
     * returns true. A missing setting returns false.
     */
    fun isLocationEnabled(context: Context): Boolean {
        // From KitKat the location mode setting is used; older versions list the allowed providers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val locationMode: Int
            try {
                locationMode = Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE)
            } catch (e: Settings.SettingNotFoundException) {
                e.printStackTrace()
                return false
            }
            return locationMode != Settings.Secure.LOCATION_MODE_OFF
        }
        val locationProviders: String =
            Settings.Secure.getString(context.contentResolver, Settings.Secure.LOCATION_PROVIDERS_ALLOWED)
        return !TextUtils.isEmpty(locationProviders)
    }

    /**
     * Stops updates in case no fix ever arrived; this relies on bindViews having set the lateinit
     * fusedLocationClient.
     */
    override fun onDestroy() {
        super.onDestroy()
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }

    /**
     * Takes the first fix, looks up one address for it, and uses that address's locality as the
     * city. It then stops updates and opens CreateStoreActivity with the coordinates and the first
     * address line. Any exception inside the try stops updates and shows an error toast instead.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult?) {
            super.onLocationResult(locationResult)


            // If the result or its list is null, both values become null. The !! below then throws
            // inside the try, so the catch handles it.
            latitude = locationResult?.locations?.first()?.latitude
            longnitude = locationResult?.locations?.first()?.longitude
            val geocoder = Geocoder(this@StoreCitySelectionActivity, Locale.getDefault())
            try {
                // A maxResults of 1 asks for at most a single address for these coordinates.
                val addresses = geocoder.getFromLocation(latitude!!, longnitude!!,
                        1)!!;
                val address = addresses[0].getAddressLine(0)
                var city = ""
                if (addresses[0].locality != null) {
                    city = addresses[0].locality


                }

                else
                {
                    if (addresses[0].locality != null && addresses[1].locality!= null)
                    {
                     city=""
                    }
                    else
                    {
                        city = addresses[1].locality
                    }

                }
                toast(city)
                // Updates are removed before navigating, so a later fix can't geocode again and
                // open CreateStoreActivity a second time.
                fusedLocationClient.removeLocationUpdates(this)
                // Coordinates travel as strings; a latitude of 12.97 is sent as "12.97".
                startActivity<CreateStoreActivity>("bussname" to intent.getStringExtra("bussname"),
                        "city" to city,"lat" to latitude.toString(),"lng" to longnitude.toString()
                        ,"address" to address)
                this@StoreCitySelectionActivity.finishAffinity()
            } catch (e: java.lang.Exception) {
                Log.e("Error", e.message.toString())
                fusedLocationClient.removeLocationUpdates(this)
                toast("Unable to get address for this location")
            }
        }


    }


    /**
     * Keeps its own list of cities. addNotification replaces the whole content and redraws the
     * entire grid, so an empty list clears it.
     */
    private class NotificationAdapter(
        internal var activity: Activity,
        private val itemClick: (ResponseList) -> Unit,
        private val data: ArrayList<ResponseList> = ArrayList()
        ) : RecyclerView.Adapter<NotificationAdapter.ViewHolder>() {

        fun addNotification(offerData: List<ResponseList>) {
            data.clear()
            data.addAll(offerData)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ) = ViewHolder(parent.inflate(R.layout.item_city), itemClick)

        override fun onBindViewHolder(
            holder: ViewHolder,
            position: Int
        ) {
            val viewData = data[position]
            holder.bindHistory(viewData, activity)
        }

        override fun getItemCount() = data.size

        internal class ViewHolder(
            v: View,
            private val itemClick: (ResponseList) -> Unit
        ) : RecyclerView.ViewHolder(v) {

            /**
             * Loads the city image with a placeholder shown until it arrives, writes the city
             * name, and sends the bound item to itemClick when the row is tapped.
             */
            fun bindHistory(offers: ResponseList, activity: Activity) = with(itemView) {

                Glide.with(context)
                    .load(offers.image)

                    .placeholder(R.drawable.city)
                    .into(cityImage)

                txtName.text = offers.city





                setOnClickListener { itemClick(offers) }
                alpha = 1f
            }

        }
    }

    /**
     * Acts only when the status is "success"; a null response or any other status leaves the grid
     * as it was. Only entries with is_retailer_store equal to 0 are dropped, so flags of 1, 0 and
     * null keep the first and the third.
     */
    private val mCityListObserver: Observer<GetLocationResponse> = Observer {
        if (it?.attributes?.status == "success") {
            val list = arrayListOf<ResponseList>()
           list.clear()

            it.responseList?.forEachIndexed { index, responseList ->
                if (responseList?.is_retailer_store == null || responseList.is_retailer_store != 0)
                {
                    list.add(responseList)
                }

            }

            adapter.addNotification(list)
        }
    }
    /**
     * Casts the RecyclerView's adapter on each access. It works because LiveData delivers to the
     * observer only after the activity starts, which is after bindViews has set the adapter.
     */
    private val adapter: NotificationAdapter
        get() = rv_notification.adapter as NotificationAdapter
}
