/*
 * Stand-in for android.arch.lifecycle.ViewModelProviders, which no registry serves at a version
 * whose dependencies it serves: of(fragment) gives the provider of that fragment's own view models.
 */
package android.arch.lifecycle;

import android.support.v4.app.Fragment;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class ViewModelProviders {

    private static final Map<Fragment, Map<Class<?>, ViewModel>> STORES = new WeakHashMap<>();

    /**
     * A detached fragment is accepted here; the library throws.
     */
    public static ViewModelProvider of(Fragment fragment) {
        Map<Class<?>, ViewModel> store = STORES.get(fragment);
        if (store == null) {
            store = new HashMap<>();
            STORES.put(fragment, store);
        }
        return new ViewModelProvider(store);
    }
}
