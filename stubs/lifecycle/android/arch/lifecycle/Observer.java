/*
 * Stand-in for android.arch.lifecycle.Observer, which no registry serves at a version whose
 * dependencies it serves: the callback that LiveData.observe() hands each value to.
 */
package android.arch.lifecycle;

public interface Observer<T> {
    void onChanged(T t);
}
