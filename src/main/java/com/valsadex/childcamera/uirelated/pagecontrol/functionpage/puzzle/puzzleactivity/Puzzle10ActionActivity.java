/*
 * Lets the user rearrange up to eight chosen pictures in a puzzle layout by dragging one picture
 * onto another, and hands the final arrangement to the shared save action. The picture list comes
 * from MainFrameHandleInstance and is copied into mSelectPicList, whose order decides which
 * picture each of the eight TransformativeImageView slots shows. When a finger lifts off a slot,
 * checkPointerOnView finds the slot whose rectangle holds the release point. A changeXToY method
 * then swaps the two pictures on screen and calls its matching data method. After every release,
 * the source list is refilled from mSelectPicList so it matches the current order.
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
 * Acts as both the click listener for the top bar and the touch listener for all eight picture
 * slots, so one instance handles every input on the page.
 */
public class Puzzle10ActionActivity extends BasePuzzleActionActivity implements View.OnClickListener, TransformativeImageView.ITouchEventListener{


    /**
     * The three init calls must run in this order: initData and initListener use the view fields
     * that initView assigns, and calling them first would dereference null fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout has to be set before initView runs, since findViewById searches only the
        // current content view.
        setContentView(R.layout.activity_puzzle10_action);

        //设置状态栏颜色
        SystemUtil.setStatusBarColor(this);


        initView();
        initData();
        initListener();

    }



    /**
     * Binds the top bar and the eight slots; slot n is kept in mImageShowN and uses the layout id
     * puzzle9_imageN, and the swap code relies on that pairing.
     */
    private void initView() {
        mTitle = (TextView)findViewById(R.id.app_topbar_center_text);
        mBack = (ImageView)findViewById(R.id.app_topbar_left_image);
        mSave = (TextView)findViewById(R.id.app_topbar_right_text);

        mImageShow0 = (TransformativeImageView) findViewById(R.id.puzzle9_image0);
        mImageShow1 = (TransformativeImageView) findViewById(R.id.puzzle9_image1);
        mImageShow2 = (TransformativeImageView) findViewById(R.id.puzzle9_image2);
        mImageShow3 = (TransformativeImageView) findViewById(R.id.puzzle9_image3);
        mImageShow4 = (TransformativeImageView) findViewById(R.id.puzzle9_image4);
        mImageShow5 = (TransformativeImageView) findViewById(R.id.puzzle9_image5);
        mImageShow6 = (TransformativeImageView) findViewById(R.id.puzzle9_image6);
        mImageShow7 = (TransformativeImageView) findViewById(R.id.puzzle9_image7);

        mPuzzleRl = (RelativeLayout)findViewById(R.id.puzzle_tmplate);
    }

    /**
     * Fills the top bar text and loads each selected picture into the slot with the same index.
     */
    private void initData() {

        mTitle.setText(Strings.getString(R.string.App_Action_Puzzle, this));
        mBack.setImageResource(R.drawable.ic_app_back);
        mBack.setVisibility(View.VISIBLE);

        mSave.setText(Strings.getString(R.string.App_Button_Finish,this));
        mSave.setVisibility(View.VISIBLE);

        // The list from the singleton is kept in mSrcSelectPicList, while a copy of its items goes
        // into mSelectPicList, the list that the swaps reorder.
        mSrcSelectPicList = MainFrameHandleInstance.getInstance().getSelectPicList();
        mSelectPicList.addAll(mSrcSelectPicList);
        // Only slots below the list size are made visible. With five pictures, slots 0 to 4 show
        // indexes 0 to 4 and slots 5 to 7 keep their layout visibility. Entries past index 7 match
        // no branch and are not shown.
        for(int i = 0 ; i<mSelectPicList.size();i++){
            if(i==0){
                mImageShow0.setVisibility(View.VISIBLE);
                Glide.with(this).load(mSelectPicList.get(0).getmFileDevPath()).into(mImageShow0);
            }else if(i ==1){
                mImageShow1.setVisibility(View.VISIBLE);
                Glide.with(this).load(mSelectPicList.get(1).getmFileDevPath()).into(mImageShow1);
            }else if(i ==2){
                mImageShow2.setVisibility(View.VISIBLE);
                Glide.with(this).load(mSelectPicList.get(2).getmFileDevPath()).into(mImageShow2);
            }else if(i ==3){
                mImageShow3.setVisibility(View.VISIBLE);
                Glide.with(this).load(mSelectPicList.get(3).getmFileDevPath()).into(mImageShow3);
            }else if(i ==4){
                mImageShow4.setVisibility(View.VISIBLE);
                Glide.with(this).load(mSelectPicList.get(4).getmFileDevPath()).into(mImageShow4);
            }else if(i ==5){
                mImageShow5.setVisibility(View.VISIBLE);
                Glide.with(this).load(mSelectPicList.get(5).getmFileDevPath()).into(mImageShow5);
            }else if(i ==6){
                mImageShow6.setVisibility(View.VISIBLE);
                Glide.with(this).load(mSelectPicList.get(6).getmFileDevPath()).into(mImageShow6);
            }else if(i ==7){
                mImageShow7.setVisibility(View.VISIBLE);
                Glide.with(this).load(mSelectPicList.get(7).getmFileDevPath()).into(mImageShow7);
            }
        }
    }

    /**
     * All eight slots get the touch listener, including slots that stay hidden when there are
     * fewer than eight pictures.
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
     * Back closes the page without saving; the right-hand text runs the shared save action on the
     * current arrangement.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.app_topbar_left_image:
                finish();
                break;
            case R.id.app_topbar_right_text:
                //保存图片
                puzzleSaveAction();
                break;
            default:
                break;
        }
    }

    /**
     * Only a finger lift is acted on, so a swap happens once, at the end of a drag, and not on
     * every move event.
     */
    @Override
    public void onTouchEventListener(View view, MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_UP:
                // Raw coordinates are relative to the screen, not to the touched view, so the
                // release point can be compared against the rectangles of other slots.
                float x = event.getRawX();
                float y = event.getRawY();

                checkPointerOnView(x,y,view);

                // Writes the release point to the app log. The number passed in is used as it
                // stands.
                LogWD.writeMsg(this, 0x10, "x: " + x + "    y: " + y);
                break;

            default:
                break;
        }
    }

    /**
     * Maps a release point to a target slot and swaps the dragged view's picture with that slot's
     * picture. The slot rectangles are refreshed first, so slots that have moved or been
     * transformed are measured again. The branches are tested from slot 0 to slot 7, and the first
     * rectangle that holds the point wins. Example: a drag starting on puzzle9_image3 and ending
     * inside slot 5's rectangle reaches the slot 5 branch and calls change3To5. A point outside
     * every rectangle changes nothing.
     */
    private void checkPointerOnView(float x, float y, View view) {

        int idPic = view.getId();

        //更新View的位置坐标信息
        acceptShowViewLocation();
        // The bounds are strict, so a point exactly on a slot's edge does not count as inside it.
        if(mViwe0x1 < x && x<mViwe0x2 && mViwe0y1 < y && y<mViwe0y2){
            // There is no case for the touched view being this same slot, so dropping a picture
            // back onto its own slot swaps nothing.
            if(idPic == R.id.puzzle9_image1){
                change0To1();
            }else if(idPic == R.id.puzzle9_image2){
                change0To2();
            }else if(idPic == R.id.puzzle9_image3){
                change0To3();
            }else if(idPic == R.id.puzzle9_image4){
                change0To4();
            }else if(idPic == R.id.puzzle9_image5){
                change0To5();
            }else if(idPic == R.id.puzzle9_image6){
                change0To6();
            }else if(idPic == R.id.puzzle9_image7){
                change0To7();
            }

        }else if (mViwe1x1 < x && x<mViwe1x2 && mViwe1y1 < y && y<mViwe1y2){
            // A swap is symmetric, so moving 0 onto 1 and 1 onto 0 share one method, change0To1.
            // Each later branch reuses the lower-to-higher method in the same way.
            if(idPic == R.id.puzzle9_image0){
                change0To1();
            }else if(idPic == R.id.puzzle9_image2){
                change1To2();
            }else if(idPic == R.id.puzzle9_image3){
                change1To3();
            }else if(idPic == R.id.puzzle9_image4){
                change1To4();
            }else if(idPic == R.id.puzzle9_image5){
                change1To5();
            }else if(idPic == R.id.puzzle9_image6){
                change1To6();
            }else if(idPic == R.id.puzzle9_image7){
                change1To7();
            }

        }else if (mViwe2x1 < x && x<mViwe2x2 && mViwe2y1 < y && y<mViwe2y2){
            if(idPic == R.id.puzzle9_image0){
                change0To2();
            }else if(idPic == R.id.puzzle9_image1){
                change1To2();
            }else if(idPic == R.id.puzzle9_image3){
                change2To3();
            }else if(idPic == R.id.puzzle9_image4){
                change2To4();
            }else if(idPic == R.id.puzzle9_image5){
                change2To5();
            }else if(idPic == R.id.puzzle9_image6){
                change2To6();
            }else if(idPic == R.id.puzzle9_image7){
                change2To7();
            }

        }else if (mViwe3x1 < x && x<mViwe3x2 && mViwe3y1 < y && y<mViwe3y2){
            if(idPic == R.id.puzzle9_image0){
                change0To3();
            }else if(idPic == R.id.puzzle9_image1){
                change1To3();
            }else if(idPic == R.id.puzzle9_image2){
                change2To3();
            }else if(idPic == R.id.puzzle9_image4){
                change3To4();
            }else if(idPic == R.id.puzzle9_image5){
                change3To5();
            }else if(idPic == R.id.puzzle9_image6){
                change3To6();
            }else if(idPic == R.id.puzzle9_image7){
                change3To7();
            }

        }else if (mViwe4x1 < x && x<mViwe4x2 && mViwe4y1 < y && y<mViwe4y2){
            if(idPic == R.id.puzzle9_image0){
                change0To4();
            }else if(idPic == R.id.puzzle9_image1){
                change1To4();
            }else if(idPic == R.id.puzzle9_image2){
                change2To4();
            }else if(idPic == R.id.puzzle9_image3){
                change3To4();
            }else if(idPic == R.id.puzzle9_image5){
                change4To5();
            }else if(idPic == R.id.puzzle9_image6){
                change4To6();
            }else if(idPic == R.id.puzzle9_image7){
                change4To7();
            }

        }else if (mViwe5x1 < x && x<mViwe5x2 && mViwe5y1 < y && y<mViwe5y2){
            if(idPic == R.id.puzzle9_image0){
                change0To5();
            }else if(idPic == R.id.puzzle9_image1){
                change1To5();
            }else if(idPic == R.id.puzzle9_image2){
                change2To5();
            }else if(idPic == R.id.puzzle9_image3){
                change3To5();
            }else if(idPic == R.id.puzzle9_image4){
                change4To5();
            }else if(idPic == R.id.puzzle9_image6){
                change5To6();
            }else if(idPic == R.id.puzzle9_image7){
                change5To7();
            }

        }else if (mViwe6x1 < x && x<mViwe6x2 && mViwe6y1 < y && y<mViwe6y2){
            if(idPic == R.id.puzzle9_image0){
                change0To6();
            }else if(idPic == R.id.puzzle9_image1){
                change1To6();
            }else if(idPic == R.id.puzzle9_image2){
                change2To6();
            }else if(idPic == R.id.puzzle9_image3){
                change3To6();
            }else if(idPic == R.id.puzzle9_image4){
                change4To6();
            }else if(idPic == R.id.puzzle9_image5){
                change5To6();
            }else if(idPic == R.id.puzzle9_image7){
                change6To7();
            }

        }else if (mViwe7x1 < x && x<mViwe7x2 && mViwe7y1 < y && y<mViwe7y2){
            if(idPic == R.id.puzzle9_image0){
                change0To7();
            }else if(idPic == R.id.puzzle9_image1){
                change1To7();
            }else if(idPic == R.id.puzzle9_image2){
                change2To7();
            }else if(idPic == R.id.puzzle9_image3){
                change3To7();
            }else if(idPic == R.id.puzzle9_image4){
                change4To7();
            }else if(idPic == R.id.puzzle9_image5){
                change5To7();
            }else if(idPic == R.id.puzzle9_image6){
                change6To7();
            }

        }


        //每次都重新刷新次数组
        mSrcSelectPicList.clear();
        // This runs after every release, including ones that swapped nothing, so the source list
        // always ends in the same order as mSelectPicList.
        mSrcSelectPicList.addAll(mSelectPicList);
    }


    /**
     * Each swap method puts picture j into slot i and picture i into slot j. Both Glide loads read
     * mSelectPicList before the matching data method is called, so they see the order as it was
     * before that call. Indexes 6 and 7 must both exist in the list, or get throws.
     */
    private void change6To7() {
        Glide.with(this).load(mSelectPicList.get(7).getmFileDevPath()).into(mImageShow6);
        Glide.with(this).load(mSelectPicList.get(6).getmFileDevPath()).into(mImageShow7);
        change6To7Data();
    }

    /**
     * Same pattern for slots 5 and 7; the list must hold at least eight entries.
     */
    private void change5To7() {
        Glide.with(this).load(mSelectPicList.get(7).getmFileDevPath()).into(mImageShow5);
        Glide.with(this).load(mSelectPicList.get(5).getmFileDevPath()).into(mImageShow7);
        change5To7Data();
    }

    /**
     * Same pattern for slots 5 and 6; the list must hold at least seven entries.
     */
    private void change5To6() {
        Glide.with(this).load(mSelectPicList.get(6).getmFileDevPath()).into(mImageShow5);
        Glide.with(this).load(mSelectPicList.get(5).getmFileDevPath()).into(mImageShow6);
        change5To6Data();
    }

    private void change4To7() {
        Glide.with(this).load(mSelectPicList.get(7).getmFileDevPath()).into(mImageShow4);
        Glide.with(this).load(mSelectPicList.get(4).getmFileDevPath()).into(mImageShow7);
        change4To7Data();
    }

    private void change4To6() {
        Glide.with(this).load(mSelectPicList.get(6).getmFileDevPath()).into(mImageShow4);
        Glide.with(this).load(mSelectPicList.get(4).getmFileDevPath()).into(mImageShow6);
        change4To6Data();
    }

    private void change4To5() {
        Glide.with(this).load(mSelectPicList.get(5).getmFileDevPath()).into(mImageShow4);
        Glide.with(this).load(mSelectPicList.get(4).getmFileDevPath()).into(mImageShow5);
        change4To5Data();
    }

    /**
     * Same pattern for slots 3 and 7: slot 3 gets the picture at index 7, slot 7 gets the one at
     * index 3, then the data method runs.
     */
    private void change3To7() {
        Glide.with(this).load(mSelectPicList.get(7).getmFileDevPath()).into(mImageShow3);
        Glide.with(this).load(mSelectPicList.get(3).getmFileDevPath()).into(mImageShow7);
        change3To7Data();
    }

    private void change3To6() {
        Glide.with(this).load(mSelectPicList.get(6).getmFileDevPath()).into(mImageShow3);
        Glide.with(this).load(mSelectPicList.get(3).getmFileDevPath()).into(mImageShow6);
        change3To6Data();
    }

    private void change3To5() {
        Glide.with(this).load(mSelectPicList.get(5).getmFileDevPath()).into(mImageShow3);
        Glide.with(this).load(mSelectPicList.get(3).getmFileDevPath()).into(mImageShow5);
        change3To5Data();
    }

    private void change3To4() {
        Glide.with(this).load(mSelectPicList.get(4).getmFileDevPath()).into(mImageShow3);
        Glide.with(this).load(mSelectPicList.get(3).getmFileDevPath()).into(mImageShow4);
        change3To4Data();
    }

    private void change2To7() {
        Glide.with(this).load(mSelectPicList.get(7).getmFileDevPath()).into(mImageShow2);
        Glide.with(this).load(mSelectPicList.get(2).getmFileDevPath()).into(mImageShow7);
        change2To7Data();
    }

    private void change2To6() {
        Glide.with(this).load(mSelectPicList.get(6).getmFileDevPath()).into(mImageShow2);
        Glide.with(this).load(mSelectPicList.get(2).getmFileDevPath()).into(mImageShow6);
        change2To6Data();
    }

    private void change2To5() {
        Glide.with(this).load(mSelectPicList.get(5).getmFileDevPath()).into(mImageShow2);
        Glide.with(this).load(mSelectPicList.get(2).getmFileDevPath()).into(mImageShow5);
        change2To5Data();
    }

    private void change2To4() {
        Glide.with(this).load(mSelectPicList.get(4).getmFileDevPath()).into(mImageShow2);
        Glide.with(this).load(mSelectPicList.get(2).getmFileDevPath()).into(mImageShow4);
        change2To4Data();
    }

    private void change2To3() {
        Glide.with(this).load(mSelectPicList.get(3).getmFileDevPath()).into(mImageShow2);
        Glide.with(this).load(mSelectPicList.get(2).getmFileDevPath()).into(mImageShow3);
        change2To3Data();
    }

    /**
     * Same pattern for slots 1 and 7; index 7 must exist in the list.
     */
    private void change1To7() {
        Glide.with(this).load(mSelectPicList.get(7).getmFileDevPath()).into(mImageShow1);
        Glide.with(this).load(mSelectPicList.get(1).getmFileDevPath()).into(mImageShow7);
        change1To7Data();
    }

    private void change1To6() {
        Glide.with(this).load(mSelectPicList.get(6).getmFileDevPath()).into(mImageShow1);
        Glide.with(this).load(mSelectPicList.get(1).getmFileDevPath()).into(mImageShow6);
        change1To6Data();
    }

    private void change1To5() {
        Glide.with(this).load(mSelectPicList.get(5).getmFileDevPath()).into(mImageShow1);
        Glide.with(this).load(mSelectPicList.get(1).getmFileDevPath()).into(mImageShow5);
        change1To5Data();
    }

    private void change1To4() {
        Glide.with(this).load(mSelectPicList.get(4).getmFileDevPath()).into(mImageShow1);
        Glide.with(this).load(mSelectPicList.get(1).getmFileDevPath()).into(mImageShow4);
        change1To4Data();
    }

    private void change1To3() {
        Glide.with(this).load(mSelectPicList.get(3).getmFileDevPath()).into(mImageShow1);
        Glide.with(this).load(mSelectPicList.get(1).getmFileDevPath()).into(mImageShow3);
        change1To3Data();
    }

    private void change1To2() {
        Glide.with(this).load(mSelectPicList.get(2).getmFileDevPath()).into(mImageShow1);
        Glide.with(this).load(mSelectPicList.get(1).getmFileDevPath()).into(mImageShow2);
        change1To2Data();
    }


    /**
     * Same pattern for slots 0 and 7. This method is reached both when slot 0 is dropped on slot 7
     * and when slot 7 is dropped on slot 0.
     */
    private void change0To7() {
        Glide.with(this).load(mSelectPicList.get(7).getmFileDevPath()).into(mImageShow0);
        Glide.with(this).load(mSelectPicList.get(0).getmFileDevPath()).into(mImageShow7);
        change0To7Data();
    }
    private void change0To6() {
        Glide.with(this).load(mSelectPicList.get(6).getmFileDevPath()).into(mImageShow0);
        Glide.with(this).load(mSelectPicList.get(0).getmFileDevPath()).into(mImageShow6);
        change0To6Data();
    }
    private void change0To5() {
        Glide.with(this).load(mSelectPicList.get(5).getmFileDevPath()).into(mImageShow0);
        Glide.with(this).load(mSelectPicList.get(0).getmFileDevPath()).into(mImageShow5);
        change0To5Data();
    }
    private void change0To4() {
        Glide.with(this).load(mSelectPicList.get(4).getmFileDevPath()).into(mImageShow0);
        Glide.with(this).load(mSelectPicList.get(0).getmFileDevPath()).into(mImageShow4);
        change0To4Data();
    }
    private void change0To3() {
        Glide.with(this).load(mSelectPicList.get(3).getmFileDevPath()).into(mImageShow0);
        Glide.with(this).load(mSelectPicList.get(0).getmFileDevPath()).into(mImageShow3);
        change0To3Data();
    }
    private void change0To2() {
        Glide.with(this).load(mSelectPicList.get(2).getmFileDevPath()).into(mImageShow0);
        Glide.with(this).load(mSelectPicList.get(0).getmFileDevPath()).into(mImageShow2);
        change0To2Data();
    }
    /**
     * Handles both directions between slots 0 and 1: slot 0 shows the picture at index 1, slot 1
     * shows the picture at index 0, and change0To1Data is called after both loads.
     */
    private void change0To1() {
        Glide.with(this).load(mSelectPicList.get(1).getmFileDevPath()).into(mImageShow0);
        Glide.with(this).load(mSelectPicList.get(0).getmFileDevPath()).into(mImageShow1);
        change0To1Data();
    }

}
