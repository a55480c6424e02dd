/*
 * Stand-in for android.arch.lifecycle.ViewModelProvider, which no registry serves at a version
 * whose dependencies it serves: gives one instance of each ViewModel class per store.
 */
package android.arch.lifecycle;

import java.util.Map;

public class ViewModelProvider {

    private final Map<Class<?>, ViewModel> store;

    ViewModelProvider(Map<Class<?>, ViewModel> store) {
        this.store = store;
    }

    /**
     * Local or anonymous classes pass here; the library throws.
     */
    public <T extends ViewModel> T get(Class<T> modelClass) {
        ViewModel viewModel = store.get(modelClass);
        if (viewModel == null) {
            try {
                viewModel = modelClass.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            }
            store.put(modelClass, viewModel);
        }
        return modelClass.cast(viewModel);
    }
}
