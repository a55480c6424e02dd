/*
 * Stand-in for android.arch.lifecycle.ViewModel, which no registry serves at a version whose
 * dependencies it serves: the base of the objects that ViewModelProvider keeps for a fragment.
 */
package android.arch.lifecycle;

/**
 * Has no onCleared, unlike the library's ViewModel.
 */
public abstract class ViewModel {
}
