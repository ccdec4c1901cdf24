/*
 * Shows the signed-in user's profile settings and lets the user change the avatar, name and
 * gender, or log out. onCreate calls initData, which fetches the profile over HTTP, parses it with
 * Gson into informationBean and then calls initView to fill the bound views. Clicks go through
 * onViewClicked. Avatar changes pass through MineSetActivityPermissionsDispatcher before the
 * camera or gallery opens. Their results move through onActivityResult: the image is decoded,
 * saved locally and sent to ImageFilterActivity, whose result finally reaches backResult.
 * backResult hands the new name and image path to the caller.
 */
package com.cyleza.agent.mine;

import android.Manifest;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.cyleza.agent.Bean.InformationBean;
import com.cyleza.agent.R;
import com.cyleza.agent.app.Define;
import com.cyleza.agent.app.MyApplication;
import com.cyleza.agent.login.LoginActivity;
import com.cyleza.agent.tools.OkHttpUntils;
import com.cyleza.agent.tools.PhotoUtil;
import com.cyleza.agent.tools.ShowPermissionTipUtil;
import com.cyleza.agent.tools.StringTool;
import com.cyleza.agent.tools.ToastTool;
import com.cyleza.agent.ui.AddPicturePop_v4;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import java.io.File;
import java.io.InputStream;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * Pairs with MineSetActivityPermissionsDispatcher in the same package, which calls the annotated
 * methods below directly, so they must stay reachable from that package.
 */
@RuntimePermissions
public class MineSetActivity extends AppCompatActivity {
	@BindView(R.id.back)
	ImageView back;
	@BindView(R.id.image)
	ImageView image;
	@BindView(R.id.name)
	TextView name;
	@BindView(R.id.phone)
	TextView phone;
	@BindView(R.id.gender)
	TextView gender;
	@BindView(R.id.certification)
	TextView certification;
	@BindView(R.id.photo_layout)
	RelativeLayout photoLayout;
	@BindView(R.id.name_layout)
	RelativeLayout nameLayout;
	@BindView(R.id.phone_layout)
	RelativeLayout phoneLayout;
	@BindView(R.id.gender_layout)
	RelativeLayout genderLayout;
	@BindView(R.id.certification_layout)
	RelativeLayout certificationLayout;
	@BindView(R.id.clear_glide_layout)
	RelativeLayout clearGlideLayout;
	@BindView(R.id.check_out_layout)
	RelativeLayout checkOutLayout;
	@BindView(R.id.change_interface)
	RelativeLayout changeInterface;
	private Intent intent;
	/**
	 * Profile parsed from the server reply. It stays null until initData's request succeeds, which
	 * is why the name and gender editors return early before then; gender results write into it.
	 */
	private InformationBean informationBean;

	// 上传照片相关
	private AddPicturePop_v4 addPicturePop_v4;
	/**
	 * Request codes for onActivityResult: camera 0, gallery 5, filter 6, plus the literals 2
	 * (name) and 3 (gender). They must stay distinct because the separate ifs there each match on
	 * the code.
	 */
	private static final int TAKE_PICTURE = 0;
	/**
	 * Target the camera writes its shot to. It is saved in onSaveInstanceState and restored in
	 * onCreate, since the activity can be recreated while the camera app is in front.
	 */
	private Uri imageUri;
	private String path;
	int PICK_FROM_FILE = 5;
	int IMAGE_FILTER = 6;
	/**
	 * Local path returned by PhotoUtil.saveToLocal and handed to the filter screen.
	 */
	String fileName;
	/**
	 * ImagePath and userName start empty and are returned by backResult; each is set only after a
	 * successful filter or name edit, so an untouched one comes back as an empty string.
	 */
	private String ImagePath = "";
	private String userName = "";
    /**
     * Runs from the fetch callback once informationBean is set. Glide joins Define.Image_Url with
     * the stored avatar path and shows face_no while loading or after a failure.
     */
    private void initView(){
	    RequestOptions options = new RequestOptions()
			    .placeholder(R.drawable.face_no)
				.fallback(R.drawable.face_no)
			    .error(R.drawable.face_no);//加载失败的图片
	    Glide.with(MyApplication.getContext())
			    .load(Define.Image_Url+informationBean.getUserAvatar())
			    .apply(options)
		    .into(image);
	    name.setText(informationBean.getUserName());
	    phone.setText(informationBean.getUserPhone());
	    // An empty gender or "male" shows the male label; any other string shows the female label.
	    if(StringTool.isEmpty(informationBean.getUserGender())) {
			    gender.setText("男");
		    }else if("male".equals(informationBean.getUserGender())) {
			    gender.setText("男");
		    }else {
			    gender.setText("女");
	    }
	    // Only the value 1 marks the user as authenticated. Otherwise the label keeps its
	    // layout text.
	    if (informationBean.getIsAuthentication() == 1){
	    	this.certification.setText("已认证");
		}
    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restored before the layout is built so a pending camera result can still find its file.
		if (savedInstanceState != null) {
			imageUri = savedInstanceState.getParcelable("imageUri");
		}
		// Window features must be requested before setContentView, otherwise the framework throws.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_mine_set);
		// Must follow setContentView so the @BindView fields and @OnClick handlers can find their
		// views.
		ButterKnife.bind(this);
		MyApplication.setStatusBarLightMode(this,getResources().getColor(R.color.colorWhile));
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		if (MyApplication.isShowInterface){
			changeInterface.setVisibility(View.VISIBLE);
		}else {
			changeInterface.setVisibility(View.GONE);
		}
		// Asynchronous: the views show layout defaults until the reply arrives.
		initData();
	}
	private void initData() {
		// On failure the error is only logged, so informationBean stays null and the views keep
		// their layout text.
		OkHttpUntils.getData(Define.GetCustomerDetailUrl, new OkHttpUntils.SimpleOnGetDataListener() {
			@Override
			public void onGetDataSuccess(String data) {
				Log.d("FragmentMy",data);
				Gson gson = new Gson();
				informationBean = gson.fromJson(data,InformationBean.class);
				initView();
			}

			@Override
			public void onGetDataFail(String error) {
				Log.d("NewHouseDetailActivity",error);
			}
		});
	}
	/*上传头像弹出框*/
	public void upadUserHeader(final View v) {
		// The popup is built once and reused. Its dismiss listener restores full window opacity,
		// undoing the 0.6 dimming applied when it is shown.
		if (addPicturePop_v4 == null) {
			addPicturePop_v4 = new AddPicturePop_v4(MineSetActivity.this, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					switch (v.getId()) {
						case R.id.item_popupwindows_cancel:
							addPicturePop_v4.dismiss();
							break;
						case R.id.item_popupwindows_Photo:
							// Goes through the dispatcher, which runs selectPictureFromAlbum now
							// if storage access is held, or after the user grants it.
							MineSetActivityPermissionsDispatcher.selectPictureFromAlbumWithPermissionCheck(MineSetActivity.this);
							addPicturePop_v4.dismiss();
							break;
						case R.id.item_popupwindows_camera:
							MineSetActivityPermissionsDispatcher.takePhotoWithPermissionCheck(MineSetActivity.this);
							addPicturePop_v4.dismiss();
							break;
						case R.id.out_side:
							addPicturePop_v4.dismiss();
							break;

						default:
							break;
					}
				}
			});
			addPicturePop_v4.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					SetBackgroundAlpha(1f);
				}
			});
		}
		addPicturePop_v4.showAtLocation(v, Gravity.BOTTOM, 0, 0);
		SetBackgroundAlpha(0.6f);
	}
	/**
	 * 开始拍照
	 */
	@NeedsPermission({
			Manifest.permission.CAMERA,
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE
	})
	void takePhoto() {
		uploadPictures();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwarding lets a grant resume the pending camera or gallery action, and a refusal show
		// the matching tip.
		MineSetActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
	}

	/**
	 * 拒绝拍照权限
	 */
	@OnPermissionDenied({
			Manifest.permission.CAMERA,
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE
	})
	void showCameraPermissionDenied() {
		ShowPermissionTipUtil.getInstance()
				.showCameraPermissionDenied(this);
	}

	/**
	 * 拍照永不询问
	 */
	@OnNeverAskAgain({
			Manifest.permission.CAMERA,
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE
	})
	void showCameraPermissionNeverAsk() {
		ShowPermissionTipUtil.getInstance()
				.showCameraPermissionNeverAskDlg(this);
	}

	/**
	 * 开始从相册选相片
	 */
	@NeedsPermission({
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE
	})
	void selectPictureFromAlbum() {
		albumChoose();
	}

	/**
	 * 拒绝从相册选相片权限
	 */
	@OnPermissionDenied({
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE
	})
	void showAlbumPermissionDenied() {
		ShowPermissionTipUtil.getInstance()
				.showStoragePermissionDenied(this);
	}

	/**
	 * 从相册选相片永不询问
	 */
	@OnNeverAskAgain({
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE
	})
	void showAlbumPermissionNeverAsk() {
		ShowPermissionTipUtil.getInstance()
				.showStoragePermissionNeverAskDlg(this);
	}

	/**
	 * Sets the alpha of the whole activity window: 0.6 dims it behind the popup, and 1 restores
	 * it.
	 */
	public void SetBackgroundAlpha(float f) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = f;
		getWindow().setAttributes(lp);
	}

	/**
	 * 从相机获取照片上传
	 */
	public void uploadPictures() {
		// The base directory is external storage when it is mounted, otherwise the system root
		// directory. MyPicture is created there, and the file is named by the current time in
		// milliseconds plus ".jpg".
		Intent intent = new Intent();
		intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
		StringBuffer path = new StringBuffer();
		if (hasSDcard()) {
			path.append(Environment.getExternalStorageDirectory() + "/MyPicture/");
		} else {
			path.append(Environment.getRootDirectory().getPath() + "/MyPicture/");
		}
		File dir = new File(path.toString());
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File file = new File(path.toString(),
				System.currentTimeMillis() + ".jpg");

		this.path = file.getPath();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			imageUri = FileProvider.getUriForFile(MineSetActivity.this, getPackageName() + ".FileProvider", file);
		} else {
			imageUri = Uri.fromFile(file);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		}
		// With EXTRA_OUTPUT set, the camera writes to imageUri and its result intent carries no
		// image, so onActivityResult reads from imageUri.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		startActivityForResult(intent, TAKE_PICTURE);
	}


	/**
	 * 从相册选择照片上传
	 **/
	public void albumChoose() {
		// The chosen image comes back as the data URI of the result intent.
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(intent, PICK_FROM_FILE);
	}


	/**
	 * 注销用户
	 */
	private void checkOut() {
		// NEW_TASK is required because the start comes from the application context rather than an
		// activity.
		Intent intent = new Intent(MyApplication.getContext(), LoginActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		MyApplication.getContext().startActivity(intent);
	}

	/**
	 * Keeps the camera's target across a recreation, so its result still finds the shot.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("imageUri", imageUri);
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}

	/**
	 * Only the MEDIA_MOUNTED state counts, so read-only or absent storage falls back to the root
	 * directory.
	 */
	public static boolean hasSDcard() {
		String status = Environment.getExternalStorageState();
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}

	/*点击事件*/
	@OnClick({R.id.back, R.id.photo_layout, R.id.phone_layout, R.id.name_layout, R.id.gender_layout, R.id.certification_layout,
			R.id.check_out_layout, R.id.clear_glide_layout, R.id.change_interface})
	public void onViewClicked(View view) {
		// phone_layout and certification_layout have no case here, so clicks on them do nothing.
		switch (view.getId()) {
			case R.id.back:
				backResult();
				break;
			case R.id.change_interface:
				toChangeInterfaceActivity();
				break;
			case R.id.photo_layout: // 头像
				upadUserHeader(view);
				break;
			case R.id.name_layout:// 姓名
				toUpdataNameActivity();
				break;
			case R.id.gender_layout:// 性别
				toUpdataGenderActivity();
				break;
			case R.id.check_out_layout:// 退出登录
				showDialog();
				break;
			case R.id.clear_glide_layout:
				showClearGlideDialog();
				break;
		}
	}

	/**
	 * Waits for the profile fetch; the result arrives under request code 2.
	 */
	private void toUpdataNameActivity() {
		if (informationBean == null) {
			return;
		}
		Intent intent = new Intent(MyApplication.getContext(), UpdataNameActivity.class);
		intent.putExtra("name",informationBean.getUserName());
		startActivityForResult(intent, 2);
	}
	private void toChangeInterfaceActivity() {
		Intent intent = new Intent(MyApplication.getContext(), ChangeInterfaceActivity.class);
		startActivity(intent);
	}
	private void toUpdataGenderActivity() {
		if (informationBean == null) {
			return;
		}
		Intent intent = new Intent(MyApplication.getContext(), UpdataGenderActivity.class);
		intent.putExtra("gender",informationBean.getUserGender());
		startActivityForResult(intent, 3);
	}

	/**
	 * Called by the back button and after a successful name or avatar change. The caller receives
	 * both extras, empty when unchanged.
	 */
	private void backResult() {
		Intent intent = new Intent();
		intent.putExtra("name", userName);
		intent.putExtra("ImagePath", ImagePath);
		setResult(RESULT_OK, intent);
		finish();
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (requestCode == 1) {
			intent.getIntExtra("three", 0);
		}

		// An empty name returns early and leaves the view and result untouched. A non-empty one is
		// shown and the screen closes at once with it.
		if (requestCode == 2 && resultCode == RESULT_OK) {
			userName = intent.getStringExtra("name");
			if(StringTool.isEmpty(userName)) {
				return;
			}
			name.setText(userName);
			ToastTool.showToast(this,"修改成功");
			backResult();
		}
		if (requestCode == 3 && resultCode == RESULT_OK) {
			// whatGender 1 means male; any other value, including the default 0 when the extra is
			// absent, sets female. The screen stays open, and backResult does not carry the gender
			// back.
			int whatGender = intent.getIntExtra("whatGender", 0);
			if (whatGender == 1) {
				gender.setText("男");
				informationBean.setUserGender("male");
				ToastTool.showToast(this,"修改成功");
			} else {
				gender.setText("女");
				informationBean.setUserGender("female");
				ToastTool.showToast(this,"修改成功");
			}
		}
		//相机拍照返回结果
		if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK) {
			Log.e("uri", imageUri.toString());
			ContentResolver resolver = getContentResolver();
			try {
				InputStream in = resolver.openInputStream(imageUri);
				Bitmap originalBitmap = BitmapFactory.decodeStream(in);
				in.close();
				fileName = PhotoUtil.saveToLocal(originalBitmap);
				Intent i = new Intent(MineSetActivity.this, ImageFilterActivity.class);
				i.putExtra("photoType", "4");
				i.putExtra("path", fileName);
				startActivityForResult(i, IMAGE_FILTER);
			} catch (Exception e) {
				ToastTool.showToast(this, "上传失败，请重试");
			}
		}
		//相册选择图片返回结果
		if (requestCode == PICK_FROM_FILE
				&& resultCode == RESULT_OK) {
			Uri pictureUri = intent.getData();
			Log.e("uri", pictureUri.toString());
			ContentResolver resolver = getContentResolver();
			try {
				InputStream in = resolver.openInputStream(pictureUri);
				Bitmap originalBitmap = BitmapFactory.decodeStream(in);
				in.close();
				fileName = PhotoUtil.saveToLocal(originalBitmap);
				Intent i = new Intent(MineSetActivity.this, ImageFilterActivity.class);
				i.putExtra("path", fileName);
				startActivityForResult(i, IMAGE_FILTER);
			} catch (Exception e) {
				ToastTool.showToast(this, "上传失败，请重试");
			}
		}
		// Shows the filtered image from its returned path, then closes and returns that path to
		// the caller.
		if (requestCode == IMAGE_FILTER && resultCode == RESULT_OK) {
			ImagePath = intent.getStringExtra("ImagePath");
			Glide.with(this)
					.load(ImagePath)
					.into(image);
			ToastTool.showToast(this, "修改成功");
			backResult();
		}

	}

	/**
	 * The negative button has an empty handler, so it only dismisses the dialog.
	 */
	private void showDialog() {
		new AlertDialog.Builder(this).setTitle("提示")
				.setMessage("确定退出本账号？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						checkOut();
					}




				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {

			}
		})
				.show();
	}
	/**
	 * The confirm handler shows a success toast.
	 */
	private void showClearGlideDialog() {
		new AlertDialog.Builder(this).setTitle("清除缓存")
				.setMessage("确认清除缓存？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						ToastTool.showToast(MyApplication.getContext(), "清除成功");
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {

			}
		})
				.show();
	}

	/**
	 * Second handler bound to change_interface; that id is also routed through onViewClicked(View)
	 * above.
	 */
	@OnClick(R.id.change_interface)
	public void onViewClicked() {
	}
}
