/*
 * A template base that builds the XLinkTransmittable operations from five hooks its subclasses
 * fill in. clone, update and updateFromJson all end in copy(target, source, shallowCopy); toJson,
 * toJsonObj and toString go through putJson. equals and hashCode hand off to isFieldEquals and
 * generateHashCode.
 */
package cn.aldevia.sdk.core.model;

import cn.aldevia.sdk.common.JsonBuilder;
import cn.aldevia.sdk.common.json.JSONException;
import cn.aldevia.sdk.common.json.JSONObject;

public abstract class AbsTransmitModel<T extends XLinkTransmittable> implements XLinkTransmittable<T> {

    protected abstract void copy(T model, T source, boolean shallowCopy);

    protected abstract void putJson(JsonBuilder builder);

    protected abstract T generateInstance(JSONObject jsonObject);

    protected abstract boolean isFieldEquals(T comparable);

    /**
     * @param superHash {@link Object#hashCode()}
     */
    protected abstract int generateHashCode(int superHash);

    protected void updateModel(String jsonStr) throws IllegalArgumentException {
        // Gives an exception with the class name where updateFromJson would only return false.
        if (!updateFromJson(jsonStr)) {
            throw new IllegalArgumentException("error occurs when parsing json to be a " + this.getClass().getSimpleName());
        }
    }

    @Override
    public boolean update(T model, boolean shallowCopy) {
        // isInstance accepts a model of this class or any subclass of it. Any other type leaves
        // this object unchanged and returns false.
        if (this.getClass().isInstance(model)) {
            copy((T) this, model, shallowCopy);
            return true;
        }
        return false;
    }

    @Override
    public T clone() {
        // generateInstance(null) yields an empty instance, which is then filled by a shallow copy
        // from this.
        T data = generateInstance(null);
        copy(data, (T) this, true);
        return data;
    }

    @Override
    public String toJson() {
        return toJsonObj().toString();
    }

    @Override
    public JSONObject toJsonObj() {
        JsonBuilder builder = new JsonBuilder();
        putJson(builder);
        return builder.toJsonObj();
    }

    @Override
    public boolean updateFromJson(String jsonStr) {
        try {
            // The JSON is parsed into a temporary instance first, so parse errors stop the method
            // before copy changes this. The copy into this is a deep one, with shallowCopy false.
            copy((T) this, generateInstance(new JSONObject(jsonStr)), false);
            return true;
        } catch (IllegalArgumentException | JSONException | ClassCastException e) {
        }
        // Any of the three caught exceptions ends up here, so callers see only false.
        return false;
    }

    @Override
    public int hashCode() {
        // superHash is the identity hash from Object; a subclass may ignore it, as AbsThingModel
        // does.
        return generateHashCode(super.hashCode());
    }

    @Override
    public boolean equals(Object obj) {
        // The check uses this object's class. A base instance compared with a subclass instance
        // can give true while the reverse comparison gives false.
        if (this.getClass().isInstance(obj)) {
            return isFieldEquals((T) obj);
        }
        return false;
    }

    @Override
    public String toString() {
        return toJson();
    }
}
