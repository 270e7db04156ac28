/*
 * Maps a list of GeekFile items onto full-screen pager pages, one fragment per item, choosing a
 * video, YouTube or image fragment from each item's type() code. FragmentStatePagerAdapter asks
 * getCount for the page total and calls getItem only for pages it needs to build.
 */
package com.ralvevex.app4362.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ralvevex.app4362.fragment.gallery.FullscreenGalleryImageFragment;
import com.ralvevex.app4362.fragment.gallery.FullscreenGalleryVideoFragment;
import com.ralvevex.app4362.fragment.gallery.FullscreenGalleryYoutubeFragment;
import com.ralvevex.app4362.model.file.GeekFile;

import java.util.List;

public class FullScreenImageGalleryAdapter extends FragmentStatePagerAdapter {

    private final List<GeekFile> mFiles;

    public FullScreenImageGalleryAdapter(FragmentManager fm, List<GeekFile> files) {
        super(fm);
        mFiles = files;
    }

    @Override
    public Fragment getItem(int position) {
        final GeekFile item = mFiles.get(position);
        // The type code picks the fragment. Any code other than 1 or 6 falls to the image
        // fragment, so a file of type 3 is shown through its imageName().
        switch(item.type()) {
            // video file
            case 1: {
                return FullscreenGalleryVideoFragment.newInstance(item);
            }
            // youtube video
            case 6: {
                return FullscreenGalleryYoutubeFragment.newInstance(item.getYoutubeUrl());
            }
            default: {
                return FullscreenGalleryImageFragment.newInstance(item.imageName());
            }
        }
    }

    @Override
    public int getCount() {
        // The page count follows the list's current size, so positions passed to getItem stay
        // within 0 to size minus 1.
        return mFiles.size();
    }
}
