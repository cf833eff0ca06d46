/*
 * A FastAdapter list item that shows one Client in the row's client view: the trimmed full name,
 * an outlined avatar when the client has health data, the avatar image loaded by Glide, and the
 * client's tags as labels. The item's identifier is the client id. The nested click hook attaches
 * to the avatar view and passes that id to a callback, but only for clients with health data.
 */
package com.garrorel.club.page_clients_impl.ui.clients.view.items

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.garrorel.club.core.uikit.view.labels.UiKitLabelsLayout
import com.garrorel.club.core_entity.client.Client
import com.garrorel.club.core_entity.client.tags.ClientTag
import com.garrorel.club.core_ui.glide.targets.ClientViewAvatarGlideTarget
import com.garrorel.club.page_clients_impl.R
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.ModelAbstractItem
import com.mikepenz.fastadapter.listeners.ClickEventHook

import kotlinx.android.synthetic.main.page_clients_item_client.view.*

internal class ClientItem(
    model: Client,
) : ModelAbstractItem<Client, ClientItem.ViewHolder>(model) {

    override val layoutRes: Int = R.layout.page_clients_item_client
    // The view type equals the layout resource, so rows that use this layout share one view type.
    override val type: Int = layoutRes

    init {
        // FastAdapter uses the identifier to tell items apart, so each client id should map to one
        // item.
        identifier = model.id
    }

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        holder.itemView.clientView.apply {
            // Null name parts become empty strings, and trim drops the extra space: name "Ann"
            // with a null lastName gives "Ann".
            setName("${model.name ?: ""} ${model.lastName ?: ""}".trim())
            // This is the same health-data check the click hook uses, so outlined avatars are the
            // clickable ones.
            setAvatarIsOutlined(model.userLastHealth != null)
        }
        bindAvatar(holder, model.avatar)
        bindLabels(holder, model.tags)
    }

    private fun bindAvatar(holder: ViewHolder, avatarUrl: String?) {
        // Glide.with(view) ties the request to that view's lifecycle, and the custom target draws
        // the result into the client view.
        Glide.with(holder.itemView)
            .load(avatarUrl)
            .into(ClientViewAvatarGlideTarget(holder.itemView.clientView))
    }

    private fun bindLabels(holder: ViewHolder, labels: List<ClientTag>) {
        // Each tag becomes a label with its name and color code, and an empty tag list gives no
        // labels.
        val uiKitLabels = labels.map { label ->
            UiKitLabelsLayout.Label(label.name, label.color.code)
        }
        holder.itemView.clientView.setLabels(uiKitLabels)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class ClientStatusClickEventHook(
        private val onClick: (Long) -> Unit,
    ) : ClickEventHook<ClientItem>() {

        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return if (viewHolder is ViewHolder) {
                // Returning null for other holder types leaves the hook off those rows.
                viewHolder.itemView.findViewById<View>(R.id.clientAvatarView)
            } else {
                null
            }
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ClientItem>,
            item: ClientItem,
        ) {
            // Status is only available for clients with health data
            if (item.model.userLastHealth != null) {
                // Only the client id is passed on, and the receiver must look up the rest itself.
                onClick.invoke(item.model.id)
            }
        }

    }

}
