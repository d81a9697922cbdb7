/*
 * Shows the organisation's store cities in a three-column grid and lets the user add or edit a
 * city, each with a cropped, uploaded image, or add a store to a city through a bottom dialog.
 * onStart asks the view model for the city list, and mCityListObserver filters the result and
 * copies it into the adapter. The add and edit dialogs share the images, selectimage and
 * actionType fields with the upload and brand observers, so the last dialog opened owns the
 * preview and the chosen image path. A successful add or edit comes back through brandResponse,
 * which reloads the list, while a new store comes back through storeResponse, which may leave the
 * screen.
 */
package com.app.retail360retailer.ui.ecommerce.store

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.AddBrandRequest
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.api.ecommerce.data.Location.GetLocationResponse
import com.app.retail360retailer.api.ecommerce.data.Location.ResponseList
import com.app.retail360retailer.api.ecommerce.data.store.AddStoreRequest
import com.app.retail360retailer.api.ecommerce.data.uploadfile.ChatImageResponse
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.getCtx
import com.app.retail360retailer.ext.getEntry
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.inflate
import com.app.retail360retailer.ext.invisible
import com.app.retail360retailer.ext.putPrefs
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ui.ecommerce.dashboard.EcomDashBoardActivity
import com.app.retail360retailer.utils.IntentUtil
import com.app.retail360retailer.utils.SessionManager
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import java.io.File
import org.jetbrains.anko.startActivity

/**
 * Implements the bottom dialog's callback so the store form's fields arrive in onStore.
 */
class CityStoreActivity : BaseViewModelActivity<EcommerceViewModel>(),
	StoreBottomDialogFragment.Callback {

	override fun getLayout(): Int
		 = R.layout.activity_city
	override fun getMenu(): Int
		 = 0
	override fun getThemeType(): ThemeType
		 = ThemeType.NO_ACTION_BAR

	/**
	 * Preview view of the most recently opened dialog; the upload observer loads the new image
	 * into it.
	 */
	var images: ImageView? = null
	/**
	 * Path of the chosen city image, where an empty string means none chosen. The upload observer
	 * sets it, the edit dialog prefills it from the city and the add dialog clears it.
	 */
	var selectimage = ""
	/**
	 * Picks the brandResponse toast: 1 shows Deleted, 2 shows Updated and any other value shows
	 * Added. The edit dialog sets 2 and the add dialog sets 3 just before their requests.
	 */
	var actionType: Int = 0

	/**
	 * Assigned in the grid's city click just before it is shown, so it is only read after a tap.
	 */
	private lateinit var mStoreDialogs: StoreBottomDialogFragment

	/**
	 * Only the crop request is handled. On success the cropped file is sent to uploadPhoto with
	 * the organisation id, and the resulting path arrives later through the uploadFileResponse
	 * observer rather than here.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
			val result = CropImage.getActivityResult(data)
			if (resultCode == RESULT_OK) {
				val resultUri = result.uri
				val myFile = File(resultUri.path)
				Toast.makeText(
					this@CityStoreActivity, "File Uploading.. Please wait",
					Toast.LENGTH_SHORT
				).show()
				mViewModel.uploadPhoto(
					SessionManager.getOrganizationId(this@CityStoreActivity),
					IntentUtil.createFormData(myFile)
				)
			} else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
				// The crop error is read but nothing further is done, so selectimage keeps its
				// previous value.
				val error = result.error
			}
		}
	}

	public override fun onRequestPermissionsResult(
		requestCode: Int,
		permissions: Array<String>,
		grantResults: IntArray
	) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		// Hands the request code and grant results on to the two-argument overload.
		onRequestPermissionsResult(requestCode, grantResults)
	}

	/**
	 * This is the filtered city list given to the adapter. The adapter copies it, so clearing this
	 * list does not empty the screen until the next setCities call.
	 */
	var cities: ArrayList<ResponseList> = ArrayList<ResponseList>()


	/**
	 * Starts the crop screen with guidelines on, and its result returns to onActivityResult. The
	 * dialogs reach it through openGalleryWithPermissionCheck rather than calling it directly.
	 */
	fun openGallery() {
		CropImage.activity().setGuidelines(CropImageView.Guidelines.ON)
			.start(this)
	}

	/**
	 * Show an input dialog.
	 */
	private fun editcityDialog(city: ResponseList) {
		// Reuses the brand layout with its header hidden, and prefills the name and image from the
		// tapped city.
		val dialog = Dialog(this@CityStoreActivity)

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
		dialog.setContentView(R.layout.fragment_addbrand)
		dialog.setCanceledOnTouchOutside(false)
		// Dialog width is 95% of the screen, so a 1080 px wide display gives int(1026.0) = 1026
		// px.
		var width = (resources.displayMetrics.widthPixels * 0.95).toInt()

		val window = dialog.window
		window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)

		var name = dialog.findViewById<EditText>(R.id.etBrandName)
		dialog.findViewById<TextView>(R.id.header)!!.invisible()
		name!!.hint = "Enter City Name"
		images = dialog.findViewById(R.id.imv_brand)
		val cancel = dialog.findViewById<ImageButton>(R.id.cancel)
		val submit = dialog.findViewById<Button>(R.id.add)

		images?.setOnClickListener(object : View.OnClickListener {

			override fun onClick(v: View) {
				openGalleryWithPermissionCheck()
			}
		})

		// A city that already has an image keeps it as the selection, so the user can submit
		// without uploading again. Otherwise selectimage keeps whatever value it last held.
		if (city.image.isNullOrEmpty() == false) {
			selectimage = city.image!!
		}

		submit!!.setOnClickListener(object : View.OnClickListener {

			override fun onClick(v: View) {
				// Checks run in order, image first and then name, and only the first failing one
				// shows a toast.
				if (selectimage == null ||
					selectimage!!.isEmpty() == true
				) {
					Toast.makeText(
						this@CityStoreActivity,
						"Please select any city Image", Toast.LENGTH_SHORT
					).show()
				} else if (name!!.getEntry().isNullOrEmpty() == true) {
					Toast.makeText(
						this@CityStoreActivity,
						"Please enter the city name", Toast.LENGTH_SHORT
					).show()
				} else {
					val addBrandRequest = AddBrandRequest()
					addBrandRequest.image = selectimage
					addBrandRequest.city = name!!.getEntry()
					// Without a connection the dialog stays open, so the user can try again.
					if (hasConnection(this@CityStoreActivity)) {
						actionType = 2
						// The organisation id is stored as text and converted here, so text that
						// is not a number makes toInt throw.
						mViewModel.editCity(
							city.retailer_store_id, SessionManager.getOrganizationId(
								this@CityStoreActivity
							).toInt(), addBrandRequest
						)

						dialog.dismiss()
					} else {
						Toast.makeText(
							this@CityStoreActivity,
							R.string.err_internet, Toast.LENGTH_SHORT
						).show()
					}
				}
			}
		})


		cancel!!.setOnClickListener(object : View.OnClickListener {

			override fun onClick(v: View) {
				dialog.dismiss()

			}
		})

		name!!.setText(city.city)
		Glide.with(this).load(city.image).placeholder(R.drawable.placeholder).into(images!!)
		dialog.show()
	}


	/**
	 * The add dialog clears selectimage, so the image check passes only after an upload made
	 * from this dialog.
	 */
	private fun addcityDialog() {
		// Unlike the edit dialog, the header stays visible with its own title.
		val dialog = Dialog(this@CityStoreActivity)

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
		dialog.setContentView(R.layout.fragment_addbrand)
		dialog.setCanceledOnTouchOutside(false)
		var width = (resources.displayMetrics.widthPixels * 0.95).toInt()

		val window = dialog.window
		window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)

		dialog.findViewById<TextView>(R.id.header)!!.setText("Add New City")
		selectimage = ""
		var name = dialog.findViewById<EditText>(R.id.etBrandName)
		name!!.hint = "Enter City Name"
		images = dialog.findViewById(R.id.imv_brand)

		val cancel = dialog.findViewById<ImageButton>(R.id.cancel)
		val submit = dialog.findViewById<Button>(R.id.add)

		images?.setOnClickListener(object : View.OnClickListener {

			override fun onClick(v: View) {
				openGalleryWithPermissionCheck()
			}
		})

		submit!!.setOnClickListener(object : View.OnClickListener {

			override fun onClick(v: View) {
				if (selectimage == null ||
					selectimage!!.isEmpty() == true
				) {
					Toast.makeText(
						this@CityStoreActivity,
						"Please select any city Image", Toast.LENGTH_SHORT
					).show()
				} else if (name!!.getEntry().isNullOrEmpty() == true) {
					Toast.makeText(
						this@CityStoreActivity,
						"Please enter the city name", Toast.LENGTH_SHORT
					).show()
				} else {
					val addBrandRequest = AddBrandRequest()
					addBrandRequest.image = selectimage
					addBrandRequest.city = name!!.getEntry()
					// Add sends the organisation id inside the request body, while edit passes it
					// as a separate argument.
					addBrandRequest.organisationId =
						SessionManager.getOrganizationId(this@CityStoreActivity).toInt()
					if (hasConnection(this@CityStoreActivity)) {
						actionType = 3
						mViewModel.addCity(addBrandRequest)
						dialog.dismiss()
					} else {
						Toast.makeText(
							this@CityStoreActivity,
							R.string.err_internet, Toast.LENGTH_SHORT
						).show()
					}
				}
			}
		})


		cancel!!.setOnClickListener(object : View.OnClickListener {

			override fun onClick(v: View) {
				dialog.dismiss()

			}
		})

		dialog.show()
	}

	/**
	 * The view model is created before any observer is attached, because every observer below
	 * reads mViewModel.
	 */
	override fun bindViews(savedInstanceState: Bundle?) {
		mViewModel =
			ViewModelProviders.of(this).get(EcommerceViewModel::class.java)
		with(mViewModel.getCityResponse) {
			// Removing the observer first keeps it from being registered twice if bindViews runs
			// again on the same activity.
			removeObserver(mCityListObserver)
			observe(this@CityStoreActivity, mCityListObserver)
		}


		with(mViewModel) {
			uploadFileResponse.observe(this@CityStoreActivity,
				Observer<ChatImageResponse> { response ->
					if (response != null) {
						// Only the first returned file's path is used, and it is shown at once in
						// the open dialog's preview.
						selectimage = response.responseList.get(0).filePath
						Glide.with(this@CityStoreActivity).load(selectimage)
							.placeholder(R.drawable.placeholder).into(images!!)

					} else {
						// A null response clears the selection, so the next submit asks for an
						// image.
						selectimage = ""
						Toast.makeText(this@CityStoreActivity, "Failed to add logo",
							Toast.LENGTH_SHORT
						).show()
					}

				})
		}
		// Acts only when the session is a head-office login. If the user is already a retail store
		// the screen just finishes. Otherwise it records the retail-store flag, opens the
		// dashboard with askProfile set, and closes every activity in the task beneath.
		mViewModel.storeResponse.observe(this@CityStoreActivity, Observer {
			if (it != null) {
				if (SessionManager.getIs_head_office_login(this@CityStoreActivity) == "1") {
					if (SessionManager.getIs_retail_store(this@CityStoreActivity) == "1") {
						finish()
					} else {
						putPrefs(
							this@CityStoreActivity, "prefs:session", "prefIs_retail_store", "1"

						)
						startActivity<EcomDashBoardActivity>("askProfile" to "1")
						finishAffinity()
					}

				}
			}

		})
		// A non-null result triggers a reload of the list. The success toast below sits outside
		// that check, so it runs for every emission, null included.
		mViewModel.brandResponse.observe(this@CityStoreActivity, Observer {
			if (it != null) {
				if (hasConnection(this@CityStoreActivity)) {
					// Clearing the local list does not empty the grid, because the adapter keeps
					// its own copy until the reload lands.
					cities.clear()
					mViewModel.getStoreCityList(
						SessionManager.getOrganizationId(this@CityStoreActivity)
					)
				} else {
					Toast.makeText(
						this@CityStoreActivity,
						R.string.err_internet, Toast.LENGTH_SHORT
					).show()
				}
			}
			if (actionType == 1) {
				Toast.makeText(
					this@CityStoreActivity,
					"Successfully Deleted", Toast.LENGTH_SHORT
				).show()
			} else if (actionType == 2) {
				Toast.makeText(
					this@CityStoreActivity,
					"Successfully Updated", Toast.LENGTH_SHORT
				).show()
			} else {
				Toast.makeText(
					this@CityStoreActivity,
					"Successfully Added", Toast.LENGTH_SHORT
				).show()
			}


		})

		(findViewById<View>(R.id.applayout) as AppBarLayout).show()
		findViewById<TextView>(R.id.txtPopularCity)!!.gone()

		findViewById<ImageButton>(R.id.back)!!.setOnClickListener { onBackPressed() }

		// Opens a fresh add dialog on each tap, and the dialog resets the image selection.
		findViewById<TextView>(R.id.addcity)!!.setOnClickListener {
			addcityDialog()
		}
		(findViewById<View>(R.id.rv_notification) as RecyclerView).setHasFixedSize(true)
		(findViewById<View>(R.id.rv_notification) as RecyclerView).layoutManager =

			GridLayoutManager(this, 3)
		(findViewById<View>(R.id.rv_notification) as RecyclerView).adapter =

			CityAdapter(
				this@CityStoreActivity,
				{ city ->
					editcityDialog(city)
				},
				{ city ->
					mStoreDialogs = StoreBottomDialogFragment.newInstance(
						city.retailer_store_id.toString(), "",
						"", city.city, "", "", ""
					)
					// The bottom dialog gets only the city id and name, with the other fields left
					// empty.
					showDialogs(mStoreDialogs, this@CityStoreActivity)
				})

	}

	/**
	 * The tag defaults to the fragment's simple class name.
	 */
	fun showDialogs(
		fragment: DialogFragment,
		ctx: FragmentActivity,
		tag: String = fragment.javaClass.simpleName
	) {
		fragment.show(ctx.supportFragmentManager, tag)
	}

	/**
	 * Rebuilds the list only when the status equals "success". A null response or status makes
	 * equals false, so the grid keeps its current rows.
	 */
	private val mCityListObserver =
		Observer<GetLocationResponse> {
			var status = it?.attributes?.status

			if (status.equals("success")) {
				cities.clear()
				for (response in it?.responseList!!) {
					// Keeps a city when is_retailer_store is null or non-zero. For values [null,
					// 1, 0], the first two are kept and the third is dropped.
					if (response?.is_retailer_store == null || response?.is_retailer_store != 0) {
						cities.add(response)
					}
				}

				adapter.setCities(cities)

			}
		}


	/**
	 * Runs each time the activity becomes visible, including the return from the crop screen, so
	 * the list is fetched again then.
	 */
	override fun onStart() {
		super.onStart()
		if (hasConnection(this@CityStoreActivity)) {
			mViewModel.getStoreCityList(SessionManager.getOrganizationId(this@CityStoreActivity))
		} else {
			Toast.makeText(
				this@CityStoreActivity,
				R.string.err_internet, Toast.LENGTH_SHORT
			).show()
		}
	}

	/**
	 * This casts on every access. It assumes bindViews has already installed a
	 * CityAdapter.
	 */
	private val adapter
		get() = (findViewById<RecyclerView>(R.id.rv_notification))!!.adapter as CityAdapter


	/**
	 * Called with the view model's loading state, and it toggles the progress bar's visibility.
	 */
	override fun isProcessing(isLoading: Boolean) {
		if (isLoading)
			findViewById<ProgressBar>(R.id.progress)!!.show()
		else findViewById<ProgressBar>(R.id.progress)!!.gone()
	}

	/**
	 * Builds the store request from the bottom dialog's fields, and the reply arrives in the
	 * storeResponse observer.
	 */
	override fun onStore(
		id: String, name: String, phoneno: String, city: String,
		address: String, latitude: String, lognitude: String
	) {
		val addStoreRequest = AddStoreRequest()
		addStoreRequest.storeName = name
		addStoreRequest.address = address
		addStoreRequest.latitude = latitude
		addStoreRequest.longitude = lognitude
		// The country code is prepended as-is, so "9876543210" becomes "+919876543210". A number
		// that already carries a prefix gets a second one.
		addStoreRequest.phoneno = "+91" + phoneno
		// id carries the numeric id passed to newInstance. Text that is not a number makes toInt
		// throw.
		addStoreRequest.cityId = id.toInt()
		addStoreRequest.organisationId =
			SessionManager.getOrganizationId(this@CityStoreActivity).toInt()
		if (hasConnection(this@CityStoreActivity)) {
			mViewModel.addStore(addStoreRequest)
		} else {
			Toast.makeText(
				this@CityStoreActivity,
				R.string.err_internet, Toast.LENGTH_SHORT
			).show()
		}
	}

	/**
	 * Owns its list privately and fills it only through setCities, so outside changes to the
	 * activity's list never reach it directly.
	 */
	private class CityAdapter(
		var activity: Activity,
		private val itemClick: (ResponseList) -> Unit,
		private val cityClick: (ResponseList) -> Unit,
		private val data: ArrayList<ResponseList> = ArrayList()
	) : RecyclerView.Adapter<CityAdapter.ViewHolder>() {

		/**
		 * Replaces the whole content and redraws every row, with no per-item diffing.
		 */
		fun setCities(cities: List<ResponseList>) {
			this.data.clear()
			this.data.addAll(cities)
			notifyDataSetChanged()
		}

		/**
		 * The two click handlers are passed into each holder, so every row calls back into the
		 * activity's dialogs.
		 */
		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
			ViewHolder(parent.inflate(R.layout.item_city), itemClick, cityClick)

		override fun onBindViewHolder(holder: ViewHolder, position: Int) {
			val city = data[position]
			holder.bindCity(city, activity)
		}

		override fun getItemCount(): Int = data.size

		internal class ViewHolder(
			v: View,
			private val itemClick: (ResponseList) -> Unit,
			private val cityClick: (ResponseList) -> Unit
		) : RecyclerView.ViewHolder(v) {

			@SuppressLint("SetTextI18n")
			fun bindCity(city: ResponseList, activity: Activity) {
				with(itemView)
				{
					// No placeholder is set here, unlike in the dialogs.
					Glide.with(itemView.getCtx()).load(city.image)
						.into(itemView.findViewById<ImageView>(R.id.cityImage)!!)
					(itemView.findViewById<View>(R.id.txtName) as TextView).setText(city.city)

					itemView.findViewById<ImageView>(R.id.edit)!!.show()



					// The edit icon opens the edit dialog, while a tap elsewhere on the row opens
					// the store dialog.
					itemView.findViewById<ImageView>(R.id.edit)!!.setOnClickListener {
						itemClick(city)
					}


					this.setOnClickListener {
						cityClick(city)
					}

					// Each bind sets the row fully opaque.
					alpha = 1f
					this.setOnClickListener {
						cityClick(city)
					}
				}
			}
		}
	}

	/**
	 * Shows view-model messages, given as string resources, as short toasts.
	 */
	override fun showMessage(messageResId: Int) {
		Toast.makeText(this, messageResId, Toast.LENGTH_SHORT).show()
	}
}
