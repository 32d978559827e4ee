/*
 * A type name plus an untyped specs map that Gson reads as it comes.
 */
package cn.aldevia.estate.api.models.productapi;

import java.util.Map;

public class ThingModelType {
    public String type;

    public Map<String, Object> specs;
}
