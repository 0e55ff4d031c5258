/*
 * Shows up to eight selected pictures in a fixed puzzle template and lets the user rearrange them
 * by dragging one picture and releasing it over another. onCreate inflates the layout, binds the
 * views, loads each selected picture into the image view with the same index, and registers
 * listeners, in that order. A touch release on any TransformativeImageView goes to
 * onTouchEventListener and then to checkPointerOnView. That method finds the slot under the finger
 * and calls the change method for that pair of slots. Each change method swaps what two views show
 * and then calls its matching Data method. After every release the source list is overwritten with
 * the working list mSelectPicList, and Finish hands off to puzzleSaveAction.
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
 * Listens to top-bar clicks and to touch events forwarded by the eight TransformativeImageView
 * slots; the views, both picture lists and the slot bounds it reads are fields inherited from
 * BasePuzzleActionActivity, not declared here.
 */
public class Puzzle9ActionActivity extends BasePuzzleActionActivity implements View.OnClickListener,TransformativeImageView.ITouchEventListener{

    /**
     * Wrapper around slot 3; it is made visible together with that slot's image in initData.
     */
    protected RelativeLayout mImageShow3Rl;//3号图片的外层布局

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because findViewById only finds views in the
        // inflated content; initData then needs those views, and initListener needs both.
        setContentView(R.layout.activity_puzzle9_action);
        SystemUtil.setStatusBarColor(this);
        initView();
        initData();
        initListener();
    }

    private void initView(){

        mTitle = (TextView) findViewById((R.id.app_topbar_center_text));
        mBack = (ImageView) findViewById(R.id.app_topbar_left_image);
        mSave = (TextView) findViewById(R.id.app_topbar_right_text);
        mImageShow0 = (TransformativeImageView) findViewById(R.id.puzzle9_image0);
        mImageShow1 = (TransformativeImageView) findViewById(R.id.puzzle9_image1);
        mImageShow2 = (TransformativeImageView) findViewById(R.id.puzzle9_image2);
        mImageShow3 = (TransformativeImageView) findViewById(R.id.puzzle9_image3);
        // Slot 3 sits inside its own RelativeLayout, so that wrapper is kept as well.
        mImageShow3Rl = (RelativeLayout)findViewById(R.id.puzzle9_image3_rl);
        mImageShow4 = (TransformativeImageView) findViewById(R.id.puzzle9_image4);
        mImageShow5 = (TransformativeImageView) findViewById(R.id.puzzle9_image5);
        mImageShow6 = (TransformativeImageView) findViewById(R.id.puzzle9_image6);
        mImageShow7 = (TransformativeImageView) findViewById(R.id.puzzle9_image7);
        mPuzzleRl = (RelativeLayout) findViewById(R.id.puzzle_tmplate);
    }

    private void initData(){

        // Title and button text are fetched through Strings with this activity passed as the
        // context.
        mTitle.setText(Strings.getString(R.string.App_Action_Puzzle,this));
        mBack.setImageResource(R.drawable.ic_app_back);
        mBack.setVisibility(View.VISIBLE);
        mSave.setText(Strings.getString(R.string.App_Button_Finish,this));
        mSave.setVisibility(View.VISIBLE);
        // The selection comes from the shared MainFrameHandleInstance and is copied into
        // mSelectPicList, so swaps reorder the working copy; the source list is only rewritten at
        // the end of checkPointerOnView.
        mSrcSelectPicList = MainFrameHandleInstance.getInstance().getSelectPicList();
        mSelectPicList.addAll(mSrcSelectPicList);

        // List index i always feeds slot i; with three pictures only slots 0, 1 and 2 are made
        // visible and loaded. Slots without a picture keep the visibility set in the layout, and a
        // picture past index 7 matches no branch and is not shown.
        for (int i = 0; i < mSelectPicList.size(); i++) {
            if(i == 0){
                mImageShow0.setVisibility(View.VISIBLE);
                Glide.with(this).load(mSelectPicList.get(0).getmFileDevPath()).into(mImageShow0);
            }else if(i == 1){
                mImageShow1.setVisibility(View.VISIBLE);
                Glide.with(this).load(mSelectPicList.get(1).getmFileDevPath()).into(mImageShow1);
            }else  if(i == 2){
                mImageShow2.setVisibility(View.VISIBLE);
                Glide.with(this).load(mSelectPicList.get(2).getmFileDevPath()).into(mImageShow2);
            }else  if(i == 3){
                mImageShow3.setVisibility(View.VISIBLE);
                // Both the image and its wrapper are shown, because a visible child inside a
                // hidden parent still would not appear.
                mImageShow3Rl.setVisibility(View.VISIBLE);
                Glide.with(this).load(mSelectPicList.get(3).getmFileDevPath()).into(mImageShow3);
            }else  if(i == 4){
                mImageShow4.setVisibility(View.VISIBLE);
                Glide.with(this).load(mSelectPicList.get(4).getmFileDevPath()).into(mImageShow4);
            }else  if(i == 5){
                mImageShow5.setVisibility(View.VISIBLE);
                Glide.with(this).load(mSelectPicList.get(5).getmFileDevPath()).into(mImageShow5);
            }else  if(i == 6){
                mImageShow6.setVisibility(View.VISIBLE);
                Glide.with(this).load(mSelectPicList.get(6).getmFileDevPath()).into(mImageShow6);
            }else  if(i == 7){
                mImageShow7.setVisibility(View.VISIBLE);
                Glide.with(this).load(mSelectPicList.get(7).getmFileDevPath()).into(mImageShow7);
            }

        }
    }

    private void initListener(){

        mBack.setOnClickListener(this);
        mSave.setOnClickListener(this);
        // All eight slots share this one listener; the view argument tells onTouchEventListener
        // which slot reported the gesture.
        mImageShow0.setOnTouchEventListener(this);
        mImageShow1.setOnTouchEventListener(this);
        mImageShow2.setOnTouchEventListener(this);
        mImageShow3.setOnTouchEventListener(this);
        mImageShow4.setOnTouchEventListener(this);
        mImageShow5.setOnTouchEventListener(this);
        mImageShow6.setOnTouchEventListener(this);
        mImageShow7.setOnTouchEventListener(this);
    }

//    实现接口  onclick
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.app_topbar_left_image:
                // Back closes the screen without writing anything further; any swap already made
                // was copied to the source list when it happened.
                finish();
                break;
            case R.id.app_topbar_right_text:
                // Saving the arranged template is delegated to puzzleSaveAction.
                puzzleSaveAction();
                break;
            default:
                break;
        }
    }


    /**
     * 实现图片触摸事件接口
     * @param view
     * @param event
     */

    @Override
    public void onTouchEventListener(View view, MotionEvent event) {

        // Only the release is acted on; down and move fall through without effect.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                // Raw coordinates are relative to the screen rather than to the touched view, so
                // one pair of numbers can be tested against the bounds of all eight slots.
                float x = event.getRawX();
                float y = event.getRawY();
                checkPointerOnView(x, y,view);
                // Logs the release point with LogWD after any swap has already been made.
                LogWD.writeMsg(this,16,"x: "+x+"    y: "+y);
                break;
            default:
                break;
        }

    }

    /**
     * 判断当前触摸到的图片 是哪一个, 并与拖动的图片交换
     * @param x
     * @param y
     * @param view
     */
    private void checkPointerOnView(float x, float y ,View view){

        // The id names the slot that reported the touch, the picture being dragged; the bounds
        // tested below decide which slot it is dropped on.
        int id = view.getId();
        // Called before any of the tests that read the mViwe bounds fields, so whatever it stores
        // is in place when they are compared.
        acceptShowViewLocation();


        // Slots are tested in order 0 to 7, and the first whose bounds strictly contain the point
        // wins. A point exactly on an edge matches nothing, and a release outside every slot
        // leaves the pictures unchanged. Each branch leaves out the dropped-on slot's own id, so
        // releasing a picture over itself does nothing.
        if(mViwe0x1 < x && x < mViwe0x2 && mViwe0y1< y && y < mViwe0y2){   //判断是哪一个图片 并且 交换显示

            if(id == R.id.puzzle9_image1){
                change0To1();
            }else if(id == R.id.puzzle9_image2){
                change0To2();
            }else if(id == R.id.puzzle9_image3){
                change0To3();
            }else if(id == R.id.puzzle9_image4){
                change0To4();
            }else if(id == R.id.puzzle9_image5){
                change0To5();
            }else if(id == R.id.puzzle9_image6){
                change0To6();
            }else if(id == R.id.puzzle9_image7){
                change0To7();
            }

        }else if(mViwe1x1 < x && x < mViwe1x2 && mViwe1y1< y && y < mViwe1y2){
            // The change method is always named with the lower index first, so dropping slot 0 on
            // slot 1 and slot 1 on slot 0 both call change0To1.
            if(id == R.id.puzzle9_image0){
                change0To1();
            }else if(id == R.id.puzzle9_image2){
                change1To2();
            }else if(id == R.id.puzzle9_image3){
                change1To3();
            }else if(id == R.id.puzzle9_image4){
                change1To4();
            }else if(id == R.id.puzzle9_image5){
                change1To5();
            }else if(id == R.id.puzzle9_image6){
                change1To6();
            }else if(id == R.id.puzzle9_image7){
                change1To7();
            }
        }else if(mViwe2x1 < x && x < mViwe2x2 && mViwe2y1< y && y < mViwe2y2){
            if(id == R.id.puzzle9_image0){
                change0To2();
            }else if(id == R.id.puzzle9_image1){
                change1To2();
            }else if(id == R.id.puzzle9_image3){
                change2To3();
            }else if(id == R.id.puzzle9_image4){
                change2To4();
            }else if(id == R.id.puzzle9_image5){
                // For example, dragging slot 5 and releasing inside slot 2's bounds lands here
                // with id puzzle9_image5 and calls change2To5, which puts list entry 5 into slot 2
                // and entry 2 into slot 5.
                change2To5();
            }else if(id == R.id.puzzle9_image6){
                change2To6();
            }else if(id == R.id.puzzle9_image7){
                change2To7();
            }
        }else if(mViwe3x1 < x && x < mViwe3x2 && mViwe3y1< y && y < mViwe3y2){
            if(id == R.id.puzzle9_image0){
                change0To3();
            }else if(id == R.id.puzzle9_image1){
                change1To3();
            }else if(id == R.id.puzzle9_image2){
                change2To3();
            }else if(id == R.id.puzzle9_image4){
                change3To4();
            }else if(id == R.id.puzzle9_image5){
                change3To5();
            }else if(id == R.id.puzzle9_image6){
                change3To6();
            }else if(id == R.id.puzzle9_image7){
                change3To7();
            }
        }else if(mViwe4x1 < x && x < mViwe4x2 && mViwe4y1< y && y < mViwe4y2){
            if(id == R.id.puzzle9_image0){
                change0To4();
            }else if(id == R.id.puzzle9_image1){
                change1To4();
            }else if(id == R.id.puzzle9_image2){
                change2To4();
            }else if(id == R.id.puzzle9_image3){
                change3To4();
            }else if(id == R.id.puzzle9_image5){
                change4To5();
            }else if(id == R.id.puzzle9_image6){
                change4To6();
            }else if(id == R.id.puzzle9_image7){
                change4To7();
            }
        }else if(mViwe5x1 < x && x < mViwe5x2 && mViwe5y1< y && y < mViwe5y2){
            if(id == R.id.puzzle9_image0){
                change0To5();
            }else if(id == R.id.puzzle9_image1){
                change1To5();
            }else if(id == R.id.puzzle9_image2){
                change2To5();
            }else if(id == R.id.puzzle9_image3){
                change3To5();
            }else if(id == R.id.puzzle9_image4){
                change4To5();
            }else if(id == R.id.puzzle9_image6){
                change5To6();
            }else if(id == R.id.puzzle9_image7){
                change5To7();
            }
        }else if(mViwe6x1 < x && x < mViwe6x2 && mViwe6y1< y && y < mViwe6y2){
            if(id == R.id.puzzle9_image0){
                change0To6();
            }else if(id == R.id.puzzle9_image1){
                change1To6();
            }else if(id == R.id.puzzle9_image2){
                change2To6();
            }else if(id == R.id.puzzle9_image3){
                change3To6();
            }else if(id == R.id.puzzle9_image4){
                change4To6();
            }else if(id == R.id.puzzle9_image5){
                change5To6();
            }else if(id == R.id.puzzle9_image7){
                change6To7();
            }
        }else if(mViwe7x1 < x && x < mViwe7x2 && mViwe7y1< y && y < mViwe7y2){
            if(id == R.id.puzzle9_image0){
                change0To7();
            }else if(id == R.id.puzzle9_image1){
                change1To7();
            }else if(id == R.id.puzzle9_image2){
                change2To7();
            }else if(id == R.id.puzzle9_image3){
                change3To7();
            }else if(id == R.id.puzzle9_image4){
                change4To7();
            }else if(id == R.id.puzzle9_image5){
                change5To7();
            }else if(id == R.id.puzzle9_image6){
                change6To7();
            }
        }
        // Runs after every release, including ones that swap nothing, and overwrites the source
        // list with the working order so both lists match what the slots now show.
        mSrcSelectPicList.clear();
        mSrcSelectPicList.addAll(mSelectPicList);

    }



    /**
     * As in every change method, both loads read mSelectPicList before the paired Data call runs,
     * so slot 6 gets entry 7 and slot 7 gets entry 6; keep the loads ahead of that call.
     */
    private void change6To7(){

        Glide.with(this).load(mSelectPicList.get(7).getmFileDevPath()).into(mImageShow6);
        Glide.with(this).load(mSelectPicList.get(6).getmFileDevPath()).into(mImageShow7);
        change6To7Data();
    }
    /**
     * Reached when slot 5 is dropped on slot 7 or slot 7 on slot 5; the view loads for indices 5
     * and 7 come first, then change5To7Data.
     */
    private void change5To7(){

        Glide.with(this).load(mSelectPicList.get(7).getmFileDevPath()).into(mImageShow5);
        Glide.with(this).load(mSelectPicList.get(5).getmFileDevPath()).into(mImageShow7);
        change5To7Data();
    }

    /**
     * Neighbouring slots 5 and 6 trade pictures: slot 5 shows entry 6 and slot 6 shows entry 5.
     */
    private void change5To6(){

        Glide.with(this).load(mSelectPicList.get(6).getmFileDevPath()).into(mImageShow5);
        Glide.with(this).load(mSelectPicList.get(5).getmFileDevPath()).into(mImageShow6);
        change5To6Data();
    }

    private void change4To7(){

        Glide.with(this).load(mSelectPicList.get(7).getmFileDevPath()).into(mImageShow4);
        Glide.with(this).load(mSelectPicList.get(4).getmFileDevPath()).into(mImageShow7);
        change4To7Data();
    }

    private void change4To6(){

        Glide.with(this).load(mSelectPicList.get(6).getmFileDevPath()).into(mImageShow4);
        Glide.with(this).load(mSelectPicList.get(4).getmFileDevPath()).into(mImageShow6);
        change4To6Data();
    }

    private void change4To5(){

        Glide.with(this).load(mSelectPicList.get(5).getmFileDevPath()).into(mImageShow4);
        Glide.with(this).load(mSelectPicList.get(4).getmFileDevPath()).into(mImageShow5);
        change4To5Data();
    }

    /**
     * Only slot 3's image view receives the new picture; its wrapper mImageShow3Rl keeps the
     * visibility set in initData.
     */
    private void change3To7(){

        Glide.with(this).load(mSelectPicList.get(7).getmFileDevPath()).into(mImageShow3);
        Glide.with(this).load(mSelectPicList.get(3).getmFileDevPath()).into(mImageShow7);
        change3To7Data();
    }

    private void change3To6(){

        Glide.with(this).load(mSelectPicList.get(6).getmFileDevPath()).into(mImageShow3);
        Glide.with(this).load(mSelectPicList.get(3).getmFileDevPath()).into(mImageShow6);
        change3To6Data();
    }

    private void change3To5(){

        Glide.with(this).load(mSelectPicList.get(5).getmFileDevPath()).into(mImageShow3);
        Glide.with(this).load(mSelectPicList.get(3).getmFileDevPath()).into(mImageShow5);
        change3To5Data();
    }

    private void change3To4(){

        Glide.with(this).load(mSelectPicList.get(4).getmFileDevPath()).into(mImageShow3);
        Glide.with(this).load(mSelectPicList.get(3).getmFileDevPath()).into(mImageShow4);
        change3To4Data();
    }

    /**
     * Reads list indices 7 and 2, so both entries must exist when slots 2 and 7 trade places.
     */
    private void change2To7(){

        Glide.with(this).load(mSelectPicList.get(7).getmFileDevPath()).into(mImageShow2);
        Glide.with(this).load(mSelectPicList.get(2).getmFileDevPath()).into(mImageShow7);
        change2To7Data();
    }

    private void change2To6(){

        Glide.with(this).load(mSelectPicList.get(6).getmFileDevPath()).into(mImageShow2);
        Glide.with(this).load(mSelectPicList.get(2).getmFileDevPath()).into(mImageShow6);
        change2To6Data();
    }

    private void change2To5(){

        Glide.with(this).load(mSelectPicList.get(5).getmFileDevPath()).into(mImageShow2);
        Glide.with(this).load(mSelectPicList.get(2).getmFileDevPath()).into(mImageShow5);
        change2To5Data();
    }

    private void change2To4(){

        Glide.with(this).load(mSelectPicList.get(4).getmFileDevPath()).into(mImageShow2);
        Glide.with(this).load(mSelectPicList.get(2).getmFileDevPath()).into(mImageShow4);
        change2To4Data();
    }

    private void change2To3(){

        Glide.with(this).load(mSelectPicList.get(3).getmFileDevPath()).into(mImageShow2);
        Glide.with(this).load(mSelectPicList.get(2).getmFileDevPath()).into(mImageShow3);
        change2To3Data();
    }

    /**
     * Pairs slot 1 with slot 7; checkPointerOnView calls it from the slot 1 branch and from the
     * slot 7 branch.
     */
    private void change1To7(){

        Glide.with(this).load(mSelectPicList.get(7).getmFileDevPath()).into(mImageShow1);
        Glide.with(this).load(mSelectPicList.get(1).getmFileDevPath()).into(mImageShow7);
        change1To7Data();
    }

    private void change1To6(){

        Glide.with(this).load(mSelectPicList.get(6).getmFileDevPath()).into(mImageShow1);
        Glide.with(this).load(mSelectPicList.get(1).getmFileDevPath()).into(mImageShow6);
        change1To6Data();
    }

    private void change1To5(){

        Glide.with(this).load(mSelectPicList.get(5).getmFileDevPath()).into(mImageShow1);
        Glide.with(this).load(mSelectPicList.get(1).getmFileDevPath()).into(mImageShow5);
        change1To5Data();
    }

    /**
     * Slot 1 shows entry 4 and slot 4 shows entry 1, then change1To4Data runs.
     */
    private void change1To4(){

        Glide.with(this).load(mSelectPicList.get(4).getmFileDevPath()).into(mImageShow1);
        Glide.with(this).load(mSelectPicList.get(1).getmFileDevPath()).into(mImageShow4);
        change1To4Data();
    }

    private void change1To3(){

        Glide.with(this).load(mSelectPicList.get(3).getmFileDevPath()).into(mImageShow1);
        Glide.with(this).load(mSelectPicList.get(1).getmFileDevPath()).into(mImageShow3);
        change1To3Data();
    }

    private void change1To2(){

        Glide.with(this).load(mSelectPicList.get(2).getmFileDevPath()).into(mImageShow1);
        Glide.with(this).load(mSelectPicList.get(1).getmFileDevPath()).into(mImageShow2);
        change1To2Data();
    }



    /**
     * Last of the pairings for slot 0; it reads list indices 7 and 0 before calling
     * change0To7Data.
     */
    private void change0To7(){

        Glide.with(this).load(mSelectPicList.get(7).getmFileDevPath()).into(mImageShow0);
        Glide.with(this).load(mSelectPicList.get(0).getmFileDevPath()).into(mImageShow7);
        change0To7Data();
    }

    private void change0To6(){

        Glide.with(this).load(mSelectPicList.get(6).getmFileDevPath()).into(mImageShow0);
        Glide.with(this).load(mSelectPicList.get(0).getmFileDevPath()).into(mImageShow6);
        change0To6Data();
    }

    /**
     * Reached when slot 0 and slot 5 are dropped on each other, in either direction.
     */
    private void change0To5(){

        Glide.with(this).load(mSelectPicList.get(5).getmFileDevPath()).into(mImageShow0);
        Glide.with(this).load(mSelectPicList.get(0).getmFileDevPath()).into(mImageShow5);
        change0To5Data();
    }

    private void change0To4(){

        Glide.with(this).load(mSelectPicList.get(4).getmFileDevPath()).into(mImageShow0);
        Glide.with(this).load(mSelectPicList.get(0).getmFileDevPath()).into(mImageShow4);
        change0To4Data();
    }

    private void change0To3(){

        Glide.with(this).load(mSelectPicList.get(3).getmFileDevPath()).into(mImageShow0);
        Glide.with(this).load(mSelectPicList.get(0).getmFileDevPath()).into(mImageShow3);
        change0To3Data();
    }

    private void change0To2(){

        Glide.with(this).load(mSelectPicList.get(2).getmFileDevPath()).into(mImageShow0);
        Glide.with(this).load(mSelectPicList.get(0).getmFileDevPath()).into(mImageShow2);
        change0To2Data();
    }

    /**
     * Swaps the first two slots: with entry A at index 0 and entry B at index 1, slot 0 is given
     * B's path and slot 1 A's path, then change0To1Data runs.
     */
    private void change0To1(){

        Glide.with(this).load(mSelectPicList.get(1).getmFileDevPath()).into(mImageShow0);
        Glide.with(this).load(mSelectPicList.get(0).getmFileDevPath()).into(mImageShow1);
        change0To1Data();
    }


}
