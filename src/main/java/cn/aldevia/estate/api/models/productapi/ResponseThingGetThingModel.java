/*
 * Adds nothing to ThingModel; the response body is the model itself.
 */
package cn.aldevia.estate.api.models.productapi;

public class ResponseThingGetThingModel extends ThingModel {
}
