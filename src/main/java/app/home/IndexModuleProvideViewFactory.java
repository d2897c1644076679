package app.home;

import hd.m_2;

/**
 * The factory delegates to the module, so every get() returns the module's single view instance.
 */
public final class IndexModuleProvideViewFactory implements hd.e_2<HomeContract.View> {
  private final IndexModule module;

  public IndexModuleProvideViewFactory(IndexModule module) {
    this.module = module;
  }

  @Override
  public HomeContract.View get() {
    return provideView();
  }

  public HomeContract.View provideView() {
    // module.provideView() must not return null. The message states the rule this call enforces.
    return m_2.a(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static hd.e_2<HomeContract.View> create(IndexModule module) {
    return new IndexModuleProvideViewFactory(module);
  }
}
