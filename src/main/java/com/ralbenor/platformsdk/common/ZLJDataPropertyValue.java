/*
 * Groups value namespaces for tracked data properties, with one nested interface for each area,
 * such as the home page, product types, product detail, customer service, users, personal centre,
 * leasing, recycling, featured sections and brand pavilion. None of the nested interfaces declares
 * a member, so the file sets up naming structure only. Any field added inside one of them would be
 * implicitly public, static and final, as every interface field is.
 */
package com.ralbenor.platformsdk.common;

/**
 * Nested interfaces are implicitly public and static, so callers reach one as
 * ZLJDataPropertyValue.LeasePropertyValue without any instance. A class that implements only the
 * outer interface gains no members from the nested ones.
 */
public interface ZLJDataPropertyValue {

    /**
     * 事件通用值
     */
    interface EventPropertyValue {

    }


    // 首页属性值
    interface HomePagePropertyValue {
    }

    /**
     * 商品类别
     */
    interface ProductTypePropertyVaule {
    }

    //-----------------------------【商品详情页属性值】 start-----------------------------
    interface ProductDetailPropertyValue {

    }
    //-----------------------------【商品详情页属性值】  end -----------------------------

    //-----------------------------【客服属性值】 start-----------------------------
    interface CustomerServicesModulePropertyValue {
    }
    //-----------------------------【客服属性值】  end -----------------------------

    //-----------------------------【用户模块】 start-----------------------------

    interface UserModulePropertyValue {
    }

    //-----------------------------【用户模块】 end -----------------------------

    interface PersonalCenterPropertyValue {

    }

    //-----------------------------【租赁】 start-----------------------------
    interface LeasePropertyValue {

    }
    //-----------------------------【租赁】 end -----------------------------

    //-----------------------------【回收】属性值 start-----------------------------
    interface RecyclePropertyValue {

    }
    //-----------------------------【回收】属性值 end -----------------------------

    //-----------------------------【专区】属性值 start-----------------------------
    interface ActivitiesPropertyValue {

    }
    //-----------------------------【专区】 end -----------------------------

    //-----------------------------【精选】属性值 start-----------------------------
    interface BeautifulChoicePropertyValue {

    }
    //-----------------------------【精选】属性值 end -----------------------------

    //-----------------------------【首页推荐】属性值 start-----------------------------
    interface ChoicenessHomePropertyValue {

    }
    //-----------------------------【首页推荐】属性值 end -----------------------------

    //-----------------------------【品牌馆】属性值 start-----------------------------
    interface BrandPavilionPropertyValue {

    }
    //-----------------------------【品牌馆】属性值 end -----------------------------

}
