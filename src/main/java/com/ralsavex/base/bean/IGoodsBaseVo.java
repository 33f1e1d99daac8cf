/*
 * Read and write contract over one goods record, so code can handle differently shaped goods beans
 * through one type. Every getter has a matching setter; the id is long, prices and status are int,
 * and each price also has a String getter and setter ending in _f.
 */
package com.ralsavex.base.bean;

import java.util.List;

/**
 * Basic goods information: id, title, description, pictures, prices (in fen and as text) and
 * status.
 */
public interface IGoodsBaseVo {
    String getGoodsDesc();

    long getGoodsId();

    String getGoodsImageUrl();

    List<String> getGoodsImageUrlList();

    int getGoodsOriginalPrice();

    String getGoodsOriginalPrice_f();

    int getGoodsPrice();

    String getGoodsPrice_f();

    int getGoodsStatus();

    String getGoodsTitle();

    void setGoodsDesc(String goodsDesc);

    void setGoodsId(long goodsId);

    void setGoodsImageUrl(String goodsImageUrl);

    void setGoodsImageUrlList(List<String> goodsImageUrls);

    void setGoodsOriginalPrice(int goodsOriginalPrice);

    void setGoodsOriginalPrice_f(String goodsOriginalPrice_f);

    void setGoodsPrice(int goodsPrice);

    void setGoodsPrice_f(String goodsPrice_f);

    void setGoodsStatus(int goodsStatus);

    void setGoodsTitle(String goodsTitle);
}
