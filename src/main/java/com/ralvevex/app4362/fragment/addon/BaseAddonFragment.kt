/*
 * Loads an addon page through a presenter and shows its sections in a tabbed ViewPager, with
 * optional email sharing of selected sections. onViewCreated reads the page id from the arguments,
 * builds an AddonPresenter and asks it for pages. The presenter answers through
 * onAddonRequestSuccess or onAddonRequestError, which switch the ViewFlipper child and build the
 * pager adapter. Checked sections arrive as EventBus events and collect in shareList; the share
 * button sends them with the typed email. Subclasses supply the layout, toolbar setup and title.
 */
package com.ralvevex.app4362.fragment.addon

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ViewFlipper

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.adapter.PagesViewPagerAdapter
import com.ralvevex.app4362.base.fragment.BaseFragment
import com.ralvevex.app4362.fragment.addon.page.PageFragment
import com.ralvevex.app4362.model.addon.AppPageModel
import com.ralvevex.app4362.model.addon.PageEmailModel
import com.ralvevex.app4362.model.addon.PageType
import com.ralvevex.app4362.model.eventbus.AddSectionToShareListEvent
import com.ralvevex.app4362.util.CastHelper
import com.ralvevex.app4362.util.ColorFilterHelper
import com.ralvevex.app4362.util.ErrorHelper
import com.ralvevex.app4362.util.SoftKeyboardUtils
import com.ralvevex.app4362.util.Utils
import com.ralvevex.app4362.util.extension.android.setVisible
import com.ralvevex.app4362.util.extension.android.view
import com.ralvevex.app4362.util.toast.ShowToastHelper
import com.ralvevex.app4362.util.toast.ToastType
import com.ralvevex.app4362.util.validation.EmailValidator

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import timber.log.Timber

abstract class BaseAddonFragment : BaseFragment(), AddonContract.View {

    protected val toolbar: Toolbar by view(R.id.toolbar)
    protected val viewFlipper: ViewFlipper by view(R.id.addon_view_flipper)

    private val tabLayout: TabLayout by view(R.id.tabs)
    private val refreshLayout: SwipeRefreshLayout by view(R.id.addon_refresh)
    private val pagesViewPager: ViewPager by view(R.id.pages_view_pager)
    private val sharePageContainer: FrameLayout by view(R.id.share_page_container)
    private val sharePageBtn: FrameLayout by view(R.id.share_page_view)
    private val shareEmailEt: EditText by view(R.id.share_email_et)

    /**
     * Assigned only in onViewCreated, so onResume, onRefresh and the share click rely on the view
     * having been created first.
     */
    internal lateinit var presenter: AddonContract.Presenter
    override fun getPresenter() = presenter
    /**
     * Taken from the host activity in onAttach, before onViewCreated passes it to the presenter
     * and uses its brand colour for the refresh spinner.
     */
    protected lateinit var menuController: MenuController
    private lateinit var emailValidator: EmailValidator

    /**
     * Section ids, added and removed one at a time; a repeated checked event adds a duplicate id,
     * and one unchecked event removes only one copy.
     */
    private val shareList = ArrayList<Int>()
    /**
     * Stays -1 until onViewCreated reads it from the arguments.
     */
    private var pageId: Int = -1
    private val defaultToolbarTitle: String by lazy { getString(R.string.LABEL_ADDONS) }

    @get:LayoutRes
    abstract val layoutRes: Int

    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)
        Timber.d("onAttach")

        menuController = CastHelper.castActivity(activity, MenuController::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here and unregistering in onDestroy keeps selection events arriving for the
        // fragment's whole life, not only while its view exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layoutRes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated")

        // Throws if the fragment was created without an arguments bundle; getInt yields 0 when the
        // key is absent.
        pageId = arguments!!.getInt(PAGE_ID_EXTRA)
        presenter = AddonPresenter(this, menuController, pageId)
        emailValidator = EmailValidator(null, shareEmailEt)

        initToolbar()
        initSwipeRefresh()
        // Sends the current email text with the selected ids, but only after isCanShare passes.
        sharePageBtn.setOnClickListener {
            if (isCanShare()) {
                presenter.sendSharingEmail(PageEmailModel(shareEmailEt.text.toString(), shareList))
            }
        }
        presenter.requestAppPages()
    }

    private fun isCanShare(): Boolean {
        // No selection shows an info toast and stops before the email is checked; after that the
        // validator alone decides.
        if (shareList.isEmpty()) {
            ShowToastHelper.show(context, getString(R.string.SELECT_ITEM_TO_SHARE), ToastType.INFO)
            return false
        }
        
        if (!emailValidator.isValid()) {
            return false
        }

        return true
    }

    private fun initSwipeRefresh() {
        refreshLayout.apply {
            setColorSchemeColors(menuController.brandColor)
            // The fragment itself is the listener, so a pull-to-refresh lands in onRefresh and
            // re-requests the pages.
            setOnRefreshListener(this@BaseAddonFragment)
        }
    }

    override fun onResume() {
        super.onResume()
        Timber.d("onResume")

        // An empty title from the presenter falls back to the LABEL_ADDONS string.
        var title = presenter.getTitle(pageId)
        if (Utils.isEmpty(title)) {
            title = defaultToolbarTitle
        }
        setToolbarTitle(title)
    }

    override fun onPause() {
        super.onPause()
        Timber.d("onPause")

        // Stops the spinner on pause so it is not left running when the fragment returns.
        refreshLayout.apply {
            isRefreshing = false
            destroyDrawingCache()
            clearAnimation()
        }
    }

    override fun onRefresh() {
        Timber.d("onRefresh")

        presenter.requestAppPages()
    }

    override fun onAddonRequestError(errorId: Int?, errorMsg: String?) {
        // On failure the spinner stops and the NO_ITEMS child is shown in place of content.
        refreshLayout.isRefreshing = false
        viewFlipper.displayedChild = NO_ITEMS_CHILD
        ErrorHelper.showToast(context, errorId, errorMsg)
    }

    override fun onAddonRequestSuccess(model: AppPageModel) {
        // Pull-to-refresh is turned off after the first successful load, so the content is not
        // reloaded by swiping.
        refreshLayout.isEnabled = false
        viewFlipper.displayedChild = CONTENT_AVAILABLE_CHILD
        initContent(model)
    }

    private fun initContent(model: AppPageModel) {
        initViewPager(model)
    }

    override fun onSharePageFail(errorId: Int?, errorMsg: String?) {
        ShowToastHelper.show(context, getString(R.string.SHARE_FAIL), ToastType.ERROR)
    }

    override fun onSharePageSuccess() {
        ShowToastHelper.show(context, getString(R.string.SHARE_SUCCESS), ToastType.SUCCESS)
        // Resetting the email and the selection, then notifying the adapter, lets the pager
        // refresh its pages for the cleared state.
        shareEmailEt.text.clear()
        shareList.clear()
        pagesViewPager.adapter?.notifyDataSetChanged()
        SoftKeyboardUtils.hideKeyboard(menuController.activity, shareEmailEt)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initViewPager(model: AppPageModel) {
        Timber.v(model.toString())

        val adapter = PagesViewPagerAdapter(childFragmentManager)
        if (model.shareByEmail) {
            sharePageContainer.setVisible(true)
            ColorFilterHelper.colorifyBackgroundGradientView(sharePageBtn, menuController.brandGradient)
        } else {
            sharePageContainer.setVisible(false)
        }

        // TABS adds one page per tab, with the tab item passed to the adapter; ONE_PAGE hides the
        // tab strip and uses only tabs[0], which throws on an empty tab list.
        when (model.viewType) {
            PageType.TABS -> {
                for (item in model.tabs) {
                    adapter.addFragment(PageFragment.newInstance(item.id, model.shareByEmail), item)
                }
            }

            PageType.ONE_PAGE -> {
                tabLayout.setVisible(false)
                adapter.addFragment(PageFragment.newInstance(model.tabs[0].id, model.shareByEmail), null)
            }
        }

        // The adapter must be set before setupWithViewPager so the tabs are built from its pages.
        pagesViewPager.adapter = adapter
        tabLayout.setupWithViewPager(pagesViewPager)
    }

    abstract fun initToolbar()
    abstract fun setToolbarTitle(title: String)

    override fun isDrawerEnabled() = true

    @Subscribe
    fun onAddSectionToShareListEvent(addSectionToShareListEvent: AddSectionToShareListEvent) {
        // Checked events add the section id and unchecked ones remove it, keeping shareList in
        // step with the page checkboxes.
        if (addSectionToShareListEvent.isChecked) {
            shareList.add(addSectionToShareListEvent.sectionId)
        } else {
            shareList.remove(addSectionToShareListEvent.sectionId)
        }
        Timber.v(shareList.toString())
    }

    abstract val defaultImage: Int

    companion object {
        @JvmStatic
        val TAG = "BaseAddonFragment"
        @JvmStatic
        val PAGE_ID_EXTRA = "PAGE_ID_EXTRA"

        /**
         * Child indices in the layout's ViewFlipper; the layout has to order its children to match
         * these values.
         */
        private const val NO_ITEMS_CHILD = 1
        private const val CONTENT_AVAILABLE_CHILD = 2
    }
}
