/* Stand-in for the Baidu face liveness SDK (com.baidu.idl.face.platform): liveness actions. */
package com.baidu.idl.face.platform;

public enum LivenessTypeEnum {
    Eye, Mouth, HeadRight, HeadLeft, HeadUp, HeadDown, HeadLeftOrRight
}
