/*
 * Supplies the Substance look for the app's screens by extending AbstractMainTemplate. Each
 * override does one of three things: it returns a fixed layout or drawable resource id, it builds
 * a Substance fragment through that fragment's newInstance factory, or it inflates a Substance row
 * layout into the given parent and wraps it in the matching view holder. Brand colours come from
 * the MenuController passed in, either as brandGradient for button backgrounds or as brandColor
 * for other people's chat bubbles. The class declares no fields of its own, so each factory call
 * returns a new fragment or view holder.
 */
package com.ralvevex.app4362.model.template.substance

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.CardView
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckedTextView

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.fragment.about.aboutus.SubstanceAboutUsFragment
import com.ralvevex.app4362.fragment.account.OnLoginCompletedListener
import com.ralvevex.app4362.fragment.account.editprofile.SubstanceEditProfileFragment
import com.ralvevex.app4362.fragment.account.forgotpassword.SubstanceForgotPasswordFragment
import com.ralvevex.app4362.fragment.account.login.SubstanceSignInFragment
import com.ralvevex.app4362.fragment.account.logindialog.SubstanceLoginDialogFragment
import com.ralvevex.app4362.fragment.account.signup.SubstanceSignUpFragment
import com.ralvevex.app4362.fragment.account.usernamephonesetter.SubstanceUserDataInputDialog
import com.ralvevex.app4362.fragment.account.websociallogin.WebSocialLoginFragment
import com.ralvevex.app4362.fragment.addon.SubstanceAddonFragment
import com.ralvevex.app4362.fragment.chat.history.SubstanceChatHistoryFragment
import com.ralvevex.app4362.fragment.chat.room.SubstanceChatRoomFragment
import com.ralvevex.app4362.fragment.chat.search.SubstanceChatSearchFragment
import com.ralvevex.app4362.fragment.events.calendar.SubstanceEventCalendarFragment
import com.ralvevex.app4362.fragment.events.details.SubstanceEventDetailsFragment
import com.ralvevex.app4362.fragment.events.list.SubstanceEventsFragment
import com.ralvevex.app4362.fragment.history.myappointmentinfo.SubstanceMyAppointmentInfoFragment
import com.ralvevex.app4362.fragment.history.myappointmentlist.SubstanceMyAppointmentListFragment
import com.ralvevex.app4362.fragment.history.myfeedlist.SubstanceMyFeedListFragment
import com.ralvevex.app4362.fragment.history.mypurchaseinfo.SubstanceMyPurchaseInfoFragment
import com.ralvevex.app4362.fragment.history.mypurchaselist.SubstanceMyPurchaseListFragment
import com.ralvevex.app4362.fragment.history.mywishlist.SubstanceMyWishListFragment
import com.ralvevex.app4362.fragment.profile.myprofile.SubstanceMyProfileFragment
import com.ralvevex.app4362.fragment.profile.userprofile.SubstanceUserProfileFragment
import com.ralvevex.app4362.model.chat.ChatConversationData
import com.ralvevex.app4362.model.chat.search.ChatConversationModel
import com.ralvevex.app4362.model.template.abstracttemplate.AbstractMainTemplate
import com.ralvevex.app4362.recycler.adapter.chat.ChatRoomAdapter
import com.ralvevex.app4362.recycler.holder.chat.message.myfile.SubstanceMySingleFileMessageViewHolder
import com.ralvevex.app4362.recycler.holder.chat.message.mylocation.SubstanceMyLocationMessageViewHolder
import com.ralvevex.app4362.recycler.holder.chat.message.mymessage.SubstanceMyMessageViewHolder
import com.ralvevex.app4362.recycler.holder.chat.message.mysingleaudio.SubstanceMySingleAudioMessageViewHolder
import com.ralvevex.app4362.recycler.holder.chat.message.mysingleimage.SubstanceMySingleImageMessageViewHolder
import com.ralvevex.app4362.recycler.holder.chat.message.mysinglevideo.SubstanceMySingleVideoMessageViewHolder
import com.ralvevex.app4362.recycler.holder.chat.message.somebodyfile.SubstanceSomebodySingleFileMessageViewHolder
import com.ralvevex.app4362.recycler.holder.chat.message.somebodylocation.SubstanceSomebodyLocationMessageViewHolder
import com.ralvevex.app4362.recycler.holder.chat.message.somebodysingleaudio.SubstanceSomebodySingleAudioMessageViewHolder
import com.ralvevex.app4362.recycler.holder.chat.message.somebodysingleimage.SubstanceSomebodySingleImageMessageViewHolder
import com.ralvevex.app4362.recycler.holder.chat.message.somebodysinglevideo.SubstanceSomebodySingleVideoMessageViewHolder
import com.ralvevex.app4362.recycler.holder.event.calendar.SubstanceEventCalendarItemViewHolder
import com.ralvevex.app4362.recycler.holder.history.appointment.SubstanceMyAppointmentListViewHolder
import com.ralvevex.app4362.recycler.holder.history.purchase.purchaseinfoproduct.SubstanceMyPurchaseInfoProductViewHolder
import com.ralvevex.app4362.recycler.holder.history.purchase.purchaselist.SubstanceMyPurchaseListViewHolder
import com.ralvevex.app4362.recycler.holder.history.wish.SubstanceMyWishListViewHolder
import com.ralvevex.app4362.recycler.holder.page.itemsingle.SubstanceItemSinglePageViewHolder
import com.ralvevex.app4362.util.extension.android.inflate
import com.ralvevex.app4362.util.extension.android.setVisible
import com.ralvevex.app4362.util.stylefactory.substanceButtonBg
import com.ralvevex.app4362.util.stylefactory.substanceButtonStrokeBg

import java.util.Calendar

/**
 * Pairs each template hook with its Substance resource or class; the abstract base defines which
 * hooks exist.
 */
class SubstanceMainTemplate : AbstractMainTemplate() {

    /**
     * Replaces the button's whole background with a drawable built from the brand gradient at the
     * time of the call; the text colour is left unchanged here.
     */
    override fun initButton(button: Button, menuController: MenuController) {
        button.background = substanceButtonBg(button.resources, menuController.brandGradient)
    }

    /**
     * Same gradient source as initButton, but through the stroke variant of the background
     * factory.
     */
    override fun initStrokeButton(button: Button, menuController: MenuController) {
        button.background = substanceButtonStrokeBg(button.resources, menuController.brandGradient)
        // Text colour is the fixed text_primary_substance resource, resolved through ContextCompat
        // with the button's own context, so it does not follow the brand.
        button.setTextColor(ContextCompat.getColor(button.context, R.color.text_primary_substance))
    }

    /**
     * itemId is passed to the fragment factory unchanged.
     */
    override fun createAddonFragment(itemId: Int) = SubstanceAddonFragment.newInstance(itemId)

    /**
     * The new row layout is inflated against parent before the holder exists, so the holder
     * receives a ready view together with menuController for styling.
     */
    override fun getItemSinglePageViewHolder(menuController: MenuController, parent: ViewGroup)
            = SubstanceItemSinglePageViewHolder(parent.inflate(R.layout.item_single_page_section_substance), menuController)

    /**
     * The share selector goes in the right-hand slot of
     * setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom), and the zeros leave the
     * other three sides empty. The drawable is fixed, so it does not vary with menuController.
     */
    override fun initAddonSendByEmailCheckBox(checkedTextView: CheckedTextView, menuController: MenuController) {
        checkedTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                R.drawable.selector_share_button, 0)
    }

    /**
     * Layout for one tab in the category tab strip.
     */
    override fun getTabLayoutId() = R.layout.item_my_tab_category_substance

    /**
     * Every categoryType gets the same value, -1.
     */
    override fun getTabIcon(categoryType: Int) = -1

    /**
     * Default image for pictures in this template.
     */
    override fun getPlaceholderImage() = R.drawable.ic_substance_placeholder

    override fun createEventsFragment() = SubstanceEventsFragment.newInstance()

    /**
     * eventId is passed through to the details fragment as given.
     */
    override fun createEventDetailsFragment(eventId: Long) = SubstanceEventDetailsFragment.newInstance(eventId)

    override fun createEventCalendarFragment() = SubstanceEventCalendarFragment.newInstance()

    /**
     * Calendar rows use item_event_calendar_substance and receive menuController for styling.
     */
    override fun createCalendarRecyclerViewHolder(menuController: MenuController, parent: ViewGroup)
            = SubstanceEventCalendarItemViewHolder(parent.inflate(R.layout.item_event_calendar_substance), menuController)

    override fun createEditProfileFragment() = SubstanceEditProfileFragment.newInstance()

    override fun createChatHistoryFragment() = SubstanceChatHistoryFragment.newInstance()

    /**
     * The conversation list is handed to the search fragment unchanged.
     */
    override fun createChatSearchFragment(conversations: List<ChatConversationModel>) = SubstanceChatSearchFragment.newInstance(conversations)

    /**
     * The fragment is built from the conversation data it is given.
     */
    override fun createChatRoomFragment(conversationData: ChatConversationData) = SubstanceChatRoomFragment.newInstance(conversationData)

    /**
     * The four "mine" bubble positions (single, top, middle, bottom) all return
     * chat_mine_msg_bg_substance, so grouped messages look the same as a lone message. Returning a
     * different id for one position is enough to change that.
     */
    override fun getChatRoomMineSingleBgDrawable() = R.drawable.chat_mine_msg_bg_substance

    override fun getChatRoomMineTopBgDrawable() = R.drawable.chat_mine_msg_bg_substance

    override fun getChatRoomMineMiddleBgDrawable() = R.drawable.chat_mine_msg_bg_substance

    override fun getChatRoomMineBottomBgDrawable() = R.drawable.chat_mine_msg_bg_substance

    /**
     * As with the "mine" set, all four "other" positions share chat_other_msg_bg_substance.
     */
    override fun getChatRoomOtherSingleBgDrawable() = R.drawable.chat_other_msg_bg_substance

    override fun getChatRoomOtherTopBgDrawable() = R.drawable.chat_other_msg_bg_substance

    override fun getChatRoomOtherMiddleBgDrawable() = R.drawable.chat_other_msg_bg_substance

    override fun getChatRoomOtherBottomBgDrawable() = R.drawable.chat_other_msg_bg_substance

    override fun getChatRoomMessageEditTextBackground() = R.drawable.background_profile_edit_edittext_substance

    override fun getChatRoomMicroIcon() = R.drawable.ic_microphone_substance

    /**
     * Icon for attaching a file in the chat room input bar.
     */
    override fun getChatRoomAttachmentIcon() =  R.drawable.ic_attachment_subsance

    /**
     * The colour is read from menuController on each call, so a changed brandColor shows on
     * bubbles bound afterwards.
     */
    override fun getChatRoomSomebodyMessageBackgroundColor(menuController: MenuController) = menuController.brandColor

    /**
     * The photo is made visible whatever isMineMsg is, so both sides of a conversation show
     * avatars. A null userPhoto is skipped by the safe call.
     */
    override fun setUserPhotoVisibility(isMineMsg: Boolean, userPhoto: CardView?) {
        userPhoto?.setVisible(true)
    }

    /**
     * Holders for the user's own messages receive the MessagesActionCallback, while the "somebody"
     * holders get only menuController. Only the user's own messages are wired for item actions.
     */
    override fun getChatRoomMyMessageViewHolder(menuController: MenuController, parent: ViewGroup, onMessageItemClicked: ChatRoomAdapter.MessagesActionCallback)
            = SubstanceMyMessageViewHolder(parent.inflate(R.layout.item_my_message_substance), menuController, onMessageItemClicked)

    /**
     * Other people's plain text messages are given only as a layout id, not as a ready-made holder
     * like the user's own text messages.
     */
    override fun getChatRoomSomebodyMessageLayoutId() = R.layout.item_somebody_message_substance

    override fun getChatRoomDateLayoutId() = R.layout.item_chat_date_substance

    /**
     * Resources.getDimension returns the value already converted to pixels for the current
     * display, as a Float.
     */
    override fun getChatRoomImgCornerRadiusDp(context: Context): Float {
        return context.resources.getDimension(R.dimen.chat_room_message_corner_radius_substance)
    }

    /**
     * This pair and those that follow share one pattern: the "My" holder takes menuController plus
     * the action callback, and the "Somebody" holder takes menuController only. Each inflates its
     * own Substance layout.
     */
    override fun getChatRoomMySingleImageViewHolder(menuController: MenuController, parent: ViewGroup, onMessageItemClicked: ChatRoomAdapter.MessagesActionCallback)
            = SubstanceMySingleImageMessageViewHolder(parent.inflate(R.layout.item_my_single_image_message_substance), menuController, onMessageItemClicked)

    override fun getChatRoomSomebodySingleImageViewHolder(menuController: MenuController, parent: ViewGroup)
            = SubstanceSomebodySingleImageMessageViewHolder(parent.inflate(R.layout.item_somebody_single_image_message_substance), menuController)

    override fun getChatRoomMySingleAudioViewHolder(menuController: MenuController, parent: ViewGroup, onMessageItemClicked: ChatRoomAdapter.MessagesActionCallback)
            = SubstanceMySingleAudioMessageViewHolder(parent.inflate(R.layout.item_my_single_audio_message_substance), menuController, onMessageItemClicked)

    override fun getChatRoomSomebodySingleAudioViewHolder(menuController: MenuController, parent: ViewGroup)
            = SubstanceSomebodySingleAudioMessageViewHolder(parent.inflate(R.layout.item_somebody_single_audio_message_substance), menuController)

    /**
     * Location messages follow the same my/somebody split as images.
     */
    override fun getChatRoomMyLocationViewHolder(menuController: MenuController, parent: ViewGroup, onMessageItemClicked: ChatRoomAdapter.MessagesActionCallback)
            = SubstanceMyLocationMessageViewHolder(parent.inflate(R.layout.item_my_location_message_substance), menuController, onMessageItemClicked)

    override fun getChatRoomSomebodyLocationViewHolder(menuController: MenuController, parent: ViewGroup)
            = SubstanceSomebodyLocationMessageViewHolder(parent.inflate(R.layout.item_somebody_location_message_substance), menuController)

    /**
     * Video holders use the item_*_single_video_message_substance layouts.
     */
    override fun getChatRoomMyVideoViewHolder(menuController: MenuController, parent: ViewGroup, onMessageItemClicked: ChatRoomAdapter.MessagesActionCallback)
            = SubstanceMySingleVideoMessageViewHolder(parent.inflate(R.layout.item_my_single_video_message_substance), menuController, onMessageItemClicked)

    override fun getChatRoomSomebodyVideoViewHolder(menuController: MenuController, parent: ViewGroup)
            = SubstanceSomebodySingleVideoMessageViewHolder(parent.inflate(R.layout.item_somebody_single_video_message_substance), menuController)

    /**
     * File holders complete the set of media message types handled here.
     */
    override fun getChatRoomMySingleFileViewHolder(menuController: MenuController, parent: ViewGroup, onMessageItemClicked: ChatRoomAdapter.MessagesActionCallback)
            = SubstanceMySingleFileMessageViewHolder(parent.inflate(R.layout.item_my_single_file_message_substance), menuController, onMessageItemClicked)

    override fun getChatRoomSomebodySingleFileViewHolder(menuController: MenuController, parent: ViewGroup)
            = SubstanceSomebodySingleFileMessageViewHolder(parent.inflate(R.layout.item_somebody_single_file_message_substance), menuController)

    /**
     * appId is passed to the fragment factory unchanged.
     */
    override fun createAboutUsFragment(appId: Int) = SubstanceAboutUsFragment.newInstance(appId)

    /**
     * Layout for the app data block shown on the about screen.
     */
    override fun getAppDataLayoutId() = R.layout.item_substance_about_data

    /**
     * Dialog fragment for entering user details, created through its own factory.
     */
    override fun createUserNamePhonePopup() = SubstanceUserDataInputDialog.newInstance()


    /**
     * Conversation rows and chat search conversation rows share
     * item_substance_search_conversation, so editing that layout changes both lists.
     */
    override fun getConversationItemLayoutId() = R.layout.item_substance_search_conversation

    override fun getChatSearchConversationItemLayoutId() = R.layout.item_substance_search_conversation

    override fun getChatSearchUserItemLayoutId() = R.layout.item_search_user_substance

    /**
     * Layout for the delimiter row in chat search results.
     */
    override fun getChatSearchDelimiterLayoutId() = R.layout.item_chat_search_delimeter_substance

    /**
     * The sign-in, sign-up and web social login fragments all take the same
     * OnLoginCompletedListener, passed straight into their factories.
     */
    override fun getSignInFragment(onLoginCompletedListener: OnLoginCompletedListener)
            = SubstanceSignInFragment.newInstance(onLoginCompletedListener)

    override fun getSignUpFragment(onLoginCompletedListener: OnLoginCompletedListener)
            = SubstanceSignUpFragment.newInstance(onLoginCompletedListener)

    override fun getForgotPasswordFragment() = SubstanceForgotPasswordFragment.newInstance()

    /**
     * The only login fragment here without a Substance prefix; the same WebSocialLoginFragment
     * class is used as is.
     */
    override fun getWebSocialLoginFragment(onLoginCompletedListener: OnLoginCompletedListener) =
                WebSocialLoginFragment.newInstance(onLoginCompletedListener)

    /**
     * The login popup factory takes no listener, unlike the sign-in and sign-up fragments.
     */
    override fun createLoginPopupFragment() = SubstanceLoginDialogFragment.newInstance()

    /**
     * focusTab is forwarded to the profile fragment as given.
     */
    override fun createMyProfileFragment(focusTab: Int) = SubstanceMyProfileFragment.newInstance(focusTab)

    /**
     * userId selects whose profile the fragment is built for.
     */
    override fun createUserProfileFragment(userId: Int) = SubstanceUserProfileFragment.newInstance(userId)

    override fun createMyFeedListFragment() = SubstanceMyFeedListFragment.newInstance()

    /**
     * Purchase, appointment and wish list holders take parent first and menuController last, the
     * reverse order of the chat holder methods.
     */
    override fun createPurchaseListAdapterViewHolder(parent: ViewGroup, menuController: MenuController)
            = SubstanceMyPurchaseListViewHolder(parent.inflate(R.layout.item_purchase_history_substance), menuController)

    override fun createMyPurchaseListFragment() = SubstanceMyPurchaseListFragment.newInstance()

    /**
     * purchaseId is passed through to the info fragment unchanged.
     */
    override fun createMyPurchaseInfoFragment(purchaseId: Int) = SubstanceMyPurchaseInfoFragment.newInstance(purchaseId)

    /**
     * Product rows inside a purchase's details use item_purchase_info_product_substance.
     */
    override fun createMyPurchaseInfoProductAdapterViewHolder(parent: ViewGroup, menuController: MenuController)
            = SubstanceMyPurchaseInfoProductViewHolder(parent.inflate(R.layout.item_purchase_info_product_substance), menuController)

    /**
     * Ingredient rows are supplied only as a layout id.
     */
    override fun getPurchaseInfoProductIngredientLayoutId() = R.layout.item_purchase_info_ingredient_substance

    /**
     * currentTime is handed to each appointment row holder. The holder decides how to compare each
     * appointment against it.
     */
    override fun createMyAppointmentListAdapterViewHolder(parent: ViewGroup, currentTime: Calendar, menuController: MenuController)
            = SubstanceMyAppointmentListViewHolder(parent.inflate(R.layout.item_my_appointment_substance), currentTime, menuController)

    override fun createMyAppointmentListFragment() = SubstanceMyAppointmentListFragment.newInstance()

    /**
     * appointmentId is forwarded unchanged to the info fragment factory.
     */
    override fun createMyAppointmentInfoFragment(appointmentId: Int) = SubstanceMyAppointmentInfoFragment.newInstance(appointmentId)

    /**
     * Service rows and staff rows in appointment info use separate layouts.
     */
    override fun getMyAppointmentInfoServiceItemLayoutId() = R.layout.item_my_appointment_info_service_substance

    override fun getMyAppointmentInfoStaffItemLayoutId() = R.layout.item_my_appointment_info_staff_substance

    /**
     * Layout for the schedule block.
     */
    override fun getScheduleLayoutId() = R.layout.item_substance_schedule

    override fun createMyWishListFragment() = SubstanceMyWishListFragment.newInstance()

    /**
     * Wish list rows use item_my_wish_substance and receive menuController.
     */
    override fun createMyWishListAdapterViewHolder(parent: ViewGroup, menuController: MenuController)
            = SubstanceMyWishListViewHolder(parent.inflate(R.layout.item_my_wish_substance), menuController)

    /**
     * Layouts for text link sections and multi-selection sections on item pages.
     */
    override fun getItemTextLinkLayoutId() = R.layout.item_section_text_link_substance

    override fun getItemMultiSelectionLayoutId() = R.layout.item_multi_section_layout_substance

}
