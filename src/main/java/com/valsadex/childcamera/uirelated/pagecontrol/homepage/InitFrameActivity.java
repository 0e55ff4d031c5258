/*
 * Launch activity that secures storage permissions, binds to Wi-Fi, starts the camera SDK, and
 * after a delay opens the home page and finishes. initData is reached on two paths:
 * checkPermission calls it directly below API 23 or when nothing is denied, and
 * onRequestPermissionsResult calls it when none of the requested permissions came back denied. A
 * denial shows PermissionsResultDialog and the home page is never opened. The jump is a delayed
 * GO_TO_HOMEPAGE message handled by mHandler.
 */
package com.valsadex.childcamera.uirelated.pagecontrol.homepage;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import com.camera.xiaoyi.R;
import com.valsadex.childcamera.uirelated.otherabout.dialog.GeneralDialog;
import com.valsadex.childcamera.uirelated.otherabout.dialog.PermissionsResultDialog;
import com.valsadex.childcamera.uirelated.otherabout.logmanage.LogWD;
import com.valsadex.childcamera.uirelated.otherabout.util.AppPathInfo;
import com.valsadex.childcamera.uirelated.otherabout.util.Constant;
import com.valsadex.childcamera.uirelated.otherabout.util.SystemUtil;
import com.valsadex.childcamera.uirelated.otherabout.util.UtilTools;
import com.valsadex.childcamera.uirelated.pagecontrol.MainFrameHandleInstance;
import com.jni.UStorageDeviceModule;

import java.util.ArrayList;

public class InitFrameActivity extends AppCompatActivity {

    public static final int GO_TO_HOMEPAGE = 1;

    //动态获取权限
    private String[] needRequestPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    /**
     * Must match the case in onRequestPermissionsResult; results for any other code are ignored.
     */
    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 0x7C;
    /**
     * Permissions found denied at launch; onRequestPermissionsResult judges results only against
     * these.
     */
    private ArrayList<String> needRPDatas;

    private Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what){
                case GO_TO_HOMEPAGE:
                    gotoHomepage();
                    break;
            }
        }
    } ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_init_frame);
        SystemUtil.setStatusBarWhiteColor(InitFrameActivity.this);
        initView();

        //检测权限
        checkPermission();

        initListener();
    }

    private void initView() {

    }

    private void initData() {

        initWifiCameraSdk();

        // Posted even if the SDK start failed, because initWifiCameraSdk only logs errors;
        // gotoHomepage runs about 2000 ms later on mHandler.
        mHandler.sendEmptyMessageDelayed(GO_TO_HOMEPAGE, 2000); //发出跳转指令
    }

    private void initWifiCameraSdk() {
        try {
            //绑定wifi并用路由地址启动相机SDK
            UtilTools.bindWifi(this);
            String routeIPAddress = UtilTools.getWifiRouteIPAddress(this);
            AppPathInfo.HTTP_IP = "http://" + routeIPAddress + ":";
            int err_code = UStorageDeviceModule.getInstance().gStorageCommandHandle.cameraWifiStart(
                    routeIPAddress,
                    Constant.WIFI_CAMERA_PORT,
                    AppPathInfo.getLogPath(),
                    UStorageDeviceModule.getInstance().sdk_switch);
            // A nonzero code is only logged and does not stop startup.
            LogWD.writeMsg(this,2,"errCode = " + err_code);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void gotoHomepage(){
        boolean isUseEnable = true;

        if(isUseEnable) {
            MainFrameHandleInstance.getInstance().showHomePageActivity(this);
            // Finishing removes this activity from the back stack, so Back from the home page does
            // not return here.
            this.finish();
        } else {
            String remind = "有效期已过，请更换app";
            UtilTools.showToast(this, remind);
        }
    }

    private boolean checkUseEnable() {
        long currentTimeMillis = System.currentTimeMillis();
        String timeFromLong = UtilTools.getTimeFromLong(currentTimeMillis);
        String currentYearMonthDay = timeFromLong.substring(0, timeFromLong.indexOf(" "));
        String currentNoSymbols = currentYearMonthDay.replace("-", "");
        int yearMonthDay = Integer.parseInt(currentNoSymbols);
        if(yearMonthDay <= 20190531) {
            return true;
        } else {
            return false;
        }
    }

    private void showNoCameraDialog() {
        GeneralDialog generalDialog = new GeneralDialog(this, mHandler, R.string.App_Please_Open_Camera);
        generalDialog.setCanceledOnTouchOutside(false);
        generalDialog.show();
    }

    private void initListener() {

    }

    private void checkPermission() {
        // Below API 23 permissions are granted at install, so the flow goes straight to initData.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            needRPDatas = checkAllPermissions();
            // Nothing denied means no dialog is needed and startup continues at once.
            if(needRPDatas.size() == 0) {
                initData();
            } else {
                requestPermissions(needRPDatas.toArray(new String[needRPDatas.size()]), REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
            }
        } else {
            initData();
        }
    }

    public ArrayList<String> checkAllPermissions() {
        ArrayList<String> needRequestDatas = new ArrayList<>();
        for(String permission : needRequestPermissions) {
            if(checkPermission(permission)) {
                needRequestDatas.add(permission);
            }
        }
        return needRequestDatas;
    }

    @TargetApi(23)
    private boolean checkPermission(String permission) {
        // True means the permission is still denied and must be requested.
        return checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS:
                boolean allPassed = true;
                // Walks the results until the first denial of a permission in needRPDatas, then
                // stops. Example: READ granted, WRITE denied gives allPassed false and the dialog.
                // If the arrays are empty, the loop never runs, allPassed stays true and initData
                // runs.
                for(int i=0; i<permissions.length; i++) {
                    String permissionResoult = permissions[i];
                    if(allPassed) {
                        for(String permission : needRPDatas) {
                            if(permissionResoult.equals(permission)) {
                                if(grantResults[i] == PackageManager.PERMISSION_DENIED) {
                                    allPassed = false;
                                    break;
                                }
                            }
                        }
                    } else {
                        break;
                    }
                }
                if(allPassed) {
                    initData();
                } else {
                    // The home page is not scheduled on this path; startup stops at the dialog.
                    PermissionsResultDialog permissionsResultDialog = new PermissionsResultDialog(this, R.style.wdDialog);
                    permissionsResultDialog.show();
                    permissionsResultDialog.setCanceledOnTouchOutside(false);
                }
                break;
            default:
                break;
        }
    }
}
