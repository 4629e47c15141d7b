/*
 * Lets a logged-in user view and edit account settings. Profile data is fetched from the server on
 * every resume and written into ButterKnife-bound views, while click handlers toggle local and
 * server-side switches, bind a QQ number or phone, change the nickname or password, and log out.
 * Each change reaches the server through an AsyncTask or a callback-based network call, and
 * results are written back into both the views and the shared AppService user info. The avatar
 * change runs as a chain: a bottom dialog picks camera or album, the image is downsampled to the
 * avatar view's size, saved as a JPEG under external storage and uploaded. The fields phoneNumber
 * and state are set by getUserInfo and read by the phone-binding click.
 */
package com.box.longli.activity.function.UserCenter;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.box.longli.R;
import com.box.longli.activity.BaseActivity;
import com.box.longli.activity.forpublic.H5WebActivity;
import com.box.longli.activity.function.login.LoginActivity;
import com.box.longli.activity.function.mouthcard.MouthCardActivity;
import com.box.longli.db.SaveUserInfoManager;
import com.box.longli.domain.ABCResult;
import com.box.longli.domain.EventCenter;
import com.box.longli.domain.UserInfo;
import com.box.longli.domain.YzmResult;
import com.box.longli.domain.ZBCDResult;
import com.box.longli.myinterface.ICallBack;
import com.box.longli.network.GetDataImpl;
import com.box.longli.network.HttpUrl;
import com.box.longli.network.NetWork;
import com.box.longli.network.OkHttpClientManager;
import com.box.longli.service.AppService;
import com.box.longli.util.APPUtil;
import com.box.longli.util.DialogUtil;
import com.box.longli.util.StorageApkUtil;
import com.box.longli.util.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class UserSettingActivity extends BaseActivity implements View.OnClickListener{
    public final int CAMERA_PERMISSION_REQUEST_CODE = 16;
    public final int READ_PERMISSION_REQUEST_CODE = 17;
    /**
     * These two codes are passed to startActivityForResult and matched in onActivityResult to
     * choose dealCameraData or dealAlbumData, so they must stay distinct from each other.
     */
    public final int START_CAMERA_REQUEST_CODE = 32;
    public final int START_ALBUM_REQUEST_CODE = 33;
    /**
     * File name created at the external storage root by portraitSaveFileCreate; the same file is
     * overwritten on every avatar change.
     */
    private String portraitFileName = "portrait.jpeg";
    /**
     * Created lazily by portraitSaveFileCreate and reset to null after a successful upload, so the
     * next pick recreates it.
     */
    private File portraitFile;
    /**
     * Set by startCamera before the capture intent; the camera writes its output here and
     * dealCameraData decodes it, and a successful upload clears it.
     */
    private File temporaryCameraFile;// 临时文件
    private RelativeLayout rl_bind, rl_password, rl_change_user_icon,rl_nicheng;
    private Dialog dialogBottom;
    /**
     * Full mobile number from the last profile fetch; sent with the sticky event when the phone
     * row opens UnbindPhoneActivity.
     */
    private  String phoneNumber;

    private RelativeLayout rlAuthentication;//实名认证layout
    private TextView tv_logout;
    private TextView tvUsername;
    /**
     * 0 makes the phone row open BindPhoneActivity and 1 opens UnbindPhoneActivity. getUserInfo
     * sets 1 only for a mobile of exactly 11 characters, and a non-empty number of another length
     * leaves the previous value in place.
     */
    private int state = 0;
    @Override
    protected void initView() {
        setToolBarColor(R.color.common_white);
        initTitle(R.id.navigation_title, R.id.tv_back,"个人中心");
        rl_bind = findViewById(R.id.rl_bind);
        rl_bind.setOnClickListener(this);
        rl_password = findViewById(R.id.rl_password);
        rl_password.setOnClickListener(this);
        tv_version.setText("版本："+ APPUtil.getVersionName(context));
        rl_change_user_icon = findViewById(R.id.rl_user_icon);
        rl_change_user_icon.setOnClickListener(this);
        rl_nicheng = findViewById(R.id.safe_rl_nicheng);
        rl_nicheng.setOnClickListener(this);

        tvUsername = findViewById(R.id.safe_tv_username);

        rlAuthentication = findViewById(R.id.safe_rl_rz);
        rlAuthentication.setOnClickListener(this);
        tv_logout = findViewById(R.id.tv_logout);
        tv_logout.setOnClickListener(this);
        if (!TextUtils.isEmpty(SaveUserInfoManager.getInstance(context).get("is_shake"))) {
            if ("1".equals(SaveUserInfoManager.getInstance(context).get("is_shake"))) {
                zhenDongIv.setTag("1");
                zhenDongIv.setImageResource(R.mipmap.switch_open);
            } else {
                zhenDongIv.setTag("0");
                zhenDongIv.setImageResource(R.mipmap.switch_close);
            }
        } else {
            zhenDongIv.setTag("0");
            zhenDongIv.setImageResource(R.mipmap.switch_close);
        }
        // The avatar dialog is built once here; dialogShow and dialogCancel only show or cancel
        // this instance.
        intiDialogBottom(this.context);
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // Fetches the profile by the stored uid and imei off the main thread, then in
        // onPostExecute replaces AppService's user info and refreshes the delete-package switch,
        // nickname, login name, verification label, phone label, QQ label and avatar.
        new AsyncTask<Void, Void, UserInfo>(){

            @Override
            protected UserInfo doInBackground(Void... voids) {
                return GetDataImpl.getInstance().getGetUserInfo(SaveUserInfoManager.getInstance(context).get("uid"),
                        SaveUserInfoManager.getInstance(context).get("imei"));

            }

            @Override
            protected void onPostExecute(UserInfo userInfo) {
                super.onPostExecute(userInfo);
                // The task can finish after the activity is destroyed. Returning here avoids
                // touching views and Glide with a dead context; a failed request (null) keeps
                // the profile as it was.
                if (isDestory() || userInfo == null) {
                    return;
                }
                AppService.setUserInfo(userInfo);

                // The switch tag comes from the server value here, so a toggle made in
                // onViewClicked is replaced by whatever the server returns on the next resume.
                if (AppService.getUserInfo().getDeletePackageType().equals("1")) {
                    deletePackageIv.setTag("1");
                    deletePackageIv.setImageResource(R.mipmap.switch_open);
                } else {
                    deletePackageIv.setTag("0");
                    deletePackageIv.setImageResource(R.mipmap.switch_close);
                }
                nikeNameTv.setText(AppService.getUserInfo().getUser_nicename());
                tvUsername.setText(AppService.getUserInfo().getUser_login());
                // Only the verified case changes the label; any other value keeps the text it
                // already has.
                if(AppService.getUserInfo().getIs_real().equals("1")){
                    recognizeTv.setText("已认证");
                    recognizeTv.setTextColor(getResources().getColor(R.color.bool_green));
                }
                if (TextUtils.isEmpty(userInfo.getMobile())) {
                    bindStateTv.setText("点击绑定");
                    state = 0;
                } else {
                    phoneNumber = userInfo.getMobile();
                    // Masks the middle digits by index: for 13800001111, substring(0,3) gives 138
                    // and substring(7,11) gives 1111, so the label reads 138****1111.
                    if (phoneNumber.length()==11){
                        state = 1;
                        bindStateTv.setText(userInfo.getMobile().substring(0, 3) + "****" + userInfo.getMobile().substring(7, 11));

                    }

                }
                // A QQ value of "0" is handled like an empty one and shows the bind prompt.
                if (!TextUtils.isEmpty(userInfo.getQq())) {
                    if (!"0".equals(userInfo.getQq())) {
                        tv_qq.setText(userInfo.getQq());
                    } else {
                        tv_qq.setText("点击绑定QQ");
                    }
                } else {
                    tv_qq.setText("点击绑定QQ");
                }
                // circleCrop draws the avatar round, and the placeholder also serves as the error
                // image, so a missing or failing avatar URL shows the default picture.
                RequestOptions options = new RequestOptions().placeholder(R.mipmap.task_avatar).diskCacheStrategy(DiskCacheStrategy.ALL).circleCrop().error(R.mipmap.task_avatar);
                Glide.with(context).load(userInfo.getAvatar()).apply(options).into(userIcon);
            }


        }.execute();





    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Empty: events delivered to this screen are not acted on.
     */
    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume picks up profile changes made while another screen was in
        // front.
        getUserInfo();
    }

    /**
     * Handles the ids bound by ButterKnife. Both switches keep their state in the view tag: the
     * vibration switch only writes the local "is_shake" key, while the delete-package switch also
     * reports to the server.
     */
    @OnClick({R.id.top_switch, R.id.tv_clear, R.id.iv_switch_zhendong, R.id.safe_rl_qq, R.id.safe_rl_skin, R.id.rl_about})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_switch_zhendong:
                if (zhenDongIv.getTag().equals("0")) {

                    zhenDongIv.setTag("1");
                    zhenDongIv.setImageResource(R.mipmap.switch_open);
                    SaveUserInfoManager.getInstance(context).save("is_shake", "1");

                } else {
                    zhenDongIv.setTag("0");
                    zhenDongIv.setImageResource(R.mipmap.switch_close);
                    SaveUserInfoManager.getInstance(context).save("is_shake", "0");
                }
                break;
            case R.id.rl_about:
                Util.skip((Activity) context, AboutAiquActivity.class);
                break;
            case R.id.safe_rl_qq:
                DialogUtil.popupInputYzmDialog(context, new DialogUtil.CommentBack() {
                    @Override
                    public void onOkClick(final String... content) {
                        // Input shorter than 5 characters is rejected before any request;
                        // content[0] is the only dialog field read.
                        if (content[0].length() < 5) {
                            Util.toast(context, "请输入合法的QQ号");
                            return;
                        }
                        new AsyncTask<Void, Void, ABCResult>() {

                            @Override
                            protected ABCResult doInBackground(Void... voids) {
                                return GetDataImpl.getInstance().bindingQQ(content[0], SaveUserInfoManager.getInstance(context).get("uid"));

                            }

                            @Override
                            protected void onPostExecute(ABCResult result) {
                                super.onPostExecute(result);
                                // Returns before touching views if the activity is gone or the
                                // request failed. When getA() is "1" the label shows the new
                                // number without refetching; otherwise getB() is shown as a toast.
                                if (isDestory() || result == null) {
                                    return;
                                }
                                if ("1".equals(result.getA())) {
                                    Util.toast(context, "绑定成功");
                                    UserSettingActivity.this.tv_qq.setText(content[0]);
                                } else {
                                    Util.toast(context, result.getB());
                                }
                            }


                        }.execute();

                    }
                });
                break;

            case R.id.safe_rl_skin:
                Util.skip((Activity) context, PersonalSkinActivity.class);
                break;

            case R.id.top_switch:
                // The view is flipped before the request, and setPackageDeleteType only toasts on
                // error, so after a failed request the switch keeps showing the new state until
                // the next resume.
                if (deletePackageIv.getTag().equals("0")) {
                    deletePackageIv.setTag("1");
                    deletePackageIv.setImageResource(R.mipmap.switch_open);
                    setPackageDeleteType("1");
                } else {
                    deletePackageIv.setTag("0");
                    deletePackageIv.setImageResource(R.mipmap.switch_close);
                    setPackageDeleteType("0");
                }
                break;

            case R.id.tv_clear:
                // For each name from StorageApkUtil.getFileName, the file name + ".apk" in the
                // Download folder under /mnt/sdcard is deleted; the success toast is shown after
                // the loop whatever was deleted.
                List<String > nameList = StorageApkUtil.getFileName();
                for (int i = 0; i < nameList.size(); i++) {
                    File file = new File("/mnt/sdcard/" + Environment.DIRECTORY_DOWNLOADS +
                            "/" + nameList.get(i) + ".apk");
                    StorageApkUtil.deleteFile(file, context);
                }
                Util.toast(context, "清理缓存成功");
                break;

            default:
                break;
        }

    }



    /**
     * 设置是否删除安装包
     */
    private void setPackageDeleteType(final String type) {
        // Sends the login name and the new type ("1" on, "0" off). onError only toasts, a null
        // response is ignored, and when getA() is "1" the type picks the opened or closed toast.
        NetWork.getInstance().userSetting(AppService.getUserInfo().getUser_login(), type, new OkHttpClientManager.ResultCallback<ABCResult>() {
            @Override
            public void onError(Request request, Exception e) {
                Util.toast(context, "设置失败");
            }

            @Override
            public void onResponse(ABCResult response) {
                if (response == null) {
                    return;
                }
                if ("1".equals(response.getA())) {
                    if (type.equals("1")) {
                        Util.toast(context, "已开启");
                    } else {
                        Util.toast(context, "已关闭");
                    }
                } else {
                    Util.toast(context, response.getB());
                }
            }
        });
    }
    /**
     * Builds the avatar source dialog: camera, album and cancel buttons route to onClick, and the
     * window is pinned to the bottom at full screen width with no offset.
     */
    private void intiDialogBottom(Context context) {
        dialogBottom = new Dialog(context, R.style.MyDialogStyle);
        dialogBottom.setCancelable(true);

        LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_head_choose, null);
        root.findViewById(R.id.shooting).setOnClickListener(this);// 相机
        root.findViewById(R.id.album).setOnClickListener(this);// 图片库
        root.findViewById(R.id.btn_cancel).setOnClickListener(this);

        dialogBottom.setContentView(root);
        Window dialogWindow = dialogBottom.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = this.getResources().getDisplayMetrics().widthPixels;
        // measure(0, 0) passes UNSPECIFIED specs, so the layout reports its natural height, which
        // becomes the window height.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        dialogWindow.setAttributes(lp);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a finished pick (RESULT_OK) is routed, by request code: a camera or album left
        // without an image uploads nothing. The camera path reads temporaryCameraFile directly.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case START_CAMERA_REQUEST_CODE:
                dealCameraData();
                break;
            case START_ALBUM_REQUEST_CODE:
                dealAlbumData(data);
                break;
        }
    }
    /**
     * 移除dialog
     */
    private void dialogCancel() {
        if (dialogBottom != null && dialogBottom.isShowing()) {
            dialogBottom.cancel();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Opens the album picker once READ_PERMISSION_REQUEST_CODE comes back with its first
        // permission granted; a denial, an empty result or any other code does nothing.
        if (requestCode == READ_PERMISSION_REQUEST_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivityAlbum();
        }

    }
    private void dialogShow() {
        if (dialogBottom != null && !dialogBottom.isShowing()) {
            dialogBottom.show();
        }
    }
    /**
     * Handles the rows wired in initView and the three buttons of the avatar dialog.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            default:
                break;
            case R.id.tv_logout:
                // Logout runs in order: analytics sign-off, clearing AppService state, posting a
                // sticky EventCenter with code 290 so subscribers that register later still
                // receive it, then finishing this screen.
                MobclickAgent.onProfileSignOff();
                AppService.logout();
                EventBus.getDefault().postSticky(new EventCenter<>(290, null));
                finish();

                break;
            case R.id.tv_back:
                // Back posts a sticky EventCenter with code 150 before finishing.
                EventBus.getDefault().postSticky(new EventCenter<>(150, null));
                finish();
                break;
            case R.id.rl_bind:

                if(state == 0){//未绑定
                    Util.skip((Activity) context, BindPhoneActivity.class);

                }else {//已经绑定
                    // Posted as sticky before the next screen starts, so a subscriber that
                    // registers after this call still receives the number.
                    EventBus.getDefault().postSticky(new EventCenter<>(330,phoneNumber));
                    Util.skip((Activity) context, UnbindPhoneActivity.class);

                }
                break;
            case R.id.safe_rl_nicheng:
                // The dialog's content is a plain EditText; clearing FLAG_ALT_FOCUSABLE_IM lets
                // the soft keyboard interact with the dialog window.
                final WancmsDialog nicknameDialog = new WancmsDialog(context, R.style.MyDialogStyle, 0);
                nicknameDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                EditText editText = new EditText(context);
                nicknameDialog.setView(editText);

                nicknameDialog.setCanceledOnTouchOutside(false);
                nicknameDialog.show();
                nicknameDialog.setClicklistener(new WancmsDialog.ClickListenerInterface() {
                    @Override
                    public void doCancel() {
                        nicknameDialog.dismiss();
                    }

                    @Override
                    public void doBind(String name) {
                        // An empty name keeps the dialog open; otherwise the request starts and
                        // the dialog is dismissed at once without waiting for the result.
                        if(name.equals("")){
                            Toast.makeText(context,"昵称不能为空",Toast.LENGTH_SHORT).show();
                        }else {
                            new AsyncTask<Void, Void, ZBCDResult>() {
                                @Override
                                protected ZBCDResult doInBackground(Void... voids) {
                                    return GetDataImpl.getInstance().getChangeNameUrl(SaveUserInfoManager.getInstance(context).get("uid"),name);
                                }
                                @Override
                                protected void onPostExecute(ZBCDResult result) {
                                    super.onPostExecute(result);
                                    if (result == null) {
                                        return;
                                    }
                                    // When getZ() is "1" the cached user info and the label are
                                    // updated locally; any other value shows getC() as a toast.
                                    if ("1".equals(result.getZ())) {
                                        Toast.makeText(context,"修改成功",Toast.LENGTH_SHORT).show();
                                        AppService.getUserInfo().setUser_nicename(name);
                                        if (!TextUtils.isEmpty(name)){
                                            nikeNameTv.setText(name);
                                        }
                                    }else {

                                        Toast.makeText(context,result.getC(),Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }.execute();
                            nicknameDialog.dismiss();
                        }
                    }
                });
                break;
            case R.id.btn_cancel:
                dialogCancel();
                break;
            case R.id.rl_password:
                // Checks run in order: old password present, both new fields present, then the two
                // new fields equal; the first failing check toasts and stops before any request.
                DialogUtil.forgetPwdDialog(this, new DialogUtil.ForgetPwdBack() {
                    @Override
                    public void onOkClick(String oldPwd, String newPwd, String againPwd) {
                        if (TextUtils.isEmpty(oldPwd)) {
                            Util.toast(context, "请输入旧密码");
                            return;
                        }
                        if (TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(againPwd)) {
                            Util.toast(context, "请输入新密码");
                            return;
                        }
                        if (!newPwd.equals(againPwd)) {
                            Util.toast(context, "两次输入新密码不一致");
                            return;
                        }

                        new AsyncTask<Void, Void, YzmResult>() {
                            @Override
                            protected YzmResult doInBackground(Void... voids) {
                                return GetDataImpl.getInstance().setPassUrl(oldPwd, newPwd, SaveUserInfoManager.getInstance(context).get("uid"));
                            }

                            @Override
                            protected void onPostExecute(YzmResult yzmResult) {
                                super.onPostExecute(yzmResult);
                                if (yzmResult == null) {
                                    return;
                                }
                                // On success the session is cleared and the login screen is
                                // opened; this screen is not finished here.
                                if (yzmResult.getA().equals("1")) {
                                    Toast.makeText(UserSettingActivity.this, yzmResult.getB()+"，请重新登陆", Toast.LENGTH_SHORT).show();
                                    AppService.logout();
                                    Util.skip(UserSettingActivity.this, LoginActivity.class);

                                } else {
                                    Toast.makeText(UserSettingActivity.this, yzmResult.getB(), Toast.LENGTH_SHORT).show();

                                }

                            }
                        }.execute();

                    }
                });
                break;

            case R.id.rl_user_icon:

                // The avatar change is gated twice: a logged-out user goes to login, and a user
                // whose getMothcard() is "0" gets a prompt leading to MouthCardActivity with the
                // uid; any other value, including null, shows the camera/album dialog.
                if (!AppService.isLogined) {
                    Util.skip((Activity) context, LoginActivity.class);
                } else if ("0".equals(AppService.getUserInfo().getMothcard())) {
                    DialogUtil.popupWarmPromptDialog(this.context, false, false, "温馨提示", "请开通爱趣月卡再修改头像", "去开通", "取消", new ICallBack() {
                        @Override
                        public void onOkClick() {
                            Intent intent = new Intent(UserSettingActivity.this.context, MouthCardActivity.class);
                            intent.putExtra("uid", SaveUserInfoManager.getInstance(UserSettingActivity.this.context).get("uid"));
                            startActivity(intent);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else {
                    dialogShow();
                }
                break;

            case R.id.shooting:

                // Login is checked again here, since the dialog stays built after logout.
                if (AppService.isLogined) {
                    startCameraBefore();
                } else {
                    Util.skip(this, LoginActivity.class);

                }

                break;

            case R.id.album:
                if (AppService.isLogined) {
                    startAlbum();
                } else {
                    Util.skip(this, LoginActivity.class);

                }

                break;
            case R.id.safe_rl_rz:
                // Opens the verification web page unless is_real is "1", and an empty value also
                // opens it. The URL is HttpUrl.getMode() plus the Indentify path with the login
                // name as the username parameter.
                if(!TextUtils.isEmpty(AppService.getUserInfo().getIs_real())){
                    if(!"1".equals(AppService.getUserInfo().getIs_real())){//没有实名认证过
                        H5WebActivity.startSelf(this.context, HttpUrl.getMode() + "Indentify/index?username=" + AppService.getUserInfo().getUser_login(), "实名认证");
                    }

                }else {

                    H5WebActivity.startSelf(this.context, HttpUrl.getMode() + "Indentify/index?username=" + AppService.getUserInfo().getUser_login(), "实名认证");
                }
                break;
        }
    }

    /**
     * 开始启动相机
     */
    private void startCameraBefore() {
        // Closes the dialog first, then asks for CAMERA through HiPermission; only onGuarantee
        // continues to startCamera, and a denial or close ends the flow without feedback.
        dialogCancel();
        HiPermission.create(UserSettingActivity.this).checkSinglePermission(Manifest.permission.CAMERA, new PermissionCallback() {
            @Override
            public void onGuarantee(String permission, int position) {
                startCamera();
            }

            @Override
            public void onDeny(String permission, int position) {

            }

            @Override
            public void onClose() {

            }

            @Override
            public void onFinish() {

            }
        });

    }
    /**
     * 启动相机
     */
    private void startCamera() {
        // Recreates an empty temporary_camera.jpeg at the external storage root each time, so an
        // earlier capture is not decoded by mistake; an IOException is only printed and the intent
        // still starts.
        temporaryCameraFile = new File(Environment.getExternalStorageDirectory(), "temporary_camera.jpeg");
        try {
            if (temporaryCameraFile.exists()) {
                temporaryCameraFile.delete();
            }
            temporaryCameraFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri CamaraUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            CamaraUri = FileProvider.getUriForFile(this.context, APPUtil.getPackageName(this.context) + ".fileProvider", temporaryCameraFile);
        } else {
            CamaraUri = Uri.fromFile(temporaryCameraFile);
        }
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, CamaraUri);
        startActivityForResult(cameraIntent, START_CAMERA_REQUEST_CODE);
    }


    /**
     * 打开相册
     */
    private void startAlbum() {
        dialogCancel();
        startActivityAlbum();


    }

    private void startActivityAlbum(){
        // setAction replaces ACTION_PICK with ACTION_GET_CONTENT, so any provider of openable
        // content can answer, filtered to image MIME types.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(intent, START_ALBUM_REQUEST_CODE);
    }

    /**
     * Builds decode options from a bounds-only pass: inSampleSize is the integer ratio of the
     * longer side to the matching requested side, or 1 when the image already fits or is square.
     * Example: a 4000x3000 photo for a 200x200 view gives 4000/200 = 20; the decoder rounds this
     * down to a power of two, 16, giving 250x187. RGB_565 uses two bytes per pixel and drops
     * alpha.
     */
    private BitmapFactory.Options dealOptions(BitmapFactory.Options options, int requestWidth, int requestHigh) {
        BitmapFactory.Options resultOptions = new BitmapFactory.Options();
        int outWidth = options.outWidth;
        int outHigh = options.outHeight;
        int size = 1;
        if (outWidth > outHigh && outWidth > requestWidth) {
            size = outWidth / requestWidth;
        }
        if (outWidth < outHigh && outHigh > requestHigh) {
            size = outHigh / requestHigh;
        }
        if (size < 0) {
            size = 1;
        }
        resultOptions.inSampleSize = size;
        resultOptions.inJustDecodeBounds = false;
        resultOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        return resultOptions;
    }

    /**
     * Writes the bitmap as JPEG into the given file; FileOutputStream truncates whatever
     * portraitSaveFileCreate left there. A null file is logged and skipped.
     */
    public void saveBitmapToFile(Bitmap bitmap, File file) {
        try {

            if (file == null) {
                Log.i("wishes", "file is null in saveBitmapToFile ");
                return;
            }
            // Quality 100 keeps the already downsampled pixels with minimal JPEG loss. Any
            // exception here is ignored (the stream is still closed), so uploadUserPortrait may
            // send an empty or partial file.
            try (BufferedOutputStream bos = new BufferedOutputStream(
                    new FileOutputStream(file))) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            }
        } catch (Exception e) {

        }

    }
    /**
     * Two-pass decode from a path: the first decodeFile with inJustDecodeBounds only fills
     * outWidth and outHeight, and the second decodes downsampled pixels. Only the first pass is
     * inside the try, so a null imgFile returns null there; a file that cannot be decoded makes
     * the second pass return null.
     */
    public Bitmap compressBitmap(File imgFile, int requestWidth,
                                 int requestHeight) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;// 只返回边界信息避免加入内存
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(imgFile.getPath(), options);
        } catch (Exception e) {
            return null;
        }

        // 根据要求的尺寸计算要缩放的倍率，如果图像尺寸不大于要求的尺寸，不进行缩放
        options.inSampleSize = getSimpleSize(options.outWidth, options.outHeight,
                requestWidth, requestHeight);
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        bitmap = BitmapFactory.decodeFile(imgFile.getPath(), options);
        return bitmap;
    }
    /**
     * @param requestWidth  要求的宽度
     * @param requestHeight 要求的高度
     */
    public int getSimpleSize(int outWidth, int outHeight,
                             int requestWidth, int requestHeight) {
        // Same rule as dealOptions. Example: a 1080x1920 portrait image for a 150x150 view takes
        // the height branch, 1920/150 = 12 by integer division, which the decoder uses as 8.
        int size = 1;
        if (outWidth > outHeight && outWidth > requestWidth) {
            size = outWidth / requestWidth;
        }
        if (outWidth < outHeight && outHeight > requestHeight) {
            size = outHeight / requestHeight;
        }
        if (size <= 0) {
            size = 1;
        }
        return size;
    }

    /**
     * 处理拍照之后的回调
     */
    private void dealCameraData() {
        // Runs only after RESULT_OK. Decodes the capture using the avatar view's current width and
        // height as the target, overwrites portraitFile and uploads it.
        portraitSaveFileCreate();
        Bitmap bitmap = compressBitmap(temporaryCameraFile, userIcon.getWidth(), userIcon.getHeight());
        saveBitmapToFile(bitmap, portraitFile);
        uploadUserPortrait(portraitFile);

    }

    /**
     * 处理选择图片之后的回调
     *
     * @param data
     */
    private void dealAlbumData(Intent data) {
        // A null intent or Uri stops before portraitFile is touched.
        if (data == null) {
            return;
        }
        // 获得图片的uri
        Uri originalUri = data.getData();
        if (originalUri == null) {
            Toast.makeText(context, "data.getData() return null!", Toast.LENGTH_SHORT).show();
            return;
        }
        try {

            portraitSaveFileCreate();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only pass. The stream it reads is consumed (and closed), so the real decode
            // below opens a fresh stream from the same Uri.
            options.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(originalUri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            // The bounds from the first pass and the avatar view's size give the sample size for
            // the real decode.
            BitmapFactory.Options resultOptions = dealOptions(options, userIcon.getWidth(), userIcon.getHeight());
            Bitmap bitmap;
            try (InputStream in = context.getContentResolver().openInputStream(originalUri)) {
                bitmap = BitmapFactory.decodeStream(in, null, resultOptions);
            }
            saveBitmapToFile(bitmap, portraitFile);
            uploadUserPortrait(portraitFile);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends the file with the stored uid. On success the returned string is loaded into the avatar
     * view by Glide, without the circle crop used in getUserInfo, and both file fields are
     * cleared; on failure they stay set and a toast is shown.
     */
    private void uploadUserPortrait(File portraitFile) {
        GetDataImpl.getInstance().uploadPortrait(SaveUserInfoManager.getInstance(context).get("uid"), portraitFile, new GetDataImpl.headPortraitLoadCallback() {

            @Override
            public void success(String result) {
                Glide.with(context).load(result).into(userIcon);
                UserSettingActivity.this.portraitFile = null;
                UserSettingActivity.this.temporaryCameraFile = null;
            }

            @Override
            public void failure(String result) {
                Toast.makeText(UserSettingActivity.this.context, "失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 创建保存图片的文件
     */
    public void portraitSaveFileCreate() {
        // Leaves an empty portrait.jpeg at the external storage root: the File object is created
        // when missing, old content is deleted, and a createNewFile error is only printed, since
        // the later write creates the file anyway.
        if (portraitFile == null) {
            portraitFile = new File(Environment.getExternalStorageDirectory(), portraitFileName);
        }
        if (portraitFile.exists()) {
            portraitFile.delete();
        }
        try {
            portraitFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }




    @Override
    protected int getLayoutView() {
        // Returns the layout id; the @BindView fields below refer to views in it.
        return R.layout.activity_safe;
    }

    /**
     * deletePackageIv and zhenDongIv carry their switch state in their tags as "0" or "1", which
     * the click handlers compare before flipping.
     */
    @BindView(R.id.top_switch)
    ImageView deletePackageIv;
    @BindView(R.id.safe_tv_rzhint)
    TextView recognizeTv;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.user_iv_icon)
    ImageView userIcon;
    @BindView(R.id.tv_nike_name)
    TextView nikeNameTv;
    @BindView(R.id.tv_bind_state)
    TextView bindStateTv;
    @BindView(R.id.iv_switch_zhendong)
    ImageView zhenDongIv;
    @BindView(R.id.tv_qq)
    TextView tv_qq;

}
