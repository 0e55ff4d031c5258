/*
 * Shows up to eight selected pictures in a fixed puzzle layout and lets the user swap any two of
 * them by dragging one picture and releasing it over another. onCreate builds the views and fills
 * slots 0 to 7, in order, from mSelectPicList, a working list holding the entries of the shared
 * selection list. On each touch release, checkPointerOnView finds which slot's screen rectangle
 * holds the release point and calls the matching changeXToY method. That method reloads both
 * ImageViews with each other's pictures and then calls the matching data method from the base
 * class. After every release the shared list is refilled from mSelectPicList so both keep the same
 * order, and the finish button hands over to puzzleSaveAction.
 */
package com.valsadex.childcamera.uirelated.pagecontrol.functionpage.puzzle.puzzleactivity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.camera.xiaoyi.R;
import com.valsadex.childcamera.uirelated.otherabout.language.Strings;
import com.valsadex.childcamera.uirelated.otherabout.logmanage.LogWD;
import com.valsadex.childcamera.uirelated.otherabout.util.SystemUtil;
import com.valsadex.childcamera.uirelated.otherabout.view.TransformativeImageView;
import com.valsadex.childcamera.uirelated.pagecontrol.MainFrameHandleInstance;

/*
 * 第一模块拼图布局
 *
 */
public class Puzzle1ActionActivity extends BasePuzzleActionActivity implements View.OnClickListener, TransformativeImageView.ITouchEventListener {

    /**
     * Setup order matters: setContentView must run before initView looks up the views, and
     * initView must run before initData and initListener use the fields it fills, or they would
     * act on null references.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_puzzle1_action);
        SystemUtil.setStatusBarColor(this);
        // 计算大小
        calculateSize();
        initView();
        initData();
        initListener();
    }

    /**
     * Binds the top bar and the eight slot views into the base-class fields; the index in each
     * mImageShowN field matches its puzzle1_imageN id, and checkPointerOnView relies on that
     * pairing to map the touched view to a slot number.
     */
    private void initView() {
        mTitle = (TextView) findViewById(R.id.app_topbar_center_text);
        mBack = (ImageView) findViewById(R.id.app_topbar_left_image);
        mSave = (TextView) findViewById(R.id.app_topbar_right_text);

        mImageShow0 = (TransformativeImageView) findViewById(R.id.puzzle1_image0);
        mImageShow1 = (TransformativeImageView) findViewById(R.id.puzzle1_image1);
        mImageShow2 = (TransformativeImageView) findViewById(R.id.puzzle1_image2);
        mImageShow3 = (TransformativeImageView) findViewById(R.id.puzzle1_image3);
        mImageShow4 = (TransformativeImageView) findViewById(R.id.puzzle1_image4);
        mImageShow5 = (TransformativeImageView) findViewById(R.id.puzzle1_image5);
        mImageShow6 = (TransformativeImageView) findViewById(R.id.puzzle1_image6);
        mImageShow7 = (TransformativeImageView) findViewById(R.id.puzzle1_image7);

        // The template container is kept in mPuzzleRl; this class does not use it further, so any
        // use belongs to the base class.
        mPuzzleRl = (RelativeLayout) findViewById(R.id.puzzle_tmplate);
    }

    private void initData() {
        // Title and button labels come through Strings.getString with this activity as context,
        // rather than straight from the resources.
        mTitle.setText(Strings.getString(R.string.App_Action_Puzzle, this));
        mBack.setImageResource(R.drawable.ic_app_back);
        mBack.setVisibility(View.VISIBLE);
        mSave.setText(Strings.getString(R.string.App_Button_Finish, this));
        mSave.setVisibility(View.VISIBLE);

        // mSrcSelectPicList holds the reference returned by MainFrameHandleInstance, while
        // mSelectPicList receives its entries, so the swaps work on mSelectPicList and the result
        // is written back into mSrcSelectPicList after each release.
        mSrcSelectPicList = MainFrameHandleInstance.getInstance().getSelectPicList();
        mSelectPicList.addAll(mSrcSelectPicList);

        // Picture i goes into slot i, and only filled slots are made visible. With three pictures,
        // slots 0 to 2 are shown and loaded, slots 3 to 7 keep the visibility set in the layout,
        // and any picture past index 7 is not displayed.
        for (int i = 0; i < mSelectPicList.size(); i++) {
            if (i == 0) {
                mImageShow0.setVisibility(View.VISIBLE);
                Glide.with(this).load(mSelectPicList.get(0).getmFileDevPath()).into(mImageShow0);
            } else if (i == 1) {
                mImageShow1.setVisibility(View.VISIBLE);
                // Slot 1 is the only slot drawn through a CircleCrop transform; every swap that
                // loads a picture into mImageShow1 applies the same transform, so that slot stays
                // round whatever picture it holds.
                Glide.with(this).load(mSelectPicList.get(1).getmFileDevPath())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(mImageShow1);
            } else if (i == 2) {
                mImageShow2.setVisibility(View.VISIBLE);
                Glide.with(this).load(mSelectPicList.get(2).getmFileDevPath()).into(mImageShow2);
            } else if (i == 3) {
                mImageShow3.setVisibility(View.VISIBLE);
                Glide.with(this).load(mSelectPicList.get(3).getmFileDevPath()).into(mImageShow3);
            } else if (i == 4) {
                mImageShow4.setVisibility(View.VISIBLE);
                Glide.with(this).load(mSelectPicList.get(4).getmFileDevPath()).into(mImageShow4);
            } else if (i == 5) {
                mImageShow5.setVisibility(View.VISIBLE);
                Glide.with(this).load(mSelectPicList.get(5).getmFileDevPath()).into(mImageShow5);
            } else if (i == 6) {
                mImageShow6.setVisibility(View.VISIBLE);
                Glide.with(this).load(mSelectPicList.get(6).getmFileDevPath()).into(mImageShow6);
            } else if (i == 7) {
                mImageShow7.setVisibility(View.VISIBLE);
                Glide.with(this).load(mSelectPicList.get(7).getmFileDevPath()).into(mImageShow7);
            }
        }
    }

    /**
     * Back and finish share this activity as their click listener, and all eight slots report
     * touches to onTouchEventListener, which is where drag releases are detected.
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
     * The view id picks the action: the left image closes the page without saving, the right text
     * runs puzzleSaveAction from the base class, and any other id is ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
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
     * ImageView 触摸点击事件
     *
     * @param view
     * @param event
     */
    @Override
    public void onTouchEventListener(View view, MotionEvent event) {

        // Only ACTION_UP is handled, so a swap is decided once, where the finger is lifted; down
        // and move events fall to the default branch and do nothing here.
        switch (event.getAction()) {
            /******************* 获取触摸的x,y轴坐标 **************************/
            case MotionEvent.ACTION_UP:
                // getRawX and getRawY give screen coordinates rather than coordinates inside the
                // touched view, so the release point can be compared with the rectangles of the
                // other slots, not just the one being dragged.
                float x = event.getRawX();
                float y = event.getRawY();

                checkPointerOnView(x, y, view);
                // The release point is logged after the swap has already been handled.
                LogWD.writeMsg(this, 0x10, "x: " + x + "    y: " + y);
                break;

            default:

                break;
        }
    }

    /**
     * Maps the release point to a target slot and the touched view to a source slot, then runs the
     * one swap method for that pair. Each area test uses strict comparisons, so a point exactly on
     * an edge matches no area. The areas are checked in order 0 to 7 and the first match wins.
     * Releasing a picture inside its own area matches no id in that branch, so nothing is swapped.
     */
    private void checkPointerOnView(float x, float y, View view) {
        int id = view.getId();

        // Called right before the bounds tests below, which read the mViwe fields for all eight
        // slots.
        acceptShowViewLocation();

        // Example: the picture in slot 3 is released at a point inside slot 0's rectangle, so this
        // branch runs with id puzzle1_image3 and change0To3 swaps slots 0 and 3.
        if (mViwe0x1 < x && x < mViwe0x2 && mViwe0y1 < y && y < mViwe0y2) {
            if (id == R.id.puzzle1_image1) {
                change0To1();
            } else if (id == R.id.puzzle1_image2) {
                change0To2();
            } else if (id == R.id.puzzle1_image3) {
                change0To3();
            } else if (id == R.id.puzzle1_image4) {
                change0To4();
            } else if (id == R.id.puzzle1_image5) {
                change0To5();
            } else if (id == R.id.puzzle1_image6) {
                change0To6();
            } else if (id == R.id.puzzle1_image7) {
                change0To7();
            }
        } else if (mViwe1x1 < x && x < mViwe1x2 && mViwe1y1 < y && y < mViwe1y2) {
            if (id == R.id.puzzle1_image0) {
                change0To1();
            } else if (id == R.id.puzzle1_image2) {
                change1To2();
            } else if (id == R.id.puzzle1_image3) {
                change1To3();
            } else if (id == R.id.puzzle1_image4) {
                change1To4();
            } else if (id == R.id.puzzle1_image5) {
                change1To5();
            } else if (id == R.id.puzzle1_image6) {
                change1To6();
            } else if (id == R.id.puzzle1_image7) {
                change1To7();
            }
        } else if (mViwe2x1 < x && x < mViwe2x2 && mViwe2y1 < y && y < mViwe2y2) {
            if (id == R.id.puzzle1_image0) {
                change0To2();
            } else if (id == R.id.puzzle1_image1) {
                change1To2();
            } else if (id == R.id.puzzle1_image3) {
                change2To3();
            } else if (id == R.id.puzzle1_image4) {
                change2To4();
            } else if (id == R.id.puzzle1_image5) {
                change2To5();
            } else if (id == R.id.puzzle1_image6) {
                change2To6();
            } else if (id == R.id.puzzle1_image7) {
                change2To7();
            }
        } else if (mViwe3x1 < x && x < mViwe3x2 && mViwe3y1 < y && y < mViwe3y2) {
            if (id == R.id.puzzle1_image0) {
                change0To3();
            } else if (id == R.id.puzzle1_image1) {
                change1To3();
            } else if (id == R.id.puzzle1_image2) {
                change2To3();
            } else if (id == R.id.puzzle1_image4) {
                change3To4();
            } else if (id == R.id.puzzle1_image5) {
                change3To5();
            } else if (id == R.id.puzzle1_image6) {
                change3To6();
            } else if (id == R.id.puzzle1_image7) {
                change3To7();
            }
        } else if (mViwe4x1 < x && x < mViwe4x2 && mViwe4y1 < y && y < mViwe4y2) {
            if (id == R.id.puzzle1_image0) {
                change0To4();
            } else if (id == R.id.puzzle1_image1) {
                change1To4();
            } else if (id == R.id.puzzle1_image2) {
                change2To4();
            } else if (id == R.id.puzzle1_image3) {
                change3To4();
            } else if (id == R.id.puzzle1_image5) {
                change4To5();
            } else if (id == R.id.puzzle1_image6) {
                change4To6();
            } else if (id == R.id.puzzle1_image7) {
                change4To7();
            }
        } else if (mViwe5x1 < x && x < mViwe5x2 && mViwe5y1 < y && y < mViwe5y2) {
            if (id == R.id.puzzle1_image0) {
                change0To5();
            } else if (id == R.id.puzzle1_image1) {
                change1To5();
            } else if (id == R.id.puzzle1_image2) {
                change2To5();
            } else if (id == R.id.puzzle1_image3) {
                change3To5();
            } else if (id == R.id.puzzle1_image4) {
                change4To5();
            } else if (id == R.id.puzzle1_image6) {
                change5To6();
            } else if (id == R.id.puzzle1_image7) {
                change5To7();
            }
        } else if (mViwe6x1 < x && x < mViwe6x2 && mViwe6y1 < y && y < mViwe6y2) {
            if (id == R.id.puzzle1_image0) {
                change0To6();
            } else if (id == R.id.puzzle1_image1) {
                change1To6();
            } else if (id == R.id.puzzle1_image2) {
                change2To6();
            } else if (id == R.id.puzzle1_image3) {
                change3To6();
            } else if (id == R.id.puzzle1_image4) {
                change4To6();
            } else if (id == R.id.puzzle1_image5) {
                change5To6();
            } else if (id == R.id.puzzle1_image7) {
                change6To7();
            }
        } else if (mViwe7x1 < x && x < mViwe7x2 && mViwe7y1 < y && y < mViwe7y2) {
            if (id == R.id.puzzle1_image0) {
                change0To7();
            } else if (id == R.id.puzzle1_image1) {
                change1To7();
            } else if (id == R.id.puzzle1_image2) {
                change2To7();
            } else if (id == R.id.puzzle1_image3) {
                change3To7();
            } else if (id == R.id.puzzle1_image4) {
                change4To7();
            } else if (id == R.id.puzzle1_image5) {
                change5To7();
            } else if (id == R.id.puzzle1_image6) {
                change6To7();
            }
        }

        // Runs after every release, even when no swap happened, so mSrcSelectPicList always ends
        // with the same entries in the same order as mSelectPicList.
        mSrcSelectPicList.clear();
        mSrcSelectPicList.addAll(mSelectPicList);
    }

    /**
     * 6和7之间的切换
     */
    private void change6To7() {
        // Both loads read mSelectPicList before change6To7Data is called, so each view gets the
        // picture the other slot held before this swap; both indices must exist in the list,
        // because get is called on each.
        Glide.with(this).load(mSelectPicList.get(7).getmFileDevPath()).into(mImageShow6);
        Glide.with(this).load(mSelectPicList.get(6).getmFileDevPath()).into(mImageShow7);

        // The list side of the swap is left to this base-class method, called after both views
        // have been reloaded.
        change6To7Data();
    }

    /**
     * 5和7之间的切换
     */
    private void change5To7() {
        // Slot 5 receives entry 7 and slot 7 receives entry 5, both drawn without a transform.
        Glide.with(this).load(mSelectPicList.get(7).getmFileDevPath()).into(mImageShow5);
        Glide.with(this).load(mSelectPicList.get(5).getmFileDevPath()).into(mImageShow7);

        change5To7Data();
    }

    /**
     * 5和6之间的切换
     */
    private void change5To6() {
        Glide.with(this).load(mSelectPicList.get(6).getmFileDevPath()).into(mImageShow5);
        Glide.with(this).load(mSelectPicList.get(5).getmFileDevPath()).into(mImageShow6);

        change5To6Data();
    }

    /**
     * 4和7之间的切换
     */
    private void change4To7() {
        // Swaps only the two displayed images; slots 5 and 6 are not touched.
        Glide.with(this).load(mSelectPicList.get(7).getmFileDevPath()).into(mImageShow4);
        Glide.with(this).load(mSelectPicList.get(4).getmFileDevPath()).into(mImageShow7);

        change4To7Data();
    }

    /**
     * 4和6之间的切换
     */
    private void change4To6() {
        Glide.with(this).load(mSelectPicList.get(6).getmFileDevPath()).into(mImageShow4);
        Glide.with(this).load(mSelectPicList.get(4).getmFileDevPath()).into(mImageShow6);

        change4To6Data();
    }

    /**
     * 4和5之间的切换
     */
    private void change4To5() {
        Glide.with(this).load(mSelectPicList.get(5).getmFileDevPath()).into(mImageShow4);
        Glide.with(this).load(mSelectPicList.get(4).getmFileDevPath()).into(mImageShow5);

        change4To5Data();
    }

    /**
     * 3和7之间的切换
     */
    private void change3To7() {
        // Entry 7 goes into slot 3 and entry 3 into slot 7, so after the data call the list and
        // the views show the same order.
        Glide.with(this).load(mSelectPicList.get(7).getmFileDevPath()).into(mImageShow3);
        Glide.with(this).load(mSelectPicList.get(3).getmFileDevPath()).into(mImageShow7);

        change3To7Data();
    }

    /**
     * 3和6之间的切换
     */
    private void change3To6() {
        Glide.with(this).load(mSelectPicList.get(6).getmFileDevPath()).into(mImageShow3);
        Glide.with(this).load(mSelectPicList.get(3).getmFileDevPath()).into(mImageShow6);

        change3To6Data();
    }

    /**
     * 3和5之间的切换
     */
    private void change3To5() {
        Glide.with(this).load(mSelectPicList.get(5).getmFileDevPath()).into(mImageShow3);
        Glide.with(this).load(mSelectPicList.get(3).getmFileDevPath()).into(mImageShow5);

        change3To5Data();
    }

    /**
     * 3和4之间的切换
     */
    private void change3To4() {
        // For neighbouring slots 3 and 4 the steps are the same as for distant pairs: two plain
        // loads, then the data method.
        Glide.with(this).load(mSelectPicList.get(4).getmFileDevPath()).into(mImageShow3);
        Glide.with(this).load(mSelectPicList.get(3).getmFileDevPath()).into(mImageShow4);

        change3To4Data();
    }

    /**
     * 2和7之间的切换
     */
    private void change2To7() {
        Glide.with(this).load(mSelectPicList.get(7).getmFileDevPath()).into(mImageShow2);
        Glide.with(this).load(mSelectPicList.get(2).getmFileDevPath()).into(mImageShow7);

        change2To7Data();
    }

    /**
     * 2和6之间的切换
     */
    private void change2To6() {
        // Slot 2 takes entry 6 and slot 6 takes entry 2, both as plain images.
        Glide.with(this).load(mSelectPicList.get(6).getmFileDevPath()).into(mImageShow2);
        Glide.with(this).load(mSelectPicList.get(2).getmFileDevPath()).into(mImageShow6);

        change2To6Data();
    }

    /**
     * 2和5之间的切换
     */
    private void change2To5() {
        Glide.with(this).load(mSelectPicList.get(5).getmFileDevPath()).into(mImageShow2);
        Glide.with(this).load(mSelectPicList.get(2).getmFileDevPath()).into(mImageShow5);

        change2To5Data();
    }

    /**
     * 2和4之间的切换
     */
    private void change2To4() {
        Glide.with(this).load(mSelectPicList.get(4).getmFileDevPath()).into(mImageShow2);
        Glide.with(this).load(mSelectPicList.get(2).getmFileDevPath()).into(mImageShow4);

        change2To4Data();
    }

    /**
     * 2和3之间的切换
     */
    private void change2To3() {
        // Same steps as the other plain pairs; only slot 1 needs a different load.
        Glide.with(this).load(mSelectPicList.get(3).getmFileDevPath()).into(mImageShow2);
        Glide.with(this).load(mSelectPicList.get(2).getmFileDevPath()).into(mImageShow3);

        change2To3Data();
    }

    /**
     * 1和7之间的切换
     */
    private void change1To7() {
        // Entry 7 goes into the round slot 1 through CircleCrop, while entry 1 leaves the circle
        // and is drawn plainly in slot 7.
        Glide.with(this).load(mSelectPicList.get(7).getmFileDevPath())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(mImageShow1);
        Glide.with(this).load(mSelectPicList.get(1).getmFileDevPath()).into(mImageShow7);

        change1To7Data();

    }

    /**
     * 1和6之间的切换
     */
    private void change1To6() {
        Glide.with(this).load(mSelectPicList.get(6).getmFileDevPath())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(mImageShow1);
        Glide.with(this).load(mSelectPicList.get(1).getmFileDevPath()).into(mImageShow6);

        change1To6Data();
    }

    /**
     * 1和5之间的切换
     */
    private void change1To5() {
        // The picture moving into slot 1 is cropped to a circle; the one moving out to slot 5 is
        // loaded without options.
        Glide.with(this).load(mSelectPicList.get(5).getmFileDevPath())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(mImageShow1);
        Glide.with(this).load(mSelectPicList.get(1).getmFileDevPath()).into(mImageShow5);

        change1To5Data();
    }

    /**
     * 1和4之间的切换
     */
    private void change1To4() {
        Glide.with(this).load(mSelectPicList.get(4).getmFileDevPath())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(mImageShow1);
        Glide.with(this).load(mSelectPicList.get(1).getmFileDevPath()).into(mImageShow4);

        change1To4Data();
    }

    /**
     * 1和3之间的切换
     */
    private void change1To3() {
        Glide.with(this).load(mSelectPicList.get(3).getmFileDevPath())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(mImageShow1);
        Glide.with(this).load(mSelectPicList.get(1).getmFileDevPath()).into(mImageShow3);

        change1To3Data();
    }

    /**
     * 1和2之间的切换
     */
    private void change1To2() {
        // Slot 1 takes entry 2 with the circle crop, and slot 2 gets entry 1 as a plain image.
        Glide.with(this).load(mSelectPicList.get(2).getmFileDevPath())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(mImageShow1);
        Glide.with(this).load(mSelectPicList.get(1).getmFileDevPath()).into(mImageShow2);

        change1To2Data();
    }

    /**
     * 0和7之间的切换
     */
    private void change0To7() {
        // Slot 0 is drawn plainly, like every slot except 1.
        Glide.with(this).load(mSelectPicList.get(7).getmFileDevPath()).into(mImageShow0);
        Glide.with(this).load(mSelectPicList.get(0).getmFileDevPath()).into(mImageShow7);

        change0To7Data();
    }

    /**
     * 0和6之间的切换
     */
    private void change0To6() {
        Glide.with(this).load(mSelectPicList.get(6).getmFileDevPath()).into(mImageShow0);
        Glide.with(this).load(mSelectPicList.get(0).getmFileDevPath()).into(mImageShow6);

        change0To6Data();
    }

    /**
     * 0和5之间的切换
     */
    private void change0To5() {
        Glide.with(this).load(mSelectPicList.get(5).getmFileDevPath()).into(mImageShow0);
        Glide.with(this).load(mSelectPicList.get(0).getmFileDevPath()).into(mImageShow5);

        change0To5Data();
    }

    /**
     * 0和4之间的切换
     */
    private void change0To4() {
        // Entry 4 moves to slot 0 and entry 0 moves to slot 4 before change0To4Data runs.
        Glide.with(this).load(mSelectPicList.get(4).getmFileDevPath()).into(mImageShow0);
        Glide.with(this).load(mSelectPicList.get(0).getmFileDevPath()).into(mImageShow4);

        change0To4Data();
    }

    /**
     * 0和3之间的切换
     */
    private void change0To3() {
        Glide.with(this).load(mSelectPicList.get(3).getmFileDevPath()).into(mImageShow0);
        Glide.with(this).load(mSelectPicList.get(0).getmFileDevPath()).into(mImageShow3);

        change0To3Data();
    }

    /**
     * 0和2之间的切换
     */
    private void change0To2() {
        Glide.with(this).load(mSelectPicList.get(2).getmFileDevPath()).into(mImageShow0);
        Glide.with(this).load(mSelectPicList.get(0).getmFileDevPath()).into(mImageShow2);

        change0To2Data();
    }

    /**
     * 0和1之间的切换
     */
    private void change0To1() {
        // Slot 0 gets entry 1 as a plain image, and entry 0 moves into slot 1 with the CircleCrop
        // transform, matching how initData draws slot 1.
        Glide.with(this).load(mSelectPicList.get(1).getmFileDevPath()).into(mImageShow0);
        Glide.with(this).load(mSelectPicList.get(0).getmFileDevPath())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(mImageShow1);

        // As in every swap method, the data update comes last, so the two loads above use the
        // order from before the swap.
        change0To1Data();
    }
}
