/*
 * Read-only contract for basic user data: it has only getters, so a holder seen through this type
 * can't be changed through it.
 */
package com.ralsavex.base.bean;

import com.ralsavex.storagelibrary.dao.LabInfo;

import java.util.List;

/**
 * Basic user information, as UserBaseVo copies it from another holder.
 */
public interface IUserBaseVo {
    long getUserId();

    String getUserName();

    String getUserIconUrl();

    int getUserIdentity();

    List<LabInfo> getUserLabels();

    String getPortraitJumpUrl();
}
