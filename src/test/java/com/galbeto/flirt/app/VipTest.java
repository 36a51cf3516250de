package com.galbeto.flirt.app;

import static com.galbeto.flirt.app.StandIn.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.galbeto.flirt.app.db.PreferencesUtils;
import com.galbeto.flirt.app.ui.act.OpenVIP;
import com.galbeto.flirt.app.ui.frag.Fragment5;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** J28: VIP. Play Billing answers unpaid here, as does the server's store check; only the purchase this test stores and pays makes the user VIP. */
public class VipTest extends AppTest {

    @Test
    public void j28PurchaseIsUnavailableAndAStoredPurchaseMakesVip() throws Exception {
        Fragment5 tab = MyProfileTest.openMyProfile("buyer");
        tap(tab.getView().findViewById(R.id.ll_View));
        OpenVIP screen = StandIn.next(OpenVIP.class);
        Dialog[] vip = new Dialog[1];
        StandIn.waitFor("the prices", () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                ListView list = dialog.isShowing() ? dialog.findViewById(R.id.lv_price) : null;
                if (list != null && list.getCount() == 4) {
                    vip[0] = dialog;
                    return true;
                } else if (list != null) {
                    dialog.dismiss(); // opened before the prices came
                }
            }
            tap(screen.findViewById(R.id.tv_btn));
            return false;
        });
        ListView prices = vip[0].findViewById(R.id.lv_price);
        assertEquals("3 months - $59.99", prices.getItemAtPosition(prices.getCheckedItemPosition()));
        vip[0].findViewById(R.id.tv_btn).performClick();
        StandIn.waitFor("the billing answer", () -> "Purchase not available".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(PreferencesUtils.getIsVip());
        assertEquals(0, EditProfileTest.onServer().getIs_vip());

        // google_pay asks the store, which answers unpaid: a made-up purchase makes nobody VIP
        Map<String, Object> madeUp = new HashMap<>();
        madeUp.put("user_id", PreferencesUtils.getUserId());
        madeUp.put("receipt", "{\"productId\":\"vip_12_months\",\"orderId\":\"MADE-UP-1\"}");
        madeUp.put("signature", "not-a-signature");
        madeUp.put("product_id", "vip_12_months");
        assertEquals(201, StandIn.api().postGoogle_pay(madeUp).toBlocking().first().getCode());
        assertEquals(0, EditProfileTest.onServer().getIs_vip());

        // the store's verdict, set by this test alone: this one purchase is paid
        StandIn.server.checkPurchasesWith((receipt, signature) -> receipt.contains("GPA.1234") && signature.equals("c2lnbmVk"));
        // a completed purchase, as OpenVIP stores it when Play acknowledges one (made by this test alone)
        PreferencesUtils.put(screen, "receipt", "{\"orderId\":\"GPA.1234\",\"productId\":\"vip_3_months\",\"purchaseToken\":\"t\"}");
        PreferencesUtils.put(screen, "signature", "c2lnbmVk");
        PreferencesUtils.put(screen, "product_id", "vip_3_months");
        PreferencesUtils.put(screen, "transaction_id", "GPA.1234");
        tab.onRefresh();
        StandIn.waitFor("VIP on my profile", () -> tab.getView().findViewById(R.id.ll_View).getVisibility() == View.GONE
                && PreferencesUtils.getTransaction_id_Transaction_id().isEmpty());
        assertTrue(PreferencesUtils.getIsVip());
        assertEquals(1, EditProfileTest.onServer().getIs_vip());
    }
}
