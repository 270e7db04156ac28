/*
 * Base screen that loads one app's details through a presenter and shows them as scrolling
 * sections: name, description, contact rows, opening schedule, social links, terms of use and a
 * map of locations. onViewCreated wires the views, adapters and presenter, then requests the
 * details, and the presenter answers through onRequestAppDetailsSuccess or
 * onRequestAppDetailsError. The success path stores the details and an AboutUsHelper built from
 * them, which the click handlers, permission callback and map code read later. Subclasses supply
 * the layout, title, app name, status view and terms hiding through abstract hooks. Sharing
 * results arrive as EventBus events while the view exists.
 */
package com.ralvevex.app4362.fragment.about.aboutus

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CollapsingToolbarLayout
import android.support.v4.widget.NestedScrollView
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.TextView

import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.base.fragment.BaseFragment
import com.ralvevex.app4362.fragment.about.aboutus.shareappdialog.ShareAppDialogFragment
import com.ralvevex.app4362.model.about.AppDetailsModel
import com.ralvevex.app4362.model.about.ShopSchedule
import com.ralvevex.app4362.model.about.appdata.AppDataModel
import com.ralvevex.app4362.model.about.appdata.SectionType
import com.ralvevex.app4362.model.eventbus.ShareLinkEvent
import com.ralvevex.app4362.model.eventbus.ShareQRCodeEvent
import com.ralvevex.app4362.recycler.adapter.about.AboutDataAdapter
import com.ralvevex.app4362.recycler.adapter.about.ScheduleRecyclerAdapter
import com.ralvevex.app4362.recycler.adapter.about.SocialLinkRecyclerAdapter
import com.ralvevex.app4362.util.AboutUsHelper
import com.ralvevex.app4362.util.BitmapUtils
import com.ralvevex.app4362.util.ErrorHelper
import com.ralvevex.app4362.util.IntentUtils
import com.ralvevex.app4362.util.StringListAlertHelper
import com.ralvevex.app4362.util.extension.takeIfNotNullNorEmpty
import com.ralvevex.app4362.util.extension.android.view
import com.ralvevex.app4362.util.extension.android.setVisible
import com.ralvevex.app4362.util.extension.view.destroy
import com.ralvevex.app4362.view.PlaceholderView
import com.ralvevex.app4362.view.ScrollableMapView
import com.ralvevex.app4362.view.ScrollableWebView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

import java.util.Locale
import com.ralvevex.app4362.util.permission.OnPermissionGrantedListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

abstract class BaseAboutUsFragment : BaseFragment(), BaseAboutUsContract.View {

    /**
     * Set in onAttach from the host context, so every later call that goes through it needs the
     * fragment attached.
     */
    protected lateinit var menuController: MenuController

    override fun isDrawerEnabled(): Boolean
        = true

    internal lateinit var presenter: BaseAboutUsContract.Presenter
    override fun getPresenter() = presenter
    private lateinit var aboutUsHelper: AboutUsHelper

    private lateinit var appDetails: AppDetailsModel
    private var appId: Int = 0
    private lateinit var socialLinksAdapter: SocialLinkRecyclerAdapter
    private lateinit var appDataAdapter: AboutDataAdapter
    private lateinit var scheduleAdapter: ScheduleRecyclerAdapter

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The host activity must implement MenuController, or this cast throws ClassCastException.
        menuController = context as MenuController
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        Timber.d("onPrepareOptionsMenu")
        // Hides the activity's own menu group, so this screen's menu shows the fragment's items
        // instead.
        menu.setGroupVisible(R.id.group_menu_activity, false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        Timber.d("onCreateOptionsMenu")
        inflater.inflate(R.menu.menu_fragment_about_us, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        Timber.d("onOptionsItemSelected")
        when (item.itemId) {
            R.id.menu_item_share -> {
                // The dialog gets the configured shared URL; the share choices are handled by the
                // EventBus subscribers at the end of the class.
                val sharingUrl = menuController.appConfigStorage().appSettings().sharedUrl
                ShareAppDialogFragment.newInstance(sharingUrl)
                        .show(childFragmentManager, ShareAppDialogFragment.TAG)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutResId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated")
        // Paired with unregister in onDestroyView, so events reach this fragment only while its
        // view exists.
        EventBus.getDefault().register(this)
        // Runs before any view lookup or presenter call, so subclasses can set up their own views
        // first.
        onViewInflated(view)
        presenter = BaseAboutUsPresenter(this, menuController.requestManager,
                menuController.marketingPopupConfig)

        // The arguments must come from getArgumentsBundle, or the !! throws. A stored 0 means the
        // host's app id is used instead, as requestAppDetails shows.
        appId = arguments!!.getInt(APP_ID_EXTRA)
        swipeRefreshView.setColorSchemeColors(menuController.brandColor)
        swipeRefreshView.setOnRefreshListener {
            swipeRefreshView.isRefreshing = true
            requestAppDetails()
        }
        businessTermsView.setOnClickListener {
            val termsOfUse = menuController.appConfigStorage().termsOfUserFileName()
            menuController.navigationController.goPdfView(termsOfUse, businessTermsView.text.toString())
        }

        socialLinksAdapter = SocialLinkRecyclerAdapter(menuController)
        initRecycler(socialLinksRecycler, socialLinksAdapter, LinearLayoutManager.HORIZONTAL)
        scheduleAdapter = ScheduleRecyclerAdapter(menuController)
        initRecycler(scheduleRecycler, scheduleAdapter)
        appDataAdapter = AboutDataAdapter(menuController, sectionClickHandler())
        initRecycler(appDataRecycler, appDataAdapter)
        // Comes last so the adapters exist before the presenter can call back with results.
        requestAppDetails()
    }

    private fun initRecycler(recycler: RecyclerView, recyclerAdapter: RecyclerView.Adapter<*>,
                             orientation: Int = LinearLayoutManager.VERTICAL) = with(recycler) {
        setHasFixedSize(true)
        layoutManager = LinearLayoutManager(context, orientation, false)
        adapter = recyclerAdapter
        // Nested scrolling is turned off so each list scrolls with the enclosing NestedScrollView
        // instead of on its own.
        isNestedScrollingEnabled = false
    }

    private fun requestAppDetails() {
        // For example, arguments holding 42 request app 42, while arguments holding 0 request
        // menuController.appId().
        presenter.requestAppDetails(if (appId != 0) appId else menuController.appId())
    }

    override fun onResume() {
        super.onResume()
        Timber.d("onResume")
        // The first read of the lazy title resolves and caches it.
        setTitle(title)
    }

    override fun onPause() {
        super.onPause()
        Timber.d("onPause")
        swipeRefreshView.destroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.d("onDestroyView")
        EventBus.getDefault().unregister(this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // aboutUsHelper is assigned only in onRequestAppDetailsSuccess, so reading it here throws
        // if that has not run yet.
        aboutUsHelper.onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        val locations = appDetails.locations()
        // A null or empty location list leaves the map untouched. Otherwise the camera centers on
        // the first location at zoom 17, and every location gets a pin marker.
        if (locations?.isEmpty() == false) {
            val locationList = locations!!.toList()
            locationList[0].coordinates().let {
                val latLng = LatLng(it.latitude(), it.longitude())
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, DEFAULT_ZOOM_LEVEL))
                locationList.forEach {
                    val locationCoordinates = it.coordinates()
                    val markerLatLng = LatLng(locationCoordinates.latitude(), locationCoordinates.longitude())
                    googleMap.addMarker(MarkerOptions().position(markerLatLng)
                            .icon(BitmapUtils.bitmapDescriptorFromVector(context, R.drawable.ic_about_us_map_pin)))
                }
            }
        }
    }

    override fun onRequestAppDetailsSuccess(appDetails: AppDetailsModel?) {
        Timber.d("onRequestAppDetailsSuccess")
        // A null result shows the placeholder and hides the content instead.
        if (appDetails != null) {
            scrollView.setVisible(true)
            placeHolderView.setVisible(false)
            swipeRefreshView.isRefreshing = false
            // appDetails and aboutUsHelper are lateinit and are read by the init calls below, so
            // they must be assigned first.
            this.appDetails = appDetails
            aboutUsHelper = AboutUsHelper(appDetails)
            onAppDetailsReceived(appDetails)
            initAppName(appDetails.name())
            initAppDetailsList()
            initSchedule()
            initTermsOfUseButton()
            appDescriptionView.text = appDetails.description()
            socialLinksAdapter.addAll(presenter.getSocialLinks(appDetails.socialLinks))
            // Comes last because the map callback reads appDetails.locations().
            initGoogleMap()
        } else {
            placeHolderView.setVisible(true)
            scrollView.setVisible(false)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initBaiduMap() = with(baiduMapWebView) {
        Timber.d("initBaiduMap")
        mapContainer.setVisible(false)
        setVisible(true)
        // JavaScript and DOM storage are enabled so the loaded map page can run.
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webChromeClient = WebChromeClient()
        webViewClient = WebViewClient()
        // The !! means the first location must have coordinates, or this throws.
        loadUrl(baiduMarkerUrl()!!)
    }

    private fun initGoogleMap() {
        Timber.d("initGoogleMap")
        view?.let {
            // MapView needs its lifecycle calls forwarded, so onCreate and onResume run here
            // before getMapAsync hands the map to onMapReady.
            it.findViewById<ScrollableMapView>(R.id.map)!!.apply {
                onCreate(arguments)
                onResume()
                getMapAsync { this@BaseAboutUsFragment.onMapReady(it) }
            }
        }
    }

    /**
     * Adds three fixed rows in the order location, phone, email. Each row's SectionType is what
     * sectionClickHandler dispatches on when the row is tapped.
     */
    private fun initAppDetailsList() {
        with(appDataAdapter) {
            addAll(arrayOf(
                    AppDataModel(R.string.LOCATION, R.drawable.ic_map_pin,
                            aboutUsHelper.simpleLocations, SectionType.LOCATION),
                    AppDataModel(R.string.PHONE, R.drawable.ic_about_app_phone,
                            aboutUsHelper.simplePhones, SectionType.PHONE),
                    AppDataModel(R.string.EMAIL, R.drawable.ic_about_email,
                            aboutUsHelper.email, SectionType.EMAIL)
            ).toMutableList())
        }
    }

    /**
     * True when the first stored location has coordinates. baiduMarkerUrl checks this before
     * building its URL.
     */
    private fun isFirstLocationAvailable() = appDetails.locations()?.first()?.coordinates() != null

    private fun baiduMarkerUrl(): String? {
        if (isFirstLocationAvailable()) {
            val location = appDetails.locations()?.first()
            // Coordinates are formatted to six decimals, so a latitude of 31.2304 becomes
            // 31.230400. The app name and address fill the title and content fields.
            return String.format(Locale.getDefault(),
                    "http://api.map.baidu.com/marker?location=%.6f,%.6f&title=%s&content=%s&output=html",
                    location!!.coordinates().latitude(), location.coordinates().longitude(),
                    appDetails.name(), location.address())
        }
        return null
    }

    private fun initSchedule() {
        // Builds the schedule from the app's hour offset and daily entries. The adapter then lists
        // its days, and the subclass draws the status view from the same object.
        val schedule = ShopSchedule(appDetails.timeOffsetInHours(), appDetails.dailySchedules())
        scheduleAdapter.addAll(schedule.dailySchedules())
        initStatusView(schedule)
    }

    private fun initTermsOfUseButton() {
        // Reads the lazy title, which is resolved once from the first loaded details and cached
        // after that.
        businessTermsView.text = businessTermsTitle
        val termsOfUse = menuController.appConfigStorage().termsOfUse()
        // With no terms file name configured, the subclass hides the terms view.
        if (termsOfUse.fileName.isNullOrEmpty()) {
            hideBusinessTerms()
        }
    }

    override fun onRequestAppDetailsError(errorId: Int?, errorMsg: String?) {
        Timber.e("onRequestAppDetailsError")
        // Stops the refresh spinner and shows a toast, leaving any content already on screen as it
        // is.
        swipeRefreshView.isRefreshing = false
        ErrorHelper.showToast(context, errorId, errorMsg)
    }

    /**
     * Returns a function value that the data adapter calls with the tapped row's SectionType.
     */
    private fun sectionClickHandler() = fun(sectionType: SectionType) {
        when (sectionType) {
            SectionType.LOCATION -> {
                appDetails.locations()?.let {
                    // With several entries the user picks one from a dialog. A single entry is
                    // acted on directly, and none does nothing.
                    if (it.size > 1) {
                        StringListAlertHelper.showAlertDialog(context!!, aboutUsHelper.simpleLocations, locationClickHandler())
                    } else if (it.isNotEmpty()) {
                        locationClickHandler()(it[0].address())
                    }
                }
            }
            SectionType.PHONE -> {
                appDetails.phoneNumbers()?.let {
                    // Follows the same rule as locations: several numbers open a picker, one is
                    // dialed directly and none does nothing.
                    if (it.size > 1) {
                        StringListAlertHelper.showAlertDialog(context!!, aboutUsHelper.simplePhones, phoneNumberClickHandler())
                    } else if (it.isNotEmpty()) {
                        phoneNumberClickHandler()(it[0].phoneNumber())
                    }
                }
            }
            SectionType.EMAIL -> {
                val email = appDetails.email()
                // An empty or null email does nothing; otherwise an email intent is started from
                // this fragment.
                if (!email.isNullOrEmpty()) {
                    IntentUtils.startSendingEmail(this, email!!)
                }
            }
        }
    }

    private fun locationClickHandler() = fun(address: String) {
        // The chosen address goes to the helper together with the default zoom level of 17.
        aboutUsHelper.handleLocationClick(address, DEFAULT_ZOOM_LEVEL, this@BaseAboutUsFragment)
    }

    private fun phoneNumberClickHandler() = fun(phoneNumber: String) {
        // The call intent is started only from the granted listener, after the CALL_PHONE
        // permission flow succeeds.
        aboutUsHelper.requestCallPhonePermission(context!!, this, OnPermissionGrantedListener {
            IntentUtils.startCallPhone(this@BaseAboutUsFragment, phoneNumber)
        })
    }

    /**
     * MAIN thread mode delivers this on the main thread, where the intent can be started.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareLinkEventReceived(event: ShareLinkEvent) {
        // The presenter is told the app was shared before the share text intent opens.
        presenter.setAppSharedTrue()
        val shareMsg = menuController.appConfigStorage().appSettings().shareConfig.app
        IntentUtils.startShareTextIntent(context, shareMsg)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareQrCodeEventReceived(event: ShareQRCodeEvent) {
        presenter.setAppSharedTrue()
        // Shares the image at the URI carried by the event, after marking the app as shared.
        IntentUtils.startShareImageIntent(context, event.sharedBitmapUri)
    }

    /**
     * Called from onViewCreated before the presenter exists and before any data loads.
     */
    protected abstract fun onViewInflated(root: View)

    protected abstract fun setTitle(title: String)

    /**
     * Called with fresh details before the shared sections are filled.
     */
    protected abstract fun onAppDetailsReceived(appDetails: AppDetailsModel)

    protected abstract fun initAppName(name: String)

    /**
     * Receives the same ShopSchedule that fills the schedule list.
     */
    protected abstract fun initStatusView(shopSchedule: ShopSchedule)

    /**
     * Called when no terms of use file name is configured.
     */
    protected abstract fun hideBusinessTerms()

    @LayoutRes
    protected abstract fun getLayoutResId(): Int

    abstract override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int)

    // 3 is the navigation item type of the About Us screen
    private val title by lazy {
        // Falls back to the ABOUT_US string when the navigation title is null or empty.
        menuController.menuConfigStorage().findNavigationItemTitleByType(3)
                ?.takeIfNotNullNorEmpty() ?: getString(R.string.ABOUT_US)
    }

    private val businessTermsTitle by lazy {
        // Uses the app's own terms text when present, else the BUSINESS_TERMS_OF_USE string. The
        // value is cached on first read.
        appDetails.termsOfUseText()?.takeIfNotNullNorEmpty() ?: getString(R.string.BUSINESS_TERMS_OF_USE)
    }

    private val placeHolderView by view<PlaceholderView>(R.id.placeholder)
    protected val swipeRefreshView by view<SwipeRefreshLayout>(R.id.swipe_refresh)
    protected val toolbarLayout by view<CollapsingToolbarLayout>(R.id.collapse_toolbar)
    private val appDescriptionView by view<TextView>(R.id.app_description_tv)
    protected val businessTermsView by view<TextView>(R.id.business_terms_tv)
    protected val statusView by view<TextView>(R.id.status_tv)
    private val appDataRecycler by view<RecyclerView>(R.id.app_data_recycler_view)
    private val scheduleRecycler by view<RecyclerView>(R.id.time_table_recycler)
    private val socialLinksRecycler by view<RecyclerView>(R.id.social_links_recycler)
    private val scrollView by view<NestedScrollView>(R.id.about_us_scroll)
    private val baiduMapWebView by view<ScrollableWebView>(R.id.wv_baidu_map)
    private val mapContainer by view<FrameLayout>(R.id.map_container)

    companion object {
        val TAG = "BaseAboutUsFragment"
        const val APP_ID_EXTRA = "APP_ID_EXTRA"
        const val DEFAULT_ZOOM_LEVEL = 17F

        // Builds the arguments onViewCreated reads. Passing 0 makes the screen fall back to the
        // host's app id.
        fun getArgumentsBundle(appId: Int) = Bundle().apply {
            putInt(APP_ID_EXTRA, appId)
        }
    }

}
