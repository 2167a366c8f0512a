/*
 * Backs the messages ListView with the fragment's message list plus an optional trailing loading
 * row. formatPromoMessages moves promo-image messages to the front of that list, on construction
 * and after each page is added; promoCount counts the front slots they hold so later passes skip
 * them. Binding the loading row makes loadMoreActions ask MessagesFragment for the next page, and
 * addItemsForNextPage appends the result, updates needPagination and clears loading. Rows keep
 * their views in a ViewHolder that is reused only for the same view type.
 */
package com.callezo.couponz.ui.messages;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.callezo.couponz.R;
import com.callezo.couponz.helpers.ImageUtils;
import com.callezo.couponz.helpers.PreferencesHelper;
import com.callezo.couponz.ui.reviews.adapter.ReviewsParentAdapter;
import com.callezo.couponz.ui.shared.model.Message;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

public class MessagesAdapter extends ArrayAdapter<Message> {
    /**
     * View type codes returned by getItemViewType; LOAD_MORE marks only the extra row past the
     * last message.
     */
    protected final int MESSAGE = 1;
    protected final int LOAD_MORE = 3;
    /**
     * needPagination adds that row in getCount; loading keeps repeated binds of the row from
     * sending more than one request per page.
     */
    boolean needPagination = false;

    boolean loading = false;

    /**
     * The same list is handed to the super constructor, so reordering or clearing it here changes
     * what getItem returns.
     */
    List<Message> messages;
    MessagesFragment messagesFragment;

    /**
     * Both formats render in the device's default locale and time zone; getView picks one by the
     * system 24-hour setting.
     */
    private SimpleDateFormat message12DateFormat = new SimpleDateFormat("hh:mm a d/MM/yyyy", Locale.getDefault());
    private SimpleDateFormat message24DateFormat = new SimpleDateFormat("HH:mm d/MM/yyyy", Locale.getDefault());
    private int promoCount = 0;


    public MessagesAdapter(Context context, List<Message> messages, final MessagesFragment fragment, Set<String> messageIDsWithUnreadReplies) {
        super(context, R.layout.message_item, messages);
        this.messages = messages;
        // Runs before any row is drawn, so the list passed in is already reordered when the
        // ListView first reads it.
        formatPromoMessages();
        messagesFragment = fragment;
    }

    public void setNeedPagination(boolean needPagination) {
        this.needPagination = needPagination;
    }

    private void formatPromoMessages() {
        // Promo images go first; the first one found is saved with PreferencesHelper.setPromoImg
        boolean isSet = promoCount == 0;
        // Example with promoCount 0 and [A, P1, B, P2]: P1 at index 1 moves to the front giving
        // [P1, A, B, P2] and is saved; P2 at index 3 moves to the front giving [P2, P1, A, B];
        // promoCount ends at 2. Removing at i then inserting at 0 leaves the next unscanned item
        // at i + 1, so none is skipped, and promos end in reverse of their found order.
        for (int i = promoCount; i < messages.size(); i++) {
            final Message message = messages.get(i);
            if (message.isPromoImage()) {
                messages.remove(i);
                messages.add(0,message);
                promoCount++;
                if (isSet) {
                    PreferencesHelper.setPromoImg(message);
                    isSet = false;
                }
            }
        }
    }

    /**
     * The progress wheel is shown on every bind of the row, but only a bind while loading is false
     * sends a request; addItemsForNextPage clears loading again.
     */
    protected void loadMoreActions(final View view) {
        ((View) view.findViewById(R.id.progress_wheel)).setVisibility(View.VISIBLE);
        // Get next page
        if (messagesFragment != null && !loading) {
            loading = true;
            messagesFragment.sendMessagesRequest(false);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type of message view
        return position < messages.size() ? MESSAGE : LOAD_MORE;
    }

    /**
     * cleared=true replaces the contents, which is used for the first page. Promo ordering is then
     * applied to the items not yet moved to the front.
     */
    public void addItemsForNextPage(final ArrayList<Message> messages, final boolean needPagination, boolean cleared) {
        if (cleared) {
            this.messages.clear();
            promoCount = 0;
        }
        this.messages.addAll(messages);
        // Reset pagination flag (will equal false when it is last page)
        formatPromoMessages();
        this.needPagination = needPagination;
        notifyDataSetChanged();
        loading = false;
    }

    /**
     * position indexes the reordered list, the same order the list click reports, so it matches
     * the row the user opened.
     */
    public void readMessage(int position) {
        messages.get(position).read = true;
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView titleText;
        TextView descriptionText;
        TextView dateText;
        ImageView imageView;
        int type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final int type = getItemViewType(position);

        final ViewHolder holder;
        View v;
        // Every view built here gets a ViewHolder tag below, so the cast holds; a mismatched type
        // inflates a fresh layout so a loading row is never bound as a message.
        if (convertView != null && ((ViewHolder) convertView.getTag()).type == type) {
            holder = (ViewHolder) convertView.getTag();
            v = convertView;
        } else {
            holder = new ViewHolder();
            v = LayoutInflater.from(getContext()).inflate(type == LOAD_MORE ? R.layout.message_item_loading : R.layout.message_item, parent, false);

            // Views for non-loading view type
            holder.dateText = (TextView) v.findViewById(R.id.message_date);
            holder.descriptionText = (TextView) v.findViewById(R.id.message_description);
            holder.titleText = (TextView) v.findViewById(R.id.message_title);
            holder.imageView = (ImageView) v.findViewById(R.id.message_image);

            holder.type = type;
            v.setTag(holder);
        }

        if (type == LOAD_MORE) {
            // Load more type
            loadMoreActions(v);
        } else {
            // Message type
            final Message message = getItem(position);
            holder.imageView.setTag(R.string.no_images, true);
            ImageUtils.setupImageView(holder.imageView,
                    v.findViewById(R.id.progress_wheel),
                    message.getStoreLogoUrl(),
                    message.getStoreLogoUrl2(),
                    getContext(),
                    message.getDefaultIcon(), 0, false, true);
            holder.titleText.setText(message.getTitle());
            holder.descriptionText.setText(message.getDescription());
            try {
                String dateText;
                if (DateFormat.is24HourFormat(getContext())) {
                    // serverDateFormat is a shared static of ReviewsParentAdapter; its zone is set
                    // to UTC before each parse, so the server string is read as UTC and shown in
                    // the local zone. On a ParseException the date view keeps its previous text.
                    ReviewsParentAdapter.serverDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    dateText = message24DateFormat.format(ReviewsParentAdapter.serverDateFormat.parse(message.getDateStr()));
                    holder.dateText.setText(dateText);
                } else {
                    ReviewsParentAdapter.serverDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    dateText = message12DateFormat.format(ReviewsParentAdapter.serverDateFormat.parse(message.getDateStr()));
                    holder.dateText.setText(dateText);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Unread rows get unread_background; readMessage sets read and redraws the row white.
            v.setBackgroundColor(ContextCompat.getColor(getContext(), message.read ? android.R.color.white : R.color.unread_background));
        }

        return v;
    }

    @Override
    public int getCount() {
        // If there is pagination add LOAD_MORE type for view
        return messages.size() + (needPagination ? 1 : 0);
    }
}
