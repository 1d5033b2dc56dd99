/*
 * Edits the cached user's profile (avatar, nickname, gender, province and city) and shows the
 * mobile number and first delivery address. initData snapshots the cached values into the old*
 * fields. The radio listener and the city dialog then update gendar, currentPosId and
 * currentCityId, and isChange compares these with the snapshot when back is pressed. saveUserInfo
 * posts the edits through RxJava, with the network call on the io scheduler and the result on the
 * main thread, writes the reply into the cached user and finishes. Avatar flow: popup, camera or
 * gallery, crop, decode into the static bitmap, show it, then upload.
 */
package com.draremex.sifaapplication.ui.activity.userinfo;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.bean.UploadInfo;
import com.draremex.sifaapplication.bean.goods.GoodsAddress;
import com.draremex.sifaapplication.bean.user.UserInfo;
import com.draremex.sifaapplication.ui.activity.goods.AddAddressActivity;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.NetworkUtils;
import com.draremex.sifaapplication.utils.PhotoUtil;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.ScreenUtils;
import com.draremex.sifaapplication.utils.ToastAlone;
import com.draremex.sifaapplication.widget.CancleAndSureDialog;
import com.draremex.sifaapplication.widget.CityPicker;
import com.draremex.sifaapplication.widget.TitleBar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * UserInfoActivity 用户个人资料
 *
 */

public class UserInfoActivity extends BaseActivity {
    private final static int REQUEST_CAMERA = 0x01;           // 相机
    Context mContext;
    @Bind(R.id.titlebar)
    TitleBar titleBar;
    @Bind(R.id.id_iv_photo)
    ImageView iv_photo;
    @Bind(R.id.id_nike_name)
    EditText iv_nike_name;
    @Bind(R.id.id_radio_group)
    RadioGroup iv_radio_group;
    @Bind(R.id.id_gender_man)
    RadioButton iv_radio_man;
    @Bind(R.id.id_gender_women)
    RadioButton iv_radio_women;
    @Bind(R.id.id_sign_linearlayout)
    LinearLayout sign_linearlayout;
    @Bind(R.id.id_camera)
    ImageView iv_camera;
    @Bind(R.id.id_city_name)           // 户籍所在省市
    TextView city_name;
    @Bind(R.id.id_user_acount)          //手机号码
    TextView user_acount;
    @Bind(R.id.id_address_layout)
    LinearLayout address_layout;
    @Bind(R.id.id_user_address)
    TextView tv_address;

    /**
     * Defaults equal the fallback snapshot that initData writes (province 2, city 34), so an
     * untouched default location makes isChange report no change.
     */
    long currentCityId = 34;//当前城市ID
    long currentPosId = 2;//当前省份ID
    private PopupWindow camera_pop_window;
    private static final int PHOTO_PICKED_WITH_DATA = 1881;     //  相册
    private static final int CAMERA_WITH_DATA = 1882;
    /**
     * IMAGE_FILE_PHOTO is where the camera writes the raw shot. IMAGE_FILE_LOCATION is the crop
     * output that gets uploaded, overwritten by each crop.
     */
    private static final String IMAGE_FILE = Environment.getExternalStorageDirectory() + "/sifa/Images";
    private static final String IMAGE_FILE_PHOTO = IMAGE_FILE + "/avatar_test";
    private static final String IMAGE_FILE_LOCATION = IMAGE_FILE + "/avatar_crop";//裁剪后的头像文件
    private Uri imageUri;
    private static final int PHOTO_CROP_RESOULT = 1883;
    private static final int ICON_SIZE = 450;
    private Uri mAvatarUri;
    private File mCurrentPhotoFile;
    /**
     * Static, so it is shared across instances and survives recreation. It is set after a crop,
     * preferred by onResume over the stored URL, and recycled and nulled in onPause.
     */
    private static Bitmap bitmap;

    /**
     * Current gender code, either "m" or "f", kept in step with the radio group and sent by
     * saveUserInfo.
     */
    String gendar = "m";

    /**
     * 刚打开时保存的数据
     */
    private String oldHeadUrl = "";       //  头像图片
    private String oldnickname = "";      //  姓名
    /**
     * Starts at -1, but every branch of initData overwrites the province and city snapshots.
     */
    private long oldprovinceid = -1;      //  省份id
    private String oldgendar = "m";  //  性别
    private long oldcityid = -1;          //  城市id

    UserInfo.DataEntity userinfo;
    /**
     * Holds the last successfully uploaded avatar URL.
     */
    String url = "";
    private boolean flag = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        //---------------添加地区---------
        if (spUtils.getString("SigAdds") == null) {
            getProvincesAndCities();
        }
        //---------------添加地区----结束-----
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mContext is assigned only in initData, so this depends on initData having run first. It
        // re-reads the cached user so an avatar stored by updoadImg shows up when this is called
        // again.
        if (SPUtils.getInstance(mContext.getApplicationContext()).getUser() != null) {
            userinfo = SPUtils.getInstance(mContext.getApplicationContext()).getUser();
            if (!TextUtils.isEmpty(userinfo.getHeadImageUrl())) {
                Glide.with(this).load(userinfo.getHeadImageUrl()).placeholder(R.drawable.default_avatar).into(iv_photo);
                // The camera hint icon is shown only while there is no avatar URL.
                iv_camera.setVisibility(View.GONE);
            } else {
                iv_photo.setImageResource(R.drawable.default_avatar);
                iv_camera.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(userinfo.getNickName()))
                iv_nike_name.setText(userinfo.getNickName());

        }

        // A freshly cropped bitmap overrides the Glide image until onPause recycles it.
        if (bitmap != null) {
            iv_photo.setImageBitmap(bitmap);
        }
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        titleBar.setTitleString("个人信息");
        titleBar.setRightTxt(R.string.user_info_save);
        titleBar.setOnActionListener(new TitleBar.OnActionListener() {
            @Override
            public void onAction(int viewId) {
                switch (viewId) {
                    case 3:
                        // 右侧"保存"按钮
                        saveUserInfo();
                        break;
                    default:
                        break;
                }
            }


            @Override
            public void onBack() {
                // Back with unsaved edits asks first; with no edits it simply closes.
                if (isChange()) {
                    showSaveDiaolog();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
        mContext = this;
        userinfo = SPUtils.getInstance(mContext.getApplicationContext()).getUser();
        // Empty values leave the defaults ("" and "m"), so the snapshot never holds null.
        if (!TextUtils.isEmpty(userinfo.getHeadImageUrl())) {
            oldHeadUrl = userinfo.getHeadImageUrl();
        }
        if (!TextUtils.isEmpty(userinfo.getNickName())) {
            oldnickname = userinfo.getNickName();
        }
        if (!TextUtils.isEmpty(userinfo.getGendar())) {
            oldgendar = userinfo.getGendar();
        }

        // Both ids at 0 mean no location is stored. The fallback sets only the snapshot and the
        // label, and it matches the defaults of currentPosId and currentCityId.
        if (userinfo.getProvinceId() == 0 && userinfo.getCityId() == 0) {
            oldprovinceid = 2;
            oldcityid = 34;
            city_name.setText("北京");
        } else {
            // Stored ids are used only when both names are non-empty; otherwise the same fallback
            // is applied.
            if (!TextUtils.isEmpty(userinfo.getProvince()) && !TextUtils.isEmpty(userinfo.getCity())) {
                oldprovinceid = userinfo.getProvinceId();
                oldcityid = userinfo.getCityId();
                currentPosId = userinfo.getProvinceId();
                currentCityId = userinfo.getCityId();
                city_name.setText(userinfo.getProvince() + " " + userinfo.getCity());
            } else {
                oldprovinceid = 2;
                oldcityid = 34;
                city_name.setText("北京");
            }
        }

        user_acount.setText(userinfo.getMobile());

        iv_nike_name.setText(oldnickname);

        if ("m".equals(oldgendar)) {
            iv_radio_man.setChecked(true);
        } else if ("f".equals(oldgendar)) {
            iv_radio_women.setChecked(true);
        }

        // Only the first delivery address is shown. An empty list leaves the layout's own text
        // unchanged, while a null address string shows "暂无".
        if (userinfo.getDeliveryAddr() != null) {
            if (userinfo.getDeliveryAddr().size() > 0) {
                GoodsAddress dataEntity = userinfo.getDeliveryAddr().get(0);
                if (!TextUtils.isEmpty(dataEntity.getAddr())) {
                    tv_address.setText(dataEntity.getAddr());
                } else {
                    tv_address.setText("暂无");
                }
            }


        }


    }

    @Override
    protected void initListener() {
        super.initListener();
        iv_photo.setOnClickListener(this);
        address_layout.setOnClickListener(this);
        // Any checked id other than the man button counts as "f".
        iv_radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.id_gender_man) {
                    gendar = "m";
                } else {
                    gendar = "f";
                }

            }
        });

        // Checks set before the listener above was attached never reached it, so gendar is read
        // from the buttons directly here.
        if (iv_radio_man.isChecked()) {
            gendar = "m";
        }

        if (iv_radio_women.isChecked()) {
            gendar = "f";
        }

    }

    @OnClick(R.id.id_sign_linearlayout)
    public void ll_current_city(View view) {
        if (spUtils.getString("SigAdds") == null) {
            Toast.makeText(this, "很抱歉,报考地信息暂时没有加载出来", Toast.LENGTH_SHORT).show();
        } else {
            /*
             *功能:生成地域选择器
             *步骤:
             *1.创建地域选择器对话框
             *2.获取选择器控件,与应用
             *3.注册按钮事件(取消,确定)
             * */

            final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
            // The dialog uses a bottom-aligned layout sized to the full screen width, set below
            // before show.
            View view1 = View.inflate(this, R.layout.dialog_change_city, null);
            final CityPicker mCityPicker = (CityPicker) view1.findViewById(R.id.citypicker);
            TextView tv_cancel = (TextView) view1.findViewById(R.id.tv_cancel);
            TextView tv_confirm = (TextView) view1.findViewById(R.id.tv_confirm);

            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    mCityPicker.getCity_code_string();
                    mCityPicker.getCity_string();
                    // Only the picker's codes are kept in the current ids; the names go only to
                    // the label. The dialog is not saved until saveUserInfo runs.
                    currentPosId = mCityPicker.getProvineCode();
                    currentCityId = mCityPicker.getCityCode();
                    showCity(mCityPicker.getProvineName(), mCityPicker.getCityName());
                }
            });

            dialog.setContentView(view1, new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(this), LinearLayout.LayoutParams.WRAP_CONTENT));
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);  //设置对话框位置
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = 0;
            window.setAttributes(lp);  //设置生效
            dialog.show();
        }


    }

    /**
     * 监听器
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // iv_photo and address_layout get this activity as listener in initListener; the
            // camera, album and cancel views get it in initPhotoSelect.
            case R.id.id_iv_photo:
                //头像点击按钮
                initPhotoSelect();
                break;
            case R.id.id_address_layout:
                Intent intent = new Intent(UserInfoActivity.this, AddAddressActivity.class);
                // The boolean extra tells AddAddressActivity that it was opened from this screen.
                intent.putExtra("userinfo", true);
                startActivity(intent);
                break;
            case R.id.tv_camera:
                //  拍照功能
                try {
                    File baseDir = new File(IMAGE_FILE);
                    if (!baseDir.exists()) {
                        baseDir.mkdirs();
                    }
                    Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
                    // This resolves to the same path as IMAGE_FILE_PHOTO, which the
                    // CAMERA_WITH_DATA branch of onActivityResult reads back.
                    mAvatarUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "/sifa/Images/avatar_test"));
                    intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, mAvatarUri);
                    startActivityForResult(intentCamera, CAMERA_WITH_DATA);
                } catch (ActivityNotFoundException e) {
                    ToastAlone.shortToast(UserInfoActivity.this, "无法打开相机");
                }
                // camera_pop_window exists only after initPhotoSelect, which is the only place
                // these three views get this listener. Each choice closes the popup.
                camera_pop_window.dismiss();
                break;
            case R.id.tv_album:
                //  从相册选择
                try {
                    startActivityForResult(getPhotoPickIntent(), PHOTO_PICKED_WITH_DATA);
                } catch (ActivityNotFoundException e) {
                }
                camera_pop_window.dismiss();
                break;
            case R.id.tv_cancel:
                camera_pop_window.dismiss();
                break;
        }
    }

    final boolean isChange() {
        // This becomes true once updoadImg stores a new URL, so back then prompts to save even
        // with no other edits. The name is compared trimmed, as saveUserInfo sends it.
        boolean headUrlFlag = !oldHeadUrl.equals(userinfo.getHeadImageUrl());
        boolean nikeNameFlag = !oldnickname.equals(iv_nike_name.getText().toString().trim());
        boolean gendarFlag = !oldgendar.equals(gendar);
        // Ids are compared as long values. For example, picking a different city sets
        // currentCityId away from oldcityid and makes cityFlag true.
        boolean provinceFlag = !(oldprovinceid == currentPosId);
        boolean cityFlag = !(oldcityid == currentCityId);
        return headUrlFlag
                || nikeNameFlag
                || gendarFlag
                || provinceFlag
                || cityFlag;

    }

    /**
     * 功能:显示所选省份与城市
     */
    final void showCity(String province_code, String city) {
        city_name.setText(province_code + " " + city);
    }


    /**
     * 是否保存更改资料
     */
    final void showSaveDiaolog() {
        final CancleAndSureDialog dialog = new CancleAndSureDialog(mContext);
        dialog.setTitleAndContent("", "资料已修改,是否保存");
        dialog.setLeftButtonName("否");
        dialog.setRightButtonName("是");
        dialog.setDialogCancleListener(new CancleAndSureDialog.DialogCancleListener() {
            @Override
            public void setCancle() {
                // Choosing "否" drops the edits and closes.
                dialog.dismiss();
                finish();
            }
        });
        dialog.setDialogSureListener(new CancleAndSureDialog.DialogSureListener() {
            @Override
            public void setSure() {
                dialog.dismiss();
                // Choosing "是" saves, but the screen closes only when the save succeeds; on error
                // the save-failed toast appears and the screen stays open.
                saveUserInfo();
            }
        });
        dialog.show();
    }

    /**
     * 保存修改信息保存
     */
    final void saveUserInfo() {
        String nike_name_string = iv_nike_name.getText().toString().trim();       //  名字
        nike_name_string = (TextUtils.isEmpty(nike_name_string)) ? "" : nike_name_string;
        // The avatar is not sent here because updoadImg uploads it separately. This call carries
        // only name, gender and the two ids.
        RequestService.createApiService().saveUser(nike_name_string, gendar, currentPosId, currentCityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastAlone.shortToast(UserInfoActivity.this, "保存失败");
                    }

                    @Override
                    public void onNext(UserInfo userInfo) {
                        // The reply's data, including the head URL, overwrites the cached user. If
                        // no user is cached, nothing is stored, but the success toast and finish
                        // still happen.
                        UserInfo.DataEntity user = SPUtils.getInstance(getApplicationContext()).getUser();
                        if (user != null) {
                            user.setNickName(userInfo.getData().getNickName());          //  代表用户姓名
                            user.setGendar(userInfo.getData().getGendar());                //  代表性别
                            user.setCity(userInfo.getData().getCity());                  //  代表城市名字
                            user.setCityId(userInfo.getData().getCityId());              //  代表城市ID
                            user.setProvince(userInfo.getData().getProvince());            //  代表省市名字
                            user.setProvinceId(userInfo.getData().getProvinceId());          //  代表省市ID
                            user.setHeadImageUrl(userInfo.getData().getHeadImageUrl());        //  代表头像
                            SPUtils.getInstance(getApplicationContext()).setUser(user);

                        }
                        ToastAlone.shortToast(UserInfoActivity.this, "保存成功");
                        finish();
                    }
                });


    }

    //------------------添加地区-------------
    private void getProvincesAndCities() {
        RequestService.createApiService()
                .getSigAdds("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "访问报考地数据失败");
                    }

                    @Override
                    public void onNext(Object object) {
                        // The whole response is cached as its toString text. On failure nothing is
                        // stored, so the picker keeps refusing until a later onCreate fetches it
                        // again.
                        spUtils.putString("SigAdds", object.toString());

                    }
                });
    }
    //-----------------添加地区-------结束---

    /**
     * 头像的更换
     */
    private void initPhotoSelect() {
        View vPopupWindow = LayoutInflater.from(mContext).inflate(R.layout.camera_option_pop, null);
        TextView tvCamera = (TextView) vPopupWindow.findViewById(R.id.tv_camera);
        TextView tvGallery = (TextView) vPopupWindow.findViewById(R.id.tv_album);
        TextView tvCancel = (TextView) vPopupWindow.findViewById(R.id.tv_cancel);
        // 监听事件按钮
        tvCamera.setOnClickListener(this);
        tvGallery.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        // A focusable, full-screen popup. A background drawable is set, which is what lets a touch
        // outside dismiss it.
        camera_pop_window = new PopupWindow(vPopupWindow, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        ColorDrawable dw = new ColorDrawable();
        camera_pop_window.setBackgroundDrawable(dw);
        camera_pop_window.showAtLocation(vPopupWindow, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results do nothing except pass to super.
        if (resultCode == Activity.RESULT_OK) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            switch (requestCode) {
                case CAMERA_WITH_DATA:
                    Bitmap bitmap = PhotoUtil.readBitmapFromPath(UserInfoActivity.this, IMAGE_FILE_PHOTO);
                    // A non-zero EXIF rotation means the shot is rotated and saved as a new file
                    // before cropping; otherwise the camera's file is cropped as it is.
                    int degree = PhotoUtil.getExifOrientation(IMAGE_FILE_PHOTO);
                    if (degree != 0) {
                        Bitmap bm = PhotoUtil.rotaingImageView(bitmap, degree);
                        if (mCurrentPhotoFile == null) {
                            mCurrentPhotoFile = new File(IMAGE_FILE_LOCATION);
                        }
                        mCurrentPhotoFile = PhotoUtil.saveBitmaptoSdCard(bm, UserInfoActivity.this, "/sifa/images");
                        startPhotoZoom(Uri.fromFile(mCurrentPhotoFile));
                    } else {
                        startPhotoZoom(mAvatarUri);
                    }
                    break;
                case PHOTO_PICKED_WITH_DATA:
                    // 照片的原始资源地址
                    Uri uri = data.getData();
                    startPhotoZoom(uri);
                    break;
                case PHOTO_CROP_RESOULT:
                    File file_1 = null;
                    try {
                        //imageUri:裁剪后生成图片的路径,这是要上传到服务的图片路径
                        file_1 = new File(new URI(imageUri.toString()));
                        UserInfoActivity.bitmap = getBitmapFromUri(imageUri, this);
                        iv_photo.setImageBitmap(UserInfoActivity.bitmap);
                        updoadImg(file_1);
                    } catch (Exception e) {
                        ToastAlone.shortToast(UserInfoActivity.this, "头像处理失败");
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The bitmap is detached from the view before recycle so the ImageView never draws a
        // recycled bitmap. Once it is nulled, onResume falls back to the stored URL.
        if (bitmap != null) {
            if (!bitmap.isRecycled()) {
                iv_photo.setImageDrawable(null);
                bitmap.recycle();
                bitmap = null;
            }
        }
    }

    public void startPhotoZoom(Uri uri) {
        // The cropper writes into this directory, so it must exist first.
        File baseDir = new File(IMAGE_FILE);
        if (!baseDir.exists()) {
            baseDir.mkdirs();
        }
        imageUri = Uri.fromFile(new File(IMAGE_FILE_LOCATION));
        // 裁剪照片的尺寸参数，当前面board的小方格的大小一样：表示裁剪区域为填充画面的正方形。除了该参数外，其他参数可以不作修改！！！！
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true"); // 发送裁剪信号
        intent.putExtra("circleCrop", "true");   //  圆形裁剪区域
        // A 1:1 aspect with 450 by 450 output gives a square avatar.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", ICON_SIZE); // 将切片的大小想进行修改
        intent.putExtra("outputY", ICON_SIZE);
        intent.putExtra("output", imageUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString()); // 输出图像格式
        intent.putExtra("noFaceDetection", true); // 不启用人脸识别
        // With no returned data, the result reaches onActivityResult only through the output file
        // at imageUri.
        intent.putExtra("return-data", false); // 设置为不返回数据
        startActivityForResult(intent, PHOTO_CROP_RESOULT);

    }

    /**
     * 拍照和相册相关
     */
    public static Intent getPhotoPickIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        return intent;
    }

    private Bitmap getBitmapFromUri(Uri uri, Context context) {
        Bitmap bitmap = null;
        InputStream in = null;
        try {
            in = getContentResolver().openInputStream(uri);
            // Returns null when the Uri cannot be opened; the stream is closed in every case.
            bitmap = BitmapFactory.decodeStream(in);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return bitmap;
    }


    /**
     * 上传图片
     */
    private void updoadImg(File file) {
        // With no network the upload is skipped with a toast, while the cropped bitmap stays
        // displayed.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            // The whole file is the request body, sent with a multipart/form-data media type.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            RequestService.createApiService()
                    .uploadPhoto(requestBody, "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<UploadInfo>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            ToastAlone.shortToast(UserInfoActivity.this, "头像上传失败");
                            // Clearing the static bitmap makes onResume show the stored URL or the
                            // default avatar instead of the failed crop.
                            UserInfoActivity.bitmap = null;
                            // Unbind clears iv_photo once the screen is gone.
                            if (iv_photo != null) {
                                onResume();
                            }
                        }

                        @Override
                        public void onNext(UploadInfo uploadInfo) {
                            // Only status 1 counts as success; any other status leaves the cropped
                            // bitmap showing and stores nothing.
                            if (1 == uploadInfo.getS()) {
                                Toast.makeText(mContext, "上传成功", Toast.LENGTH_SHORT).show();
                                url = uploadInfo.getData();

                                userinfo.setHeadImageUrl(url);
                                SPUtils.getInstance(mContext.getApplicationContext()).setUser(userinfo);
                                // Re-running onResume reloads the cached user, whose URL now
                                // differs from oldHeadUrl, and redraws the avatar.
                                onResume();
                            }

                        }
                    });
        } else {
            Toast.makeText(mContext, R.string.net_error, Toast.LENGTH_SHORT).show();
        }
    }


}
