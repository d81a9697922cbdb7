/*
 * Shows one profile input section, chosen by a fragment argument, and reports every edit in it to
 * the hosting activity through AskProfileCallback. Name, email and social-link fields report under
 * a DetailsType key, and address fields under the string keys "area", "city" and "pin". The
 * address can also be filled from the device location by reverse geocoding, with a round trip to
 * system location settings when no provider is on. A logo can be picked or captured, compressed
 * and uploaded through the view model, and the returned server path is reported as the LOGO value.
 * Location and image actions go through PermissionsDispatcher-generated permission-check wrappers,
 * and IntentUtil holds the image path and URI between launching the picker and handling its
 * result.
 */
package com.app.retail360retailer.ui.ecommerce.intro

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.base.BaseViewModelFragment
import com.app.retail360retailer.ext.ViewUtils
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.utils.IntentUtil
import com.app.retail360retailer.utils.SessionManager
import com.app.retail360retailer.utils.compressImageFile
import com.bumptech.glide.Glide
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.OnSuccessListener

import java.io.File

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions

@RuntimePermissions
class AskProfileDetailsFragment : BaseViewModelFragment<EcommerceViewModel>() {

    /**
     * Read from the arguments in onViewCreated, defaulting to an empty string, which matches no
     * section, so none is shown.
     */
    private var type = ""
    /**
     * The host activity, set in onAttach and cleared in onDetach; every use is a safe call, so
     * events after detach are dropped.
     */
    private var mListener: AskProfileCallback? = null
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * Built in onViewCreated, but replaced by a one-shot request in getAddresses' fallback path.
     */
    private lateinit var locationRequest: LocationRequest
    override fun getMenu(): Int = 0
    /**
     * Set to 1 just before opening location settings, and consumed and reset by onResume so the
     * lookup is retried only once per settings trip.
     */
    private var flag = 0
    /**
     * Holds the server file path from the last upload response, or an empty string after a failed
     * one.
     */
    private var selectedImagePath: String = ""

    companion object {
        /**
         * The argument is stored under TYPE and later compared with each DetailsType entry's type
         * string to decide which section to show.
         */
        fun newInstance(flag: String): AskProfileDetailsFragment {
            return AskProfileDetailsFragment().apply {
                arguments = bundleOf(TYPE to flag)
            }
        }

        private const val TYPE = "fragmentType"
    }


    /**
     * Fails fast at attach time if the host cannot receive callbacks, so later callback use never
     * needs a type check.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is AskProfileCallback) throw RuntimeException("$context must have to implement AskProfileCallback")
        mListener = context
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun showMessage(messageResId: Int) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment, so the uploadFileResponse observed in
        // onActivityCreated belongs to this instance only.
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)
    }

    @SuppressLint("MissingPermission")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        type = requireArguments().getString(TYPE, "")
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext())

        // Requests updates every 4000 ms, never faster than 2000 ms, at high accuracy.
        locationRequest = LocationRequest.create()
        locationRequest.interval = 4000
        locationRequest.fastestInterval = 2000
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY

        // Only the matching section is made visible; the text watchers below are attached to every
        // field whatever the type.
        when (type) {
            DetailsType.LOGO.type -> {
                requireView().findViewById<LinearLayout>(R.id.ll_logo).also {
                    ViewUtils.show(it)
                }
            }
            DetailsType.NAME.type -> {
                requireView().findViewById<LinearLayout>(R.id.ll_organisation_name).also {
                    ViewUtils.show(it)
                }
            }
            DetailsType.EMAIL.type -> {
                requireView().findViewById<LinearLayout>(R.id.ll_email).also {
                    ViewUtils.show(it)
                }
            }
            DetailsType.ADDRESS.type -> {
                requireView().findViewById<LinearLayout>(R.id.ll_address).also {
                    ViewUtils.show(it)
                }
            }

            DetailsType.FACEBOOK.type -> {
                requireView().findViewById<LinearLayout>(R.id.ll_facebook).also {
                    ViewUtils.show(it)
                }
            }
            DetailsType.INSTAGRAM.type -> {
                requireView().findViewById<LinearLayout>(R.id.ll_instagramm).also {
                    ViewUtils.show(it)
                }
            }
        }
        // Each watcher sends the field's whole current text after every change, so the host always
        // holds the latest value rather than a delta.
        requireView().findViewById<EditText>(R.id.etOrganisationName).also {
            it!!.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {
                    p0?.run {
                        mListener?.onCompletion(DetailsType.NAME, this.toString())
                    }
                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

            })
        }
        requireView().findViewById<EditText>(R.id.etEmail).also {
            it!!.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {
                    p0?.run {
                        mListener?.onCompletion(DetailsType.EMAIL, this.toString())
                    }
                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }
            })
        }

        requireView().findViewById<EditText>(R.id.etFbLink).also {
            it!!.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {
                    p0?.run {
                        mListener?.onCompletion(DetailsType.FACEBOOK, this.toString())
                    }
                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }
            })
        }

        requireView().findViewById<EditText>(R.id.etInstaLink).also {
            it!!.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {
                    p0?.run {
                        mListener?.onCompletion(DetailsType.INSTAGRAM, this.toString())
                    }
                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }
            })
        }

        // Address parts use string keys instead of DetailsType, so the host stores them apart from
        // the single-value details.
        requireView().findViewById<EditText>(R.id.etArea).also {
            it!!.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {
                    p0?.run {
                        mListener?.onCompletionForAddress("area", this.toString())
                    }
                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }
            })
        }

        requireView().findViewById<EditText>(R.id.etCity).also {
            it!!.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {
                    p0?.run {
                        mListener?.onCompletionForAddress("city", this.toString())
                    }
                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }
            })
        }

        requireView().findViewById<EditText>(R.id.etPinCode).also {
            it!!.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {
                    p0?.run {
                        mListener?.onCompletionForAddress("pin", this.toString())
                    }
                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }
            })
        }
        // Tapping goes through the generated permission check, which calls getAddresses only once
        // fine location is granted.
        requireView().findViewById<TextView>(R.id.useCurrentLocation).also {
            it!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    getAddressesWithPermissionCheck()
                }
            })
        }

        // The generated check asks for storage and camera before openGallery launches the picker.
        requireView().findViewById<ImageButton>(R.id.addLogo).also {
            it!!.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        openGalleryWithPermissionCheck()
                    }

                }
            )
        }

    }

    /**
     * If neither the GPS nor the network provider is on, it opens system settings and leaves flag
     * at 1 so onResume can retry. Otherwise it first tries the cached last location and, if that
     * step throws for any reason, falls back to a single fresh location update.
     */
    @SuppressLint("MissingPermission")
    @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    fun getAddresses() {
        val lm = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (!lm!!.isProviderEnabled(LocationManager.GPS_PROVIDER) && !lm!!.isProviderEnabled(
                LocationManager.NETWORK_PROVIDER
            )
        ) {
            // Example: the user turns GPS on in settings and returns, onResume sees 1, resets it
            // to 0 and calls this method again.
            flag = 1
            startActivity(
                Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                )
            )
        } else {
            // The last location can be null, which the not-null assertion inside the try turns
            // into an exception that sends control to the catch block.
            fusedLocationClient.lastLocation
                .addOnSuccessListener(object : OnSuccessListener<Location> {
                    override fun onSuccess(location: Location?) {

                        try {
                            // A missing last location falls through to a fresh location request below
                            location!!.run {
                                val geoCoder = Geocoder(requireContext())
                                val address: List<Address> = geoCoder.getFromLocation(
                                    latitude,
                                    longitude,
                                    1
                                )!!
                                requireView().findViewById<EditText>(R.id.etArea).also {
                                    // setText also fires the watcher added in onViewCreated, so
                                    // the host receives this value both from the watcher and from
                                    // the explicit call that follows.
                                    it!!.setText(address[0].getAddressLine(0) ?: "")
                                    mListener?.onCompletionForAddress("area", it!!.text.toString())
                                }
                                requireView().findViewById<EditText>(R.id.etCity).also {
                                    it!!.setText(address[0].subAdminArea ?: "")
                                    mListener?.onCompletionForAddress("city", it!!.text.toString())
                                }
                                requireView().findViewById<EditText>(R.id.etPinCode).also {
                                    // A missing postal code is reported as "0", not as an empty
                                    // string.
                                    it!!.setText(address[0].postalCode ?: "0")
                                    mListener?.onCompletionForAddress("pin", it!!.text.toString())
                                }
                            }
                        } catch (e: Exception) {
                            // Replaces the shared request field with one that delivers a single
                            // update (setNumUpdates(1)), so the callback runs at most once and
                            // needs no explicit removal.
                            locationRequest = LocationRequest()
                                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                                .setInterval(4000)
                                .setFastestInterval(1000)
                                .setNumUpdates(1)

                            // The callback runs on the main looper, so the view lookups and
                            // setText calls inside it happen on the UI thread.
                            fusedLocationClient.requestLocationUpdates(locationRequest,
                                object : LocationCallback() {
                                    override fun onLocationResult(locationResult: LocationResult?) {
                                        super.onLocationResult(locationResult)
                                        // A null result ends the callback without touching the
                                        // fields.
                                        locationResult ?: return
                                        for (location in locationResult.locations) {

                                            location ?: continue
                                            val geoCoder = Geocoder(requireContext())
                                            // A geocoder exception or a null result becomes null
                                            // and ends the loop through break, leaving the fields
                                            // unchanged.
                                            val address: List<Address> = try {
                                                geoCoder.getFromLocation(
                                                    location.latitude,
                                                    location.longitude,
                                                    1
                                                )
                                            } catch (e: Exception) {
                                                null
                                            } ?: break
                                            // An empty geocoder result also stops the loop before
                                            // address[0] would be read.
                                            if (address.isEmpty()) break
                                            requireView().findViewById<EditText>(R.id.etArea)
                                                .also {
                                                    it!!.setText(address[0].getAddressLine(0) ?: "")
                                                    mListener?.onCompletionForAddress(
                                                        "area",
                                                        it!!.text.toString()
                                                    )
                                                }
                                            requireView().findViewById<EditText>(R.id.etCity)
                                                .also {
                                                    it!!.setText(address[0].subAdminArea ?: "")
                                                    mListener?.onCompletionForAddress(
                                                        "city",
                                                        it!!.text.toString()
                                                    )
                                                }
                                            requireView().findViewById<EditText>(R.id.etPinCode)
                                                .also {
                                                    it!!.setText(address[0].postalCode ?: "0")
                                                    mListener?.onCompletionForAddress(
                                                        "pin",
                                                        it!!.text.toString()
                                                    )
                                                }
                                            // Only the first location that geocodes to an address
                                            // is applied; any later locations in the same result
                                            // are ignored.
                                            break;
                                        }

                                    }
                                },
                                Looper.getMainLooper()
                            )
                        }
                    }
                })

        }

    }

    /**
     * Runs after the user comes back from the settings screen opened by getAddresses; the lookup
     * is retried only if a provider is now on, and flag is cleared either way.
     */
    override fun onResume() {
        super.onResume()
        if (flag == 1) {
            flag = 0
            val lm = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            ) {
                getAddresses()
            }
        }
    }

    /**
     * Accessors let code outside the fragment read or force the settings-retry state that onResume
     * acts on.
     */
    fun getFlag(): Int {
        return flag
    }

    fun setFlag(flag: Int) {
        this.flag = flag
    }

    private fun checkSettings() {
        val builder =
            LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build()
        val client = LocationServices.getSettingsClient(requireContext())
        val res = client.checkLocationSettings(builder)

        res.addOnSuccessListener(OnSuccessListener<LocationSettingsResponse> {

            Toast.makeText(requireActivity(), it.toString(), Toast.LENGTH_SHORT).show()

        })
        res.addOnFailureListener {
            Toast.makeText(requireActivity(), it.toString(), Toast.LENGTH_SHORT).show()

        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        this.onRequestPermissionsResult(requestCode, grantResults)
    }


    /**
     * Request code 1002 must match the check in onActivityResult, or the picked image is never
     * handled.
     */
    @NeedsPermission(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA
    )
    fun openGallery() {

        startActivityForResult(
            IntentUtil.getPickImageIntent(requireContext()),
            1002
        )
    }

    /**
     * Handles the image chosen by openGallery: it compresses the image, shows its path and a
     * preview, then uploads it if the device is online; the logo value reaches the host only when
     * the upload response arrives.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            // Any exception in the coroutine is printed and shown as a toast, falling back to the
            // generic error string when it has no message, and only while the fragment still has a
            // context.
            val handler =
                CoroutineExceptionHandler { _, exception ->
                    exception.printStackTrace()
                    context?.let { ctx ->
                        Toast.makeText(
                            ctx,
                            exception.localizedMessage ?: ctx.getString(R.string.some_err),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

            GlobalScope.launch(Dispatchers.Main + handler) {
                // No data URI means the camera was used, so the image is at IntentUtil.mImagePath
                // and that path is kept as is; for a gallery pick the path comes from the URI and
                // the compressor's return value is used.
                val path = if (data?.data == null) {
                    //Capture new image
                    val imagePath = IntentUtil.mImagePath ?: ""
                    requireContext().compressImageFile(
                        imagePath,
                        uri = IntentUtil.imageUri!!
                    )
                    imagePath
                } else {
                    //select from gallery
                    IntentUtil.imageUri = data.data
                    val imagePath = IntentUtil.imageUri?.path!!
                    requireContext().compressImageFile(
                        imagePath,
                        false,
                        IntentUtil.imageUri!!
                    )
                }
                val imageFile = File(path)
                // The shared URI now points at the compressed local file rather than the camera or
                // gallery source.
                IntentUtil.imageUri = Uri.fromFile(imageFile)

                // Returns without touching any view if the fragment is no longer added or has no
                // view by this point.
                if (!isAdded || view == null) return@launch

                requireView().findViewById<TextView>(R.id.txtImage).also {
                    it!!.text = path
                }

                Glide.with(requireContext()).load(path)
                    .error(R.drawable.plus).into(requireView().findViewById<ImageButton>(R.id.addLogo)!!)

                // Offline, the image is still previewed but nothing is uploaded, so no LOGO value
                // is reported.
                if (requireContext().hasConnection())
                    mViewModel.uploadPhoto(
                        SessionManager.getOrganizationId(requireContext()),
                        IntentUtil.createFormData(imageFile)
                    )
                else
                    Toast.makeText(requireActivity(), R.string.err_internet, Toast.LENGTH_SHORT)
                        .show()
            }
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A non-null response reports the first entry's filePath as the LOGO value; a null
        // response clears the stored path and shows a failure toast.
        mViewModel.uploadFileResponse.observe(this, Observer {
            if (it != null) {
                selectedImagePath = it!!.responseList.get(0).filePath
                mListener?.onCompletion(DetailsType.LOGO, selectedImagePath)
            } else {
                selectedImagePath = ""
                Toast.makeText(requireActivity(), "Failed to add logo", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Shows the progress bar when isLoading is true and sets it to gone otherwise.
     */
    override fun isProcessing(isLoading: Boolean) {
        if (isLoading)
            requireView().findViewById<ProgressBar>(R.id.progress).also {
                ViewUtils.show(it)
            }
        else
            requireView().findViewById<ProgressBar>(R.id.progress).also {
                ViewUtils.gone(it)
            }
    }

    override fun getLayout(): Int = R.layout.fragment_ask_profile_details


    /**
     * Implemented by the host activity; onCompletion carries single-value details keyed by
     * DetailsType, and onCompletionForAddress carries one address part under "area", "city" or
     * "pin".
     */
    interface AskProfileCallback {
        fun onCompletion(key: DetailsType, value: String)
        fun onCompletionForAddress(key: String, value: String)
    }
}
