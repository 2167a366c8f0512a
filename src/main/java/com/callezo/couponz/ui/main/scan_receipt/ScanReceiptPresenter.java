/*
 * Reads a receipt photo with on-device text recognition and uploads the extracted values, with the
 * image, to the server. loadImage runs parseImage on an IO thread and hands the resulting
 * ReceiptData to the view. submitReceipt builds a multipart form from that data, the chosen card
 * and the store, and posts it to an endpoint chosen by card type. Both flows show progress while
 * they run and add their subscriptions to the presenter's shared disposables so they can be
 * cleared together.
 */
package com.callezo.couponz.ui.main.scan_receipt;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.SparseArray;

import com.bumptech.glide.Glide;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;
import com.callezo.couponz.R;
import com.callezo.couponz.base.RxPresenter;
import com.callezo.couponz.helpers.PreferencesHelper;
import com.callezo.couponz.network.AppException;
import com.callezo.couponz.network.EpoxyApiService;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.BaseCard;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.CardViewType;
import com.callezo.couponz.ui.main.business_profile.adapter.cards.CreditCard;
import com.callezo.couponz.ui.main.business_profile.model.BusinessModel;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import timber.log.Timber;

public class ScanReceiptPresenter extends RxPresenter implements ScanReceiptContractor.Presenter {

    private final ScanReceiptContractor.View view;
    /**
     * Holds the subtotal and total extraction that parseImage uses; one instance is created per
     * presenter.
     */
    private final ScanReceiptUtil scanReceiptUtil;

    ScanReceiptPresenter(ScanReceiptContractor.View view) {
        this.scanReceiptUtil = new ScanReceiptUtil();
        this.view = view;
    }

    @Override
    public void loadImage(final Uri uri, final Context context) {
        // When parseImage returns null, fromCallable signals an error. processData is then skipped
        // and an error dialog is shown.
        Disposable disposable = Single.fromCallable(() -> parseImage(uri, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable1 -> view.showProgress())
                .doOnTerminate(view::hideProgress)
                .doOnDispose(view::hideProgress)
                .subscribe(view::processData, e -> {
                    e.printStackTrace();
                    view.showErrorDialog(R.string.we_re_sorry_but_something_went_wrong);
                });
        disposables.add(disposable);
    }

    @Override
    public void submitReceipt(ReceiptData receiptData, BaseCard baseCard, BusinessModel businessModel) {
        // The form is built inside fromCallable, so reading the image file and preferences happens
        // on the IO thread chosen below rather than on the caller's thread.
        Disposable disposable = Single.fromCallable(() -> {
            MultipartBody.Builder builder = new MultipartBody.Builder();
            File imageFile = receiptData.getImageFile();
            RequestBody file = RequestBody.create(MediaType.get("multipart/form-data"), imageFile);
            builder.addFormDataPart("receipt_image", imageFile.getName(), file);
            // Dollar signs are stripped, so "$12.50" is sent as "12.50".
            builder.addFormDataPart("receipt_subtotal", receiptData.getSubtotal().replace("$", ""));
            builder.addFormDataPart("receipt_total", receiptData.getTotal().replace("$", ""));
            builder.addFormDataPart("receipt_time", receiptData.getTime());
            builder.addFormDataPart("receipt_number", receiptData.getReceiptNumber());
            // Only credit cards carry a progress value; for other card types the field is left
            // out.
            if (baseCard instanceof CreditCard) {
                builder.addFormDataPart("progress", String.valueOf(((CreditCard) baseCard).getProgress()));
            }
            builder.addFormDataPart("user_id", String.valueOf(PreferencesHelper.restoreUserId()));
            builder.addFormDataPart("store_id", String.valueOf(businessModel.getId()));
            builder.addFormDataPart("loyalty_card_id", String.valueOf(baseCard.getLoyaltyCardId()));
            int progressId = baseCard.getProgressId();
            // A progress id of zero or less counts as absent, so the field is omitted.
            if (progressId > 0) {
                builder.addFormDataPart("progress_id", String.valueOf(progressId));
            }
            MultipartBody multipartBody = builder.build();
            return multipartBody;
        })
                .flatMapObservable(multipartBody -> EpoxyApiService.getInstance().getCardsApi().submitReceipt(getActivityUrlName(baseCard.getCardViewType()), multipartBody))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable1 -> view.showProgress())
                .doOnTerminate(view::hideProgress)
                .subscribe(stringResponse -> {
                            // The response is only logged; on success the screen goes back.
                            Timber.d(stringResponse.toString());
                            view.goBack();
                        },
                        (e -> {
                            // An AppException with code 422 is reported as a duplicate receipt;
                            // any other failure, including network errors, gets the generic
                            // dialog.
                            if(e instanceof AppException && ((AppException) e).getErrorCode()==422) {
                                view.showDuplicateError();
                            } else {
                                view.showErrorDialog(R.string.we_re_sorry_but_something_went_wrong);
                            }
                        }));
        disposables.add(disposable);
    }

    /**
     * Maps a card type to the path segment of the submit endpoint; for example PUNCH_CARD and
     * REDEEM_PUNCH_CARD both post to "punch_cards".
     */
    private String getActivityUrlName(CardViewType cardViewType) {
        switch (cardViewType){
            case CREDIT_CARD:
            case REWARD_CARD:
                return "credit_cards";
            case PUNCH_CARD:
            case REDEEM_PUNCH_CARD:
                return "punch_cards";
            case MEMBERSHIP_CARD:
                return "memberships";
            case CREDIT_PUNCH_CARD:
            case REDEEM_CREDIT_PUNCH_CARD:
                return "credit_punch_cards";
            case MEMBERSHIP_PRE_PAID_CARD:
                return "membership_prepaids";
        }
        // Card types that are not listed fall through to an empty segment.
        return "";
    }

    /**
     * Returns null when the image cannot be loaded or no text is found, which loadImage turns into
     * the error dialog.
     */
    private ReceiptData parseImage(final Uri uri, Context context) {
        Bitmap bitmap = null;
        try {
            // Blocks until Glide has decoded the bitmap, which is acceptable only because
            // loadImage runs this off the main thread; any load failure is logged and leaves
            // bitmap null.
            bitmap = Glide.with(context).asBitmap().load(uri).submit().get();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (bitmap == null) {
            return null;
        }

        TextRecognizer textRecognizer = new TextRecognizer.Builder(context).build();
        SparseArray<TextBlock> items;
        try {
            items = textRecognizer.detect(new Frame.Builder().setBitmap(bitmap).build());
        } finally {
            // The recognizer is released even if detection throws.
            textRecognizer.release();
        }
        if (items.size() == 0){
            return null;
        }
        final String time = getDate(items);
        final String receiptNumber = getReceiptNumber(items);

        final String subtotal = scanReceiptUtil.getSubtotal(items);
        final String total = scanReceiptUtil.getTotal(items);

        // Spaces and commas are read as decimal points, so an OCR reading of "12 50" or "12,50"
        // becomes "12.50".
        final String formattedSubtotal = subtotal.replaceAll(" ", ".").replaceAll(",", ".");
        final String formattedTotal = total.replaceAll(" ", ".").replaceAll(",", ".");

        // The upload file is built from the Uri's path component; submitReceipt later sends this
        // file.
        return new ReceiptData(bitmap, time, receiptNumber, formattedSubtotal, formattedTotal, new File(uri.getPath()));
    }

    /**
     * Scans blocks in array order and returns the first line that parses as a date and time, or an
     * empty string when none does. parse reads only a prefix, so a line such as "03/15/2021 14:05
     * Thank you" matches and is returned whole.
     */
    private String getDate(SparseArray<TextBlock> items) {
        // A default SimpleDateFormat is lenient, so out-of-range values such as month 13 still
        // parse instead of being rejected.
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm");

        for (int i = 0; i < items.size(); i++) {
            TextBlock textBlock = items.valueAt(i);

            String textValue = textBlock.getValue();

            String dateText = null;

            // A block may span several lines, and each line is tried on its own.
            String[] elements= textValue.split("\n");
            for (String element : elements) {

                boolean isMatch = false;
                try {
                    format.parse(element);
                    isMatch = true;

                } catch (ParseException e) {
                    // not a date line, try the next one
                }

                if (isMatch) {
                    dateText = element;

                    break;
                }
            }
            if (dateText != null) {
                return dateText;
            }
        }
        return "";
    }

    /**
     * Returns the first token that is a '#' followed only by digits, such as "#10234" in "Order
     * #10234"; a token like "#10234," does not match. Splitting on spaces and then on line breaks
     * also finds a number that sits on its own line. Returns an empty string when nothing matches.
     */
    private String getReceiptNumber(SparseArray<TextBlock> items) {
        String receiptNumber = "";
        for (int i = 0; i < items.size(); i++) {
            TextBlock textBlock = items.valueAt(i);

            String textValue = textBlock.getValue();

            String[] elements= textValue.split(" ");
            for (String element : elements) {

                String[] blockElements = element.split("\n");

                for (String blockElement : blockElements) {
                    if (blockElement.matches("^#\\d+$")) {
                        return blockElement;
                    }
                }
            }
        }

        return receiptNumber;
    }

    /**
     * Values read from one receipt image; every field is fixed at construction except the image
     * file, which has a setter.
     */
    public static class ReceiptData {

        public ReceiptData(Bitmap image, String time, String receiptNumber, String subtotal, String total, File imageFile) {
            this.image = image;
            this.time = time;
            this.receiptNumber = receiptNumber;
            this.subtotal = subtotal;
            this.total = total;
            this.imageFile = imageFile;
        }

        private final Bitmap image;
        private final String time;
        private final String receiptNumber;
        private final String subtotal;
        private final String total;
        private File imageFile;

        public Bitmap getImage() {
            return image;
        }

        public String getTime() {
            return time;
        }

        public String getReceiptNumber() {
            return receiptNumber;
        }

        public String getSubtotal() {
            return subtotal;
        }

        public String getTotal() {
            return total;
        }

        public File getImageFile() {
            return imageFile;
        }

        public void setImageFile(File imageFile) {
            this.imageFile = imageFile;
        }
    }
}
