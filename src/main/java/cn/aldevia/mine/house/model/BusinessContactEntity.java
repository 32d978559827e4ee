/*
 * Holds one node of a project, area, building, unit, house or floor hierarchy for the folding
 * contact view it extends. Each node points up the tree through its parent id and parent type, and
 * carries installation counters and a home id that only the setters fill in. The id and name
 * fields belong to BaseContactEntity and are assigned directly here.
 */
package cn.aldevia.mine.house.model;

import francis.ciruy.com.infinitefoldingview.entity.BaseContactEntity;

public class BusinessContactEntity extends BaseContactEntity {

    /**
     * These codes are the values stored in both type and parentType.
     */
    public static final int TYPE_PROJECT = 0;
    public static final int TYPE_AREA = 1;
    public static final int TYPE_BUILDING = 2;
    public static final int TYPE_UNIT = 3;
    public static final int TYPE_HOUSE = 4;
    public static final int TYPE_FLOOR = 5;

    private String parentId;
    private int type;
    private int parentType;
    /**
     * The constructors never set this or the fields below, so they start at 0 or null until a
     * setter runs.
     */
    private int installStatus;
    private int uninstallNum;
    private int installingNum;
    private String homeId;

    /**
     * This makes a root-style node with no parent, where type and parentType both default to 0,
     * the same as TYPE_PROJECT.
     */
    public BusinessContactEntity(String id, String name) {
        this(id, name, null, 0, 0);
    }

    public BusinessContactEntity(String id, String name, String parentId, int type) {
        this(id, name, parentId, type, 0);
    }

    /**
     * Every shorter constructor funnels into this one. The inherited id and name are written
     * directly, with no null checks.
     */
    public BusinessContactEntity(String id, String name, String parentId, int type, int parentType) {
        this.id = id;
        this.name = name;
        this.parentId = parentId;
        this.type = type;
        this.parentType = parentType;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getParentType() {
        return parentType;
    }

    public void setParentType(int parentType) {
        this.parentType = parentType;
    }

    public int getInstallStatus() {
        return installStatus;
    }

    public void setInstallStatus(int installStatus) {
        this.installStatus = installStatus;
    }

    public int getUninstallNum() {
        return uninstallNum;
    }

    public void setUninstallNum(int uninstallNum) {
        this.uninstallNum = uninstallNum;
    }

    public int getInstallingNum() {
        return installingNum;
    }

    public void setInstallingNum(int installingNum) {
        this.installingNum = installingNum;
    }

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }
}
