/*
 * Gson model of one transaction entry with a mutable getter and setter for each field. Fields bind
 * to snake_case keys via @SerializedName without @Expose. Progress and reward are doubles parsed
 * from JSON numbers; a missing key leaves the Java default, 0 for numbers and null for strings.
 */
package com.callezo.couponz.network.entities;

import com.google.gson.annotations.SerializedName;

public class TransactionEntity
{
    @SerializedName("id")
    private int id;

    @SerializedName("type_card")
    private String typeCard;

    @SerializedName("action")
    private String action;

    @SerializedName("progress")
    private double progress;

    @SerializedName("reward")
    private double reward;

    @SerializedName("card_name")
    private String cardName;

    /**
     * Timestamp stays a raw string; no date parsing or format is applied here.
     */
    @SerializedName("created_at")
    private String createdAt;

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public String getTypeCard()
    {
        return typeCard;
    }

    public void setTypeCard(String typeCard)
    {
        this.typeCard = typeCard;
    }

    public String getAction()
    {
        return action;
    }

    public void setAction(String action)
    {
        this.action = action;
    }

    public double getProgress()
    {
        return progress;
    }

    public void setProgress(double progress)
    {
        this.progress = progress;
    }

    public double getReward()
    {
        return reward;
    }

    public void setReward(double reward)
    {
        this.reward = reward;
    }

    public String getCardName()
    {
        return cardName;
    }

    public void setCardName(String cardName)
    {
        this.cardName = cardName;
    }

    public String getCreatedAt()
    {
        return createdAt;
    }

    public void setCreatedAt(String createdAt)
    {
        this.createdAt = createdAt;
    }

}
