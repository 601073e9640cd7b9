/*
 * Carries the eight fields of one NiceCard transaction (token, campaign id, member-card id, card
 * value, promotion id, amount, duplication key and campaign type) in two forms: JSON through
 * matching getter and setter keys, and an Android Parcel. writeToParcel and the Parcel constructor
 * walk the fields in one fixed order, which differs from the order of the getters, and CREATOR
 * routes unparceling to that constructor.
 */
package com.torvifen.cassanova.bl.fidelity.nicecard.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.fidelity.nicecard.entity.NiceCardTransactionParam;
import java.math.BigDecimal;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of NiceCardTransactionParam mapped to JSON through the getter and setter annotations.
 */
public class NiceCardTransactionParamImpl implements NiceCardTransactionParam {

    /**
     * Android reads this public static field to rebuild instances from a Parcel; createFromParcel
     * hands off to the Parcel constructor, and the arrays are typed by the interface.
     */
    public static final Parcelable.Creator<NiceCardTransactionParam> CREATOR = new Parcelable.Creator<NiceCardTransactionParam>() {

        public NiceCardTransactionParam createFromParcel(Parcel in) {
            return new NiceCardTransactionParamImpl(in);
        }

        public NiceCardTransactionParam[] newArray(int size) {
            return (new NiceCardTransactionParam[size]);
        }

    };

    private String mToken;

    private Long mIdCampaign;

    private Long mIdMemberCard;

    private String mCardValue;

    private Long mIdPromotion;

    /**
     * The only decimal field. Its JSON binding is marked with precision 5, and it goes through the
     * Parcel as a Serializable BigDecimal because Parcel has no dedicated BigDecimal type.
     */
    private BigDecimal mAmount;

    private String mDuplicationCheck;

    private String mCampaignType;

    /**
     * All fields start null, and no setter validates its input.
     */
    public NiceCardTransactionParamImpl() {

    }

    @JSONElement(name = "token", type = String.class)
    public String getToken() {
        return mToken;
    }

    @JSONElement(name = "token", type = String.class)
    public void setToken(String token) {
        mToken = token;
    }

    @JSONElement(name = "idCampaign", type = Long.class)
    public Long getIdCampaign() {
        return mIdCampaign;
    }

    @JSONElement(name = "idCampaign", type = Long.class)
    public void setIdCampaign(Long idCampaign) {
        mIdCampaign = idCampaign;
    }

    @JSONElement(name = "idMemberCard", type = Long.class)
    public Long getIdMemberCard() {
        return mIdMemberCard;
    }

    @JSONElement(name = "idMemberCard", type = Long.class)
    public void setIdMemberCard(Long idMemberCard) {
        mIdMemberCard = idMemberCard;
    }

    @JSONElement(name = "cardValue", type = String.class)
    public String getCardValue() {
        return mCardValue;
    }

    @JSONElement(name = "cardValue", type = String.class)
    public void setCardValue(String cardValue) {
        mCardValue = cardValue;
    }

    @JSONElement(name = "idPromotion", type = Long.class)
    public Long getIdPromotion() {
        return mIdPromotion;
    }

    @JSONElement(name = "idPromotion", type = Long.class)
    public void setIdPromotion(Long idPromotion) {
        mIdPromotion = idPromotion;
    }

    @JSONElement(name = "amount", precision = 5, type = BigDecimal.class)
    public BigDecimal getAmount() {
        return mAmount;
    }

    @JSONElement(name = "amount", precision = 5, type = BigDecimal.class)
    public void setAmount(BigDecimal amount) {
        mAmount = amount;
    }

    /**
     * Campaign type is declared here, before duplicationCheck, but is written to the Parcel after
     * it; for unparceling only the Parcel order matters.
     */
    @JSONElement(name = "campaignType", type = String.class)
    public String getCampaignType() {
        return mCampaignType;
    }

    @JSONElement(name = "campaignType", type = String.class)
    public void setCampaignType(String campaignType) {
        mCampaignType = campaignType;
    }

    @JSONElement(name = "duplicationCheck", type = String.class)
    public String getDuplicationCheck() {
        return mDuplicationCheck;
    }

    @JSONElement(name = "duplicationCheck", type = String.class)
    public void setDuplicationCheck(String duplicationCheck) {
        mDuplicationCheck = duplicationCheck;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes token, campaign, member card, card value, promotion, amount, duplication key and
     * campaign type in that order. writeValue tags each value with its type so nulls round-trip,
     * and the flags argument is ignored.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mToken);
        parcel.writeValue(mIdCampaign);
        parcel.writeValue(mIdMemberCard);
        parcel.writeValue(mCardValue);
        parcel.writeValue(mIdPromotion);
        parcel.writeValue(mAmount);
        parcel.writeValue(mDuplicationCheck);
        parcel.writeValue(mCampaignType);
    }

    /**
     * Reads in exactly the writeToParcel order. A new field must go at the same position on both
     * sides, or every later value shifts into the wrong field; for example, a String would then
     * land where a Long cast expects a Long, and the cast would fail.
     */
    @SuppressWarnings("unchecked")
    public NiceCardTransactionParamImpl(Parcel in) {
        ClassLoader loader = NiceCardTransactionParamImpl.class.getClassLoader();
        mToken = (String) in.readValue(loader);
        mIdCampaign = (Long) in.readValue(loader);
        mIdMemberCard = (Long) in.readValue(loader);
        mCardValue = (String) in.readValue(loader);
        mIdPromotion = (Long) in.readValue(loader);
        mAmount = (BigDecimal) in.readValue(loader);
        mDuplicationCheck = (String) in.readValue(loader);
        mCampaignType = (String) in.readValue(loader);
    }

}
