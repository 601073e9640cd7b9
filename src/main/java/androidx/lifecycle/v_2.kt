package androidx.lifecycle

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.ViewModelInitializer
import kotlin.reflect.KClass

// Touches the Factory companion so that it is initialized together with this file.
private val companion = ViewModelProvider.Factory.Companion

/**
 * Both arguments are ignored; without CreationExtras the factory cannot create, so this throws.
 */
fun <T : ViewModel> a(
    factory: ViewModelProvider.Factory,
    modelClass: Class<T>
): T =
    throw UnsupportedOperationException("This factory needs CreationExtras to create a view model.")

/**
 * extras are dropped and the two-argument create is used.
 */
fun <T : ViewModel> b(
    factory: ViewModelProvider.Factory,
    modelClass: Class<T>,
    extras: CreationExtras
): T = factory.create(modelClass)

/**
 * The KClass is turned into its Java class and extras are passed on.
 */
fun <T : ViewModel> c(
    factory: ViewModelProvider.Factory,
    modelClass: KClass<T>,
    extras: CreationExtras
): T = factory.create(modelClass.java, extras)

/**
 * Construct a [ViewModelProvider.Factory] by using a set of initializers.
 *
 * @param initializers functions to be invoked when using this factory to create a new [ViewModel]
 * @return the initialized [ViewModelProvider.Factory]
 */
fun d(
    vararg initializers: ViewModelInitializer<*>
): ViewModelProvider.Factory {
    return ViewModelProvider.Factory.from(*initializers)
}
