/*
 * Shows up to eight selected pictures in a puzzle template and lets the user swap any two by
 * dragging one image and releasing it over another slot. onCreate binds the views, fills them from
 * the shared selection list and registers the listeners, in that order. When a touch on an image
 * ends, the release point is tested against the screen bounds of each slot, and the matching pair
 * method reloads both images with Glide and then calls its data-swap counterpart. After every
 * release the shared source list is overwritten with the local working list. The top-bar buttons
 * either close the page or call puzzleSaveAction().
 */
package com.valsadex.childcamera.uirelated.pagecontrol.functionpage.puzzle.puzzleactivity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.camera.xiaoyi.R;
import com.valsadex.childcamera.uirelated.otherabout.language.Strings;
import com.valsadex.childcamera.uirelated.otherabout.logmanage.LogWD;
import com.valsadex.childcamera.uirelated.otherabout.util.SystemUtil;
import com.valsadex.childcamera.uirelated.otherabout.view.TransformativeImageView;
import com.valsadex.childcamera.uirelated.pagecontrol.MainFrameHandleInstance;

/**
 * Handles both top-bar clicks and touch events from the eight TransformativeImageViews, so one
 * activity instance is the listener for every view.
 */
public class Puzzle7ActionActivity extends BasePuzzleActionActivity
        implements View.OnClickListener,
        TransformativeImageView.ITouchEventListener
{

    /**
     * setContentView must run before initView, because findViewById only finds views once the
     * layout is inflated. initData and initListener both read the fields that initView assigns, so
     * swapping that order would give null views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puzzle7_action);
        SystemUtil.setStatusBarColor(this);

        initView();
        initData();
        initListener();
    }

    /**
     * Binds the top bar and the eight puzzle slots from activity_puzzle7_action. Slot fields 0 to
     * 7 match layout ids puzzle7_image0 to puzzle7_image7, and checkPointerOnView relies on that
     * same pairing.
     */
    private void initView() {
        mTitle = (TextView) findViewById(R.id.app_topbar_center_text);
        mBack = (ImageView) findViewById(R.id.app_topbar_left_image);
        mSave = (TextView) findViewById(R.id.app_topbar_right_text);

        mImageShow0 = (TransformativeImageView) findViewById(R.id.puzzle7_image0);
        mImageShow1 = (TransformativeImageView) findViewById(R.id.puzzle7_image1);
        mImageShow2 = (TransformativeImageView) findViewById(R.id.puzzle7_image2);
        mImageShow3 = (TransformativeImageView) findViewById(R.id.puzzle7_image3);
        mImageShow4 = (TransformativeImageView) findViewById(R.id.puzzle7_image4);
        mImageShow5 = (TransformativeImageView) findViewById(R.id.puzzle7_image5);
        mImageShow6 = (TransformativeImageView) findViewById(R.id.puzzle7_image6);
        mImageShow7 = (TransformativeImageView) findViewById(R.id.puzzle7_image7);
        mPuzzleRl = (RelativeLayout) findViewById(R.id.puzzle_tmplate);
    }

    /**
     * Sets the top-bar texts and then loads each selected picture into the slot with the same
     * index.
     */
    private void initData() {
        mTitle.setText(Strings.getString(R.string.App_Action_Puzzle,this));
        mBack.setImageResource(R.drawable.ic_app_back);
        mBack.setVisibility(View.VISIBLE);
        mSave.setText(Strings.getString(R.string.App_Button_Finish, this));
        mSave.setVisibility(View.VISIBLE);

        // The list from the MainFrameHandleInstance singleton is kept by reference in
        // mSrcSelectPicList, so writing to it in checkPointerOnView changes the selection shared
        // with the rest of the app.
        mSrcSelectPicList = MainFrameHandleInstance.getInstance()
            .getSelectPicList();
        // Swaps operate on mSelectPicList, the working list. The shared list is only refreshed
        // from it after each release.
        mSelectPicList.addAll(mSrcSelectPicList);
        // Each index has its own branch. With three pictures, only slots 0, 1 and 2 are made
        // visible and loaded. Entries at index 8 or above match no branch and are never shown.
        for (int i=0;i<mSelectPicList.size();i++){
            if (i==0){
                mImageShow0.setVisibility(View.VISIBLE);
                Glide.with(this)
                    .load(mSelectPicList.get(0)
                        .getmFileDevPath())
                    .into(mImageShow0);
            }else if (i==1){
                mImageShow1.setVisibility(View.VISIBLE);
                Glide.with(this)
                    .load(mSelectPicList.get(1)
                        .getmFileDevPath())
                    .into(mImageShow1);
            }else if (i==2){
                mImageShow2.setVisibility(View.VISIBLE);
                Glide.with(this)
                    .load(mSelectPicList.get(2)
                        .getmFileDevPath())
                    .into(mImageShow2);
            }else if (i==3){
                mImageShow3.setVisibility(View.VISIBLE);
                Glide.with(this)
                    .load(mSelectPicList.get(3)
                        .getmFileDevPath())
                    .into(mImageShow3);
            }else if (i==4){
                mImageShow4.setVisibility(View.VISIBLE);
                Glide.with(this)
                    .load(mSelectPicList.get(4)
                        .getmFileDevPath())
                    .into(mImageShow4);
            }else if (i==5){
                mImageShow5.setVisibility(View.VISIBLE);
                Glide.with(this)
                    .load(mSelectPicList.get(5)
                        .getmFileDevPath())
                    .into(mImageShow5);
            }else if (i==6){
                mImageShow6.setVisibility(View.VISIBLE);
                Glide.with(this)
                    .load(mSelectPicList.get(6)
                        .getmFileDevPath())
                    .into(mImageShow6);
            }else if (i==7){
                mImageShow7.setVisibility(View.VISIBLE);
                Glide.with(this)
                    .load(mSelectPicList.get(7)
                        .getmFileDevPath())
                    .into(mImageShow7);
            }
        }
    }

    /**
     * All eight image views get the touch listener, including slots that initData never made
     * visible.
     */
    private void initListener() {
        mBack.setOnClickListener(this);
        mSave.setOnClickListener(this);

        mImageShow0.setOnTouchEventListener(this);
        mImageShow1.setOnTouchEventListener(this);
        mImageShow2.setOnTouchEventListener(this);
        mImageShow3.setOnTouchEventListener(this);
        mImageShow4.setOnTouchEventListener(this);
        mImageShow5.setOnTouchEventListener(this);
        mImageShow6.setOnTouchEventListener(this);
        mImageShow7.setOnTouchEventListener(this);
    }

    /**
     * The back arrow only finishes the activity, while the right-hand text ("Finish") hands off to
     * puzzleSaveAction().
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.app_topbar_left_image:
                finish();
                break;
            case R.id.app_topbar_right_text:
                puzzleSaveAction();
                break;
            default:
                break;
        }
    }

    /**
     * Only ACTION_UP is acted on, so a swap is decided once, when the finger lifts, and the drag
     * itself is left to the image view.
     */
    @Override
    public void onTouchEventListener(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()){
            case MotionEvent.ACTION_UP:
                // Raw coordinates are relative to the screen, not to the touched view. This lets
                // one release point be compared with the bounds of every slot at once.
                float x = motionEvent.getRawX();
                float y = motionEvent.getRawY();
                checkPointerOnView(x,y,view);
                // Logs the release point for each touch that ends on any image, whether or not a
                // swap follows.
                LogWD.writeMsg(this, 16,
                        "x: "+x+"    y: "+y);
                break;
            default:
                break;
        }
    }

    /**
     * Decides which slot the finger was released over and swaps the touched image with that slot.
     * The bounds are read right after acceptShowViewLocation() runs. The comparisons are strict,
     * so a point exactly on a slot edge matches no slot. The slots are tried in order 0 to 7 and
     * the first match wins.
     */
    private void checkPointerOnView(float x, float y,View view) {
        int viewId = view.getId();
        acceptShowViewLocation();
        // Each slot branch leaves out the slot's own id. Releasing image3 inside slot 3 therefore
        // matches the slot-3 branch but calls nothing, and the picture stays put.
        if (mViwe0x1<x&&x<mViwe0x2&&mViwe0y1<y&&y<mViwe0y2){
            if (viewId == R.id.puzzle7_image1){
                change0To1();
            }else if (viewId == R.id.puzzle7_image2){
                change0To2();
            }else if (viewId == R.id.puzzle7_image3){
                change0To3();
            }else if (viewId == R.id.puzzle7_image4){
                change0To4();
            }else if (viewId == R.id.puzzle7_image5){
                change0To5();
            }else if (viewId == R.id.puzzle7_image6){
                change0To6();
            }else if (viewId == R.id.puzzle7_image7){
                change0To7();
            }
        }else if (mViwe1x1<x&&x<mViwe1x2&&mViwe1y1<y&&y<mViwe1y2){
            if (viewId == R.id.puzzle7_image0){
                change0To1();
            }else if (viewId == R.id.puzzle7_image2){
                change1To2();
            }else if (viewId == R.id.puzzle7_image3){
                change1To3();
            }else if (viewId == R.id.puzzle7_image4){
                change1To4();
            }else if (viewId == R.id.puzzle7_image5){
                change1To5();
            }else if (viewId == R.id.puzzle7_image6){
                change1To6();
            }else if (viewId == R.id.puzzle7_image7){
                change1To7();
            }
        }else if (mViwe2x1<x&&x<mViwe2x2&&mViwe2y1<y&&y<mViwe2y2){
            if (viewId == R.id.puzzle7_image0){
                change0To2();
            }else if (viewId == R.id.puzzle7_image1){
                change1To2();
            }else if (viewId == R.id.puzzle7_image3){
                change2To3();
            }else if (viewId == R.id.puzzle7_image4){
                change2To4();
            }else if (viewId == R.id.puzzle7_image5){
                change2To5();
            }else if (viewId == R.id.puzzle7_image6){
                change2To6();
            }else if (viewId == R.id.puzzle7_image7){
                change2To7();
            }
        }else if (mViwe3x1<x&&x<mViwe3x2&&mViwe3y1<y&&y<mViwe3y2){
            if (viewId == R.id.puzzle7_image0){
                change0To3();
            }else if (viewId == R.id.puzzle7_image1){
                change1To3();
            }else if (viewId == R.id.puzzle7_image2){
                change2To3();
            }else if (viewId == R.id.puzzle7_image4){
                change3To4();
            }else if (viewId == R.id.puzzle7_image5){
                change3To5();
            }else if (viewId == R.id.puzzle7_image6){
                change3To6();
            }else if (viewId == R.id.puzzle7_image7){
                change3To7();
            }
        }else if (mViwe4x1<x&&x<mViwe4x2&&mViwe4y1<y&&y<mViwe4y2){
            if (viewId == R.id.puzzle7_image0){
                change0To4();
            }else if (viewId == R.id.puzzle7_image1){
                change1To4();
            }else if (viewId == R.id.puzzle7_image2){
                change2To4();
            }else if (viewId == R.id.puzzle7_image3){
                change3To4();
            }else if (viewId == R.id.puzzle7_image5){
                change4To5();
            }else if (viewId == R.id.puzzle7_image6){
                change4To6();
            }else if (viewId == R.id.puzzle7_image7){
                change4To7();
            }
        }else if (mViwe5x1<x&&x<mViwe5x2&&mViwe5y1<y&&y<mViwe5y2){
            if (viewId == R.id.puzzle7_image0){
                change0To5();
            }else if (viewId == R.id.puzzle7_image1){
                change1To5();
            }else if (viewId == R.id.puzzle7_image2){
                change2To5();
            }else if (viewId == R.id.puzzle7_image3){
                change3To5();
            }else if (viewId == R.id.puzzle7_image4){
                change4To5();
            }else if (viewId == R.id.puzzle7_image6){
                change5To6();
            }else if (viewId == R.id.puzzle7_image7){
                change5To7();
            }
        }else if (mViwe6x1<x&&x<mViwe6x2&&mViwe6y1<y&&y<mViwe6y2){
            if (viewId == R.id.puzzle7_image0){
                change0To6();
            }else if (viewId == R.id.puzzle7_image1){
                change1To6();
            }else if (viewId == R.id.puzzle7_image2){
                change2To6();
            }else if (viewId == R.id.puzzle7_image3){
                change3To6();
            }else if (viewId == R.id.puzzle7_image4){
                change4To6();
            }else if (viewId == R.id.puzzle7_image5){
                change5To6();
            }else if (viewId == R.id.puzzle7_image7){
                change6To7();
            }
        }else if (mViwe7x1<x&&x<mViwe7x2&&mViwe7y1<y&&y<mViwe7y2){
            if (viewId == R.id.puzzle7_image0){
                change0To7();
            }else if (viewId == R.id.puzzle7_image1){
                change1To7();
            }else if (viewId == R.id.puzzle7_image2){
                change2To7();
            }else if (viewId == R.id.puzzle7_image3){
                change3To7();
            }else if (viewId == R.id.puzzle7_image4){
                change4To7();
            }else if (viewId == R.id.puzzle7_image5){
                change5To7();
            }else if (viewId == R.id.puzzle7_image6){
                change6To7();
            }
        }
        // Runs after every release, even when no swap happened. The shared selection list then
        // always holds the same order as the working list.
        mSrcSelectPicList.clear();
        mSrcSelectPicList.addAll(mSelectPicList);
    }

    /**
     * Each pair method loads the picture at index 7 into slot 6 and the picture at index 6 into
     * slot 7. It then calls its data counterpart. The loads read mSelectPicList before that call,
     * so they use the order as it was at release. Both indices must exist in the list for get() to
     * return.
     */
    private void change6To7() {
        Glide.with(this)
            .load(mSelectPicList.get(7)
                .getmFileDevPath())
            .into(mImageShow6);
        Glide.with(this)
            .load(mSelectPicList.get(6)
                .getmFileDevPath())
            .into(mImageShow7);
        // Called after both loads have read their paths. The paths are taken when load() is
        // called, not when the image appears.
        change6To7Data();
    }

    /**
     * Same pattern with indices 5 and 7: slot 5 gets the picture at index 7, and slot 7 gets the
     * one at index 5.
     */
    private void change5To7() {
        Glide.with(this)
            .load(mSelectPicList.get(7)
                .getmFileDevPath())
            .into(mImageShow5);
        Glide.with(this)
            .load(mSelectPicList.get(5)
                .getmFileDevPath())
            .into(mImageShow7);
        change5To7Data();
    }

    private void change5To6() {
        Glide.with(this)
            .load(mSelectPicList.get(6)
                .getmFileDevPath())
            .into(mImageShow5);
        Glide.with(this)
            .load(mSelectPicList.get(5)
                .getmFileDevPath())
            .into(mImageShow6);
        change5To6Data();
    }

    /**
     * Reached when image4 is released over slot 7 or image7 is released over slot 4.
     */
    private void change4To7() {
        Glide.with(this)
            .load(mSelectPicList.get(7)
                .getmFileDevPath())
            .into(mImageShow4);
        Glide.with(this)
            .load(mSelectPicList.get(4)
                .getmFileDevPath())
            .into(mImageShow7);
        change4To7Data();
    }

    private void change4To6() {
        Glide.with(this)
            .load(mSelectPicList.get(6)
                .getmFileDevPath())
            .into(mImageShow4);
        Glide.with(this)
            .load(mSelectPicList.get(4)
                .getmFileDevPath())
            .into(mImageShow6);
        change4To6Data();
    }

    private void change4To5() {
        Glide.with(this)
            .load(mSelectPicList.get(5)
                .getmFileDevPath())
            .into(mImageShow4);
        Glide.with(this)
            .load(mSelectPicList.get(4)
                .getmFileDevPath())
            .into(mImageShow5);
        change4To5Data();
    }

    /**
     * Both directions go through here: image3 released in slot 7, or image7 released in slot 3.
     */
    private void change3To7() {
        Glide.with(this)
            .load(mSelectPicList.get(7)
                .getmFileDevPath())
            .into(mImageShow3);
        Glide.with(this)
            .load(mSelectPicList.get(3)
                .getmFileDevPath())
            .into(mImageShow7);
        change3To7Data();
    }

    private void change3To6() {
        Glide.with(this)
            .load(mSelectPicList.get(6)
                .getmFileDevPath())
            .into(mImageShow3);
        Glide.with(this)
            .load(mSelectPicList.get(3)
                .getmFileDevPath())
            .into(mImageShow6);
        change3To6Data();
    }

    private void change3To5() {
        Glide.with(this)
            .load(mSelectPicList.get(5)
                .getmFileDevPath())
            .into(mImageShow3);
        Glide.with(this)
            .load(mSelectPicList.get(3)
                .getmFileDevPath())
            .into(mImageShow5);
        change3To5Data();
    }

    private void change3To4() {
        Glide.with(this)
            .load(mSelectPicList.get(4)
                .getmFileDevPath())
            .into(mImageShow3);
        Glide.with(this)
            .load(mSelectPicList.get(3)
                .getmFileDevPath())
            .into(mImageShow4);
        change3To4Data();
    }

    /**
     * The second load puts the picture at index 2 into slot 7, and the first puts index 7 into
     * slot 2.
     */
    private void change2To7() {
        Glide.with(this)
            .load(mSelectPicList.get(7)
                .getmFileDevPath())
            .into(mImageShow2);
        Glide.with(this)
            .load(mSelectPicList.get(2)
                .getmFileDevPath())
            .into(mImageShow7);
        change2To7Data();
    }

    private void change2To6() {
        Glide.with(this)
            .load(mSelectPicList.get(6)
                .getmFileDevPath())
            .into(mImageShow2);
        Glide.with(this)
            .load(mSelectPicList.get(2)
                .getmFileDevPath())
            .into(mImageShow6);
        change2To6Data();
    }

    private void change2To5() {
        Glide.with(this)
            .load(mSelectPicList.get(5)
                .getmFileDevPath())
            .into(mImageShow2);
        Glide.with(this)
            .load(mSelectPicList.get(2)
                .getmFileDevPath())
            .into(mImageShow5);
        change2To5Data();
    }

    private void change2To4() {
        Glide.with(this)
            .load(mSelectPicList.get(4)
                .getmFileDevPath())
            .into(mImageShow2);
        Glide.with(this)
            .load(mSelectPicList.get(2)
                .getmFileDevPath())
            .into(mImageShow4);
        change2To4Data();
    }

    private void change2To3() {
        Glide.with(this)
            .load(mSelectPicList.get(3)
                .getmFileDevPath())
            .into(mImageShow2);
        Glide.with(this)
            .load(mSelectPicList.get(2)
                .getmFileDevPath())
            .into(mImageShow3);
        change2To3Data();
    }

    /**
     * Pairs slot 1 with the last slot. With fewer than eight pictures, this depends on index 7
     * existing in mSelectPicList.
     */
    private void change1To7() {
        Glide.with(this)
            .load(mSelectPicList.get(7)
                .getmFileDevPath())
            .into(mImageShow1);
        Glide.with(this)
            .load(mSelectPicList.get(1)
                .getmFileDevPath())
            .into(mImageShow7);
        change1To7Data();
    }

    private void change1To6() {
        Glide.with(this)
            .load(mSelectPicList.get(6)
                .getmFileDevPath())
            .into(mImageShow1);
        Glide.with(this)
            .load(mSelectPicList.get(1)
                .getmFileDevPath())
            .into(mImageShow6);
        change1To6Data();
    }

    private void change1To5() {
        Glide.with(this)
            .load(mSelectPicList.get(5)
                .getmFileDevPath())
            .into(mImageShow1);
        Glide.with(this)
            .load(mSelectPicList.get(1)
                .getmFileDevPath())
            .into(mImageShow5);
        change1To5Data();
    }

    private void change1To4() {
        Glide.with(this)
            .load(mSelectPicList.get(4)
                .getmFileDevPath())
            .into(mImageShow1);
        Glide.with(this)
            .load(mSelectPicList.get(1)
                .getmFileDevPath())
            .into(mImageShow4);
        change1To4Data();
    }

    private void change1To3() {
        Glide.with(this)
            .load(mSelectPicList.get(3)
                .getmFileDevPath())
            .into(mImageShow1);
        Glide.with(this)
            .load(mSelectPicList.get(1)
                .getmFileDevPath())
            .into(mImageShow3);
        change1To3Data();
    }

    /**
     * Called for image1 over slot 2 and for image2 over slot 1, the same as every symmetric pair
     * above.
     */
    private void change1To2() {
        Glide.with(this)
            .load(mSelectPicList.get(2)
                .getmFileDevPath())
            .into(mImageShow1);
        Glide.with(this)
            .load(mSelectPicList.get(1)
                .getmFileDevPath())
            .into(mImageShow2);
        change1To2Data();
    }

    /**
     * Slot 0 exchanges with slot 7. Its data counterpart runs last, after both Glide requests have
     * read indices 0 and 7.
     */
    private void change0To7() {
        Glide.with(this)
            .load(mSelectPicList.get(7)
                .getmFileDevPath())
            .into(mImageShow0);
        Glide.with(this)
            .load(mSelectPicList.get(0)
                .getmFileDevPath())
            .into(mImageShow7);
        change0To7Data();
    }

    private void change0To6() {
        Glide.with(this)
            .load(mSelectPicList.get(6)
                .getmFileDevPath())
            .into(mImageShow0);
        Glide.with(this)
            .load(mSelectPicList.get(0)
                .getmFileDevPath())
            .into(mImageShow6);
        change0To6Data();
    }

    private void change0To5() {
        Glide.with(this)
            .load(mSelectPicList.get(5)
                .getmFileDevPath())
            .into(mImageShow0);
        Glide.with(this)
            .load(mSelectPicList.get(0)
                .getmFileDevPath())
            .into(mImageShow5);
        change0To5Data();
    }

    private void change0To4() {
        Glide.with(this)
            .load(mSelectPicList.get(4)
                .getmFileDevPath())
            .into(mImageShow0);
        Glide.with(this)
            .load(mSelectPicList.get(0)
                .getmFileDevPath())
            .into(mImageShow4);
        change0To4Data();
    }

    private void change0To3() {
        Glide.with(this)
            .load(mSelectPicList.get(3)
                .getmFileDevPath())
            .into(mImageShow0);
        Glide.with(this)
            .load(mSelectPicList.get(0)
                .getmFileDevPath())
            .into(mImageShow3);
        change0To3Data();
    }

    private void change0To2() {
        Glide.with(this)
            .load(mSelectPicList.get(2)
                .getmFileDevPath())
            .into(mImageShow0);
        Glide.with(this)
            .load(mSelectPicList.get(0)
                .getmFileDevPath())
            .into(mImageShow2);
        change0To2Data();
    }

    /**
     * The first pair method in the slot-0 branch. It covers image1 dropped on slot 0 and image0
     * dropped on slot 1.
     */
    private void change0To1() {
        Glide.with(this)
            .load(mSelectPicList.get(1)
                .getmFileDevPath())
            .into(mImageShow0);
        Glide.with(this)
            .load(mSelectPicList.get(0)
                .getmFileDevPath())
            .into(mImageShow1);
        // Like every pair method, this data call is the last step, after the views have been given
        // their new pictures.
        change0To1Data();
    }
}
