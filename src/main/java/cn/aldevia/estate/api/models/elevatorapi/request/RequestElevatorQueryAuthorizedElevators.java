/*
 * Request type for querying authorized elevators; declares no fields.
 */
package cn.aldevia.estate.api.models.elevatorapi.request;

public class RequestElevatorQueryAuthorizedElevators {
}
