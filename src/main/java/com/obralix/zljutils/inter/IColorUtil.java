package com.obralix.zljutils.inter;

public interface IColorUtil {
    int parseColor(String hexColorValue);
}
