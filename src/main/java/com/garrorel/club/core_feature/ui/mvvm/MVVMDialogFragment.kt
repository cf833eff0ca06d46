/*
 * The layout id goes to the DialogFragment constructor, which inflates it as the view; onCreate
 * fills viewModel from the factory with this fragment and defaultArgs.
 */
package com.garrorel.club.core_feature.ui.mvvm

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import kotlin.reflect.KClass

/**
 * Dialog counterpart of MVVMFragment: builds its ViewModel through the injected factory.
 */
abstract class MVVMDialogFragment<VM : ViewModel>(
    private val viewModelClass: KClass<out ViewModel>,
    @LayoutRes layoutRes: Int
) : DialogFragment(layoutRes) {

    /**
     * Available only from onCreate on; earlier reads throw.
     */
    lateinit var viewModel: VM
        protected set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = abstractViewModelFactory.create(viewModelClass, this, defaultArgs)
    }

    /**
     * The fragment arguments unless a subclass overrides it.
     */
    protected open val defaultArgs: Bundle?
        get() = arguments

    abstract val abstractViewModelFactory: InjectingSavedStateViewModelFactory
}
