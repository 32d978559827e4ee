/* Stand-in for the Baidu face liveness SDK (com.baidu.idl.face.platform): capture outcomes. */
package com.baidu.idl.face.platform;

public enum FaceStatusNewEnum {
    OK, DetectRemindCodeTimeout, DetectRemindCodeNoFaceDetected
}
