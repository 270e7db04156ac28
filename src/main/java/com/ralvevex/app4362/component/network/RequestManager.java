/*
 * Sends every server call the app makes through one RalveVexApi instance, wrapping most of them in
 * a common RxJava pipeline. Most public methods build their arguments, sometimes a request object
 * or a multipart file part, and hand the API observable to the private subscribe method. That
 * method runs the request on a new thread, delivers results on the Android main thread and sends
 * failures to handleError. handleError is the only code that touches AccountManager, the one piece
 * of shared state: it reads whether an account exists and its refresh token, stores the new token
 * pair after a refresh, and then resubscribes the original request.
 */
package com.ralvevex.app4362.component.network;

import android.net.Uri;
import android.support.annotation.StringRes;

import com.ralvevex.app4362.component.AccountManager;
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
import com.ralvevex.app4362.util.ServerUrlBuilder;

import java.io.File;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Thin wrapper over RalveVexApi. Methods that take a ResponseSubscriber get threading and the
 * 401 refresh-and-retry handling. Methods that return an Observable give back the raw API stream
 * without either.
 */
public class RequestManager {
    
    /**
     * Sent as the role argument of every login call, so callers of login never choose a role
     * themselves.
     */
    private static final int CLIENT_ROLE = 1;
    /**
     * Grant type string added to every login request alongside the caller's username and password.
     */
    private static final String GRANT_TYPE = "password";

    /**
     * All requests go through this API instance; the class never creates or replaces it after
     * construction.
     */
    private final RalveVexApi mServerApi;
    /**
     * Used only by handleError, to decide whether a 401 can be recovered and to read and write the
     * tokens involved.
     */
    private final AccountManager mAccountManager;
    
    /**
     * Both dependencies are required for the object's whole life; no call checks them for null, so
     * passing null would fail on the first request or the first error.
     */
    public RequestManager(RalveVexApi serverApi, AccountManager accountManager) {
        mServerApi = serverApi;
        mAccountManager = accountManager;
    }
    
    /**
     * Like nearly every method below, this only picks the API call and delegates to subscribe, so
     * the subscriber's callbacks arrive on the main thread.
     */
    public Subscription sendLocation(final DeviceLocationModel deviceLocationModel, final ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.sendLocation(deviceLocationModel), subscriber);
    }

    /**
     * The API takes appId after password, not first as in this method's signature; keep the
     * positions in step when either side changes.
     */
    public Subscription register(int appId, String username, String password, String email,
                                 final ResponseSubscriber<AccessTokenResponseModel> subscriber) {
        return subscribe(mServerApi.register(username, password, appId, email), subscriber);
    }

    public Subscription login(int appId, String username, String password,
                              final ResponseSubscriber<AccessTokenResponseModel> subscriber) {
        // Goes through subscribe, so a 401 returned here while a stored account exists also starts
        // the token refresh path in handleError.
        return subscribe(mServerApi.login(username, password, GRANT_TYPE, CLIENT_ROLE, appId), subscriber);
    }

    public Subscription forgotPassword(int appId, String email, final ResponseSubscriber<ResponseBody> subscriber) {
        // The body is built with ForgetPasswordRequest.create from the app id and email; the
        // caller supplies no request object.
        return subscribe(mServerApi.forgetPassword(ForgetPasswordRequest.create(appId, email)), subscriber);
    }

    /**
     * This uses the same threading as subscribe, but its own errors go straight to the subscriber
     * without passing through handleError.
     */
    public Subscription refreshToken(RefreshTokenBody refreshTokenBody,
                                     final ResponseSubscriber<AccessTokenResponseModel> subscriber) {
        // Calling the API directly rather than through subscribe keeps a failed refresh out of
        // handleError, so a 401 from the refresh itself cannot start yet another refresh;
        // handleError depends on this when it calls this method.
        return mServerApi.refreshToken(refreshTokenBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .unsafeSubscribe(subscriber);
    }

    /**
     * Push registration methods pass their model straight through with no change.
     */
    public Subscription registerGcmDevice(final RegisterGcmDeviceModel registerGcmDeviceModel,
                                          final ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.registerGcmDevice(registerGcmDeviceModel), subscriber);
    }

    public Subscription registerBaiduDevice(final RegisterBaiduDeviceModel registerBaiduDeviceModel,
                                          final ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.registerBaiduDevice(registerBaiduDeviceModel), subscriber);
    }

    /**
     * Takes the same subscriber type as the registration methods, so callers handle success and
     * failure the same way for both.
     */
    public Subscription unRegisterDevice(UnregisterDeviceModel unregisterDeviceModel,
                                         final ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.unRegisterDevice(unregisterDeviceModel), subscriber);
    }

    /**
     * Raw stream: the caller must choose schedulers and subscribe itself, and a 401 here is not
     * refreshed or retried.
     */
    public Observable<AppConfig> getAppConfig(int appId) {
        return mServerApi.getAppConfig(appId);
    }
    
    public Observable<MenuConfig> getMenuConfig() {
        return mServerApi.getMenuConfig();
    }

    /**
     * The date string is forwarded unchanged; this class neither parses nor checks it.
     */
    public Subscription getSettings(String lastApiRequestsDate, final ResponseSubscriber<AccountSettings> subscriber) {
        return subscribe(mServerApi.getSettings(lastApiRequestsDate), subscriber);
    }

    public Subscription setSettings(AccountSettings requestModel, String lastApiRequestsDate,
                                    final ResponseSubscriber<ResponseBody> subscriber) {
        // Sends the whole settings model together with the same kind of date string used by
        // getSettings.
        return subscribe(mServerApi.setSettings(requestModel, lastApiRequestsDate), subscriber);
    }

    public Subscription getAccount(final ResponseSubscriber<Account> subscriber) {
        return subscribe(mServerApi.getAccount(), subscriber);
    }

    public Subscription saveAccount(Account requestModel, final ResponseSubscriber<Account> subscriber) {
        return subscribe(mServerApi.saveAccount(requestModel), subscriber);
    }

    public Subscription changePassword(String currentPassword, String newPassword,
                                       final ResponseSubscriber<ResponseBody> subscriber) {
        // The request object is built here from the two plain strings, so callers never create
        // ChangePasswordRequest directly.
        ChangePasswordRequest passwordRequest = ChangePasswordRequest.create(currentPassword, newPassword);
        return subscribe(mServerApi.changePassword(passwordRequest), subscriber);
    }

    public Subscription searchUsers(String searchText, final ResponseSubscriber<List<User>> subscriber) {
        return subscribe(mServerApi.searchUsers(searchText), subscriber);
    }

    public Subscription changeContactInfo(ClientContactInfo clientContactInfo, final ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.changeContactInfo(clientContactInfo), subscriber);
    }

    /**
     * Offset is a boxed Integer so callers may pass null; it is forwarded unchanged to the API.
     */
    public Subscription requestFeedPaginationInfo(Integer offset, final ResponseSubscriber<PaginationResponse<FeedModel>> subscriber) {
        return subscribe(mServerApi.getFeedPaginationInfo(offset), subscriber);
    }

    public Subscription postFeed(NewFeedModel newFeedModel, final ResponseSubscriber<FeedModel> subscriber) {
        return subscribe(mServerApi.postFeed(newFeedModel), subscriber);
    }

    /**
     * The subscriber receives an EditFeedModel back rather than a FeedModel, unlike postFeed.
     */
    public Subscription editFeed(EditFeedModel editFeedModel, final ResponseSubscriber<EditFeedModel> subscriber) {
        return subscribe(mServerApi.editFeed(editFeedModel), subscriber);
    }

    public Subscription deleteFeed(int id, final ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.deleteFeed(id), subscriber);
    }

    public Subscription getFeedCommentsPaginated(int postId, Integer offset, final ResponseSubscriber<PaginationResponse<CommentModel>> subscriber) {
        // The middle API argument is always null from this method; only the post id and offset
        // vary.
        return subscribe(mServerApi.getFeedCommentsPaginated(postId, null, offset), subscriber);
    }

    public Subscription postComment(FeedNewCommentModel newComment, final ResponseSubscriber<CommentModel> subscriber) {
        return subscribe(mServerApi.postComment(newComment), subscriber);
    }

    public Subscription editComment(EditCommentModel editCommentModel, final ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.editComment(editCommentModel), subscriber);
    }

    public Subscription deleteComment(int id, final ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.deleteComment(id), subscriber);
    }

    public Subscription getFeedLikes(int postId, final ResponseSubscriber<List<LikeModel>> subscriber) {
        return subscribe(mServerApi.getFeedLikes(postId), subscriber);
    }

    /**
     * One request both likes and unlikes; which one happens depends on the model sent, not on
     * anything in this class.
     */
    public Subscription toggleFeedLike(ToggleFeedLikeModel toggleLikeModel, final ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.toggleFeedLike(toggleLikeModel), subscriber);
    }

    public Subscription reportFeed(ReportModel reportModel, final ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.reportFeed(reportModel), subscriber);
    }

    /**
     * Argument order is page then pageSize here, but getGalleryAlbumItems below takes pageSize
     * first; swapping them silently requests the wrong page.
     */
    public Subscription getGalleryAlbums(Integer page, Integer pageSize, final ResponseSubscriber<PaginationResponse<Album>> subscriber) {
        return subscribe(mServerApi.getGalleryAlbums(page, pageSize), subscriber);
    }

    public Subscription getGalleryAlbumItems(Integer pageSize, Integer page, Integer sectionId,
                                             final ResponseSubscriber<PaginationResponse<AlbumFile>> subscriber) {
        // Forwarded in the same order as the parameters: pageSize, page, sectionId.
        return subscribe(mServerApi.getGalleryAlbumItems(pageSize, page, sectionId), subscriber);
    }

    public Subscription getGalleryAlbumAllItems(Integer sectionId, Integer offset,
                                             final ResponseSubscriber<PaginationResponse<AlbumFile>> subscriber) {
        // Pages by offset rather than by page and size, unlike getGalleryAlbumItems.
        return subscribe(mServerApi.getGalleryAlbumAllItems(sectionId, offset), subscriber);
    }

    public Subscription getGalleryAlbumFileCommentsPaginationInfo(int fileId, Integer page, Integer offset,
                                                                  final ResponseSubscriber<PaginationResponse<CommentModel>> subscriber) {
        // Both page and offset are forwarded, either of which may be null.
        return subscribe(mServerApi.getGalleryAlbumFileCommentsPaginationInfo(fileId, page, offset), subscriber);
    }

    public Subscription postGalleryComment(GalleryNewCommentModel newComment,
                                           final ResponseSubscriber<CommentModel> subscriber) {
        return subscribe(mServerApi.postGalleryComment(newComment), subscriber);
    }

    public Subscription editGalleryComment(EditCommentModel editCommentModel,
                                           final ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.editGalleryComment(editCommentModel), subscriber);
    }

    /**
     * Gallery comments have their own edit and delete calls, separate from the feed comment calls
     * above.
     */
    public Subscription deleteGalleryComment(int id, final ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.deleteGalleryComment(id), subscriber);
    }

    public Subscription toggleAlbumItemLike(ToggleAlbumItemLikeModel model, final ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.toggleAlbumItemLike(model), subscriber);
    }

    /**
     * Only the id is sent; the count itself is not held or changed on the client side by this
     * class.
     */
    public Subscription incrementAmountOfShares(int id, final ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.incrementAmountOfShares(id), subscriber);
    }

    public Subscription getBookingCategories(final ResponseSubscriber<List<BookingCategory>> subscriber) {
        return subscribe(mServerApi.getBookingCategories(), subscriber);
    }

    public Subscription getBookingServices(int id, final ResponseSubscriber<List<BookingService>> subscriber) {
        return subscribe(mServerApi.getBookingServices(id), subscriber);
    }
    
    /**
     * The booking lookups below are raw streams, so callers must choose schedulers themselves and
     * do not get token refresh.
     */
    public Observable<Appointment> getAppointment(int id) {
        return mServerApi.getAppointment(id);
    }
    
    /**
     * The id and request model are forwarded unchanged; no defaults are filled in here.
     */
    public Observable<List<RecommendedDate>> getRecommendedDates(int id, SuggestedDatesRequestModel requestModel) {
        return mServerApi.getRecommendedDates(id, requestModel);
    }

    public Observable<DefaultCalendar> getCalendar(int id, CalendarRequestModel requestModel) {
        return mServerApi.getCalendar(id, requestModel);
    }

    public Observable<SuggestedCalendar> getSuggestedCalendar(int id, CalendarRequestModel requestModel) {
        return mServerApi.getSuggestedCalendar(id, requestModel);
    }

    /**
     * The confirmation result is a PurchaseResponse, the same type makePurchase returns.
     */
    public Subscription confirmBooking(BookingConfirmRequestModel requestModel, final ResponseSubscriber<PurchaseResponse> subscriber) {
        return subscribe(mServerApi.confirmBooking(requestModel), subscriber);
    }

    /**
     * Sends the coupon code together with the product ids it should apply to; getCouponDiscount
     * below takes the same pair for shop products.
     */
    public Subscription applyBookingCoupon(String code, List<Integer> productsIds, final ResponseSubscriber<CouponModel> subscriber) {
        return subscribe(mServerApi.applyBookingCoupon(code, productsIds), subscriber);
    }

    public Subscription getShopCategories(Integer parentId, final ResponseSubscriber<List<ShopCategoryModel>> subscriber) {
        // A null parentId is sent as an empty string and any other value as its decimal text, for
        // example 42 becomes "42".
        return subscribe(mServerApi.getShopCategories(parentId != null ? String.valueOf(parentId) : ""), subscriber);
    }

    public Subscription getShopCategoryProducts(int id, Integer offset, final ResponseSubscriber<PaginationResponse<ProductModel>> subscriber) {
        // Category id is required while the offset may be null for the first page.
        return subscribe(mServerApi.getShopCategoryProducts(id, offset), subscriber);
    }

    public Subscription getProductInfo(int id, final ResponseSubscriber<ProductModel> subscriber) {
        return subscribe(mServerApi.getProductInfo(id), subscriber);
    }

    public Subscription getCouponDiscount(String couponValue, List<Integer> productsIds, final ResponseSubscriber<CouponModel> subscriber) {
        return subscribe(mServerApi.getCouponDiscount(couponValue, productsIds), subscriber);
    }

    /**
     * The purchase request model is passed through whole; this class adds no fields to it.
     */
    public Subscription makePurchase(PurchaseRequestModel purchaseRequest, final ResponseSubscriber<PurchaseResponse> subscriber) {
        return subscribe(mServerApi.makePurchase(purchaseRequest), subscriber);
    }

    /**
     * Start time is a boxed Long, so null is allowed and forwarded unchanged.
     */
    public Subscription getEvents(Long startTime, final ResponseSubscriber<EventsResponseModel> subscriber) {
        return subscribe(mServerApi.getEvents(startTime), subscriber);
    }

    /**
     * Event ids are long here, unlike the int ids used by most other calls.
     */
    public Subscription subscribeEvent(long id, final ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.subscribeEvent(id), subscriber);
    }

    public Subscription unSubscribeEvent(long id, final ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.unSubscribeEvent(id), subscriber);
    }

    public Subscription getEventDetails(long id, final ResponseSubscriber<Event> subscriber) {
        return subscribe(mServerApi.getEventDetails(id), subscriber);
    }
    
    /**
     * Raw stream that calls getEventsByDate on the API; the date is a plain long.
     */
    public Observable<List<Event>> getEventByDate(long date) {
        return mServerApi.getEventsByDate(date);
    }
    
    /**
     * Raw stream; the caller chooses threads and handles every error itself.
     */
    public Observable<List<EventCalendarItem>> getEventsCalendar(long date) {
        return mServerApi.getEventsCalendar(date);
    }

    public Subscription getWishProducts(final ResponseSubscriber<List<ProductModel>> subscriber) {
        return subscribe(mServerApi.getWishProducts(), subscriber);
    }

    /**
     * Adding takes the id wrapped in a ProductIdModel, while deleting below takes a bare int.
     */
    public Subscription addProductToWishlist(ProductIdModel id, final ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.addProductToWishlist(id), subscriber);
    }

    public Subscription deleteProductFromWishlist(int id, final ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.deleteProductFromWishlist(id), subscriber);
    }

    /**
     * The id names the feedback form whose questions are fetched.
     */
    public Subscription getQuestions(int feedbackId, final ResponseSubscriber<List<FeedbackModel>> subscriber) {
        return subscribe(mServerApi.getQuestions(feedbackId), subscriber);
    }

    public Subscription sendAnswers(AnswerModel answerModel, final ResponseSubscriber<ResponseBody> subscriber) {
        // Sends the answer model through the API's sendAnswer call.
        return subscribe(mServerApi.sendAnswer(answerModel), subscriber);
    }

    public Subscription getAppProfile(final ResponseSubscriber<AppProfile> subscriber) {
        return subscribe(mServerApi.getAppProfile(), subscriber);
    }

    public Subscription getUserProfile(int id, final ResponseSubscriber<UserProfile> subscriber) {
        return subscribe(mServerApi.getUserProfile(id), subscriber);
    }

    /**
     * The only feed page call here that also forwards a limit.
     */
    public Subscription getMyFeedPaginationInfo(Integer offset, Integer limit,
                                                final ResponseSubscriber<PaginationResponse<FeedModel>> subscriber) {
        return subscribe(mServerApi.getMyFeedPaginationInfo(offset, limit), subscriber);
    }

    public Subscription getMyPurchaseProductsPaginationInfo(Integer offset, final ResponseSubscriber<PaginationResponse<PurchaseModel>> subscriber) {
        return subscribe(mServerApi.getMyPurchaseProductsPaginationInfo(offset), subscriber);
    }

    /**
     * Fetches one purchase by id, matching the entries returned by the paged purchase list above.
     */
    public Subscription getMyPurchaseProduct(int id, final ResponseSubscriber<PurchaseModel> subscriber) {
        return subscribe(mServerApi.getMyPurchaseProduct(id), subscriber);
    }

    public Subscription getMyAppointmentPaginationInfo(Integer offset, final ResponseSubscriber<PaginationResponse<AppointmentModel>> subscriber) {
        return subscribe(mServerApi.getMyAppointmentPaginationInfo(offset), subscriber);
    }
    
    public Subscription getMyAppointmentInfo(int id, final ResponseSubscriber<AppointmentModel> subscriber) {
        return subscribe(mServerApi.getMyAppointmentInfo(id), subscriber);
    }

    public Subscription getMyWishListPaginationInfo(Integer offset, final ResponseSubscriber<PaginationResponse<WishModel>> subscriber) {
        return subscribe(mServerApi.getMyWishListPaginationInfo(offset), subscriber);
    }

    public Subscription deletePurchase(int id, final ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.deletePurchase(id), subscriber);
    }

    /**
     * The booking id is a String here, unlike the int ids used by the other history calls.
     */
    public Subscription declineBooking(String id, final ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.declineBooking(id), subscriber);
    }

    public Subscription sendMessage(ChatCreateMessage message, final ResponseSubscriber<ChatMessage> subscriber) {
        return subscribe(mServerApi.sendMessage(message), subscriber);
    }

    /**
     * Takes a full ChatMessage rather than a create model, and returns the message from the
     * server.
     */
    public Subscription editMessage(ChatMessage message, final ResponseSubscriber<ChatMessage> subscriber) {
        return subscribe(mServerApi.editMessage(message), subscriber);
    }

    public Subscription getConversationWithAdmin(final ResponseSubscriber<ChatConversationModel> subscriber) {
        return subscribe(mServerApi.getConversationWithAdmin(), subscriber);
    }

    public Subscription getConversations(final ResponseSubscriber<List<ChatConversationModel>> subscriber) {
        return subscribe(mServerApi.getConversations(), subscriber);
    }

    /**
     * Conversation ids are Strings here, while deleteMessage below uses an int id.
     */
    public Subscription getConversationMessages(String id, Integer offset, final ResponseSubscriber<PaginationResponse<ChatMessage>> subscriber) {
        return subscribe(mServerApi.getConversationMessages(id, offset), subscriber);
    }

    /**
     * Typing and seen notices return a ResponseBody that callers are not expected to parse.
     */
    public Subscription sendIsTyping(ConversationId conversationId, final ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.sendIsTyping(conversationId), subscriber);
    }

    public Subscription sendSeen(ChatSeenModel chatSeenModel, final ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.sendSeen(chatSeenModel), subscriber);
    }

    public Subscription getChatSearchResult(String type, String query, int size,
                                                        final ResponseSubscriber<PaginationResponse<ChatConversationModel>> subscriber) {
        // Delegates to the API's getSearchedModels with the type, query and size unchanged.
        return subscribe(mServerApi.getSearchedModels(type, query, size), subscriber);
    }

    public Subscription getChatSearchNewUser(String query, Integer offset, int id,
                                                        final ResponseSubscriber<PaginationResponse<NewUserConversationModel>> subscriber) {
        // Delegates to getSearchedNewUser; the offset may be null and the id is a plain int.
        return subscribe(mServerApi.getSearchedNewUser(query, offset, id), subscriber);
    }

    /**
     * The subscriber receives a ChatMessage back from a delete, not an empty body.
     */
    public Subscription deleteMessage(int id, final ResponseSubscriber<ChatMessage> subscriber) {
        return subscribe(mServerApi.deleteMessage(id), subscriber);
    }

    public Subscription getAppDetails(int id,final ResponseSubscriber<AppDetailsModel> subscriber) {
        return subscribe(mServerApi.getAppDetails(id), subscriber);
    }

    /**
     * Takes no arguments; every location comes back in one list rather than in pages.
     */
    public Subscription getAllBusinessesLocation(final ResponseSubscriber<List<AppDetailsOnMapModel>> subscriber) {
        return subscribe(mServerApi.getAllBusinessesLocation(), subscriber);
    }

    public Subscription getAppPages(int id, final ResponseSubscriber<AppPageModel> subscriber) {
        return subscribe(mServerApi.getAppPages(id), subscriber);
    }
    /**
     * Pages by offset; null is forwarded unchanged.
     */
    public Subscription getTabSections(int id, Integer offset, final ResponseSubscriber<PaginationResponse<TabSectionsItem>> subscriber) {
        return subscribe(mServerApi.getTabSections(id, offset), subscriber);
    }

    public Subscription sendSharePage(PageEmailModel pageEmailModel, final ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.sendSharePage(pageEmailModel), subscriber);
    }

    private MultipartBody.Part createMultipartBody(Uri uri, String partName, ProgressResponseSubscriber<List<UploadedFileModel>> subscriber) {
        File file = new File(uri.getPath());
        ProgressRequestBody fileRequestBody = new ProgressRequestBody(file, subscriber);
        return MultipartBody.Part.createFormData(partName, file.getName(), fileRequestBody);
    }

    /**
     * The form field name is "picture"; the four upload methods differ only in this name and in
     * the API endpoint they call.
     */
    public Subscription uploadImage(Uri uri, final ProgressResponseSubscriber<List<UploadedFileModel>> subscriber) {
        MultipartBody.Part part = createMultipartBody(uri, "picture", subscriber);
        // The same subscriber given to createMultipartBody also receives the response here.
        return subscribe(mServerApi.uploadImage(part), subscriber);
    }

    public Subscription uploadVideo(Uri uri, final ProgressResponseSubscriber<List<UploadedFileModel>> subscriber) {
        // Uses the "video" form field with the video upload endpoint.
        MultipartBody.Part part = createMultipartBody(uri, "video", subscriber);
        return subscribe(mServerApi.uploadVideo(part), subscriber);
    }

    public Subscription uploadAudio(Uri uri, final ProgressResponseSubscriber<List<UploadedFileModel>> subscriber) {
        // Uses the "audio" form field with the audio upload endpoint.
        MultipartBody.Part part = createMultipartBody(uri, "audio", subscriber);
        return subscribe(mServerApi.uploadAudio(part), subscriber);
    }

    public Subscription uploadFile(Uri uri, final ProgressResponseSubscriber<List<UploadedFileModel>> subscriber) {
        // Uses the generic "file" form field and endpoint.
        MultipartBody.Part part = createMultipartBody(uri, "file", subscriber);
        return subscribe(mServerApi.uploadFile(part), subscriber);
    }

    public Subscription downloadImage(String url, final ResponseSubscriber<ResponseBody> subscriber) {
        // The given url is turned into a path by ServerUrlBuilder before the request; the three
        // download methods differ only in which builder method they call and all use the same
        // downloadFile endpoint.
        String filePath = ServerUrlBuilder.imageUrl(url);
        return subscribe(mServerApi.downloadFile(filePath), subscriber);
    }

    public Subscription downloadVideo(String url, final ResponseSubscriber<ResponseBody> subscriber) {
        // Same flow as downloadImage, with the path built by videoUrl.
        String filePath = ServerUrlBuilder.videoUrl(url);
        return subscribe(mServerApi.downloadFile(filePath), subscriber);
    }

    public Subscription downloadFile(String url, final ResponseSubscriber<ResponseBody> subscriber) {
        // Same flow as downloadImage, with the path built by fileUrl.
        String filePath = ServerUrlBuilder.fileUrl(url);
        return subscribe(mServerApi.downloadFile(filePath), subscriber);
    }

    public Subscription getNearbyApps(String token, double longitude, double latitude, int distance,final ResponseSubscriber<List<App>> subscriber) {
        // The token is sent as a plain argument with each of these store calls, not read from
        // AccountManager.
        return subscribe(mServerApi.getNearbyApps(token, longitude, latitude), subscriber);
    }

    public Subscription installApp(String token, int id, boolean second, final ResponseSubscriber<ResponseBody> subscriber) {
        // The boolean flag is forwarded unchanged as the third argument.
        return subscribe(mServerApi.installApp(token, id, second), subscriber);
    }

    public Subscription unInstallApp(String token, int appId, final ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.unInstallApp(token, appId), subscriber);
    }

    public Subscription removeApp(String token, int id, final ResponseSubscriber<ResponseBody> subscriber) {
        return subscribe(mServerApi.removeApp(token, id), subscriber);
    }

    /**
     * Only the token is sent; the list comes back as plain App models.
     */
    public Subscription getPopularSearches(String token, final ResponseSubscriber<List<App>> subscriber) {
        return subscribe(mServerApi.getPopularSearches(token), subscriber);
    }

    public Subscription getSearchesResult(String type, String query, final ResponseSubscriber<List<App>> subscriber) {
        // Type and query are forwarded unchanged, like the chat search above.
        return subscribe(mServerApi.getSearchesResult(type, query), subscriber);
    }

    public Subscription getWebPage(String url, final ResponseSubscriber<ResponseBody> subscriber) {
        // The url is passed as given, with no ServerUrlBuilder step, unlike the download methods.
        return subscribe(mServerApi.getWebPage(url), subscriber);
    }

    /**
     * Each call gets a new thread for the request, while every callback runs on the main thread.
     * unsafeSubscribe attaches the inner Subscriber directly, without RxJava's SafeSubscriber
     * wrapper. The returned Subscription belongs to this first subscription.
     */
    private <T> Subscription subscribe(final Observable<T> observable, final ResponseSubscriber<T> subscriber) {
        return observable
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .unsafeSubscribe(new Subscriber<T>() {
            // Completion is forwarded as is; a retried request completes through its own new inner
            // subscriber instead.
            @Override public void onCompleted() {
                subscriber.onCompleted();
            }
            
            @Override public void onError(Throwable e) {
                // Errors are not forwarded here; handleError gets the original observable so that
                // it can resubscribe to the same request after a refresh.
                handleError(observable, subscriber, e);
            }

            // Each emitted value goes straight to the caller's subscriber on the main thread.
            @Override public void onNext(T t) {
                subscriber.onNext(t);
            }
        });
    }
    
    // On 401 with a stored account, refresh the access token and resubscribe to the original request.
    private <T> void handleError(Observable<T> originalObservable, ResponseSubscriber<T> originalSubscriber, Throwable t) {
        // Any other error, such as one thrown on the way, goes straight to the subscriber.
        if (!(t instanceof RetrofitException)) {
            // Nothing is retried on this path.
            originalSubscriber.onError(t);
            return;
        }
        RetrofitException retrofitException = (RetrofitException)t;
        // The response may be null; the check below sends such errors to the else branch instead
        // of reading a status code.
        Response response = retrofitException.getResponse();
        // All three conditions must hold: for example a 500 with a stored account, or a 401 with
        // no account, both skip the refresh and report the error.
        if (response != null && response.code() == 401 && mAccountManager.isAccountExist()) {
            // The refresh body carries only the stored refresh token.
            RefreshTokenBody refreshTokenBody = new RefreshTokenBody();
            // The stored refresh token is read at the moment of the failure, so a pair stored by
            // an earlier refresh is the one used.
            refreshTokenBody.setToken(mAccountManager.restoreRefreshToken());
            // refreshToken is used instead of subscribe so that a failing refresh lands in the
            // error callback below rather than back in handleError.
            refreshToken(refreshTokenBody, new ResponseSubscriber<AccessTokenResponseModel>() {
                @Override public void onSuccess(AccessTokenResponseModel accessTokenResponseModel) {
                    // Both new tokens are stored before the retry, and the retry goes through
                    // subscribe, so it gets the same threading and, on another 401, the same
                    // refresh handling.
                    mAccountManager.storeToken(accessTokenResponseModel.accessToken(), accessTokenResponseModel.refreshToken());
                    subscribe(originalObservable, originalSubscriber);
                }

                @Override public void onError(RetrofitException retrofitException, @StringRes Integer messageResId, String errorMessage) {
                    // The caller sees the original request's error, not the refresh error, whose
                    // details are dropped here.
                    originalSubscriber.onError(t);
                }
            });
        } else {
            // Any RetrofitException that fails the checks above reaches the caller unchanged.
            originalSubscriber.onError(t);
        }
    }
}
