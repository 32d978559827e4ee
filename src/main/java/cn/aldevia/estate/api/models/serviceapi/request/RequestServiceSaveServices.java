/*
 * Declares no fields, so Gson serializes it as an empty JSON object.
 */
package cn.aldevia.estate.api.models.serviceapi.request;

public class RequestServiceSaveServices {
}
