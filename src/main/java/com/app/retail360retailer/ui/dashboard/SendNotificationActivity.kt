/*
 * Lets the user pick recipients from a user list passed in the launching intent, enter a title and
 * message, and send one notification entry per picked user through the view model. bindViews turns
 * the intent list into picker rows, wires the back, submit and picker clicks, and subscribes
 * mNotifyObserver to sendNotificationResponse. The picker fills `selected` with row strings.
 * Submit validates the form, maps each string back to a user by comparing rows, and calls
 * sendNotification when a connection exists. Each response clears the form and the selection.
 */
package com.app.retail360retailer.ui.dashboard

import android.os.Bundle
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsMultiChoice
import com.app.retail360retailer.R
import com.app.retail360retailer.api.RetailerViewModel
import com.app.retail360retailer.api.data.ResponseList
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.ViewUtils
import com.app.retail360retailer.ui.dashboard.data.Appmsgmodel
import com.app.retail360retailer.ui.dashboard.data.NotificationRequest

import kotlinx.android.synthetic.main.activity_sendnotification.*

import okhttp3.ResponseBody

class SendNotificationActivity : BaseViewModelActivity<RetailerViewModel>() {
    /**
     * Users from the intent, in the same order as usersList.
     */
    var userList: ArrayList<ResponseList?> = ArrayList()
    /**
     * One picker row per entry of userList, built by pickerRow in order.
     */
    var usersList: ArrayList<String> = ArrayList()
    /**
     * Row strings now chosen; the dialog replaces this list, and a send response clears it.
     */
    var selected: ArrayList<String> = ArrayList()
    override fun getLayout(): Int {
        return R.layout.activity_sendnotification
    }

    override fun getMenu(): Int {
        return 0
    }

    override fun getThemeType(): ThemeType {
        return ThemeType.NO_ACTION_BAR
    }

    override fun bindViews(savedInstanceState: Bundle?) {
        mViewModel = ViewModelProviders.of(this).get(RetailerViewModel::class.java)
        // Registered before any click so a result from sendNotification always reaches the
        // observer that resets the form.
        mViewModel.sendNotificationResponse.observe(this, mNotifyObserver)
        // The launching screen must supply the "userList" extra.
        userList =
            intent.getParcelableArrayListExtra<ResponseList?>("userList")
        // Cleared before rebuilding so rows stay one-to-one with userList.
        usersList.clear()
        for (list in userList) {
            usersList.add(pickerRow(list))
        }

        back.setOnClickListener { onBackPressed() }
        submit.setOnClickListener {
            // Checks run in order: recipients, then title, then message; the first failure shows a
            // toast and nothing is sent.
            if (selected.isEmpty()) {
                Toast.makeText(this, "Please choose any user", Toast.LENGTH_SHORT)
                    .show()
            } else if (ViewUtils.getEntry(txtPostTitle).isEmpty()) {
                Toast.makeText(
                    this,
                    "Please enter your notification title",
                    Toast.LENGTH_SHORT
                )
                    .show()
            } else if (ViewUtils.getEntry(txtPostDescription).isEmpty()) {
                Toast.makeText(
                    this,
                    "Please enter your notification message",
                    Toast.LENGTH_SHORT
                )
                    .show()
            } else {
                // Every matching user gets its own Appmsgmodel carrying the same title and
                // message, so three picked rows give three entries; two users with identical rows
                // both match one pick.
                val notificationRequest = NotificationRequest()
                val appmsgmodels: MutableList<Appmsgmodel?> = ArrayList<Appmsgmodel?>()
                appmsgmodels.clear()
                // A user is matched by the whole row the picker showed for it, name and number, so
                // users sharing a number are told apart and a user with no number is still matched.
                for (selecteduser in selected) {
                    for (list in userList) {
                        // Match the selected entry to the user whose row reads the same
                        if (list != null && selecteduser == pickerRow(list)) {
                            val appmsgmodel = Appmsgmodel()
                            appmsgmodel.title =
                                ViewUtils.getEntry(txtPostTitle)
                            appmsgmodel.msg =
                                ViewUtils.getEntry(txtPostDescription)
                            appmsgmodel.userId = list?.uId!!
                            appmsgmodels.add(appmsgmodel)
                        }
                    }
                }
                notificationRequest.appmsgmodel = appmsgmodels
                // Without a connection only a toast is shown, and the selection and text are kept
                // for a retry.
                if (hasConnection()) {
                    mViewModel?.sendNotification(notificationRequest)
                } else {
                    Toast.makeText(this, R.string.err_internet, Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
        lblToSelectCustomer.setOnClickListener {
            // The dialog is rebuilt on each click from usersList, and earlier picks are not
            // pre-checked.
            MaterialDialog(this)
                .title(text = "Select Users")
                .listItemsMultiChoice(
                    items = usersList.toList(),
                    waitForPositiveButton = true
                ) { dialog, indices, items ->
                    selected.clear()
                    // With waitForPositiveButton set, this runs when the choose button is pressed,
                    // and the checked rows replace the selection.
                    selected = items as ArrayList<String>
                    txtselectUser.text = "Selected " + selected.size + " users"
                    dialog.dismiss()
                }
                .positiveButton(res = R.string.choose)
                // The negative button selects every user
                .negativeButton(res = R.string.select){
                    // Copies every row, so five users give a selection of five.
                    selected.clear()
                    for (selecteduser in usersList) {
                        selected.add(selecteduser)
                    }
                    txtselectUser.text = "Selected " + selected.size + " user"
                    it.dismiss()
                }
                .show()
        }
    }

    /** A user's row in the picker, e.g. "Kiran Rao\nPhone:9000000030"; submit matches picks against it. */
    private fun pickerRow(user: ResponseList?) = user?.uName + "\nPhone:" + user?.uMobile

    /**
     * Runs for each value sendNotificationResponse emits; the body is not read, only taken as the
     * signal that the send finished.
     */
    private val mNotifyObserver =
        Observer<ResponseBody> { responseBody ->
            val toast = Toast.makeText(this, "Notification Sent", Toast.LENGTH_SHORT)
            toast.show()
            txtPostDescription.setText("")
            txtPostTitle.setText("")
            selected.clear()
            // The label goes back to its prompt so the next send starts with no recipients.
            txtselectUser.text = "Select Users"
        }

    override fun onStart() {
        super.onStart()
    }


    /**
     * Called by the base class with the loading state; the progress bar shows while loading and is
     * gone otherwise.
     */
    override fun isProcessing(isLoading: Boolean) {
        if (isLoading) {
            ViewUtils.show(notificationPostProgressBar)
        } else {
            ViewUtils.gone(notificationPostProgressBar)
        }
    }

    override fun showMessage(messageResId: Int) {
        // Base-class hook that shows a string-resource message as a short toast.
        Toast.makeText(this, messageResId, Toast.LENGTH_SHORT).show()
    }
}
