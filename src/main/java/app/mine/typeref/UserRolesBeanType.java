package app.mine.typeref;

import com.dorrotor.hlbaselibrary.model.result.RolesAndInfoResult;

import c.f.b.c0.a_2;

/**
 * Same as UserRolesListType, but for a single UserRolesBean.
 */
public final class UserRolesBeanType extends a_2<RolesAndInfoResult.UserRolesBean> {
}
