/*
 * Creates view models by reflection, filling constructor parameters by type. The values come from
 * the application, the wallpapers repository, the shared billing repository and an optional page
 * string. Every getViewModelFactory helper builds a fresh factory from the application context
 * through factoryOf.
 */
package com.valvobex.wallpaper

import android.app.Activity
import android.app.Application
import android.content.Context

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.valvobex.wallpaper.data.source.WallpapersRepository
import com.xm.play.billing.Billing
import com.xm.play.billing.BillingRepository

/**
 * The one factory for the app's view models. It calls the view model's constructor with the
 * arguments it asks for, by type: the [Application], the [WallpapersRepository], the billing
 * repository and, for a feed, the page name.
 */
class ViewModelFactory(
    private val application: Application,
    private val repository: WallpapersRepository,
    private val page: String? = null,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The constructor with the most parameters is used. A class with no declared constructors
        // fails here.
        val constructor = modelClass.declaredConstructors.maxByOrNull { it.parameterCount }
            ?: throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        // Lets non-public constructors be called.
        constructor.isAccessible = true
        val args = constructor.parameterTypes.map { type ->
            when {
                // Checks run in order and match subtypes, so a parameter typed Application or a
                // subclass of it gets application. Any String parameter gets page, which is null
                // unless the page overload built the factory. Any other type throws.
                Application::class.java.isAssignableFrom(type) -> application
                WallpapersRepository::class.java.isAssignableFrom(type) -> repository
                BillingRepository::class.java.isAssignableFrom(type) -> Billing.billingRepository
                type == String::class.java -> page
                else -> throw IllegalArgumentException("Unknown ViewModel argument $type of ${modelClass.name}")
            }
        }
        return constructor.newInstance(*args.toTypedArray()) as T
    }
}

private fun factoryOf(context: Context, page: String? = null): ViewModelProvider.Factory {
    val application = context.applicationContext as Application
    return ViewModelFactory(application, ServiceLocator.provideWallpapersRepository(application), page)
}

fun Fragment.getViewModelFactory(): ViewModelProvider.Factory = factoryOf(requireContext())

fun Activity.getViewModelFactory(): ViewModelProvider.Factory = factoryOf(this)

/**
 * The extension and this function share one JVM signature, static getViewModelFactory(Fragment),
 * so this one is renamed on the JVM.
 */
@JvmName("getViewModelFactoryOf")
fun getViewModelFactory(fragment: Fragment): ViewModelProvider.Factory = fragment.getViewModelFactory()

@JvmName("getViewModelFactoryOf")
fun getViewModelFactory(activity: Activity): ViewModelProvider.Factory = activity.getViewModelFactory()

fun getViewModelFactory(fragment: Fragment, page: String): ViewModelProvider.Factory =
    factoryOf(fragment.requireContext(), page)
