/*
 * Declares the Koin dependency wiring: each view model is registered through Koin's viewModel
 * builder and created with its no-argument constructor.
 */
package di

import cn.ixdalia.pianist.model.CourseViewModel
import cn.ixdalia.pianist.model.DeviceViewModel
import cn.ixdalia.pianist.model.GameViewModel
import cn.ixdalia.pianist.model.HomeViewModel
import cn.ixdalia.pianist.model.SheetViewModel
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.model.VoiceViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val viewModelModule = module {
    viewModel { HomeViewModel() }
    viewModel { UserViewModel() }
    viewModel { DeviceViewModel() }
    viewModel { SheetViewModel() }
    viewModel { GameViewModel() }
    viewModel { CourseViewModel() }
    viewModel { VoiceViewModel() }
}

/**
 * Single list of every module defined here, which currently holds only viewModelModule.
 */
val modules = listOf(
    viewModelModule
)
