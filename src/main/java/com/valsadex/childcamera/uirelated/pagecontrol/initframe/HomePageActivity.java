/*
 * Home screen for a camera app: it opens the camera, album, puzzle or notepad screens and shows
 * whether the wifi camera is connected. onCreate binds the views, starts a thread that polls the
 * camera status every 3 seconds, and starts a native callback thread whose events are rebroadcast
 * through MainFrameHandleInstance. The poll thread posts status messages to mHandler, which swaps
 * the wifi icon on the main thread. It also writes the shared Constant.CAMERA_STATUS, which
 * onClick reads to decide where the camera button goes. Wifi broadcasts caught by the registered
 * receiver restart the wifi camera SDK, and onResume re-checks storage permissions on API 23 and
 * above.
 */
package com.valsadex.childcamera.uirelated.pagecontrol.initframe;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.camera.xiaoyi.R;
import com.valsadex.childcamera.logicrelated.license.LicenseCheckInstance;
import com.valsadex.childcamera.uirelated.otherabout.dialog.AppExitDialog;
import com.valsadex.childcamera.uirelated.otherabout.dialog.CameraDeviceInitializationErrorDialog;
import com.valsadex.childcamera.uirelated.otherabout.language.Strings;
import com.valsadex.childcamera.uirelated.otherabout.logmanage.LogWD;
import com.valsadex.childcamera.uirelated.otherabout.util.AppPathInfo;
import com.valsadex.childcamera.uirelated.otherabout.util.Constant;
import com.valsadex.childcamera.uirelated.otherabout.util.SystemUtil;
import com.valsadex.childcamera.uirelated.otherabout.util.ThreadManager;
import com.valsadex.childcamera.uirelated.otherabout.util.UtilTools;
import com.valsadex.childcamera.uirelated.pagecontrol.MainFrameHandleInstance;
import com.jni.CallBack.UCallBack;
import com.jni.CallBack.UCallBackInfo;
import com.jni.UStorageDeviceModule;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Lint is silenced because mHandler is an anonymous inner Handler that keeps a reference to the
 * activity.
 */
@SuppressLint("HandlerLeak")
public class HomePageActivity extends AppCompatActivity implements View.OnClickListener,UCallBack.ICameraEventDelegate {

    private TextView mAppName;

    private TextView mTakePhoto;

    private TextView mShowAlbum;

    private TextView mPuzzle;

    private TextView mNotepad;

    private ImageView mWifiStatus;

    /**
     * Permissions found denied at the last check; onRequestPermissionsResult compares grant
     * results only against this list, so it must be filled before requestPermissions is called.
     */
    private ArrayList<String> needRPDatas;

    private String[] needRequestPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Lets onRequestPermissionsResult recognise its own request; results with any other code are
     * ignored.
     */
    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homepage);
        SystemUtil.setStatusBarColor(this);
        // initView must run before initData and initDevice, because both write to views and the
        // poll thread's messages change mWifiStatus.
        initView();
        initData();
        initDevice();
        initListener();
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerBoadcastReceiverHandle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so initData can run several times; it only
        // resets the title text.
        checkPermission();
        ThreadManager.getThreadPollProxy().shutdownNow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mRegisterBoadcastReceiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean intercept = false;
        switch (keyCode)
        {
            // Back never closes the page directly; it shows the exit dialog and returns true so
            // the system does not handle the key as well.
            case KeyEvent.KEYCODE_BACK:
                AppExitDialog appExitDialog = new AppExitDialog(this,R.style.wdDialog);
                appExitDialog.setCanceledOnTouchOutside(false);
                appExitDialog.show();
                intercept = true;
                break;
            default:
                // Every other key falls back to the default handling and its result.
                intercept = super.onKeyDown(keyCode,event);
                break;
        }
        return intercept;
    }

    private void initView(){
        mAppName = (TextView) findViewById(R.id.app_homepage_name);
        mTakePhoto = (TextView) findViewById(R.id.app_action_takephoto);
        mShowAlbum = (TextView) findViewById(R.id.app_action_album);
        mPuzzle = (TextView) findViewById(R.id.app_action_puzzle);
        mNotepad = (TextView) findViewById(R.id.app_action_notepad);
        mWifiStatus = (ImageView) findViewById(R.id.connect_wifi_status);
        // Starts with the disconnected icon until the poll thread reports status 2.
        setUnConnectedView();
    }

    private void initData(){
        mAppName.setText(Strings.getString(R.string.app_name,this));
    }

    private void initDevice(){
        checkCameraStatus();
        initCameraEvent();
    }

    private void initCameraEvent() {
        // The activity is passed as the ICameraEventDelegate, so native camera events arrive in
        // receiveEvent.
        final UCallBack uCallBack = new UCallBack(this);
        Thread thread = new Thread() {
            @Override
            public void run() {
                // getInstance is called before the static gStorageCommandHandle is read; the poll
                // loop and initWifiCameraSdk follow the same order.
                UStorageDeviceModule.getInstance();
                UStorageDeviceModule.gStorageCommandHandle.CallBackStart(uCallBack);
            }
        };
        thread.start();
    }

    private void initListener(){
        mTakePhoto.setOnClickListener(this);
        mShowAlbum.setOnClickListener(this);
        mPuzzle.setOnClickListener(this);
        mNotepad.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.app_action_takephoto:
                // Status 2 opens the camera only if the license check passes, otherwise an error
                // dialog is shown. Status -1 shows a toast, and any other value sends the user to
                // the wifi setup screen.
                if(Constant.CAMERA_STATUS == 2){
                    boolean isLicensePass = LicenseCheckInstance.getInstance().isLicenseCheckPass();
                    if(isLicensePass){
                        MainFrameHandleInstance.getInstance().showCameraShowActivity(this);
                    }else{
                        showLicenseErrorDiaog();
                    }
                }else if(Constant.CAMERA_STATUS == -1){
                    UtilTools.showToast(this,Strings.getString(R.string.App_Device_Already_Connect_Err,this));
                }else {
                    MainFrameHandleInstance.getInstance().showWiFiSystemActivity(this);
                }
                break;

            case R.id.app_action_album:
                MainFrameHandleInstance.getInstance().showAlbumSelectActivity(this);
                break;

            case R.id.app_action_puzzle:
                MainFrameHandleInstance.getInstance().showPuzzleActivity(this);
                break;

            case R.id.app_action_notepad:
                MainFrameHandleInstance.getInstance().showNotepadActivity(this);
                break;

            default:
                break;
        }
    }

    private void showLicenseErrorDiaog(){
        String message = Strings.getString(R.string.License_Device_Illegal,this);
        // Appends two CRLF line breaks and the static LICENSE_CHECK_ERROR value, so the dialog
        // shows the text, a blank line, then "errCode: <value>".
        message +="\r\n" +"\r\n" +"errCode: " +LicenseCheckInstance.LICENSE_CHECK_ERROR;
        // The dialog receives mHandler, but mHandler acts only on message codes 10 and 12 and
        // ignores any others.
        CameraDeviceInitializationErrorDialog cameraDeviceInitializationErrorDialog = new CameraDeviceInitializationErrorDialog(this,R.style.wdDialog,message,mHandler);
        cameraDeviceInitializationErrorDialog.setCanceledOnTouchOutside(false);
        cameraDeviceInitializationErrorDialog.show();
    }

    private void initWifiCameraSdk(){
        try {
            UtilTools.bindWifi(this);
            //取网络IP
            String routeIPAddress = UtilTools.getWifiRouteIPAddress(this);
            AppPathInfo.HTTP_IP = "http://" + routeIPAddress + ":";

            //初始化设备
            UStorageDeviceModule.getInstance();
            // The returned code is only logged. Any exception is caught and printed, so a failed
            // start does not end the broadcast receiver that calls this method.
            int errCode = UStorageDeviceModule.gStorageCommandHandle.cameraWifiStart(routeIPAddress, Constant.WIFI_CAMERA_PORT, AppPathInfo.getLogPath(),
                    UStorageDeviceModule.sdk_switch);
            LogWD.writeMsg(this,2,"errCode = " + errCode);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void checkCameraStatus(){
        Thread thread = new Thread(){
            @Override
            public void run() {
                // Polls every 3000 ms until the activity is destroyed.
                while(!isDestroyed()){
                    UStorageDeviceModule.getInstance();
                    // Example: if the stored status is 0 and this returns 2, both messages are
                    // sent. On the next pass it returns 2 again, so only the icon message goes
                    // out.
                    int status = UStorageDeviceModule.gStorageCommandHandle.wifiCameraStatus();
                    LogWD.writeMsg(this, 2, "cameraStatus: " + Constant.CAMERA_STATUS);
                    //相机状态改变发消息给主线程
                    if(status!= Constant.CAMERA_STATUS){
                        Message msg = Message.obtain();
                        msg.what = REFLASH_WIFI_STATUS;
                        msg.obj = status;
                        mHandler.sendMessage(msg);
                    }
                    Message iconMsg = Message.obtain();
                    iconMsg.what = REFLASH_WIFI_STATUS_ICON;
                    iconMsg.obj = status;
                    mHandler.sendMessage(iconMsg);
                    // The status is stored only after the comparison above, so the change message
                    // fires once per transition. The field is written on this thread and read by
                    // onClick on the main thread.
                    Constant.CAMERA_STATUS = status;
                    SystemClock.sleep(3000);
                }
            }
        };
        thread.start();
    }

    private void setConnectedView(){
        // A locale such as "zh_CN" or "zh_CN_#Hans" picks the Chinese image; "zh_TW" or "en_US"
        // picks the English one.
        if(Locale.getDefault().toString().startsWith("zh_CN")){
            mWifiStatus.setImageResource(R.drawable.ic_nitice_conntect_wifi);
        }else{
            mWifiStatus.setImageResource(R.drawable.ic_nitice_conntect_wifi_en);
        }
    }

    private void setUnConnectedView(){
        if(Locale.getDefault().toString().startsWith("zh_CN")){
            mWifiStatus.setImageResource(R.drawable.ic_nitice_noconntect_wifi);
        }else{
            mWifiStatus.setImageResource(R.drawable.ic_nitice_noconntect_wifi_en);
        }
    }

    /**
     * Message codes posted by the poll thread: 10 when the status changes, 12 on every poll to
     * refresh the icon.
     */
    public static final int  REFLASH_WIFI_STATUS = 10;
    public static final int  REFLASH_CARD_STATUS = 11;
    public static final int  REFLASH_WIFI_STATUS_ICON = 12;

    @Override
    public void receiveEvent(UCallBackInfo uCallBackInfo) {
        LogWD.writeMsg(this, 2, "type: " + uCallBackInfo.getType() );
        MainFrameHandleInstance.getInstance().sendCameraEventBoradcastNotify(uCallBackInfo);
    }

    /**
     * The Handler is built while the activity is constructed on the main thread, so
     * dispatchMessage runs there and may touch views.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case REFLASH_WIFI_STATUS:
                    // A change to status 2 also accepts the wifi license. A change to any other
                    // status sends the device-offline broadcast, so that broadcast goes out once
                    // per drop rather than on every poll.
                    int status = (int) msg.obj;
                    if(status == 2){
                        setConnectedView();
                        LicenseCheckInstance.getInstance().acceptWifiLicense();
                    }else{
                        setUnConnectedView();
                        MainFrameHandleInstance.getInstance().sendDeviceOfflineBoradcastNotify();
                    }
                    break;
                case REFLASH_WIFI_STATUS_ICON:
                    int cameraStatus = (int) msg.obj;
                    LogWD.writeMsg(this,2,"status = " + cameraStatus);
                    if(cameraStatus == 2){
                        setConnectedView();
                    }else{
                        setUnConnectedView();
                    }
                    break;
            }
        }
    };

    private RegisterReceiver mRegisterBoadcastReceiver = null;

    public void registerBoadcastReceiverHandle() {
        IntentFilter intentFilter = new IntentFilter();

        // The custom language action is received but does nothing here; the three wifi actions
        // each trigger an SDK restart.
        intentFilter.addAction("LANGUAGE_CHANGE_NOTIFY");

        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);

        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);

        intentFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);

        mRegisterBoadcastReceiver = new RegisterReceiver();

        registerReceiver(mRegisterBoadcastReceiver, intentFilter);
    }

    private class RegisterReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            String actionCode = intent.getAction();
            LogWD.writeMsg(this,8,"HomePageRegisterReceiver onReceive() action = " + actionCode);
            // Any action other than the language one calls initWifiCameraSdk on the main thread,
            // so every wifi state or network change starts the camera connection again.
            switch (actionCode){
                case "LANGUAGE_CHANGE_NOTIFY":
                    break;

                default:
                    initWifiCameraSdk();
                    break;
            }
        }
    }

    private void checkPermission(){
        // Below API 23, permissions are granted at install time, so the title is set without
        // asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            needRPDatas = checkAllPermissions();
            if (needRPDatas.size() == 0) {
                initData();
            } else {
                // Only the permissions still denied are requested, not the whole list.
                requestPermissions(needRPDatas.toArray(new String[needRPDatas.size()]), REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
            }
        } else {
            initData();
        }
    }

    public ArrayList<String> checkAllPermissions() {
        ArrayList<String> permissionsNoPass = new ArrayList<String>();
        for (String permission : needRequestPermissions) {
            // The helper returns true when the permission is denied, so the list ends up holding
            // the missing permissions; it is empty when all are granted.
            if (checkPermission(permission)) {
                permissionsNoPass.add(permission);
            }
        }
        return permissionsNoPass;
    }

    @TargetApi(23)
    private boolean checkPermission(String permission) {
        boolean isFail = checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED;
        return isFail;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS:
                boolean allPassed = true;
                // The loop stops at the first denied permission that is in needRPDatas. If the
                // arrays are empty, allPassed stays true and initData runs.
                for (int i = 0; i < permissions.length; ++i) {
                    String permissionResoult = permissions[i];
                    if (!allPassed) {
                        break;
                    }

                    for (String serPermisson : needRPDatas) {
                        if (permissionResoult.equals(serPermisson)) {
                            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                                allPassed = false;
                                break;
                            }
                        }
                    }
                }
                // The title is set only when no requested permission was denied; otherwise nothing
                // happens until the next onResume checks again.
                if (allPassed) {
                    initData();
                }
                break;

            default:
                break;
        }
    }
}
