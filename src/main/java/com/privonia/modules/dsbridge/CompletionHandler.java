package com.privonia.modules.dsbridge;

/**
 * Answers a JS-API call back to the page.
 */
public interface CompletionHandler<T> {
    void complete(T retValue);
}
