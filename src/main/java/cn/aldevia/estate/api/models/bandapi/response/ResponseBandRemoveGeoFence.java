/*
 * Response type for removing a geo-fence; declares no fields.
 */
package cn.aldevia.estate.api.models.bandapi.response;

public class ResponseBandRemoveGeoFence {
}
