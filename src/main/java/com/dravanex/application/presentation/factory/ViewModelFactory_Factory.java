/*
 * Builds ViewModelFactory objects from a map keyed by ViewModel subclass whose values are
 * Providers, so each entry can yield its ViewModel on request rather than holding one already
 * built.
 */
package com.dravanex.application.presentation.factory;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class ViewModelFactory_Factory implements Factory<ViewModelFactory> {
  /**
   * The map itself comes from a Provider and is resolved once per get() call, then passed straight
   * to the ViewModelFactory constructor without any checks.
   */
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProvider;

  public ViewModelFactory_Factory(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModelFactory get() {
    return newInstance(viewModelProvider.get());
  }

  public static ViewModelFactory_Factory create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProvider) {
    return new ViewModelFactory_Factory(viewModelProvider);
  }

  public static ViewModelFactory newInstance(
      Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProvider) {
    return new ViewModelFactory(viewModelProvider);
  }
}
