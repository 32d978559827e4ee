/*
 * Builds the UI SHThingModel from the product API ThingModel, converting attributes, events and
 * services item by item into their SH counterparts. Private helpers create the nested pieces:
 * names, types, codes and field lists. Each helper returns null for null input, except the
 * field-list helper, which returns an empty list. The resulting model always has non-null
 * attribute, event and service lists, even when the source lists are null.
 */
package cn.aldevia.smarthome_v2_android.api.converter;

import cn.aldevia.api.base.EntityConverter;
import cn.aldevia.estate.api.models.productapi.ThingModel;
import cn.aldevia.estate.api.models.productapi.ThingModelAttribute;
import cn.aldevia.estate.api.models.productapi.ThingModelCode;
import cn.aldevia.estate.api.models.productapi.ThingModelEvent;
import cn.aldevia.estate.api.models.productapi.ThingModelField;
import cn.aldevia.estate.api.models.productapi.ThingModelName;
import cn.aldevia.estate.api.models.productapi.ThingModelService;
import cn.aldevia.estate.api.models.productapi.ThingModelType;
import cn.aldevia.smarthome_v2_android.ui.scene.model.tml.SHThingModel;
import cn.aldevia.smarthome_v2_android.ui.scene.model.tml.SHThingModelAttribute;
import cn.aldevia.smarthome_v2_android.ui.scene.model.tml.SHThingModelCode;
import cn.aldevia.smarthome_v2_android.ui.scene.model.tml.SHThingModelEvent;
import cn.aldevia.smarthome_v2_android.ui.scene.model.tml.SHThingModelField;
import cn.aldevia.smarthome_v2_android.ui.scene.model.tml.SHThingModelName;
import cn.aldevia.smarthome_v2_android.ui.scene.model.tml.SHThingModelService;
import cn.aldevia.smarthome_v2_android.ui.scene.model.tml.SHThingModelType;

import java.util.ArrayList;
import java.util.List;

public class ThingModel2SHThingModelConverter extends EntityConverter<ThingModel, SHThingModel> {

    @Override
    public SHThingModel convert(ThingModel thingModel) {
        SHThingModel model = new SHThingModel();
        model.xnms = thingModel.xnms;
        model.metadata = thingModel.metadata;
        // The three lists are created before the loops, so they come out empty rather than null
        // when the source has no attributes, events or services.
        model.attributes = new ArrayList<>();
        model.events = new ArrayList<>();
        model.services = new ArrayList<>();
        if (thingModel.attributes != null) {
            for (ThingModelAttribute item : thingModel.attributes) {
                SHThingModelAttribute attr = new SHThingModelAttribute();
                attr.access = item.access;
                attr.defaultValue = item.defaultValue;
                attr.field = item.field;
                // Attribute bounds are stored as strings, so an Integer max of 100 becomes "100".
                // A null bound is checked first so it stays null instead of becoming the text
                // "null".
                attr.max = item.max == null ? null : String.valueOf(item.max);
                attr.min = item.min == null ? null : String.valueOf(item.min);
                attr.symbol = item.symbol;
                attr.fieldName = createSHThingModelName(item.fieldName);
                attr.type = createSHThingModelType(item.type);
                model.attributes.add(attr);
            }
        }
        if (thingModel.events != null) {
            for (ThingModelEvent item : thingModel.events) {
                SHThingModelEvent event = new SHThingModelEvent();
                event.event = item.event;
                event.eventName = createSHThingModelName(item.eventName);
                // Event extras go through createSHThingModelFields, so a null extras list becomes
                // an empty list.
                event.extras = createSHThingModelFields(item.extras);
                model.events.add(event);
            }
        }
        if (thingModel.services != null) {
            for (ThingModelService item : thingModel.services) {
                SHThingModelService service = new SHThingModelService();
                service.service = item.service;
                service.serviceName = createSHThingModelName(item.serviceName);
                // A service carries a code plus separate input and output field lists, each
                // converted the same way as event extras.
                service.code = createSHThingModelCode(item.code);
                service.inputs = createSHThingModelFields(item.inputs);
                service.outputs = createSHThingModelFields(item.outputs);
                model.services.add(service);
            }
        }
        return model;
    }

    /**
     * Always returns a new list, which is empty when fields is null. Null entries are dropped,
     * because createSHThingModelField returns null for them.
     */
    private List<SHThingModelField> createSHThingModelFields(List<ThingModelField> fields) {
        List<SHThingModelField> list = new ArrayList<>();
        if (fields != null) {
            for (ThingModelField item : fields) {
                SHThingModelField field = createSHThingModelField(item);
                if (field != null) {
                    list.add(field);
                }
            }
        }
        return list;
    }

    /**
     * Copies the cn and en values. Attribute, event, service and field names all use this helper.
     */
    private SHThingModelName createSHThingModelName(ThingModelName name) {
        if (name != null) {
            SHThingModelName value = new SHThingModelName();
            value.cn = name.cn;
            value.en = name.en;
            return value;
        }
        return null;
    }

    /**
     * Copies specs and type. Both attributes and fields use this helper.
     */
    private SHThingModelType createSHThingModelType(ThingModelType type) {
        if (type != null) {
            SHThingModelType value = new SHThingModelType();
            value.specs = type.specs;
            value.type = type.type;
            return value;
        }
        return null;
    }

    /**
     * Only specs is carried over for a service code.
     */
    private SHThingModelCode createSHThingModelCode(ThingModelCode code) {
        if (code != null) {
            SHThingModelCode value = new SHThingModelCode();
            value.specs = code.specs;
            return value;
        }
        return null;
    }

    /**
     * Unlike attribute bounds, field max and min are copied unchanged with no string conversion.
     * The nested name and type go through the shared helpers.
     */
    private SHThingModelField createSHThingModelField(ThingModelField field) {
        if (field != null) {
            SHThingModelField value = new SHThingModelField();
            value.extend = field.extend;
            value.field = field.field;
            value.fieldName = createSHThingModelName(field.fieldName);
            value.max = field.max;
            value.min = field.min;
            value.require = field.require;
            value.type = createSHThingModelType(field.type);
            return value;
        }
        return null;
    }
}
