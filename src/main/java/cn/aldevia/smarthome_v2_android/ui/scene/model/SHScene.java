/*
 * Holds one scene as a serializable bean: its identity and display fields, a status flag, the
 * trigger, condition and action groups, push settings keyed by string, and the gateways it is
 * bound to. Callers fill it through setters and read it back through getters. None of the setters
 * validate or copy their input, so a caller that keeps a passed-in list or map shares it with the
 * scene. Two transient fields carry in-memory markers that Java serialization drops.
 */
package cn.aldevia.smarthome_v2_android.ui.scene.model;

import cn.aldevia.smarthome_v2_android.ui.device.model.SHBaseDevice;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class SHScene implements Serializable {
    /**
     * Fixed so serialized scenes stay readable when the class changes compatibly; changing it
     * makes previously serialized data fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 6623314580422016288L;
    private String name;            //场景名称
    private int type;              //类型
    private String iconRes;         //圖標
    private String id;              //id
    /**
     * Only the value 1 counts as enabled in isEnable; any other value, including the 0 of a fresh
     * object, reads as disabled.
     */
    private int status;             //状态（1, 启用)
    private String description;     //描述
    private String createTime;      //创建时间
    /**
     * The three groups start as fresh instances, so a newly built scene can be filled without null
     * checks until a setter replaces one, possibly with null.
     */
    private SHTriggers triggers = new SHTriggers(); // 触发
    private SHConditions conditions = new SHConditions();   //条件
    private SHActions actions = new SHActions(); //操作
    /**
     * Null until set; this map and the gateway list below are held exactly as given.
     */
    private Map<String, SHPushConfig> pushConfig; //推送
    private String execMode;        //执行模式
    private String displayOption;   //显示选项
    private List<SHBaseDevice> edgeGateways; //绑定的网关信息
    /**
     * Transient, so after deserialization this reads false and extra reads null, whatever was set
     * before writing.
     */
    private transient boolean isInvalidScene; //此条为标识场景失效
    private transient Object extra;//用于额外标志，扩展用
    private String associateSceneId;
    private int from; //数据来源
    private String incompleteSceneId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isEnable() {
        // Exact comparison: status 1 gives true, while status 0 or 2 gives false.
        return status == 1;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIconRes() {
        return iconRes;
    }

    public void setIconRes(String iconRes) {
        this.iconRes = iconRes;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public SHTriggers getTriggers() {
        return triggers;
    }

    public void setTriggers(SHTriggers triggers) {
        this.triggers = triggers;
    }

    public SHConditions getConditions() {
        return conditions;
    }

    public void setConditions(SHConditions conditions) {
        this.conditions = conditions;
    }

    public SHActions getActions() {
        return actions;
    }

    public void setActions(SHActions actions) {
        this.actions = actions;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Map<String, SHPushConfig> getPushConfig() {
        return pushConfig;
    }

    public void setPushConfig(Map<String, SHPushConfig> pushConfig) {
        this.pushConfig = pushConfig;
    }

    public String getExecMode() {
        return execMode;
    }

    public void setExecMode(String execMode) {
        this.execMode = execMode;
    }

    public String getDisplayOption() {
        return displayOption;
    }

    public void setDisplayOption(String displayOption) {
        this.displayOption = displayOption;
    }

    public List<SHBaseDevice> getEdgeGateways() {
        return edgeGateways;
    }

    public void setEdgeGateways(List<SHBaseDevice> edgeGateways) {
        this.edgeGateways = edgeGateways;
    }

    public boolean isInvalidScene() {
        return isInvalidScene;
    }

    public void setInvalidScene(boolean invalidScene) {
        isInvalidScene = invalidScene;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public String getAssociateSceneId() {
        return associateSceneId;
    }

    public void setAssociateSceneId(String associateSceneId) {
        this.associateSceneId = associateSceneId;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    @Deprecated
    public String getIncompleteSceneId() {
        return incompleteSceneId;
    }

    @Deprecated
    public void setIncompleteSceneId(String incompleteSceneId) {
        this.incompleteSceneId = incompleteSceneId;
    }
}
