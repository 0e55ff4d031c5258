/*
 * Lets the user reorder up to eight selected pictures by releasing a touch that started on one
 * image slot over another slot. onCreate binds the top bar and eight TransformativeImageView
 * slots, copies the shared selection into mSelectPicList, and loads each picture into its slot
 * with Glide under a circle crop. Each slot reports its touches back to this activity. On
 * finger-up, the release point is tested against the current bounds of every slot. A release over
 * a different slot swaps the two images on screen and then calls the matching changeXToYData step.
 * After every release, the list order is written back into mSrcSelectPicList, and the finish
 * button hands off to puzzleSaveAction.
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

/**
 * Acts as its own click listener for the top bar and its own touch listener for all eight slots,
 * so both callbacks dispatch by view id. The slot views, both picture lists, the mViwe bound
 * fields and the changeXToYData steps are inherited rather than declared here.
 */
public class Puzzle6ActionActivity extends BasePuzzleActionActivity implements View.OnClickListener, TransformativeImageView.ITouchEventListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initView, because findViewById searches it. initListener
        // runs last because it needs the views bound and the pictures loaded.
        setContentView(R.layout.activity_puzzle6_action);

        SystemUtil.setStatusBarColor(this);
        initView();
        initData();
        initListener();
    }

    /**
     * Binds the three top-bar views and all eight slots by id. Every later method dereferences
     * these fields, so they must be set before initData and initListener run.
     */
    private void initView() {
        mTitle = (TextView) findViewById(R.id.app_topbar_center_text);
        mBack = (ImageView) findViewById(R.id.app_topbar_left_image);
        mSave = (TextView) findViewById(R.id.app_topbar_right_text);

        mImageShow0 = (TransformativeImageView) findViewById(R.id.puzzle6_image0);
        mImageShow1 = (TransformativeImageView) findViewById(R.id.puzzle6_image1);
        mImageShow2 = (TransformativeImageView) findViewById(R.id.puzzle6_image2);
        mImageShow3 = (TransformativeImageView) findViewById(R.id.puzzle6_image3);
        mImageShow4 = (TransformativeImageView) findViewById(R.id.puzzle6_image4);
        mImageShow5 = (TransformativeImageView) findViewById(R.id.puzzle6_image5);
        mImageShow6 = (TransformativeImageView) findViewById(R.id.puzzle6_image6);
        mImageShow7 = (TransformativeImageView) findViewById(R.id.puzzle6_image7);
        mPuzzleRl = (RelativeLayout) findViewById(R.id.puzzle_tmplate);
    }

    /**
     * Sets the localized title and finish texts and shows the back arrow, then fills the slots
     * from the shared selection.
     */
    private void initData() {
        mTitle.setText(Strings.getString(R.string.App_Action_Puzzle, this));
        mBack.setImageResource(R.drawable.ic_app_back);
        mBack.setVisibility(View.VISIBLE);
        mSave.setText(Strings.getString(R.string.App_Button_Finish, this));
        mSave.setVisibility(View.VISIBLE);

        // mSrcSelectPicList keeps the list returned by MainFrameHandleInstance, and its entries
        // are appended to mSelectPicList, so both lists start in the same order. Swaps work on
        // mSelectPicList and are copied back after each release.
        mSrcSelectPicList = MainFrameHandleInstance.getInstance().getSelectPicList();
        mSelectPicList.addAll(mSrcSelectPicList);

        // Slot n shows picture n. With three pictures, only slots 0 to 2 are made visible and
        // loaded, and the other slots keep their layout visibility. Entries past index 7 match no
        // branch and are not shown. An empty list leaves every slot untouched.
        for (int index = 0; index < mSelectPicList.size(); index++) {
            if (index == 0) {
                mImageShow0.setVisibility(View.VISIBLE);
                // CircleCrop makes Glide crop the bitmap to a circle. The load runs asynchronously
                // and is tied to this activity's lifecycle through Glide.with(this).
                Glide.with(this).load(mSelectPicList.get(0).getmFileDevPath())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImageShow0);
            } else if (index == 1) {
                mImageShow1.setVisibility(View.VISIBLE);
                Glide.with(this).load(mSelectPicList.get(1).getmFileDevPath())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImageShow1);
            } else if (index == 2) {
                mImageShow2.setVisibility(View.VISIBLE);
                Glide.with(this).load(mSelectPicList.get(2).getmFileDevPath())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImageShow2);
            } else if (index == 3) {
                mImageShow3.setVisibility(View.VISIBLE);
                Glide.with(this).load(mSelectPicList.get(3).getmFileDevPath())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImageShow3);
            } else if (index == 4) {
                mImageShow4.setVisibility(View.VISIBLE);
                Glide.with(this).load(mSelectPicList.get(4).getmFileDevPath())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImageShow4);
            } else if (index == 5) {
                mImageShow5.setVisibility(View.VISIBLE);
                Glide.with(this).load(mSelectPicList.get(5).getmFileDevPath())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImageShow5);
            } else if (index == 6) {
                mImageShow6.setVisibility(View.VISIBLE);
                Glide.with(this).load(mSelectPicList.get(6).getmFileDevPath())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImageShow6);
            } else if (index == 7) {
                mImageShow7.setVisibility(View.VISIBLE);
                Glide.with(this).load(mSelectPicList.get(7).getmFileDevPath())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImageShow7);
            }
        }
    }

    /**
     * Back and finish share onClick. Every slot registers this activity for touch callbacks,
     * whether or not initData loaded a picture into it.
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

    @Override
    public void onClick(View view) {
        // Dispatches by the clicked view's id. The back arrow closes the activity without calling
        // puzzleSaveAction, the right text runs puzzleSaveAction, and any other id is ignored.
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

    @Override
    public void onTouchEventListener(View view, MotionEvent motionEvent) {
        // Only ACTION_UP is acted on, so downs and moves pass through untouched and a swap happens
        // at most once per gesture.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP:
                // Raw coordinates are screen positions rather than offsets inside the reporting
                // view. This lets one point be compared with the bounds of all eight slots,
                // whichever slot reported the touch.
                float x = motionEvent.getRawX();
                float y = motionEvent.getRawY();
                checkPointerOnView(x, y, view);
                // Logs the release point on every ACTION_UP, whether or not the point landed on a
                // slot.
                LogWD.writeMsg(this, 16, "x: " + x + "    y: " + y);
                break;
            default:
                break;
        }
    }

    /**
     * Finds the slot rectangle that contains the release point and swaps that slot with the
     * touched one. The else-if chain stops at the first match, so if two rectangles overlapped,
     * the lower slot number would win. The comparisons are strict, so a point exactly on an edge
     * matches no slot.
     */
    private void checkPointerOnView(float x, float y, View view) {
        int id = view.getId();

        // Runs on every release before any bound is read. The mViwe fields compared below
        // therefore hold whatever this call leaves in them at that moment.
        acceptShowViewLocation();

        // Release inside slot 0. The touched view's id picks the pair, named lower index first, so
        // dropping slot 3 onto slot 0 calls change0To3. A touch that starts and ends on slot 0
        // matches no id here and swaps nothing.
        if (mViwe0x1 < x && x < mViwe0x2 && mViwe0y1 < y && y < mViwe0y2) {
            if (id == R.id.puzzle6_image1) {
                change0To1();
            } else if (id == R.id.puzzle6_image2) {
                change0To2();
            } else if (id == R.id.puzzle6_image3) {
                change0To3();
            } else if (id == R.id.puzzle6_image4) {
                change0To4();
            } else if (id == R.id.puzzle6_image5) {
                change0To5();
            } else if (id == R.id.puzzle6_image6) {
                change0To6();
            } else if (id == R.id.puzzle6_image7) {
                change0To7();
            }
        } else if (mViwe1x1 < x && x < mViwe1x2 && mViwe1y1 < y && y < mViwe1y2) {
            if (id == R.id.puzzle6_image0) {
                change0To1();
            } else if (id == R.id.puzzle6_image2) {
                change1To2();
            } else if (id == R.id.puzzle6_image3) {
                change1To3();
            } else if (id == R.id.puzzle6_image4) {
                change1To4();
            } else if (id == R.id.puzzle6_image5) {
                change1To5();
            } else if (id == R.id.puzzle6_image6) {
                change1To6();
            } else if (id == R.id.puzzle6_image7) {
                change1To7();
            }
        } else if (mViwe2x1 < x && x < mViwe2x2 && mViwe2y1 < y && y < mViwe2y2) {
            if (id == R.id.puzzle6_image0) {
                change0To2();
            } else if (id == R.id.puzzle6_image1) {
                change1To2();
            } else if (id == R.id.puzzle6_image3) {
                change2To3();
            } else if (id == R.id.puzzle6_image4) {
                change2To4();
            } else if (id == R.id.puzzle6_image5) {
                change2To5();
            } else if (id == R.id.puzzle6_image6) {
                change2To6();
            } else if (id == R.id.puzzle6_image7) {
                change2To7();
            }
        } else if (mViwe3x1 < x && x < mViwe3x2 && mViwe3y1 < y && y < mViwe3y2) {
            if (id == R.id.puzzle6_image0) {
                change0To3();
            } else if (id == R.id.puzzle6_image1) {
                change1To3();
            } else if (id == R.id.puzzle6_image2) {
                change2To3();
            } else if (id == R.id.puzzle6_image4) {
                change3To4();
            } else if (id == R.id.puzzle6_image5) {
                change3To5();
            } else if (id == R.id.puzzle6_image6) {
                change3To6();
            } else if (id == R.id.puzzle6_image7) {
                change3To7();
            }
        } else if (mViwe4x1 < x && x < mViwe4x2 && mViwe4y1 < y && y < mViwe4y2) {
            if (id == R.id.puzzle6_image0) {
                change0To4();
            } else if (id == R.id.puzzle6_image1) {
                change1To4();
            } else if (id == R.id.puzzle6_image2) {
                change2To4();
            } else if (id == R.id.puzzle6_image3) {
                change3To4();
            } else if (id == R.id.puzzle6_image5) {
                change4To5();
            } else if (id == R.id.puzzle6_image6) {
                change4To6();
            } else if (id == R.id.puzzle6_image7) {
                change4To7();
            }
        } else if (mViwe5x1 < x && x < mViwe5x2 && mViwe5y1 < y && y < mViwe5y2) {
            if (id == R.id.puzzle6_image0) {
                change0To5();
            } else if (id == R.id.puzzle6_image1) {
                change1To5();
            } else if (id == R.id.puzzle6_image2) {
                change2To5();
            } else if (id == R.id.puzzle6_image3) {
                change3To5();
            } else if (id == R.id.puzzle6_image4) {
                change4To5();
            } else if (id == R.id.puzzle6_image6) {
                change5To6();
            } else if (id == R.id.puzzle6_image7) {
                change5To7();
            }
        } else if (mViwe6x1 < x && x < mViwe6x2 && mViwe6y1 < y && y < mViwe6y2) {
            if (id == R.id.puzzle6_image0) {
                change0To6();
            } else if (id == R.id.puzzle6_image1) {
                change1To6();
            } else if (id == R.id.puzzle6_image2) {
                change2To6();
            } else if (id == R.id.puzzle6_image3) {
                change3To6();
            } else if (id == R.id.puzzle6_image4) {
                change4To6();
            } else if (id == R.id.puzzle6_image5) {
                change5To6();
            } else if (id == R.id.puzzle6_image7) {
                change6To7();
            }
        } else if (mViwe7x1 < x && x < mViwe7x2 && mViwe7y1 < y && y < mViwe7y2) {
            if (id == R.id.puzzle6_image0) {
                change0To7();
            } else if (id == R.id.puzzle6_image1) {
                change1To7();
            } else if (id == R.id.puzzle6_image2) {
                change2To7();
            } else if (id == R.id.puzzle6_image3) {
                change3To7();
            } else if (id == R.id.puzzle6_image4) {
                change4To7();
            } else if (id == R.id.puzzle6_image5) {
                change5To7();
            } else if (id == R.id.puzzle6_image6) {
                change6To7();
            }
        }
        // Runs after every release, even when nothing was swapped. It replaces mSrcSelectPicList's
        // contents with mSelectPicList's current order. Clearing first is needed: without it,
        // addAll would append a second copy of every entry.
        mSrcSelectPicList.clear();
        mSrcSelectPicList.addAll(mSelectPicList);
    }

    /**
     * Shows picture 7 in slot 6 and picture 6 in slot 7. Both loads read mSelectPicList before
     * change6To7Data runs, so they use the order as it stood at the release. Reading index 7 needs
     * at least eight entries in the list.
     */
    private void change6To7() {
        // Glide's into replaces any pending request on the same target view, so a second quick
        // swap of a slot supersedes the earlier load.
        Glide.with(this).load(mSelectPicList.get(7).getmFileDevPath())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImageShow6);
        Glide.with(this).load(mSelectPicList.get(6).getmFileDevPath())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImageShow7);

        change6To7Data();
    }

    /**
     * Slot 5 gets picture 7 and slot 7 gets picture 5, then change5To7Data runs. This needs at
     * least eight entries.
     */
    private void change5To7() {
        Glide.with(this).load(mSelectPicList.get(7).getmFileDevPath())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImageShow5);
        Glide.with(this).load(mSelectPicList.get(5).getmFileDevPath())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImageShow7);

        change5To7Data();
    }

    /**
     * Slot 5 gets picture 6 and slot 6 gets picture 5, then change5To6Data runs. This needs at
     * least seven entries.
     */
    private void change5To6() {
        Glide.with(this).load(mSelectPicList.get(6).getmFileDevPath())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImageShow5);
        Glide.with(this).load(mSelectPicList.get(5).getmFileDevPath())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImageShow6);

        change5To6Data();
    }

    /**
     * Slot 4 gets picture 7 and slot 7 gets picture 4. Both loads read the list before
     * change4To7Data runs.
     */
    private void change4To7() {
        Glide.with(this).load(mSelectPicList.get(7).getmFileDevPath())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImageShow4);
        Glide.with(this).load(mSelectPicList.get(4).getmFileDevPath())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImageShow7);

        change4To7Data();
    }

    /**
     * Slot 4 gets picture 6 and slot 6 gets picture 4, then change4To6Data runs. This needs at
     * least seven entries.
     */
    private void change4To6() {
        Glide.with(this).load(mSelectPicList.get(6).getmFileDevPath())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImageShow4);
        Glide.with(this).load(mSelectPicList.get(4).getmFileDevPath())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImageShow6);

        change4To6Data();
    }

    /**
     * Slot 4 gets picture 5 and slot 5 gets picture 4, then change4To5Data runs. This needs at
     * least six entries.
     */
    private void change4To5() {
        Glide.with(this).load(mSelectPicList.get(5).getmFileDevPath())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImageShow4);
        Glide.with(this).load(mSelectPicList.get(4).getmFileDevPath())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImageShow5);

        change4To5Data();
    }

    /**
     * Slot 3 gets picture 7 and slot 7 gets picture 3, then change3To7Data runs. This needs at
     * least eight entries.
     */
    private void change3To7() {
        Glide.with(this).load(mSelectPicList.get(7).getmFileDevPath())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImageShow3);
        Glide.with(this).load(mSelectPicList.get(3).getmFileDevPath())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImageShow7);

        change3To7Data();
    }

    /**
     * Slot 3 gets picture 6 and slot 6 gets picture 3, then change3To6Data runs.
     */
    private void change3To6() {
        Glide.with(this).load(mSelectPicList.get(6).getmFileDevPath())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImageShow3);
        Glide.with(this).load(mSelectPicList.get(3).getmFileDevPath())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImageShow6);

        change3To6Data();
    }

    /**
     * Slot 3 gets picture 5 and slot 5 gets picture 3, then change3To5Data runs. This needs at
     * least six entries.
     */
    private void change3To5() {
        Glide.with(this).load(mSelectPicList.get(5).getmFileDevPath())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImageShow3);
        Glide.with(this).load(mSelectPicList.get(3).getmFileDevPath())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImageShow5);

        change3To5Data();
    }

    /**
     * Slot 3 gets picture 4 and slot 4 gets picture 3. The loads come first so they read the list
     * before change3To4Data runs.
     */
    private void change3To4() {
        Glide.with(this).load(mSelectPicList.get(4).getmFileDevPath())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImageShow3);
        Glide.with(this).load(mSelectPicList.get(3).getmFileDevPath())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImageShow4);

        change3To4Data();
    }

    /**
     * Slot 2 gets picture 7 and slot 7 gets picture 2, then change2To7Data runs. This needs at
     * least eight entries.
     */
    private void change2To7() {
        Glide.with(this).load(mSelectPicList.get(7).getmFileDevPath())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImageShow2);
        Glide.with(this).load(mSelectPicList.get(2).getmFileDevPath())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImageShow7);

        change2To7Data();
    }

    /**
     * Slot 2 gets picture 6 and slot 6 gets picture 2, then change2To6Data runs.
     */
    private void change2To6() {
        Glide.with(this).load(mSelectPicList.get(6).getmFileDevPath())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImageShow2);
        Glide.with(this).load(mSelectPicList.get(2).getmFileDevPath())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImageShow6);

        change2To6Data();
    }

    /**
     * Slot 2 gets picture 5 and slot 5 gets picture 2, then change2To5Data runs.
     */
    private void change2To5() {
        Glide.with(this).load(mSelectPicList.get(5).getmFileDevPath())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImageShow2);
        Glide.with(this).load(mSelectPicList.get(2).getmFileDevPath())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImageShow5);

        change2To5Data();
    }

    /**
     * Slot 2 gets picture 4 and slot 4 gets picture 2, then change2To4Data runs. This needs at
     * least five entries.
     */
    private void change2To4() {
        Glide.with(this).load(mSelectPicList.get(4).getmFileDevPath())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImageShow2);
        Glide.with(this).load(mSelectPicList.get(2).getmFileDevPath())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImageShow4);

        change2To4Data();
    }

    /**
     * Slot 2 gets picture 3 and slot 3 gets picture 2, then change2To3Data runs. This needs at
     * least four entries.
     */
    private void change2To3() {
        Glide.with(this).load(mSelectPicList.get(3).getmFileDevPath())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImageShow2);
        Glide.with(this).load(mSelectPicList.get(2).getmFileDevPath())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImageShow3);

        change2To3Data();
    }

    /**
     * Slot 1 gets picture 7 and slot 7 gets picture 1, then change1To7Data runs.
     */
    private void change1To7() {
        Glide.with(this).load(mSelectPicList.get(7).getmFileDevPath())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImageShow1);
        Glide.with(this).load(mSelectPicList.get(1).getmFileDevPath())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImageShow7);

        change1To7Data();
    }

    /**
     * Slot 1 gets picture 6 and slot 6 gets picture 1, then change1To6Data runs.
     */
    private void change1To6() {
        Glide.with(this).load(mSelectPicList.get(6).getmFileDevPath())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImageShow1);
        Glide.with(this).load(mSelectPicList.get(1).getmFileDevPath())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImageShow6);

        change1To6Data();
    }

    /**
     * Slot 1 gets picture 5 and slot 5 gets picture 1, then change1To5Data runs.
     */
    private void change1To5() {
        Glide.with(this).load(mSelectPicList.get(5).getmFileDevPath())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImageShow1);
        Glide.with(this).load(mSelectPicList.get(1).getmFileDevPath())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImageShow5);

        change1To5Data();
    }

    /**
     * Slot 1 gets picture 4 and slot 4 gets picture 1, then change1To4Data runs.
     */
    private void change1To4() {
        Glide.with(this).load(mSelectPicList.get(4).getmFileDevPath())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImageShow1);
        Glide.with(this).load(mSelectPicList.get(1).getmFileDevPath())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImageShow4);

        change1To4Data();
    }

    /**
     * Slot 1 gets picture 3 and slot 3 gets picture 1, then change1To3Data runs. This needs at
     * least four entries.
     */
    private void change1To3() {
        Glide.with(this).load(mSelectPicList.get(3).getmFileDevPath())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImageShow1);
        Glide.with(this).load(mSelectPicList.get(1).getmFileDevPath())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImageShow3);

        change1To3Data();
    }

    /**
     * Slot 1 gets picture 2 and slot 2 gets picture 1, then change1To2Data runs. This needs at
     * least three entries.
     */
    private void change1To2() {
        Glide.with(this).load(mSelectPicList.get(2).getmFileDevPath())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImageShow1);
        Glide.with(this).load(mSelectPicList.get(1).getmFileDevPath())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImageShow2);

        change1To2Data();
    }

    /**
     * Slot 0 gets picture 7 and slot 7 gets picture 0, then change0To7Data runs. This needs at
     * least eight entries.
     */
    private void change0To7() {
        Glide.with(this).load(mSelectPicList.get(7).getmFileDevPath())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImageShow0);
        Glide.with(this).load(mSelectPicList.get(0).getmFileDevPath())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImageShow7);

        change0To7Data();
    }

    /**
     * Slot 0 gets picture 6 and slot 6 gets picture 0, then change0To6Data runs.
     */
    private void change0To6() {
        Glide.with(this).load(mSelectPicList.get(6).getmFileDevPath())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImageShow0);
        Glide.with(this).load(mSelectPicList.get(0).getmFileDevPath())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImageShow6);

        change0To6Data();
    }

    /**
     * Slot 0 gets picture 5 and slot 5 gets picture 0, then change0To5Data runs.
     */
    private void change0To5() {
        Glide.with(this).load(mSelectPicList.get(5).getmFileDevPath())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImageShow0);
        Glide.with(this).load(mSelectPicList.get(0).getmFileDevPath())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImageShow5);

        change0To5Data();
    }

    /**
     * Slot 0 gets picture 4 and slot 4 gets picture 0, then change0To4Data runs.
     */
    private void change0To4() {
        Glide.with(this).load(mSelectPicList.get(4).getmFileDevPath())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImageShow0);
        Glide.with(this).load(mSelectPicList.get(0).getmFileDevPath())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImageShow4);

        change0To4Data();
    }

    /**
     * Slot 0 gets picture 3 and slot 3 gets picture 0, then change0To3Data runs.
     */
    private void change0To3() {
        Glide.with(this).load(mSelectPicList.get(3).getmFileDevPath())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImageShow0);
        Glide.with(this).load(mSelectPicList.get(0).getmFileDevPath())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImageShow3);

        change0To3Data();
    }

    /**
     * Slot 0 gets picture 2 and slot 2 gets picture 0, then change0To2Data runs.
     */
    private void change0To2() {
        Glide.with(this).load(mSelectPicList.get(2).getmFileDevPath())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImageShow0);
        Glide.with(this).load(mSelectPicList.get(0).getmFileDevPath())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImageShow2);

        change0To2Data();
    }

    /**
     * Slot 0 gets picture 1 and slot 1 gets picture 0, then change0To1Data runs. This needs at
     * least two entries. It is reached by a drop of slot 1 on slot 0 and by a drop of slot 0 on
     * slot 1.
     */
    private void change0To1() {
        Glide.with(this).load(mSelectPicList.get(1).getmFileDevPath())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImageShow0);
        Glide.with(this).load(mSelectPicList.get(0).getmFileDevPath())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImageShow1);

        change0To1Data();
    }
}
