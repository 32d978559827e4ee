/*
 * Describes one tile of a topic: an id, a title, an image, and type codes that go with it.
 */
package cn.rallador.app.c.netresp;

import java.io.Serializable;

/**
 * A class (tile) of a topic.
 */
public class TplTopicClassDto implements Serializable {
    private String classId;
    private String className;
    /**
     * Image reference, stored exactly as the server sends it.
     */
    private String classImg;
    /**
     * A numeric type kept separate from the string businessType; this class does not link the two
     * in any way.
     */
    private int classType;
    private String businessType;
    /**
     * A second text field beside className; both are stored as given and neither fills in the
     * other.
     */
    private String name;

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassImg() {
        return classImg;
    }

    public void setClassImg(String classImg) {
        this.classImg = classImg;
    }

    public int getClassType() {
        return classType;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
