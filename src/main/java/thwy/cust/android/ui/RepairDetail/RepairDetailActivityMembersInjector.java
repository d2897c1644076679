/*
 * Fills RepairDetailActivity's repairService field from a Provider. injectMembers takes a value
 * from the provider on each call and assigns it through the static injectRepairService, which
 * writes the protected field directly because both classes share a package.
 */
package thwy.cust.android.ui.RepairDetail;

import javax.inject.Provider;

import app.api.ServiceRequests;
import dagger.MembersInjector;

public final class RepairDetailActivityMembersInjector implements MembersInjector<RepairDetailActivity> {
  private final Provider<ServiceRequests> repairServiceProvider;

  public RepairDetailActivityMembersInjector(Provider<ServiceRequests> repairServiceProvider) {
    this.repairServiceProvider = repairServiceProvider;
  }

  public static MembersInjector<RepairDetailActivity> create(
      Provider<ServiceRequests> repairServiceProvider) {
    return new RepairDetailActivityMembersInjector(repairServiceProvider);
  }

  @Override
  public void injectMembers(RepairDetailActivity instance) {
    injectRepairService(instance, repairServiceProvider.get());
  }

  public static void injectRepairService(
      RepairDetailActivity instance, ServiceRequests repairService) {
    instance.repairService = repairService;
  }
}
