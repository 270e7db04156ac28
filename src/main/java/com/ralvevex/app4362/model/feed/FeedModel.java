/*
 * Holds one feed post as received from the server and decides how it is displayed. Gson fills the
 * fields from the JSON keys named in @SerializedName, and the class is also Java-serializable.
 * type() combines the login gate, the server's feedViewType, the product's files and the
 * attachment list into one TYPE_* code. The helpers that start with "first" and the owner helpers
 * read nested objects and return null or a default when those objects are absent.
 */
package com.ralvevex.app4362.model.feed;

import com.ralvevex.app4362.model.Location;
import com.ralvevex.app4362.model.OpenGraph;
import com.ralvevex.app4362.model.Owner;
import com.ralvevex.app4362.model.account.TaggedUser;
import com.ralvevex.app4362.model.event.Event;
import com.ralvevex.app4362.model.file.GeekFile;
import com.ralvevex.app4362.model.file.MediaSize;
import com.ralvevex.app4362.model.file.ServerAttachment;
import com.ralvevex.app4362.model.shop.coupon.CouponFeed;
import com.ralvevex.app4362.model.shop.productdetails.ProductModel;
import com.ralvevex.app4362.util.Utils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FeedModel implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java-serialized instances readable across builds as long as
     * this value is unchanged.
     */
    private static final long serialVersionUID = 34272775528108977L;

    /**
     * Codes the server sends in feedViewType. type() compares against these; they are not returned
     * to callers.
     */
    private static class RemoteFeedViewType {
        static final transient int COMMON = 0;
        static final transient int EVENT = 1;
        static final transient int PRODUCT = 2;
        static final transient int BOOKING = 3;
        static final transient int COUPON = 4;
    }

    /**
     * Codes returned by type(), 0 through 10, each distinct. Unlike RemoteFeedViewType, they are
     * derived on the client from several fields, not read directly from JSON.
     */
    public static final transient int TYPE_TEXT_ONLY = 0;
    public static final transient int TYPE_IMAGE = 1;
    public static final transient int TYPE_VIDEO = 2;
    public static final transient int TYPE_MULTIPLE = 3;
    public static final transient int TYPE_PRODUCT_IMAGE = 4;
    public static final transient int TYPE_PRODUCT_VIDEO = 5;
    public static final transient int TYPE_POST_UNAVAILABLE = 6;
    public static final transient int TYPE_YOUTUBE = 7;
    public static final transient int TYPE_BOOKING = 8;
    public static final transient int TYPE_EVENT = 9;
    public static final transient int TYPE_COUPON = 10;

    /**
     * The server's category. type() matches it against COUPON, BOOKING, EVENT and PRODUCT; COMMON
     * and any unlisted value fall through to the attachment checks.
     */
    @SerializedName("feedViewType")
    private int feedViewType;
    @SerializedName("createdOn")
    private long createdOn;
    /**
     * Checked first in type(). When it is true and the viewer is not logged in, the post becomes
     * TYPE_POST_UNAVAILABLE whatever its content.
     */
    @SerializedName("isOnlyForLoggedUsers")
    private boolean isOnlyForLoggedUsers;
    @SerializedName("isWithTitle")
    private boolean isWithTitle;
    @SerializedName("title")
    private String title;
    @SerializedName("visibilityType")
    private int visibilityType;
    @SerializedName("pinnedDateTime")
    private long pinnedDateTime;
    @SerializedName("imageName")
    private String imageName;
    @SerializedName("videoName")
    private String videoName;
    @SerializedName("url")
    private String url;
    @SerializedName("description")
    private String description;
    @SerializedName("location")
    private Location location;

    @SerializedName("id")
    private int mId;
    @SerializedName("ownerType")
    private int mOwnerType;
    @SerializedName("isFixed")
    private boolean mIsFixed;
    @SerializedName("owner")
    private Owner mFeedOwner;
    @SerializedName("isLiked")
    private boolean mIsLiked;
    /**
     * Plain counters with no checks; nothing here keeps them non-negative or in step with
     * mIsLiked.
     */
    @SerializedName("amountOfLikes")
    private int mLikesCount;
    @SerializedName("amountOfComments")
    private int mCommentsCount;
    @SerializedName("amountOfReports")
    private int amountOfReports;

    @SerializedName("openGraph")
    private OpenGraph openGraph;

    @SerializedName("attachments")
    private List<ServerAttachment> mAttachments;

    /**
     * type() reads only the product's files, and only for PRODUCT posts. Coupon, booking and event
     * posts are classified by feedViewType alone, without looking at these objects.
     */
    @SerializedName("product")
    private ProductModel productModel;

    @SerializedName("event")
    private Event eventModel;

    @SerializedName("booking")
    private NewsPostBooking booking;

    @SerializedName("coupon")
    private CouponFeed couponFeed;

    @SerializedName("taggedUsers")
    private List<TaggedUser> taggedUsers;

    public int id() {
        return this.mId;
    }

    public void setId(int id) {
        this.mId = id;
    }

    /**
     * Checks run in a fixed order and the first match wins. The order is login gate, then coupon,
     * booking, event, product, then attachments, then text only. Example: a post with
     * isOnlyForLoggedUsers true and feedViewType 4, viewed while logged out, returns 6
     * (TYPE_POST_UNAVAILABLE), not 10.
     */
    public int type(boolean isLoggedIn) {
        if (isOnlyForLoggedUsers && !isLoggedIn) {
            return TYPE_POST_UNAVAILABLE;
        }

        if (feedViewType == RemoteFeedViewType.COUPON) {
            return TYPE_COUPON;
        }

        if (feedViewType == RemoteFeedViewType.BOOKING) {
            return TYPE_BOOKING;
        }

        if (feedViewType == RemoteFeedViewType.EVENT) {
            return TYPE_EVENT;
        }

        // A product with no files defaults to TYPE_PRODUCT_IMAGE. Otherwise only the first file
        // counts: type 1 gives TYPE_PRODUCT_VIDEO (5), and any other type gives TYPE_PRODUCT_IMAGE
        // (4).
        if (feedViewType == RemoteFeedViewType.PRODUCT) {
            if (Utils.isEmpty(productModel.getFiles())) {
                return TYPE_PRODUCT_IMAGE;
            }

            GeekFile geekFile = productModel.getFiles().get(0);
            // file type 1 is a video
            return geekFile.type() == 1 ? TYPE_PRODUCT_VIDEO : TYPE_PRODUCT_IMAGE;
        }

        // A single attachment is classified by its type. Example: one attachment of type 6 returns
        // 7 (TYPE_YOUTUBE), and one of type 3 falls to default and returns 1 (TYPE_IMAGE).
        if (!Utils.isEmpty(mAttachments)) {
            if (mAttachments.size() == 1) {
                Integer attachmentType = mAttachments.get(0).getType();
                switch (attachmentType) {
                    case 1: // video attachment
                        return TYPE_VIDEO;
                    case 6: // YouTube attachment
                        return TYPE_YOUTUBE;
                    default:
                        return TYPE_IMAGE;
                }
            }

            // Two or more attachments always give TYPE_MULTIPLE whatever their types, e.g. one
            // video plus one image returns 3.
            return TYPE_MULTIPLE;
        }
        // Reached when no special server type matched and there are no attachments, e.g.
        // feedViewType 0 with an empty list returns 0.
        return TYPE_TEXT_ONLY;
    }

    /**
     * Repeats the single-video test from type() but ignores feedViewType and the login gate. A
     * PRODUCT post with exactly one type-1 attachment is therefore true here, even though type()
     * returns a product code for it.
     */
    public boolean isSingleVideo() {
        return !Utils.isEmpty(mAttachments) && mAttachments.size() == 1
                && mAttachments.get(0).getType().intValue() == 1;
    }

    /**
     * These first-attachment helpers return null when the list is empty. Otherwise they read
     * element 0, ignoring any later attachments.
     */
    public ServerAttachment firstAttachment() {
        return Utils.isEmpty(mAttachments) ? null : mAttachments.get(0);
    }

    public String firstThumbnail() {
        return Utils.isEmpty(mAttachments) ? null : mAttachments.get(0).getThumbnail();
    }

    public String firstFileName() {
        return Utils.isEmpty(mAttachments) ? null : mAttachments.get(0).getFileName();
    }

    public MediaSize firstMediaSize() {
        return Utils.isEmpty(mAttachments) ? null : mAttachments.get(0).getMediaSize();
    }

    public CouponFeed getCouponFeed() {
        return couponFeed;
    }

    public void setCouponFeed(CouponFeed couponFeed) {
        this.couponFeed = couponFeed;
    }

    public void setOwnerType(int ownerType) {
        this.mOwnerType = ownerType;
    }

    public int ownerType() {
        return mOwnerType;
    }

    /**
     * True only when mOwnerType equals 1; any other value, including 0 when the key is absent from
     * the JSON, gives false.
     */
    public boolean isClient() {
        return mOwnerType == 1;
    }

    public void setIsFixed(boolean isFixed) {
        mIsFixed = isFixed;
    }

    public boolean isFixed() {
        return mIsFixed;
    }

    public void setFeedOwner(Owner feedOwner) {
        this.mFeedOwner = feedOwner;
    }

    public Owner owner() {
        return mFeedOwner;
    }

    /**
     * Returns null, not a number, when no owner was sent, so callers that unbox the result must
     * check for null first.
     */
    public Integer userId() {
        return mFeedOwner == null ? null : mFeedOwner.id();
    }

    /**
     * Falls back to the literal "Unknown" when the owner is missing or has an empty name, so this
     * never returns null.
     */
    public String userName() {
        return (mFeedOwner == null || Utils.isEmpty(mFeedOwner.userName())) ? "Unknown" : mFeedOwner.userName();
    }

    /**
     * Unlike userName, this returns null, not a placeholder, when the owner or its image name is
     * missing.
     */
    public String userImageName() {
        return mFeedOwner == null || Utils.isEmpty(mFeedOwner.imageName()) ? null : mFeedOwner.imageName();
    }

    public boolean isLiked() {
        return mIsLiked;
    }

    public void setIsLiked(boolean isLiked) {
        mIsLiked = isLiked;
    }

    public int likesCount() {
        return mLikesCount;
    }

    public void setLikesCount(int likesCount) {
        mLikesCount = likesCount;
    }

    public int commentsCount() {
        return mCommentsCount;
    }

    public void setCommentsCount(int commentsCount) {
        mCommentsCount = commentsCount;
    }

    public List<ServerAttachment> attachments() {
        return mAttachments;
    }

    public void setAttachments(List<ServerAttachment> attachments) {
        mAttachments = attachments;
    }

    public boolean isOnlyForLoggedUsers() {
        return isOnlyForLoggedUsers;
    }

    public void setOnlyForLoggedUsers(boolean onlyForLoggedUsers) {
        isOnlyForLoggedUsers = onlyForLoggedUsers;
    }

    public boolean isWithTitle() {
        return isWithTitle;
    }

    public void setWithTitle(boolean withTitle) {
        isWithTitle = withTitle;
    }

    public int getVisibilityType() {
        return visibilityType;
    }

    public void setVisibilityType(int visibilityType) {
        this.visibilityType = visibilityType;
    }

    public long getPinnedDateTime() {
        return pinnedDateTime;
    }

    public void setPinnedDateTime(long pinnedDateTime) {
        this.pinnedDateTime = pinnedDateTime;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public OpenGraph getOpenGraph() {
        return openGraph;
    }

    public void setOpenGraph(OpenGraph openGraph) {
        this.openGraph = openGraph;
    }

    public int getFeedViewType() {
        return feedViewType;
    }

    public void setFeedViewType(int feedViewType) {
        this.feedViewType = feedViewType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getAmountOfReports() {
        return amountOfReports;
    }

    public void setAmountOfReports(int amountOfReports) {
        this.amountOfReports = amountOfReports;
    }

    public ProductModel getProductModel() {
        return productModel;
    }

    public void setProductModel(ProductModel productModel) {
        this.productModel = productModel;
    }

    public Event getEventModel() {
        return eventModel;
    }

    public void setEventModel(Event eventModel) {
        this.eventModel = eventModel;
    }

    public List<TaggedUser> getTaggedUsers() {
        return taggedUsers;
    }

    public void setTaggedUsers(List<TaggedUser> taggedUsers) {
        this.taggedUsers = taggedUsers;
    }

    public long getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(long createdOn) {
        this.createdOn = createdOn;
    }

    public NewsPostBooking getBooking() {
        return booking;
    }

    public void setBooking(NewsPostBooking booking) {
        this.booking = booking;
    }

    /**
     * Prints every field for logging, including nested objects through their own toString.
     */
    @Override
    public String toString() {
        return "FeedModel{" +
                "feedViewType=" + feedViewType +
                ", createdOn=" + createdOn +
                ", isOnlyForLoggedUsers=" + isOnlyForLoggedUsers +
                ", isWithTitle=" + isWithTitle +
                ", title='" + title + '\'' +
                ", visibilityType=" + visibilityType +
                ", pinnedDateTime=" + pinnedDateTime +
                ", imageName='" + imageName + '\'' +
                ", videoName='" + videoName + '\'' +
                ", url='" + url + '\'' +
                ", description='" + description + '\'' +
                ", location=" + location +
                ", mId=" + mId +
                ", mOwnerType=" + mOwnerType +
                ", mIsFixed=" + mIsFixed +
                ", mFeedOwner=" + mFeedOwner +
                ", mIsLiked=" + mIsLiked +
                ", mLikesCount=" + mLikesCount +
                ", mCommentsCount=" + mCommentsCount +
                ", amountOfReports=" + amountOfReports +
                ", openGraph=" + openGraph +
                ", attachments=" + mAttachments +
                ", productModel=" + productModel +
                ", eventModel=" + eventModel +
                ", booking=" + booking +
                ", couponFeed=" + couponFeed +
                ", taggedUsers=" + taggedUsers +
                '}';
    }
}
