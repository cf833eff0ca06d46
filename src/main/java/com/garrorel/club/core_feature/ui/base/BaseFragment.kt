/*
 * Fragment base that shows each error posted by its BaseViewModel as a long toast, using the
 * message or else toString.
 */
package com.garrorel.club.core_feature.ui.base

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModel
import com.garrorel.club.core_feature.ui.mvvm.MVVMFragment
import kotlin.reflect.KClass

abstract class BaseFragment<VM : BaseViewModel>
@JvmOverloads
constructor(viewModelClass: KClass<out ViewModel>, layoutRes: Int = 0) :
        MVVMFragment<VM>(viewModelClass, layoutRes) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Using viewLifecycleOwner ties the observer to the view, so recreating the view registers
        // afresh instead of stacking observers.
        viewModel.errorLiveData.observe(viewLifecycleOwner, ::onError)
    }

    open fun onError(t: Throwable) {
        Toast.makeText(requireContext(), t.message ?: t.toString(), Toast.LENGTH_LONG).show()
    }
}
