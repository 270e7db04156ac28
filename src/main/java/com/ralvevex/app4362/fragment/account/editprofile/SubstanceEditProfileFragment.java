/*
 * Runs the Substance-styled edit-profile screen on top of BaseEditProfileFragment. Birthday entry
 * uses three text fields that open one shared bottom panel instead of spinners. A tap on a field
 * records which part (month, day or year) is being chosen and loads the panel with the presenter's
 * list. The panel's item callback stores the picked position and writes display text back into the
 * field. Later, updateAccountObject turns those stored positions into the account's birthday
 * through the presenter. The spinner and progress hooks from the base are left empty here.
 */
package com.ralvevex.app4362.fragment.account.editprofile;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.model.account.Account;
import com.ralvevex.app4362.util.ColorFilterHelper;
import com.ralvevex.app4362.util.ToolbarInitializer;
import com.ralvevex.app4362.util.stylefactory.ButtonStyleFactoryKt;
import com.ralvevex.app4362.util.validation.AddressContainerValidator;
import com.ralvevex.app4362.util.validation.CellPhoneValidator;
import com.ralvevex.app4362.util.validation.EmptyEditTextValidator;
import com.ralvevex.app4362.util.validation.ValidationHelper;
import com.ralvevex.app4362.view.substance.SubstanceToolbarLayout;

import java.util.List;

import org.joda.time.DateTime;

import timber.log.Timber;

public class SubstanceEditProfileFragment extends BaseEditProfileFragment implements SubstanceProfileEditBirthPanel.OnPanelItemClickListener {

    @BindView(R.id.substance_toolbar)
    SubstanceToolbarLayout mSubstanceToolbar;
    @BindView(R.id.email_label)
    TextView mEmailLabel;
    @BindView(R.id.month)
    EditText mMonthEditText;
    @BindView(R.id.day)
    EditText mDayEditText;
    @BindView(R.id.year)
    EditText mYearEditText;
    @BindView(R.id.male_radio)
    View mMaleRadio;
    @BindView(R.id.female_radio)
    View mFemaleRadio;
    @BindView(R.id.arrow_change_password)
    ImageView mArrowChangePassword;
    @BindView(R.id.save_account)
    Button mSaveAccount;

    /**
     * Created once in onViewCreated and reused for all three birthday fields.
     */
    private SubstanceProfileEditBirthPanel mBottomPanel;
    /**
     * Records which field the open panel is choosing for. The click handler that opened the panel
     * sets it, and onPanelItemClick reads it.
     */
    private PanelEntity mPanelEntity;
    /**
     * These three hold the panel position last picked for each part, or null if none was picked; a
     * null part keeps its value in the stored birthday.
     */
    private Integer mLastMonthPosition;
    private Integer mLastDayPosition;
    private Integer mLastYearPosition;

    private enum PanelEntity {
        MONTH,
        DAY,
        YEAR
    }

    public static SubstanceEditProfileFragment newInstance() {
        return new SubstanceEditProfileFragment();
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // The save button background is built from the menu controller's brand gradient.
        mSaveAccount.setBackground(ButtonStyleFactoryKt.substanceButtonBg(getResources(), mMenuController.getBrandGradient()));
        // Assigns this layout's validator set: the name fields and the three birthday text fields
        // each get an EmptyEditTextValidator with its own message, followed by the phone and
        // address checks.
        mUserInfoValidator = new ValidationHelper()
                .add(new EmptyEditTextValidator(null, mFirstNameView, R.string.WRONG_FIRST_NAME_VALIDATION))
                .add(new EmptyEditTextValidator(null, mLastNameView, R.string.WRONG_LAST_NAME_VALIDATION))
                .add(new EmptyEditTextValidator(null, mMonthEditText, R.string.WRONG_MONTH_VALIDATION))
                .add(new EmptyEditTextValidator(null, mDayEditText, R.string.WRONG_DAY_VALIDATION))
                .add(new EmptyEditTextValidator(null, mYearEditText, R.string.WRONG_YEAR_VALIDATION))
                .add(new CellPhoneValidator(null, mPhoneNumberView))
                .add(new AddressContainerValidator(mAddressContainer));
        // Set once here, so every pick in the shared panel reaches onPanelItemClick.
        mBottomPanel = SubstanceProfileEditBirthPanel.newInstance();
        mBottomPanel.setOnPanelItemClickListener(this);
    }

    @Override
    void setToolbarTitle(String title) {
        mSubstanceToolbar.setTitle(title);
    }

    @Override
    void initToolbar() {
        ToolbarInitializer.initSubstanceToolbar(mMenuController, mSubstanceToolbar, mToolbar);
    }

    @Override
    void setCoverPhoto(Bitmap photo) {

    }

    @Override
    void setGender(int gender) {
        // Stores the choice, then resets fill and stroke on both radios to transparent, so an
        // earlier selection does not stay highlighted.
        mSelectedGender = gender;
        ColorFilterHelper.colorifyBackgroundShape(mMaleRadio, Color.TRANSPARENT);
        ColorFilterHelper.colorifyBackgroundStroke(mFemaleRadio, Color.TRANSPARENT);
        ColorFilterHelper.colorifyBackgroundShape(mFemaleRadio, Color.TRANSPARENT);
        ColorFilterHelper.colorifyBackgroundStroke(mMaleRadio, Color.TRANSPARENT);
        // 0 is male, 1 is female
        switch (gender) {
            // The chosen radio gets the brand gradient fill, and the other one gets a fixed stroke
            // color.
            case 0:
                ColorFilterHelper.colorifyBackgroundGradientView(mMaleRadio, mMenuController.getBrandGradient());
                ColorFilterHelper.colorifyBackgroundStroke(mFemaleRadio, Color.parseColor("#919db5"));
                break;
            case 1:
                ColorFilterHelper.colorifyBackgroundGradientView(mFemaleRadio, mMenuController.getBrandGradient());
                ColorFilterHelper.colorifyBackgroundStroke(mMaleRadio, Color.parseColor("#919db5"));
                break;
            // Any other value leaves both radios fully transparent.
            default:
                break;
        }
    }

    @Override
    protected void showPhotoPlaceholder() {
        super.showPhotoPlaceholder();
        // After the base placeholder logic, the photo is drawn as the image_placeholder color.
        mPhotoView.setImageResource(R.color.image_placeholder);
    }

    @Override
    void hideEmailLayout() {
        // Hides the label along with the field, so no orphan caption remains.
        mEmailView.setVisibility(View.GONE);
        mEmailLabel.setVisibility(View.GONE);
    }

    /**
     * mSaveAccount is a plain Button here, so there is no progress state to start or to put into
     * error.
     */
    @Override
    void startProgressButton() {
        // nothing to do

    }

    @Override
    void errorProgressButton() {
        // nothing to do
    }

    /**
     * Shows the account's birthday once the account has arrived. It sets only the text, not the mLast
     * positions, so an unchanged date is kept as it is on save.
     */
    @Override
    public void onAccountReceived(Account account) {
        super.onAccountReceived(account);
        setBirthdayDate(account);
    }

    /**
     * Birthday parts are chosen through the bottom panel, so spinner fill and adapter callbacks
     * have no work here.
     */
    @Override
    public void onListsFilledSuccess() {
        // nothing to do
    }

    @Override
    public void initBirthAdapters(List<CharSequence> days, List<CharSequence> months, List<CharSequence> years) {
        // nothing to do
    }

    /**
     * Formats each part for display; for 5 March 1990 in an English locale the fields read Mar, 5
     * and 1990. The mLast positions stay untouched.
     */
    private void setBirthdayDate(Account userAccount) {
        if ((mAccount != null) && (mAccount.birthday() != null)) {
            mMonthEditText.setText(userAccount.birthday().monthOfYear().getAsShortText());
            mDayEditText.setText(userAccount.birthday().dayOfMonth().getAsText());
            mYearEditText.setText(userAccount.birthday().year().getAsText());
        }
    }

    /**
     * Runs the base update, then rebuilds the birthday only when all three fields have text.
     */
    @Override
    protected void updateAccountObject() {
        super.updateAccountObject();
        // If any birthday field is empty, the birthday already on mAccount is left as is.
        if ((mMonthEditText.getText().length() == 0) || (mDayEditText.getText().length() == 0) || (mYearEditText.getText().length() == 0)) {
            return;
        }

        // Starts from the existing birthday, or from the current time when there is none, so parts
        // the user never picked keep those values.
        DateTime date = mAccount.birthday() == null ? DateTime.now() : mAccount.birthday();
        // Year and month are applied before the day, so the clamp below checks the final month and
        // year.
        if (mLastYearPosition != null) {
            int year = mPresenter.getYearByPosition(mLastYearPosition);
            date = date.withYear(year);
        }
        if (mLastMonthPosition != null) {
            int month = mPresenter.getMonthByPosition(mLastMonthPosition);
            date = date.withMonthOfYear(month);
        }
        if (mLastDayPosition != null) {
            int day = mPresenter.getDayByPosition(mLastDayPosition);
            // Clamps to the month's last day. For example, day 31 picked with month 2 and year
            // 2021 gives a maximum of 28, so the birthday becomes 28 February 2021.
            if (day > date.dayOfMonth().getMaximumValue()) {
                day = date.dayOfMonth().getMaximumValue();
            }
            date = date.withDayOfMonth(day);
        }
        mAccount.setBirthday(date);
    }

    @OnClick(R.id.change_password_label)
    public void onChangePasswordClicked() {
        Timber.d("onChangePasswordClicked");
        // Password changes go to a separate screen through the navigation controller.
        mMenuController.getNavigationController().goChangePassword();
    }

    @OnClick(R.id.month)
    public void onMonthEditTextClicked() {
        // Sets the entity before the panel opens, so the pick is routed to the month field. The
        // panel is shown first, then given the presenter's month list.
        mPanelEntity = PanelEntity.MONTH;
        mBottomPanel.show(getFragmentManager(), SubstanceProfileEditBirthPanel.getTAG());
        mBottomPanel.setData(mPresenter.getMonthList());
    }

    /**
     * Same flow as the month field, using the presenter's day list.
     */
    @OnClick(R.id.day)
    public void onDayEditTextClicked() {
        mPanelEntity = PanelEntity.DAY;
        mBottomPanel.show(getFragmentManager(), SubstanceProfileEditBirthPanel.getTAG());
        mBottomPanel.setData(mPresenter.getDayList());
    }

    /**
     * Same flow as the month field, using the presenter's year list.
     */
    @OnClick(R.id.year)
    public void onYearEditTextClicked() {
        mPanelEntity = PanelEntity.YEAR;
        mBottomPanel.show(getFragmentManager(), SubstanceProfileEditBirthPanel.getTAG());
        mBottomPanel.setData(mPresenter.getYearList());
    }

    /**
     * Depends on mPanelEntity, set by whichever field handler opened the panel. Each case keeps
     * the raw position for updateAccountObject and shows the converted value.
     */
    @Override
    public void onPanelItemClick(int uiPosition) {
        switch (mPanelEntity) {
            case MONTH:
                mLastMonthPosition = uiPosition;
                int month = mPresenter.getMonthByPosition(uiPosition);
                // DateTime.now() is only used for formatting: month 3 becomes its short name, for
                // example Mar in an English locale.
                mMonthEditText.setText(DateTime.now().withMonthOfYear(month).monthOfYear().getAsShortText());
                break;
            case DAY:
                mLastDayPosition = uiPosition;
                mDayEditText.setText(String.valueOf(mPresenter.getDayByPosition(uiPosition)));
                break;
            case YEAR:
                mLastYearPosition = uiPosition;
                mYearEditText.setText(String.valueOf(mPresenter.getYearByPosition(uiPosition)));
                break;
            default:
                break;
        }
    }

    @Override
    public void onAccountSaved(Account account) {
        Timber.d("onAccountSaved");
        // Success is reported through the base onSaveAccountSuccess.
        onSaveAccountSuccess(account);
    }

    @Override
    int getLayoutRes() {
        return R.layout.fragment_edit_profile_substance;
    }
}
