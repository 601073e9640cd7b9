/*
 * Finds the generated factory for a type by loading the class named after it with a "$$Factory"
 * suffix and instantiating it reflectively. The three fields are assigned from outside.
 */
package app.di2;

import android.support.v4.media.ConcatAndSumHelpers;

import bn.n_2;

import app.callbacks.j0_2;

public final class FactoryLocator {
    public n_2 registry;

    public e8.a_2 mapper;

    public j0_2 resolver;

    public final <T> hp.a_2<T> createFactory(Class<T> type) {
        // fails fast when no registry has been configured
        this.registry.getClass();
        try {
            Class<?> klass = Class.forName(type.getName() + "$$Factory");
            Object factoryInstance = klass.newInstance();
            // Unchecked cast; a loaded class of another type surfaces as ClassCastException only
            // when the caller uses the result.
            return (hp.a_2<T>) factoryInstance;
        } catch (Exception cause) {
            String message = ConcatAndSumHelpers.concat("No factory could be found for class ", type.getName(), ". Check that the class has either a @Inject annotated constructor or contains @Inject annotated members. If using Registries, check that they are properly setup with annotation processor arguments.");
            throw new kp.a_2(message, cause);
        }
    }
}
