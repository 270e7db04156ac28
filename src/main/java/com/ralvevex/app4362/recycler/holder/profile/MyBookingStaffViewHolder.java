/*
 * Shows the staff member of a booking. bindModel hands an AppointmentStaff to initContent.
 * initContent loads the staff image through the MenuController's image downloader and sets the
 * name and comment texts.
 */
package com.ralvevex.app4362.recycler.holder.profile;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.activity.menu.MenuController;
import com.ralvevex.app4362.model.history.appointment.AppointmentStaff;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyBookingStaffViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.staff_image)
    CircleImageView mStaffImage;
    @BindView(R.id.staff_user_name)
    TextView mStaffUserName;
    @BindView(R.id.staff_comment)
    TextView mStaffComment;

    private final MenuController mMenuController;

    public MyBookingStaffViewHolder(View view, MenuController menuController) {
        super(view);
        ButterKnife.bind(this, view);
        mMenuController = menuController;
    }

    public void bindModel(AppointmentStaff staff) {
        initContent(staff);
    }

    private void initContent(AppointmentStaff staff) {
        String imageName = staff.getImageName();
        // The image name is passed on as returned, empty or not, with image_placeholder as the
        // placeholder argument.
        mMenuController.getImageDownloader().downloadArtyGeekImage(imageName, R.drawable.image_placeholder, mStaffImage);
        mStaffUserName.setText(staff.getName());
        mStaffComment.setText(staff.getComment());
    }
}
