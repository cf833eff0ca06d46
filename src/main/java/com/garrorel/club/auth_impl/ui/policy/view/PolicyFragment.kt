/*
 * Shows either the privacy policy or the user agreement, chosen by a type string in the fragment
 * arguments, with the body text read from a raw resource. createFragmentPolicy stores the type in
 * the arguments, PolicyViewModel reads it back from saved state, and the fragment observes it to
 * fill the title and content views. On attach the fragment injects its dependencies and then finds
 * a Listener. That Listener is told when the toolbar navigation button is pressed.
 */
package com.garrorel.club.auth_impl.ui.policy.view

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import com.garrorel.club.auth_impl.R
import com.garrorel.club.auth_impl.di.injector
import com.garrorel.club.auth_impl.ui.policy.viewmodel.PolicyViewModel
import com.garrorel.club.core.uikit.view.UiKitToolbar
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment
import com.garrorel.club.core_ui.onbackpressed.setUpOnBackPressedForClearBackStack

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream

import javax.inject.Inject

class PolicyFragment : BaseFragment<PolicyViewModel>(
    PolicyViewModel::class,
    R.layout.auth_fragment_policy
) {

    companion object {

        /**
         * The type should be PolicyViewModel.ARG_POLICY or ARG_AGREEMENT. Any other value matches
         * no branch in the observer, so the title and content keep what the layout defines.
         */
        fun createFragmentPolicy(type: String): PolicyFragment {
            return PolicyFragment().apply {
                arguments = bundleOf(PolicyViewModel.ARG_TYPE to type)
            }

        }
    }

    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    private lateinit var listener: Listener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills abstractViewModelFactory through field injection.
        injector.inject(this)

        // Listener lookup order is the target fragment, then this fragment and each ancestor up
        // the parent chain, then the hosting activity. If none of them implements Listener,
        // attaching fails with an IllegalStateException from error().
        listener = targetFragment as? Listener
            ?: generateSequence(this as Fragment) {
                if (it.parentFragment == null) {
                    return@generateSequence null
                } else {
                    return@generateSequence it.requireParentFragment()
                }
            }.firstNotNullOfOrNull {
                it as? Listener
            } ?: activity as? Listener
                    ?: error("Nor targetFragment, neither parentFragment (or activity) implements listener ${Listener::class.java.simpleName}")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpOnBackPressedForClearBackStack()

        requireView().findViewById<UiKitToolbar>(R.id.toolbar).setNavigationOnClickListener {
            listener.onPolicyClosed()
        }
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, and
        // redelivers the current type to a recreated view.
        viewModel.typeLiveData.observe(viewLifecycleOwner) { type ->
            when (type) {
                PolicyViewModel.ARG_POLICY -> {
                    requireView().findViewById<TextView>(R.id.policyTitle)
                        .setText(getString(R.string.policy_title))
                    val policyContent = getStringFromRawFile(R.raw.policy)
                    requireView().findViewById<TextView>(R.id.policyContent)
                        .setText(policyContent)
                }
                PolicyViewModel.ARG_AGREEMENT -> {
                    requireView().findViewById<TextView>(R.id.policyTitle)
                        .setText(getString(R.string.agreement_title))
                    val rulesContent = getStringFromRawFile(R.raw.terms)
                    requireView().findViewById<TextView>(R.id.policyContent)
                        .setText(rulesContent)
                }
            }
        }
    }

    /**
     * Returns null if reading fails, and TextView shows null as empty text. The stream is closed
     * in either case, and a failure to close is only printed.
     */
    private fun getStringFromRawFile(res: Int): String? {
        val inputStream = resources.openRawResource(res)
        var str: String? = null
        try {
            str = convertStreamToString(inputStream)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        try {
            inputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return str
    }

    /**
     * Copies one byte at a time until read returns -1 at end of stream. toString then decodes the
     * collected bytes with the platform default charset.
     */
    @Throws(IOException::class)
    private fun convertStreamToString(inputStream: InputStream): String {
        val buf = ByteArrayOutputStream()
        var i: Int
        i = inputStream.read()
        while (i != -1) {
            buf.write(i)
            i = inputStream.read()
        }
        return buf.toString()
    }

    /**
     * Implemented by whichever host onAttach finds. onPolicyClosed fires when the toolbar
     * navigation button is tapped.
     */
    interface Listener {
        fun onPolicyClosed()
    }
}
