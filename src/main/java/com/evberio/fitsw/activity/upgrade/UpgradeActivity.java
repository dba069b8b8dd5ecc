package com.evberio.fitsw.activity.upgrade;

import android.os.Bundle;
import android.widget.TextView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.activity.base.BaseActivity;
import com.evberio.fitsw.billing.BillingStandIn;

/**
 * Shows the plan offer; "Upgrade" goes through the billing stand-in, which answers unpaid, so no plan is granted and
 * the plan limits stay as the server sets them.
 */
public class UpgradeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade);
        initToolbar(getString(R.string.upgrade), null);
        initBackButton();
        TextView status = findViewById(R.id.tv_upgrade_status);
        findViewById(R.id.bt_upgrade).setOnClickListener(v ->
                BillingStandIn.purchase(this, getPackageName() + ".upgrade", paid ->
                        status.setText(paid ? "" : getString(R.string.upgrade_unavailable))));
    }
}
