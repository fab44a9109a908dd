/*
 * Declares no members of its own and inherits getKeys and getComponent from
 * HiltViewModelFactory.ViewModelEntryPoint.
 */
package app.viewmodel;

public interface HiltViewModelEntryPoint extends HiltViewModelFactory.ViewModelEntryPoint {
}
