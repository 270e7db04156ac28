/*
 * Routes every screen change in the menu activity. Drawer picks, notification taps, chat events,
 * auth failures and go* requests all end in fragment transactions on R.id.fragment_container or in
 * a fullscreen activity. Subclasses decide how a fragment is shown through the four abstract
 * open/replace methods, and may use the execute* helpers to commit the transactions. Drawer picks
 * are built as Runnables by getDrawerRunnables. A screen they leave in pendingFragmentRunnable
 * waits for onMenuClosed. Back-stack changes come back through onBackStackChanged to
 * updateMenuState, which switches the drawer toggle for the fragment now on top.
 */
package com.ralvevex.app4362.activity.menu.navigationcontroller

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.annotation.CallSuper
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.view.ViewCompat
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.Toolbar
import android.transition.Fade
import android.view.View
import android.widget.ImageView

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.FullscreenImageActivity
import com.ralvevex.app4362.activity.FullscreenImageGalleryActivity
import com.ralvevex.app4362.activity.FullscreenVideoPlayerActivity
import com.ralvevex.app4362.activity.menu.LoggedUserSessionHelper
import com.ralvevex.app4362.activity.menu.MenuActivity
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.activity.menu.NavigationController
import com.ralvevex.app4362.activity.menu.actionbarcontroller.BaseActionBarController
import com.ralvevex.app4362.fragment.PdfViewFragment
import com.ralvevex.app4362.fragment.about.aboutus.BaseAboutUsFragment
import com.ralvevex.app4362.fragment.account.MyAccountFragment
import com.ralvevex.app4362.fragment.account.editprofile.BaseEditProfileFragment
import com.ralvevex.app4362.fragment.account.mysettings.MySettingsFragment
import com.ralvevex.app4362.fragment.addon.BaseAddonFragment
import com.ralvevex.app4362.fragment.booking.calendar.fragment.BaseBookingCalendarFragment
import com.ralvevex.app4362.fragment.booking.category.BaseBookingCategoryFragment
import com.ralvevex.app4362.fragment.booking.confirm.BaseBookingConfirmFragment
import com.ralvevex.app4362.fragment.booking.services.BaseBookingServicesFragment
import com.ralvevex.app4362.fragment.changepassword.SubstanceChangePasswordFragment
import com.ralvevex.app4362.fragment.chat.history.BaseChatHistoryFragment
import com.ralvevex.app4362.fragment.chat.room.BaseChatRoomFragment
import com.ralvevex.app4362.fragment.chat.search.BaseChatSearchFragment
import com.ralvevex.app4362.fragment.comments.BaseCommentsFragment
import com.ralvevex.app4362.fragment.comments.BlueberryCommentsFragment
import com.ralvevex.app4362.fragment.events.calendar.BaseEventCalendarFragment
import com.ralvevex.app4362.fragment.events.details.BaseEventDetailsFragment
import com.ralvevex.app4362.fragment.events.list.BaseEventsFragment
import com.ralvevex.app4362.fragment.feed.likes.FeedLikesFragment
import com.ralvevex.app4362.fragment.feed.newpost.BlueberryNewPostFragment
import com.ralvevex.app4362.fragment.feed.newsfeed.BaseNewsFeedFragment
import com.ralvevex.app4362.fragment.feed.report.ReportFeedFragment
import com.ralvevex.app4362.fragment.gallery.albums.BaseGalleryAlbumsFragment
import com.ralvevex.app4362.fragment.gallery.items.BaseGalleryFilesFragment
import com.ralvevex.app4362.fragment.gallery.pager.GalleryPagerFragment
import com.ralvevex.app4362.fragment.history.myappointmentinfo.BaseMyAppointmentInfoFragment
import com.ralvevex.app4362.fragment.history.mypurchaseinfo.BaseMyPurchaseInfoFragment
import com.ralvevex.app4362.fragment.interfaces.OnDrawerOptionEnabled
import com.ralvevex.app4362.fragment.profile.myprofile.BaseMyProfileFragment
import com.ralvevex.app4362.fragment.profile.userprofile.BaseUserProfileFragment
import com.ralvevex.app4362.fragment.shop.WebPaymentApprovedFragment
import com.ralvevex.app4362.fragment.shop.WebPaymentFragment
import com.ralvevex.app4362.fragment.shop.category.BaseShopCategoriesFragment
import com.ralvevex.app4362.fragment.shop.finalize.BaseFinalizePurchaseFragment
import com.ralvevex.app4362.fragment.shop.mycart.BaseCartFragment
import com.ralvevex.app4362.fragment.shop.productdetails.BlueberryProductDetailsFragment
import com.ralvevex.app4362.fragment.shop.productdetails.aboutproduct.BaseAboutProductFragment
import com.ralvevex.app4362.fragment.shop.productlist.BaseProductListFragment
import com.ralvevex.app4362.fragment.shop.subproduct.BlueberryIngredientsListFragment
import com.ralvevex.app4362.model.account.User
import com.ralvevex.app4362.model.booking.CalendarItem
import com.ralvevex.app4362.model.chat.ChatConversationData
import com.ralvevex.app4362.model.chat.ChatInitialMessage
import com.ralvevex.app4362.model.chat.ChatMessage
import com.ralvevex.app4362.model.chat.search.ChatConversationModel
import com.ralvevex.app4362.model.chat.search.NewUserConversationModel
import com.ralvevex.app4362.model.eventbus.chat.UpdateMenuAdapterEvent
import com.ralvevex.app4362.model.feed.FeedModel
import com.ralvevex.app4362.model.file.GeekFile
import com.ralvevex.app4362.model.gallery.Album
import com.ralvevex.app4362.model.gallery.AlbumFile
import com.ralvevex.app4362.model.shop.ShopCategoryModel
import com.ralvevex.app4362.model.shop.productdetails.Description
import com.ralvevex.app4362.model.shop.productdetails.ProductModel
import com.ralvevex.app4362.util.CookiesHelper
import com.ralvevex.app4362.util.TagCompareUtils
import com.ralvevex.app4362.util.listener.OnBackPressListener
import com.ralvevex.app4362.view.animation.DetailsTransition
import com.ralvevex.app4362.view.dialog.RateDialogHelper

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

/**
 * Takes the hosting MenuActivity and its DrawerLayout. It registers itself as a back-stack
 * listener while it is being built, so it must exist before the first fragment transaction it
 * should react to.
 */
abstract class BaseNavigationController(val activity: MenuActivity,
                                        val drawer: DrawerLayout) : NavigationController,
        FragmentManager.OnBackStackChangedListener, BaseActionBarController.OnMenuClosedListener {

    /**
     * The activity itself, seen through its MenuController side. Templates, managers, configs and
     * popupService are all reached through this reference.
     */
    protected val menuController: MenuController = activity
    /**
     * Null until assigned. While it is null, updateMenuState and similar calls skip the drawer
     * toggle without error.
     */
    internal var actionBarController: BaseActionBarController? = null
    /**
     * Holds one screen-opening step for onMenuClosed to run once and then clear.
     * getDrawerRunnables may wrap whatever is stored here so that popups run after the screen
     * opens.
     */
    internal var pendingFragmentRunnable: Runnable? = null

    /**
     * The activity's support FragmentManager. Every lookup, pop and transaction in this class goes
     * through it.
     */
    internal val fragmentManager: FragmentManager = activity.supportFragmentManager

    init {
        // Registration makes onBackStackChanged, and so updateMenuState, run after every push or
        // pop on this manager.
        fragmentManager.addOnBackStackChangedListener(this)
        // Loads the popups from the stored app config into the popup service when the controller
        // is built. runPopupIfNeed later uses them for each drawer section.
        menuController.popupService.updatePopups(menuController.appConfigStorage().appPopups())
    }

    /**
     * Chat screens (history, search, room) are left alone. On any other screen, an
     * UpdateMenuAdapterEvent is posted on the default EventBus so that the menu can refresh after
     * a new message.
     */
    fun onChatMessageReceived() {
        val currentFragment = fragmentManager.findFragmentById(R.id.fragment_container)
        if (currentFragment !is BaseChatHistoryFragment && currentFragment !is BaseChatSearchFragment
                && currentFragment !is BaseChatRoomFragment) {
            EventBus.getDefault().post(UpdateMenuAdapterEvent())
        }
    }

    /**
     * Only takes effect when the chat room is the fragment now in the container. The conversation
     * is then dropped from the unread list, which may be null, and the menu refresh event is
     * posted.
     */
    fun onChatRoomOpened(conversationId: String?) {
        val currentFragment = fragmentManager.findFragmentById(R.id.fragment_container)
        if (currentFragment is BaseChatRoomFragment) {
            menuController.unreadMessagesConfig.removeUnreadChat(conversationId)
            EventBus.getDefault().post(UpdateMenuAdapterEvent())
        }
    }

    override fun onBackStackChanged() {
        Timber.d("onBackStackChanged")
        updateMenuState()
    }

    /**
     * Only a top fragment that implements OnDrawerOptionEnabled changes anything. For other
     * fragments the toggle state and the options menu stay as they were. The options menu is
     * invalidated so its items are rebuilt for the new top fragment.
     */
    fun updateMenuState() {
        val activeFragment = fragmentManager.findFragmentById(R.id.fragment_container)
        if (activeFragment is OnDrawerOptionEnabled) {
            Timber.d("updateMenuState, instanceof OnDrawerOptionEnabled")
            if (activeFragment.isDrawerEnabled()) {
                actionBarController?.turnOn()
            } else {
                actionBarController?.turnOff()
            }
            activity.invalidateOptionsMenu()
        }
    }

    /**
     * The section's marketing popups run when its screen opens, after the screen it replaces has
     * cancelled the popups shown so far (onDestroyView). A drawer pick opens the screen only when
     * the drawer closes. Types without a screen return null. No fragment is built until run().
     */
    override fun getDrawerRunnables(type: Int, itemId: Int, addToBackStack: Boolean): Runnable? {
        // Types with no section, such as 9 or any value above 10, return null at once, and the
        // caller gets no Runnable.
        val sectionRunnable = sectionRunnable(type, itemId, addToBackStack) ?: return null
        return Runnable {
            sectionRunnable.run()
            // Read after the section step has run. A non-null value means the screen has been left
            // waiting for the drawer to close, so the popup has to wait too.
            val openScreen = pendingFragmentRunnable
            if (openScreen == null) {
                // Nothing is pending, so the screen is taken as already open and the popup for
                // this type runs right away.
                menuController.popupService.runPopupIfNeed(type)
            } else {
                pendingFragmentRunnable = Runnable {
                    openScreen.run()
                    // Forces the committed transaction to run now, so the new fragment is in the
                    // container and the old one's view is torn down before the popup appears.
                    fragmentManager.executePendingTransactions()
                    menuController.popupService.runPopupIfNeed(type)
                }
            }
        }
    }

    /**
     * Maps a drawer type to a step that builds and opens its section fragment. Each step passes
     * addToBackStack and the section TAG to openDrawerFragment. The fragment is created inside
     * run(), so template and settings state is read when the step runs, not when the Runnable is
     * made. Only type 10 uses itemId.
     */
    private fun sectionRunnable(type: Int, itemId: Int, addToBackStack: Boolean): Runnable? {
        when (type) {
            0 -> return object : Runnable {
                override fun run() {
                    openDrawerFragment(menuController.feedTemplate.createFeedFragment(), addToBackStack, BaseNewsFeedFragment.TAG)
                }
            }
            1 -> return object : Runnable {
                override fun run() {
                    openDrawerFragment(menuController.shopTemplate.createCategoriesFragment(), addToBackStack, BaseShopCategoriesFragment.TAG)
                }
            }
            2 -> return object : Runnable {
                override fun run() {
                    openDrawerFragment(menuController.mainTemplate.createMyProfileFragment(), addToBackStack, BaseMyProfileFragment.TAG)
                }
            }
            3 -> return object : Runnable {
                override fun run() {
                    openDrawerFragment(menuController.mainTemplate.createAboutUsFragment(menuController.appId()), addToBackStack, BaseAboutUsFragment.TAG)
                }
            }
            4 -> return object : Runnable {
                override fun run() {
                    // The app settings are read each time this step runs. If isAlbumsOnlyShown is
                    // true, the album list opens. Otherwise the files fragment opens with a null
                    // album.
                    val settings = menuController.appConfigStorage().appSettings()
                    if (settings.isAlbumsOnlyShown) {
                        openDrawerFragment(menuController.galleryTemplate.galleryAlbumsFragment, addToBackStack, BaseGalleryAlbumsFragment.TAG)
                    } else {
                        openDrawerFragment(menuController.galleryTemplate.createGalleryFilesFragment(null), addToBackStack, BaseGalleryFilesFragment.TAG)
                    }
                }
            }
            5 -> return object : Runnable {
                override fun run() {
                    openDrawerFragment(menuController.mainTemplate.createChatHistoryFragment(), addToBackStack, BaseChatHistoryFragment.TAG)
                }
            }
            6 -> return object : Runnable {
                override fun run() {
                    openDrawerFragment(MySettingsFragment.newInstance(), addToBackStack, MySettingsFragment.TAG)
                }
            }
            7 -> return object : Runnable {
                override fun run() {
                    openDrawerFragment(menuController.bookingTemplate.createCategoryFragment(), addToBackStack, BaseBookingCategoryFragment.TAG)
                }
            }
            8 -> return object : Runnable {
                override fun run() {
                    openDrawerFragment(menuController.mainTemplate.createEventsFragment(), addToBackStack, BaseEventsFragment.TAG)
                }
            }
            // Add-on sections are told apart by itemId. For example, getDrawerRunnables(10, 5,
            // false) opens the add-on fragment built for item 5.
            10 -> return object : Runnable {
                override fun run() {
                    openDrawerFragment(menuController.mainTemplate.createAddonFragment(itemId), addToBackStack, BaseAddonFragment.TAG)
                }
            }
            else -> return null
        }
    }

    /**
     * Opens the profile screen built with argument 1, pushed on the back stack.
     * handleNotificationIntent uses it for notification types 0 to 3.
     */
    private fun goMyPurchases() {
        Timber.d("goMyPurchases")
        replaceFragment(menuController.mainTemplate.createMyProfileFragment(1),
                true, BaseMyProfileFragment.TAG, true)
    }

    /**
     * Same profile screen built with argument 2, used for notification types 4, 5, 6 and 8.
     */
    private fun goMyBookings() {
        Timber.d("goMyBookings")
        replaceFragment(menuController.mainTemplate.createMyProfileFragment(2),
                true, BaseMyProfileFragment.TAG, true)
    }

    override fun goMyCart() {
        Timber.d("goMyCart")
        // The current cart is fetched at call time and handed to the cart fragment, so the screen
        // starts from the cart as it is now.
        val cart = menuController.productCartManager.cart()
        replaceFragment(menuController.shopTemplate.createCartFragment(cart), true, BaseCartFragment.TAG, true)
    }

    /**
     * Does nothing when the intent or its extras are null. A missing type extra reads as -1, which
     * sends the intent to action-based handling. data and id are only logged. For example, type 5
     * leads to goMyBookings. Any type not listed, such as 9, is ignored.
     */
    fun handleNotificationIntent(intent: Intent?) {
        if (intent?.extras != null) {
            val type = intent.extras!!.getInt(NOTIFICATION_TYPE_EXTRA, NOTIFICATION_TYPE_DEFAULT_VALUE)
            val data = intent.extras!!.getString(NOTIFICATION_DATA)
            val id = intent.extras!!.getString(NOTIFICATION_ID)

            Timber.d("handleNotificationIntent, type<%d>, data<%s>, id<%s>", type, data, id)

            when (type) {
                NOTIFICATION_TYPE_DEFAULT_VALUE -> handleNotificationDefaultType(intent)
                0, 1, 2, 3 -> goMyPurchases()
                4, 5, 6, 8 -> goMyBookings()
                // Type 7 is only logged, and no screen is opened.
                7 -> Timber.v("NEW_FEED_BY_ADMIN_OR_SUPER")
            }
        }
    }

    /**
     * Only the chat-opened action opens a screen. Every other action is just logged.
     */
    private fun handleNotificationDefaultType(intent: Intent) {
        when (intent.action) {
            "ACTION_CHAT_NOTIFICATION_OPENED" -> {
                Timber.v("ACTION_CHAT_NOTIFICATION_OPENED")
                // The unchecked cast assumes the intent carries a ChatMessage under this key. A
                // missing or different extra makes the cast throw.
                val chatMessage = intent.getSerializableExtra("CHAT_MESSAGE_EXTRA") as ChatMessage
                val userConversation = ChatConversationModel.fromMessage(chatMessage)
                goExistedChatRoom(userConversation)
            }
            else -> {
                Timber.v("handleNotificationIntent, action %s", intent.action)
            }
        }
    }

    /**
     * When an auth failure arrives while a screen that needs a signed-in user is on top, that
     * screen is popped first. goLoginSignIn then always runs, whatever was on top.
     */
    fun onUnauthorizedReceived() {
        Timber.d("onUnauthorizedReceived")
        val currentFragment: Fragment? = fragmentManager.findFragmentById(R.id.fragment_container)
        if (currentFragment != null) {
            // An untagged fragment compares as an empty tag, so it never triggers the pop.
            val fragmentTag = currentFragment.tag ?: ""
            if (TagCompareUtils.compareTag(fragmentTag,
                            MyAccountFragment.TAG,
                            BaseMyProfileFragment.TAG,
                            BaseUserProfileFragment.TAG,
                            BaseChatHistoryFragment.TAG,
                            BaseChatRoomFragment.TAG,
                            BaseBookingCategoryFragment.TAG,
                            BaseBookingCalendarFragment.TAG,
                            BaseEventCalendarFragment.TAG)) {
                fragmentManager.popBackStack()
            }
        }
        goLoginSignIn()
    }

    override fun goHomePage() {
        Timber.d("goHomePage")
        // The options menu is invalidated before the pops are queued.
        activity.invalidateOptionsMenu()
        // popBackStack is asynchronous, so this queues one pop per entry counted now. Once they
        // run, every entry is gone and the container shows the root fragment. For example, with 3
        // entries, 3 pops are queued.
        for (index in 0 until fragmentManager.backStackEntryCount) {
            fragmentManager.popBackStack()
        }
    }

    override fun goPdfView(pdfFileName: String, title: String) {
        Timber.d("goPdfView, pdfFileName " + pdfFileName)
        replaceFragment(PdfViewFragment.newInstance(pdfFileName, title), true, PdfViewFragment.TAG, true)
    }

    /**
     * The logged user id is turned into an int with toInt() and compared. For example, logged id
     * 42 with profileId 42 opens the own-profile screen. Any other id, or no logged user, opens
     * the other user's profile.
     */
    override fun goProfile(profileId: Int) {
        val myId = menuController.loggedUserId
        Timber.d("goProfile, profileId " + profileId + ", myId " + myId)
        if (myId != null && profileId == myId.toInt()) {
            replaceFragment(menuController.mainTemplate.createMyProfileFragment(), true, BaseMyProfileFragment.TAG, true)
        } else {
            replaceFragment(menuController.mainTemplate.createUserProfileFragment(profileId), true, BaseUserProfileFragment.TAG, true)
        }
    }

    /**
     * Same own-versus-other choice as goProfile. The chosen screen opens with a shared-element
     * transition on userPhoto, under the transition name from resources.
     */
    override fun goProfileWithTransition(profileId: Int, userPhoto: ImageView) {
        val myId = menuController.loggedUserId
        Timber.d("goProfileWithTransition, profileId " + profileId + ", myId " + myId)
        if (myId != null && profileId == myId.toInt()) {
            replaceFragmentWithTransition(
                    menuController.mainTemplate.createMyProfileFragment(),
                    BaseMyProfileFragment.TAG,
                    userPhoto,
                    activity.getString(R.string.transition_name_user_photo_image))
        } else {
            replaceFragmentWithTransition(
                    menuController.mainTemplate.createUserProfileFragment(profileId),
                    BaseUserProfileFragment.TAG,
                    userPhoto,
                    activity.getString(R.string.transition_name_user_photo_image))
        }
    }

    override fun goEditProfile() {
        Timber.d("goEditProfile")
        replaceFragment(menuController.mainTemplate.createEditProfileFragment(), true, BaseEditProfileFragment.TAG, true)
    }

    override fun goChangePassword() {
        Timber.d("goChangePassword")
        replaceFragment(SubstanceChangePasswordFragment.newInstance(), true, SubstanceChangePasswordFragment.TAG, true)
    }

    /**
     * The after-login variants open MyAccountFragment in a mode set by its factory method, not the
     * edit-profile or settings screens directly.
     */
    override fun goEditProfileAfterLogin() {
        Timber.d("goEditProfileAfterLogin")
        replaceFragment(MyAccountFragment.newEditProfileInstance(), true, MyAccountFragment.TAG, true)
    }

    override fun goMySettings() {
        Timber.d("goMySettings")
        replaceFragment(MySettingsFragment.newInstance(), true, MySettingsFragment.TAG, true)
    }

    override fun goMySettingsAfterLogin() {
        Timber.d("goMySettingsAfterLogin")
        replaceFragment(MyAccountFragment.newMySettingsInstance(), true, MyAccountFragment.TAG, true)
    }

    /**
     * A stored token means there was a session. The user is logged out and the login form is
     * shown. Without a token, the sign-up form is shown instead. Both forms use MyAccountFragment
     * with the same tag.
     */
    override fun goLoginSignIn() {
        Timber.d("goLoginSignIn")
        val accountManager = menuController.accountManager
        if (accountManager.isTokenExist()) {
            LoggedUserSessionHelper.logOutUser(menuController.accountManager)
            replaceFragment(MyAccountFragment.newLoginInstance(), true, MyAccountFragment.TAG, true)
        } else {
            replaceFragment(MyAccountFragment.newSignUpInstance(), true, MyAccountFragment.TAG, true)
        }
    }

    /**
     * Clears the cookies, then asks the controller to unregister the device token. No screen
     * change happens here.
     */
    override fun goLogOut() {
        Timber.d("goLogOut")
        CookiesHelper.clearCookies(activity)
        menuController.onUnregisterDeviceToken()
    }

    override fun goNewPost() {
        Timber.d("goNewPost")
        replaceFragment(menuController.feedTemplate.createNewPostFragment(), true, BlueberryNewPostFragment.TAG, true)
    }

    override fun goEditPost(feed: FeedModel) {
        Timber.d("goEditPost, feed " + feed)
        replaceFragment(menuController.feedTemplate.createEditPostFragment(feed), true, BlueberryNewPostFragment.TAG, true)
    }

    override fun goComments(feedModel: FeedModel) {
        Timber.d("goComments, feedModel " + feedModel)
        replaceFragment(menuController.feedTemplate.createCommentsFragment(feedModel), true, BlueberryCommentsFragment.TAG, true)
    }

    override fun goComments(galleryItem: AlbumFile) {
        Timber.d("goComments, galleryItem " + galleryItem)
        replaceFragment(menuController.galleryTemplate.createCommentsFragment(galleryItem), true, BaseCommentsFragment.TAG, true)
    }

    override fun goFeedReport(feedId: Int) {
        Timber.d("goFeedReport, " + feedId)
        replaceFragment(ReportFeedFragment.newInstance(feedId), true, ReportFeedFragment.TAG, true)
    }

    override fun goFeedLikes(feedId: Int) {
        Timber.d("goFeedLikes, feedId " + feedId)
        replaceFragment(FeedLikesFragment.newInstance(feedId), true, FeedLikesFragment.TAG, true)
    }

    /**
     * The image is prefetched before the fullscreen activity starts, so the download can begin
     * while the activity launches.
     */
    override fun goImageFullScreen(sharedImage: ImageView?, imageName: String?) {
        Timber.d("goImageFullScreen, imageName " + imageName)
        menuController.imageDownloader.prefetchArtyGeekImage(imageName)
        FullscreenImageActivity.show(activity, sharedImage, imageName)
    }

    override fun goVideoFullScreen(sharedImage: ImageView?, imageName: String?, videoName: String?) {
        Timber.d("goVideoFullScreen, imageName " + imageName + ", videoName " + videoName)
        menuController.imageDownloader.prefetchArtyGeekImage(imageName)
        FullscreenVideoPlayerActivity.start(activity, sharedImage, imageName, videoName)
    }

    override fun goShopCategory(category: ShopCategoryModel?) {
        Timber.d("goShopCategory, " + category)
        // A category with subcategories opens another category level. Its tag carries the category
        // id, for example TAG + 7, so each nested level has its own tag. A null category, or one
        // without subcategories, goes to the product list built from that category, null included.
        if (category != null && category.isAnySubCategory) {
            val tag = BaseShopCategoriesFragment.TAG + category.id()
            replaceFragment(menuController.shopTemplate.createCategoriesFragment(category), true, tag, true)
        } else {
            replaceFragment(menuController.shopTemplate.createProductListFragment(category), true, BaseProductListFragment.TAG, true)
        }
    }

    override fun goShopCategory() {
        replaceFragment(menuController.shopTemplate.createCategoriesFragment(), true, BaseShopCategoriesFragment.TAG, true)
    }

    override fun goAboutProduct(aboutProductModelList: List<Description>) {
        replaceFragment(menuController.shopTemplate.createAboutProductFragment(aboutProductModelList), true, BaseAboutProductFragment.TAG, true)
    }

    override fun goFullScreenGallery(sharedImage: ImageView, files: List<GeekFile>, position: Int) {
        Timber.d("goFullScreenGallery, " + files + ", position " + position)
        FullscreenImageGalleryActivity.show(activity, sharedImage, files, position)
    }

    override fun goProductDetails(id: Int) {
        // This is the only call in this class that passes false for checkIfExist.
        replaceFragment(menuController.shopTemplate.createProductDetailsFragment(id), true, BlueberryProductDetailsFragment.TAG, false)
    }

    override fun goSubProducts(product: ProductModel) {
        Timber.d("goSubProducts(product, subProducts)")
        replaceFragment(menuController.shopTemplate.createIngredientsListFragment(product), true, BlueberryIngredientsListFragment.TAG, true)
    }

    override fun goFinalize() {
        Timber.d("goFinalize")
        // As in goMyCart, the cart is read at call time and passed to the finalize screen.
        val cart = menuController.productCartManager.cart()
        replaceFragment(menuController.shopTemplate.createFinalizePurchaseFragment(cart), true, BaseFinalizePurchaseFragment.TAG, true)
    }

    override fun goWebPayment(url: String, fromShop: Boolean) {
        Timber.d("goWebPayment " + url)
        replaceFragment(WebPaymentFragment.newInstance(url, fromShop), true, WebPaymentFragment.TAG, true)
    }

    override fun goWebPaymentApproved(fromShop: Boolean) {
        Timber.d("goWebPaymentApproved")
        replaceFragment(WebPaymentApprovedFragment.newInstance(fromShop), true, WebPaymentApprovedFragment.TAG, true)
    }

    override fun goGalleryAlbum(album: Album) {
        Timber.d("goGalleryAlbum, " + album)
        replaceFragment(menuController.galleryTemplate.createGalleryFilesFragment(album), true, BaseGalleryFilesFragment.TAG, true)
    }

    override fun goGalleryItem(items: List<AlbumFile>, position: Int) {
        Timber.d("goGalleryItem, position " + position)
        replaceFragment(GalleryPagerFragment.newInstance(items, position), true, GalleryPagerFragment.TAG, true)
    }

    override fun goAdminChatRoom() {
        Timber.d("goAdminChatRoom")
        goAdminChatRoom(null)
    }

    /**
     * The admin conversation is titled with the SUPPORT string resource. initialMessage may be
     * null, as goAdminChatRoom() passes.
     */
    override fun goAdminChatRoom(initialMessage: ChatInitialMessage?) {
        Timber.d("goAdminChatRoom <${initialMessage}>")
        val chatData = ChatConversationData.withAdmin(activity.getString(R.string.SUPPORT), initialMessage)
        replaceFragment(menuController.mainTemplate.createChatRoomFragment(chatData), true, BaseChatRoomFragment.TAG, true)
    }

    override fun goChatSearch(conversations: List<ChatConversationModel>) {
        Timber.d("goChatSearch")
        replaceFragment(menuController.mainTemplate.createChatSearchFragment(conversations), true, BaseChatSearchFragment.TAG, true)
    }

    override fun goInitialChatRoom(user: NewUserConversationModel) {
        Timber.d("goInitialChatRoom, " + user)
        val chatData = ChatConversationData.initialWithUser(user)
        replaceFragment(menuController.mainTemplate.createChatRoomFragment(chatData), true, BaseChatRoomFragment.TAG, true)
    }

    override fun goInitialChatRoom(user: User) {
        Timber.d("goInitialChatRoom, " + user)
        val chatData = ChatConversationData.initialWithUser(user)
        replaceFragment(menuController.mainTemplate.createChatRoomFragment(chatData), true, BaseChatRoomFragment.TAG, true)
    }

    override fun goExistedChatRoom(conversation: ChatConversationModel) {
        Timber.d("goExistedChatRoom, " + conversation)
        // Existing conversations are given the literal "Support" as the second argument.
        val chatData = ChatConversationData.existedWithUser(conversation, "Support")
        replaceFragment(menuController.mainTemplate.createChatRoomFragment(chatData), true, BaseChatRoomFragment.TAG, true)
    }

    override fun goAppointmentInfo(appointmentId: Int) {
        Timber.d("goAppointmentInfo, " + appointmentId)
        replaceFragment(menuController.mainTemplate.createMyAppointmentInfoFragment(appointmentId), true, BaseMyAppointmentInfoFragment.TAG, true)
    }

    override fun goPurchaseInfo(id: Int) {
        Timber.d("goPurchaseInfo, " + id)
        replaceFragment(menuController.mainTemplate.createMyPurchaseInfoFragment(id), true, BaseMyPurchaseInfoFragment.TAG, true)
    }

    /**
     * eventId must not be null. The !! in the log line throws before any screen opens if it is.
     */
    override fun goEventDetails(eventId: Long?) {
        Timber.d("goEventDetails, eventId = ${eventId!!}")
        replaceFragment(menuController.mainTemplate.createEventDetailsFragment(eventId), true, BaseEventDetailsFragment.TAG, true)
    }

    override fun goEventsCalendar() {
        Timber.d("goEventsCalendar")
        replaceFragment(menuController.mainTemplate.createEventCalendarFragment(), true, BaseEventCalendarFragment.TAG, true)
    }

    /**
     * The counter goes up on every call, even after the app is rated. The dialog shows only while
     * isRated is false and the counter has reached its threshold.
     */
    override fun attemptShowRateDialog() {
        Timber.d("attemptShowRateDialog")
        val marketingPopupConfig = menuController.marketingPopupConfig
        marketingPopupConfig.incrementTillRateCounter()
        if (!marketingPopupConfig.isRated && marketingPopupConfig.isCounterForRateReached()) {
            RateDialogHelper(activity, marketingPopupConfig, menuController.brandColor).show()
        }
    }

    override fun goBookingServices(categoryId: Int) {
        Timber.d("goBookingServices, categoryId = ${categoryId}")
        replaceFragment(menuController.bookingTemplate.createServicesFragment(categoryId), true, BaseBookingServicesFragment.TAG, true)
    }

    override fun goBookingCalendar(serviceId: Int, additionalServiceIds: MutableList<Int>) {
        Timber.d("goBookingCalendar, serviceId = ${serviceId}, additionalServiceIds = ${additionalServiceIds}")
        replaceFragment(menuController.bookingTemplate.createCalendarFragment(serviceId, additionalServiceIds), true, BaseBookingCalendarFragment.TAG, true)
    }

    override fun goBookingConfirm(calendarItem: CalendarItem, selectedStaffId: Int) {
        Timber.d("goBookingConfirm")
        replaceFragment(menuController.bookingTemplate.createConfirmationFragment(calendarItem, selectedStaffId), true, BaseBookingConfirmFragment.TAG, true)
    }

    /**
     * The Boolean from onBackPressed is dropped here. If the top fragment does not consume the
     * press, nothing else happens.
     */
    override fun goBack() {
        Timber.d("goBack")
        onBackPressed()
    }

    /**
     * Returns true only when the top fragment is an OnBackPressListener that consumes the press.
     * false tells the caller to do its own back handling. Overrides must call this version.
     */
    @CallSuper
    open fun onBackPressed(): Boolean {
        val currentFragment = fragmentManager.findFragmentById(R.id.fragment_container)
        if (currentFragment is OnBackPressListener && currentFragment.onBackPressed()) {
            return true
        }
        return false
    }

    override fun onMenuClosed() {
        Timber.d("onDrawerClosed")
        // Runs the waiting step once, then clears it. Anything stored into pendingFragmentRunnable
        // while that step runs is discarded by the next line.
        pendingFragmentRunnable?.run()
        pendingFragmentRunnable = null
    }

    abstract fun initActionBar(toolbar: Toolbar)

    /**
     * Subclasses decide how each kind of request reaches the container. They may delegate to the
     * execute* helpers below.
     */
    protected abstract fun addFragment(fragment: Fragment, addToBackStack: Boolean, tag: String)
    protected abstract fun replaceFragment(fragment: Fragment, addToBackStack: Boolean, tag: String, checkIfExist: Boolean)
    /**
     * Called by every drawer section step. Whatever an implementation leaves in
     * pendingFragmentRunnable is what getDrawerRunnables delays its popup behind.
     */
    protected abstract fun openDrawerFragment(fragment: Fragment, addToBackStack: Boolean, tag: String)
    protected abstract fun replaceFragmentWithTransition(fragment: Fragment, tag: String, sharedView: View, transitionName: String)

    /**
     * Swaps the container's fragment, and pushes an entry named by tag only when asked.
     * commitAllowingStateLoss lets the commit go through after the state is saved, but such a
     * change can be lost if the activity is restored.
     */
    internal fun executeReplaceFragment(fragment: Fragment, addToBackStack: Boolean, tag: String) {
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_container, fragment, tag)
        if (addToBackStack) {
            transaction.addToBackStack(tag)
        }
        transaction.commitAllowingStateLoss()
    }

    /**
     * Like executeReplaceFragment, but the fragment is added on top of the one in the container
     * rather than replacing it.
     */
    internal fun executeAddFragment(fragment: Fragment, addToBackStack: Boolean, tag: String) {
        val transaction = fragmentManager.beginTransaction()
        transaction.add(R.id.fragment_container, fragment, tag)
        if (addToBackStack) {
            transaction.addToBackStack(tag)
        }
        transaction.commitAllowingStateLoss()
    }

    internal fun executeReplaceFragmentWithTransition(fragment: Fragment, tag: String, sharedView: View, transitionName: String) {
        // Transition objects are set only on Lollipop and later, where android.transition is
        // available. On older devices the swap happens without these animations.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            fragment.sharedElementEnterTransition = DetailsTransition()
            fragment.enterTransition = Fade()
            fragment.exitTransition = Fade()
            fragment.sharedElementReturnTransition = DetailsTransition()
        }

        // The view gets its transition name before it is added as a shared element, so the name in
        // the transaction matches the view.
        ViewCompat.setTransitionName(sharedView, transitionName)
        val transaction = fragmentManager.beginTransaction()
        transaction.addSharedElement(sharedView, transitionName)
        transaction.replace(R.id.fragment_container, fragment, tag)
        // This path always pushes a back-stack entry, so going back plays the return transition.
        transaction.addToBackStack(tag)
        transaction.commitAllowingStateLoss()
    }

    companion object {
        private val TAG = "BaseNavigationController"

        private const val NOTIFICATION_TYPE_EXTRA = "NOTIFICATION_TYPE_EXTRA"
        private const val NOTIFICATION_DATA = "NOTIFICATION_DATA"
        private const val NOTIFICATION_ID = "NOTIFICATION_ID"
        private const val NOTIFICATION_TYPE_DEFAULT_VALUE = -1

        /**
         * Builds the extras that handleNotificationIntent reads back. The keys are shared with it,
         * so the type, data and id put here come out there unchanged. Passing -1 as type sends the
         * intent to action-based handling.
         */
        fun createNotificationExtras(type: Int, data: String?, id: String?): Bundle {
            return Bundle().apply {
                putInt(NOTIFICATION_TYPE_EXTRA, type)
                putString(NOTIFICATION_DATA, data)
                putString(NOTIFICATION_ID, id)
            }
        }
    }
}
