/*
 * Hosts the app's single fragment container and picks what it shows from incoming intents.
 * Dependencies are injected from the application's component before any screen is chosen. Each
 * intent, at first creation or later through onNewIntent, goes to DeepLinkResolver, whose callback
 * picks a main-feature fragment and tag. setInitFragment replaces the container's content, but a
 * main fragment already present is kept.
 */
package com.garrorel.club.health

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.garrorel.club.core_di.app_provider.AppProviderHolder
import com.garrorel.club.health.di.AppComponent
import com.garrorel.club.main.MainFeatureApi

import javax.inject.Inject

class AppActivity : AppCompatActivity() {

    companion object {
        private const val MAIN_FRAGMENT_TAG = "MAIN FRAGMENT"
        private const val MAIN_FRAGMENT_CHANGE_PASSWORD_TAG = "MAIN FRAGMENT CHANGE PASSWORD"
        private const val MAIN_FRAGMENT_PROGRAM_DETAILS_TAG = "MAIN FRAGMENT PROGRAM DETAILS"
    }

    @Inject
    lateinit var mainFeatureApi: MainFeatureApi

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must precede resolveDeepLink, which reads mainFeatureApi; reading that lateinit before
        // injection would throw.
        injectDependencies()
        setContentView(R.layout.activity_app)
        // On recreation the fragment manager restores the shown fragment, so links are resolved
        // only on first creation.
        if (savedInstanceState == null) {
            if (intent != null) {
                resolveDeepLink(intent)
            } else {
                setInitFragment(mainFeatureApi.getMainFragment(), MAIN_FRAGMENT_TAG)
            }
        }
    }

    /**
     * Relies on the Application being an AppProviderHolder whose appProvider is an AppComponent,
     * as CoralHealthApplication builds it; otherwise a cast throws ClassCastException.
     */
    private fun injectDependencies() {
        ((application as AppProviderHolder).appProvider as AppComponent).inject(this)
    }

    /**
     * A link arriving while the activity already exists is resolved against the current fragments,
     * so a main or event link keeps the existing main fragment.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            resolveDeepLink(intent)
        }
    }

    private fun resolveDeepLink(intent: Intent) {
        DeepLinkResolver.resolve(intent, object : DeepLinkResolver.Callback {
            override fun onUnknownDeepLink() {
                setInitFragment(mainFeatureApi.getMainFragment(), MAIN_FRAGMENT_TAG)
            }

            override fun onEventIdDeeplink(eventId: String) {
                // Set before setInitFragment because an existing main fragment is kept rather than
                // replaced, and this way it still receives the new event id.
                mainFeatureApi.setEventIdInMainFragment(eventId)
                setInitFragment(mainFeatureApi.getMainFragmentWithEventId(eventId), MAIN_FRAGMENT_TAG)
            }

            // Change-password and program screens use their own tags, so they always replace the
            // container's content.
            override fun onChangePasswordDeepLink(login: String, code: String) {
                setInitFragment(
                    mainFeatureApi.getMainFragmentForChangePassword(login, code),
                    MAIN_FRAGMENT_CHANGE_PASSWORD_TAG
                )
            }

            override fun onProgramLink(programId: Long, healthAssistantLogin: String) {
                setInitFragment(
                    mainFeatureApi.getMainFragmentForProgramDetails(programId, healthAssistantLogin),
                    MAIN_FRAGMENT_PROGRAM_DETAILS_TAG
                )
            }
        })
    }

    private fun setInitFragment(fragment: Fragment, tag: String) {
        // A main fragment already present under the same tag is kept rather than replaced. A
        // repeated main or event link therefore does not rebuild the screen.
        if (tag != MAIN_FRAGMENT_TAG || supportFragmentManager.findFragmentByTag(tag) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainerView, fragment, tag)
                .commit()
        }
    }
}
