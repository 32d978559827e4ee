/*
 * Response type for getting authorized elevators; it declares no fields.
 */
package cn.aldevia.estate.api.models.elevatorapi.response;

public class ResponseElevaotrGetAuthorizedElevators {
}
