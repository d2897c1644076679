/*
 * Lets RepairDetailActivity get its members injected and obtain its presenter.
 */
package thwy.cust.android.ui.RepairDetail;

/**
 * Component of the repair detail screen, built by RepairDetailComponentImpl.
 */
public interface RepairDetailComponent {

    void inject(RepairDetailActivity activity);

    RepairDetailContract.RepairContractPresenter getPresenter();
}
