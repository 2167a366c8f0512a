/*
 * Static helpers shared across the app: font loading, stream copying, touch and keyboard handling,
 * device information, input validation, date parsing and formatting in the nested Time class, and
 * launching support chat or maps. The only state the class holds is the typeface cache; everything
 * else it persists goes through PreferencesHelper. The validate* methods start asynchronous
 * EpoxyApi requests, write their results to PreferencesHelper in the callback, and post them on
 * the default EventBus, so subscribers learn of new data after it is stored. Error handling
 * funnels into logout(Activity, RetrofitError), which calls the boolean logout overload, and the
 * problem-user dialog leads into the chat launcher.
 */
package com.callezo.couponz.helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.facebook.login.LoginManager;
import com.callezo.couponz.R;
import com.callezo.couponz.gmc_utills.UnreadMessages;
import com.callezo.couponz.network.EpoxyApi;
import com.callezo.couponz.network.response.EpoxyException;
import com.callezo.couponz.network.response.UserEntity;
import com.callezo.couponz.network.response.UserInfoResponse;
import com.callezo.couponz.ui.shared.model.Message;
import com.callezo.couponz.ui.sign_in.EntryActivity;
import com.callezo.couponz.ui.sign_in.SignInActivityNew;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

import zendesk.chat.Chat;
import zendesk.chat.ChatConfiguration;
import zendesk.chat.ChatEngine;
import zendesk.chat.PreChatFormFieldStatus;
import zendesk.chat.VisitorInfo;
import zendesk.messaging.MessagingActivity;

public class Utils {

    /**
     * Maps the asset path, including the "fonts/" prefix, to a loaded Typeface, so each font file
     * is read from assets at most once for the life of the process.
     */
    private static final Hashtable<String, Typeface> cache = new Hashtable<>();

    public static Typeface getTypeface(final Context context, String source) {
        try {
            // The lock makes the contains-then-put check atomic, so two threads cannot both load
            // the same font; a Hashtable alone only guards single calls.
            synchronized (cache) {
                // The key and the asset path are the same string, so callers pass just the file
                // name, and the cache never holds a bare name.
                source = "fonts/" + source;
                if (!cache.containsKey(source)) {
                    // If loading throws, nothing is put, so a missing font is retried on the next
                    // call, and this call returns null from the catch.
                    cache.put(source, Typeface.createFromAsset(context.getAssets(), source));
                }
                return cache.get(source);
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Copies until read reports end of stream, 1024 bytes at a time, and writes only the count
     * actually read on each pass; neither stream is closed or flushed here, so the caller keeps
     * ownership of both.
     */
    public static void copyStream(final InputStream is, final OutputStream os) throws IOException {
        final byte[] buffer = new byte[1024];
        int read;
        while ((read = is.read(buffer)) != -1) {
            os.write(buffer, 0, read);
        }
    }

    /**
     * Check if point - x, y on the view. (кликнут ли вьюшка по определенным координатам)
     *
     * @param x - is screen coordinates.
     * @param y - is screen coordinates.
     */
    public static boolean isPointInsideView(float x, float y, View view) {
        // Both the view's origin and the given x and y are in screen coordinates, so the test
        // holds however the view is nested; the inequalities are strict, so a point exactly on an
        // edge counts as outside.
        int location[] = new int[2];
        view.getLocationOnScreen(location);
        int viewX = location[0];
        int viewY = location[1];

        // point is inside view bounds
        return ((x > viewX && x < (viewX + view.getWidth())) &&
                (y > viewY && y < (viewY + view.getHeight())));
    }

    /**
     * Opens the messaging screen with a pre-chat form that requires name and email and leaves
     * phone optional, after prefilling the visitor's name and email from the stored user info.
     */
    public static void startZopimChatActivity(Context context) {
        ChatConfiguration config = ChatConfiguration.builder()
                .withPreChatFormEnabled(true)
                .withNameFieldStatus(PreChatFormFieldStatus.REQUIRED)
                .withEmailFieldStatus(PreChatFormFieldStatus.REQUIRED)
                .withPhoneFieldStatus(PreChatFormFieldStatus.OPTIONAL)
                .build();

        UserInfoResponse userInfoResponse = PreferencesHelper.restoreUserInfo();

        // The visitor info is set before the screen is shown, so the pre-chat form can start with
        // the user's name and email filled in.
        Chat.INSTANCE.providers().profileProvider().setVisitorInfo(VisitorInfo.builder()
                .withName(userInfoResponse.getUserNameSurname())
                .withEmail(userInfoResponse.email)
                .build(), null);

        // Routes the chat to the department named by this literal; the null argument means no
        // completion callback is passed.
        Chat.INSTANCE.providers().chatProvider().setDepartment("The date", null);

        MessagingActivity.builder()
                .withEngines(ChatEngine.engine())
                .show(context, config);
    }

    /**
     * Returns true only when the calendar is strictly after the current instant, so a value equal
     * to now counts as not in the future.
     */
    public static boolean isFutureDate(Calendar calendar) {
        Calendar today = Calendar.getInstance();
        return today.before(calendar);
    }

    /**
     * Shows soft keyboard.
     *
     * @param activity
     * @param view
     */
    public static void showSoftKeyboard(final Activity activity, View view) {
        // toggleSoftInputFromWindow switches the keyboard's state, so calling this while the
        // keyboard is already showing can hide it instead of showing it.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        imm.toggleSoftInputFromWindow(view.getApplicationWindowToken(),
                InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Does nothing for a null view or a view with no context; otherwise it uses the root view's
     * window token, so any view in the window can close the keyboard.
     */
    public static void hideActiveKeyboard(View view) {
        if (view != null && view.getContext() != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(
                    Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getRootView().getWindowToken(), 0);
        }
    }

    /**
     * Builds a stable identifier from build properties: "35" followed by seven digits, each the
     * length of one Build string mod 10, hashed as the UUID's high half, with the serial's hash as
     * the low half.
     */
    public static String getUniquePseudoID() {
        String m_szDevIDShort =
                "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI
                        .length() % 10) + (Build.DEVICE.length() % 10) + (Build.MANUFACTURER.length()
                        % 10) + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10);

        String serial;
        try {
            // SERIAL is read by reflection, so any failure, such as the field being missing or
            // inaccessible, falls into the catch rather than crashing.
            serial = Build.class.getField("SERIAL").get(null).toString();
            return "android" + new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
        } catch (Exception exception) {
            // On failure the fixed text "serial" takes the serial's place, so the result depends
            // only on the build-property digits and stays the same across calls on one device.
            serial = "serial";
        }

        return "android" + new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
    }

    /**
     * Accepts runs of ASCII letters and whitespace, optionally joined by single hyphens, and
     * rejects a leading space: "Anne-Marie" passes, while "Ann--Lee", " Ann" and "José" fail.
     */
    public static boolean checkName(String target) {
        Pattern pattern = Pattern.compile("([A-Z]|[a-z]|[\\s])+([-]([A-Z]|[a-z]|[\\s])+)*");
        Matcher matcher = pattern.matcher(target);
        boolean isValid = matcher.matches();
        // An empty string fails the match first, so the short-circuit keeps charAt(0) from ever
        // being called on it.
        if (!isValid || Character.isWhitespace(target.charAt(0))) {
            return false;
        }
        return true;
    }

    /**
     * Touch listener that darkens a view while it is pressed by multiplying it with a fixed
     * colour, then removes the tint on release or cancel.
     */
    public static class DrawableBackgroundSelector implements View.OnTouchListener {

        @Override
        public boolean onTouch(final View v, MotionEvent event) {
            boolean shouldHandleTouchEvent;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    filterView(v);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    clearFilter(v);
                    break;
                case MotionEvent.ACTION_UP:
                    clearFilter(v);
                    break;
                default:
                    break;
            }
            // Passing the event on to the view itself keeps its normal click and press handling
            // working; the listener returns whatever the view reports.
            shouldHandleTouchEvent = v.onTouchEvent(event);
            return shouldHandleTouchEvent;
        }

        /**
         * ImageViews are tinted on their image content, and other views on their background
         * drawable, so a non-ImageView must have a background set.
         */
        private void clearFilter(View v) {
            if (v instanceof ImageView) {
                ((ImageView) v).clearColorFilter();
            } else {
                v.getBackground().clearColorFilter();
            }
            // invalidate forces a redraw so the filter change shows at once.
            v.invalidate();
        }

        private void filterView(View view) {
            if (view instanceof ImageView) {
                ((ImageView) view).setColorFilter(Color.parseColor("#B7B2B0"), PorterDuff.Mode.MULTIPLY);
            } else {
                view.getBackground().setColorFilter(Color.parseColor("#B7B2B0"), PorterDuff.Mode.MULTIPLY);
            }
            view.invalidate();
        }
    }

    /**
     * Takes a 1-based month number and returns the full month name in the default locale: 1 gives
     * months[0]. Any number outside 1 to 12 returns the empty string.
     */
    public static String getMonthForInt(int num) {
        String month = "";
        DateFormatSymbols dfs = new DateFormatSymbols();
        String[] months = dfs.getMonths();
        if (num - 1 >= 0 && num - 1 <= 11) {
            month = months[num - 1];
        }
        return month;
    }

    /**
     * Returns the app's versionName from the package manager; the empty string is returned only if
     * the app's own package cannot be found.
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionName;
    }

    /**
     * Date helpers built on per-call SimpleDateFormat instances, so no formatter is shared between
     * threads. Parse failures come back as null dates, which the formatting callers pass straight
     * on.
     */
    public static class Time {
        private static final String USA_DATE_FORMAT = "MM/dd/yyyy";
        private static final String USA_DATE_FORMAT_WITH_DASH = "MM-dd-yyyy";
        private static final String EUROPE_DATE_FORMAT = "yyyy-MM-dd";
        private static final String DATE_FORMAT_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
        private static final String SHORT_MONTH_FORMAT_PATTERN = "MMM";
        private static final String DAY_FORMAT_PATTERN = "dd";
        private static final String FULL_YEAR_FORMAT_PATTERN = "yyyy";
        /**
         * TWO_HOURS, ONE_HOUR and ONE_DAY are counts of minutes, not milliseconds; they are
         * compared with minute differences.
         */
        private static final int TWO_HOURS = 120;
        private static final int ONE_HOUR = 60;
        private static final int ONE_DAY = 1440;
        private static final String MESSAGE_DATE_PATTERN = "MMM dd, yyyy";
        private static final String BIRTH_DATE_FORMAT = "yyyy-MM-dd";

        /**
         * Picks a relative label from the age of the timestamp in minutes: under 60 gives m_ago,
         * 60 to 119 gives hr_ago with 1, and under 1440 gives hrs_ago with whole hours; anything
         * older falls back to MM/dd/yyyy.
         */
        public static String getFormattedTimeFromCurrentMoment(final Context context,
                final String createdDate) {
            final Date currentDate = new Date();
            // The server timestamp is parsed as UTC here, unlike getDate, so the difference from
            // now is not shifted by the device's zone offset.
            final Date date = getDateWithZone(createdDate);

            long diff = currentDate.getTime() - date.getTime();
            long minutes = TimeUnit.MILLISECONDS.toMinutes(diff);
            // A timestamp in the future gives a negative diff, and so a negative minute count,
            // which still takes this first branch.
            if (minutes < ONE_HOUR) {
                return context.getString(R.string.m_ago, String.valueOf(minutes));
            } else if (minutes >= ONE_HOUR && minutes < TWO_HOURS) {
                return context.getString(R.string.hr_ago, 1);
            } else if (minutes >= TWO_HOURS && minutes < ONE_DAY) {
                // toHours truncates, so 150 minutes gives 2 and 1439 minutes gives 23.
                Long hours = TimeUnit.MILLISECONDS.toHours(diff);
                return context.getString(R.string.hrs_ago, hours.intValue());
            } else {
                return getFormattedDate(date);
            }
        }

        public static String getDefaultDate(Date date) {
            return new SimpleDateFormat(DATE_FORMAT_PATTERN, Locale.getDefault()).format(date);
        }

        public static String getUsaFormattedDate(Date date) {
            return new SimpleDateFormat(USA_DATE_FORMAT_WITH_DASH, Locale.getDefault()).format(date);
        }

        private static Date getDate(String inputDate) {
            return getDate(inputDate, DATE_FORMAT_PATTERN, Locale.getDefault());
        }

        private static Date getDateWithZone(String inputDate) {
            return getDateWithZone(inputDate, DATE_FORMAT_PATTERN, Locale.getDefault());
        }

        /**
         * Shared parser that returns null when the text does not match the pattern; the stack
         * trace is printed and not rethrown.
         */
        private static Date getDate(String inputDate, String pattern, Locale locale) {
            final SimpleDateFormat format = new SimpleDateFormat(pattern, locale);
            Date date = null;
            try {
                date = format.parse(inputDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return date;
        }

        /**
         * The quoted 'Z' in the pattern is matched as literal text, so the zone must be set on the
         * formatter; setting it to UTC makes the clock fields read as UTC.
         */
        private static Date getDateWithZone(String inputDate, String pattern, Locale locale) {
            final SimpleDateFormat format = new SimpleDateFormat(pattern, locale);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = null;
            try {
                date = format.parse(inputDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return date;
        }

        private static String getFormattedDate(Date date) {
            return new SimpleDateFormat(USA_DATE_FORMAT, Locale.getDefault()).format(date);
        }

        /**
         * toDays truncates, so the result is true only once at least two whole days have passed:
         * 47 hours gives 1 and false, and 48 hours gives 2 and true. The date is parsed in the
         * device's zone.
         */
        public static boolean isLaterThanOneDay(final String createdDate) {
            final Date currentDate = new Date();
            final Date date = getDate(createdDate);

            return (((TimeUnit.MILLISECONDS
                    .toDays(currentDate.getTime() - date.getTime())) > 1) ? true : false);
        }

        /**
         * Produces the short month name, the two-digit day with an ordinal suffix from string
         * resources, and the four-digit year, joined as "MMM dd<suffix>, yyyy".
         */
        public static String getFinishDate(Context context, String createdDate) {
            final Date date = getDate(createdDate);

            String dateFormat = new SimpleDateFormat(SHORT_MONTH_FORMAT_PATTERN,
                    Locale.getDefault()).format(date);
            String day = new SimpleDateFormat(DAY_FORMAT_PATTERN, Locale.getDefault()).format(date);
            // The last digit of the two-digit day picks the suffix, so "21" gets the R.string.st
            // suffix and "04" the R.string.th one; the teens "11" to "13" get R.string.th.
            int lastDayDigit = day.charAt(0) == '1' ? 0 : Character.getNumericValue(day.charAt(day.length() - 1));
            switch (lastDayDigit) {
                case 1:
                    day += context.getResources().getString(R.string.st);
                    break;
                case 2:
                    day += context.getResources().getString(R.string.nd);
                    break;
                case 3:
                    day += context.getResources().getString(R.string.rd);
                    break;
                default:
                    day += context.getResources().getString(R.string.th);
                    break;
            }
            // month holds the four-digit year from FULL_YEAR_FORMAT_PATTERN, which is printed
            // last.
            String month = new SimpleDateFormat(FULL_YEAR_FORMAT_PATTERN, Locale.getDefault()).format(date);
            return dateFormat + " " + day + ", " + month;
        }

        /**
         * Counts calendar years only: a birth date late in the year adds a full year as soon as
         * the current year begins, before the birthday itself.
         */
        public static int getAge(String birthDate) {
            final Date date = getDate(birthDate, BIRTH_DATE_FORMAT, Locale.getDefault());

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int birthDateYear = calendar.get(Calendar.YEAR);
            calendar.setTime(new Date());
            int currentYear = calendar.get(Calendar.YEAR);

            return currentYear - birthDateYear;
        }

        /**
         * Parses a server timestamp in the device's zone and rewrites it as "MMM dd, yyyy" in the
         * default locale.
         */
        public static String getMessageDate(String createdDate) {
            final Date date = getDate(createdDate, DATE_FORMAT_PATTERN, Locale.getDefault());
            return new SimpleDateFormat(MESSAGE_DATE_PATTERN, Locale.getDefault()).format(date);
        }

        public static String getExpirationDate(String inputExpirationDate) {
            final Date date = getDate(inputExpirationDate, DATE_FORMAT_PATTERN, Locale.getDefault());
            return new SimpleDateFormat(USA_DATE_FORMAT, Locale.getDefault()).format(date);
        }

        /**
         * Whole days from now until the date; toDays truncates toward zero, so 36 hours ahead
         * gives 1, and 12 hours past also gives 0.
         */
        public static int getLeftDaysToDate(String inputDate) {
            Date currentDate = new Date();
            Date expirationDate = getDate(inputDate, DATE_FORMAT_PATTERN, Locale.getDefault());
            long diff = expirationDate.getTime() - currentDate.getTime();
            return (int) TimeUnit.MILLISECONDS.toDays(diff);
        }

        /**
         * Minutes since midnight are subtracted from 1440, and integer division by 60 drops the
         * remainder: at 22:30 that is (1440 - 1350) / 60 = 1, and at midnight it is 24.
         */
        public static int getLeftHoursToNextDay() {
            Calendar calendar = Calendar.getInstance();
            int minutesSinceNewDay = calendar.get(Calendar.HOUR_OF_DAY) * ONE_HOUR + calendar
                    .get(Calendar.MINUTE);

            return (ONE_DAY - minutesSinceNewDay) / ONE_HOUR;
        }

        /**
         * Writes the date part in the same yyyy-MM-dd form that getAge and getCalendar parse back.
         */
        public static String formatUserDateOfBirth(final Calendar calendar) {
            return new SimpleDateFormat(BIRTH_DATE_FORMAT, Locale.getDefault())
                    .format(calendar.getTime());
        }

        /**
         * Parses a yyyy-MM-dd birth date; unparseable text falls back to January 1, 1980, because
         * Calendar months are 0-based.
         */
        public static Calendar getCalendar(String inputDate) {
            Date date = getDate(inputDate, BIRTH_DATE_FORMAT, Locale.getDefault());
            Calendar calendar = Calendar.getInstance(Locale.getDefault());

            if (date != null) {
                calendar.setTimeInMillis(date.getTime());
            } else {
                // set(year, month, day) leaves the time-of-day fields at the current time; only
                // the date changes.
                calendar.set(1980, 0, 1);
            }
            return calendar;
        }
    }

    /**
     * Fires both unread-count requests at once; they complete independently and in no set order,
     * each posting its own event.
     */
    public static void validateAllBudgets() {
        validateUnreadMessages();
        validateUnreadWalletMessages();
    }

    /**
     * Scans the first page of messages for the first promo image and stores it; if none is found,
     * an empty promo is stored, replacing any earlier one.
     */
    public static void validatePromo() {
        EpoxyApi.getMessages(1, null, new Callback<ArrayList<Message>>() {
            @Override
            public void success(ArrayList<Message> messages, Response response) {
                Message promoImgModel = Message.createEmptyPromo();

                for (Message message : messages) {
                    if (message.isPromoImage()) { promoImgModel = message; break; }
                }

                PreferencesHelper.setPromoImg(promoImgModel);
            }

            // On failure only a log entry is written, so the stored promo keeps its previous
            // value.
            @Override
            public void failure(RetrofitError error) {
                Timber.e(error.getMessage());
            }
        });
    }

    public static void validateUnreadMessages() {
        EpoxyApi.getUnreadMessageCount(new Callback<String>() {
            @Override
            public void success(String s, Response response) {
                // The server sends the count as text, which is parsed to an int and stored under
                // this key; the key also tags the event, so subscribers can tell this count from
                // the wallet count.
                EventBus.getDefault().post(new UnreadMessages(PreferencesHelper.setUnreadMessagesIds
                        ("UNREAD_MESSAGES___", Integer.valueOf(s)),
                        "UNREAD_MESSAGES___"));
            }

            @Override
            public void failure(RetrofitError error) {
            }

        });
    }

    public static void validateUnreadWalletMessages() {
        EpoxyApi.getUnreadCount(new Callback<String>() {
            @Override
            public void success(String moneyMessages, Response response) {

                // Same flow as validateUnreadMessages, under the money-messages key, which both
                // stores the count and tags the event.
                EventBus.getDefault().post(new UnreadMessages(PreferencesHelper.
                        setUnreadMessagesIds("UNREAD_MONEY_MESSAGES___",
                                Integer.valueOf(moneyMessages)),
                        "UNREAD_MONEY_MESSAGES___"));
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    public static void validateUserInfo() {
        // Refreshes the profile for the stored user id; the token and info are saved before the
        // event is posted, so subscribers reading preferences see the new values.
        EpoxyApi.validateProfile(PreferencesHelper.restoreUserInfo().getId(), new Callback<UserInfoResponse>() {
            @Override
            public void success(UserInfoResponse userInfoResponse, Response response) {
                PreferencesHelper.saveUserTokenAndInfo(userInfoResponse.token, userInfoResponse);
                EventBus.getDefault().post(userInfoResponse);
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    /**
     * Uses M and d, so month and day are not zero-padded: the third month's seventh day prints as
     * "3/7/" followed by the year.
     */
    public static String formatDateToDisplay(Calendar calendar) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("M/d/yyyy", Locale.getDefault());

        return dateFormat.format(calendar.getTime());
    }

    /**
     * startsWith is case-sensitive; when the model already begins with the manufacturer, the model
     * alone is used so the name is not repeated.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    public static String getFullDeviceInfo() {
        return "OS: Android, " + "API = " + Build.VERSION.SDK_INT + ". Device model: " + getDeviceName();
    }


    /**
     * Upper-cases only the first character and leaves the rest as is; null or empty input gives
     * the empty string.
     */
    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * The OK button only closes the dialog, while the help button opens the support chat with the
     * same context.
     */
    public static void showProblemUserDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.need_help, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Utils.startZopimChatActivity(context);
                    }
                })
                .setTitle(R.string.problem_user_title)
                .setMessage(R.string.problem_user_message)
                .create().show();
    }

    /**
     * The coordinates serve as both the map centre and the query, so the point is marked; the
     * intent is limited to the package named here, and nothing happens if no activity can handle
     * it.
     */
    public static void openMaps(double latitude, double longitude, Context context) {
        Uri uri = Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage("com.google.android.apps.maps");
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    /**
     * On the SignInActivityNew screen with loggedAnother set, only the blocked message is shown.
     * Otherwise, for an authorized user, the server logout is sent without waiting, local session
     * data and the barcode are cleared, the entry screen opens, and this activity finishes.
     */
    public static void logout(Activity activity, boolean loggedAnother) {
        if (activity instanceof SignInActivityNew && loggedAnother) {
            ((SignInActivityNew) activity).showBlockedMessage();
        } else {
            if (PreferencesHelper.isUserAuthorized()) {
                EpoxyApi.logout(new Callback<Void>() {
                    @Override
                    public void success(Void aVoid, Response response) {
                        Log.d("", "");
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Log.d("", "");
                    }
                });
                // Local cleanup runs right after the request is queued, so it happens whether the
                // server call later succeeds or fails.
                PreferencesHelper.logOut(activity);
                PreferencesHelper.deleteBarcode();
                activity.startActivity(EntryActivity.getIntent(activity));
                activity.finish();
                // Also ends the Facebook SDK login session, so the next social sign-in does not
                // silently reuse it.
                LoginManager.getInstance().logOut();
            }
        }
    }

    /**
     * Process log out.
     *
     * @param activity
     * @param exception
     * @return true - if we logout, false - if we do nothing.
     */
    public static boolean logout(final Activity activity, final RetrofitError exception) {
        // Only errors whose cause is an EpoxyException are examined; any other failure, or a null
        // activity, returns false.
        boolean shouldProcessMessage = exception.getCause() instanceof EpoxyException;
        boolean accountIsBlocked = false;

        if (shouldProcessMessage && activity != null) {
            EpoxyException epoxyError = (EpoxyException) exception.getCause();

            if (epoxyError.isLogOut()) {
                // Code 425 is passed on as loggedAnother, so on the SignInActivityNew screen it
                // shows the blocked message instead of logging out.
                if (epoxyError.getCode() == 425) {
                    accountIsBlocked = true;
                }
                logout(activity, accountIsBlocked);
                // Returns true whenever the error asks for logout, even if the boolean overload
                // then does nothing because no user is authorized.
                return true;
            }
        }
        return false;
    }

    /**
     * True only for one or more ASCII digits and nothing else: "123" passes, while "", "12a" and
     * "-1" fail.
     */
    public static boolean hasNoAlphabet(final String value) {
        Pattern pattern = Pattern.compile("\\d+");
        return pattern.matcher(value).matches();
    }

    public static boolean isEmail(final String value) {
        return Patterns.EMAIL_ADDRESS.matcher(value).matches();
    }

    /**
     * Delegates to isEmail with the same matching rules.
     */
    public static boolean isEmailValid(final String value) {
        return Utils.isEmail(value);
    }

    public static boolean isPhoneValid(final String value) {
        return Patterns.PHONE.matcher(value).matches();
    }

    public static boolean isPasswordValid(final String value) {
        // Requires a letter or digit first, allows a run of listed punctuation, and the lookahead
        // rejects whitespace anywhere after the first character; .{5,} needs at least five more
        // characters, so "abc123" passes and "abc12" fails.
        Pattern pattern = Pattern.compile("[a-zA-Z0-9]([ !\"#$%&'()*+,-./:;<=>?@\\[\\]^_`{|}~]*)(?=\\S+$).{5,}");
        return pattern.matcher(value).matches();
    }

    /**
     * Empty input is allowed; hyphens and spaces are removed before the check, so "555-12 34"
     * passes, and " - " becomes empty and also passes.
     */
    public static boolean isOnlyDigitsOrEmpty(final String number) {
        if (number.isEmpty()) {
            return true;
        }
        String formattedNumber = number.replaceAll("[-]", "");
        formattedNumber = formattedNumber.replaceAll(" ", "");

        Pattern pattern = Pattern.compile("^[0-9]*$");
        return pattern.matcher(formattedNumber).matches();
    }

    /**
     * @return the status bar height or zero if not found
     */
    public static int getStatusBarHeight(Context context) {
        // The height is looked up from the system dimension resource; getIdentifier returns 0 when
        // the resource is missing, so the result stays 0.
        if (context != null) {
            int result = 0;
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = context.getResources().getDimensionPixelSize(resourceId);
            }
            return result;
        }
        return 0;
    }

    /**
     * @return the navigation bar height or zero if not found
     */
    public static int getNavigationBarHeight(Context context) {
        int result = 0;

        // A device judged to have no navigation bar reports 0 without looking up the dimension.
        if (hasDeviceNavigationBar(context)) {
            Resources resources = context.getResources();
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = resources.getDimensionPixelSize(resourceId);
            }
        }

        return result;
    }

    /**
     * Has the device a navigation bar at the bottom?
     */
    private static boolean hasDeviceNavigationBar(Context context) {

        // Emulators are always treated as having a navigation bar; real devices rely on the system
        // config flag, which counts as false when the resource is missing.
        if (isEmulator()) {
            return true;
        }

        Resources resources = context.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    /**
     * Guesses emulator use from build strings: generic or unknown fingerprints, emulator model
     * names, a generic brand and device together, or the SDK product name.
     */
    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86") || Build.MANUFACTURER.contains
                ("Genymotion") || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith
                ("generic")) || "google_sdk".equals(Build.PRODUCT);
    }

    /**
     * densityDpi / 160 is the scale factor: at 320 dpi it is 2, so 100 px gives 50 dp; the cast
     * truncates any fraction.
     */
    public static int convertPixelsToDp(Context context, int px) {
        return (int) (px / (context.getResources().getDisplayMetrics().densityDpi / 160f));
    }

    /**
     * Inverse of convertPixelsToDp, with no rounding: 10 dp at 480 dpi gives 30 px.
     */
    public static float convertDpToPixel(Context context, float dp) {
        return dp * (context.getResources().getDisplayMetrics().densityDpi / 160f);
    }

    /**
     * This overload treats its int as a dimension resource id and returns that dimension in
     * pixels; passing an int argument selects it over the float overload.
     */
    public static float convertDpToPixel(Context context, int dp) {
        return context.getResources().getDimension(dp);
    }

    /**
     * Always prints two decimals with no grouping, so 3.5 becomes "3.50" and 1234.5 becomes
     * "1234.50", before the value is put into the currency string resource.
     */
    public static String getDollarSignWithPriceValue(final Context context, final float price) {
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        String formatted = decimalFormat.format(price);
        return context.getResources().getString(R.string.dollar_sign_with_price, formatted);
    }

    /**
     * Either channel is enough: a non-empty phone with its flag set, or a non-empty email with its
     * flag set.
     */
    public static boolean isUserConfirmed(String phone, boolean isPhoneConfirmed, String
            email, boolean isEmailConfirmed) {

        return isPhoneNumberConfirmed(phone, isPhoneConfirmed) ||
                isEmailConfirmed(email, isEmailConfirmed);

    }

    private static boolean isPhoneNumberConfirmed(String phoneNumber, boolean isPhoneConfirmed) {
        return phoneNumber != null
                && !phoneNumber.isEmpty()
                && isPhoneConfirmed;
    }

    private static boolean isEmailConfirmed(String email, boolean isEmailConfirmed) {
        return email != null
                && !email.isEmpty()
                && isEmailConfirmed;
    }

    /**
     * Same rule applied to the stored user entity; when none is stored the result is false.
     */
    public static boolean isCurrentUserConfirmed() {

        UserEntity userEntity = PreferencesHelper.restoreUserEntity();

        return userEntity != null &&
                (isPhoneNumberConfirmed(userEntity.getPhoneNumber(),
                        userEntity.isPhoneExistsConfirmed()) ||
                        isEmailConfirmed(userEntity.getEmail(), userEntity.isEmailExistsConfirmed()));
    }
}
