/* Stand-in for the Baidu face liveness SDK (com.baidu.idl.face.platform): capture settings, kept as given. */
package com.baidu.idl.face.platform;

import java.util.ArrayList;
import java.util.List;

public class FaceConfig {
    private List<LivenessTypeEnum> livenessTypeList = new ArrayList<>();
    private boolean livenessRandom;
    private boolean sound;

    /**
     * These setters drop their value, unlike the Baidu SDK's FaceConfig, which keeps each
     * threshold for its detector.
     */
    public void setMinFaceSize(int v) {}
    public void setNotFaceValue(float v) {}
    public void setBlurnessValue(float v) {}
    public void setBrightnessValue(float v) {}
    public void setOcclusionValue(float v) {}
    public void setHeadPitchValue(int v) {}
    public void setHeadYawValue(int v) {}
    public void setEyeClosedValue(float v) {}
    public void setCacheImageNum(int v) {}
    public void setOpenMask(boolean v) {}
    public void setMaskValue(float v) {}
    public void setScale(float v) {}
    public void setCropHeight(int v) {}
    public void setEnlargeRatio(float v) {}
    public void setSecType(int v) {}

    public void setLivenessTypeList(List<LivenessTypeEnum> list) {
        livenessTypeList = list;
    }

    public void setLivenessRandom(boolean random) {
        livenessRandom = random;
    }

    public void setSound(boolean sound) {
        this.sound = sound;
    }

    public List<LivenessTypeEnum> getLivenessTypeList() {
        return livenessTypeList;
    }
}
