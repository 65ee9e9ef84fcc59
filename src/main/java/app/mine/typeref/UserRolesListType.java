package app.mine.typeref;

import com.dorrotor.hlbaselibrary.model.result.RolesAndInfoResult;

import java.util.List;

import c.f.b.c0.a_2;

/**
 * Fixes the a_2 type argument to List<UserRolesBean> in a named subclass.
 */
public final class UserRolesListType extends a_2<List<RolesAndInfoResult.UserRolesBean>> {
}
