/*
 * Screen where the user picks photos for a puzzle: the content area first shows an album list, and
 * opening an album swaps in a detail selection view that works on the shared selection list. The
 * views and the bottom thumbnail adapter report back through mHandler, which refreshes the
 * thumbnail strip and count or switches views. When at least two photos are chosen, the puzzle
 * button decodes them on a background thread, and the handler then hides the progress dialog and
 * passes both lists on to the puzzle mode screen.
 */
package com.valsadex.childcamera.uirelated.pagecontrol.functionpage.puzzle;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.camera.xiaoyi.R;
import com.valsadex.childcamera.logicrelated.conversionutil.DataContants;
import com.valsadex.childcamera.logicrelated.fileacceptandoperation.bean.FileNode;
import com.valsadex.childcamera.uirelated.otherabout.language.Strings;
import com.valsadex.childcamera.uirelated.otherabout.util.SystemUtil;
import com.valsadex.childcamera.uirelated.otherabout.util.UtilTools;
import com.valsadex.childcamera.uirelated.otherabout.view.CustomRecycleView;
import com.valsadex.childcamera.uirelated.otherabout.view.ScrollSpeedLinearLayoutManager;
import com.valsadex.childcamera.uirelated.pagecontrol.MainFrameHandleInstance;
import com.valsadex.childcamera.uirelated.pagecontrol.functionpage.puzzle.adapter.PuzzleHorizontalThumbAdapter;
import com.valsadex.childcamera.uirelated.pagecontrol.functionpage.puzzle.view.AlbumDetailSelectView;
import com.valsadex.childcamera.uirelated.pagecontrol.functionpage.puzzle.view.AlbunListView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class PuzzleSelectActivity extends AppCompatActivity implements View.OnClickListener, PuzzleHorizontalThumbAdapter.onThumbViewClickListener {

    /**
     * Message codes handled by mHandler in the same switch as the AlbunListView codes, so their
     * values must stay distinct from those.
     */
    public final static int REFLASH_ADD_SELECT_PIC = 0x1e;  //新增刷新选择图片
    public final static int CONVERSION_PIC_FINISH = 0x1f;  //图片转化完成

    protected TextView mTitle;
    protected ImageView mBack;
    protected TextView mCancel;    //关闭选择模块
    protected RelativeLayout mContentRl;

    protected TextView mTvSelectSize;  //选择大小指示
    protected TextView mTvPuzzle;    //合成拼图显示

    protected CustomRecycleView mCustomRecycleView;  //显示选择的数据进行底部展示
    private PuzzleHorizontalThumbAdapter mHorizontalThumbAdapter;
    private ScrollSpeedLinearLayoutManager mLinearLayoutManager;

    protected AlbunListView mAlbunListView;   //用于展示相册分类
    protected AlbumDetailSelectView mAlbunDetailSelectView; //用于展示每个相册选择明细

    /**
     * This one list instance is handed to the thumbnail adapter and to each detail view, so it
     * must be changed in place and never reassigned, or those views would stop seeing the
     * selection.
     */
    protected List<FileNode> mSelectPicList = new ArrayList<>();   //本地图片列表
    /**
     * Filled by the conversion thread and read on the main thread only after
     * CONVERSION_PIC_FINISH; its order matches mSelectPicList entry for entry.
     */
    protected LinkedList<Bitmap> mSelectBitmapList =  new LinkedList<>();  //本地图片列表


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puzzle_select);
        SystemUtil.setStatusBarColor(this);
        // Order matters: initData uses the views found by initView, and initListener needs the
        // adapter created in initData.
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sets up the progress dialog for this activity before the puzzle button can show it.
        MainFrameHandleInstance.getInstance().initCenterProgressDialog(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so it first leaves an open album detail view instead of always
        // closing the screen.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            {
                backHandler();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initView()
    {
        mTitle = (TextView) findViewById(R.id.app_topbar_center_text);
        mBack = (ImageView) findViewById(R.id.app_topbar_left_image);
        mCancel = (TextView) findViewById(R.id.app_topbar_right_text);
        mContentRl = (RelativeLayout)findViewById(R.id.puzzle_content_rl);
        mTvSelectSize = (TextView)findViewById(R.id.puzzle_select_size);
        mTvPuzzle = (TextView)findViewById(R.id.puzzle_select_puzzle);
        mCustomRecycleView = (CustomRecycleView)findViewById(R.id.puzzle_select_show);
    }

    private void initData()
    {
        mTitle.setText(Strings.getString(R.string.App_Action_Puzzle,this));
        mCancel.setText(Strings.getString(R.string.Refuse_Permission_And_ExitApp_Exit,this));
        mBack.setImageResource(R.drawable.ic_app_back);
        mBack.setVisibility(View.VISIBLE);
        // The count starts at zero and is rewritten on each REFLASH_ADD_SELECT_PIC message.
        mTvSelectSize.setText(Strings.getString(R.string.App_Action_Puzzle_Select,this)+"    0");
        mTvPuzzle.setText(Strings.getString(R.string.App_Action_Puzzle,this));

        // Kept in a field so backHandler can put the same album list back after a detail view is
        // closed.
        mAlbunListView = new AlbunListView(this,mHandler);
        mContentRl.addView(mAlbunListView);

        mLinearLayoutManager = new ScrollSpeedLinearLayoutManager(this);
        mLinearLayoutManager.setSpeedSlow();
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mCustomRecycleView.setLayoutManager(mLinearLayoutManager);
        mHorizontalThumbAdapter = new PuzzleHorizontalThumbAdapter(this,mSelectPicList,mHandler);
        mCustomRecycleView.setAdapter(mHorizontalThumbAdapter);
    }

    private void initListener()
    {
        mBack.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        mTvPuzzle.setOnClickListener(this);
        mHorizontalThumbAdapter.setOnThumbViewClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.app_topbar_left_image:
                backHandler();
                break;

            // Exits the whole selection screen at once, whichever view is showing;
            // openDetailAbumList makes this button visible and backHandler hides it again.
            case R.id.app_topbar_right_text:
                finish();
                break;

            case R.id.puzzle_select_puzzle:
            {
                // A puzzle needs at least two photos, so with zero or one only a toast is shown
                // and nothing is decoded.
                if(mSelectPicList.size() > 1) {
                    MainFrameHandleInstance.getInstance().showCenterProgressDialog(true);
                    conversion2Bitmap();
                }
                else
                {
                    UtilTools.showToast(this, Strings.getString(R.string.App_Action_Puzzle_LessTwo_Message,this));
                }
                break;
            }

            default:
                break;
        }
    }

    /**
     * 多线程转化处理
     */
    private void conversion2Bitmap()
    {
        Thread conversionThread = new Thread()
        {
            @Override
            public void run()
            {
                BitmapFactory.Options mOption = new BitmapFactory.Options();
                // BitmapFactory rounds the sample size down to a power of two, so 10 acts as 8: a
                // 4000x3000 photo decodes to 500x375, keeping memory low for several images.
                mOption.inSampleSize = 10;
                // Cleared first so pressing the puzzle button again does not append to the bitmaps
                // from an earlier run.
                mSelectBitmapList.clear();
                for (FileNode fileNode:mSelectPicList) {
                    // decodeFile returns null for a file it cannot decode; that null is still
                    // added, so positions keep matching mSelectPicList.
                    Bitmap bitmap = BitmapFactory.decodeFile(fileNode.getmFileDevPath(), mOption);
                    mSelectBitmapList.addLast(bitmap);
                }

                // The UI work is left to the handler, which runs on the main thread, because views
                // and activity starts cannot be touched from this worker thread.
                mHandler.sendEmptyMessage(CONVERSION_PIC_FINISH);
            }
        };
        conversionThread.start();
    }

    private void backHandler()
    {
        // A non-null detail view means an album is open: back returns to the album list, otherwise
        // the screen closes.
        if(mAlbunDetailSelectView != null)
        {
            mCancel.setVisibility(View.GONE);
            // Setting this to null marks list mode, which both this method and onThumbViewClick
            // test.
            mAlbunDetailSelectView = null;
            mContentRl.removeAllViews();
            mContentRl.addView(mAlbunListView);
        }
        else {
            finish();
        }
    }

    /**
     * acceptType selects whether the detail view lists phone album or app album pictures.
     */
    private void openDetailAbumList(int acceptType)
    {
        mCancel.setVisibility(View.VISIBLE);
        mAlbunDetailSelectView = new AlbumDetailSelectView(this,mHandler,DataContants.ALBUM_LIST_PUZZLE,acceptType);
        // Giving the detail view the shared list lets its selections appear in the bottom strip
        // and count.
        mAlbunDetailSelectView.setSelectPicList(mSelectPicList);
        mContentRl.removeAllViews();
        mContentRl.addView(mAlbunDetailSelectView);
    }


    @Override
    public void onThumbViewClick(int position) {
        // The bounds check ignores a stale position; the entry is only marked unselected here, and
        // the open detail view is redrawn so it shows the change.
        if(mSelectPicList.size() > position)
        {
            mSelectPicList.get(position).setmFileIsSelected(false);
            if(mAlbunDetailSelectView != null)
            {
                mAlbunDetailSelectView.notifyDataSetChanged();
            }
        }
    }

    /**
     * Created on the main thread and passed to the album list, the adapter and each detail view,
     * so their updates all run here on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @ Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {

                case REFLASH_ADD_SELECT_PIC:  //展示或刷新选择图片
                {
                    mHorizontalThumbAdapter.notifyDataSetChanged();
                    // Scrolls to the last entry so the most recently added picture is visible in
                    // the strip.
                    mCustomRecycleView.scrollToPosition(mSelectPicList.size()-1);
                    mTvSelectSize.setText(Strings.getString(R.string.App_Action_Puzzle_Select,PuzzleSelectActivity.this)+"   "+mSelectPicList.size());
                    break;
                }

                case CONVERSION_PIC_FINISH:  //图片转化完成
                {
                    MainFrameHandleInstance.getInstance().showCenterProgressDialog(false);
                    // Both lists go on together in the same order, so each decoded bitmap lines up
                    // with its FileNode.
                    MainFrameHandleInstance.getInstance().showPuzzleModeActivity(PuzzleSelectActivity.this,mSelectPicList,mSelectBitmapList);
                    break;
                }

                case AlbunListView.OPEN_PHONE_ALBUM:  //查看图片明细
                {
                    openDetailAbumList(DataContants.ALBUM_LIST_PHONE_TYPE);
                    break;
                }

                case AlbunListView.OPEN_APP_ALBUM:  //查看相册明细
                {
                    openDetailAbumList(DataContants.ALBUM_LIST_APP_TYPE);
                    break;
                }

                default:
                    break;
            }
        }
    };

}
