/*
 * Dagger factory that fetches the HomeContract.View from an IndexModule on each get().
 * Preconditions.checkNotNull throws NullPointerException with the message shown if the module
 * returns null.
 */
package app.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IndexModuleProvideViewFactory implements Factory<HomeContract.View> {
  private final IndexModule module;

  public IndexModuleProvideViewFactory(IndexModule module) {
    this.module = module;
  }

  @Override
  public HomeContract.View get() {
    return provideView();
  }

  public HomeContract.View provideView() {
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator that wraps a given module.
   */
  public static Factory<HomeContract.View> create(IndexModule module) {
    return new IndexModuleProvideViewFactory(module);
  }
}
