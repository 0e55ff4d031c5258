/*
 * Shows up to eight selected pictures in a fixed template of image slots and lets the user reorder
 * them by dragging one slot's image and releasing it over another. On creation the activity binds
 * the top bar and eight TransformativeImageView slots, copies the picture list obtained from
 * MainFrameHandleInstance into a working list, and loads each path into the slot with the same
 * index using Glide. Every slot reports its touches back to this activity. On finger release, the
 * screen position is hit-tested against the slot bounds, and if it lands on a different slot the
 * two slots' images and list entries are exchanged. After each release the source list is refilled
 * from the working list so both hold the same order, and the Finish button hands off to the shared
 * save routine.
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
 * Acts as the click listener for the top bar and as the touch listener for all eight picture
 * slots, so every slot's events arrive at the two callbacks below and are told apart by view id.
 */
public class Puzzle4ActionActivity extends BasePuzzleActionActivity implements View.OnClickListener, TransformativeImageView.ITouchEventListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initView, because every findViewById call there looks up
        // ids in this layout and would return null without it.
        setContentView(R.layout.activity_puzzle4_action);

        SystemUtil.setStatusBarColor(this);

        // The order matters: initData writes into the views that initView binds, and initListener
        // registers on those same views. Running either step before initView would dereference
        // unbound fields.
        initView();

        initData();

        initListener();
    }

    /**
     * Binds the inherited view fields to this template's layout ids. Slot index n is always
     * puzzle4_imageN, and the hit-testing and swap methods rely on that same pairing.
     */
    private void initView() {
        mTitle = (TextView) findViewById(R.id.app_topbar_center_text);
        mBack = (ImageView) findViewById(R.id.app_topbar_left_image);
        mSave = (TextView) findViewById(R.id.app_topbar_right_text);
        mImageShow0 = (TransformativeImageView) findViewById(R.id.puzzle4_image0);
        mImageShow1 = (TransformativeImageView) findViewById(R.id.puzzle4_image1);
        mImageShow2 = (TransformativeImageView) findViewById(R.id.puzzle4_image2);
        mImageShow3 = (TransformativeImageView) findViewById(R.id.puzzle4_image3);
        mImageShow4 = (TransformativeImageView) findViewById(R.id.puzzle4_image4);
        mImageShow5 = (TransformativeImageView) findViewById(R.id.puzzle4_image5);
        mImageShow6 = (TransformativeImageView) findViewById(R.id.puzzle4_image6);
        mImageShow7 = (TransformativeImageView) findViewById(R.id.puzzle4_image7);
        // The container that holds the eight slots is kept for later use by shared code, since
        // nothing in this class reads it.
        mPuzzleRl = (RelativeLayout) findViewById(R.id.puzzle_tmplate);
    }

    /**
     * Fills in the top bar text, then copies the selected pictures into the working list and shows
     * each one in its own slot.
     */
    private void initData() {
        mTitle.setText(Strings.getString(R.string.App_Action_Puzzle, Puzzle4ActionActivity.this));
        mBack.setImageResource(R.drawable.ic_app_back);
        mBack.setVisibility(View.VISIBLE);
        mSave.setText(Strings.getString(R.string.App_Button_Finish, Puzzle4ActionActivity.this));
        mSave.setVisibility(View.VISIBLE);

        // mSrcSelectPicList keeps the reference returned here. checkPointerOnView later clears and
        // refills this same reference, so reordering is written back through it.
        mSrcSelectPicList = MainFrameHandleInstance.getInstance().getSelectPicList();
        // The working list is appended to, not replaced. The swap methods index it by slot number,
        // so picture k must sit at position k, which holds only if the list is empty before this
        // call.
        mSelectPicList.addAll(mSrcSelectPicList);

        // The loop visits each picture once. Picture i goes to slot i, so with three pictures only
        // slots 0 to 2 are made visible and loaded. Any entries past index 7 fall through every
        // branch and are never shown.
        for (int i = 0; i < mSelectPicList.size(); i++) {
            if (i == 0) {
                mImageShow0.setVisibility(View.VISIBLE);
                // Glide.with(this) ties the image request to this activity's lifecycle, so a
                // pending load is dropped when the activity is destroyed.
                Glide.with(Puzzle4ActionActivity.this).load(mSelectPicList.get(0).getmFileDevPath()).into(mImageShow0);
            } else if (i == 1) {
                mImageShow1.setVisibility(View.VISIBLE);
                Glide.with(Puzzle4ActionActivity.this).load(mSelectPicList.get(1).getmFileDevPath()).into(mImageShow1);
            } else if (i == 2) {
                mImageShow2.setVisibility(View.VISIBLE);
                Glide.with(Puzzle4ActionActivity.this).load(mSelectPicList.get(2).getmFileDevPath()).into(mImageShow2);
            } else if (i == 3) {
                mImageShow3.setVisibility(View.VISIBLE);
                Glide.with(Puzzle4ActionActivity.this).load(mSelectPicList.get(3).getmFileDevPath()).into(mImageShow3);
            } else if (i == 4) {
                mImageShow4.setVisibility(View.VISIBLE);
                Glide.with(Puzzle4ActionActivity.this).load(mSelectPicList.get(4).getmFileDevPath()).into(mImageShow4);
            } else if (i == 5) {
                mImageShow5.setVisibility(View.VISIBLE);
                Glide.with(Puzzle4ActionActivity.this).load(mSelectPicList.get(5).getmFileDevPath()).into(mImageShow5);
            } else if (i == 6) {
                mImageShow6.setVisibility(View.VISIBLE);
                Glide.with(Puzzle4ActionActivity.this).load(mSelectPicList.get(6).getmFileDevPath()).into(mImageShow6);
            } else if (i == 7) {
                mImageShow7.setVisibility(View.VISIBLE);
                Glide.with(Puzzle4ActionActivity.this).load(mSelectPicList.get(7).getmFileDevPath()).into(mImageShow7);
            }
        }
    }

    /**
     * Listeners are attached to all eight slots, even ones left hidden because fewer pictures were
     * selected.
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
        // Branches on the view id, because one listener serves both the back image and the Finish
        // text.
        switch (view.getId()) {
            case R.id.app_topbar_left_image:
                // Back closes the screen without calling the save routine. The working order is
                // still copied to the source list after each swap, so it is not rolled back here.
                this.finish();
                break;
            case R.id.app_topbar_right_text:
                // Finish hands off to the save routine shared with the other puzzle templates.
                puzzleSaveAction();
                break;
        }
    }

    /**
     * Receives raw touch events forwarded by any slot. Only ACTION_UP does work; down, move and
     * cancel are deliberately ignored, so a cancelled gesture never triggers a swap.
     */
    @Override
    public void onTouchEventListener(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                // getRawX and getRawY give screen-absolute coordinates, not coordinates relative
                // to the dragged view. The slot bounds they are compared with must use that same
                // screen space.
                float x = motionEvent.getRawX();
                float y = motionEvent.getRawY();
                // The released view is passed along so its id can identify which slot the drag
                // started from.
                checkPointerOnView(x, y, view);
                // The release point is logged after the swap attempt, whether or not a swap
                // happened.
                LogWD.writeMsg(Puzzle4ActionActivity.this, 16, "x: " + x + "    y: " + y);
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }
    }

    // Swaps the picture of the dragged view with the one under the release point
    private void checkPointerOnView(float x, float y, View v) {
        // The id of the dragged slot picks the partner for the swap. The release point picks the
        // slot it is dropped on.
        int id = v.getId();
        // Runs before any hit test, so the mViwe bounds read below reflect whatever this call
        // stores at release time, not stale values.
        acceptShowViewLocation();

        // Each test uses strict inequalities, so a release exactly on a slot edge matches nothing.
        // The else-if chain also means that if bounds overlapped, the lower-numbered slot would
        // win.
        if (mViwe0x1 < x && x < mViwe0x2 && mViwe0y1 < y && y < mViwe0y2) {
            // The slot's own id has no branch, so dropping a slot onto itself swaps nothing.
            // Example: dragging slot 2 and releasing inside slot 0 reaches change0To2.
            if (id == R.id.puzzle4_image1) {
                change0To1();
            } else if (id == R.id.puzzle4_image2) {
                change0To2();
            } else if (id == R.id.puzzle4_image3) {
                change0To3();
            } else if (id == R.id.puzzle4_image4) {
                change0To4();
            } else if (id == R.id.puzzle4_image5) {
                change0To5();
            } else if (id == R.id.puzzle4_image6) {
                change0To6();
            } else if (id == R.id.puzzle4_image7) {
                change0To7();
            }
        } else if (mViwe1x1 < x && x < mViwe1x2 && mViwe1y1 < y && y < mViwe1y2) {
            if (id == R.id.puzzle4_image0) {
                change0To1();
            } else if (id == R.id.puzzle4_image2) {
                change1To2();
            } else if (id == R.id.puzzle4_image3) {
                change1To3();
            } else if (id == R.id.puzzle4_image4) {
                change1To4();
            } else if (id == R.id.puzzle4_image5) {
                change1To5();
            } else if (id == R.id.puzzle4_image6) {
                change1To6();
            } else if (id == R.id.puzzle4_image7) {
                change1To7();
            }
        } else if (mViwe2x1 < x && x < mViwe2x2 && mViwe2y1 < y && y < mViwe2y2) {
            if (id == R.id.puzzle4_image0) {
                change0To2();
            } else if (id == R.id.puzzle4_image1) {
                change1To2();
            } else if (id == R.id.puzzle4_image3) {
                change2To3();
            } else if (id == R.id.puzzle4_image4) {
                change2To4();
            } else if (id == R.id.puzzle4_image5) {
                change2To5();
            } else if (id == R.id.puzzle4_image6) {
                change2To6();
            } else if (id == R.id.puzzle4_image7) {
                change2To7();
            }
        } else if (mViwe3x1 < x && x < mViwe3x2 && mViwe3y1 < y && y < mViwe3y2) {
            if (id == R.id.puzzle4_image0) {
                change0To3();
            } else if (id == R.id.puzzle4_image1) {
                change1To3();
            } else if (id == R.id.puzzle4_image2) {
                change2To3();
            } else if (id == R.id.puzzle4_image4) {
                change3To4();
            } else if (id == R.id.puzzle4_image5) {
                change3To5();
            } else if (id == R.id.puzzle4_image6) {
                change3To6();
            } else if (id == R.id.puzzle4_image7) {
                change3To7();
            }
        } else if (mViwe4x1 < x && x < mViwe4x2 && mViwe4y1 < y && y < mViwe4y2) {
            if (id == R.id.puzzle4_image0) {
                change0To4();
            } else if (id == R.id.puzzle4_image1) {
                change1To4();
            } else if (id == R.id.puzzle4_image2) {
                change2To4();
            } else if (id == R.id.puzzle4_image3) {
                change3To4();
            } else if (id == R.id.puzzle4_image5) {
                change4To5();
            } else if (id == R.id.puzzle4_image6) {
                change4To6();
            } else if (id == R.id.puzzle4_image7) {
                change4To7();
            }
        } else if (mViwe5x1 < x && x < mViwe5x2 && mViwe5y1 < y && y < mViwe5y2) {
            if (id == R.id.puzzle4_image0) {
                change0To5();
            } else if (id == R.id.puzzle4_image1) {
                change1To5();
            } else if (id == R.id.puzzle4_image2) {
                change2To5();
            } else if (id == R.id.puzzle4_image3) {
                change3To5();
            } else if (id == R.id.puzzle4_image4) {
                change4To5();
            } else if (id == R.id.puzzle4_image6) {
                change5To6();
            } else if (id == R.id.puzzle4_image7) {
                change5To7();
            }
        } else if (mViwe6x1 < x && x < mViwe6x2 && mViwe6y1 < y && y < mViwe6y2) {
            if (id == R.id.puzzle4_image0) {
                change0To6();
            } else if (id == R.id.puzzle4_image1) {
                change1To6();
            } else if (id == R.id.puzzle4_image2) {
                change2To6();
            } else if (id == R.id.puzzle4_image3) {
                change3To6();
            } else if (id == R.id.puzzle4_image4) {
                change4To6();
            } else if (id == R.id.puzzle4_image5) {
                change5To6();
            } else if (id == R.id.puzzle4_image7) {
                change6To7();
            }
        } else if (mViwe7x1 < x && x < mViwe7x2 && mViwe7y1 < y && y < mViwe7y2) {
            if (id == R.id.puzzle4_image0) {
                change0To7();
            } else if (id == R.id.puzzle4_image1) {
                change1To7();
            } else if (id == R.id.puzzle4_image2) {
                change2To7();
            } else if (id == R.id.puzzle4_image3) {
                change3To7();
            } else if (id == R.id.puzzle4_image4) {
                change4To7();
            } else if (id == R.id.puzzle4_image5) {
                change5To7();
            } else if (id == R.id.puzzle4_image6) {
                change6To7();
            }
        }

        // Runs on every release, even when the point hit no slot or hit the dragged slot itself.
        // The source list is then rebuilt from the working list so it matches the order now on
        // screen.
        mSrcSelectPicList.clear();
        mSrcSelectPicList.addAll(mSelectPicList);
    }

    /**
     * Each changeXToY method below shows picture Y in slot X and picture X in slot Y, then calls
     * the matching Data method for that pair.
     */
    private void change6To7() {
        // Both loads read list positions before change6To7Data runs, so they use the order as it
        // was before this swap.
        Glide.with(Puzzle4ActionActivity.this).load(mSelectPicList.get(7).getmFileDevPath()).into(mImageShow6);
        Glide.with(Puzzle4ActionActivity.this).load(mSelectPicList.get(6).getmFileDevPath()).into(mImageShow7);
        // Runs only after both loads. Calling it first would make the loads read positions already
        // changed by it.
        change6To7Data();
    }

    private void change5To7() {
        Glide.with(Puzzle4ActionActivity.this).load(mSelectPicList.get(7).getmFileDevPath()).into(mImageShow5);
        Glide.with(Puzzle4ActionActivity.this).load(mSelectPicList.get(5).getmFileDevPath()).into(mImageShow7);
        change5To7Data();
    }

    private void change5To6() {
        Glide.with(Puzzle4ActionActivity.this).load(mSelectPicList.get(6).getmFileDevPath()).into(mImageShow5);
        Glide.with(Puzzle4ActionActivity.this).load(mSelectPicList.get(5).getmFileDevPath()).into(mImageShow6);
        change5To6Data();
    }

    private void change4To7() {
        Glide.with(Puzzle4ActionActivity.this).load(mSelectPicList.get(7).getmFileDevPath()).into(mImageShow4);
        Glide.with(Puzzle4ActionActivity.this).load(mSelectPicList.get(4).getmFileDevPath()).into(mImageShow7);
        change4To7Data();
    }

    private void change4To6() {
        Glide.with(Puzzle4ActionActivity.this).load(mSelectPicList.get(6).getmFileDevPath()).into(mImageShow4);
        Glide.with(Puzzle4ActionActivity.this).load(mSelectPicList.get(4).getmFileDevPath()).into(mImageShow6);
        change4To6Data();
    }

    private void change4To5() {
        Glide.with(Puzzle4ActionActivity.this).load(mSelectPicList.get(5).getmFileDevPath()).into(mImageShow4);
        Glide.with(Puzzle4ActionActivity.this).load(mSelectPicList.get(4).getmFileDevPath()).into(mImageShow5);
        change4To5Data();
    }

    private void change3To7() {
        Glide.with(Puzzle4ActionActivity.this).load(mSelectPicList.get(7).getmFileDevPath()).into(mImageShow3);
        Glide.with(Puzzle4ActionActivity.this).load(mSelectPicList.get(3).getmFileDevPath()).into(mImageShow7);
        change3To7Data();
    }

    private void change3To6() {
        Glide.with(Puzzle4ActionActivity.this).load(mSelectPicList.get(6).getmFileDevPath()).into(mImageShow3);
        Glide.with(Puzzle4ActionActivity.this).load(mSelectPicList.get(3).getmFileDevPath()).into(mImageShow6);
        change3To6Data();
    }

    private void change3To5() {
        Glide.with(Puzzle4ActionActivity.this).load(mSelectPicList.get(5).getmFileDevPath()).into(mImageShow3);
        Glide.with(Puzzle4ActionActivity.this).load(mSelectPicList.get(3).getmFileDevPath()).into(mImageShow5);
        change3To5Data();
    }

    private void change3To4() {
        Glide.with(Puzzle4ActionActivity.this).load(mSelectPicList.get(4).getmFileDevPath()).into(mImageShow3);
        Glide.with(Puzzle4ActionActivity.this).load(mSelectPicList.get(3).getmFileDevPath()).into(mImageShow4);
        change3To4Data();
    }

    private void change2To7() {
        Glide.with(Puzzle4ActionActivity.this).load(mSelectPicList.get(7).getmFileDevPath()).into(mImageShow2);
        Glide.with(Puzzle4ActionActivity.this).load(mSelectPicList.get(2).getmFileDevPath()).into(mImageShow7);
        change2To7Data();
    }

    private void change2To6() {
        Glide.with(Puzzle4ActionActivity.this).load(mSelectPicList.get(6).getmFileDevPath()).into(mImageShow2);
        Glide.with(Puzzle4ActionActivity.this).load(mSelectPicList.get(2).getmFileDevPath()).into(mImageShow6);
        change2To6Data();
    }

    private void change2To5() {
        Glide.with(Puzzle4ActionActivity.this).load(mSelectPicList.get(5).getmFileDevPath()).into(mImageShow2);
        Glide.with(Puzzle4ActionActivity.this).load(mSelectPicList.get(2).getmFileDevPath()).into(mImageShow5);
        change2To5Data();
    }

    private void change2To4() {
        Glide.with(Puzzle4ActionActivity.this).load(mSelectPicList.get(4).getmFileDevPath()).into(mImageShow2);
        Glide.with(Puzzle4ActionActivity.this).load(mSelectPicList.get(2).getmFileDevPath()).into(mImageShow4);
        change2To4Data();
    }

    private void change2To3() {
        Glide.with(Puzzle4ActionActivity.this).load(mSelectPicList.get(3).getmFileDevPath()).into(mImageShow2);
        Glide.with(Puzzle4ActionActivity.this).load(mSelectPicList.get(2).getmFileDevPath()).into(mImageShow3);
        change2To3Data();
    }

    private void change1To7() {
        Glide.with(Puzzle4ActionActivity.this).load(mSelectPicList.get(7).getmFileDevPath()).into(mImageShow1);
        Glide.with(Puzzle4ActionActivity.this).load(mSelectPicList.get(1).getmFileDevPath()).into(mImageShow7);
        change1To7Data();
    }

    private void change1To6() {
        Glide.with(Puzzle4ActionActivity.this).load(mSelectPicList.get(6).getmFileDevPath()).into(mImageShow1);
        Glide.with(Puzzle4ActionActivity.this).load(mSelectPicList.get(1).getmFileDevPath()).into(mImageShow6);
        change1To6Data();
    }

    private void change1To5() {
        Glide.with(Puzzle4ActionActivity.this).load(mSelectPicList.get(5).getmFileDevPath()).into(mImageShow1);
        Glide.with(Puzzle4ActionActivity.this).load(mSelectPicList.get(1).getmFileDevPath()).into(mImageShow5);
        change1To5Data();
    }

    private void change1To4() {
        Glide.with(Puzzle4ActionActivity.this).load(mSelectPicList.get(4).getmFileDevPath()).into(mImageShow1);
        Glide.with(Puzzle4ActionActivity.this).load(mSelectPicList.get(1).getmFileDevPath()).into(mImageShow4);
        change1To4Data();
    }

    private void change1To3() {
        Glide.with(Puzzle4ActionActivity.this).load(mSelectPicList.get(3).getmFileDevPath()).into(mImageShow1);
        Glide.with(Puzzle4ActionActivity.this).load(mSelectPicList.get(1).getmFileDevPath()).into(mImageShow3);
        change1To3Data();
    }

    private void change1To2() {
        Glide.with(Puzzle4ActionActivity.this).load(mSelectPicList.get(2).getmFileDevPath()).into(mImageShow1);
        Glide.with(Puzzle4ActionActivity.this).load(mSelectPicList.get(1).getmFileDevPath()).into(mImageShow2);
        change1To2Data();
    }

    private void change0To7() {
        Glide.with(Puzzle4ActionActivity.this).load(mSelectPicList.get(7).getmFileDevPath()).into(mImageShow0);
        Glide.with(Puzzle4ActionActivity.this).load(mSelectPicList.get(0).getmFileDevPath()).into(mImageShow7);
        change0To7Data();
    }

    private void change0To6() {
        Glide.with(Puzzle4ActionActivity.this).load(mSelectPicList.get(6).getmFileDevPath()).into(mImageShow0);
        Glide.with(Puzzle4ActionActivity.this).load(mSelectPicList.get(0).getmFileDevPath()).into(mImageShow6);
        change0To6Data();
    }

    private void change0To5() {
        Glide.with(Puzzle4ActionActivity.this).load(mSelectPicList.get(5).getmFileDevPath()).into(mImageShow0);
        Glide.with(Puzzle4ActionActivity.this).load(mSelectPicList.get(0).getmFileDevPath()).into(mImageShow5);
        change0To5Data();
    }

    private void change0To4() {
        Glide.with(Puzzle4ActionActivity.this).load(mSelectPicList.get(4).getmFileDevPath()).into(mImageShow0);
        Glide.with(Puzzle4ActionActivity.this).load(mSelectPicList.get(0).getmFileDevPath()).into(mImageShow4);
        change0To4Data();
    }

    private void change0To3() {
        Glide.with(Puzzle4ActionActivity.this).load(mSelectPicList.get(3).getmFileDevPath()).into(mImageShow0);
        Glide.with(Puzzle4ActionActivity.this).load(mSelectPicList.get(0).getmFileDevPath()).into(mImageShow3);
        change0To3Data();
    }

    private void change0To2() {
        Glide.with(Puzzle4ActionActivity.this).load(mSelectPicList.get(2).getmFileDevPath()).into(mImageShow0);
        Glide.with(Puzzle4ActionActivity.this).load(mSelectPicList.get(0).getmFileDevPath()).into(mImageShow2);
        change0To2Data();
    }

    /**
     * Called both for slot 0 dropped on slot 1 and for slot 1 dropped on slot 0, because the
     * exchange is the same either way.
     */
    private void change0To1() {
        Glide.with(Puzzle4ActionActivity.this).load(mSelectPicList.get(1).getmFileDevPath()).into(mImageShow0);
        Glide.with(Puzzle4ActionActivity.this).load(mSelectPicList.get(0).getmFileDevPath()).into(mImageShow1);
        // With this call last, both loads above read list positions 1 and 0 as they stood before
        // the swap.
        change0To1Data();
    }
}
