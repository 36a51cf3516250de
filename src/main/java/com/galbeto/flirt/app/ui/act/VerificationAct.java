/*
 * Lets the user submit a photo for verification and shows the photos already on record. On data
 * load it requests the stored verification images and shows up to four of them in square round
 * image views. Tapping tv_verBtn opens the gallery, and the picked image's cut path is uploaded to
 * S3 under a "verify/" key. When the upload completes, auth sends the resulting URL to the server,
 * and a 200 reply stores verify = 2 and leaves the screen. Control runs from onClick through
 * onActivityResult and uploadFile to auth.
 */
package com.galbeto.flirt.app.ui.act;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.galbeto.flirt.app.R;
import com.galbeto.flirt.app.base.BaseActivity;
import com.galbeto.flirt.app.data.Hmac;
import com.galbeto.flirt.app.db.PreferencesUtils;
import com.galbeto.flirt.app.dialog.LoadingDialog;
import com.galbeto.flirt.app.google.UploadFileS3;
import com.galbeto.flirt.app.http.RetrofitManager;
import com.galbeto.flirt.app.http.SubscriberOnNextListener;
import com.galbeto.flirt.app.http.api.UserApiService;
import com.galbeto.flirt.app.http.subscriber.ProgressSubscriber;
import com.galbeto.flirt.app.http.transformers.HttpResultFunc;
import com.galbeto.flirt.app.http.transformers.TransformUtils;
import com.galbeto.flirt.app.ui.ent.AuthEnt;
import com.galbeto.flirt.app.ui.ent.BaseEnt;
import com.galbeto.flirt.app.ui.pictureselection.PictureSelectorConfig;
import com.galbeto.flirt.app.utils.DensityUtil;
import com.galbeto.flirt.app.utils.FileUtil;
import com.galbeto.flirt.app.utils.GlideRoundTransUtils;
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

public class VerificationAct extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_verBtn)
    TextView tv_verBtn;
    @BindView(R.id.riv_1)
    RoundImageView riv_1;
    @BindView(R.id.riv_2)
    RoundImageView riv_2;
    @BindView(R.id.riv_3)
    RoundImageView riv_3;
    @BindView(R.id.riv_4)
    RoundImageView riv_4;

    /**
     * Holds the gallery selection: onClick clears it and passes it to openGallery, and
     * onActivityResult replaces it with the returned result.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns another result code, so nothing is uploaded and no dialog
        // appears.
        if (resultCode == RESULT_OK) {
            // request code used when the gallery is opened for the verification photo
            if (requestCode == PictureSelectorConfig.REQUEST_HEAD) {
               selectList = PictureSelector.obtainMultipleResult(data);
                // The transfer listener closes this dialog on completion or on error; uploadFile
                // closes it at once when the file is missing.
                LoadingDialog.showLoading();
                // Only the first picked item is used, and its cut path is what gets uploaded. The
                // folder name is "verify/" plus the current time in milliseconds; a time of 12345
                // gives "verify/12345". An empty result list would make get(0) throw.
                uploadFile(this, "verify/" + new Date().getTime()  , PictureSelector.obtainMultipleResult(data).get(0).getCutPath());

            }
        }
    }
    @Override
    protected int initRootView() {
        return R.layout.activity_verification;
    }

    @Override
    protected void initViews() {
        setImgWH(riv_1);
        setImgWH(riv_2);
        setImgWH(riv_3);
        setImgWH(riv_4);
    }

    /**
     * Makes the view a square whose side is the window width divided by 2.2, truncated to int. A
     * width of 1080 gives 1080 / 2.2 = 490.9, so the view becomes 490 by 490. It edits the
     * existing layout params, so the view must already have them, as an inflated view does.
     */
    public  void setImgWH(View view){
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width=(int)(DensityUtil.getWindowWidth(this)/2.2);
        layoutParams.height=(int)(DensityUtil.getWindowWidth(this)/2.2);
        view.setLayoutParams(layoutParams);
    }

    @Override
    protected void initData() {
        getAuth();
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initListener() {

    }


    /**
     * Asks the server for the verification images on record. With no network it returns without a
     * request, so the four views keep whatever the layout shows.
     */
    public  void  getAuth(){
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, RequestBody> bodyMap = new HashMap<>();
            bodyMap.put("token", RequestBody.create(null, String.valueOf(PreferencesUtils.getToken())));
            // The token and a device value of 1 are sent as multipart parts. The null media type
            // leaves each part without a content type.
            bodyMap.put("device", RequestBody.create(null, String.valueOf(1)));
            RetrofitManager.createService(UserApiService.class).getAuth(bodyMap)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(this.bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<AuthEnt>() {
                        @Override
                        public void onNext(AuthEnt authEnt) {
                            // Only a code of 200 with a non-empty list updates the images, one
                            // for each entry the list has. onError is empty, so a failed request
                            // leaves the screen unchanged.
                            if (authEnt.getCode() == 200&&authEnt.getData().getList().size()>0) {
                                // Entries fill riv_1 to riv_4 in order, each passed through
                                // Hmac.enAndDeCode before loading. A list of two fills riv_1 and
                                // riv_2 and leaves riv_3 and riv_4 untouched; entries past the
                                // fourth are ignored.
                                GlideRoundTransUtils.loadHeadImg(VerificationAct.this,riv_1,   Hmac.enAndDeCode( authEnt.getData().getList().get(0),false,true));
                                if (authEnt.getData().getList().size()>1) GlideRoundTransUtils.loadHeadImg(VerificationAct.this,riv_2,   Hmac.enAndDeCode( authEnt.getData().getList().get(1),false,true));
                                if (authEnt.getData().getList().size()>2) GlideRoundTransUtils.loadHeadImg(VerificationAct.this,riv_3,   Hmac.enAndDeCode( authEnt.getData().getList().get(2),false,true));
                                if (authEnt.getData().getList().size()>3) GlideRoundTransUtils.loadHeadImg(VerificationAct.this,riv_4,   Hmac.enAndDeCode( authEnt.getData().getList().get(3),false,true));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    }, this, "", true));
        }
    }

    /**
     * Sends the uploaded image URL to the server along with the saved token and user ID. Like
     * getAuth it does nothing offline. Its onError is empty, so a failure after a finished upload
     * just leaves the user on this screen.
     */
    public  void  auth(String imgUrl){
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, RequestBody> bodyMap = new HashMap<>();
            bodyMap.put("token", RequestBody.create(null, String.valueOf(PreferencesUtils.getToken())));
            bodyMap.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
            bodyMap.put("img", RequestBody.create(null, String.valueOf(imgUrl)));
            RetrofitManager.createService(UserApiService.class).setAuth(bodyMap)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(this.bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<BaseEnt>() {
                        @Override
                        public void onNext(BaseEnt ent) {
                            if (ent.getCode() == 200) {
                                // Only a 200 reply writes verify = 2 and closes the screen; any
                                // other code keeps the user here.
                                PreferencesUtils.put(VerificationAct.this,"verify",2);
                                onBackPressedAct(VerificationAct.this);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    }, this, "", true));
        }
    }

    /**
     * Uploads the file at urlPath to S3 with a public-read ACL and, when the transfer completes,
     * passes the object's URL to auth. It expects the loading dialog to be showing and closes it
     * on each way out: missing file, completion or error.
     */
    public void uploadFile(Activity activity , String folderName , String urlPath){
        // A file that does not exist is not uploaded, and the loading dialog shown for it closes.
        if(!FileUtil.fileExistence(urlPath)){
            Log.e("TAG", "The file is corrupt!");
            LoadingDialog.closeDialog();
            return;
        }
        // Creates the SDK's network-loss handler from the activity context, so the transfer can
        // pause and resume when connectivity drops.
        TransferNetworkLossHandler.getInstance(activity);
        AmazonS3Client s3Client = new AmazonS3Client(UploadFileS3.awsCreds, Region.getRegion(UploadFileS3.REGION));
        TransferUtility recordTransferUtility =
                TransferUtility.builder()
                        .context(activity)
                        .s3Client(s3Client)
                        .defaultBucket("upload-bucket.example")
                        .build();
        // The key is folderName plus the file's extension, taken from the last dot. With
        // "verify/12345" and a path ending "photo.jpg", the key is "verify/12345.jpg". A path
        // without a dot makes lastIndexOf return -1, and substring then throws.
        TransferObserver observer = recordTransferUtility.upload(folderName+urlPath.substring(urlPath.lastIndexOf(".")),
                new File(urlPath),
                CannedAccessControlList.PublicRead);
        observer.setTransferListener(new TransferListener() {
            @Override
            public void onStateChanged(int id, TransferState state) {
                // Only COMPLETED is acted on; other state changes pass through this callback
                // without effect.
                if(state==TransferState.COMPLETED){
                    Log.e("TAG", "--onStateChanged--"+"https://s3-us-west-2.amazonaws.com/media-bucket.example/"+folderName+urlPath.substring(urlPath.lastIndexOf(".")));
                    // The URL sent to auth ends with the same key that was uploaded. The dialog
                    // closes as soon as auth has started its request, not when the server answers.
                    auth("https://s3-us-west-2.amazonaws.com/media-bucket.example/"+folderName+urlPath.substring(urlPath.lastIndexOf(".")));
                    LoadingDialog.closeDialog();
                }
            }
            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                Log.e("TAG", "--onProgressChanged--"+bytesCurrent);
            }
            @Override
            public void onError(int id, Exception ex) {
                // Errors only log and close the dialog; auth is never called, so the user stays
                // here and can pick again.
                Log.e("TAG", "--onError--"+ex.toString());
                LoadingDialog.closeDialog();
            }
        });
    }


    @Override
    @OnClick({R.id.iv_back, R.id.tv_verBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                BaseActivity.onBackPressedAct(this);
                 break;
            case R.id.tv_verBtn:
                // Cleared first so an earlier pick is not handed to openGallery again; the new
                // pick returns through onActivityResult.
                selectList.clear();
                PictureSelectorConfig. openGallery(this,selectList);
                break;
        }
    }
}
