/*
 * Declares no fields, so Gson skips every JSON member when reading into it.
 */
package cn.aldevia.estate.api.models.smartaccessapi.response;

public class ResponseSmartAccessApplyVisitorAppointment {
}
