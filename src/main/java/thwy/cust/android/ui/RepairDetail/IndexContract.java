package thwy.cust.android.ui.RepairDetail;

import thwy.cust.android.ui.Base.BaseComponent;

/**
 * Component of the repair detail screen, built by ComponentBuilderFactory.
 */
public interface IndexContract extends BaseComponent {

    void inject(RepairDetailActivity activity);

    PayView.RepairContractPresenter getPresenter();
}
