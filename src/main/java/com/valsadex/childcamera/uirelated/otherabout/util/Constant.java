package com.valsadex.childcamera.uirelated.otherabout.util;

/**
 * Holds only static members. Several fields are not final, so they are process-wide state that any
 * class can reassign, not fixed constants.
 */
public class Constant {

    /** 程序是否游DEBUG模式   */
    public static final boolean DEBUG = false;
    /** 程序自动升级地址    */
    public static final String UPDATA_url = "https://update.example/c/UStorage/android/version.xml";
    /** 文件名字的限制符号  */
    public final static String FILENAME_LIMIT = "\\ / : * ? \"< > |";
    /**
     * Not final, so the copy marker can be replaced at runtime.
     */
    public static String EXIST_COPY = "(副本)";// 复制一份选择目录下存在同名文件/目录
    /** 反向自动运行时间(默认)   */
    public final static long BACKWARD_DEAFAULT_TIME = 10000;
    /** 录制视频默认的时间    */
    public final static long RECORD_DEAFAULT_TIME = 5000;
    /** 拍摄相片后缀  */
    public static String SAVE_PHOTO_SUFFIX = ".JPG";
    /**
     * Suffixes include the leading dot. SYSTEM_SUPPORT_VIDEO_FORMATS entries have no dot and are
     * lower case, so compare only after stripping the dot.
     */
    public static String SAVE_VIDEO_SUFFIX = ".mp4";///录像文件
    public static String SAVE_VIDEO_SUFFIX_AVI = ".avi";///录像文件
    public static String SAVE_VIDEO_SUFFIX_MOV = ".mov";///iphone 视频格式
    //存储位置
    public static final String SMB_HEAD = "smb://";
    public static final String SMB_COLON = ":";
    public static final String SMB_CHAR = "@";

    /** 系统支持播放的视频格式 , 视频URL下不能播放除这些格式外的其它的格式  */
    public final static String[] SYSTEM_SUPPORT_VIDEO_FORMATS = {
            "mp4", "3gp"
    };
    public static final int BAIDU_DURETION = 1000;
    //传输文件相关
    public static String DLNA_TYPE = "DLNA_TYPE";
    /**
     * Each key's value equals its own name.
     */
    public static String DEVICE_OR_LOCAL = "DEVICE_OR_LOCAL";
    public static String TRANSFER_IS_UPLOAD = "TRANSFER_IS_UPLOAD";
    public static String CURRENT_PATH = "CURRENT_PATH";
    //局域网设备刷新相关
    public static int SEARCH_DEVICE_LOOP_TIME = 5000;
    /**
     * Port 80 is held as an int, while WIFI_CAMERA_PORT is held as a String.
     */
    public static int WIFILAN_DEVICE_PORT = 80;
    //分辨率的值
    public static final long RESOLUTON_480P = 480 * 720;
    /**
     * 1280 * 720 = 921600 pixels.
     */
    public static final long RESOLUTON_720P = 1280 * 720;
    /**
     * 1920 * 1080 = 2073600 pixels. It stays well within int range before widening to long.
     */
    public static final long RESOLUTON_1080P = 1920 * 1080;
    /** wifi摄像头端口限制**/
    public static String WIFI_CAMERA_PORT = "10005";
    /** wifi摄像头连接的状态     1：成功 2：失败 0：初始状态*/
    public static int CAMERA_STATUS = 0;
    /** 是否有tf卡   1：成功 2：失败 0：初始状态*/
    public static int CARD_STATUS = 0;

    /**
     * Static flags start with these values each time the process starts. Nothing here persists
     * them.
     */
    public static boolean isHomepageShow = false;//默认隐藏主页
    public static boolean isScreenOFF=false;//默认屏幕非关闭
    public static boolean isCleancache=false;//默认显示画面,直到画面加载前都显示黑屏
    /**
     * Message codes 0 to 9, then 13 to 19, 100 and 101. A new code needs a value not already used
     * in this block.
     */
    public static final int VIDEO_PLAY = 0;// 播放视频
    public static final int VIDEO_PAUSE = 1;// 暂停视频
    public static final int VIDEO_BACKWARD = 2;// 视频快退
    public static final int VIDEO_FORWARD = 3;// 视频快进
    public static final int VIDEO_PLAY_COMPLETION = 4;// 视频播放完成
    public static final int VIDEO_PLAY_ERROR = 5;// 视频播放出错
    public static final int VIDEO_NEXT = 6;// 视频下一个
    public static final int VIDEO_PREVIOUS = 7;// 视频上一个
    public static final int VIDEO_SHOW_LOADING_PROGRESS = 8;// 显示视频下载进度
    public static final int VIDEO_SHOW_LOADING_VIEW = 9; //显示缓冲界面
    public static final int VIDEO_RAMDOM = 13; //随机播放
    public static final int VIDEO_DELAY_HIDE_BUFFER_CIRCLE = 14;
    public static final int VIDEO_UPDATA_CHANGESCREENSIZE_BTN = 15;
    public static final int VIDEO_SETSUBTITLE_AUDIO = 16;
    public static final int VIDEO_SHOW_DEVICE_SETSUBTITLE_DIALOG = 17;
    public static final int VIDEO_SHOW_DEVICE_ADD_SUBTITLE = 18;
    public static final int SAVE_SUBTITLE_AND_REPLAY = 19;
    public static final int VIDEO_REPLAYVIDEO = 100;//视频重播
    public static final int VIDEO_SIZE = 101;//调整size
    public static final int SEEK_DIALOG = 32;
    /**
     * Shares the value 16 with VIDEO_SETSUBTITLE_AUDIO, so the two cannot be told apart by value
     * if they reach the same Handler.
     */
    public static final int DISMISS_DIALOG = 16;
    public static final int DISMISS_DIALOG_AUTO = 48;
    public static final int DECODE_SELFADAPTATION = 0;// 自适应解码
    public static final int DECODE_SOFTWARE = 1; // 视频软件解码
    public static final int DECODE_HARDWARE = 2;// 视频硬件解码
    /**
     * Values 10 to 12 sit in the gap between VIDEO_SHOW_LOADING_VIEW (9) and VIDEO_RAMDOM (13).
     * New video codes must avoid them.
     */
    public static final int SELECT_PATH_OK = 10;
    public static final int HANDLER_MSG_DISPLAY_CURRENT_PLAY_TIME = 11;
    public static final int HANDLER_MSG_SOFT_UPDATE_UI = 12;
    public final static int OVERLAY_CONTROL = 0; // 控制布局
    public final static int OVERLAY_TOPTOOLBAR = 1; // 顶部工具栏
    /**
     * Software is 1 and hardware is 2 here, matching DECODE_SOFTWARE and DECODE_HARDWARE. The
     * adaptive mode (0) has no thread type.
     */
    public final static int THREAD_WORK_TYPE_SOFTWARE_PLAYER = 1;// 用软件解码线程
    public final static int THREAD_WORK_TYPE_HARDWARE_PLAYER = 2;// 用VLC系统硬件解码线程
    /**视频上下取舍值***/
    public static final int VIDEO_HARDWARE_IOMX = 4;
    public static final int VIDEO_FRAMESKIP = 6;
    public static final int VIDEO_DEINTERLACE = 7;
    /**
     * Kept as a String, unlike the int codes above, so it is passed on as text.
     */
    public static final String VIDEO_NETWORKCACHING = "5000";
    public static final String LWRATIO = "lwratio";// 设置比例的key
    public static final int DISMISS_DELAY = 5000;
    public static final String LWRATIO_VALUE = "lwratio_value";// 设置比例的key值
    /**
     * 10 * 1000 = 10000, the same value as BACKWARD_DEAFAULT_TIME.
     */
    public static final int DEFAULT_RCURRENTTIME = 10 * 1000;
    public static final String DECODE_MODE = "decode_mode"; // 设置解码模式
    /**
     * This is the platform's phone-state broadcast action. Receiving it requires the
     * READ_PHONE_STATE permission.
     */
    public static final String ACTION_NEW_INCOMMING_CALL = "android.intent.action.PHONE_STATE";
    public static final String RSTORE_PHONE_NAME = "RSTORE_PHONE_NAME"; // 记忆上一次文件的名字
    public static final String PLAYER_URL = "play_url";// 在线播放地址
    public static final String SELECT_PATH = "SELECT_PATH"; // 用于传递选择路径参数
    public static final String NOTEPAD_BROWSE_DELETE = "NOTEPAD_BROWSE_DELETE";// 查看图片页面删除后跳转相应页面的标准String
    public static final String OPEN_ALBUM = "OPEN_ALBUM";// 查看图片进入相册的标识String
    public static final String BROWSE_PHOTO = "BROWSE_PHOTO";// 查看图片表示String
    public static final String EDIT_PHOTO = "EDIT_PHOTO";// 编辑图片表示String
    public static String SUBTITLE_ENCOEDED_KEY = "SUBTITLE_ENCOEDED_KEY";
    /**
     * Charset names are given in the spelling Java charset lookup accepts. The titles array
     * depends on this array's order.
     */
    public static String[] videoPlaySubtitleEncodeds = new String[] {
            "UTF-8",//Universal (UTF-8)
            "UTF-16",//Universal (UTF-16)
            "UTF-16BE",//Universal (big endian UTF-16)
            "UTF-16LE",//Universal (little endian UTF-16)
            "GB18030",//Universal Chinese (GB18030)
            "ISO-8859-15",//Western European (Latin-9)
            "Windows-1252",//Western European (Windows-1252)
            "IBM850",//Western European (IBM 00850)
            "ISO-8859-2",//Eastern European (Latin-2)
            "Windows-1250",//Eastern European (Windows-1250)
            "ISO-8859-3",//Esperanto (Latin-3)
            "ISO-8859-10",//Nordic (Latin-6)
            "Windows-1251",//Cyrillic (Windows-1251)
            "KOI8-R",//Russian (KOI8-R)
            "KOI8-U",//Ukrainian (KOI8-U)
            "ISO-8859-6",//Arabic (ISO 8859-6)
            "Windows-1256",//Arabic (Windows-1256)
            "ISO-8859-7",//Greek (ISO 8859-7)
            "Windows-1253",//Greek (Windows-1253)
            "ISO-8859-8",//Hebrew (ISO 8859-8)
            "Windows-1255",//Hebrew (Windows-1255)
            "ISO-8859-9",//Turkish (ISO 8859-9)
            "Windows-1254",//Turkish (Windows-1254)
            "ISO-8859-11",//Thai (TIS 620-2533/ISO 8859-11)
            "Windows-874",//Thai (Windows-874)
            "ISO-8859-13",//Baltic (Latin-7)
            "Windows-1257",//Baltic (Windows-1257)
            "ISO-8859-14",//Celtic (Latin-8)
            "ISO-8859-16",//South-Eastern European (Latin-10)
            "ISO-2022-CN-EXT",//Simplified Chinese (ISO-2022-CN-EXT)
            "EUC-CN",//Simplified Chinese Unix (EUC-CN)
            "ISO-2022-JP-2",//Japanese (7-bits JIS/ISO-2022-JP-2)
            "EUC-JP",//Japanese Unix (EUC-JP)
            "Shift_JIS",//Japanese (Shift JIS)
            "CP949",//Korean (EUC-KR/CP949)
            "ISO-2022-KR",//Korean (ISO-2022-KR)
            "Big5",//Traditional Chinese (Big5)
            "ISO-2022-TW",//Traditional Chinese Unix (EUC-TW)
            "Big5-HKSCS",//Hong-Kong Supplementary (HKSCS)
            "VISCII",//Vietnamese (VISCII)
            "Windows-1258"//Vietnamese (Windows-1258)
    };
    /**
     * Display titles kept parallel to videoPlaySubtitleEncodeds: index i here names the charset at
     * index i there. Both have 41 entries, so adding, removing or reordering one array must be
     * mirrored in the other.
     */
    public static String[] videoPlaySubtitleEncodedsTitle = new String[] {
            "Universal (UTF-8)",//Universal (UTF-8)
            "Universal (UTF-16)",//Universal (UTF-16)
            "Universal (big endian UTF-16)",//Universal (big endian UTF-16)
            "Universal (little endian UTF-16)",//Universal (little endian UTF-16)
            "Universal Chinese (GB18030)",//Universal Chinese (GB18030)
            "Western European (Latin-9)",//Western European (Latin-9)
            "Western European (Windows-1252)",//Western European (Windows-1252)
            "Western European (IBM 00850)",//Western European (IBM 00850)
            "Eastern European (Latin-2)",//Eastern European (Latin-2)
            "Eastern European (Windows-1250)",//Eastern European (Windows-1250)
            "Esperanto (Latin-3)",//Esperanto (Latin-3)
            "Nordic (Latin-6)",//Nordic (Latin-6)
            "Cyrillic (Windows-1251)",//Cyrillic (Windows-1251)
            "Russian (KOI8-R)",//Russian (KOI8-R)
            "Ukrainian (KOI8-U)",//Ukrainian (KOI8-U)
            "Arabic (ISO 8859-6)",//Arabic (ISO 8859-6)
            "Arabic (Windows-1256)",//Arabic (Windows-1256)
            "Greek (ISO 8859-7)",//Greek (ISO 8859-7)
            "Greek (Windows-1253)",//Greek (Windows-1253)
            "Hebrew (ISO 8859-8)",//Hebrew (ISO 8859-8)
            "Hebrew (Windows-1255)",//Hebrew (Windows-1255)
            "Turkish (ISO 8859-9)",//Turkish (ISO 8859-9)
            "Turkish (Windows-1254)",//Turkish (Windows-1254)
            "Thai (TIS 620-2533/ISO 8859-11)",//Thai (TIS 620-2533/ISO 8859-11)
            "Thai (Windows-874)",//Thai (Windows-874)
            "Baltic (Latin-7)",//Baltic (Latin-7)
            "Baltic (Windows-1257)",//Baltic (Windows-1257)
            "Celtic (Latin-8)",//Celtic (Latin-8)
            "South-Eastern European (Latin-10)",//South-Eastern European (Latin-10)
            "Simplified Chinese (ISO-2022-CN-EXT)",//Simplified Chinese (ISO-2022-CN-EXT)
            "Simplified Chinese Unix (EUC-CN)",//Simplified Chinese Unix (EUC-CN)
            "Japanese (7-bits JIS/ISO-2022-JP-2)",//Japanese (7-bits JIS/ISO-2022-JP-2)
            "Japanese Unix (EUC-JP)",//Japanese Unix (EUC-JP)
            "Japanese (Shift JIS)",//Japanese (Shift JIS)
            "Korean (EUC-KR/CP949)",//Korean (EUC-KR/CP949)
            "Korean (ISO-2022-KR)",//Korean (ISO-2022-KR)
            "Traditional Chinese (Big5)",//Traditional Chinese (Big5)
            "Traditional Chinese Unix (EUC-TW)",//Traditional Chinese Unix (EUC-TW)
            "Hong-Kong Supplementary (HKSCS)",//Hong-Kong Supplementary (HKSCS)
            "Vietnamese (VISCII)",//Vietnamese (VISCII)
            "Vietnamese (Windows-1258)"//Vietnamese (Windows-1258)
    };

    //缓存目录位置
    public static String LAST_SAVE_PATH = "LAST_SAVE_PATH";
    /**
     * Storage keys whose values equal their names. They are not final.
     */
    public static String SAVW_FILE_SYSTEM = "SAVW_FILE_SYSTEM";
    public static String SAVW_SORT_MODE = "SAVW_SORT_MODE";
    public static String DEFAULT_BACKUP_PATH = "DEFAULT_BACKUP_PATH";
    public static String LOGCAT_SWITCH = "LOGCAT_SWITCH";
    public static String AUTO_BACKUP = "AUTO_BACKUP";
    public static String LOW_ELECTRIC = "LOW_ELECTRIC";
}
