package org.pelvolix.dreamjournalai

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import org.junit.rules.ExternalResource
import org.pelvolix.dreamjournalai.standin.GoogleAccountCredentialProvider
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowServiceManager

/**
 * Puts the Google account provider stand-in in place: the framework's credential service is made
 * unavailable, as on a device without one, so Credential Manager takes the provider that the app's
 * package declares, and the stand-in is declared as that provider. Robolectric resets both after
 * each test. [addAccount] gives the device a Google account.
 */
class GoogleAccountStandInRule : ExternalResource() {
    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    override fun before() {
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        shadowOf(context.packageManager).addOrUpdateService(ServiceInfo().apply {
            packageName = context.packageName
            name = GoogleAccountCredentialProvider::class.java.name
            metaData = Bundle().apply { putString("androidx.credentials.CREDENTIAL_PROVIDER_KEY", name) }
        })
    }

    fun addAccount(email: String) = shadowOf(AccountManager.get(context)).addAccount(Account(email, "com.google"))
}
