/*
 * Binds a card model to a RecyclerView row: it fills the description, cuts long text to two lines
 * with a trailing label once layout is known, wires info clicks to an OnInfoClickListener, and
 * loads the background and curve images with Glide. Views are found in the constructor through
 * ButterKnife, so subclasses add their own bound fields and call super.bind before they set their
 * extra views. The listener must be set through setOnInfoClickListener before bind, because bind
 * reads the field when it attaches handlers. bind does not store its card, so the card kept by
 * getCard and setCard is managed apart from it.
 */
package com.callezo.couponz.ui.main.business_profile.adapter.cards.view_holder;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.callezo.couponz.R;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.BaseCard;
import com.callezo.couponz.ui.main.search.reviews.adapter.RoundedCornersTransformation;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Read during bind and again inside its posted task. Subclasses also use it to attach their
     * own question-mark handlers.
     */
    protected OnInfoClickListener infoClickListener;

    @BindView(R.id.iv_question_mark)
    ImageView ivQuestionMark;

    @BindView(R.id.tv_card_description)
    TextView tvCardDescription;

    @BindView(R.id.iv_card_background)
    ImageView ivCardBackground;

    /**
     * Bound optionally, so it stays null when the row layout has no iv_bg_card_curve view.
     */
    @Nullable
    @BindView(R.id.iv_bg_card_curve)
    ImageView ivBgCardCurve;
    /**
     * Never assigned by bind; only setCard changes it.
     */
    private BaseCard card;
    /**
     * Descriptions laid out on more lines than this are cut. Minus one, it is also the zero-based
     * index of the last line kept.
     */
    private static final int MAX_LINES = 2;

    BaseViewHolder(View itemView) {
        super(itemView);
        // Fills the @BindView fields from itemView. For a subclass, its binding constructor runs
        // the base binding first, so both base and subclass fields are set.
        ButterKnife.bind(this, itemView);
    }

    public BaseCard getCard() {
        return card;
    }

    public void setCard(BaseCard card) {
        this.card = card;
    }

    public void setOnInfoClickListener(OnInfoClickListener infoClickListener) {
        this.infoClickListener = infoClickListener;
    }

    /**
     * Handlers are attached only when their listener is non-null. A recycled holder keeps whatever
     * question-mark handler it had before.
     */
    public void bind(BaseCard card) {
        // Removes any description handler left from an earlier binding of this recycled holder. A
        // new one is attached only if the text gets cut below.
        tvCardDescription.setOnClickListener(null);
        tvCardDescription.setText(card.getDescription());
        // Posting defers the check until the new text has been laid out, so getLineCount and
        // getLayout describe this description rather than the previous one.
        tvCardDescription.post(() -> {
            // Cut long descriptions to MAX_LINES and append a highlighted "more" label
            if (tvCardDescription.getLineCount() > MAX_LINES) {
                int lineEndIndex = tvCardDescription.getLayout().getLineVisibleEnd(MAX_LINES - 1);
                tvCardDescription.setMaxLines(MAX_LINES);
                String readMoreText = tvCardDescription.getContext().getString(R.string.more);
                String text = "" + readMoreText;
                // Example: if the second line's visible text ends at offset 80 and the label is
                // four characters, this gives 80 - 4 - 3 = 73, so the first 73 characters are
                // kept, followed by the ellipsis string and the label.
                int actualLengthOfText = lineEndIndex - text.length() - 3;
                String readMoreText1 = card.getDescription()
                        .substring(0, actualLengthOfText) +
                        tvCardDescription.getContext().getString(R.string.ellipsis) + text;
                SpannableString ss = new SpannableString(readMoreText1);
                int indexOfReadMore = readMoreText1.indexOf(readMoreText);
                // The span covers the label's characters and colors them with the view's default
                // text color.
                ss.setSpan(new ForegroundColorSpan(tvCardDescription.getTextColors().getDefaultColor()),
                        indexOfReadMore,
                        indexOfReadMore + readMoreText.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvCardDescription.setText(ss);

                // Only cut descriptions become clickable. The click passes the full, uncut
                // description with the card name.
                if (infoClickListener != null) {
                    tvCardDescription.setOnClickListener(view -> {
                        infoClickListener.onInfoClick(card.getName(), card.getDescription());
                    });
                }
            }
        });

        // The question mark passes the disclaimer, not the description. Subclasses that call
        // super.bind and then set their own handler replace this one.
        if (infoClickListener != null) {
            ivQuestionMark.setOnClickListener(view -> {
                infoClickListener.onInfoClick(card.getName(), card.getDisclaimer());
            });
        }

        // A non-empty URL loads the remote image, with the green rectangle shown while it loads.
        // An empty URL loads that rectangle drawable itself. getBackgroundUrl must not return
        // null, since isEmpty is called on it.
        if (!card.getBackgroundUrl().isEmpty()) {
            // Transforms apply in order: crop, fit, then round. The corner radius is offset_6dp
            // in pixels.
            Glide.with(ivCardBackground.getContext())
                    .load(card.getBackgroundUrl())
                    .placeholder(R.drawable.bg_card_green_rectangle)
                    .transform(
                            new CenterCrop(),
                            new FitCenter(),
                            new RoundedCorners(
                                    (int) ivCardBackground.getResources().getDimension(R.dimen.offset_6dp)))
                    .into(ivCardBackground);


            // The curve overlay is the same local drawable in both branches, with only its
            // bottom-right corner rounded.
            Glide.with(ivBgCardCurve.getContext())
                    .load(
                            ContextCompat.getDrawable(
                                    ivBgCardCurve.getContext(),
                                    R.drawable.bg_card_curve))
                    .transform(
                            new RoundedCornersTransformation(
                                    ivBgCardCurve.getContext(),
                                    12,
                                    0,
                                    RoundedCornersTransformation.CornerType.BOTTOM_RIGHT))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false leaves Glide's default failure handling in place.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // The background view is made visible once the curve is ready.
                            // Returning false lets Glide still put the drawable into
                            // ivBgCardCurve.
                            ivCardBackground.setVisibility(View.VISIBLE);
                            return false;
                        }
                    })
                    .into(ivBgCardCurve);

        } else {
            // Uses the same transforms as the remote branch, so the local rectangle is cropped and
            // rounded the same way.
            Glide.with(ivCardBackground.getContext())
                    .load(R.drawable.bg_card_green_rectangle)
                    .placeholder(R.drawable.bg_card_green_rectangle)
                    .transform(
                            new CenterCrop(),
                            new FitCenter(),
                            new RoundedCorners(
                                    (int) ivCardBackground.getResources().getDimension(R.dimen.offset_6dp)))
                    .into(ivCardBackground);

            Glide.with(ivBgCardCurve.getContext())
                    .load(
                            ContextCompat.getDrawable(
                                    ivBgCardCurve.getContext(),
                                    R.drawable.bg_card_curve))
                    .transform(
                            new RoundedCornersTransformation(
                                    ivBgCardCurve.getContext(),
                                    12,
                                    0,
                                    RoundedCornersTransformation.CornerType.BOTTOM_RIGHT))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            ivCardBackground.setVisibility(View.VISIBLE);
                            return false;
                        }
                    })
                    .into(ivBgCardCurve);
        }
    }

    /**
     * Receives a title and a body to show. The base bind passes the card name with either the
     * description or the disclaimer.
     */
    public interface OnInfoClickListener {
        void onInfoClick(String title, String description);
    }
}
