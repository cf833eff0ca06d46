/*
 * Base fragment that builds its view model in onCreate through a saved-state factory, passing
 * itself as owner and defaultArgs. Subclasses supply the factory and the view model class. Reading
 * viewModel before onCreate throws, because the lateinit field is still unset.
 */
package com.garrorel.club.core_feature.ui.mvvm

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.garrorel.club.core_feature.di.viewmodel.InjectingSavedStateViewModelFactory
import kotlin.reflect.KClass

abstract class MVVMFragment<VM : ViewModel> : Fragment {

    /**
     * Passing 0 as the layout resource makes the fragment inflate no view by default.
     */
    constructor(modelViewClass: KClass<out ViewModel>) : this(modelViewClass, 0)

    constructor(viewModelClass: KClass<out ViewModel>, @LayoutRes layoutRes: Int) : super(layoutRes) {
        this.viewModelClass = viewModelClass
    }

    private val viewModelClass: KClass<out ViewModel>

    lateinit var viewModel: VM
        protected set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        viewModel = abstractViewModelFactory.create(viewModelClass, this, defaultArgs)
    }

    protected open val defaultArgs: Bundle?
        get() = arguments

    abstract val abstractViewModelFactory: InjectingSavedStateViewModelFactory
}
