/*
 * Lays out image tiles for a list of server attachments in a custom ViewGroup. setAttachments
 * rebuilds the child views, and onMeasure and onLayout both place them through the same frame
 * calculation, with the overflow label over the last tile. Tile images load through the
 * MenuController's image downloader, and taps go to its navigation controller. A subclass changes
 * only the gap, by overriding spacingDp.
 */
package com.ralvevex.app4362.view.collage;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.file.ServerAttachment;
import com.ralvevex.app4362.model.file.ServerAttachmentType;
import com.ralvevex.app4362.util.MeasureUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Up to MAX_TILES attachments as a collage: one fills the view, two sit side by side, three and
 * four put a large first tile beside a column of the others. When there are more, the last tile
 * shows "+N". A tap on a tile opens that image (or video) full screen. setMenuController comes
 * before setAttachments.
 */
public class BaseCollageView extends ViewGroup {

    private static final int MAX_TILES = 4;

    /**
     * Holds the tile views only; the overflow label is kept apart so that frame counts tiles
     * without it.
     */
    private final List<ImageView> mTiles = new ArrayList<>();
    /**
     * Created once and reused; it is a child only while the current list is longer than MAX_TILES.
     */
    private final TextView mMoreView;
    private MenuController mMenuController;

    public BaseCollageView(Context context) {
        this(context, null);
    }

    public BaseCollageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mMoreView = new TextView(context);
        mMoreView.setTextColor(Color.WHITE);
        mMoreView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        mMoreView.setGravity(Gravity.CENTER);
        mMoreView.setBackgroundColor(Color.argb(0x80, 0, 0, 0));
    }

    /** Gap between the tiles, in dp. */
    protected int spacingDp() {
        return 2;
    }

    public void setMenuController(MenuController menuController) {
        mMenuController = menuController;
    }

    public void setAttachments(List<ServerAttachment> attachments) {
        // removeAllViews also detaches the overflow label, so a shorter list no longer shows it.
        removeAllViews();
        mTiles.clear();
        int count = Math.min(MAX_TILES, attachments.size());
        for (int i = 0; i < count; i++) {
            ServerAttachment attachment = attachments.get(i);
            ImageView tile = new ImageView(getContext());
            tile.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A video tile shows its thumbnail, and its tap passes both the thumbnail and the file
            // name to the video screen.
            boolean isVideo = attachment.getType() != null && attachment.getType() == ServerAttachmentType.VIDEO;
            String image = isVideo ? attachment.getThumbnail() : attachment.getFileName();
            mMenuController.getImageDownloader().downloadArtyGeekImage(image, R.drawable.image_placeholder, tile);
            tile.setOnClickListener(v -> {
                if (isVideo) {
                    mMenuController.getNavigationController().goVideoFullScreen(tile, attachment.getThumbnail(), attachment.getFileName());
                } else {
                    mMenuController.getNavigationController().goImageFullScreen(tile, attachment.getFileName());
                }
            });
            mTiles.add(tile);
            addView(tile);
        }
        if (attachments.size() > MAX_TILES) {
            // With 7 attachments, 4 tiles are shown and the label reads +3.
            mMoreView.setText("+" + (attachments.size() - MAX_TILES));
            addView(mMoreView);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Width always comes from the parent. An unspecified height makes the view square, an
        // at-most height is capped at the width, and an exact height is used as given: with width
        // 400, AT_MOST 300 gives 300 and AT_MOST 600 gives 400.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? width : MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) height = Math.min(width, height);
        setMeasuredDimension(width, height);
        int spacing = MeasureUtils.dp2px(getResources(), spacingDp());
        for (int i = 0; i < mTiles.size(); i++) {
            int[] frame = frame(i, mTiles.size(), width, height, spacing);
            mTiles.get(i).measure(MeasureSpec.makeMeasureSpec(frame[2] - frame[0], MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(frame[3] - frame[1], MeasureSpec.EXACTLY));
        }
        // The parent check tells whether the label is attached for this list, and the empty check
        // keeps the last index from becoming -1.
        if (mMoreView.getParent() == this && !mTiles.isEmpty()) {
            int[] frame = frame(mTiles.size() - 1, mTiles.size(), width, height, spacing);
            mMoreView.measure(MeasureSpec.makeMeasureSpec(frame[2] - frame[0], MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(frame[3] - frame[1], MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int spacing = MeasureUtils.dp2px(getResources(), spacingDp());
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < mTiles.size(); i++) {
            int[] frame = frame(i, mTiles.size(), width, height, spacing);
            mTiles.get(i).layout(frame[0], frame[1], frame[2], frame[3]);
        }
        if (mMoreView.getParent() == this && !mTiles.isEmpty()) {
            int[] frame = frame(mTiles.size() - 1, mTiles.size(), width, height, spacing);
            mMoreView.layout(frame[0], frame[1], frame[2], frame[3]);
        }
    }

    /** left, top, right, bottom of tile index among count tiles. */
    private static int[] frame(int index, int count, int width, int height, int spacing) {
        if (count == 1) return new int[]{0, 0, width, height};
        // Left column width is (width - spacing) / 2, so with width 302 and a spacing of 2 px it
        // is 150 and the right column starts at 152.
        int half = (width - spacing) / 2;
        if (count == 2) {
            return index == 0 ? new int[]{0, 0, half, height} : new int[]{half + spacing, 0, width, height};
        }
        if (index == 0) return new int[]{0, 0, half, height};
        // From three tiles on, the first fills the left column and the rest share the right column
        // in count - 1 rows, with a gap between each.
        int rows = count - 1;
        int rowHeight = (height - spacing * (rows - 1)) / rows;
        int top = (index - 1) * (rowHeight + spacing);
        // The last row reaches the bottom to absorb the remainder of the division. With count 3,
        // height 302 and spacing 2, rowHeight is 150, so the second tile spans 0 to 150 and the
        // third 152 to 302.
        return new int[]{half + spacing, top, width, index == count - 1 ? height : top + rowHeight};
    }
}
