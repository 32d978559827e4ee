/*
 * Wraps a free-form specs map whose values Gson reads untyped.
 */
package cn.aldevia.estate.api.models.productapi;

import java.util.Map;

public class ThingModelCode {
    public Map<String, Object> specs;
}
