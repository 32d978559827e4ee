/*
 * Serializes request objects to JSON with the Gson instance held by Restful's singleton.
 */
package cn.aldevia.api.base;

public class DefaultJsonParseProcessor implements IJsonParseProcessor {

    @Override
    public String toJsonRequest(Object object) {
        return Restful.getInstance().getDefaultGson().toJson(object);
    }
}
