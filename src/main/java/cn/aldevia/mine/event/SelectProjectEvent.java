/*
 * Event carrying the chosen project's id and name.
 */
package cn.aldevia.mine.event;

/**
 * 已选择的项目
 */
public class SelectProjectEvent {
    public String projectId;
    public String projectName;

    public SelectProjectEvent(String projectId, String projectName) {
        this.projectId = projectId;
        this.projectName = projectName;
    }
}
