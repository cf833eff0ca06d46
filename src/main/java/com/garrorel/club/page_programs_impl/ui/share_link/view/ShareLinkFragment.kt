package com.garrorel.club.page_programs_impl.ui.share_link.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer

import com.garrorel.club.core.uikit.view.table_row.UiKitTableRow
import com.garrorel.club.core_entity.program.Program
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment
import com.garrorel.club.core_ui.shareLink
import com.garrorel.club.page_programs_impl.R
import com.garrorel.club.page_programs_impl.di.getInjector
import com.garrorel.club.page_programs_impl.ui.share_link.viewmodel.ShareLinkViewModel
import com.google.android.material.button.MaterialButton

import javax.inject.Inject

class ShareLinkFragment :
    BaseFragment<ShareLinkViewModel>(
        viewModelClass = ShareLinkViewModel::class,
        layoutRes = R.layout.page_programs_fragment_share_link,
    ) {

    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // This must run before viewModel is first used in onViewCreated, because the view model
        // factory is a lateinit field set only by this injection.
        getInjector(this)
            .inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(R.id.closeIcon)
            .setOnClickListener { activity?.onBackPressed() }

        requireView().findViewById<MaterialButton>(R.id.shareButton)
            .setOnClickListener { viewModel.onLinkClick() }

        requireView().findViewById<UiKitTableRow>(R.id.linkTableRow)
            .setOnClickListener { copyLink() }

        // Observers are tied to viewLifecycleOwner, so they are dropped when the view is
        // destroyed. They are added again, once, each time the view is recreated.
        viewModel.linkLiveData.observe(viewLifecycleOwner, Observer { setLink(it) })
        viewModel.showShareDialogLiveData.observe(
            viewLifecycleOwner,
            Observer { shareLink(requireContext(), it, "") }
        )
    }

    private fun setLink(link: String) {
        val spannable = SpannableString(link)

        // When detached, context is null and the link is shown without the accent colour. The span
        // covers the whole text; an empty link gives a zero-length span.
        context?.also { context ->
            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.uikit_accent)),
                0,
                spannable.length,
                0
            )
        }

        requireView().findViewById<UiKitTableRow>(R.id.linkTableRow).text = spannable
    }

    private fun copyLink() {
        val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Copied text", viewModel.linkLiveData.value)
        clipboard.setPrimaryClip(clip)

        Toast.makeText(
            requireContext(),
            R.string.programs_sharing_button_sent,
            Toast.LENGTH_SHORT,
        ).show()
    }

    companion object {
        fun createFragment(program: Program) = ShareLinkFragment()
            .apply {
                // bundleOf throws for value types a Bundle cannot hold, so Program must be
                // Parcelable or Serializable. The "PROGRAM" key must match whatever reads these
                // arguments.
                arguments = bundleOf("PROGRAM" to program)
            }
    }
}
