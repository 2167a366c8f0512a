/*
 * Part of the stand-in REST backend (see Backend): the in-memory data, loaded from seed.json, and the JSON
 * shapes it is answered in (the names the app's entities and their Gson names read).
 */
package com.callezo.couponz.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;

public final class Db {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final double EARTH_RADIUS_MILES = 3958.8;

    static class City { String name; double lat, lng; }
    static class Category { int id; String name; }
    static class Company { int id; String name, logo; }
    static class Store {
        int id, company_id, category_id, price_range;
        String name, address, city, state, zip, country, about, website, email, work_time;
        String facebook_link, twitter_link, instagram_link;
        double lat, lng;
        boolean is_receipt;
        List<String> tags = new ArrayList<>(), employee_codes = new ArrayList<>(), phone = new ArrayList<>();
        List<String> slides = new ArrayList<>(), pictures = new ArrayList<>(), menus = new ArrayList<>(), services = new ArrayList<>();
    }
    static class Card { int id, company_id, amount, appearance_order; String type, name, description, reward, disclaimer, background; }
    public static class User {
        public int id;
        public String email, phone_number, password, first_name, last_name, zip, gender, birth_date, avatar;
        boolean confirm, social_net, blocked, email_exists_confirmed, phone_exists_confirmed;
        String smsCode, resetCode, socialToken;
        JsonElement device;
        Set<Integer> pushOff = new HashSet<>();
    }
    static class Progress { int id, user_id, card_id; float progress; String start_date, end_date; }
    static class Transaction { int id, user_id, store_id, card_id; String action, created_at; double progress, reward; }
    static class Credit { int id, user_id, store_id; String kind, start_date, expiration; double amount; }
    static class Msg {
        int id, user_id, sender_id, store_id, company_id, credit_id;
        String type, headline, body, amount, expiration, disclaimer, image, banner, created_at, scan_code;
        boolean read = true, redeemed;
    }
    static class Coupon { String scan_code, headline, body, expiration, image; int store_id, company_id; }
    static class Review { int id, user_id, store_id, rating; String body, image, created_at; }
    static class Referral {
        int id, store_id, sender, recipient;
        String kind, sender_title, sender_body, sender_disclaimer, recipient_title, recipient_body, recipient_disclaimer;
    }
    static class Purchase { int id, user_id, store_id; double amount; String name, email, message, created_at; }

    List<City> cities;
    List<Category> categories;
    List<Company> companies;
    List<Store> stores;
    List<Card> cards;
    public List<User> users;
    List<Progress> progresses;
    List<Transaction> transactions;
    List<Credit> credits;
    List<Msg> messages;
    List<Coupon> coupons;
    List<Review> reviews;
    List<Referral> referrals;
    List<Purchase> purchases;

    /** Session tokens (Api-token) to user id. */
    final transient Map<String, Integer> sessions = new HashMap<>();
    /** Last SMS or e-mail code sent, by phone digits or lower-case e-mail. */
    final transient Map<String, String> sentCodes = new HashMap<>();
    final transient Map<String, byte[]> uploads = new HashMap<>();
    final transient Map<String, String> uploadTypes = new HashMap<>();
    final transient List<String[]> invites = new ArrayList<>();
    final transient Random random = new Random();
    transient String baseUrl = "";
    private transient int nextId = 10000;

    static Db load() {
        try (Reader r = new InputStreamReader(Db.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            // The seed file starts with a comment block, which Gson's lenient reader skips.
            return GSON.fromJson(r, new TypeToken<Db>() {}.getType());
        } catch (java.io.IOException e) {
            throw new IllegalStateException("seed.json unreadable", e);
        }
    }

    int newId() {
        return ++nextId;
    }

    // ---- look-ups ----

    Store store(int id) {
        for (Store s : stores) if (s.id == id) return s;
        throw Fail.notFound("Store " + id);
    }

    Company company(int id) {
        for (Company c : companies) if (c.id == id) return c;
        throw Fail.notFound("Company " + id);
    }

    Category category(int id) {
        for (Category c : categories) if (c.id == id) return c;
        return null;
    }

    Card card(int id) {
        for (Card c : cards) if (c.id == id) return c;
        throw Fail.notFound("Loyalty card " + id);
    }

    User user(int id) {
        for (User u : users) if (u.id == id) return u;
        throw Fail.notFound("User " + id);
    }

    Progress progress(int userId, int cardId) {
        for (Progress p : progresses) if (p.user_id == userId && p.card_id == cardId) return p;
        return null;
    }

    // ---- helpers ----

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double miles(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * EARTH_RADIUS_MILES * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date());
    }

    static String today(int plusDays) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis() + plusDays * 86_400_000L));
    }

    String url(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? path : baseUrl + path;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    Map<String, Object> urlMap(String path) {
        return map("url", url(path));
    }

    // ---- JSON shapes ----

    Map<String, Object> userJson(User u, String token) {
        return map("id", u.id, "token", token, "email", u.email, "phone_number", u.phone_number,
                "first_name", u.first_name, "last_name", u.last_name, "avatar", url(u.avatar), "birth_date", u.birth_date,
                "gender", u.gender, "zip", u.zip, "social_net", u.social_net, "confirm", u.confirm,
                "email_exists_confirmed", u.email_exists_confirmed, "phone_exists_confirmed", u.phone_exists_confirmed);
    }

    Map<String, Object> categoryJson(Category c, int count) {
        return map("id", c.id, "name", c.name, "count_stores", count, "logo", urlMap("/images/category" + c.id + ".png"));
    }

    private List<Map<String, Object>> slides(List<String> paths) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) out.add(map("id", i + 1, "url", url(paths.get(i)), "appearance_order", i + 1));
        return out;
    }

    float average(int storeId) {
        int n = 0, sum = 0;
        for (Review r : reviews) if (r.store_id == storeId) { n++; sum += r.rating; }
        return n == 0 ? 0f : (float) sum / n;
    }

    int reviewsCount(int storeId) {
        int n = 0;
        for (Review r : reviews) if (r.store_id == storeId) n++;
        return n;
    }

    List<Card> cardsOfStore(Store s) {
        List<Card> out = new ArrayList<>();
        for (Card c : cards) if (c.company_id == s.company_id) out.add(c);
        out.sort((a, b) -> a.appearance_order - b.appearance_order);
        return out;
    }

    double balance(User u, int storeId) {
        double sum = 0;
        if (u != null) for (Credit c : credits) if (c.user_id == u.id && c.store_id == storeId) sum += c.amount;
        return sum;
    }

    Referral referral(int storeId, String kind) {
        for (Referral r : referrals) if (r.store_id == storeId && (kind == null || kind.equals(r.kind))) return r;
        return null;
    }

    Map<String, Object> referralJson(Referral r) {
        if (r == null) return null;
        return map("id", r.id, "store_id", r.store_id, "sender_title", r.sender_title, "sender_body", r.sender_body,
                "sender_image", urlMap("/images/referral" + r.id + "_sender.png"), "sender_disclaimer", r.sender_disclaimer,
                "recipient_title", r.recipient_title, "recipient_body", r.recipient_body,
                "recipient_image", urlMap("/images/referral" + r.id + "_recipient.png"), "recipient_disclaimer", r.recipient_disclaimer,
                "created_at", "2026-12-01T00:00:00.000Z", "updated_at", "2026-12-01T00:00:00.000Z");
    }

    /** One store in the superset of the StoreInfoResponse and StoreEntity shapes; user may be null. */
    Map<String, Object> storeJson(Store s, User user) {
        Company c = company(s.company_id);
        Category cat = category(s.category_id);
        int count = 0;
        for (Store o : stores) if (o.company_id == c.id) count++;
        Map<String, Object> m = map("id", s.id, "name", s.name, "address", s.address, "city", s.city, "state", s.state,
                "zip", s.zip, "country", s.country, "about", s.about, "website", s.website, "email", s.email,
                "facebook_link", s.facebook_link, "twitter_link", s.twitter_link, "instagram_link", s.instagram_link,
                "work_time", s.work_time, "phone", s.phone, "lat", s.lat, "lng", s.lng, "price_range", s.price_range,
                "tag_list", s.tags, "average", average(s.id), "reviews_count", reviewsCount(s.id),
                "loyalty_cards_count", cardsOfStore(s).size(), "is_receipt", s.is_receipt, "paid", true,
                "logo", urlMap(c.logo), "first_slide", s.slides.isEmpty() ? null : url(s.slides.get(0)),
                "slides", slides(s.slides), "pictures", slides(s.pictures), "menus", slides(s.menus), "services", slides(s.services),
                "category", cat == null ? null : categoryJson(cat, 0),
                "company", map("id", c.id, "name", c.name, "count_stores", count, "logo", urlMap(c.logo), "store_id", s.id),
                "default_logo_background", urlMap("/images/company" + c.id + "_background.png"),
                "store_referral_coupon", referralJson(referral(s.id, "coupon")),
                "store_referral_credit", referralJson(referral(s.id, "credit")),
                "store_referral", referral(s.id, null) == null ? null : map("id", referral(s.id, null).id,
                        "sender", referral(s.id, null).sender, "recipient", referral(s.id, null).recipient),
                "get_push", user == null || !user.pushOff.contains(s.id),
                "balance", String.valueOf(balance(user, s.id)));
        return m;
    }

    Map<String, Object> progressJson(Progress p) {
        return map("id", p.id, "progress", p.progress, "start_date", p.start_date, "end_date", p.end_date);
    }

    /** A LoyaltyCardResponse: the card, the user's progress on it (null when none) and its list. */
    Map<String, Object> cardJson(Card c, User u) {
        Progress p = u == null ? null : progress(u.id, c.id);
        List<Object> list = new ArrayList<>();
        if (p != null) list.add(progressJson(p));
        return map("id", c.id, "appearance_order", c.appearance_order, "actable_type", c.type,
                "card", map("id", c.id, "description", c.description, "reward", c.reward, "name", c.name,
                        "amount", c.amount, "appearance_order", c.appearance_order, "disclaimer", c.disclaimer),
                "progress", p == null ? null : progressJson(p), "list_progresses", list,
                "background", urlMap(c.background != null ? c.background : "/images/card" + c.id + "_background.png"));
    }

    /** A LoyaltyCardByCoordinateResponse. */
    Map<String, Object> cardByCoordinateJson(Card c, Store s, User u) {
        Progress p = u == null ? null : progress(u.id, c.id);
        List<Object> list = new ArrayList<>();
        if (p != null) list.add(progressJson(p));
        Company co = company(s.company_id);
        return map("store_id", s.id, "actable_type", c.type,
                "card", map("id", c.id, "old_id", c.id, "amount", c.amount, "reward", Double.parseDouble(c.reward), "name", c.name,
                        "description", c.description, "appearance_order", c.appearance_order, "disclaimer", c.disclaimer,
                        "background", url(c.background != null ? c.background : "/images/card" + c.id + "_background.png")),
                "list_progresses", list, "company_name", co.name, "store_name", s.name, "average", average(s.id),
                "price_range", s.price_range, "slide", s.slides.isEmpty() ? null : url(s.slides.get(0)), "company_logo", url(co.logo));
    }

    Map<String, Object> creditJson(Credit c) {
        return map("id", c.id, "amount", c.amount, "start_date", c.start_date, "expiration", c.expiration);
    }

    Map<String, Object> messageJson(Msg m) {
        Store s = null;
        for (Store o : stores) if (o.id == m.store_id) s = o;
        int companyId = m.company_id != 0 ? m.company_id : s == null ? 0 : s.company_id;
        Company c = companyId == 0 ? null : company(companyId);
        String amount = m.amount;
        if (m.credit_id != 0) for (Credit cr : credits) if (cr.id == m.credit_id) amount = String.format(Locale.US, "%.2f", cr.amount);
        return map("id", m.id, "store_id", m.store_id, "sender_id", m.sender_id, "company_id", m.company_id,
                "headline", m.headline, "body", m.body, "amount", amount, "expiration", m.expiration,
                "expiration_date", m.expiration == null ? null : m.expiration + "T00:00:00.000Z", "created_at", m.created_at, "read", m.read, "disclaimer", m.disclaimer,
                "company_name", c == null ? null : c.name, "store_name", s == null ? null : s.name,
                "store_price_range", s == null ? 0 : s.price_range, "store_average", s == null ? 0 : average(s.id),
                "store_phone_number", s == null ? new ArrayList<>() : s.phone,
                "store_first_slide", s == null || s.slides.isEmpty() ? null : url(s.slides.get(0)),
                "image", m.image == null ? null : urlMap(m.image), "banner", m.banner == null ? null : urlMap(m.banner),
                "store_logo", c == null ? null : map("logo", urlMap(c.logo)),
                "company_logo", c == null ? null : map("logo", urlMap(c.logo)),
                "type_message", map("id", MESSAGE_TYPES.indexOf(m.type) + 1, "type_message", m.type, "display_name", m.type));
    }

    static final List<String> MESSAGE_TYPES = java.util.Arrays.asList("Text message", "Coupon message", "Store credit",
            "Location credit", "Gift card", "Referral", "Promo message");

    Map<String, Object> reviewJson(Review r) {
        Store s = store(r.store_id);
        Company c = company(s.company_id);
        User author = null;
        for (User u : users) if (u.id == r.user_id) author = u;
        String name = author == null ? "" : ((author.first_name == null ? "" : author.first_name) + " "
                + (author.last_name == null ? "" : author.last_name)).trim();
        // amount: the author's number of reviews.
        int amount = 0;
        for (Review o : reviews) if (o.user_id == r.user_id) amount++;
        return map("id", r.id, "author", name, "body", r.body, "company", c.name, "store", s.name, "created_at", r.created_at,
                "first_slide", s.slides.isEmpty() ? null : url(s.slides.get(0)), "store_logo", url(c.logo),
                "profile_avatar", author == null ? null : url(author.avatar), "average_ratings", average(s.id),
                "rating", r.rating, "price_range", s.price_range, "store_id", s.id, "store_reviews_count", reviewsCount(s.id),
                "user_id", r.user_id, "amount", amount, "image", map("url", url(r.image)));
    }

    Map<String, Object> transactionJson(Transaction t) {
        Card c = card(t.card_id);
        return map("id", t.id, "type_card", c.type, "action", t.action, "progress", t.progress, "reward", t.reward,
                "card_name", c.name, "created_at", t.created_at, "store_id", t.store_id);
    }
}
