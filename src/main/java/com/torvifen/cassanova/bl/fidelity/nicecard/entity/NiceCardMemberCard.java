package com.torvifen.cassanova.bl.fidelity.nicecard.entity;

/** The NiceCard member card read for a bill: its id and the card's code. */
public interface NiceCardMemberCard {

    Long getId();

    String getCard();
}
