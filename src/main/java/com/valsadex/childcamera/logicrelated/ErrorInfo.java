/*
 * Holds one error as a pair of ints, a mode type and an error code, which can be serialized and
 * shown through toString. The class also defines shared int constants, but nothing in it ties them
 * to either field, so callers decide which value goes where.
 */
package com.valsadex.childcamera.logicrelated;

import java.io.Serializable;

public class ErrorInfo implements Serializable {
    /**
     * Starts at 0 until setMODE_TYPE is called.
     */
    private int MODE_TYPE;
    /**
     * Starts at 0 until setERRCODE is called.
     */
    private int ERRCODE;
    public static final int STORAGE_INIT = 1;// 存储初始化
    public static final int REMOTE_BINDING = 2;//远程端初始化
    public static final int HTTP_COMMAND = 3;//远程端http命令
    public static final int DEVICE_COMPARE = 4;//设备比对
    public static final int STORAGE_REQUEST_PERRMISSION_ERROR = 10;//存储初始化，请求权限错误异常

    public static final int DEVICE_COMMUNICATE_INIT_ERROR = 30;//设备通信初始化，失败


    /**
     * The device-info codes run 40 to 43, and only 40 stands for support.
     */
    public static final int DEVINFO_SUPPORT_SUCCESS = 40;  //设备信息：此设备支持                 40
    public static final int DEVINFO_SUPPORT_ID_ERROR = 41;//设备信息：此设备id不支持              41
    public static final int DEVINFO_SUPPORT_VENDOR_ERROR = 42;//设备信息：此设备vendor不支持      42
    public static final int DEVINFO_SUPPORT_VERSION_ERROR = 43;//设备信息：此设备bootVesion不支持  43
    /**
     * Unlike the int constants, this is a non-final static long, so any code can change it for
     * every user.
     */
    public static long METHOD_NOT_FOUND = 404;


    public int getMODE_TYPE() {
        return MODE_TYPE;
    }

    public void setMODE_TYPE(int MODE_TYPE) {
        this.MODE_TYPE = MODE_TYPE;
    }

    public int getERRCODE() {
        return ERRCODE;
    }

    public void setERRCODE(int ERRCODE) {
        this.ERRCODE = ERRCODE;
    }

    @Override
    public String toString() {
        // Produces, for example, ErrorInfo{MODE_TYPE=1, ERRCODE=10} for mode 1 and code 10.
        return "ErrorInfo{" +
                "MODE_TYPE=" + MODE_TYPE +
                ", ERRCODE=" + ERRCODE +
                '}';
    }
}
