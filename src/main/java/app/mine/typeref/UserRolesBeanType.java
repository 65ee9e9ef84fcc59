/*
 * Named TypeToken subclass that captures the UserRolesBean type for Gson.
 */
package app.mine.typeref;

import com.dorrotor.hlbaselibrary.model.result.RolesAndInfoResult;

import com.google.gson.reflect.TypeToken;

public final class UserRolesBeanType extends TypeToken<RolesAndInfoResult.UserRolesBean> {
}
