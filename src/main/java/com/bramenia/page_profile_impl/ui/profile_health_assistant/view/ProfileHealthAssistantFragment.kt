/*
 * Shows one health assistant's name, last name, avatar and contact rows, and opens the dialer or a
 * messenger app for whichever contact the user taps. The companion factory puts the assistant into
 * the fragment's arguments, and onAttach injects the view-model factory. After the view is
 * created, the fragment observes the view model's assistant stream and rebinds every field on each
 * emission. It leaves the screen through the activity's back-press path, either from the close
 * stream or from the toolbar arrow. Contact taps start external intents, and when no app handles
 * one the code falls back to a Play Store page or, for dialling, a toast.
 */
package com.bramenia.page_profile_impl.ui.profile_health_assistant.view

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.garrorel.club.core.uikit.view.UiKitAvatarView
import com.garrorel.club.core.uikit.view.UiKitToolbar
import com.garrorel.club.core.uikit.view.table_row.UiKitTableRow
import com.garrorel.club.core.uikit.view.table_row.UiKitTableRowCluster
import com.garrorel.club.core_entity.profile.HealthAssistant
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment
import com.garrorel.club.core_ui.glide.targets.ProfileViewAvatarGlideTarget
import com.bramenia.page_profile_impl.R
import com.bramenia.page_profile_impl.di.injector
import com.bramenia.page_profile_impl.ui.profile_health_assistant.viewmodel.ProfileHealthAssistantViewModel
import com.google.android.material.button.MaterialButton
import javax.inject.Inject

class ProfileHealthAssistantFragment :
    BaseFragment<ProfileHealthAssistantViewModel>(ProfileHealthAssistantViewModel::class, R.layout.page_profile_fragment_profile_health_assistant) {

    companion object {

        /**
         * Bundle key under which createFragment stores the assistant; bundleOf throws
         * IllegalArgumentException if HealthAssistant is not a type a Bundle can hold.
         */
        private const val HEALTH_ASSISTANT_KEY = "assistant_arg"

        /**
         * Passing data through arguments rather than the constructor keeps it when the system
         * re-creates the fragment, because Android restores arguments but calls the no-arg
         * constructor.
         */
        fun createFragment(healthAssistant: HealthAssistant): ProfileHealthAssistantFragment {
            return ProfileHealthAssistantFragment().apply {
                arguments = bundleOf(HEALTH_ASSISTANT_KEY to healthAssistant)
            }
        }
    }

    /**
     * Set by injector.inject in onAttach; being lateinit, any read before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        injector.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so a
        // re-created view gets exactly one observer, and LiveData hands it the latest assistant at
        // once.
        viewModel.healthAssistantLiveData.observe(viewLifecycleOwner) {
            setHealthAssistant(it)
        }
        // Closing goes through onBackPressed, so this fragment is popped the same way the system
        // back button would pop it.
        viewModel.closeLiveData.observe(viewLifecycleOwner) { requireActivity().onBackPressed() }

        requireView().findViewById<MaterialButton>(R.id.changeHealthAssistantButton).setOnClickListener {
            viewModel.onChangeHealthAssistantClicked()
        }

        requireView().findViewById<UiKitToolbar>(R.id.toolbar).setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    /**
     * Every call rebinds all fields and replaces all five click listeners, so each listener
     * captures the most recent assistant rather than the first one.
     */
    private fun setHealthAssistant(healthAssistant: HealthAssistant) {
        requireView()
            .findViewById<TextView>(R.id.healthAssistantName)
            .text = healthAssistant.name

        requireView()
            .findViewById<TextView>(R.id.healthAssistantLastName)
            .text = healthAssistant.lastName

        requireView()
            .findViewById<UiKitTableRow>(R.id.healthAssistantPhoneTableRow)
            .text = healthAssistant.phone

        // Memory and disk caching are both turned off, so the avatar is downloaded again on every
        // bind and a new image at the same address shows up.
        if (healthAssistant.avatar != null) {
            Glide.with(requireView().findViewById<UiKitAvatarView>(R.id.avatarView))
                .load(healthAssistant.avatar)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(ProfileViewAvatarGlideTarget(requireView().findViewById<UiKitAvatarView>(R.id.avatarView)))
        }

        // The phone text is set above even when it is null; this line then hides the row, so phone
        // = null gives a GONE row.
        requireView()
            .findViewById<UiKitTableRow>(R.id.healthAssistantPhoneTableRow)
            .visibility = if (healthAssistant.phone != null) View.VISIBLE else View.GONE

        requireView()
            .findViewById<UiKitTableRow>(R.id.healthAssistantTelegramTableRow)
            .visibility = if (healthAssistant.telegram != null) View.VISIBLE else View.GONE

        requireView()
            .findViewById<UiKitTableRow>(R.id.healthAssistantWhatsappTableRow)
            .visibility = if (healthAssistant.whatsapp != null) View.VISIBLE else View.GONE

        requireView()
            .findViewById<UiKitTableRow>(R.id.healthAssistantViberTableRow)
            .visibility = if (healthAssistant.viber != null) View.VISIBLE else View.GONE

        requireView()
            .findViewById<UiKitTableRow>(R.id.healthAssistantSkypeTableRow)
            .visibility = if (healthAssistant.skype != null) View.VISIBLE else View.GONE

        // The cluster stays visible if at least one of the five contacts is non-null; for example,
        // with only skype set, the skype row and the cluster show and the other four rows are
        // gone.
        requireView()
            .findViewById<UiKitTableRowCluster>(R.id.contactsCluster)
            .visibility = if (healthAssistant.phone != null || healthAssistant.telegram != null ||
            healthAssistant.whatsapp != null ||
            healthAssistant.viber != null ||
            healthAssistant.skype != null
        ) {
            View.VISIBLE
        } else View.GONE

        requireView()
            .findViewById<UiKitTableRow>(R.id.healthAssistantPhoneTableRow)
            .setOnClickListener {
                // The null check repeats the visibility rule, so a tap on a row whose value is
                // null does nothing.
                healthAssistant.phone?.let { phone ->
                    call(phone)
                }
            }

        requireView().findViewById<UiKitTableRow>(R.id.healthAssistantTelegramTableRow).setOnClickListener {
            healthAssistant.telegram?.let { phone ->
                openTelegram(phone)
            }
        }

        requireView().findViewById<UiKitTableRow>(R.id.healthAssistantWhatsappTableRow).setOnClickListener {
            healthAssistant.whatsapp?.let { phone ->
                openWhatsapp(phone)
            }
        }

        requireView().findViewById<UiKitTableRow>(R.id.healthAssistantViberTableRow).setOnClickListener {
            healthAssistant.viber?.let { phone ->
                openViber(phone)
            }
        }

        requireView().findViewById<UiKitTableRow>(R.id.healthAssistantSkypeTableRow).setOnClickListener {
            healthAssistant.skype?.let { value ->
                openSkype(value)
            }
        }
    }

    private fun call(phone: String) {
        try {
            // ACTION_DIAL only opens the dialer with the number filled in and does not place the
            // call, so no CALL_PHONE permission is needed.
            val dialIntent = Intent(Intent.ACTION_DIAL)
            dialIntent.data = Uri.parse("tel:$phone")
            startActivity(dialIntent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                requireContext(),
                getString(R.string.profile_health_assistant_call_error),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun openTelegram(telegram: String) {
        try {
            // Fixing the package limits the link to the Telegram app: if it is missing, resolution
            // fails and the catch opens the store page instead of a browser.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/$telegram")).apply {
                `package` = "org.telegram.messenger"
            })
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=org.telegram.messenger")
                )
            )
        }
    }

    private fun openWhatsapp(whatsapp: String) {
        try {
            // The whatsapp: scheme resolves only when an installed app registers it; otherwise
            // startActivity throws and the store page opens.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("whatsapp://send?phone=$whatsapp")))
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp")
                )
            )
        }
    }

    private fun openViber(viber: String) {
        try {
            // Viber chat links expect the number without a leading "+"
            val parsedViber = if (viber.startsWith("+")) viber.replace("+", "") else viber
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("viber://chat?number=$parsedViber")))
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.viber.voip")
                )
            )
        }
    }

    private fun openSkype(skype: String) {
        try {
            // The "?chat" query on the skype: URI asks for a chat with the given name rather than
            // a call.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("skype:$skype?chat")))
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.skype.raider")
                )
            )
        }
    }
}
