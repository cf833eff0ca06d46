/*
 * Shows either the policy or the agreement text on one screen, loading the body from a raw
 * resource chosen by the type string the view model exposes. onAttach injects dependencies and
 * resolves the Listener that receives the close request. onViewCreated then wires the toolbar
 * navigation to that listener and observes the type. createFragment stores the type under
 * "ARG_TYPE" in the arguments.
 */
package com.garrorel.club.page_programs_impl.ui.program_policy.view

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.RawRes
import androidx.core.os.bundleOf
import com.garrorel.club.core.uikit.view.UiKitToolbar
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment
import com.garrorel.club.core_ui.onbackpressed.setUpOnBackPressedForClearBackStack
import com.garrorel.club.page_programs_impl.R
import com.garrorel.club.page_programs_impl.di.getInjector
import com.garrorel.club.page_programs_impl.ui.program_policy.viewmodel.ProgramPolicyViewModel
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import javax.inject.Inject

class ProgramPolicyFragment :
    BaseFragment<ProgramPolicyViewModel>(ProgramPolicyViewModel::class, R.layout.page_programs_fragment_program_policy) {

    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    private lateinit var listener: Listener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        getInjector(this).inject(this)

        // Resolution order is targetFragment, then each ancestor fragment from the nearest parent
        // outward, then the host activity; the first that implements Listener is used. If none
        // does, attaching fails with IllegalStateException. It must be set here because the
        // toolbar click in onViewCreated relies on it.
        listener = (targetFragment as? Listener
            ?: generateSequence(parentFragment) { it.parentFragment }.firstNotNullOfOrNull { it as? Listener }
            ?: activity as? Listener
            ?: error("Nor targetFragment, neither parentFragment (or activity) implements listener ${Listener::class.java.simpleName}"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpOnBackPressedForClearBackStack()

        requireView().findViewById<UiKitToolbar>(R.id.toolbar).setNavigationOnClickListener {
            listener.onPolicyClosed()
        }

        viewModel.typeLiveData.observe(viewLifecycleOwner) {
            // Only these two exact strings update the views; any other type leaves the title and
            // content as laid out.
            if (it == "ARG_POLICY") {
                requireView().findViewById<TextView>(R.id.policyTitle).text = getString(R.string.policy_title)
                requireView().findViewById<TextView>(R.id.policyContent).text = getStringFromRawFile(R.raw.policy)
            } else if (it == "ARG_AGREEMENT") {
                requireView().findViewById<TextView>(R.id.policyTitle).text = getString(R.string.agreement_title)
                requireView().findViewById<TextView>(R.id.policyContent).text = getStringFromRawFile(R.raw.terms)
            }
        }
    }

    /**
     * Returns null when reading throws IOException, and null text leaves the TextView empty. A
     * failure while closing in finally is only logged and does not change the returned value.
     */
    private fun getStringFromRawFile(@RawRes fileRes: Int): String? {
        with(resources.openRawResource(fileRes)) {
            return try {
                convertStreamToString(this)
            } catch (e: IOException) {
                e.printStackTrace()
                null
            } finally {
                try {
                    close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Copies one byte per read call until the -1 end marker, then decodes all bytes with the
     * platform default charset.
     */
    private fun convertStreamToString(inStream: InputStream): String {
        val buffer = ByteArrayOutputStream()
        var b: Int
        while (inStream.read().also { b = it } != -1) {
            buffer.write(b)
        }
        return buffer.toString()
    }

    companion object {

        fun createFragment(type: String): ProgramPolicyFragment = ProgramPolicyFragment().apply {
            arguments = bundleOf("ARG_TYPE" to type)
        }
    }

    /**
     * Found on the target fragment, an ancestor fragment or the activity; called when the toolbar
     * navigation is tapped.
     */
    interface Listener {
        fun onPolicyClosed()
    }
}
