package com.garrorel.club.page_clients_impl.ui.clients.view

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.garrorel.club.core.uikit.view.UiKitSearchView
import com.garrorel.club.core.uikit.view.UiKitToolbar
import com.garrorel.club.core_entity.client.UserLastHealth
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.garrorel.club.core_feature.ui.base.BaseFragment
import com.garrorel.club.core_ui.content.ContentStateController
import com.garrorel.club.page_clients_impl.R
import com.garrorel.club.page_clients_impl.di.getInjector
import com.garrorel.club.page_clients_impl.ui.clients.view.items.ClientItem
import com.garrorel.club.page_clients_impl.ui.clients.viewmodel.ClientsViewModel
import com.google.android.material.button.MaterialButton
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import javax.inject.Inject

class ClientsFragment : BaseFragment<ClientsViewModel>(
    viewModelClass = ClientsViewModel::class,
    viewLayout = R.layout.page_clients_fragment_clients
) {

    @Inject
    override lateinit var abstractViewModelFactory: InjectingSavedStateViewModelFactory

    private lateinit var listener: Listener

    private val contentStateController = ContentStateController(
        contentViewIds = listOf(R.id.contentLayout),
        emptyViewIds = listOf(R.id.emptyLayout),
        progressViewIds = listOf(R.id.progressIndicator)
    )

    private val clientsItemAdapter = ItemAdapter<ClientItem>()
    private val clientsAdapter = FastAdapter
        .with<ClientItem, ItemAdapter<ClientItem>>(clientsItemAdapter)
        .apply {
            // listener is read inside the lambda rather than captured at construction, so it is
            // already assigned by onAttach when a click arrives.
            onClickListener = { _, _, item, _ ->
                listener.onClientClick(item.model.id, item.model.userLastHealth)
                true
            }
            addEventHook(
                ClientItem.ClientStatusClickEventHook { clientId ->
                    viewModel.onClientStatusClick(clientId)
                }
            )
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        getInjector().inject(this)

        // Look for the listener in the target fragment, then up the parent chain, then the activity
        var foundListener: Listener? = targetFragment as? Listener
        if (foundListener == null) {
            var fragment: Fragment = this
            // Walks up the parent chain and stops at the nearest ancestor fragment that implements
            // Listener. The activity is checked only after the top fragment is reached with no
            // match.
            while (true) {
                if (fragment.parentFragment == null) {
                    foundListener = activity as? Listener
                    break
                }
                fragment = fragment.requireParentFragment()
                if (fragment is Listener) {
                    foundListener = fragment
                    break
                }
            }
        }
        // Failing here, at attach, surfaces a missing listener before any click handler or
        // observer below dereferences it.
        listener = foundListener
            ?: throw IllegalStateException(
                "Nor targetFragment, neither parentFragment (or activity) " +
                        "implements listener ${Listener::class.java.simpleName}"
            )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        contentStateController.attachView(view)

        requireView().findViewById<UiKitToolbar>(R.id.toolbar)
            .setOnRightActionIconClickListener { listener.onClientsNotificationsClick() }

        requireView().findViewById<MaterialButton>(R.id.chooseProgramButton).setOnClickListener {
            viewModel.onChooseProgramClick()
        }

        requireView().findViewById<RecyclerView>(R.id.clientsRecyclerView).adapter = clientsAdapter

        setUpSearchView()

        viewModel.contentLiveData.observe(viewLifecycleOwner) { state ->
            contentStateController.setState(state)
        }
        viewModel.displayedClients.observe(viewLifecycleOwner) { clients ->
            clientsItemAdapter.clear()
            clientsItemAdapter.set(clients.map(::ClientItem))
        }

        // Each emission swaps the toolbar icon between the two drawables. The null theme means the
        // drawable resolves without a theme.
        viewModel.hasUnreadNotificationsLiveData.observe(viewLifecycleOwner) { hasUnreadNotifications ->
            requireView().findViewById<UiKitToolbar>(R.id.toolbar)
                .rightActionIcon = ResourcesCompat.getDrawable(
                resources,
                if (hasUnreadNotifications) {
                    R.drawable.uikit_ic_24_notifications
                } else {
                    R.drawable.uikit_ic_24_notifications_no
                },
                null
            )
        }

        // Each emission forwards exactly one navigation action to listener.
        viewModel.callOnChooseProgramClickLiveData.observe(viewLifecycleOwner) {
            listener.onClientsChooseProgramClick()
        }
        viewModel.callOnClientStatusClickLiveData.observe(viewLifecycleOwner) { data ->
            listener.onClientStatusClick(
                name = data.name,
                avatar = data.avatar,
                userLastHealth = data.userLastHealth
            )
        }
    }

    private fun setUpSearchView() {
        requireView().findViewById<UiKitSearchView>(R.id.searchView)
            .setOnQueryChangedListener { query ->
                viewModel.onSearchQueryChanged(query)
            }
    }

    override fun onDestroyView() {
        contentStateController.detachView()
        // The adapter is a fragment field and outlives this view. Nulling it stops the adapter
        // from keeping the destroyed RecyclerView attached.
        requireView().findViewById<RecyclerView>(R.id.clientsRecyclerView).adapter = null
        super.onDestroyView()
    }

    override fun onError(t: Throwable) {
        // Any error whose message contains "401" anywhere is routed to onAuthError and skips the
        // base handler. A null message always goes to super.
        if (t.message?.contains(ERROR_UNAUTHORISED_CODE) == true) {
            listener.onAuthError()
        } else {
            super.onError(t)
        }
    }

    interface Listener {
        fun onClientsNotificationsClick()
        fun onClientsChooseProgramClick()
        fun onClientClick(clientId: Long, userLastHealth: UserLastHealth)
        fun onClientStatusClick(name: String, avatar: String?, userLastHealth: UserLastHealth)
        fun onAuthError()
    }

    companion object {
        private const val ERROR_UNAUTHORISED_CODE = "401"

        fun createFragment(): ClientsFragment {
            return ClientsFragment()
        }
    }
}
