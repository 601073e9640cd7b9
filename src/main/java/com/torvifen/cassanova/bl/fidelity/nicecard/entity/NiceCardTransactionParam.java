package com.torvifen.cassanova.bl.fidelity.nicecard.entity;

import android.os.Parcelable;
import java.math.BigDecimal;

/**
 * A transaction sent to the NiceCard loyalty circuit for a member card: the amount, the campaign and promotion it uses, and a key against duplicates.
 */
public interface NiceCardTransactionParam extends Parcelable {

    String getToken();

    void setToken(String token);

    Long getIdCampaign();

    void setIdCampaign(Long idCampaign);

    Long getIdMemberCard();

    void setIdMemberCard(Long idMemberCard);

    String getCardValue();

    void setCardValue(String cardValue);

    Long getIdPromotion();

    void setIdPromotion(Long idPromotion);

    BigDecimal getAmount();

    void setAmount(BigDecimal amount);

    String getDuplicationCheck();

    void setDuplicationCheck(String duplicationCheck);

    /** The type of the transaction's campaign: "discount", "points" or "gift". */
    String getCampaignType();

    void setCampaignType(String campaignType);

}
