/*
 * Value holder for one transaction row; all seven fields are set by the constructor and only read
 * through getters.
 */
package com.callezo.couponz.ui.main.business_profile.fragments.transactions.adapter;

/**
 * One row of the business profile's transactions tab (built by TransactionEntityToTransactionModelDataMapper).
 */
public class TransactionModel {

    private int id;
    private String cardName;
    private String typeCard;
    /**
     * Kept as the server's raw text; TransactionAdapter parses and reformats it when binding.
     */
    private String createdAt;
    private String action;
    /**
     * TransactionAdapter shows progress when it is non-zero and reward otherwise, so a zero here
     * means the reward amount is displayed.
     */
    private double progress;
    private double reward;

    public TransactionModel(int id, String cardName, String typeCard, String createdAt, String action, double progress, double reward) {
        this.id = id;
        this.cardName = cardName;
        this.typeCard = typeCard;
        this.createdAt = createdAt;
        this.action = action;
        this.progress = progress;
        this.reward = reward;
    }

    public int getId() {
        return id;
    }

    public String getCardName() {
        return cardName;
    }

    public String getTypeCard() {
        return typeCard;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getAction() {
        return action;
    }

    public double getProgress() {
        return progress;
    }

    public double getReward() {
        return reward;
    }
}
