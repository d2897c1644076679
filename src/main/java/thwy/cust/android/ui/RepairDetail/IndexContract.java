package thwy.cust.android.ui.RepairDetail;

/**
 * Component of the repair detail screen, built by ComponentBuilderFactory.
 */
public interface IndexContract {

    void inject(RepairDetailActivity activity);

    RepairDetailContract.RepairContractPresenter getPresenter();
}
