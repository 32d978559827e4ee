/*
 * Pair of display names, keyed cn and en in JSON.
 */
package cn.aldevia.estate.api.models.productapi;

public class ThingModelName {
    public String cn;

    public String en;
}
