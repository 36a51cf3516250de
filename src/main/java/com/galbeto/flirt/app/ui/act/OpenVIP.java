/*
 * Shows the VIP purchase screen and runs a Play Billing subscription purchase. initViews fills a
 * fixed list of seven feature banners, and initData loads the user's avatar and nickname from
 * preferences, then calls getPrice, which asks the server for plans and fills mList. Tapping
 * tv_btn opens a dialog with both lists. Choosing a plan index starts BillingClientManager, whose
 * callbacks run in order: the service connects, subscription details are queried for the plan's
 * mark, the billing flow launches, the purchase is acknowledged, and the purchase data is saved to
 * preferences before the screen closes. mList is shared between the price request and these dialog
 * callbacks.
 */
package com.galbeto.flirt.app.ui.act;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.galbeto.flirt.app.R;
import com.galbeto.flirt.app.base.BaseActivity;
import com.galbeto.flirt.app.data.Hmac;
import com.galbeto.flirt.app.db.PreferencesUtils;
import com.galbeto.flirt.app.dialog.DialogUtils;
import com.galbeto.flirt.app.dialog.OpenVipDialog;
import com.galbeto.flirt.app.google.BillingClientManager;
import com.galbeto.flirt.app.http.RetrofitManager;
import com.galbeto.flirt.app.http.SubscriberOnNextListener;
import com.galbeto.flirt.app.http.api.UserApiService;
import com.galbeto.flirt.app.http.subscriber.ProgressSubscriber;
import com.galbeto.flirt.app.http.transformers.HttpResultFunc;
import com.galbeto.flirt.app.http.transformers.TransformUtils;
import com.galbeto.flirt.app.ui.ent.ItemBean;
import com.galbeto.flirt.app.ui.ent.PricInfo;
import com.galbeto.flirt.app.utils.CustomToast;
import com.galbeto.flirt.app.utils.GlideRoundTransUtils;
import com.galbeto.flirt.app.utils.StateBarTranslucentUtils;
import com.galbeto.flirt.app.utils.SystemUtil;
import com.galbeto.flirt.app.views.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class OpenVIP extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.riv_img)
    RoundImageView riv_img;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_btn)
    TextView tv_btn;


    /**
     * Plans from the price response, in server order. The dialog's position indexes this list, so
     * it must still hold the plans when a purchase callback runs. It stays empty until getPrice
     * succeeds, so opening the dialog before then passes an empty list.
     */
    private List<PricInfo.DataDTO.ListDTO> mList = new ArrayList<>();
    /**
     * Fixed feature slides built once in initViews and handed to the dialog together with mList.
     */
    private List<ItemBean> mListBanner = new ArrayList<>();

    @Override
    protected int initRootView() {
        StateBarTranslucentUtils.setAndroidNativeLightStatusBar(OpenVIP.this, 0);
        return R.layout.activity_open_vip;
    }

    @Override
    protected void initTitle() {
        tv_title.setText("VIP");
    }

    @Override
    protected void initViews() {
        // Seven entries, each with an image resource, a heading and a subheading; the order here
        // is the order the dialog receives.
        mListBanner.add(new ItemBean(R.mipmap.banner_1, "See Who Liked You", "Never miss a possible match"));
        mListBanner.add(new ItemBean(R.mipmap.banner_2, "Unlimited Messages", "Unlock all messages. Also message anyone"));
        mListBanner.add(new ItemBean(R.mipmap.banner_3, "See Who Viewed me", "Find out who might be near you"));
        mListBanner.add(new ItemBean(R.mipmap.banner_4, "Exact Searches", "Get all search filters & see more nearby"));
        mListBanner.add(new ItemBean(R.mipmap.banner_5, "Get VIP Identifier", "Make you stand out"));
        mListBanner.add(new ItemBean(R.mipmap.banner_6, "View VIP & Verified & Online Users", "Contact real people in real-time"));
        mListBanner.add(new ItemBean(R.mipmap.banner_7, "Shown in VIP List", "10 more times likely to be seen by local people"));
    }

    @Override
    protected void initData() {
        // The stored head value is passed through Hmac.enAndDeCode with the flags false and true
        // before it is loaded into riv_img.
        GlideRoundTransUtils.loadHeadImg(OpenVIP.this, riv_img, Hmac.enAndDeCode(PreferencesUtils.getHead(), false, true));
        tv_name.setText(PreferencesUtils.getNikeName());

        // Price loading starts last, after the profile views are filled.
        getPrice();
    }

    @Override
    protected void initListener() {
    }

    /**
     * Requests the plan list with type 2 and replaces mList on a 200 reply. With no network it
     * returns without a request or a message, and mList stays as it was.
     */
    public void getPrice() {
        if (!SystemUtil.isNetworkConnect(this)) {
            return;
        }
        Map<String, RequestBody> map = new HashMap<>();
        // Each form part is built with a null media type, so the server gets bare string values
        // with no Content-Type.
        map.put("token", RequestBody.create(null, String.valueOf(PreferencesUtils.getToken())));
        map.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
        map.put("type", RequestBody.create(null, String.valueOf(2)));
        // onErrorResumeNext maps stream errors through HttpResultFunc, the schedulers transformer
        // sets the threads, and bindToLifecycle stops delivery once the activity's lifecycle ends.
        RetrofitManager.createService(UserApiService.class).price(map)
                .onErrorResumeNext(new HttpResultFunc<PricInfo>())
                .compose(TransformUtils.defaultSchedulers())
                .compose(this.<PricInfo>bindToLifecycle())
                .subscribe(new ProgressSubscriber<PricInfo>(new SubscriberOnNextListener<PricInfo>() {
                    @Override
                    public void onNext(PricInfo info) {
                        // Any other code leaves the previous list in place.
                        if (info.getCode() == 200) {
                            mList.clear();
                            // Clear followed by addAll keeps the same list instance, so references
                            // handed out earlier see the new plans.
                            mList.addAll(info.getData().getList());
                            // Preselect the three-month plan
                            for (int i = 0; i < mList.size(); i++) {
                                // Every plan with times equal to 3 is marked. Two such plans would
                                // both be selected, and a list without one has nothing
                                // preselected.
                                if (mList.get(i).getTimes() == 3) {
                                    mList.get(i).setSelectItem(true);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }, this, "", false));
    }

    @Override
    @OnClick({R.id.iv_back, R.id.tv_btn})
    public void onClick(View view) {
        // Dispatches the two views bound by OpenVIP_ViewBinding; any other id does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressedAct(OpenVIP.this);
                break;
            case R.id.tv_btn:
                // The callback's position is an index into mList and is used again in the SKU
                // query and match below, so it must be in range for the list at that time.
                DialogUtils.getInstance().showOpenVIPDialog(OpenVIP.this, mList, mListBanner, new OpenVipDialog.SelectDialogListener() {
                    @Override
                    public void onSavelClick(int position) {
                        Log.e("TAG", "position==:" + position);
                        // Each plan choice calls init again with a new callback; results arrive
                        // through the four methods below, not through a return value.
                        BillingClientManager.init(OpenVIP.this, new BillingClientManager.OnPurchaseCallBack() {
                            @Override
                            public void responseCode(int responseCode) {
                                Log.e("TAG", "GooglePlay----responseCode");
                                Log.e("TAG", "GooglePlay----responseCode====:" + responseCode);
                                // Only the listed failure codes show a message; OK and any
                                // unlisted code fall to default and show nothing.
                                switch (responseCode) {
                                    case BillingClient.BillingResponseCode.SERVICE_TIMEOUT:
                                        CustomToast.INSTANCE.showToast(OpenVIP.this, "Service connection timed out");
                                        break;
                                    case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                                        CustomToast.INSTANCE.showToast(OpenVIP.this, "Service connection timed out");
                                        break;
                                    case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                                        CustomToast.INSTANCE.showToast(OpenVIP.this, "Service not connected");
                                        break;
                                    case BillingClient.BillingResponseCode.USER_CANCELED:
                                        CustomToast.INSTANCE.showToast(OpenVIP.this, "Cancel");
                                        break;
                                    case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                                        CustomToast.INSTANCE.showToast(OpenVIP.this, "Service is not available");
                                        break;
                                    case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                                        CustomToast.INSTANCE.showToast(OpenVIP.this, "Purchase not available");
                                        break;
                                    case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                                        CustomToast.INSTANCE.showToast(OpenVIP.this, "Product does not exist");
                                        break;
                                    case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                                        CustomToast.INSTANCE.showToast(OpenVIP.this, "Invalid parameter provided to the API");
                                        break;
                                    case BillingClient.BillingResponseCode.ERROR:
                                        CustomToast.INSTANCE.showToast(OpenVIP.this, "Payment failed");
                                        break;
                                    case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                                        CustomToast.INSTANCE.showToast(OpenVIP.this, "Not available for purchase");
                                        break;
                                    default:
                                        break;
                                }
                            }

                            @Override
                            public void isServiceConnected(boolean isServiceConnected) {
                                // Subscription (SUBS) details are queried for the selected plan's
                                // mark only when the connection is up. Otherwise a toast reports
                                // failure and no flow starts.
                                if (isServiceConnected) {
                                    BillingClientManager.querySkuDetailsAsync(BillingClient.SkuType.SUBS, new SkuDetailsResponseListener() {
                                        @Override
                                        public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                                            // A failed query or a null list ends silently. The
                                            // loop launches the flow for each returned SKU equal
                                            // to the mark, so a single match launches it once and
                                            // no match launches nothing.
                                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                                                for (SkuDetails skuDetails : skuDetailsList) {
                                                    String sku = skuDetails.getSku();
                                                    if (mList.get(position).getMark().equals(sku)) {
                                                        BillingClientManager.launchBillingFlow(skuDetails);
                                                    }
                                                }
                                            }
                                        }
                                    }, mList.get(position).getMark());
                                } else {
                                    CustomToast.INSTANCE.showToast(OpenVIP.this, "Failed purchase");
                                }
                            }

                            @Override
                            public void onPaySuccess(List<Purchase> purchases) {
                                // Only the first purchase in the list is acknowledged and
                                // recorded; an empty list does nothing.
                                if (purchases.size() > 0) {
                                    BillingClientManager.acknowledgePurchase(purchases.get(0), new AcknowledgePurchaseResponseListener() {
                                        @Override
                                        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                                            // Response code 0 is BillingResponseCode.OK. On any
                                            // other code nothing is saved and the screen stays
                                            // open.
                                            if (billingResult.getResponseCode() == 0 && purchases.size() > 0) {
                                                // Stores the VIP flag, then the purchase's JSON,
                                                // signature, first SKU and order id under fixed
                                                // keys, sets type to 1, and only then leaves the
                                                // screen.
                                                PreferencesUtils.put(OpenVIP.this, "is_vip", true);
                                                PreferencesUtils.put(OpenVIP.this, "receipt", purchases.get(0).getOriginalJson());
                                                PreferencesUtils.put(OpenVIP.this, "signature", purchases.get(0).getSignature());
                                                PreferencesUtils.put(OpenVIP.this, "product_id", purchases.get(0).getSkus().get(0));
                                                PreferencesUtils.put(OpenVIP.this, "transaction_id", purchases.get(0).getOrderId());
                                                PreferencesUtils.put(OpenVIP.this, "type", 1);
                                                onBackPressedAct(OpenVIP.this);
                                            }
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onUserCancel() {
                                Log.e("TAG", "GooglePlay----onUserCancel");
                                // User cancellation arrives here with its own message, separate
                                // from the USER_CANCELED code handled in responseCode.
                                CustomToast.INSTANCE.showToast(OpenVIP.this, "Payment cancelled");
                            }
                        });
                    }
                });
                break;
        }
    }
}
