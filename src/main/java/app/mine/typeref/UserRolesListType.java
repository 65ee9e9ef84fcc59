package app.mine.typeref;

import com.dorrotor.hlbaselibrary.model.result.RolesAndInfoResult;

import java.util.List;

import com.google.gson.reflect.TypeToken;

/**
 * Fixes the TypeToken type argument to List<UserRolesBean> in a named subclass.
 */
public final class UserRolesListType extends TypeToken<List<RolesAndInfoResult.UserRolesBean>> {
}
