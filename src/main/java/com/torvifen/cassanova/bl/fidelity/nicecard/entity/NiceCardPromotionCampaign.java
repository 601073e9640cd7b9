package com.torvifen.cassanova.bl.fidelity.nicecard.entity;

import java.math.BigDecimal;
import java.util.List;

/** A NiceCard campaign open to the bill's member card, with its promotions and the card's balance. */
public interface NiceCardPromotionCampaign {

    NiceCardCampaign getCampaign();

    String getToken();

    List<NiceCardPromotion> getPromo();

    BigDecimal getBalance();

    Long getIdMemberCard();
}
