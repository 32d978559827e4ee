/*
 * Result type delivered to getBuildingList's callback; it declares no fields.
 */
package cn.aldevia.home.sdk.module.house.model.response;

public class BuildingListResponse {
}
