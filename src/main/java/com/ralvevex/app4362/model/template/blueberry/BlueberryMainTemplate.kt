/*
 * Supplies one visual theme's concrete pieces to the abstract main template: screens, list row
 * holders, layout ids, drawables and button styling. Fragment factories hand any id or listener
 * argument to the fragment class's newInstance and return what it gives back. Row holder methods
 * inflate a theme layout against the parent they are given and pass the view and the
 * MenuController to the holder's constructor; only the holders for the user's own chat messages
 * also get a click callback. Most resource getters return a fixed id, while the styling methods
 * read the brand colour from the MenuController each time they run. The class declares no fields
 * of its own, so its methods can be called in any order and as often as needed.
 */
package com.ralvevex.app4362.model.template.blueberry

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.support.v7.widget.CardView
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckedTextView

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.fragment.about.aboutus.BlueberryAboutUsFragment
import com.ralvevex.app4362.fragment.account.OnLoginCompletedListener
import com.ralvevex.app4362.fragment.account.editprofile.BlueberryEditProfileFragment
import com.ralvevex.app4362.fragment.account.forgotpassword.BlueberryForgotPasswordFragment
import com.ralvevex.app4362.fragment.account.login.BlueberrySignInFragment
import com.ralvevex.app4362.fragment.account.logindialog.BlueberryLoginDialogFragment
import com.ralvevex.app4362.fragment.account.signup.BlueberrySignUpFragment
import com.ralvevex.app4362.fragment.account.usernamephonesetter.BlueberryUserDataInputDialog
import com.ralvevex.app4362.fragment.account.websociallogin.WebSocialLoginFragment
import com.ralvevex.app4362.fragment.addon.BlueberryAddonFragment
import com.ralvevex.app4362.fragment.chat.history.BlueberryChatHistoryFragment
import com.ralvevex.app4362.fragment.chat.room.BlueberryChatRoomFragment
import com.ralvevex.app4362.fragment.chat.search.BlueberryChatSearchFragment
import com.ralvevex.app4362.fragment.events.calendar.BlueberryEventCalendarFragment
import com.ralvevex.app4362.fragment.events.details.BlueberryEventDetailsFragment
import com.ralvevex.app4362.fragment.events.list.BlueberryEventsFragment
import com.ralvevex.app4362.fragment.history.myappointmentinfo.BlueberryMyAppointmentInfoFragment
import com.ralvevex.app4362.fragment.history.myappointmentlist.BlueberryMyAppointmentListFragment
import com.ralvevex.app4362.fragment.history.myfeedlist.BlueberryMyFeedListFragment
import com.ralvevex.app4362.fragment.history.mypurchaseinfo.BlueberryMyPurchaseInfoFragment
import com.ralvevex.app4362.fragment.history.mypurchaselist.BlueberryMyPurchaseListFragment
import com.ralvevex.app4362.fragment.history.mywishlist.BlueberryMyWishListFragment
import com.ralvevex.app4362.fragment.profile.myprofile.BlueberryMyProfileFragment
import com.ralvevex.app4362.fragment.profile.userprofile.BlueberryUserProfileFragment
import com.ralvevex.app4362.model.chat.ChatConversationData
import com.ralvevex.app4362.model.chat.search.ChatConversationModel
import com.ralvevex.app4362.model.template.abstracttemplate.AbstractMainTemplate
import com.ralvevex.app4362.recycler.adapter.chat.ChatRoomAdapter
import com.ralvevex.app4362.recycler.holder.chat.message.myfile.BlueberryMySingleFileMessageViewHolder
import com.ralvevex.app4362.recycler.holder.chat.message.mylocation.BlueberryMyLocationMessageViewHolder
import com.ralvevex.app4362.recycler.holder.chat.message.mymessage.BlueberryMyMessageViewHolder
import com.ralvevex.app4362.recycler.holder.chat.message.mysingleaudio.BlueberryMySingleAudioMessageViewHolder
import com.ralvevex.app4362.recycler.holder.chat.message.mysingleimage.BlueberryMySingleImageMessageViewHolder
import com.ralvevex.app4362.recycler.holder.chat.message.mysinglevideo.BlueberryMySingleVideoMessageViewHolder
import com.ralvevex.app4362.recycler.holder.chat.message.somebodyfile.BlueberrySomebodySingleFileMessageViewHolder
import com.ralvevex.app4362.recycler.holder.chat.message.somebodylocation.BlueberrySomebodyLocationMessageViewHolder
import com.ralvevex.app4362.recycler.holder.chat.message.somebodysingleaudio.BlueberrySomebodySingleAudioMessageViewHolder
import com.ralvevex.app4362.recycler.holder.chat.message.somebodysingleimage.BlueberrySomebodySingleImageMessageViewHolder
import com.ralvevex.app4362.recycler.holder.chat.message.somebodysinglevideo.BlueberrySomebodySingleVideoMessageViewHolder
import com.ralvevex.app4362.recycler.holder.event.calendar.BlueberryEventCalendarItemViewHolder
import com.ralvevex.app4362.recycler.holder.history.appointment.BlueberryMyAppointmentListViewHolder
import com.ralvevex.app4362.recycler.holder.history.purchase.purchaseinfoproduct.BlueberryMyPurchaseInfoProductViewHolder
import com.ralvevex.app4362.recycler.holder.history.purchase.purchaselist.BlueberryMyPurchaseListViewHolder
import com.ralvevex.app4362.recycler.holder.history.wish.BlueberryMyWishListViewHolder
import com.ralvevex.app4362.recycler.holder.page.itemsingle.BlueberryItemSinglePageViewHolder
import com.ralvevex.app4362.util.ColorButtonHelper
import com.ralvevex.app4362.util.extension.android.inflate
import com.ralvevex.app4362.util.extension.android.setVisible
import com.ralvevex.app4362.util.stylefactory.CheckboxStyleFactory

import java.util.Calendar

class BlueberryMainTemplate : AbstractMainTemplate() {

    /**
     * Sets the rounded background resource first and only then calls ColorButtonHelper with the
     * brand colour. The colour is fetched from the MenuController on every call, so a button
     * initialised after the brand colour changes gets the new value, while buttons styled earlier
     * keep the old one.
     */
    override fun initButton(button: Button, menuController: MenuController) {
        button.setBackgroundResource(R.drawable.background_round_btn)
        ColorButtonHelper.setColorSimpleButton(menuController.getBrandColor(), button)
    }

    override fun createEventsFragment(): BlueberryEventsFragment {
        return BlueberryEventsFragment.newInstance()
    }

    /**
     * The event id is passed through as given; nothing here checks that it refers to an existing
     * event or that it is positive.
     */
    override fun createEventDetailsFragment(eventId: Long): BlueberryEventDetailsFragment {
        return BlueberryEventDetailsFragment.newInstance(eventId)
    }

    override fun createEventCalendarFragment(): BlueberryEventCalendarFragment {
        return BlueberryEventCalendarFragment.newInstance()
    }

    /**
     * Inflates the Blueberry calendar row against the parent the adapter supplies and passes the
     * MenuController on to the holder. Note the argument order here is controller first, parent
     * second, matching the chat holders below but not the history holders further down.
     */
    override fun createCalendarRecyclerViewHolder(menuController: MenuController, parent: ViewGroup): BlueberryEventCalendarItemViewHolder {
        return BlueberryEventCalendarItemViewHolder(parent.inflate(R.layout.item_event_calendar_blueberry), menuController)
    }

    override fun createEditProfileFragment(): BlueberryEditProfileFragment {
        return BlueberryEditProfileFragment.newInstance()
    }

    override fun createChatHistoryFragment(): BlueberryChatHistoryFragment {
        return BlueberryChatHistoryFragment.newInstance()
    }

    /**
     * Returns the same layout as getChatSearchConversationItemLayoutId, so in this theme both
     * conversation row lookups resolve to one resource and changing that layout affects both.
     */
    override fun getConversationItemLayoutId(): Int {
        return R.layout.item_blueberry_search_conversation
    }

    override fun createChatSearchFragment(conversations: List<ChatConversationModel>): BlueberryChatSearchFragment {
        return BlueberryChatSearchFragment.newInstance(conversations)
    }

    override fun createChatRoomFragment(conversationData: ChatConversationData): BlueberryChatRoomFragment {
        return BlueberryChatRoomFragment.newInstance(conversationData)
    }

    /**
     * The safe call makes this do nothing when the row has no photo card. Otherwise the card's
     * visibility follows isMineMsg directly, e.g. true for a message the user sent and false for
     * one from someone else.
     */
    override fun setUserPhotoVisibility(isMineMsg: Boolean, userPhoto: CardView?) {
        userPhoto?.setVisible(isMineMsg)
    }

    override fun getChatRoomMicroIcon(): Int {
        return R.drawable.ic_record_mic
    }

    /**
     * Returns 0 instead of a drawable id. In Android 0 is never a valid resource id, so this theme
     * supplies no background for the message input, and what ends up shown depends on how the
     * caller treats 0.
     */
    override fun getChatRoomMessageEditTextBackground(): Int {
        return 0
    }

    /**
     * The user's own bubbles use four separate drawables, one each for the single, top, middle and
     * bottom variants the chat room asks for through these getters.
     */
    override fun getChatRoomMineSingleBgDrawable(): Int {
        return R.drawable.chat_mine_single_msg_bg
    }

    override fun getChatRoomMineTopBgDrawable(): Int {
        return R.drawable.chat_mine_top_msg_bg
    }

    override fun getChatRoomMineMiddleBgDrawable(): Int {
        return R.drawable.chat_mine_middle_msg_bg
    }

    override fun getChatRoomMineBottomBgDrawable(): Int {
        return R.drawable.chat_mine_bottom_msg_bg
    }

    /**
     * Holders for the user's own messages take the MessagesActionCallback as a third argument,
     * while the matching somebody holders below take only the view and the MenuController, so in
     * this theme only the user's own messages are wired to the callback.
     */
    override fun getChatRoomMySingleImageViewHolder(menuController: MenuController, parent: ViewGroup,
                                                    onMessageItemClicked: ChatRoomAdapter.MessagesActionCallback): BlueberryMySingleImageMessageViewHolder {
        return BlueberryMySingleImageMessageViewHolder(parent.inflate(R.layout.item_my_single_image_message_blueberry),
            menuController, onMessageItemClicked)
    }

    override fun getChatRoomMyMessageViewHolder(menuController: MenuController, parent: ViewGroup,
                                                onMessageItemClicked: ChatRoomAdapter.MessagesActionCallback): BlueberryMyMessageViewHolder {
        return BlueberryMyMessageViewHolder(parent.inflate(R.layout.item_my_message_blueberry),
            menuController, onMessageItemClicked)
    }

    /**
     * Plain text messages from others are given back as a layout id rather than as a constructed
     * holder, unlike the image, audio, location, video and file message types, which get
     * ready-made holders here.
     */
    override fun getChatRoomSomebodyMessageLayoutId(): Int {
        return R.layout.item_somebody_message_blueberry
    }

    override fun getChatRoomOtherSingleBgDrawable(): Int {
        return R.drawable.chat_mine_single_msg_bg
    }

    /**
     * The other side's top, middle and bottom bubbles each use a drawable from the chat_other set.
     */
    override fun getChatRoomOtherTopBgDrawable(): Int {
        return R.drawable.chat_other_top_msg_bg
    }

    override fun getChatRoomOtherMiddleBgDrawable(): Int {
        return R.drawable.chat_other_middle_msg_bg
    }

    override fun getChatRoomOtherBottomBgDrawable(): Int {
        return R.drawable.chat_other_bottom_msg_bg
    }

    /**
     * Resources.getDimension returns the dimension already converted to pixels for the current
     * display metrics, as a float. For example, a value declared as 8dp comes back as 16.0 on a
     * screen with density 2.0, so callers receive pixels despite the Dp in the method name.
     */
    override fun getChatRoomImgCornerRadiusDp(context: Context): Float {
        return context.resources.getDimension(R.dimen.chat_room_message_corner_radius_blueberry)
    }

    /**
     * Ignores the MenuController and its brand colour: bubbles from other people are always white
     * in this theme, whatever brand colour is set.
     */
    override fun getChatRoomSomebodyMessageBackgroundColor(menuController: MenuController): Int {
        return Color.WHITE
    }

    override fun getChatRoomSomebodySingleImageViewHolder(menuController: MenuController,
                                                          parent: ViewGroup): BlueberrySomebodySingleImageMessageViewHolder {
        return BlueberrySomebodySingleImageMessageViewHolder(
            parent.inflate(R.layout.item_somebody_single_image_message_blueberry), menuController)
    }

    override fun getChatRoomMySingleAudioViewHolder(menuController: MenuController,
                                                    parent: ViewGroup,
                                                    onMessageItemClicked: ChatRoomAdapter.MessagesActionCallback): BlueberryMySingleAudioMessageViewHolder {
        return BlueberryMySingleAudioMessageViewHolder(parent.inflate(R.layout.item_my_single_audio_message_blueberry),
            menuController, onMessageItemClicked)
    }

    override fun getChatRoomSomebodySingleAudioViewHolder(menuController: MenuController,
                                                          parent: ViewGroup): BlueberrySomebodySingleAudioMessageViewHolder {
        return BlueberrySomebodySingleAudioMessageViewHolder(parent.inflate(R.layout.item_somebody_single_audio_message_blueberry),
            menuController)
    }

    override fun getChatRoomMyLocationViewHolder(menuController: MenuController, parent: ViewGroup,
                                                 onMessageItemClicked: ChatRoomAdapter.MessagesActionCallback): BlueberryMyLocationMessageViewHolder {
        return BlueberryMyLocationMessageViewHolder(parent.inflate(R.layout.item_my_location_message_blueberry),
            menuController, onMessageItemClicked)
    }

    override fun getChatRoomSomebodyLocationViewHolder(menuController: MenuController,
                                                       parent: ViewGroup): BlueberrySomebodyLocationMessageViewHolder {
        return BlueberrySomebodyLocationMessageViewHolder(parent.inflate(R.layout.item_somebody_location_message_blueberry),
            menuController)
    }

    override fun getChatRoomMyVideoViewHolder(menuController: MenuController, parent: ViewGroup,
                                              onMessageItemClicked: ChatRoomAdapter.MessagesActionCallback): BlueberryMySingleVideoMessageViewHolder {
        return BlueberryMySingleVideoMessageViewHolder(parent.inflate(R.layout.item_my_single_video_message_blueberry),
            menuController, onMessageItemClicked)
    }

    override fun getChatRoomSomebodyVideoViewHolder(menuController: MenuController,
                                                    parent: ViewGroup): BlueberrySomebodySingleVideoMessageViewHolder {
        return BlueberrySomebodySingleVideoMessageViewHolder(
            parent.inflate(R.layout.item_somebody_single_video_message_blueberry), menuController)
    }

    override fun getChatRoomMySingleFileViewHolder(menuController: MenuController, parent: ViewGroup,
                                                   onMessageItemClicked: ChatRoomAdapter.MessagesActionCallback): BlueberryMySingleFileMessageViewHolder {
        return BlueberryMySingleFileMessageViewHolder(parent.inflate(R.layout.item_my_single_file_message_blueberry),
            menuController, onMessageItemClicked)
    }

    override fun getChatRoomSomebodySingleFileViewHolder(menuController: MenuController,
                                                         parent: ViewGroup): BlueberrySomebodySingleFileMessageViewHolder {
        return BlueberrySomebodySingleFileMessageViewHolder(
            parent.inflate(R.layout.item_somebody_single_file_message_blueberry), menuController)
    }

    override fun getChatRoomAttachmentIcon(): Int {
        return R.drawable.ic_plus_circle
    }

    override fun getChatSearchDelimiterLayoutId(): Int {
        return R.layout.item_chat_search_delimeter_blueberry
    }

    override fun getChatSearchUserItemLayoutId(): Int {
        return R.layout.item_search_user_blueberry
    }

    override fun getChatSearchConversationItemLayoutId(): Int {
        return R.layout.item_blueberry_search_conversation
    }

    override fun createAboutUsFragment(appId: Int): BlueberryAboutUsFragment {
        return BlueberryAboutUsFragment.newInstance(appId)
    }

    override fun createAddonFragment(itemId: Int): BlueberryAddonFragment {
        return BlueberryAddonFragment.newInstance(itemId)
    }

    /**
     * The layout getters from here on only name resources. They return ids, so the inflation
     * happens in whichever code calls them.
     */
    override fun getAppDataLayoutId(): Int {
        return R.layout.item_blueberry_about_data
    }

    override fun getTabLayoutId(): Int {
        return R.layout.item_my_tab_category_blueberry
    }

    override fun getItemMultiSelectionLayoutId(): Int {
        return R.layout.item_multi_section_layout_blueberry
    }

    override fun getItemTextLinkLayoutId(): Int {
        return R.layout.item_section_text_link_blueberry
    }

    override fun getScheduleLayoutId(): Int {
        return R.layout.item_blueberry_schedule
    }

    /**
     * Follows the same pattern as the chat holders: controller first, parent second, with the
     * single page section layout inflated against that parent.
     */
    override fun getItemSinglePageViewHolder(menuController: MenuController,
                                                    parent: ViewGroup): BlueberryItemSinglePageViewHolder {
        return BlueberryItemSinglePageViewHolder(
            parent.inflate(R.layout.item_single_page_section_blueberry), menuController)
    }

    override fun getPlaceholderImage(): Int {
        return R.drawable.ic_blueberry_placeholder
    }

    override fun getChatRoomDateLayoutId(): Int {
        return R.layout.item_chat_date_blueberry
    }

    /**
     * Builds a checkbox drawable tinted from the brand colour and places it in the end slot. The
     * four arguments are start, top, end and bottom, so in a right-to-left layout the box appears
     * on the left side. Using intrinsic bounds keeps the drawable at its own size instead of
     * stretching it to the text.
     */
    override fun initAddonSendByEmailCheckBox(checkedTextView: CheckedTextView, menuController: MenuController) {
        checkedTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
            CheckboxStyleFactory.blueberryCheckbox(checkedTextView.context,
                menuController.getBrandColor()) as Drawable, null)
    }

    override fun createUserNamePhonePopup(): BlueberryUserDataInputDialog {
        return BlueberryUserDataInputDialog.newInstance()
    }

    /**
     * The OnLoginCompletedListener is handed to the fragment factory. Sign in, sign up and web
     * social login take a listener; forgot password and the login popup do not.
     */
    override fun getSignInFragment(onLoginCompletedListener: OnLoginCompletedListener): BlueberrySignInFragment {
        return BlueberrySignInFragment.newInstance(onLoginCompletedListener)
    }

    override fun getSignUpFragment(onLoginCompletedListener: OnLoginCompletedListener): BlueberrySignUpFragment {
        return BlueberrySignUpFragment.newInstance(onLoginCompletedListener)
    }

    override fun getForgotPasswordFragment(): BlueberryForgotPasswordFragment {
        return BlueberryForgotPasswordFragment.newInstance()
    }

    /**
     * The only factory in this class whose return type is not a Blueberry class: the shared
     * WebSocialLoginFragment is used for this theme as well.
     */
    override fun getWebSocialLoginFragment(onLoginCompletedListener: OnLoginCompletedListener): WebSocialLoginFragment {
        return WebSocialLoginFragment.newInstance(onLoginCompletedListener)
    }

    override fun createLoginPopupFragment(): BlueberryLoginDialogFragment {
        return BlueberryLoginDialogFragment.newInstance()
    }

    override fun initStrokeButton(button: Button, menuController: MenuController) {

    }

    /**
     * focusTab is forwarded unchanged, and nothing here checks its range.
     */
    override fun createMyProfileFragment(focusTab: Int): BlueberryMyProfileFragment {
        return BlueberryMyProfileFragment.newInstance(focusTab)
    }

    // 0 = my posts, 1 = purchases, 2 = appointments, 3 = wishes
    override fun getTabIcon(categoryType: Int): Int {
            // Every branch of the when either assigns icon or throws, which is what lets Kotlin
            // accept reading icon at the return.
            var icon: Int
            // Example: categoryType 2 gives ic_profile_appointments. Any value outside 0 to 3,
            // such as 4 or -1, throws IllegalArgumentException instead of falling back to a
            // default icon, so callers must only pass these four values.
            when (categoryType) {
                0 -> {
                    icon = R.drawable.ic_profile_my_posts
                }
                1 -> {
                    icon = R.drawable.ic_profile_purchases
                }
                2 -> {
                    icon = R.drawable.ic_profile_appointments
                }
                3 -> {
                    icon = R.drawable.ic_profile_wishes
                }
                else -> throw IllegalArgumentException("CategoryType is not supported")
            }
            return icon
        }

    override fun createUserProfileFragment(userId: Int): BlueberryUserProfileFragment {
        return BlueberryUserProfileFragment.newInstance(userId)
    }

    override fun createMyFeedListFragment(): BlueberryMyFeedListFragment {
        return BlueberryMyFeedListFragment.newInstance()
    }

    /**
     * History holders take the parent first and the MenuController second, the reverse of the chat
     * and calendar holders above. Swapping the arguments at a call site does not compile, because
     * the two parameter types differ.
     */
    override fun createPurchaseListAdapterViewHolder(parent: ViewGroup, menuController: MenuController): BlueberryMyPurchaseListViewHolder {
        return BlueberryMyPurchaseListViewHolder(parent.inflate(R.layout.item_purchase_history_blueberry), menuController)
    }

    override fun createMyPurchaseListFragment(): BlueberryMyPurchaseListFragment {
        return BlueberryMyPurchaseListFragment.newInstance()
    }

    override fun createMyPurchaseInfoFragment(purchaseId: Int): BlueberryMyPurchaseInfoFragment {
        return BlueberryMyPurchaseInfoFragment.newInstance(purchaseId)
    }

    /**
     * Same parent-then-controller order as the purchase list holder, with the product row layout
     * inflated against the given parent.
     */
    override fun createMyPurchaseInfoProductAdapterViewHolder(parent: ViewGroup, menuController: MenuController): BlueberryMyPurchaseInfoProductViewHolder {
        return BlueberryMyPurchaseInfoProductViewHolder(parent.inflate(R.layout.item_purchase_info_product_blueberry), menuController)
    }

    /**
     * Ingredient rows are given only as a layout id; this class creates no holder for them.
     */
    override fun getPurchaseInfoProductIngredientLayoutId(): Int {
        return R.layout.item_purchase_info_ingredient_blueberry
    }

    /**
     * The Calendar is handed over by reference, so the caller and the holder share one object. A
     * change the caller makes to it later is visible through the holder's reference too.
     */
    override fun createMyAppointmentListAdapterViewHolder(parent: ViewGroup, currentTime: Calendar, menuController: MenuController): BlueberryMyAppointmentListViewHolder {
        return BlueberryMyAppointmentListViewHolder(parent.inflate(R.layout.item_my_appointment_blueberry), currentTime, menuController)
    }

    override fun createMyAppointmentListFragment(): BlueberryMyAppointmentListFragment {
        return BlueberryMyAppointmentListFragment.newInstance()
    }

    override fun createMyAppointmentInfoFragment(appointmentId: Int): BlueberryMyAppointmentInfoFragment {
        return BlueberryMyAppointmentInfoFragment.newInstance(appointmentId)
    }

    /**
     * The service and staff rows of appointment details are both given as layout ids, so the code
     * that calls these getters builds those rows itself.
     */
    override fun getMyAppointmentInfoServiceItemLayoutId(): Int {
        return R.layout.item_my_appointment_info_service_blueberry
    }

    override fun getMyAppointmentInfoStaffItemLayoutId(): Int {
        return R.layout.item_my_appointment_info_staff_blueberry
    }

    override fun createMyWishListFragment(): BlueberryMyWishListFragment {
        return BlueberryMyWishListFragment.newInstance()
    }

    /**
     * Same pattern as the other history holders: the wish row layout is inflated against the given
     * parent, and the MenuController is passed on to the holder.
     */
    override fun createMyWishListAdapterViewHolder(parent: ViewGroup, menuController: MenuController): BlueberryMyWishListViewHolder {
        return BlueberryMyWishListViewHolder(parent.inflate(R.layout.item_my_wish_blueberry), menuController)
    }
}
