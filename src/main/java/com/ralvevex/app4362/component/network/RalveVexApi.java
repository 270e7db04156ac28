/*
 * Declares the app's REST endpoints as a Retrofit interface in which every method returns an
 * RxJava 1 Observable. A Retrofit instance built elsewhere turns each call into one HTTP request
 * against its base URL, and the request runs only when the Observable is subscribed. @Path values
 * fill URL templates, @Query values are appended, and @Body objects are serialized by the
 * configured converter. Methods typed ResponseBody hand back the raw response without parsing.
 */
package com.ralvevex.app4362.component.network;

import com.ralvevex.app4362.model.DeviceLocationModel;
import com.ralvevex.app4362.model.PaginationResponse;
import com.ralvevex.app4362.model.about.AppDetailsModel;
import com.ralvevex.app4362.model.about.AppDetailsOnMapModel;
import com.ralvevex.app4362.model.account.Account;
import com.ralvevex.app4362.model.account.AccountSettings;
import com.ralvevex.app4362.model.account.AppProfile;
import com.ralvevex.app4362.model.account.ClientContactInfo;
import com.ralvevex.app4362.model.account.User;
import com.ralvevex.app4362.model.account.UserProfile;
import com.ralvevex.app4362.model.addon.AppPageModel;
import com.ralvevex.app4362.model.addon.PageEmailModel;
import com.ralvevex.app4362.model.addon.TabSectionsItem;
import com.ralvevex.app4362.model.booking.Appointment;
import com.ralvevex.app4362.model.booking.BookingCategory;
import com.ralvevex.app4362.model.booking.BookingService;
import com.ralvevex.app4362.model.booking.RecommendedDate;
import com.ralvevex.app4362.model.booking.requestmodel.BookingConfirmRequestModel;
import com.ralvevex.app4362.model.booking.requestmodel.CalendarRequestModel;
import com.ralvevex.app4362.model.booking.requestmodel.SuggestedDatesRequestModel;
import com.ralvevex.app4362.model.booking.single.DefaultCalendar;
import com.ralvevex.app4362.model.booking.suggested.SuggestedCalendar;
import com.ralvevex.app4362.model.chat.ChatCreateMessage;
import com.ralvevex.app4362.model.chat.ChatMessage;
import com.ralvevex.app4362.model.chat.ChatSeenModel;
import com.ralvevex.app4362.model.chat.ConversationId;
import com.ralvevex.app4362.model.chat.search.ChatConversationModel;
import com.ralvevex.app4362.model.chat.search.NewUserConversationModel;
import com.ralvevex.app4362.model.comment.CommentModel;
import com.ralvevex.app4362.model.comment.EditCommentModel;
import com.ralvevex.app4362.model.comment.newcomment.FeedNewCommentModel;
import com.ralvevex.app4362.model.comment.newcomment.GalleryNewCommentModel;
import com.ralvevex.app4362.model.event.Event;
import com.ralvevex.app4362.model.event.EventCalendarItem;
import com.ralvevex.app4362.model.event.EventsResponseModel;
import com.ralvevex.app4362.model.feed.EditFeedModel;
import com.ralvevex.app4362.model.feed.FeedModel;
import com.ralvevex.app4362.model.feed.LikeModel;
import com.ralvevex.app4362.model.feed.NewFeedModel;
import com.ralvevex.app4362.model.feed.ReportModel;
import com.ralvevex.app4362.model.feed.ToggleFeedLikeModel;
import com.ralvevex.app4362.model.feedback.AnswerModel;
import com.ralvevex.app4362.model.feedback.FeedbackModel;
import com.ralvevex.app4362.model.file.UploadedFileModel;
import com.ralvevex.app4362.model.gallery.Album;
import com.ralvevex.app4362.model.gallery.AlbumFile;
import com.ralvevex.app4362.model.gallery.ToggleAlbumItemLikeModel;
import com.ralvevex.app4362.model.history.WishModel;
import com.ralvevex.app4362.model.history.appointment.AppointmentModel;
import com.ralvevex.app4362.model.network.AccessTokenResponseModel;
import com.ralvevex.app4362.model.network.ChangePasswordRequest;
import com.ralvevex.app4362.model.network.ForgetPasswordRequest;
import com.ralvevex.app4362.model.push.RegisterBaiduDeviceModel;
import com.ralvevex.app4362.model.push.RegisterGcmDeviceModel;
import com.ralvevex.app4362.model.push.UnregisterDeviceModel;
import com.ralvevex.app4362.model.settings.AppConfig;
import com.ralvevex.app4362.model.settings.menu.MenuConfig;
import com.ralvevex.app4362.model.shop.ProductIdModel;
import com.ralvevex.app4362.model.shop.ShopCategoryModel;
import com.ralvevex.app4362.model.shop.coupon.CouponModel;
import com.ralvevex.app4362.model.shop.productdetails.ProductModel;
import com.ralvevex.app4362.model.shop.purchase.PurchaseModel;
import com.ralvevex.app4362.model.shop.purchase.PurchaseRequestModel;
import com.ralvevex.app4362.model.shop.purchase.PurchaseResponse;
import com.ralvevex.app4362.model.store.App;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

public interface RalveVexApi {
    /**
     * The email is sent under the form key username, together with grant_type, role and appId, as
     * a form-encoded body rather than JSON.
     */
    @FormUrlEncoded
    @POST("Token")
    Observable<AccessTokenResponseModel> login(@Field("username") String email, @Field("password") String password, @Field("grant_type") String grantType, @Field("role") int role, @Field("appId") int appId);
    /**
     * The form keys Password and AppId are capitalized, unlike login's keys, and the device
     * identifier is URL-encoded into the path.
     */
    @FormUrlEncoded @POST("account/register/{uniqueDeviceIdentifier}") Observable<AccessTokenResponseModel> register(@Field("email") String email, @Field("Password") String password, @Field("AppId") int appId, @Path("uniqueDeviceIdentifier") String uniqueDeviceID);
    /**
     * Returns the raw body, so the caller decides whether anything in it matters.
     */
    @POST("account/App/ForgotPassword") Observable<ResponseBody> forgetPassword(@Body ForgetPasswordRequest request);
    /**
     * The body serializes to a JSON object holding a single token key (see RefreshTokenBody), and
     * the reply has the same model as login.
     */
    @POST("account/App/RefreshToken") Observable<AccessTokenResponseModel> refreshToken(@Body RefreshTokenBody refreshTokenBody);
    /**
     * Settings are keyed by device, and setSettings writes to this same path with PUT.
     */
    @GET("Settings/Device/{uniqueDeviceIdentifier}") Observable<AccountSettings> getSettings(@Path("uniqueDeviceIdentifier") String uniqueDeviceIdentifier);
    @PUT("Settings/Device/{uniqueDeviceIdentifier}") Observable<ResponseBody> setSettings(@Body AccountSettings accountSettings, @Path("uniqueDeviceIdentifier") String uniqueDeviceIdentifier);
    @PUT("Client/ContactInfo") Observable<ResponseBody> changeContactInfo(@Body ClientContactInfo clientContactInfo);
    @PUT("Client/ChangePassword") Observable<ResponseBody> changePassword(@Body ChangePasswordRequest changePasswordRequest);
    /**
     * The PUT returns the saved Account, so the caller gets the server's copy back.
     */
    @PUT("Client/AppProfile") Observable<Account> saveAccount(@Body Account account);
    @GET("Client/AppProfile") Observable<Account> getAccount();
    /**
     * Same GET path as getAccount, but the JSON is parsed into AppProfile instead of Account.
     */
    @GET("Client/AppProfile") Observable<AppProfile> getAppProfile();
    @GET("Config/Menu") Observable<MenuConfig> getMenuConfig();
    /**
     * Uses the AppConfigV2 path, with the numeric app id filling {appId}.
     */
    @GET("Application/AppConfigV2/{appId}") Observable<AppConfig> getAppConfig(@Path("appId") int appId);

    /**
     * Upload Api
     */
    @Multipart @POST("Upload") Observable<List<UploadedFileModel>> uploadImage(@Part MultipartBody.Part image);
    /**
     * The query convert=true is fixed in the relative URL, so every video upload carries it; all
     * four upload methods take a single multipart part despite the parameter name image.
     */
    @Multipart @POST("Upload/Video?convert=true") Observable<List<UploadedFileModel>> uploadVideo(@Part MultipartBody.Part image);
    @Multipart @POST("Upload/Sound") Observable<List<UploadedFileModel>> uploadAudio(@Part MultipartBody.Part image);
    /**
     * Each upload returns a list of UploadedFileModel, even though only one part is sent.
     */
    @Multipart @POST("Upload/File") Observable<List<UploadedFileModel>> uploadFile(@Part MultipartBody.Part image);

    /**
     * Push Api
     */
    @PUT("PushTracker/Location") Observable<ResponseBody> sendLocation(@Body DeviceLocationModel geoModel);
    /**
     * Unregistering a device is done by posting to the logout endpoint.
     */
    @POST("Client/Logout") Observable<ResponseBody> unRegisterDevice(@Body UnregisterDeviceModel unregisterDeviceModel);
    @PUT("Client/BaiduDevice") Observable<ResponseBody> registerBaiduDevice(@Body RegisterBaiduDeviceModel registerDeviceModel);
    /**
     * Two registration calls exist side by side, one per push provider, each with its own model
     * and path.
     */
    @PUT("Client/DeviceToken") Observable<ResponseBody> registerGcmDevice(@Body RegisterGcmDeviceModel registerDeviceModel);

    /**
     * Online Chat Api
     */
    @PUT("Chat/IsTyping") Observable<ResponseBody> sendIsTyping(@Body ConversationId conversationId);
    @PUT("Chat/Seen") Observable<ResponseBody> sendSeen(@Body ChatSeenModel chatSeenModel);
    @GET("Chat/App") Observable<List<ChatConversationModel>> getConversations();
    @GET("Chat/App/Support") Observable<ChatConversationModel> getConversationWithAdmin();
    /**
     * String query values that are null are left out of the URL, while count is an int and is
     * always sent.
     */
    @GET("v2/Chat/App") Observable<PaginationResponse<ChatConversationModel>> getSearchedModels(@Query("search") String conversationSearch, @Query("conversationId") String conversationId, @Query("count") int count);
    /**
     * clientId is a boxed Integer, so passing null drops it from the query.
     */
    @GET("v2/Chat/App/Search") Observable<PaginationResponse<NewUserConversationModel>> getSearchedNewUser(@Query("search") String conversationSearch, @Query("clientId") Integer clientId, @Query("count") int count);
    /**
     * A null messageId omits the query parameter, which leaves just the conversation path.
     */
    @GET("v2/Chat/App/{conversationId}") Observable<PaginationResponse<ChatMessage>> getConversationMessages(@Path("conversationId") String conversationId, @Query("messageId") Integer messageId);
    /**
     * Create, edit and delete share the Chat/App path and differ only by HTTP method; delete takes
     * the id as a query value rather than a path segment.
     */
    @POST("Chat/App") Observable<ChatMessage> sendMessage(@Body ChatCreateMessage chatCreateMessage);
    @PUT("Chat/App") Observable<ChatMessage> editMessage(@Body ChatMessage chatMessage);
    @DELETE("Chat/App") Observable<ChatMessage> deleteMessage(@Query("messageId") int messageId);
    /**
     * Keywords go into the query unchanged, because Retrofit handles URL-encoding.
     */
    @GET("Client/App/Search") Observable<List<User>> searchUsers(@Query("keywords") String keywords);

    /**
     * About Api
     */
    @GET("AppDetails/AppAllOnMap") Observable<List<AppDetailsOnMapModel>> getAllBusinessesLocation();
    @GET("AppDetails/AppV2/{appId}") Observable<AppDetailsModel> getAppDetails(@Path("appId") int appId);

    /**
     * Feedback Api
     */
    @POST("Answer/Create") Observable<ResponseBody> sendAnswer(@Body AnswerModel answerModel);
    /**
     * The feedback type is an int placed in the path.
     */
    @GET("Feedback/App/{type}") Observable<List<FeedbackModel>> getQuestions(@Path("type") int feedBackType);

    /**
     * Feed Api
     */
    @POST("v2/Feed/App") Observable<FeedModel> postFeed(@Body NewFeedModel newFeedModel);
    /**
     * A null feedId drops the query, and otherwise it is sent as the paging position.
     */
    @GET("v2/Feed/App/Pagination") Observable<PaginationResponse<FeedModel>> getFeedPaginationInfo(@Query("feedId") Integer feedId);
    /**
     * The clientId argument goes out under the query name anotherProfileClientId, and either value
     * may be null to omit it.
     */
    @GET("v2/Feed/Profile") Observable<PaginationResponse<FeedModel>> getMyFeedPaginationInfo(@Query("feedId") Integer feedId, @Query("anotherProfileClientId") Integer clientId);
    @GET("Feed/{id}/Likes") Observable<List<LikeModel>> getFeedLikes(@Path("id") int feedId);
    @POST("Feed/App/Like") Observable<ResponseBody> toggleFeedLike(@Body ToggleFeedLikeModel toggleFeedLike);
    @POST("Feed/App/AddReport") Observable<ResponseBody> reportFeed(@Body ReportModel reportModel);
    /**
     * Deleting and editing use the Client path, while posting and reading use the App paths.
     */
    @DELETE("v2/Feed/Client/{id}") Observable<ResponseBody> deleteFeed(@Path("id") int feedId);
    /**
     * The response is parsed back into the same EditFeedModel type that was sent.
     */
    @PUT("v2/Feed/Client") Observable<EditFeedModel> editFeed(@Body EditFeedModel editModel);

    /**
     * Feed comment Api
     */
    @POST("Feed/App/AddComment") Observable<CommentModel> postComment(@Body FeedNewCommentModel feedNewCommentModel);
    /**
     * count and commentId are both nullable and are omitted when null.
     */
    @GET("Feed/{id}/CommentsPaginated") Observable<PaginationResponse<CommentModel>> getFeedCommentsPaginated(@Path("id") int feedId, @Query("count") Integer count, @Query("commentId") Integer commentId);
    @DELETE("Feed/App/DeleteComment/{id}") Observable<ResponseBody> deleteComment(@Path("id") int commentId);
    /**
     * Edits go to the generic Comment path, separate from the gallery's AlbumFileComment edit.
     */
    @PUT("Comment") Observable<ResponseBody> editComment(@Body EditCommentModel editCommentModel);

    /**
     * Shop Api
     */
    @GET("CategoryProduct/app/{parentId}") Observable<List<ShopCategoryModel>> getShopCategories(@Path("parentId") String parentId);
    /**
     * The int argument fills the {id} segment of Client/Profile.
     */
    @GET("Client/Profile/{id}") Observable<UserProfile> getUserProfile(@Path("id") int productId);
    @POST("AppPage/Email") Observable<ResponseBody> sendSharePage(@Body PageEmailModel shareModel);
    /**
     * nextPageId is sent as lastSectionId, and a null value omits it.
     */
    @GET("AppPage/Sections") Observable<PaginationResponse<TabSectionsItem>> getTabSections(@Query("tabId") int tabId, @Query("lastSectionId")  Integer nextPageId);
    @GET("AppPage/Config") Observable<AppPageModel> getAppPages(@Query("pageId") int appPageId);
    /**
     * Both parameters are nullable; the paging value is sent under the plain name id.
     */
    @GET("v2/Product/App/ByCategory") Observable<PaginationResponse<ProductModel>> getShopCategoryProducts(@Query("categoryId") Integer id, @Query("id") Integer nextPageId);
    @GET("v2/Product/App/{id}") Observable<ProductModel> getProductInfo(@Path("id") int productId);
    /**
     * The coupon code goes in the query, while the product ids go as a JSON array body.
     */
    @POST("Coupon/shop") Observable<CouponModel> getCouponDiscount(@Query("couponCode") String couponCode, @Body List<Integer> productIds);
    /**
     * Deletion is addressed by a query parameter, not a path segment.
     */
    @DELETE("Purchase") Observable<ResponseBody> deletePurchase(@Query("purchaseId") int purchaseId);

    /**
     * NewShop Api
     */
    @POST("Wish") Observable<ResponseBody> addProductToWishlist(@Body ProductIdModel productIdModel);
    /**
     * Paginated by wishId, where null omits the cursor; getWishProducts returns the plain list
     * instead.
     */
    @GET("Wish/Paginated") Observable<PaginationResponse<WishModel>> getMyWishListPaginationInfo(@Query("wishId") Integer wishId);
    /**
     * The argument is placed in the Wish/{id} path.
     */
    @DELETE("Wish/{id}") Observable<ResponseBody> deleteProductFromWishlist(@Path("id") int productId);
    @GET("Wish") Observable<List<ProductModel>> getWishProducts();
    /**
     * Returns PurchaseResponse, the same type that confirmBooking returns.
     */
    @POST("v2/Purchase/Create") Observable<PurchaseResponse> makePurchase(@Body PurchaseRequestModel purchaseRequest);
    /**
     * Paged by a nullable purchaseId, while getMyPurchaseProduct takes a required int.
     */
    @GET("Purchase/MyPurchases") Observable<PaginationResponse<PurchaseModel>> getMyPurchaseProductsPaginationInfo(@Query("purchaseId") Integer purchaseId);
    @GET("Purchase/{purchaseId}") Observable<PurchaseModel> getMyPurchaseProduct(@Path("purchaseId") int purchaseId);

    /**
     * NewBooking Api
     */
    @GET("v2/bookings/Profile") Observable<PaginationResponse<AppointmentModel>> getMyAppointmentPaginationInfo(@Query("bookingInfoId") Integer bookingInfoId);
    @GET("v2/bookings/{bookingInfoId}") Observable<AppointmentModel> getMyAppointmentInfo(@Path("bookingInfoId") int bookingInfoId);
    /**
     * Mirrors getCouponDiscount: the code goes in the query and the service ids go as a JSON array
     * body.
     */
    @POST("Coupon/booking") Observable<CouponModel> applyBookingCoupon(@Query("couponCode") String couponCode, @Body List<Integer> servicesId);
    @GET("v2/categories") Observable<List<BookingCategory>> getBookingCategories();
    @GET("v2/appointments") Observable<List<BookingService>> getBookingServices(@Query("categoryId") int categoryId);
    /**
     * The serviceId argument fills the {appointmentId} segment; the calendar calls below do the
     * same.
     */
    @GET("v2/appointments/{appointmentId}") Observable<Appointment> getAppointment(@Path("appointmentId") int serviceId);
    /**
     * Uses POST even though it reads data, because the CalendarRequestModel has to travel in the
     * body.
     */
    @POST("v2/calendar/{appointmentId}") Observable<DefaultCalendar> getCalendar(@Path("appointmentId") int serviceId, @Body CalendarRequestModel calendarRequestModel);
    @POST("v2/calendar/{appointmentId}/suggested") Observable<SuggestedCalendar> getSuggestedCalendar(@Path("appointmentId") int serviceId, @Body CalendarRequestModel calendarRequestModel);
    /**
     * Shares the appointment path with the calendar calls, adds /dates, and takes a
     * SuggestedDatesRequestModel body.
     */
    @POST("v2/calendar/{appointmentId}/dates") Observable<List<RecommendedDate>> getRecommendedDates(@Path("appointmentId") int serviceId, @Body SuggestedDatesRequestModel suggestedDatesRequestModel);
    @POST("v2/bookings") Observable<PurchaseResponse> confirmBooking(@Body BookingConfirmRequestModel bookingConfirmRequestModel);
    /**
     * Bookings are declined by their string reference number, not by a numeric id.
     */
    @DELETE("v2/bookings/{referenceNumber}") Observable<ResponseBody> declineBooking(@Path("referenceNumber") String referenceNumber);

    /**
     * Gallery api
     */
    @GET("v2/Album") Observable<PaginationResponse<Album>> getGalleryAlbums(@Query("id") Integer albumId, @Query("count") Integer count);
    /**
     * albumId selects the album, and id and count page through its files.
     */
    @GET("v2/AlbumFiles") Observable<PaginationResponse<AlbumFile>> getGalleryAlbumItems(@Query("albumId") Integer albumId, @Query("id") Integer albumItemId, @Query("count") Integer count);

    /**
     * Gallery favorite api
     */
    @GET("AlbumFiles/All") Observable<PaginationResponse<AlbumFile>> getGalleryAlbumAllItems(@Query("id") Integer albumItemId, @Query("count") Integer count);
    @POST("AlbumFiles/Like") Observable<ResponseBody> toggleAlbumItemLike(@Body ToggleAlbumItemLikeModel toggleFeedLike);
    /**
     * Takes no body; the album file id in the path is the whole request.
     */
    @POST("AlbumFiles/IncrementAmountOfShares/{albumFileId}") Observable<ResponseBody> incrementAmountOfShares(@Path("albumFileId") int albumFileId);

    /**
     * Gallery comment api
     */
    @POST("AlbumFileComment") Observable<CommentModel> postGalleryComment(@Body GalleryNewCommentModel galleryNewCommentModel);
    /**
     * The comment cursor is sent as id, and count is nullable like the other paged calls.
     */
    @GET("AlbumFile/Comments/{albumFileId}") Observable<PaginationResponse<CommentModel>> getGalleryAlbumFileCommentsPaginationInfo(@Path("albumFileId") int albumFileId, @Query("id") Integer commentId, @Query("count") Integer count);
    @DELETE("AlbumFileComment/{id}") Observable<ResponseBody> deleteGalleryComment(@Path("id") int commentId);
    /**
     * The same EditCommentModel as editComment, sent to the gallery path.
     */
    @PUT("AlbumFileComment") Observable<ResponseBody> editGalleryComment(@Body EditCommentModel editCommentModel);

    /**
     * Events
     */
    @GET("AppEvent") Observable<EventsResponseModel> getEvents(@Query("appEventId") Long id);
    /**
     * dateStamp is a primitive long and is always sent; getEventsCalendar uses the same parameter
     * with a different path.
     */
    @GET("AppEvent/ByDate") Observable<List<Event>> getEventsByDate(@Query("dateStamp") long dateStamp);
    @GET("AppEvent/ByMonthDay") Observable<List<EventCalendarItem>> getEventsCalendar(@Query("dateStamp") long dateStamp);
    @GET("AppEvent/{eventId}") Observable<Event> getEventDetails(@Path("eventId") long eventId);
    /**
     * Subscribing and unsubscribing both use GET, each with the event id in the path.
     */
    @GET("AppEvent/{eventId}/Subscribe") Observable<ResponseBody> subscribeEvent(@Path("eventId") long eventId);
    @GET("AppEvent/{eventId}/Unsubscribe") Observable<ResponseBody> unSubscribeEvent(@Path("eventId") long eventId);

    /**
     * Marketplace
     */
    @GET("Store/Nearby")
    Observable<List<App>> getNearbyApps(@Header("UniqueDeviceIdentifier") String uniqueDeviceIdentifier, @Query("Longitude") double longitude, @Query("Latitude") double latitude);
    /**
     * Takes only the device header, with no query parameters.
     */
    @GET("Store/Search/Popular")
    Observable<List<App>> getPopularSearches(@Header("UniqueDeviceIdentifier") String uniqueDeviceIdentifier);
    @GET("Store/Search")
    Observable<List<App>> getSearchesResult(@Header("UniqueDeviceIdentifier") String uniqueDeviceIdentifier, @Query("keywords") String keywords);
    /**
     * The boolean becomes the path segment true or false.
     */
    @POST("Store/Install/{appId}/{fromSearch}") Observable<ResponseBody> installApp(@Header("UniqueDeviceIdentifier") String uniqueDeviceIdentifier, @Path("appId") int appId, @Path("fromSearch") boolean fromSearch);
    @POST("Store/Uninstall/{appId}") Observable<ResponseBody> unInstallApp(@Header("UniqueDeviceIdentifier") String uniqueDeviceIdentifier, @Path("appId") int appId);
    @POST("Store/Remove/{appId}") Observable<ResponseBody> removeApp(@Header("UniqueDeviceIdentifier") String uniqueDeviceIdentifier, @Path("appId") int appId);

    @GET Observable<ResponseBody> downloadFile(@Url String url);
    /**
     * Same mechanism as downloadFile, exposed under a separate name for fetching pages.
     */
    @GET Observable<ResponseBody> getWebPage(@Url String url);
}
