/*
 * Declares the screen transitions the menu activity offers to its fragments and helpers, so they
 * ask for a destination by method instead of building screens themselves. Each go method names one
 * destination and takes the data that screen needs, such as an id, a model or a list. Overloads
 * let the same screen open from different starting data. PaymentCompletionHelper, for instance,
 * calls goHomePage followed by attemptShowRateDialog.
 */
package com.ralvevex.app4362.activity.menu;

import android.widget.ImageView;

import com.ralvevex.app4362.model.account.User;
import com.ralvevex.app4362.model.booking.CalendarItem;
import com.ralvevex.app4362.model.chat.ChatInitialMessage;
import com.ralvevex.app4362.model.chat.search.ChatConversationModel;
import com.ralvevex.app4362.model.chat.search.NewUserConversationModel;
import com.ralvevex.app4362.model.feed.FeedModel;
import com.ralvevex.app4362.model.file.GeekFile;
import com.ralvevex.app4362.model.gallery.Album;
import com.ralvevex.app4362.model.gallery.AlbumFile;
import com.ralvevex.app4362.model.shop.ShopCategoryModel;
import com.ralvevex.app4362.model.shop.productdetails.Description;
import com.ralvevex.app4362.model.shop.productdetails.ProductModel;

import java.util.List;

public interface NavigationController {

    void goBack();

    void goHomePage();

    void goNewPost();

    void goEditPost(FeedModel feedData);

    void goAdminChatRoom();

    /**
     * Overload of the parameterless admin chat room call that also carries an initial message.
     */
    void goAdminChatRoom(ChatInitialMessage chatInitialMessage);

    void goExistedChatRoom(ChatConversationModel conversation);

    /**
     * A new chat can start either from a user model or from the conversation model taken by the
     * next overload.
     */
    void goInitialChatRoom(User userModel);

    void goInitialChatRoom(NewUserConversationModel newUserConversationModel);

    void goChatSearch(List<ChatConversationModel> chatConversationModels);

    void goProductDetails(int productId);

    void goShopCategory();

    void goShopCategory(ShopCategoryModel category);

    void goAboutProduct(List<Description> descriptions);

    void goMyCart();

    void goFinalize();

    void goWebPayment(String url, boolean paymentForCart);

    void goPurchaseInfo(int purchaseId);

    void goSubProducts(ProductModel productModel);

    void goGalleryAlbum(Album album);

    void goGalleryItem(List<AlbumFile> galleryFileData, int position);

    /**
     * The full-screen image, video and gallery calls take a toolbar ImageView along with the media
     * path or list.
     */
    void goFullScreenGallery(ImageView toolbarImage, List<GeekFile> list, int position);

    void goImageFullScreen(ImageView toolbarImage, String imagePath);

    void goVideoFullScreen(ImageView toolbarImage, String videoPath, String previewUrl);

    void goPdfView(String imagePath, String imageTitle);

    void goMySettings();

    void goMySettingsAfterLogin();

    void goChangePassword();

    void goEditProfile();

    void goEditProfileAfterLogin();

    void goBookingServices(int entityId);

    void goBookingCalendar(int employeeId, List<Integer> restrictHours);

    void goBookingConfirm(CalendarItem calendarItem, int employeeId);

    void goLoginSignIn();

    void goWebPaymentApproved(boolean isWebConfirmNeeded);

    void goFeedLikes(int postId);

    /**
     * Comments can be opened for a feed post or for a gallery album file.
     */
    void goComments(FeedModel feedItem);

    void goComments(AlbumFile albumFile);

    void goProfile(int userId);

    void goProfileWithTransition(int userId, ImageView imageView);

    void goAppointmentInfo(int appointmentId);

    void attemptShowRateDialog();

    void goFeedReport(int feedId);

    void goEventDetails(Long eventId);

    void goEventsCalendar();

    void goLogOut();

    /**
     * Returns a Runnable built from the user id, group id and nav-drawer flag, which the caller
     * decides when to run.
     */
    Runnable getDrawerRunnables(int userId, int groupId, boolean useNavDrawer);
}
