/*
 * Keeps a legal-rules checkbox's state in the list item and reports user toggles, while separate
 * hooks forward taps on four text links. The ignoresCheckedChange flag is shared between the
 * binding methods and OnCheckedEventHook. bindView and unbindView raise it around their own
 * checkbox writes, so the listener neither overwrites isChecked nor calls checkEvent for those
 * programmatic changes.
 */
package com.garrorel.club.page_programs_impl.ui.program_order.view.items

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrorel.club.page_programs_impl.R
import com.google.android.material.checkbox.MaterialCheckBox
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.mikepenz.fastadapter.listeners.CustomEventHook

/**
 * The item keeps the checkbox value so it is restored on rebind. Changes are reported through
 * OnCheckedEventHook.
 */
internal class ProgramOrderLegalRulesItem : AbstractItem<ProgramOrderLegalRulesItem.ViewHolder>() {
    /**
     * Starts unchecked and changes only when the listener accepts a toggle; bindView copies it
     * back onto the checkbox.
     */
    private var isChecked = false
    /**
     * True only between the paired writes in bindView and unbindView. It must be reset straight
     * after, or real user taps would be dropped.
     */
    private var ignoresCheckedChange = false
    override val layoutRes: Int = R.layout.page_programs_item_program_order_legal_rules
    override val type: Int = layoutRes

    class OnCheckedEventHook(
        private val checkEvent: (isChecked: Boolean) -> Unit
    ) : CustomEventHook<ProgramOrderLegalRulesItem>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? =
            viewHolder.itemView.findViewById<MaterialCheckBox>(R.id.checkbox)

        override fun attachEvent(view: View, viewHolder: RecyclerView.ViewHolder) {
            view as MaterialCheckBox
            // The item is looked up from the holder when the event fires, because recycled holders
            // move between items; a holder with no item yields null and the change is ignored. For
            // example, when the user ticks the box, item.isChecked becomes true and
            // checkEvent(true) runs.
            view.setOnCheckedChangeListener { compoundButton, isChecked ->
                val item = FastAdapter.getHolderAdapterItem<ProgramOrderLegalRulesItem>(viewHolder)
                if (item != null && !item.ignoresCheckedChange) {
                    item.isChecked = isChecked
                    checkEvent(isChecked)
                }
            }
        }
    }

    /**
     * Like the three hooks after it, forwards a plain tap on its text view to the callback without
     * passing the item or the checkbox state.
     */
    class OnClickAgreementEventHook(
        private val checkEvent: () -> Unit
    ) : CustomEventHook<ProgramOrderLegalRulesItem>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? =
            viewHolder.itemView.findViewById<TextView>(R.id.textview_agreement)

        override fun attachEvent(view: View, viewHolder: RecyclerView.ViewHolder) {
            view.setOnClickListener {
                checkEvent()
            }
        }
    }

    class OnClickPolicyEventHook(
        private val checkEvent: () -> Unit
    ) : CustomEventHook<ProgramOrderLegalRulesItem>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? =
            viewHolder.itemView.findViewById<TextView>(R.id.textview_policy)

        override fun attachEvent(view: View, viewHolder: RecyclerView.ViewHolder) {
            view.setOnClickListener {
                checkEvent()
            }
        }
    }

    class OnClickAgreementExtEventHook(
        private val checkEvent: () -> Unit
    ) : CustomEventHook<ProgramOrderLegalRulesItem>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? =
            viewHolder.itemView.findViewById<TextView>(R.id.textview_agreement_ext)

        override fun attachEvent(view: View, viewHolder: RecyclerView.ViewHolder) {
            view.setOnClickListener {
                checkEvent()
            }
        }
    }

    class OnClickPolicyExtEventHook(
        private val checkEvent: () -> Unit
    ) : CustomEventHook<ProgramOrderLegalRulesItem>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? =
            viewHolder.itemView.findViewById<TextView>(R.id.textview_policy_ext)

        override fun attachEvent(view: View, viewHolder: RecyclerView.ViewHolder) {
            view.setOnClickListener {
                checkEvent()
            }
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getViewHolder(v: View) = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        /**
         * Without raising the flag first, restoring a stored true onto a recycled, unchecked box
         * would fire the listener and report checkEvent(true) as if the user had tapped.
         */
        ignoresCheckedChange = true
        holder.itemView.findViewById<MaterialCheckBox>(R.id.checkbox).isChecked = isChecked
        ignoresCheckedChange = false
    }

    override fun unbindView(holder: ViewHolder) {

        /**
         * Cleared before the holder is released, so a recycled view never shows a stale tick. The
         * checked-change listener is still attached, but it ignores changes made while binding or
         * unbinding.
         */
        ignoresCheckedChange = true
        holder.itemView.findViewById<MaterialCheckBox>(R.id.checkbox).isChecked = false
        ignoresCheckedChange = false

        super.unbindView(holder)
    }
}
