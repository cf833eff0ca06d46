/*
 * In onCreate it asks the subclass-supplied factory for a view model of viewModelClass, passing
 * itself and defaultArgs, and stores the result in viewModel.
 */
package com.garrorel.club.core_feature.ui.mvvm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModel
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.reflect.KClass

/**
 * Bottom-sheet counterpart of MVVMFragment: builds its ViewModel through the injected factory and
 * inflates layoutRes as its view (none when 0).
 */
abstract class MVVMBottomSheetDialogFragment<VM : ViewModel>(
    private val viewModelClass: KClass<out ViewModel>,
    @LayoutRes private val layoutRes: Int
) : BottomSheetDialogFragment() {

    /**
     * Set in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: VM
        protected set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // abstractViewModelFactory is read here, so a subclass must have it ready by onCreate.
        viewModel = abstractViewModelFactory.create(viewModelClass, this, defaultArgs)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = if (layoutRes != 0) inflater.inflate(layoutRes, container, false) else null

    /**
     * By default the fragment arguments; a subclass can override this to give the view model other
     * defaults.
     */
    protected open val defaultArgs: Bundle?
        get() = arguments

    abstract val abstractViewModelFactory: InjectingSavedStateViewModelFactory
}
