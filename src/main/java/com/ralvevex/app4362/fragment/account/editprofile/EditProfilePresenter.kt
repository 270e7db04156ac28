/*
 * Handles the edit-profile screen by passing account fetch, image upload, password change and
 * account save to RequestManager. Each request's subscriber is registered through addSubscription,
 * successes go to view callbacks and errors go to showErrorToast. Fetched and saved accounts are
 * also stored through AccountManager. It builds birth-date spinner lists on a background pool,
 * then copies them into its own lists on the UI thread and hands them to the view. The position
 * and value lookups below only give results after that fill has finished.
 */
package com.ralvevex.app4362.fragment.account.editprofile

import android.net.Uri
import com.ralvevex.app4362.activity.menu.MenuController
import com.ralvevex.app4362.component.AccountManager
import com.ralvevex.app4362.component.network.ProgressResponseSubscriber
import com.ralvevex.app4362.component.network.RequestManager
import com.ralvevex.app4362.component.network.ResponseSubscriber
import com.ralvevex.app4362.component.network.RetrofitException
import com.ralvevex.app4362.db.model.feed.REditOwnerModel
import com.ralvevex.app4362.db.repository.feed.EditOwnerRepository
import com.ralvevex.app4362.model.SpinnerModel
import com.ralvevex.app4362.model.account.Account
import com.ralvevex.app4362.model.file.UploadedFileModel
import java.io.Closeable
import java.text.DateFormatSymbols
import java.util.Arrays
import kotlinx.coroutines.experimental.CommonPool
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.async
import kotlinx.coroutines.experimental.launch
import okhttp3.ResponseBody
import org.joda.time.DateTime
import org.joda.time.LocalDate
import timber.log.Timber

class EditProfilePresenter constructor(
        private val view: EditProfileContract.View,
        menuController: MenuController) : EditProfileContract.Presenter() {

    private val requestManager: RequestManager = menuController.requestManager
    private val accountManager: AccountManager = menuController.accountManager

    /**
     * Created on the first addEditedOwnerModel call and stays null until then.
     */
    private var editOwnerRepository: EditOwnerRepository? = null

    // Lists
    private val daysList = ArrayList<CharSequence>()
    private val monthList = ArrayList<CharSequence>()
    private val yearsList = ArrayList<CharSequence>()

    override fun addEditedOwnerModel(rEditOwnerModel: REditOwnerModel) {
        // The null check means the repository is created and registered as a closeable only once,
        // so it is closed along with the presenter's other closeables.
        if (editOwnerRepository == null) {
            editOwnerRepository = EditOwnerRepository()
            addCloseable(editOwnerRepository as Closeable)
        }
        editOwnerRepository!!.add(rEditOwnerModel)
    }

    override fun requestGetAccount() {
        addSubscription(requestManager.getAccount(object : ResponseSubscriber<Account>() {
            override fun onSuccess(account: Account) {
                Timber.d("getAccount, onSuccess")
                accountManager.storeAccount(account)
                view.onAccountReceived(account)
            }

            override fun onError(exception: RetrofitException, errorId: Int?, errorMsg: String?) {
                Timber.e("getAccount, onError")
                view.showErrorToast(errorId, errorMsg)
            }
        }))
    }

    override fun requestChangeImage(isProfileImage: Boolean, uri: Uri) {
        addSubscription(requestManager.uploadImage(uri,
                object: ProgressResponseSubscriber<List<UploadedFileModel>>() {
                    override fun onProgress(percents: Int) {
                        Timber.d("uploadImage, onProgress $percents")
                    }

                    override fun onSuccess(response: List<UploadedFileModel>?) {
                        Timber.d("uploadImage, onSuccess")
                        // A null or empty upload result is ignored without telling the view, and
                        // only the first file's name is used when there are several.
                        if (response != null && !response.isEmpty()) {
                            if (isProfileImage) {
                                view.onProfileImageChanged(response[0].fileName())
                            } else {
                                view.onCoverImageChanged(response[0].fileName())
                            }
                        }
                    }

                    override fun onError(exception: RetrofitException, errorId: Int?, errorMsg: String?) {
                        Timber.e("uploadImage, onError")
                        view.showErrorToast(errorId, errorMsg)
                    }
                }))
    }

    override fun requestChangePassword(currentPassword: String, newPassword: String) {
        addSubscription(requestManager.changePassword(currentPassword, newPassword,
                object : ResponseSubscriber<ResponseBody>() {
                    override fun onSuccess(response: ResponseBody) {
                        Timber.d("changePassword, onSuccess")
                        view.onPasswordChanged()
                    }

                    override fun onError(exception: RetrofitException, errorId: Int?, errorMsg: String?) {
                        Timber.e("changePassword, onError")
                        view.showErrorToast(errorId, errorMsg)
                    }
                }))
    }

    override fun requestSaveAccount(account: Account) {
        addSubscription(requestManager.saveAccount(account, object : ResponseSubscriber<Account>() {
            override fun onSuccess(response: Account) {
                Timber.d("saveAccount, onSuccess, $response")
                // The server's returned account is what gets stored, while the view receives the
                // account that was passed in.
                accountManager.storeAccount(response)
                view.onAccountSaved(account)
            }

            override fun onError(exception: RetrofitException, errorId: Int?, errorMsg: String?) {
                Timber.e("saveAccount, onError")
                view.showErrorToast(errorId, errorMsg)
            }
        }))
    }

    override fun fillSpinnerLists() {
        // fillSpinnerData runs on CommonPool, and showData then runs back on the UI coroutine
        // because it touches the view.
        launch(UI) {
            showData(async(CommonPool) { fillSpinnerData() }.await())
        }
    }

    private fun showData(res: SpinnerModel) {
        // Entries are appended, so a further fillSpinnerLists call adds another copy of every
        // entry. isListsFilled can tell whether a fill already happened.
        daysList.addAll(res.daysList)
        monthList.addAll(res.monthList)
        yearsList.addAll(res.yearsList)

        view.initBirthAdapters(daysList, monthList, yearsList)
        view.onListsFilledSuccess()
    }

    /**
     * Builds only local lists and reads no presenter fields, which lets it run on the background
     * pool.
     */
    private fun fillSpinnerData() : SpinnerModel {
        val model = SpinnerModel()
        // Lists declaration
        val daysList = ArrayList<CharSequence>()
        val monthList = ArrayList<CharSequence>()
        val yearsList = ArrayList<CharSequence>()

        // Filling Days list
        for (i in 1..MAX_MONTH_DAY) {
            daysList.add(i.toString())
        }
        // Filling Months list: shortMonths holds a 13th, empty entry (for 13-month calendars), left out
        val months = DateFormatSymbols().shortMonths.copyOfRange(0, 12)
        monthList.addAll(ArrayList(Arrays.asList(*months)))

        // Filling years list
        for (i in MIN_YEAR..LocalDate.now().year) {
            yearsList.add(Integer.toString(i))
        }

        model.daysList = daysList
        model.monthList = monthList
        model.yearsList = yearsList

        return model
    }

    /**
     * Get real month number by position
     */
    override fun getMonthByPosition(position: Int) : Int {
        // Get real month
        val month = monthList[position].toString()
        // Walks January to December of the current year and compares Joda's short month text with
        // the stored name. For example, if position 2 holds the same short name Joda gives for
        // March, the loop stops at March and returns 3. If no name matches, the result stays -1.
        var start = LocalDate.now().monthOfYear().withMinimumValue()
        val end = LocalDate.now().monthOfYear().withMaximumValue()
        var realMonth = -1
        while (!start.isAfter(end)) {
            if (month == start.monthOfYear().asShortText) {
                realMonth = start.monthOfYear
                break
            } else {
                start = start.plusMonths(1)
            }
        }
        return realMonth
    }

    override fun getDayByPosition(position: Int) : Int {
        // Get real day
        return Integer.valueOf(daysList[position].toString())
    }

    override fun getYearByPosition(position: Int) : Int {
        // Get real year
        return Integer.valueOf(yearsList[position].toString())
    }

    /**
     * Get month position by date
     */
    override fun getPositionByMonth(date: DateTime) : Int {
        val listSize = monthList.size
        for (i in 0 until listSize) {
            // The == here is equals, so a match needs Joda's short text to be the same characters
            // as the DateFormatSymbols entry. Otherwise the result is -1.
            if (monthList[i] == date.monthOfYear().asShortText) {
                return i
            }
        }
        return -1
    }

    override fun getPositionByDay(date: DateTime) : Int {
        val listSize = daysList.size
        for (i in 0 until listSize) {
            // dayOfMonth has no zero padding, which matches entries "1" to "31". For example, the
            // 5th of a month gives index 4.
            if (daysList[i] == date.dayOfMonth.toString()) {
                return i
            }
        }
        return -1
    }

    override fun getPositionByYear(date: DateTime) : Int {
        val listSize = yearsList.size
        for (i in 0 until listSize) {
            // A year before 1900 or after the current year has no entry and gives -1.
            if (yearsList[i] == date.year.toString()) {
                return i
            }
        }
        return -1
    }

    override fun isListsFilled(): Boolean {
        // Only true after showData has run at least once.
        return daysList.isNotEmpty() && monthList.isNotEmpty() && yearsList.isNotEmpty()
    }

    override fun getMonthList(): List<CharSequence> {
        // Returns the presenter's own list rather than a copy, so it reflects later fills.
        return monthList
    }

    override fun getDayList(): List<CharSequence> {
        // The same live list that the day lookups read.
        return daysList
    }

    override fun getYearList(): List<CharSequence> {
        // The same live list that the year lookups read.
        return yearsList
    }

    companion object {
        /**
         * Upper bound of the day list, used for every month.
         */
        private const val MAX_MONTH_DAY = 31
        /**
         * First entry of the year list.
         */
        private const val MIN_YEAR = 1900
    }
}
