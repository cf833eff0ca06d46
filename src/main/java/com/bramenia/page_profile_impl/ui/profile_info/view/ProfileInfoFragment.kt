/*
 * Shows a profile screen: the name, short info chips, the avatar, a phone row and one card for
 * each health assistant, with buttons to reach that assistant. onAttach finds the Listener and
 * Owner callbacks by checking the target fragment, then the ancestor fragments, then the activity.
 * onViewCreated connects the toolbar and table rows to those callbacks and observes the view
 * model's profile LiveData. Each Profile it emits rebuilds the chips and assistant cards through
 * setProfile. Contact taps start dial or view intents, and when no app can open a messenger link
 * the store page for that app opens instead.
 */
package com.bramenia.page_profile_impl.ui.profile_info.view

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.garrorel.club.core.uikit.view.UiKitAvatarView
import com.garrorel.club.core.uikit.view.UiKitHealthAssistantBlock
import com.garrorel.club.core.uikit.view.UiKitToolbar
import com.garrorel.club.core.uikit.view.table_row.UiKitTableRow
import com.garrorel.club.core_entity.Lifestyle
import com.garrorel.club.core_entity.profile.HealthAssistant
import com.garrorel.club.core_entity.profile.Profile
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment
import com.garrorel.club.core_ui.glide.targets.ProfileViewAvatarGlideTarget
import com.bramenia.page_profile.PageProfileFeatureApi
import com.bramenia.page_profile_impl.R
import com.bramenia.page_profile_impl.di.injector
import com.bramenia.page_profile_impl.ui.profile_info.viewmodel.ProfileInfoViewModel
import com.google.android.material.chip.ChipGroup

import javax.inject.Inject

// Walks up the parent fragments (not this one) and returns the first that is a T, or null.
private inline fun <reified T> Fragment.findInAncestryByType(): T? {
    var fragment: Fragment = this
    // The loop ends at the topmost fragment, so the nearest matching ancestor wins over any higher
    // one.
    while (fragment.parentFragment != null) {
        fragment = fragment.requireParentFragment()
        if (fragment is T) return fragment
    }
    return null
}

/**
 * Callbacks are resolved once in onAttach, so every click handler and onError depend on attachment
 * having happened first.
 */
class ProfileInfoFragment :
    BaseFragment<ProfileInfoViewModel>(ProfileInfoViewModel::class, R.layout.page_profile_fragment_profile_info) {

    companion object {
        fun createFragment() = ProfileInfoFragment()

        /**
         * onError matches this as a substring of the error message, not as a parsed status code.
         */
        private const val ERROR_UNAUTHORISED_CODE = "401"

        const val WHATSAPP_PACKAGE_NAME = "com.whatsapp"
        const val SKYPE_PACKAGE_NAME = "com.skype.raider"
        const val VIBER_PACKAGE_NAME = "com.viber.voip"
        const val TELEGRAM_PACKAGE_NAME = "org.telegram.messenger"
        /**
         * A package name is appended to this prefix to build a store page URL, for example
         * GOOGLE_PLAY_LINK followed by TELEGRAM_PACKAGE_NAME.
         */
        const val GOOGLE_PLAY_LINK  = "https://play.google.com/store/apps/details?id="
    }

    @Inject override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    /**
     * Set in onAttach; reading either field before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: Listener
    private lateinit var owner: PageProfileFeatureApi.Owner

    /**
     * Callbacks for navigation and auth failures, supplied by whichever host onAttach finds first.
     */
    interface Listener {
        fun onEditProfileClick()
        fun onHealthClick()
        fun onQuestionsClick()
        fun onSettingsClick()
        fun onHealthAssistantClick(healthAssistant: HealthAssistant)
        fun onAuthError()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Fills the injected factory field before any later lifecycle callback runs.
        injector.inject(this)
        // Order: the target fragment, then the nearest ancestor fragment, then the activity. If
        // none implements Listener, attaching fails.
        listener =
            if (targetFragment is Listener)
                targetFragment as Listener
            else
                this.findInAncestryByType<Listener>() ?: (activity as? Listener)
                    ?: throw IllegalStateException("Nor targetFragment, neither parentFragment (or activity) implements listener ${Listener::class.java.simpleName}")

        // Resolved in the same order as listener. A missing Owner also fails attachment, and the
        // message names Owner.
        owner =
            if (targetFragment is PageProfileFeatureApi.Owner)
                targetFragment as PageProfileFeatureApi.Owner
            else
                this.findInAncestryByType<PageProfileFeatureApi.Owner>() ?: (activity as? PageProfileFeatureApi.Owner)
                    ?: throw IllegalStateException("Nor targetFragment, neither parentFragment (or activity) implements listener ${PageProfileFeatureApi.Owner::class.java.simpleName}")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<UiKitToolbar>(R.id.toolbar)
            .setOnActionTextClickListener { listener.onEditProfileClick() }

        requireView().findViewById<UiKitTableRow>(R.id.settingsTableRow)
            .setOnClickListener { listener.onSettingsClick() }

        requireView().findViewById<UiKitTableRow>(R.id.healthTableRow)
            .setOnClickListener { listener.onHealthClick() }

        requireView().findViewById<UiKitTableRow>(R.id.logoutTableRow)
            .setOnClickListener { owner.onLogout() }

        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // is not duplicated when the view is recreated.
        viewModel.profileLiveData.observe(viewLifecycleOwner, Observer { profile -> setProfile(profile) })
    }

    private fun setProfile(profile: Profile) {
        // Clears the old chips first so a second emission does not add duplicates.
        requireView().findViewById<ChipGroup>(R.id.pageProfileChipGroup).removeAllViews()
        // Missing parts become empty strings before trimming. A null lastName gives the name
        // alone, and both null gives empty text.
        requireView().findViewById<TextView>(R.id.titleTextView).text =
            "${profile.lastName ?: ""}\n${profile.name ?: ""}".trim()

        // The plural form is chosen by the age count, so the unit word changes with the number,
        // for example between 1 and 5.
        profile.age
            ?.let { addInfoChip("$it ${resources.getQuantityString(R.plurals.general_ages, it)}") }

        profile.city
            ?.let { addInfoChip(it) }

        profile.height
            ?.let { addInfoChip("$it ${getString(R.string.questionary_height_units)}") }

        profile.weight
            ?.let { addInfoChip("$it ${getString(R.string.questionary_weight_units)}") }

        // Two steps: first the lifestyle label goes into the title template, then the result
        // becomes a chip.
        profile.lifestyle
            ?.let { getString(R.string.general_title_lifestyle, getLifestyle(it)) }
            ?.let { addInfoChip(it) }

        // When the URL is null no load starts, so the avatar view keeps whatever it already shows.
        profile.avatarUrl?.let { setProfileAvatar(it) }

        // Cleared for the same reason as the chips, before the assistant cards are rebuilt.
        requireView().findViewById<LinearLayout>(R.id.assistantsLayout).removeAllViews()
        profile.healthAssistants.forEach { setHealthAssistant(it) }

        // A null phone is passed to the row as it is.
        requireView().findViewById<UiKitTableRow>(R.id.phoneRow)
            .text = profile.phone
    }

    /**
     * The ContextThemeWrapper applies the label style, and defStyleAttr 0 keeps the TextView's
     * default style attribute from overriding it.
     */
    private fun addInfoChip(text: String) {
        requireView().findViewById<ChipGroup>(R.id.pageProfileChipGroup)
            .addView(
                TextView(
                    ContextThemeWrapper(requireContext(), R.style.UiKit_Label_Default),
                    null, 0
                ).apply { this.text = text },
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
    }


    /**
     * Both memory and disk caches are bypassed, so each load fetches the URL again and a new image
     * at the same URL shows up.
     */
    private fun setProfileAvatar(url: String) {
        Glide.with(requireView().findViewById<UiKitAvatarView>(R.id.avatarView))
            .load(url)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(
                ProfileViewAvatarGlideTarget(requireView().findViewById(R.id.avatarView))
            )
    }

    /**
     * Used as an expression, so the when must cover every Lifestyle constant; adding a constant
     * breaks compilation until it is mapped here.
     */
    private fun getLifestyle(lifestyle: Lifestyle) =
        getString(
            when (lifestyle) {
                Lifestyle.ACTIVE -> R.string.questionary_lifestyle_active
                Lifestyle.SEDENTARY -> R.string.questionary_lifestyle_sitting
                Lifestyle.AGILE -> R.string.questionary_lifestyle_mobile
            }
        )

    /**
     * Builds one assistant card: name text, contact buttons shown only for the fields that are
     * set, and click handlers.
     */
    private fun setHealthAssistant(assistant: HealthAssistant) {
        val healthAssistantBlock = UiKitHealthAssistantBlock(requireContext())

        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Converts 16dp to pixels, for example 32px at density 2.0. toInt truncates any fraction.
        layoutParams.topMargin = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            16f,
            resources.displayMetrics
        ).toInt()

        healthAssistantBlock.layoutParams = layoutParams
        // Only the first letter of lastName is used, followed by a dot: lastName "K..." with name
        // "N" gives "K. N". A null lastName leaves a leading space, which trim removes.
        val text = "${assistant.lastName?.firstOrNull()?.let { it.toString() + "." } ?: ""} ${assistant.name ?: ""}".trim()
        // The login follows a space, and that space plus the login are the part coloured gray
        // below.
        val fullText = "$text ${assistant.login}"

        healthAssistantBlock.setPhoneVisibility(
            assistant.phone != null
        )

        healthAssistantBlock.setTelegramVisibility(
            assistant.telegram != null
        )

        healthAssistantBlock.setSkypeVisibility(
            assistant.skype != null
        )

        healthAssistantBlock.setViberVisibility(
            assistant.viber != null
        )

        healthAssistantBlock.setWhatsappVisibility(
            assistant.whatsapp != null
        )

        // Hides the whole contact area only when all five contact fields are null.
        healthAssistantBlock.setContactGone(
            assistant.phone == null && assistant.telegram == null && assistant.whatsapp == null
                    && assistant.viber == null && assistant.skype == null
        )

        healthAssistantBlock.setText(
            SpannableString(fullText).apply {
                // The span runs from the end of the name text to the end of the string.
                // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge uncoloured.
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(healthAssistantBlock.context, R.color.uikit_gray_3)),
                    text.length,
                    fullText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        )

        assistant.phone?.let { healthAssistantBlock.setPhone(it) }

        // Each handler checks its field for null again and does nothing on null; buttons for null
        // fields were already hidden above.
        healthAssistantBlock.setOnPhoneClickListener {  assistant.phone?.let { call(it) } }
        healthAssistantBlock.setOnTelegramClickListener { assistant.telegram?.let { openTelegram(it) } }
        healthAssistantBlock.setOnWhatsappClickListener  { assistant.whatsapp?.let { openWhatsapp(it) } }
        healthAssistantBlock.setOnViberClickListener { assistant.viber?.let { openViber(it) } }
        healthAssistantBlock.setOnSkypeClickListener { assistant.skype?.let { openSkype(it) } }

        // A tap on the card itself sends the whole assistant to the listener.
        healthAssistantBlock.setOnClickListener { listener.onHealthAssistantClick(assistant) }

        requireView().findViewById<LinearLayout>(R.id.assistantsLayout).addView(healthAssistantBlock)
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; it does not place the call. Any
     * exception shows a short toast.
     */
    private fun call(phone: String) {
        try {
            val callingIntent = Intent(Intent.ACTION_DIAL)
            callingIntent.data = Uri.parse("tel:$phone")
            startActivity(callingIntent)
        } catch (e: Exception) {
            Toast.makeText(requireContext(), getString(R.string.profile_health_assistant_call_error), Toast.LENGTH_SHORT).show()
        }
    }

    private fun openTelegram(telegram: String) {
        try {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://t.me/$telegram")
            )
            // Limiting the intent to this package makes a missing app throw
            // ActivityNotFoundException, which sends the user to the store page.
            intent.setPackage(TELEGRAM_PACKAGE_NAME)
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("$GOOGLE_PLAY_LINK$TELEGRAM_PACKAGE_NAME")
                )
            )
        }
    }

    private fun openWhatsapp(whatsapp: String) {
        try {
            // With no handler for the whatsapp scheme, the catch opens the app's store page.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("whatsapp://send?phone=$whatsapp")
                )
            )
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("$GOOGLE_PLAY_LINK$WHATSAPP_PACKAGE_NAME")
                )
            )
        }
    }

    private fun openViber(viber: String) {
        try {
            // replace removes every plus sign, not only the leading one: "+123" becomes "123".
            // Input without a leading plus is passed unchanged.
            val number =
                if (viber.startsWith("+"))
                    viber.replace("+", "")
                else viber

            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("viber://chat?number=$number")
                )
            )
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("$GOOGLE_PLAY_LINK$VIBER_PACKAGE_NAME")
                )
            )
        }
    }

    private fun openSkype(skype: String) {
        try {
            // The skype URI asks for a chat with the given name; with no handler, the store page
            // opens.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("skype:$skype?chat")
                )
            )
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("$GOOGLE_PLAY_LINK$SKYPE_PACKAGE_NAME")
                )
            )
        }
    }

    override fun onError(t: Throwable) {
        // Any message containing "401" goes to onAuthError. A null message or any other text falls
        // through to the base handling.
        if (t.message?.contains(ERROR_UNAUTHORISED_CODE) == true) {
            listener.onAuthError()
        } else {
            super.onError(t)
        }
    }
}
