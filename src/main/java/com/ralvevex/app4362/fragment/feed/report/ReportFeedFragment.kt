package com.ralvevex.app4362.fragment.feed.report

import android.app.Activity
import android.os.Bundle
import android.support.annotation.StringRes
import android.support.v7.widget.AppCompatRadioButton
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralvevex.app4362.R
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.base.fragment.BaseFragment
import com.ralvevex.app4362.base.fragment.BasePresenter
import com.ralvevex.app4362.component.network.RetrofitException
import com.ralvevex.app4362.model.feed.ReportModel
import com.ralvevex.app4362.util.CastHelper
import com.ralvevex.app4362.util.ErrorHelper
import com.ralvevex.app4362.util.PendingUIExecutor
import com.ralvevex.app4362.util.ToolbarInitializer
import com.ralvevex.app4362.util.toast.ShowToastHelper
import com.ralvevex.app4362.util.toast.ToastType
import com.ralvevex.app4362.view.cpb.CircularProgressButton
import timber.log.Timber

/**
 * Lets the user pick one of three report reasons for a post and submit it. The post id comes in
 * the arguments set by newInstance. onAttach gets the menu controller, which onViewCreated needs
 * for the toolbar, the presenter and the button colour, so attach must come first. A click checks
 * that a reason is chosen and that a token exists; it then starts the button's progress state and
 * passes a ReportModel to the presenter, whose result callbacks show the outcome and run follow-up
 * work with a delay.
 */
class ReportFeedFragment : BaseFragment(), ReportFeedContract.View {

    private lateinit var presenter: ReportFeedContract.Presenter
    private lateinit var menuController: MenuController
    /**
     * The buttons are looked up in the current view on each access, which must come while the
     * view exists.
     */
    private val radioButtons: Array<AppCompatRadioButton>
        get() = arrayOf<AppCompatRadioButton?>(
                view!!.findViewById(R.id.reportOption1),
                view!!.findViewById(R.id.reportOption2),
                view!!.findViewById(R.id.reportOption3)
        ).requireNoNulls()
    /**
     * Both result callbacks use this to defer their follow-up work, so the button's state change
     * can show first.
     */
    private val afterMorphingExecutor = PendingUIExecutor(1100)

    companion object {
        val TAG = "ReportFeedFragment"
        private const val FEED_ID_EXTRA = "FEED_ID_EXTRA"

        // The id is stored under FEED_ID_EXTRA; requestReportFeed reads it back with getInt.
        fun newInstance(feedId: Int): ReportFeedFragment {
            val fragment = ReportFeedFragment()
            val args = Bundle()
            args.putInt(FEED_ID_EXTRA, feedId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)
        Timber.v("onAttach")
        menuController = CastHelper.castActivity(activity, MenuController::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_report_feed, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.v("onViewCreated")
        ToolbarInitializer.initBlueberryToolbarAndStatusBar(menuController,
                this.view!!.findViewById(R.id.toolbar), this.view!!.findViewById(R.id.statusBar))
        // A new presenter is made each time the view is created and is tied to this view and the
        // menu controller.
        presenter = ReportFeedPresenter(this, menuController)

        val reportButton = this.view!!.findViewById<CircularProgressButton>(R.id.reportButton)!!
        reportButton.setIndeterminateProgressMode(true)
        reportButton.setBackgroundColor(menuController.getBrandColor())
        reportButton.setOnClickListener { onReportClicked(it) }
    }

    override fun onResume() {
        super.onResume()
        Timber.v("onResume")
        activity!!.setTitle(R.string.REPORT_POST)
    }

    override fun getPresenter(): BasePresenter? {
        return presenter
    }

    private fun onReportClicked(view: View) {
        Timber.v("onReportClicked")
        // With no reason chosen, a hint is shown and nothing is sent.
        if (!isSomethingChosen()) {
            ShowToastHelper.show(context, R.string.REPORT_PLEASE_CHOOSE, ToastType.INFO)
            return
        }
        val accountManager = menuController.getAccountManager()
        // Without a token the user is sent to sign-in and no report is made; the chosen reason
        // stays selected.
        if (accountManager.isTokenExist()) {
            requestReportFeed()
        }
        else {
            menuController.getNavigationController().goLoginSignIn()
        }
    }

    private fun isSomethingChosen(): Boolean {
        return radioButtons.any { it.isChecked }
    }

    private fun requestReportFeed() {
        Timber.v("requestReportFeed")
        val feedId = arguments!!.getInt(FEED_ID_EXTRA)
        // Indices are zero-based; picking the second option gives 1. The -1 fallback is not
        // reached here, because onReportClicked already checked that a reason is chosen.
        val chosenIndex = chosenIndex()
        val report = ReportModel(feedId, chosenIndex)
        // The spinner starts before the request, so the button looks busy until a callback
        // arrives.
        view!!.findViewById<CircularProgressButton>(R.id.reportButton)!!.setProgressStart()
        presenter.reportFeed(report)
    }

    /**
     * Returns the first checked button in order, so if several were checked the lowest index wins.
     */
    private fun chosenIndex(): Int {
        radioButtons.indices.forEach {
            if (radioButtons[it].isChecked) {
                return it
            }
        }
        return -1
    }

    override fun onReportFeedSuccess() {
        Timber.v("onReportFeedSuccess")
        // The success state is shown right away; the toast and the pop back to the previous screen
        // wait for the deferred run.
        view!!.findViewById<CircularProgressButton>(R.id.reportButton)!!.setProgressSuccess()
        afterMorphingExecutor.runPending {
            ShowToastHelper.show(context, R.string.FEED_WAS_REPORTED, ToastType.SUCCESS)
            fragmentManager!!.popBackStack()
        }
    }

    override fun onReportFeedError(exception: RetrofitException, @StringRes errorId: Int?, errorMsg: String?) {
        Timber.v("onReportFeedError")
        // Unlike success, the error state of the button is set inside the deferred block, together
        // with the error toast.
        afterMorphingExecutor.runPending {
            view!!.findViewById<CircularProgressButton>(R.id.reportButton)!!.setProgressError()
            ErrorHelper.showToast(context, errorId, errorMsg)
        }
    }

    /**
     * Returning false keeps the navigation drawer off while this screen is shown.
     */
    override fun isDrawerEnabled(): Boolean {
        return false
    }
}
