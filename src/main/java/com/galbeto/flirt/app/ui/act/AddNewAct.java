/*
 * Screen for posting a showcase entry made of one picture and a text. On start it requests
 * description suggestions for the user's sex and opens the picture picker, limited to one image.
 * Picked images fill mPicList, and an empty text box gets a random suggestion. Submitting checks
 * the text and the picture, shows a loading dialog, and uploads the first picture to S3 through
 * TransferUtility. When the transfer completes, newAdd posts the public URL with the text and
 * stored profile fields; success returns result code 1110 and finishes.
 */
package com.galbeto.flirt.app.ui.act;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.galbeto.flirt.app.ui.ent.DescriptionEnt;
import com.galbeto.flirt.app.ui.pictureselection.GridViewAdapter;
import com.galbeto.flirt.app.ui.pictureselection.PictureSelectorConfig;
import com.galbeto.flirt.app.utils.AppManager;
import com.galbeto.flirt.app.utils.CustomToast;
import com.galbeto.flirt.app.utils.FileUtil;
import com.galbeto.flirt.app.utils.StringUtils;
import com.galbeto.flirt.app.utils.SystemUtil;
import com.galbeto.flirt.app.views.CustomGridView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.RequestBody;

public class AddNewAct extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_txt)
    EditText et_txt;
    @BindView(R.id.tv_btn)
    TextView tv_btn;
    @BindView(R.id.gridView)
    CustomGridView gridView;
    /**
     * Replaced on every setPhotos call. Each instance is built over the shared mPicList, so
     * deletions followed by notifyDataSetChanged act on that list.
     */
    private GridViewAdapter mGridViewAddImgAdapter;//显示选择后图片的适配器
    /**
     * mPicList holds local paths of the chosen pictures, and the adapter shows at most 1.
     * mSuggestions holds description suggestions from the server.
     */
    private ArrayList<String> mPicList = new ArrayList<>();
    private List<String> mSuggestions = new ArrayList<>();

    /**
     * Handles only successful returns from the picture picker. Other request codes and cancelled
     * picks leave the state unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Paths are appended, not replaced, so repeated picks build up in mPicList.
                    int listSize = selectList.size();
                    for (int i = 0; i < listSize; i++) {
                        LocalMedia media = selectList.get(i);
                        // Only items the picker compressed are kept, using their compressed path.
                        // An uncompressed pick adds nothing.
                        if (media.isCompressed()) {
                            mPicList.add(media.getCompressPath());
                        }
                    }
                    // A suggestion is filled in only when the box is still empty and suggestions
                    // have arrived. nextInt(size) picks an index from 0 to size-1, for example 0,
                    // 1 or 2 when there are three suggestions.
                    if (StringUtils.isNull(et_txt.getText().toString()) && mSuggestions.size() > 0) {
                        //设置随机描述
                        et_txt.setText(mSuggestions.get(new Random().nextInt(mSuggestions.size())));
                    }
                    setPhotos();
                    break;
            }
        }
    }

    @Override
    protected void initViews() {
        // Binds the grid to the still-empty list before any picture is chosen.
        setPhotos();
    }

    @Override
    protected void initData() {
        // Suggestions are requested before the picker opens. They arrive asynchronously and are
        // used only once a pick returns.
        getDescription();
        // Opens the picker straight away with a limit of one picture and CHOOSE_REQUEST, the code
        // that onActivityResult checks for.
        PictureSelectorConfig.initMultiConfig(this, 1, PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void initTitle() {

    }

    /**
     * Loads the suggestion list for the stored sex. Without a network connection it does nothing
     * and mSuggestions stays as it was.
     */
    public void getDescription() {
        if (SystemUtil.isNetworkConnect(this)) {
            try {
                Map<String, RequestBody> map = new HashMap<>();
                map.put("token", RequestBody.create(null, String.valueOf(PreferencesUtils.getToken())));
                map.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
                map.put("sex", RequestBody.create(null, String.valueOf(PreferencesUtils.getSex())));
                RetrofitManager.createService(UserApiService.class)
                        .getDescription(map)
                        .onErrorResumeNext(new HttpResultFunc())
                        .compose(TransformUtils.defaultSchedulers())
                        .compose(bindToLifecycle())
                        .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<DescriptionEnt>() {
                            @Override
                            public void onNext(DescriptionEnt baseEnt) {
                                // Unlike the other requests here, success is a plain check for
                                // code 200. The list is replaced rather than merged, and errors
                                // leave it untouched.
                                if (baseEnt.getCode() == 200) {
                                    mSuggestions.clear();
                                    mSuggestions.addAll(baseEnt.getData().getList());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        }, AddNewAct.this, "", true));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    // ====================== 添加动态 ======================
    // 设置图片  (最多选取1张图片)
    public void setPhotos() {
        // A new adapter and click listener are installed on each call, both working on the current
        // mPicList.
        mGridViewAddImgAdapter = new GridViewAdapter(this, mPicList, 1, true);
        gridView.setAdapter(mGridViewAddImgAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {
                // The last visible child counts as the add slot: it opens the picker while no
                // picture is chosen and shows a preview once one is. Any other position shows a
                // preview directly.
                if (position == parent.getChildCount() - 1) { //最后添加图片
                    if (mPicList.size() == 1) {//已经选择了1张
                        lookPullImg(view, mPicList, position);
                    } else { //从相册选取图片
                        // The picker result comes back through onActivityResult with
                        // CHOOSE_REQUEST.
                        PictureSelectorConfig.initMultiConfig(AddNewAct.this, 1, PictureConfig.CHOOSE_REQUEST);

                    }
                } else {
                    //预览图片
                    lookPullImg(view, mPicList, position);
                }
                // The delete icon's listener is attached only when the item is tapped, and it
                // captures the position of that tap.
                ImageView del = view.findViewById(R.id.del);
                del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.getInstance().showToastDialog(AddNewAct.this, "Tips", "Are you sure to delete this picture",
                                "Cancel", "Delete", true, new DialogUtils.DialogTwoBtnClickListener() {
                                    @Override
                                    public void OnRightBtnClick(List<String> mKey) {
                                        // Removes the item at the captured position after the user
                                        // confirms with the right-hand button. The left button
                                        // does nothing.
                                        mPicList.remove(position);
                                        mGridViewAddImgAdapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void OnLeftBtnClick(List<String> mKey) {

                                    }
                                });
                    }
                });

            }
        });
    }

    // 上传图片
    public void uploadFile(final Activity activity, final String objectName, final String localPath) {
        // A missing local file ends the flow here and closes the loading dialog opened by onClick.
        if (!FileUtil.fileExistence(localPath)) {
            Log.e("TAG", "The file is corrupt!");
            LoadingDialog.closeDialog();
            return;
        }
        // TransferUtility needs the network-loss handler to be set up before transfers start, so
        // this call comes before the build.
        TransferNetworkLossHandler.getInstance(activity);
        // A new S3 client and TransferUtility are built for every upload, using the credentials
        // and region held in UploadFileS3.
        AmazonS3Client s3Client = new AmazonS3Client(UploadFileS3.awsCreds, Region.getRegion(UploadFileS3.REGION));
        // The key built in the next statement needs a dot in localPath. Without one, lastIndexOf
        // returns -1, substring throws, and the catch in onClick closes the loading dialog.
        final TransferUtility transferUtility = TransferUtility.builder().context(activity).s3Client(s3Client).defaultBucket("example-uploads").build();
        // The object key is objectName plus the extension of the local path. Example: "photos/123"
        // with "/x/a.jpg" gives "photos/123.jpg".
        final TransferObserver observer = transferUtility.upload(objectName + localPath.substring(localPath.lastIndexOf(".")), new File(localPath), CannedAccessControlList.PublicRead);
        // Upload completion drives the next step. Only COMPLETED calls newAdd, other state changes
        // are ignored, and onError closes the loading dialog.
        observer.setTransferListener(new TransferListener() {
            @Override
            public void onStateChanged(int id, TransferState state) {
                if (state == TransferState.COMPLETED) {
                    // The public URL is built from the same key, objectName plus the path's
                    // extension, so the server receives the address of the object just uploaded
                    // with public-read access.
                    Log.e("TAG", "--onStateChanged--" + "https://s3-us-west-2.amazonaws.com/example-storage/" + objectName + localPath.substring(localPath.lastIndexOf(".")));
                    newAdd("https://s3-us-west-2.amazonaws.com/example-storage/" + objectName + localPath.substring(localPath.lastIndexOf(".")));
                }
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                Log.e("TAG", "--onProgressChanged--" + bytesCurrent);
            }

            @Override
            public void onError(int id, Exception ex) {
                Log.e("TAG", "--onError--" + ex.toString());
                LoadingDialog.closeDialog();
            }
        });
    }

    /**
     * 添加动态
     */
    public void newAdd(String url) {
        // Posts the entry once the upload is done: the uploaded URL, a fixed 300 by 300 size, the
        // text passed through Hmac.enAndDeCode, and the stored token, user id, location and sex.
        if (SystemUtil.isNetworkConnect(this)) {
            try {
                Map<String, RequestBody> map = new HashMap<>();
                map.put("token", RequestBody.create(null, String.valueOf(PreferencesUtils.getToken())));
                map.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
                map.put("files", RequestBody.create(null, String.valueOf(url)));
                map.put("width", RequestBody.create(null, String.valueOf(300)));
                map.put("height", RequestBody.create(null, String.valueOf(300)));
                map.put("content", RequestBody.create(null, String.valueOf(Hmac.enAndDeCode(et_txt.getText().toString(), true, false))));
                map.put("country", RequestBody.create(null, String.valueOf(PreferencesUtils.getCountry())));
                map.put("state", RequestBody.create(null, String.valueOf(PreferencesUtils.getState())));
                map.put("city", RequestBody.create(null, String.valueOf(PreferencesUtils.getCity())));
                map.put("sex", RequestBody.create(null, String.valueOf(PreferencesUtils.getSex())));
                RetrofitManager.createService(UserApiService.class)
                        .newAdd(map)
                        .onErrorResumeNext(new HttpResultFunc())
                        .compose(TransformUtils.defaultSchedulers())
                        .compose(bindToLifecycle())
                        .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<BaseEnt>() {
                            @Override
                            public void onNext(BaseEnt baseEnt) {
                                // interfaceState decides success from the code and msg. Only then
                                // does the caller get result code 1110 with an empty intent,
                                // before the screen is finished.
                                if (BaseApplication.getInstance().interfaceState(AddNewAct.this, baseEnt.getCode(), baseEnt.getMsg())) {
                                    Intent intent = new Intent();
                                    setResult(1110, intent);
                                    AppManager.getInstance().finishActivity();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        }, this, "", true));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Without a network the loading dialog from onClick would stay open, so it is closed
            // here.
            LoadingDialog.closeDialog();
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    @OnClick({R.id.iv_back, R.id.tv_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                BaseActivity.onBackPressedAct(this);
                break;
            case R.id.tv_btn:
                // Checks run in order: empty text is reported before a missing picture, and
                // neither case opens the loading dialog.
                if (StringUtils.isNull(et_txt.getText().toString())) {
                    CustomToast.INSTANCE.showToast(this, "Please write something to describe your showcase");
                    return;
                }
                if (mPicList.size() <= 0) {
                    CustomToast.INSTANCE.showToast(this, "Please choose a picture");
                    return;
                }
                try {
                    // This loading dialog is closed on the missing-file, transfer-error and
                    // no-network paths, or by the catch below.
                    LoadingDialog.showLoading();
                    // Only the first path is uploaded, under a key of "photos/" plus the current
                    // time in milliseconds; uploadFile then appends the file extension.
                    uploadFile(this, "photos/" + new Date().getTime(), mPicList.get(0));
                } catch (Exception e) {
                    // Any exception thrown while starting the upload closes the loading dialog and
                    // is otherwise dropped.
                    LoadingDialog.closeDialog();
                }
                break;
        }
    }

    @Override
    protected int initRootView() {
        return R.layout.activity_add_new;
    }


}
