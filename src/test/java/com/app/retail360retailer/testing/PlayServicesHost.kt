package com.app.retail360retailer.testing

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import com.google.android.gms.PlayServicesStandIn
import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Modifier

/**
 * Puts Google Play services on the Robolectric host as a device has it: its package, holding the
 * permission to send pushes, and its stand-in (stubs/lib/com/google/android/gms). BackendRule calls
 * it, so every test that starts the app gets it. Bound services are real, as on a device: the app's
 * FCM receiver binds its messaging service to hand it a push. Each test's app starts as a new process does: no
 * FirebaseApp, and none of firebase-iid's process-wide state (its token store and the push intents
 * waiting for the messaging service), which would otherwise outlive the test in Robolectric's sandbox.
 */
object PlayServicesHost {
    fun install() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = PlayServicesStandIn.PACKAGE
            applicationInfo = ApplicationInfo().apply { packageName = PlayServicesStandIn.PACKAGE }
            requestedPermissions = arrayOf(PlayServicesStandIn.SEND_PERMISSION)
        })
        PlayServicesStandIn.install(app)
        System.setProperty("robolectric.bindRealServices", "true")
        FirebaseApp.clearInstancesForTest()
        listOf(FirebaseInstanceId::class.java, Class.forName("com.google.firebase.iid.zzaw")).forEach { type ->
            type.declaredFields.filter { Modifier.isStatic(it.modifiers) && !Modifier.isFinal(it.modifiers) }
                .forEach { it.isAccessible = true; it.set(null, null) }
        }
    }
}
