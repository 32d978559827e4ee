/*
 * Event carrying the chosen house, its name, and the project it belongs to.
 */
package cn.aldevia.mine.event;

/**
 * 已选择的房屋（及其所属项目）
 */
public class SelectHouseEvent {
    public String houseId;
    public String houseName;
    public String projectId;
    public String projectName;

    public SelectHouseEvent(String houseId, String houseName, String projectId, String projectName) {
        this.houseId = houseId;
        this.houseName = houseName;
        this.projectId = projectId;
        this.projectName = projectName;
    }
}
