/*
 * Gson-mapped booking from the appointment history: identifiers, date, reference number, status
 * code, money figures in one currency, duration, and lists of booked services and staff. The
 * status arrives as a plain int that is compared against the Status constants; apart from the
 * getters, the only change possible is marking the booking cancelled locally, which also makes it
 * deletable.
 */
package com.ralvevex.app4362.model.history.appointment;

import com.ralvevex.app4362.model.settings.Currency;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.joda.time.LocalDateTime;

public class AppointmentModel implements Serializable {

    /**
     * Status codes as the server sends them; any other value matches none of these and fails the
     * check in isAbleToDelete.
     */
    public interface Status {
        int BOOKED = 0;
        int CANCELED = 1;
        int COMPLETED = 2;
    }

    @SerializedName("bookingId")
    private int mBookingId;
    @SerializedName("bookingInfoId")
    private int mBookingInfoId;
    @SerializedName("bookingDate")
    private LocalDateTime mBookingDate;
    @SerializedName("referenceNumber")
    private String mReferenceNumber;
    @SerializedName("status")
    private int mStatus;
    @SerializedName("isAbleToCancel")
    private boolean mIsAbleToCancel;
    @SerializedName("deposit")
    private double mDeposit;
    @SerializedName("price")
    private double mPrice;
    @SerializedName("discount")
    private double mDiscount;
    @SerializedName("duration")
    private int mDuration;
    @SerializedName("appointments")
    private List<AppointmentService> mAppointmentServices;
    @SerializedName("staffs")
    private List<AppointmentStaff> mAppointmentStaffs;
    @SerializedName("currency")
    private Currency mCurrency;

    public int getBookingInfoId() {
        return mBookingInfoId;
    }

    public boolean isAbleToCancel() {
        return mIsAbleToCancel;
    }

    /**
     * True only for codes 1 and 2, so a booked appointment (0) or an unknown code cannot be
     * deleted, while status 2 gives true.
     */
    public boolean isAbleToDelete() {
        return (mStatus == Status.CANCELED || mStatus == Status.COMPLETED);
    }

    public int getStatus() {
        return mStatus;
    }

    /**
     * Touches only the status field; the parsed cancel permission stays as it was.
     */
    public void setStatusCancelled() {
        mStatus = Status.CANCELED;
    }

    public LocalDateTime getBookingDate() {
        return mBookingDate;
    }

    public String getReferenceNumber() {
        return mReferenceNumber;
    }

    public int getBookingId() {
        return mBookingId;
    }

    public double getDeposit() {
        return mDeposit;
    }

    public double getDiscount() {
        return mDiscount;
    }

    public int getDuration() {
        return mDuration;
    }

    public double getPrice() {
        return mPrice;
    }

    public List<AppointmentService> getAppointmentServices() {
        return mAppointmentServices;
    }

    public List<AppointmentStaff> getAppointmentStaffs() {
        return mAppointmentStaffs;
    }

    public Currency getCurrency() {
        return mCurrency;
    }
}
