/*
 * Resident record listing the houses a user is associated with.
 */
package cn.aldevia.estate.api.models.houseapi;

import java.util.List;

public class HouseResident {
    public List<HouseAssociate> houses;
}
