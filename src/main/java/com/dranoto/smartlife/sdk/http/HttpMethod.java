/*
 * The HTTP verbs a request can use: GET, POST and PUT.
 */
package com.dranoto.smartlife.sdk.http;

public enum HttpMethod {
    GET, POST, PUT
}
