/*
 * Fills one message row from a MessageModel: two images loaded with Glide, a new-message badge,
 * the company name, a relative date and the description. MessageAdapter creates it with the shared
 * click listener, and each bind call replaces the container's click handler with one that reports
 * the model just bound, so a recycled view reports its latest message, not an earlier one.
 */
package com.callezo.couponz.ui.main.home.adapter.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.callezo.couponz.R;
import com.callezo.couponz.base.recycler.BaseViewHolder;
import com.callezo.couponz.helpers.Utils;
import com.callezo.couponz.ui.main.home.model.message.MessageModel;
import com.callezo.couponz.ui.main.search.reviews.adapter.RoundedCornersTransformation;

public class MessageViewHolder extends BaseViewHolder<MessageModel> {

    private OnMessageClickListener onMessageClickListener;

    /**
     * These fields are assigned from the item view by MessageViewHolder_ViewBinding.
     */
    @BindView(R.id.rl_container_message)
    RelativeLayout rlContainer;

    @BindView(R.id.iv_store_background_image)
    ImageView ivStoreBackgroundImage;

    @BindView(R.id.iv_company_logo)
    ImageView ivCompanyLogo;

    @BindView(R.id.iv_badge_new)
    ImageView ivBadgeNew;

    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;

    @BindView(R.id.tv_message_date)
    TextView tvMessageDate;

    @BindView(R.id.tv_message_description)
    TextView tvMessageDescription;



    public MessageViewHolder(View itemView, OnMessageClickListener onMessageClickListener) {
        super(itemView);
        this.onMessageClickListener = onMessageClickListener;
    }

    @Override
    public void bind(MessageModel messageModel) {
        // Placeholder and error both show the default company background; the transforms run in
        // order, fitting, then cropping to the view, then rounding the top corners.
        Glide.with(ivStoreBackgroundImage.getContext())
                .load(messageModel.getBackgroundUrl())
                .placeholder(R.drawable.bg_company_default)
                .error(R.drawable.bg_company_default)
                .transform(
                        new FitCenter(),
                        new CenterCrop(),
                        new RoundedCornersTransformation(ivStoreBackgroundImage.getContext(), 24, 0, RoundedCornersTransformation.CornerType.TOP)
                )
                .into(ivStoreBackgroundImage);

        Glide.with(ivCompanyLogo.getContext())
                .load(messageModel.getCompanyLogoUrl())
                .centerCrop()
                .circleCrop()
                .into(ivCompanyLogo);

        // Unread messages show the badge; read ones hide it with GONE, so it takes no space in the
        // layout.
        if (messageModel.isRead()) {
            ivBadgeNew.setVisibility(View.GONE);
        } else {
            ivBadgeNew.setVisibility(View.VISIBLE);
        }

        tvCompanyName.setText(messageModel.getCompanyName());

        // The date text is relative to the current moment at bind time, so it is not refreshed
        // until the row is bound again.
        String formattedDate = Utils.Time.getFormattedTimeFromCurrentMoment(
                tvMessageDate.getContext(),
                messageModel.getDate()
        );
        tvMessageDate.setText(formattedDate);

        tvMessageDescription.setText(messageModel.getDescription());

        rlContainer.setOnClickListener(view -> {
            // A null listener makes the click do nothing.
            if (onMessageClickListener != null) onMessageClickListener.onClick(messageModel);
        });
    }

    public interface OnMessageClickListener {

        void onClick(MessageModel messageModel);
    }
}
