/*
 * Request body naming the album file whose like is toggled; Gson writes the id under the exact key
 * given in the annotation.
 */
package com.ralvevex.app4362.model.gallery;

import com.google.gson.annotations.SerializedName;

public class ToggleAlbumItemLikeModel {

    @SerializedName("ablumFileId")
    private int mAlbumItemId;

    public ToggleAlbumItemLikeModel(int id) {
        mAlbumItemId = id;
    }

    @Override
    public String toString() {
        return ToggleAlbumItemLikeModel.class.getSimpleName() + ", mAlbumItemId<" + mAlbumItemId + ">";
    }
}
