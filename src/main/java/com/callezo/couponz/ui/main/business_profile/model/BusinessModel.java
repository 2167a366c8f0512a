/*
 * Carries every store detail the business profile shows, and writes itself to and reads itself
 * from a Parcel so it can pass through a Bundle. writeToParcel and the Parcel constructor walk the
 * fields in the same fixed order. CREATOR is what Android calls to rebuild an instance, and it
 * delegates to that constructor. Values are set once and only read back through getters; there are
 * no setters.
 */
package com.callezo.couponz.ui.main.business_profile.model;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A store as the business profile screens show it (built by StoreInfoResponseToBusinessModelDataMapper).
 * Parcelable: it travels as a navigation argument.
 */
public class BusinessModel implements Parcelable {
    private int id;
    private String defaultLogoBackground;
    private String background;
    private String companyLogo;
    private String companyName;
    private String storeName;
    private float rating;
    private int reviewCount;
    /**
     * Lists are held as given, never copied.
     */
    private List<String> slides;
    private List<String> pictures;
    private String introduction;
    /**
     * A list, so a store can have several numbers; null survives the parcel round trip as null.
     */
    private List<String> phoneNumber;
    private String address;
    private String email;
    private String webAddress;
    private String workingHours;
    private String instagramUrl;
    private String twitterUrl;
    private String facebookUrl;
    private String youtubeUrl;
    /**
     * Android Location, itself Parcelable, so it is nested inside this parcel.
     */
    private Location location;
    /**
     * Kept as text, not a number, and passed on exactly as received.
     */
    private String balance;
    private boolean paid;
    private List<String> menuImageUrls;
    /**
     * Its getter is isGetPush, following the boolean naming rule.
     */
    private boolean getPush;
    private boolean receipt;

    /**
     * Twenty-six positional arguments with long runs of String and several booleans. A swapped
     * pair of same-typed arguments still compiles, so callers must follow this exact order.
     */
    public BusinessModel(int id,
                         String defaultLogoBackground,
                         String background,
                         String companyLogo,
                         String companyName,
                         String storeName,
                         float rating,
                         int reviewCount,
                         List<String> slides,
                         List<String> pictures,
                         String introduction,
                         List<String> phoneNumber,
                         String address,
                         String email,
                         String webAddress,
                         String workingHours,
                         String instagramUrl,
                         String twitterUrl,
                         String facebookUrl,
                         String youtubeUrl,
                         Location location,
                         String balance,
                         boolean paid,
                         List<String> menuImageUrls,
                         boolean getPush,
                         boolean receipt) {
        this.id = id;
        this.defaultLogoBackground = defaultLogoBackground;
        this.background = background;
        this.companyLogo = companyLogo;
        this.companyName = companyName;
        this.storeName = storeName;
        this.rating = rating;
        this.reviewCount = reviewCount;
        this.slides = slides;
        this.pictures = pictures;
        this.introduction = introduction;
        this.phoneNumber = phoneNumber;
        this.address = address;
        this.email = email;
        this.webAddress = webAddress;
        this.workingHours = workingHours;
        this.instagramUrl = instagramUrl;
        this.twitterUrl = twitterUrl;
        this.facebookUrl = facebookUrl;
        this.youtubeUrl = youtubeUrl;
        this.location = location;
        this.balance = balance;
        this.paid = paid;
        this.menuImageUrls = menuImageUrls;
        this.getPush = getPush;
        this.receipt = receipt;
    }

    /**
     * Must read in exactly the order writeToParcel writes. One field out of step shifts every
     * later read and fills the model with wrong values or fails on a type mismatch.
     */
    protected BusinessModel(Parcel in) {
        id = in.readInt();
        defaultLogoBackground = in.readString();
        background = in.readString();
        companyLogo = in.readString();
        companyName = in.readString();
        storeName = in.readString();
        rating = in.readFloat();
        reviewCount = in.readInt();
        // createStringArrayList returns null when the list was written as null; otherwise it
        // returns a new ArrayList, whatever list type was written.
        slides = in.createStringArrayList();
        pictures = in.createStringArrayList();
        introduction = in.readString();
        phoneNumber = in.createStringArrayList();
        address = in.readString();
        email = in.readString();
        webAddress = in.readString();
        workingHours = in.readString();
        instagramUrl = in.readString();
        twitterUrl = in.readString();
        facebookUrl = in.readString();
        youtubeUrl = in.readString();
        // Location's own class loader is passed so the nested object can be rebuilt; a null
        // location written earlier comes back as null.
        location = in.readParcelable(Location.class.getClassLoader());
        balance = in.readString();
        // Booleans are stored as ints: 1 for true, 0 for false, and any non-zero value reads as
        // true.
        paid = in.readInt() != 0;
        menuImageUrls = in.createStringArrayList();
        getPush = in.readInt() != 0;
        receipt = in.readInt() != 0;
    }

    public int getId() {
        return id;
    }

    public String getDefaultLogoBackground() {
        return defaultLogoBackground;
    }

    public String getBackground() {
        return background;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getStoreName() {
        return storeName;
    }

    public float getRating() {
        return rating;
    }

    public int getReviewCount() {
        return reviewCount;
    }

    /**
     * Returns the held list itself, so edits through it change this model and what is later
     * written to a parcel.
     */
    public List<String> getSlides() {
        return slides;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public String getIntroduction() {
        return introduction;
    }

    public List<String> getPhoneNumber() {
        return phoneNumber;
    }

    public String getAddress() {
        return address;
    }

    public String getEmail() {
        return email;
    }

    public String getWebAddress() {
        return webAddress;
    }

    public String getWorkingHours() {
        return workingHours;
    }

    public String getInstagramUrl() {
        return instagramUrl;
    }

    public String getTwitterUrl() {
        return twitterUrl;
    }

    public String getFacebookUrl() {
        return facebookUrl;
    }

    public String getYoutubeUrl() {
        return youtubeUrl;
    }

    public Location getLocation() {
        return location;
    }

    public String getBalance() {
        return balance;
    }

    public boolean isPaid() {
        return paid;
    }

    public List<String> getMenuImageUrls() {
        return menuImageUrls;
    }

    public boolean isGetPush() {
        return getPush;
    }

    public boolean isReceipt() {
        return receipt;
    }

    /**
     * Zero: the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here defines the parcel layout; adding a field means adding it at the same
        // position in the Parcel constructor.
        dest.writeInt(id);
        dest.writeString(defaultLogoBackground);
        dest.writeString(background);
        dest.writeString(companyLogo);
        dest.writeString(companyName);
        dest.writeString(storeName);
        dest.writeFloat(rating);
        dest.writeInt(reviewCount);
        dest.writeStringList(slides);
        dest.writeStringList(pictures);
        dest.writeString(introduction);
        dest.writeStringList(phoneNumber);
        dest.writeString(address);
        dest.writeString(email);
        dest.writeString(webAddress);
        dest.writeString(workingHours);
        dest.writeString(instagramUrl);
        dest.writeString(twitterUrl);
        dest.writeString(facebookUrl);
        dest.writeString(youtubeUrl);
        // flags pass through so the nested Location sees the same write context.
        dest.writeParcelable(location, flags);
        dest.writeString(balance);
        // paid becomes 1 or 0 to match the readInt check on the read side.
        dest.writeInt(paid ? 1 : 0);
        dest.writeStringList(menuImageUrls);
        dest.writeInt(getPush ? 1 : 0);
        dest.writeInt(receipt ? 1 : 0);
    }

    /**
     * Android finds this by name; it must stay public, static and called CREATOR for Parcel reads
     * of this type to work.
     */
    public static final Creator<BusinessModel> CREATOR = new Creator<BusinessModel>() {
        @Override
        public BusinessModel createFromParcel(Parcel in) {
            return new BusinessModel(in);
        }

        @Override
        public BusinessModel[] newArray(int size) {
            // Only allocates the array; its elements start null.
            return new BusinessModel[size];
        }
    };
}
