// Stand-in for FaceStatusEnum of the Baidu face liveness SDK (com.baidu.idl.face.platform), not the library:
// the statuses this app looks at.
package com.baidu.idl.face.platform;

public enum FaceStatusEnum {
    OK,
    Error_DetectTimeout,
    Error_LivenessTimeout,
    Error_Timeout
}
