/*
 * Holds the response payload as a raw string, which BaseObserver.onNext parses into JSON.
 */
package com.lorvatia.sdllpaymer.net;

public class NewBaseBean<T> {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String sResData) {
        this.data = sResData;
    }


}
