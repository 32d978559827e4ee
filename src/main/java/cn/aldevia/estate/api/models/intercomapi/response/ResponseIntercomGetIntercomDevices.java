/*
 * Declares no fields, so Gson skips every JSON member when reading into it.
 */
package cn.aldevia.estate.api.models.intercomapi.response;

public class ResponseIntercomGetIntercomDevices {
}
