/*
 * Declares no fields, so each module serializes as an empty JSON object.
 */
package cn.aldevia.estate.api.models.serviceapi;

public class ServiceFavoriteModule {
}
