/*
 * Stand-in for android.arch.lifecycle.MutableLiveData, which no registry serves at a version whose
 * dependencies it serves: a LiveData whose value anyone may post.
 */
package android.arch.lifecycle;

/**
 * Unlike the library class, there is no public setValue here.
 */
public class MutableLiveData<T> extends LiveData<T> {

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }
}
