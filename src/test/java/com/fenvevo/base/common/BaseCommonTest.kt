/*
 * Checks three pieces of base setup. The first is how the application id of a build configuration
 * decides the flavor and the debug flag. The second is how the injecting fragment factory picks a
 * provider for a requested class name. The third is how the environment provider falls back to a
 * default auth URL until one is written into the storage it reads.
 */
package com.fenvevo.base.common

import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.fenvevo.base.common.config.AppConfigProvider
import com.fenvevo.base.common.config.BuildConfiguration
import com.fenvevo.base.common.config.BuildFlavor
import com.fenvevo.base.common.di.InjectFragmentFactory
import com.fenvevo.base.common.environment.EnvironmentProvider
import com.fenvevo.base.common.environment.EnvironmentStorage
import com.fenvevo.base.common.storage.PreferenceStorageBuilder
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseCommonTest {

    /**
     * Open so that DetailFragment can extend it. Both classes are nested, not inner, so the
     * factory can load them by name and build them without an outer instance.
     */
    open class ListFragment : Fragment()

    class DetailFragment : ListFragment()

    /**
     * Only the application id varies here; the other four arguments stay fixed, so each assertion
     * depends on the id alone.
     */
    private fun config(applicationId: String) =
        AppConfigProvider(BuildConfiguration(applicationId, false, true, "production", false))

    @Test
    fun buildFlavorComesFromTheApplicationIdFirstMatchWinning() {
        /**
         * This id holds an upper-case BETA segment and a dev0 segment, and the flavor comes out as
         * Beta.
         */
        assertEquals(BuildFlavor.Beta, config("com.shop.BETA.dev0").buildFlavor)
        assertTrue(config("com.shop.dodo").isDebugBuild)
        assertFalse(config("com.shop.register").isDebugBuild)
        assertEquals(BuildFlavor.Unknown, config("com.shop").buildFlavor)
    }

    @Test
    fun fragmentFactoryPrefersTheExactProviderThenASubclassOne() {
        val detail = DetailFragment()
        val factory = InjectFragmentFactory(mapOf(DetailFragment::class.java to Provider<Fragment> { detail }))
        val loader = javaClass.classLoader!!

        assertSame(detail, factory.instantiate(loader, DetailFragment::class.java.name))
        // No provider is registered for ListFragment, yet the provider for its subclass answers
        // and returns the same instance.
        assertSame(detail, factory.instantiate(loader, ListFragment::class.java.name))
        // With no providers at all, the factory still builds a fresh ListFragment from its class
        // name.
        assertTrue(InjectFragmentFactory(emptyMap()).instantiate(loader, ListFragment::class.java.name) is ListFragment)
    }

    @Test
    fun authServerIsTheStoredSettingOrThisMachine() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val storage = EnvironmentStorage(PreferenceStorageBuilder(context))
        val provider = EnvironmentProvider(storage)
        // Robolectric starts each test with empty preferences, so nothing is stored yet and the
        // default comes back.
        assertEquals(EnvironmentProvider.DEFAULT_AUTH_URL, provider.getAuthUrl())

        storage.put(EnvironmentProvider.KEY_AUTH_URL, "http://localhost:9000/")
        assertEquals("http://localhost:9000/", provider.getAuthUrl())
    }
}
