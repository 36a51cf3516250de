/*
 * Final sign-up step: the user picks an avatar from camera or gallery, the cropped image is
 * uploaded to Amazon S3, and the profile collected on earlier screens is then registered. Control
 * runs from the next button to uploadFile, then to getkeys once the upload completes, then to reg
 * with the server's key and the image URL. The extras bundle saved in initTitle carries every
 * profile field, and path holds the chosen image. On a successful registration the session is
 * stored, earlier sign-up screens are finished, and the main screen is opened or switched to its
 * first tab.
 */
package com.galbeto.flirt.app.ui.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.galbeto.flirt.app.MainActivity;
import com.galbeto.flirt.app.R;
import com.galbeto.flirt.app.base.BaseActivity;
import com.galbeto.flirt.app.base.BaseApplication;
import com.galbeto.flirt.app.data.Hmac;
import com.galbeto.flirt.app.db.PreferencesUtils;
import com.galbeto.flirt.app.dialog.DialogUtils;
import com.galbeto.flirt.app.dialog.LoadingDialog;
import com.galbeto.flirt.app.google.UploadFileS3;
import com.galbeto.flirt.app.http.RetrofitManager;
import com.galbeto.flirt.app.http.SubscriberOnNextListener;
import com.galbeto.flirt.app.http.api.UserApiService;
import com.galbeto.flirt.app.http.subscriber.ProgressSubscriber;
import com.galbeto.flirt.app.http.transformers.HttpResultFunc;
import com.galbeto.flirt.app.http.transformers.TransformUtils;
import com.galbeto.flirt.app.ui.ent.BaseEnt;
import com.galbeto.flirt.app.ui.ent.LoginEnt;
import com.galbeto.flirt.app.ui.pictureselection.PictureSelectorConfig;
import com.galbeto.flirt.app.utils.AppManager;
import com.galbeto.flirt.app.utils.AppUtils;
import com.galbeto.flirt.app.utils.CustomToast;
import com.galbeto.flirt.app.utils.DateUtilsl;
import com.galbeto.flirt.app.utils.FileUtil;
import com.galbeto.flirt.app.utils.GlideRoundTransUtils;
import com.galbeto.flirt.app.utils.StringUtils;
import com.galbeto.flirt.app.utils.SystemUtil;
import com.galbeto.flirt.app.views.RoundImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class SignUp4 extends BaseActivity {

    @BindView(R.id.tv_backBtn)
    TextView tv_backBtn;
    @BindView(R.id.tv_nextBtn)
    TextView tv_nextBtn;

    @BindView(R.id.riv_head)
    RoundImageView riv_head;

    /**
     * Extras from the launching intent; getkeys reads the password from it and reg reads every
     * profile field, so both assume it is non-null.
     */
    Bundle bundle;
    /**
     * Current picker selection, cleared before each camera or gallery launch so the picker opens
     * with nothing preselected, then replaced by the returned result.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Cropped avatar path; it stays empty until a picture is returned, and the next button refuses
     * to continue while it is empty.
     */
    private String path = "";

    @Override
    protected int initRootView() {
        return R.layout.activity_sign_up4;
    }

    @Override
    protected void initTitle() {
        bundle = getIntent().getExtras();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.tv_backBtn, R.id.tv_nextBtn, R.id.riv_head})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_backBtn:
                onBackPressedAct(this);
                break;

            case R.id.tv_nextBtn:
                // Blocks registration without an avatar, because the uploaded image URL is sent as
                // a required field in reg.
                if (StringUtils.isNull(path)) {
                    CustomToast.INSTANCE.showToast(this, "Please upload an avatar first");
                    return;
                }
                // The loading dialog opened here is closed by uploadFile's early return or by the
                // transfer listener, not by this method.
                LoadingDialog.showLoading();
                // The object key is "head/" plus the current epoch milliseconds, and uploadFile
                // appends the extension, so millis 12345 and "/x/crop.jpg" give "head/12345.jpg".
                uploadFile(this, "head/" + new Date().getTime(), path);
                break;

            case R.id.riv_head:
                // The left dialog button opens the camera and the right one opens the gallery;
                // both return through onActivityResult with REQUEST_HEAD.
                DialogUtils.getInstance().showUploadHeadDialog(this, new DialogUtils.DialogTwoBtnClickListener() {
                    @Override
                    public void OnLeftBtnClick(List<String> data) {
                        selectList.clear();
                        PictureSelectorConfig.openCamera(SignUp4.this, selectList);
                    }

                    @Override
                    public void OnRightBtnClick(List<String> data) {
                        selectList.clear();
                        PictureSelectorConfig.openGallery(SignUp4.this, selectList);
                    }
                });
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes leave path and the preview unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureSelectorConfig.REQUEST_HEAD:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Uses the cropped path of the first returned item, so the upload sends the
                    // cropped image rather than the original.
                    path = PictureSelector.obtainMultipleResult(data).get(0).getCutPath();
                    GlideRoundTransUtils.loadHeadImg(this, riv_head, path);
                    break;
            }
        }
    }

    /**
     * Uploads the file with a public-read ACL under the key headName plus the file's extension;
     * the result arrives asynchronously through the listener below.
     */
    public void uploadFile(Activity activity, String headName, String pathFile) {
        if (!FileUtil.fileExistence(pathFile)) {
            Log.e("TAG", "The file is corrupt!");
            // No transfer starts on this path, so the dialog must be closed here or it would stay
            // up.
            LoadingDialog.closeDialog();
            return;
        }
        // Initialises the SDK's network-loss handler for this context before the transfer utility
        // is built and the upload begins.
        TransferNetworkLossHandler.getInstance(activity);
        AmazonS3Client amazonS3Client = new AmazonS3Client(UploadFileS3.awsCreds, Region.getRegion(UploadFileS3.REGION));
        TransferUtility transferUtility = TransferUtility.builder().context(activity).s3Client(amazonS3Client).defaultBucket("im-servers.rs").build();
        // The extension is taken from the last dot, so "a.b.jpg" yields ".jpg"; a path with no dot
        // makes substring(-1) throw.
        TransferObserver transferObserver = transferUtility.upload(headName + pathFile.substring(pathFile.lastIndexOf(".")), new File(pathFile), CannedAccessControlList.PublicRead);
        transferObserver.setTransferListener(new TransferListener() {
            @Override
            public void onStateChanged(int id, TransferState state) {
                // Only COMPLETED moves the flow on; intermediate states such as in-progress or
                // paused are ignored here.
                if (state == TransferState.COMPLETED) {
                    Log.e("TAG", "--onStateChanged--" + "https://s3-us-west-2.amazonaws.com/storage.rs/" + headName + pathFile.substring(pathFile.lastIndexOf(".")));
                    // The public URL is built from the same key used for the upload and becomes
                    // the "files" value sent in reg.
                    getkeys("https://s3-us-west-2.amazonaws.com/storage.rs/" + headName + pathFile.substring(pathFile.lastIndexOf(".")));
                    // The dialog closes right after getkeys starts, because the request shows its
                    // own progress indicator.
                    LoadingDialog.closeDialog();
                }
            }

            @Override
            public void onProgressChanged(int id, long current, long total) {
                Log.e("TAG", "--onProgressChanged--" + current);
            }

            @Override
            public void onError(int id, Exception ex) {
                Log.e("TAG", "--onError--" + ex.toString());
                // A failed upload only closes the dialog, so the user can tap next again to retry
                // with the same path.
                LoadingDialog.closeDialog();
            }
        });
    }

    /**
     * Fetches a one-off key from the server and, on code 200, hands it with the image URL to reg;
     * when offline nothing is sent and no message is shown.
     */
    public void getkeys(String files) {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, RequestBody> params = new HashMap<>();
            params.put("nickname", RequestBody.create(null, String.valueOf(bundle.getString("password").substring(0, 3))));

            RetrofitManager.createService(UserApiService.class).getkeys(params)
                    .onErrorResumeNext(new HttpResultFunc()).
                    compose(TransformUtils.<BaseEnt>defaultSchedulers())
                    .compose(this.<BaseEnt>bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<BaseEnt>() {
                        @Override
                        public void onNext(BaseEnt ent) {
                            // Any other code goes to interfaceState for handling, and registration
                            // does not happen.
                            if (ent.getCode() == 200) {
                                reg(ent.getData().getKey(), ent.getData().getTime(), files);
                            } else {
                                BaseApplication.getInstance().interfaceState(SignUp4.this, ent.getCode(), ent.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    }, this, "", true));
        }
    }

    /**
     * Builds the registration form from the extras; the password is never sent in plain text, only
     * as an HMAC with the server key.
     */
    public void reg(String keys, int time, String files) {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, RequestBody> params = new HashMap<>();
            // HMAC-MD5 of the password with the key from the server
            params.put("password", RequestBody.create(null, String.valueOf(Hmac.getHmacMd5Str(bundle.getString("password"), keys))));
            params.put("email", RequestBody.create(null, String.valueOf(bundle.getString("email"))));
            params.put("nickname", RequestBody.create(null, String.valueOf(bundle.getString("nickname"))));
            params.put("sex", RequestBody.create(null, String.valueOf(bundle.getInt("sex"))));
            // The extra is read as "brithday" here and in the age calculation below, so it must
            // match the key the earlier screen writes.
            params.put("birthday", RequestBody.create(null, String.valueOf(bundle.getString("brithday"))));
            params.put("country", RequestBody.create(null, String.valueOf(bundle.getString("country"))));
            params.put("state", RequestBody.create(null, String.valueOf(bundle.getString("state"))));
            params.put("city", RequestBody.create(null, String.valueOf(bundle.getString("city"))));
            params.put("height", RequestBody.create(null, String.valueOf(bundle.getString("height"))));
            // A missing or empty figure defaults to "1".
            if (StringUtils.isNull(bundle.getString("figure"))) {
                params.put("figure", RequestBody.create(null, String.valueOf(1)));
            } else {
                params.put("figure", RequestBody.create(null, String.valueOf(bundle.getString("figure"))));
            }
            // The preferred figure list is always sent as all eight values, and the height range
            // below is fixed at 140 to 220.
            params.put("find_figure", RequestBody.create(null, "1,2,3,4,5,6,7,8"));
            params.put("occupation", RequestBody.create(null, String.valueOf(bundle.getString("occupation"))));
            params.put("education", RequestBody.create(null, String.valueOf(bundle.getString("education"))));
            params.put("ethnicity", RequestBody.create(null, String.valueOf(bundle.getString("ethnicity"))));
            params.put("eye_color", RequestBody.create(null, String.valueOf(bundle.getString("eye_color"))));
            params.put("hair_color", RequestBody.create(null, String.valueOf(bundle.getString("hair_color"))));
            params.put("relationship", RequestBody.create(null, String.valueOf(bundle.getString("relationship"))));
            params.put("drinking", RequestBody.create(null, String.valueOf(bundle.getString("drinking"))));
            params.put("smoking", RequestBody.create(null, String.valueOf(bundle.getString("smoking"))));
            params.put("lookingfor", RequestBody.create(null, String.valueOf(bundle.getString("lookingfor"))));
            // Bundle.getInt returns 0 when the extra is absent, so a missing age bound is sent as
            // "0".
            params.put("age_small", RequestBody.create(null, String.valueOf(bundle.getInt("age_small"))));
            params.put("age_max", RequestBody.create(null, String.valueOf(bundle.getInt("age_max"))));
            params.put("purpose", RequestBody.create(null, String.valueOf(bundle.getString("purpose"))));
            try {
                // Age is clamped to at least 18: a birthday giving 16 sends "18", one giving 25
                // sends "25"; if parsing throws, the age field is left out and the request still
                // goes ahead.
                if (DateUtilsl.getAge(DateUtilsl.parse(bundle.getString("brithday"))) >= 18) {
                    params.put("age", RequestBody.create(null, String.valueOf(DateUtilsl.getAge(DateUtilsl.parse(bundle.getString("brithday"))))));
                } else {
                    params.put("age", RequestBody.create(null, String.valueOf(18)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            params.put("files", RequestBody.create(null, String.valueOf(files)));
            params.put("height_small", RequestBody.create(null, String.valueOf(140)));
            params.put("height_max", RequestBody.create(null, String.valueOf(220)));
            // Bundle.getDouble returns 0.0 for missing coordinates, so no location is sent as
            // "0.0".
            params.put("log", RequestBody.create(null, String.valueOf(bundle.getDouble("log"))));
            params.put("lat", RequestBody.create(null, String.valueOf(bundle.getDouble("lat"))));
            // Sends 1 when a VPN is active on the device and 0 otherwise.
            params.put("is_vpn", RequestBody.create(null, String.valueOf((AppUtils.isDeviceInVPN() ? 1 : 0))));
            params.put("device", RequestBody.create(null, "android"));
            params.put("mark", RequestBody.create(null, SystemUtil.getIMEI(this)));
            params.put("device_info", RequestBody.create(null, SystemUtil.device_info(this)));

            RetrofitManager.createService(UserApiService.class).reg(params)
                    .onErrorResumeNext(new HttpResultFunc()).
                    compose(TransformUtils.<LoginEnt>defaultSchedulers())
                    .compose(this.<LoginEnt>bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<LoginEnt>() {
                        @Override
                        public void onNext(LoginEnt ent) {
                            // interfaceState serves as the success check here; on any other result
                            // nothing below runs and the user stays on this screen.
                            if (BaseApplication.getInstance().interfaceState(SignUp4.this, ent.getCode(), ent.getMsg())) {
                                // Token and ids are saved before the socket connection is started,
                                // so that step runs with the new session already stored.
                                PreferencesUtils.put(SignUp4.this, "token", ent.getData().getToken());
                                PreferencesUtils.put(SignUp4.this, "user_id", ent.getData().getUser().getId());
                                PreferencesUtils.put(SignUp4.this, "cloud_id", ent.getData().getUser().getCloud_id());
                                PreferencesUtils.put(SignUp4.this, "login_name", bundle.getString("nickname"));
                                PreferencesUtils.savaInfo(SignUp4.this, ent);
                                BaseApplication.getInstance().intiJWebSClientService(); // link websocket

                                // Closing the earlier sign-up screens and the login screen stops
                                // back navigation from returning into the finished sign-up flow.
                                AppManager.getInstance().finishActivity(SignUp1.class);
                                AppManager.getInstance().finishActivity(SignUp2.class);
                                AppManager.getInstance().finishActivity(SignUp3.class);
                                AppManager.getInstance().finishActivity(LognAct.class);
                                // If a main screen already exists it is reused and switched to its
                                // first tab rather than starting a second one.
                                if (!AppManager.getInstance().isExistMainActivity("MainActivity")) {
                                    AppManager.getInstance().jumpActivity(SignUp4.this, MainActivity.class, null);
                                } else {
                                    // switch the existing main screen to its first tab
                                    AppManager.getInstance().getMainActivity().opeMainActivityFrag(0);
                                }
                                // This screen finishes last, after the next screen has been
                                // chosen.
                                AppManager.getInstance().finishActivity(SignUp4.class);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    }, this, "", true));
        }
    }

}
