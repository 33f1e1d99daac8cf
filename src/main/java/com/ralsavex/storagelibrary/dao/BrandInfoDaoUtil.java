package com.ralsavex.storagelibrary.dao;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dortefen.ralsavex.dao.BrandInfo;
import com.dortefen.ralsavex.greendao.BrandInfoDao;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 品牌Dao操作封装类
 *
 */
public class BrandInfoDaoUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取品牌
     *
     * @param name 品牌名称
     * @param type 品牌类别
     * @return 品牌
     */
    @Nullable
    public static BrandInfo queryBrand(String name, String type){
        PatchProxyResult proxy =  PatchProxy.proxy(new Object[]{name, type}, null, changeQuickRedirect, true, 9972, new Class[]{String.class, String.class}, BrandInfo.class);
        if(proxy.isSupported) return (BrandInfo)proxy.result;
        // An empty name or type returns null without a query.
        if(TextUtils.isEmpty(name) || TextUtils.isEmpty(type))return null;
        // This DAO comes from the mass session, not from the session AppInfoDaoUtil uses.
        BrandInfoDao brandInfoDao = DaoSessionUtil.getMassDaoSession().brandInfoDao;
        if(brandInfoDao != null){
            try{
                QueryBuilder<BrandInfo> builder = brandInfoDao.queryBuilder();
                // Both conditions must match the same row, so a brand is found only by name and
                // type (the category id the brand is stored under) together.
                builder.where(BrandInfoDao.Properties.BrandName.eq(name),
                        BrandInfoDao.Properties.cateIdProperty.eq(type));
                return builder.unique();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return null;
    }
}
