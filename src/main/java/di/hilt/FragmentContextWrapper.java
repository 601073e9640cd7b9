/*
 * Context wrapper for a fragment that serves its own LayoutInflater, cloned from a base inflater
 * so that views inflated through it get this wrapper as their context. All other system service
 * names go straight to the base context. Both constructors register a lifecycle observer that
 * clears both cached inflaters on ON_DESTROY, and a later request builds a fresh clone. One
 * constructor starts with no base inflater and fetches it lazily; the other seeds it from the
 * given inflater and uses that inflater's context as the base.
 */
package di.hilt;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class FragmentContextWrapper extends ContextWrapper {
    /**
     * baseInflater is the source to clone from; inflater is its clone bound to this wrapper,
     * created on first request.
     */
    public LayoutInflater baseInflater;
    public LayoutInflater inflater;

    public FragmentContextWrapper(Context context, Fragment fragment) {
        super(context);
        // Throws NullPointerException early on a null context.
        context.getClass();
        LifecycleEventObserver lifecycleEventObserver = new LifecycleEventObserver() {
            @Override
            public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    FragmentContextWrapper fragmentContextWrapper = FragmentContextWrapper.this;
                    fragmentContextWrapper.baseInflater = null;
                    fragmentContextWrapper.inflater = null;
                }
            }
        };

        this.baseInflater = null;
        fragment.getClass();
        fragment.getLifecycle().addObserver(lifecycleEventObserver);
    }

    @Override
    public final Object getSystemService(String str) {
        // Only the "layout_inflater" name is intercepted; with the constant on the left, a null
        // name falls through to the base context instead of throwing here.
        if (!"layout_inflater".equals(str)) {
            return this.getBaseContext().getSystemService(str);
        }

        // If the first constructor left baseInflater null, or ON_DESTROY cleared it, it is fetched
        // from the base context first. It is then cloned with this wrapper as context, and the
        // clone is reused until the next ON_DESTROY.
        if (this.inflater == null) {
            if (this.baseInflater == null) {
                this.baseInflater = (LayoutInflater) this.getBaseContext().getSystemService("layout_inflater");
            }
            this.inflater = this.baseInflater.cloneInContext(this);
        }
        return this.inflater;
    }

    public FragmentContextWrapper(LayoutInflater layoutInflater, Fragment fragment) {
        super(layoutInflater.getContext());
        // Fails fast on a null inflater or a null inflater context.
        layoutInflater.getClass();
        this.getBaseContext().getClass();
        LifecycleEventObserver lifecycleEventObserver = new LifecycleEventObserver() {
            @Override
            public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    FragmentContextWrapper fragmentContextWrapper = FragmentContextWrapper.this;
                    fragmentContextWrapper.baseInflater = null;
                    fragmentContextWrapper.inflater = null;
                }
            }
        };

        // Seeding with the given inflater means the first clone comes from it rather than from the
        // base context's service; after ON_DESTROY, the fetch in getSystemService takes over.
        this.baseInflater = layoutInflater;
        fragment.getClass();
        fragment.getLifecycle().addObserver(lifecycleEventObserver);
    }
}
