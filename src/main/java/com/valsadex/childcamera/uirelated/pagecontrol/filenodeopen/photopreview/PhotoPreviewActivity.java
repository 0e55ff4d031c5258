/*
 * Shows the files and opened index that MainFrameHandleInstance holds in a ViewPager through
 * PhotoPreviewAdapter. Both are read once in onCreate. The top bar title tracks the selected
 * page's file name. The adapter's playback is paused in onPause and released in onDestroy, and the
 * back arrow finishes the screen.
 */
package com.valsadex.childcamera.uirelated.pagecontrol.filenodeopen.photopreview;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.camera.xiaoyi.R;
import com.valsadex.childcamera.logicrelated.fileacceptandoperation.bean.FileNode;
import com.valsadex.childcamera.uirelated.otherabout.util.SystemUtil;
import com.valsadex.childcamera.uirelated.otherabout.view.CustomViewPager;
import com.valsadex.childcamera.uirelated.pagecontrol.MainFrameHandleInstance;
import com.valsadex.childcamera.uirelated.pagecontrol.filenodeopen.photopreview.adapter.PhotoPreviewAdapter;

import java.util.List;

/**
 * Pages through the files MainFrameHandleInstance was given, from the opened one; videos play in
 * their page.
 */
public class PhotoPreviewActivity extends AppCompatActivity implements View.OnClickListener,
        ViewPager.OnPageChangeListener, PhotoPreviewAdapter.onPhotoViewClickListener {

    private TextView mTitle;
    private ImageView mBack;
    private CustomViewPager mViewPager;
    private PhotoPreviewAdapter mPhotoPreviewAdapter;
    private List<FileNode> mFileList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_preview);
        SystemUtil.setStatusBarColor(this);

        mTitle = (TextView) findViewById(R.id.app_topbar_center_text);
        mBack = (ImageView) findViewById(R.id.app_topbar_left_image);
        mViewPager = (CustomViewPager) findViewById(R.id.photo_preview_viewpage);

        // The list is read before the adapter is built and before the first onPageSelected call,
        // which indexes into it.
        mFileList = MainFrameHandleInstance.getInstance().getFileList();
        int openIndex = MainFrameHandleInstance.getInstance().getOpenIndex();
        mPhotoPreviewAdapter = new PhotoPreviewAdapter(this, mFileList);
        mPhotoPreviewAdapter.setOnPhotoViewClickListener(this);
        mViewPager.setAdapter(mPhotoPreviewAdapter);
        // The page listener is only added at the end of onCreate, so this jump reaches no
        // listener; the next line sets the first title by hand.
        mViewPager.setCurrentItem(openIndex);
        onPageSelected(openIndex);

        mBack.setImageResource(R.drawable.ic_app_back);
        mBack.setOnClickListener(this);
        // The listener is added after the start page is set, so the title is only set once for the
        // opened file.
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back image is given this listener, so any other id is ignored.
        if (v.getId() == R.id.app_topbar_left_image) {
            finish();
        }
    }

    @Override
    public void onPageSelected(int position) {
        // An index outside the list, such as 0 on an empty list, leaves the title as it was
        // instead of throwing.
        if (position >= 0 && position < mFileList.size()) {
            mTitle.setText(mFileList.get(position).getmFileName());
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPhotoViewClick(int postion) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback while the screen is hidden.
        mPhotoPreviewAdapter.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the adapter's player once the screen is gone.
        mPhotoPreviewAdapter.releasePlay();
    }
}
