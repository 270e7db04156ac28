/*
 * Declares the contract a main-app theme implements: layout and drawable resource ids, factories
 * for account, chat, event, history, profile and addon fragments, factories for recycler view
 * holders, and hooks that style widgets the caller already holds. Callers see only the base types
 * returned here, and each concrete template chooses the classes and resources behind them. The
 * class has no fields. Anything an implementation needs beyond its arguments, such as the
 * MenuController many methods receive, comes from the caller or the subclass. The declarations
 * impose no order of calls.
 */
package com.ralvevex.app4362.model.template.abstracttemplate

import android.content.Context
import android.support.annotation.DrawableRes
import android.support.annotation.LayoutRes
import android.support.v7.widget.CardView
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckedTextView

import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.fragment.about.aboutus.BaseAboutUsFragment
import com.ralvevex.app4362.fragment.account.OnLoginCompletedListener
import com.ralvevex.app4362.fragment.account.editprofile.BaseEditProfileFragment
import com.ralvevex.app4362.fragment.account.forgotpassword.BaseForgotPasswordFragment
import com.ralvevex.app4362.fragment.account.login.BaseSignInFragment
import com.ralvevex.app4362.fragment.account.logindialog.BaseLoginDialogFragment
import com.ralvevex.app4362.fragment.account.signup.BaseSignUpFragment
import com.ralvevex.app4362.fragment.account.usernamephonesetter.BaseUserDataInputDialog
import com.ralvevex.app4362.fragment.account.websociallogin.WebSocialLoginFragment
import com.ralvevex.app4362.fragment.addon.BaseAddonFragment
import com.ralvevex.app4362.fragment.chat.history.BaseChatHistoryFragment
import com.ralvevex.app4362.fragment.chat.room.BaseChatRoomFragment
import com.ralvevex.app4362.fragment.chat.search.BaseChatSearchFragment
import com.ralvevex.app4362.fragment.events.calendar.BaseEventCalendarFragment
import com.ralvevex.app4362.fragment.events.details.BaseEventDetailsFragment
import com.ralvevex.app4362.fragment.events.list.BaseEventsFragment
import com.ralvevex.app4362.fragment.history.myappointmentinfo.BaseMyAppointmentInfoFragment
import com.ralvevex.app4362.fragment.history.myappointmentlist.BaseMyAppointmentListFragment
import com.ralvevex.app4362.fragment.history.myfeedlist.BaseMyFeedListFragment
import com.ralvevex.app4362.fragment.history.mypurchaseinfo.BaseMyPurchaseInfoFragment
import com.ralvevex.app4362.fragment.history.mypurchaselist.BaseMyPurchaseListFragment
import com.ralvevex.app4362.fragment.history.mywishlist.BaseMyWishListFragment
import com.ralvevex.app4362.fragment.profile.myprofile.BaseMyProfileFragment
import com.ralvevex.app4362.fragment.profile.userprofile.BaseUserProfileFragment
import com.ralvevex.app4362.model.chat.ChatConversationData
import com.ralvevex.app4362.model.chat.search.ChatConversationModel
import com.ralvevex.app4362.recycler.adapter.chat.ChatRoomAdapter
import com.ralvevex.app4362.recycler.holder.chat.message.myfile.BaseMySingleFileMessageViewHolder
import com.ralvevex.app4362.recycler.holder.chat.message.mylocation.BaseMyLocationMessageViewHolder
import com.ralvevex.app4362.recycler.holder.chat.message.mymessage.BaseMyMessageViewHolder
import com.ralvevex.app4362.recycler.holder.chat.message.mysingleaudio.BaseMySingleAudioMessageViewHolder
import com.ralvevex.app4362.recycler.holder.chat.message.mysingleimage.BaseMySingleImageMessageViewHolder
import com.ralvevex.app4362.recycler.holder.chat.message.mysinglevideo.BaseMySingleVideoMessageViewHolder
import com.ralvevex.app4362.recycler.holder.chat.message.somebodyfile.BaseSomebodySingleFileMessageViewHolder
import com.ralvevex.app4362.recycler.holder.chat.message.somebodylocation.BaseSomebodyLocationMessageViewHolder
import com.ralvevex.app4362.recycler.holder.chat.message.somebodysingleaudio.BaseSomebodySingleAudioMessageViewHolder
import com.ralvevex.app4362.recycler.holder.chat.message.somebodysingleimage.BaseSomebodySingleImageMessageViewHolder
import com.ralvevex.app4362.recycler.holder.chat.message.somebodysinglevideo.BaseSomebodySingleVideoMessageViewHolder
import com.ralvevex.app4362.recycler.holder.event.calendar.BaseEventCalendarItemViewHolder
import com.ralvevex.app4362.recycler.holder.history.appointment.BaseMyAppointmentListViewHolder
import com.ralvevex.app4362.recycler.holder.history.purchase.purchaseinfoproduct.BaseMyPurchaseInfoProductViewHolder
import com.ralvevex.app4362.recycler.holder.history.purchase.purchaselist.BaseMyPurchaseListViewHolder
import com.ralvevex.app4362.recycler.holder.history.wish.BaseMyWishListViewHolder
import com.ralvevex.app4362.recycler.holder.page.itemsingle.BaseItemSinglePageViewHolder

import java.util.Calendar

/**
 * Every member is abstract, so any non-abstract subclass must override all of them. Adding a
 * member here breaks each existing subclass until it gets an implementation.
 */
abstract class AbstractMainTemplate {

    @LayoutRes
    abstract fun getTabLayoutId(): Int

    @LayoutRes
    abstract fun getConversationItemLayoutId(): Int

    @LayoutRes
    abstract fun getChatRoomDateLayoutId(): Int

    @LayoutRes
    abstract fun getItemTextLinkLayoutId(): Int

    @DrawableRes
    abstract fun getPlaceholderImage(): Int

    @DrawableRes
    abstract fun getChatRoomAttachmentIcon(): Int

    @DrawableRes
    abstract fun getChatRoomMicroIcon(): Int

    @DrawableRes
    abstract fun getChatRoomMessageEditTextBackground(): Int

    /**
     * The chat bubble backgrounds come in four variants, single, top, middle and bottom, for both
     * the Other and Mine sets. An implementation must supply all eight ids, even if some of them
     * point at the same drawable.
     */
    @DrawableRes
    abstract fun getChatRoomOtherSingleBgDrawable(): Int

    @DrawableRes
    abstract fun getChatRoomOtherTopBgDrawable(): Int

    @DrawableRes
    abstract fun getChatRoomOtherMiddleBgDrawable(): Int

    @DrawableRes
    abstract fun getChatRoomOtherBottomBgDrawable(): Int

    @DrawableRes
    abstract fun getChatRoomMineSingleBgDrawable(): Int

    @DrawableRes
    abstract fun getChatRoomMineTopBgDrawable(): Int

    @DrawableRes
    abstract fun getChatRoomMineMiddleBgDrawable(): Int

    @DrawableRes
    abstract fun getChatRoomMineBottomBgDrawable(): Int

    /**
     * Incoming text messages are given here only as a layout id. Own text messages, by contrast,
     * get a full view holder factory below.
     */
    @LayoutRes
    abstract fun getChatRoomSomebodyMessageLayoutId(): Int

    /**
     * Each "My" holder factory takes the ChatRoomAdapter.MessagesActionCallback. The "Somebody"
     * factories further down take none, so through this contract only holders for the user's own
     * messages receive that callback.
     */
    abstract fun getChatRoomMyMessageViewHolder(menuController: MenuController,
                                                parent: ViewGroup,
                                                onMessageItemClicked: ChatRoomAdapter.MessagesActionCallback)
            : BaseMyMessageViewHolder

    /**
     * The returned Int carries no color or resource annotation. Check an implementation to learn
     * whether it is a packed color or a resource id before passing it on.
     */
    abstract fun getChatRoomSomebodyMessageBackgroundColor(menuController: MenuController): Int

    abstract fun getChatRoomImgCornerRadiusDp(context: Context) : Float

    abstract fun getChatRoomMySingleImageViewHolder(menuController: MenuController,
                                                    parent: ViewGroup,
                                                    onMessageItemClicked: ChatRoomAdapter.MessagesActionCallback)
            : BaseMySingleImageMessageViewHolder

    abstract fun getChatRoomMyVideoViewHolder(menuController: MenuController,
                                              parent: ViewGroup,
                                              onMessageItemClicked: ChatRoomAdapter.MessagesActionCallback)
            : BaseMySingleVideoMessageViewHolder

    abstract fun getChatRoomMySingleAudioViewHolder(menuController: MenuController,
                                                    parent: ViewGroup,
                                                    onMessageItemClicked: ChatRoomAdapter.MessagesActionCallback)
            : BaseMySingleAudioMessageViewHolder

    abstract fun getChatRoomMySingleFileViewHolder(menuController: MenuController,
                                                   parent: ViewGroup,
                                                   onMessageItemClicked: ChatRoomAdapter.MessagesActionCallback)
            : BaseMySingleFileMessageViewHolder

    abstract fun getChatRoomMyLocationViewHolder(menuController: MenuController,
                                                 parent: ViewGroup,
                                                 onMessageItemClicked: ChatRoomAdapter.MessagesActionCallback)
            : BaseMyLocationMessageViewHolder

    /**
     * These factories take only the MenuController and the parent ViewGroup, in that order, and no
     * message callback.
     */
    abstract fun getChatRoomSomebodySingleImageViewHolder(menuController: MenuController, parent: ViewGroup)
            : BaseSomebodySingleImageMessageViewHolder

    abstract fun getChatRoomSomebodyVideoViewHolder(menuController: MenuController, parent: ViewGroup)
            : BaseSomebodySingleVideoMessageViewHolder

    abstract fun getChatRoomSomebodyLocationViewHolder(menuController: MenuController, parent: ViewGroup)
            : BaseSomebodyLocationMessageViewHolder

    abstract fun getChatRoomSomebodySingleFileViewHolder(menuController: MenuController, parent: ViewGroup)
            : BaseSomebodySingleFileMessageViewHolder

    abstract fun getChatRoomSomebodySingleAudioViewHolder(menuController: MenuController, parent: ViewGroup)
            : BaseSomebodySingleAudioMessageViewHolder

    abstract fun getChatSearchDelimiterLayoutId(): Int

    abstract fun getChatSearchUserItemLayoutId(): Int

    abstract fun getChatSearchConversationItemLayoutId(): Int

    @LayoutRes
    abstract fun getMyAppointmentInfoStaffItemLayoutId(): Int

    @LayoutRes
    abstract fun getMyAppointmentInfoServiceItemLayoutId(): Int

    @LayoutRes
    abstract fun getItemMultiSelectionLayoutId(): Int

    /**
     * The contract places no range on categoryType. Each implementation decides which values it
     * maps to an icon and what an unknown value returns.
     */
    abstract fun getTabIcon(categoryType: Int): Int

    @LayoutRes
    abstract fun getAppDataLayoutId(): Int

    @LayoutRes
    abstract fun getScheduleLayoutId(): Int

    @LayoutRes
    abstract fun getPurchaseInfoProductIngredientLayoutId(): Int

    abstract fun createEventsFragment(): BaseEventsFragment

    abstract fun createEventCalendarFragment(): BaseEventCalendarFragment

    /**
     * The parameter order here is menuController first, then parent, which matches the chat holder
     * factories.
     */
    abstract fun createCalendarRecyclerViewHolder(menuController: MenuController, parent: ViewGroup)
            : BaseEventCalendarItemViewHolder

    /**
     * eventId is a Long, while the other ids in this class are Int, so do not narrow it when
     * passing it through.
     */
    abstract fun createEventDetailsFragment(eventId: Long): BaseEventDetailsFragment

    abstract fun createMyFeedListFragment(): BaseMyFeedListFragment

    /**
     * Kotlin does not let an override declare its own default, so every implementation inherits
     * focusTab = 0 whenever a caller omits the argument.
     */
    abstract fun createMyProfileFragment(focusTab: Int = 0): BaseMyProfileFragment

    abstract fun createEditProfileFragment(): BaseEditProfileFragment

    abstract  fun createLoginPopupFragment(): BaseLoginDialogFragment

    /**
     * Sign-in, sign-up and web social login each take an OnLoginCompletedListener, while the
     * forgot-password factory takes none. Despite the get prefix, nothing here says whether a
     * fresh fragment is returned on each call, so check the implementation before caching one.
     */
    abstract fun getSignInFragment(onLoginCompletedListener: OnLoginCompletedListener): BaseSignInFragment

    abstract fun getSignUpFragment(onLoginCompletedListener: OnLoginCompletedListener): BaseSignUpFragment

    abstract fun getForgotPasswordFragment(): BaseForgotPasswordFragment

    abstract fun createUserNamePhonePopup(): BaseUserDataInputDialog

    abstract fun getWebSocialLoginFragment(onLoginCompletedListener: OnLoginCompletedListener): WebSocialLoginFragment

    abstract fun createMyPurchaseListFragment(): BaseMyPurchaseListFragment

    /**
     * Unlike the chat and event holder factories, the history holder factories take parent first
     * and menuController second. Swapping them will not compile, but it is easy to misread when
     * adding a method.
     */
    abstract fun createPurchaseListAdapterViewHolder(parent: ViewGroup, menuController: MenuController)
            : BaseMyPurchaseListViewHolder

    abstract fun createMyPurchaseInfoFragment(purchaseId: Int): BaseMyPurchaseInfoFragment

    abstract fun createMyPurchaseInfoProductAdapterViewHolder(parent: ViewGroup, menuController: MenuController)
            : BaseMyPurchaseInfoProductViewHolder

    abstract fun createAboutUsFragment(appId: Int): BaseAboutUsFragment

    abstract fun createMyWishListFragment(): BaseMyWishListFragment

    abstract fun createMyWishListAdapterViewHolder(parent: ViewGroup, menuController: MenuController)
            : BaseMyWishListViewHolder

    abstract fun createAddonFragment(itemId: Int): BaseAddonFragment

    /**
     * This method returns nothing and works by changing the CheckedTextView passed in. The caller
     * therefore keeps ownership of the view and must call it before the view is shown.
     */
    abstract fun initAddonSendByEmailCheckBox(checkedTextView: CheckedTextView, menuController: MenuController)

    abstract fun createChatHistoryFragment(): BaseChatHistoryFragment

    abstract fun createChatRoomFragment(conversationData: ChatConversationData): BaseChatRoomFragment

    /**
     * conversations is a non-null list. An empty list is still a valid argument.
     */
    abstract fun createChatSearchFragment(conversations: List<ChatConversationModel>): BaseChatSearchFragment

    abstract fun createMyAppointmentListFragment(): BaseMyAppointmentListFragment

    abstract fun createMyAppointmentInfoFragment(appointmentId: Int): BaseMyAppointmentInfoFragment

    /**
     * java.util.Calendar is mutable. If one instance is shared across several holders, any holder
     * that changes it changes it for all of them.
     */
    abstract fun createMyAppointmentListAdapterViewHolder(parent: ViewGroup,
                                                          currentTime: Calendar,
                                                          menuController: MenuController)
            : BaseMyAppointmentListViewHolder

    abstract fun createUserProfileFragment(userId: Int): BaseUserProfileFragment

    /**
     * userPhoto is nullable, so an override must tolerate a null view. How isMineMsg maps to shown
     * or hidden is decided by each implementation.
     */
    abstract fun setUserPhotoVisibility(isMineMsg: Boolean, userPhoto: CardView?)

    /**
     * Both button hooks style the Button passed in and return nothing. initStrokeButton is the
     * separate variant for stroked buttons, and the MenuController supplies whatever the
     * implementation reads for styling.
     */
    abstract fun initButton(button: Button, menuController: MenuController)

    abstract fun initStrokeButton(button: Button, menuController: MenuController)

    /**
     * This factory goes back to the menuController-then-parent order used by the chat holders.
     */
    abstract fun getItemSinglePageViewHolder(menuController: MenuController, parent: ViewGroup): BaseItemSinglePageViewHolder

}
