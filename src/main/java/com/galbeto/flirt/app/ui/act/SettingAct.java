/*
 * Runs the settings screen: the notification toggles, avatar change, profile and password screens,
 * web pages, support chat, logout and account deletion. onClick dispatches each click by view id.
 * The three toggles go through noticeStatus, which saves a preference only after the server
 * accepts the change. The avatar change is a chain: the gallery opens, onActivityResult receives
 * the pick, uploadFile sends it to S3, and on completion newHead posts the object URL and reloads
 * the image. selectList is shared between opening the gallery and reading its result. Logout and
 * deletion both close the connection, wipe stored data, open the login screen and finish this
 * activity.
 */
package com.galbeto.flirt.app.ui.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.galbeto.flirt.app.ui.ent.PhotoEnt;
import com.galbeto.flirt.app.ui.pictureselection.PictureSelectorConfig;
import com.galbeto.flirt.app.utils.AppManager;
import com.galbeto.flirt.app.utils.AppUtils;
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

public class SettingAct extends BaseActivity {
	@BindView(R.id.iv_back)
	ImageView iv_back;
	@BindView(R.id.tv_title)
	TextView tv_title;
	@BindView(R.id.tv_del)
	TextView tv_del;
	@BindView(R.id.tv_loginoutBtn)
	TextView tv_loginoutBtn;
	@BindView(R.id.tv_version)
	TextView tv_version;


	/**
	 * ll_btn1 is bound as a LinearLayout while the other buttons are TextViews, so the declared
	 * types must match the widgets in activity_setting.
	 */
	@BindView(R.id.ll_btn1)
	LinearLayout ll_btn1;
	@BindView(R.id.ll_btn2)
	TextView ll_btn2;
	@BindView(R.id.ll_btn3)
	TextView ll_btn3;
	@BindView(R.id.ll_btn4)
	TextView ll_btn4;
	@BindView(R.id.ll_btn5)
	TextView ll_btn5;
	@BindView(R.id.ll_btn6)
	TextView ll_btn6;
	@BindView(R.id.ll_btn7)
	TextView ll_btn7;
	@BindView(R.id.ll_btn8)
	TextView ll_btn8;
	@BindView(R.id.cb1)
	CheckBox cb1;
	@BindView(R.id.cb2)
	CheckBox cb2;
	@BindView(R.id.cb3)
	CheckBox cb3;
	@BindView(R.id.ic_img)
	RoundImageView ic_img;
	/**
	 * The list is cleared and handed to the gallery on each avatar pick, then replaced with the
	 * picker's result in onActivityResult.
	 */
	private List<LocalMedia> selectList = new ArrayList<>();

	@Override
	protected int initRootView () {
		return R.layout.activity_setting;
	}

	@Override
	protected void initTitle () {
		tv_title.setText("Settings");
	}

	@Override
	protected void initListener () {

	}

	@Override
	protected void initViews () {
		// Each toggle shows the stored value compared with 1; the default of 0 means an unset key
		// shows as off.
		cb1.setChecked(PreferencesUtils.getIntValue(this, "reply_notice", 0)==1);
		cb2.setChecked(PreferencesUtils.getIntValue(this, "like_notice", 0)==1);
		cb3.setChecked(PreferencesUtils.getIntValue(this, "chat_notice", 0)==1);
		// The stored head value goes through Hmac.enAndDeCode with (false, true) before loading,
		// the same call newHead applies to the server's value.
		GlideRoundTransUtils.loadHeadImg(this, ic_img, Hmac.enAndDeCode(PreferencesUtils.getHead(),false,true));
	}

	@Override
	protected void initData () {
		tv_version.setText("Version:"+ AppUtils.getVersionName(this));
	}

	@Override
	@OnClick({R.id.iv_back, R.id.ll_btn1, R.id.ll_btn2, R.id.ll_btn3, R.id.ll_btn4, R.id.ll_btn5, R.id.ll_btn6, R.id.ll_btn7, R.id.ll_btn8, R.id.tv_del, R.id.tv_loginoutBtn, R.id.cb1, R.id.cb2, R.id.cb3})
	public void onClick (View view) {
		Bundle bundle;
		// Every id handled here must also appear in the @OnClick list, or its clicks never reach
		// this switch.
		switch (view.getId()) {
		case R.id.iv_back:
			onBackPressedAct(this);
			break;

		case R.id.ll_btn1://profile photo
			selectList.clear();
			// selectList is emptied before the gallery opens with it, and the pick comes back
			// through onActivityResult under PictureSelectorConfig.REQUEST_HEAD.
			PictureSelectorConfig.openGallery(this, selectList);
			break;
			case R.id.ll_btn2://Edit Profile
			AppManager.getInstance().jumpActivity(this, EditProfileAct.class, null);
			break;
			case R.id.ll_btn3://Change Password
			AppManager.getInstance().jumpActivity(this, ChagePassword1.class, null);
			break;
			case R.id.ll_btn4://Activate VIP
			AppManager.getInstance().jumpActivity(this, OpenVIP.class, null);
			break;
			case R.id.ll_btn5://Blocked Users
			AppManager.getInstance().jumpActivity(this, BlockedActivity.class, null);
			break;
		case R.id.ll_btn6://Privacy policy
			bundle=new Bundle();
			bundle.putString("title","Privacy policy");
			bundle.putString("url","https://www.datingapp.example/privacy.html");
			AppManager.getInstance().jumpActivity(this, WebViewActivity.class, bundle);
			break;
		case R.id.ll_btn7://Terms of users
			bundle=new Bundle();
			bundle.putString("title","Terms of users");
			bundle.putString("url","https://www.datingapp.example/terms.html");
			AppManager.getInstance().jumpActivity(this, WebViewActivity.class, bundle);
			break;
		case R.id.ll_btn8://Support
			bundle=new Bundle();
			// Support opens the chat screen with fixed values for the support account, and the
			// head value is passed exactly as stored here.
			bundle.putString("head","aHR0cDovL2QyYm91enA5bW9vM2NkLmNsb3VkZnJvbnQubmV0LzE1OTk1NTEyOTAvaGVhZC9zdXBwb3J0MTIucG5n");//头像
			bundle.putInt("sex", 1);//性别
			bundle.putInt("head_status", 1);//头像审核
			bundle.putString("to_cloud_id", "88888888");//对方云id
			bundle.putInt("to_user_id", 1);
			bundle.putInt("is_vip", 1);//是否是VIP
			AppManager.getInstance().jumpActivity(this, SendMessageAct.class, bundle);
			break;


			case R.id.tv_del:
				// Deletion needs two confirmations: the left button of the first dialog opens a
				// second one, and only that dialog's right "Yes" button calls delUser.
				DialogUtils.getInstance().showDelUsersToastDialog(this,new DialogUtils.DialogTwoBtnClickListener() {
					@Override
					public void OnRightBtnClick (List<String> data) {

					}

					@Override
					public void OnLeftBtnClick (List<String> data) {
						DialogUtils.getInstance().showToastDialog(SettingAct.this, "Tips", "Confirm delete user", "Cancel", "Yes", true, new DialogUtils.DialogTwoBtnClickListener() {
							@Override
							public void OnRightBtnClick (List<String> data) {
								delUser();
							}

							@Override
							public void OnLeftBtnClick (List<String> data) {

							}
						});

					}
				});
			break;
			case R.id.tv_loginoutBtn:
				DialogUtils.getInstance().showToastDialog(this, "Logout", "Sign out", "No", "Yes", true, new DialogUtils.DialogTwoBtnClickListener() {
					@Override
					public void OnRightBtnClick (List<String> data) {
						// Closes the connection before clearing stored info. This path uses
						// clearInfo, while delUser uses clear.
						BaseApplication.getInstance().closeConnect();
						PreferencesUtils.clearInfo(SettingAct.this);
						AppManager.getInstance().jumpActivity(SettingAct.this, LognAct.class, null);
						AppManager.getInstance().finishActivity(SettingAct.class);
					}

					@Override
					public void OnLeftBtnClick (List<String> data) {

					}
				});
			break;

			case R.id.cb1:
			// A CheckBox flips its checked state before the click listener runs, so noticeStatus
			// receives the new state, and 1, 2 and 3 select the preference key.
			noticeStatus(cb1, 1);
			break;
			case R.id.cb2:
			noticeStatus(cb2, 2);
			break;
			case R.id.cb3:
			noticeStatus(cb3, 3);
			break;
		}
	}

	public void delUser(){
		// When offline, delUser returns without sending a request or showing a message, so the
		// account stays.
		if (!SystemUtil.isNetworkConnect(this)) {
			return;
		}
		Map<String, RequestBody> params = new HashMap<>();
		// Each form value is sent as a request-body part with no media type, built from the stored
		// token and user id.
		params.put("token", RequestBody.create(null, String.valueOf(PreferencesUtils.getToken())));
		params.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
		RetrofitManager.createService(UserApiService.class).delUser(params)
				.onErrorResumeNext(new HttpResultFunc<>())
				.compose(TransformUtils.defaultSchedulers())
				.compose(this.bindToLifecycle())
				.subscribe(new ProgressSubscriber<BaseEnt>(new SubscriberOnNextListener<BaseEnt>() {
					@Override
					public void onNext (BaseEnt bean) {
						// interfaceState decides from the response code and message whether the
						// call succeeded, and only success logs the user out and opens the login
						// screen.
						if (BaseApplication.getInstance().interfaceState(SettingAct.this, bean.getCode(), bean.getMsg())) {
							BaseApplication.getInstance().closeConnect();
							PreferencesUtils.clear(SettingAct.this);
							AppManager.getInstance().jumpActivity(SettingAct.this, LognAct.class, null);
							AppManager.getInstance().finishActivity(SettingAct.class);
						}
					}

					@Override
					public void onError (Throwable e) {
					}
				}, this, "", true));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code REQUEST_HEAD with RESULT_OK is handled. Canceled picks and other codes are
		// ignored.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case PictureSelectorConfig.REQUEST_HEAD://picture selection result
					// The picked items replace selectList, so it holds this result until the next
					// pick clears it.
					selectList = PictureSelector.obtainMultipleResult(data);
					LoadingDialog.showLoading();
					// Uploads the cropped path of the first picked item. The key starts with
					// "head/" plus the current epoch milliseconds, so each upload gets a new key.
					// The loading dialog shown above is closed by the transfer listener on
					// completion or error, or by uploadFile at once for a missing file.
					uploadFile(this,"head/"+new Date().getTime(), PictureSelector.obtainMultipleResult(data).get(0).getCutPath());
				break;
			}
		}
	}


	/**
	 * Sends the uploaded object's URL as "files". On success the avatar reloads from the head
	 * value the server returns, not from the URL that was sent.
	 */
	public void newHead(String url){
		if (!SystemUtil.isNetworkConnect(this)) {
			return;
		}
		Map<String, RequestBody> params = new HashMap<>();
		params.put("token", RequestBody.create(null, String.valueOf(PreferencesUtils.getToken())));
		params.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
		params.put("files", RequestBody.create(null, String.valueOf(url)));
		RetrofitManager.createService(UserApiService.class).newHead(params)
				.onErrorResumeNext(new HttpResultFunc<>())
				.compose(TransformUtils.defaultSchedulers())
				.compose(this.bindToLifecycle())
				.subscribe(new ProgressSubscriber<BaseEnt<PhotoEnt>>(new SubscriberOnNextListener<BaseEnt<PhotoEnt>>() {
					@Override
					public void onNext (BaseEnt<PhotoEnt> bean) {
						if (BaseApplication.getInstance().interfaceState(SettingAct.this, bean.getCode(), bean.getMsg())) {
							GlideRoundTransUtils.loadHeadImg(SettingAct.this, ic_img, Hmac.enAndDeCode(bean.getData().getHead(),false,true));
						}
					}

					@Override
					public void onError (Throwable e) {
					}
				}, this, "", true));
	}

	/**
	 * type 1, 2 and 3 map to reply_notice, like_notice and chat_notice. The local preference
	 * changes only after the server accepts the request. An offline, failed or rejected request
	 * leaves the stored value unchanged and turns the toggle back.
	 */
	public void noticeStatus(CheckBox cb,int type){
		if (!SystemUtil.isNetworkConnect(this)) {
			// The click has already flipped the box, so the offline path flips it back without
			// contacting the server.
			cb.setChecked(!cb.isChecked());
			return;
		}
		Map<String, RequestBody> params = new HashMap<>();
		params.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
		params.put("type", RequestBody.create(null, String.valueOf(type)));
		// status is the box's new state, 1 for checked and 0 for unchecked.
		params.put("status", RequestBody.create(null, String.valueOf(cb.isChecked() ? 1 : 0)));
		params.put("token", RequestBody.create(null, String.valueOf(PreferencesUtils.getToken())));
		RetrofitManager.createService(UserApiService.class).noticeStatus(params)
				.onErrorResumeNext(new HttpResultFunc<>())
				.compose(TransformUtils.defaultSchedulers())
				.compose(this.bindToLifecycle())
				.subscribe(new ProgressSubscriber<BaseEnt>(new SubscriberOnNextListener<BaseEnt>() {
					@Override
					public void onNext (BaseEnt bean) {
						if (BaseApplication.getInstance().interfaceState(SettingAct.this, bean.getCode(), bean.getMsg())) {
							// cb.isChecked() is read when the response arrives, and on success it
							// still holds the state that was sent.
							switch (type){
								case 1:
									PreferencesUtils.put(SettingAct.this, "reply_notice",cb.isChecked()?1:0);
									break;
								case 2:
									PreferencesUtils.put(SettingAct.this, "like_notice",cb.isChecked()?1:0);
									break;
								case 3:
									PreferencesUtils.put(SettingAct.this, "chat_notice",cb.isChecked()?1:0);
									break;
							}
						} else {
							// A response that interfaceState rejects flips the box back, so the
							// toggle keeps matching the stored preference.
							cb.setChecked(!cb.isChecked());
						}
					}

					@Override
					public void onError (Throwable e) {
						// A transport failure also flips the box back, and the stored preference
						// stays unchanged.
						cb.setChecked(!cb.isChecked());
					}
				}, this, "", true));
	}

	/**
	 * dir is the object key without an extension, and the extension is taken from the last "." in
	 * urlPath. For example, dir "head/123" with path "/a/crop.jpg" gives the key "head/123.jpg".
	 */
	public void uploadFile(Activity activity,String dir,String urlPath){

		// A missing file stops here, before any S3 client is built, and closes the loading dialog.
		if(!FileUtil.fileExistence(urlPath)){
			Log.e("TAG","The file is corrupt!");
			LoadingDialog.closeDialog();
			return ;
		}

		// The network-loss handler is set up before any transfer, as the SDK's transfer utility
		// expects, so that transfers can pause and resume when the network drops.
		TransferNetworkLossHandler.getInstance(activity);
		// A new S3 client and TransferUtility are built for each upload, using the credentials and
		// region held in UploadFileS3.
		AmazonS3Client s3 = new AmazonS3Client(UploadFileS3.awsCreds, Region.getRegion(UploadFileS3.REGION));
		TransferUtility transferUtility = TransferUtility.builder()
				.context(activity)
				.s3Client(s3)
				.defaultBucket("example-upload-bucket")
				.build();


				// The object is uploaded with a PublicRead ACL, so the plain URL built on
				// completion can be fetched without signing.
				TransferObserver observer = transferUtility.upload(
						                                                  dir+urlPath.substring(urlPath.lastIndexOf(".")),     /* The object key */
						                                                  new File(urlPath),        /* The file where the data to upload exists */
						                                                  CannedAccessControlList.PublicRead
		);


		observer.setTransferListener(new TransferListener() {
			@Override
			public void onStateChanged(int id, TransferState state) {
				// Only the COMPLETED state acts here. It rebuilds the public URL from the fixed
				// bucket base plus the same key used for the upload, then passes that URL to
				// newHead and closes the dialog.
				if(state == TransferState.COMPLETED){
					Log.e("TAG","--onStateChanged--https://s3-us-west-2.amazonaws.com/example-storage-bucket/"+dir+urlPath.substring(urlPath.lastIndexOf(".")));
					newHead("https://s3-us-west-2.amazonaws.com/example-storage-bucket/"+dir+urlPath.substring(urlPath.lastIndexOf(".")));
					LoadingDialog.closeDialog();
				}
			}
			@Override
			public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
				// Logs only the bytes sent so far, and the total is not used.
				Log.e("TAG","--onProgressChanged--"+bytesCurrent);
			}
			@Override
			public void onError(int id, Exception ex) {
				// On an error the loading dialog closes and newHead is not called, so the avatar
				// stays as it was.
				Log.e("TAG","--onError--"+ex.toString());
				LoadingDialog.closeDialog();
			}
		});
	}
}
