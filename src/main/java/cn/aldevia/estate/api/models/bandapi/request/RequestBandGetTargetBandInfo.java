/*
 * Request type for fetching target band info; declares no fields.
 */
package cn.aldevia.estate.api.models.bandapi.request;

public class RequestBandGetTargetBandInfo {
}
