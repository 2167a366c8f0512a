/*
 * Part of the stand-in REST backend (see Backend): the endpoints the app calls on both API generations,
 * doing their work on the in-memory Db. Api-token identifies the signed-in user where the app sends it.
 */
package com.callezo.couponz.backend;

import com.callezo.couponz.backend.Db.Card;
import com.callezo.couponz.backend.Db.City;
import com.callezo.couponz.backend.Db.Company;
import com.callezo.couponz.backend.Db.Coupon;
import com.callezo.couponz.backend.Db.Credit;
import com.callezo.couponz.backend.Db.Msg;
import com.callezo.couponz.backend.Db.Progress;
import com.callezo.couponz.backend.Db.Purchase;
import com.callezo.couponz.backend.Db.Review;
import com.callezo.couponz.backend.Db.Store;
import com.callezo.couponz.backend.Db.Transaction;
import com.callezo.couponz.backend.Db.User;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

final class Api {
    /** A non-JSON answer (images). */
    static final class Raw {
        final byte[] bytes;
        final String contentType;

        Raw(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    /** An answer with status 201: a record was created. */
    static final class Created {
        final Object body;

        Created(Object body) {
            this.body = body;
        }
    }

    private static final Map<String, String> CARD_TYPES = new LinkedHashMap<>();
    static {
        CARD_TYPES.put("punch_cards", "PunchCard");
        CARD_TYPES.put("credit_cards", "CreditCard");
        CARD_TYPES.put("credit_punch_cards", "CreditPunchCard");
        CARD_TYPES.put("memberships", "Membership");
        CARD_TYPES.put("membership_prepaids", "MembershipPrepaid");
    }
    private static final double DEFAULT_RADIUS = 50;
    private static final Map<String, Object> OK = new LinkedHashMap<>();

    private final Db db;
    private final Set<String> receipts = new HashSet<>();

    Api(Db db) {
        this.db = db;
    }

    Object handle(Req r) {
        if (r.method.equals("GET") && r.path.startsWith("images/")) return image(r.path);
        if (r.is("GET", "uploads/x")) return upload(r.args[0]);
        Object o = users(r);
        if (o == null) o = stores(r);
        if (o == null) o = cards(r);
        if (o == null) o = messages(r);
        if (o == null) o = reviews(r);
        if (o == null && r.is("POST", "statistics/statistic_errors")) {
            Backend.log("statistic error reported: " + r.json);
            o = OK;
        }
        if (o == null) throw Fail.notFound("Route " + r.method + " /" + r.path);
        return o;
    }

    // ---------------------------------------------------------------- users

    private Object users(Req r) {
        if (r.is("POST", "users") || r.is("POST", "users.json")) return signUp(r);
        if (r.is("POST", "users/sign_in")) return signIn(r);
        if (r.is("POST", "users/create_facebook")) return social(r, "facebook");
        if (r.is("POST", "users/create_twitter")) return social(r, "twitter");
        if (r.is("POST", "users/forgot_password.json")) {
            String email = lower(r.str("email"));
            User u = find(email, null);
            if (u == null) throw new Fail(404, 404, "User with this email does not exist");
            u.resetCode = code();
            send(email, "your password reset code is " + u.resetCode);
            return Db.map("message", "Password reset instructions were sent to " + email);
        }
        if (r.is("PUT", "users/forgot_password.json")) {
            String token = r.str("password_reset_token");
            for (User u : db.users) {
                if (token != null && token.equals(u.resetCode)) {
                    u.password = password(r.str("new_password"));
                    u.resetCode = null;
                    return OK;
                }
            }
            throw Fail.invalid("Reset token is invalid");
        }
        if (r.is("POST", "users/recover_password")) {
            User u = find(null, digits(r.str("phone_number")));
            if (u == null) throw new Fail(404, 404, "User with this phone number does not exist");
            u.resetCode = code();
            send(u.phone_number, "your password reset code is " + u.resetCode);
            return Db.map("message", "A code was sent to +" + u.phone_number);
        }
        if (r.is("POST", "users/set_new_password")) {
            User u = find(null, digits(r.str("phone_number")));
            if (u == null) throw new Fail(404, 404, "User with this phone number does not exist");
            String code = r.str("confirm_code");
            if (code == null || !(code.equals(u.resetCode) || code.equals(u.smsCode))) throw Fail.invalid("Wrong confirmation code");
            u.password = password(r.str("custom_password"));
            u.resetCode = null;
            u.smsCode = null;
            u.confirm = true;
            u.phone_exists_confirmed = true;
            return Db.map("message", "A new password is set");
        }
        if (r.is("GET", "users/log_out")) {
            auth(r);
            for (String t : r.tokens) db.sessions.remove(t);
            return OK;
        }
        if (r.is("POST", "users/change_password")) {
            auth(r).password = password(r.str("new_password"));
            return OK;
        }
        if (r.is("POST", "users/check_password")) {
            if (!String.valueOf(auth(r).password).equals(r.str("password"))) throw new Fail(422, 1, "Wrong password");
            return OK;
        }
        if (r.is("GET", "end_user")) return db.userJson(auth(r), token(r));
        if (r.is("GET", "users/x/return_confirmation")) {
            User u = self(r);
            if (u.email == null) throw Fail.invalid("The account has no e-mail");
            send(u.email, "please confirm your e-mail address");
            return OK;
        }
        if (r.is("GET", "users/x/resend_verification_sms")) {
            User u = self(r);
            if (u.phone_number == null) throw Fail.invalid("The account has no phone number");
            sendSms(u);
            return OK;
        }
        if (r.is("POST", "users/x/confirm_user_with_sms_code")) {
            User u = self(r);
            String code = r.str("confirm_code");
            if (code == null || !code.trim().equals(u.smsCode)) throw Fail.invalid("Wrong confirmation code");
            u.smsCode = null;
            u.confirm = true;
            u.phone_exists_confirmed = true;
            return db.userJson(u, token(r));
        }
        if (r.is("POST", "users/x/update_device_token")) {
            User u = self(r);
            u.device = r.json.get("device");
            return db.userJson(u, token(r));
        }
        if (r.is("PUT", "users/x/remove_avatar")) {
            User u = self(r);
            u.avatar = null;
            return db.userJson(u, token(r));
        }
        if (r.is("GET", "users/x")) return db.userJson(self(r), token(r));
        if (r.is("PUT", "users/x") || r.is("PATCH", "users/x")) return updateProfile(r, self(r));
        return null;
    }

    private Object signUp(Req r) {
        String email = lower(r.str("email")), phone = digits(r.str("phone_number"));
        if (email == null && phone == null) throw Fail.invalid("You need to specify either email or phone");
        if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw Fail.invalid("Email is invalid");
        String password = password(r.str("password"));
        if (find(email, phone) != null) throw new Fail(424, 424, "There appears to be an account with this information");
        User u = new User();
        u.id = db.newId();
        u.email = email;
        u.phone_number = phone;
        u.password = password;
        u.first_name = r.str("first_name");
        u.last_name = r.str("last_name");
        u.zip = r.str("zip");
        u.gender = r.str("gender");
        u.birth_date = birthDate(r.str("birth_date"));
        u.device = r.json.get("device");
        // An e-mail account can be used at once; a phone account waits for the SMS code.
        u.confirm = phone == null;
        db.users.add(u);
        if (phone != null) sendSms(u);
        Backend.log("signed up user " + u.id + " (" + (email != null ? email : "+" + phone) + ")");
        return db.userJson(u, session(u));
    }

    private Object signIn(Req r) {
        String email = lower(r.str("email")), phone = digits(r.str("phone_number"));
        if (email != null && !email.contains("@")) {
            phone = digits(email);
            email = null;
        }
        User u = find(email, phone);
        if (u == null) throw new Fail(401, 0, "We don't recognize those credentials, please try again or Sign Up");
        if (u.blocked) throw new Fail(425, 425, "This account is blocked");
        if (u.password == null || !u.password.equals(r.str("password")))
            throw new Fail(401, 1, "It looks like you might have entered an incorrect password, please try again or reset it");
        if (r.json.has("device")) u.device = r.json.get("device");
        return db.userJson(u, session(u));
    }

    /** Facebook/Twitter: the stand-in has no provider to ask, so the access token itself names the account. */
    private Object social(Req r, String provider) {
        String token = r.str("access_token");
        if (token == null || token.isEmpty()) throw Fail.invalid("access_token is required");
        String key = provider + ":" + token;
        User u = null;
        for (User o : db.users) if (key.equals(o.socialToken)) u = o;
        if (u == null) {
            u = new User();
            u.id = db.newId();
            u.socialToken = key;
            u.social_net = true;
            u.confirm = true;
            u.first_name = provider.substring(0, 1).toUpperCase(Locale.US) + provider.substring(1);
            u.last_name = "User";
            db.users.add(u);
        }
        if (u.blocked) throw new Fail(425, 425, "This account is blocked");
        if (r.json.has("device")) u.device = r.json.get("device");
        return db.userJson(u, session(u));
    }

    private Object updateProfile(Req r, User u) {
        String email = lower(r.str("email"));
        if (email != null && !email.isEmpty() && !email.equals(u.email)) {
            User other = find(email, null);
            if (other != null && other != u) throw Fail.invalid("Email has already been taken");
            u.email = email;
            u.email_exists_confirmed = false;
        }
        for (String key : new String[]{"first_name", "last_name", "zip", "gender", "birth_date"}) {
            String v = r.str(key);
            if (v == null) continue;
            switch (key) {
                case "first_name": u.first_name = v; break;
                case "last_name": u.last_name = v; break;
                case "zip": u.zip = v; break;
                case "gender": u.gender = v; break;
                default: u.birth_date = birthDate(v);
            }
        }
        for (Map.Entry<String, byte[]> f : r.files.entrySet()) u.avatar = save(f.getValue(), r.fileTypes.get(f.getKey()));
        return db.userJson(u, token(r));
    }

    private User find(String email, String phone) {
        for (User u : db.users) {
            if (email != null && email.equals(lower(u.email))) return u;
            if (phone != null && !phone.isEmpty() && phone.equals(u.phone_number)) return u;
        }
        return null;
    }

    private User optionalUser(Req r) {
        for (String t : r.tokens) {
            Integer id = db.sessions.get(t);
            if (id != null) return db.user(id);
        }
        return null;
    }

    private User auth(Req r) {
        User u = optionalUser(r);
        if (u == null) throw new Fail(401, 401, "Api-token is missing or invalid");
        if (u.blocked) throw new Fail(425, 425, "This account is blocked");
        return u;
    }

    private User self(Req r) {
        User u = auth(r);
        if (u.id != r.arg(0)) throw new Fail(403, 403, "Not allowed for another user");
        return u;
    }

    private String token(Req r) {
        for (String t : r.tokens) if (db.sessions.containsKey(t)) return t;
        return null;
    }

    private String session(User u) {
        String t = Long.toHexString(db.random.nextLong()) + Long.toHexString(System.nanoTime());
        db.sessions.put(t, u.id);
        return t;
    }

    private String code() {
        return String.format(Locale.US, "%06d", db.random.nextInt(1_000_000));
    }

    private void sendSms(User u) {
        u.smsCode = code();
        send(u.phone_number, "your confirmation code is " + u.smsCode);
    }

    /** The stand-in for SMS and e-mail: the server's log, and the last code kept for the tests. */
    private void send(String to, String text) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\d{6}").matcher(text);
        if (m.find()) db.sentCodes.put(to, m.group());
        Backend.log((to.contains("@") ? "E-MAIL to " : "SMS to +") + to + ": " + text);
    }

    private static String password(String p) {
        if (p == null || p.length() < 6) throw Fail.invalid("Password is too short (minimum is 6 characters)");
        return p;
    }

    private static String lower(String s) {
        return s == null || s.trim().isEmpty() ? null : s.trim().toLowerCase(Locale.US);
    }

    /** The app sends a birth date in epoch seconds and reads it as yyyy-MM-dd: it is kept the way the app reads it. */
    private static String birthDate(String s) {
        if (s == null || !s.matches("-?\\d+")) return s;
        return new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new java.util.Date(Long.parseLong(s) * 1000));
    }

    private static String digits(String s) {
        String d = s == null ? "" : s.replaceAll("\\D", "");
        return d.isEmpty() ? null : d;
    }

    // ---------------------------------------------------------------- stores, categories, cities

    private Object stores(Req r) {
        if (r.is("GET", "stores/cities")) {
            List<Object> out = new ArrayList<>();
            for (City c : db.cities) out.add(Db.map("name", c.name, "lat", c.lat, "lng", c.lng));
            return Db.map("cities", out);
        }
        if (r.is("GET", "stores/city_by_coordinates")) {
            City c = nearestCity(r);
            return Db.map("city", c.name, "lat", c.lat, "lng", c.lng);
        }
        if (r.is("GET", "categories") || r.is("GET", "categories/categories_list_by_coordinates")) {
            boolean near = r.path.contains("coordinates");
            List<Store> stores = near ? near(r, DEFAULT_RADIUS) : db.stores;
            List<Object> out = new ArrayList<>();
            for (Db.Category c : db.categories) {
                int n = 0;
                for (Store s : stores) if (s.category_id == c.id) n++;
                if (n > 0 || !near) out.add(db.categoryJson(c, n));
            }
            return out;
        }
        if (r.is("GET", "stores/store_list") || r.is("GET", "stores/index_radius") || r.is("GET", "stores/index_home")) {
            List<Store> stores = near(r, DEFAULT_RADIUS);
            String tag = r.query(r.query("tags") != null ? "tags" : "category");
            if (tag != null && !tag.isEmpty()) stores.removeIf(s -> !hasTag(s, tag));
            String q = lower(r.query("query"));
            if (q != null) stores.removeIf(s -> !matches(s, q));
            return page(r, storesJson(stores, optionalUser(r)), 500);
        }
        if (r.is("GET", "stores/store_list_by_company_radius")) {
            int companyId = r.queryInt("company_id", -1);
            List<Store> stores = near(r, DEFAULT_RADIUS);
            stores.removeIf(s -> s.company_id != companyId);
            return storesJson(stores, optionalUser(r));
        }
        if (r.is("GET", "stores/store_list_by_city")) {
            City c = nearestCity(r);
            List<Store> stores = near(r, Double.MAX_VALUE);
            stores.removeIf(s -> !c.name.equalsIgnoreCase(s.city));
            return storesJson(stores, optionalUser(r));
        }
        if (r.is("GET", "stores/promo_action")) {
            User u = optionalUser(r);
            boolean any = false;
            for (Coupon c : db.coupons) {
                for (Store s : near(r, DEFAULT_RADIUS))
                    if ((s.id == c.store_id || s.company_id == c.company_id) && (u == null || assigned(u, c.scan_code) == null)) any = true;
            }
            return Db.map("promo_action", any);
        }
        if (r.is("GET", "stores/wallet_loyalty_card")) {
            User u = auth(r);
            List<Store> out = new ArrayList<>();
            for (Store s : db.stores) {
                for (Card c : db.cardsOfStore(s)) if (db.progress(u.id, c.id) != null && !out.contains(s)) out.add(s);
            }
            return storesJson(out, u);
        }
        if (r.is("GET", "stores/wallet_store_balances")) {
            User u = auth(r);
            List<Store> out = new ArrayList<>();
            for (Store s : db.stores) if (db.balance(u, s.id) > 0) out.add(s);
            return storesJson(out, u);
        }
        if (r.is("GET", "store_referral_coupons/by_store_id")) {
            Store s = db.store(r.queryInt("store_id", -1));
            Db.Referral ref = db.referral(s.id, null);
            if (ref == null) throw Fail.notFound("Referral coupon of store " + s.id);
            return db.referralJson(ref);
        }
        if (r.is("POST", "stores/invite_user")) {
            User u = auth(r);
            Store s = db.store(r.num("store_id", -1));
            String to = lower(r.str("email"));
            if (to == null) throw Fail.invalid("Email or phone number is required");
            int earlier = 0;
            for (String[] i : db.invites) if (i[0].equals(String.valueOf(u.id)) && i[1].equals(String.valueOf(s.id))) earlier++;
            db.invites.add(new String[]{String.valueOf(u.id), String.valueOf(s.id), to, r.str("first_name")});
            // One invitation a day per store goes out at once; later ones wait 24 hours each.
            int delayHours = earlier * 24;
            send(to, (r.str("first_name") == null ? "" : r.str("first_name") + ", ") + "you are invited to " + s.name
                    + (delayHours > 0 ? " (sent in " + delayHours + " hours)" : ""));
            return Db.map("sender", delayHours);
        }
        if (r.is("GET", "gift_cards/index_single_store")) return balances(auth(r), r.queryInt("store_id", -1), "gift", 0);
        if (r.is("GET", "stores/x/store_credits")) return balances(auth(r), db.store(r.arg(0)).id, "credit", 0);
        if (r.is("POST", "stores/x/store_credits/credit")) return spend(r, "credit");
        if (r.is("POST", "stores/x/gift_cards/credit")) return spend(r, "gift");
        if (r.is("POST", "gift_cards")) {
            auth(r);
            db.store(r.num("store_id", -1));
            if (r.dbl("amount", 0) <= 0) throw Fail.invalid("Amount must be positive");
            // The stand-in takes no payments: a purchase is declined and nothing is bought.
            throw new Fail(402, 402, "Payment declined: no payment was taken and no gift card was bought");
        }
        if (r.is("GET", "gift_cards/purchased_gift_card")) {
            User u = auth(r);
            List<Object> out = new ArrayList<>();
            for (Purchase p : db.purchases) {
                if (p.user_id != u.id) continue;
                Store s = db.store(p.store_id);
                out.add(Db.map("id", p.id, "store_id", s.id, "store_name", s.name, "company_name", db.company(s.company_id).name,
                        "amount", p.amount, "name", p.name, "email", p.email, "message", p.message, "created_at", p.created_at));
            }
            return out;
        }
        if (r.is("PUT", "stores/x/update_get_push")) {
            User u = auth(r);
            Store s = db.store(r.arg(0));
            if ("true".equals(r.query("get_push"))) u.pushOff.remove(s.id); else u.pushOff.add(s.id);
            return db.storeJson(s, u);
        }
        if (r.is("GET", "stores/x")) {
            User u = optionalUser(r);
            Map<String, Object> m = db.storeJson(db.store(r.arg(0)), u);
            String sender = r.query("store_referral[sender_id]");
            if (sender != null && u != null) {
                Backend.log("referral of store " + r.arg(0) + " from user " + sender + " opened by user " + u.id);
                m.put("store_referral", Db.map("id", db.newId(), "recipient", u.id, "sender", Integer.parseInt(sender.trim())));
            }
            return m;
        }
        return null;
    }

    private List<Store> near(Req r, double fallbackRadius) {
        double lat = r.queryDouble("lat", Double.NaN), lng = r.queryDouble("lng", Double.NaN);
        double radius = r.queryDouble("radius", fallbackRadius);
        List<Store> out = new ArrayList<>();
        for (Store s : db.stores) if (Double.isNaN(lat) || Db.miles(lat, lng, s.lat, s.lng) <= radius) out.add(s);
        if (!Double.isNaN(lat)) out.sort(Comparator.comparingDouble(s -> Db.miles(lat, lng, s.lat, s.lng)));
        return out;
    }

    private City nearestCity(Req r) {
        double lat = r.queryDouble("lat", 0), lng = r.queryDouble("lng", 0);
        City best = db.cities.get(0);
        for (City c : db.cities) if (Db.miles(lat, lng, c.lat, c.lng) < Db.miles(lat, lng, best.lat, best.lng)) best = c;
        return best;
    }

    private boolean hasTag(Store s, String tag) {
        Db.Category c = db.category(s.category_id);
        for (String t : s.tags) if (t.equalsIgnoreCase(tag)) return true;
        return c != null && (c.name.equalsIgnoreCase(tag) || String.valueOf(c.id).equals(tag));
    }

    private boolean matches(Store s, String q) {
        Db.Category c = db.category(s.category_id);
        String text = (s.name + " " + db.company(s.company_id).name + " " + s.address + " " + s.city + " "
                + String.join(" ", s.tags) + " " + (c == null ? "" : c.name)).toLowerCase(Locale.US);
        return text.contains(q);
    }

    private List<Object> storesJson(List<Store> stores, User u) {
        List<Object> out = new ArrayList<>();
        for (Store s : stores) out.add(db.storeJson(s, u));
        return out;
    }

    private <T> List<T> page(Req r, List<T> all, int defaultPerPage) {
        int page = Math.max(1, r.queryInt("paginate[page]", r.queryInt("page", 1)));
        int per = Math.max(1, r.queryInt("paginate[per_page]", r.queryInt("per_page", defaultPerPage)));
        int from = Math.min(all.size(), (page - 1) * per);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + per)));
    }

    private List<Object> balances(User u, int storeId, String kind, int firstId) {
        List<Credit> own = new ArrayList<>();
        for (Credit c : db.credits) if (c.user_id == u.id && c.store_id == storeId && c.kind.equals(kind)) own.add(c);
        own.sort(Comparator.comparing((Credit c) -> c.id != firstId).thenComparing(c -> c.expiration));
        List<Object> out = new ArrayList<>();
        for (Credit c : own) out.add(db.creditJson(c));
        return out;
    }

    /** Pays sum out of the user's store credits (or gift cards) at the store, the linked message's first. */
    private Object spend(Req r, String kind) {
        User u = auth(r);
        Store s = db.store(r.arg(0));
        employee(s, r.str("scan_code"));
        double sum = r.dbl("sum", 0);
        if (sum <= 0) throw Fail.invalid("Sum must be positive");
        int first = 0, messageId = r.num("message_id", 0);
        for (Msg m : db.messages) if (m.id == messageId && m.user_id == u.id) first = m.credit_id;
        int firstId = first;
        List<Credit> own = new ArrayList<>();
        double total = 0;
        for (Credit c : db.credits) {
            if (c.user_id == u.id && c.store_id == s.id && c.kind.equals(kind)) {
                own.add(c);
                total += c.amount;
            }
        }
        if (sum > total + 1e-6) throw Fail.invalid(String.format(Locale.US, "Not enough balance: $%.2f left", total));
        own.sort(Comparator.comparing((Credit c) -> c.id != firstId).thenComparing(c -> c.expiration));
        double left = sum;
        for (Credit c : own) {
            double take = Math.min(left, c.amount);
            c.amount = Math.round((c.amount - take) * 100) / 100.0;
            left -= take;
        }
        Backend.log(String.format(Locale.US, "user %d spent $%.2f of %s at store %d", u.id, sum, kind, s.id));
        return balances(u, s.id, kind, firstId);
    }

    private void employee(Store s, String scanCode) {
        if (scanCode == null || !s.employee_codes.contains(scanCode.trim()))
            throw new Fail(404, 404, "Employee code not found", "employee");
    }

    // ---------------------------------------------------------------- loyalty cards

    private Object cards(Req r) {
        if (r.is("GET", "loyalty_cards")) {
            User u = optionalUser(r);
            List<Object> out = new ArrayList<>();
            for (Card c : db.cardsOfStore(db.store(r.queryInt("store_id", -1)))) out.add(db.cardJson(c, u));
            return out;
        }
        if (r.is("GET", "loyalty_cards/card_list_by_coordinates")) {
            User u = optionalUser(r);
            List<Object> out = new ArrayList<>();
            for (Store s : near(r, DEFAULT_RADIUS)) {
                List<Card> cards = db.cardsOfStore(s);
                if (cards.isEmpty()) continue;
                // The user's started cards come first in each store's list.
                cards.sort(Comparator.comparing((Card c) -> u == null || db.progress(u.id, c.id) == null));
                List<Object> inner = new ArrayList<>();
                for (Card c : cards) inner.add(db.cardByCoordinateJson(c, s, u));
                out.add(inner);
            }
            return out;
        }
        if (r.is("GET", "transaction_histories/th_by_store_and_profile")) {
            User u = auth(r);
            int storeId = r.queryInt("store_id", -1);
            List<Transaction> own = new ArrayList<>();
            for (Transaction t : db.transactions) if (t.user_id == u.id && t.store_id == storeId) own.add(t);
            own.sort(Comparator.comparing((Transaction t) -> t.created_at).reversed());
            List<Object> out = new ArrayList<>();
            for (Transaction t : own) out.add(db.transactionJson(t));
            return out;
        }
        if (r.method.equals("POST") && r.path.split("/").length == 2 && CARD_TYPES.containsKey(r.path.split("/")[0])) {
            String action = r.path.split("/")[1];
            if (action.equals("activity") || action.equals("activity_progress") || action.equals("reward"))
                return cardAction(r, CARD_TYPES.get(r.path.split("/")[0]), action.equals("reward"));
        }
        return null;
    }

    private Object cardAction(Req r, String type, boolean reward) {
        User u = auth(r);
        Store s = db.store(r.num("store_id", -1));
        boolean receipt = r.fields.containsKey("receipt_number");
        if (!receipt) employee(s, r.str("scan_code"));
        Card c;
        Progress p;
        if (r.str("loyalty_card_id") != null) {
            c = db.card(r.num("loyalty_card_id", -1));
            p = db.progress(u.id, c.id);
        } else {
            int progressId = r.num("progress_id", -1);
            p = null;
            for (Progress o : db.progresses) if (o.id == progressId && o.user_id == u.id) p = o;
            if (p == null) throw Fail.notFound("Card progress " + progressId);
            c = db.card(p.card_id);
        }
        if (c.company_id != s.company_id || !c.type.equals(type)) throw Fail.invalid("This card is not offered at this store");
        double value;
        if (reward) {
            if (p == null || p.progress < c.amount || type.startsWith("Membership")) throw Fail.invalid("The card is not full yet");
            value = p.progress;
            p.id = db.newId();
            p.progress = 0;
            p.start_date = Db.today(0);
            record(u, s, c, "reward", 0, Double.parseDouble(c.reward));
            return db.cardJson(c, u);
        }
        if (receipt) {
            String key = s.id + "/" + r.str("receipt_number");
            if (!receipts.add(key)) throw Fail.invalid("This receipt was already submitted");
        }
        if (p == null && !type.equals("MembershipPrepaid")) p = start(u, c);
        switch (type) {
            case "PunchCard":
            case "CreditPunchCard":
                value = receipt ? 1 : Math.max(1, r.dbl("progress", 1));
                if (value != Math.floor(value)) throw Fail.invalid("Stamps must be a whole number");
                if (p.progress >= c.amount) throw Fail.invalid("The card is full, redeem it first");
                value = Math.min(value, c.amount - p.progress);
                p.progress += value;
                break;
            case "CreditCard":
                value = r.dbl("progress", receipt ? r.dbl("receipt_total", 0) : 0);
                if (value <= 0) throw Fail.invalid("Amount must be positive");
                if (p.progress >= c.amount) throw Fail.invalid("The card is full, redeem it first");
                value = Math.min(value, c.amount - p.progress);
                p.progress += value;
                break;
            case "Membership":
                if (p.start_date != null && p.end_date != null && p.end_date.compareTo(Db.today(0)) >= 0)
                    throw Fail.invalid("The membership is already active");
                p.start_date = Db.today(0);
                p.end_date = Db.today(365);
                value = 0;
                break;
            default: // MembershipPrepaid: the first activity activates it, later ones use it up
                value = r.dbl("progress", 0);
                if (p == null) {
                    p = start(u, c);
                    p.end_date = Db.today(365);
                    value = 0;
                } else {
                    if (value <= 0) throw Fail.invalid("The membership is already active");
                    if (p.progress + value > c.amount) throw Fail.invalid("Not enough prepaid visits left");
                    p.progress += value;
                }
        }
        record(u, s, c, "activity", value, 0);
        return db.cardJson(c, u);
    }

    private Progress start(User u, Card c) {
        Progress p = new Progress();
        p.id = db.newId();
        p.user_id = u.id;
        p.card_id = c.id;
        p.start_date = c.type.equals("Membership") ? null : Db.today(0);
        db.progresses.add(p);
        return p;
    }

    private void record(User u, Store s, Card c, String action, double progress, double reward) {
        Transaction t = new Transaction();
        t.id = db.newId();
        t.user_id = u.id;
        t.store_id = s.id;
        t.card_id = c.id;
        t.action = action;
        t.progress = progress;
        t.reward = reward;
        t.created_at = Db.now();
        db.transactions.add(t);
        Backend.log("user " + u.id + " card " + c.id + " " + action + " " + progress + " at store " + s.id);
    }

    // ---------------------------------------------------------------- messages and coupons

    private Object messages(Req r) {
        if (r.is("GET", "messages")) {
            User u = auth(r);
            List<Msg> own = own(u, m -> true);
            own.sort(Comparator.comparing((Msg m) -> m.created_at).thenComparing(m -> m.id).reversed());
            List<Object> out = new ArrayList<>();
            for (Msg m : page(r, own, 20)) out.add(db.messageJson(m));
            return out;
        }
        if (r.is("GET", "messages/unread_amount")) return own(auth(r), m -> !m.read).size();
        if (r.is("GET", "messages/count_money_read"))
            return own(auth(r), m -> !m.read && (m.type.equals("Gift card") || m.type.endsWith("credit"))).size();
        if (r.is("POST", "messages/assign_coupon")) {
            User u = auth(r);
            String code = r.str("scan_code") == null ? "" : r.str("scan_code").trim();
            Coupon c = null;
            for (Coupon o : db.coupons) if (o.scan_code.equalsIgnoreCase(code)) c = o;
            if (c == null) throw Fail.notFound("Coupon " + code);
            if (assigned(u, c.scan_code) != null) throw Fail.invalid("This coupon is already in your messages");
            Msg m = new Msg();
            m.id = db.newId();
            m.user_id = u.id;
            m.type = "Coupon message";
            m.store_id = c.store_id;
            m.company_id = c.company_id;
            m.headline = c.headline;
            m.body = c.body;
            m.expiration = c.expiration;
            m.image = c.image;
            m.scan_code = c.scan_code;
            m.read = false;
            m.created_at = Db.now();
            db.messages.add(m);
            return db.messageJson(m);
        }
        if (r.is("POST", "messages/redeem_coupon")) {
            User u = auth(r);
            Msg m = message(u, r.num("id", -1));
            if (!m.type.equals("Coupon message") && !m.type.equals("Promo message")) throw Fail.invalid("This message is not a coupon");
            if (m.redeemed) throw Fail.invalid("This coupon was already redeemed");
            if (m.expiration != null && m.expiration.compareTo(Db.today(0)) < 0) throw Fail.invalid("This coupon has expired");
            int storeId = r.num("store_id", 0);
            if (storeId == 0) storeId = m.store_id;
            int companyId = m.company_id != 0 ? m.company_id : db.store(m.store_id).company_id;
            String code = r.str("scan_code");
            Store at = null;
            for (Store s : db.stores) {
                boolean place = storeId != 0 ? s.id == storeId : s.company_id == companyId;
                if (place && s.company_id == companyId && code != null && s.employee_codes.contains(code.trim())) at = s;
            }
            if (at == null) throw new Fail(404, 404, "Employee code not found", "employee");
            m.redeemed = true;
            m.read = true;
            Backend.log("user " + u.id + " redeemed coupon message " + m.id + " at store " + at.id);
            return "Coupon redeemed";
        }
        if (r.is("GET", "messages/x")) {
            Msg m = message(auth(r), r.arg(0));
            m.read = true;
            return db.messageJson(m);
        }
        return null;
    }

    private List<Msg> own(User u, Predicate<Msg> p) {
        List<Msg> out = new ArrayList<>();
        for (Msg m : db.messages) if (m.user_id == u.id && p.test(m)) out.add(m);
        return out;
    }

    private Msg message(User u, int id) {
        for (Msg m : db.messages) if (m.id == id && m.user_id == u.id) return m;
        throw Fail.notFound("Message " + id);
    }

    private Msg assigned(User u, String scanCode) {
        for (Msg m : db.messages) if (m.user_id == u.id && scanCode.equalsIgnoreCase(String.valueOf(m.scan_code))) return m;
        return null;
    }

    // ---------------------------------------------------------------- reviews

    private Object reviews(Req r) {
        if (r.is("GET", "reviews") || r.is("GET", "reviews/reviews_list_by_coordinates")) {
            Set<Integer> stores = new HashSet<>();
            if (r.path.endsWith("coordinates")) for (Store s : near(r, DEFAULT_RADIUS)) stores.add(s.id);
            if (r.query("store_id") != null) stores.add(r.queryInt("store_id", -1));
            for (String id : r.queries("store_ids[]")) stores.add(Integer.parseInt(id));
            int userId = r.queryInt("user_id", -1);
            List<Review> list = new ArrayList<>();
            for (Review rv : db.reviews) {
                if (userId != -1 && rv.user_id != userId) continue;
                if ((!stores.isEmpty() || r.path.endsWith("coordinates")) && !stores.contains(rv.store_id)) continue;
                if ("true".equals(r.query("text")) && (rv.body == null || rv.body.isEmpty())) continue;
                list.add(rv);
            }
            if ("true".equals(r.query("rating"))) list.sort(Comparator.comparing((Review rv) -> -rv.rating));
            else list.sort(Comparator.comparing((Review rv) -> rv.created_at).reversed());
            List<Object> out = new ArrayList<>();
            for (Review rv : page(r, list, 20)) out.add(db.reviewJson(rv));
            return out;
        }
        if (r.is("GET", "reviews/reviews_counter")) {
            User u = optionalUser(r);
            Set<Integer> stores = new HashSet<>();
            for (Store s : near(r, DEFAULT_RADIUS)) stores.add(s.id);
            String weekAgo = Db.today(-7);
            int n = 0;
            for (Review rv : db.reviews)
                if (stores.contains(rv.store_id) && rv.created_at.compareTo(weekAgo) >= 0 && (u == null || rv.user_id != u.id)) n++;
            return n;
        }
        if (r.is("POST", "reviews")) return createReview(r, auth(r), db.store(r.queryInt("store_id", -1)));
        if (r.is("POST", "reviews/company_via_review")) {
            User u = auth(r);
            String name = r.query("name");
            if (name == null || name.trim().isEmpty()) throw Fail.invalid("Business name is required");
            City city = db.cities.get(0);
            for (City c : db.cities) if (c.name.equalsIgnoreCase(String.valueOf(r.query("city")))) city = c;
            Company co = new Company();
            co.id = db.newId();
            co.name = name.trim();
            co.logo = "/images/company" + co.id + "_logo.png";
            db.companies.add(co);
            Store s = new Store();
            s.id = db.newId();
            s.company_id = co.id;
            s.category_id = 5;
            s.name = co.name;
            s.address = r.query("address");
            s.city = r.query("city");
            s.state = r.query("state");
            s.zip = r.query("zip");
            s.lat = city.lat;
            s.lng = city.lng;
            s.employee_codes.add("EMP-" + s.id);
            db.stores.add(s);
            return createReview(r, u, s);
        }
        if (r.is("GET", "reviews/x")) {
            for (Review rv : db.reviews) if (rv.id == r.arg(0)) return db.reviewJson(rv);
            throw Fail.notFound("Review " + r.args[0]);
        }
        return null;
    }

    private Object createReview(Req r, User u, Store s) {
        int rating = r.num("review[rating]", 0);
        if (rating < 1 || rating > 5) throw Fail.invalid("Rating must be from 1 to 5");
        Review rv = new Review();
        rv.id = db.newId();
        rv.user_id = u.id;
        rv.store_id = s.id;
        rv.rating = rating;
        rv.body = r.str("review[body]");
        for (Map.Entry<String, byte[]> f : r.files.entrySet()) rv.image = save(f.getValue(), r.fileTypes.get(f.getKey()));
        rv.created_at = Db.now();
        db.reviews.add(rv);
        return new Created(db.reviewJson(rv));
    }

    // ---------------------------------------------------------------- images

    private String save(byte[] data, String type) {
        String key = String.valueOf(db.newId());
        db.uploads.put(key, data);
        db.uploadTypes.put(key, type);
        return "/uploads/" + key;
    }

    private Raw upload(String key) {
        if (!db.uploads.containsKey(key)) throw Fail.notFound("Upload " + key);
        return new Raw(db.uploads.get(key), db.uploadTypes.get(key));
    }

    /** Placeholder art: a solid image, its colour taken from the name. */
    private Raw image(String path) {
        BufferedImage img = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((path.hashCode() & 0xffff) / 65535f, 0.45f, 0.85f);
        for (int x = 0; x < img.getWidth(); x++) for (int y = 0; y < img.getHeight(); y++) img.setRGB(x, y, color.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Raw(out.toByteArray(), "image/png");
    }
}
