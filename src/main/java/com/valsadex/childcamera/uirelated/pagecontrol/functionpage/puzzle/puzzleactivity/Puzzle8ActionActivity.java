/*
 * Shows up to eight chosen photos in a fixed puzzle layout and lets the user rearrange them by
 * dragging one photo and releasing it over another. onCreate binds the views, fills each slot from
 * the selected-picture list in index order, and registers click and touch listeners. When a finger
 * lifts from a photo view, the raw screen point is tested against the slot bounds of all eight
 * slots, and a hit on a different slot calls the matching changeXToY method. That method reloads
 * both views and then calls its data counterpart. Every release ends by copying the working list
 * mSelectPicList back into mSrcSelectPicList, so the finish button's inherited save sees the
 * latest order.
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
 * 拼图动作(8图拼图)界面
 */
public class Puzzle8ActionActivity extends BasePuzzleActionActivity implements View.OnClickListener,TransformativeImageView.ITouchEventListener{
    /**
     * Wrapper around the fourth photo view; initData shows it together with mImageShow3 only when
     * at least four pictures were selected, because a child inside a hidden parent is not drawn.
     */
    protected RelativeLayout mImageShow3Rl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated here, before initView, or every findViewById call below
        // would return null.
        setContentView(R.layout.activity_puzzle8_action);
        SystemUtil.setStatusBarColor(this);
        // Order matters: initView fills the view fields that initData writes to, and initListener
        // runs last so handlers are attached only after every slot is bound and its image load
        // requested.
        initView();
        initData();
        initListener();
    }//onCreate(...)

    private void initView(){
        // Top bar views held in inherited fields; onClick treats the left image as back and the
        // right text as the finish button.
        mTitle=(TextView) this.findViewById(R.id.app_topbar_center_text);
        mBack=(ImageView) this.findViewById(R.id.app_topbar_left_image);
        mSave=(TextView) this.findViewById(R.id.app_topbar_right_text);

        // The digit in each view id matches the index into mSelectPicList that initData loads into
        // that view, and every swap method relies on that pairing of slot and index.
        mImageShow0=(TransformativeImageView) this.findViewById(R.id.puzzle8_image0);
        mImageShow1=(TransformativeImageView) this.findViewById(R.id.puzzle8_image1);
        mImageShow2=(TransformativeImageView) this.findViewById(R.id.puzzle8_image2);
        mImageShow3=(TransformativeImageView) this.findViewById(R.id.puzzle8_image3);
        mImageShow3Rl =(RelativeLayout) this.findViewById(R.id.puzzle8_image3_Rl);
        mImageShow4=(TransformativeImageView) this.findViewById(R.id.puzzle8_image4);
        mImageShow5=(TransformativeImageView) this.findViewById(R.id.puzzle8_image5);
        mImageShow6=(TransformativeImageView) this.findViewById(R.id.puzzle8_image6);
        mImageShow7=(TransformativeImageView) this.findViewById(R.id.puzzle8_image7);

        mPuzzleRl=(RelativeLayout)this.findViewById(R.id.puzzle_tmplate);
    }//initView()

    private void initData(){
        mTitle.setText(Strings.getString(R.string.App_Action_Puzzle, Puzzle8ActionActivity.this));
        mBack.setImageResource(R.drawable.ic_app_back);
        mBack.setVisibility(View.VISIBLE);

        mSave.setText(Strings.getString(R.string.App_Button_Finish, Puzzle8ActionActivity.this));
        mSave.setVisibility(View.VISIBLE);

        // The source list's entries are appended to the working list here, so swaps reorder
        // mSelectPicList while mSrcSelectPicList keeps the previous order until checkPointerOnView
        // copies it back.
        mSrcSelectPicList= MainFrameHandleInstance.getInstance().getSelectPicList();
        mSelectPicList.addAll(mSrcSelectPicList);

        // Slot i shows entry i. For example, with three pictures only slots 0 to 2 are made
        // visible and loaded, and the other slots keep whatever visibility the layout gives them.
        // Entries past index 7 get no slot because no branch matches an i above 7.
        for(int i=0;i<mSelectPicList.size();i++){
            if(i==0){
                mImageShow0.setVisibility(View.VISIBLE);
                // Glide loads the file path asynchronously, so the image may appear after onCreate
                // returns.
                Glide.with(this).load(mSelectPicList.get(0).getmFileDevPath()).into(mImageShow0);
            }else if(i==1){
                mImageShow1.setVisibility(View.VISIBLE);
                Glide.with(this).load(mSelectPicList.get(1).getmFileDevPath()).into(mImageShow1);
            }else if(i==2){
                mImageShow2.setVisibility(View.VISIBLE);
                Glide.with(this).load(mSelectPicList.get(2).getmFileDevPath()).into(mImageShow2);
            }else if(i==3){
                // Slot 3 is the only one with a wrapper, so it needs two visibility calls where
                // the other slots need one.
                mImageShow3.setVisibility(View.VISIBLE);
                mImageShow3Rl.setVisibility(View.VISIBLE);
                Glide.with(this).load(mSelectPicList.get(3).getmFileDevPath()).into(mImageShow3);
            }else if(i==4){
                mImageShow4.setVisibility(View.VISIBLE);
                Glide.with(this).load(mSelectPicList.get(4).getmFileDevPath()).into(mImageShow4);
            }else if(i==5){
                mImageShow5.setVisibility(View.VISIBLE);
                Glide.with(this).load(mSelectPicList.get(5).getmFileDevPath()).into(mImageShow5);
            }else if(i==6){
                mImageShow6.setVisibility(View.VISIBLE);
                Glide.with(this).load(mSelectPicList.get(6).getmFileDevPath()).into(mImageShow6);
            }else if(i==7){
                mImageShow7.setVisibility(View.VISIBLE);
                Glide.with(this).load(mSelectPicList.get(7).getmFileDevPath()).into(mImageShow7);
            }
        }
    }//initData()

    /**
     * The photo views report touches through TransformativeImageView's own listener interface, not
     * View.OnTouchListener. All eight share this one handler, which tells them apart by view id in
     * checkPointerOnView.
     */
    private void initListener(){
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
    }//initListener()

    @Override
    public void onClick(View view) {
        // Only the back image and the finish text are registered for clicks; any other id falls
        // through with no action.
        switch (view.getId()){
            case R.id.app_topbar_left_image:
                // Closes the screen without saving; any swaps already made remain only in the two
                // lists.
                this.finish();
                break;
            case R.id.app_topbar_right_text:
                // Inherited save step. mSrcSelectPicList already holds the current arrangement,
                // because every release in checkPointerOnView copies the working list into it.
                puzzleSaveAction();
                break;
        }
    }//onClick(...)

    /*****************************************************************************************
     * 以下定义图片触摸交换动作
     * *************************************************************************************/
    @Override
    public void onTouchEventListener(View view, MotionEvent motionEvent) {
        // Only the release counts as a drop; down and move events are left to the view itself.
        // getAction is compared without masking, so only a plain ACTION_UP value matches.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP:
                //获取手指位置，view位置
                float xEvent = motionEvent.getRawX();
                float yEvent = motionEvent.getRawY();
                checkPointerOnView(xEvent,yEvent,view);
                // Logs the drop point through LogWD for each release.
                LogWD.writeMsg(this,16,"x: "+xEvent+"    "+"y: "+yEvent);
                break;
            default:
                break;
        }
    }

    // 判断松手时手指的位置，处于哪个view区域进行交换
    private void checkPointerOnView(float imgX,float imgY,View view) {
        //交换的imageView的id号
        final int id = view.getId();
        //获取各Views的位置
        acceptShowViewLocation();

        // Bounds are refreshed on every release, and each test uses strict inequality, so a point
        // exactly on a slot edge hits nothing. Slots are checked in order 0 to 7 and the first
        // match wins. Inside a slot, the dragged view's id selects the swap; releasing over the
        // view's own slot matches no branch and swaps nothing.
        if (mViwe0x1 < imgX && imgX < mViwe0x2 && mViwe0y1 < imgY && imgY < mViwe0y2) {
            // Example: dragging image1 and lifting the finger inside slot 0's bounds calls
            // change0To1.
            if (id == R.id.puzzle8_image1){
                change0To1();
            }else if (id == R.id.puzzle8_image2){
                change0To2();
            }else if (id == R.id.puzzle8_image3){
                change0To3();
            }else if (id == R.id.puzzle8_image4){
                change0To4();
            }else if (id == R.id.puzzle8_image5){
                change0To5();
            }else if (id == R.id.puzzle8_image6){
                change0To6();
            }else if (id == R.id.puzzle8_image7){
                change0To7();
            }
        }else if (mViwe1x1 < imgX && imgX < mViwe1x2 && mViwe1y1 < imgY && imgY < mViwe1y2) {
            // Swap methods are named with the smaller index first, so the pair is symmetric:
            // lifting image0 inside slot 1 calls the same change0To1 as lifting image1 inside slot
            // 0.
            if (id == R.id.puzzle8_image0){
                change0To1();
            }else if (id == R.id.puzzle8_image2){
                change1To2();
            }else if (id == R.id.puzzle8_image3){
                change1To3();
            }else if (id == R.id.puzzle8_image4){
                change1To4();
            }else if (id == R.id.puzzle8_image5){
                change1To5();
            }else if (id == R.id.puzzle8_image6){
                change1To6();
            }else if (id == R.id.puzzle8_image7){
                change1To7();
            }
        }else if (mViwe2x1 < imgX && imgX < mViwe2x2 && mViwe2y1 < imgY && imgY < mViwe2y2) {
            // Each region follows the same pattern: every other slot's id maps to the one swap
            // method for that pair.
            if (id == R.id.puzzle8_image0){
                change0To2();
            }else if (id == R.id.puzzle8_image1){
                change1To2();
            }else if (id == R.id.puzzle8_image3){
                change2To3();
            }else if (id == R.id.puzzle8_image4){
                change2To4();
            }else if (id == R.id.puzzle8_image5){
                change2To5();
            }else if (id == R.id.puzzle8_image6){
                change2To6();
            }else if (id == R.id.puzzle8_image7){
                change2To7();
            }
        }else if (mViwe3x1 < imgX && imgX < mViwe3x2 && mViwe3y1 < imgY && imgY < mViwe3y2) {
            if (id == R.id.puzzle8_image0){
                change0To3();
            }else if (id == R.id.puzzle8_image1){
                change1To3();
            }else if (id == R.id.puzzle8_image2){
                change2To3();
            }else if (id == R.id.puzzle8_image4){
                change3To4();
            }else if (id == R.id.puzzle8_image5){
                change3To5();
            }else if (id == R.id.puzzle8_image6){
                change3To6();
            }else if (id == R.id.puzzle8_image7){
                change3To7();
            }
        }else if (mViwe4x1 < imgX && imgX < mViwe4x2 && mViwe4y1 < imgY && imgY < mViwe4y2) {
            if (id == R.id.puzzle8_image0){
                change0To4();
            }else if (id == R.id.puzzle8_image1){
                change1To4();
            }else if (id == R.id.puzzle8_image2){
                change2To4();
            }else if (id == R.id.puzzle8_image3){
                change3To4();
            }else if (id == R.id.puzzle8_image5){
                change4To5();
            }else if (id == R.id.puzzle8_image6){
                change4To6();
            }else if (id == R.id.puzzle8_image7){
                change4To7();
            }
        }else if (mViwe5x1 < imgX && imgX < mViwe5x2 && mViwe5y1 < imgY && imgY < mViwe5y2) {
            // Example: image7 released at a point inside slot 5's bounds misses the tests for
            // slots 0 to 4, matches here, and calls change5To7. Slot 5 then shows entry 7 and slot
            // 7 shows entry 5.
            if (id == R.id.puzzle8_image0){
                change0To5();
            }else if (id == R.id.puzzle8_image1){
                change1To5();
            }else if (id == R.id.puzzle8_image2){
                change2To5();
            }else if (id == R.id.puzzle8_image3){
                change3To5();
            }else if (id == R.id.puzzle8_image4){
                change4To5();
            }else if (id == R.id.puzzle8_image6){
                change5To6();
            }else if (id == R.id.puzzle8_image7){
                change5To7();
            }
        }else if (mViwe6x1 < imgX && imgX < mViwe6x2 && mViwe6y1 < imgY && imgY < mViwe6y2) {
            if (id == R.id.puzzle8_image0){
                change0To6();
            }else if (id == R.id.puzzle8_image1){
                change1To6();
            }else if (id == R.id.puzzle8_image2){
                change2To6();
            }else if (id == R.id.puzzle8_image3){
                change3To6();
            }else if (id == R.id.puzzle8_image4){
                change4To6();
            }else if (id == R.id.puzzle8_image5){
                change5To6();
            }else if (id == R.id.puzzle8_image7){
                change6To7();
            }
        }else if (mViwe7x1 < imgX && imgX < mViwe7x2 && mViwe7y1 < imgY && imgY < mViwe7y2) {
            // Last region; a release outside all eight slots falls through every test and nothing
            // is swapped.
            if (id == R.id.puzzle8_image0){
                change0To7();
            }else if (id == R.id.puzzle8_image1){
                change1To7();
            }else if (id == R.id.puzzle8_image2){
                change2To7();
            }else if (id == R.id.puzzle8_image3){
                change3To7();
            }else if (id == R.id.puzzle8_image4){
                change4To7();
            }else if (id == R.id.puzzle8_image5){
                change5To7();
            }else if (id == R.id.puzzle8_image6){
                change6To7();
            }
        }
        // Runs after every release, even when nothing was swapped, and replaces the source list's
        // contents with the working list's current order.
        mSrcSelectPicList.clear();
        mSrcSelectPicList.addAll(mSelectPicList);
    }//checkPointerOnView(...)

    //动作 0，1
    private void change0To1() {
        //交换图片显示
        Glide.with(this).load(mSelectPicList.get(1).getmFileDevPath()).into(mImageShow0);
        // Both views are loaded from the list before change0To1Data runs, so each view reads the
        // other slot's entry as the list stands before the data call. Indices 0 and 1 must both be
        // valid in mSelectPicList, or get throws.
        Glide.with(this).load(mSelectPicList.get(0).getmFileDevPath()).into(mImageShow1);
        //交换图片数据
        change0To1Data();
    }
    //动作 0，2
    private void change0To2() {
        //交换图片显示
        Glide.with(this).load(mSelectPicList.get(2).getmFileDevPath()).into(mImageShow0);
        // The same load-then-data order holds in every swap below. Changing only the views without
        // the data call would leave the list, and so the saved order, out of step with what is
        // shown.
        Glide.with(this).load(mSelectPicList.get(0).getmFileDevPath()).into(mImageShow2);
        //交换图片数据
        change0To2Data();
    }
    //动作 0，3
    private void change0To3() {
        //交换图片显示
        Glide.with(this).load(mSelectPicList.get(3).getmFileDevPath()).into(mImageShow0);
        Glide.with(this).load(mSelectPicList.get(0).getmFileDevPath()).into(mImageShow3);
        //交换图片数据
        change0To3Data();
    }
    //动作 0，4
    private void change0To4() {
        //交换图片显示
        Glide.with(this).load(mSelectPicList.get(4).getmFileDevPath()).into(mImageShow0);
        Glide.with(this).load(mSelectPicList.get(0).getmFileDevPath()).into(mImageShow4);
        //交换图片数据
        change0To4Data();
    }
    //动作 0，5
    private void change0To5() {
        //交换图片显示
        Glide.with(this).load(mSelectPicList.get(5).getmFileDevPath()).into(mImageShow0);
        Glide.with(this).load(mSelectPicList.get(0).getmFileDevPath()).into(mImageShow5);
        //交换图片数据
        change0To5Data();
    }
    //动作 0，6
    private void change0To6() {
        //交换图片显示
        Glide.with(this).load(mSelectPicList.get(6).getmFileDevPath()).into(mImageShow0);
        Glide.with(this).load(mSelectPicList.get(0).getmFileDevPath()).into(mImageShow6);
        //交换图片数据
        change0To6Data();
    }
    //动作 0，7
    private void change0To7() {
        //交换图片显示
        Glide.with(this).load(mSelectPicList.get(7).getmFileDevPath()).into(mImageShow0);
        // get(7) here requires mSelectPicList to hold eight entries.
        Glide.with(this).load(mSelectPicList.get(0).getmFileDevPath()).into(mImageShow7);
        //交换图片数据
        change0To7Data();
    }
    //动作 1，2
    private void change1To2() {
        //交换图片显示
        Glide.with(this).load(mSelectPicList.get(2).getmFileDevPath()).into(mImageShow1);
        // Slot 1 receives entry 2 and slot 2 receives entry 1. This is reached from a release of
        // image2 inside slot 1 or of image1 inside slot 2.
        Glide.with(this).load(mSelectPicList.get(1).getmFileDevPath()).into(mImageShow2);
        //交换图片数据
        change1To2Data();
    }
    //动作 1，3
    private void change1To3() {
        //交换图片显示
        Glide.with(this).load(mSelectPicList.get(3).getmFileDevPath()).into(mImageShow1);
        Glide.with(this).load(mSelectPicList.get(1).getmFileDevPath()).into(mImageShow3);
        //交换图片数据
        change1To3Data();
    }
    //动作 1，4
    private void change1To4() {
        //交换图片显示
        Glide.with(this).load(mSelectPicList.get(4).getmFileDevPath()).into(mImageShow1);
        Glide.with(this).load(mSelectPicList.get(1).getmFileDevPath()).into(mImageShow4);
        //交换图片数据
        change1To4Data();
    }
    //动作 1，5
    private void change1To5() {
        //交换图片显示
        Glide.with(this).load(mSelectPicList.get(5).getmFileDevPath()).into(mImageShow1);
        Glide.with(this).load(mSelectPicList.get(1).getmFileDevPath()).into(mImageShow5);
        //交换图片数据
        change1To5Data();
    }
    //动作 1，6
    private void change1To6() {
        //交换图片显示
        Glide.with(this).load(mSelectPicList.get(6).getmFileDevPath()).into(mImageShow1);
        Glide.with(this).load(mSelectPicList.get(1).getmFileDevPath()).into(mImageShow6);
        //交换图片数据
        change1To6Data();
    }
    //动作 1，7
    private void change1To7() {
        //交换图片显示
        Glide.with(this).load(mSelectPicList.get(7).getmFileDevPath()).into(mImageShow1);
        Glide.with(this).load(mSelectPicList.get(1).getmFileDevPath()).into(mImageShow7);
        //交换图片数据
        change1To7Data();
    }
    //动作 2，3
    private void change2To3() {
        //交换图片显示
        Glide.with(this).load(mSelectPicList.get(3).getmFileDevPath()).into(mImageShow2);
        // Loads into mImageShow3 only. Its wrapper's visibility was set once in initData and is
        // not touched by swaps.
        Glide.with(this).load(mSelectPicList.get(2).getmFileDevPath()).into(mImageShow3);
        //交换图片数据
        change2To3Data();
    }
    //动作 2，4
    private void change2To4() {
        //交换图片显示
        Glide.with(this).load(mSelectPicList.get(4).getmFileDevPath()).into(mImageShow2);
        Glide.with(this).load(mSelectPicList.get(2).getmFileDevPath()).into(mImageShow4);
        //交换图片数据
        change2To4Data();
    }
    //动作 2，5
    private void change2To5() {
        //交换图片显示
        Glide.with(this).load(mSelectPicList.get(5).getmFileDevPath()).into(mImageShow2);
        Glide.with(this).load(mSelectPicList.get(2).getmFileDevPath()).into(mImageShow5);
        //交换图片数据
        change2To5Data();
    }
    //动作 2，6
    private void change2To6() {
        //交换图片显示
        Glide.with(this).load(mSelectPicList.get(6).getmFileDevPath()).into(mImageShow2);
        Glide.with(this).load(mSelectPicList.get(2).getmFileDevPath()).into(mImageShow6);
        //交换图片数据
        change2To6Data();
    }
    //动作 2，7
    private void change2To7() {
        //交换图片显示
        Glide.with(this).load(mSelectPicList.get(7).getmFileDevPath()).into(mImageShow2);
        Glide.with(this).load(mSelectPicList.get(2).getmFileDevPath()).into(mImageShow7);
        //交换图片数据
        change2To7Data();
    }
    //动作 3，4
    private void change3To4() {
        //交换图片显示
        Glide.with(this).load(mSelectPicList.get(4).getmFileDevPath()).into(mImageShow3);
        // Reached from a release of image4 inside slot 3 or of image3 inside slot 4.
        Glide.with(this).load(mSelectPicList.get(3).getmFileDevPath()).into(mImageShow4);
        //交换图片数据
        change3To4Data();
    }
    //动作 3，5
    private void change3To5() {
        //交换图片显示
        Glide.with(this).load(mSelectPicList.get(5).getmFileDevPath()).into(mImageShow3);
        Glide.with(this).load(mSelectPicList.get(3).getmFileDevPath()).into(mImageShow5);
        //交换图片数据
        change3To5Data();
    }
    //动作 3，6
    private void change3To6() {
        //交换图片显示
        Glide.with(this).load(mSelectPicList.get(6).getmFileDevPath()).into(mImageShow3);
        Glide.with(this).load(mSelectPicList.get(3).getmFileDevPath()).into(mImageShow6);
        //交换图片数据
        change3To6Data();
    }
    //动作 3，7
    private void change3To7() {
        //交换图片显示
        Glide.with(this).load(mSelectPicList.get(7).getmFileDevPath()).into(mImageShow3);
        Glide.with(this).load(mSelectPicList.get(3).getmFileDevPath()).into(mImageShow7);
        //交换图片数据
        change3To7Data();
    }
    //动作 4，5
    private void change4To5() {
        //交换图片显示
        Glide.with(this).load(mSelectPicList.get(5).getmFileDevPath()).into(mImageShow4);
        // Slot 4 now shows entry 5 and slot 5 shows entry 4; the list order then follows from
        // change4To5Data.
        Glide.with(this).load(mSelectPicList.get(4).getmFileDevPath()).into(mImageShow5);
        //交换图片数据
        change4To5Data();
    }
    //动作 4，6
    private void change4To6() {
        //交换图片显示
        Glide.with(this).load(mSelectPicList.get(6).getmFileDevPath()).into(mImageShow4);
        Glide.with(this).load(mSelectPicList.get(4).getmFileDevPath()).into(mImageShow6);
        //交换图片数据
        change4To6Data();
    }
    //动作 4，7
    private void change4To7() {
        //交换图片显示
        Glide.with(this).load(mSelectPicList.get(7).getmFileDevPath()).into(mImageShow4);
        // Like every pair with index 7, this swap depends on a full set of eight pictures.
        Glide.with(this).load(mSelectPicList.get(4).getmFileDevPath()).into(mImageShow7);
        //交换图片数据
        change4To7Data();
    }
    //动作 5，6
    private void change5To6() {
        //交换图片显示
        Glide.with(this).load(mSelectPicList.get(6).getmFileDevPath()).into(mImageShow5);
        Glide.with(this).load(mSelectPicList.get(5).getmFileDevPath()).into(mImageShow6);
        //交换图片数据
        change5To6Data();
    }
    //动作 5，7
    private void change5To7() {
        //交换图片显示
        Glide.with(this).load(mSelectPicList.get(7).getmFileDevPath()).into(mImageShow5);
        Glide.with(this).load(mSelectPicList.get(5).getmFileDevPath()).into(mImageShow7);
        //交换图片数据
        change5To7Data();
    }
    //动作 6，7
    private void change6To7() {
        //交换图片显示
        Glide.with(this).load(mSelectPicList.get(7).getmFileDevPath()).into(mImageShow6);
        // Last pair. The 28 swap methods cover each unordered pair of the eight slots exactly
        // once, matching the 56 branches in checkPointerOnView, where each pair is reached in both
        // directions.
        Glide.with(this).load(mSelectPicList.get(6).getmFileDevPath()).into(mImageShow7);
        //交换图片数据
        change6To7Data();
    }
}
