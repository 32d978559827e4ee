/*
 * Result holding the id returned for a house certificate.
 */
package cn.aldevia.estate.api.models.houseapi;

public class HouseCertificateResult {
    public String id;
}
