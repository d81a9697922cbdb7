/*
 * Prepares Google Play services and Firebase for a test in a fixed order. It registers the
 * package, installs PlayServicesStandIn and enables real bound services, then wipes Firebase's
 * static state, and only after that starts the app's content providers. The order matters.
 * Providers started before the wipe would make their FirebaseApp only to have it cleared, and
 * leftover executors could still run an earlier test's token work against the new app.
 */
package com.app.retail360retailer.testing

import android.content.ContentProvider
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.google.android.gms.PlayServicesStandIn
import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ContentProviderController
import java.lang.reflect.Modifier
import java.util.concurrent.ExecutorService

/**
 * Puts Google Play services on the Robolectric host as a device has it: its package, holding the
 * permission to send pushes, and its stand-in (stubs/lib/com/google/android/gms). BackendRule calls
 * it, so every test that starts the app gets it. Bound services are real, as on a device: the app's
 * FCM receiver binds its messaging service to hand it a push.
 *
 * Then the app's providers start, as they do when a device starts the app's process (Robolectric 4.18
 * makes a manifest's provider only when it is first asked for, and nothing asks for firebase-common's
 * init provider, which makes the default FirebaseApp). Before they start, none of an earlier test's
 * Firebase state is left in Robolectric's sandbox (its FirebaseApp, firebase-iid's token store and
 * its token syncs still running or scheduled, the push intents waiting for the messaging service and
 * its connection to it), so the provider's FirebaseApp is the one the app uses.
 */
object PlayServicesHost {
    fun install() {
        val app = RuntimeEnvironment.getApplication()
        // The package declares the send permission in requestedPermissions, the field
        // Robolectric's package manager reads for installed packages.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = PlayServicesStandIn.PACKAGE
            applicationInfo = ApplicationInfo().apply { packageName = PlayServicesStandIn.PACKAGE }
            requestedPermissions = arrayOf(PlayServicesStandIn.SEND_PERMISSION)
        })
        PlayServicesStandIn.install(app)
        System.setProperty("robolectric.bindRealServices", "true")
        // Removing every FirebaseApp lets the init provider started below make a fresh default
        // app.
        FirebaseApp.clearInstancesForTest()
        // For each listed class, every static field that isn't final is set to null. A field that
        // holds an ExecutorService is shut down first, so its queued and running tasks stop. Final
        // fields are skipped because reflection can't reset them.
        listOf(FirebaseInstanceId::class.java, Class.forName("com.google.firebase.iid.zzaw"), Class.forName("com.google.firebase.iid.zza")).forEach { type ->
            type.declaredFields.filter { Modifier.isStatic(it.modifiers) && !Modifier.isFinal(it.modifiers) }
                .forEach { it.isAccessible = true; (it.get(null) as? ExecutorService)?.shutdownNow(); it.set(null, null) }
        }
        // GET_PROVIDERS is required: without it, providers is null and `!!` throws. Providers
        // start in descending initOrder, matching Android's rule that higher numbers initialise
        // first. Each one is built through its no-argument constructor, and create(info) attaches
        // its ProviderInfo and runs onCreate.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA)
            .providers!!.sortedByDescending { it.initOrder }.forEach { info ->
                ContentProviderController.of(Class.forName(info.name).getConstructor().newInstance() as ContentProvider).create(info)
            }
    }
}
