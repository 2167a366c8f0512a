package com.callezo.couponz.ui.main.business_profile.adapter.stamp;

/**
 * One stamp of the stamp dialog's grid: its number (1-based), whether it can still be picked, whether it is picked,
 * and whether it is the card's last (reward) stamp.
 */
public class StampModel {

    private int number;
    private boolean enabled;
    private boolean checked;
    private boolean last;

    public StampModel(int number, boolean enabled, boolean checked, boolean last) {
        this.number = number;
        this.enabled = enabled;
        this.checked = checked;
        this.last = last;
    }

    public int getNumber() {
        return number;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
