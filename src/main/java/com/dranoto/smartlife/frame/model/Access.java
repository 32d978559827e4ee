/*
 * A plain mutable bean for one door access record, with a getter and setter for each field and no
 * logic or checks; the meaning of the numeric codes in type and result is not defined here.
 */
package com.dranoto.smartlife.frame.model;

/**
 * One door access record of a lock (who opened which lock, when, with what result).
 */
public class Access {

    private int type;
    private String accountId;
    private int cardId;
    private String lockId;
    private long startTime;
    private int result;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public int getCardId() {
        return cardId;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public String getLockId() {
        return lockId;
    }

    public void setLockId(String lockId) {
        this.lockId = lockId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
