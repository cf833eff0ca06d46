/*
 * Shows a full-screen winner message built from the view model's name and gender, with a button
 * that triggers the activity's back handling. While the view exists it paints the status and
 * navigation bars in uikit_green_1 with light-bar mode off. It saves the prior bar settings in
 * onViewCreated and restores them in onDestroyView, so the two steps must stay paired. The gender
 * flag picks both the description string, whose 100% is tinted yellow, and the illustration.
 */
package com.garrorel.club.page_coralhealth_impl.ui.winner.view

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment
import com.garrorel.club.core_ui.navigationBarColor
import com.garrorel.club.core_ui.statusBarColor
import com.garrorel.club.core_ui.isLightNavigationBar
import com.garrorel.club.core_ui.isLightStatusBar
import com.garrorel.club.page_coralhealth_impl.R
import com.garrorel.club.page_coralhealth_impl.di.getInjector
import com.garrorel.club.page_coralhealth_impl.ui.winner.viewmodel.WinnerViewModel
import com.google.android.material.button.MaterialButton
import javax.inject.Inject

class WinnerFragment : BaseFragment<WinnerViewModel>(
    viewModelClass = WinnerViewModel::class,
    layoutRes = R.layout.page_coralhealth_fragment_winner,
) {
    companion object {
        fun createFragment(): WinnerFragment {
            return WinnerFragment()
        }

        private const val PERCENTS_TEXT = "100%"
    }

    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    /**
     * Saved bar settings; they keep these defaults on API levels where the matching setup is
     * skipped, and the restore is gated by the same checks, so the defaults are never written
     * back.
     */
    private var prevIsLightStatusBar = false
    private var prevIsLightNavigationBar = false
    private var prevNavigationBarColor = 0
    private var prevStatusBarColor = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)

        getInjector().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpStatusBarColor()
        setUpNavigationBarColor()
        // Delegates to the activity's back handling, so leaving this screen follows the same path
        // as the system Back key.
        requireView().findViewById<MaterialButton>(R.id.button).setOnClickListener {
            activity?.onBackPressed()
        }
        // The title is a format resource; the name fills its placeholder each time nameLiveData
        // changes.
        viewModel.nameLiveData.observe(viewLifecycleOwner) {
            requireView().findViewById<TextView>(R.id.titleTextView)
                .text = getString(R.string.dashboard_winner_title, it)
        }
        viewModel.isMaleLiveData.observe(viewLifecycleOwner) { isMale ->
            updateDescription(isMale)
            updateImage(isMale)
        }
    }

    private fun setUpStatusBarColor() {
        // Light status-bar icons are only controllable from API 23 (M), so older devices keep
        // their bar untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            prevStatusBarColor = statusBarColor
            statusBarColor = ContextCompat.getColor(requireContext(), R.color.uikit_green_1)
            prevIsLightStatusBar = isLightStatusBar
            isLightStatusBar = false
        }
    }

    private fun setUpNavigationBarColor() {
        // Light navigation-bar mode needs API 26 (O), hence a stricter check than for the status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            prevNavigationBarColor = navigationBarColor
            navigationBarColor = ContextCompat.getColor(requireContext(), R.color.uikit_green_1)
            prevIsLightNavigationBar = isLightNavigationBar
            isLightNavigationBar = false
        }
    }

    private fun updateDescription(isMale: Boolean) {
        requireView().findViewById<TextView>(R.id.descriptionTextView)
            .text = if (isMale) getDescriptionText(
                getString(R.string.dashboard_winner_message_man)
            ) else getDescriptionText(
                getString(R.string.dashboard_winner_message_woman)
            )
    }

    /**
     * Colours only the first occurrence of PERCENTS_TEXT; for "You reached 100% of the goal"
     * startIndex is 12 and the span covers 12 until 16. SPAN_EXCLUSIVE_EXCLUSIVE keeps text
     * inserted at either edge uncoloured.
     */
    private fun getDescriptionText(s: String): Spannable {
        val startIndex = s.indexOf(PERCENTS_TEXT)
        val spannable = SpannableString(s)
        val yellowColorSpan =
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.uikit_yellow))
        spannable.setSpan(
            yellowColorSpan,
            startIndex,
            startIndex + PERCENTS_TEXT.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    private fun updateImage(isMale: Boolean) {
        requireView().findViewById<ImageView>(R.id.imageView)
            .setImageResource(if (isMale) R.drawable.good_job_male else R.drawable.good_job_female)
    }

    /**
     * Restores the bar settings before super.onDestroyView, under the same version checks used
     * when they were saved, so the window returns to the colours it had before this screen.
     */
    override fun onDestroyView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            statusBarColor = prevStatusBarColor
            isLightStatusBar = prevIsLightStatusBar
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            navigationBarColor = prevNavigationBarColor
            isLightNavigationBar = prevIsLightNavigationBar
        }
        super.onDestroyView()
    }
}
