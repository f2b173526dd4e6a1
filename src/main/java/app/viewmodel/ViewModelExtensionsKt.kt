/*
 * Resolves a ViewModel by passing the receiver, the owner and the ViewModelParameters through
 * ViewModelResolutionKt's calls.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel

import org.koin.androidx.viewmodel.ViewModelResolutionKt

/**
 * 按给定参数解析并返回 ViewModel
 */
fun <T : ViewModel> ht.a_2.getViewModel(parameters: ViewModelParameters<T>): T {
    return ViewModelResolutionKt.b(
        ViewModelResolutionKt.a(this, ViewModelResolutionKt.d(parameters.owner, parameters), parameters),
        parameters
    )
}
