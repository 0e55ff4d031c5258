/*
 * Groups the shared int, String and boolean constants for album lists, media types, file
 * transfers, transfer outcomes, pre-copy checks and sort order. The groups reuse the same small
 * numbers, so a value only means something inside its own group. Two fields, the jump flag and the
 * current sort type, are mutable statics that every caller shares.
 */
package com.valsadex.childcamera.logicrelated.conversionutil;

public class DataContants {


    public static final int ALBUM_LIST_PHONE_TYPE = 0;//手机相册
    public static final int ALBUM_LIST_APP_TYPE = 1;//APP相册
    public static final int ALBUM_LIST_DEVICE_TYPE = 2;// 设备相册

    /**
     * These media type codes overlap the album list codes, so VIDEO_TYPE and
     * ALBUM_LIST_DEVICE_TYPE are both 2.
     */
    public static final int VIDEO_TYPE = 2;
    public static final int AUDIO_TYPE = 1;
    public static final int PHOTO_TYPE = 3;
    public static final int FILE_TYPE = 4;
    public static final int FILE_FOLDER_TYPE = 5;
    public static final String PUZZLE_SELECT = "PUZZLE_SELECT";//拼图选图

    /**
     * These reuse the values 0 and 1 from the album list type constants.
     */
    public static final int ALBUM_LIST_PUZZLE = 1;//拼图
    public static final int ALBUM_LIST_ALBUM = 0;// 相册

    /**
     * The group values skip from 2 to 6 for RECENT_TYPE.
     */
    public static final int ALL_GROUP_TYPE = 0;
    public static final int LOVE_GROUP_TYPE = 1;//我的收藏
    public static final int OTHER_GROUP_TTPE = 2;
    public static final int RECENT_TYPE = 6;

    /**
     * 发送文件的类型
     */
    public static final int TRANSFER_TYPE_VIDEO = 1;//视频
    /**
     * Transfer types use their own numbering: video is 1 here, while VIDEO_TYPE is 2.
     */
    public static final int TRANSFER_TYPE_AUDIO = 2;//音频
    public static final int TRANSFER_TYPE_DOC = 3;//文档

    public static final int TRANSFER_TYPE_ALBUM = 4;//复制到相册

    public static final int TRANSFER_TYPE_PASTE = 5;//粘贴


    /**
     * All five thread constants equal 1.
     */
    public static final int TRANSFER_VIDEO_THREAD = 1;// 视频发送线程项目
    public static final int TRANSFER_AUDIO_THREAD = 1;// 音频发送线程项目
    public static final int TRANSFER_DOC_THREAD = 1;//文档发送线程项目

    public static final int TRANSFER_ALBUM_THREAD = 1;//转存相册线程项目
    public static final int TRANSFER_PASTE_THREAD = 1;// 粘贴文件线程项目


    /**
     * 转存相册过程中代表状态
     */
    public static final int TRANS_FILE_FINISH_STATUS_TRANS_SUCCESS = 0;//转存成功，且文件删除成功--->

    /**
     * Finish statuses run 0 to 4, and only 0 means both the transfer and the delete succeeded.
     */
    public static final int TRANS_FILE_FINISH_STATUS_TRANS_FAUIL = 1;//转存失败，且文件删除（转存）失败--->

    public static final int TRANS_FILE_FINISH_STATUS_DELETE_FAUIL = 2;//转存成功，但是文件删除失败--->

    public static final int TRANS_FILE_FINISH_STATUS_TRANS_PAUSE = 3;//转存暂停--->

    public static final int TRANS_FILE_FINISH_STATUS_TRANS_CANCEL = 4;//转存取消--->
    /**
     * 转存以及复制判断操作
     * 1.当准备对文件进行转存前，需要判断以下几种情况，若以下情况发生，则提示错误，此次转存或复制操作结束
     * 1）目的路径容量不够
     * 2）此文件在目的路径下不存在
     */
    public static final int JUDGE_TYPE_DEST_CAPACITY_NOT_ENOUGH = 60;//目的容量不够
    /**
     * The check codes use 60 to 63 for destination and cancel problems and 50 to 51 for existence
     * checks.
     */
    public static final int JUDGE_TYPE_DEST_CAPACITY_GET_ENOUGH_ERROR = 61;//目的容量获取不到
    public static final int JUDGE_TYPE_DEST_CREAT_FOLDE_ERROR = 62;//目的路径文件夹创建失败
    public static final int JUDGE_TYPE_DEST_CANCEL_ERROR = 63;//点击了取消操作
    public static final int JUDGE_TYPE_DEST_COPY_FILE_NOT_EXIST = 50;//此文件在目的路径下不存在
    public static final int JUDGE_TYPE_DEST_COPY_FILE_GET_EXIST_ERROR = 51;//此文件在目的路径下不存在，获取异常

    /**
     * This is a mutable static that starts as true, so any code that sets it changes it for all
     * readers.
     */
    public static boolean TRANS_FILE_FINISH_STATUS_ISJUMPSUCCESS = true;

    /**
     * APP内文件排序规则
     */

    public static final int SSS_SORT_TIME_DOWN = 201;//时间降序
    /**
     * The time and name pairs give descending the lower code, as in 201 and 202. The type and size
     * pairs give ascending the lower code, as in 205 and 206.
     */
    public static final int SSS_SORT_TIME_UP = 202;//时间升序
    public static final int SSS_SORT_NAME_DOWN = 203;//名称降序
    public static final int SSS_SORT_NAME_UP = 204;//名称升序
    public static final int SSS_SORT_TYPE_DOWN = 206;//类型降序
    public static final int SSS_SORT_TYPE_UP = 205;//类型升序
    public static final int SSS_SORT_SIZE_DOWN = 208;//大小降序
    public static final int SSS_SORT_SIZE_UP = 207;//大小升序
    /**
     * This is a mutable static shared across the app, and it starts as 201, time descending.
     */
    public static int CURRENT_SORT_TYPE = SSS_SORT_TIME_DOWN;//当前排序方式


}
