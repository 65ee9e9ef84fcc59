// Stand-in for LivenessTypeEnum of the Baidu face liveness SDK (com.baidu.idl.face.platform), not the library:
// the liveness actions this app asks for.
package com.baidu.idl.face.platform;

public enum LivenessTypeEnum {
    /** Blink. */
    Eye
}
