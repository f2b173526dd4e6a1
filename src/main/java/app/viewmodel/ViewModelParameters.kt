/*
 * Bundles the class, lifecycle owner, optional qualifier and suppliers that getViewModel resolves
 * a ViewModel from.
 */
package app.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner

import xn.d

class ViewModelParameters<T : Any>(
    val clazz: d<T>,
    val owner: LifecycleOwner,
    val qualifier: ft.a_2? = null,
    val from: (() -> ViewModelStoreOwner)? = null,
    val parameters: (() -> et.a_2)? = null
)
