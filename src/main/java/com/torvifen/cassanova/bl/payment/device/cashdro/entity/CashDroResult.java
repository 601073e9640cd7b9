package com.torvifen.cassanova.bl.payment.device.cashdro.entity;

/**
 * The CashDro drawer's answer to one web-service call: code 1 is success (-2: busy, try again),
 * data the operation id or the operation's state as JSON text.
 */
public interface CashDroResult {

    Integer getCode();

    CashDroResult setCode(Integer code);

    String getData();

    CashDroResult setData(String data);
}
