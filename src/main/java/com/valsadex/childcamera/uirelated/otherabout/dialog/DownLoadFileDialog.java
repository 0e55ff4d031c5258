package com.valsadex.childcamera.uirelated.otherabout.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.camera.xiaoyi.R;
import com.jni.CallBack.UCallProgressBack;
import com.valsadex.childcamera.logicrelated.fileacceptandoperation.bean.FileNode;
import com.valsadex.childcamera.uirelated.pagecontrol.functionpage.puzzle.DownloadFileRunable;

import java.util.List;

/**
 * Copies the given files from the camera with DownloadFileRunable on a thread of its own, showing
 * which file of how many is being copied and that file's progress. Cancel stops the copy. When
 * the run ends the dialog closes, and the runnable tells the delegate the outcome (on its thread).
 */
public class DownLoadFileDialog extends Dialog implements View.OnClickListener,
        UCallProgressBack.IDownloadProgressDelegate {

    /**
     * Told once, from the copying thread, when the run ends: true when every file was copied or
     * was there already.
     */
    public interface IDownloadResultDelefate {
        void downloadFinish(boolean isSuccessful);
    }

    /** Own code for a file's percentage, beside DownloadFileRunable's 70 and 71. */
    private static final int DOWNLOAD_PERCENT = 72;

    private final List<FileNode> mFileNodes;
    private final IDownloadResultDelefate mResultDelegate;
    private DownloadFileRunable mDownloadFileRunable;
    /** Set by Cancel; each later progress report cancels the copy in progress again. */
    private volatile boolean mIsCancelled;

    private TextView mCountText;
    private ProgressBar mProgressBar;
    private TextView mPercentText;

    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DownloadFileRunable.DOWNLOAD_UPDATA_PROCESS:
                    // arg1 is the total, arg2 the files done before this one
                    showFile(msg.arg2 + 1, msg.arg1);
                    showPercent(0);
                    break;
                case DOWNLOAD_PERCENT:
                    showPercent(msg.arg1);
                    break;
                case DownloadFileRunable.DOWNLOAD_FINISH_SUCCESSFUL:
                    dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    public DownLoadFileDialog(Context context, List<FileNode> fileNodes, IDownloadResultDelefate delegate) {
        super(context, R.style.wdDialog);
        mFileNodes = fileNodes;
        mResultDelegate = delegate;
        // Only Cancel or the end of the run closes it, so the copy is never left without it.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_download_file);
        mCountText = (TextView) findViewById(R.id.dialog_download_count);
        mProgressBar = (ProgressBar) findViewById(R.id.dialog_download_progress);
        mPercentText = (TextView) findViewById(R.id.dialog_download_percent);
        findViewById(R.id.dialog_download_cancel).setOnClickListener(this);
        showFile(1, mFileNodes.size());
        showPercent(0);

        mDownloadFileRunable = new DownloadFileRunable(mHandler, mFileNodes, mResultDelegate, this);
        new Thread(mDownloadFileRunable).start();
    }

    /** Called by the SDK on the copying thread. */
    @Override
    public void downloadProgress(int percent) {
        if (mIsCancelled) {
            // a copy begun after Cancel has a fresh callback, which is flagged here
            mDownloadFileRunable.cancelDownload();
        }
        Message msg = Message.obtain(mHandler, DOWNLOAD_PERCENT);
        msg.arg1 = percent;
        mHandler.sendMessage(msg);
    }

    @Override
    public void onClick(View v) {
        mIsCancelled = true;
        mDownloadFileRunable.cancelDownload();
        v.setEnabled(false);
    }

    private void showFile(int number, int total) {
        mCountText.setText(getContext().getString(R.string.dialog_download_file_count, number, total));
    }

    private void showPercent(int percent) {
        mProgressBar.setProgress(percent);
        mPercentText.setText(getContext().getString(R.string.dialog_download_percent, percent));
    }
}
